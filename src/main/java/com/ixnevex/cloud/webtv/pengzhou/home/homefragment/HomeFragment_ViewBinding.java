/*
 * Fills the eight view fields of HomeFragment from its root view and nulls them in unbind. The
 * fields are the title text, message icon, search and title bar layouts, news ListView, a
 * QRefreshLayout, a LoadingLayout mask and a back-to-top icon. Each lookup uses Butter Knife's
 * required-view helper, so a layout missing any of these ids fails at bind time rather than later
 * through a null field. The fragment must not use these fields after unbind, which may run only
 * once.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted string only names the field in the error raised when a lookup fails.
        target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
        target.homeMessageIv = Utils.findRequiredViewAsType(source, R.id.home_message_iv, "field 'homeMessageIv'", ImageView.class);
        target.homeSearchRl = Utils.findRequiredViewAsType(source, R.id.home_search_rl, "field 'homeSearchRl'", RelativeLayout.class);
        target.homeTitlebarRl = Utils.findRequiredViewAsType(source, R.id.home_titlebar_rl, "field 'homeTitlebarRl'", RelativeLayout.class);
        target.homeFragmentLv = Utils.findRequiredViewAsType(source, R.id.home_fragment_lv, "field 'homeFragmentLv'", ListView.class);
        target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'homeRefresh'", QRefreshLayout.class);
        target.homeLoadingMask = Utils.findRequiredViewAsType(source, R.id.home_loading_mask, "field 'homeLoadingMask'", LoadingLayout.class);
        target.homeToTop = Utils.findRequiredViewAsType(source, R.id.home_to_top, "field 'homeToTop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.homeTitle = null;
        target.homeMessageIv = null;
        target.homeSearchRl = null;
        target.homeTitlebarRl = null;
        target.homeFragmentLv = null;
        target.homeRefresh = null;
        target.homeLoadingMask = null;
        target.homeToTop = null;

        // Dropping the target after clearing its fields is what the null check above relies on.
        this.target = null;
    }
}
