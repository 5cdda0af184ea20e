/* Stand-in for the zhy base-rvadapter library (not served): one item type of a RecyclerView adapter. */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
