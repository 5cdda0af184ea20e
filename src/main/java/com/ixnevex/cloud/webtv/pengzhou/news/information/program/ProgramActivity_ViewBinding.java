/*
 * Connects seven views of a ProgramActivity to its fields by id, including two separate MyGridView
 * grids under section_gv and news_gv. On unbind it nulls all seven fields and its own activity
 * reference. No listeners are attached, so field assignment is the only thing unbind has to undo.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of ProgramActivity to its layout by id and
 * clears them on unbind.
 */
public class ProgramActivity_ViewBinding<T extends ProgramActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProgramActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws, naming its field, if its id is missing or the view found is not the
    // expected class; fields bound before that point stay assigned.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.sectionGv = Utils.findRequiredViewAsType(source, R.id.section_gv, "field 'sectionGv'", MyGridView.class);
    target.newsGv = Utils.findRequiredViewAsType(source, R.id.news_gv, "field 'newsGv'", MyGridView.class);
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'newsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind is single use: a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.refresh = null;
    target.scrollview = null;
    target.loadMask = null;
    target.sectionGv = null;
    target.newsGv = null;
    target.newsLayout = null;

    // Set last, so the activity is not held after its fields are cleared.
    this.target = null;
  }
}
