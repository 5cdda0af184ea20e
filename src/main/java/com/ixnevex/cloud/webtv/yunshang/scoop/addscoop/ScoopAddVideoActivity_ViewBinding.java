/*
 * Wires the video-submission screen's views into the target activity's fields and later releases
 * them. The constructor looks up twenty views by resource id in the given root view, casts each to
 * its widget type and assigns it to the matching field on the target. unbind nulls those same
 * fields and drops the target reference, so the activity must not use the fields after unbinding.
 * unbind works once per binding, and a second call fails.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ScoopAddVideoActivity_ViewBinding<T extends ScoopAddVideoActivity> implements Unbinder {
    /**
     * Holds the activity whose fields are filled; it is null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;


    /**
     * Must run on the main thread after the layout holding all twenty ids exists under source,
     * since each lookup is required and fails rather than leaving a field null.
     */
    @UiThread
    public ScoopAddVideoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted string only names the field in the error raised when the id is absent or the
        // view is not of the requested class.
        target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
        target.addCommit = Utils.findRequiredViewAsType(source, R.id.add_commit, "field 'addCommit'", TextView.class);
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
        target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
        target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
        target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
        target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
        target.addVideo = Utils.findRequiredViewAsType(source, R.id.add_video, "field 'addVideo'", ImageButton.class);
        // The player field is typed to the video library's standard player class, so the layout
        // must use that widget or a subclass at this id.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
        target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
        target.contact=Utils.findRequiredViewAsType(source,R.id.contact,"field 'contact'",EditText.class);
        target.rule=Utils.findRequiredViewAsType(source,R.id.rule,"field 'rule'",TextView.class);
        target.title=Utils.findRequiredViewAsType(source,R.id.title,"field 'title'",TextView.class);
        target.columnTitle=Utils.findRequiredViewAsType(source,R.id.column_title,"field 'columnTitle'",TextView.class);
        target.scoopContentTitle=Utils.findRequiredViewAsType(source,R.id.scoop_content_title,"field 'scoopContentTitle'",TextView.class);
        target.layoutOne=Utils.findRequiredViewAsType(source,R.id.layout_one,"field 'layoutOne'",LinearLayout.class);
        target.radioGroup=Utils.findRequiredViewAsType(source,R.id.radioGroup,"field 'radioGroup'",RadioGroup.class);
        target.scooptype=Utils.findRequiredViewAsType(source,R.id.scoop_type,"field 'scooptype'",LinearLayout.class);

    }

    /**
     * Subclasses overriding this must call super so the fields here are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, which would otherwise go unnoticed because the fields
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the views be collected even if the activity outlives its
        // layout.
        target.addCancel = null;
        target.addCommit = null;
        target.mTagFlowLayout = null;
        target.scoopTitle = null;
        target.currentNum = null;
        target.scoopAnonymous = null;
        target.scoopContent = null;
        target.addVideo = null;
        target.videoPlayer = null;
        target.delete = null;
        target.videoLayout = null;
        target.mLocation = null;
        target.contact=null;
        target.rule=null;
        target.title=null;
        target.columnTitle=null;
        target.scoopContentTitle=null;
        target.layoutOne=null;
        target.radioGroup=null;
        target.scooptype=null;

        // Marks this binding as spent; any later unbind reaches the check above and throws.
        this.target = null;
    }
}
