/*
 * Connects ProgramActivity's six @BindView fields to the views inside the given source view, and
 * later clears them. The constructor looks up each view by id and casts it to its field's type.
 * Butter Knife's required lookup throws if a view is missing or of the wrong type. unbind nulls
 * every field and the stored target, so the object can be cleared only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyGridView;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class ProgramActivity_ViewBinding<T extends ProgramActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProgramActivity_ViewBinding(T target, View source) {
    this.target = target;

    // All six lookups run in the constructor, so the activity's view fields are usable right after
    // ButterKnife.bind returns in onCreate.
    target.programTitlebar = Utils.findRequiredViewAsType(source, R.id.program_titlebar, "field 'programTitlebar'", TitlebarView.class);
    target.programGv = Utils.findRequiredViewAsType(source, R.id.program_gv, "field 'programGv'", MyGridView.class);
    target.newInfoGv = Utils.findRequiredViewAsType(source, R.id.new_info_gv, "field 'newInfoGv'", GridView.class);
    target.newsInformation = Utils.findRequiredViewAsType(source, R.id.news_information, "field 'newsInformation'", LinearLayout.class);
    target.programLoadmask = Utils.findRequiredViewAsType(source, R.id.program_loadmask, "field 'programLoadmask'", LoadingLayout.class);
    target.programRefresh = Utils.findRequiredViewAsType(source, R.id.program_refresh, "field 'programRefresh'", QRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.programTitlebar = null;
    target.programGv = null;
    target.newInfoGv = null;
    target.newsInformation = null;
    target.programLoadmask = null;
    target.programRefresh = null;

    this.target = null;
  }
}
