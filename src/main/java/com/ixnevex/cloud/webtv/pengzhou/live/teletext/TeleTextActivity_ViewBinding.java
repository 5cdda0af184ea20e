/*
 * Wires each @BindView field of TeleTextActivity to the view with the matching id under a source
 * view, and clears those fields again on unbind. The constructor fills all fifteen fields in one
 * pass, and unbind nulls the same fields and drops the target. A binding is meant to be unbound
 * once; a second unbind throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.ixnevex.cloud.webtv.pengzhou.view.heartLayout.HeartLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class TeleTextActivity_ViewBinding<T extends TeleTextActivity> implements Unbinder {
	/**
	 * Activity being bound; it is set to null by unbind so a repeated unbind can be detected.
	 */
	protected T target;

	@UiThread
	public TeleTextActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.teletextTitlebar = Utils.findRequiredViewAsType(source, R.id.teletext_titlebar, "field 'teletextTitlebar'", TitlebarView.class);
		target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JCVideoPlayerStandard.class);
		target.summaryUp = Utils.findRequiredViewAsType(source, R.id.summary_up, "field 'summaryUp'", ImageView.class);
		target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
		target.summaryDown = Utils.findRequiredViewAsType(source, R.id.summary_down, "field 'summaryDown'", ImageView.class);
		target.summaryLayout = Utils.findRequiredViewAsType(source, R.id.summary_layout, "field 'summaryLayout'", RelativeLayout.class);
		target.teletextPraisenum = Utils.findRequiredViewAsType(source, R.id.teletext_praisenum, "field 'teletextPraisenum'", TextView.class);
		target.teletextPraise = Utils.findRequiredViewAsType(source, R.id.teletext_praise, "field 'teletextPraise'", ImageView.class);
		target.teletextVp = Utils.findRequiredViewAsType(source, R.id.teletext_vp, "field 'teletextVp'", ViewPager.class);
		target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LoadingLayout.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.teletextIcon = Utils.findRequiredViewAsType(source, R.id.teletext_icon, "field 'teletextIcon'", ImageView.class);
		target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
		target.heartlayout = Utils.findRequiredViewAsType(source, R.id.heartview, "field 'heartlayout'", HeartLayout.class);
		target.memberSendGood = Utils.findRequiredViewAsType(source, R.id.member_send_good, "field 'memberSendGood'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// Guards against double unbinding: after the first call the target is null, so a second
		// call throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.teletextTitlebar = null;
		target.videoPlayer = null;
		target.summaryUp = null;
		target.summary = null;
		target.summaryDown = null;
		target.summaryLayout = null;
		target.teletextPraisenum = null;
		target.teletextPraise = null;
		target.teletextVp = null;
		target.layout = null;
		target.tabLayout = null;
		target.teletextIcon = null;
		target.rootLayout = null;
		target.heartlayout = null;
		target.memberSendGood = null;

		// Clearing the target last is what makes the guard above trip on any later unbind.
		this.target = null;
	}
}
