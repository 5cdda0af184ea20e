package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;

/**
 * A scoop of the feed (type "18") with images: its title, first three images, plate, date and
 * clicks in the program's picture row. One without images is a plain text row.
 */
public class ScoopItemDelegate extends RecyclerItemDelegate {

    public ScoopItemDelegate(Context context) {
        super(new ItemPicture(context));
    }

    @Override
    public boolean isForViewType(GlobalNewsBean news, int position) {
        return "18".equals(news.getType()) && news.isHasPicture();
    }
}
