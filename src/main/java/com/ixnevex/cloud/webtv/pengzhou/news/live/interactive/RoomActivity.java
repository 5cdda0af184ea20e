/*
 * Runs the screen for one interactive live room. It loads the room named by the roomId intent
 * extra, plays its stream in an HVideoPlayer, and keeps a comment list and a reward list filled by
 * polling the server every three seconds. doGetRoom starts the polling chain through
 * doGetComments, whose parser stores the server's begin_time in mBeginTime so that each later
 * request passes it as startTime. New comments and rewards go either to the full-screen player as
 * danmaku or into the two RecyclerView adapters through updateData and updateRewardData, which
 * append to the shared mComments and mRewards lists. Sending a message and paying a reward first
 * check the login token, sharing needs a loaded mRoomBean, and Ali payment results come back
 * through mHandler.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.interactive;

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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CommentAndOrdersBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveCommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OrdersBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.RoomBean;
import com.ixnevex.cloud.webtv.pengzhou.live.fragment.CommentFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.interactive.fragment.RewardFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.interactive.player.HVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PayResult;
import com.ixnevex.cloud.webtv.pengzhou.utils.PayUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.VerticalImageSpan;
import com.ixnevex.cloud.webtv.pengzhou.view.OnRcvScrollListener;
import com.ixnevex.cloud.webtv.pengzhou.view.RewardDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.ToastReward;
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

import java.text.DateFormat;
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
 * Registered with the router under room_act; callers pass the room id as the int extra roomId,
 * which onCreate reads.
 */
@Route("room_act")
public class RoomActivity extends BaseActivity {

    private DrawerLayout mDrawLayout;
    private ImageView coverLayout;
    private RecyclerView mRewardRecycler;
    private RecyclerView mCommentRecycler;
    private TextView mNotfiTextView;
    private LinearLayout mShowLayout;
    private LinearLayout mEditeLayout;
    private ImageView mRewardbtn;
    private TextView mDetailbtn;
    private EditText mMsgEditText;
    private RelativeLayout mTitleBar;
    private TextView mTitle;
    private HVideoPlayer mVideoPlayerStandard;
    private LoadingLayout loadmask;
    private TextView mRedwardTitle;
    private TextView mShowEdite;
    private TextView sendBtn;
    /**
     * Room shown by this screen, read from the roomId extra (0 when the extra is absent) and sent
     * as a string parameter on every request.
     */
    private int mRoomId;
    /**
     * Null until doGetRoom gets a code-200 reply; both share handlers return early while it is
     * null.
     */
    private RoomBean mRoomBean;
    /**
     * Polling cursor, set by CommentAndRewardCallback from the begin_time field of each code-200
     * reply and sent as startTime on the next poll; it stays null until the first such reply
     * arrives.
     */
    private String mBeginTime;
    String imgUrl;
    /**
     * Player that is currently full screen, set by the full-screen listener and cleared on the
     * player events handled there or on back press; while it is set and full screen, polled items
     * become danmaku instead of only list rows.
     */
    public HVideoPlayer mFullScreenPlayer;
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Receives the result map that PayUtil.AliPay posts on the main thread; only what == 1 is
     * handled, and msg.obj is cast to Map<String, String> for PayResult.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RoomActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status is appended to the failure toast as it came from the
                        // result map.
                        Toast.makeText(RoomActivity.this, "支付失败" + resultStatus, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
    private CommonAdapter<LiveCommentBean> mRecyclerAdapter;
    /**
     * True while the comment list rests at its end; updateData then scrolls along with new rows
     * instead of counting them.
     */
    private boolean isBottom = true;
    /**
     * Comments added since the user scrolled away from the bottom; onBottom resets it to 0 and
     * updateData adds each batch size while isBottom is false.
     */
    private int mNotfilNUm = 0;
    /**
     * Backing list of the comment adapter; updateData only appends to it, so indices of existing
     * rows never shift.
     */
    private List<LiveCommentBean> mComments = new ArrayList<>();
    String[] nums = {"2", "5", "10", "20", "50", "100"};
    int index = 0;
    /**
     * Backing list of the reward adapter; updateRewardData inserts each batch at the front, so
     * newer batches sit above older ones.
     */
    private List<OrdersBean> mRewards = new ArrayList<>();
    private CommonAdapter<OrdersBean> mRewardRecyclerAdapter;
    /**
     * True until the first poll response is handled, so the first batch is never sent to the
     * full-screen player as danmaku.
     */
    boolean isFirst = true;

    /**
     * Sets the layout, reads the room id and builds everything else in initView; initView needs
     * mRoomId already set because the fragments and requests use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        // From API 23 the status bar is drawn white with dark icons; older versions keep the
        // theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mRoomId = getIntent().getIntExtra("roomId", 0);
        initView();
    }

    /**
     * Binds views and listeners, then builds both adapters before doGetRoom runs, because the room
     * reply starts polling and the first poll already writes to mComments and mRewards through the
     * adapters.
     */
    private void initView() {

        mVideoPlayerStandard = (HVideoPlayer) findViewById(R.id.custom_videoplayer_standard);
        mMsgEditText = (EditText) findViewById(R.id.message);
        mRewardbtn = (ImageView) findViewById(R.id.top_reward_menu);
        mDetailbtn = (TextView) findViewById(R.id.top_detail_menu);
        mDrawLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mTitle = (TextView) findViewById(R.id.title);
        loadmask = (LoadingLayout) findViewById(R.id.history_mask);
        coverLayout = (ImageView) findViewById(R.id.cover_layout);
        mShowEdite = (TextView) findViewById(R.id.message2);
        mShowLayout = (LinearLayout) findViewById(R.id.show_msg_layout);
        mEditeLayout = (LinearLayout) findViewById(R.id.send_msg_layout);
        // The reward icon opens the drawer on the right side, which holds the reward list.
        mRewardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawLayout.openDrawer(Gravity.RIGHT);
            }
        });

        // Tapping the read-only message bar swaps in the edit bar, focuses the EditText and asks
        // the input method to show the keyboard for it.
        mShowEdite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowLayout.setVisibility(View.GONE);
                mEditeLayout.setVisibility(View.VISIBLE);
                mMsgEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mMsgEditText, 0);
            }
        });

        ((ImageView) findViewById(R.id.share_imgbtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs write storage permission under request code 1; the share itself
                // only runs in onPermissionGranted, and a denial shows the helper's tips dialog.
                MPermissionUtils.requestPermissionsResult(RoomActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (mRoomBean == null) {
                                    return;
                                }
                                // A cover containing http is used as is; anything else, such as a
                                // relative path like covers/a.jpg, gets MyConfig.IP put in front.
                                if (!StringUtils.isEmpty(mRoomBean.getRoomCover()) && mRoomBean.getRoomCover().indexOf("http") != -1) {
                                    imgUrl = mRoomBean.getRoomCover();
                                } else {
                                    imgUrl = MyConfig.IP + mRoomBean.getRoomCover();
                                }
                                // The room id is passed as a string, and the title is read from
                                // mTitle, which doGetRoom set to the room name.
                                ShareUtils.getInstance().goShare(mRoomBean.getRoomId() + "", 7, "", mTitle.getText().toString(), imgUrl, RoomActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(RoomActivity.this);
                            }
                        });
            }
        });
        ((ImageView) findViewById(R.id.full_imgbtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoPlayerStandard.fullscreen();
            }
        });

        // The activity itself is registered for layout changes of the drawer layout.
        DrawerLayout mlayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mlayout.addOnLayoutChangeListener(this);
        // showkeyboard and hideKeyboard swap the read-only bar and the edit bar; hiding also
        // clears the text, which through afterTextChanged disables the send button again.
        setInputListener(new InputListener() {
            @Override
            public void showkeyboard() {
                mShowLayout.setVisibility(View.GONE);
                mEditeLayout.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mMsgEditText, 0);
            }

            @Override
            public void hideKeyboard() {
                mShowLayout.setVisibility(View.VISIBLE);
                mEditeLayout.setVisibility(View.GONE);
                mMsgEditText.setText("");
            }
        });
        sendBtn = (TextView) findViewById(R.id.sendMsg);
        ImageView rewardBtn = (ImageView) findViewById(R.id.reward_imgbtn);
        mFragmentList.add(CommentFragment.newInstance(mRoomId));
        mFragmentList.add(RewardFragment.newInstance());
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a valid token lets the message through; otherwise the user is told to log
                // in and routed to login_normal.
                if (LoginUtils.isTokenValid(RoomActivity.this)) {
                    String msgContent = mMsgEditText.getText().toString();
                    sendMessage(msgContent);
                } else {
                    showToast("尚未登录或登录已失效，请重新登录！", 1);
                    Router.build("login_normal").go(RoomActivity.this);
                }
            }
        });

        rewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reward dialog needs a valid login in the same way as sending a message.
                if (LoginUtils.isTokenValid(RoomActivity.this)) {
                    showPayDiaLog();
                } else {
                    showToast("尚未登录或登录已失效，请重新登录！", 1);
                    Router.build("login_normal").go(RoomActivity.this);
                }
            }
        });

        // Text typed in the player's own input reaches sendMessage directly, without the token
        // check that sendBtn makes.
        mVideoPlayerStandard.setOnSendMsgListener(new HVideoPlayer.OnSendMsgListener() {
            @Override
            public void sendMsg(String msg) {
                sendMessage(msg);
            }
        });
        mVideoPlayerStandard.setOnPayListener(new HVideoPlayer.OnPayListener() {
            @Override
            public void showPay() {
                showPayDiaLog();
            }
        });
        // Player sharing uses the room's share URL and the raw cover value, without the
        // MyConfig.IP prefix used by the share button and without a permission request.
        mVideoPlayerStandard.setOnOnShareListener(new HVideoPlayer.OnShareListener() {
            @Override
            public void doShare() {
                if (mRoomBean == null) {
                    return;
                }
                ShareUtils.getInstance().doShare(RoomActivity.this, mRoomBean.getRoomShareUrl(), mRoomBean.getRoomName(), mRoomBean.getRoomCover(), "", new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("分享成功", 3);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showToast("分享失败", 1);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
            }
        });

        // Keeps the player that went full screen so polled comments can be shown on it as danmaku.
        mVideoPlayerStandard.setOnFullScreenListener(new HVideoPlayer.OnFullScreenListener() {
            @Override
            public void onFullScreen(HVideoPlayer hVideoPlayer) {
                mFullScreenPlayer = hVideoPlayer;
                mFullScreenPlayer.setJcUserAction(new JCUserAction() {
                    @Override
                    public void onEvent(int type, String url, int screen, Object... objects) {
                        // User events of type 1 or 8 hide the danmaku and drop the reference,
                        // which sends later polls back to the list-only path.
                        if (type == 1) {
                            if (mFullScreenPlayer != null) {
                                mFullScreenPlayer.hideDanmu();
                                mFullScreenPlayer = null;
                            }
                        } else if (type == 8) {
                            if (mFullScreenPlayer != null) {
                                mFullScreenPlayer.hideDanmu();
                                mFullScreenPlayer = null;
                            }
                        }
                    }
                });
            }
        });

        mMsgEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled and colored global_base only while the text is
                // non-empty, so an empty message cannot be sent from this bar.
                if (StringUtils.isNotEmpty(s.toString())) {
                    sendBtn.setEnabled(true);
                    sendBtn.setTextColor(getResources().getColor(R.color.global_base));
                } else {
                    sendBtn.setEnabled(false);
                    sendBtn.setTextColor(getResources().getColor(R.color.global_title));
                }
            }
        });
        // Adapters come first, then the room fetch, which starts polling, then the click report.
        initCommentView();
        initRewardView();
        doGetRoom();
        clickRoom();
    }

    /**
     * Reports one visit of the room to the server; both callbacks are empty, so the reply and any
     * failure are ignored.
     */
    private void clickRoom() {

        OkHttpUtils.get().addParams("roomId", mRoomId + "").url("http://api.example/Live_Interactive/room/click")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    private void initRewardView() {
        mRewardRecycler = (RecyclerView) findViewById(R.id.reward_recycler);
        // Each reward row shows the user name, the order time as HH:mm and a colored amount
        // phrase.
        mRewardRecyclerAdapter = new CommonAdapter<OrdersBean>(this, R.layout.item_reward_list, mRewards) {
            @Override
            protected void convert(ViewHolder holder, OrdersBean ordersBean, int position) {
                // 给主播发了 ￥20
                holder.setText(R.id.user_name, ordersBean.getUser_name());
                // total_amount must be numeric; it is parsed to a float, and that float decides
                // both the printed amount and the color tier.
                float num = Float.parseFloat(ordersBean.getTotal_amount());
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                DateFormat df2 = new SimpleDateFormat("HH:mm");
                try {
                    // A create_time whose time part is 14:05:33 is shown as 14:05; a value that
                    // does not match the pattern shows "--".
                    String dte = df2.format(df.parse(ordersBean.getCreate_time()));
                    holder.setText(R.id.reward_time, dte);
                } catch (ParseException e) {
                    holder.setText(R.id.reward_time, "--");
                }
                SpannableStringBuilder builder2;
                String t = "给主播发了 ";
                // The amount is printed from the float, so a total_amount of "20" appears as
                // ￥20.0.
                String total = "￥" + num;
                StringBuilder strBuilder = new StringBuilder();
                strBuilder.append(t);
                strBuilder.append(total);
                // Amounts 2 and 5 share one color, 10 and 20 another, and every other value takes
                // the third; the span covers only the amount after the fixed phrase.
                if (num == 2 || num == 5) {
                    builder2 = new SpannableStringBuilder(strBuilder);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#f78282"));
                    builder2.setSpan(redSpan, t.length(), strBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (num == 10 || num == 20) {
                    builder2 = new SpannableStringBuilder(strBuilder);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff0c0c"));
                    builder2.setSpan(redSpan, t.length(), strBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder2 = new SpannableStringBuilder(strBuilder);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ebcd00"));
                    builder2.setSpan(redSpan, t.length(), strBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                TextView reward = holder.getView(R.id.reward_text);
                reward.setText(builder2);
            }
        };
        mRewardRecycler.setAdapter(mRewardRecyclerAdapter);
        mRewardRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRewardRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    private void initCommentView() {
        mCommentRecycler = (RecyclerView) findViewById(R.id.comment_recycler);
        mNotfiTextView = (TextView) findViewById(R.id.notifi_textView);
        // Scrolling away from the end shows the notice with the pending count, or the bottom label
        // when the count is 0; reaching the end hides it and resets the count.
        mCommentRecycler.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                isBottom = true;
                mNotfiTextView.setVisibility(View.INVISIBLE);
                mNotfilNUm = 0;
            }

            @Override
            public void onScroll() {
                super.onScroll();
                isBottom = false;
                mNotfiTextView.setVisibility(View.VISIBLE);
                mNotfiTextView.setText(mNotfilNUm == 0 ? "底部" : mNotfilNUm + "条消息");
            }
        });

        // Tapping the notice refreshes the whole list and scrolls to the last row; isBottom and
        // the counter are reset once onBottom fires.
        mNotfiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerAdapter.notifyDataSetChanged();
                mCommentRecycler.smoothScrollToPosition(mComments.size() - 1);
                mCommentRecycler.invalidate();

            }
        });
        // Binds comment rows; rows with getReaw() == 0 are normal comments, and any other value
        // marks a reward row made by doGetComments.
        mRecyclerAdapter = new CommonAdapter<LiveCommentBean>(this, R.layout.item_comment_list, mComments) {
            @Override
            protected void convert(ViewHolder holder, LiveCommentBean liveCommentBean, int position) {

                TextView te = holder.getView(R.id.user_name);
                TextView content = holder.getView(R.id.content);
                LinearLayout commentBg = holder.getView(R.id.comment_bg);
                // Views are recycled between normal and reward rows, so the text color,
                // backgrounds and compound drawables are reset on every bind before being set
                // again.
                content.setTextColor(Color.BLACK);
                if (liveCommentBean.getReaw() == 0) {
                    commentBg.setBackground(null);
                    // Anchor comments get the talk icon, the author background, the masked name in
                    // blue and the rest of the text in red.
                    if (liveCommentBean.isAnchor()) {
                        Drawable drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_live_talk);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        content.setCompoundDrawablePadding(5);
                        content.setCompoundDrawables(drawable, null, null, null);
                        content.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_author_bg));
                        // With a masked name "abc" and content "hi ", the text is "abc hi"; blue
                        // covers 0..3 and red covers 3..6, so the separating space falls in the
                        // red span.
                        String contentStr = StringUtils.encodePhoneNum(liveCommentBean.getUser_name()) + " " + liveCommentBean.getContent().trim();
                        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
                        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2496cc"));
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F44336"));
                        builder.setSpan(blueSpan, 0, StringUtils.encodePhoneNum(liveCommentBean.getUser_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(redSpan, StringUtils.encodePhoneNum(liveCommentBean.getUser_name()).length(), contentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.setText(builder);
                    } else {
                        content.setBackground(null);
                        content.setCompoundDrawables(null, null, null, null);

                        // Other users' comments color only the masked name, leaving the content
                        // black.
                        SpannableStringBuilder builder = new SpannableStringBuilder(StringUtils.encodePhoneNum(liveCommentBean.getUser_name()) + " " + liveCommentBean.getContent().trim());
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#2496cc"));
                        builder.setSpan(redSpan, 0, StringUtils.encodePhoneNum(liveCommentBean.getUser_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.setText(builder);
                    }
                } else {
                    // Reward rows store the amount in content, which must parse as a number for
                    // the tier checks below.
                    double  num = Double.parseDouble(liveCommentBean.getContent());
                    // The masked name is followed by two spaces, which the span offsets below
                    // count.
                    String Uname = StringUtils.encodePhoneNum(liveCommentBean.getUser_name()) + "  ";
                    te.setTextColor(Color.WHITE);
                    content.setTextColor(Color.WHITE);
                    content.setBackground(null);
                    SpannableStringBuilder builder3;
                    StringBuilder contentStr = new StringBuilder();

                    // The row text is built as Uname, then giftPhrase, then the amount, then a
                    // gift string resource chosen by the tier.
                    String giftPhrase = " 给主播发了";
                    String amountText = liveCommentBean.getContent() + "";
                    contentStr.append(Uname);
                    contentStr.append(giftPhrase);
                    contentStr.append(amountText);
                    Drawable drawable;
                    // Amounts 2 and 5 use the smallest tier's background and icon; inside each
                    // tier the exact amount picks the string resource.
                    if (num == 5 || num == 2) {

                        commentBg.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_dashang_bg_2));
                        drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_dashang_2_5);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        if (num == 2) {
                            contentStr.append(getString(R.string.dashang2));
                            builder3 = new SpannableStringBuilder(contentStr);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#fff726"));
                            // With Uname "abc  " (5 chars) and giftPhrase of 6 chars, an amount
                            // "10" is colored over 11..13.
                            builder3.setSpan(redSpan, Uname.length() + giftPhrase.length(), Uname.length() + giftPhrase.length() + amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            VerticalImageSpan span = new VerticalImageSpan(drawable);
                            // The icon replaces the character at Uname.length(), which is the
                            // leading space of giftPhrase, so the icon sits between the name and
                            // the phrase.
                            builder3.setSpan(span, Uname.length(), Uname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            contentStr.append(getString(R.string.dashang5));
                            builder3 = new SpannableStringBuilder(contentStr);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#fff726"));
                            builder3.setSpan(redSpan, Uname.length() + giftPhrase.length(), Uname.length() + giftPhrase.length() + amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            VerticalImageSpan span = new VerticalImageSpan(drawable);
                            builder3.setSpan(span, Uname.length(), Uname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }

                    } else if (num == 10 || num == 20) {
                        // Amounts 10 and 20 use the middle tier's background and icon and add
                        // compound drawable padding.
                        commentBg.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_dashang_bg_10));
                        drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_dashang_10_20);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        content.setCompoundDrawablePadding(5);
                        if (num == 10) {
                            contentStr.append(getString(R.string.dashang10));
                            builder3 = new SpannableStringBuilder(contentStr);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ea4d08"));
                            builder3.setSpan(redSpan, Uname.length() + giftPhrase.length(), Uname.length() + giftPhrase.length() + amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            VerticalImageSpan span = new VerticalImageSpan(drawable);
                            builder3.setSpan(span, Uname.length(), Uname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            contentStr.append(getString(R.string.dashang20));
                            builder3 = new SpannableStringBuilder(contentStr);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ea4d08"));
                            builder3.setSpan(redSpan, Uname.length() + giftPhrase.length(), Uname.length() + giftPhrase.length() + amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            VerticalImageSpan span = new VerticalImageSpan(drawable);
                            builder3.setSpan(span, Uname.length(), Uname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        // Every amount other than 2, 5, 10 and 20 lands in this tier; within it,
                        // 50 takes dashang50 and any other value takes dashang100.
                        commentBg.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_dashang_bg_50));
                        drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_dashang_50_100);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        content.setCompoundDrawablePadding(5);
                        if (num == 50) {
                            contentStr.append(getString(R.string.dashang50));
                            builder3 = new SpannableStringBuilder(contentStr);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#fefd74"));
                            builder3.setSpan(redSpan, Uname.length() + giftPhrase.length(), Uname.length() + giftPhrase.length() + amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            VerticalImageSpan span = new VerticalImageSpan(drawable);
                            builder3.setSpan(span, Uname.length(), Uname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {

                            contentStr.append(getString(R.string.dashang100));
                            builder3 = new SpannableStringBuilder(contentStr);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#fefd74"));
                            builder3.setSpan(redSpan, Uname.length() + giftPhrase.length(), Uname.length() + giftPhrase.length() + amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            VerticalImageSpan span = new VerticalImageSpan(drawable);
                            builder3.setSpan(span, Uname.length(), Uname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }


                    // The built text replaces the content view's text; the name view keeps the
                    // white color set above.
                    content.setText(builder3);
                }

            }
        };
        mCommentRecycler.setAdapter(mRecyclerAdapter);
        mCommentRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCommentRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Shows the reward dialog and then attaches the pay listener; type 0 goes to postAliOrder, and
     * any other type goes to postWeiXinOrder with the same amount.
     */
    private void showPayDiaLog() {
        RewardDialog dialog = RewardDialog.getInstance();
        dialog.create(this).show();
        dialog.setOnPayListener(new RewardDialog.onRewardDialogPayListener() {
            @Override
            public void doPay(int type, int amount) {
                if (type == 0) {
                    postAliOrder(amount);
                } else {
                    postWeiXinOrder(amount);
                }
            }
        });
    }

    private void postWeiXinOrder(int amount) {
    }

    /**
     * Requests an order string for the amount, sending site, user id, nickname, a fixed siteId and
     * the room id; the loading indicator is shown in onBefore and dismissed on both outcomes.
     */
    private void postAliOrder(int amount) {
        OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME).url("http://api.example/Live_Interactive/alipay/orderInfo")
                .addParams("amount", amount + "").addParams("phone_type", "Android").addParams("userId", MyConfig.userName).addParams("userName", MyConfig.nickName)
                .addParams("siteId", "164").addParams("roomId", mRoomId + "").build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showSimpleLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError", e.getMessage() == null ? "空" : e.getMessage());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 200 starts a payment; any other code, or an unparseable reply,
                    // ends with the loading indicator gone and no message.
                    if (jsonObject.optInt("code") == 200) {
                        String orederInfo = jsonObject.optString("data");
                        Log.e("orderInfo", orederInfo);
                        // The data string is handed to PayUtil.AliPay together with mHandler,
                        // which later receives the result as message 1.
                        PayUtil.getInstance().AliPay(RoomActivity.this, orederInfo, mHandler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends one comment for this room. Empty text and a missing nickname are rejected with a toast
     * before any request is made.
     */
    private void sendMessage(String msgContent) {
        if (TextUtils.isEmpty(msgContent)) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (StringUtils.isEmpty(MyConfig.nickName)) {
                Toast.makeText(this, "获取用户信息失败，请重新登陆", Toast.LENGTH_SHORT).show();
            } else {
                // createTime is the device clock in milliseconds at send time.
                OkHttpUtils.get().url("http://api.example/Live_Interactive/comment/addCom")
                        .addParams("tagName", MyConfig.SITE_NAME)
                        .addParams("userId", MyConfig.userName).addParams("content", msgContent).
                        addParams("roomId", mRoomId + "").addParams("userName", MyConfig.nickName).addParams("createTime", System.currentTimeMillis() + "").build()
                        .execute(new StringCallback() {
                            @Override
                            public void onBefore(Request request, int id) {
                                super.onBefore(request, id);
                                showSimpleLoading();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("onError", e.getMessage() == null ? "空" : e.getMessage());
                                dismissLoading();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                dismissLoading();
                                try {
                                    JSONObject ob = new JSONObject(response);
                                    // On code 200 the input is cleared and hideInput is called;
                                    // other codes show the code in a failure toast, and
                                    // unparseable replies show a plain failure toast.
                                    if (ob.optInt("code") == 200) {
                                        mMsgEditText.setText("");
                                        Toast.makeText(RoomActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                        hideInput();

                                    } else {
                                        Toast.makeText(RoomActivity.this, "发送失败" + ":" + ob.optInt("code"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(RoomActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
    }


    /**
     * Loads the room details, starts playback and starts comment polling; RoomCalback turns the
     * reply into a RoomBean, or null when the code is not 200.
     */
    private void doGetRoom() {

        OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME).url("http://api.example/Live_Interactive/room/getRoom").addParams("roomId", mRoomId + "").build().execute(new RoomCalback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showSimpleLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onResponse", e.getMessage() == null ? "空" : e.getMessage());
                dismissLoading();
            }

            @Override
            public void onResponse(RoomBean response, int id) {
                dismissLoading();
                // Polling starts with an empty startTime before the null check, so comments are
                // fetched whether or not the room loaded.
                doGetComments("");
                mRoomBean = response;
                if (response != null) {
                    coverLayout.setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.full_imgbtn)).setVisibility(View.VISIBLE);
                    // The stream URL comes from the room bean; the cover is loaded into the
                    // player's thumbnail and stretched with FIT_XY.
                    mVideoPlayerStandard.setUp(response.getLiveUrl(), 0, "");
                    mVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(RoomActivity.this).load(response.getRoomCover()).into(mVideoPlayerStandard.thumbImageView);
                    mTitle.setText(response.getRoomName());
                    // Clicking the start button from code begins playback as soon as the room has
                    // loaded.
                    mVideoPlayerStandard.startButton.performClick();
                } else {
                    showToast("直播间连接失败！", 1);
                }
            }
        });
    }

    // Polls for new comments and rewards every 3 seconds until the activity is destroyed
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void doGetComments(String time) {
        // Each call schedules the next one three seconds later on both outcomes; the chain only
        // ends when a call finds the activity destroyed.
        if (!isDestroyed()) {
            Log.e("******", "获取评论");
            OkHttpUtils.get().url("http://api.example/Live_Interactive/comment/getComment")
                    .addParams("tagName", MyConfig.SITE_NAME).addParams("startTime", time).addParams("continued", "")
                    .addParams("roomId", mRoomId + "").build().execute(new CommentAndRewardCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("onError", e.getMessage() == null ? "空" : e.getMessage());
                    // On a failed request the poll is retried after 3000 ms with the last good
                    // cursor.
                    mMsgEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doGetComments(mBeginTime);
                        }
                    }, 3000);
                }

                @Override
                public void onResponse(CommentAndOrdersBean response, int id) {
                    if (response != null) {
                        List<LiveCommentBean> comments = response.getCommemts();
                        List<OrdersBean> rewars = response.getRewards();
                        // On polls after the first, while a player is full screen, comments become
                        // plain danmaku and rewards become text-and-image danmaku with the masked
                        // name.
                        if (mFullScreenPlayer != null && mFullScreenPlayer.isFullScreen() && !isFirst) {
                            for (int i = 0; i < comments.size(); i++) {
                                mFullScreenPlayer.addDanmaku(comments.get(i).getContent(), false);
                            }
                            for (int i = 0; i < rewars.size(); i++) {
                                OrdersBean re = rewars.get(i);
                                String content = StringUtils.encodePhoneNum(re.getUser_name()) + " 给主播发了 ￥" + re.getTotal_amount();
                                mFullScreenPlayer.addDanmaKuShowTextAndImage(false, "  " + content);
                            }
                        } else {
                            // Outside full screen, reward toasts are only shown when a startTime
                            // was sent, so the first poll, made with an empty string, shows none.
                            if (!TextUtils.isEmpty(time)) {

                                for (int i = 0; i < rewars.size(); i++) {
                                    OrdersBean re = rewars.get(i);
                                    ToastReward.createRewardToast(RoomActivity.this, re);
                                }
                            }
                        }
                        // On polls with a startTime, each reward is also added to the comment list
                        // as a reward row: masked name, amount as content and reaw 1, which the
                        // comment adapter renders with the tiered style.
                        if (!TextUtils.isEmpty(time)) {
                            for (int i = 0; i < rewars.size(); i++) {
                                OrdersBean re = rewars.get(i);
                                LiveCommentBean liveC = new LiveCommentBean();
                                liveC.setUser_name(StringUtils.encodePhoneNum(re.getUser_name()));
                                liveC.setContent(re.getTotal_amount());
                                liveC.setReaw(1);
                                comments.add(liveC);
                            }
                        }
                        // Empty batches skip updateData, so the notice counter and the scroll
                        // position are left alone.
                        if (comments.size() > 0) {
                            updateData(comments);
                        }
                        // Only non-empty reward batches go to updateRewardData; the loading layout
                        // status is then set again from the whole mRewards list.
                        if (rewars.size() > 0) {
                            loadmask.setStatus(LoadingLayout.Success);
                            updateRewardData(rewars);

                        }
                        if (mRewards.size() > 0) {
                            loadmask.setStatus(LoadingLayout.Success);
                        } else {
                            loadmask.setStatus(LoadingLayout.Empty);
                            loadmask.setEmptyText("暂无任何红包记录，快去打赏吧！");
                        }
                    }
                    // The next poll uses mBeginTime, which the parser has already set for this
                    // reply, not the time passed to this call.
                    mMsgEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doGetComments(mBeginTime);
                        }
                    }, 3000);
                    // Cleared after the first response, so later full-screen polls reach the
                    // danmaku path.
                    isFirst = false;
                }
            });
        }

    }

    /**
     * Parses the room reply on the network callback's thread; a code other than 200 yields null,
     * which doGetRoom reports as a failed connection.
     */
    abstract class RoomCalback extends Callback<RoomBean> {

        @Override
        public RoomBean parseNetworkResponse(Response response, int id) throws Exception {
            JSONObject ob = new JSONObject(response.body().string());
            if (ob.optInt("code") == 200) {

                return new Gson().fromJson(ob.getString("data"), RoomBean.class);
            }
            return null;
        }
    }

    /**
     * Parses a poll reply; on code 200 it also stores begin_time in mBeginTime as a side effect,
     * before onResponse runs and schedules the next poll.
     */
    abstract class CommentAndRewardCallback extends Callback<CommentAndOrdersBean> {
        @Override
        public CommentAndOrdersBean parseNetworkResponse(Response response, int id) throws Exception {
            // The body is read once into a string and reused for logging and parsing, since the
            // response body can only be consumed once.
            String str = response.body().string();
            Log.e("******", str + "");
            JSONObject ob = new JSONObject(str);
            CommentAndOrdersBean bean = null;
            if (ob.optInt("code") == 200) {
                mBeginTime = ob.optString("begin_time");
                bean = new Gson().fromJson(ob.getString("data"), CommentAndOrdersBean.class);
            }
            return bean;
        }
    }

    /**
     * Prepends a batch while keeping its order: with mRewards [X] and batch [A, B], B is inserted
     * first, then A, giving [A, B, X].
     */
    public void updateRewardData(List<OrdersBean> rewards) {

        for (int i = rewards.size() - 1; i >= 0; i--) {
            mRewards.add(0, rewards.get(i));
        }
        // The loading layout shows the list when it has any reward and otherwise the empty text.
        if (mRewards.size() > 0) {
            loadmask.setStatus(LoadingLayout.Success);
        } else {
            loadmask.setStatus(LoadingLayout.Empty);
            loadmask.setEmptyText("暂无任何红包记录，快去打赏吧！");
        }
        mRewardRecyclerAdapter.notifyDataSetChanged();
        mRewardRecycler.invalidate();
    }

    /**
     * Appends a batch and notifies only the new range; with 10 rows and a batch of 3 the insert
     * starts at index 10 with count 3.
     */
    public void updateData(List<LiveCommentBean> comments) {
        // At the bottom the list follows the new rows; elsewhere the batch size is added to the
        // notice count instead, so the user's scroll position is kept.
        if (isBottom) {
            mComments.addAll(comments);
            mRecyclerAdapter.notifyItemRangeInserted(mComments.size() - comments.size(), comments.size());
            mCommentRecycler.smoothScrollToPosition(mComments.size() - 1);
            mCommentRecycler.invalidate();
        } else {
            mComments.addAll(comments);
            mRecyclerAdapter.notifyItemRangeInserted(mComments.size() - comments.size(), comments.size());
            mCommentRecycler.invalidate();
            mNotfilNUm += comments.size();
            mNotfiTextView.setText(mNotfilNUm == 0 ? "底部" : mNotfilNUm + "条消息");
        }
    }

    /**
     * When the player library consumes back, the full-screen danmaku is hidden and the reference
     * cleared, and the activity stays open; otherwise normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            if (mFullScreenPlayer != null) {
                mFullScreenPlayer.hideDanmu();
                mFullScreenPlayer = null;
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Releases the player's danmaku and clears the static JCUserAction; once the activity is
     * destroyed, the next scheduled poll finds isDestroyed true and stops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoPlayerStandard.danmaDes();
        HVideoPlayer.setJcUserAction(null);
    }

    /**
     * Leaving the screen releases all players and hides full-screen danmaku, and closes the
     * analytics page session.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
        if (mFullScreenPlayer != null) {
            mFullScreenPlayer.hideDanmu();
        }

        MobclickAgent.onPageEnd("互动直播");
        MobclickAgent.onPause(this);
    }

    /**
     * Resumes the danmaku and opens the analytics page session under the same page name used in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayerStandard.danmaResume();
        MobclickAgent.onPageStart("互动直播");
        MobclickAgent.onResume(this);
    }

    /**
     * Code 1 is the one the share button passes to MPermissionUtils; this method adds nothing for
     * it and shows the settings hint for any other code before the base handling runs.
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
