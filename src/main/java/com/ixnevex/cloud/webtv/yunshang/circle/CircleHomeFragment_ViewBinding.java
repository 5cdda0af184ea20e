/*
 * Binds the fragment's view fields by looking up each id in source and casting the view to the
 * field's type. unbind nulls every field and then the target. Utils.findRequiredViewAsType fails
 * when a view is missing or has another type, so the layout must contain every id listed. A second
 * unbind throws IllegalStateException, because target is null by then.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class CircleHomeFragment_ViewBinding<T extends CircleHomeFragment> implements Unbinder {
	protected T target;

	@UiThread
	public CircleHomeFragment_ViewBinding(T target, View source) {
		// target is stored first so unbind can clear the same fields later.
		this.target = target;

		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
		target.addTopic = Utils.findRequiredViewAsType(source, R.id.add_topic, "field 'addTopic'", ImageView.class);
		target.topicMore = Utils.findRequiredViewAsType(source, R.id.topic_more, "field 'topicMore'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.topicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topicLayout'", LinearLayout.class);
		target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
		target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
		target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
		target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'",RelativeLayout.class);
		// circle_top is bound without a cast, because the field is a plain View.
		target.mTitleTop = Utils.findRequiredView(source, R.id.circle_top, "field 'mTitleTop'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mTitle = null;
		target.addTopic = null;
		target.topicMore = null;
		target.recyclerView = null;
		target.tabLayout = null;
		target.topicLayout = null;
		target.collapsingLayout = null;
		target.viewPager = null;
		target.loadMask = null;
		target.appBar = null;
		target.titleLayout = null;
		target.mTitleTop = null;
		// Clearing target makes unbind one-shot and releases the fragment reference.
		this.target = null;
	}
}
