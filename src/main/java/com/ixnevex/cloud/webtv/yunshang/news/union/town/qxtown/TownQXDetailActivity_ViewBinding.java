/*
 * ButterKnife binding for TownQXDetailActivity. The constructor fills the activity's three view
 * fields from the root view and hooks the back button to onViewClicked, and unbind reverses every
 * step so the activity can be released.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;

public class TownQXDetailActivity_ViewBinding<T extends TownQXDetailActivity> implements Unbinder {
    protected T target;

    private View backBtnView;

    @UiThread
    public TownQXDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, so the
        // layout must contain cover, town_title, content and back_btn.
        target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ResizableImageView.class);
        target.townTitle = Utils.findRequiredViewAsType(source, R.id.town_title, "field 'townTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // The debouncing listener drops taps that come in quick succession, so a double tap calls
        // finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCover = null;
        target.townTitle = null;
        target.mContent = null;

        // Removing the listener drops the anonymous listener's hold on the activity through
        // target.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
