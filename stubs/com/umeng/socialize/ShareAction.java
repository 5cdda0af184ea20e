/* Stand-in for the Umeng share SDK (not served). No platform app is reached: share() answers its listener with onStart
   and then, on the main thread, onResult. The share board has no UI: open() picks its first entry (the first platform
   of the display list, else the first added button) and calls the board listener with it at once. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private UMWeb mWeb;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private final List<String> mButtonKeywords = new ArrayList<>();
    private ShareBoardlistener mBoardListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        mButtonKeywords.add(keyword);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public void share() {
        if (mListener == null) {
            return;
        }
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(platform);
            }
        });
    }

    public void open(ShareBoardConfig config) {
        if (mBoardListener == null) {
            return;
        }
        if (mDisplayList.length > 0) {
            mBoardListener.onclick(new SnsPlatform(mDisplayList[0].name()), mDisplayList[0]);
        } else if (!mButtonKeywords.isEmpty()) {
            mBoardListener.onclick(new SnsPlatform(mButtonKeywords.get(0)), null);
        }
    }
}
