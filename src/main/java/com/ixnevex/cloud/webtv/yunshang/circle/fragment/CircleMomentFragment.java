/*
 * Shows a paged feed of circle posts, lets the user comment on them through one shared EditBar,
 * and keeps the list in step with event-bus messages. onActivityCreated builds the presenter,
 * registers with the bus, sets up views and listeners, and then tries lazyLoad; the first load
 * runs only once the page is visible and its views exist. The presenter answers through
 * showCircleList or one of the error methods. A CommentEvent records the target post and reply
 * index, onSend checks the login and sends the comment, and onCommentSuccess adds the new comment
 * to that post's preview. Praise, delete, login, back-to-top and local-add events change dataList
 * and then redraw the adapter.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.h;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.pengzhou.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.adapter.CircleImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.circle.adapter.CircleItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.circle.adapter.CircleVideoItemDelegate;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusManager;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.BackToTopEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.CircleLocalAddEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.CommentEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.DeleteEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.PraiseEvent;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleMomentFragment extends BaseFragment implements BaseActivity.BaseActivityCallback, CircleMomentContract.CircleMomentView {
    private View rootView;
    private CircleMomentPresenter presenter;
    /**
     * The adapter wraps the same list object as dataList, so editing dataList and then calling
     * notifyDataSetChanged updates the screen.
     */
    private MultiItemTypeAdapter adapter;
    /**
     * Created in initView; it stays null until onActivityCreated has run.
     */
    private List<CircleHomeBean> dataList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Paging cursor: "0" asks for the first page, and after each load it holds the id of the last
     * post received.
     */
    private String lastId = "0";
    /**
     * Set only through newInstance or setHomeFragment; the pull-to-refresh listener calls it.
     */
    private CircleHomeFragment homeFragment;
    /**
     * Guards the send flow: it is set false when a send starts and set true again on every path
     * that ends it.
     */
    private boolean canComment = true;
    /**
     * Kept from send time so onCommentSuccess can build the local comment after editbar has been
     * cleared.
     */
    private String commentContent;
    private LoadingDialog.Builder progressDialog;
    /**
     * circleBean, postPosition and replyPosition are all set together by commentMessage. They
     * describe the post being commented on, its index in dataList, and the comment being replied
     * to.
     */
    private CircleHomeBean circleBean;
    private int postPosition;
    /**
     * Negative for a top-level comment on the post; otherwise it is an index into circleBean's
     * post list.
     */
    private int replyPosition;
    /**
     * Captured when the comment is sent and used as the date of the comment added locally on
     * success.
     */
    private String postDate;
    /**
     * Mirrors the last visibility hint and gates the keyboard focus callbacks.
     */
    private boolean userVisible = false;
    /**
     * Set once by requestData, so lazyLoad never fires twice; the other reload paths call the
     * presenter directly and ignore it.
     */
    private boolean dataRequested;
    private boolean viewCreated;

    public void setHomeFragment(CircleHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Notified only when the user taps retry on the load mask.
     */
    private CircleMomentFragment.ReloadListener reloadListener;

    public void setReloadListener(CircleMomentFragment.ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After inflating, ButterKnife fills the @BindView fields. viewCreated then tells lazyLoad
        // that those views are usable.
        rootView = inflater.inflate(R.layout.fragment_circle_moment, null);
        ButterKnife.bind(this, rootView);
        viewCreated = true;
        return rootView;
    }

    public static CircleMomentFragment newInstance(CircleHomeFragment cHomeFragment) {
        CircleMomentFragment fragment = new CircleMomentFragment();
        fragment.setHomeFragment(cHomeFragment);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: the presenter must exist before lazyLoad can request data. initView
        // must also run before initListeners, because the listeners attach to the adapter that
        // initView creates.
        presenter = new CircleMomentPresenter(this);
        EventBusManager.getInstance().register(this);
        initView();
        initListeners();
        // This covers the case where setUserVisibleHint(true) arrived before the view existed and
        // was therefore skipped.
        lazyLoad();
    }

    public void lazyLoad() {
        // Example: the hint turns true before onCreateView, so nothing loads; onActivityCreated
        // then calls this again with viewCreated true and the request goes out once.
        if (getUserVisibleHint() && viewCreated && !dataRequested) {
            requestData();
        }
    }

    private void requestData() {
        // It is set before the call, so repeated visibility changes cannot start a second initial
        // load.
        dataRequested = true;
        String userName = (String) AppContext.getInstance().getConfigValue("userName");
        presenter.loadCircleList(userName, lastId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            // Leaving the page stops all playing videos.
            GSYVideoPlayer.releaseAllVideos();
        }
        // The null check is needed because the hint can arrive before ButterKnife has bound
        // editbar; a half-typed comment is discarded when visibility changes.
        if (editbar != null && editbar.getVisibility() == View.VISIBLE) {
            editbar.clearText();
            editbar.setVisibility(View.GONE);
        }
    }

    private void initView() {
        loadMask.setStatus(4);
        // The dialog cannot be cancelled, so it stays up until the comment result dismisses it.
        progressDialog = new LoadingDialog.Builder(getActivity());
        progressDialog.setMessage("提交中...");
        progressDialog.setCancelable(false);
        progressDialog.setShowMessage(true);
        dataList = new ArrayList<>();
        editbar.setActivity(getActivity());
        // Only the comment input of the shared edit bar is used here, so its share, collect and
        // comment buttons are hidden.
        editbar.setShareHidden(true);
        editbar.setCollectHidden(true);
        editbar.setCommentHidden(true);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.b(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider));
        recyclerView.addItemDecoration(decoration);

        // The adapter picks one of the three delegates for each post, one each for text, image and
        // video items.
        adapter = new MultiItemTypeAdapter<>(getContext(), dataList);
        adapter.addItemViewDelegate(new CircleItemDelegate(getActivity(), true));
        adapter.addItemViewDelegate(new CircleImageItemDelegate(getActivity(), true));
        adapter.addItemViewDelegate(new CircleVideoItemDelegate(getActivity(), true));
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        ((HomeActivity) getActivity()).addActivityCallback((BaseActivity.BaseActivityCallback) this);

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.d("加载中...");
                // Retry starts again from the first page.
                lastId = "0";
                String userName = (String) AppContext.getInstance().getConfigValue("userName");
                presenter.loadCircleList(userName, lastId);
                reloadListener.reload();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down refreshes the home fragment as well, then reloads the first page of
                // posts.
                homeFragment.refreshData();
                lastId = "0";
                String userName = (String) AppContext.getInstance().getConfigValue("userName");
                presenter.loadCircleList(userName, lastId);
            }
        });

        refresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(RefreshLayout refreshlayout) {
                // Loading more continues from lastId, so the request returns the posts after the
                // last one already shown.
                String userName = (String) AppContext.getInstance().getConfigValue("userName");
                presenter.loadCircleList(userName, lastId);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Posts marked isLocal were added on this device and do not open the detail
                // screen.
                if (!dataList.get(position).isLocal) {
                    Router.build("circle_detail").with("id", "" + dataList.get(position).getId()).go(getContext());
                    EventTracker.getInstance().trackEvent("flowScene", "home", "circleDetail");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onEditStart() {
                //收到进入评论模式事件,隐藏掉TabBar
                ((HomeActivity) getActivity()).hideTabBar();
            }

            @Override
            public void onSend() {
                if (canComment) {
                    // It is cleared before the asynchronous login check, so a second tap is
                    // ignored until that check reports back.
                    canComment = false;
                    LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (success) {
                                commentContent = editbar.getContent();
                                if (StringUtils.isNotEmpty(commentContent)) {
                                    String postUserName;
                                    // A top-level comment sends an empty user name; a reply sends
                                    // the user name of the comment at replyPosition.
                                    if (replyPosition == -1) {
                                        postUserName = "";
                                    } else {
                                        postUserName = circleBean.getPostList().get(replyPosition).getUser().getUsername();
                                    }
                                    progressDialog.show();
                                    // The time is recorded now because the success callback builds
                                    // the local comment with it.
                                    postDate = DateUtils.getCurrentTime();
                                    presenter.sendComment(circleBean.getId() + "", commentContent, postUserName);
                                    // The input is cleared at once, but commentContent keeps the
                                    // text for onCommentSuccess.
                                    editbar.clearText();
                                } else {
                                    Toasty.a(getContext(), "评论不能为空！").show();
                                    // Empty input and a failed login both make sending possible
                                    // again straight away.
                                    canComment = true;
                                }
                            } else {
                                Toasty.a(getContext(), "尚未登录或登录已失效！").show();
                                LoginNavigator.toLogin(getContext(), 0);
                                canComment = true;
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // An error in the login check also makes sending possible again.
                            canComment = true;
                        }
                    });
                }
            }
        });

        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 开始拖动列表时收起评论栏
                if (newState == 1 && editbar.getVisibility() == View.VISIBLE) {
                    editbar.clearText();
                    editbar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showCircleList(List<CircleHomeBean> list, boolean isPullUpRefresh) {
        loadMask.d("点击重试~~");

        refresh.h();
        refresh.g();
        loadMask.setStatus(0);
        // The list must hold at least one post here, because its last element sets the next paging
        // cursor.
        lastId = list.get(list.size() - 1).getId() + "";
        // Loading more appends to the list. A refresh clears it and rebuilds it from the new first
        // page.
        if (isPullUpRefresh) {
            //上拉加载更多，且加载成功
            dataList.addAll(list);
        } else {
            dataList.clear();
            //下拉刷新，且加载成功。将自己刚刚发的帖子显示在顶部不被更新掉
            if (h.c("circle_local")) {
                List<CircleHomeBean> localList = (List<CircleHomeBean>) h.a("circle_local");
                // Each local post whose id is missing from the server page is inserted at index 0.
                // Example: local [A, B] and server [C] give [A, C] and then [B, A, C]; with server
                // [C, A], A is skipped and the result is [B, C, A].
                for (int i = 0; i < localList.size(); i++) {
                    boolean isDelete = false;
                    for (int j = 0; j < list.size(); j++) {
                        //服务端列表中已有该帖子，则不再添加
                        if (localList.get(i).getId() == list.get(j).getId()) {
                            isDelete = true;
                        }
                    }
                    if (!isDelete) {
                        list.add(0, localList.get(i));
                    }
                }
                dataList.addAll(list);
            } else {
                dataList.addAll(list);
            }
        }
        //刷新 adapter
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingError(String error) {
        loadMask.d("点击重试~~");
        refresh.g();
        refresh.h();
        loadMask.c(error);
        loadMask.setStatus(3);
    }

    @Override
    public void showNetworkError(String msg) {
        loadMask.d("点击重试~~");
        refresh.g();
        refresh.h();
        loadMask.b(msg);
        loadMask.setStatus(2);
        loadMask.b(R.drawable.error_content);
    }

    @Override
    public void showEmpty(String msg) {
        loadMask.d("点击重试~~");
        refresh.g();
        refresh.h();
        loadMask.b(msg);
        loadMask.setStatus(2);
        loadMask.b(R.drawable.empty_content);
    }

    @Override
    public void showInfo(String msg) {
        loadMask.d("点击重试~~");
        refresh.g();
        refresh.h();
        Log.i("info", msg);
    }

    @Override
    public void showToast(String msg) {
        loadMask.d("点击重试~~");
        refresh.g();
        refresh.h();
        Toasty.a(getContext(), msg).show();
    }

    @Override
    public void onCommentSuccess(int id, String msg, int type) {
        Toasty.a(getContext(), msg).show();
        progressDialog.dismiss();
        String nickName = (String) AppContext.getInstance().getConfigValue("nickName");
        String userName = (String) AppContext.getInstance().getConfigValue("userName");
        String headicon = (String) AppContext.getInstance().getConfigValue("headicon");
        CircleHomeBean.PostList post;
        if (type == 0) {
            //评论是一级
            post = new CircleHomeBean.PostList(postDate, id, 1, commentContent, new CircleHomeBean.User(nickName, headicon, userName, false), circleBean.getUser());
        } else {
            //评论为二级
            post = new CircleHomeBean.PostList(postDate, id, 2, commentContent, new CircleHomeBean.User(nickName, headicon, userName, false), circleBean.getPostList().get(replyPosition).getUser());
        }
        // The card keeps at most three preview comments: the newest goes first and, once the list
        // had three or more, the entry at index 3 is dropped. Example: with 3 entries, adding makes
        // 4 and removing index 3 leaves 3.
        if (circleBean.getPostList() == null || circleBean.getPostList().size() < 3) {
            // A post with no comments yet gets a new list holding only this comment.
            if (circleBean.getPostList() == null) {
                List<CircleHomeBean.PostList> lists = new ArrayList<>();
                lists.add(post);
                circleBean.setPostList(lists);
            } else {
                circleBean.getPostList().add(0, post);
            }
        } else {
            circleBean.getPostList().add(0, post);
            circleBean.getPostList().remove(3);
        }
        // The total comment count always goes up by one, even when the preview drops an entry.
        circleBean.setPostCount(circleBean.getPostCount() + 1);
        // The updated post is written back at the index recorded when the CommentEvent arrived.
        dataList.set(postPosition, circleBean);
        adapter.notifyDataSetChanged();
        editbar.clearText();
        editbar.setVisibility(View.GONE);
        canComment = true;
        // When the config value integralSwitch is "1", a coin reward is requested after each
        // successful comment.
        if (((String) ((AppContext) getActivity().getApplication()).getConfig().get("integralSwitch")).equals("1")) {
            //开启了金币正反馈
            requestCoinReward();
        }
    }

    @Override
    public void onCommentFailed(String msg) {
        progressDialog.dismiss();
        Toasty.a(getContext(), msg).show();
        canComment = true;
    }

    /**
     * 金币正反馈,评论成功后回调接口
     */
    private void requestCoinReward() {
        // CryptoUtils supplies the request URL and a codeKey. The JSON body is encrypted with that
        // key and posted as bytes, and the same key is passed to the response callback.
        Map map = CryptoUtils.getRequestParams("http://coin.service.example/api");
        //明文body
        JSONObject contentObj = new JSONObject();
        String userName = (String) AppContext.getInstance().getConfigValue("userName");
        try {
            contentObj.put("siteId", 164);
            contentObj.put("version", MyConfig.version);
            contentObj.put("name", "gainCoin");
            contentObj.put("username", userName);
            contentObj.put("type", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postByte()
                .url((String) map.get("url"))
                .content(CryptoUtils.encrypt((String) map.get("codeKey"), contentObj.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonResponseCallback<JsonCoin>(new JsonParser(), (String) map.get("codeKey")) {
                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        showCoinResult(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("coin_error", e.toString());
                    }

                    public void showCoinResult(JsonCoin jsonObject, int id) {
                        // Only code 200 shows the coins gained; any other code is logged through
                        // LoginChecker's message for that code.
                        if (jsonObject.getCode() == 200) {
                            Toasty.a(getContext(), "成功评论，获得" + jsonObject.getData().getCoin() + "金币！").show();
                        } else {
                            //记录失败原因
                            Log.i("coin_error", LoginChecker.getErrorMessage(jsonObject.getCode()));
                        }
                    }
                });
    }

    //消息总线
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(CommentEvent message) {
        // The method shows the comment bar and records the target post, its index and the reply
        // position. A negative replyPosition gives a plain comment hint; otherwise the hint names
        // the user being replied to.
        if (message != null) {
            //收到进入评论模式事件,隐藏掉TabBar
            ((HomeActivity) getActivity()).hideTabBar();
            editbar.setVisibility(View.VISIBLE);
            editbar.enterEditMode(getActivity());
            circleBean = message.getCircleBean();
            postPosition = message.getPosition();
            replyPosition = message.getReplyPosition();
            if (replyPosition < 0) {
                editbar.setEditHint("评论");
            } else {
                editbar.setEditHint("回复:" + circleBean.getPostList().get(replyPosition).getUser().getNickName());
            }
        }
    }

    //点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(PraiseEvent praise) {
        if (praise != null) {
            // Every post with the matching id is updated. Status 1 marks it liked and adds one,
            // for example 5 to 6; any other status unmarks it and subtracts one.
            int postId = praise.getPostId();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == postId) {
                    if (praise.getStatus() == 1) {
                        //点赞成功
                        dataList.get(i).setLove(true);
                        dataList.get(i).setLoveCount(dataList.get(i).getLoveCount() + 1);
                    } else {
                        //取消点赞
                        dataList.get(i).setLove(false);
                        dataList.get(i).setLoveCount(dataList.get(i).getLoveCount() - 1);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    //重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent loginEvent) {
        if (loginEvent != null) {
            // After a login event, the list reloads from the first page with the current user
            // name.
            lastId = "0";
            String userName = (String) AppContext.getInstance().getConfigValue("userName");
            presenter.loadCircleList(userName, lastId);
        }
    }

    //滚动到顶部
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToTop(BackToTopEvent message) {
        // Only type 1 scrolls this list back to its first item.
        if (message != null && message.getType() == 1) {
            recyclerView.a(0);
        }
    }

    //刷新 刪除事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DeleteEvent message) {
        if (message != null && dataList != null) {
            // Every post whose id matches the deleted id is removed, and the adapter is redrawn
            // after each removal.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == message.getId()) {
                    dataList.remove(i);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleLocalAdd(CircleLocalAddEvent message) {
        if (message != null) {
            // A newly published local post goes to the top of the list at once; showCircleList
            // keeps such posts on refresh until the server list contains them.
            dataList.add(0, message.getCircleBean());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the bus registration made in onActivityCreated and the activity callback
        // added in initListeners.
        EventBusManager.getInstance().unregister(this);
        ((HomeActivity) getActivity()).removeActivityCallback(this);
    }

    @Override
    public void onShowKeyboard() {
        // Both keyboard callbacks act only while this page is visible, so a hidden page does not
        // take or drop focus in its edit bar.
        if (userVisible) {
            editbar.getEditText().requestFocus();
        }
    }

    @Override
    public void onHideKeyboard() {
        if (userVisible) {
            editbar.getEditText().clearFocus();
        }
    }

    /**
     * The fragment calls this after a retry from the load mask has started a reload.
     */
    public interface ReloadListener {
        void reload();
    }
}
