package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A news item of a kind the list does not know (an empty type) with a picture: an empty row, so it
 * takes no room. One without a picture is a plain text row.
 */
public class EmptyItemDelegate2 implements ItemViewDelegate<GlobalNewsBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_list_empty;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean news, int position) {
        return "".equals(news.getType()) && news.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean news, int position) {
    }
}
