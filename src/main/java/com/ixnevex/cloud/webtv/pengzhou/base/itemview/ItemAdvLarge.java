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

/**
 * Binds advertisement rows with type "4" and news style 0 into the large ad layout. convert writes
 * the title, hides the date and view count, and starts a Glide load of the cover into the cover
 * view, tied to the Context passed to the constructor.
 */
public class ItemAdvLarge implements ItemViewDelegate<GlobalNewsBean>{

    private Context context;

    public ItemAdvLarge(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_advlarge;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Style 0 gives the large ad layout. For example, a type "4" item with style 2 is rejected
        // here and matched by ItemAdvGroup instead.
        return item.getType().equals("4") && item.getNewsStyle() == 0;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {

        TextView title = (TextView) holder.getView(R.id.title);
        title.setText(bean.getTitle());

        TextView date = (TextView) holder.getView(R.id.publish_date);
        date.setVisibility(View.GONE);

        TextView scan = (TextView) holder.getView(R.id.scan);
        // Ads never display a view count, whatever MyConfig.minPlay is set to.
        scan.setVisibility(View.GONE);

        // Uses the same request options as the other ad delegates: center crop, large default
        // cover and high priority.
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
