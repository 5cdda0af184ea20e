/*
 * Shows one circle topic: a collapsing header filled from the topic's base info, and below it a
 * paged, refreshable list of posts with an input bar for commenting on them. Loading runs in two
 * steps through the presenter. getBaseInfo fills the header through setBase, which resets lastId
 * to "0" and requests the first page; each later page sends the id of the last loaded post as
 * lastId. Comment, like, delete and login events arrive on the event bus, and the handlers patch
 * mDataList in place before the wrapper adapter is redrawn. The comment target is held in mBean,
 * postion and uPos from commentMessage until commentSuccess.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.topicdetail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.DoubleClickBackToContentTopListener;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.ItemPictureView;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.ItemTextView;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.ItemVideoView;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.SingleChoiceDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through the router under the name circle_topic; onCreate reads the topic id from the "id"
 * extra into tagId.
 */
@Route("circle_topic")
public class TopicDetailActivity extends BaseActivity implements TopicDetailContract.TopicDetailView {


    @BindView(R.id.join_num)
    TextView joinNum;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.editbar)
    EditBar editbar;


    /**
     * Topic id from the intent; it is sent with every base-info, page and new-post request.
     */
    private String tagId;
    private TopicDetailPresenter mPresenter;
    private MultiItemTypeAdapter mAdapter;
    private EmptyWrapper emptyWrapper;

    /**
     * Backing list handed to mAdapter. It is only changed in place (clear, addAll, set, remove),
     * so the adapter keeps seeing the same list object.
     */
    private List<CircleHomeBean> mDataList;
    /**
     * Paging cursor: "0" asks for the first page; otherwise it holds the id of the last post in
     * the most recent non-empty page.
     */
    private String lastId = "0";

    /**
     * Topic header data set by setBase; the collapse handler reads its name for the toolbar title.
     */
    private CircleHomeBean.TagList mTagBean;

    /**
     * Post the comment bar is aimed at, taken from the last CommentEvent; sendMessage and
     * commentSuccess read its id, user and postList.
     */
    private CircleHomeBean mBean;
    /**
     * Text last sent, kept so commentSuccess can build the local comment entry from it.
     */
    private String content;

    //用戶回复的位置
    private int uPos;

    /**
     * Index in mDataList of the post held in mBean; commentSuccess writes the updated post back at
     * this index.
     */
    private int postion;

    //获取评论的时间
    private String date;

    /**
     * Last header state seen by the offset listener; it starts null, so the first offset always
     * runs one of the three branches.
     */
    private CollapsingToolbarLayoutState state;


    /**
     * The three header positions the offset listener tells apart, so that title and status bar
     * changes run once per change of position rather than on every offset.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_topic);
        // On API 23 and above the status bar is drawn transparent over a full-screen layout so the
        // header cover shows behind it; older versions get the translucent status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Views must be bound before initView and setListener touch any BindView field.
        ButterKnife.bind(this);
        mPresenter = new TopicDetailPresenter(this);
        tagId = getIntent().getStringExtra("id");
        initView();
        setListener();
        // Only the base info is requested here; the post list follows from setBase.
        mPresenter.getBaseInfo(tagId);
    }

    /**
     * mAdapter is created here, so this must run before setListener attaches the item click
     * listener.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Paired with unregister in onDestroy; without this registration none of the Subscribe
        // methods below receive events.
        BusFactory.getBus().register(this);
        editbar.hideUtils(true);
        editbar.initEditState();
        toolbar.inflateMenu(R.menu.circle_topic_menu);
        mDataList = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarLayout.setFocusable(false);//使内容不获取焦点
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycleview_divider));
        recyclerView.addItemDecoration(divider);
        // The adapter holds mDataList itself, so later edits to that list show up after a notify
        // call.
        mAdapter = new MultiItemTypeAdapter<CircleHomeBean>(this, mDataList);

        mAdapter.addItemViewDelegate(new ItemPictureView(this));
        mAdapter.addItemViewDelegate(new ItemTextView(this));
        mAdapter.addItemViewDelegate(new ItemVideoView(this));
        // The wrapper shows an empty view when mDataList has no items. Because the wrapper is the
        // adapter set on the view, notifications go to emptyWrapper.
        emptyWrapper = new EmptyWrapper<CircleHomeBean>(mAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_circleuser_emptyview);
        recyclerView.setAdapter(emptyWrapper);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Retry starts again from base info, which also reloads the first page.
                mPresenter.getBaseInfo(tagId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh also goes through base info, so the header is re-read and lastId
                // reset before the first page is fetched again.
                mPresenter.getBaseInfo(tagId);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for posts after lastId; the result arrives in setDatas with isMore true and
                // is appended.
                mPresenter.getDatas(tagId, lastId);
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mDataList directly; opens the post detail with the post id
                // passed as a string.
                Router.build("circle_detail")
                        .with("id", "" + mDataList.get(position).getId())
                        .go(TopicDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and reaches minus the total scroll range
                // when fully collapsed. With a range of 300, offsets 0, -300 and -150 select
                // expanded, collapsed and intermediate.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        toolbarLayout.setTitle("");
                        toolbarLayout.setExpandedTitleTextColor(getResources().getColorStateList(R.color.white));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Window window = getWindow();
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        // The collapsed title uses the topic name, which is read from mTagBean as
                        // filled by setBase.
                        toolbarLayout.setTitle(mTagBean.getName());
                        toolbarLayout.setCollapsedTitleTextColor(getResources().getColorStateList(R.color.global_black_lv1));
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Window window = getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(Color.WHITE);
                            // While collapsed, the status bar is white with dark icons.
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);  //浅色状态栏
                        }
                    }
                } else {
                    // Between the two ends the title is kept empty.
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        toolbarLayout.setTitle("");
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });

        editbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void toEdit(EditText editText) {

            }

            @Override
            public void doShare() {

            }

            @Override
            public void toComment() {

            }

            @Override
            public void sendMessage() {
                // Posting needs a valid login token; without one, the user is routed to the login
                // screen and nothing is sent.
                if (LoginUtils.isTokenValid(TopicDetailActivity.this)) {
                    content = editbar.getContent();
                    if (StringUtils.isNotEmpty(content)) {
                        String dstUsername;
                        // A uPos of -1 is a comment on the post itself and is sent with an empty
                        // target name; any other value indexes mBean's postList for the user being
                        // replied to.
                        if (uPos == -1) {
                            dstUsername = "";
                        } else {
                            dstUsername = mBean.getPostList().get(uPos).getUser().getUsername();
                        }
                        // The time is taken at send so that commentSuccess can date the local
                        // entry without refetching.
                        date = DateUtils.getCurrentTime();
                        mPresenter.sendComment("" + mBean.getId(), content, dstUsername);
                    } else {
                        Toasty.warning(TopicDetailActivity.this, "评论不能为空！").show();
                    }
                } else {
                    Toasty.warning(TopicDetailActivity.this, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", TopicDetailActivity.this);
                }

            }

            @Override
            public void collection(ImageView img) {

            }
        });

        // Any scroll clears and hides the comment bar, dropping an unsent draft.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                editbar.clearContent();
                editbar.setVisibility(View.GONE);
            }
        });

        // A double tap on the toolbar jumps the list back to its first item.
        toolbar.setOnClickListener(new DoubleClickBackToContentTopListener(new DoubleClickBackToContentTopListener.IBackToContentTopView() {
            @Override
            public void backToContentTop() {
                recyclerView.scrollToPosition(0);
            }
        }));
    }


    /**
     * Handles both the first page (isMore false) and later pages (isMore true). A non-empty page
     * moves lastId to its last post's id; for example, a page ending with id 57 makes the next
     * load-more ask for posts after 57. A first page replaces the list rather than appending, and
     * an empty first page turns load-more off.
     */
    @Override
    public void setDatas(List<CircleHomeBean> beanList, boolean isMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (beanList != null && beanList.size() > 0) {
            lastId = "" + beanList.get(beanList.size() - 1).getId();
        }
        if (isMore) {
            refresh.finishLoadmore();
            mDataList.addAll(beanList);
        } else {
            if (beanList != null && beanList.size() > 0) {
                refresh.setEnableLoadmore(true);
            } else {
                refresh.setEnableLoadmore(false);
            }
            refresh.finishRefresh();
            mDataList.clear();
            mDataList.addAll(beanList);
        }
        emptyWrapper.notifyDataSetChanged();

    }

    /**
     * Fills the header from the topic, hiding the summary when the description is empty, then
     * starts the first post page. Resetting lastId here is what makes every reload start from the
     * top.
     */
    @Override
    public void setBase(CircleHomeBean.TagList bean) {
        mTagBean = bean;
        title.setText("#" + mTagBean.getName() + "#");
        Glide.with(this).load(mTagBean.getPic()).into(cover);
        if (StringUtils.isNotEmpty(mTagBean.getDesc())) {
            summary.setVisibility(View.VISIBLE);
            summary.setText(mTagBean.getDesc());
        } else {
            summary.setVisibility(View.GONE);
        }
        lastId = "0";
        mPresenter.getDatas(tagId, lastId);
    }

    /**
     * Both finish calls run, so whichever of refresh or load-more was in progress stops its
     * indicator; setError and setEmpty follow the same pattern with their own mask status.
     */
    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);

    }

    /**
     * Only ends load-more and writes the message to the log; the mask and list stay as they are.
     */
    @Override
    public void setLog(String msg) {
        refresh.finishLoadmore();
        Log.i("info", msg);
    }

    @Override
    public void showMessage(String msg) {
        refresh.finishLoadmore();
        Toasty.error(TopicDetailActivity.this, msg).show();
    }

    /**
     * Header load failure; this method finishes the refresh layout and sets the mask.
     */
    @Override
    public void setBaseError(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Adds the new comment locally instead of reloading. code 0 builds a top-level entry of type 1
     * aimed at the post's author; any other code builds a reply of type 2 aimed at the postList
     * user at uPos. The current user's entry is built from the values in MyConfig.
     */
    @Override
    public void commentSuccess(int postId, String msg, int code) {
        Toasty.success(TopicDetailActivity.this, msg).show();
        CircleHomeBean.PostList postBean;
        if (code == 0) {
            //代表自己新增的评论
            postBean = new CircleHomeBean.PostList(date, postId, 1, content, new CircleHomeBean.User(MyConfig.nickName, MyConfig.headicon, MyConfig.userName, false), mBean.getUser());
        } else {
            //代表回复某条评论
            postBean = new CircleHomeBean.PostList(date, postId, 2, content, new CircleHomeBean.User(MyConfig.nickName, MyConfig.headicon, MyConfig.userName, false), mBean.getPostList().get(uPos).getUser());

        }
        // The new entry goes first. With 4 or more entries, the last one is removed after inserting, so
        // a list of 4 grows to 5 and returns to 4. A null list gets a fresh one-item list.
        if (mBean.getPostList() != null && mBean.getPostList().size() >= 4) {
            mBean.getPostList().add(0, postBean);
            mBean.getPostList().remove(mBean.getPostList().size() - 1);
        } else if (mBean.getPostList() == null) {
            List<CircleHomeBean.PostList> beanList = new ArrayList<>();
            beanList.add(postBean);
            mBean.setPostList(beanList);
        } else {
            mBean.getPostList().add(0, postBean);
        }
        // The post count rises by one, and the post is stored back at postion so the row redraws
        // with the new comment.
        mBean.setPostCount(mBean.getPostCount() + 1);
        mDataList.set(postion, mBean);
        emptyWrapper.notifyDataSetChanged();
        editbar.clearContent();
        editbar.setVisibility(View.GONE);
    }

    @Override
    public void commentError(String msg) {
        Toasty.error(TopicDetailActivity.this, msg).show();
    }

    /**
     * Leaves the bus and releases all video players, so that playback does not continue after the
     * screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
        GSYVideoPlayer.releaseAllVideos();
    }

    /**
     * Raised when an item asks to comment. It stores the target post, its list index and the reply
     * index, then shows and focuses the bar. A negative uPos gives the plain comment hint;
     * otherwise the hint names the nickname of the user being replied to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent event) {
        if (event != null) {
            mBean = event.getBean();
            postion = event.getPostion();

            uPos = event.getuPos();
            editbar.setVisibility(View.VISIBLE);
            editbar.getmContent().requestFocus();
            if (uPos < 0) {
                editbar.getmContent().setHint("评论");
            } else {
                editbar.getmContent().setHint("回复:" + (mBean.getPostList().get(uPos).getUser().getNickName()));
            }
        }
    }

    //点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent event) {
        // Every post whose id matches the event's id is updated: type 1 marks it liked and adds
        // one to its count, and any other type unmarks it and subtracts one.
        if (event != null) {
            int topicId = event.getTopicId();
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId() == topicId) {
                    if (event.getType() == 1) {
                        mDataList.get(i).setLove(true);
                        mDataList.get(i).setLoveCount((mDataList.get(i).getLoveCount() + 1));
                    } else {
                        mDataList.get(i).setLove(false);
                        mDataList.get(i).setLoveCount((mDataList.get(i).getLoveCount() - 1));
                    }
                }
            }
            emptyWrapper.notifyDataSetChanged();
        }
    }

    //监听登录后的状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        // After a login event, the header and first page are reloaded through base info.
        if (event != null) {
            mPresenter.getBaseInfo(tagId);
        }
    }

    /**
     * Removes from mDataList the post whose id matches the event's topic id, then redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh event) {
        if (event != null) {
            if (mDataList != null) {
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getId() == event.getTopicId()) {
                        mDataList.remove(i);
                        emptyWrapper.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Back first leaves full-screen video if it is showing and consumes the key; otherwise the
     * activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                    return true;
                }
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resumes page analytics and the shared video manager. onPause pairs each of these calls,
     * using the same page name string.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "圈子话题");
        MobclickAgent.onPageStart("圈子话题");
        MobclickAgent.onResume(this);       //友盟统计
        GSYVideoManager.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "圈子话题");
        MobclickAgent.onPageEnd("圈子话题");
        MobclickAgent.onPause(this);
        GSYVideoManager.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Supplies the options menu whose add_circle item is handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.circle_topic_menu, menu);
        return true;
    }

    /**
     * The add item opens a type picker. The first entry opens the new-post screen with type 3 and
     * the second with type 4; both pass the topic id and go through the login interceptor.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_circle:
                new SingleChoiceDialog.Builder(this)
                        .setTitle("类型", R.color.global_gray_lv2)
                        .addList(new String[]{"图文", "视频"})
                        .setCancelTextColor(R.color.global_base)
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void OnItemClick(String title, int position) {
                                switch (position) {
                                    case 0:
                                        Router.build("circle_add").with("type", 3).with("id", tagId).addInterceptors("login").go(TopicDetailActivity.this);
                                        break;
                                    case 1:
                                        Router.build("circle_add").with("type", 4).with("id", tagId).addInterceptors("login").go(TopicDetailActivity.this);
                                        break;
                                }
                            }
                        }).show();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
