package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;
import android.view.View;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;

/**
 * Opens a news item the way the program does (ItemSkipUtils): list items by type, banner items by top style.
 */
public class NewsNavigator {

    private static final NewsNavigator INSTANCE = new NewsNavigator();

    public static NewsNavigator getInstance() {
        return INSTANCE;
    }

    public void navigate(GlobalNewsBean news, Context context) {
        ItemSkipUtils.getInstance().itemSkip(news, context);
    }

    public void openNews(GlobalNewsBean news, Context context) {
        navigate(news, context);
    }

    /** A click on a list header comes with no item and opens nothing. */
    public void open(GlobalNewsBean news, Context context, View view) {
        if (news != null) {
            navigate(news, context);
        }
    }

    public void openFromBanner(GlobalNewsBean news, Context context) {
        ItemSkipUtils.getInstance().itemTopSkip(news, context);
    }
}
