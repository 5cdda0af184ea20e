/*
 * Shows one circle user's profile page: a header with avatar, nickname, follow and fan counts and
 * a follow button, above a paged list of that user's topics. Requests to CircleUserPresenter start
 * in onCreate and in the reload, refresh and load-more listeners, and results come back through
 * the CircleUserView callbacks, which fill the header, the shared MyConfig.circleBean list and the
 * adapter's list. lastId holds the id of the last loaded topic as a paging cursor; full loads
 * reset it to "0", while load-more sends the current value. Follow, block, complain and chat
 * actions first check the login token and otherwise route to the login page. The app bar's scroll
 * offset drives the collapsed title and the status bar colors.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.leancloud.chatkit.utils.LCIMConstants;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.message.chat.ChatMessageActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.usercenter.itemView.ItemCircleUserPicture;
import com.ixnevex.cloud.webtv.pengzhou.circle.usercenter.itemView.ItemCircleUserTxt;
import com.ixnevex.cloud.webtv.pengzhou.circle.usercenter.itemView.ItemCircleUserVideo;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleUCenterBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCircleTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through the router name circle_user; the viewed user's name must arrive as the
 * dstusername extra, because initView, getSuccess and onCreateOptionsMenu all compare it with
 * MyConfig.userName.
 */
@Route(value = "circle_user")
public class CircleUserActivity extends BaseActivity implements CircleUserContract.CircleUserView {
    private CircleUserPresenter mPresenter;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.tag_follow)
    TextView tagFollow;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.follow_btn)
    TextView followBtn;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Passed to mAdapter at construction and afterwards only cleared or appended in place, each
     * time followed by a notify on emptyWrapper, so the reference must not be replaced after
     * initView.
     */
    private List<CircleHomeBean> mDataList;

    /**
     * Chooses one of the three item delegates registered in initView for each topic.
     */
    private MultiItemTypeAdapter mAdapter;
    /**
     * Wraps mAdapter so that layout_circleuser_emptyview shows while the list is empty; change
     * notifications go to this wrapper because it is the adapter the RecyclerView holds.
     */
    private EmptyWrapper emptyWrapper;

    /**
     * The username whose page is shown; if it equals MyConfig.userName, the follow and chat bar
     * and the menu are left out.
     */
    private String dstUsername;

    /**
     * Latest full profile response; the collapse listener, the chat check and the complain action
     * read the nickname and username from it.
     */
    private CircleUCenterBean mBean;

    /**
     * Paging cursor holding the id of the last topic shown, with "0" asking for the first page.
     * Example: after a page whose last topic has id 57, lastId becomes "57" and the next load-more
     * sends "57".
     */
    private String lastId = "0";

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.tochat)
    TextView tochat;

    /**
     * Last range the offset listener acted on; it is null until the first callback, so the first
     * offset always runs one branch.
     */
    private CollapsingToolbarLayoutState state;

    /**
     * INTERNEDIATE stands for any offset between fully expanded and fully collapsed.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_ucenter);
        // On API 23 and above the status bar gets the expanded header's color; the offset listener
        // repeats this whenever the bar expands again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xff393e3f);
        }
        // Has to run after setContentView so the @BindView fields resolve, and before initView,
        // which uses them.
        ButterKnife.bind(this);

        mPresenter = new CircleUserPresenter(this);

        dstUsername = getIntent().getStringExtra("dstusername");
        initView();
        setListener();
        // Called last, so the adapter and all listeners exist before any result callback can
        // arrive.
        mPresenter.getCenterInfo(MyConfig.userName, dstUsername, lastId);
    }


    private Menu mMenu;

    private void initView() {

        mDataList = new ArrayList<>();
        // The loading view stays until getSuccess, getError or getNetError sets another status.
        loadMask.setStatus(LoadingLayout.Loading);

        mAdapter = new MultiItemTypeAdapter(this, mDataList);
        // Each delegate decides which topics it renders, so one list can mix picture, video and
        // text items.
        mAdapter.addItemViewDelegate(new ItemCircleUserPicture(this));
        mAdapter.addItemViewDelegate(new ItemCircleUserVideo(this));
        mAdapter.addItemViewDelegate(new ItemCircleUserTxt(this));

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);


        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The collapsed title is centered, and the title stays empty until the offset listener
        // sets it on collapse.
        toolbarLayout.setFocusable(false);
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        emptyWrapper = new EmptyWrapper(mAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_circleuser_emptyview);
        recyclerView.setAdapter(emptyWrapper);


        // On one's own profile the follow and chat bar is hidden; for another user the bar shows
        // and the menu is also inflated into the toolbar.
        if (dstUsername.equals(MyConfig.userName)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            toolbar.inflateMenu(R.menu.circle_user_menu);
        }

    }

    /**
     * 设置监听事件
     */
    private void setListener() {

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                // Reload starts again from the first page by resetting lastId before the request.
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                mPresenter.getCenterInfo(MyConfig.userName, dstUsername, lastId);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh also resets the cursor, so getSuccess replaces the whole list
                // instead of adding to it.
                lastId = "0";
                mPresenter.getCenterInfo(MyConfig.userName, dstUsername, lastId);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more sends the current cursor without resetting it; its page arrives in
                // setMoreInfo and is appended.
                mPresenter.getMoreInfo(MyConfig.userName, dstUsername, lastId);
            }
        });


        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDataList directly, and the circle_detail route receives
                // the topic id as a string.
                Router.build("circle_detail").with("id", "" + mDataList.get(position).getId()).go(CircleUserActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isTokenValid(CircleUserActivity.this)) {
                    // The button's text holds the follow state: "已关注" means already followed, so a
                    // click unfollows, and any other text follows. followSuccess, unFollowSuccess
                    // and getSuccess keep the text in step.
                    if (followBtn.getText().toString().equals("已关注")) {
                        mPresenter.undoFollow(dstUsername);
                    } else {
                        mPresenter.doFollow(dstUsername);
                    }
                } else {
                    RouterManager.router("login_normal", CircleUserActivity.this);
                    Toasty.warning(CircleUserActivity.this, "尚未登录或登录已失效").show();
                }

            }
        });


        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and becomes more negative while
                // collapsing; each branch acts only when the state changes, so repeated offsets in
                // one range do nothing. Example: with a scroll range of 300, offsets 0, -120 and
                // -300 map to EXPANDED, INTERNEDIATE and COLLAPSED.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        toolbarLayout.setTitle("");
                        toolbarLayout.setExpandedTitleTextColor(getResources().getColorStateList(R.color.white));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Window window = getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(0xff393e3f);
                            // Setting only LAYOUT_STABLE clears the light status bar flag set on
                            // collapse, so the status bar icons stop drawing dark.
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        // The collapsed title is the nickname from mBean, the last profile
                        // response.
                        toolbarLayout.setTitle(mBean.getUser().getNickName());
                        toolbarLayout.setCollapsedTitleTextColor(getResources().getColorStateList(R.color.global_black_lv1));
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Window window = getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(Color.WHITE);
                            // The light status bar flag makes the icons dark so they stay visible
                            // on the white bar.
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        toolbarLayout.setTitle("");
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }

            }
        });


        tochat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isTokenValid(CircleUserActivity.this)) {
                    // Chat does not open directly: the presenter answers the shield check with
                    // checkPass, which starts the chat, or checkUnPass, which shows the message.
                    mPresenter.checkShield(dstUsername);
                } else {
                    Toasty.warning(CircleUserActivity.this, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", CircleUserActivity.this);
                }
            }
        });

    }

    @Override
    public void getSuccess(CircleUCenterBean bean) {
        // Both finish calls run because getSuccess answers the first load, a reload and a pull
        // refresh alike.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        // The retry text is reset for the next failure, since onReload changes it while a request
        // runs.
        loadMask.setStatus(LoadingLayout.Success);
        this.mBean = bean;

        nickName.setText(bean.getUser().getNickName());


        if (bean.isFollow()) {
            followBtn.setText("已关注");
            followBtn.setTextColor(getResources().getColor(R.color.cirlce_black));
            followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_user_follow_on), null, null, null);
        } else {
            followBtn.setText("关注");
            followBtn.setTextColor(getResources().getColor(R.color.global_base));
            followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_user_follow_off), null, null, null);
        }

        Glide
                .with(this)
                .load(mBean.getUser().getLogo())//图片地址
                .apply(new RequestOptions()
                        .error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(this)))
                .into(headIcon);

        // The counts are turned into strings before being set, so they are not mistaken for string
        // resource ids.
        followNum.setText(mBean.getFollowCount() + "");
        fansNum.setText(mBean.getFansCount() + "");
        // The cursor moves only when the page has topics; an empty page keeps the old lastId.
        if (!bean.getTopicList().isEmpty()) {
            lastId = bean.getTopicList().get(bean.getTopicList().size() - 1).getId() + "";
        }


        // The shield item exists only on another user's page, as in onCreateOptionsMenu; its title
        // is also the block state that onOptionsItemSelected reads.
        if (!dstUsername.equals(MyConfig.userName)) {
            if (mBean.isShield()) {
                mMenu.findItem(R.id.shield).setTitle("取消屏蔽");
            } else {
                mMenu.findItem(R.id.shield).setTitle("屏蔽");
            }
        }


        // MyConfig.circleBean is kept in the same order as mDataList: it is replaced on a full
        // load and appended to on load-more.
        MyConfig.circleBean.clear();
        MyConfig.circleBean.addAll(mBean.getTopicList());

        // A full load replaces the list rather than adding to it, which is why refresh and reload
        // reset lastId.
        mDataList.clear();
        mDataList.addAll(bean.getTopicList());
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setMoreInfo(List<CircleHomeBean> beanList) {
        refresh.finishLoadmore();

        // Moves the cursor to the last item of the appended page, e.g. a page ending with id 40
        // leaves lastId at "40".
        lastId = beanList.get(beanList.size() - 1).getId() + "";
        MyConfig.circleBean.addAll(beanList);

        mDataList.addAll(beanList);
        emptyWrapper.notifyDataSetChanged();
    }

    /**
     * Replaces the whole page with the loading layout's error view, showing msg; a tap on retry
     * calls onReload.
     */
    @Override
    public void getError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
    }

    /**
     * Shows the no-network view with the given message and ends a running pull refresh.
     */
    @Override
    public void getNetError(String msg) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
    }

    /**
     * Both showMessage and showLog end a pending load-more before reporting, so the footer does
     * not keep spinning.
     */
    @Override
    public void showMessage(String msg) {
        refresh.finishLoadmore();
        Toasty.error(this, msg).show();
    }

    @Override
    public void showLog(String msg) {
        refresh.finishLoadmore();
        Log.i("info", msg);
    }


    /**
     * Switches the button to the followed look; its text is what the click listener reads on the
     * next tap.
     */
    @Override
    public void followSuccess(String msg) {
        Toasty.success(this, msg).show();
        followBtn.setText("已关注");
        followBtn.setTextColor(getResources().getColor(R.color.cirlce_black));
        followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_user_follow_on), null, null, null);
    }

    @Override
    public void followError(String msg) {
        Toasty.error(this, msg).show();
    }

    @SuppressLint("NewApi")
    @Override
    public void unFollowSuccess(String msg) {
        Toasty.success(this, msg).show();
        followBtn.setText("关注");
        followBtn.setTextColor(ContextCompat.getColor(this, R.color.global_base));
        followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_user_follow_off), null, null, null);
    }

    @Override
    public void unFollowError(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    public void blockSuccess(String msg) {
        Toasty.success(this, msg).show();
        // The new title changes what the next shield tap does, because any title other than "屏蔽"
        // calls undoBlock.
        mMenu.findItem(R.id.shield).setTitle("解除屏蔽");
    }

    @Override
    public void blockError(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    public void unBlockSuceess(String msg) {
        Toasty.success(this, msg).show();
        // Restoring "屏蔽" makes the next shield tap block again.
        mMenu.findItem(R.id.shield).setTitle("屏蔽");
    }

    @Override
    public void unBlockError(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    public void checkPass() {
        Intent intent = new Intent(this, ChatMessageActivity.class);
        // The chat peer id is the username from the loaded profile, not dstUsername.
        intent.putExtra(LCIMConstants.PEER_ID, mBean.getUser().getUsername());
        startActivity(intent);
    }

    @Override
    public void checkUnPass(String msg) {
        Toasty.error(this, msg).show();
    }

    /**
     * Both analytics SDKs are told the page started under the same page name, and onPause closes
     * each of them.
     */
    @Override
    public void onResume() {
        super.onResume();

        // ---------友盟 + 百度数据统计 start--------
        StatService.onResume(this);
        StatService.onPageStart(this, "圈子个人主页");

        MobclickAgent.onPageStart("圈子个人主页");
        MobclickAgent.onResume(this);
        // ---------友盟 + 百度数据统计 end--------
    }

    @Override
    public void onPause() {
        super.onPause();

        // ---------友盟 + 百度数据统计 start--------
        StatService.onPause(this);
        StatService.onPageEnd(this, "圈子个人主页");

        MobclickAgent.onPageEnd("圈子个人主页");
        MobclickAgent.onPause(this);
        // ---------友盟 + 百度数据统计 end--------
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The menu is inflated and kept in mMenu only for another user's page; returning true lets the
     * menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!dstUsername.equals(MyConfig.userName)) {
            getMenuInflater().inflate(R.menu.circle_user_menu, menu);
            mMenu = menu;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Complain and shield both need a valid token; otherwise they warn and route to the login
        // page.
        switch (item.getItemId()) {
            case R.id.complain:
                if (LoginUtils.isTokenValid(this)) {
                    // The complaint page receives type "10" and the target user's username taken
                    // from mBean.
                    Router.build("circle_complain").with("type", "10").with("username", mBean.getUser().getUsername()).go(this);
                } else {
                    Toasty.warning(this, "尚未登录或登录已失效").show();
                    RouterManager.router("login_normal", CircleUserActivity.this);
                }

                break;

            case R.id.shield:
                if (LoginUtils.isTokenValid(this)) {
                    // The item title holds the block state: "屏蔽" means not blocked, so a tap
                    // blocks, and any other title unblocks.
                    if (item.getTitle().toString().equals("屏蔽")) {
                        mPresenter.doBlock(dstUsername);
                    } else {
                        mPresenter.undoBlock(dstUsername);
                    }
                } else {
                    Toasty.warning(this, "尚未登录或登录已失效").show();
                    RouterManager.router("login_normal", CircleUserActivity.this);
                }

                break;
            default:
                break;
        }
        // Always hands the item to the superclass afterwards, including items handled above.
        return super.onOptionsItemSelected((item));
    }
}
