/*
 * Binds PhotosActivity's picture pager and page-counter text from the inflated layout, and clears
 * both fields again on unbind. unbind may run only once, because it nulls target and a second call
 * throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.picturenews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.HackyViewPager;

public class PhotosActivity_ViewBinding<T extends PhotosActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhotosActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or if the view is not of the given class; the quoted
    // field name appears in that error.
    target.mPhototsViewPage = Utils.findRequiredViewAsType(source, R.id.photots_view_page, "field 'mPhototsViewPage'", HackyViewPager.class);
    target.mPageSize = Utils.findRequiredViewAsType(source, R.id.page_size, "field 'mPageSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhototsViewPage = null;
    target.mPageSize = null;

    this.target = null;
  }
}
