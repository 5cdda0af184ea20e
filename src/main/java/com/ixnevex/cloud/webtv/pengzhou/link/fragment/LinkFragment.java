/*
 * Shows a web page inside a fragment. newInstance stores the title and url as arguments;
 * onCreateView reads them back, sets the title bar, enables JavaScript and DOM storage, and starts
 * loading. The loading mask covers the view until the WebViewClient reports the page finished,
 * while the WebChromeClient drives the progress bar. onDestroyView destroys the WebView before the
 * view goes away.
 */
package com.ixnevex.cloud.webtv.pengzhou.link.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * 外链页 as a fragment: the web page of the "url" argument under the "title" argument, laid out
 * like LinkActivity.
 */
public class LinkFragment extends BaseFragment {

    @BindView(R.id.link_title)
    TitlebarView linkTitle;
    @BindView(R.id.web_pb)
    ProgressBar webPb;
    @BindView(R.id.link_web)
    WebView linkWeb;
    @BindView(R.id.link_loadmask)
    LoadingLayout linkLoadmask;
    @BindView(R.id.link_root_layout)
    LinearLayout linkRootLayout;

    /**
     * Arguments survive fragment re-creation, so the values go in a Bundle rather than in fields;
     * a null title or url is allowed and handled in onCreateView.
     */
    public static LinkFragment newInstance(String title, String url) {
        LinkFragment fragment = new LinkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_link, container, false);
        ButterKnife.bind(this, view);
        // With no arguments the title becomes empty and the url null; a stored null title is also
        // turned into an empty string below.
        String title = getArguments() == null ? "" : getArguments().getString("title");
        String url = getArguments() == null ? null : getArguments().getString("url");
        linkTitle.setTitle(title == null ? "" : title).showBack(false).showMore(false);
        linkLoadmask.showLoading();
        linkWeb.getSettings().setJavaScriptEnabled(true);
        linkWeb.getSettings().setDomStorageEnabled(true);
        linkWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                linkLoadmask.showContent();
            }
        });
        // The bar follows the page's progress and hides when it is complete.
        linkWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webPb.setProgress(newProgress);
                webPb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Without a url nothing loads, so onPageFinished never fires and the loading mask stays
        // shown.
        if (url != null) {
            linkWeb.loadUrl(url);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Destroying the WebView releases its resources; it runs before super while the bound view
        // is still there.
        linkWeb.destroy();
        super.onDestroyView();
    }
}
