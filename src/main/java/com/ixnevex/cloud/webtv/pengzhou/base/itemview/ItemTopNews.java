/*
 * Renders top items (type "0") that have a picture. convert sets the title and uses the item's
 * topStyle to decide whether to show a video tag. It then loads the cover with centre crop, high
 * priority, and the large default cover as placeholder and error image. Top items without a
 * picture go to ItemTopNoPicture.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

public class ItemTopNews implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;


    public ItemTopNews(Context context) {
        this.context = context;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_topleft;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return item.getType().equals("0") && item.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean mBean, int position) {
        TextView newsTitle = (TextView) holder.getView(R.id.title);
        newsTitle.setText(mBean.getTitle());
        ImageView videoTag = (ImageView) holder.getView(R.id.video_tag);
        try {
            // The tag appears only for topStyle "3", "5", "7" or "9", and only when the item has a
            // picture. These are the styles that itemTopSkip sends to the video news, live room,
            // small video and live screens. Style "3" shows the tag and "1" hides it. A null
            // topStyle throws, which is logged, and the tag is hidden.
            if (!(mBean.getTopStyle().equals("3") || mBean.getTopStyle().equals("5") || mBean.getTopStyle().equals("7") || mBean.getTopStyle().equals("9")) || !mBean.isHasPicture()) {
                videoTag.setVisibility(View.GONE);
            } else {
                videoTag.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage() == null ? "null" : e.getMessage());
            videoTag.setVisibility(View.GONE);
        }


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
    }
}
