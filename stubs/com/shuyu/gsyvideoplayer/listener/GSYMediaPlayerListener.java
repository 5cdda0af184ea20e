/* Stand-in for GSYVideoPlayer (not served): what GSYVideoManager tells the player it plays for. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onCompletion();

    void onVideoPause();

    void onVideoResume();
}
