/*
 * Connects BestoneTypeActivity's view fields to the views of its inflated layout and disconnects
 * them again. The constructor looks up each id under source and casts the view to the field's
 * type. Utils.findRequiredViewAsType fails with an exception naming the field when a view is
 * absent or of another type. unbind nulls every field and then its own target, so a second unbind
 * throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class BestoneTypeActivity_ViewBinding<T extends BestoneTypeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BestoneTypeActivity_ViewBinding(T target, View source) {
        // The target is stored first so unbind can later clear the same activity's fields.
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", RecyclerView.class);
        target.alllist = Utils.findRequiredViewAsType(source, R.id.alllist, "field 'alllist'", RecyclerView.class);
        target.searchClear = Utils.findRequiredViewAsType(source, R.id.searchClear, "field 'searchClear'", ImageView.class);
        target.gosearch = Utils.findRequiredViewAsType(source, R.id.gosearch, "field 'gosearch'", ImageView.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
        target.indexbar = Utils.findRequiredViewAsType(source, R.id.indexbar, "field 'indexbar'", IndexBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;
        target.loadMask = null;
        target.searchList = null;
        target.alllist = null;
        target.searchClear = null;
        target.gosearch = null;
        target.searchText = null;
        target.indexbar = null;

        // Clearing target last marks the binding as spent for the guard at the start of unbind.
        this.target = null;
    }
}
