/*
 * Shows one coupon goods item. On creation it asks GoodsDetailsPresenter to load the item named by
 * the intent's itemId, and the presenter answers through the GoodsDetailsView callbacks, which
 * fill the header, prices, shop row, a description WebView, a deadline countdown and a list of
 * other goods. Pull-to-refresh calls the same load again. When the app config's integralSwitch is
 * "1" and the user is logged in, a gold-coin timer runs while the page is scrolled, each finished
 * round asks the presenter for a coin, and the timer's progress is kept in MyConfig.goodsProgress
 * across pause and resume. Tapping a listed item opens another instance of this same activity.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.orhanobut.hawk.Hawk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QuanDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.contract.GoodsDetailsView;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.utils.CouponUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reachable by this route string as well as by a plain Intent; either way the extras must carry an
 * itemId string, because onCreate reads it without a null check.
 */
@Route("coupon_goods_details_activity")
public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailsView {

    @BindView(R.id.goods_details_refresh)
    com.scwang.smartrefresh.layout.SmartRefreshLayout mGoodsDetailsRefresh;
    @BindView(R.id.goods_details_loading)
    LoadingLayout mGoodsDetailsLoading;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.today_buy_recycler)
    RecyclerView mTodayBuyRecycler;
    @BindView(R.id.countdownView)
    CountdownView mCountdownView;
    @BindView(R.id.goods_cover_image)
    ImageView mGoodsCoverImage;
    @BindView(R.id.quan_pre_text)
    TextView mQuanPreText;
    @BindView(R.id.goods_pre_text)
    TextView mGoodsPreText;
    @BindView(R.id.quan_text)
    TextView mQuanText;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.goods_volume_text)
    TextView mGoodsVolume;
    @BindView(R.id.bottom_lingqu_pre)
    TextView mBottomlPre;
    @BindView(R.id.bottom_pre)
    TextView mBottomnoPre;
    @BindView(R.id.shop_pic)
    ImageView mShipPic;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.shop_type)
    ImageView mShopType;
    @BindView(R.id.coin_time_view)
    GoldCoinTimeView coinTimeView;
    @BindView(R.id.coin_layout)
    CardView coinLayout;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    /**
     * Built over shopList itself, so showQuanDetails refills that same list in place and then
     * notifies the adapter rather than swapping in a new list.
     */
    private CommonAdapter<ShopDetailsBean> shopAdapter;
    private List<ShopDetailsBean> shopList = new ArrayList<>();
    private String itemId;
    /**
     * Created in initViews; it loads the details and requests coins, and reports back through the
     * callbacks below.
     */
    GoodsDetailsPresenter presenter;
    /**
     * Latest result passed to showQuanDetails; the click handlers read its article, so they need a
     * successful load first.
     */
    private QuanDetailsBean quanDetails;
    /**
     * Set once every coin round has finished; after that onResume and showCoin keep the timer
     * disabled at zero, and the scroll listeners stop restarting it.
     */
    private boolean coinTimedOut = false;
    private String couponAdv;
    /**
     * Read from the application config in onCreate; only the exact string "1" turns the coin timer
     * on, and every lifecycle method compares it again.
     */
    private String integralSwitch;

    @TargetApi(23)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // From API 23 the status bar is drawn white with dark icons; the light-status-bar flag
        // only takes effect when the window draws the system bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must follow setContentView so the bound views exist, and precede initViews, which uses
        // them.
        ButterKnife.bind(this);
        couponAdv = (String) ((AppContext)(getApplication())).getConfig().get("couponAdv");
        integralSwitch = (String) ((AppContext)(getApplication())).getConfig().get("integralSwitch");
        itemId = getIntent().getExtras().getString("itemId");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.getInstance().onPageStart(this, "goodsDetail");
        // The timer is only touched for a logged-in user with the coin feature on; onPause and
        // onDestroy use the same guard.
        if (Hawk.contains("login") && integralSwitch.equals("1")) {
            coinTimeView.setRepeat(false);
            if (coinTimedOut) {
                coinTimeView.setEnjoin(true);
                coinTimeView.setProgress(0);
            } else {
                // A saved progress of 0 counts as nothing saved, so the timer keeps its own
                // starting value.
                if (MyConfig.goodsProgress != 0)
                    coinTimeView.setProgress(MyConfig.goodsProgress);
                coinTimeView.startCountdown();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Hawk.contains("login") && integralSwitch.equals("1")) {
            // The progress goes to a static field, so the next goods screen, such as one opened
            // from the list below, resumes from the value this one paused at.
            MyConfig.goodsProgress = coinTimeView.getProgress();
        }
        EventTracker.getInstance().onPageEnd(this, "goodsDetail");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep running for a destroyed screen.
        if (Hawk.contains("login") && integralSwitch.equals("1"))
            coinTimeView.stop();
    }

    private void initViews() {
        Log.e("goodsDetail", "1");
        presenter = new GoodsDetailsPresenter(this);
        mGoodsDetailsRefresh.setEnableLoadmore(false);
        mGoodsDetailsRefresh.setRefreshHeader(new MaterialHeader(this));
        Log.e("goodsDetail", "2");
        // Refresh reloads the same itemId; showQuanDetails or showRefreshResult end the refresh
        // animation.
        mGoodsDetailsRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadDetails(itemId, true);
            }
        });
        Log.e("goodsDetail", "3");
        shopAdapter = new CommonAdapter<ShopDetailsBean>(this, R.layout.item_album_shop, shopList) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
                holder.setText(R.id.shop_name, bean.getTitle());
                holder.setText(R.id.yuan_pre, "原价" + " ￥" + bean.getPrice_pre());
                holder.setText(R.id.zk_pre, "券后" + " ￥" + bean.getPrice_behind());
                ImageView imageView = holder.getView(R.id.shop_cover);
                Glide.with(mContext).load(bean.getCover()).apply(new RequestOptions()
                        .error(R.drawable.load_error)
                        .placeholder(R.drawable.video_loading_bg)
                ).into(imageView);
                holder.setText(R.id.goods_volume, "销量" + bean.getVolume());
                TextView textView = holder.getView(R.id.shop_name);
                // The Tmall icon is added for Tmall items and cleared otherwise, so a recycled row
                // does not keep an icon from an earlier item.
                if (bean.getIs_tmall() == 1) {
                    Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(GoodsDetailsActivity.this, R.drawable.icon_tilmal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);

                } else {
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mTodayBuyRecycler.setLayoutManager(layoutManager);
        // Nested scrolling is off so the list moves with the outer NestedScrollView instead of
        // scrolling inside it.
        mTodayBuyRecycler.setHasFixedSize(true);
        mTodayBuyRecycler.setNestedScrollingEnabled(false);
        mTodayBuyRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, android.support.v4.content.ContextCompat.getColor(this, R.color.global_background)));
        mTodayBuyRecycler.setAdapter(shopAdapter);
        // The loading state is shown before the first request; showQuanDetails or
        // showRefreshResult later switch it to success or error.
        mGoodsDetailsLoading.setStatus(LoadingLayout.Loading);
        presenter.loadDetails(itemId, true);
        shopAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes shopList directly, which matches the adapter because the
                // adapter was built over this list.
                ShopDetailsBean bean = shopList.get(position);
                Bundle bundle = new Bundle();
                // The id is turned into a string because the new activity's onCreate reads it with
                // getString.
                bundle.putString("itemId", bean.getItem_id() + "");
                Intent intent = new Intent(GoodsDetailsActivity.this, GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // With the feature off the coin card is hidden and no scroll or timer listeners are
        // attached.
        if (integralSwitch.equals("1")) {
            coinLayout.setVisibility(View.VISIBLE);
            // API 23 and up use the View scroll listener, older versions the NestedScrollView one;
            // both run the same check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                nestedscrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Any vertical scroll by a logged-in user resumes the countdown, until all
                        // rounds have finished.
                        if (scrollY != oldScrollY && Hawk.contains("login") && !coinTimedOut)
                            coinTimeView.startCountdown();
                    }
                });
            } else {
                nestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (scrollY != oldScrollY && Hawk.contains("login") && !coinTimedOut) {
                            coinTimeView.startCountdown();
                        }
                    }
                });
            }

            coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
                @Override
                public void onRoundComplete() {
                    String userName;
                    userName = (String) AppContext.getInstance().getConfigValue("userName");
                    presenter.requestCoin(userName);
                }

                @Override
                public void onAllRoundsComplete() {
                    coinTimeView.stop();
                    coinTimedOut = true;
                }
            });

            coinTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the timer goes through LoginNavigator, for example to let a
                    // logged-out user sign in and earn coins.
                    LoginNavigator.navigate("Antic", GoodsDetailsActivity.this);
                }
            });

        } else {
            coinLayout.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.bug_btn, R.id.goods_cover_image, R.id.no_quan_btn, R.id.goods_details_share})
    public void onViewClicked(View view) {
        // Buy opens the coupon link, the no-coupon button opens the plain item link, and share
        // uses the article's title, cover and subtitle; all three need quanDetails loaded, while a
        // cover tap does nothing.
        switch (view.getId()) {
            case R.id.bug_btn:
                CouponUtils.getInstance().openUrl(this, quanDetails.getArticle().getUrl_quan());
                EventTracker.getInstance().onEvent("buyGoods");
                break;
            case R.id.goods_cover_image:
                break;
            case R.id.goods_details_share:
                new ShareDialog(this, itemId, quanDetails.getArticle().getTitle(), quanDetails.getArticle().getCover(), quanDetails.getArticle().getSubtitle(), "", 22).open();
                break;
            case R.id.no_quan_btn:
                CouponUtils.getInstance().openUrl(this, quanDetails.getArticle().getUrl_item());
                break;
        }
    }

    @Override
    public void showRefreshResult(boolean refreshResult) {
        // True only ends the refresh animations; false replaces the page with the error layout.
        if (refreshResult) {
            mGoodsDetailsRefresh.finishLoadmore();
            mGoodsDetailsRefresh.finishRefresh();
        } else {
            mGoodsDetailsLoading.setErrorText("获取失败");
            mGoodsDetailsLoading.setReloadButtonText("点击重试");
            mGoodsDetailsLoading.setErrorImage(R.drawable.error_content);
            mGoodsDetailsLoading.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void showQuanDetails(QuanDetailsBean quanDetails, boolean refresh) {
        // Stored before the null check, so a load with no article also replaces earlier details,
        // and the click handlers then see it.
        this.quanDetails = quanDetails;
        mGoodsDetailsRefresh.finishLoadmore();
        mGoodsDetailsRefresh.finishRefresh();
        // Without an article the page shows the error state and none of the views below are
        // updated.
        if (quanDetails != null && quanDetails.getArticle() != null) {
            mGoodsDetailsLoading.setStatus(LoadingLayout.Success);
            Glide.with(this).load(quanDetails.getArticle().getCover())
                    .apply(new RequestOptions()
                            .error(R.drawable.error_content)
                            .placeholder(R.drawable.jc_loading_bg)
                    ).into(mGoodsCoverImage);

            Glide.with(this).load(quanDetails.getArticle().getShop_pic())
                    .apply(new RequestOptions()
                            .error(R.drawable.error_content)
                            .placeholder(R.drawable.jc_loading_bg)
                    ).into(mShipPic);
            mShopName.setText(quanDetails.getArticle().getShop_name());
            // The shop type image is loaded only when is_tmall is 0; otherwise it keeps whatever
            // the layout or an earlier load gave it.
            if (quanDetails.getArticle().getIs_tmall() == 0) {
                Glide.with(this).load(R.drawable.icon_shop_taobao)
                        .apply(new RequestOptions()
                                .error(R.drawable.error_content)
                                .placeholder(R.drawable.jc_loading_bg)
                        ).into(mShopType);
            }


            mQuanPreText.setText("￥" + quanDetails.getArticle().getPrice_behind());
            mGoodsPreText.setText("原价" + quanDetails.getArticle().getPrice_pre());
            // Both prices are truncated to whole numbers before subtracting: 39.9 and 29.9 give 39
            // − 29 = 10, shown as "10元券", and 40.5 with 30.9 also gives 10.
            mQuanText.setText((int) (quanDetails.getArticle().getPrice_pre()) - (int) (quanDetails.getArticle().getPrice_behind()) + "元券");
            mGoodsTitle.setText(quanDetails.getArticle().getTitle());
            mGoodsVolume.setText("销量" + quanDetails.getArticle().getVolume());
            // Cleared first so a refresh replaces the list instead of appending to it.
            shopList.clear();
            shopList.addAll(quanDetails.getToday_buy());
            shopAdapter.notifyDataSetChanged();

            mBottomlPre.setText("￥" + quanDetails.getArticle().getPrice_behind());
            mBottomnoPre.setText("￥" + quanDetails.getArticle().getPrice_pre());

            // JavaScript stays off and the cache is bypassed, so each load fetches the description
            // again.
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.getSettings().setBuiltInZoomControls(true);                               // 设置显示缩放按钮
            mWebView.getSettings().setSupportZoom(true);                                       // 支持缩放
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // Web links return false so the WebView loads them itself; any other scheme is
                    // handed to the system below.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        return false;
                    }
                    // 处理自定义scheme协议
                    try {
                        // If no app can open the link the exception is only printed, and true is
                        // still returned so the WebView does not try to load it.
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view,
                                               final SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load, so that page is not shown.
                    handler.cancel();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                }
            });
            mWebView.loadUrl(quanDetails.getImgurl());

            // The deadline is in seconds and becomes milliseconds; a deadline 3600 seconds from
            // now gives the countdown 3,600,000 ms.
            long originTime = quanDetails.getArticle().getDeadline() * 1000L;
            long now = System.currentTimeMillis();
            mCountdownView.start(originTime - now);
        } else {
            mGoodsDetailsLoading.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void showCoin(CoinBean bean) {
        // Shows the coin amount; if all rounds have already finished, the timer is then disabled
        // and reset to zero.
        coinTimeView.showText(bean.getCoin() + "", 3);
        if (coinTimedOut) {
            coinTimeView.setEnjoin(true);
            coinTimeView.setProgress(0);
        }
    }

    @Override
    public void showCoinError(String info) {
        // The error is only logged; the timer is stopped and disabled, but coinTimedOut stays
        // false, so onResume will start it again.
        Log.i("coin", info);
        coinTimeView.stop();
        coinTimeView.setEnjoin(true);
    }


}
