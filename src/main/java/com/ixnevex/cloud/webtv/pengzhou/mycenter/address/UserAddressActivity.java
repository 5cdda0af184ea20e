/*
 * Shows the shop's address management page for the current user inside a WebView. onCreate binds
 * the views and then runs initView, which sets up the title bar and calls showInWeb to load the
 * shop page with the user id appended. The chrome client switches the loading overlay by page
 * progress. The view client keeps every followed link inside this WebView and exposes the activity
 * to page script as "android" only while the link's host matches the shop domain. The key listener
 * turns the back key into WebView history navigation.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.address;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.Url;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

@SuppressLint("JavascriptInterace")
public class UserAddressActivity extends BaseActivity {

	@BindView(R.id.address_title)
	TitlebarView mAddressTitle;
	@BindView(R.id.address_webview)
	WebView mAddressWebview;
	@BindView(R.id.address_loading)
	LoadingLayout mAddressLoading;
	
	/**
	 * Stays empty until initView copies MyConfig.uid into it; it is then appended unencoded to the
	 * query string.
	 */
	private String uid = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_address);
		// Binding must come before initView, because initView and showInWeb use the three bound
		// view fields.
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		uid = MyConfig.uid;
		mAddressTitle.setTitle("收货地址管理");
		mAddressTitle.getBackBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mAddressTitle.showMore(false);
		showInWeb();
	}
	
	private void showInWeb() {
		// The URL ends in "uid=", so the concatenation at the loadUrl call below makes the user id
		// the value of that parameter.
		String url = Url.SHOP_DOMAIN + "/index.php?controller=simple&action=address_list_app&uid=";
		mAddressWebview.getSettings().setJavaScriptEnabled(true);
		WebSettings webSettings = mAddressWebview.getSettings();
		mAddressWebview.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
		// Attached before the first loadUrl so the initial shop page can reach the interface.
		mAddressWebview.addJavascriptInterface(this, "android");
		mAddressWebview.loadUrl(url + uid);
		mAddressWebview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Every progress step shows the loading overlay, and only a value of exactly 100
				// swaps it for the content.
				mAddressLoading.showLoading();
				if (newProgress == 100) {
					mAddressLoading.showContent();
				}
			}
		});
		mAddressWebview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The interface is re-evaluated on each navigation, so leaving the shop host
				// removes "android" before the new page loads, and returning to it adds "android"
				// again.
				if (isShopUrl(url)) {
					mAddressWebview.addJavascriptInterface(UserAddressActivity.this, "android");
				} else {
					mAddressWebview.removeJavascriptInterface("android");
				}
				mAddressWebview.loadUrl(url);
				// Returning true cancels the default handling, and the manual loadUrl above keeps
				// the page in this WebView.
				return true;
			};
		});
		mAddressWebview.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Only ACTION_DOWN steps back, so one press moves back one page; with no history,
				// false lets the activity handle back and close.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
						&& mAddressWebview.canGoBack()) {
					
					mAddressWebview.goBack();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Compares only hosts, ignoring case; a null URL, a URL without a host or an unparsable shop
	 * domain all give false.
	 */
	private boolean isShopUrl(String url) {
		if (url == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		String shopHost = Uri.parse(Url.SHOP_DOMAIN).getHost();
		return host != null && shopHost != null && host.equalsIgnoreCase(shopHost);
	}
}
