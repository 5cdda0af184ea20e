/*
 * Fetches news list pages, a count for the top carousel and list adverts over HTTP through
 * OkHttpUtils, and reports each outcome to the view it was built with. The two callback classes
 * parse the body with Gson and turn any reply whose code is not 200 into null, so the handlers
 * treat a rejected reply like an empty one. An id of "0" marks a first load or a refresh, and any
 * other id marks a further page; the handlers choose different view calls for the two.
 */
package com.ixnevex.cloud.webtv.pengzhou.program.newslist;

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

public class NewsListPresenter implements NewsListContract.NewsListPresenter {
  private NewsListContract.NewsListView newsListView;

  public NewsListPresenter(NewsListContract.NewsListView newsListView) {
    this.newsListView = newsListView;
  }

  /**
   * What the view shows on an error or an empty page depends on id. For "0" the whole list
   * switches to its error or empty state. For any other id only a short message appears, and on an
   * empty page noMoreLoad is called as well.
   */
  @Override
  public void newsHttpInvoke(String sectionId, String id) {
    // Copied into a final local so that the callback can read it, because each callback method has
    // its own id parameter, which shadows the outer one.
    final String mid = id;
    Log.i("@@@sectionid:",sectionId+"和id:"+id);
    OkHttpUtils
        .get()
        .url("http://conf.example/App_Config/app/homeNews")
        .addParams("tagName",MyConfig.SITE_NAME)
        .addParams("siteId",String.valueOf(164))
        .addParams("InnerCode",sectionId)
        .addParams("ID",id)
        .build()
        .execute(new NewsCallBack() {
          @Override
          public void onError(Call call, Exception e, int id) {
            Log.i("@@@@@@@NewsList",e.getMessage()==null?"空":e.getMessage());
            if (mid.equals("0")) {
              newsListView.showError();
            }else {
              newsListView.showMessage("加载出错或已加载全部！");
            }
          }

          @Override
          public void onResponse(JsonNews response, int id) {
            // Null here means the server code was not 200, as set by NewsCallBack.
            if (response == null) {
              newsListView.showEmpty();
            }else {
              List<NewsBean> beanList = response.getData();
              if (beanList!=null&&beanList.size()>0){
                newsListView.loadContent(beanList);
              }else {
                if (mid.equals("0")) {//刷新没有数据返回
                  newsListView.showEmpty();
                }else {
                  //加载没有数据返回
                  newsListView.showMessage("到底啦！");
                  newsListView.noMoreLoad();
                }
              }
            }
          }
        });
  }

  @Override
  public void getHeadNum(String catalogId) {
    OkHttpUtils
        .get()
        .url(MyConfig.HttpCodeUrl)
        .addParams("method","queryTopArticle")
        .addParams("siteId","164")
        .addParams("catalogID",catalogId)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            Log.d("@@@顶部轮播数出错",e.getMessage()==null?"null":e.getMessage());
            newsListView.headError();
          }

          @Override
          public void onResponse(String response, int id) {
            Log.i("@@@顶部轮播数",response);
            try {
              // A reply such as {"returnMeg":"3"} gives headSuccess(3). A missing or non-numeric
              // returnMeg gives an empty or bad string, so Integer.valueOf throws
              // NumberFormatException and headError is called instead.
              JSONObject object = new JSONObject(response);
              String returnMeg = object.optString("returnMeg");
              int num = Integer.valueOf(returnMeg);
              newsListView.headSuccess(num);
            } catch (JSONException | NumberFormatException e) {
              e.printStackTrace();
              newsListView.headError();
            }
          }
        });
  }

  @Override
  public void getAdvHttpInvoke(String catalogId) {
    OkHttpUtils
        .get()
        .url("http://conf.example/App_Config/adv/getListAdv")
        .addParams("siteId","164")
        .addParams("catalogId",catalogId)
        .build()
        .execute(new AdvCallBack() {
          @Override
          public void onError(Call call, Exception e, int id) {
            Log.e("@@列表广告出错信息",e.getMessage()==null?"null":e.getMessage());
            newsListView.advError();
          }

          @Override
          public void onResponse(JsonHomeAdv response, int id) {
            // A rejected reply (null) and an empty advert list both end in advError, so advSuccess
            // only receives lists with at least one advert.
            if (response == null) {
              newsListView.advError();
            }else {
              if (response.getData().size() == 0){
                newsListView.advError();
              }else {
                newsListView.advSuccess(response.getData());
              }
            }
          }
        });
  }

  /**
   * Sets up the view through init and sends no request.
   */
  @Override
  public void start() {
    newsListView.init();
  }

  /**
   * Reads the whole body as text, logs it and maps it to JsonNews. The bean is replaced by null
   * when its code is not 200, so onResponse receives null.
   */
  public abstract class NewsCallBack extends Callback<JsonNews> {

    @Override
    public JsonNews parseNetworkResponse(Response response, int id) throws Exception {
      String result = response.body().string();
      Log.i("@@@@@@@新闻列表",result);
      JsonNews bean = new Gson().fromJson(result, JsonNews.class);
      if (bean.getCode() != 200) {
        bean = null;
      }
      return bean;
    }
  }
  /**
   * Parses the advert reply the same way as NewsCallBack, with null for any code other than 200.
   */
  abstract class AdvCallBack extends Callback<JsonHomeAdv> {

    @Override
    public JsonHomeAdv parseNetworkResponse(Response response, int id) throws Exception {
      String result = response.body().string();
      Log.i("@@@列表广告",result);
      JsonHomeAdv bean = new Gson().fromJson(result, JsonHomeAdv.class);
      if (bean.getCode() != 200) {
        bean = null;
      }
      return bean;
    }
  }
}
