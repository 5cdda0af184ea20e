/*
 * Extends the JC standard player for a live room. setUp passes the title and four listeners
 * through the library's objects array, so the full-screen copy receives them. For the full-screen
 * screen it builds a danmaku TextView at the top and a bottom bar with an input and three buttons,
 * then calls the full-screen listener. addDanmaku keeps a rolling list of at most five lines and
 * rewrites the whole strip each time; hideDanmu, danmaResume and danmaDes switch the strip off,
 * back on, or detach it. The buttons only forward to whichever listeners are set.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.VerticalImageSpan;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.LinkedList;

/**
 * Live room player. In full screen it adds a comment box with send, reward and share buttons at
 * the bottom, and a danmaku strip at the top that shows the latest comments and rewards.
 */
public class HVideoPlayer extends JCVideoPlayerStandard {
    private static final int DANMU_LINES = 5;

    private OnSendMsgListener onSendMsgListener;
    private OnPayListener onPayListener;
    private OnFullScreenListener onFullScreenListener;
    private OnShareListener onShareListener;
    private TextView danmuView;
    /**
     * Holds the oldest line first; addDanmaku caps it at DANMU_LINES and joins it with newlines
     * into danmuView.
     */
    private LinkedList<CharSequence> danmuLines = new LinkedList<>();
    /**
     * Set false by hideDanmu and true again by danmaResume; while false, addDanmaku drops every
     * line.
     */
    private boolean danmuEnabled = true;

    public HVideoPlayer(Context context) {
        super(context);
    }

    public HVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The full-screen copy is a new player that the library sets up with this player's objects,
     * so the four listeners travel in objects[1] to objects[4] after the title in objects[0].
     */
    @Override
    public void setUp(String url, int screen, Object... objects) {
        // Listeners are read from objects only when at least five slots are present; otherwise the
        // fields keep what the setters stored. Either way they are passed on to super, so a later
        // full-screen copy gets them.
        if (objects.length > 4) {
            onSendMsgListener = (OnSendMsgListener) objects[1];
            onPayListener = (OnPayListener) objects[2];
            onFullScreenListener = (OnFullScreenListener) objects[3];
            onShareListener = (OnShareListener) objects[4];
        }
        // An empty objects array gives an empty title.
        Object title = objects.length > 0 ? objects[0] : "";
        super.setUp(url, screen, title, onSendMsgListener, onPayListener, onFullScreenListener, onShareListener);
        // Only the full-screen instance gets these views and the callback, so a windowed player
        // has no danmuView and addDanmaku does nothing there.
        if (screen == SCREEN_WINDOW_FULLSCREEN) {
            addFullScreenViews();
            if (onFullScreenListener != null) {
                onFullScreenListener.onFullScreen(this);
            }
        }
    }

    private void addFullScreenViews() {
        // 48 dp in pixels: on a density 3 screen this is 144 px, used as the top margin of the
        // strip and the bottom margin of the bar.
        int margin = (int) (48 * getResources().getDisplayMetrics().density);
        danmuView = new TextView(getContext());
        danmuView.setTextColor(Color.WHITE);
        // The shadow keeps white text readable over bright video.
        danmuView.setShadowLayer(2, 1, 1, Color.BLACK);
        FrameLayout.LayoutParams danmuParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        danmuParams.topMargin = margin;
        addView(danmuView, danmuParams);

        LinearLayout toolLayout = new LinearLayout(getContext());
        toolLayout.setGravity(Gravity.CENTER_VERTICAL);
        final EditText msgEdit = new EditText(getContext());
        msgEdit.setTextColor(Color.WHITE);
        msgEdit.setHint("说点什么吧");
        // Width 0 with weight 1 lets the input take all the space left after the three buttons.
        toolLayout.addView(msgEdit, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addButton(toolLayout, "发送").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendMsgListener != null) {
                    onSendMsgListener.sendMsg(msgEdit.getText().toString());
                }
                // The input is cleared even when no send listener is set.
                msgEdit.setText("");
            }
        });
        addButton(toolLayout, "打赏").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPayListener != null) {
                    onPayListener.showPay();
                }
            }
        });
        addButton(toolLayout, "分享").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareListener != null) {
                    onShareListener.doShare();
                }
            }
        });
        FrameLayout.LayoutParams toolParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        toolParams.bottomMargin = margin;
        addView(toolLayout, toolParams);
    }

    private TextView addButton(LinearLayout parent, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(20, 10, 20, 10);
        parent.addView(button);
        return button;
    }

    public void fullscreen() {
        startWindowFullscreen();
    }

    public boolean isFullScreen() {
        return currentScreen == SCREEN_WINDOW_FULLSCREEN;
    }

    /**
     * Adds one line to the danmaku strip, keeping the last DANMU_LINES lines; a border line shows
     * in green. Does nothing outside full screen or while danmaku is hidden.
     */
    public void addDanmaku(CharSequence content, boolean withBorder) {
        if (danmuView == null || !danmuEnabled) {
            return;
        }
        SpannableString line = new SpannableString(content);
        if (withBorder) {
            line.setSpan(new ForegroundColorSpan(Color.GREEN), 0, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        danmuLines.add(line);
        // Each call adds one line, so removing at most one keeps the cap: the sixth line pushes
        // out the first.
        if (danmuLines.size() > DANMU_LINES) {
            danmuLines.removeFirst();
        }
        // The text is rebuilt with TextUtils.concat so each line's colour and image spans survive,
        // which a plain String join would drop.
        CharSequence text = danmuLines.get(0);
        for (int i = 1; i < danmuLines.size(); i++) {
            text = TextUtils.concat(text, "\n", danmuLines.get(i));
        }
        danmuView.setText(text);
    }

    /**
     * A reward line starts with the reward icon.
     */
    public void addDanmaKuShowTextAndImage(boolean isSpecial, String content) {
        SpannableString line = new SpannableString(content);
        Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.icon_reward);
        if (icon != null && content.length() > 0 && danmuView != null) {
            // The icon is scaled to the strip's text size so it sits like one character. The span
            // replaces the first character of content, which is why empty content gets no icon.
            int size = (int) danmuView.getTextSize();
            icon.setBounds(0, 0, size, size);
            line.setSpan(new VerticalImageSpan(icon), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // isSpecial becomes the green colouring in addDanmaku.
        addDanmaku(line, isSpecial);
    }

    /**
     * Clears the strip and stops adding lines until danmaResume.
     */
    public void hideDanmu() {
        danmuEnabled = false;
        danmuLines.clear();
        if (danmuView != null) {
            danmuView.setText("");
            danmuView.setVisibility(GONE);
        }
    }

    public void danmaResume() {
        danmuEnabled = true;
        if (danmuView != null) {
            danmuView.setVisibility(VISIBLE);
        }
    }

    public void danmaDes() {
        hideDanmu();
        // With danmuView null, later addDanmaku and danmaResume calls do nothing until setUp
        // builds a new strip in full screen.
        danmuView = null;
    }

    public void setOnSendMsgListener(OnSendMsgListener onSendMsgListener) {
        this.onSendMsgListener = onSendMsgListener;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public void setOnOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public void setOnFullScreenListener(OnFullScreenListener onFullScreenListener) {
        this.onFullScreenListener = onFullScreenListener;
    }

    public interface OnSendMsgListener {
        void sendMsg(String msg);
    }

    public interface OnPayListener {
        void showPay();
    }

    public interface OnShareListener {
        void doShare();
    }

    public interface OnFullScreenListener {
        void onFullScreen(HVideoPlayer player);
    }
}
