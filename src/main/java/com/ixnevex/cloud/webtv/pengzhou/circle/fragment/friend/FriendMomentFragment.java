/*
 * Shows the signed-in user's friend feed: a horizontal strip of recommended users above a vertical
 * list of posts, with pull-to-refresh and load-more. A load first asks the presenter for
 * recommended friends. setRecFriends or setRecError then requests a page of posts keyed by lastId,
 * and setContent either replaces or appends posts and stores the last post's id as the next
 * cursor. Event bus messages open the comment bar, change like counts, remove posts, scroll to top
 * and react to login changes. The send path of the comment bar depends on mBean, postion and uPos,
 * which are set earlier by the comment event.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.fragment.friend;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.ItemPictureView;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.ItemTextView;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.ItemVideoView;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.scrollview.FullyLinearLayoutManager;
import com.ixnevex.cloud.webtv.pengzhou.view.scrollview.ObservableScrollView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendMomentFragment extends BaseFragment implements FriendMomentContract.FriendView {

    /**
     * recRecycleview holds the recommended users. recyclerView holds the posts and cannot scroll
     * itself (see initView), so vertical scrolling comes from scrollview.
     */
    @BindView(R.id.rec_recycleview)
    RecyclerView recRecycleview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    /**
     * The comment input bar. commentMessage shows it, and it is hidden again on large scrolls,
     * when the page becomes hidden, and after a comment is sent.
     */
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rec_layout)
    LinearLayout recLayout;
    /**
     * Switches between the loading, success, empty, error and no-network states. It is Loading
     * until the first presenter callback.
     */
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private View view;
    /**
     * Binds recList, while mAdapter binds mDataList. Both adapters keep a reference to their list,
     * so the lists are changed in place and never replaced.
     */
    private CommonAdapter recAdapter;
    private MultiItemTypeAdapter mAdapter;
    private List<CircleHomeBean> mDataList;
    private List<CircleHomeBean.User> recList;
    /**
     * Cursor passed to getContent, where "0" asks for the first page. Refresh, reload, logout and
     * onDestroyView reset it, and setContent moves it to the last loaded post.
     */
    private String lastId = "0";
    /**
     * Saved when a comment is sent, so commentSuccess can build the local copy with the same text
     * and time.
     */
    private String content, date;
    private FriendMomentPresenter mPresenter;
    /**
     * Set by commentMessage: the post being commented on. postion is that post's index in
     * mDataList, and uPos indexes the comment being replied to in its post list. uPos is -1 or
     * below for a comment on the post itself.
     */
    private CircleHomeBean mBean;
    private int postion;
    private int uPos;
    /**
     * Lazy-load guards: mIsPrepared means the views are bound, and mIsInited means a first load
     * already ran for this view.
     */
    private boolean mIsInited, mIsPrepared;
    /**
     * Progress dialog shown between sending a comment and commentSuccess or commentError.
     */
    private LoadingDialog.Builder builder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_friend_moment, null);
        ButterKnife.bind(this, view);
        // Set only after ButterKnife binds, so lazyLoad never reaches loadData before the views
        // exist.
        mIsPrepared = true;
        return view;
    }

    public static FriendMomentFragment newInstance() {
        FriendMomentFragment recommendFragment = new FriendMomentFragment();
        return recommendFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before setListener and lazyLoad, because their callbacks and
        // loadData call it straight away.
        mPresenter = new FriendMomentPresenter(this);
        //注册eventBus
        BusFactory.getBus().register(this);
        // initView must run before setListener, because setListener attaches listeners to
        // recAdapter and mAdapter, which initView creates.
        initView();
        setListener();
        // Covers the case where the fragment was already visible before its view was created. In
        // that case the earlier setUserVisibleHint(true) call did nothing.
        lazyLoad();
    }

    /**
     * 在fragment首次可见时回调，可在这里进行加载数据，保证只在fragment首次可见时加载数据
     */
    public void lazyLoad() {
        // All three must hold. For example, a visible fragment whose view is not yet bound skips
        // the load, and one that already loaded does not load again until onDestroyView clears
        // mIsInited.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // Marked before the login check, so a signed-out first load also counts as done. A later
        // login is handled by getMessage.
        mIsInited = true;
        Log.e("loadData", "loadData");
        // getRecFriends starts the chain: either setRecFriends or setRecError then calls
        // getContent.
        if (LoginUtils.isTokenValid(getContext())) {//已登陆，直接加载内容
            mPresenter.getRecFriends();
        } else {//未登陆，显示空页面,并提示
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyImage(R.drawable.circle_friend_empty);
            loadMask.setEmptyText("尚未登录，快去登录吧！");
            // Stops the refresh indicator in case this load came from a pull gesture.
            refresh.finishRefresh();
            recLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 可见时尝试首次加载数据，不可见时释放视频
     * 当滑动ViewPager时，隐藏editbar
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            // Any playing feed video stops when the page is swiped away.
            GSYVideoPlayer.releaseAllVideos();
        }
        // This can run before onCreateView binds the views, and then editbar is still null.
        if (editbar != null) {
            if (editbar.getVisibility() == View.VISIBLE) {
                editbar.clearContent();
                editbar.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        //控件初始化
        loadMask.setStatus(LoadingLayout.Loading);
        builder = new LoadingDialog.Builder(getActivity());
        builder.setTitle("提交中...");
        // The dialog can be dismissed with back but not by tapping outside it.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);

        recList = new ArrayList<>();
        mDataList = new ArrayList<>();
        editbar.hideUtils(true);
        editbar.initEditState();
        refresh.setEnableLoadmore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recRecycleview.setLayoutManager(linearLayoutManager);
        // The anonymous adapter binds each recommended user's avatar (circle-cropped, with a
        // default image), nickname and follow button.
        recRecycleview.setAdapter(recAdapter = new CommonAdapter<CircleHomeBean.User>(getContext(), R.layout.item_circle_rec_friend, recList) {
            @Override
            protected void convert(ViewHolder holder, final CircleHomeBean.User user, final int position) {
                final ImageView headIcon = holder.getView(R.id.head_icon);
                TextView nickname = holder.getView(R.id.nickName);
                final ImageView followBtn = holder.getView(R.id.follow_btn);

                //设置头像
                Glide.with(getActivity().getApplicationContext())
                        .load(user.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default)
                                .transform(new GlideCircleTransform(getContext()))
                        )
                        .into(headIcon);
                nickname.setText(user.getNickName());

                // The icon shows the user's isFollow flag as of bind time. followSuccess and
                // unFollowSuccess keep that flag in step.
                if (user.isFollow()) {
                    followBtn.setImageResource(R.drawable.circle_home_follow_on);
                } else {
                    followBtn.setImageResource(R.drawable.circle_home_follow_off);
                }

                // Recycled holders may have been disabled by an earlier tap, so each bind enables
                // the button again.
                followBtn.setEnabled(true);
                followBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocks repeat taps until one of the presenter callbacks enables the
                        // button again.
                        followBtn.setEnabled(false);
                        // Follow or unfollow is chosen from the icon on screen, not from
                        // user.isFollow. If the drawable's constant state matches follow_off, the
                        // tap follows; otherwise it unfollows.
                        if (followBtn.getDrawable().getCurrent().getConstantState()
                                .equals(ContextCompat.getDrawable(getContext(), R.drawable.circle_home_follow_off).getConstantState())) {
                            // The button and position are passed along so the presenter's callback
                            // can update this icon and this recList entry.
                            mPresenter.doFollow(user.getUsername(), followBtn, position);
                        } else {
                            mPresenter.undoFollow(user.getUsername(), followBtn, position);
                        }
                    }
                });
            }
        });

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider));
        recyclerView.addItemDecoration(divider);
        // Turning off vertical scrolling lets the outer scroll view handle all scrolling of the
        // post list.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(fullyLinearLayoutManager);
        mAdapter = new MultiItemTypeAdapter<>(getContext(), mDataList);
        // Each post is drawn by whichever of the three delegates accepts its type: picture, text
        // or video.
        mAdapter.addItemViewDelegate(new ItemPictureView(getContext()));
        mAdapter.addItemViewDelegate(new ItemTextView(getContext()));
        mAdapter.addItemViewDelegate(new ItemVideoView(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        recAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the user page for the tapped recommended user, keyed by username.
                Router.build("circle_user")
                        .with("dstusername", recList.get(position).getUsername())
                        .go(getContext());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the post detail page, passing the post id as a string.
                Router.build("circle_detail")
                        .with("id", "" + mDataList.get(position).getId())
                        .go(getContext());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets the cursor so the chained getContent asks for the first page. setContent
                // then replaces the list when the presenter reports isMore as false.
                lastId = "0";
                if (LoginUtils.isTokenValid(getContext())) {
                    mPresenter.getRecFriends();
                } else {
                    recLayout.setVisibility(View.GONE);
                    loadMask.setStatus(LoadingLayout.Empty);
                    loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                    loadMask.setEmptyText("尚未登录，快去登录吧！");
                    refresh.finishRefresh();
                }
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current lastId, so the next page continues after the last
                // loaded post.
                if (LoginUtils.isTokenValid(getContext())) {
                    mPresenter.getContent(lastId);
                } else {
                    recLayout.setVisibility(View.GONE);
                    loadMask.setStatus(LoadingLayout.Empty);
                    loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                    loadMask.setEmptyText("尚未登录，快去登录吧！");
                    // Ends the load-more footer, whereas the refresh path ends the header.
                    refresh.finishLoadmore();
                }
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text shows progress. setContent and the error callbacks set it back
                // to the retry text.
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                if (LoginUtils.isTokenValid(getContext())) {
                    mPresenter.getRecFriends();
                } else {//未登陆，显示空页面,并提示
                    loadMask.setStatus(LoadingLayout.Empty);
                    loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                    loadMask.setEmptyText("尚未登录，快去登录吧！");
                    refresh.finishRefresh();
                }
            }
        });


        editbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void sendMessage() {
                // Sending needs a valid token. Without one, the user is warned and routed to the
                // login screen.
                if (LoginUtils.isTokenValid(getContext())) {
                    content = editbar.getContent();
                    if (StringUtils.isNotEmpty(content)) {
                        // Empty for a comment on the post. For a reply, it is the username of the
                        // author of the comment at uPos in mBean's post list.
                        String dstUsername = (uPos == -1 ? "" : mBean.getPostList().get(uPos).getUser().getUsername());
                        builder.show();
                        // The time is taken at send time and reused by commentSuccess for the
                        // local entry.
                        date = DateUtils.getCurrentTime();
                        mPresenter.sendComment("" + mBean.getId(), content, dstUsername);
                    } else {
                        Toasty.warning(getContext(), "评论不能为空！").show();
                    }
                } else {
                    Toasty.warning(getContext(), "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", FriendMomentFragment.this);
                }
            }

            // The bar's other callbacks have no behaviour on this page.
            @Override
            public void doShare() {

            }

            @Override
            public void collection(ImageView img) {

            }

            @Override
            public void toComment() {
            }

            @Override
            public void toEdit(EditText editText) {
            }
        });

        scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Hides the bar when one scroll step moves more than 20 px either way. For
                // example, going from 130 to 100 moves 30 and hides it; going from 115 to 100
                // moves 15 and keeps it.
                if (y - oldy > 20 || oldy - y > 20) {
                    editbar.clearContent();
                    editbar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setRecFriends(List<CircleHomeBean.User> beanList) {
        // Shows the strip and refills recList in place, then moves on to the post list.
        recLayout.setVisibility(View.VISIBLE);
        recList.clear();
        recList.addAll(beanList);
        recAdapter.notifyDataSetChanged();
        // Uses the current lastId. Refresh and reload set it to "0" before this chain starts.
        mPresenter.getContent(lastId);
    }

    @Override
    public void setContent(List<CircleHomeBean> beanList, boolean isMore) {
        // Every result callback ends both indicators and restores the retry text, whichever
        // gesture started the request.
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // The cursor becomes the last item's id. For example, a page with ids 50, 49 and 48 leaves
        // lastId as "48".
        lastId = "" + beanList.get(beanList.size() - 1).getId();
        // A load-more result is appended; any other result replaces the whole list.
        if (isMore) {
            mDataList.addAll(beanList);
        } else {
            mDataList.clear();
            mDataList.addAll(beanList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setRecError() {
        //即使推荐他人失败，也可以继续请求内容列表
        recLayout.setVisibility(View.GONE);
        // The content request still runs after the recommendation request fails, so the feed can
        // load without the strip.
        mPresenter.getContent(lastId);
    }

    @Override
    public void setNetError(String msg) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadmore();
        refresh.finishRefresh();
        // The message text is set before the status changes, so the no-network page appears
        // already filled in.
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void setError(String msg) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setEmpty(String msg) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setEmptyImage(R.drawable.circle_friend_empty);
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void setLog(String msg) {
        // Only ends the indicators and logs the message; nothing on screen changes.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Log.i("info", msg);
    }

    @Override
    public void showMessage(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Toasty.error(getContext(), msg).show();
    }

    @Override
    public void followSuccess(ImageView imageView, int position) {
        // Enables the button again, shows the followed icon, and updates recList so later binds
        // keep the same state.
        imageView.setEnabled(true);
        imageView.setImageResource(R.drawable.circle_home_follow_on);
        recList.get(position).setFollow(true);
    }

    @Override
    public void followError(String msg, ImageView imageView) {
        // The icon is left unchanged, so it still shows the state from before the tap.
        imageView.setEnabled(true);
        Toasty.error(getContext(), msg).show();
    }

    @Override
    public void unFollowSuccess(ImageView imageView, int position) {
        imageView.setEnabled(true);
        // Mirrors followSuccess, with the unfollowed icon and the flag set to false.
        imageView.setImageResource(R.drawable.circle_home_follow_off);
        recList.get(position).setFollow(false);
    }

    @Override
    public void unFollowError(String msg, ImageView imageView) {
        imageView.setEnabled(true);
        Toasty.error(getContext(), msg).show();
    }

    @Override
    public void commentSuccess(int postId, String msg, int code) {
        // Closes the dialog and inserts a local copy of the comment, so no reload is needed.
        Toasty.success(getContext(), msg).show();
        builder.dismiss();
        CircleHomeBean.PostList postBean;//评论成功，把本地评论添加至列表
        // code chooses the kind of entry. With 0 it is built with type 1 and targets the post
        // author; with any other code it is built with type 2 and targets the author of the
        // comment at uPos.
        if (code == 0) {
            // The author is the current user, taken from MyConfig.
            postBean = new CircleHomeBean.PostList(date, postId, 1, content, new CircleHomeBean.User(MyConfig.nickName, MyConfig.headicon, MyConfig.userName, false), mBean.getUser());
        } else {
            postBean = new CircleHomeBean.PostList(date, postId, 2, content, new CircleHomeBean.User(MyConfig.nickName, MyConfig.headicon, MyConfig.userName, false), mBean.getPostList().get(uPos).getUser());
        }
        //首先获得该贴的评论列表
        if (mBean.getPostList() != null && mBean.getPostList().size() >= 4) {
            // Adds the new comment at the front, then drops entries from the end so at most four
            // stay. For example, 4 comments become 5 after the insert and 4 after the last is removed.
            mBean.getPostList().add(0, postBean);
            // Trims from the end until only four comments remain.
            while (mBean.getPostList().size() > 4) {
                mBean.getPostList().remove(mBean.getPostList().size() - 1);
            }
        } else if (mBean.getPostList() == null) {
            List<CircleHomeBean.PostList> beanList = new ArrayList<>();
            beanList.add(postBean);
            mBean.setPostList(beanList);
        } else {
            // With fewer than four comments, the new one is put first with no trimming. For
            // example, 2 comments become 3.
            mBean.getPostList().add(0, postBean);
        }
        // The count goes up by one even when the shown list was trimmed, so it can exceed the four
        // comments shown.
        mBean.setPostCount(mBean.getPostCount() + 1);
        // Writes the changed post back at its index in the feed and redraws it.
        mDataList.set(postion, mBean);
        mAdapter.notifyDataSetChanged();

        // The bar is cleared and hidden only on success. commentError leaves the typed text in
        // place.
        editbar.clearContent();
        editbar.setVisibility(View.GONE);
    }

    @Override
    public void commentError(String msg) {
        // Closes the progress dialog and shows the error.
        builder.dismiss();
        Toasty.error(getContext(), msg).show();
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register call in onActivityCreated so the bus keeps no reference to
        // the fragment after its view is destroyed; a new view loads again.
        super.onDestroyView();
        // Clearing both flags lets a recreated view run its first load again through lazyLoad.
        mIsPrepared = false;
        mIsInited = false;
        // The cursor is reset so the next view starts from the first page.
        lastId = "0";
        //解除eventBus注册
        BusFactory.getBus().unregister(this);
    }

    //登录状态变化后，刷新数据或显示未登录页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        // Login shows the strip and reloads from recommendations. Logout resets the cursor and
        // shows the signed-out empty page.
        if (event != null) {
            if (event.isLogin()) {
                recLayout.setVisibility(View.VISIBLE);
                loadMask.setStatus(LoadingLayout.Loading);
                mPresenter.getRecFriends();
            } else {
                lastId = "0";
                recLayout.setVisibility(View.GONE);
                loadMask.setStatus(LoadingLayout.Empty);
                loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                loadMask.setEmptyText("尚未登录，快去登录吧！");
            }
        }
    }

    //在数据源改变的情况下，点赞后操作数据源
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent event) {
        if (event != null) {
            //首先得到被点赞的动态
            int topicId = event.getTopicId();
            // Every post whose id matches is updated. Type 1 sets liked and adds one to the count;
            // any other type clears liked and subtracts one.
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId() == topicId) {
                    if (event.getType() == 1) {
                        mDataList.get(i).setLove(true);
                        mDataList.get(i).setLoveCount(mDataList.get(i).getLoveCount() + 1);
                    } else {
                        mDataList.get(i).setLove(false);
                        mDataList.get(i).setLoveCount(mDataList.get(i).getLoveCount() - 1);
                    }
                }
            }
            // The whole list is redrawn even when no post matched.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 评论的eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent event) {
        if (event != null) {
            // Shows the bar and stores the target post, its position and the reply index for
            // sendMessage and commentSuccess.
            editbar.setVisibility(View.VISIBLE);
            mBean = event.getBean();
            postion = event.getPostion();
            uPos = event.getuPos();
            // A negative uPos gives the plain comment hint. Otherwise the hint names the nickname
            // of the author being replied to.
            if (uPos < 0) {
                editbar.getmContent().setHint("评论");
            } else {
                editbar.getmContent().setHint("回复:" + mBean.getPostList().get(uPos).getUser().getNickName());
            }
        }
    }

    /**
     * 回到顶部的eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToTop(Event.backToTopEvent event) {
        if (event != null) {
            // Only type 2 scrolls this page's scroll view back to the top.
            if (event.getType() == 2) {
                scrollview.scrollTo(0, 0);
            }
        }
    }

    /**
     * 刷新的eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh event) {
        // Removes from the feed the posts whose id matches the event's topic id, and redraws after
        // each removal.
        if (event != null && mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId() == event.getTopicId()) {
                    mDataList.remove(i);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
