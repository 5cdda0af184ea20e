/*
 * Binds the views of a ScoopHomeFragment's layout to eight of the fragment's fields and later
 * releases them. The constructor looks each view up by id under the given root and stores it on
 * the target. unbind nulls the same fields and drops the target, so it can run only once per
 * binding.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopHomeFragment_ViewBinding<T extends ScoopHomeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null to reject a second call.
   */
  protected T target;

  @UiThread
  public ScoopHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent under source or the
    // view is not of the given class; fields assigned before that point stay assigned.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.rfaButton = Utils.findRequiredViewAsType(source, R.id.label_list_sample_rfab, "field 'rfaButton'", RapidFloatingActionButton.class);
    target.rfaLayout = Utils.findRequiredViewAsType(source, R.id.label_list_sample_rfal, "field 'rfaLayout'", RapidFloatingActionLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.rfaButton = null;
    target.rfaLayout = null;
    target.backBtn = null;
    target.titleLayout = null;

    this.target = null;
  }
}
