/*
 * Builds a full-screen popup with a collect button and a five-step font-size slider. The slider
 * position maps to a percentage through fontSize, and getProgress maps it back. Each slider change
 * updates the label, writes the shared MyConfig.mFontSize and calls MoreInterface.changeFont. Hawk
 * saves the size only when the drag ends. setMoreInterface must be called before the user taps
 * collect or moves the slider, because both handlers call the callback directly.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;

public class CollectionPopupWindow {
    private PopupWindow mMoreWindow = null;
    private Context mContext;
    private TextView collection;
    private SeekBar changeFontSize;
    private TextView expFont;
    private View attachView;
    private int lastProgress = 0;
    private MoreInterface moreInterface;
    private int mHeight, mScreenWidth;
    private RelativeLayout outLayout;

    public CollectionPopupWindow(Context context, View attachView) {
        super();
        // The starting step comes from the current font size. A size outside the five known values
        // gives step 0.
        lastProgress = getProgress(MyConfig.mFontSize);
        mContext = context;
        this.attachView = attachView;
        // The view is inflated with a null parent, so the root's layout params are ignored. The
        // window size is set later, in show.
        View moreView = LayoutInflater.from(mContext).inflate(R.layout.more_popwindow, null);
        collection = (TextView) moreView.findViewById(R.id.more_collect);
        changeFontSize = (SeekBar) moreView.findViewById(R.id.more_fontsize_sb);
        expFont = (TextView) moreView.findViewById(R.id.more_font);
        outLayout = (RelativeLayout) moreView.findViewById(R.id.more_background);
        expFont.setText(MyConfig.mFontSize + "%");
        mMoreWindow = new PopupWindow(moreView);
        // Tapping the outer background dismisses the popup.
        outLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMoreWindow();
            }
        });
        // The progress is set before the listener is attached, so this initial value does not fire
        // changeFont or change MyConfig.
        changeFontSize.setProgress(lastProgress);
        collection.setOnClickListener(new MoreClickListener());
        changeFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setProgress(progress);
                lastProgress = progress;
                expFont.setText(fontSize(progress) + "%");
                // Example: progress 3 maps to 150, so the label reads "150%" and
                // MyConfig.mFontSize becomes 150.
                MyConfig.mFontSize = fontSize(progress);
                moreInterface.changeFont();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved under "fontsize" once per drag, not on every step.
                Hawk.put("fontsize", MyConfig.mFontSize);
            }
        });

        // Screen size is captured once here. Later rotations do not change the size used by show.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mHeight = dm.heightPixels;
        mScreenWidth = dm.widthPixels;
    }


    public void show() {
        if (!mMoreWindow.isShowing()) {
            mMoreWindow.showAtLocation(attachView, Gravity.BOTTOM, 0, 0);
            // After showing, the window is resized to cover the whole screen as measured in the
            // constructor.
            mMoreWindow.update(0, 0, mScreenWidth, mHeight);
        }
    }

    public void hideMoreWindow() {
        if (mMoreWindow.isShowing()) {
            mMoreWindow.dismiss();
        }
    }

    public void setMoreInterface(MoreInterface moreInterface) {
        this.moreInterface = moreInterface;
    }


    /**
     * Maps steps 0 to 4 onto 75, 100, 125, 150 and 200. The last step is +50, not +25. Any other
     * progress returns 0.
     */
    public int fontSize(int progress) {
        int nowSize = 0;
        switch (progress) {
            case 0:
                nowSize = 75;
                break;
            case 1:
                nowSize = 100;
                break;
            case 2:
                nowSize = 125;
                break;
            case 3:
                nowSize = 150;
                break;
            case 4:
                nowSize = 200;
                break;
        }
        return nowSize;
    }

    /**
     * The inverse of fontSize. An unlisted size such as 110 falls through and returns step 0.
     */
    public int getProgress(int font) {
        int nowProgress = 0;
        switch (font) {
            case 75:
                nowProgress = 0;
                break;
            case 100:
                nowProgress = 1;
                break;
            case 125:
                nowProgress = 2;
                break;
            case 150:
                nowProgress = 3;
                break;
            case 200:
                nowProgress = 4;
                break;
        }
        return nowProgress;
    }


    public interface MoreInterface {
        void collected();

        void changeFont();
    }

    /**
     * "1" means collected, shown as "已收藏" in grey. Any other value shows "收藏" in a darker colour.
     * collectState must not be null, since equals is called on it.
     */
    public void isCollect(String collectState) {
        if (collectState.equals("1")) {
            collection.setText("已收藏");
            collection.setTextColor(Color.parseColor("#a3a1a1"));
        } else {
            collection.setText("收藏");
            collection.setTextColor(Color.parseColor("#333030"));

        }
    }

    /**
     * Forwards taps on the collect text to MoreInterface.collected.
     */
    public class MoreClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            moreInterface.collected();
        }
    }
}
