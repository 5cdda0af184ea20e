/*
 * ButterKnife binder for PhotosActivity. The constructor looks up the pager and the page label by
 * id in the source view, checks their types and stores them in the activity's fields. unbind sets
 * those fields and the target to null, and a second call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.view.photoBrowse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.view.HackyViewPager;

public class PhotosActivity_ViewBinding<T extends PhotosActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhotosActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mPhototsViewPage = Utils.findRequiredViewAsType(source, R.id.photots_view_page, "field 'mPhototsViewPage'", HackyViewPager.class);
    target.mPageSize = Utils.findRequiredViewAsType(source, R.id.page_size, "field 'mPageSize'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling this twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhototsViewPage = null;
    target.mPageSize = null;

    this.target = null;
  }
}
