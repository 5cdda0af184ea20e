/*
 * Renders title-news items (type "8") that have a picture, as a row with a cover beside the text.
 * The same type without a picture is handled by ItemNoPicture. convert hides the video tag and
 * fills in the title, formatted publish date and minPlay-gated view count. It then loads the cover
 * with centre crop at high priority and shows the origin line when there is one.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

//标题图片
public class ItemTitleNews implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemTitleNews(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_commonleft;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Both conditions must hold. A type "8" item without a picture falls to ItemNoPicture,
        // whose test covers every non-"0" type that lacks a picture.
        return item.getType().equals("8") && item.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean mBean, int position) {
        ImageView videoTag = (ImageView) holder.getView(R.id.video_tag);
        // Title news never uses the video tag in this layout, so it is hidden on every bind.
        videoTag.setVisibility(View.GONE);
        TextView newsTitle = (TextView) holder.getView(R.id.title);
        newsTitle.setText(mBean.getTitle());
        TextView publishDate = (TextView) holder.getView(R.id.publish_date);
        publishDate.setText(DateUtils.mTranslateDate(mBean.getPublishDate()));
        TextView scan = (TextView) holder.getView(R.id.scan);
        try {
            // The count is shown only when minPlay is non-zero and the count reaches it. With
            // minPlay 1000, a count of 1200 is shown and 800 is hidden. Any exception hides it.
            if (MyConfig.minPlay == 0) {
                scan.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty("" + mBean.getScanNum())) {
                    scan.setVisibility(View.GONE);
                } else {
                    if (mBean.getScanNum() >= MyConfig.minPlay) {
                        scan.setText(StringUtils.transformNum("" + mBean.getScanNum()));
                        scan.setVisibility(View.VISIBLE);
                    } else {
                        scan.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            scan.setVisibility(View.GONE);
            Log.e("error_scannum", e.getMessage() == null ? "空" : e.getMessage());
        }
        // Centre crop fills the cover slot. The large default cover stands in while loading and on
        // failure, and high priority favours this load.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default) //图片加载出来前，显示的图片
                .error(R.drawable.cover_large_default) //图片加载失败后，显示的图片
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));

        ImageView imageView = (ImageView) holder.getView(R.id.cover);

        Glide.with(context).load(mBean.getCover())
                .apply(options)
                .into(imageView);

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.gather_layout);
        TextView gatherTxt = (TextView) holder.getView(R.id.gather_txt);
        // Visibility is set in both branches because the adapter reuses rows.
        if(StringUtils.isNotEmpty(mBean.getOrigin())){
            linearLayout.setVisibility(View.VISIBLE);
            gatherTxt.setText(mBean.getOrigin());
        }else{
            linearLayout.setVisibility(View.GONE);
        }

    }
}
