/*
 * A comment bar that switches between a display state and an edit state. The display state shows
 * read-only content text with collect, share and comment-count buttons, and the edit state shows
 * an EditText and a send button. The layout is inflated in the constructor, and every click goes
 * through onClick to an EditBarListener. Typed text is mirrored into the display text. The hidden
 * flags set by callers are remembered so that leaving edit mode restores each button. Most setters
 * return this so calls can be chained.
 */
package com.ixnevex.cloud.webtv.yunshang.view.editbar;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContext2;

/**
 * 评论条,EditBar
 */
public class EditBar extends LinearLayout implements View.OnClickListener {

    /**
     * 模式：普通
     */
    public static final int MODE_NORMAL = 0;
    /**
     * 模式：编辑
     */
    public static final int MODE_EDIT = 1;


    /**
     * Current state, read by getType. enterEditMode and exitEditMode only swap views when this
     * differs from the target, so repeated calls do not redo the visibility changes.
     */
    private int mode = MODE_NORMAL;
    /**
     * Toggled by the collect button and also decides which collect icon is shown.
     */
    private boolean collected = false;
    /**
     * These hidden flags are kept so exitEditMode can restore each button to what the caller
     * chose, rather than forcing all of them visible.
     */
    private boolean commentHidden = false;
    private boolean shareHidden = false;
    private boolean collectHidden = false;
    private EditBarListener listener;

    /**
     * 内容显示样式
     */
    private TextView contentText;

    /**
     * 内容编辑样式
     */
    private EditText editText;
    /**
     * When true, tapping the content text enters edit mode. When false, the tap is forwarded as a
     * comment click.
     */
    private boolean contentClickToEdit = true;

    private RippleImageView collectImage;
    private RippleImageView shareImage;
    private RippleTextView commentNum;
    private RippleTextView sendText;
    private LinearLayout backgroundLayout;

    /**
     * Passed to enterEditMode when the content text is tapped. It may be null, in which case the
     * application context is used for the input method service.
     */
    private Activity activity;

    public EditBar(Context context) {
        this(context, null);
    }

    public EditBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once per instance.
     */
    public EditBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated children belong to this LinearLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.editbar_view, this, true);
        editText = (EditText) findViewById(R.id.contented);
        collectImage = (RippleImageView) findViewById(R.id.imgCollect);
        shareImage = (RippleImageView) findViewById(R.id.imgShare);
        commentNum = (RippleTextView) findViewById(R.id.commentNum);
        sendText = (RippleTextView) findViewById(R.id.send_text);
        contentText = (TextView) findViewById(R.id.content_text);
        backgroundLayout = (LinearLayout) findViewById(R.id.editbar_background);
        // White is the default background, and setBackgroundRes can replace it later.
        backgroundLayout.setBackgroundResource(R.color.white);

        contentText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        commentNum.setOnClickListener(this);
        sendText.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        editText.setOnClickListener(this);

        // Only afterTextChanged does work. Every edit, including clearText, is copied to
        // contentText, so the display state shows the current draft after exitEditMode.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                contentText.setText(editText.getText().toString());
            }
        });
    }

    public void setEditBarOnClickListener(EditBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the method returns before the switch. In that case even the
        // content-text tap does not enter edit mode, and the collect state does not toggle.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.content_text:
                if (contentClickToEdit) {
                    enterEditMode(activity);
                } else {
                    listener.onCommentClick();
                }
                break;

            case R.id.send_text:
                listener.onSendClick();
                break;

            case R.id.imgShare:
                listener.onShareClick();
                break;

            case R.id.commentNum:
                listener.onCommentClick();
                break;

            case R.id.contented:
                listener.onEditTextClick();
                break;

            case R.id.imgCollect:
                // The state is toggled before notifying, so the listener gets the new value. For
                // example, false becomes true, the "on" icon is set, and then onCollectClick(true)
                // is called.
                setCollected(!collected);
                listener.onCollectClick(collected);
                break;
            default:
                break;
        }
    }

    /**
     * The activity argument is not used here, and the keyboard is left as it is; hideKeyboard is a
     * separate call. Nothing happens if the bar is already in normal mode.
     */
    public void exitEditMode(Activity activity) {
        if (mode == MODE_EDIT) {
            mode = MODE_NORMAL;
            contentText.setVisibility(View.VISIBLE);

            if (collectHidden) {
                collectImage.setVisibility(View.GONE);
            } else {
                collectImage.setVisibility(View.VISIBLE);
            }
            if (shareHidden) {
                shareImage.setVisibility(View.GONE);
            } else {
                shareImage.setVisibility(View.VISIBLE);
            }
            if (commentHidden) {
                commentNum.setVisibility(View.GONE);
            } else {
                commentNum.setVisibility(View.VISIBLE);
            }

            sendText.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
        }
    }

    public EditBar setSendTextColor(int sendTextColor) {
        this.sendText.setTextColor(sendTextColor);
        return this;
    }

    /**
     * Views are swapped only on the first entry, but focus and the keyboard request run on every
     * call, so calling this again while editing re-shows the keyboard.
     */
    public void enterEditMode(Activity activity) {
        if (mode != MODE_EDIT) {
            mode = MODE_EDIT;
            contentText.setVisibility(View.GONE);
            collectImage.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
            commentNum.setVisibility(View.GONE);
            sendText.setVisibility(View.VISIBLE);
            editText.setVisibility(View.VISIBLE);

        }
        // The EditText is made focusable before requestFocus, so the focus request can take
        // effect.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        //弹出输入法
        InputMethodManager inputManager = null;
        // The given activity is preferred for the system service. Without one, the context from
        // AppContext2 is used.
        if (activity != null) {
            inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        } else {
            inputManager = (InputMethodManager) AppContext2.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        inputManager.showSoftInput(editText, 1);
    }

    /**
     * Unlike enterEditMode, this has no null fallback, so activity must be non-null. The
     * EditText's window token identifies which window's keyboard to hide.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 设置内容文本被点击时的行为
     *
     * @param contentClickToEdit 内容文本被点击时是否进入编辑模式(设置true)
     */
    public EditBar setContentClickToEdit(boolean contentClickToEdit) {
        this.contentClickToEdit = contentClickToEdit;
        return this;
    }

    /**
     * 评论数字/图标是否隐藏
     */
    public EditBar setCommentHidden(boolean commentHidden) {
        // exitEditMode also reads this flag when it restores the buttons.
        this.commentHidden = commentHidden;
        if (this.commentHidden) {
            commentNum.setVisibility(View.GONE);
        } else {
            commentNum.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置分享图标是否隐藏
     */
    public EditBar setShareHidden(boolean shareHidden) {
        this.shareHidden = shareHidden;
        if (this.shareHidden) {
            shareImage.setVisibility(View.GONE);
        } else {
            shareImage.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置分享图标
     */
    public EditBar setShareIcon(int res) {
        shareImage.setImageResource(res);
        return this;
    }

    /**
     * 设置收藏图标是否隐藏
     */
    public EditBar setCollectHidden(boolean collectHidden) {
        this.collectHidden = collectHidden;
        if (this.collectHidden) {
            collectImage.setVisibility(View.GONE);
        } else {
            collectImage.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置评论数字
     */
    public EditBar setCommentCount(int count) {
        // A positive count is shown as digits, for example 12 becomes "12". Zero or a negative
        // count shows the text label "评论" instead.
        commentNum.setText(count > 0 ? "" + count : "评论");
        return this;
    }

    /**
     * 设置收藏状态
     */
    public EditBar setCollected(boolean collected) {
        this.collected = collected;
        if (this.collected) {
            collectImage.setImageResource(R.drawable.editbar_collect_on_press);
        } else {
            collectImage.setImageResource(R.drawable.editbar_collect_press);
        }
        return this;
    }

    public EditBar setContentHint(String hint) {
        contentText.setHint(hint);
        return this;
    }

    public EditBar setEditHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    public EditBar setBackgroundRes(int resId) {
        backgroundLayout.setBackgroundResource(resId);
        return this;
    }

    public boolean isCollected() {
        return collected;
    }

    public String getContent() {
        // The returned text is trimmed, so input that is only spaces returns an empty string. The
        // EditText content itself is not changed.
        return editText.getText().toString().trim();
    }

    public EditText getEditText() {
        return editText;
    }

    public void clearText() {
        // Through the text watcher, this also blanks contentText, so its hint becomes visible
        // again.
        editText.setText("");
    }

    public int getType() {
        // Returns MODE_NORMAL or MODE_EDIT.
        return mode;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
