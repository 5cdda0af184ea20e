package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;

/**
 * A news item (type "1") in the multi-picture style 4 with its pictures: up to three of them in the
 * program's picture row.
 */
public class ThreePicItemDelegate extends RecyclerItemDelegate {

    public ThreePicItemDelegate(Context context) {
        super(new ItemPicture(context));
    }

    @Override
    public boolean isForViewType(GlobalNewsBean news, int position) {
        return "1".equals(news.getType()) && news.getNewsStyle() == 4 && news.isHasPicture();
    }
}
