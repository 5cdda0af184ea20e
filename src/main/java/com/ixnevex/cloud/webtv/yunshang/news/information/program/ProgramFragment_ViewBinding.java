/*
 * Connects a ProgramFragment to the views in its inflated layout. The constructor finds each view
 * in source by id, checks its type, and stores it in the matching fragment field. unbind later
 * clears those six fields again.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyGridView;
import com.weavey.loading.lib.LoadingLayout;

public class ProgramFragment_ViewBinding<T extends ProgramFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProgramFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field text names
    // the field in the failure message.
    target.sectionGv = Utils.findRequiredViewAsType(source, R.id.section_gv, "field 'sectionGv'", MyGridView.class);
    target.newsGv = Utils.findRequiredViewAsType(source, R.id.news_gv, "field 'newsGv'", MyGridView.class);
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'newsLayout'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.sectionGv = null;
    target.newsGv = null;
    target.newsLayout = null;
    target.scrollview = null;
    target.refresh = null;
    target.loadMask = null;

    // Dropping the reference releases the fragment and arms the check above for any later call.
    this.target = null;
  }
}
