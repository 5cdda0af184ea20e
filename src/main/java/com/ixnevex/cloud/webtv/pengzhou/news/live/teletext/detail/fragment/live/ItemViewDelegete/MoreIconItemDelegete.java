/*
 * Renders a text-and-picture live entry whose image count is anything but one. It fills in the
 * time, the masked author and the expandable text, and shows a day header when the entry starts a
 * new day. Each bind turns the bean's image records into Image objects and wraps them in the inner
 * Adapter for the NineLayout grid. A tap opens the image browser with every URL in order. The day
 * header reads the shared MyConfig.liveBeen list, so that list must hold the same entries at the
 * same positions as the adapter.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.ItemViewDelegete;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.Image;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineAdapter;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *  TeleTextLiveBean方法代理，多张图用九宫格来实现
 */
public class MoreIconItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {

    /**
     * Used both for the Glide loads in the inner Adapter and for starting the image browser.
     */
    private Context context;

    public MoreIconItemDelegete(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teletext_live_icon;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean item, int position) {
        // Matches type "0" entries whose image count is anything but one, an empty list included.
        // SingleIconItemDelegete takes the one-image case, so the two delegates never claim the
        // same item.
        return item.getType().equalsIgnoreCase("0")? item.getImages().size() == 1 ? false : true : false;
    }

    @Override
    public void convert(ViewHolder holder, TeleTextLiveBean teleTextLiveBean, int position) {
        //时间
        TextView time = (TextView) holder.getView(R.id.item_time);
        time.setText(DateUtils.teleTextDateFormat(teleTextLiveBean.getPublishtime()));
        //昵称
        TextView author = (TextView) holder.getView(R.id.item_author);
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
        // Day header rule: the first row always shows it. A later row shows it only when its
        // publish time falls on a different day from the entry at position - 1 in
        // MyConfig.liveBeen. For example, rows 3 and 4 on the same day leave row 4 without a
        // header. If the shared list is empty, the header is hidden.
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
        //多张图(九宫格)
        NineLayout nineLayout = (NineLayout) holder.getView(R.id.nine_layout);
        nineLayout.setGap(10);//设置间距
        // A fresh list is built on each bind. The click listener below captures it, so a tap opens
        // the images of the entry bound last to this holder.
        final List<Image> imageList = initDatas(teleTextLiveBean.getImages());
        Adapter adapter = new Adapter(context, imageList);
        nineLayout.setAdapter(adapter);
        // The inner position parameter is the tapped cell's index and hides the row position. It
        // becomes the browser's starting image.
        nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<String> mList = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    mList.add(imageList.get(i).getUrl());
                }
                MNImageBrowser.showImageBrowser(context, view, position, mList);
            }
        });
    }

    /**
     * Copies each image URL into an Image with both other fields set to 0. Output order matches
     * input, and an empty input gives an empty list.
     */
    private List<Image> initDatas(List<TeleTextLiveBean.Images> beanList) {
        List<Image> images = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            images.add(new Image(beanList.get(i).getUrl(), 0, 0));
        }
        return images;
    }

    //多张图的适配器
    class Adapter extends NineAdapter {

        public Adapter(Context context, List<Image> list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public String getUrl(int position) {
            // Returns null when the list is null or the slot holds null; otherwise returns that
            // Image's URL.
            return getItem(position) == null ? null : ((Image)getItem(position)).getUrl();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view) {
            // Each call creates a new ImageView instead of reusing the passed view. Glide shows
            // the default cover while loading and on failure, center-crops the picture and applies
            // GlideRoundTransform(4) as an optional transform.
            ImageView iv = new ImageView(context);
            Glide.with(context)
                    .load(list.get(i).getUrl())
                    .apply(new RequestOptions()
                            .error(R.drawable.cover_normal_default)
                            .placeholder(R.drawable.cover_normal_default)
                            .centerCrop()
                            .optionalTransform(new GlideRoundTransform(4)))
                    .into(iv);
            return iv;
        }
    }
}
