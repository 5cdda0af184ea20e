/*
 * Connects SearchActivity's view fields to its layout. The constructor looks up each view by id in
 * the source view, checks its type and assigns it to the activity's package-visible field; unbind
 * sets those fields back to null.
 */
package com.ixnevex.cloud.webtv.pengzhou.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at binding time if the id is absent or the view has a
        // different class, naming the field in its message.
        target.searchCommit = Utils.findRequiredViewAsType(source, R.id.search_commit, "field 'searchCommit'", TextView.class);
        target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
        target.searchBgRl = Utils.findRequiredViewAsType(source, R.id.search_bg_rl, "field 'searchBgRl'", RelativeLayout.class);
        target.searchResultLv = Utils.findRequiredViewAsType(source, R.id.search_result_lv, "field 'searchResultLv'", ListView.class);
        target.searchHistoryLv = Utils.findRequiredViewAsType(source, R.id.search_history_lv, "field 'searchHistoryLv'", ListView.class);
        target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", TextView.class);
        target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
        target.searchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'searchRefresh'", QRefreshLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end, so a second unbind throws here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchCommit = null;
        target.searchEd = null;
        target.searchBgRl = null;
        target.searchResultLv = null;
        target.searchHistoryLv = null;
        target.searchClear = null;
        target.searchHistoryLayout = null;
        target.searchRefresh = null;
        target.searchLayout = null;

        // Dropping the reference lets the activity be freed while this object is still referenced.
        this.target = null;
    }
}
