/*
 * Runs the screen for one interactive live room: it reads a room id from the intent, fetches the
 * room over HTTP, plays its stream in HVideoPlayer, and then polls every three seconds for new
 * comments and rewards. The poll passes a server-supplied begin time forward from each response to
 * the next request. loadComments sends new items into addComments and addRewards, which grow the
 * lists behind two RecyclerViews, or into danmaku on the fullscreen player. Sending a comment and
 * opening the reward dialog both pass through a login check, and boolean flags block repeat taps
 * meanwhile. A reward can create a payment order whose result comes back through payHandler.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CommentAndOrdersBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveCommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OrdersBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.RoomBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.fragment.CommentFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.interactive.fragment.RewardFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.interactive.player.HVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.utils.CenterImageSpan;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.PayManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.PayResult;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareHelper;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.ixnevex.cloud.webtv.pengzhou.view.OnRcvScrollListener;
import com.ixnevex.cloud.webtv.pengzhou.view.RewardDialog;
import com.ixnevex.cloud.webtv.yunshang.view.RewardNotifier;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the router under "room_act". The activity registers itself as the input bar
 * callback, so showInputBar and hideInputBar below are driven from BaseActivity.
 */
@Route("room_act")
public class RoomActivity extends BaseActivity implements BaseActivity.BaseActivityCallback {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    /**
     * The inline player for the room stream. It is set up only after loadRoomInfo gets a non-null
     * RoomBean, and it also hosts the send, pay, share and fullscreen listeners wired in
     * initViews.
     */
    HVideoPlayer videoPlayer;
    private List<Fragment> fragments = new ArrayList<>();
    private TextView sendMsgView;
    /**
     * Guards against double sends. The send button clears it, and every exit path sets it back to
     * true: login refused or failed, empty content or nickname, request error, and response.
     */
    private boolean canSendComment = true;
    /**
     * Guards the reward button while a login check is in flight. It returns to true once the check
     * reports a result or fails.
     */
    private boolean canReward = true;

    /**
     * Receives the payment result as a message whose obj is a Map, which PayResult parses. It is
     * passed into PayManager.pay from createRewardOrder.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only what == 1 is handled; any other message is ignored.
            if (msg.what == 1) {//支付结果
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();

                // The code treats only this exact status string as success. Any other status,
                // including null, is shown to the user appended to the failure text.
                if (TextUtils.equals(resultStatus, "9000")) {//交易成功
                    Toast.makeText(RoomActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RoomActivity.this, "支付失败" + resultStatus, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    private ImageView rewardMenuBtn;
    EditText messageInput;
    private TextView detailMenuBtn;
    /**
     * The room id comes from the "roomId" intent extra and defaults to 0 when absent. It is sent
     * with every room, comment and order request.
     */
    private int roomId;
    private DrawerLayout drawerLayout;
    private RecyclerView commentRecycler;
    private CommonAdapter<LiveCommentBean> commentAdapter;
    TextView titleView;
    private TextView notifyView;
    private LinearLayout showMsgLayout;
    private LinearLayout sendMsgLayout;
    private TextView showMsgBtn;

    private RecyclerView rewardRecycler;
    private CommonAdapter<OrdersBean> rewardAdapter;

    /**
     * Shared between the scroll listener and addComments. When true, new comments auto-scroll to
     * the end; when false, they are counted as unread instead.
     */
    private boolean isAtBottom = true;
    /**
     * Counts comments added while the user is scrolled away from the bottom. Reaching the bottom
     * resets it to 0, and that value switches the notice text back to the bottom label.
     */
    private int unreadCount = 0;
    /**
     * Backing list for commentAdapter. It is only appended to, and each append is followed by an
     * adapter notification with comments.size().
     */
    private List<LiveCommentBean> comments = new ArrayList<>();
    String[] rewardAmounts = new String[]{"2", "5", "10", "20", "50", "100"};
    int selectedAmountIndex = 0;
    /**
     * Backing list for rewardAdapter, newest batch first. Its size decides whether loadingLayout
     * shows the list or the empty-rewards message.
     */
    List<OrdersBean> rewards = new ArrayList<>();

    private RelativeLayout bottomBar;
    /**
     * Cursor for the comment poll. parseCommentAndOrders writes it from "begin_time" on each
     * successful response, and the next scheduled loadComments sends it as startTime.
     */
    String beginTime;

    LoadingLayout loadingLayout;
    ImageView coverImage;

    /**
     * Absolute cover image URL built just before sharing. It is only set in the share button's
     * permission callback.
     */
    String coverUrl;
    /**
     * Null until loadRoomInfo succeeds, and set back to null if the server returns a non-200 code.
     * The share button checks it before use.
     */
    RoomBean roomBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        ButterKnife.bind(this);
        // Must be read before initViews, because initViews passes roomId to CommentFragment and
        // starts the requests that include it.
        roomId = getIntent().getIntExtra("roomId", 0);

        initViews();
    }

    /**
     * Binds every view, wires the click, text and player listeners, and builds both lists. It then
     * starts loadRoomInfo and recordRoomClick. The lists are built before the network calls
     * because those callbacks write into the lists' adapters.
     */
    private void initViews() {
        videoPlayer = (HVideoPlayer) findViewById(R.id.custom_videoplayer_standard);
        messageInput = (EditText) findViewById(R.id.message);
        rewardMenuBtn = (ImageView) findViewById(R.id.top_reward_menu);
        detailMenuBtn = (TextView) findViewById(R.id.top_detail_menu);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        titleView = (TextView) findViewById(R.id.title);
        loadingLayout = (LoadingLayout) findViewById(R.id.history_mask);
        coverImage = (ImageView) findViewById(R.id.cover_layout);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showMsgBtn = (TextView) findViewById(R.id.message2);
        showMsgLayout = (LinearLayout) findViewById(R.id.show_msg_layout);
        sendMsgLayout = (LinearLayout) findViewById(R.id.send_msg_layout);
        rewardMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.e(Gravity.RIGHT);
            }
        });
        // Swaps the collapsed message bar for the input bar, focuses the EditText and asks the
        // input method to show the keyboard. showInputBar does the same except for requestFocus.
        showMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsgLayout.setVisibility(View.GONE);
                sendMsgLayout.setVisibility(View.VISIBLE);
                messageInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(messageInput, 0);
            }
        });
        findViewById(R.id.share_imgbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 1. onRequestPermissionsResult treats code 1 as the expected
                // case and shows a toast for any other code.
                PermissionUtils.requestPermissions(RoomActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (roomBean != null) {
                            // Covers that already contain "http" are used as they are. Otherwise
                            // the configured "ip" value is prefixed, so a cover of "/a.jpg"
                            // becomes ip + "/a.jpg".
                            if(StringUtils.isNotEmpty(roomBean.getRoomCover()) && roomBean.getRoomCover().indexOf("http") != -1){
                                coverUrl = roomBean.getRoomCover();
                            }else {
                                String ip = (String) AppContext.getInstance().getConfigValue("ip");
                                coverUrl = ip + roomBean.getRoomCover();
                            }
                            // Shares the room id as text, the current title, and the resolved
                            // cover URL with the fixed type 7.
                            ShareHelper.getInstance().share(roomBean.getRoomId()+"", 7,"",titleView.getText().toString(),coverUrl,RoomActivity.this);
                        }else{
                            es.dmoral.toasty.b.a(RoomActivity.this,"暂无分享数据！").show();
                        }
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.openAppSettings(RoomActivity.this);
                    }
                });
            }
        });
        // Delegates the fullscreen switch to the player. The button stays hidden until
        // loadRoomInfo gets a room.
        findViewById(R.id.full_imgbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.onSwitchClick();
            }
        });
        ((DrawerLayout) findViewById(R.id.drawer_layout)).addOnLayoutChangeListener(this);
        // Pairs with unregisterInputBarCallback in onDestroy.
        registerInputBarCallback(this);
        sendMsgView = (TextView) findViewById(R.id.sendMsg);
        ImageView rewardImgBtn = (ImageView) findViewById(R.id.reward_imgbtn);
        fragments.add(CommentFragment.newInstance(roomId));
        fragments.add(RewardFragment.newInstance());

        sendMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before the asynchronous login check, so taps made while the
                // check or the request is pending do nothing.
                if (canSendComment) {
                    canSendComment = false;
                    LoginChecker.check(RoomActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onLoginResult(boolean isLogined) {
                            // The input text is read only after login is confirmed. sendComment
                            // then validates it and resets canSendComment on every path.
                            if (isLogined) {
                                String content = messageInput.getText().toString();
                                sendComment(content);
                            } else {
                                showToast("尚未登录或登录已失效！", 1);
                                LoginNavigator.navigate(RoomActivity.this,0);
                                canSendComment = true;
                            }
                        }

                        @Override
                        public void onLoginFailed(String error) {
                            canSendComment = true;
                        }
                    });
                }
            }
        });
        // Same gating as the send button. Here the flag is reset as soon as the login result
        // arrives, because showing the dialog is synchronous.
        rewardImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canReward) {
                    canReward = false;
                    LoginChecker.check(RoomActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onLoginResult(boolean isLogined) {
                            if (isLogined) {
                                showRewardDialog();
                            } else {
                                showToast("尚未登录或登录已失效！", 1);
                                LoginNavigator.navigate(RoomActivity.this,0);
                            }
                            // Reset in both the logged-in and the not-logged-in branches, so the
                            // button works again after returning from the login screen.
                            canReward = true;
                        }

                        @Override
                        public void onLoginFailed(String error) {
                            canReward = true;
                        }
                    });
                }
            }
        });

        // Comments typed inside the player go through the same sendComment validation and request
        // as the bottom input bar.
        videoPlayer.setOnSendMsgListener(new HVideoPlayer.SendMsgListener() {
            @Override
            public void onSendMsg(String str) {
                sendComment(str);
            }
        });

        // The player's pay action opens the reward dialog directly, without the login check the
        // reward button performs.
        videoPlayer.setOnPayListener(new HVideoPlayer.PayListener() {
            @Override
            public void onPay() {
                showRewardDialog();
            }
        });

        // Shares the room's own share URL, name and raw cover. The listener only reports success
        // or failure with a toast; cancel and start are ignored.
        videoPlayer.setOnOnShareListener(new HVideoPlayer.ShareListener() {
            @Override
            public void onShare() {
                ShareHelper.getInstance().share(RoomActivity.this,
                        roomBean.getRoomShareUrl(),
                        roomBean.getRoomName(),
                        roomBean.getRoomCover(),
                        "",
                        new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                showToast("分享成功", 3);
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                showToast("分享失败", 1);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }
                        });
            }
        });

        // Remembers the fullscreen player so loadComments can push danmaku into it. It also
        // installs a JCUserAction that drops that reference again.
        videoPlayer.setOnFullScreenListener(new HVideoPlayer.FullScreenListener() {
            @Override
            public void onFullScreen(HVideoPlayer fullscreenPlayer) {
                RoomActivity.this.fullscreenPlayer = fullscreenPlayer;
                HVideoPlayer.setJcUserAction(new JCUserAction() {
                    @Override
                    public void onEvent(int what, String url, int screen, Object... extra) {
                        // For event codes 1 and 8, the fullscreen danmaku view is removed and the
                        // reference cleared. This stops loadComments from sending danmaku to a
                        // player that has left fullscreen.
                        if (what == 1 && RoomActivity.this.fullscreenPlayer != null) {
                            RoomActivity.this.fullscreenPlayer.removeDanmakuView();
                            RoomActivity.this.fullscreenPlayer = null;
                        } else if (what == 8 && RoomActivity.this.fullscreenPlayer != null) {
                            RoomActivity.this.fullscreenPlayer.removeDanmakuView();
                            RoomActivity.this.fullscreenPlayer = null;
                        }
                    }
                });
            }
        });

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the send button state in step with the input. Any non-empty text enables it
            // with the base color, and empty text disables it with the title color.
            @Override
            public void afterTextChanged(Editable s) {
                if(StringUtils.isNotEmpty(s.toString())){
                    sendMsgView.setEnabled(true);
                    sendMsgView.setTextColor(getResources().getColor(R.color.global_base));
                }else{
                    sendMsgView.setEnabled(false);
                    sendMsgView.setTextColor(getResources().getColor(R.color.global_title));
                }
            }
        });
        // Both adapters must exist before loadRoomInfo, because its response starts loadComments,
        // which calls addComments and addRewards.
        initCommentList();
        initRewardList();

        loadRoomInfo();
        recordRoomClick();
    }

    /**
     * Reports a view of this room. Both callbacks are empty, so the result and any failure are
     * ignored.
     */
    private void recordRoomClick() {
        OkHttpUtils.get()
                .addParams("roomId", roomId + "")
                .url("http://conf.interactive.example/Live_Interactive/room/click")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Non-null only while a fullscreen player is known. Several paths set it back to null: the two
     * JCUserAction events, onBackPressed, and the event handler after removing the danmaku view.
     */
    public HVideoPlayer fullscreenPlayer;

    /**
     * Builds the reward history list. Each row shows the user name, the order time cut to HH:mm,
     * and a "sent to the host" line whose amount is colored by size.
     */
    private void initRewardList() {
        rewardRecycler = (RecyclerView) findViewById(R.id.reward_recycler);

        rewardAdapter = new CommonAdapter<OrdersBean>(RoomActivity.this, R.layout.item_reward_list, rewards) {
            @Override
            protected void convert(ViewHolder viewHolder, OrdersBean ordersBean, int i) {
                viewHolder.setText(R.id.user_name, ordersBean.getUser_name());
                // total_amount must parse as a float, and the float is later printed with its
                // decimal part, so "5" is shown as "5.0".
                float amount = Float.parseFloat(ordersBean.getTotal_amount());

                // A create_time in yyyy-MM-dd HH:mm:ss form is reduced to its HH:mm part. Text
                // that fails to parse shows "--" instead.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                try {
                    String s = sdf2.format(sdf1.parse(ordersBean.getCreate_time()));
                    viewHolder.setText(R.id.reward_time, s);
                } catch (ParseException e) {
                    viewHolder.setText(R.id.reward_time, "--");
                }


                SpannableStringBuilder builder;
                // The prefix before "￥" is six characters long, so the color span from index 6
                // covers exactly the amount. For 5 the text is "给主播发了 ￥5.0" and the span covers
                // "￥5.0".
                StringBuilder builder1 = new StringBuilder().append("给主播发了 ").append("￥" + amount);

                // Amounts of 2 or 5 get one color and 10 or 20 a second. Every other value,
                // including 50, 100 and any non-tier amount, gets a third.
                if (amount == 2f || amount == 5f) {
                    builder = new SpannableStringBuilder(builder1);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f78282")), 6, builder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (amount == 10f || amount == 20f) {
                    builder = new SpannableStringBuilder(builder1);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0c0c")), 6, builder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder = new SpannableStringBuilder(builder1);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ebcd00")), 6, builder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                ((TextView) viewHolder.getView(R.id.reward_text)).setText(builder);
            }
        };

        rewardRecycler.setAdapter(rewardAdapter);
        rewardRecycler.setLayoutManager(new LinearLayoutManager(RoomActivity.this));
        rewardRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds the comment list and its unread notice. The scroll listener and addComments share
     * isAtBottom and unreadCount to decide between auto-scrolling and counting unread messages.
     */
    private void initCommentList() {
        commentRecycler = (RecyclerView) findViewById(R.id.comment_recycler);
        notifyView = (TextView) findViewById(R.id.notifi_textView);
        // onReachBottom clears the unread state and hides the notice. onNearBottom marks the user
        // as scrolled away and shows the unread count, or the bottom label when the count is 0.
        commentRecycler.a(new OnRcvScrollListener() {
            @Override
            public void onReachBottom() {
                super.onReachBottom();
                isAtBottom = true;
                notifyView.setVisibility(View.INVISIBLE);
                unreadCount = 0;
            }

            @Override
            public void onNearBottom() {
                super.onNearBottom();
                isAtBottom = false;
                notifyView.setVisibility(View.VISIBLE);
                notifyView.setText(unreadCount == 0 ? "底部" : unreadCount + "条消息");
            }
        });
        // Tapping the notice notifies the adapter and targets the last index, comments.size() - 1,
        // to bring the user back to the newest comment.
        notifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentAdapter.d(comments.size());
                commentRecycler.c(comments.size() - 1);
                commentRecycler.invalidate();
            }
        });

        // Renders both plain comments and reward rows converted into comments. Rows are recycled,
        // so every branch sets the background, drawables and colors it depends on.
        commentAdapter = new CommonAdapter<LiveCommentBean>(this, R.layout.item_comment_list, comments) {
            @Override
            protected void convert(ViewHolder viewHolder, LiveCommentBean liveCommentBean, int i) {
                TextView userName = (TextView) viewHolder.getView(R.id.user_name);
                final TextView contentView = ((TextView) viewHolder.getView(R.id.content));
                LinearLayout commentBg = (LinearLayout) viewHolder.getView(R.id.comment_bg);
                // Resets to black because a recycled row may have been a reward row, which sets
                // white text.
                contentView.setTextColor(Color.BLACK);


                // getReaw() == 0 marks an ordinary comment. loadComments sets it to 1 on comments
                // built from rewards.
                if (liveCommentBean.getReaw() == 0) {
                    commentBg.setBackground(null);

                    // Host comments get the talk icon, a highlighted background, and two colors:
                    // the masked name in one and the trimmed content in the other.
                    if (liveCommentBean.isAnchor()) {
                        Drawable drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_live_talk);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        contentView.setCompoundDrawablePadding(5);
                        contentView.setCompoundDrawables(drawable, null, null, null);
                        contentView.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_author_bg));

                        String name = StringUtils.maskName(liveCommentBean.getUser_name());
                        // The span boundary is the masked name's length, so for a masked name of
                        // length 2 the name span is 0..2. The second span runs from the space to
                        // the end.
                        String commentContent = name + " " + liveCommentBean.getContent().trim();

                        SpannableStringBuilder builder = new SpannableStringBuilder(commentContent);
                        ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#2496cc"));
                        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#F44336"));
                        builder.setSpan(blue, 0, StringUtils.maskName(liveCommentBean.getUser_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(red, StringUtils.maskName(liveCommentBean.getUser_name()).length(),
                                commentContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contentView.setText(builder);
                    } else {
                        // Clears any icon and background left by a recycled host row. Only the
                        // masked name is colored.
                        contentView.setBackground(null);
                        contentView.setCompoundDrawables(null, null, null, null);

                        SpannableStringBuilder builder = new SpannableStringBuilder(StringUtils.maskName(liveCommentBean.getUser_name()) + " " + liveCommentBean.getContent().trim());
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2496cc")), 0, StringUtils.maskName(liveCommentBean.getUser_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contentView.setText(builder);
                    }
                } else {
                    // Reward row: getContent() holds the amount as text, so it must parse as a
                    // double. The row is built as name, two spaces, the fixed phrase, the amount,
                    // and a per-tier string resource.
                    StringBuilder builder;
                    SpannableStringBuilder builder1 = null;
                    String realPay = liveCommentBean.getContent();
                    double pay = Double.parseDouble(realPay);
                    String user_name = StringUtils.maskName(liveCommentBean.getUser_name()) + "  ";
                    userName.setTextColor(Color.WHITE);
                    builder = new StringBuilder();

                    contentView.setTextColor(Color.WHITE);
                    realPay = "" + liveCommentBean.getContent();
                    contentView.setBackground(null);
                    builder.append(user_name).append(" 给主播发了").append(realPay);
                    // The tiers are 2 or 5, 10 or 20, and everything else. Each tier sets its own
                    // background and icon, and the inner check picks the string resource, so any
                    // amount outside 2, 5, 10, 20 and 50 uses the 100 resource.
                    if (pay == 2 || pay == 5) {
                        commentBg.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_dashang_bg_2));

                        Drawable drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_dashang_2_5);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());


                        if (pay == 2) {
                            builder.append(RoomActivity.this.getString(R.string.dashang2));
                            builder1 = new SpannableStringBuilder(builder);
                            // The phrase " 给主播发了" is six characters long, so the amount starts at
                            // user_name.length() + 6. A masked name "ab" gives user_name "ab  "
                            // (length 4), and the amount "5" spans 10..11. The image span sits on
                            // the single character at index 4.
                            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#fff726")), user_name.length() + 6, user_name.length() + 6 + realPay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder1.setSpan(new CenterImageSpan(drawable), user_name.length(), user_name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            builder.append(RoomActivity.this.getString(R.string.dashang5));
                            builder1 = new SpannableStringBuilder(builder);
                            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#fff726")), user_name.length() + 6, user_name.length() + 6 + realPay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder1.setSpan(new CenterImageSpan(drawable), user_name.length(), user_name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else if (pay == 10 || pay == 20) {
                        commentBg.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_dashang_bg_10));

                        Drawable drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_dashang_10_20);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                        contentView.setCompoundDrawablePadding(5);
                        if (pay == 10) {
                            builder.append(RoomActivity.this.getString(R.string.dashang10));
                            builder1 = new SpannableStringBuilder(builder);
                            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4d08")), user_name.length() + 6, user_name.length() + 6 + realPay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder1.setSpan(new CenterImageSpan(drawable), user_name.length(), user_name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            builder.append(RoomActivity.this.getString(R.string.dashang20));
                            builder1 = new SpannableStringBuilder(builder);
                            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4d08")), user_name.length() + 6, user_name.length() + 6 + realPay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder1.setSpan(new CenterImageSpan(drawable), user_name.length(), user_name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        commentBg.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_dashang_bg_50));

                        Drawable drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_dashang_50_100);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                        contentView.setCompoundDrawablePadding(5);
                        if (pay == 50) {
                            builder.append(RoomActivity.this.getString(R.string.dashang50));
                            builder1 = new SpannableStringBuilder(builder);
                            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#fefd74")), user_name.length() + 6, user_name.length() + 6 + realPay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder1.setSpan(new CenterImageSpan(drawable), user_name.length(), user_name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            builder.append(RoomActivity.this.getString(R.string.dashang100));
                            builder1 = new SpannableStringBuilder(builder);
                            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#fefd74")), user_name.length() + 6, user_name.length() + 6 + realPay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder1.setSpan(new CenterImageSpan(drawable), user_name.length(), user_name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // builder1 is assigned in every branch above, so the row always gets the
                    // styled text.
                    contentView.setText(builder1);
                }

            }
        };
        commentRecycler.setAdapter(commentAdapter);
        commentRecycler.setLayoutManager(new LinearLayoutManager(RoomActivity.this));
        commentRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Re-initialises the dialog from getInstance() each time and sets a fresh listener. Type 0
     * goes to the payment order; any other type goes to onRewardAmountSelected.
     */
    private void showRewardDialog() {
        RewardDialog dialog = RewardDialog.getInstance();
        dialog.init(this).show();
        dialog.setOnRewardSelectListener(new RewardDialog.OnRewardSelectListener() {
            @Override
            public void onRewardSelected(int type, int amount) {
                if (type == 0) {
                    // 支付宝下单
                    createRewardOrder(amount);
                } else {
                    onRewardAmountSelected(amount);

                }
            }
        });
    }

    private void onRewardAmountSelected(final int amount) {
    }

    /**
     * Requests payment order info for the chosen amount, together with the user id and nickname
     * from config and the room id. On code 200 it hands the "data" string to PayManager along with
     * payHandler, which shows the outcome.
     */
    private void createRewardOrder(int amount) {

        // The config key "userName" supplies the user id and "nickName" supplies the display name,
        // as in sendComment.
        String userId = (String)AppContext.getInstance().getConfigValue("userName");
        String userName = (String)AppContext.getInstance().getConfigValue("nickName");

        OkHttpUtils.get()
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .url("http://conf.interactive.example/Live_Interactive/alipay/orderInfo")
                .addParams("amount", amount + "")
                .addParams("phone_type", "Android")
                .addParams("userId", userId)
                .addParams("userName", userName)
                .addParams("siteId", "164")
                .addParams("roomId", roomId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            // The loading dialog is dismissed only in this branch and in onError.
                            if(responseJson.optInt("code") == 200){
                                dismissLoadingDialog();
                                String orderInfo = responseJson.optString("data");

                                PayManager.getInstance().pay(RoomActivity.this,orderInfo, payHandler);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts one comment to the room. Empty content or a missing nickname stops it early with a
     * toast. After a successful send, the input is cleared and the keyboard hidden; the comment
     * itself appears through the next poll, not here.
     */
    private void sendComment(String content) {
        // This early return must reset canSendComment, because the send button cleared it before
        // calling.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            canSendComment = true;
            return;
        }

        String name = (String)AppContext.getInstance().getConfigValue("nickName");
        // A missing nickname is reported as lost user info. The request would otherwise go out
        // without a name.
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(this, "获取用户信息失败，请重新登陆", Toast.LENGTH_SHORT).show();
            canSendComment = true;
            return;
        }
        String userId = (String)AppContext.getInstance().getConfigValue("userName");

        OkHttpUtils.get()
                .url("http://conf.interactive.example/Live_Interactive/comment/addCom")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("userId", userId)
                .addParams("content", content)
                .addParams("roomId", roomId + "")
                .addParams("userName", name)
                .addParams("createTime", System.currentTimeMillis() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        canSendComment = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The flag is reset for any response, success or not, so the user can
                        // retry after a non-200 code.
                        dismissLoadingDialog();
                        canSendComment = true;
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            // Only code 200 clears the input. Other codes keep the text and show
                            // the code in a toast.
                            if(responseJson.optInt("code") == 200){
                                messageInput.setText("");
                                Toast.makeText(RoomActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                hideSoftKeyboard();
                            } else {
                                Toast.makeText(RoomActivity.this, "发送失败:" + responseJson.optInt("code"), Toast.LENGTH_SHORT).show();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the room and, on success, hides the cover, shows the fullscreen button, sets up the
     * player, loads the cover as its thumbnail, sets the title, and starts playback. The response
     * is parsed by RoomInfoCallback before onResponse runs.
     */
    private void loadRoomInfo() {
        OkHttpUtils.get()
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .url("http://conf.interactive.example/Live_Interactive/room/getRoom")
                .addParams("roomId", roomId + "")
                .build()
                .execute(new RoomInfoCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(RoomBean response, int id) {
                        // Starts the comment poll with an empty start time whether or not the room
                        // was found. An empty begin marks the first load in loadComments.
                        dismissLoadingDialog();
                        loadComments("");
                        // Assigned before the null check, so a failed lookup leaves roomBean null
                        // and the share button shows its no-data toast.
                        roomBean = response;
                        if (response != null) {
                            coverImage.setVisibility(View.GONE);
                            findViewById(R.id.full_imgbtn).setVisibility(View.VISIBLE);
                            // Plays the live URL. The thumbnail below uses the raw room cover,
                            // without the "ip" prefixing done for sharing.
                            videoPlayer.setUp(response.getLiveUrl(), 0, "");
                            videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(RoomActivity.this)
                                    .load(response.getRoomCover())
                                    .into(videoPlayer.thumbImageView);
                            titleView.setText(response.getRoomName());
                            // Simulates a tap on the player's start button, so playback begins
                            // without user input.
                            videoPlayer.startButton.performClick();
                        } else {
                            showToast("直播间连接失败！", 1);
                        }
                    }
                });
    }

    /**
     * Unwraps the server envelope: code 200 yields "data" parsed by Gson into a RoomBean, and any
     * other code yields null for onResponse to handle.
     */
    abstract class RoomInfoCallback extends Callback<RoomBean> {
        @Override
        public RoomBean parseNetworkResponse(Response response, int id) throws Exception {
            return parseRoomInfo(response,id);
        }

        /**
         * Reads the body once as a string. A body that is not JSON, or a 200 without "data",
         * throws, and the callback framework handles that throw.
         */
        public RoomBean parseRoomInfo(Response response, int id) throws Exception{
            String responseStr = response.body().string();
            JSONObject responseJson = new JSONObject(responseStr);
            if(responseJson.optInt("code") == 200){
                return new Gson().fromJson(responseJson.getString("data"), RoomBean.class);
            } else {
                return null;
            }
        }
    }

    /**
     * Polls comments and rewards since begin. Each response, including a null one, and each error
     * schedules the next call three seconds later with the latest beginTime, so there is exactly
     * one poll chain. isDestroyed needs API 17, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void loadComments(final String begin) {
        // Ends the poll chain once the activity is destroyed, because every pending runnable calls
        // back into this method.
        if (isDestroyed())
            return;

        OkHttpUtils.get()
                .url("http://conf.interactive.example/Live_Interactive/comment/getComment")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("startTime", begin)
                .addParams("continued", "")
                .addParams("roomId", roomId + "")
                .build()
                .execute(new CommentAndOrdersCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request retries after 3000 ms with the last known beginTime, or
                        // null if no response has set it yet.
                        messageInput.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadComments(beginTime);
                            }
                        }, 3000);
                    }

                    @Override
                    public void onResponse(CommentAndOrdersBean response, int id) {
                        if (response != null) {
                            List<LiveCommentBean> commentBeen = response.getCommemts();
                            List<OrdersBean> rewards1 = response.getRewards();

                            // In fullscreen with danmaku showing, and never on the first load,
                            // comments and rewards become danmaku. This branch runs before rewards
                            // are merged into the list, so danmaku get only real comment text.
                            if (fullscreenPlayer != null && fullscreenPlayer.isDanmakuShowing() && !isFirstLoad) {
                                // 全屏观看
                                for (int index = 0; index < commentBeen.size(); index++) {
                                    LiveCommentBean commentBean = commentBeen.get(index);

                                    fullscreenPlayer.addDanmaku(commentBean.getContent(), false);
                                }

                                for (int index = 0; index < rewards1.size(); index++) {
                                    OrdersBean rewardBean = rewards1.get(index);
                                    String barrage = StringUtils.maskName(rewardBean.getUser_name()) + " 给主播发了 ￥"
                                            + rewardBean.getTotal_amount();

                                    fullscreenPlayer.addRewardDanmaku(false, "  " + barrage);
                                }
                            } else if (!TextUtils.isEmpty(begin)) {
                                for (int index = 0; index < rewards1.size(); index++) {
                                    OrdersBean rewardBean = rewards1.get(index);
                                    //case1:notify reward

                                    RewardNotifier.show(RoomActivity.this, rewardBean);
                                }
                            }

                            // For later polls, each reward is also appended to the comment batch
                            // as a reaw = 1 comment whose content is the amount. The comment
                            // adapter renders these as reward rows.
                            if (!TextUtils.isEmpty(begin)) {
                                for (int index = 0; index < rewards1.size(); index++) {
                                    OrdersBean rewardBean = rewards1.get(index);
                                    //case2:turn reward to comment and mix it where the comments locate
                                    LiveCommentBean commentBean = new LiveCommentBean();
                                    commentBean.setUser_name(StringUtils.maskName(rewardBean.getUser_name()));
                                    commentBean.setContent(rewardBean.getTotal_amount());
                                    commentBean.setReaw(1);
                                    commentBeen.add(commentBean);
                                }
                            }


                            // An empty batch is skipped, so idle polls do not scroll the list or
                            // change the unread count.
                            if (commentBeen.size() > 0) {
                                addComments(commentBeen);
                            }
                            if (rewards1.size() > 0) {
                                loadingLayout.setStatus(0);
                                addRewards(rewards1);
                            }
                            // Sets the empty-state message from the accumulated rewards, not from
                            // this batch. A room with no reward history therefore keeps showing
                            // the message.
                            if (RoomActivity.this.rewards.size() > 0) {
                                loadingLayout.setStatus(0);
                            } else {
                                loadingLayout.setStatus(1);
                                loadingLayout.a("暂无任何红包记录，快去打赏吧！");
                            }
                        }

                        // Reschedules the next poll, posted on messageInput's handler, after both
                        // successful and null responses.
                        messageInput.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadComments(beginTime);
                            }
                        }, 3000);

                        // Cleared after the first response, success or not. From then on the
                        // fullscreen danmaku branch can run.
                        isFirstLoad = false;
                    }
                });
    }

    /**
     * Inserts the batch at the head while walking it backwards, so the batch keeps its order above
     * older rewards. With rewards [C] and batch [A, B], inserting B then A gives [A, B, C].
     */
    public void addRewards(List<OrdersBean> rewards1) {
        for (int i = rewards1.size() - 1; i >= 0; i--) {
            rewards.add(0, rewards1.get(i));
        }

        if (rewards.size() > 0) {
            loadingLayout.setStatus(0);
        } else {
            loadingLayout.setStatus(1);
            loadingLayout.a("暂无任何红包记录，快去打赏吧！");
        }

        rewardAdapter.f();
        rewardRecycler.invalidate();
    }

    /**
     * Appends the batch in both cases. When at the bottom it also targets the last index;
     * otherwise it adds the batch size to unreadCount and updates the notice, so 3 unread plus 2
     * new reads "5条消息".
     */
    public void addComments(List<LiveCommentBean> comments1) {
        if (isAtBottom) {
            comments.addAll(comments1);
            commentAdapter.d(comments.size());
            commentRecycler.c(comments.size() - 1);
            commentRecycler.invalidate();
        } else {
            comments.addAll(comments1);
            commentAdapter.d(comments.size());
            commentRecycler.invalidate();
            unreadCount += comments1.size();
            notifyView.setText(unreadCount == 0 ? "底部" : unreadCount + "条消息");
        }
    }

    /**
     * True until the first comment poll returns. It keeps the fullscreen branch of loadComments
     * from turning the initial history into danmaku.
     */
    boolean isFirstLoad = true;

    /**
     * Parses the comment and reward envelope and, on code 200, records "begin_time" as the cursor
     * for the next poll. Any other code yields null, and the response handler then skips all list
     * updates.
     */
    abstract class CommentAndOrdersCallback extends Callback<CommentAndOrdersBean> {
        @Override
        public CommentAndOrdersBean parseNetworkResponse(Response response, int id) throws Exception {
            return parseCommentAndOrders(response,id);
        }

        public CommentAndOrdersBean parseCommentAndOrders(Response response, int id) throws Exception{
            String responseStr = response.body().string();
            JSONObject responseJson = new JSONObject(responseStr);
            if(responseJson.optInt("code") == 200){
                // Written before the Gson parse, so the cursor advances even if "data" then fails
                // to parse.
                beginTime = responseJson.optString("begin_time");
                return new Gson().fromJson(responseJson.getString("data"), CommentAndOrdersBean.class);
            } else {
                return null;
            }
        }
    }

    /**
     * BaseActivity callback: shows the input bar and asks for the keyboard. It does not request
     * focus, unlike the message button handler.
     */
    @Override
    public void showInputBar() {
        showMsgLayout.setVisibility(View.GONE);
        sendMsgLayout.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(messageInput, 0);
    }

    /**
     * BaseActivity callback: restores the collapsed bar and discards any typed text.
     */
    @Override
    public void hideInputBar() {
        showMsgLayout.setVisibility(View.VISIBLE);
        sendMsgLayout.setVisibility(View.GONE);
        messageInput.setText("");
    }

    /**
     * Gives the player the first chance at back. When backPress returns true, the back press is
     * consumed: the fullscreen danmaku view is removed and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            if (fullscreenPlayer != null) {
                fullscreenPlayer.removeDanmakuView();
                fullscreenPlayer = null;
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JCVideoPlayer.D();
    }

    /**
     * Releases the inline player's danmaku, clears the static JCUserAction whose handler refers to
     * this activity, and unregisters the input bar callback registered in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.releaseDanmaku();
        HVideoPlayer.setJcUserAction(null);
        unregisterInputBarCallback(this);
    }

    /**
     * Removes the fullscreen danmaku view but keeps the reference. It also closes the analytics
     * page that onResume opened under the same names.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (fullscreenPlayer != null) {
            fullscreenPlayer.removeDanmakuView();
        }
        MobclickAgent.onPageEnd("互动直播");
        MobclickAgent.onPause(this);
        EventTracker.getInstance().onPageEnd(this,"interactivelive");

    }

    /**
     * Resumes the inline player's danmaku and opens the analytics page under the same names that
     * onPause closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.resumeDanmaku();
        MobclickAgent.onPageStart("互动直播");
        MobclickAgent.onResume(this);
        EventTracker.getInstance().onPageStart(this,"interactivelive");

    }

    /**
     * Code 1 comes from the share button's permission request and needs nothing here. Any other
     * code shows a toast asking the user to grant the file permission, and the result is always
     * passed on to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                break;
            default:
                showToast("您没有授权文件读取权限，请在手机设置中授权！", 1);
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
