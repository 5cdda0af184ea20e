/*
 * Matches no item, because isForViewType returns false for every bean. Its layout id is 0, convert
 * leaves the holder untouched, and it keeps no Context.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

public class ItemLiveNews implements ItemViewDelegate<GlobalNewsBean>{

	@Override
	public int getItemViewLayoutId() {
		return 0;
	}

	@Override
	public boolean isForViewType(GlobalNewsBean item, int position) {
		return false;
	}

	@Override
	public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
	}
}
