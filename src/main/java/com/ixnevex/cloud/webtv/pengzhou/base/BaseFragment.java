/*
 * Base for fragments: shows typed toasts, switches a LoadingLayout to its empty or error state,
 * and hides the soft keyboard. mContent is taken in onAttach, so showToast does nothing before the
 * fragment is attached, while hideInput goes through getActivity and needs an attached fragment.
 */
package com.ixnevex.cloud.webtv.pengzhou.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

/**
 * Base of the app's fragments: mContent is the context the fragment is attached to.
 */
public class BaseFragment extends Fragment {

    /**
     * Null until onAttach; nothing shown here clears it again on detach.
     */
    protected Context mContent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContent = context;
    }

    /**
     * @param type 1 error, 2 info, 3 success; any other value a plain toast
     */
    public void showToast(String msg, int type) {
        // Before attach there is no context, and the toast is silently skipped.
        if (mContent == null) {
            return;
        }
        switch (type) {
            case 1:
                Toasty.error(mContent, msg).show();
                break;
            case 2:
                Toasty.info(mContent, msg).show();
                break;
            case 3:
                Toasty.success(mContent, msg).show();
                break;
            default:
                Toasty.normal(mContent, msg).show();
                break;
        }
    }

    public void emptyLoad(LoadingLayout loadingLayout) {
        loadingLayout.setStatus(LoadingLayout.Empty);
    }

    public void errorLoad(String msg, LoadingLayout loadingLayout) {
        loadingLayout.setErrorText(msg);
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        // getActivity is null when the fragment is detached, so this line throws in that case.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When nothing has focus, the decor view's token still lets the keyboard be closed.
        View view = getActivity().getCurrentFocus() != null ? getActivity().getCurrentFocus() : getActivity().getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideKeyboard() {
        hideInput();
    }
}
