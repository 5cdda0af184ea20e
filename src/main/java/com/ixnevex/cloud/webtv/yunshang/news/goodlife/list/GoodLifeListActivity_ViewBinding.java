/*
 * Fills each of the seven bound view fields of a GoodLifeListActivity from a source view, looking
 * up each view by its id and type, and clears them all again in unbind. Lookups happen in the
 * constructor, so every field is set once a binding exists. unbind can run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife.list;

import android.support.annotation.am;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.weavey.loading.lib.LoadingLayout;

public class GoodLifeListActivity_ViewBinding<T extends GoodLifeListActivity> implements Unbinder {
  protected T target;

  @am
  public GoodLifeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent from the layout
    // or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @i
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.title = null;
    target.banner = null;
    target.listview = null;
    target.scrollview = null;
    target.refresh = null;
    target.loadMask = null;
    target.backBtn = null;

    this.target = null;
  }
}
