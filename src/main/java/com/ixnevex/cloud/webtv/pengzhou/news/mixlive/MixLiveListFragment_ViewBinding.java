package com.ixnevex.cloud.webtv.pengzhou.news.mixlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Attaches MixLiveListFragment's five annotated view fields to views inside the fragment's
 * inflated root, and detaches them on unbind. Each lookup fails at once if the id is missing or
 * the view has another type, so fragment_mixlive_list must contain the title, listview, refresh,
 * load_mask and barlayout ids. unbind clears every field and then the target itself, so calling it
 * twice throws IllegalStateException.
 */
public class MixLiveListFragment_ViewBinding<T extends MixLiveListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MixLiveListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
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
    target.barlayout = null;

    this.target = null;
  }
}
