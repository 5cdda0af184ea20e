/*
 * Butter Knife binding for PictureAdv: the constructor finds the title bar and photo view in the
 * source view and assigns them to the activity's fields, throwing if an id is missing or has
 * another type. unbind() clears both fields.
 */
package com.ixnevex.cloud.webtv.pengzhou.link;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import uk.co.senab.photoview.PhotoView;

public class PictureAdv_ViewBinding<T extends PictureAdv> implements Unbinder {
  protected T target;

  @UiThread
  public PictureAdv_ViewBinding(T target, View source) {
    this.target = target;

    target.advTitleBar = Utils.findRequiredViewAsType(source, R.id.adv_title_bar, "field 'advTitleBar'", TitlebarView.class);
    target.advPhoto = Utils.findRequiredViewAsType(source, R.id.adv_photo, "field 'advPhoto'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.advTitleBar = null;
    target.advPhoto = null;

    this.target = null;
  }
}
