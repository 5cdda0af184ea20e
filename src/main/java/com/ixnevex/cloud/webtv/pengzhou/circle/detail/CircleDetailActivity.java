/*
 * Shows a single circle post, identified by the "id" intent extra, with its author header, tagged
 * text, an image grid or a video, a likers line and a paged comment list. It also handles liking,
 * following or chatting, replying, reporting, deleting and sharing. Every network call goes
 * through CircleDetailPresenter, and the activity receives the results through its
 * CircleDetailView callbacks. The loaded post is kept in mBean, the comment rows in mDataList with
 * lastId as the paging cursor, and the likers in loveList and loveCount. onCreate binds the views,
 * builds the adapter, attaches the listeners and then requests the detail. Most click handlers
 * read mBean, which setDetail fills.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.LinkMovementClickMethod;
import com.ixnevex.cloud.webtv.pengzhou.circle.message.chat.ChatMessageActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean.PicList;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean.PostList;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean.User;
import com.ixnevex.cloud.webtv.pengzhou.entity.Image;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.SingleChoiceDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineAdapter;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.pengzhou.view.scrollview.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the router path "circle_detail". Callers must pass the post id as the string
 * extra "id".
 */
@Route("circle_detail")
public class CircleDetailActivity extends BaseActivity implements CircleDetailContract.CircleDetailView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.date)
    TextView publishDate;
    @BindView(R.id.nine_layout)
    NineLayout nineLayout;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.praise_layout)
    RelativeLayout praiseLayout;
    @BindView(R.id.praise_img)
    ImageView praiseImg;
    @BindView(R.id.praise_txt)
    TextView praiseTxt;
    @BindView(R.id.praise_content)
    TextView praiseContent;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.scan_num)
    TextView scanNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.type_layout)
    RelativeLayout typeLayout;
    @BindView(R.id.to_chat)
    ImageView toChat;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * The post id from the intent. It is passed unchanged to every detail, comment-page and send
     * request.
     */
    private String topicId;
    /**
     * Username of the comment author being replied to. A tap on another user's comment sets it,
     * toEdit resets it to "", and it is null until one of these runs. sendMessage passes it along
     * with each new comment.
     */
    private String dstUserName;
    private CircleDetailPresenter mPresenter;
    /**
     * The post returned by the last successful setDetail. It stays null until then, so the header,
     * follow, like, share and delete handlers need the first load to have succeeded.
     */
    private CircleHomeBean mBean;
    /**
     * The backing list of mAdapter, shared by reference. Any change to it needs a notify call
     * before the RecyclerView shows it.
     */
    private List<PostList> mDataList;
    private CommonAdapter mAdapter;
    /**
     * Wraps mAdapter so that layout_comment_emptyview appears when there are no comments. This
     * wrapper, not mAdapter, is the adapter set on the RecyclerView.
     */
    private EmptyWrapper emptyWrapper;
    /**
     * Paging cursor: the id of the last comment loaded, or "0" before any comments arrive. For
     * example, if the first page holds ids 31, 30 and 27, it becomes "27" and is sent with the
     * next load-more request.
     */
    private String lastId = "0";
    private LoadingDialog.Builder builder;
    /**
     * Id of the comment chosen for deletion in the long-press menu. deleteSuccess later removes
     * the rows that match it.
     */
    private int postId;
    /**
     * Local copy of the likers and the like total. Like and unlike successes adjust these in place
     * and redraw, without reloading the post.
     */
    private List<User> loveList;
    private int loveCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status-bar icons, exists only from API
        // 23. Older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //白色状态栏，深色图标
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run before initView, because initView uses the @BindView fields.
        ButterKnife.bind(this);
        topicId = getIntent().getStringExtra("id");
        mPresenter = new CircleDetailPresenter(this);
        // initView has to come before setListener, which attaches the item listeners to mAdapter,
        // the adapter initView creates.
        initView();
        setListener();
        // The result arrives later in setDetail, or in setError or setNetError on failure.
        mPresenter.getDetail(topicId);
    }


    private void initView() {
        // The loading mask stays in this state until setDetail switches it to Success or an error
        // callback replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        mDataList = new ArrayList<>();
        loveList = new ArrayList<>();
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("提交中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);


        title.setText("圈子正文");

        // Collecting is hidden on the edit bar, which is why the collection() callback below is
        // empty.
        editbar.hideCollect(true);
        editbar.setCommentIcon(R.drawable.circle_comment_icon);
        editbar.setShareIcon(R.drawable.circle_share_icon);

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more is always enabled, and onLoadmore decides whether a request is actually sent.
        refresh.setEnableLoadmore(true);

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new CommonAdapter<PostList>(this, R.layout.item_circle_detail_comment, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final PostList postList, int position) {
                ImageView imageView = holder.getView(R.id.head_icon);
                Glide.with(CircleDetailActivity.this).load(postList.getUser().getLogo())
                        .apply(new RequestOptions().error(R.drawable.comment_head_default)
                                .placeholder(R.drawable.comment_head_default)
                                .transform(new GlideCircleTransform(CircleDetailActivity.this))).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("circle_user")
                                .with("dstusername", postList.getUser().getUsername())
                                .go(CircleDetailActivity.this);
                    }
                });
                TextView date = holder.getView(R.id.publish_date);
                date.setText(DateUtils.mTranslateDate(postList.getGmtCreate()));
                TextView nickName = holder.getView(R.id.nickName);
                nickName.setText(postList.getUser().getNickName());
                TextView content = holder.getView(R.id.content);
                SpanUtils spanUtils = new SpanUtils(CircleDetailActivity.this);
                // Type 1 is a plain comment and shows only its content. Any other type is a reply
                // and shows "回复", then the replied-to nickname styled as a name and clickable to
                // that user's page, then ": " and the content. For example, a reply to "A" with
                // content "ok" renders as "回复A: ok".
                if (postList.getType() == 1) {
                    spanUtils.append(postList.getContent()).setSpans(new TextAppearanceSpan(CircleDetailActivity.this,
                            R.style.circle_comment_content));
                } else {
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
                content.setText(spanUtils.create());
                // The movement method lets the ClickableSpan receive taps. Setting a movement
                // method makes a TextView focusable, so focus is switched off afterwards.
                content.setMovementMethod(LinkMovementClickMethod.getInstance());
                content.setFocusable(false);
            }
        };
        emptyWrapper = new EmptyWrapper<>(mAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_comment_emptyview);
        recyclerView.setAdapter(emptyWrapper);
    }

    private void setListener() {
        // A tap on a comment written by someone else puts the edit bar into reply mode. It focuses
        // the input, records the author as dstUserName and shows "回复:" plus the nickname as the
        // hint. A tap on the user's own comment does nothing.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!mDataList.get(position).getUser().getUsername().equals(MyConfig.userName)) {
                    editbar.initEditState();
                    editbar.getmContent().setFocusable(true);
                    editbar.getmContent().setFocusableInTouchMode(true);
                    editbar.getmContent().requestFocus();
                    dstUserName = mDataList.get(position).getUser().getUsername();
                    editbar.getmContent().setHint("回复:" + mDataList.get(position).getUser().getNickName());
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                if (!mDataList.get(position).getUser().getUsername().equals(MyConfig.userName)) {
                    new OtherDialog.Builder(CircleDetailActivity.this)
                            .setContentView(R.layout.layout_dialog_other)
                            .setGravity(Gravity.BOTTOM)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setOnClickListener(R.id.complain, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (LoginUtils.isTokenValid(CircleDetailActivity.this)) {
                                        Router.build("circle_complain")
                                                .with("type", "2")
                                                .with("id", mDataList.get(position).getId() + "")
                                                .go(CircleDetailActivity.this);
                                    } else {
                                        Toasty.warning(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                                        RouterManager.router("login_normal", CircleDetailActivity.this);
                                    }
                                }
                            })
                            .show();
                } else {
                    // The id is stored before the dialog opens, so deleteSuccess can match rows
                    // after the presenter replies.
                    postId = mDataList.get(position).getId();
                    new OtherDialog.Builder(CircleDetailActivity.this)
                            .setContentView(R.layout.layout_dialog_delete)
                            .setGravity(Gravity.BOTTOM)
                            .setOnClickListener(R.id.delete, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (LoginUtils.isTokenValid(CircleDetailActivity.this)) {
                                        mPresenter.deleteComment(postId + "");
                                    } else {
                                        Toasty.warning(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                                        RouterManager.router("login_normal", CircleDetailActivity.this);
                                    }
                                }
                            })
                            .show();
                }
                return true;
            }
        });


        // Pull-to-refresh reloads the whole post. setDetail then replaces mDataList and resets
        // lastId from the new first page.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getDetail(topicId);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more is sent only when at least one comment is shown. With an empty list,
                // lastId still holds its previous value, so the footer is simply closed.
                if (mDataList.size() > 0) {
                    mPresenter.getComment(topicId, lastId);
                } else {
                    refresh.finishLoadmore();
                }
            }
        });

        // The retry button on the error or no-network mask sends the detail request again.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getDetail(topicId);
            }
        });


        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("circle_user")
                        .with("dstusername", mBean.getUser().getUsername())
                        .go(CircleDetailActivity.this);
            }
        });

        toChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isTokenValid(CircleDetailActivity.this)) {
                    // Whether the user already follows the author is read from the current icon.
                    // If its ConstantState matches circle_follow_off, the icon setDetail shows for
                    // a post the user does not follow, a follow is requested. Otherwise the chat
                    // icon is showing, and checkShield decides between checkPass, which opens the
                    // chat, and checkUnPass.
                    if (toChat.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(CircleDetailActivity.this, R.drawable.circle_follow_off).getConstantState())) {
                        mPresenter.doFollow(mBean.getUser().getUsername());
                    } else {
                        mPresenter.checkShield(mBean.getUser().getUsername());
                    }
                } else {
                    Toasty.warning(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", CircleDetailActivity.this);
                }
            }
        });

        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isTokenValid(CircleDetailActivity.this)) {
                    // The like state is read the same way, by comparing praiseImg with
                    // circle_detail_praise_off. A match sends doLove, anything else sends
                    // undoLove, and both use the post id.
                    if (praiseImg.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(CircleDetailActivity.this, R.drawable.circle_detail_praise_off).getConstantState())) {
                        mPresenter.doLove(mBean.getId() + "");
                    } else {
                        mPresenter.undoLove(mBean.getId() + "");
                    }
                } else {
                    Toasty.warning(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", CircleDetailActivity.this);
                }
            }
        });

        editbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void sendMessage() {
                if (LoginUtils.isTokenValid(CircleDetailActivity.this)) {
                    String content = editbar.getContent();
                    if (StringUtils.isEmpty(content)) {
                        Toasty.warning(CircleDetailActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT, true).show();
                    } else {
                        mPresenter.sendMessage(topicId, content, dstUserName);
                        hideInput();
                    }
                } else {
                    Toasty.info(CircleDetailActivity.this, "尚未登录或登录已失效，请重新登录！", Toast.LENGTH_SHORT, true).show();
                    RouterManager.router("login_normal", CircleDetailActivity.this);
                }
            }

            @Override
            public void collection(ImageView img) {

            }

            @Override
            public void doShare() {
                // Sharing asks for WRITE_EXTERNAL_STORAGE with request code 1. The share icon
                // depends on the post type: type 1 has none, type 2 uses the first picture's
                // thumbnail, and type 3 uses the video thumbnail. Any exception while reading the
                // picture leaves the icon null. The post id, the fixed value 15, the content and a
                // title built from the author's nickname go to ShareUtils.
                MPermissionUtils.requestPermissionsResult(CircleDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        String shareIcon = null;
                        switch (mBean.getType()) {
                            case 1:
                                break;
                            case 2:
                                try {
                                    shareIcon = mBean.getPicList().get(0).getThumb();
                                } catch (Exception e) {

                                }
                                break;
                            case 3:
                                shareIcon = mBean.getVideoThumb();
                                break;
                        }
                        ShareUtils.getInstance().goShare(mBean.getId() + "", 15,
                                mBean.getContent(), "来自" + mBean.getUser().getNickName() + "的朋友圈", shareIcon, CircleDetailActivity.this);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(CircleDetailActivity.this);
                    }
                });

            }

            @Override
            public void toComment() {
                // Scrolls the ScrollView to the y coordinate that commentNum reports in window
                // coordinates.
                int[] location = new int[2];
                commentNum.getLocationInWindow(location);
                scrollview.scrollTo(0, location[1]);
            }

            @Override
            public void toEdit(EditText editText) {
                int[] location = new int[2];
                commentNum.getLocationInWindow(location);
                scrollview.scrollTo(0, location[1]);
                editbar.initEditState();
                editText.requestFocus();
                editbar.getmContent().setHint("评论");
                dstUserName = "";
            }
        });


        // The button is visible only to the post's author, as set in setDetail and getMessage. The
        // dialog has one entry, at position 0, which asks the presenter to delete the whole post.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SingleChoiceDialog.Builder(CircleDetailActivity.this)
                        .setTitle("是否删除该帖子", R.color.global_gray_lv2)
                        .addList(new String[]{"删除"})
                        .setCancelTextColor(R.color.global_base)
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void OnItemClick(String title, int position) {
                                switch (position) {
                                    case 0:
                                        mPresenter.deleteTopic(mBean.getId() + "");
                                        break;
                                }
                            }
                        }).show();
            }
        });
    }

    @Override
    public void checkPass() {
        Intent intent = new Intent(this, ChatMessageActivity.class);
        intent.putExtra(LCIMConstants.PEER_ID, mBean.getUser().getUsername());
        startActivity(intent);
    }

    @Override
    public void checkUnPass(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    public void setDetail(CircleHomeBean bean) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        mBean = bean;

        title.setText("圈子正文");

        // The delete menu appears only when the logged-in user wrote the post. The same check
        // hides the follow or chat button below.
        if (mBean.getUser().getUsername().equals(MyConfig.userName)) {
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
        }


        //头像
        Glide.with(this).load(mBean.getUser().getLogo())
                .apply(new RequestOptions().error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(this))).into(headIcon);
        nickName.setText(mBean.getUser().getNickName());

        if (mBean.getUser().getUsername().equals(MyConfig.userName)) {
            toChat.setVisibility(View.GONE);
        } else {
            toChat.setVisibility(View.VISIBLE);
            // The icon chosen here also records the follow state that the toChat click handler
            // reads back.
            if (mBean.isFollow()) {
                toChat.setImageResource(R.drawable.circle_detail_chat);
            } else {
                toChat.setImageResource(R.drawable.circle_follow_off);
            }
        }

        // The like icon doubles as stored state in the same way for the praiseLayout handler.
        if (mBean.isLove()) {
            praiseImg.setImageResource(R.drawable.circle_detail_praise_on);
            praiseTxt.setText("爱你么么哒~");
        } else {
            praiseImg.setImageResource(R.drawable.circle_detail_praise_off);
            praiseTxt.setText("赞我~");
        }

        if (StringUtils.isNotEmpty(bean.getPosition())) {
            location.setVisibility(View.VISIBLE);
            location.setText(bean.getPosition());
        } else {
            location.setVisibility(View.GONE);
        }


        // Shows the comment count as "(n)", with the number in the name style and the brackets in
        // the content style.
        commentNum.setText(new SpanUtils(this)
                .append("(")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_content))
                .append(mBean.getPostCount() + "")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_name))
                .append(")")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_content))
                .create());

        // The local like state is reset from the server data before the likers line is drawn.
        loveList = mBean.getLoverUser();
        loveCount = mBean.getLoveCount();
        setPraise(loveList, loveCount);

        publishDate.setText(DateUtils.mTranslateDate(mBean.getGmtCreate()));
        String content = mBean.getContent();
        SpanUtils spanUtils = new SpanUtils(this);
        // Any priority other than 1 puts the circle_top image and a 10-unit space in front of the
        // text.
        if (bean.getPriority() != 1) {
            spanUtils.appendImage(R.drawable.circle_top, 2).appendSpace(10);
        }
        // Each tag is placed before the content as "#name#" and is clickable to circle_topic with
        // that tag's id. finalI is captured so each span keeps its own index. For example, tags
        // "A" and "B" with content "hi" render as "#A##B#hi".
        for (int i = 0; i < mBean.getTagList().size(); i++) {
            final String tag = "#" + mBean.getTagList().get(i).getName() + "#";
            final int finalI = i;
            spanUtils.append(tag).setSpans(new TextAppearanceSpan(this, R.style.circle_content_tag))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Router.build("circle_topic")
                                    .with("id", mBean.getTagList().get(finalI).getId() + "")
                                    .go(CircleDetailActivity.this);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    });
        }

        spanUtils.append(content).setSpans(new TextAppearanceSpan(this, R.style.circle_content_txt));

        mContent.setText(spanUtils.create());
        // Without this movement method, the tag spans would not respond to taps.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        mContent.setFocusable(false);
        // Type 1 is text only and hides the media area. Type 2 shows the image grid. Every other
        // type shows the video player.
        if (mBean.getType() == 1) {
            typeLayout.setVisibility(View.GONE);
        } else if (mBean.getType() == 2) {
            typeLayout.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            nineLayout.setVisibility(View.VISIBLE);
            nineLayout.setGap(10);
            // The grid shows thumbnails. A tap opens the image browser on the full image URLs from
            // getImage, starting at the tapped position.
            List<Image> imageList = initDatas(bean.getPicList());
            Adapter adapter = new Adapter(this, imageList);
            nineLayout.setAdapter(adapter);
            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
                @Override
                public void onItemClick(View view, int position) {
                    ArrayList<String> mList = new ArrayList<>();
                    for (int i = 0; i < bean.getPicList().size(); i++) {
                        mList.add(bean.getPicList().get(i).getImage());
                    }
                    MNImageBrowser.showImageBrowser(CircleDetailActivity.this, view, position, mList);
                }
            });
        } else {
            typeLayout.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.VISIBLE);
            nineLayout.setVisibility(View.GONE);

            ImageView imageView = new ImageView(this);
            // A separate ImageView holds the video thumbnail, which the player shows as its cover.
            Glide.with(this).load(bean.getVideoThumb()).into(imageView);
            videoPlayer.setThumbImageView(imageView);
            // GSYVideoPlayer setUp takes the URL, whether to cache while playing (false here) and
            // a title (empty here).
            videoPlayer.setUp(bean.getVideo(), false, "");

            // The player's back button is shown only when it is already in fullscreen.
            if (videoPlayer.isIfCurrentIsFullscreen()) {
                videoPlayer.getBackButton().setVisibility(View.VISIBLE);
            } else {
                videoPlayer.getBackButton().setVisibility(View.GONE);
            }
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayer.startWindowFullscreen(CircleDetailActivity.this, false, true);
                }
            });
        }

        // The cursor is taken from the last comment of the first page. With no comments, lastId
        // keeps its previous value.
        if (mBean.getPostList() != null && mBean.getPostList().size() > 0) {
            lastId = mBean.getPostList().get(mBean.getPostList().size() - 1).getId() + "";
        }
        // Clearing before adding makes a refresh replace the list instead of appending to it. Both
        // adapters are then notified, because the wrapper decides whether the empty view shows.
        mDataList.clear();
        if (mBean.getPostList() != null) {
            mDataList.addAll(mBean.getPostList());
        }
        mAdapter.notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();

    }


    @Override
    public void setComment(List<PostList> beanList) {
        refresh.finishLoadmore();
        if (beanList != null && beanList.size() > 0) {
            lastId = beanList.get(beanList.size() - 1).getId() + "";
        }

        mDataList.addAll(beanList);
        mAdapter.notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();
    }


    @Override
    public void setCommentError(String msg) {
        refresh.finishLoadmore();
        Toasty.error(this, msg).show();
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);

    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void followSuccess(String msg) {
        Toasty.success(this, msg).show();
        toChat.setImageResource(R.drawable.circle_detail_chat);
    }

    @Override
    public void followError(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    public void doLoveSuccess() {
        praiseImg.setImageResource(R.drawable.circle_detail_praise_on);
        praiseTxt.setText("爱你么么哒~");
        BusFactory.getBus().post(new Event.praiseRefreshEvent(mBean.getId(), 1));

        if (loveList == null) {
            loveList = new ArrayList<>();
        }
        loveList.add(0, new User(MyConfig.nickName, "", MyConfig.userName, false));
        loveCount++;
        setPraise(loveList, loveCount);
    }

    @Override
    public void doLoveError(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    public void undoLoveSuccess() {
        praiseImg.setImageResource(R.drawable.circle_detail_praise_off);
        praiseTxt.setText("赞我~");
        BusFactory.getBus().post(new Event.praiseRefreshEvent(mBean.getId(), 0));

        for (int i = 0; i < loveList.size(); i++) {
            if (loveList.get(i).getUsername().equals(MyConfig.userName)) {
                loveList.remove(i);
            }
        }
        loveCount--;
        setPraise(loveList, loveCount);
    }

    @Override
    public void undoLoveError(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    public void commentSuccess(String msg, int code) {
        builder.dismiss();
        Toasty.success(this, msg).show();
        editbar.clearContent();
        editbar.initState();
        hideInput();

        // The count shown is derived from the loaded post's count plus one. For example, a loaded
        // count of 7 shows "(8)". mBean itself is not changed.
        commentNum.setText(new SpanUtils(this)
                .append("(")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_content))
                .append(mBean.getPostCount() + 1 + "")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_name))
                .append(")")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_content))
                .create());

        // The post is reloaded, so setDetail shows the new comment with the first page and
        // refreshes mBean.
        mPresenter.getDetail(topicId);

    }


    @Override
    public void commentError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg).show();

    }


    @Override
    public void deleteSuccess() {
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getId() == postId) {
                mDataList.remove(i);
            }
        }
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void deleteError(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    public void deleteTopicSuccess() {
        Toasty.success(this, "删除成功！").show();
        BusFactory.getBus().post(new Event.circleRefresh(mBean.getId()));
        finish();
    }

    @Override
    public void deleteTopicError(String msg) {
        Toasty.error(this, msg).show();
    }

    /**
     * Turns the picture list into grid items. A single picture keeps its width and height, while
     * several pictures are all given 0 for both. For example, one 800x600 picture gives
     * Image(thumb, 800, 600), and three pictures give three Image(thumb, 0, 0).
     */
    private List<Image> initDatas(List<PicList> beanList) {
        List<Image> images = new ArrayList<>();
        if (beanList.size() == 1) {
            images.add(new Image(beanList.get(0).getThumb(), beanList.get(0).getWidth(), beanList.get(0).getHeight()));
        } else {
            for (int i = 0; i < beanList.size(); i++) {
                images.add(new Image(beanList.get(i).getThumb(), 0, 0));
            }
        }

        return images;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (editbar.getState() == EditBar.BottomBarState.EDITING) {
                    editbar.clearContent();
                    editbar.initState();
                    return true;
                }

                if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                    return true;
                }
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Grid adapter over the Image list. It uses the list and context fields inherited from
     * NineAdapter.
     */
    class Adapter extends NineAdapter {
        public Adapter(Context context, List<Image> list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, and getItem and getUrl give null in that case.
            return list == null ? 0 : list.size();
        }

        @Override
        public String getUrl(int position) {
            return getItem(position) == null ? null : ((Image) getItem(position)).getUrl();

        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View convertView) {
            // Builds a new ImageView on every call and does not reuse convertView. The picture is
            // center-cropped with rounded corners of radius 4, and cover_normal_default is shown
            // on error.
            ImageView iv = new ImageView(context);
            Glide.with(context).load(list.get(i).getUrl()).apply(new RequestOptions()
                    .error(R.drawable.cover_normal_default)
                    .centerCrop()
                    .optionalTransform(new GlideRoundTransform(4))).into(iv);
            return iv;
        }
    }


    /**
     * Hides the likers line when the list is null or empty. Otherwise it shows the like icon, then
     * up to the first 10 nicknames joined by "、", each clickable, and after the last one
     * "等N人觉得很赞", where N is loveCount after StringUtils.transformNum. For example, 12 likers show
     * 10 names followed by the suffix built from 12.
     */
    private void setPraise(List<User> beanList, int loveCount) {
        if (beanList != null && beanList.size() > 0) {
            praiseContent.setVisibility(View.VISIBLE);
            SpanUtils utils = new SpanUtils(this);
            utils.appendImage(R.drawable.circle_praise_on, 2);
            String praiseNum = "等" + StringUtils.transformNum(loveCount + "") + "人觉得很赞";
            int max;
            if (beanList.size() > 10) {
                max = 10;
            } else {
                max = beanList.size();
            }

            for (int i = 0; i < max; i++) {
                // Only the last name shown gets the count suffix. The others end with the
                // separator instead.
                if (i == max - 1) {
                    final int finalI = i;
                    utils.append(beanList.get(i).getNickName())
                            .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // The click looks up the liker by index in
                                    // mBean.getLoverUser(), not in beanList.
                                    Router.build("circle_user")
                                            .with("dstusername", mBean.getLoverUser().get(finalI).getUsername())
                                            .go(CircleDetailActivity.this);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(praiseNum).setSpans(new TextAppearanceSpan(this, R.style.circle_comment_content));
                } else {
                    final int finalI1 = i;
                    utils.append(beanList.get(i).getNickName() + "、")
                            .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Router.build("circle_user")
                                            .with("dstusername", mBean.getLoverUser().get(finalI1).getUsername())
                                            .go(CircleDetailActivity.this);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            });
                }

            }
            praiseContent.setText(utils.create());

            praiseContent.setMovementMethod(LinkMovementMethod.getInstance());
            praiseContent.setFocusable(false);

        } else {
            praiseContent.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "圈子详情");
        MobclickAgent.onPageStart("圈子详情");
        MobclickAgent.onResume(this);
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "圈子详情");
        MobclickAgent.onPageEnd("圈子详情");
        MobclickAgent.onPause(this);
        GSYVideoManager.onPause();
    }

    /**
     * Runs on the main thread when a LoginMessage event arrives. The logged-in user may have
     * changed, so ownership is checked again against MyConfig.userName to show or hide the delete
     * menu. It reads mBean, so it needs the post to be loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        if (event != null && mBean != null) {
            if (mBean.getUser().getUsername().equals(MyConfig.userName)) {
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
        }
    }
}
