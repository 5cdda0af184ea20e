/*
 * Finds the five views of LuckDrawWinnerDetailActivity in the inflated layout and assigns them to
 * its fields: back button, title, list, refresh layout and loading mask. unbind nulls every field
 * so the activity no longer holds those views.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LuckDrawWinnerDetailActivity_ViewBinding<T extends LuckDrawWinnerDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LuckDrawWinnerDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a wrong view type throws here, naming the
    // field, before onCreate can use the view.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // Clearing target is what makes a second unbind fail the check above.
    this.target = null;
  }
}
