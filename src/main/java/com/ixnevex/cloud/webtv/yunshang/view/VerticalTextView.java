/*
 * Rewrites any text passed to setText as one character per line before the TextView displays it.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that writes its text top to bottom, one character a line.
 */
public class VerticalTextView extends TextView {
    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        StringBuilder vertical = new StringBuilder();
        // Line breaks go between characters, not after the last one, so "ab" becomes "a\nb". Null
        // becomes empty text, and getText later returns the rewritten form.
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (i > 0) {
                    vertical.append('\n');
                }
                vertical.append(text.charAt(i));
            }
        }
        super.setText(vertical, type);
    }
}
