package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;

/**
 * A circle topic of the feed (type "15") with pictures: its text, first three pictures, tag, date
 * and page views in the program's picture row. One without pictures is a plain text row.
 */
public class CircleItemDelegate extends RecyclerItemDelegate {

    public CircleItemDelegate(Context context) {
        super(new ItemPicture(context));
    }

    @Override
    public boolean isForViewType(GlobalNewsBean news, int position) {
        return "15".equals(news.getType()) && news.isHasPicture();
    }
}
