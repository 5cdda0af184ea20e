package com.ixnevex.cloud.webtv.pengzhou.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

/**
 * Base of the app's fragments: mContent is the context the fragment is attached to.
 */
public class BaseFragment extends Fragment {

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
}
