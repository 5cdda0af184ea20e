/*
 * Extends JCVideoPlayerStandard with a comment bar (a text field plus send, reward, comment and
 * share icons) and a danmaku overlay built from the DanmakuFlameMaster library. Setup runs in two
 * steps: a(Context) finds the bar views and wires sending and keyboard tracking, then each a(url,
 * screenType, objects) call takes the listeners and either shows the bar and builds a DanmakuView
 * (y equals 2) or hides the bar (y is 0 or 1). The DanmakuView is added to the
 * android.R.id.content group found through f.b, not to this player, so removeDanmakuView has to
 * detach it again. Callers push items through addDanmaku and addRewardDanmaku, and danmakuReady
 * and danmakuEnabled record the overlay's state.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.b.e;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.CenterImageSpan;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.f;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Random;

import master.flame.danmaku.danmaku.a.a_2;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.i;
import master.flame.danmaku.danmaku.model.m;
import master.flame.danmaku.ui.widget.DanmakuView;

public class HVideoPlayer extends JCVideoPlayerStandard {

    /**
     * Receives the text of every send from the icon or the keyboard action. It is set through
     * setOnSendMsgListener or objects[1] of a(url, screenType, objects), and it must be non-null
     * before the user sends.
     */
    private SendMsgListener sendMsgListener;

    private PayListener payListener;
    private FullScreenListener fullScreenListener;
    private ShareListener shareListener;

    private ProgressBar progressBar;
    private ImageView sendImage;
    private ImageView rewardImage;
    private ImageView shareImage;
    private ImageView commentImage;
    private EditText commentEdit;
    /**
     * Kept from a(Context). initDanmaku builds the DanmakuView with it and the layout listener
     * casts it to Activity, so the player must be created with an Activity context.
     */
    private Context context;

    private DanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    /**
     * Parser handed to the DanmakuView in initDanmaku; its a() returns a new model.android.d on
     * each call.
     */
    private a_2 danmakuParser = new a_2() {
        @Override
        protected m a() {
            return new master.flame.danmaku.danmaku.model.android.d();
        }
    };

    public HVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HVideoPlayer(Context context) {
        super(context);
    }

    /**
     * Calls the inherited a(Context) before looking up the bar views by id and wiring the send
     * paths and keyboard tracking.
     */
    @Override
    public void a(Context context) {
        super.a(context);
        this.context = context;

        commentEdit = (EditText) findViewById(R.id.msg_edittext);
        sendImage = (ImageView) findViewById(R.id.send_img);
        rewardImage = (ImageView) findViewById(R.id.reward_img);
        commentImage = (ImageView) findViewById(R.id.comment_img);
        shareImage = (ImageView) findViewById(R.id.share_img);

        // Hands whatever the field holds, empty text included, to sendMsgListener, then clears the
        // field.
        sendImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String message = commentEdit.getText().toString();
                sendMsgListener.onSendMsg(message);
                commentEdit.setText("");
            }
        });
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String message = commentEdit.getText().toString();
                sendMsgListener.onSendMsg(message);
                commentEdit.setText("");

                // Returning false leaves the action unconsumed, so the editor still runs its
                // default handling after the message is sent.
                return false;
            }
        });

        commentEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                ((Activity) HVideoPlayer.this.context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = ((Activity) HVideoPlayer.this.context).getWindow().getDecorView().getRootView().getHeight();
                // A shown soft keyboard shrinks the visible frame, so the gap between the root
                // height and the frame bottom is the keyboard height. Example: a root height of
                // 1920 and a visible bottom of 1200 give 720; that differs from the stored value,
                // so W() runs and 720 is stored. When the gap returns to 0, c() runs.
                int heightDifference = screenHeight - r.bottom;
                // keyboardHeight starts at -1, so the first layout pass always continues. Later
                // passes with an unchanged gap return early, which keeps c() and W() from firing
                // on every layout.
                if (heightDifference == keyboardHeight) {
                    return;
                }
                if (heightDifference == 0) {
                    c();
                } else {
                    W();
                }
                keyboardHeight = heightDifference;
                Log.d("Keyboard Size", "Size: " + heightDifference);
            }
        });

        // Detaches the inherited child ag from this player's view tree.
        removeView(ag);

        rewardImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Set true by initDanmaku and false by removeDanmakuView, or when a(url, ...) finds y at 0 or
     * 1; isDanmakuEnabled reports it.
     */
    private boolean danmakuEnabled;


    @Override
    public void a(int what, int extra) {
        // After the inherited handling, any what other than 38 or -38 tears the overlay down;
        // those two values leave it in place.
        super.a(what, extra);
        if (what != 38 && what != -38) {
            removeDanmakuView();
        }
    }

    @Override
    public void c() {
        super.c();
    }

    /**
     * Needs the context field from a(Context). This is the only place danmakuContext is assigned,
     * so addDanmaku and addRewardDanmaku depend on it having run.
     */
    private void initDanmaku() {
        danmakuEnabled = true;
        ViewGroup view = (ViewGroup) f.b(getContext()).findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The bottom margin keeps the overlay off the lowest 48 units of the content area; at a
        // scaledDensity of 3 that is 144 px.
        lp.setMargins(0, dpToPx(0), 0, dpToPx(48));
        danmakuView = new DanmakuView(context);
        view.addView(danmakuView, lp);
        danmakuView.a(true);

        danmakuView.setCallback(new master.flame.danmaku.a.c.a() {

            @Override
            public void a() {
                // danmakuReady turns true only here; releaseDanmaku and removeDanmakuView clear
                // it.
                danmakuReady = true;
                danmakuView.e();

            }


            @Override
            public void a(master.flame.danmaku.danmaku.model.d danmakus) {

            }

            @Override
            public void b() {

            }

            @Override
            public void a(master.flame.danmaku.danmaku.model.f danmakuTimer) {

            }
        });

        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(1, 8);

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(6, true);
        overlappingEnablePair.put(4, true);

        danmakuContext = DanmakuContext.a();
        //@formatter:off
        danmakuContext.h(false).c(1.2f).b(1.2f).a(new i(), drawCallback).c(overlappingEnablePair);
        //@formatter:on

        danmakuView.a(danmakuParser, danmakuContext);

    }

    public void addDanmaku(String content, boolean withBorder) {
        // Needs initDanmaku to have run once, because danmakuContext is read before any null
        // check. After removeDanmakuView, the danmakuView check turns the call into a no-op. The
        // item is stamped with the view's current time, and withBorder sets field w to
        // Color.GREEN; otherwise w keeps the value the new item came with.
        master.flame.danmaku.danmaku.model.d danmaku = danmakuContext.u.a(1);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.m = content;
        danmaku.x = 5;
        danmaku.v = dpToPx(15);
        danmaku.q = -1;
        danmaku.d(danmakuView.getCurrentTime());
        if (withBorder) {
            danmaku.w = Color.GREEN;
        }
        danmakuView.a(danmaku);
    }

    /**
     * 添加打赏弹幕
     */
    public void addRewardDanmaku(boolean isSpecial, String content) {
        // Unlike addDanmaku there is no null check, so this needs a live danmakuView: call it
        // after initDanmaku and before removeDanmakuView or releaseDanmaku.
        master.flame.danmaku.danmaku.model.d danmaku = danmakuContext.u.a(1);

        Drawable drawable = e.a(getResources(), R.drawable.icon_reward, null);
        // A new drawable's bounds start empty, so they are set to its intrinsic size before the
        // span is built.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        danmaku.m = buildRewardText(drawable, content);
        danmaku.x = 5;
        danmaku.y = 1;
        danmaku.I = isSpecial;
        danmaku.d(danmakuView.getCurrentTime());
        danmaku.v = dpToPx(18);
        danmaku.q = -1;
        danmaku.t = 0;
        danmakuView.a(danmaku);
    }

    /**
     * The image span covers the first rewardText.length() characters and a second copy of the text
     * is appended, so the first copy shows as the drawable. Example: "gift" becomes "giftgift",
     * with characters 0 to 3 drawn as the icon and 4 to 7 as text.
     */
    private SpannableStringBuilder buildRewardText(Drawable drawable, String rewardText) {
        //打赏的图片
        SpannableStringBuilder text = new SpannableStringBuilder(rewardText);
        text.setSpan(new CenterImageSpan(drawable), 0, rewardText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.append(rewardText);
        text.setSpan(new BackgroundColorSpan(Color.parseColor("#00000000")), 0, text.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }

    /**
     * Set true by the view callback's a() and false by releaseDanmaku and removeDanmakuView; the
     * loop in startRandomDanmaku runs while it stays true.
     */
    private boolean danmakuReady;

    private void startRandomDanmaku() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (danmakuReady) {
                    int time = new Random().nextInt(500);
                    String content = "" + time + time;
                    addDanmaku(content, false);
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();


    }

    /**
     * Uses scaledDensity, so the result follows the font scale as well as screen density; adding
     * 0.5 before the int cast rounds to nearest. Example: 15 at 2.625 gives 39.375, plus 0.5 is
     * 39.875, cast to 39.
     */
    public int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Last gap seen by the layout listener; -1 means no gap has been seen yet.
     */
    int keyboardHeight = -1;

    public void setOnSendMsgListener(SendMsgListener sendMsgListener) {
        this.sendMsgListener = sendMsgListener;
    }

    public void setOnPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public void setOnOnShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void resumeDanmaku() {
        // Calls h() only when danmakuView exists and both a() and b() return true; otherwise
        // nothing happens.
        if (danmakuView != null && danmakuView.a() && danmakuView.b()) {
            danmakuView.h();
        }
    }

    public void releaseDanmaku() {
        // Unlike removeDanmakuView, this leaves the view attached to the content group and
        // danmakuEnabled unchanged; it only clears danmakuReady and drops the reference.
        danmakuReady = false;
        if (danmakuView != null) {
            // dont forget release!
            danmakuView.i();
            danmakuView = null;
        }
    }

    public void hideDanmaku() {
        removeDanmakuView();
    }

    public interface ShareListener {
        void onShare();
    }

    public interface PayListener {
        void onPay();
    }

    public interface SendMsgListener {
        void onSendMsg(String message);
    }

    @Override
    public void a(String url, int screenType, Object... objects) {
        // j is set before the inherited call. When objects has other than one element it must hold
        // at least five, in this order: the value forwarded as objects[0], then the send, pay,
        // full-screen and share listeners. With exactly one element, the listeners set earlier
        // through the setters are forwarded. An empty array fails at objects[0].
        j = 6;

        if (objects.length != 1) {
            sendMsgListener = (SendMsgListener) objects[1];
            payListener = (PayListener) objects[2];
            fullScreenListener = (FullScreenListener) objects[3];
            shareListener = (ShareListener) objects[4];
        }

        super.a(url, screenType, objects[0], sendMsgListener, payListener, fullScreenListener, shareListener);


        // With y at 2, the bar is shown and a fresh overlay is built; fullScreenListener is called
        // without a check, so it must be set. With y at 0 or 1, the bar is hidden: commentImage is
        // GONE and takes no space, while the other controls keep theirs.
        if (y == 2) {
            initDanmaku();
            commentEdit.setVisibility(VISIBLE);
            commentEdit.setFocusable(true);
            rewardImage.setVisibility(VISIBLE);
            sendImage.setVisibility(VISIBLE);
            commentImage.setVisibility(VISIBLE);
            shareImage.setVisibility(VISIBLE);
            fullScreenListener.onFullScreen(this);
        } else if (y == 0 || y == 1) {
            commentEdit.setVisibility(INVISIBLE);
            rewardImage.setVisibility(INVISIBLE);
            sendImage.setVisibility(INVISIBLE);
            shareImage.setVisibility(INVISIBLE);
            commentImage.setVisibility(GONE);
            danmakuEnabled = false;
        }

        af.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed before JCVideoPlayer.x(), so it does not stay in the
                // content group after this tap.
                removeDanmakuView();
                JCVideoPlayer.x();
            }
        });

        commentImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored if the overlay was never created or was already removed, which
                // happens outside full screen.
                if (danmakuView == null) {
                    return;
                }
                // isShown decides whether l() or k() runs and which of the two icons commentImage
                // shows.
                if (danmakuView.isShown()) {
                    danmakuView.l();
                    commentImage.setImageResource(R.drawable.icon_comment_pre);
                } else {
                    danmakuView.k();
                    commentImage.setImageResource(R.drawable.icon_comment);
                }
            }
        });

        shareImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // shareListener must be set, by its setter or through objects[4], before this tap.
                shareListener.onShare();
            }
        });
        int i = y;
        // E gets icon_xiao when y is 2 and icon_da when y is 0 or 1; any other y leaves its image
        // unchanged.
        if (y == 2) {
            E.setImageResource(R.drawable.icon_xiao);
        } else if (y == 0 || y == 1) {
            E.setImageResource(R.drawable.icon_da);
        }
        E.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchClick();
            }
        });
    }

    public void onSwitchClick() {
        // Does nothing while x equals 6. With y at 2, the overlay is removed before
        // JCVideoPlayer.x(); any other y calls y().
        if (x == 6) return;
        if (y == 2) {
            removeDanmakuView();
            JCVideoPlayer.x();
        } else {
            y();
        }
    }

    public boolean isDanmakuEnabled() {
        return danmakuEnabled;
    }

    /**
     * 移出弹幕并销毁弹幕ui
     */
    public void removeDanmakuView() {
        // Clears danmakuEnabled even when no view exists. The content group is looked up before
        // the null check and is used only to detach an existing view.
        danmakuEnabled = false;
        ViewGroup view = (ViewGroup) f.b(getContext()).findViewById(android.R.id.content);
        if (danmakuView != null) {
            // dont forget release!
            danmakuView.i();
            danmakuReady = false;
            view.removeView(danmakuView);
            danmakuView = null;
        }
    }

    /**
     * Empty overrides here and for a(int, int, int, int) and b(), so the inherited versions do
     * nothing for this player.
     */
    @Override
    public void a() {

    }

    @Override
    public void a(int i1, int i2, int i3, int i4) {

    }

    @Override
    public void b() {

    }


    /**
     * For items whose text m is Spanned, a() starts a thread that loads an icon from a fixed URL
     * into the icon field if it is still null. Once a load succeeds, later threads find the field
     * set and return; a failed load leaves it null, so the next spanned item tries again. The
     * stream goes to master.flame.danmaku.danmaku.c.c.c in finally, even when it is still null.
     */
    private master.flame.danmaku.danmaku.model.android.b.a drawCallback = new master.flame.danmaku.danmaku.model.android.b.a() {
        private Drawable icon;

        @Override
        public void a(final master.flame.danmaku.danmaku.model.d danmaku, boolean fromWorkerThread) {
            if (danmaku.m instanceof Spanned) {
                new Thread() {
                    @Override
                    public void run() {
                        if (icon == null) {
                            InputStream is = null;
                            try {
                                is = new URL("http://www.bilibili.com/favicon.ico").openConnection().getInputStream();
                                icon = BitmapDrawable.createFromStream(is, "bitmap");
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                master.flame.danmaku.danmaku.c.c.c(is);
                            }
                        }
                    }
                }.start();
            }
        }

        @Override
        public void a(master.flame.danmaku.danmaku.model.d danmaku) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.video_custom_player;
    }

    public void setOnFullScreenListener(FullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    /**
     * Called with this player from a(url, ...) each time y equals 2, after the bar has been shown.
     */
    public interface FullScreenListener {
        void onFullScreen(HVideoPlayer player);
    }
}
