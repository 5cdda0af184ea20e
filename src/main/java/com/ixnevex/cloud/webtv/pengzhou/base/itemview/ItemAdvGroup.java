/*
 * Binds advertisement rows with type "4" and news style 2. convert shows the title, always hides
 * the publish date and view count, and loads the cover center-cropped through Glide. The three ad
 * delegates differ only in layout and matched style, so the style value alone decides which ad
 * layout an item gets.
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

public class ItemAdvGroup implements ItemViewDelegate<GlobalNewsBean>{

    private Context context;

    public ItemAdvGroup(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_advgroup;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Style 2 is this delegate's share of type "4". Style 0 goes to ItemAdvLarge and style 1
        // to ItemAdvCommon.
        return item.getType().equals("4") && item.getNewsStyle() == 2;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        TextView title = (TextView) holder.getView(R.id.title);
        title.setText(bean.getTitle());

        TextView date = (TextView) holder.getView(R.id.publish_date);
        // Hidden on every bind rather than only in the layout, so the row stays consistent
        // whatever state it had before.
        date.setVisibility(View.GONE);

        TextView scan = (TextView) holder.getView(R.id.scan);
        scan.setVisibility(View.GONE);

        // Center-cropped, with the large default cover shown while loading and after a failed
        // load.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));

        ImageView cover = (ImageView) holder.getView(R.id.cover);
        Glide.with(context).load(bean.getCover()).apply(options).into(cover);
    }
}
