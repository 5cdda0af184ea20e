/* Stand-in for GSYVideoPlayer (not served): player events; objects are the title and the player concerned. */
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {
    void onClickStartIcon(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
