/*
 * Finds PictureNewsActivity's loading mask, edit bar, pager, root layout, bottom layout and
 * toolbar row by id, and stores them in its fields. unbind nulls all six fields and may be called
 * only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.picturenews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.HackyViewPager;
import com.ixnevex.cloud.webtv.pengzhou.view.bottomview.TestBottomLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of PictureNewsActivity to its layout by id and
 * clears them on unbind.
 */
public class PictureNewsActivity_ViewBinding<T extends PictureNewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PictureNewsActivity_ViewBinding(T target, View source) {
    // The target is kept until unbind, which uses it to clear the same six fields.
    this.target = target;

    // Each call throws when the id is not in source or the view cannot be cast, and names the
    // field in the message.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", TestBottomLayout.class);
    // The field name and the id differ here: mNesToolBar takes the LinearLayout with id text_text.
    target.mNesToolBar = Utils.findRequiredViewAsType(source, R.id.text_text, "field 'mNesToolBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadMask = null;
    target.editbar = null;
    target.viewPager = null;
    target.activityMain = null;
    target.bottomLayout = null;
    target.mNesToolBar = null;

    this.target = null;
  }
}
