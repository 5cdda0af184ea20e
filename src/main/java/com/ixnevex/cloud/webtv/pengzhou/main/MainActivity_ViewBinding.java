/*
 * Fills MainActivity's nine view fields (boot cover image, advert cover, skip button, advert
 * layout and title parts, arrow and loading mask) from the root view, and clears all nine in
 * unbind. Binding and unbinding are paired: the constructor must succeed before unbind, and unbind
 * can run once.
 */
package com.ixnevex.cloud.webtv.pengzhou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of MainActivity to its layout by id and
 * clears them on unbind.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups throw on the first id that is missing or bound to another view class, leaving
    // the later fields unset.
    target.bootScreenCover = Utils.findRequiredViewAsType(source, R.id.boot_screen_cover, "field 'bootScreenCover'", ImageView.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'skipBtn'", TextView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
    target.advTagTxt = Utils.findRequiredViewAsType(source, R.id.adv_tag_txt, "field 'advTagTxt'", TextView.class);
    target.advTitleLayout = Utils.findRequiredViewAsType(source, R.id.adv_title_layout, "field 'advTitleLayout'", RelativeLayout.class);
    target.advTitle = Utils.findRequiredViewAsType(source, R.id.adv_title, "field 'advTitle'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bootScreenCover = null;
    target.advCover = null;
    target.skipBtn = null;
    target.advLayout = null;
    target.loadingMask = null;
    target.advTagTxt = null;
    target.advTitleLayout = null;
    target.advTitle = null;
    target.arrow = null;

    // Dropping target last releases the activity from this binding.
    this.target = null;
  }
}
