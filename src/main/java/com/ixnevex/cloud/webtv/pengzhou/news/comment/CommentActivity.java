/*
 * Shows the full comment list for one news item, pages through it, and posts new comments.
 * onCreate reads the news id, section id and title from the intent, builds the list and edit bar,
 * then asks CommentPresenter for the first page. Paging is driven by commentId, which holds the id
 * of the last comment shown. It is reset to "0" on pull-to-refresh and on reload, and advanced by
 * setComment after each page. The view callbacks switch the LoadingLayout mask and stop both
 * refresh gestures. The lifecycle methods report page visits to two analytics services.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.comment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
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
import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router under "comment". The screen reads the intent extras "id", "sectionId"
 * and "title".
 */
@Route("comment")
public class CommentActivity extends BaseActivity implements CommentContract.CommentView {

    private CommentPresenter mPresenter;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.title)
    TextView title;

    private LoadingDialog.Builder builder;
    private RequestOptions options;
    private String newsId, sectionId, mTitle;
    /**
     * Cursor for the next request: "0" asks for the first page, and any other value is the id of
     * the last loaded comment.
     */
    private String commentId = "0";
    /**
     * Backing list of the adapter. It is mutated in place and assigned only once in initView,
     * because the adapter keeps this same reference.
     */
    private List<NormalNewsBean.ArticleComment> mList;
    private CommonAdapter<NormalNewsBean.ArticleComment> commonAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // The light status bar flag exists only from API 23, so older devices keep the default
        // status bar instead of dark icons on white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout. initView and setListener use those views, so they come after.
        ButterKnife.bind(this);
        mPresenter = new CommentPresenter(this);
        newsId = getIntent().getStringExtra("id");
        sectionId = getIntent().getStringExtra("sectionId");
        mTitle = getIntent().getStringExtra("title");
        initView();
        setListener();
        // The first load uses commentId "0". The mask stays in its loading state until a view
        // callback changes it.
        mPresenter.getComment(newsId, commentId);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        title.setText("全部评论");
        mList = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);
        // Touches on the list are blocked while a refresh or load-more runs, which is the window
        // in which setComment may replace mList.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);
        // Every row uses the same options: the default head image shows while loading and when the
        // logo fails to load.
        options = new RequestOptions().centerCrop().placeholder(R.drawable.comment_head_default).error
                (R.drawable.comment_head_default).priority(Priority.HIGH);
        listview.setAdapter(commonAdapter = new CommonAdapter<NormalNewsBean.ArticleComment>(this, R.layout.item_comment,
                mList) {
            @Override
            protected void convert(ViewHolder holder, NormalNewsBean.ArticleComment item, int position) {
                holder.setText(R.id.nickName, item.getCommentuser());
                holder.setText(R.id.content, item.getContent());
                holder.setText(R.id.publish_date, DateUtils.mTranslateDate(item.getAddtime()));
                DIYImageView headIcon = holder.getView(R.id.head_icon);
                // Loading through the application context ties the image request to the
                // application rather than to this activity.
                Glide.with(getApplicationContext()).load(item.getLogo()).apply(options).into(headIcon);
            }
        });
        editbar.hideUtils(true);
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("提交中...");
        builder.setCanceledOnTouchOutside(false);
        // The submitting dialog can be closed with back but not by touching outside. It is shown
        // before sendComment and dismissed only in sendSuccess or sendError.
        builder.setCancelable(true);
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the cursor makes the next request start from the top. Load-more below
                // keeps the cursor, so it continues after the last shown comment.
                commentId = "0";
                mPresenter.getComment(newsId, commentId);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getComment(newsId, commentId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Every view callback sets the button back to the retry text, so it shows the
                // loading text only while this request is pending.
                loadMask.setReloadButtonText("加载中...");
                commentId = "0";
                mPresenter.getComment(newsId, commentId);
            }
        });
        editbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void sendMessage() {
                // Login is checked before content, so a logged-out user is sent to the login
                // screen even when the message is empty.
                if (LoginUtils.isTokenValid(CommentActivity.this)) {
                    String content = editbar.getContent();
                    if (StringUtils.isEmpty(content)) {
                        Toasty.warning(CommentActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT, true).show();
                    } else {
                        builder.show();
                        // Arguments follow the contract order title, sectionId, type, newsId,
                        // nickName, content. The type is always "1", and the nickname comes from
                        // the global MyConfig rather than the edit bar.
                        mPresenter.sendComment(mTitle, sectionId, "1", newsId, MyConfig.nickName, content);
                        hideInput();
                    }
                } else {
                    Toasty.info(CommentActivity.this, "尚未登录或登录已失效，请重新登录！", Toast.LENGTH_SHORT, true).show();
                    RouterManager.router("login_normal", CommentActivity.this);
                }
            }

            @Override
            public void toEdit(EditText editText) {
                editbar.initEditState();
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                // Forces the keyboard visible. The focus listener below keeps it visible while the
                // field has focus and calls hideInput when focus leaves.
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

            // The comment, share and collection actions of the edit bar do nothing on this screen.
            @Override
            public void toComment() {

            }

            @Override
            public void doShare() {

            }

            @Override
            public void collection(ImageView img) {

            }
        });
    }

    @Override
    public void setComment(List<NormalNewsBean.ArticleComment> beanList, boolean isMore) {
        // Both finishes are called because this one callback answers the initial load, a refresh
        // and a load-more, and only one gesture may be active.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // The cursor becomes the id of the last comment received; for example, a page ending with
        // id "57" makes the next load-more ask after "57". An empty list throws on get(-1), and
        // the catch resets the cursor to "0".
        try {
            commentId = beanList.get(beanList.size() - 1).getCommentid();
        } catch (Exception e) {
            Log.e("error_id", String.valueOf(e.getMessage()));
            commentId = "0";
        }
        // When isMore is true the page is appended; when false, the list contents are replaced.
        if (isMore) {
            mList.addAll(beanList);
        } else {
            mList.clear();
            mList.addAll(beanList);
        }
        // The adapter redraws from mList only after this call.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendError(String msg) {
        builder.dismiss();
        Toasty.error(CommentActivity.this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void sendSuccess(String msg) {
        builder.dismiss();
        Toasty.success(CommentActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        // Resets the edit bar after a successful post. The list is not reloaded here, so the new
        // comment appears only after a later refresh or load.
        editbar.initState();
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setEmptyText(msg);
        loadMask.setEmptyImage(R.drawable.empty_comment);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Unlike the set methods, this leaves the mask status unchanged, so comments already on screen
     * stay visible beneath the error toast.
     */
    @Override
    public void showMessage(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Toasty.error(CommentActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Ends both gestures and logs the message without any visible change to the screen.
     */
    @Override
    public void showLog(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Log.e("error_comment", msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back while editing collapses the edit bar and consumes the key. Otherwise the
                // activity finishes and the default handling still runs.
                if (editbar.getState() == EditBar.BottomBarState.EDITING) {
                    editbar.initState();
                    flag = true;
                } else {
                    finish();
                    flag = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Both analytics services pair the page start here with the page end in onPause by name,
        // so both calls use the same title.
        StatService.onPageStart(CommentActivity.this, "全部评论");
        MobclickAgent.onPageStart("全部评论");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "全部评论");
        MobclickAgent.onPageEnd("全部评论");
        MobclickAgent.onPause(this);
    }
}
