/*
 * Adapts a ListView-style item delegate to the RecyclerView ItemViewDelegate interface. The layout
 * id and the view-type test are passed straight through. convert wraps the RecyclerView holder's
 * view in a ListView ViewHolder and passes it on. Subclasses only choose which delegate is
 * wrapped.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.delegate;

import android.content.Context;
import android.view.View;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A report item as the program's report list draws it (a ListView delegate), in a RecyclerView list.
 */
abstract class ScoopListDelegate implements ItemViewDelegate<ScoopListBean> {

    private final Context mContext;
    private final com.zhy.adapter.abslistview.base.ItemViewDelegate<ScoopListBean> mDelegate;

    /**
     * The context is kept only to build ListView holders inside convert.
     */
    ScoopListDelegate(Context context, com.zhy.adapter.abslistview.base.ItemViewDelegate<ScoopListBean> delegate) {
        mContext = context;
        mDelegate = delegate;
    }

    @Override
    public int getItemViewLayoutId() {
        return mDelegate.getItemViewLayoutId();
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        return mDelegate.isForViewType(item, position);
    }

    @Override
    public void convert(ViewHolder holder, ScoopListBean bean, int position) {
        View view = holder.getConvertView();
        // A ListView holder already stored as the view's tag is reused, which keeps its cached
        // child views. Otherwise a new one is built around the same view, with a null parent and
        // the current position.
        com.zhy.adapter.abslistview.ViewHolder listHolder = view.getTag() instanceof com.zhy.adapter.abslistview.ViewHolder
                ? (com.zhy.adapter.abslistview.ViewHolder) view.getTag()
                : new com.zhy.adapter.abslistview.ViewHolder(mContext, view, null, position);
        mDelegate.convert(listHolder, bean, position);
    }
}
