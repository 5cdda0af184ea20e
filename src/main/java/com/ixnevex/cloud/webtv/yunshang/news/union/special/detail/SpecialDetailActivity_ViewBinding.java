/*
 * Fills the activity's @BindView fields from a root view and clears them again. The constructor
 * looks up each id in the layout and stores the view in the matching field. unbind nulls those
 * fields and drops the target reference.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special.detail;

import android.support.annotation.am;
import android.support.annotation.i;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SpecialDetailActivity_ViewBinding<T extends SpecialDetailActivity> implements Unbinder {
  protected T target;

  @am
  public SpecialDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the field
    // name string appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.goTop = Utils.findRequiredViewAsType(source, R.id.go_top, "field 'goTop'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
  }

  @Override
  @i
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.goTop = null;
    target.back = null;
    target.shareBtn = null;
    target.divider = null;

    // Dropping the reference marks these bindings as cleared.
    this.target = null;
  }
}
