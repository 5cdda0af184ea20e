/*
 * Renders text-and-picture items (type "14"), for which ItemSkipUtils opens a detail or video
 * screen. convert sets the title and loads the cover through Glide with a rounded transform. The
 * normal default cover serves as placeholder and error image. convert also shows the live tag.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

//图文
public class ItemTeleText implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemTeleText(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_teletext;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Matches on type alone and ignores the picture flag.
        return item.getType().equals("14");
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean mBean, int position) {
        TextView newsTitle = (TextView) holder.getView(R.id.title);
        newsTitle.setText(mBean.getTitle());

        ImageView cover = (ImageView) holder.getView(R.id.cover);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.cover_normal_default)
                .placeholder(R.drawable.cover_normal_default)
                .transform(new GlideRoundTransform(4));

        // Uses transform here, where the other rows use optionalTransform.
        Glide.with(context).load(mBean.getCover()).apply(options).into(cover);

        TextView liveTag = (TextView) holder.getView(R.id.live_tag);
        // The live tag is made visible on every bind, and nothing in this row hides it.
        liveTag.setVisibility(View.VISIBLE);
    }
}
