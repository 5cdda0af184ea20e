/*
 * Shows one circle's posts in a paged, pull-to-refresh list and lets the user comment on them.
 * Loading goes through TopicDetailPresenter, which reports back through the view callbacks here.
 * lastId carries the id of the last loaded post as the paging cursor, and is reset to "0" for a
 * fresh load. A comment starts when a list item posts a CommentEvent, which stores the target post
 * and positions; sendMessage then submits it, and onCommentSuccess inserts the new comment into
 * the cached post locally. The canComment flag stays false from sending until a success, an error
 * or an abort sets it back.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.circle;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.ItemPictureView;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.ItemVideoView;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.ItemTextView;
import com.ixnevex.cloud.webtv.yunshang.circle.topicdetail.TopicDetailContract;
import com.ixnevex.cloud.webtv.yunshang.circle.topicdetail.TopicDetailPresenter;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.home.HomeViewStyler;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.SingleChoiceDialog.Builder;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.SingleChoiceDialog.OnItemClickListener;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar.ClickInterface;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * 圈子话题详情
 */
@Route("practice_circle")
public class PracticeCircleActivity extends NewBaseActivity implements TopicDetailContract.TopicDetailView {

    /**
     * Bound by the generated binding class and set back to null when it unbinds.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.editbar)
    EditBar editbar;

    /**
     * Inner adapter that reads items directly; it is wrapped by emptyAdapter, which is the adapter
     * attached to the list, so refreshes notify the wrapper.
     */
    private MultiItemTypeAdapter<CircleHomeBean> adapter;
    private EmptyWrapper emptyAdapter;
    private List<CircleHomeBean> items;
    private TopicDetailPresenter presenter;
    /**
     * Post targeted by the comment being written, set by commentMessage and read by sendMessage
     * and onCommentSuccess, so it stays null until a CommentEvent arrives.
     */
    private CircleHomeBean circleHome;
    /**
     * Local time taken when sending and reused for the comment inserted locally after success.
     */
    private String postTime;

    private String circleId;
    /**
     * Paging cursor: the id of the last post received, sent with each load; "0" asks for the first
     * page.
     */
    private String lastId = "0";
    /**
     * Text captured at send time, kept so onCommentSuccess can build the local entry after the
     * server answers.
     */
    private String commentText;
    /**
     * Index in items that is replaced by the updated post after a successful comment.
     */
    private int itemPosition;//评论所在的item位置
    /**
     * -1 means a comment on the post itself; otherwise an index into the post's cached comment
     * list whose author is the reply target.
     */
    private int replyPosition;//回复在第几个position
    /**
     * Guards against double submission: cleared on send, restored by onCommentSuccess,
     * onCommentError, or the abort paths in sendMessage.
     */
    private boolean canComment = true;

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        // A white status bar needs dark icons to stay readable, and fitsSystemWindows keeps the
        // content below the bar.
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_circle;
    }

    @Override
    protected void initView() {
        // The mask shows loading until onListSuccess or one of the error callbacks replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        HomeViewStyler.apply(findViewById(android.R.id.content));
        // Registered here and unregistered in onDestroy; the @Subscribe methods below only receive
        // events while registered.
        EventBusHelper.getInstance().register(this);
        presenter = new TopicDetailPresenter(this);
        // Title and circle id come from the launching intent; circleId is reused for every load
        // and for routing to the new-post screen.
        String circleTitle = getIntent().getStringExtra("title");
        circleId = getIntent().getStringExtra("id");
        title.setText(circleTitle);

        // The edit bar serves only as a comment box here, so its other actions are hidden.
        editbar.setCollectHidden(true);
        editbar.setShareHidden(true);
        editbar.setLoveHidden(true);

        items = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Enabled up front; onListSuccess turns load-more off when a fresh load returns no posts.
        refresh.setEnableLoadmore(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        //item分隔线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycleview_divider));
        recycleView.addItemDecoration(divider);
        // The three delegates share the items list, so changes to items appear only after the
        // wrapper is notified.
        adapter = new MultiItemTypeAdapter<>(this, items);
        adapter.addItemViewDelegate(new ItemVideoView(this));
        adapter.addItemViewDelegate(new ItemPictureView(this));
        adapter.addItemViewDelegate(new ItemTextView(this));
        // The wrapper shows the empty layout while items is empty.
        emptyAdapter = new EmptyWrapper(adapter);
        emptyAdapter.setEmptyView(R.layout.layout_circle_content_emptyview);
        recycleView.setAdapter(emptyAdapter);
        // First page load, with lastId still "0"; the result arrives in onListSuccess or one of
        // the error callbacks.
        presenter.loadList(circleId, lastId);
    }

    @Override
    protected void initData() {

        // Retrying from the error mask restarts from the first page.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                presenter.loadList(circleId, lastId);
            }
        });

        // Pull-to-refresh resets the cursor so that the next result replaces the list.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                lastId = "0";
                presenter.loadList(circleId, lastId);
            }
        });
        // Load-more keeps lastId, so the next page follows the last post already shown.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                presenter.loadList(circleId, lastId);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the post detail, passing the post id as a string.
                Router.build("circle_detail")
                        .with("id", items.get(position).getId() + "")
                        .go(PracticeCircleActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        editbar.setClickInterface(new ClickInterface() {

            @Override
            public void sendMessage() {
                // Ignored while a previous send is still pending.
                if (canComment) {
                    canComment = false;
                    LoginChecker.check(PracticeCircleActivity.this, new LoginChecker.LoginCallback() {

                        @Override
                        public void onLogin(boolean isLogin) {
                            if (isLogin) {
                                commentText = editbar.getContent();
                                if (StringUtils.isNotEmpty(commentText)) {
                                    // With -1 the reply target is empty and this is a top-level
                                    // comment; otherwise it is the username of the chosen cached
                                    // comment's author, for example replyPosition 1 replies to the
                                    // second entry of the post's comment list.
                                    String replyto = replyPosition == -1 ? "" : circleHome.getPostList().get(replyPosition).getUser().getUsername();
                                    // Taken before sending so the locally inserted comment shows
                                    // the send time.
                                    postTime = DateUtils.getCurrentTime();
                                    presenter.sendComment(circleHome.getId() + "", commentText, replyto);
                                    editbar.hideInput();
                                } else {
                                    // Empty text aborts the send and re-enables sending.
                                    es.dmoral.toasty.Toasty.normal(PracticeCircleActivity.this, "评论不能为空！").show();
                                    canComment = true;
                                }
                            } else {
                                es.dmoral.toasty.Toasty.normal(PracticeCircleActivity.this, "尚未登录或登录已失效！").show();
                                // When not logged in, the send is abandoned and the user is taken
                                // to login.
                                LoginNavigator.toLogin(PracticeCircleActivity.this, 0);
                                canComment = true;
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // A failed login check re-enables sending.
                            canComment = true;
                        }
                    });
                }
            }
        });
        // Dragging the list closes an open comment box.
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (editbar.getVisibility() == View.VISIBLE) {
                        editbar.hideInput();
                        editbar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onListSuccess(List<CircleHomeBean> list, boolean isLoadMore) {
        // Any result clears the loading mask and restores the retry label that onReload changed.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // The last post's id becomes the cursor: a page ending with id 812 makes the next
        // load-more continue after 812, and an empty page leaves it unchanged.
        if (list != null && list.size() > 0) {
            lastId = "" + list.get(list.size() - 1).getId();
        }
        // Load-more appends to items; a fresh load replaces them and switches load-more off when
        // the page came back empty.
        if (isLoadMore) {
            refresh.finishLoadmore();
            items.addAll(list);
        } else {
            if (list != null && list.size() > 0) {
                refresh.setEnableLoadmore(true);
            } else {
                refresh.setEnableLoadmore(false);
            }
            refresh.finishRefresh();
            items.clear();
            items.addAll(list);
        }
        // Notifies the wrapper, because it is the adapter attached to the list.
        emptyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNetError(String e) {
        // Error callbacks stop both the refresh and load-more spinners, since the failed load
        // could be either one.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(e);
    }

    @Override
    public void showEmpty(String e) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(e);
    }

    @Override
    public void showError(String e) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(e);
    }

    @Override
    public void onPraiseSuccess(String data) {
        refresh.finishLoadmore();
        Log.i("info", data);
    }

    @Override
    public void onPraiseError(String err) {
        refresh.finishLoadmore();
        es.dmoral.toasty.Toasty.normal(this, err).show();
    }

    @Override
    public void onTagListError(String data) {
        // A tag-list failure, which can follow a login event, replaces the page with the error
        // mask.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(data);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onCommentError(String err) {
        es.dmoral.toasty.Toasty.normal(this, err).show();
        canComment = true;
    }

    @Override
    public void onCommentSuccess(int commentId, String showMessage, int messageType) {
        // Builds the local copy of the comment from the stored profile values so the list updates
        // without reloading.
        es.dmoral.toasty.Toasty.normal(this, showMessage).show();

        String userName = (String) AppContext.getInstance().getConfigValue("nickName");
        String userId = (String) AppContext.getInstance().getConfigValue("userName");
        String headUrl = (String) AppContext.getInstance().getConfigValue("headicon");
        CircleHomeBean.PostList bean;
        // messageType 0 builds a comment on the post (type 1, addressed to the post author); any
        // other value builds a reply (type 2) to the author of the comment at replyPosition.
        if (messageType == 0) {
            bean = new CircleHomeBean.PostList(postTime, commentId, 1, commentText, new CircleHomeBean.User(userName, headUrl, userId, false), circleHome.getUser());
        } else {
            bean = new CircleHomeBean.PostList(postTime, commentId, 2, commentText, new CircleHomeBean.User(userName, headUrl, userId, false),
                    circleHome.getPostList().get(replyPosition).getUser());
        }
        // With four or more cached comments, the new one goes first and the entry at index 3 is
        // dropped, so 4 entries stay at 4; a null list is created holding only the new comment,
        // and a shorter list gains it at the front.
        if (circleHome.getPostList() != null && circleHome.getPostList().size() >= 4) {
            circleHome.getPostList().add(0, bean);
            circleHome.getPostList().remove(3);
        } else if (circleHome.getPostList() == null) {
            List<CircleHomeBean.PostList> postLists = new ArrayList<>();
            postLists.add(bean);
            circleHome.setPostList(postLists);
        } else {
            circleHome.getPostList().add(0, bean);
        }
        // The count is raised separately because the cached list is capped.
        circleHome.setPostCount(circleHome.getPostCount() + 1);
        // itemPosition from the CommentEvent locates the post in items.
        items.set(itemPosition, circleHome);
        emptyAdapter.notifyDataSetChanged();
        editbar.hideInput();
        editbar.setVisibility(View.GONE);
        // Sending is re-enabled only after the local update is done.
        canComment = true;
        // The coin reward is requested only when the app config flag equals "1".
        if (((String) ((AppContext) getApplication()).getConfig().get("integralSwitch")).equals("1")) {
            requestIntegral();
        }
    }

    private void requestIntegral() {
        // URL and key come from CryptoUtils; the JSON body is encrypted with codeKey, and
        // JsonResponseCallback decodes the reply with the same key.
        Map<String, String> config = CryptoUtils.getRequestConfig("http://coin-service.example/api");
        JSONObject jsonObject = new JSONObject();
        String userId = (String) AppContext.getInstance().getConfigValue("userName");
        // A JSONException is only printed, and the request still goes out with whatever fields
        // were set.
        try {
            jsonObject.put("siteId", 164);
            jsonObject.put("version", MyConfig.version);
            jsonObject.put("name", "gainCoin");
            jsonObject.put("username", userId);
            jsonObject.put("type", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postByte()
                .url(config.get("url"))
                .content(CryptoUtils.encrypt(config.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonResponseCallback(new JsonParser(), config.get("codeKey")) {

                    @Override
                    public void onResponse(Object response, int id) {
                        // The cast expects the parser to yield a JsonCoin for this request.
                        handleCoinResponse((JsonCoin) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the comment itself has already succeeded.
                        Log.i("coin_error", e.toString());
                    }

                    void handleCoinResponse(JsonCoin response, int id) {
                        // Code 200 shows the coins earned; any other code is only logged as its
                        // message.
                        if (response.getCode() == 200) {
                            es.dmoral.toasty.Toasty.normal(PracticeCircleActivity.this, "成功评论，获得" + response.getData().getCoin() + "金币！").show();
                        } else {
                            Log.i("coin_error", LoginChecker.getCodeMessage(response.getCode()));
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent message) {
        if (message != null) {
            circleHome = message.getBean();
            itemPosition = message.getPostion();
            replyPosition = message.getuPos();
            editbar.setVisibility(View.VISIBLE);
            editbar.showInput(this);
            // A negative replyPosition gives a plain comment hint; otherwise the hint names the
            // author of the comment being replied to.
            if (replyPosition < 0) {
                editbar.setHint("评论");
            } else {
                editbar.setHint("回复:" + circleHome.getPostList().get(replyPosition).getUser().getNickName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent message) {
        if (message != null) {
            int circleId = message.getTopicId();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == circleId) {
                    if (message.getType() == 1) {
                        items.get(i).setLove(true);
                        items.get(i).setLoveCount(items.get(i).getLoveCount() + 1);
                    } else {
                        items.get(i).setLove(false);
                        items.get(i).setLoveCount(items.get(i).getLoveCount() - 1);
                    }
                }
            }
            emptyAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            presenter.loadTagList(circleId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh message) {
        if (message != null && items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == message.getTopicId()) {
                    items.remove(i);
                    emptyAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onTagListSuccess(CircleHomeBean.TagList bean) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "圈子话题");
        MobclickAgent.onPageStart("圈子话题");
        MobclickAgent.onResume(this);
        GSYVideoManager.onResume();
        AnalyticsManager.EventTracker.getInstance().onPageStart(this, "circleTopic");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "圈子话题");
        MobclickAgent.onPageEnd("圈子话题");
        MobclickAgent.onPause(this);
        GSYVideoManager.onPause();
        AnalyticsManager.EventTracker.getInstance().onPageEnd(this, "circleTopic");
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in initView so events stop reaching a destroyed
        // activity; all videos are then released.
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        GSYVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.back_btn, R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.add_btn:
                // Asks for the post type before routing to the new-post screen: picture-text maps
                // to type 5 and video to type 6, both sent with this circle's id.
                new Builder(this)
                        .setTitle("类型", R.color.global_gray_lv2)
                        .addList(new String[]{"图文", "视频"})
                        .setItemColor(R.color.global_base)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void OnItemClick(String name, int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", circleId);
                                switch (position) {
                                    case 0:
                                        bundle.putInt("type", 5);
                                        break;
                                    case 1:
                                        bundle.putInt("type", 6);
                                        break;
                                }
                                LoginNavigator.route("circle_add", bundle, -1, PracticeCircleActivity.this);
                            }
                        }).show();
                break;
        }
    }
}
