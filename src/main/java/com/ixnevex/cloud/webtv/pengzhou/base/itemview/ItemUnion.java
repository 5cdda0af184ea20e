/*
 * Binds list entries whose type is "11", "12" or "13" to a row with a rounded cover image and a
 * category label, acting as one delegate of a multi-type list adapter. The adapter asks
 * isForViewType whether this delegate handles an item, inflates the layout from
 * getItemViewLayoutId, and then calls convert with the holder to fill that row.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.content.Context;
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

public class ItemUnion implements ItemViewDelegate<GlobalNewsBean> {
    /**
     * Used only as the Glide request scope when loading covers in convert.
     */
    private Context context;

    public ItemUnion(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_union;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean t, int position) {
        // The check compares exact string values, so "11" matches but "011" or " 11" does not; the
        // type is expected to be non-null.
        return t.getType().equals("11") || t.getType().equals("12") || t.getType().equals("13");
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean t, int position) {
        TextView title = holder.getView(R.id.title);
        title.setText(t.getTitle());
        ImageView videotag = holder.getView(R.id.video_tag);

        // Hidden on every bind, not left to the layout's default.
        videotag.setVisibility(View.GONE);

        // centerCrop fills the cover frame before the optional rounding transform, and the same
        // default drawable is shown while loading and after a failed load.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));
        ImageView cover = holder.getView(R.id.cover);
        Glide.with(context).load(t.getCover()).apply(options).into(cover);

        TextView tag = holder.getView(R.id.tag);
        // The label follows the same three codes that isForViewType accepts, so the default branch
        // is reached only when convert is called with an item this delegate did not claim.
        switch (t.getType()) {
            case "11": //镇街
                tag.setText("镇街");
                break;
            case "12": //行局
                tag.setText("行局");
                break;
            case "13": //专题
                tag.setText("专题");
                break;
            default:
                tag.setText("未知");
                break;

        }
    }
}
