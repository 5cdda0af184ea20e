/*
 * Extends the GSY standard player so an outside listener learns when its controls become visible
 * or hidden. It reports true after a touch on the surface ends and when the UI switches to
 * preparing or paused, and false when every widget is hidden. Each hook calls the superclass first
 * and then the listener, inside a try block whose exceptions are only printed. A missing listener
 * is caught there as well, so the player's own UI change still completes.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MoreRouterVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Set through setListener; stays null until then.
     */
    private StateListener listener;

    public MoreRouterVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MoreRouterVideoPlayer(Context context) {
        super(context);
    }

    public MoreRouterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface StateListener {
        void state(final boolean isVisibility);
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void touchSurfaceUp() {
        // The superclass runs first, so the listener sees the state after the base UI update.
        super.touchSurfaceUp();

        try {
            listener.state(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        try {
            listener.state(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        try {
            listener.state(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();

        try {
            // false is the only value sent when the controls are hidden.
            listener.state(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
