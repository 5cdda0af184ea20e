/*
 * Binds the detail screen's layout views to fields of PracticeActDetailActivity and sends their
 * clicks to its onViewClicked handlers, then undoes all of it on unbind. The constructor looks up
 * each view by id in source and casts it into the target's field. For each clickable view it also
 * keeps a private reference and installs a debouncing listener that calls back into the target.
 * unbind may run only once after construction: it nulls every target field, detaches the listeners
 * from the kept views and drops the target. Every lookup is required, so a layout missing any of
 * these ids fails during construction.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Generic over T so the same binding also serves subclasses of the activity; the private fields
 * hold only views that got a click listener, so that unbind can detach them.
 */
public class PracticeActDetailActivity_ViewBinding<T extends PracticeActDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; null afterwards marks the binding
     * as released.
     */
    protected T target;

    /**
     * Kept only for unbind; back, share, comment, cover layout and sign-enter views have no target
     * field of their own, so these references are the only way to reach them later.
     */
    private View likeBtnView;
    private View signPublicView;
    private View signVolunteerView;
    private View uploadPictureView;
    private View backBtnView;
    private View shareBtnView;
    private View commentBtnView;
    private View coverLayoutView;
    private View signEnterBtnView;

    @UiThread
    public PracticeActDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // the quoted description names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.parameter = Utils.findRequiredViewAsType(source, R.id.parameter, "field 'parameter'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webView'", WebView.class);
        target.actAddress = Utils.findRequiredViewAsType(source, R.id.act_address, "field 'actAddress'", TextView.class);
        target.actLove = Utils.findRequiredViewAsType(source, R.id.act_love, "field 'actLove'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        target.serviceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'serviceTime'", TextView.class);
        target.expectTime = Utils.findRequiredViewAsType(source, R.id.expect_time, "field 'expectTime'", TextView.class);
        target.joinNum = Utils.findRequiredViewAsType(source, R.id.join_num, "field 'joinNum'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
        // A view that is both a field and a click target is found once and then cast separately,
        // so the field and the listener refer to the same instance kept in view.
        view = Utils.findRequiredView(source, R.id.act_like_btn, "field 'actLikeBtn' and method 'onViewClicked'");
        target.actLikeBtn = Utils.castView(view, R.id.act_like_btn, "field 'actLikeBtn'", Button.class);
        likeBtnView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap runs
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here shares the single onViewClicked(View) handler, which
                // therefore has to tell them apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_public, "field 'signPublic' and method 'onViewClicked'");
        target.signPublic = Utils.castView(view, R.id.sign_public, "field 'signPublic'", TextView.class);
        signPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_volunteer, "field 'signVolunteer' and method 'onViewClicked'");
        target.signVolunteer = Utils.castView(view, R.id.sign_volunteer, "field 'signVolunteer'", TextView.class);
        signVolunteerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", CardView.class);
        target.signOffLayout = Utils.findRequiredViewAsType(source, R.id.sign_off_layout, "field 'signOffLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.upload_picture, "field 'uploadPicture' and method 'onViewClicked'");
        target.uploadPicture = Utils.castView(view, R.id.upload_picture, "field 'uploadPicture'", TextView.class);
        uploadPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liveCover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'liveCover'", RoundedImageView.class);
        target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", CardView.class);
        target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", TextView.class);
        target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.personLayout = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'personLayout'", CardView.class);
        // The back button is bound only for its click, which is why the description mentions just
        // the method and no field is assigned.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment, "method 'onViewClicked'");
        commentBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cover layout is wired to two handlers: on every click the one taking the view runs
        // first, then the no-argument one.
        view = Utils.findRequiredView(source, R.id.cover_layout, "method 'onViewClicked' and method 'onViewClicked'");
        coverLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_enter_btn, "method 'onViewClicked'");
        signEnterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the null check and all the clearing below work on one reference.
        T target = this.target;
        // A second unbind, or one after the target was cleared, fails here instead of
        // dereferencing the already nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields means the activity no longer holds these views after unbinding.
        target.title = null;
        target.cover = null;
        target.subTitle = null;
        target.parameter = null;
        target.webView = null;
        target.actAddress = null;
        target.actLove = null;
        target.endTime = null;
        target.serviceTime = null;
        target.expectTime = null;
        target.joinNum = null;
        target.tag = null;
        target.actLikeBtn = null;
        target.signPublic = null;
        target.signVolunteer = null;
        target.loadMask = null;
        target.contentLayout = null;
        target.signOffLayout = null;
        target.uploadPicture = null;
        target.liveCover = null;
        target.liveLayout = null;
        target.street = null;
        target.personNum = null;
        target.recyclerView = null;
        target.personLayout = null;

        // The listeners capture target, so removing them stops any view that outlives this binding
        // from keeping the activity reachable.
        likeBtnView.setOnClickListener(null);
        likeBtnView = null;
        signPublicView.setOnClickListener(null);
        signPublicView = null;
        signVolunteerView.setOnClickListener(null);
        signVolunteerView = null;
        uploadPictureView.setOnClickListener(null);
        uploadPictureView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        commentBtnView.setOnClickListener(null);
        commentBtnView = null;
        coverLayoutView.setOnClickListener(null);
        coverLayoutView = null;
        signEnterBtnView.setOnClickListener(null);
        signEnterBtnView = null;

        // Cleared last so a repeated call hits the check at the top.
        this.target = null;
    }
}
