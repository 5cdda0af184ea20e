/*
 * Copies nine views, found by ID under source, into the @BindView fields of a SearchActivity.
 * Because of this, ButterKnife.bind in onCreate leaves every field set before the init methods
 * run. unbind clears all nine fields and then the binding's own target reference.
 */
package com.ixnevex.cloud.webtv.yunshang.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its ID is absent or the view has another type, so the layout set
        // in onCreate must contain all nine views.
        target.history_recyclerView = Utils.findRequiredViewAsType(source, R.id.history_recyclerView, "field 'history_recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
        target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
        target.gosearch = Utils.findRequiredViewAsType(source, R.id.gosearch, "field 'gosearch'", TextView.class);
        target.cleartext = Utils.findRequiredViewAsType(source, R.id.cleartext, "field 'cleartext'", ImageView.class);
        target.clear_history = Utils.findRequiredViewAsType(source, R.id.clear_history, "field 'clear_history'", ImageView.class);
        target.history_layout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'history_layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.history_recyclerView = null;
        target.refresh = null;
        target.listview = null;
        target.loadingMask = null;
        target.search_edit = null;
        target.gosearch = null;
        target.cleartext = null;
        target.clear_history = null;
        target.history_layout = null;

        // target is dropped last, so the check above can detect repeat calls and the activity is
        // no longer referenced by the binding.
        this.target = null;
    }
}
