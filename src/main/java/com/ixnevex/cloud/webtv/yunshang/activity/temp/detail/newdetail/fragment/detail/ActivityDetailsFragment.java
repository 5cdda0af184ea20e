/*
 * Shows an HTML detail string inside a web view in a fragment. newInstance stores the string in
 * the fragment arguments, initData reads it back into content, and lazyLoad then configures the
 * web view, makes img and video tags fit the width, and loads the markup. A chrome client sends
 * the web view's full-screen show and hide requests to enterFullScreen and exitFullScreen. These
 * two methods share fullScreen and customView to add a black overlay to the window's decor view
 * and later remove it, switching orientation and system UI flags as they go.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.detail;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ActivityDetailsFragment extends ActivityBaseFragment {

    /**
     * Filled from the arguments in initData; when it is null or empty, dispatchLoad does nothing.
     */
    private String content;
    @BindView(R.id.webview)
    NestedScrollWebView webview;
    /**
     * True from the moment enterFullScreen adds the overlay until exitFullScreen removes it, so
     * exitFullScreen only detaches and restores when an overlay is present.
     */
    private boolean fullScreen = false;
    /**
     * The black FrameLayout that wraps the web view's full-screen view, kept so exitFullScreen can
     * detach it from the decor view.
     */
    private View customView;

    public static ActivityDetailsFragment newInstance(String content) {

        ActivityDetailsFragment fragment = new ActivityDetailsFragment();
        Bundle args = new Bundle();
        // The "detail" key must match the one initData reads.
        args.putString("detail", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_details, container, false);
    }

    @Override
    protected void initData() {
        content = getArguments().getString("detail");
    }

    @Override
    protected void lazyLoad() {
        dispatchLoad();
    }

    private void dispatchLoad() {
        // With empty content the web view is never configured or loaded and no chrome client is
        // attached.
        if (!TextUtils.isEmpty(content)) {
            WebSettings webSetting = webview.getSettings();

            webSetting.setJavaScriptEnabled(false);
            webSetting.setDefaultTextEncodingName("utf-8");

            webSetting.setDomStorageEnabled(true);
//         默认加载图片
            webSetting.setBlockNetworkImage(false);
            //将图片调整到适合webView的大小
            webSetting.setUseWideViewPort(false);
            // Together with the wide viewport turned off, single-column layout keeps text within
            // the screen width.
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
//         默认不允许缩放
            webSetting.setSupportZoom(false);
            webSetting.setBuiltInZoomControls(false);


            // The media rewrite runs before loading, so the markup the web view receives already
            // carries the inline width limits.
            String resizedBody = resizeMedia(content);
            // With a null base URL, relative links in the markup have no page to resolve against.
            webview.loadDataWithBaseURL(null, resizedBody, "text/html", "utf-8", null);
            // The chrome client only receives show and hide requests once it is set here, for
            // example when page video asks for full screen.
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    //当webview进入全屏的时候
                    //通过代码来模拟全屏效果 1.隐藏状态栏、导航栏 2.横屏显示
                    enterFullScreen(view);
                }

                @Override
                public void onHideCustomView() {
                    exitFullScreen();
                }
            });
        }
    }

    //退出全屏
    private void exitFullScreen() {
        if (fullScreen) {
            // On API level 26 the requested orientation is left unchanged; on every other level it
            // goes back to portrait.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            FrameLayout parent = (FrameLayout) getActivity().getWindow().getDecorView();
            parent.removeView(customView);

            // API 23 and above restore the light status bar flag, which gives dark icons; older
            // levels restore plain visible.
            int systemUiVisibility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_VISIBLE;
            parent.setSystemUiVisibility(systemUiVisibility);

        }
        // Reset outside the check, so calling this when not in full screen changes nothing else.
        fullScreen = false;
    }

    //进入全屏
    private void enterFullScreen(View view) {
        // A show request while already in full screen acts as a toggle back out, and the new view
        // is not displayed.
        if (fullScreen) {
            exitFullScreen();
        } else {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            FrameLayout parent = (FrameLayout) getActivity().getWindow().getDecorView();

            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(layoutParams);
            frameLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));
            view.setLayoutParams(layoutParams);
            frameLayout.addView(view);

            // Adding the overlay to the decor view makes it cover the whole window, not just the
            // fragment.
            parent.addView(frameLayout);
            customView = frameLayout;

            // Hides both system bars; with immersive sticky, a swipe reveals them only briefly.
            int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            parent.setSystemUiVisibility(flag);

            fullScreen = true;
        }
    }


    /**
     * Sets a "style" attribute on every <img> and <video> that limits them to the available width.
     *
     * @param html The HTML whose media should be resized
     * @return The HTML corrected
     */
    private String resizeMedia(String html) {
        // Jsoup wraps a fragment in html, head and body, so the returned string is a full
        // document.
        Document document = Jsoup.parse(html);
        Elements media = document.select("img");

        for (Element e : media) {
            // Replaces any existing style attribute instead of merging it; for example, <img
            // style="float:left"> loses its float.
            e.attr("style", "max-width:100% !important;max-height:auto !important");
        }
        media = document.select("video");

        for (Element e : media) {
            e.attr("style", "max-width:100% !important;max-height:auto !important");
        }


        return document.toString();
    }
}
