/*
 * Binds ShareFacingtwo's five annotated view fields and routes clicks on six ids to its single
 * onClick method, then undoes both on unbind. Fields are looked up with a type check, while the
 * click views are found untyped and kept in private fields so unbind can detach their listeners
 * later. Every lookup is required, so a layout missing any of these ids fails at bind time, and
 * the error names the field or the method that needed it.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ShareFacingtwo_ViewBinding<T extends ShareFacingtwo> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener from this view; the other view fields below
     * serve the same purpose.
     */
    private View viewBack;

    private View viewShareCircle;

    private View viewShareWechat;

    private View viewShareQq;

    private View viewShareMessage;

    private View viewShareCodeCopy;

    @UiThread
    public ShareFacingtwo_ViewBinding(final T target, View source) {
        this.target = target;

        target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.describe2 = Utils.findRequiredViewAsType(source, R.id.describe2, "field 'describe2'", TextView.class);
        target.qrimg = Utils.findRequiredViewAsType(source, R.id.qrimg, "field 'qrimg'", ImageView.class);
        target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
        viewBack = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly,
        // so a fast double tap on any of these buttons reaches onClick once.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through unchanged, so the activity's switch on its id
                // picks the action.
                target.onClick(v);
            }
        });
        viewShareCircle = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
        viewShareCircle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewShareWechat = Utils.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
        viewShareWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewShareQq = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
        viewShareQq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewShareMessage = Utils.findRequiredView(source, R.id.share_message, "method 'onClick'");
        viewShareMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewShareCodeCopy = Utils.findRequiredView(source, R.id.share_code_copy, "method 'onClick'");
        viewShareCodeCopy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.userImg = null;
        target.username = null;
        target.describe2 = null;
        target.qrimg = null;
        target.share_code = null;
        // Each listener is detached before the reference is dropped, so the view no longer holds a
        // listener that captures the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShareCircle.setOnClickListener(null);
        viewShareCircle = null;
        viewShareWechat.setOnClickListener(null);
        viewShareWechat = null;
        viewShareQq.setOnClickListener(null);
        viewShareQq = null;
        viewShareMessage.setOnClickListener(null);
        viewShareMessage = null;
        viewShareCodeCopy.setOnClickListener(null);
        viewShareCodeCopy = null;

        this.target = null;
    }
}
