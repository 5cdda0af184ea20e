/*
 * Shows a feed of friends' moments, with a row of recommended users above a list of text, image
 * and video posts, pull-to-refresh, paging and an inline comment bar. Loading goes through the
 * presenter: the fragment asks for users, and when they arrive onUsersLoaded asks for moments from
 * pageCursor, while the presenter's result and error callbacks fill the shared users and moments
 * lists and set the loading mask. Each user-started load first runs LoginChecker and shows a
 * not-logged-in empty state when that fails. EventBus messages for login changes, likes, comment
 * targets, deletions and back-to-top edit the feed in place. The subscription is made in
 * onActivityCreated and dropped in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity.BaseActivityCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.circle.adapter.CircleImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.circle.adapter.CircleTextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.circle.adapter.CircleVideoItemDelegate;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.event.event.BackToTopEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.event.event.CommentEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.event.event.PraiseEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.event.event.RefreshEvent;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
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

/**
 * 圈子-好友动态
 */

public class FriendMomentFragment extends BaseFragment implements BaseActivityCallback, FriendMomentContract.FriendMomentView {
    
    /**
     * Empty-state text for the logged-out case, used by the first load, refresh, load-more, retry
     * and the logout event alike.
     */
    private static final String NoLogin = "尚未登录，快去登录吧！";
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Comment input, made visible only by commentMessage; it is hidden again and its draft dropped
     * after a successful send, when the list starts being dragged, or on any change of the
     * fragment's visibility hint.
     */
    @BindView(R.id.editbar)
    EditBar editbar;
    /**
     * 推荐列表
     */
    private RecyclerView headView;
    /**
     * View树
     */
    private View rootView;
    /**
     * Presenter
     */
    private FriendMomentPresenter presenter;
    /**
     * Adapter
     */
    private HeaderAndFooterWrapper headerWrapper;
    /**
     * Renders the moments list through three item delegates; it reads the same list instance
     * created in initViews, so moments must be changed in place and never reassigned.
     */
    private MultiItemTypeAdapter multiItemAdapter;
    /**
     * Renders the recommended-user row from the users list, which is likewise shared and replaced
     * only through clear and addAll.
     */
    private CommonAdapter friendAdapter;
    /**
     * 实体类
     */
    private List<CircleHomeBean.User> users;
    /**
     * Feed data, mutated by onMomentsLoaded, onCommentSuccess, praiseMessage and refresh; click
     * handling indexes into it directly.
     */
    private List<CircleHomeBean> moments;
    /**
     * 当前评论对象
     */
    private CircleHomeBean selectedMoment;
    /**
     * Index in moments of the moment being commented on, set by commentMessage and written back to
     * by onCommentSuccess.
     */
    private int selectedPosition;
    /**
     * Index into the selected moment's post list of the comment being replied to; a negative value
     * means a top-level comment on the moment itself.
     */
    private int selectedPostPosition;
    /**
     * 评论方面所需数据
     */
    private String pendingId;
    /**
     * Holds the sent text because the edit bar is cleared right after posting, and
     * onCommentSuccess needs the text to build the local entry.
     */
    private String commentContent;
    /**
     * Shown when a comment is sent and dismissed in both onCommentSuccess and onCommentFailed.
     */
    private LoadingDialog.Builder loadingDialog;
    /**
     * 首次加载是否已开始
     */
    private boolean isDataLoaded;
    /**
     * 视图是否已创建
     */
    private boolean isViewCreated;
    /**
     * 评论加锁
     */
    private boolean commentEnabled = true;
    /**
     * 判断Fragment是否可见
     */
    private boolean isVisibled = false;
    /**
     * 页码游标
     */
    private String pageCursor = "0";
    
    public static FriendMomentFragment newInstance() {
        return new FriendMomentFragment();
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_friend_moment, null);
        ButterKnife.bind(this, rootView);
        // Lets loadMomentsAndUsers tell whether the bound views exist, since setUserVisibleHint
        // can call it before onCreateView runs.
        isViewCreated = true;
        return rootView;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter, listeners and views must all exist before loadMomentsAndUsers runs,
        // because the login callbacks use presenter, loadMask, refresh and multiItemAdapter.
        presenter = new FriendMomentPresenter(this);
        EventBusHelper.getInstance().register(this);
        initViews();
        initListeners();
        loadMomentsAndUsers();
    }

    /**
     * Fragment可见且视图已创建时，首次加载数据
     */
    public void loadMomentsAndUsers() {
        // All three checks are needed: visibility may be reported before the view exists, and
        // isDataLoaded keeps this a one-time load; later loads come from refresh, retry and the
        // login event.
        if (getUserVisibleHint() && isViewCreated && !isDataLoaded) {
            checkLoginAndLoad();
        }
    }

    /**
     * 校验登录状态，已登录则加载推荐好友列表
     */
    private void checkLoginAndLoad() {
        // Set before the asynchronous login check, so a second visibility change while the check
        // is pending does not start another load.
        isDataLoaded = true;
        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean isLogin) {
                if (isLogin) {
                    presenter.loadUsers();
                } else {
                    loadMask.setStatus(1);
                    loadMask.a(R.drawable.circle_friend_empty);
                    loadMask.a(NoLogin);
                    refresh.g();
                    // The bare moment adapter replaces the header wrapper, so the recommended-user
                    // row is not shown while logged out; onUsersLoaded puts the wrapper back.
                    recyclerView.setAdapter(multiItemAdapter);
                }
            }

            // A failed check shows the error message in the same empty state but leaves the
            // current adapter attached.
            @Override
            public void onError(String msg) {
                loadMask.setStatus(1);
                loadMask.a(R.drawable.circle_friend_empty);
                loadMask.a(msg);
                refresh.g();
            }
        });
    }
    
    /**
     * When shown, this tries the first load; when hidden, it stops every GSY video player. The
     * null check on editbar covers calls made before ButterKnife has bound the views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisibled = isVisibleToUser;
        if (isVisibleToUser) {
            loadMomentsAndUsers();
        } else {
            GSYVideoPlayer.releaseAllVideos();
        }
        if (editbar != null && editbar.getVisibility() == View.VISIBLE) {
            editbar.clearText();
            editbar.setVisibility(View.GONE);
        }
    }
    
    /**
     * 初始化参数
     */
    @SuppressWarnings("unchecked")
    private void initViews() {
        loadMask.setStatus(4);
        // Not cancelable, so the user cannot dismiss it while a comment is being submitted.
        loadingDialog = new LoadingDialog.Builder(getActivity());
        loadingDialog.setMessage("提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);
        users = new ArrayList<>();
        moments = new ArrayList<>();
        // The bar is used only to type comments here, so its share, comment and collect buttons
        // are hidden.
        editbar.setShareHidden(true);
        editbar.setCommentHidden(true);
        editbar.setCollectHidden(true);
        refresh.b(true);
        refresh.a((g) new MaterialHeader(getContext()));
        refresh.a((f) new ClassicsFooter(getContext()));
        headView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.friend_moment_headview, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.b(LinearLayoutManager.HORIZONTAL);
        headView.setLayoutManager(layoutManager);
        // The header adapter binds one recommended user per row: avatar, nickname and a follow
        // toggle.
        headView.setAdapter(friendAdapter = new CommonAdapter<CircleHomeBean.User>(getContext(), R.layout.item_circle_rec_friend, users) {
            @Override
            protected void a(ViewHolder holder, CircleHomeBean.User bean, final int position) {
                final ImageView headView = holder.c(R.id.head_icon);
                final TextView nickName = holder.c(R.id.nickName);
                final ImageView followBtn = holder.c(R.id.follow_btn);
                
                // Glide is given the application context, so the image request follows the
                // application's lifecycle rather than this fragment's.
                Glide.with(getActivity().getApplicationContext()).load(bean.getLogo()).apply(new RequestOptions().f(R.drawable.comment_head_default).h(R.drawable.comment_head_default).s()).into(headView);
                nickName.setText(bean.getNickName());
                // The icon mirrors bean.isFollow at bind time; onFollowSuccess and
                // onUnfollowSuccess update both icon and bean, so a later rebind shows the same
                // state.
                if (bean.isFollow()) {
                    followBtn.setImageResource(R.drawable.circle_home_follow_on);
                } else {
                    followBtn.setImageResource(R.drawable.circle_home_follow_off);
                }
                
                // Re-enabled on every bind because holders are recycled and an earlier click may
                // have left this button disabled.
                followBtn.setEnabled(true);
                followBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stays disabled until the presenter reports back; each of the four follow
                        // and unfollow callbacks re-enables it, which blocks duplicate requests.
                        followBtn.setEnabled(false);
                        /**
                         * 与未关注图标比较，判断执行关注还是取消关注
                         */
                        if (followBtn.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(getContext(), R.drawable.circle_home_follow_off).getConstantState())) {
                            // The choice compares the icon on screen with the unfollowed icon
                            // instead of reading bean.isFollow: showing the off icon means follow,
                            // anything else means unfollow. The bound position goes along so the
                            // callback can update users at that index.
                            presenter.follow(bean.getUsername(), followBtn, position);
                        } else {
                            presenter.unfollow(bean.getUsername(), followBtn, position);
                        }
                    }
                });
                
            }
        });
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.a(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider));
        recyclerView.a(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each delegate picks which moments it renders, so one list mixes text, image and video
        // items.
        multiItemAdapter = new MultiItemTypeAdapter(getContext(), moments);
        multiItemAdapter.a(new CircleTextItemDelegate(getActivity(), true));
        multiItemAdapter.a(new CircleImageItemDelegate(getActivity(), true));
        multiItemAdapter.a(new CircleVideoItemDelegate(getActivity(), true));
        // The wrapper puts headView ahead of the moments, which is why moment clicks through it
        // are shifted by one.
        headerWrapper = new HeaderAndFooterWrapper(multiItemAdapter);
        headerWrapper.a(headView);
        /**
         * 第一次进来提供一个空的Headview
         */
        recyclerView.setAdapter(headerWrapper);
    }
    
    /**
     * Wires header and feed clicks, pull-to-refresh, load-more, retry, comment sending and
     * drag-to-close. The host must be a HomeActivity, since the casts here and in onDestroy,
     * commentMessage and onInputClick assume it.
     */
    private void initListeners() {
        ((HomeActivity) getActivity()).addCallback(this);
        friendAdapter.a(new MultiItemTypeAdapter.a() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                // The header adapter has no wrapper, so its position indexes users directly; the
                // clicked user's username goes to the user page route.
                Router.build("circle_user").with("dstusername", users.get(position).getUsername()).go(getContext());
                AnalyticsManager.EventTracker.getInstance().onEvent("flowScene", "home", "circleOtherUser");
            }
            
            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                return false;
            }
        });
        multiItemAdapter.a(new MultiItemTypeAdapter.a() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                /**
                 * 这里先判断有无headview，如果有，position要往前推一位
                 */
                int item = position;
                // When the list is shown through the header wrapper, adapter position 0 is the
                // header row, so the click position is shifted back one to index moments; without
                // the wrapper the position maps directly.
                if (recyclerView.getAdapter() == headerWrapper) {
                    item = position - 1;
                }
                // Example: with the wrapper attached, tapping the first moment reports position 1,
                // item becomes 0, and that moment's id is sent as a string.
                Router.build("circle_detail").with("id", moments.get(item).getId() + "").go(getContext());
                AnalyticsManager.EventTracker.getInstance().onEvent("flowScene", "home", "circleDetail");
            }
            
            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                return false;
            }
        });
        // Pull-to-refresh resets the cursor to "0" and reloads users; onUsersLoaded then chains
        // loadMoments from "0", so the feed is rebuilt from its first page.
        refresh.a(new com.scwang.smartrefresh.layout.b.d() {
            @Override
            public void b(com.scwang.smartrefresh.layout.a.j refreshLayout) {
                pageCursor = "0";
                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean isLogin) {
                        if (isLogin) {
                            presenter.loadUsers();
                        } else {
                            loadMask.setStatus(1);
                            loadMask.a(R.drawable.circle_friend_empty);
                            loadMask.a(NoLogin);
                            refresh.g();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loadMask.setStatus(1);
                        loadMask.a(R.drawable.circle_friend_empty);
                        loadMask.a(msg);
                        refresh.g();
                    }
                });
            }
        });
        // Load-more keeps the current pageCursor, which onMomentsLoaded set to the id of the last
        // loaded moment.
        refresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean isLogin) {
                        if (isLogin) {
                            presenter.loadMoments(pageCursor);
                        } else {
                            loadMask.setStatus(1);
                            loadMask.a(R.drawable.circle_friend_empty);
                            loadMask.a(NoLogin);
                            refresh.g();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loadMask.setStatus(1);
                        loadMask.a(R.drawable.circle_friend_empty);
                        loadMask.a(msg);
                        refresh.g();
                    }
                });
            }
        });
        // Retry tap on the mask shows a loading text, resets the cursor and takes the same
        // login-then-users path as pull-to-refresh.
        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View v) {
                loadMask.d("加载中...");
                pageCursor = "0";
                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean isLogin) {
                        if (isLogin) {
                            presenter.loadUsers();
                        } else {
                            loadMask.setStatus(1);
                            loadMask.a(R.drawable.circle_friend_empty);
                            loadMask.a(NoLogin);
                            refresh.g();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loadMask.setStatus(1);
                        loadMask.a(R.drawable.circle_friend_empty);
                        loadMask.a(msg);
                        refresh.g();
                    }
                });
            }
        });
        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onSendClick() {
                // commentEnabled works as a lock: it is cleared before the asynchronous login
                // check and restored on every exit path (empty text, not logged in, check error,
                // onCommentSuccess, onCommentFailed). Taps while it is cleared do nothing.
                if (commentEnabled) {
                    commentEnabled = false;
                    LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean isLogin) {
                            if (isLogin) {
                                commentContent = editbar.getContent();
                                if (StringUtils.isNotEmpty(commentContent)) {
                                    // A value of -1 marks a top-level comment sent with an empty
                                    // host name; otherwise the author of the comment at
                                    // selectedPostPosition becomes the reply target.
                                    String hostUserName = selectedPostPosition == -1 ? "" : selectedMoment.getPostList().get(selectedPostPosition).getUser().getUsername();
                                    loadingDialog.showDialog();
                                    // The current time becomes the id of the locally inserted
                                    // entry, since onCommentSuccess receives no comment id from
                                    // the presenter.
                                    pendingId = DateUtils.getCurrentTime();
                                    presenter.postComment(selectedMoment.getId() + "", commentContent, hostUserName);
                                    editbar.clearText();
                                } else {
                                    es.dmoral.toasty.b.a(getContext(), "评论不能为空！").show();
                                    commentEnabled = true;
                                }
                            } else {
                                es.dmoral.toasty.b.a(getContext(), "尚未登录或登录已失效！").show();
                                LoginNavigator.openLogin(getContext(), 0);
                                commentEnabled = true;
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            es.dmoral.toasty.b.a(getActivity(), msg).show();
                            commentEnabled = true;
                        }
                    });
                }
            }

            // Tapping the input hides the host's tab bar, the same call commentMessage makes when
            // a comment target is chosen.
            @Override
            public void onInputClick() {
                ((HomeActivity) getActivity()).hideTabBar();
            }
        });
        // As soon as the user starts dragging the list, an open comment bar is closed and its
        // draft discarded.
        recyclerView.a(new RecyclerView.m() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                super.a(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (editbar.getVisibility() == View.VISIBLE) {
                        editbar.clearText();
                        editbar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    
    /**
     * Reattaches the header wrapper, which the logged-out path or onMomentsReloaded may have
     * swapped out, replaces users in place, then asks for moments. In the refresh path users
     * always arrive before moments.
     */
    @Override
    public void onUsersLoaded(List<CircleHomeBean.User> mUsers) {
        recyclerView.setAdapter(headerWrapper);
        users.clear();
        users.addAll(mUsers);
        friendAdapter.f();
        presenter.loadMoments(pageCursor);
    }
    
    @Override
    public void onMomentsLoaded(List<CircleHomeBean> mMoments, boolean ifLoadMore) {
        loadMask.d("点击重试~~");
        refresh.h();
        refresh.g();
        loadMask.setStatus(0);
        pageCursor = mMoments.get(mMoments.size() - 1).getId() + "";
        if (ifLoadMore) {
            moments.addAll(mMoments);
        } else {
            moments.clear();
            moments.addAll(mMoments);
            
        }
        multiItemAdapter.f();
    }
    
    /**
     * Switches to the bare moment adapter, dropping the header row, so moment clicks map straight
     * to list indexes; then it loads from the current cursor.
     */
    @Override
    public void onMomentsReloaded() {
        recyclerView.setAdapter(multiItemAdapter);
        presenter.loadMoments(pageCursor);
    }
    
    /**
     * Shows the error message and the retry text; the empty and network variants below differ only
     * in the mask setter and status used.
     */
    @Override
    public void onLoadError(String errorMsg) {
        loadMask.d("点击重试~~");
        refresh.h();
        refresh.g();
        loadMask.c(errorMsg);
        loadMask.setStatus(3);
    }
    
    @Override
    public void onNetworkError(String errorMsg) {
        loadMask.d("点击重试~~");
        refresh.h();
        refresh.g();
        loadMask.b(errorMsg);
        loadMask.setStatus(2);
    }
    
    /**
     * Uses the same mask status and empty drawable as the not-logged-in path, with the presenter's
     * message.
     */
    @Override
    public void onEmptyState(String message) {
        loadMask.d("点击重试~~");
        refresh.h();
        refresh.g();
        loadMask.a(R.drawable.circle_friend_empty);
        loadMask.a(message);
        loadMask.setStatus(1);
    }
    
    /**
     * Only logs the message at info level, without changing the mask.
     */
    @Override
    public void onLogInfo(String msg) {
        refresh.h();
        refresh.g();
        Log.i("info", msg);
    }
    
    @Override
    public void onToast(String msg) {
        refresh.h();
        refresh.g();
        es.dmoral.toasty.b.a(getContext(), msg).show();
    }
    
    /**
     * Updates both the icon and the user at the bound position, so the follow state survives
     * rebinding.
     */
    @Override
    public void onFollowSuccess(ImageView imageView, int position) {
        imageView.setEnabled(true);
        imageView.setImageResource(R.drawable.circle_home_follow_on);
        users.get(position).setFollow(true);
    }
    
    /**
     * On failure only the button is re-enabled; the icon and the bean keep their previous state.
     */
    @Override
    public void onFollowFailed(String errorMsg, ImageView imageView) {
        imageView.setEnabled(true);
        es.dmoral.toasty.b.a(getContext(), errorMsg).show();
    }
    
    @Override
    public void onUnfollowSuccess(ImageView imageView, int position) {
        imageView.setEnabled(true);
        imageView.setImageResource(R.drawable.circle_home_follow_off);
        users.get(position).setFollow(false);
    }
    
    @Override
    public void onUnfollowFailed(String errorMsg, ImageView imageView) {
        imageView.setEnabled(true);
        es.dmoral.toasty.b.a(getContext(), errorMsg).show();
    }
    
    /**
     * 发表评论成功
     *
     * @param message      发表评论返回的msg
     * @param postType     发表评论的类型   0=评论，其他=回复
     */
    @Override
    public void onCommentSuccess(int sc, String message, int postType) {
        // Builds the new comment locally rather than reloading: the author comes from the stored
        // profile values, the text from commentContent, and the id from pendingId.
        es.dmoral.toasty.b.a(getContext(), message).show();
        loadingDialog.dismissDialog();
        String nickName = (String) AppContext.getInstance().getValue("nickName");
        String username = (String) AppContext.getInstance().getValue("userName");
        String logo = (String) AppContext.getInstance().getValue("headicon");
        /**
         * 手动改变对象值，更新UI
         */
        CircleHomeBean.PostList bean;
        // postType 0 creates an entry of kind 1 addressed to the moment's author; any other value
        // creates kind 2 addressed to the author of the comment at selectedPostPosition.
        if (postType == 0) {
            bean = new CircleHomeBean.PostList(pendingId, sc, 1, commentContent, new CircleHomeBean.User(nickName, logo, username, false), selectedMoment.getUser());
        } else {
            bean = new CircleHomeBean.PostList(pendingId, sc, 2, commentContent, new CircleHomeBean.User(nickName, logo, username, false), selectedMoment.getPostList().get(selectedPostPosition).getUser());
        }
        // The preview keeps a bounded list: once it holds three or more entries the new comment is
        // put at the front and the entry now at index 3 is removed, so the size stays the same
        // instead of growing with each comment.
        if (selectedMoment.getPostList() != null && selectedMoment.getPostList().size() >= 3) {
            selectedMoment.getPostList().add(0, bean);
            // Example: a preview of [A, B, C] becomes [N, A, B, C] after the insert, then [N, A,
            // B] after this removal.
            selectedMoment.getPostList().remove(3);
        } else {
            // A moment with no preview list gets a new list holding only the new entry.
            if (selectedMoment.getPostList() == null) {
                List<CircleHomeBean.PostList> list = new ArrayList<>();
                list.add(bean);
                selectedMoment.setPostList(list);
            } else {
                selectedMoment.getPostList().add(0, bean);
            }
        }
        // The count rises by one on every comment, independently of the preview list, so it keeps
        // the full total while the preview stays bounded.
        selectedMoment.setPostCount(selectedMoment.getPostCount() + 1);
        // Writes the edited moment back at the index captured by commentMessage.
        moments.set(selectedPosition, selectedMoment);
        multiItemAdapter.f();
        editbar.clearText();
        editbar.setVisibility(View.GONE);
        commentEnabled = true;

        // A coin request follows only when the app config's integralSwitch equals "1".
        if (((String) ((AppContext)getActivity().getApplication()).getConfig().get("integralSwitch")).equals("1")) {
            requestGainCoin();
        }
    }

    /**
     * 发表评论失败
     */
    @Override
    public void onCommentFailed(String msg) {
        // The draft was cleared when the comment was sent, so it is not restored here; only the
        // dialog is closed and the send lock released.
        loadingDialog.dismissDialog();
        es.dmoral.toasty.b.a(getContext(), msg).show();
        commentEnabled = true;
    }

    /**
     * 请求获取金币
     */
    private void requestGainCoin() {
        // The body's fields are serialized, encrypted with the codeKey from the request config and
        // posted as bytes; the response callback is given the same key together with the JSON
        // parser.
        Map<String, String> map = CryptoUtils.buildRequestConfig("http://service.example/api");
        JSONObject jsonObject = new JSONObject();
        String username = (String) AppContext.getInstance().getValue("userName");
        try {
            jsonObject.put("siteId", 164);
            jsonObject.put("version", MyConfig.version);
            jsonObject.put("name", "gainCoin");
            jsonObject.put("username", username);
            jsonObject.put("type", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte().url(map.get("url"))
                .content(CryptoUtils.encrypt(map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new JsonResponseCallback<JsonCoin>(new JsonParser(), map.get("codeKey")) {
            @Override
            public void onResponse(JsonCoin response, int id) {
                handleCoin(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are only logged, and the user sees nothing.
                Log.i("coin_error", e.toString());
            }

            public void handleCoin(JsonCoin response, int id) {
                // Code 200 shows a toast with the coins gained; any other code only logs the
                // message LoginChecker maps to that code.
                if (response.getCode() == 200) {
                    es.dmoral.toasty.b.a(getContext(), "成功评论，获得" + response.getData().getCoin() + "金币！").show();
                } else {
                    Log.i("coin_error", LoginChecker.getErrorMessage(response.getCode()));
                }
            }
        });
    }
    
    /**
     * Undoes the EventBus registration from onActivityCreated and the HomeActivity callback added
     * in initListeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        ((HomeActivity) getActivity()).removeCallback(this);
    }
    
    /**
     * Login reloads users through onUsersLoaded; logout resets the cursor and shows the
     * not-logged-in state but leaves the current lists as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent event) {
        if (event != null) {
            if (event.isLogin()) {
                loadMask.setStatus(4);
                presenter.loadUsers();
            } else {
                pageCursor = "0";
                loadMask.setStatus(1);
                loadMask.a(R.drawable.circle_friend_empty);
                loadMask.a(NoLogin);
            }
        }
    }
    
    /**
     * Every moment whose id matches is updated: type 1 marks it liked and adds one to its count,
     * any other type unliks it and subtracts one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(PraiseEvent event) {
        if (event != null) {
            int id = event.getId();
            for (int i = 0; i < moments.size(); i++) {
                if (moments.get(i).getId() == id) {
                    if (event.getType() == 1) {
                        moments.get(i).setLove(true);
                        moments.get(i).setLoveCount(moments.get(i).getLoveCount() + 1);
                    } else {
                        moments.get(i).setLove(false);
                        moments.get(i).setLoveCount(moments.get(i).getLoveCount() - 1);
                    }
                }
            }

            multiItemAdapter.f();
        }
    }
    
    /**
     * Must run before a send, since onSendClick reads selectedMoment and selectedPostPosition. It
     * opens the bar in edit mode and sets the hint to plain "comment" or to "reply:" plus the
     * target comment author's nickname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(CommentEvent event) {
        if (event != null) {
            ((HomeActivity) getActivity()).hideTabBar();
            editbar.setVisibility(View.VISIBLE);
            editbar.enterEditMode(getActivity());
            selectedMoment = event.getMoment();
            selectedPosition = event.getPosition();
            /**
             * 提示词
             */
            selectedPostPosition = event.getPostPosition();
            if (selectedPostPosition < 0) {
                editbar.setEditHint("评论");
            } else {
                editbar.setEditHint("回复" + ":" + selectedMoment.getPostList().get(selectedPostPosition).getUser().getNickName());
            }
        }
    }
    
    /**
     * Only type 2 scrolls this list back to its first row; other types are for other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToTop(BackToTopEvent event) {
        if (event != null && event.getType() == 2) {
            recyclerView.scrollToPosition(0);
        }
    }
    
    /**
     * Drops a moment whose id matches the event's id, for example after it is deleted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event != null && moments != null) {
            for (int i = 0; i < moments.size(); i++) {
                if (moments.get(i).getId() == event.getId()) {
                    moments.remove(i);
                    multiItemAdapter.f();
                }
            }
        }
    }
    
    /**
     * Acts only while isVisibled is true, which setUserVisibleHint keeps in step with the
     * visibility hint, so a registered but hidden fragment leaves the input alone.
     */
    @Override
    public void focusInput() {
        if (isVisibled) {
            editbar.getEditText().requestFocus();
        }
    }
    
    /**
     * Uses the same visibility guard as focusInput before clearing the input's focus.
     */
    @Override
    public void clearInputFocus() {
        if (isVisibled) {
            editbar.getEditText().clearFocus();
        }
    }
    
}
