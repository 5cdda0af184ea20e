/*
 * Shared base for activities. In onCreate it records the screen height, and it treats any layout
 * change larger than a third of that height as the soft keyboard opening or closing, notifying one
 * InputListener and any number of BaseActivityCallbacks. It manages two LoadingDialog builders, a
 * titled one (optionally with a progress bar) and a plain one. Each show method dismisses its own
 * earlier dialog first, and onDestroy dismisses both so that no dialog outlives the activity. The
 * remaining methods are helpers for toasts, starting activities with a chosen transition, setting
 * up the toolbar, LoadingLayout states and Glide image loading.
 */
package com.ixnevex.cloud.webtv.pengzhou.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

/**
 * Base of the app's activities: toasts, opening activities with a transition, loading dialogs,
 * the soft keyboard and the LoadingLayout states.
 */
public class BaseActivity extends AppCompatActivity implements View.OnLayoutChangeListener {

    /**
     * Set to this activity in onCreate and null before it, so subclasses may use it only after
     * calling super.onCreate.
     */
    protected Context mContext;
    /**
     * Height of the screen in pixels, read in onCreate.
     */
    protected int screenHeight;
    /**
     * A layout change larger than this (a third of the screen) counts as the keyboard opening or
     * closing.
     */
    private int keyHeight;
    /**
     * Only one listener is held; setting another replaces it, and null turns it off.
     */
    private InputListener inputListener;
    /**
     * Dialog of showLoading and showHorizontalSimpleLoading, closed by dismissLoading.
     */
    private LoadingDialog.Builder loadingBuilder;
    /**
     * Dialog of showSimpleLoading, closed by dismissSimpleLoading.
     */
    private LoadingDialog.Builder simpleLoadingBuilder;

    /**
     * Told when the soft keyboard opens or closes; a view must call
     * addOnLayoutChangeListener(activity) for the changes to arrive.
     */
    public interface InputListener {
        void showkeyboard();

        void hideKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned right after super.onCreate so the field is ready for code that runs after the
        // subclass calls super.
        mContext = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        // For example, on a screen 1920 px tall keyHeight is 640, so the layout must shrink or
        // grow by more than 640 px to count as a keyboard change.
        keyHeight = screenHeight / 3;
    }

    @Override
    protected void onDestroy() {
        // dismissLoading also closes the plain dialog, so both dialogs are gone before the window
        // is destroyed.
        dismissLoading();
        dismissSimpleLoading();
        super.onDestroy();
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom on either side, as on a view's first layout, is skipped so that going from
        // 0 to full height is not read as the keyboard closing.
        if (oldBottom == 0 || bottom == 0) {
            return;
        }
        // With keyHeight 640, a bottom that drops from 1800 to 1000 (800 px) reports show and
        // rising back reports hide; a 300 px change reports neither.
        if (oldBottom - bottom > keyHeight) {
            if (inputListener != null) inputListener.showkeyboard();
            // The loop walks the live list, so a callback must not add or remove keyboard
            // listeners while it is being notified.
            for (BaseActivityCallback callback : keyboardCallbacks) callback.onKeyboardShow();
        } else if (bottom - oldBottom > keyHeight) {
            if (inputListener != null) inputListener.hideKeyboard();
            for (BaseActivityCallback callback : keyboardCallbacks) callback.onKeyboardHide();
        }
    }

    /**
     * Told when the soft keyboard opens or closes, like InputListener; several can listen.
     */
    public interface BaseActivityCallback {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    /**
     * Duplicates are kept: adding a callback twice notifies it twice, and remove takes out one
     * occurrence.
     */
    private final List<BaseActivityCallback> keyboardCallbacks = new ArrayList<>();

    public void addKeyboardListener(BaseActivityCallback callback) {
        keyboardCallbacks.add(callback);
    }

    public void removeKeyboardListener(BaseActivityCallback callback) {
        keyboardCallbacks.remove(callback);
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // When nothing has focus, the decor view's window token still lets the keyboard be closed.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param type 1 error, 2 info, 3 success; any other value a plain toast
     */
    public void showToast(String msg, int type) {
        switch (type) {
            case 1:
                Toasty.error(this, msg).show();
                break;
            case 2:
                Toasty.info(this, msg).show();
                break;
            case 3:
                Toasty.success(this, msg).show();
                break;
            default:
                Toasty.normal(this, msg).show();
                break;
        }
    }

    public void openActivity(Class<?> cls, PendingUtils.PendingType type) {
        openActivity(cls, null, type);
    }

    /**
     * A null bundle adds no extras. MOVE slides and ALPHA fades; any other type, null included,
     * keeps the default animation. The transition is overridden directly after startActivity so it
     * applies to that start.
     */
    public void openActivity(Class<?> cls, Bundle bundle, PendingUtils.PendingType type) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (type == PendingUtils.PendingType.MOVE) {
            overridePendingTransition(R.anim.open_next, R.anim.close_main);
        } else if (type == PendingUtils.PendingType.ALPHA) {
            overridePendingTransition(R.anim.alpha_open, R.anim.alpha_colse);
        }
    }

    public void showLoading(String msg) {
        // dismissLoading also closes the plain dialog, so showing a titled dialog replaces any
        // loading dialog on screen.
        dismissLoading();
        loadingBuilder = new LoadingDialog.Builder(this);
        // The dialog cannot be dismissed by the user; only dismissLoading or hideLoading closes
        // it.
        loadingBuilder.setCancelable(false);
        loadingBuilder.setCanceledOnTouchOutside(false);
        loadingBuilder.setTitle(msg).show();
    }

    /**
     * Loading dialog with a horizontal progress bar; setPro moves the bar.
     */
    public void showHorizontalSimpleLoading(String msg) {
        // Relies on showLoading having just created loadingBuilder, which the next lines use.
        showLoading(msg);
        loadingBuilder.showProgress(true);
        loadingBuilder.setProgress(0);
    }

    /**
     * Does nothing when no titled dialog is showing, such as after dismissLoading.
     */
    public void setPro(int progress) {
        if (loadingBuilder != null) {
            loadingBuilder.setProgress(progress);
        }
    }

    /**
     * The no-argument form shows the plain dialog, not the titled one, so it is closed by
     * dismissSimpleLoading or dismissLoading.
     */
    public void showLoading() {
        showSimpleLoading();
    }

    /**
     * Closes both dialogs; nulling the builder makes a repeated call a no-op.
     */
    public void dismissLoading() {
        if (loadingBuilder != null) {
            loadingBuilder.dismiss();
            loadingBuilder = null;
        }
        dismissSimpleLoading();
    }

    /**
     * Closes only the plain dialog; a titled dialog stays open.
     */
    public void dismissDialogs() {
        dismissSimpleLoading();
    }

    /**
     * The toolbar becomes the action bar with an up button and no title (the screens show their own title view).
     */
    public void getViewTop(Toolbar toolbar) {
        // setSupportActionBar must come first, or getSupportActionBar returns no bar for this
        // toolbar.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void showSimpleLoading() {
        // Dismissing first keeps at most one plain dialog open; a second call replaces the first.
        dismissSimpleLoading();
        simpleLoadingBuilder = new LoadingDialog.Builder(this);
        simpleLoadingBuilder.setCancelable(false);
        simpleLoadingBuilder.setCanceledOnTouchOutside(false);
        simpleLoadingBuilder.show();
    }

    public void dismissSimpleLoading() {
        if (simpleLoadingBuilder != null) {
            simpleLoadingBuilder.dismiss();
            simpleLoadingBuilder = null;
        }
    }

    public void emptyLoad(LoadingLayout loadingLayout) {
        loadingLayout.setStatus(LoadingLayout.Empty);
    }

    /**
     * The text is set before the status so the error view shows the new message.
     */
    public void errorLoad(String msg, LoadingLayout loadingLayout) {
        loadingLayout.setErrorText(msg);
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    public void intoImage(ImageView imageView, String url, RequestOptions options) {
        // Glide.with(this) ties the request to this activity's lifecycle.
        Glide.with(this).load(url).apply(options).into(imageView);
    }

    public void hideKeyboard() {
        hideInput();
    }

    public void showLoadingDialog() {
        showSimpleLoading();
    }

    public void hideLoading() {
        // dismissLoading has already closed the plain dialog, so this call finds a null builder
        // and does nothing.
        dismissLoading();
        dismissSimpleLoading();
    }
}
