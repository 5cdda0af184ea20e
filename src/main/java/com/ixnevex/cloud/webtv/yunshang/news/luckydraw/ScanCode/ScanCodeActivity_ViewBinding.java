/*
 * Looks up the two views of ScanCodeActivity in the inflated layout, stores them in its fields,
 * and clears them again when unbind is called.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ScanCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ScanCodeActivity_ViewBinding<T extends ScanCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If a view with this id is missing or has another type, the lookup throws and names the
    // field, so the layout and the field types must stay in step.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.cameraLight = Utils.findRequiredViewAsType(source, R.id.camera_light, "field 'cameraLight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.cameraLight = null;

    // Dropping target is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
