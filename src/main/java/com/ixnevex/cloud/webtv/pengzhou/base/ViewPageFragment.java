/*
 * Turns the pager's visibility hint into paired visible and invisible callbacks.
 * setUserVisibleHint delivers them once rootView is set, and onViewCreated delivers the first true
 * when the hint arrived before the view. isPrepared records that a hint was handled with a view
 * present, so onViewCreated does not fire a second true. isLazyLoaded records whether a true is
 * still unmatched.
 */
package com.ixnevex.cloud.webtv.pengzhou.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Lazy-visibility fragment: onFragmentVisibleChange(true) runs once the view exists and the page is
 * visible, and false only after a matching true.
 */
public abstract class ViewPageFragment extends BaseFragment {
	protected View rootView;
	private boolean isPrepared;
	private boolean isLazyLoaded;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before rootView exists, the hint is only stored by super. The flags stay untouched so
		// onViewCreated can act on the hint later.
		if (rootView == null) {
			return;
		}
		isPrepared = true;
		if (isVisibleToUser) {
			onFragmentVisibleChange(true);
			isLazyLoaded = true;
		} else {
			if (isLazyLoaded) {
				onFragmentVisibleChange(false);
				isLazyLoaded = false;
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both flags are cleared so a recreated instance starts with no callback outstanding.
		resetState();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//如果setUserVisibleHint()在rootView创建前调用时，那么
		//就等到rootView创建完后才回调onFragmentVisibleChange()
		if (!isPrepared && getUserVisibleHint()) {
			onFragmentVisibleChange(true);
			isLazyLoaded = true;
		}
	}

	private void resetState() {
		isPrepared = false;
		isLazyLoaded = false;
	}

	protected void onFragmentVisibleChange(boolean isVisible) {
	}
}
