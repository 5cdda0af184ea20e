/*
 * Renders a text-and-picture live entry with exactly one image, using the same time, author, text
 * and day-header logic as the other live rows. The picture is loaded as a Bitmap into a custom
 * SimpleTarget that sizes the DIYImageView from the bitmap's proportions. The target is kept in
 * the view's tag, so the next bind of this view can cancel it. Tapping the picture opens the image
 * browser at the first image.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.ItemViewDelegete;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.myapplication.views.diyimage.DIYImageView;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.Image;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *  TeleTextLiveBean方法代理，一张图为ImageView
 */
public class SingleIconItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {

    private Context context;

    public SingleIconItemDelegete(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teletext_live_singleicon;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean item, int position) {
        // Matches type "0" entries with exactly one image, the complement of MoreIconItemDelegete
        // within type "0". That guarantee is what lets convert read image 0 without a size check.
        return item.getType().equalsIgnoreCase("0")? item.getImages().size() == 1 ? true : false : false;
    }

    @Override
    public void convert(ViewHolder holder, TeleTextLiveBean teleTextLiveBean, int position) {
        //时间
        TextView time = (TextView) holder.getView(R.id.item_time);
        time.setText(DateUtils.teleTextDateFormat(teleTextLiveBean.getPublishtime()));
        //昵称
        final TextView author = (TextView) holder.getView(R.id.item_author);
        if (StringUtils.isEmpty(teleTextLiveBean.getAuthor())) {
            author.setVisibility(View.GONE);
        } else {
            author.setVisibility(View.VISIBLE);
            author.setText(StringUtils.encodePhoneNum(teleTextLiveBean.getAuthor()));
        }
        //内容
        ExpandableTextView content = (ExpandableTextView) holder.getView(R.id.item_content);
        if (StringUtils.isEmpty(teleTextLiveBean.getContent())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(teleTextLiveBean.getContent(), position);
        }
        //显示日期处理
        TextView date = (TextView)holder.getView(R.id.item_date);
        LinearLayout dateLayout = (LinearLayout) holder.getView(R.id.top_layout);
        // Shown on the first row, or when the publish day differs from the entry before it in
        // MyConfig.liveBeen. Hidden when that list is empty.
        if (position != 0) {
            if (MyConfig.liveBeen.size() > 0) {
                if (DateUtils.isSameDay(teleTextLiveBean.getPublishtime(), MyConfig.liveBeen.get(position - 1).getPublishtime())) {
                    dateLayout.setVisibility(View.GONE);
                } else {
                    dateLayout.setVisibility(View.VISIBLE);
                    date.setText(DateUtils.teleTextFormat(teleTextLiveBean.getPublishtime()));
                }
            } else {
                dateLayout.setVisibility(View.GONE);
            }
        } else {
            dateLayout.setVisibility(View.VISIBLE);
            date.setText(DateUtils.teleTextFormat(teleTextLiveBean.getPublishtime()));
        }
        //单张图
        final DIYImageView imageView = (DIYImageView) holder.getView(R.id.item_one_icon);
        final List<Image> imageList = initDatas(teleTextLiveBean.getImages());
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        // A recycled view may still have a load in flight from its earlier entry. Clearing the
        // target kept under this tag key stops that bitmap from landing on the new entry.
        Object previousTarget = imageView.getTag(R.id.item_one_icon);
        if (previousTarget instanceof SimpleTarget) {
            Glide.with(context).clear((SimpleTarget<?>) previousTarget);
        }
        // A custom target is used instead of loading straight into the view, so the view's size
        // can be set from the bitmap once it arrives. The large default cover shows while loading
        // and on error.
        SimpleTarget<Bitmap> target = requestBuilder
                .load(imageList.get(0).getUrl())
                .apply(new RequestOptions()
                        .error(R.drawable.cover_large_default)
                        .placeholder(R.drawable.cover_large_default)
                )
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        // If the view has not been measured yet, its width reads 0 and 800 is used
                        // instead.
                        int width = imageView.getWidth();
                        width = width == 0 ? 800 : width;
                        // A bitmap narrower than the view keeps its own height; a wider one is
                        // scaled to the view width, keeping its ratio. For example, 1600x1200 into
                        // a width of 800 gives 800*1200/1600 = 600, while 400x300 into 1080 keeps
                        // 300. A zero-width bitmap takes the first branch, so the division never
                        // sees zero.
                        int height = imageWidth < width ? imageHeight : width * imageHeight / imageWidth;
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        // The layout params object is edited in place. Width is always set to the
                        // view width, even when the height was not scaled.
                        para.height = height;
                        para.width = width;
                        imageView.setImageBitmap(resource);
                    }
                });
        // Kept under this key so the next bind of this view can clear it with the check above.
        imageView.setTag(R.id.item_one_icon, target);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> mList = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    mList.add(imageList.get(i).getUrl());
                }
                // The browser always starts at index 0, which for this row type is the only image.
                MNImageBrowser.showImageBrowser(context, imageView, 0, mList);
            }
        });
    }

    /**
     * Copies each URL into an Image with the other two fields set to 0, keeping the input order.
     */
    private List<Image> initDatas(List<TeleTextLiveBean.Images> beanList) {
        List<Image> images = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            images.add(new Image(beanList.get(i).getUrl(), 0, 0));
        }
        return images;
    }
}
