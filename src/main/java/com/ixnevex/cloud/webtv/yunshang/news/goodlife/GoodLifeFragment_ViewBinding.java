/*
 * Connects GoodLifeFragment's annotated view fields to views looked up by resource ID in the
 * inflated layout, and clears them again. The constructor fills each field and fails if a view is
 * missing or has the wrong type. unbind nulls every field and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.weavey.loading.lib.LoadingLayout;

public class GoodLifeFragment_ViewBinding<T extends GoodLifeFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup names its field in the failure message, so a layout missing an ID reports which
     * field could not be bound.
     */
    @UiThread
    public GoodLifeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
        target.goods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goods'", TextView.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.listMask = Utils.findRequiredViewAsType(source, R.id.list_mask, "field 'listMask'", LoadingLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields releases the fragment's references to the view hierarchy after
        // unbinding.
        target.banner = null;
        target.goods = null;
        target.play = null;
        target.value = null;
        target.headerLayout = null;
        target.listview = null;
        target.refresh = null;
        target.listMask = null;
        target.loadMask = null;
        target.scrollview = null;

        this.target = null;
    }
}
