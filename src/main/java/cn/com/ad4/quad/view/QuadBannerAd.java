package cn.com.ad4.quad.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ad4.quad.listener.AdRequestListener;
import cn.com.ad4.quad.listener.BannerAdListener;
import cn.com.ad4.quad.listener.DeeplinkListener;
import cn.com.ad4.quad.net.AdClient;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuadBannerAd extends RelativeLayout {

    Activity activity;
    private Boolean enabled = false;
    private int showReported = 0;
    private int loadState = 0;
    private Boolean hasHtml = false;
    private Boolean clickReported = false;
    private BannerAdListener callback = null;
    private JSONObject response = null;
    private JSONArray adList;
    String deviceId = "";
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    JSONObject adData;
    int actionType;
    private String sourceId;
    private String appId;
    private String posId;
    private String channelId;
    private float adWidth;
    private float adHeight;
    private int requestIndex;
    private String adType;
    private Boolean clickReady=true;

    public QuadBannerAd(Activity a) {
        super(a);
        this.activity = a;
    }

    public void requestAd(Boolean e, String a, String s, String p, String c, float w, float h, final int t, final BannerAdListener ca) {
        callback = ca;
        enabled = e;
        deviceId = AdClient.getDeviceId(activity);

        JSONObject params = new JSONObject();


        sourceId = s;
        appId = a;
        posId = p;
        channelId = c;
        adWidth = w;
        adHeight = h;

        new AdClient(activity, e, deviceId, p, c, w, h, t, new AdRequestListener() {
            @Override
            public void onSuccess(JSONObject r) {
                response = r;
                requestIndex = 0;
                int code = -1;
                try {
                    code = response.getInt("code");
                    adList = response.optJSONArray("");
                } catch (JSONException e) {
                }

                if (code == 200) {
                    // 成功 渲染广告
                    renderAd();

                } else if (code == 0) {


                    adType = adList.optJSONObject(0).optInt("") + "";
                    if (adType.equals("99")) {
                        loadState = 2;
                        showBannerAd();
                    }
                } else {
                    ca.onAdFailed(204, "");
                }
                requestIndex++;


            }

            @Override
            public void onFailure(int c, String m) {
                ca.onAdFailed(c, m);
            }
        }).request();
    }


    public void renderAd() {
        loadState = 1;
        try {
            adData = response.getJSONArray("").getJSONObject(0);
            actionType = adData.optInt("action_type");
            final WebView webView = new WebView(activity);
            double density = Double.parseDouble(AdClient.getDensity(activity));
            webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(false);
            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int mDensity = metrics.densityDpi;
            if (mDensity == DisplayMetrics.DENSITY_HIGH) {
                settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
                settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
                settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
                settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            } else if (mDensity == DisplayMetrics.DENSITY_TV) {
                settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            } else {
                settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            }
            String vHTML = adData.optString("html");

            if (vHTML.equals("")) {
                vHTML = "";
                vHTML += adData.getJSONArray("image_url").getString(0) + ")\"></body></html>";
            } else {
                hasHtml = true;
            }
            webView.loadDataWithBaseURL("about:blank", vHTML, "text/html", "utf-8", null);  // 加载网页数据
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.stopLoading();
                        if (actionType == 0 || (actionType == 1 && android.support.v4.content.c.b(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0)) {
                            DeeplinkLauncher trigger = new DeeplinkLauncher();
                            trigger.launch(activity, deviceId, null, url, adData.optJSONArray("deeplink_report"), "0", "0", "0", "0", new DeeplinkListener() {
                                @Override
                                public void onDeeplinkResult(Boolean r) {

                                }

                                @Override
                                public void onLandingResult(Boolean result) {

                                }
                            });
                        }
                        else if (actionType == 1) {
                            // 执行下载操作
                            AdClient.download(activity, adData, deviceId, "", "");
                        }
                        return true;
                    }
                    return false;
                }

                @TargetApi(14)
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    ObjectAnimator anim = ObjectAnimator.ofFloat(webView, View.ALPHA, new float[]{0.5f, 1f});
                    anim.setDuration(500);
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    anim.start();
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    Log.i("", newProgress + "");
                }
            });
            TextView adFlag = new TextView(activity);
            LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(0, 0, 0, 4);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            adFlag.setLayoutParams(textParams);
            adFlag.setTextColor(0xffffffff);
            adFlag.setPadding(4, 2, 4, 4);
            adFlag.setBackgroundColor(0x95999999);
            adFlag.setText("");
            adFlag.setTextSize(10);
            LayoutParams myparams = new LayoutParams((int) (320 * density), (int) (50 * density));

            setLayoutParams(myparams);
            addView(webView);
            addView(adFlag, textParams);
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: // 按下
                            downX = x;
                            downY = y;

                            break;
                        case MotionEvent.ACTION_UP: // 抬起
                            upX = x;
                            upY = y;
                            if (upX > 0 && upY > 0) {
                                reportClick(activity, String.valueOf(downX), String.valueOf(downY), String.valueOf(upX), String.valueOf(upY));
                                if (callback != null) {
                                    callback.onAdClicked();
                                }
                                upX = 0;
                                upY = 0;
                            }
                            break;
                    }

                    return false;
                }
            });

            callback.onAdLoaded(this);
        } catch (JSONException e) {
        }
    }

    /**
     * 获取广告宽度
     * @return 宽度
     */
    public int getW(){
        if (adData != null) {
            return adData.optInt("");
        }else {
            return 0;
        }
    }

    /**
     * 获取广告高度
     * @return 高度
     */
    public int getH(){
        if (adData != null) {
            return adData.optInt("");
        }else {
            return 0;
        }
    }

    /**
     * 显示广点通广告
     */
    public void showBannerAd() {
        final BannerView bv = new BannerView(activity, ADSize.BANNER, response.optJSONArray("").optJSONObject(0).optString(""), response.optJSONArray("").optJSONObject(0).optString("pid"));
        bv.setRefresh(0);
        bv.setADListener(new com.qq.e.ads.banner.a() {
            @Override
            public void a(com.qq.e.comm.d.a r) {
                if (adList.length() == requestIndex) {
                    callback.onAdFailed(r.a(), r.b());
                    return;
                }
                String type = "";
                try {
                    type = adList.getJSONObject(requestIndex).optInt("") + "";
                } catch (JSONException e) {
                }

                if (type.equals("99")) {
                    requestIndex++;
                    showBannerAd();
                } else if (type.equals("4")) {
                    requestIndex++;
                    requestAd(enabled, appId, sourceId, posId, channelId, adWidth, adHeight, 2, callback);
                }
            }

            @Override
            public void a() {
                removeView(bv);
                double density = Double.parseDouble(AdClient.getDensity(activity));
                setLayoutParams(new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

                LayoutParams myparams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                myparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                bv.setLayoutParams(myparams);
                addView(bv);
                callback.onAdLoaded(QuadBannerAd.this);
            }

            @Override
            public void b() {
                super.b();
                callback.onAdClicked();
            }

            @Override
            public void c() {
                super.c();
                callback.onAdShown();
            }
        });
        bv.a();
    }

    /**
     * 上报点击
     */
    private void reportClick(final Activity activity, final String downX, final String downY, final String upX, final String upY) {
        try {
            if (loadState != 1) {
                return;
            }
            if (!clickReported) {
                final JSONArray reports = adData.getJSONArray("click_report");
                if (reports.length() > 0) {
                    for (int i = 0; i < reports.length(); i++) {
                        final int finalI = i;
                        final String finalDownX = downX;
                        final String finalDownY = downY;
                        final String finalUpX = upX;
                        final String finalUpY = upY;
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    AdClient.report(reports.getString(finalI).replaceAll("", finalDownX).replaceAll("", finalDownY).replaceAll("", finalUpX).replaceAll("", finalUpY), deviceId);
                                } catch (JSONException e) {
                                }
                            }
                        }.start();

                    }
                }
                clickReported = true;
            }
            if (!hasHtml) {
                if (actionType == 0) {
                    DeeplinkLauncher trigger = new DeeplinkLauncher();
                    trigger.launch(activity, deviceId, adData.optString("deeplink_url"), adData.getString("landing_url"), adData.optJSONArray("deeplink_report"), downX, downY, upX, upY, new DeeplinkListener() {
                        @Override
                        public void onDeeplinkResult(Boolean r) {
                            if (r) {
                                // 调用成功
                            } else {
                                // 调用失败
                            }
                        }

                        @Override
                        public void onLandingResult(Boolean result) {

                        }
                    });
                } else if (actionType == 1) {
                    if (adData.optString("req_download_url").equals("")) {
                        String landingURL = adData.optString("landing_url");
                        landingURL = landingURL.replaceAll("", downX).replaceAll("", downY).replaceAll("", upX).replaceAll("", upY);
                        AdClient.download(activity, adData, deviceId, landingURL, "");
                        return;
                    }
                    if (clickReady) {
                        new Thread() {
                            @Override
                            public void run() {

                                String s = AdClient.fetch(adData.optString("").replaceAll("", downX).replaceAll("", downY).replaceAll("", upX).replaceAll("", upY), deviceId);
                                JSONObject o = null;
                                try {
                                    o = new JSONObject(s);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if (o != null && o.optJSONObject("data") != null) {
                                    final JSONObject result = o;
                                    Looper.prepare();
                                    Message message = new Message();
                                    Handler handler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);

                                            AdClient.download(activity, adData, deviceId, result.optJSONObject("data").optString("dstlink"), result.optJSONObject("data").optString("clickid"));
                                            Looper.myLooper().quit();
                                        }
                                    };
                                    message.what = 1;
                                    handler.sendMessage(message);
                                    Looper.loop();
                                }
                            }
                        }.start();
                        clickReady = false;
                        // 防止重复点击
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                clickReady = true;
                                timer.cancel();
                            }
                        }, 1000);

                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_UP: // 抬起
                upX = x;
                upY = y;
                break;
        }


        if (upX > 0) {
            reportClick(activity, String.valueOf(downX), String.valueOf(downY), String.valueOf(upX), String.valueOf(upY));
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (showReported != 1) {
                if (loadState == 1) {
                    final JSONArray reports = adData.getJSONArray("show_report");
                    for (int i = 0; i < reports.length(); i++) {

                        final int finalI = i;
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    AdClient.report(reports.get(finalI).toString(), deviceId);
                                } catch (JSONException e) {
                                }
                            }
                        }.start();
                    }
                    showReported = 1;
                }
            }
        } catch (JSONException e) {
        }

        if (callback != null) {
            callback.onAdShown();
        }

    }
}
