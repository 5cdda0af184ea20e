/*
 * Shows one circle post in full and lets the user act on it. onCreate reads the post id from the
 * intent, builds the views and asks CircleDetailPresenter for the detail, and the presenter
 * answers through the CircleDetailView callbacks implemented here. showCircleDetail fills in the
 * author header, praise line, text with tags, image grid or video cover, and the first page of
 * comments; later pages continue from lastPostId through appendComments. Praise, follow, comment
 * and delete actions pass through LoginChecker before reaching the presenter, and the canPraise
 * and canComment flags block repeat taps until a callback resets them. The activity is registered
 * with EventBus from onCreate to onDestroy, posts praise and delete events, and reloads the post
 * when a LoginEvent arrives.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.circle.widget.LinkMovement;
import com.ixnevex.cloud.webtv.yunshang.circle.detail.contract.CircleDetailView;
import com.ixnevex.cloud.webtv.pengzhou.circle.message.chat.ChatMessageActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.Image;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CustomDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.MenuDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.DeleteEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.PraiseEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.CircleTransform;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineGridAdapter;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.ixnevex.cloud.webtv.pengzhou.view.scrollview.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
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

/**
 * Registered with the router under "circle_detail". Callers must pass the post id as the "id"
 * string extra, because onCreate reads it and every reload goes through it.
 */
@Route("circle_detail")
public class CircleDetailActivity extends BaseActivity implements BaseActivity.BaseActivityCallback, CircleDetailView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.type_layout)
    RelativeLayout typeLayout;
    @BindView(R.id.nine_layout)
    NineLayout nineLayout;
    @BindView(R.id.video_cover)
    ImageView videoCover;
    @BindView(R.id.video_tag)
    ImageView videoTag;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.praise_img)
    ImageView praiseImg;
    @BindView(R.id.praise_txt)
    TextView praiseTxt;
    @BindView(R.id.praise_layout)
    RelativeLayout praiseLayout;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.to_chat)
    ImageView toChat;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.scan_num)
    TextView scanNum;
    @BindView(R.id.date)
    TextView publishDate;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.praise_content)
    TextView praiseContent;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * The RecyclerView is given emptyWrapper, which wraps commonAdapter and shows
     * layout_comment_emptyview when there are no comments. Both are notified after every change to
     * postList.
     */
    private EmptyWrapper emptyWrapper;
    private CommonAdapter commonAdapter;

    private CircleDetailPresenter presenter;
    /**
     * Id of the last comment loaded so far, sent with each load-more request. It stays "0" until a
     * loaded page holds at least one comment.
     */
    private String lastPostId = "0";
    private String circleId;
    private String replyUserName;
    /**
     * Backing list of commonAdapter. It is only ever cleared, filled or trimmed in place, never
     * replaced, so the list object given to the adapter in initViews keeps matching what is shown.
     */
    private List<CircleHomeBean.PostList> postList;   //评论列表
    private CircleHomeBean circleHome;
    /**
     * After showCircleDetail this is the same list object returned by circleHome.getLoverUser().
     * The local add and remove done on praise changes therefore also show up through circleHome,
     * and the name click handlers in showPraisers read from circleHome.
     */
    private List<CircleHomeBean.User> loverUsers;  //点赞用户列表
    private int loveCount;
    // Comments sent since the post was last loaded, added to the loaded comment count.
    private int sentCommentCount;

    /**
     * Set when a long press offers to delete the user's own comment. onPostRemoved later uses it
     * to find the row to drop.
     */
    private int deletePostId;   //要删除的评论id

    /**
     * Cleared when a send starts. It is set again on empty input, a failed login check, a comment
     * error, when the follow-up comment load ends through appendComments or
     * onLoadCommentsError, or when a comment is sent with no comments loaded.
     */
    private boolean canComment = true;   //防止重复提交评论
    /**
     * Same guard for the praise button. It is reset by every praise and unpraise callback, and
     * also when the login check fails or reports an error.
     */
    private boolean canPraise = true;

    private LoadingDialog.Builder progressDialog;


    /**
     * Required by BaseActivityCallback; nothing needs to happen here when the keyboard appears.
     */
    @Override
    public void onKeyboardShown() {

    }

    /**
     * Feeds the post's pictures to the NineLayout grid. dataList and context come from
     * NineGridAdapter and hold the list and context passed to the constructor.
     */
    class NineImageAdapter extends NineGridAdapter {


        NineImageAdapter(Context context, List<Image> list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells, so the grid draws nothing instead of failing.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public String getUrl2(int position) {
            // Returns null when the list is null, so callers get no URL rather than an exception.
            return getItem(position) == null ? null : ((Image) getItem(position)).getUrl();
        }

        @Override
        public Object getItem(int position) {
            return dataList == null ? null : dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView) {
            // A new ImageView is built for every call and convertView is ignored. Each cell loads
            // its URL through Glide with a default cover placeholder and RoundedCornersTransform.
            ImageView imageView = new ImageView(context);
            Glide.with(context).load(dataList.get(position).getUrl()).apply(new RequestOptions().h(R.drawable.cover_normal_default).m()
                .c(new RoundedCornersTransform(4)))
                .into(imageView);
            return imageView;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);

        // Light status bar icons only exist from API 23 (M) on. Below that the status bar keeps
        // its default look, because dark icons on a white bar could not be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Views must be bound before initViews and bindListeners touch them, and before the
        // presenter can call back into this view.
        ButterKnife.bind(this);
        EventBusHelper.getDispatcher().register(this);
        // May be null if the caller did not pass "id". It is passed as is to every loadDetail and
        // comment call.
        circleId = getIntent().getStringExtra("id");

        // The presenter has to exist before bindListeners, whose handlers call it, and loadDetail
        // runs last so its callback finds every view and list ready.
        presenter = new CircleDetailPresenter(this);
        initViews();
        bindListeners();
        presenter.loadDetail(circleId);

    }

    @Override
    public void initEditBar() {
        editbar.exitEditMode(CircleDetailActivity.this);
    }

    //初始化控件
    private void initViews() {
        // Registers this activity for the keyboard callbacks of BaseActivityCallback, such as
        // onKeyboardShown and initEditBar.
        addKeyboardListener(this);
        loadMask.setStatus(4);
        // Both lists are created here so the adapter and showPraisers have non-null lists before
        // any data arrives.
        postList = new ArrayList<>();
        loverUsers = new ArrayList<>();
        // Holds the "submitting" message and is dismissed in onCommentSuccess and onCommentError.
        progressDialog = new LoadingDialog.Builder(this);
        progressDialog.setMessage("提交中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(true);
        title.setText("圈子正文");
        editbar.setCollectHidden(true);

        // Sets a MaterialHeader for pull-to-refresh, which reloads the whole post, and a
        // ClassicsFooter for the load-more gesture, which fetches further comments.
        refresh.setRefreshHeader((RefreshHeader) new MaterialHeader(this));
        refresh.setRefreshFooter((RefreshFooter) new ClassicsFooter(this));
        refresh.b(true);
        //评论数据源
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.b(1);
        recyclerView.setLayoutManager(layoutManager);

        // Binds each comment row: author avatar loaded with Glide and opening that user's page on
        // tap, creation date through DateUtils, nickname, and a span-built body.
        commonAdapter = new CommonAdapter<CircleHomeBean.PostList>(this, R.layout.item_circle_detail_comment, postList) {
            @Override
            protected void convert(final ViewHolder holder, final CircleHomeBean.PostList postList, final int position) {

                //用户头像
                final ImageView headView = (ImageView) holder.getView(R.id.head_icon);
                Glide.with(CircleDetailActivity.this)
                        .load(postList.getUser().getLogo())
                        .apply(new RequestOptions()
                                .h(R.drawable.comment_head_default)
                                .f(R.drawable.comment_head_default)
                                .s())
                        .into(headView);

                headView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("circle_user")
                                .with("dstusername", postList.getUser().getUsername())
                                .go(CircleDetailActivity.this);
                    }
                });

                //评论发布时间
                final TextView publishDate = (TextView) holder.getView(R.id.publish_date);
                publishDate.setText(DateUtils.formatDate(postList.getGmtCreate()));

                //发布用户昵称
                final TextView nickName = (TextView) holder.getView(R.id.nickName);
                nickName.setText(postList.getUser().getNickName());

                final TextView content = (TextView) holder.getView(R.id.content);

                SpanUtils spanUtils = new SpanUtils(CircleDetailActivity.this);

                // Type 1 is a plain comment and shows only its text. Any other type is treated as
                // a reply and reads getReply(), so such rows need a non-null reply user.
                if (postList.getType() == 1) {
                    spanUtils
                            .append(postList.getContent())
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_content));


                } else {
                    // Builds "reply" + the replied-to nickname + ": " + text. Only the nickname
                    // span is clickable; it opens that user's page and draws without an underline.
                    spanUtils
                            .append("回复")
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_content))
                            .append(postList.getReply().getNickName())
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Router.build("circle_user")
                                            .with("dstusername", postList.getReply().getUsername())
                                            .go(CircleDetailActivity.this);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(": " + postList.getContent())
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_content));


                }
                content.setText(spanUtils.build());
                // A movement method is needed for the ClickableSpan to receive taps. Setting
                // focusable to false afterwards keeps the TextView from holding focus on its own.
                content.setMovementMethod(LinkMovement.getInstance());
                content.setFocusable(false);

            }
        };
        // The empty view is shown while postList has no items, for example before the first load
        // or after the last comment is deleted.
        emptyWrapper = new EmptyWrapper(commonAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_comment_emptyview);
        recyclerView.setAdapter(emptyWrapper);
    }

    private void bindListeners() {

        // A tap on someone else's comment starts a reply to that person. A tap on your own comment
        // does nothing.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //编辑状态
                String username = (String) AppContext.getInstance().getConfigValue("userName");
                // Compares the comment author with the logged-in "userName" from AppContext. When
                // nobody is logged in, that value is whatever the config holds, and every comment
                // counts as someone else's.
                if (!postList.get(position).getUser().getUsername().equals(username)) {
                    editbar.enterEditMode(CircleDetailActivity.this);
                    // Remembered until sendComment uses it; clearReplyState is then called after a
                    // send and after a successful comment.
                    replyUserName = postList.get(position).getUser().getUsername();
                    editbar.setEditHint("回复:" + postList.get(position).getUser().getNickName());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                String username = (String) AppContext.getInstance().getConfigValue("userName");
                // Long press shows a complaint sheet for other people's comments and a delete
                // sheet for your own. It returns true in both cases so no normal click follows.
                if (!postList.get(position).getUser().getUsername().equals(username)) { //其他人评论
                    new CustomDialog.Builder(CircleDetailActivity.this)
                        .setLayout(R.layout.layout_dialog_other)
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setOnClickListener(R.id.complain, new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                LoginChecker.checkLogin(CircleDetailActivity.this, new LoginChecker.LoginCallback() {
                                    @Override
                                    public void onResult(boolean loginResult) {
                                        if (loginResult) {
                                            // Opens the complaint screen with type "2" and the
                                            // comment id as a string.
                                            Router.build("circle_complain").with("type", "2")
                                                .with("id", postList.get(position).getId() + "")
                                                .go(CircleDetailActivity.this);
                                        } else {
                                            Toasty.a(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                                            LoginNavigator.navigateToLogin(CircleDetailActivity.this, 0);
                                        }
                                    }

                                    @Override
                                    public void onError(String message) {
                                    }
                                });
                            }

                        }
                        ).show();
                } else {   //自己评论
                    // Captured when the sheet opens, not when Delete is tapped, so the id belongs
                    // to the row that was long-pressed.
                    deletePostId = postList.get(position).getId();
                    new CustomDialog.Builder(CircleDetailActivity.this)
                        .setLayout(R.layout.layout_dialog_delete)
                        .setGravity(Gravity.BOTTOM)
                        .setOnClickListener(R.id.delete, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginChecker.checkLogin(CircleDetailActivity.this, new LoginChecker.LoginCallback() {
                                    @Override
                                    public void onResult(boolean loginResult) {
                                        if (loginResult) {
                                            // The delete request carries the stored id. The local
                                            // row is only removed later, in onPostRemoved.
                                            presenter.deletePost(deletePostId + "");
                                        } else {
                                            Toasty.a(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                                            LoginNavigator.navigateToLogin(CircleDetailActivity.this, 0);
                                        }
                                    }

                                    @Override
                                    public void onError(String message) {
                                    }
                                });
                            }

                        }).show();
                }

                return true;

            }
        });


        // Pull-to-refresh reloads the whole post, and showCircleDetail then replaces the comment
        // list and lastPostId.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadDetail(circleId);
            }
        });

        // The footer callback asks for the page after lastPostId only when comments are already
        // loaded. With an empty list there is no cursor to page from, so refresh.h() is called at
        // once instead.
        refresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                if (postList.size() > 0) {
                    presenter.loadMoreComments(circleId, lastPostId);
                } else {
                    refresh.h();
                }
            }
        });

        // Tapping retry on the loading mask repeats the initial detail load.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadDetail(circleId);
            }
        });

        headIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("circle_user")
                        .with("dstusername", circleHome.getUser().getUsername())
                        .go(CircleDetailActivity.this);
            }
        });

        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The author button either follows the author or, once followed, stands for chat. Which
        // request is sent depends on the icon currently shown.
        toChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled during the login check so a second tap cannot start a second request,
                // and enabled again on every path of the callback.
                toChat.setEnabled(false);
                LoginChecker.checkLogin(CircleDetailActivity.this, new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean loginResult) {
                        if (loginResult) {
                            // The state is read from the image actually shown. The follow_off icon
                            // is set in showCircleDetail when isFollow() is false. For example, an
                            // unfollowed author shows circle_follow_off, the constant states
                            // match, and followUser is called.
                            Drawable.ConstantState constantState = toChat.getDrawable().getCurrent().getConstantState();
                            Drawable.ConstantState constantState2 = ContextCompat.getDrawable(CircleDetailActivity.this, R.drawable.circle_follow_off).getConstantState();
                            if (constantState.equals(constantState2)) {
                                presenter.followUser(circleHome.getUser().getUsername());
                            } else {
                                presenter.unfollowUser(circleHome.getUser().getUsername());
                            }
                        } else {
                            Toasty.a(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                            LoginNavigator.navigateToLogin(CircleDetailActivity.this, 0);
                        }
                        // Enabled again right after the request is sent, not after the presenter
                        // answers.
                        toChat.setEnabled(true);
                    }

                    @Override
                    public void onError(String message) {
                        toChat.setEnabled(true);
                    }
                });
            }
        });

        // Praise toggles according to the heart icon shown, guarded by canPraise. For example, if
        // circle_detail_praise_off is shown, praisePost runs, and onPraiseSuccess then switches
        // the icon to praise_on, so the next tap unpraises.
        praiseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canPraise) {
                    canPraise = false;
                    LoginChecker.checkLogin(CircleDetailActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean loginResult) {
                            if (loginResult) {
                                // getCurrent() resolves state-list drawables to the image being
                                // drawn, so the comparison matches only when the grey icon is
                                // showing.
                                Drawable.ConstantState constantState = praiseImg.getDrawable()
                                        .getCurrent()
                                        .getConstantState();
                                //当前是点赞为灰色状态时
                                Drawable.ConstantState constantState2 = ContextCompat.getDrawable(CircleDetailActivity.this, R.drawable.circle_detail_praise_off)
                                        .getConstantState();
                                if (constantState.equals(constantState2)) {
                                    presenter.praisePost(circleHome.getId() + "");
                                } else {
                                    presenter.unpraisePost(circleHome.getId() + "");
                                }
                            } else {
                                Toasty.a(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                                LoginNavigator.navigateToLogin(CircleDetailActivity.this, 0);
                                // No request is made on a failed login, so the guard is cleared
                                // here; on success the presenter callbacks clear it.
                                canPraise = true;
                            }
                        }

                        @Override
                        public void onError(String message) {
                            canPraise = true;
                        }
                    });
                }
            }
        });

        // Handles the three edit bar buttons: send a comment or reply, share the post, and jump to
        // the comments.
        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onSendClick() {
                // canComment drops double sends while a request is pending.
                if (canComment) {
                    canComment = false;
                    LoginChecker.checkLogin(CircleDetailActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean loginResult) {
                            if (loginResult) {
                                // StringUtils.isEmpty decides whether to reject. Rejected input
                                // shows a toast and clears the guard, so the user can try again.
                                String content = editbar.getContent();
                                if (StringUtils.isEmpty(content)) {
                                    Toasty.a(CircleDetailActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                                    canComment = true;
                                } else {
                                    // replyUserName is null for a top-level comment, or holds the
                                    // username picked by tapping a comment row.
                                    presenter.sendComment(circleId, content, replyUserName);
                                    clearReplyState();
                                }
                                // The typed text is cleared on both the empty and the sent path
                                // once login succeeded.
                                editbar.clearText();
                            } else {
                                Toasty.a(CircleDetailActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                LoginNavigator.navigateToLogin(CircleDetailActivity.this, 0);
                                canComment = true;
                            }
                        }

                        @Override
                        public void onError(String message) {
                            canComment = true;
                        }
                    });

                }
            }

            @Override
            public void onShareClick() {
                // Sharing asks for storage write permission first. If it is denied, the app
                // settings page opens instead of the share dialog.
                PermissionUtils.requestPermission(CircleDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                String thumb = null;
                                // Chooses the share thumbnail by post type: 1 (text) has none, 2
                                // (images) uses the first picture's thumb, 3 (video) uses the
                                // video thumbnail. Any other type leaves it null.
                                switch (circleHome.getType()) {
                                    case 1:
                                        break;
                                    case 2:
                                        try {
                                            // If the picture list is null or empty, the catch
                                            // leaves thumb null and sharing goes on without one.
                                            thumb = circleHome.getPicList().get(0).getThumb();
                                        } catch (Exception e) {
                                            break;
                                        }
                                        break;
                                    case 3:
                                        thumb = circleHome.getVideoThumb();
                                        break;
                                }

                                // The share title is built from the author's nickname and the
                                // content is the post text. The post id goes first as a string.
                                new ShareDialog(CircleDetailActivity.this, "" + circleHome.getId(), "来自" + circleHome.getUser().getNickName() + "的朋友圈", thumb, circleHome.getContent(), "", 15).showShare();
                            }

                            @Override
                            public void onDenied() {
                                PermissionUtils.openAppSettings(CircleDetailActivity.this);
                            }
                        });
            }

            @Override
            public void onCommentClick() {
                // Scrolls to the comment count label's position, measured in window coordinates,
                // so the comments come into view.
                int[] location = new int[2];
                commentNum.getLocationInWindow(location);
                scrollview.scrollTo(0, location[1]);
            }
        });

        // The "more" button is made visible only on the user's own posts. Its single menu item
        // asks to remove the whole post, and the result comes back through onDeleteSuccess or
        // onDeleteError.
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new MenuDialog.MenuDialogBuilder(CircleDetailActivity.this)
                        .setTitle("是否删除该帖子", R.color.global_gray_lv2)
                        .setItems(new String[]{"删除"})
                        .setItemColor(R.color.global_base)
                        .setListener(new MenuDialog.ActionSheetListener() {
                            @Override
                            public void onItemClick(String data, int position) {
                                if (position == 0) {
                                    presenter.removePost(circleHome.getId() + "");
                                }
                            }
                        }).show();
            }
        });

    }

    /**
     * Opens ChatMessageActivity with the post author's username as the extra. circleHome must
     * already be loaded.
     */
    @Override
    public void openChat() {
        Intent intent = new Intent(this, ChatMessageActivity.class);
        intent.putExtra(cn.leancloud.chatkit.d.c.a, circleHome.getUser().getUsername());
        startActivity(intent);
    }

    @Override
    public void showToast(String message) {
        Toasty.a(this, message).show();
    }

    /**
     * Entry point for a loaded post, called for the first load, pull-to-refresh, retry and reloads
     * after login. It rebuilds every part of the screen from the bean, so repeated calls are
     * expected.
     */
    @Override
    public void showCircleDetail(final CircleHomeBean circleHome) {
        refresh.g();
        loadMask.setStatus(0);
        loadMask.d("点击重试~~");
        // Stored before any click handler below is built, because those handlers read circleHome
        // when tapped rather than capturing the bean.
        this.circleHome = circleHome;

        title.setText("圈子正文");

        String username = (String) AppContext.getInstance().getConfigValue("userName");
        // The delete menu appears only when the logged-in user wrote the post.
        if (circleHome.getUser().getUsername().equals(username)) {
            more.setVisibility(View.VISIBLE);   //自己的帖子显示更多（删除）
        } else {
            more.setVisibility(View.GONE);
        }


        Glide.with(this)
                .load(circleHome.getUser().getLogo())
                .apply(new RequestOptions()
                        .h(R.drawable.comment_head_default)
                        .f(R.drawable.comment_head_default)
                        .b(new CircleTransform())
                )
                .into(headIcon);

        nickName.setText(circleHome.getUser().getNickName());

        String username2 = (String) AppContext.getInstance().getConfigValue("userName");
        if (circleHome.getUser().getUsername().equals(username2)) {
            // There is no follow or chat button on your own post.
            toChat.setVisibility(View.GONE);
        } else {
            toChat.setVisibility(View.VISIBLE);
            //是否关注
            if (circleHome.isFollow()) {
                // A followed author shows the chat icon. Any icon other than circle_follow_off
                // makes the button call unfollowUser.
                toChat.setImageResource(R.drawable.circle_detail_chat);
            } else {
                toChat.setImageResource(R.drawable.circle_follow_off);
            }
        }

        //是否点赞
        if (circleHome.isLove()) {
            // The icon set here is what the praise click handler later compares against to choose
            // praise or unpraise.
            praiseImg.setImageResource(R.drawable.circle_detail_praise_on);
            praiseTxt.setText("爱你么么哒~");
        } else {
            praiseImg.setImageResource(R.drawable.circle_detail_praise_off);
            praiseTxt.setText("赞我~");
        }

        // The location label is hidden when the post has no position text.
        if (StringUtils.isNotEmpty(circleHome.getPosition())) {
            location.setVisibility(View.VISIBLE);
            location.setText(circleHome.getPosition());
        } else {
            location.setVisibility(View.GONE);
        }
        // Renders the count as "(n)", with the number in the name style and the brackets in the
        // content style. For example, 12 comments show as (12).
        sentCommentCount = 0;
        String commentCount = circleHome.getPostCount() + "";
        commentNum.setText(new SpanUtils(this)
                .append("(")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_content))
                .append(commentCount)
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_name))
                .append(")")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_content))
                .build());


        // Keeps the bean's list and count so later praise and unpraise can edit them locally
        // without a reload.
        loverUsers = circleHome.getLoverUser();
        loveCount = circleHome.getLoveCount();

        showPraisers(loverUsers, loveCount);

        publishDate.setText(DateUtils.formatDate(circleHome.getGmtCreate()));

        final String content = circleHome.getContent();

        SpanUtils spanUtils = new SpanUtils(this);
        // Any priority other than 1 puts the circle_top image and a 10-unit space before the text.
        if (circleHome.getPriority() != 1) {
            spanUtils.appendImage(R.drawable.circle_top, 2)
                    .appendSpace(10);
        }
        // Each tag becomes a clickable "#name#" span that opens the topic page. tagIndex is a
        // final copy of i so the anonymous span can use it, and it reads the tag from the current
        // circleHome when tapped.
        for (int i = 0; i < circleHome.getTagList().size(); i++) {
            final int tagIndex = i;
            spanUtils.append("#" + circleHome.getTagList().get(i).getName() + "#")
                    .setSpans(new TextAppearanceSpan(this, R.style.circle_content_tag))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Router.build("circle_topic")
                                    .with("id", "" + CircleDetailActivity.this.circleHome.getTagList().get(tagIndex).getId())
                                    .go(CircleDetailActivity.this);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    });
        }
        // The post text follows the tags in the content style, and LinkMovementMethod makes the
        // tag spans tappable.
        spanUtils.append(content)
                .setSpans(new TextAppearanceSpan(this, R.style.circle_content_txt));
        mContent.setText(spanUtils.build());

        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        mContent.setFocusable(false);

        // 1.文本 2.图片 3.视频
        if (circleHome.getType() == 1) {
            // Type 1 is text only, so the whole media area is hidden.
            typeLayout.setVisibility(View.GONE);
        } else if (circleHome.getType() == 2) {
            typeLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            nineLayout.setVisibility(View.VISIBLE);
            nineLayout.setGap(10);
            // Tapping a cell opens ImageBrowser at that position with the full getImage() URLs,
            // while the grid itself shows the smaller thumbs built by buildImageList.
            List<Image> imageList = buildImageList(circleHome.getPicList());
            NineImageAdapter nineAdapter = new NineImageAdapter(CircleDetailActivity.this, imageList);
            nineLayout.setAdapter(nineAdapter);
            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    final ArrayList<String> imageUrls = new ArrayList<>();
                    for (int i = 0; i < circleHome.getPicList().size(); i++) {
                        imageUrls.add(circleHome.getPicList().get(i).getImage());
                    }
                    ImageBrowser.show(CircleDetailActivity.this, view, position, imageUrls);
                }
            });
        } else {
            typeLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.VISIBLE);
            nineLayout.setVisibility(View.GONE);
            // Video posts show a cover sized from the reported width and height, capped at 600,
            // with the other side at a 9:16 ratio.
            ViewGroup.LayoutParams params = videoCover.getLayoutParams();
            //根据视频的宽高设置封面尺寸
            if (StringUtils.isNotEmpty(circleHome.getVideoHeight()) && StringUtils.isNotEmpty(circleHome.getVideoWidth())) {
                int maxSize = 600;   //宽高最大尺寸
                // For example, 1920×1080 is landscape: width becomes min(1920, 600) = 600 and
                // height 600*9/16 = 337 after integer division. For 720×1280 the height becomes
                // 600 and the width 337. Equal sides take the portrait branch.
                if (Integer.parseInt(circleHome.getVideoWidth()) > Integer.parseInt(circleHome.getVideoHeight())) {  //横向视频
                    params.width = Integer.parseInt(circleHome.getVideoWidth()) > maxSize ? maxSize : Integer.parseInt(circleHome.getVideoWidth());
                    params.height = params.width * 9 / 16;
                } else {
                    params.height = Integer.parseInt(circleHome.getVideoHeight()) > maxSize ? maxSize : Integer.parseInt(circleHome.getVideoHeight());
                    params.width = params.height * 9 / 16;
                }
            } else {
                // Without both dimensions, the cover falls back to 600 high and 337 wide.
                params.height = 600;
                params.width = params.height * 9 / 16;
            }
            videoCover.setLayoutParams(params);
            Glide.with(this).load(circleHome.getVideoThumb()).into(videoCover);
            // Tapping the cover opens the video player route with the video URL and the thumbnail.
            videoCover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.build("video_empty_control")
                            .with("IntentKey_VideoUrl", CircleDetailActivity.this.circleHome.getVideo())
                            .with("IntentKey_VideoCover", CircleDetailActivity.this.circleHome.getVideoThumb())
                            .go(CircleDetailActivity.this);
                }
            });
        }

        // lastPostId moves only when this page has comments, so an empty page leaves the previous
        // cursor in place.
        if (circleHome.getPostList() != null && circleHome.getPostList().size() > 0) {
            lastPostId = circleHome.getPostList().get(circleHome.getPostList().size() - 1).getId() + "";
        }
        // The list is replaced in place, so a reload never stacks a second copy of the first page.
        postList.clear();
        if (circleHome.getPostList() != null) {
            postList.addAll(circleHome.getPostList());
        }
        commonAdapter.notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();

    }

    /**
     * Called with the next page of comments. The footer is always closed first, and the cursor
     * moves to the last id only when the page is non-empty.
     */
    @Override
    public void appendComments(List<CircleHomeBean.PostList> postList) {
        refresh.h();
        if (postList != null && postList.size() > 0) {
            lastPostId = postList.get(postList.size() - 1).getId() + "";
        }
        this.postList.addAll(postList);
        commonAdapter.notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();
        // Also re-enables sending, because onCommentSuccess refreshes comments through this same
        // path.
        canComment = true;
    }

    /**
     * Ends the load-more footer and re-enables sending, the same way appendComments does on
     * success.
     */
    @Override
    public void onLoadCommentsError(String message) {
        refresh.h();
        Toasty.a(this, message).show();
        canComment = true;
    }

    /**
     * The refresh header is ended and the mask shows the message with a retry label; retry runs
     * loadDetail again.
     */
    @Override
    public void showErrorState(String message) {
        refresh.g();
        loadMask.setStatus(2);
        loadMask.d("点击重试~~");
        loadMask.b(message);
    }

    /**
     * Same as showErrorState, but the mask shows the empty state with the message.
     */
    @Override
    public void showEmptyState(String message) {
        refresh.g();
        loadMask.setStatus(3);
        loadMask.d("点击重试~~");
        loadMask.c(message);
    }

    /**
     * Shows the error and puts circle_follow_off back on the author button, so the next tap
     * calls followUser again.
     */
    @Override
    public void onFollowError(String message) {
        Toasty.a(this, message).show();
        toChat.setImageResource(R.drawable.circle_follow_off);
    }

    @Override
    public void onFollowSuccessToast(String message) {
        Toasty.a(this, message).show();
    }

    /**
     * Updates the screen locally instead of reloading: icon and text switch to praised, other
     * screens get PraiseEvent(id, 1), and the current user is put at the front of the praiser
     * list.
     */
    @Override
    public void onPraiseSuccess() {

        String username = (String) AppContext.getInstance().getConfigValue("userName");
        praiseImg.setImageResource(R.drawable.circle_detail_praise_on);
        praiseTxt.setText("爱你么么哒~");
        EventBusHelper.getDispatcher().post(new PraiseEvent(circleHome.getId(), 1));

        String nickName = (String) AppContext.getInstance().getConfigValue("nickName");
        // The new entry uses the stored nickname and username, so the name click in showPraisers
        // opens the current user's page.
        if (loverUsers == null) {
            loverUsers = new ArrayList<>();
        }
        loverUsers.add(0, new CircleHomeBean.User(nickName, "", username, false));
        // For example, 4 praisers before the tap gives 5, and showPraisers rebuilds the line with
        // the new count.
        loveCount = loveCount + 1;
        showPraisers(loverUsers, loveCount);
        canPraise = true;

    }

    @Override
    public void onPraiseError(String message) {
        Toasty.a(this, message).show();
        canPraise = true;
    }

    /**
     * Mirror of onPraiseSuccess: grey icon, PraiseEvent with 0, the current user's entries removed
     * from loverUsers and the count lowered by one.
     */
    @Override
    public void onUnpraiseSuccess() {
        praiseImg.setImageResource(R.drawable.circle_detail_praise_off);
        praiseTxt.setText("赞我~");
        EventBusHelper.getDispatcher().post(new PraiseEvent(circleHome.getId(), 0));
        String username = (String) AppContext.getInstance().getConfigValue("userName");

        for (int i = 0; i < loverUsers.size(); i++) {
            if (loverUsers.get(i).getUsername().equals(username)) {
                loverUsers.remove(i);
            }
        }
        // Lowered once per unpraise, whether or not a matching user was found in the loaded list.
        loveCount = loveCount - 1;
        showPraisers(loverUsers, loveCount);
        canPraise = true;
    }

    @Override
    public void onUnpraiseError(String message) {
        Toasty.a(this, message).show();
        canPraise = true;
    }

    /**
     * After a sent comment: the dialog is closed, the edit bar is cleared and leaves edit mode,
     * and reply state is reset.
     */
    @Override
    public void onCommentSuccess(String message, int postId) {
        progressDialog.dismiss();
        Toasty.a(this, message).show();
        editbar.clearText();
        editbar.exitEditMode(CircleDetailActivity.this);
        clearReplyState();
        // Shows the loaded count plus the comments sent since the last load.
        // circleHome.getPostCount() itself is not changed here.
        sentCommentCount++;
        commentNum.setText(new SpanUtils(this)
                .append("(")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_content))
                .append((circleHome.getPostCount() + sentCommentCount) + "")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_name))
                .append(")")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_content))
                .build());
        // Fetches comments after lastPostId to bring in the new one. With no comments loaded the
        // list is left as it is, since there is no cursor, and sending is enabled again here.
        if (postList.size() > 0) {
            presenter.loadMoreComments(circleId, lastPostId);
        } else {
            canComment = true;
        }

        // Coins are requested only when the app config "integralSwitch" equals "1".
        final String apiKey = (String) ((AppContext) getApplication()).getConfig().get("integralSwitch");
        if (apiKey.equals("1")) {
            gainIntegral();
        }

    }

    @Override
    public void onCommentError(String message) {
        progressDialog.dismiss();
        Toasty.a(this, message).show();
        canComment = true;
    }

    //获取积分
    private void gainIntegral() {
        // Gets the request URL and the codeKey from CryptoUtils; the same key encrypts the body
        // and is handed to the response parser.
        Map<String, String> apiConfig = CryptoUtils.getApiConfig("http://coin-service.example/api");
        JSONObject json = new JSONObject();
        String username = (String) AppContext.getInstance().getConfigValue("userName");
        // The body names the "gainCoin" action for the current user together with the app version.
        // JSONException on put is only printed, so a failed field leaves the rest of the body as
        // built.
        try {
            json.put("siteId", 164);
            json.put("version", MyConfig.version);
            json.put("name", "gainCoin");
            json.put("username", username);
            json.put("type", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts the encrypted JSON as raw bytes. JsonResponseCallback with JsonParser turns the
        // reply into a JsonCoin before onResponse runs.
        OkHttpUtils.postByte()
                .url(apiConfig.get("url"))
                .content(CryptoUtils.encrypt(apiConfig.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonResponseCallback(new JsonParser(), apiConfig.get("codeKey")) {

                    @Override
                    public void onResponse(Object response, int id) {
                        JsonCoin coin = (JsonCoin) response;
                        handleCoinResponse(coin, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("coin_error", e.toString());
                    }

                    public void handleCoinResponse(JsonCoin response, int id) {
                        // Code 200 shows a toast with the coins earned. Any other code is only
                        // logged, through LoginChecker's message for that code.
                        if (response.getCode() == 200) {
                            Toasty.a(CircleDetailActivity.this, "成功评论，获得" + response.getData().getCoin() + "金币！").show();
                        } else {
                            Log.i("coin_error", LoginChecker.getErrorMessage(response.getCode()));
                        }
                    }
                });

    }

    /**
     * Drops the comment whose id matches deletePostId from postList and refreshes the wrapper so
     * the empty view can show when nothing is left.
     */
    @Override
    public void onPostRemoved() {
        for (int i = 0; i < postList.size(); i++) {
            if (postList.get(i).getId() == deletePostId) {
                postList.remove(i);
            }
        }

        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void onRemoveError(String message) {
        Toasty.a(CircleDetailActivity.this, message).show();
    }

    /**
     * The whole post was removed: DeleteEvent tells other screens about the id, and this screen
     * closes.
     */
    @Override
    public void onDeleteSuccess() {
        Toasty.a(this, "删除成功！").show();
        EventBusHelper.getDispatcher().post(new DeleteEvent(circleHome.getId()));
        finish();
    }

    @Override
    public void onDeleteError(String message) {
        Toasty.a(this, message).show();
    }

    /**
     * A single picture keeps its real width and height. With several pictures each Image gets 0
     * for both, and only the thumb URL is used. The grid's own layout decides the size from these
     * values.
     */
    private List<Image> buildImageList(List<CircleHomeBean.PicList> pics) {
        List<Image> imageList = new ArrayList<>();
        if (pics.size() == 1) {
            imageList.add(new Image(pics.get(0).getThumb(), pics.get(0).getWidth(), pics.get(0).getHeight()));
        } else {
            for (int i = 0; i < pics.size(); i++) {
                imageList.add(new Image(pics.get(i).getThumb(), 0, 0));
            }
        }

        return imageList;
    }

    /**
     * Back first leaves reply editing when the edit bar is in type 1, then lets GSYVideoPlayer
     * leave full-window playback. Otherwise the activity finishes, and the event still goes on to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editbar.getType() == 1) {
                editbar.clearText();
                editbar.exitEditMode(this);
                return true;
            } else {
                if (GSYVideoPlayer.backFromWindowFull(this)) {
                    return true;
                }
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the "who liked this" line: a heart image, then up to ten clickable nicknames joined
     * by "、", with the last shown name followed by the total count text. An empty or null list
     * hides the line.
     */
    private void showPraisers(List<CircleHomeBean.User> loverUsers, int loveCount) {
        if (loverUsers != null && loverUsers.size() > 0) {
            praiseContent.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.appendImage(R.drawable.circle_praise_on, 2);
            // The count comes from loveCount, not from the list size, so it can be larger than the
            // number of names shown. For example, 15 praisers show ten names and the text for 15.
            String last = "等" + StringUtils.formatCount(loveCount + "") + "人觉得很赞";
            int limit = 10;
            if (loverUsers.size() <= 10) {
                limit = loverUsers.size();
            }
            for (int i = 0; i < limit; i++) {
                // Only the last shown name gets the count text instead of a separator. For
                // example, with 3 users, names 0 and 1 end with "、" and name 2 is followed by the
                // count.
                if (i == limit - 1) {   //最后一个

                    final int finalI = i;
                    spanUtils.append(loverUsers.get(i).getNickName())
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // Opens the praiser's page by index in circleHome's list. That
                                    // is the same list object as loverUsers after
                                    // showCircleDetail, so the index matches the name shown.
                                    Router.build("circle_user")
                                            .with("dstusername", circleHome.getLoverUser().get(finalI).getUsername())
                                            .go(CircleDetailActivity.this);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(last)
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_content));
                } else {

                    final int finalI = i;
                    spanUtils.append(loverUsers.get(i).getNickName() + "、")
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    Router.build("circle_user")
                                            .with("dstusername", circleHome.getLoverUser().get(finalI).getUsername())
                                            .go(CircleDetailActivity.this);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            });
                }

            }
            praiseContent.setText(spanUtils.build());
            praiseContent.setMovementMethod(LinkMovementMethod.getInstance());
            praiseContent.setFocusable(false);

        } else {
            praiseContent.setVisibility(View.GONE);

        }

    }


    /**
     * Starts page tracking in each analytics service. Every start here has a matching end in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "圈子详情");
        MobclickAgent.a("圈子详情");
        MobclickAgent.b(this);
        EventTracker.getInstance().trackPageStart(this, "circleDetail");

    }


    /**
     * Ends the page tracking started in onResume, in the same services.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "圈子详情");
        MobclickAgent.b("圈子详情");
        MobclickAgent.a(this);
        EventTracker.getInstance().trackPageEnd(this, "circleDetail");
    }

    /**
     * Delivered on the main thread after a login change. The post is reloaded so follow and praise
     * state match the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent msgEvent) {
        presenter.loadDetail(circleId);

        String username = (String) AppContext.getInstance().getConfigValue("userName");
        // The delete menu is updated at once from the currently loaded post, if there is one;
        // otherwise showCircleDetail sets it after the reload.
        if (msgEvent != null && circleHome != null) {
            if (circleHome.getUser().getUsername().equals(username)) {
                more.setVisibility(View.VISIBLE);   //自己的帖子显示更多（删除）
            } else {
                more.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unregisters the EventBus subscription made in onCreate so no more events reach this finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDispatcher().unregister(this);
    }
}
