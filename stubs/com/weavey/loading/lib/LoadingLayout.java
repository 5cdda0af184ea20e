/*
 * Stand-in for the weavey LoadingLayout library (not served): a FrameLayout that keeps its child
 * content and switches between the content and its own loading / empty / error / no-network views,
 * which it builds in code.
 */
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private final View noNetworkView;
    private final ImageView emptyImage;
    private final ImageView errorImage;
    private final TextView emptyText;
    private final TextView errorText;
    private final TextView noNetworkText;
    private final Button errorButton;
    private final Button noNetworkButton;
    private OnReloadListener onReloadListener;
    private int status = Success;
    private static final Config config = new Config();

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout loading = column();
        loading.addView(new ProgressBar(context));
        loadingView = loading;

        LinearLayout empty = column();
        emptyImage = new ImageView(context);
        emptyText = text("暂无数据");
        empty.addView(emptyImage);
        empty.addView(emptyText);
        emptyView = empty;

        LinearLayout error = column();
        errorImage = new ImageView(context);
        errorText = text("加载失败");
        errorButton = reloadButton();
        error.addView(errorImage);
        error.addView(errorText);
        error.addView(errorButton);
        errorView = error;

        LinearLayout noNetwork = column();
        noNetworkText = text("无网络连接");
        noNetworkButton = reloadButton();
        noNetwork.addView(noNetworkText);
        noNetwork.addView(noNetworkButton);
        noNetworkView = noNetwork;

        config.apply(this);
        for (View v : new View[]{loadingView, emptyView, errorView, noNetworkView}) {
            v.setVisibility(GONE);
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView) {
                child.setVisibility(status == Loading ? VISIBLE : GONE);
            } else if (child == emptyView) {
                child.setVisibility(status == Empty ? VISIBLE : GONE);
            } else if (child == errorView) {
                child.setVisibility(status == Error ? VISIBLE : GONE);
            } else if (child == noNetworkView) {
                child.setVisibility(status == No_Network ? VISIBLE : GONE);
            } else {
                // everything else is the content given in the layout
                child.setVisibility(status == Success ? VISIBLE : GONE);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != loadingView && child != emptyView && child != errorView && child != noNetworkView) {
            // content added from the layout shows only in the Success status
            child.setVisibility(status == Success ? VISIBLE : GONE);
        }
    }

    public LoadingLayout setEmptyText(String text) {
        emptyText.setText(text);
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        errorText.setText(text);
        return this;
    }

    public LoadingLayout setNoNetworkText(String text) {
        noNetworkText.setText(text);
        return this;
    }

    public LoadingLayout setReloadButtonText(String text) {
        errorButton.setText(text);
        noNetworkButton.setText(text);
        return this;
    }

    public LoadingLayout setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
        return this;
    }

    public LoadingLayout setErrorImage(int resId) {
        errorImage.setImageResource(resId);
        return this;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
        return this;
    }

    private LinearLayout column() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setClickable(true);
        return layout;
    }

    private TextView text(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    private Button reloadButton() {
        Button button = new Button(getContext());
        button.setText("点击重试");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        return button;
    }

    /** The app-wide defaults every LoadingLayout starts with. */
    public static Config getConfig() {
        return config;
    }

    public static class Config {
        private String errorText = "加载失败", emptyText = "暂无数据", noNetworkText = "无网络连接", buttonText = "点击重试";
        private int errorImage, emptyImage, noNetworkImage, backgroundColor, tipTextColor, buttonTextColor;
        private int tipTextSize = 14, buttonTextSize = 14, buttonWidth, buttonHeight;

        public Config setAllPageBackgroundColor(int colorRes) { backgroundColor = colorRes; return this; }
        public Config setErrorText(String text) { errorText = text; return this; }
        public Config setEmptyText(String text) { emptyText = text; return this; }
        public Config setNoNetworkText(String text) { noNetworkText = text; return this; }
        public Config setErrorImage(int resId) { errorImage = resId; return this; }
        public Config setEmptyImage(int resId) { emptyImage = resId; return this; }
        public Config setNoNetworkImage(int resId) { noNetworkImage = resId; return this; }
        public Config setAllTipTextColor(int colorRes) { tipTextColor = colorRes; return this; }
        public Config setAllTipTextSize(int sp) { tipTextSize = sp; return this; }
        public Config setReloadButtonText(String text) { buttonText = text; return this; }
        public Config setReloadButtonTextSize(int sp) { buttonTextSize = sp; return this; }
        public Config setReloadButtonTextColor(int colorRes) { buttonTextColor = colorRes; return this; }
        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) { buttonWidth = widthDp; buttonHeight = heightDp; return this; }

        void apply(LoadingLayout layout) {
            android.content.res.Resources res = layout.getResources();
            float dp = res.getDisplayMetrics().density;
            layout.setEmptyText(emptyText).setErrorText(errorText).setNoNetworkText(noNetworkText).setReloadButtonText(buttonText);
            if (errorImage != 0) layout.setErrorImage(errorImage);
            if (emptyImage != 0) layout.setEmptyImage(emptyImage);
            for (View page : new View[]{layout.loadingView, layout.emptyView, layout.errorView, layout.noNetworkView}) {
                if (backgroundColor != 0) page.setBackgroundColor(res.getColor(backgroundColor));
            }
            for (TextView tip : new TextView[]{layout.emptyText, layout.errorText, layout.noNetworkText}) {
                tip.setTextSize(tipTextSize);
                if (tipTextColor != 0) tip.setTextColor(res.getColor(tipTextColor));
            }
            for (Button button : new Button[]{layout.errorButton, layout.noNetworkButton}) {
                button.setTextSize(buttonTextSize);
                if (buttonTextColor != 0) button.setTextColor(res.getColor(buttonTextColor));
                if (buttonWidth > 0) button.setLayoutParams(new LinearLayout.LayoutParams((int) (buttonWidth * dp), (int) (buttonHeight * dp)));
            }
            if (noNetworkImage != 0) {
                ImageView image = new ImageView(layout.getContext());
                image.setImageResource(noNetworkImage);
                ((LinearLayout) layout.noNetworkView).addView(image, 0);
            }
        }
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
