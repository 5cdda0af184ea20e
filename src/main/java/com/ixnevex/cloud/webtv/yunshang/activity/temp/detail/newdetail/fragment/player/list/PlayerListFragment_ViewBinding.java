/*
 * Butter Knife binding for PlayerListFragment. The constructor finds each bound view in the
 * inflated layout, assigns it to the fragment's field, and routes clicks on sorttext,
 * search_clear, sortimg and search to onclick through debouncing listeners. unbind reverses this
 * by clearing the fields and detaching the four listeners, and it can succeed only once.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PlayerListFragment_ViewBinding<T extends PlayerListFragment> implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the bindings as released.
     */
    protected T target;

    /**
     * Clickable views are kept so unbind can detach their listeners; search has no field in the
     * fragment, so searchView is the only reference to it.
     */
    private View sorttextView;
    private View searchClearView;
    private View sortimgView;
    private View searchView;

    @UiThread
    public PlayerListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // string names the field in that message.
        target.mPlayerListRecyle = Utils.findRequiredViewAsType(source, R.id.player_list_recyle, "field 'mPlayerListRecyle'", RecyclerView.class);
        target.mPlayerListRefresh = Utils.findRequiredViewAsType(source, R.id.player_list_refresh, "field 'mPlayerListRefresh'", SmartRefreshLayout.class);
        target.mPlayerListLoading = Utils.findRequiredViewAsType(source, R.id.player_list_loading, "field 'mPlayerListLoading'", LoadingLayout.class);
        target.participant = Utils.findRequiredViewAsType(source, R.id.participant, "field 'participant'", TextView.class);
        target.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
        target.amountnum = Utils.findRequiredViewAsType(source, R.id.amountnum, "field 'amountnum'", TextView.class);
        // Reused for each clickable id: found once, cast into the field where there is one, then
        // kept for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.sorttext, "field 'sorttext' and method 'onclick'");
        target.sorttext = Utils.castView(view, R.id.sorttext, "field 'sorttext'", TextView.class);
        sorttextView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread handles the next posted frame, which limits rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_clear, "field 'search_clear' and method 'onclick'");
        target.search_clear = Utils.castView(view, R.id.search_clear, "field 'search_clear'", ImageView.class);
        searchClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sortimg, "field 'sortimg' and method 'onclick'");
        target.sortimg = Utils.castView(view, R.id.sortimg, "field 'sortimg'", ImageView.class);
        sortimgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        // This id is bound only to the method, so no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPlayerListRecyle = null;
        target.mPlayerListRefresh = null;
        target.mPlayerListLoading = null;
        target.participant = null;
        target.votenum = null;
        target.amountnum = null;
        target.sorttext = null;
        target.edit_search = null;
        target.search_clear = null;
        target.sortimg = null;
        target.topLayout = null;
        // Detaching the listener keeps the view from calling back into the fragment after unbind.
        sorttextView.setOnClickListener(null);
        sorttextView = null;
        searchClearView.setOnClickListener(null);
        searchClearView = null;
        sortimgView.setOnClickListener(null);
        sortimgView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        this.target = null;
    }
}
