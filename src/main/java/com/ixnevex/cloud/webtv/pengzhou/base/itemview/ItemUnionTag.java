/*
 * Binds type "100" entries to a section title row with an optional count badge; it needs no
 * context because it loads no images.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

public class ItemUnionTag implements ItemViewDelegate<GlobalNewsBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_union_title;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean t, int position) {
        return t.getType().equals("100");
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean t, int position) {
        TextView title = holder.getView(R.id.title);
        title.setText(t.getTitle());

        TextView numtag = holder.getView(R.id.numtag);
        // The badge reads "scanNum/newsStyle", so 3 and 10 give "3/10"; a zero on either side
        // hides it, and both branches set visibility so a reused row never keeps the previous
        // item's badge.
        if (t.getScanNum() == 0 || t.getNewsStyle() == 0) {
            numtag.setVisibility(View.GONE);
        } else {
            numtag.setVisibility(View.VISIBLE);
            numtag.setText(t.getScanNum() + "/" + t.getNewsStyle());
        }

    }
}
