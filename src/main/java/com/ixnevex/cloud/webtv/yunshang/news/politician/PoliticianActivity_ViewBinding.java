/*
 * Wires PoliticianActivity's views. The constructor finds the required title TextView and back
 * button in the given view and sends debounced back-button clicks to onViewClicked. unbind undoes
 * all of this.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PoliticianActivity_ViewBinding<T extends PoliticianActivity> implements Unbinder {

    protected T target;

    private View backButton;

    @UiThread
    public PoliticianActivity_ViewBinding(final T target, View view) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);

        backButton = Utils.findRequiredView(view, R.id.back_btn, "method 'onViewClicked'");
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper @Override
    public void unbind() {
        T target = this.target;
        // On a second unbind, target is already null, so the call throws; each binding can be
        // cleared only once.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        backButton.setOnClickListener(null);
        backButton = null;

        this.target = null;
    }
}
