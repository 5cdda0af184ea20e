/*
 * Builds a bottom comment bar with two rows shown one at a time: a normal row of icons (comment,
 * share, collect or praise, and a tap area for writing) and an edit row with a text field and a
 * send button. The state field records which row the code last chose. initState and resetEditBar
 * go back to the normal row, while initEditState and showInput switch to the edit row. Every click
 * passes through onClick to a ClickInterface owner. The send button is enabled only while the text
 * field has content.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.orhanobut.hawk.Hawk;

public class EditBar extends LinearLayout implements View.OnClickListener {
    private ImageView mCollect;
    private ImageView mShare;
    private ImageView mComment, mDivider;
    private EditText mContent;
    private TextView mSend;
    private Context mC;
    private View view;
    public enum BottomBarState {
        NORMAL, EDITING
    }

    /**
     * Only a flag: setState changes it without switching rows, and the changeToComment click sets
     * it to EDITING while the normal row stays visible.
     */
    private BottomBarState state;
    private LinearLayout normalState, editState, changeToComment, utilTools;
    private ClickInterface clickInterface;

    public void setClickInterface(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    /**
     * Same as setClickInterface, for owners that implement chickPraise, sendContent, showShare
     * and normalEidt.
     */
    public void setClickListener(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public EditBar(Context context) {
        super(context);
        initView(context);
    }

    public EditBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * inflate with attachToRoot true adds comment_edit as children of this bar and returns the
     * bar, so the lookups through view search the inflated layout. initState and bindEvent must
     * come after the lookups because both use the found views.
     */
    private void initView(Context context) {
        mC = context;
        state = BottomBarState.NORMAL;
        view = LayoutInflater.from(context).inflate(R.layout.comment_edit, this, true);
        normalState = view.findViewById(R.id.state_normal);
        editState = view.findViewById(R.id.state_edit);
        mShare = view.findViewById(R.id.share);
        mCollect = view.findViewById(R.id.collect);
        mComment = view.findViewById(R.id.toComment);
        mDivider = view.findViewById(R.id.comment_divider);
        changeToComment = view.findViewById(R.id.comment_layout5);
        mSend = view.findViewById(R.id.send);
        mContent = view.findViewById(R.id.comment);
        utilTools = view.findViewById(R.id.util);
        // Runs before bindEvent, so clearing the text here does not reach the TextWatcher.
        initState();

        bindEvent();


    }

    public BottomBarState getState() {
        return state;
    }

    public void setState(BottomBarState state) {
        this.state = state;
    }

    private void bindEvent() {
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button tied to the text: when StringUtils reports it empty, send
                // is greyed and disabled, otherwise it takes the base colour and is enabled.
                if (StringUtils.isEmpty(s.toString())) {
                    mSend.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    mSend.setEnabled(false);
                } else {
                    mSend.setTextColor(getResources().getColor(R.color.global_base));
                    mSend.setEnabled(true);
                }
            }
        });
        // Gives only press feedback (40% base colour on down, base colour on up). Returning false
        // leaves the event to the button, so its click still reaches onClick.
        mSend.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mSend.setTextColor(getResources().getColor(R.color.global_base_40per));
                        break;
                    case MotionEvent.ACTION_UP:
                        mSend.setTextColor(getResources().getColor(R.color.global_base));
                        break;
                }

                return false;
            }
        });
        // Highlights the divider while the write area is pressed and restores it on release.
        // ACTION_UP falls into the ACTION_MOVE case, which only breaks.
        changeToComment.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDivider.setImageResource(R.color.global_base);
                        break;
                    case MotionEvent.ACTION_UP:
                        mDivider.setImageResource(R.color.global_gray_lv2);


                    case MotionEvent.ACTION_MOVE:


                        break;

                }
                // The value returned comes from the bar's own LinearLayout touch handling, not
                // from changeToComment. When it is false, changeToComment receives the event
                // itself and its click listener can fire.
                return EditBar.super.onTouchEvent(event);
            }
        });
        // All five clickable views share one listener: onClick tells them apart by view id.
        mSend.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        mComment.setOnClickListener(this);
        changeToComment.setOnClickListener(this);
    }

    /**
     * Full reset to the normal row. The text is cleared and send is disabled and greyed directly
     * as well as through the TextWatcher.
     */
    public void initState() {
        state = BottomBarState.NORMAL;
        normalState.setVisibility(VISIBLE);
        editState.setVisibility(GONE);
        mContent.setText("");
        mSend.setEnabled(false);
        mSend.setTextColor(getResources().getColor(R.color.global_gray_lv2));
    }

    /**
     * Only swaps which row is visible. It does not focus the field or open the keyboard, which
     * showInput does.
     */
    public void initEditState() {
        state = BottomBarState.EDITING;
        normalState.setVisibility(GONE);
        editState.setVisibility(VISIBLE);
    }

    /**
     * Returns the same EditText as getSendView.
     */
    public EditText getmContent() {
        return mContent;
    }

    public void setEditBar() {
        initEditState();
    }

    /**
     * Back to the icon row; unlike initState the text is kept.
     */
    public void resetEditBar() {
        state = BottomBarState.NORMAL;
        normalState.setVisibility(VISIBLE);
        editState.setVisibility(GONE);
    }

    public EditText getSendView() {
        return mContent;
    }

    /**
     * The collect icon doubles as the praise button.
     */
    public ImageView getPraise() {
        return mCollect;
    }

    /**
     * A Hawk key equal to the id means this device has praised the item.
     */
    public void initPraise(String id) {
        if (Hawk.contains(id)) {
            mCollect.setImageResource(R.drawable.praise_on);
        } else {
            mCollect.setImageResource(R.drawable.praise_off);
        }
    }

    @Override
    public void onClick(View view) {
        // clickInterface is used without a null check, so an owner must be set before the first
        // click. Each case calls both methods of its pair, and the interface's empty defaults
        // leave whichever one the owner did not implement without effect.
        switch (view.getId()) {
            // Marks the bar as editing and passes the field to the owner, but the rows are not
            // switched here.
            case R.id.comment_layout5:
                state = BottomBarState.EDITING;
                clickInterface.toEdit(mContent);
                clickInterface.normalEidt();
                break;
            case R.id.toComment:
                clickInterface.toComment();
                break;
            // The collect icon is passed in so the owner can change its image, for example through
            // initCollect or initPraise.
            case R.id.collect:
                clickInterface.collection(mCollect);
                clickInterface.chickPraise();
                break;
            case R.id.share:
                clickInterface.doShare();
                clickInterface.showShare();
                break;
            case R.id.send:
                clickInterface.sendMessage();
                clickInterface.sendContent();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the same ImageView as initPraise, so whichever of the two runs last decides the icon.
     */
    public void initCollect(boolean isCollect) {
        if (isCollect) {
            mCollect.setImageResource(R.drawable.comment_collect_on);
        } else {
            mCollect.setImageResource(R.drawable.comment_collect_off);
        }
    }

    /**
     * Every method has an empty default, so an owner implements only the ones it uses: either
     * toEdit, toComment, collection, doShare and sendMessage, or chickPraise, sendContent,
     * showShare and normalEidt. Each click calls both methods of its pair.
     */
    public interface ClickInterface {
        default void toEdit(EditText editText) {
        }

        default void toComment() {
        }

        default void collection(ImageView collectView) {
        }

        default void doShare() {
        }

        default void sendMessage() {
        }

        default void chickPraise() {
        }

        default void sendContent() {
        }

        default void showShare() {
        }

        default void normalEidt() {
        }
    }

    public String getContent() {
        return mContent.getText().toString();
    }

    /**
     * A true argument hides the comment icon and false shows it. The other hide methods below
     * follow the same rule.
     */
    public void hideComment(boolean visibility) {
        if (visibility) {
            mComment.setVisibility(GONE);
        } else {
            mComment.setVisibility(VISIBLE);
        }
    }

    public void setCommentIcon(int resid) {
        mComment.setImageResource(resid);
    }

    public void setShareIcon(int resid) {
        mShare.setImageResource(resid);
    }

    public void hideShare(boolean visibility) {
        if (visibility) {
            mShare.setVisibility(GONE);
        } else {
            mShare.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the bar so calls can be chained.
     */
    public EditBar hideCollect(boolean visibility) {
        if (visibility) {
            mCollect.setVisibility(GONE);
        } else {
            mCollect.setVisibility(VISIBLE);
        }
        return this;
    }

    public void hideUtils(boolean visibility) {
        if (visibility) {
            utilTools.setVisibility(GONE);
        } else {
            utilTools.setVisibility(VISIBLE);
        }
    }

    /**
     * Clears the text only while the edit row is visible; in the normal row the text is left as it
     * is.
     */
    public void clearContent() {
        if (editState.getVisibility() == VISIBLE) {
            mContent.setText("");
        }
    }

    /**
     * Both this setter and setLoveHidden act on the collect icon.
     */
    public void setCollectHidden(boolean hidden) { hideCollect(hidden); }

    public void setLoveHidden(boolean hidden) { hideCollect(hidden); }

    public void setShareHidden(boolean hidden) { hideShare(hidden); }

    public void setHint(String hint) { mContent.setHint(hint); }

    /**
     * Switches to the edit row, focuses the field and asks for the soft keyboard. SHOW_IMPLICIT
     * marks the request as implicit rather than forced by the user.
     */
    public void showInput(Context context) {
        initEditState();
        mContent.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mContent, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Uses the context stored at construction to close the keyboard, then initState returns to the
     * normal row and clears the text.
     */
    public void hideInput() {
        ((InputMethodManager) mC.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mContent.getWindowToken(), 0);
        initState();
    }
}
