/*
 * Presenter for a single general news article screen. It sends HTTP requests through OkHttpUtils
 * for the article detail, banner ads, the view count, likes, comments and favourites, and reports
 * each outcome to the view given to the constructor. The detail and comment requests store the
 * decoded article in the bean field, which loadContent and setRelevantData then read, so those two
 * need a prior reply that delivered a non-null bean. loadContent pulls video details out of a
 * marked player block in the article HTML, rewrites the HTML for a web view, and passes the video,
 * the page and the comments to the view. Typed replies go through inner callback classes that
 * parse JSON with Gson and turn any code other than 200 into null, while plain-string replies are
 * judged by their text.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.generalnews;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonAdvCount;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonGeneralNews;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GeneralNewsPresenter implements GeneralNewsContract.generalPresenter {
    /**
     * The view that every callback reports to; it is set at construction and never replaced.
     */
    private GeneralNewsContract.generalView generalView;
    /**
     * Holds the article from the last reply to newsDetailHttpInvoke or commentHttpInvoke; a reply
     * whose data is null sets it to null. loadContent and setRelevantData read it, so they depend
     * on an earlier successful reply.
     */
    private GeneralInfoBean bean;

    public GeneralNewsPresenter(GeneralNewsContract.generalView generalView) {
        this.generalView=generalView;
    }

    @Override
    public void start() {
        String titleName = "新闻详情";
        // Only sets up the bottom bar and a fixed title; it makes no request, so the article must
        // still be fetched with newsDetailHttpInvoke.
        generalView.setBottomBar();
        generalView.setTitlebar(titleName);
    }

    @Override
    public void newsDetailHttpInvoke(String newsId) {
        // Fetches the article with the site tag, the current user name, a fixed siteId and the id;
        // GeneralNewsCallBack parses the body before onResponse runs.
        OkHttpUtils.get()
                .url("http://conf.webtv.example/App_Config/news/commonNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", "164")
                .addParams("newsId",newsId)
                .build()
                .execute(new GeneralNewsCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A null exception message is shown as a fixed placeholder text, and the
                        // error state follows.
                        generalView.showMessage(e.getMessage()==null?"空":e.getMessage());
                        generalView.showError();
                    }
                    @Override
                    public void onResponse(JsonGeneralNews response, int id) {
                        // A null response means the body carried a code other than 200, because
                        // GeneralNewsCallBack discards those.
                        if(response==null){
                            generalView.showT("数据为空！");
                            generalView.showError();
                        }else {
                            // Stored before the null check, so null data also clears the
                            // previously stored article.
                            bean = response.getData();
                            if(bean==null){
                                generalView.showError();
                            }else {
                                generalView.showSuccess(bean);
                            }
                        }
                    }
                });

    }

    /**
     * Builds the web page from raw article HTML, extracting video source, poster and title from a
     * player block marked by start and end comments. It then shows the video when one was found,
     * the page, the related news and the comments taken from the stored bean.
     */
    @Override
    public void loadContent(String mContent) {
        String content = mContent;
        String videoUrl = null;
        String videoTitle = null;
        String videoLogo = null;
        // Video details are read only when the end marker is present; +20 is the end marker's own
        // length, so the block includes it.
        if (mContent.contains("<!--PLAYERCODEEND-->")) {
            String videoPlayer = content.substring(content.indexOf("<!--PLAYERCODESTART-->"), content.indexOf("<!--PLAYERCODEEND-->") + 20);
            try{
                // Takes the text between "source src='" (12 characters, hence +12) and the next
                // single quote; for example, source src='a.mp4' gives a.mp4.
                if (videoPlayer.contains("source src='")) {
                    String substring = videoPlayer.substring(videoPlayer.indexOf("source src='"));
                    String substring1 = substring.substring(substring.indexOf("source src='") + 12);
                    videoUrl = substring1.substring(0, substring1.indexOf("'"));
                }
                // The poster is the value of the first src="..." found from the first src= onward;
                // +5 skips src=" itself, so src="p.jpg" gives p.jpg.
                if (videoPlayer.contains("src=")) {
                    String imgUrl = videoPlayer.substring(videoPlayer.indexOf("src="));
                    String imgUrl2 = imgUrl.substring(imgUrl.indexOf("src=\"") + 5);
                    videoLogo = imgUrl2.substring(0, imgUrl2.indexOf("\""));
                }
                // The title runs from just after alt=" up to the first "/> in the block, so
                // alt="Clip"/> yields Clip.
                if (videoPlayer.contains("alt=\"")) {
                    videoTitle = videoPlayer.substring(videoPlayer.indexOf("alt=\"") + 5, videoPlayer.indexOf("\"/>"));
                }
            }catch (Exception e){
                generalView.showT("页面加载出错！");
            }
        }
        // Wraps the text, after StringUtils.fullToHalf, in a minimal html and body shell; this
        // starts again from the full mContent, not from the extracted pieces.
        content = "<html><head></head><body>" + StringUtils.fullToHalf(content) + "</body></html>";
        if (content.indexOf("max-width") != -1) {
            // Fixed pixel max-width rules become 100%, and both spacings are handled: max-width:
            // 640px becomes max-width: 100%, and max-width:640px becomes max-width:100%.
            content = content.replaceAll("max-width: \\d+px", "max-width: 100%").replaceAll("max-width:\\d+px", "max-width:100%");
        }
        // The player block is cut out only when the end marker follows the start marker; the video
        // goes to showVedio instead of being rendered in the page.
        if (content.indexOf("<!--PLAYERCODESTART-->") != -1
                && content.indexOf("<!--PLAYERCODEEND-->") > content.indexOf("<!--PLAYERCODESTART-->")) {
            content = content.replace(content.substring(content.indexOf("<!--PLAYERCODESTART-->"), content.indexOf("<!--PLAYERCODEEND-->") + 20), "");
        }
        if (content.indexOf("alt=\"点击查看大图\" href=") != -1) {
            // Each lazy pattern replaces the fixed alt text and everything up to the first
            // following png, jpg or gif with href="#. For example, that alt text followed by
            // href="/a/b.jpg" becomes href="#", because the closing quote after jpg is kept.
            content = content.replaceAll("alt=\"点击查看大图\".*?png", "href=\"#").replaceAll("alt=\"点击查看大图\".*?jpg", "href=\"#").replaceAll("alt=\"点击查看大图\".*?gif", "href=\"#");
        }
        // The video is shown only when a source URL was parsed; its title and logo may still be
        // null.
        if(videoUrl!=null){
            generalView.showVedio(videoUrl,videoTitle,videoLogo);
        }
        generalView.showWebView(content);
        generalView.showRelevantNews();
        // Comments come from the stored bean, and an absent or empty list hides the comment area.
        if (bean.getArticleComment()!= null&&bean.getArticleComment().size()>0) {
            generalView.showComment(bean.getArticleComment());
        } else {
            generalView.hideComment();
        }

    }

    /**
     * Picks related articles from the stored bean. It returns null when there are none, the bean's
     * own list when that list has fewer entries than MyConfig.relvantNewsNum, and otherwise that
     * many chosen at random. With the setting at 3, five entries are shuffled and the first three
     * copied; exactly three entries also go through the shuffle branch.
     */
    @Override
    public List<GeneralInfoBean.ActiveAiticle> setRelevantData() {
        List<GeneralInfoBean.ActiveAiticle> list = new ArrayList<>();
        List<GeneralInfoBean.ActiveAiticle> relist = new ArrayList<>();
        if (bean.getActiveArticle() != null && bean.getActiveArticle().size()>0) {
            list = bean.getActiveArticle();
            int num;
            if(list.size()<(num=MyConfig.relvantNewsNum)){
                relist = list;
            }else {
                // Shuffles the bean's list in place, so its stored order changes for later
                // callers.
                Collections.shuffle(list);
                for (int i = 0; i < num; i++) {
                    relist.add(list.get(i));
                }
            }
        } else {
            relist=null;
        }
        return relist;
    }

    @Override
    public void praise(String newsId) {
        // Sends the like with method getGoodViewCount. Only a reply whose returnCode is "0" counts
        // as success; any other reply, or a network failure, shows a toast and calls praiseError.
        OkHttpUtils.get()
                .addParams("tagName", MyConfig.SITE_NAME)
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getGoodViewCount")
                .addParams("ID", newsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        generalView.showT("出错了！");
                        generalView.praiseError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isReturnCodeZero(response)) {
                            generalView.praiseSuccess();
                        } else {
                            generalView.showT("点赞失败！");
                            generalView.praiseError();
                        }
                    }
                });
    }

    @Override
    public void cancelPraise(String newsId) {

        // Works like praise but with method getCancelGoodViewCount; success calls cancelPraise on
        // the view, and failure shares praiseError.
        OkHttpUtils.get()
                .addParams("tagName", MyConfig.SITE_NAME)
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getCancelGoodViewCount")
                .addParams("ID", newsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        generalView.showT("出错了！");
                        generalView.praiseError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isReturnCodeZero(response)) {
                            generalView.cancelPraise();
                        } else {
                            generalView.showT("取消失败！");
                            generalView.praiseError();
                        }
                    }
                });
    }

    /**
     * True only when the praise reply is a JSON object whose returnCode is "0".
     */
    private static boolean isReturnCodeZero(String response) {
        try {
            // optString turns the value into text, so a numeric 0 also passes. A missing key gives
            // an empty string and fails, and a reply that is not a JSON object throws and yields
            // false.
            return "0".equals(new JSONObject(response).optString("returnCode"));
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public void advHttpInvoke(String catalogId) {
        // Loads the catalog's banner ads. A failed request, a reply rejected for a code other than
        // 200 or an empty data list all hide the ad area.
        OkHttpUtils.get()
                .url("http://conf.webtv.example/App_Config/adv/getBanerAdv")
                .addParams("siteId","164")
                .addParams("catalogId",catalogId)
                .build()
                .execute(new AdvCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@新闻详情广告",e.getMessage()==null?"null":e.getMessage());
                        generalView.hideAdvs();
                    }
                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        if(response==null){
                            generalView.hideAdvs();
                        }else {
                            if(response.getData().size()==0){
                                generalView.hideAdvs();
                            }else {
                                generalView.showAdv(response.getData());
                            }
                        }
                    }
                });

    }

    @Override
    public void sendComment(String title, String catalogId, String type, String id, String commentUser, String content) {
        // Posts the comment as form fields with a fixed siteId, a fixed ip and the current user's
        // head icon; success is judged only by the reply text containing SUCCESS anywhere.
        OkHttpUtils.post()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "addComment")
                .addParams("siteId", String.valueOf(164))
                .addParams("Title",title)
                .addParams("catalogId", catalogId)
                .addParams("catalogType", type)
                .addParams("articleId", id)
                .addParams("commentUser", commentUser)
                .addParams("content", content)
                .addParams("ip", "127.0.0.1")
                .addParams("logo", MyConfig.headicon)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@普通新闻发送评论",e.getMessage()==null?"空":e.getMessage());
                        generalView.showT("网络异常！");
                        generalView.commentError();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("888888888",response);
                        if (response.contains("SUCCESS")) {
                            generalView.commentSuccess();
                        } else {
                            generalView.showT("发布评论失败，请稍后重试!");
                            generalView.commentError();
                        }
                    }
                });
    }

    @Override
    public void commentHttpInvoke(String newsId) {
        // Fetches the same detail endpoint again, without userName, to refresh the comments. It
        // overwrites the shared bean, so later loadContent or setRelevantData calls see this
        // reply.
        OkHttpUtils.get()
                .addParams("tagName", MyConfig.SITE_NAME)
                .url("http://conf.webtv.example/App_Config/news/commonNews")
                .addParams("siteId", "164")
                .addParams("newsId",newsId)
                .build()
                .execute(new GeneralNewsCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        generalView.showMessage(e.getMessage()==null?"空":e.getMessage());
                        generalView.showT("评论数据异常！");
                    }

                    @Override
                    public void onResponse(JsonGeneralNews response, int id) {
                        if(response==null){
                            generalView.showT("评论数据异常！");
                            return;
                        }

                            bean = response.getData();
                            if(bean==null){
                                generalView.showT("评论数据异常！");
                            }else {
                                // Unlike loadContent, this passes the comment list to showComment
                                // even when it is null or empty, and never calls hideComment.
                                generalView.showComment(bean.getArticleComment());
                            }
                    }
                });

    }

    @Override
    public void collectHttpInvoke(String articleId) {

        // Adds the article to the current user's favourites. Only a reply containing SUCCESS
        // counts as success; anything else, or a network error, calls collectError.
        OkHttpUtils.get()
                .addParams("tagName", MyConfig.SITE_NAME)
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "collectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(164))
                .addParams("articleID",articleId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@@@@收藏出错",e.getMessage()==null?"空":e.getMessage());
                        generalView.collectError();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@@@@@@收藏",response);
                        if(response.contains("SUCCESS")){
                            generalView.collectSuccess();
                        }else {
                            generalView.collectError();
                        }
                    }
                });
    }

    @Override
    public void cancelCollectHttpInvoke(String articleId) {
        // Uses the same parameters as collectHttpInvoke but with method deleteCollectArticle, and
        // applies the same SUCCESS substring test.
        OkHttpUtils.get()
                .addParams("tagName", MyConfig.SITE_NAME)
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "deleteCollectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(164))
                .addParams("articleID",articleId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@@@@取消收藏出错",e.getMessage()==null?"空":e.getMessage());
                        generalView.cancelCollectError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@@@@@@取消收藏",response);

                        if(response.contains("SUCCESS")){
                            generalView.cancelCollectSuccess();
                        }else {
                            generalView.cancelCollectError();
                        }

                    }
                });
    }

    @Override
    public void newsDetailCountHttpInvoke(String id) {
        // Reports a view of the article to the count endpoint; the outcome is only logged and
        // never reaches the view.
        OkHttpUtils.get()
                .url("http://conf.webtv.example/App_Config/news/NewsCount")
                .addParams("newsId", id)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(164))
                .build()
                .execute(new AdvCountCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@@@@@@@新闻点击数出错",e.getMessage()==null?"空":e.getMessage());

                    }
                    @Override
                    public void onResponse(JsonAdvCount response, int id) {
                        if(response==null){
                            Log.i("@@@@@@@@@@新闻点击数返回失败","新闻点击数返回为空！");

                        }else {
                            Log.i("@@@@@@@@@@新闻点击数返回成功",response.getMessage()==null?"空":response.getMessage());

                        }
                    }
                });
    }

    //处理文本中的图片 使图片适应屏幕
    private String getNewContent(String htmltext) {

        // Jsoup.parse builds a full document around the fragment, so the returned string carries
        // html, head and body wrappers.
        Document doc = Jsoup.parse(htmltext);

        Elements elements = doc.getElementsByTag("img");

        // Every img gets width 100% and height auto, overwriting any existing values of those
        // attributes, so images scale to the screen width.
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK",doc.toString());

        return doc.toString();
    }



    /**
     * Turns the detail reply into JsonGeneralNews and returns null unless its code is 200; the
     * onResponse handlers above treat null as failure.
     */
    public abstract class GeneralNewsCallBack extends Callback<JsonGeneralNews> {
        @Override
        public JsonGeneralNews parseNetworkResponse(Response response, int id) throws Exception {
            // Reading the OkHttp body as a string consumes it, so it is read once and the same
            // text is reused for logging and parsing.
            String result = response.body().string();
            Log.i("@@@@@普通新闻详情", result);
            JsonGeneralNews bean = new Gson().fromJson(result, JsonGeneralNews.class);
            if(bean.getCode()!=200){
                bean=null;
            }
            return bean;
        }
    }
    /**
     * Same parse-and-reject rule as GeneralNewsCallBack, applied to the banner ad reply.
     */
    abstract class  AdvCallBack extends Callback<JsonHomeAdv> {
        @Override
        public JsonHomeAdv parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@@@普通新闻栏目广告", result);
            JsonHomeAdv bean = new Gson().fromJson(result, JsonHomeAdv.class);
            if(bean.getCode()!=200){
                bean=null;
            }
            return bean;
        }
    }
    /**
     * Same parse-and-reject rule, applied to the view-count reply, whose result is only logged.
     */
    public abstract class AdvCountCallBack extends Callback<JsonAdvCount> {
        @Override
        public JsonAdvCount parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@@点击", result);
            JsonAdvCount bean = new Gson().fromJson(result, JsonAdvCount.class);
            if(bean.getCode()!=200){
                bean=null;
            }
            return bean;
        }
    }
}
