/* Stand-in for the LikeButton library (not served): a heart that a click toggles between liked (red, grown briefly)
   and not liked (grey), calling OnLikeListener.liked/unLiked; setLiked sets the state without calling it. */
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LikeButton extends TextView {

    private boolean mLiked;
    private OnLikeListener mListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(22);
        setText("\u2665");
        setLiked(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLiked(!mLiked);
                if (mLiked) {
                    animate().cancel();
                    setScaleX(1.3f);
                    setScaleY(1.3f);
                    animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                }
                if (mListener != null) {
                    if (mLiked) {
                        mListener.liked(LikeButton.this);
                    } else {
                        mListener.unLiked(LikeButton.this);
                    }
                }
            }
        });
    }

    public void setLiked(boolean liked) {
        mLiked = liked;
        setTextColor(liked ? 0xffff4444 : 0xffbbbbbb);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        mListener = listener;
    }
}
