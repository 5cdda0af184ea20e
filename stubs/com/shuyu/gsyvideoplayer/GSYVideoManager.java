/* Stand-in for GSYVideoPlayer (not served): knows the one player that plays; starting another completes the previous
   one, and the activity's pause and resume go to the playing player. */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoPlayer sCurrent;

    public static void setCurrent(GSYVideoPlayer player) {
        GSYVideoPlayer previous = sCurrent;
        sCurrent = player;
        if (previous != null && previous != player) {
            previous.onCompletion();
        }
    }

    public static GSYVideoPlayer getCurrent() {
        return sCurrent;
    }

    public static void onPause() {
        if (sCurrent != null) {
            sCurrent.onVideoPause();
        }
    }

    public static void onResume() {
        if (sCurrent != null) {
            sCurrent.onVideoResume();
        }
    }
}
