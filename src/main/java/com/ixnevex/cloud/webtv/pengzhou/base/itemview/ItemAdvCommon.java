/*
 * Binds advertisement rows of a news list whose type is "4" and news style is 1. The adapter calls
 * isForViewType to choose this delegate, inflates the layout id it returns, then calls convert to
 * fill each row. convert sets the title, hides the publish date and view count, and loads the
 * cover image with Glide.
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

public class ItemAdvCommon implements ItemViewDelegate<GlobalNewsBean>{

    private Context context;

    public ItemAdvCommon(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_advcommon;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Style 1 is what separates this delegate from the other type "4" delegates, which take
        // styles 0 and 2.
        return item.getType().equals("4") && item.getNewsStyle() == 1;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {

        TextView title = (TextView) holder.getView(R.id.title);
        title.setText(bean.getTitle());

        TextView date = (TextView) holder.getView(R.id.publish_date);
        // Date and view count are set to GONE on every bind, so an ad row never shows either.
        date.setVisibility(View.GONE);

        TextView scan = (TextView) holder.getView(R.id.scan);
        scan.setVisibility(View.GONE);

        // A new options object is built on each bind. The same default drawable covers both the
        // loading and failure states. GlideRoundTransform is optional, so Glide skips it for
        // resource types it cannot transform.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));

        ImageView cover = (ImageView) holder.getView(R.id.cover);
        // The Context passed at construction scopes this request to that Context's lifecycle.
        Glide.with(context).load(bean.getCover()).apply(options).into(cover);
    }
}
