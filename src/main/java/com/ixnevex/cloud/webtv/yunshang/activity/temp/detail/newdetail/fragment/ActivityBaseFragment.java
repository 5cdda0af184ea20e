/*
 * Turns user-visible hints and pause/resume into three hooks for subclasses. lazyLoad runs the
 * first time the page is both created and shown, onVisible runs when it is shown again, and
 * onInvisible runs when it is hidden. onCreateView builds, binds and initialises the view once and
 * caches it. Both onCreateView and setUserVisibleHint funnel into dispatchLoad, so the hint may
 * arrive before or after the view exists.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class ActivityBaseFragment extends Fragment {
    private View rootView;

    private boolean viewCreated = false;

    private boolean hasBeenVisible = false;

    private boolean userVisible = false;

    private boolean firstVisit = true;

    private boolean pausedWhileVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built, bound and initialised only on the first call; later calls return the
        // cached view.
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            initData();
            viewCreated = true;
            // Runs lazyLoad here when the visible hint came before the view existed.
            dispatchLoad();
        }
        return rootView;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) hasBeenVisible = true;
        this.userVisible = isVisibleToUser;
        dispatchLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Answers only a pause that happened while visible, so each onInvisible from onPause is
        // paired with one onVisible.
        if (userVisible && pausedWhileVisible) {
            pausedWhileVisible = false;
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (userVisible) {
            pausedWhileVisible = true;
            onInvisible();
        }
    }

    private void dispatchLoad() {
        // Nothing happens until the view exists and the page has been shown once, so hiding it
        // before its first showing never calls onInvisible. firstVisit is never reset, so lazyLoad
        // runs at most once per instance.
        if (viewCreated && hasBeenVisible) {
            if (userVisible) {
                if (firstVisit) {
                    lazyLoad();
                    firstVisit = false;
                } else {
                    onVisible();
                }
            } else {
                onInvisible();
            }
        }
    }

    /**
     * First Visit to the page.
     * <p>
     * dispatchLoad -> here
     */
    protected abstract void lazyLoad();

    /**
     * Revisit the page.
     */
    protected abstract void onVisible();

    protected abstract void onInvisible();

    @Override
    public void onDestroy() {
        hasBeenVisible = false;
        viewCreated = false;
        // Detaches the cached root view from whatever container still holds it.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroy();
    }

    protected View getRootView() {
        return rootView;
    }
}
