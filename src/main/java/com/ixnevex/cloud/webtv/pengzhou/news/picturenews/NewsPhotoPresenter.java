/*
 * Loads a picture-news article and its images, records a view count, and sends praise and collect
 * requests, reporting each outcome to the View passed at construction. Every request is an
 * asynchronous GET through OkHttpUtils. The callbacks call back into that view, which is the only
 * state this presenter holds. The two abstract Callback subclasses parse the body with Gson and
 * return null when its code is not 200, so onResponse gets null for a server-side failure. Praise
 * and cancel-praise share isReturnCodeZero. Collect and cancel-collect instead count a reply as
 * success when it contains "SUCCESS".
 */
package com.ixnevex.cloud.webtv.pengzhou.news.picturenews;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.PhotoNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonAdvCount;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonPhotoNews;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewsPhotoPresenter implements NewsPhotoContract.Presenter {

  /**
   * Receives every result; it is set once in the constructor and each callback below calls into
   * it.
   */
  private final NewsPhotoContract.View view;



  public NewsPhotoPresenter(NewsPhotoContract.View view) {
    this.view = view;
  }

  /**
   * Does nothing; no request is made until a caller invokes one of the other methods.
   */
  @Override public void start() {

  }

  /**
   * Fetches the pictures for one article. The view gets failure code 1 for a transport or parse
   * error and 0 for a reply with no usable content, so it can tell the two apart.
   */
  @Override public void getNewsDetail(String id) {
    OkHttpUtils.get()
        .url("http://conf.newsapp.example/App_Config/news/imageNews")
        .addParams("tagName", MyConfig.SITE_NAME)
        .addParams("userName", MyConfig.userName)
        .addParams("siteId", String.valueOf(164))
        .addParams("newsId", id)
        .addParams("userName", MyConfig.userName)
        .build()
        .execute(new PhotoNewsCalback() {
          // Hides the progress indicator and reports code 1; onAfter also hides it once the
          // request ends.
          @Override public void onError(Call call, Exception e, int id) {
            view.hidePro();
            view.getDataFailure(1);
          }

          // A null response means parseNetworkResponse saw a code other than 200; like a reply
          // without pictures, it is reported as empty data.
          @Override public void onResponse(PhotoNewsBean response, int id) {
            if (response == null || response.getContent() == null || response.getContent().isEmpty()) {
              view.getDataFailure(0);
            } else {
              view.setLivesData(response);
            }
          }

          // Hides the progress indicator once the request completes, pairing with the showPro in
          // onBefore.
          @Override public void onAfter(int id) {
            super.onAfter(id);
            view.hidePro();
          }

          @Override public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            view.showPro();
          }
        });
  }

  /**
   * Parses the body into a PhotoNewsBean before onResponse runs; it is abstract so each request
   * supplies its own onResponse and onError. The body can be read only once, so it is kept in
   * result for both the log line and Gson.
   */
  abstract class PhotoNewsCalback extends Callback<PhotoNewsBean> {

    @Override public PhotoNewsBean parseNetworkResponse(Response response, int id)
        throws Exception {
      PhotoNewsBean mPhotoNews;
      String result = response.body().string();

      Log.i("@@@@@@@@@图片新闻内容：",result);


      JsonPhotoNews bean = new Gson().fromJson(result, JsonPhotoNews.class);
      // Only code 200 yields data. For example, a reply with code 500 returns null and logs its
      // message, or "空" when the message is null.
      if (bean.getCode() == 200) {
        mPhotoNews = bean.getData();
      } else {
        mPhotoNews = null;
        Log.e("failuer", bean.getMessage() == null ? "空" : bean.getMessage());
      }
      return mPhotoNews;

    }
  }

  /**
   * Sends a praise for an article. Success is a reply whose returnCode is "0".
   */
  @Override public void praise(String mId) {
    OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME)
        .url(MyConfig.HttpCodeUrl)
        .addParams("method", "getGoodViewCount")
        .addParams("ID", mId)
        .build()
        .execute(new StringCallback() {
          // A transport error takes the same praiseError path as a refused praise, only with a
          // different message.
          @Override public void onError(Call call, Exception e, int id) {

            view.showMessage("出错了！");
            view.praiseError();
          }

          @Override public void onResponse(String response, int id) {

            if (isReturnCodeZero(response)) {

              view.praiseSuccess();
            } else {

              view.showMessage("点赞失败！");
              view.praiseError();
            }
          }
        });
  }

  /**
   * Undoes a praise. It uses the same returnCode test as praise and the same praiseError path on
   * failure.
   */
  @Override public void cancelPraise(String mId) {
    OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME)
        .url(MyConfig.HttpCodeUrl)
        .addParams("method", "getCancelGoodViewCount")
        .addParams("ID", mId)
        .build()
        .execute(new StringCallback() {
          @Override public void onError(Call call, Exception e, int id) {
            view.showMessage("出错了！");
            view.praiseError();
          }

          @Override public void onResponse(String response, int id) {

            if (isReturnCodeZero(response)) {

              view.cancelPraise();
            } else {
              view.showMessage("取消失败！");
              view.praiseError();
            }
          }
        });
  }

  /**
   * True only when the praise reply is a JSON object whose returnCode is "0".
   */
  private static boolean isReturnCodeZero(String response) {
    try {
      // optString gives "" when returnCode is missing, so such a reply fails; a numeric 0 is
      // turned into "0" and passes.
      return "0".equals(new JSONObject(response).optString("returnCode"));
    } catch (JSONException e) {
      return false;
    }
  }

  /**
   * Bookmarks the article for MyConfig.userName. The success test is a plain case-sensitive
   * substring check, so a reply containing only "success" in lower case counts as failure.
   */
  @Override public void collectHttpInvoke(String mId) {

    OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME)
        .url(MyConfig.HttpCodeUrl)
        .addParams("method", "collectArticle")
        .addParams("userName", MyConfig.userName)
        .addParams("siteId", String.valueOf(164))
        .addParams("articleID", mId)
        .build()
        .execute(new StringCallback() {
          @Override public void onError(Call call, Exception e, int id) {

            // Substitutes "空" so that a null exception message is never passed to Log.
            Log.i("@@@@@@@收藏出错", e.getMessage() == null ? "空" : e.getMessage());
            view.collectError();
          }

          @Override public void onResponse(String response, int id) {

            Log.i("@@@@@@@@收藏", response);

            if (response.contains("SUCCESS")) {

              view.collectSuccess();
            } else {
              view.collectError();
            }
          }
        });
  }

  /**
   * Mirrors collectHttpInvoke with method deleteCollectArticle and the same "SUCCESS" substring
   * test.
   */
  @Override public void cancelCollectHttpInvoke(String mId) {

    OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME)
        .url(MyConfig.HttpCodeUrl)
        .addParams("method", "deleteCollectArticle")
        .addParams("userName", MyConfig.userName)
        .addParams("siteId", String.valueOf(164))
        .addParams("articleID", mId)
        .build()
        .execute(new StringCallback() {
          @Override public void onError(Call call, Exception e, int id) {

            Log.i("@@@@@@@取消收藏出错", e.getMessage() == null ? "空" : e.getMessage());
            view.cancelCollectError();
          }

          @Override public void onResponse(String response, int id) {
            Log.i("@@@@@@@@取消收藏", response);
            if (response.contains("SUCCESS")) {

              view.cancelCollectSuccess();
            } else {
              view.cancelCollectError();
            }
          }
        });
  }

  /**
   * Records one view of the article. The outcome is only logged and never reaches the view, so a
   * failure here is invisible to the user.
   */
  @Override public void newsDetailCountHttpInvoke(String articleId) {
    OkHttpUtils.get()
        .url("http://conf.newsapp.example/App_Config/news/NewsCount")
        .addParams("newsId", articleId)
        .addParams("siteId", String.valueOf(164))
        .addParams("tagName", MyConfig.SITE_NAME)
        .build()
        .execute(new AdvCountCallBack() {
          @Override public void onError(Call call, Exception e, int id) {
            Log.i("@@@@@@@@@@新闻点击数出错", e.getMessage() == null ? "空" : e.getMessage());
          }

          @Override public void onResponse(JsonAdvCount response, int id) {

            if (response == null) {
              Log.i("@@@@@@@@@@新闻点击数返回成功", "新闻点击数返回为空！");
            } else {

              Log.i("@@@@@@@@@@新闻点击数返回成功",
                  response.getMessage() == null ? "空" : response.getMessage());
            }
          }
        });
  }

  /**
   * Works like PhotoNewsCalback but keeps the whole JsonAdvCount, so onResponse can log its
   * message. A code other than 200 turns it into null.
   */
  public abstract class AdvCountCallBack extends Callback<JsonAdvCount> {
    @Override public JsonAdvCount parseNetworkResponse(Response response, int id) throws Exception {
      JsonAdvCount bean = null;
      String result = response.body().string();
      bean = new Gson().fromJson(result, JsonAdvCount.class);

      if (bean.getCode() != 200) {
        bean = null;
      }

      return bean;
    }
  }
}
