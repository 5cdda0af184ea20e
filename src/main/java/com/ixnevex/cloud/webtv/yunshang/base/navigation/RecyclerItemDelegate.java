package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * One of the program's news list rows (pengzhou/base/itemview, written for a ListView adapter) as an
 * item type of a RecyclerView adapter: same layout, same match and the same binding, on a list
 * holder kept on the row view.
 */
public class RecyclerItemDelegate implements ItemViewDelegate<GlobalNewsBean> {

    private final com.zhy.adapter.abslistview.base.ItemViewDelegate<GlobalNewsBean> item;

    public RecyclerItemDelegate(com.zhy.adapter.abslistview.base.ItemViewDelegate<GlobalNewsBean> item) {
        this.item = item;
    }

    @Override
    public int getItemViewLayoutId() {
        return item.getItemViewLayoutId();
    }

    @Override
    public boolean isForViewType(GlobalNewsBean news, int position) {
        return item.isForViewType(news, position);
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean news, int position) {
        // The list holder tags the row view with itself, so a recycled row keeps its found views.
        Object tag = holder.getConvertView().getTag();
        com.zhy.adapter.abslistview.ViewHolder listHolder = tag instanceof com.zhy.adapter.abslistview.ViewHolder
                ? (com.zhy.adapter.abslistview.ViewHolder) tag
                : new com.zhy.adapter.abslistview.ViewHolder(holder.getConvertView().getContext(), holder.getConvertView(), null, position);
        item.convert(listHolder, news, position);
    }
}
