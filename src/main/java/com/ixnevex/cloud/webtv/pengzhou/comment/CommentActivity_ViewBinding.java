/*
 * Binds the nine annotated view fields of CommentActivity to their views by id and clears them
 * again on unbind. The constructor looks up each view in the given root and casts it to the
 * field's type. unbind nulls every field and drops the target, so it may run only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

/**
 * ButterKnife
 */

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
	protected T target;

	/**
	 * Each lookup throws an exception naming the field if the id is absent from source or the view
	 * has another type, so the layout must contain all nine views.
	 */
	@UiThread
	public CommentActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.commentTitlebar = Utils.findRequiredViewAsType(source, R.id.comment_titlebar, "field 'commentTitlebar'", TitlebarView.class);
		target.usercommentTitle = Utils.findRequiredViewAsType(source, R.id.usercomment_title, "field 'usercommentTitle'", TextView.class);
		target.usercommentCount = Utils.findRequiredViewAsType(source, R.id.usercomment_count, "field 'usercommentCount'", TextView.class);
		target.commentCountRl = Utils.findRequiredViewAsType(source, R.id.comment_count_rl, "field 'commentCountRl'", LinearLayout.class);
		target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", QRefreshLayout.class);
		target.usercommentRl = Utils.findRequiredViewAsType(source, R.id.usercomment_rl, "field 'usercommentRl'", RelativeLayout.class);
		target.commentDetailLoadmask = Utils.findRequiredViewAsType(source, R.id.comment_detail_loadmask, "field 'commentDetailLoadmask'", LoadingLayout.class);
		target.usercommentLv = Utils.findRequiredViewAsType(source, R.id.usercomment_lv, "field 'usercommentLv'", ListView.class);
		target.commentEditbar = Utils.findRequiredViewAsType(source, R.id.comment_editbar, "field 'commentEditbar'", EditBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds the target already null and throws instead of clearing twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.commentTitlebar = null;
		target.usercommentTitle = null;
		target.usercommentCount = null;
		target.commentCountRl = null;
		target.commentRefresh = null;
		target.usercommentRl = null;
		target.commentDetailLoadmask = null;
		target.usercommentLv = null;
		target.commentEditbar = null;

		// Dropping the target lets the activity be collected even while this binding object is
		// still referenced.
		this.target = null;
	}
}
