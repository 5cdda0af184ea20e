package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemUnionTag;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;

/**
 * A scoop plate of the feed (type "17"): its name as a section header, the program's section title
 * row.
 */
public class HeaderItemDelegate extends RecyclerItemDelegate {

    public HeaderItemDelegate(Context context) {
        super(new ItemUnionTag());
    }

    @Override
    public boolean isForViewType(GlobalNewsBean news, int position) {
        return "17".equals(news.getType());
    }
}
