/*
 * Fills NinegridIconActivity's close button, page-size label and photo pager from the root view at
 * construction, and nulls them in unbind, which can run only once before it throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.live.picture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.HackyViewPager;

/**
 * Binds the annotated views of NinegridIconActivity to its layout by id and
 * clears them on unbind.
 */
public class NinegridIconActivity_ViewBinding<T extends NinegridIconActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NinegridIconActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.mPageSize = Utils.findRequiredViewAsType(source, R.id.page_size, "field 'mPageSize'", TextView.class);
    // The pager must be a HackyViewPager in the layout; any other class makes this lookup throw,
    // and binding stops.
    target.mPhototsViewPage = Utils.findRequiredViewAsType(source, R.id.photots_view_page, "field 'mPhototsViewPage'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled as the last step, so reaching here with null means unbind ran before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close = null;
    target.mPageSize = null;
    target.mPhototsViewPage = null;

    this.target = null;
  }
}
