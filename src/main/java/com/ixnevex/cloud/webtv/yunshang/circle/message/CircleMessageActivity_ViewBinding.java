/*
 * Assigns the tab layout, view pager and back button of a CircleMessageActivity from the root view
 * passed in, and unbind sets those three fields back to null. Each lookup is required, so a layout
 * lacking one of the ids fails during binding rather than later.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class CircleMessageActivity_ViewBinding<T extends CircleMessageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CircleMessageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mCircleMessageTab = Utils.findRequiredViewAsType(source, R.id.circle_message_tab, "field 'mCircleMessageTab'", TabLayout.class);
        target.mCircleMessageViewPage = Utils.findRequiredViewAsType(source, R.id.circle_message_view_page, "field 'mCircleMessageViewPage'", ViewPager.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guarding on a null target makes unbind a one-time operation; after it the activity holds
        // no references to these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCircleMessageTab = null;
        target.mCircleMessageViewPage = null;
        target.back = null;
    }
}
