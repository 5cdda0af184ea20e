/*
 * Issues the home screen's four HTTP GET requests and turns each outcome into exactly one
 * presenter call. Successful first loads are also written to the Hawk store under "home", "gather"
 * or "notgather". The presenter reads those keys back when a later request fails. Failures never
 * reach the view directly. They are mapped to the numeric codes that
 * HomeFragmentPresenter.setError switches on. The shared 15-second connect, read and write
 * timeouts apply to every request except the ad request.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.fragment;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHome;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class HomeFragmentModel implements HomeFragmentContract.HomeFragmentModel {

    /**
     * The only state the model holds: each callback result is delivered here, so it must be set
     * before any request is made.
     */
    private HomeFragmentPresenter mPresenter;

    public HomeFragmentModel(HomeFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getConfig() {
        OkHttpUtils.get()
                .url("http://conf.config-host.example/App_Config/app/home")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .build()
                .connTimeOut(15000)
                .readTimeOut(15000)
                .writeTimeOut(15000)
                .execute(new GenericsCallback<JsonHome>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("httpError", String.valueOf(e.getMessage()));
                        mPresenter.setError(1, "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(JsonHome response, int id) {
                        // Network failure, a non-200 code and a null payload all report code 1,
                        // which lets the presenter fall back to the cached "home" config.
                        if (response.getCode() == 200) {
                            if (response.getData() != null) {
                                // Cached before the presenter sees it, so a later failed config
                                // load can replay this exact bean.
                                Hawk.put("home", response.getData());
                                mPresenter.setConfig(response.getData());
                            } else {
                                mPresenter.setError(1, "出错啦，请稍后重试！");
                            }
                        } else {
                            mPresenter.setError(1, "出错啦，请稍后重试！");
                        }
                    }
                });
    }

    @Override
    public void getAdvData() {
        // Sets no per-request timeouts, unlike the other three requests, and never reports an
        // error code. Every failure path, including an empty list, calls setAdvBanner(false, null)
        // so the view hides the ad area.
        OkHttpUtils.get().url("http://conf.config-host.example/App_Config/adv/getHomeAdv")
                .addParams("siteId", "164")
                .build().execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("httpError", String.valueOf(e.getMessage()));
                mPresenter.setAdvBanner(false, null);
            }

            @Override
            public void onResponse(JsonHomeAdv response, int id) {
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setAdvBanner(true, response.getData());
                    } else {
                        mPresenter.setAdvBanner(false, null);
                    }
                } else {
                    mPresenter.setAdvBanner(false, null);
                }
            }
        });
    }

    @Override
    public void getGatherData(final int pageSize, final int newsId) {
        OkHttpUtils.get().url("http://conf.config-host.example/App_Config/app/polNews")
                .addParams("siteId", String.valueOf(164))
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("ID", String.valueOf(newsId))
                .addParams("page", String.valueOf(pageSize))
                .addParams("sectionId", MyConfig.sectionId)
                .build()
                .connTimeOut(15000)
                .readTimeOut(15000)
                .writeTimeOut(15000)
                .execute(new GenericsCallback<JsonGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("httpError", String.valueOf(e.getMessage()));
                        // Later pages get code 3, which only shows a message. Page 1 gets code 2,
                        // which first tries to show the cached list.
                        if (pageSize > 1) {
                            mPresenter.setError(3, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(2, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonGather response, int id) {
                        if (response.getCode() == 200) {
                            // Only an initial request (newsId 0, page 1) refreshes the cache. For
                            // example, page 2 or a request with newsId 57 leaves the stored first
                            // screen untouched.
                            if (newsId == 0 && pageSize == 1) {
                                Hawk.put("gather", response);
                            }
                            // Page 1 gives isMore false, so the view replaces its list. Page 3
                            // gives true, so the view appends.
                            if (pageSize > 1) {
                                mPresenter.setGatherNews(response, true);
                            } else {
                                mPresenter.setGatherNews(response, false);
                            }
                        } else {
                            // A non-200 code maps to code 5 whatever the page is, so the presenter
                            // shows the empty state rather than a cached list.
                            mPresenter.setError(5, "数据获取失败！");
                        }
                    }
                });
    }

    @Override
    public void getNormalData(final int newsId) {
        OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("InnerCode", "" + MyConfig.secondId)
                .addParams("ID", "" + newsId)
                .url("http://conf.config-host.example/App_Config/app/homeNews")
                .build()
                .connTimeOut(15000)
                .readTimeOut(15000)
                .writeTimeOut(15000)
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("httpError", String.valueOf(e.getMessage()));
                        // Load-more failures use code 3 (message only). First-load failures use
                        // code 4, which restores the cached "notgather" list.
                        if (newsId != 0) {
                            mPresenter.setError(3, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(4, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        if (response.getCode() == 200) {
                            if (newsId == 0) {
                                // cached as the whole response, read back as JsonNotGather on error
                                Hawk.put("notgather", response);
                            }
                            // isMore mirrors newsId, so newsId 0 replaces the list and any other
                            // value appends.
                            if (newsId != 0) {
                                mPresenter.setNormalNews(response, true);
                            } else {
                                mPresenter.setNormalNews(response, false);
                            }
                        } else {
                            // Mapped to code 5 the same way as the gather request, so the view
                            // shows the empty state.
                            mPresenter.setError(5, "数据获取失败！");
                        }
                    }
                });
    }
}
