/*
 * Fetches news lists, a head count and list adverts over HTTP GET, and hands each result back to
 * the presenter given at construction. The three list calls share one endpoint and parameter set.
 * They differ only in which presenter method receives the list. Their responses are parsed by
 * NewsListCalback, which yields the data list only when the body's code is 200 and null otherwise.
 * The head call reads a number from a JSON field, and the advert call is parsed by AdvCallBack,
 * which likewise drops any non-200 body. All calls are asynchronous, so results arrive later
 * through the presenter rather than as return values.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNews;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragmentModel implements NewsFragmentContract.Model {
    /**
     * Receives every result and error; it is set once by the constructor, which the presenter
     * calls with itself.
     */
    private final NewsFragmentPresenter presenter;

    NewsFragmentModel(NewsFragmentPresenter pre) {
        presenter = pre;
    }

    @Override
    public void getNewsData(String Newsid, String sectionId) {
        // Newsid goes out as the ID parameter and sectionId as InnerCode, while siteId is fixed.
        OkHttpUtils
                .get()
                .addParams("siteId", "164")
                .addParams("InnerCode", sectionId)
                .addParams("ID", Newsid)
                .addParams("tagName", MyConfig.SITE_NAME)
                .url("http://config.example/App_Config/app/homeNews")
                .build()
                .execute(new NewsListCalback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Status 1 makes the presenter show the error view, as distinct from 0 for
                        // an empty list.
                        presenter.setError(1); //加载错误
                    }

                    @Override
                    public void onResponse(List<NewsBean> response, int id) {
                        // A null list (a non-200 code seen by NewsListCalback) and an empty list
                        // both end as status 0, the empty view.
                        if (response != null && response.size() != 0) {
                            presenter.setNewsData(response);
                        } else {
                            presenter.setError(0);
                        }
                    }
                });
    }

    @Override
    public void getMoreNews(String siteId, String sectionId) {
        // Same request as getNewsData, with the siteId argument sent as ID; a failure here only
        // produces a message rather than the error view.
        OkHttpUtils
                .get()
                .addParams("siteId", String.valueOf(164))
                .addParams("InnerCode", sectionId)
                .addParams("ID", siteId)
                .addParams("tagName", MyConfig.SITE_NAME)
                .url("http://config.example/App_Config/app/homeNews")
                .build()
                .execute(new NewsListCalback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.showMessage("加载错误");
                    }

                    @Override
                    public void onResponse(List<NewsBean> response, int id) {
                        // The list is passed on even when null or empty, and the presenter's
                        // setMoreData decides what to show.
                        presenter.setMoreData(response);
                    }
                });
    }

    @Override
    public void getRefreshNews(String siteId, String sectionId) {
        OkHttpUtils
                .get()
                .addParams("siteId", String.valueOf(164))
                .addParams("InnerCode", sectionId)
                .addParams("ID", siteId)
                .addParams("tagName", MyConfig.SITE_NAME)
                .url("http://config.example/App_Config/app/homeNews")
                .build()
                .execute(new NewsListCalback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.showMessage("加载错误");
                    }

                    @Override
                    public void onResponse(List<NewsBean> response, int id) {
                        // A null or empty list reaches setRefreshData, which turns it into the
                        // empty view.
                        presenter.setRefreshData(response);
                    }
                });
    }

    @Override
    public void getHeadData(String catalogId) {
        OkHttpUtils
                .get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "queryTopArticle")
                .addParams("siteId", "164")
                .addParams("catalogID", catalogId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getMessage may return null, so a literal is logged instead.
                        Log.d("@@@顶部轮播数出错", e.getMessage() == null ? "null" : e.getMessage());
                        // A failed request is reported as zero head items.
                        presenter.setHead(0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@顶部轮播数", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString gives an empty string when returnMeg is absent, so
                            // Integer.valueOf throws NumberFormatException and the catch reports
                            // 0; for example {"returnMeg":"3"} yields setHead(3).
                            int num = Integer.valueOf(jsonObject.optString("returnMeg"));
                            presenter.setHead(num);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            presenter.setHead(0);
                        }
                    }
                });
    }

    @Override
    public void getAdvData(String catalogId) {
        int siteId = 164;
        OkHttpUtils
                .get()
                .url("http://config.example/App_Config/adv/getListAdv")
                .addParams("siteId", String.valueOf(siteId))
                .addParams("catalogId", catalogId)
                .build()
                .execute(new AdvCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@列表广告出错信息", e.getMessage() == null ? "null" : e.getMessage());
                        presenter.setAdvError();
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        // null means AdvCallBack saw a non-200 code; that case and an empty data
                        // list both report an advert error.
                        if (response == null) {
                            presenter.setAdvError();
                        } else if (response.getData().size() == 0) {
                            presenter.setAdvError();
                        } else {
                            presenter.setAdvSuccess(response.getData());
                        }
                    }
                });
    }


    /**
     * Shared parser for the three list requests, so each anonymous subclass supplies only onError
     * and onResponse. An exception thrown here, such as from malformed JSON, is delivered to
     * onError by the library.
     */
    abstract class NewsListCalback extends Callback<List<NewsBean>> {

        @Override
        public List<NewsBean> parseNetworkResponse(Response response, int id) throws Exception {
            // The body can be read only once, so it is kept in result for both logging and
            // parsing.
            String result = response.body().string();
            Log.i("@@@资讯列表", result);
            Gson gson = new Gson();
            JsonNews news = gson.fromJson(result, JsonNews.class);
            List<NewsBean> list;
            // Only code 200 yields the data list; any other code logs the message and returns
            // null, which each onResponse must handle.
            if (news.getCode() == 200) {
                list = news.getData();
            } else {
                Log.e("failuer", String.valueOf(news.getMessage()));
                list = null;
            }
            return list;
        }
    }

    /**
     * Parses the advert response the same way, returning the whole JsonHomeAdv for code 200 and
     * null otherwise.
     */
    abstract class AdvCallBack extends Callback<JsonHomeAdv> {

        @Override
        public JsonHomeAdv parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@资讯列表广告", result);
            JsonHomeAdv bean = new Gson().fromJson(result, JsonHomeAdv.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }
}
