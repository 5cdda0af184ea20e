/*
 * Shares a news item through the Umeng social SDK as a web link with a title, a thumbnail and a
 * description. goShare and goSingleShare first call getShareUrl, which fetches the link from a
 * config endpoint on a one-thread pool and blocks the caller for up to two seconds. If the link
 * comes back empty, an error toast is shown. Otherwise doShare opens a bottom share board with QQ,
 * WEIXIN, WEIXIN_CIRCLE and a copy-link button, while doSingleShare shares straight to one
 * platform chosen by name. The single instance holds the clipboard manager and the last clip set
 * by the copy-link button.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonShare;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * 友盟分享
 */

public class ShareUtils {

    /**
     * Eagerly created singleton; the private constructor makes getInstance the only way to reach
     * it.
     */
    private static final ShareUtils share = new ShareUtils();
    private ClipboardManager cm;
    private ClipData mClipData;
    /**
     * These static fields are not used by getShareUrl, which keeps each reply local to its own
     * call.
     */
    private static Response response = null;
    private static String result = null;

    private ShareUtils() {
    }

    public static ShareUtils getInstance() {
        return share;
    }

    public void doShare(final Activity context, final String URL, final String title, final String img, String description, final UMShareListener listener) {
        final UMImage thumb;
        // A null or empty img, or one equal to any of the three base media URLs that end at the
        // site name, falls back to the launcher icon. Any other value is loaded as a remote image
        // URL.
        if (StringUtils.isEmpty(img)) {
            thumb = new UMImage(context, R.mipmap.ic_launcher);
        } else if (img.equals("http://media-one.example/" + MyConfig.SITE_NAME + "/") || img.equals("http://media-two.example/" + MyConfig.SITE_NAME + "/") || img.equals("http://media-three.example/" + MyConfig.SITE_NAME + "/")) {
            thumb = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            thumb = new UMImage(context, img);
        }
        final UMWeb web = new UMWeb(URL);
        web.setTitle(title);
        web.setThumb(thumb);
        // A null or empty description is replaced by a single space, so setDescription always
        // receives non-empty text.
        if (StringUtils.isEmpty(description)) {
            description = " ";
        }
        Log.i("@@description", description);
        web.setDescription(description);
        // The board sits at the bottom with round item backgrounds and shows no page indicator and
        // no cancel button.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setIndicatorVisibility(false);
        config.setMenuItemBackgroundShape(com.umeng.socialize.shareboard.ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false);
        // addButton adds a custom item with the keyword umeng_share_link next to the three
        // platform entries.
        new ShareAction(context).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("umeng_share_link", "umeng_share_link",
                        "share_link", "share_link")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // A null platform means a custom button was tapped. Only the
                        // umeng_share_link keyword is handled: it copies the share URL to the
                        // clipboard as plain text. Any other custom keyword does nothing.
                        if (null == share_media) {
                            String title = snsPlatform.mKeyword;
                            if (title.equals("umeng_share_link")) {//进行自定义分享扩充
                                cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                                mClipData = ClipData.newPlainText("share_link", URL);
                                cm.setPrimaryClip(mClipData);
                                Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT).show();
                            }
                        } else {//有分享事件正常调用分享
                            // A tapped platform starts a fresh ShareAction with the prepared web
                            // media, so the caller's listener receives the outcome of that one
                            // share.
                            new ShareAction(context).setPlatform(share_media).setCallback(listener).withMedia(web).share();
                        }
                    }
                }).open(config);
    }


    public void doSingleShare(String type, final Activity context, final String URL, final String title, final String img, String description, final UMShareListener listener) {
        final UMImage thumb;
        if (StringUtils.isEmpty(img)) {
            thumb = new UMImage(context, R.mipmap.ic_launcher);
        } else if (img.equals("http://media-one.example/" + MyConfig.SITE_NAME + "/") || img.equals("http://media-two.example/" + MyConfig.SITE_NAME + "/") || img.equals("http://media-three.example/" + MyConfig.SITE_NAME + "/")) {
            thumb = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            thumb = new UMImage(context, img);
        }
        final UMWeb web = new UMWeb(URL);
        web.setTitle(title);
        web.setThumb(thumb);
        description = StringUtils.isEmpty(description) ? " " : description;
        web.setDescription(description);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setIndicatorVisibility(false);
        config.setMenuItemBackgroundShape(com.umeng.socialize.shareboard.ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false);
        // type picks the platform: "WeiXin", "Circle" or "QQ". Any other value shares nothing, and
        // the listener is never called. A null type throws NullPointerException from the switch.
        switch (type) {
            case "WeiXin":
                new ShareAction(context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(listener).share();
                break;
            case "Circle":
                new ShareAction(context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(listener).share();
                break;
            case "QQ":
                new ShareAction(context).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(listener).share();
                break;
            default:
                break;
        }

    }

    /**
     * @param newsId 根据条目id获取分享连接
     * @return 分享的连接
     */
    public String getShareUrl(final String newsId, final int type) {
        String mUrl = null;
        // The single-thread pool runs the blocking OkHttp call off the calling thread while this
        // method waits for the reply.
        ExecutorService threadPool = Executors.newFixedThreadPool(1);
        // The one-element array lets the anonymous Runnable hand its reply back, since the
        // Runnable can only capture effectively final locals.
        final String[] reply = new String[1];
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //新的分享地址
                    Response response = OkHttpUtils.get().url("http://config-host.example/App_Config/share/shareUrlNew")
                            .addParams("siteId", "164")
                            .addParams("tagName", MyConfig.SITE_NAME).addParams("newsId", newsId).addParams("type", type + "")
                            .build().execute();
                    // An IOException leaves reply[0] null, so the method ends up returning null.
                    reply[0] = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown lets the submitted task finish but accepts no new tasks. awaitTermination waits
        // at most 2 seconds. The reply is read only if the request has completed in that time.
        threadPool.shutdown();
        boolean finished = false;
        try {
            // If the request takes longer than two seconds, finished stays false and null is
            // returned, even though the task may still complete later. An interrupt also leaves
            // finished false.
            finished = threadPool.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The reply belongs to this call only.
        String result = finished ? reply[0] : null;
        if (result != null) {
            Log.i("@@@分享链接", result);
            // The reply is parsed as JsonShare, and only code 200 yields the link, taken from
            // data. For example, code 200 with data X returns X, and any other code returns null.
            // Malformed JSON makes Gson throw, and this method does not catch it.
            JsonShare bean = new Gson().fromJson(result, JsonShare.class);
            if (bean != null && bean.getCode() == 200) {
                mUrl = bean.getData();
            }
        }
        return mUrl;
    }


    public void goShare(String newsId, int type, String summary, String title, String img, final Context context) {
        // This call blocks for up to two seconds while the link is fetched.
        final String mUrl = ShareUtils.getInstance().getShareUrl(newsId, type);
        if (StringUtils.isEmpty(mUrl)) {
            Toasty.error(context, "当前分享链接异常！", Toast.LENGTH_SHORT, true).show();
        } else {
            // context must be an Activity, because it is cast for doShare. Success and error show
            // toasts; start and cancel do nothing.
            doShare((Activity) context, mUrl, title, img, summary, new UMShareListener() {

                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Toasty.success(context, "分享成功！", Toast.LENGTH_SHORT, true).show();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Toasty.error(context, "分享失败！", Toast.LENGTH_SHORT, true).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                }
            });
        }
    }


    public void goSingleShare(String style, String newsId, int type, String summary, String title, String img, final Context context) {
        // Same flow as goShare, but style picks one platform through doSingleShare instead of
        // opening the board.
        final String mUrl = ShareUtils.getInstance().getShareUrl(newsId, type);
        if (StringUtils.isEmpty(mUrl)) {
            Toasty.error(context, "当前分享链接异常！", Toast.LENGTH_SHORT, true).show();
        } else {

            doSingleShare(style, (Activity) context, mUrl, title, img, summary, new UMShareListener() {

                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Toasty.success(context, "分享成功！", Toast.LENGTH_SHORT, true).show();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Toasty.error(context, "分享失败！", Toast.LENGTH_SHORT, true).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                }
            });
        }
    }
}
