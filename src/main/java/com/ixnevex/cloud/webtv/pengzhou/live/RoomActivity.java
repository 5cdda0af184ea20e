/*
 * Runs a live-stream room screen. It loads the room whose id arrives in the intent, plays the
 * room's stream in an HVideoPlayer, and then keeps asking the server for new comments and tip
 * orders, three seconds after each reply or failure. Each reply is parsed by the custom Callback
 * subclasses at the bottom, which also store the next start time in mBeginTime. doGetComments then
 * sends the new items to danmaku while in full screen, or to reward toasts, and always to the
 * comment and reward lists. Sending a comment and tipping both check the login token first; a tip
 * goes through RewardDialog and an Alipay order whose result comes back on mHandler.
 */
package com.ixnevex.cloud.webtv.pengzhou.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CommentAndOrdersBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveCommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OrdersBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.RoomBean;
import com.ixnevex.cloud.webtv.pengzhou.live.fragment.CommentFragment;
import com.ixnevex.cloud.webtv.pengzhou.live.fragment.RewardFragment;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.utils.PayResult;
import com.ixnevex.cloud.webtv.pengzhou.utils.PayUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.view.OnRcvScrollListener;
import com.ixnevex.cloud.webtv.pengzhou.view.ToastReward;
import com.ixnevex.cloud.webtv.pengzhou.view.VerticalImageSpan;
import com.ixnevex.cloud.webtv.pengzhou.view.dialog.RewardDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.player.HVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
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

public class RoomActivity extends BaseActivity {
    private DrawerLayout mDrawLayout;
    private HVideoPlayer mVideoPlayerStandard;
    private RecyclerView mCommentRecycler;
    private TextView mNotfiTextView;
    private CommonAdapter<LiveCommentBean> mRecyclerAdapter;
    /**
     * Backing list of the comment adapter. It holds ordinary comments with reaw 0 and also tips,
     * which doGetComments turns into LiveCommentBean rows with reaw 1. Rows are only ever
     * appended, through updateData.
     */
    private List<LiveCommentBean> mComments = new ArrayList<>();
    /**
     * Set by onFullScreen and cleared on player events 1 or 8, on a back press or never otherwise.
     * While it is set and in full screen, polled items go to its danmaku instead of the reward
     * toasts.
     */
    public HVideoPlayer mFullScreenPlayer;
    private TextView mBack, mRewardbtn, mDetailbtn, mShowEdite, mRedwardTitle;
    private EditText mMsgEditText;
    private RelativeLayout mTitleBar;
    private LinearLayout mShowLayout, mEditeLayout;
    private RecyclerView mRewardRecycler;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Read once in onCreate and sent as the roomId parameter of every request this screen makes.
     */
    private int mRoomId;//房间号
    /**
     * Stays null until doGetRoom gets a code 200 reply; both share paths refuse to share while it
     * is null.
     */
    private RoomBean mRoomBean;//房间对象
    private CommonAdapter<OrdersBean> mRewardRecyclerAdapter;
    String[] nums = {"2", "5", "10", "20", "50", "100"};
    int index = 0;
    /**
     * Backing list of the reward adapter; updateRewardData puts each new batch at the front, so
     * the newest tips come first.
     */
    private List<OrdersBean> mRewards = new ArrayList<>();

    /**
     * 支付结果回调
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Only message what == 1 is handled, and its obj is cast straight to a String map to build
        // a PayResult. The map comes from PayUtil.AliPay, which postAliOrder hands this handler
        // to. Any other what value is ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(RoomActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(RoomActivity.this, "支付失败" + resultStatus, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);

        // Bundle.getInt returns 0 when the "roomId" key is absent, so a missing extra gives room 0
        // rather than an exception.
        mRoomId = getIntent().getExtras().getInt("roomId");
        initView();
    }


    private void initView() {

        Log.i("mmm", MyConfig.uid);
        mVideoPlayerStandard = (HVideoPlayer) findViewById(R.id.custom_videoplayer_standard);
        mMsgEditText = (EditText) findViewById(R.id.message);
        mRewardbtn = (TextView) findViewById(R.id.top_reward_menu);
        mDetailbtn = (TextView) findViewById(R.id.top_detail_menu);
        mDrawLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mTitleBar = (RelativeLayout) findViewById(R.id.titlebar_bg);
        // The title bar and the reward drawer title take the same background resource, chosen from
        // MyConfig.appColor by CacheUitls.setAppColor.
        mTitleBar.setBackgroundResource(CacheUitls.setAppColor(MyConfig.appColor));
        mRedwardTitle = (TextView) findViewById(R.id.redward_title);
        mRedwardTitle.setBackgroundResource(CacheUitls.setAppColor(MyConfig.appColor));
        mShowEdite = (TextView) findViewById(R.id.message2);
        mShowLayout = (LinearLayout) findViewById(R.id.show_msg_layout);
        mEditeLayout = (LinearLayout) findViewById(R.id.send_msg_layout);

        mBack = (TextView) findViewById(R.id.titlebar_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomActivity.this.finish();
            }
        });

        mRewardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reward list lives in the right-hand drawer of mDrawLayout.
                mDrawLayout.openDrawer(Gravity.RIGHT);
            }
        });

        mShowEdite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the read-only message bar swaps it for the edit bar, focuses the
                // EditText and asks the InputMethodManager to show the soft keyboard. Focus is
                // requested first because showSoftInput works on the focused view.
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
                // Write-storage permission is only checked at runtime on Android M and later. If
                // it is missing, PermissionUtils asks for it and nothing is shared on that tap.
                // onRequestPermissionsResult does not start a share either, so the user has to tap
                // again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(RoomActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkSDCardPermission(RoomActivity.this);
                    } else {
                        RoomActivity.this.showSharePop();
                    }
                } else {
                    RoomActivity.this.showSharePop();
                }
            }
        });

        ((ImageView) findViewById(R.id.full_imgbtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoPlayerStandard.fullscreen();
            }
        });


        ((DrawerLayout) findViewById(R.id.drawer_layout)).addOnLayoutChangeListener(this);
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

        TextView sendBtn = (TextView) findViewById(R.id.sendMsg);
        ImageView rewardBtn = (ImageView) findViewById(R.id.reward_imgbtn);
        mFragmentList.add(CommentFragment.newInstance(mRoomId));
        mFragmentList.add(RewardFragment.newInstance());

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A valid token is required to post a comment. Otherwise the user gets a toast and
                // is sent to LoginActivity with the MOVE transition, and the typed text stays in
                // the editor.
                if (CompareToken.isTokenValid(RoomActivity.this)) {
                    String msgContent = mMsgEditText.getText().toString();
                    sendMessage(msgContent);
                } else {
                    showToast("尚未登录或登录已失效，请重新登录！");
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                }
            }
        });

        rewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tipping has the same login gate as sending a comment before the pay dialog
                // opens.
                if (CompareToken.isTokenValid(RoomActivity.this)) {
                    showPayDiaLog();
                } else {
                    showToast("尚未登录或登录已失效，请重新登录！");
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                }
            }
        });

        // Messages typed inside the player's own input go straight to sendMessage, with the same
        // empty-text check.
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
        mVideoPlayerStandard.setOnOnShareListener(new HVideoPlayer.OnShareListener() {
            @Override
            public void doShare() {
                if (mRoomBean == null) {
                    showToast("当前分享异常！");
                    return;
                }
                // This share passes the room cover exactly as the server sent it, while
                // showSharePop adds MyConfig.IP to covers that do not contain "http".
                ShareUtils.getInstance().doShare(RoomActivity.this, mRoomBean.getRoomShareUrl(), mRoomBean.getRoomName(), mRoomBean.getRoomCover(), "", new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
            }
        });
        mVideoPlayerStandard.setOnFullScreenListener(new HVideoPlayer.OnFullScreenListener() {
            @Override
            public void onFullScreen(HVideoPlayer hVideoPlayer) {
                // Keeps the full-screen player instance so that doGetComments can add danmaku to
                // it. The JCUserAction set below is static on HVideoPlayer, which is why onDestroy
                // resets it to null.
                mFullScreenPlayer = hVideoPlayer;
                HVideoPlayer.setJcUserAction(new JCUserAction() {
                    @Override
                    public void onEvent(int type, String url, int screen, Object... objects) {
                        // Events of type 1 or 8 both hide the danmaku and forget the full-screen
                        // player. After that, polled tips go back to toasts instead of danmaku.
                        if (type == 1 && mFullScreenPlayer != null) {
                            mFullScreenPlayer.hideDanmu();
                            mFullScreenPlayer = null;
                            return;
                        }
                        if (type == 8 && mFullScreenPlayer != null) {
                            mFullScreenPlayer.hideDanmu();
                            mFullScreenPlayer = null;
                            return;
                        }
                    }
                });
            }
        });
        // The two lists must be built before doGetRoom runs, because its reply starts the polling
        // chain that writes into their adapters.
        initCommentView();
        initRewardView();
        doGetRoom();
    }

    /**
     * 初始化礼物消息列表
     */
    private void initRewardView() {
        mRewardRecycler = (RecyclerView) findViewById(R.id.reward_recycler);
        mRewardRecyclerAdapter = new CommonAdapter<OrdersBean>(this, R.layout.item_reward_list, mRewards) {
            @Override
            protected void convert(ViewHolder holder, OrdersBean ordersBean, int position) {

                holder.setText(R.id.user_name, ordersBean.getUser_name());
                // The amount string is parsed as a float and printed from that float. Example:
                // total_amount "5" gives 5.0f, so the text reads "给主播发了 ￥5.0". A non-numeric
                // amount throws here.
                float num = Float.parseFloat(ordersBean.getTotal_amount());
                // create_time is read as yyyy-MM-dd HH:mm:ss and shown as HH:mm. Example:
                // "2020-01-02 13:45:10" shows "13:45". A time that does not parse shows "--".
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                DateFormat df2 = new SimpleDateFormat("HH:mm");
                try {
                    String dte = df2.format(df.parse(ordersBean.getCreate_time()));
                    holder.setText(R.id.reward_time, dte);
                } catch (ParseException e) {
                    holder.setText(R.id.reward_time, "--");
                }
                SpannableStringBuilder builder = null;
                StringBuilder strBuilder = new StringBuilder();
                String t = "给主播发了 ";
                String total = "￥" + num;
                strBuilder.append(t);
                strBuilder.append(total);
                // The colour depends on the amount: one colour for 2 or 5, another for 10 or 20,
                // and a third for any other amount. The span starts after the 6-character prefix
                // (five characters plus a space) and runs to the end, so only the "￥" amount is
                // coloured.
                if (num == 2 || num == 5) {
                    builder = new SpannableStringBuilder(strBuilder);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#f78282"));
                    builder.setSpan(redSpan, t.length(), strBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (num == 10 || num == 20) {
                    builder = new SpannableStringBuilder(strBuilder);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff0c0c"));
                    builder.setSpan(redSpan, t.length(), strBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder = new SpannableStringBuilder(strBuilder);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ebcd00"));
                    builder.setSpan(redSpan, t.length(), strBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                TextView reward = holder.getView(R.id.reward_text);
                reward.setText(builder);
            }
        };
        mRewardRecycler.setAdapter(mRewardRecyclerAdapter);
        mRewardRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRewardRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 初始化评论列表
     */
    private void initCommentView() {
        mCommentRecycler = (RecyclerView) findViewById(R.id.comment_recycler);
        mNotfiTextView = (TextView) findViewById(R.id.notifi_textView);

        // This listener keeps isBottom and mNotfilNUm in step with the list. Reaching the bottom
        // hides the notice and resets the unread count. Scrolling away shows either "底部" or the
        // count of messages that arrived meanwhile, which updateData adds to.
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

        mNotfiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the notice jumps to the newest comment. With an empty list the target
                // position is -1.
                mRecyclerAdapter.notifyDataSetChanged();
                mCommentRecycler.smoothScrollToPosition(mComments.size() - 1);
                mCommentRecycler.invalidate();
            }
        });


        mRecyclerAdapter = new CommonAdapter<LiveCommentBean>(this, R.layout.item_comment_list, mComments) {
            @Override
            protected void convert(ViewHolder holder, LiveCommentBean liveCommentBean, int position) {

                // Views are recycled, so every branch below sets the text colour, background and
                // compound drawables again. Otherwise a row would keep the look of whatever it
                // showed before.
                TextView te = holder.getView(R.id.user_name);
                TextView content = holder.getView(R.id.content);
                LinearLayout commentBg = holder.getView(R.id.comment_bg);
                content.setTextColor(Color.BLACK);
                // reaw 0 marks an ordinary comment. Any other value marks a tip row made in
                // doGetComments, whose content is the amount.
                if (liveCommentBean.getReaw() == 0) {
                    commentBg.setBackground(null);
                    // An anchor's comment gets the talk icon on the left and the author
                    // background. The name is coloured blue and everything after it, including the
                    // separating space, red.
                    if (liveCommentBean.isAnchor()) {
                        Drawable drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_live_talk);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        content.setCompoundDrawablePadding(5);
                        content.setCompoundDrawables(drawable, null, null, null);
                        content.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_author_bg));
                        String contentStr = StringUtils.encodePhoneNum(liveCommentBean.getUser_name()) + " " + liveCommentBean.getContent().trim();
                        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
                        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2496cc"));
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F44336"));
                        // Both span bounds use the length of the encodePhoneNum result, since that
                        // string, not the raw user name, begins contentStr.
                        builder.setSpan(blueSpan, 0, StringUtils.encodePhoneNum(liveCommentBean.getUser_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(redSpan, StringUtils.encodePhoneNum(liveCommentBean.getUser_name()).length(), contentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.setText(builder);
                    } else {
                        // A viewer's comment clears the icon and background that an anchor row may
                        // have left on this recycled view, and colours only the name.
                        content.setBackground(null);
                        content.setCompoundDrawables(null, null, null, null);
                        SpannableStringBuilder builder = new SpannableStringBuilder(StringUtils.encodePhoneNum(liveCommentBean.getUser_name()) + " " + liveCommentBean.getContent().trim());
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#2496cc"));
                        builder.setSpan(redSpan, 0, StringUtils.encodePhoneNum(liveCommentBean.getUser_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.setText(builder);
                    }
                } else {
                    // Tip rows rely on their content being a number, which holds because
                    // doGetComments copies total_amount into it. The parsed value picks the
                    // background, icon and colour tier.
                    double div = Double.parseDouble(liveCommentBean.getContent());
                    // Uname ends with two spaces, and str1 starts with a space. Example: name
                    // "abc" gives Uname "abc  " (5 characters). The icon span then replaces
                    // character 5, the leading space of str1. With content "10", the amount colour
                    // covers characters 11 to 13.
                    String Uname = StringUtils.encodePhoneNum(liveCommentBean.getUser_name()) + "  ";
                    te.setTextColor(Color.WHITE);
                    StringBuilder conStrBuilder = new StringBuilder();
                    content.setTextColor(Color.WHITE);
                    String str1 = " 给主播发了";
                    String str2 = "" + liveCommentBean.getContent();
                    content.setBackground(null);
                    SpannableStringBuilder builder;
                    conStrBuilder.append(Uname);
                    conStrBuilder.append(str1);
                    conStrBuilder.append(str2);
                    Drawable drawable;
                    // Amounts 2 and 5 share a background and icon and differ only in the string
                    // resource appended. Amounts 10 or 20 form the next tier, and any other value,
                    // including amounts outside the dialog's choices, falls into the 50/100 tier.
                    if (div == 5 || div == 2) {
                        commentBg.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_dashang_bg_2));
                        drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_dashang_2_5);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        if (div == 2) {
                            conStrBuilder.append(getString(R.string.dashang2));
                            builder = new SpannableStringBuilder(conStrBuilder);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#fff726"));
                            builder.setSpan(redSpan, Uname.length() + str1.length(), Uname.length() + str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            VerticalImageSpan span = new VerticalImageSpan(drawable);
                            builder.setSpan(span, Uname.length(), Uname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            conStrBuilder.append(getString(R.string.dashang5));
                            builder = new SpannableStringBuilder(conStrBuilder);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#fff726"));
                            builder.setSpan(redSpan, Uname.length() + str1.length(), Uname.length() + str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            VerticalImageSpan span = new VerticalImageSpan(drawable);
                            builder.setSpan(span, Uname.length(), Uname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else if (div == 10 || div == 20) {
                        commentBg.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_dashang_bg_10));
                        drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_dashang_10_20);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        content.setCompoundDrawablePadding(5);

                        if (div == 10) {
                            conStrBuilder.append(getString(R.string.dashang10));
                            builder = new SpannableStringBuilder(conStrBuilder);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ea4d08"));
                            builder.setSpan(redSpan, Uname.length() + str1.length(), Uname.length() + str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            VerticalImageSpan span = new VerticalImageSpan(drawable);
                            builder.setSpan(span, Uname.length(), Uname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            conStrBuilder.append(getString(R.string.dashang20));
                            builder = new SpannableStringBuilder(conStrBuilder);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ea4d08"));
                            builder.setSpan(redSpan, Uname.length() + str1.length(), Uname.length() + str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            VerticalImageSpan span = new VerticalImageSpan(drawable);
                            builder.setSpan(span, Uname.length(), Uname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        commentBg.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_dashang_bg_50));
                        drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_dashang_50_100);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        content.setCompoundDrawablePadding(5);
                        // Within the last tier, only exactly 50 gets the dashang50 text; every
                        // other amount gets the dashang100 text.
                        if (div == 50) {
                            conStrBuilder.append(getString(R.string.dashang50));
                            builder = new SpannableStringBuilder(conStrBuilder);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#fefd74"));
                            builder.setSpan(redSpan, Uname.length() + str1.length(), Uname.length() + str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            VerticalImageSpan span = new VerticalImageSpan(drawable);
                            builder.setSpan(span, Uname.length(), Uname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            conStrBuilder.append(getString(R.string.dashang100));
                            builder = new SpannableStringBuilder(conStrBuilder);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#fefd74"));
                            builder.setSpan(redSpan, Uname.length() + str1.length(), Uname.length() + str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            VerticalImageSpan span = new VerticalImageSpan(drawable);
                            builder.setSpan(span, Uname.length(), Uname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // Set only after one of the branches above has built builder; each branch
                    // builds it in full.
                    content.setText(builder);
                }
            }
        };

        mCommentRecycler.setAdapter(mRecyclerAdapter);
        mCommentRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCommentRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 显示支付框
     */
    private void showPayDiaLog() {
        // RewardDialog.getInstance is a shared instance, and a new pay listener is attached on
        // every call, after the dialog is shown.
        RewardDialog dialog = RewardDialog.getInstance();
        dialog.create(this).show();
        dialog.setOnPayListener(new RewardDialog.onRewardDialogPayListener() {
            @Override
            public void doPay(int type, int amount) {
                // The dialog's payment type picks the order path. Type 0 posts an Alipay order;
                // every other type goes to postWeiXinOrder.
                if (type == 0) {
                    //0为支付宝支付
                    postAliOrder(amount);
                } else {
                    //1为微信支付
                    postWeiXinOrder(amount);
                }
            }
        });
    }

    /**
     * 微信支付待完善
     *
     * @param amount
     */
    private void postWeiXinOrder(int amount) {

    }

    /**
     * 支付宝支付方法
     *
     * @param amount
     */
    private void postAliOrder(int amount) {
        // Asks the server for an Alipay order string for the amount, tagged with the site name,
        // user id, nickname, fixed siteId and room. A loading indicator covers the request and is
        // dismissed on both success and error.
        OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME)
                .url("http://conf.live-service.example/Live_Interactive/alipay/orderInfo")
                .addParams("amount", "" + amount)
                .addParams("phone_type", "Android")
                .addParams("userId", MyConfig.userName)
                .addParams("userName", MyConfig.nickName)
                .addParams("siteId", "164")
                .addParams("roomId", "" + mRoomId)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showSimpleLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError", e.getMessage() == null ? "空" : e.getMessage());
                dismissSimpleLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissSimpleLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 200 starts payment. Other codes, and replies that are not JSON,
                    // end with nothing shown to the user.
                    if (jsonObject.optInt("code") == 200) {
                        String orederInfo = jsonObject.optString("data");
                        Log.e("orderInfo", orederInfo);
                        // The "data" field is passed to PayUtil with mHandler, so the payment
                        // result arrives in handleMessage above.
                        PayUtil.getInstance().AliPay(RoomActivity.this, orederInfo, mHandler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 发送消息方法
     *
     * @param msgContent
     */
    private void sendMessage(String msgContent) {
        // TextUtils.isEmpty only rejects null and "", so a message made only of spaces is still
        // sent.
        if (TextUtils.isEmpty(msgContent)) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Posts the comment with the client's current time in milliseconds as createTime. The
            // comment list itself only changes through polling, not here.
            OkHttpUtils.get()
                    .url("http://conf.live-service.example/Live_Interactive/comment/addCom")
                    .addParams("tagName", MyConfig.SITE_NAME)
                    .addParams("userId", MyConfig.userName)
                    .addParams("content", msgContent)
                    .addParams("roomId", "" + mRoomId)
                    .addParams("userName", MyConfig.nickName)
                    .addParams("createTime", "" + System.currentTimeMillis())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            showSimpleLoading();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("onError", e.getMessage() == null ? "空" : e.getMessage());
                            dismissSimpleLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissSimpleLoading();
                            try {
                                JSONObject ob = new JSONObject(response);
                                // On code 200 the editor is cleared and hideInput closes the
                                // keyboard. Other codes show the code number, and a reply that is
                                // not JSON shows a plain failure toast.
                                if (ob.optInt("code") == 200) {
                                    mMsgEditText.setText("");
                                    Toast.makeText(RoomActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                    hideInput();
                                } else {
                                    Toast.makeText(RoomActivity.this, "发送失败:" + ob.optInt("code"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(RoomActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }
    }


    /**
     * 获取直播房间方法
     */
    private void doGetRoom() {
        // Loads the room. RoomCalback turns any non-200 reply into a null RoomBean, which
        // onResponse reports as a connection failure.
        OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME)
                .url("http://conf.live-service.example/Live_Interactive/room/getRoom")
                .addParams("roomId", "" + mRoomId)
                .build()
                .execute(new RoomCalback() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showSimpleLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onResponse", e.getMessage() == null ? "空" : e.getMessage());
                        dismissSimpleLoading();
                    }

                    @Override
                    public void onResponse(RoomBean response, int id) {
                        dismissSimpleLoading();
                        // Polling starts with an empty start time before the null check. So
                        // comments and tips are fetched even when the room itself failed to load.
                        doGetComments("");
                        mRoomBean = response;
                        if (response != null) {
                            // The live URL goes to the player, the cover is loaded into its
                            // thumbnail with FIT_XY, and the room name replaces the back button
                            // text.
                            mVideoPlayerStandard.setUp(response.getLiveUrl(), 0, "");
                            mVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(RoomActivity.this).load(response.getRoomCover()).into(mVideoPlayerStandard.thumbImageView);
                            mBack.setText(response.getRoomName());
                            // Clicking the start button programmatically begins playback as soon
                            // as the room is known.
                            mVideoPlayerStandard.startButton.performClick();
                        } else {
                            showToast("直播间连接失败！");
                        }
                    }

                });
    }

    /**
     * True while the comment list is scrolled to its end. updateData then scrolls to new rows
     * instead of counting them.
     */
    private boolean isBottom = true;
    /**
     * Count of comments that arrived while the user was scrolled away. It is cleared on reaching
     * the bottom.
     */
    private int mNotfilNUm = 0;

    /**
     * Set from "begin_time" in every code 200 comment reply and used as startTime for the next
     * poll. While it is still null, a retry behaves like the first, empty-time load.
     */
    private String mBeginTime;
    /**
     * Keeps the first comment reply, the backlog, out of full-screen danmaku. Set to false after
     * every reply, but not after errors.
     */
    boolean isFirst = true;

    /**
     * 获取评论和打赏消息列表
     *
     * @param time
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void doGetComments(final String time) {
        // isDestroyed needs API 17, hence the RequiresApi. A runnable already posted still fires
        // after destruction, but this check stops it from sending a request, which ends the
        // polling chain.
        if (!isDestroyed()) {
            OkHttpUtils.get()
                    .url("http://conf.live-service.example/Live_Interactive/comment/getComment")
                    .addParams("tagName", MyConfig.SITE_NAME)
                    .addParams("startTime", time)
                    .addParams("continued", "")
                    .addParams("roomId", "" + mRoomId)
                    .build()
                    .execute(new CommentAndRewardCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("onError", e.getMessage() == null ? "空" : e.getMessage());
                            // On a network or parse error the same poll is retried after 3000 ms,
                            // from the last start time the server gave.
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
                                final List<LiveCommentBean> comments = response.getCommemts();
                                List<OrdersBean> rewars = response.getRewards();
                                // Danmaku are only used after the first reply, while a full-screen
                                // player is held and still reports full screen. Comments are shown
                                // as text danmaku, and tips as text-and-image danmaku reading
                                // "name 给主播发了 ￥amount".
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
                                    // Outside full screen, each tip gets a toast, but only on
                                    // polls that carry a start time. The first load, with time "",
                                    // shows the backlog without toasts.
                                    if (!TextUtils.isEmpty(time)) {
                                        for (int i = 0; i < rewars.size(); i++) {
                                            OrdersBean re = rewars.get(i);
                                            ToastReward.createRewardToast(RoomActivity.this, re);
                                        }
                                    }
                                }
                                // On polls with a start time, each tip is also added to the
                                // comment list as a reaw 1 row whose content is the amount. This
                                // appends to the list taken from the reply, so the tip rows come
                                // after that poll's comments.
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
                                // Empty batches are skipped, so the adapters are not notified and
                                // the unread count does not change.
                                if (comments.size() > 0) {
                                    updateData(comments);
                                }
                                if (rewars.size() > 0) {
                                    updateRewardData(rewars);
                                }
                            }
                            // The next poll is scheduled through the EditText's handler 3000 ms
                            // after each reply, even a null one, and uses the start time just
                            // stored by the callback.
                            mMsgEditText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    doGetComments(mBeginTime);
                                }
                            }, 3000);
                            isFirst = false;

                        }

                    });
        }
    }

    /**
     * 刷新礼物列表
     *
     * @param rewards
     */
    public void updateRewardData(List<OrdersBean> rewards) {

        // Walking the batch backwards while inserting each item at index 0 keeps the batch in its
        // own order at the top. Example: old [X] and batch [A, B] give [B, X], then [A, B, X].
        for (int i = rewards.size() - 1; i >= 0; i--) {
            mRewards.add(0, rewards.get(i));
        }
        mRewardRecyclerAdapter.notifyDataSetChanged();
        mRewardRecycler.invalidate();
    }

    /**
     * 刷新留言列表
     *
     * @param comments
     */
    public void updateData(final List<LiveCommentBean> comments) {

        // New rows are appended at the end and only that range is notified. Example: 10 rows plus
        // 3 new notifies positions 10 to 12. At the bottom the list scrolls to the last row.
        if (isBottom) {
            mComments.addAll(comments);
            mRecyclerAdapter.notifyItemRangeInserted(mComments.size() - comments.size(), comments.size());
            mCommentRecycler.smoothScrollToPosition(mComments.size() - 1);
            mCommentRecycler.invalidate();
        } else {
            mComments.addAll(comments);
            mRecyclerAdapter.notifyItemRangeInserted(mComments.size() - comments.size(), comments.size());
            mCommentRecycler.invalidate();
            // When the user is scrolled up, the batch size is added to the unread count and the
            // notice shows it. Example: 2 unread plus 3 new shows "5条消息".
            mNotfilNUm += comments.size();
            mNotfiTextView.setText(mNotfilNUm == 0 ? "底部" : mNotfilNUm + "条消息");
        }
    }

    @Override
    public void onBackPressed() {
        // When the player library handles the back press, as it does when leaving full screen, the
        // full-screen danmaku is hidden and the player reference dropped. The activity stays open
        // in that case.
        if (JCVideoPlayer.backPress()) {
            if (mFullScreenPlayer != null) {
                mFullScreenPlayer.hideDanmu();
                mFullScreenPlayer = null;
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * 自定义评论和打赏抽象类
     */

    abstract class CommentAndRewardCallback extends Callback<CommentAndOrdersBean> {
        @Override
        public CommentAndOrdersBean parseNetworkResponse(Response response, int i) throws Exception {
            // Only a code 200 reply yields a bean, and it also updates mBeginTime for the next
            // poll. Other codes return null, which onResponse skips except for rescheduling.
            JSONObject ob = new JSONObject(response.body().string());
            CommentAndOrdersBean bean = null;
            if (ob.optInt("code") == 200) {
                mBeginTime = ob.optString("begin_time");
                bean = new Gson().fromJson(ob.getString("data"), CommentAndOrdersBean.class);
            }
            return bean;
        }
    }


    /**
     * 自定义直播间抽象类
     */
    abstract class RoomCalback extends Callback<RoomBean> {
        @Override
        public RoomBean parseNetworkResponse(Response response, int i) throws Exception {
            // Parses the "data" object of a code 200 reply into a RoomBean with Gson. Any other
            // code returns null.
            JSONObject ob = new JSONObject(response.body().string());
            RoomBean bean = null;
            if (ob.optInt("code") == 200) {
                Gson gson = new Gson();
                bean = gson.fromJson(ob.getString("data"), RoomBean.class);
                return bean;
            }
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static JCUserAction is cleared so that the player class no longer holds the listener
        // created in onFullScreen, which references this activity.
        mVideoPlayerStandard.danmaDes();
        HVideoPlayer.setJcUserAction(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases every JC video player and hides any full-screen danmaku. The
        // Umeng page timing ends here and starts again in onResume.
        JCVideoPlayer.releaseAllVideos();
        if (mFullScreenPlayer != null) {
            mFullScreenPlayer.hideDanmu();
        }

        MobclickAgent.onPageEnd("互动直播");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the embedded player's danmaku. Playback itself is not restarted here.
        mVideoPlayerStandard.danmaResume();
        MobclickAgent.onPageStart("互动直播");
        MobclickAgent.onResume(this);
    }

    /**
     * 显示分享界面方法
     */
    public void showSharePop() {
        // Sharing needs a loaded room and a non-empty share URL, and each missing piece has its
        // own toast.
        if (mRoomBean == null) {
            showToast("当前分享异常！");
        } else if (!StringUtils.isEmpty(mRoomBean.getRoomShareUrl())) {
            String imgUrl;
            // A cover containing "http" anywhere is used as-is; any other cover is treated as
            // relative and prefixed with MyConfig.IP.
            if (mRoomBean.getRoomCover().indexOf("http") != -1) {
                imgUrl = mRoomBean.getRoomCover();
            } else {
                imgUrl = MyConfig.IP + mRoomBean.getRoomCover();
            }

            ShareUtils.getInstance().doShare(this, mRoomBean.getRoomShareUrl(), mRoomBean.getRoomName(), imgUrl, "", new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    showToast("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    showToast("分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
        } else {
            showToast("当前分享链接异常！");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 does nothing here. Any other code shows the storage-permission toast,
        // whatever the grant results were.
        switch (requestCode) {
            case 1: {

            }
            break;
            default:
                showToast("您没有授权文件读取权限，请在手机设置中授权！");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
