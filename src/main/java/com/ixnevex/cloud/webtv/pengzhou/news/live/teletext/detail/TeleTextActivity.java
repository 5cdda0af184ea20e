/*
 * Shows the detail page of a text-and-image live scene. onCreate reads the scene id from the
 * intent, binds the views and wires the listeners, then asks TeleTextPresenter for the detail and
 * to record a click. The presenter answers through setDetail, setError, setEmpty or setNetError.
 * setDetail stores the bean, picks the foreshow or cover header, decides from the chat room id
 * whether an interaction tab and input bar exist, and builds the ViewPager's fragments and tab
 * titles. Follow toggles go through the presenter when the login token is valid, and otherwise
 * into a Hawk-stored list of scene ids plus a device push tag.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.push.PushTools;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.comment.TeleTextCommentFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.TeleTextLiveFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.summary.TeleTextSummaryFragment;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.heartLayout.PeriscopeLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.player.SimpleGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 图文直播详情页
 * 判断请求类型，从而决定该显示的Fragment
 * 最外层ViewPager 负责展示直播 互动 简介
 */

@Route(value = "teletext_detail")
public class TeleTextActivity extends BaseActivity implements TeleTextContract.TeleTextView {


    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.menu_recyclerView)
    RecyclerView menuRecyclerView;
    @BindView(R.id.person_num)
    TextView personNum;
    @BindView(R.id.praise_num)
    TextView praiseNum;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.image_layout)
    RelativeLayout imageLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.teletext_vp)
    ViewPager teletextVp;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.member_send_good)
    TextView memberSendGood;
    @BindView(R.id.heart_layout)
    PeriscopeLayout heartLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.heart_view)
    RelativeLayout heartView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.video_player)
    SimpleGSYVideoPlayer videoPlayer;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.foreshow_time)
    TextView foreshowTime;
    @BindView(R.id.foreshow_tip)
    TextView foreshowTip;
    @BindView(R.id.foreshow_tipBtn)
    ToggleButton foreshowTipBtn;
    @BindView(R.id.foreshow_title)
    TextView foreshowTitle;
    @BindView(R.id.foreshow_cover)
    ImageView foreshowCover;
    @BindView(R.id.foreshow_layout)
    RelativeLayout foreshowLayout;
    @BindView(R.id.adv_cover)
    ImageView advCover;
    @BindView(R.id.adv_close)
    ImageView advClose;
    @BindView(R.id.adv_layout)
    RelativeLayout advLayout;
    /**
     * Read from the intent extra "id" and sent to the presenter; the logged-out follow path runs
     * it through Integer.parseInt, so a non-numeric id throws NumberFormatException there.
     */
    private String sceneId;
    /**
     * Fragment list and title list are index-aligned: live at 0, interaction at 1 only when a chat
     * room exists, and the introduction last.
     */
    private List<Fragment> mFragmentList;
    private List<String> stringList;
    /**
     * Only created when hasChatRoom is true; sendMessage uses it, and the edit bar that calls
     * sendMessage is only made visible in that same case.
     */
    private TeleTextCommentFragment commentFragment;
    private TeleTextLiveFragment fragment;
    private TeleTextPresenter mPresenter;
    /**
     * Set from the bean's love count in setDetail; an empty value gives 0, and praiseSuccess does
     * not update it.
     */
    private int likeNum;
    private boolean hasChatRoom;
    /**
     * Stays true until setDetail has given the foreshow toggle its first state, so those
     * programmatic setChecked calls do not trigger follow or unfollow.
     */
    private boolean isFrist = true;

    private TeleTextPageAdapter mPageAdapter;
    private TeleTextBean mBean;
    /**
     * Loaded once in initView and reused on every ad close click.
     */
    private Animation animation;

    /**
     * Remembers the app bar's last range, so onOffsetChanged only acts when the range changes
     * rather than on every scroll pixel.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Starts null, so the first offset callback always counts as a change.
     */
    private CollapsingToolbarLayoutState state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to run before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_teletext_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
        mPresenter = new TeleTextPresenter(this);
        sceneId = getIntent().getStringExtra("id");
        // Views and listeners are set up before the detail request is sent.
        initView();
        setListener();
        mPresenter.getDetail(sceneId);
        mPresenter.addClick(sceneId);
    }

    private void initView() {
        stringList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        animation = AnimationUtils.loadAnimation(this, R.anim.adv_close);
        // Registers the activity itself as the layout-change listener, so through BaseActivity it
        // must implement View.OnLayoutChangeListener for this call to compile.
        rootLayout.addOnLayoutChangeListener(this);
        // An empty title keeps the action bar from showing a default label; the collapsing layout
        // sets titles later from the bean.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarLayout.setFocusable(false);
    }

    private void setListener() {
        /*底部输入框的监听*/
        editbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void toEdit(final EditText editText) {
                // Page 1 is the interaction tab, which exists whenever this bar is visible; the
                // keyboard is shown explicitly after focusing the field.
                teletextVp.setCurrentItem(1);
                editbar.initEditState();
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }

            @Override
            public void toComment() {

            }

            @Override
            public void collection(ImageView imgCollection) {

            }

            @Override
            public void doShare() {
                /*
                判断6.0权限
                 */
                MPermissionUtils.requestPermissionsResult(TeleTextActivity.this, 1, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (mBean != null) {
                            Log.i("@@@description", mBean.getDigest());
                            //跳转分享页面
                            ShareUtils.getInstance().goShare("" + mBean.getId(), 6,
                                    mBean.getDigest(), mBean.getTitle(), mBean.getCoverPic(), TeleTextActivity.this);
                        } else {
                            Toasty.warning(TeleTextActivity.this, "请加载完成后再分享！").show();
                        }

                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(TeleTextActivity.this);
                    }
                });

            }

            @Override
            public void sendMessage() {

                // Sending needs a valid token. Empty content is rejected with a toast; otherwise
                // the comment fragment sends the text and the bar is cleared. An invalid token
                // routes to "login_normal" instead.
                if (LoginUtils.isTokenValid(TeleTextActivity.this)) {
                    String comment = editbar.getContent();
                    if (StringUtils.isEmpty(comment)) {
                        Toasty.error(TeleTextActivity.this, "内容不能为空！").show();
                    } else {
                        commentFragment.sendComment(comment);
                        editbar.clearContent();
                    }
                } else {
                    Toasty.error(TeleTextActivity.this, "尚未登录或登录已失效，请重新登录！").show();
                    RouterManager.router("login_normal", TeleTextActivity.this);
                }

            }
        });
        foreshowTipBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes made while setDetail is still setting the initial state.
                if (!isFrist) {
                    // When logged in, a check goes to the presenter, whose answer arrives in
                    // followSuccess or followError. When logged out, the scene id is appended to
                    // the Hawk list "scene_list", which is created if absent, and the tag is bound
                    // to the device.
                    if (isChecked) {
                        if (LoginUtils.isTokenValid(TeleTextActivity.this)) {
                            /*设置标签开关*/
                            mPresenter.dofollow(sceneId);
                        } else {
                            /*将预告设置到本地*/
                            String tag = "Scene_164_" + sceneId;
                            ArrayList<Integer> sceneList = Hawk.get("scene_list");
                            if (sceneList == null) {
                                sceneList = new ArrayList<>();
                            }
                            // Appended without a duplicate check, so checking the toggle twice
                            // stores the id twice.
                            sceneList.add(Integer.parseInt(sceneId));
                            Hawk.put("scene_list", sceneList);
                            PushTools.BindTagByDevice(tag);
                            ArrayList<Integer> mList = Hawk.get("scene_list");
                            // Reads the list back only to log its size and first element.
                            Log.e("scene_list", mList.size() + "***" + String.valueOf(mList.get(0)));
                        }
                    } else {
                        if (LoginUtils.isTokenValid(TeleTextActivity.this)) {
                            /*设置标签开关*/
                            mPresenter.unfollow(sceneId);
                        } else {
                            /*从本地删除*/
                            String tag = "Scene_164_" + sceneId;
                            // When logged out, an uncheck drops matching ids from the stored list
                            // and writes it back. The device tag is unbound even when no list was
                            // stored.
                            ArrayList<Integer> sceneList = Hawk.get("scene_list");
                            if (sceneList != null) {
                                for (int i = 0; i < sceneList.size(); i++) {
                                    // parseInt returns an int, so the stored Integer is unboxed
                                    // and compared by value.
                                    if (sceneList.get(i) == Integer.parseInt(sceneId)) {
                                        sceneList.remove(i);
                                        i--;
                                    }
                                }
                                Hawk.put("scene_list", sceneList);
                                ArrayList<Integer> mList = Hawk.get("scene_list");
                                Log.e("scene_list", mList.size() + "");
                            }
                            PushTools.unBindTagByDevice(tag);

                        }
                    }
                }

            }
        });

        // The layout is hidden only when the close animation ends, so it stays visible while the
        // animation plays; each click installs a fresh listener on the shared animation.
        advClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation.AnimationListener l = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        advLayout.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                };

                animation.setAnimationListener(l);
                advLayout.startAnimation(animation);

            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult(TeleTextActivity.this, 1, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (mBean != null) {
                            //跳转分享页面
                            ShareUtils.getInstance().goShare("" + mBean.getId(), 6,
                                    mBean.getDigest(), mBean.getTitle(), mBean.getCoverPic(), TeleTextActivity.this);
                        } else {
                            Toasty.warning(TeleTextActivity.this, "请加载完成后再分享！").show();
                        }

                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(TeleTextActivity.this);
                    }
                });
            }

        });
        // Opens the "adv" route only when the bean carries an ad URL.
        advCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = mBean.getAdvUrl();
                if (mBean.getAdvUrl() != null) {
                    Router.build("adv").with("url", url).go(TeleTextActivity.this);
                }
            }
        });
        teletextVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the interaction page with a chat room present returns the edit bar to
                // its idle state, so it is not left in edit mode on another tab.
                if (hasChatRoom && position != 1) {
                    editbar.initState();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Plays a heart locally at once, then asks the presenter to record a praise for the bean's
        // id; praiseSuccess writes the returned text into the counter.
        memberSendGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heartLayout.addHeart();
                mPresenter.getPraise(mBean.getId() + "");
            }
        });

        // Keyboard show and hide switch the edit bar between its edit and idle states.
        setInputListener(new InputListener() {
            @Override
            public void showkeyboard() {
                editbar.initEditState();
            }

            @Override
            public void hideKeyboard() {
                editbar.initState();

            }
        });

    }


    @Override
    public void setDetail(TeleTextBean bean) {
        // Any successful detail response replaces the loading mask with content.
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);

        mBean = bean;
        // Status "6" shows the foreshow header with the formatted start time, title and cover, and
        // hides the image header.
        if (mBean.getStatus().equals("6")) {
            foreshowLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            foreshowTime.setText("直播将于" + DateUtils.foreShowTime(mBean.getStarttime()));
            foreshowTitle.setText(mBean.getTitle());
            Glide.with(this).load(mBean.getCoverPic()).apply(new RequestOptions().placeholder(R.drawable.icon_live_no_img).error(R.drawable.icon_live_no_img)).into(foreshowCover);
            // When logged in, the toggle mirrors the server's isFollow flag, where 1 means
            // followed. When logged out, it is checked if the id appears in the stored list. If
            // the list exists but lacks the id, nothing is set and the toggle keeps its current
            // state.
            if (LoginUtils.isTokenValid(this)) {
                if (mBean.getIsFollow() == 1) {
                    foreshowTipBtn.setChecked(true);
                } else {
                    foreshowTipBtn.setChecked(false);
                }

            } else {
                /*
                判断是否预约
                 */
                ArrayList<Integer> mSceneList = Hawk.get("scene_list");
                if (mSceneList != null) {
                    for (int i = 0; i < mSceneList.size(); i++) {
                        if (mSceneList.get(i) == mBean.getId()) {
                            foreshowTipBtn.setChecked(true);
                        }
                    }
                } else {
                    foreshowTipBtn.setChecked(false);
                }
            }
            // Cleared only in the foreshow branch, so for other scenes the toggle listener never
            // acts.
            isFrist = false;
        } else if (mBean.getType().equals("0")) {
            imageLayout.setVisibility(View.VISIBLE);
            foreshowLayout.setVisibility(View.GONE);
            Glide.with(this).load(mBean.getCoverPic()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
        }
        // The ad banner shows only when an ad picture URL is present.
        if (StringUtils.isEmpty(mBean.getAdvPic())) {
            advLayout.setVisibility(View.GONE);
        } else {
            advLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(mBean.getAdvPic()).apply(new RequestOptions().error(R.drawable.adv_group_no_img).placeholder(R.drawable.adv_group_no_img)).into(advCover);
        }

        // A non-empty chat room id is the only thing that enables the interaction tab and the
        // input bar.
        if (StringUtils.isEmpty(mBean.getChatroomId())) {
            hasChatRoom = false;
        } else {
            hasChatRoom = true;
        }
        // With a chat room, the edit bar replaces the standalone share button and hides its own
        // comment and collect buttons. Without one, only the share button shows.
        if (hasChatRoom) {
            editbar.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
            editbar.hideComment(true);
            editbar.hideCollect(true);
        } else {
            editbar.setVisibility(View.GONE);
            shareBtn.setVisibility(View.VISIBLE);
        }

        personNum.setText(mBean.getHits());
        if (StringUtils.isEmpty(mBean.getLove())) {
            likeNum = 0;
        } else {
            // Throws NumberFormatException if the love count is not numeric.
            likeNum = Integer.parseInt(mBean.getLove());
        }
        praiseNum.setText(likeNum + "");
        // An offset of 0 means fully expanded. An absolute offset at least the total scroll range
        // means collapsed, and anything else is intermediate. For example, with a range of 300, an
        // offset of -300 collapses and -120 is intermediate.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {   //展开
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        // When expanded, only a non-foreshow type "0" scene shows its title. A
                        // non-foreshow type "1" scene clears it and resumes the shared video
                        // player.
                        if (mBean.getType().equals("0") && !mBean.getStatus().equals("6")) {//展开要显示标题
                            toolbarLayout.setTitle(mBean.getTitle() == null ? "" : mBean.getTitle());
                        } else {
                            toolbarLayout.setTitle("");
                        }
                        if (mBean.getType().equals("1") && !mBean.getStatus().equals("6")) {
                            toolbarLayout.setTitle("");
                            GSYVideoManager.onResume();
                        }
                        toolbarLayout.setExpandedTitleTextColor(getResources().getColorStateList(R.color.white));//定义展开时候标题颜色
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//折叠
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        // Once collapsed, the title always shows in dark text, and a non-foreshow
                        // type "1" video is paused.
                        toolbarLayout.setTitle(mBean.getTitle() == null ? "" : mBean.getTitle());
                        toolbarLayout.setCollapsedTitleTextColor(getResources().getColorStateList(R.color.global_black_lv1));//定义折叠后标题颜色
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                        if (mBean.getType().equals("1") && !mBean.getStatus().equals("6")) {
                            GSYVideoManager.onPause();
                        }
                    }
                } else {//中间
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // While between states the title is cleared for every scene, and type "1"
                        // video is also paused.
                        if (mBean.getType().equals("0") || mBean.getStatus().equals("6")) {
                            toolbarLayout.setTitle("");
                        }
                        if (mBean.getType().equals("1") && !mBean.getStatus().equals("6")) {
                            toolbarLayout.setTitle("");
                            GSYVideoManager.onPause();
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }

            }
        });
        // Titles are built after hasChatRoom is known, so their count and order match the
        // fragments added below.
        initTab();
        fragment =  TeleTextLiveFragment.newInstance(mBean.getId() + "", mBean.getType());
        mFragmentList.add(fragment);
        // The comment fragment takes index 1, which toEdit and onPageSelected rely on.
        if (hasChatRoom) {
            commentFragment = TeleTextCommentFragment.newInstance(mBean.getChatroomId(), this,mBean.getType());
            mFragmentList.add(commentFragment);
            shareBtn.setVisibility(View.GONE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
        }
        mFragmentList.add(TeleTextSummaryFragment.newInstance(mBean.getDigest()));
        mPageAdapter = new TeleTextPageAdapter(getSupportFragmentManager(), mFragmentList);
        mPageAdapter.setData(stringList);
        teletextVp.setAdapter(mPageAdapter);
        // A limit of 2 keeps all pages, at most three, alive, so switching tabs does not recreate
        // the fragments.
        teletextVp.setOffscreenPageLimit(2);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tabs are generated from the adapter's pages, so they follow the fragment list built
        // above.
        tabLayout.setupWithViewPager(teletextVp);
    }

    private void initTab() {
        // Starts a fresh list each call. Its edit bar visibility matches the choice already made
        // in setDetail.
        stringList = new ArrayList<>();
        stringList.add("直播");
        if (hasChatRoom) {
            stringList.add("互动");
            editbar.setVisibility(View.VISIBLE);

        } else {
            editbar.setVisibility(View.GONE);

        }
        stringList.add("介绍");
    }

    /**
     * Switches the loading mask to its error view with the message and a retry label; setEmpty and
     * setNetError below do the same for their states.
     */
    @Override
    public void setError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    @Override
    public void setNetError(String msg) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void praiseSuccess(String msg) {
        // The returned message is shown as the new count; likeNum is not changed.
        praiseNum.setText(msg);
    }

    @Override
    public void praiseError(String msg) {
        Toasty.error(this, msg).show();
    }

    /**
     * A server-side follow binds the account-level tag built from the scene id, unlike the device
     * tag used when logged out.
     */
    @Override
    public void followSuccess(String msg, String sceneId) {
        Toasty.success(this, msg).show();
        String lableName = "Scene_164_" + sceneId;
        PushTools.BindTag(lableName);

    }

    @Override
    public void followError(String msg) {
        Toasty.error(this, msg).show();
        // Reverts the toggle. isFrist is raised around this setChecked so the toggle listener
        // does not send another request.
        isFrist = true;
        foreshowTipBtn.setChecked(false);
        isFrist = false;
    }

    @Override
    public void unfollowSuccess(String msg, String sceneId) {
        Toasty.success(this, msg).show();
        // The account tag is unbound only if the token is still valid when the reply arrives.
        if (LoginUtils.isTokenValid(this)) {
            String lableName = "Scene_164_" + sceneId;
            PushTools.unBindTag(lableName);
        }

    }

    @Override
    public void unfollowError(String msg) {
        Toasty.error(this, msg).show();
        // Puts the toggle back to checked; isFrist is raised around this call so the toggle
        // listener does not send another request.
        isFrist = true;
        foreshowTipBtn.setChecked(true);
        isFrist = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 监听返回键
            case KeyEvent.KEYCODE_BACK:
                // Back first leaves edit mode and consumes the event.
                if (editbar.getState() == EditBar.BottomBarState.EDITING) {
                    editbar.initState();
                    return true;// 这里由于break会退出，所以我们自己要处理掉 不返回上一层
                }
                // Next it exits a full-screen video if one is showing; otherwise the activity
                // finishes before the default handling runs.
                if (GSYVideoPlayer.backFromWindowFull(this)) {
                    return true;
                } else {
                    finish();
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so video does not keep playing after the page closes.
        GSYVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始记录页面信息
        StatService.onResume(this);
        StatService.onPageStart(this, "图文直播详情");
        MobclickAgent.onPageStart("图文直播详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //结束记录页面信息
        StatService.onPause(this);
        StatService.onPageEnd(this, "图文直播详情");
        MobclickAgent.onPageEnd("图文直播详情");
        MobclickAgent.onPause(this);
    }

}
