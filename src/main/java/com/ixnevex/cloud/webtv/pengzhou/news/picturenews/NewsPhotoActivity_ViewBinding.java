/*
 * Looks up five views of NewsPhotoActivity by their ids under a root view and stores them in the
 * activity's fields. ButterKnife.bind(this) finds and constructs this class, so the fields are
 * ready before initView uses them. Each lookup fails when an id is missing or its view has another
 * type, naming the field in the error. unbind clears the fields and the target.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.picturenews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.HackyViewPager;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class NewsPhotoActivity_ViewBinding<T extends NewsPhotoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewsPhotoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.photoEditbar = Utils.findRequiredViewAsType(source, R.id.photo_editbar, "field 'photoEditbar'", EditBar.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitlebarView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.hacky_view_page, "field 'mViewPager'", HackyViewPager.class);
        target.mNesToolBar = Utils.findRequiredViewAsType(source, R.id.text_text, "field 'mNesToolBar'", LinearLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.photoEditbar = null;
        target.mTitleBar = null;
        target.mViewPager = null;
        target.mNesToolBar = null;
        target.mLoadingLayout = null;

        this.target = null;
    }
}
