/*
 * Turns one loadNews call into up to three independent GET requests, each tagged with this
 * presenter so that detachView can cancel them together. Every callback first checks mView, which
 * detachView sets to null, so answers that arrive after detaching are dropped. A cancelled call's
 * onError reports nothing. Successful first-page answers are written to Hawk before the view is
 * told. A failed or empty answer writes nothing and leaves any earlier cached value in place.
 * clearCache and clearGather remove their entries separately, so the feed page can be dropped
 * while the home configuration and adverts stay cached.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHome;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.main.contract.HomeListPresenter;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.main.contract.HomeListView;
import com.orhanobut.hawk.Hawk;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads the home configuration, the home adverts and the gathered feed as the program's home
 * screen does (HomeFragmentModel), and keeps the first answers in Hawk under "home", "homeAdv" and
 * "gather", where HomeListFragment reads them back before its first load.
 */
public class HomeListPresenterImpl implements HomeListPresenter {

    /**
     * The view every callback reports to; it is null once detachView has run, and each callback
     * checks it before use.
     */
    private HomeListView mView;

    public HomeListPresenterImpl(HomeListView view) {
        mView = view;
    }

    @Override
    public void loadNews(int page, int lastId, String lastType) {
        // Only page 1 with lastId 0 counts as the first page. For example, loadNews(1, 0, type)
        // sends three requests, while loadNews(1, 42, type) or loadNews(2, 42, type) sends only
        // the feed request and never caches it.
        boolean firstPage = page == 1 && lastId == 0;
        if (firstPage) {
            loadHome();
            loadAdv();
        }
        loadGather(page, lastId, lastType, firstPage);
    }

    private void loadHome() {
        OkHttpUtils.get()
                .url("http://conf.config-host.example/App_Config/app/home")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .tag(this)
                .build()
                .execute(new GenericsCallback<JsonHome>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures and bad answers both end in showRefreshError, so
                        // whatever the list already shows is kept.
                        if (mView != null && !call.isCanceled()) {
                            mView.showRefreshError("网络异常，请稍后重试！");
                        }
                    }

                    @Override
                    public void onResponse(JsonHome response, int id) {
                        if (mView == null) {
                            return;
                        }
                        HomeBean home = response.getData();
                        // Only the HomeBean itself is cached here, whereas the advert and feed
                        // entries keep the whole response wrapper.
                        if (response.getCode() == 200 && home != null) {
                            Hawk.put("home", home);
                            // A null or empty list hides that part and passes null rather than the
                            // empty list. Top news and menus are decided separately, so one can
                            // show while the other is hidden.
                            boolean hasTopNews = home.getTopNews() != null && home.getTopNews().size() > 0;
                            mView.showTopNews(hasTopNews, hasTopNews ? home.getTopNews() : null);
                            boolean hasMenus = home.getSecMenus() != null && home.getSecMenus().size() > 0;
                            mView.showSecMenus(hasMenus, hasMenus ? home.getSecMenus() : null);
                        } else {
                            mView.showRefreshError("出错啦，请稍后重试！");
                        }
                    }
                });
    }

    private void loadAdv() {
        OkHttpUtils.get()
                .url("http://conf.config-host.example/App_Config/adv/getHomeAdv")
                .addParams("siteId", "164")
                .tag(this)
                .build()
                .execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An advert failure only hides the banner and, unlike the other two
                        // requests, shows no message.
                        if (mView != null && !call.isCanceled()) {
                            mView.showAdvBanner(false, null);
                        }
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        if (mView == null) {
                            return;
                        }
                        // A 200 answer with no adverts is treated like a failure: the banner is
                        // hidden and the cache is not overwritten.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            Hawk.put("homeAdv", response);
                            mView.showAdvBanner(true, response.getData());
                        } else {
                            mView.showAdvBanner(false, null);
                        }
                    }
                });
    }

    private void loadGather(final int page, int lastId, String lastType, final boolean firstPage) {
        OkHttpUtils.get()
                .url("http://conf.config-host.example/App_Config/app/polNews")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("ID", String.valueOf(lastId))
                .addParams("type", lastType)
                .addParams("page", String.valueOf(page))
                .addParams("sectionId", MyConfig.sectionId)
                .tag(this)
                .build()
                .execute(new GenericsCallback<JsonGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView == null || call.isCanceled()) {
                            return;
                        }
                        // page decides which error the view gets: page 2 or later reports a failed
                        // load-more and keeps the list, while page 1 reports a failure of the
                        // whole list.
                        if (page > 1) {
                            mView.showLoadMoreError("网络异常，加载失败！");
                        } else {
                            mView.showError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonGather response, int id) {
                        if (mView == null) {
                            return;
                        }
                        // A 200 answer with an empty but non-null list still reaches showNewsList;
                        // only a null list counts as a failure.
                        if (response.getCode() == 200 && response.getData() != null) {
                            // This uses the flag from loadNews, so page 1 with a non-zero lastId
                            // is shown but not cached.
                            if (firstPage) {
                                Hawk.put("gather", response);
                            }
                            mView.showNewsList(response.getData(), page > 1);
                        } else if (page > 1) {
                            mView.showLoadMoreError("数据获取失败！");
                        } else {
                            mView.showError("数据获取失败！");
                        }
                    }
                });
    }

    @Override
    public void clearCache() {
        Hawk.delete("home");
        Hawk.delete("homeAdv");
    }

    @Override
    public void clearGather() {
        Hawk.delete("gather");
    }

    @Override
    public void detachView() {
        // Cancelled requests see isCanceled in onError and stay silent, and setting mView to null
        // covers any callback that still runs afterwards.
        OkHttpUtils.getInstance().cancelTag(this);
        mView = null;
    }
}
