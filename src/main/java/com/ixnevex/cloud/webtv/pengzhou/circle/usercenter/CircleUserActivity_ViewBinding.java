/*
 * Connects fifteen view fields of a CircleUserActivity to views found by id under a given root
 * view, and clears them again. These are the header with avatar, name, follow and fan counts,
 * follow and chat buttons, toolbar, app bar, list, refresh layout, loading mask and bottom bar.
 * The constructor runs on the UI thread and must finish before the activity reads these fields.
 * unbind may be called once; after it, this binding holds no target.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of CircleUserActivity to its layout by id and
 * clears them on unbind.
 */
public class CircleUserActivity_ViewBinding<T extends CircleUserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CircleUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted field name appears in that error.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // toolbarLayout is bound to the id collapsing_layout, not an id of the same name, so renaming
    // either side must keep this pair.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.tagFollow = Utils.findRequiredViewAsType(source, R.id.tag_follow, "field 'tagFollow'", TextView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.tochat = Utils.findRequiredViewAsType(source, R.id.tochat, "field 'tochat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the order they were bound. A field added to the constructor must also
    // be cleared here, or the activity keeps that view after unbind.
    target.refresh = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.recyclerView = null;
    target.headIcon = null;
    target.nickName = null;
    target.tagFollow = null;
    target.followNum = null;
    target.fansNum = null;
    target.followBtn = null;
    target.appBar = null;
    target.headLayout = null;
    target.loadMask = null;
    target.bottomLayout = null;
    target.tochat = null;

    // Nulling the target releases the activity and marks the binding as spent.
    this.target = null;
  }
}
