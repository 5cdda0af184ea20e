package com.ixnevex.cloud.webtv.pengzhou.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps the page content declared inside it and switches between that content and three status
 * views: loading, empty and error state. Exactly one of them is visible; content shows at first.
 * Taps on the empty and state views go to the listeners set for them, usually a reload.
 */
public class LoadingLayout extends FrameLayout {
    private LinearLayout loadingView, emptyView, stateView;
    private TextView loadingText, emptyText, stateText;
    private ImageView stateImage;
    private OnClickListener emptyClickListener, stateClickListener;

    public LoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The status views are added before the children from the layout XML, so every other child
     * counts as content.
     */
    private void init(Context context) {
        loadingView = addStatusView(context);
        loadingView.addView(new ProgressBar(context));
        loadingText = addText(context, loadingView);

        emptyView = addStatusView(context);
        emptyText = addText(context, emptyView);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyClickListener != null) {
                    emptyClickListener.onClick(v);
                }
            }
        });

        stateView = addStatusView(context);
        stateImage = new ImageView(context);
        stateView.addView(stateImage);
        stateText = addText(context, stateView);
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateClickListener != null) {
                    stateClickListener.onClick(v);
                }
            }
        });
    }

    private LinearLayout addStatusView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setVisibility(GONE);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private TextView addText(Context context, LinearLayout parent) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 20, 0, 0);
        parent.addView(textView);
        return textView;
    }

    /**
     * Shows target and hides the other status views; with target null the content shows.
     */
    private void show(View target) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView || child == emptyView || child == stateView) {
                child.setVisibility(child == target ? VISIBLE : GONE);
            } else {
                child.setVisibility(target == null ? VISIBLE : GONE);
            }
        }
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        loadingText.setText(msg);
        show(loadingView);
    }

    public void showEmpty() {
        showEmpty("暂无数据");
    }

    public void showEmpty(String msg) {
        emptyText.setText(msg);
        show(emptyView);
    }

    public void showState() {
        showState("加载失败，点击重试！");
    }

    public void showState(String msg) {
        showState(0, msg);
    }

    /**
     * image is a drawable resource id; 0 shows the text alone.
     */
    public void showState(int image, String msg) {
        if (image == 0) {
            stateImage.setVisibility(GONE);
        } else {
            stateImage.setImageResource(image);
            stateImage.setVisibility(VISIBLE);
        }
        stateText.setText(msg);
        show(stateView);
    }

    public void setEmptyClickListener(OnClickListener listener) {
        this.emptyClickListener = listener;
    }

    public void setStateClickListener(OnClickListener listener) {
        this.stateClickListener = listener;
    }
}
