/*
 * Lists the comments of one practice activity page by page and lets a logged-in user post a new
 * one. List requests go to CommentPresenter with activityId and a 1-based page number, and the
 * results come back through onCommentsLoaded or onLoadFailed. Sending is a chain of calls. The
 * button click checks login and asks for volunteer info, onUserInfoLoaded builds a local copy of
 * the comment and sends it, and onCommentSuccess puts that copy at the top of the list. The
 * comments list, pageNum and the captured content and userName are the state these callbacks
 * share.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.comment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.RefreshEvent2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

@Route("practice_comment")
public class PracticeActCommentActivity extends BaseActivity implements CommentContract.CommentView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Backing list shared with the adapter: a first-page result replaces it, later pages are
     * appended, and a successfully sent comment is inserted at index 0.
     */
    private ArrayList<PracticeCommentBean> comments;
    /**
     * Next page to request. It is sent as a string, advances only after a successful load, and
     * goes back to 1 on pull-to-refresh or retry; e.g. the first load asks for "1" and leaves 2,
     * then a load-more asks for "2" and leaves 3.
     */
    private int pageNum = 1;
    private CommentPresenter presenter;
    private String activityId;
    @BindView(R.id.comment_content)
    EditText commentContent;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    /**
     * Set when the send button is pressed and read later in onUserInfoLoaded, after the volunteer
     * lookup returns, so they must hold the text and user of that press.
     */
    private String content;
    private String userName;
    private CommonAdapter adapter;
    /**
     * Local copy of the comment being sent; it is shown only once the server reports success, so
     * the list needs no reload after posting.
     */
    private PracticeCommentBean pendingComment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_comment);
        // The light-status-bar flag exists only from API 23, so older devices keep the default bar
        // instead of a white bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        comments = new ArrayList<>();
        presenter = new CommentPresenter(this);
        // Every list request and the send call are keyed by this id from the launching intent.
        activityId = getIntent().getStringExtra("id");

        // Views and listeners are set up before the first request so its callback finds the
        // adapter and load mask ready.
        initViews();
        setListeners();
        //加载数据
        presenter.getCommentList(activityId, "" + pageNum);

    }


    private void initViews() {
        // loading state
        loadMask.setStatus(LoadingLayout.Loading);
        getViewTop(toolbar);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);

        //设置recyclerView
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // 绑定适配器
        adapter = new CommonAdapter<PracticeCommentBean>(this, R.layout.item_comment, comments) {
            @Override
            protected void convert(ViewHolder holder, PracticeCommentBean item, int position) {
                holder.setText(R.id.nickName, item.getNickName());
                holder.setText(R.id.content, item.getContent());
                holder.setText(R.id.publish_date, DateUtils.formatTime(item.getCreateDate()));
                ImageView headIcon = (ImageView) holder.getView(R.id.head_icon);
                Glide.with(PracticeActCommentActivity.this.getApplicationContext())
                                   .load(item.getLogo())
                                   .apply(new com.bumptech.glide.request.RequestOptions()
                                   .error(R.drawable.comment_head_default)
                                   .placeholder(R.drawable.comment_head_default)
                                   .circleCrop())
                                   .into(headIcon);
            }
        };
        recycleView.setAdapter(adapter);
    }

    private void setListeners() {
        // Pull-to-refresh restarts from page 1; the presenter's callback then says whether to
        // replace or append.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //加载初始数据
                pageNum = 1;
                presenter.getCommentList(activityId, "" + pageNum);
            }
        });
        // Load-more reuses pageNum as it stands, because it already points one past the last page
        // loaded.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                //加载更多数据
                presenter.getCommentList(activityId, "" + pageNum);
            }
        });

        // Retry from the error view starts again from page 1, like a refresh.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                pageNum = 1;
                presenter.getCommentList(activityId, "" + pageNum);
            }
        });

        commentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only while the box has text; onViewClicked checks for
                // empty content again before sending.
                if (StringUtils.isNotEmpty(s.toString())) {
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, 4);
    }

    @Override
    public void onCommentSuccess(String msg) {
        // success state
        loadMask.setStatus(LoadingLayout.Success);
        showToast(msg, 4);
        // Clearing the box also disables the send button through the text watcher.
        commentContent.setText("");
        // pendingComment is null if success arrives before onUserInfoLoaded has ever run, and then
        // the list is left as it is.
        if (pendingComment != null) {
            comments.add(0, pendingComment);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentsLoaded(List<PracticeCommentBean> result, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A first-page result replaces the list and a later page is appended.
        if (!isLoadMore) {
            refresh.finishRefresh();
            comments.clear();
        } else {
            refresh.finishLoadmore();
        }
        comments.addAll(result);
        // pageNum advances only here, so after a failed load the same page is requested again.
        pageNum++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the rows already shown and only reports the message, while a
        // failed first load replaces the list with an error view.
        if (isLoadMore) {
            refresh.finishLoadmore();
            showToast(msg, 4);
        } else {
            // error state
            loadMask.setStatus(LoadingLayout.Error);
            refresh.finishRefresh();
            // Lost connectivity is checked first, then the "暂无" marker in msg that signals an
            // empty list; otherwise the server's own message is shown.
            if (!NetworkUtils2.isConnected(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText("暂无任何评论！");
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(PracticeVolunteerBean info) {
        String nickName;
        String headIcon;
        // With no volunteer record, the nickname and head icon saved in the app config are used
        // instead.
        if (info == null) {
            nickName = (String) AppContext.getInstance().getConfigValue("nickName");
            headIcon = (String) AppContext.getInstance().getConfigValue("headicon");
        } else {
            nickName = info.getName();
            headIcon = info.getLogo();
        }
        pendingComment = new PracticeCommentBean(content, userName, DateUtils.getCurrentTime(), nickName, headIcon);

        // The send uses the content and userName captured at click time, not the current text of
        // the box.
        presenter.sendComment(activityId, userName, content);
        hideKeyboard();
    }


    @OnClick(R.id.commit_btn)
    public void onViewClicked() {
        // Only a logged-in user can send; otherwise the login screen opens. This click starts the
        // chain by reading the text and user name, and the volunteer lookup continues it in
        // onUserInfoLoaded.
        LoginChecker.checkLogin(this, new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    content = commentContent.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        showToast("内容不能为空！", 4);
                        return;
                    }
                    userName = (String) AppContext.getInstance().getConfigValue("userName");
                    presenter.getVolunteerInfo(userName);
                } else {
                    LoginNavigator.toLogin(PracticeActCommentActivity.this, 0);
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts RefreshEvent2(0) on the event bus when the screen closes so that subscribers can
        // refresh.
        EventBusHelper.getInstance().post(new RefreshEvent2(0));
    }
}
