package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLarge;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;

/**
 * An activity of the feed (type "19"): its name, poster, date and page views in the program's
 * large-picture row.
 */
public class ActivityItemDelegate extends RecyclerItemDelegate {

    public ActivityItemDelegate(Context context) {
        super(new ItemCommonLarge(context));
    }

    @Override
    public boolean isForViewType(GlobalNewsBean news, int position) {
        return "19".equals(news.getType());
    }
}
