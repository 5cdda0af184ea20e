/*
 * Builds a full-width popup from popup_scoop_rule and shows it centered over the activity's
 * window. A close button and a background view both dismiss it, and full-screen mode can be
 * switched before showing.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixnevex.cloud.webtv.pengzhou.R;

/**
 * Pop-up with the rules for posting a scoop, closed by its button or a tap outside the card.
 */
public class RulePopup extends PopupWindow {
    private Activity mActivity;

    public RulePopup(Activity activity) {
        // The final true makes the window focusable, so it takes key events such as back while it
        // is open.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_scoop_rule, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.mActivity = activity;
        // One listener instance serves both views, so tapping either has the same effect.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        getContentView().findViewById(R.id.rule_close).setOnClickListener(close);
        getContentView().findViewById(R.id.rule_background).setOnClickListener(close);
    }

    //全屏显示时盖住状态栏
    public void setPopupWindowFullScreen(boolean fullScreen) {
        setHeight(fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height changes made while the popup is already showing take effect only on the next show
        // or an update, so call this before showPopupWindow.
        setClippingEnabled(!fullScreen);
    }

    public void showPopupWindow() {
        // The decor view serves only as the anchor for its window token, so it must already be
        // attached to a window.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
