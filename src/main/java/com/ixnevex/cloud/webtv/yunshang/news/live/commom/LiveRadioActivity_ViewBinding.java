/*
 * ButterKnife binder for LiveRadioActivity: the constructor looks up twenty views by ID under
 * source and assigns them to the activity's fields, and unbind sets every one back to null. The
 * binding is one-shot: after unbind, target is null and a second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LiveRadioActivity_ViewBinding<T extends LiveRadioActivity> implements Unbinder {
    protected T target;

    /**
     * Runs on the UI thread; a missing ID or a view of another type makes findRequiredViewAsType
     * fail with the quoted field name, so any layout given to this activity must carry all twenty
     * IDs with these types.
     */
    @UiThread
    public LiveRadioActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        // title and txtTitle are separate TextViews bound from R.id.title and R.id.txt_title;
        // likewise cover and imageCover come from R.id.cover and R.id.image_cover.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", TextView.class);
        target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
        // seekBar is bound from R.id.progress, not an ID named after the field, and the view there
        // must be an AppCompatSeekBar.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'seekBar'", AppCompatSeekBar.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
        target.playStatus = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatus'", ImageView.class);
        target.previousBtn = Utils.findRequiredViewAsType(source, R.id.previous_btn, "field 'previousBtn'", ImageView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", ImageView.class);
        target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", RelativeLayout.class);
        // loadMask is the only LoadingLayout bound for this activity.
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
        target.coverIcon = Utils.findRequiredViewAsType(source, R.id.cover_icon, "field 'coverIcon'", ImageView.class);
        target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", RelativeLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is nulled here, so a field added there must be
        // added here too.
        target.shareBtn = null;
        target.cover = null;
        target.title = null;
        target.time = null;
        target.menu = null;
        target.playTime = null;
        target.totalTime = null;
        target.seekBar = null;
        target.progressLayout = null;
        target.playStatus = null;
        target.previousBtn = null;
        target.nextBtn = null;
        target.playerLayout = null;
        target.loadMask = null;
        target.imageCover = null;
        target.txtTitle = null;
        target.personNum = null;
        target.coverIcon = null;
        target.coverLayout = null;
        target.backBtn = null;

        // Dropping target leaves this binder with no reference to the activity afterward.
        this.target = null;
    }
}
