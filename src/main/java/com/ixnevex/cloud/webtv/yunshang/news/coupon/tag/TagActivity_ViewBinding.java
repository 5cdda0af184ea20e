/*
 * Connects the four views that TagActivity uses to their layout ids, and disconnects them again.
 * The constructor looks each id up under the given root view and stores the view, cast to its
 * type, in the activity's field. unbind clears those fields and the held activity.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TagActivity_ViewBinding<T extends TagActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TagActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or has
    // another view type, so a layout mismatch shows up at bind time.
    target.mTagTitleText = Utils.findRequiredViewAsType(source, R.id.tag_title_text, "field 'mTagTitleText'", TextView.class);
    target.mTagRecyclerview = Utils.findRequiredViewAsType(source, R.id.tag_recyclerview, "field 'mTagRecyclerview'", RecyclerView.class);
    target.mTagRefresh = Utils.findRequiredViewAsType(source, R.id.tag_refresh, "field 'mTagRefresh'", SmartRefreshLayout.class);
    target.mTagLoading = Utils.findRequiredViewAsType(source, R.id.tag_loading, "field 'mTagLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTagTitleText = null;
    target.mTagRecyclerview = null;
    target.mTagRefresh = null;
    target.mTagLoading = null;

    this.target = null;
  }
}
