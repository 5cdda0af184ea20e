package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GatherBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;

import java.util.List;

/**
 * The home list tab: the top news banner and the menus of the home configuration, the home adverts,
 * and the gathered news feed page by page.
 */
public interface HomeListView {

    void showTopNews(boolean showBanner, List<HomeBean.TopNews> topNewsList);

    void showSecMenus(boolean showMenu, List<HomeBean.SecMenus> secMenus);

    void showAdvBanner(boolean showBanner, List<AdvHomeBean> list);

    void showNewsList(List<GatherBean> news, boolean loadMore);

    /** The first page of the feed could not be loaded. */
    void showError(String msg);

    /** A further page of the feed could not be loaded. */
    void showLoadMoreError(String msg);

    /** The home configuration could not be refreshed; what the list shows stays. */
    void showRefreshError(String msg);
}
