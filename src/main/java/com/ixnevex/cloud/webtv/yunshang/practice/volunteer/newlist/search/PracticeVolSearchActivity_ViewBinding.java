/*
 * Connects the activity's annotated view fields and its click handler to views in the inflated
 * layout, and undoes this on unbind. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the target. The three clickable views get listeners that
 * forward to onViewClicked and are kept in fields so unbind can detach them. unbind clears the
 * target's view fields and the listeners, then drops the target, so a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeVolSearchActivity_ViewBinding<T extends PracticeVolSearchActivity> implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings were already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View searchBtnView;
    private View backBtnView;
    private View searchDeleteView;

    @UiThread
    public PracticeVolSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing, so the layout
        // must contain every bound view.
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
        searchBtnView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap yields
        // one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // The back and delete views are bound for clicks only; the activity has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
        searchDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchBtn = null;
        target.searchTxt = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        // The listeners are removed so these views no longer call back into the activity once it
        // is unbound.
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        searchDeleteView.setOnClickListener(null);
        searchDeleteView = null;

        this.target = null;
    }
}
