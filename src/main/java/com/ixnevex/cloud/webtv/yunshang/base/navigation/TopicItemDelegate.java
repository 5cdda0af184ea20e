package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLeft;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;

/**
 * A circle tag (topic) of the feed (type "16"): its picture, name and description in the
 * program's left-picture row.
 */
public class TopicItemDelegate extends RecyclerItemDelegate {

    public TopicItemDelegate(Context context) {
        super(new ItemCommonLeft(context));
    }

    @Override
    public boolean isForViewType(GlobalNewsBean news, int position) {
        return "16".equals(news.getType());
    }
}
