/*
 * Claims top items (type "0") that have no picture, the counterpart of ItemTopNews, and inflates
 * the item_newslist_topnopicture layout.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

public class ItemTopNoPicture implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemTopNoPicture(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_topnopicture;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return item.getType().equals("0") && !item.isHasPicture();
    }

    /**
     * Binds nothing from the bean, so every item's row shows only what the layout itself holds.
     */
    @Override
    public void convert(ViewHolder holder, GlobalNewsBean mBean, int position) {

    }
}
