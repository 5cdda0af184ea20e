/*
 * Shows one news item: the article body in a WebView, with a paged comment list and a comment bar
 * below it. onCreate asks the presenter for a count and for the detail. The presenter answers
 * through the CatchNewsView callbacks. setDetail renders the article and the first comment page. A
 * full-page mask (loadMask) and a comment mask (commentMask) show each part's loading, empty and
 * error state. page, comment and time are shared across callbacks: sendMessage stores the text and
 * time, and sendSuccess reads them back to prepend the user's comment locally.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.catchnews;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.example.myapplication.views.diyimage.DIYImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CatchSmallBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.MyWebView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@Route("news_catch")
public class CatchNewsActivity extends BaseActivity implements CatchNewsContract.CatchNewsView {
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.comment_mask)
    LoadingLayout commentMask;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    private CommonAdapter<CatchSmallBean.Comments> commonAdapter;
    private CatchNewsPresenter mPresenter;
    /**
     * Read from the "id" intent extra. Every presenter call uses it, and sendSuccess parses it
     * with Integer.valueOf.
     */
    private String newsId;
    private List<CatchSmallBean.Comments> mList;
    /**
     * Next comment page to request. It starts at 1, each non-self setComment raises it, and
     * refresh or reload sets it back to 1.
     */
    private int page = 1;
    private Intent intent;
    private RequestOptions options;
    /**
     * comment and time are filled by sendMessage before the reply arrives, and sendSuccess reads
     * them to build the local comment.
     */
    private String comment;
    private String time;
    /**
     * Last detail passed to setDetail. The share action reads its title and cover.
     */
    private CatchSmallBean mBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_catch);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older devices skip the white status bar
        // with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must run before initView and setListener, since both use the bound views.
        ButterKnife.bind(this);
        mPresenter = new CatchNewsPresenter(this);
        newsId = getIntent().getStringExtra("id");
        initView();
        setListener();
        mPresenter.count(newsId);
        mPresenter.getDetail(newsId);
    }

    private void initView() {
        // The whole page stays masked as Loading until MyWebViewClient.onPageFinished, or until an
        // error or empty callback replaces it.
        loadMask.setStatus(LoadingLayout.Loading);

        /**
         * 文章评论
         */
        mList = new ArrayList<>();
        /**
         * 下拉刷新控件
         */
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more stays off until a comment page arrives. setComment turns it on, and the
        // comment error, empty and message callbacks turn it off again.
        refresh.setEnableLoadmore(false);
        refresh.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refresh.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作

        editbar.hideComment(true);
        editbar.hideCollect(true);
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)
                .priority(Priority.HIGH);

        // Each row shows nickname, content, the date translated by DateUtils and the avatar. The
        // default head image is both the placeholder and the error image, so a missing avatar URL
        // still shows an icon.
        commonAdapter = new CommonAdapter<CatchSmallBean.Comments>(CatchNewsActivity.this, R.layout.item_comment, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, CatchSmallBean.Comments item, int position) {
                viewHolder.setText(R.id.nickName, item.getNickName());
                viewHolder.setText(R.id.content, item.getContent());
                viewHolder.setText(R.id.publish_date, DateUtils.mTranslateDate(item.getCareateTime()));
                DIYImageView headIcon = viewHolder.getView(R.id.head_icon);
                Glide.with(CatchNewsActivity.this.getApplicationContext())
                        .load(item.getUserAvatar())
                        .apply(options)
                        .into(headIcon);
            }
        };
        listview.setAdapter(commonAdapter);
        scrollview.scrollTo(0, 0);
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refreshing refetches the whole detail rather than only comments. setDetail then
                // replaces the list and moves page to 2.
                page = 1;
                mPresenter.getDetail(newsId);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Sends the current page as a string with size "10". For example, after the detail
                // loads, page is 2, so this asks for comments 11–20.
                mPresenter.getComment(page + "", "10", newsId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Retrying the full page reloads the detail, which also reloads the first
                // comments.
                page = 1;
                mPresenter.getDetail(newsId);
            }
        });
        commentMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                commentMask.setReloadButtonText("加载中...");
                // Retrying comments asks only for page 1. A success with isMore false then clears
                // the list and moves page to 2.
                page = 1;
                mPresenter.getComment(page + "", "10", newsId);
            }
        });
        editbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void toComment() {

            }

            @Override
            public void toEdit(final EditText editText) {
                // Switches the bar to edit mode and forces the soft keyboard open. The focus
                // listener keeps it open while the field has focus and hides it when focus leaves.
                editbar.initEditState();
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        } else {
                            hideInput();
                        }
                    }
                });
                editText.performClick();
            }

            @Override
            public void sendMessage() {
                // The comment is sent only with a valid login token and non-empty text. Otherwise
                // the user gets a warning, or a toast followed by the "login_normal" route.
                if (LoginUtils.isTokenValid(CatchNewsActivity.this)) {
                    comment = editbar.getContent();
                    if (StringUtils.isEmpty(comment)) {
                        Toasty.warning(CatchNewsActivity.this, "评论不能为空！", Toast.LENGTH_SHORT, true).show();
                    } else {
                        mPresenter.sendComment(newsId, comment, MyConfig.userName, MyConfig.nickName, MyConfig.headicon);
                        // The time is taken when sending, not when the server replies. sendSuccess
                        // shows it as the new comment's date.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        time = simpleDateFormat.format(new Date());
                        hideInput();
                    }
                } else {
                    Toasty.info(CatchNewsActivity.this, "尚未登录或登录已失效，请重新登录！", Toast.LENGTH_SHORT, true).show();
                    Router.build("login_normal").go(CatchNewsActivity.this);
                }
            }

            @Override
            public void collection(ImageView img) {

            }

            @Override
            public void doShare() {
                // Sharing first asks for WRITE_EXTERNAL_STORAGE with request code 1. If it is
                // denied, a tips dialog is shown instead.
                MPermissionUtils.requestPermissionsResult(CatchNewsActivity.this, 1
                        , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // Passes the news id, the number 3, an empty string, and the title
                                // and cover from the last detail.
                                ShareUtils.getInstance().goShare(newsId, 3, "", mBean.getNewsDetail().getTitle(), mBean.getNewsDetail().getCover(), CatchNewsActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(CatchNewsActivity.this);
                            }
                        });
            }
        });
    }


    @Override
    public void setDetail(CatchSmallBean bean) {
        // Every callback ends both refresh and load-more spinners first, whichever one started the
        // request.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        mBean = bean;
        // A null title is shown as an empty string.
        title.setText(null == mBean.getNewsDetail().getTitle() ? "" : mBean.getNewsDetail().getTitle());
        showContent(mBean.getNewsDetail().getContent());
        // Comments that are null or empty show the empty state. Otherwise they replace the list as
        // a first page (isMore false, isSelf false).
        if (null != mBean.getComments() && mBean.getComments().size() > 0) {
            setComment(mBean.getComments(), false, false);
        } else {
            setCommentEmpty("暂无任何评论!");
        }
    }

    private void showContent(String content) {
        // The client is set before loading so link taps and the page-finished hook go through
        // MyWebViewClient.
        webview.setWebViewClient(new MyWebViewClient());
        initWebView();
        if (StringUtils.isNotEmpty(content)) {
            webview.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);
        } else {
            // A null or empty body is treated as a full-page error, so loadMask offers a retry.
            setError("出错啦，点击重新加载！");
        }
    }

    private void initWebView() {
        webview.getSettings().setJavaScriptEnabled(true); //支持js
        webview.getSettings().setDefaultTextEncodingName("utf-8");// 设置默认为utf-8
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Single-column layout with no wide viewport keeps the text wrapped to the screen width.
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * 处理HTML标签，图片宽度铺满
     * @param htmltext
     * @return
     */
    private String getNewContent(String htmltext) {
        // Jsoup wraps the fragment in a full html/head/body document. For example, <img
        // src="a.jpg"> becomes <img src="a.jpg" width="100%" height="auto">, so images fill the
        // width and keep their aspect ratio.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        // Logs the whole rewritten HTML under the tag "VACK".
        Log.d("VACK", doc.toString());
        return doc.toString();
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        // setEmpty, setError and setNetError only change the full-page mask. The comment mask and
        // list stay as they were.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");

    }

    @Override
    public void setError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * isSelf prepends without touching page. Otherwise page rises by one and isMore appends, while
     * false clears and refills. Trace: the first detail moves page 1→2 and fills 10 items;
     * load-more then appends page 2 and moves page to 3.
     */
    @Override
    public void setComment(List<CatchSmallBean.Comments> beanList, boolean isMore, boolean isSelf) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        commentMask.setStatus(LoadingLayout.Success);
        commentMask.setReloadButtonText("点击重试~~");
        refresh.setEnableLoadmore(true);
        if (isSelf) {
            mList.addAll(0, beanList);
        } else {
            page++;
            if (isMore) {
                mList.addAll(beanList);
            } else {
                mList.clear();
                mList.addAll(beanList);
            }
        }
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCommentError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        // After a comment error, load-more stays off. The only way on is the commentMask retry,
        // which restarts at page 1.
        refresh.setEnableLoadmore(false);
        commentMask.setStatus(LoadingLayout.Error);
        commentMask.setErrorText(msg);
        commentMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setCommentEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        refresh.setEnableLoadmore(false);
        commentMask.setEmptyText(msg);
        commentMask.setEmptyImage(R.drawable.empty_comment);
        commentMask.setStatus(LoadingLayout.Empty);
        commentMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setCommentMessage(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        // Shows a toast and stops load-more without changing the comment mask, so listed comments
        // stay visible.
        refresh.setEnableLoadmore(false);
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        commentMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setLog(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        // setLog only logs under "news_catch" and stops the spinners. The UI state stays as it
        // was.
        Log.i("news_catch", msg);
        commentMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void sendSuccess(String msg) {
        Toasty.success(CatchNewsActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        // Resets the bar, then builds the new comment from the stored fields. It is prepended
        // right away, without refetching from the server.
        editbar.initState();
        List<CatchSmallBean.Comments> list = new ArrayList<>();
        list.add(new CatchSmallBean.Comments(Integer.valueOf(newsId), DateUtils.mTranslateDate(time), MyConfig.nickName, 2, MyConfig.userName, comment, 0, MyConfig.headicon));
        setComment(list, false, true);
    }

    @Override
    public void sendError(String msg) {
        Toasty.error(CatchNewsActivity.this, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * 重写返回按钮，监听用户是否点击了返回键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While editing, Back only leaves edit mode and consumes the event. Otherwise it
                // goes back in the WebView history, or finishes the activity.
                if (editbar.getState() == EditBar.BottomBarState.EDITING) {
                    editbar.initState();
                    return true;
                } else {
                    if (webview != null && webview.canGoBack()) {
                        webview.goBack();
                        return true;
                    } else {
                        finish();
                    }
                }
                break;
        }
        // After the Back branch breaks, the key still reaches the superclass handler.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 百度统计与友盟
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Both statistics services start the page "抓取详情" here, and onPause ends it under the same
        // name.
        StatService.onResume(this);
        StatService.onPageStart(this, "抓取详情");
        MobclickAgent.onPageStart("抓取详情");
        MobclickAgent.onResume(this);
    }

    /**
     * 百度统计与友盟
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "抓取详情");
        MobclickAgent.onPageEnd("抓取详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView's resources go with the activity.
        if (null != webview) {
            webview.removeAllViews();
            webview.destroy();
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links open in an external viewer through ACTION_VIEW. Returning true
            // keeps the embedded WebView on the article, and other schemes use the default
            // handling.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This is the only place loadMask becomes Success, so the article appears only once
            // the WebView has loaded it.
            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~~");
            // Re-measures with unspecified width and height so the WebView inside the ScrollView
            // can take its full content height.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            //重新测量
            webview.measure(w, h);
            super.onPageFinished(view, url);
        }
    }
}
