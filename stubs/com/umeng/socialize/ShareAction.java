/* Stand-in for the Umeng share SDK (not served). No platform app is reached: share() answers its listener with onStart
   and then, on the main thread, onResult. open() shows the share board as a plain dialog with one entry a line (the
   display list's platforms by name, then the added buttons by keyword); tapping one calls the board listener with it. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    /**
     * This stub keeps only the keyword and ignores showWord and both icons, which the Umeng board
     * shows on the button.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        mButtonKeywords.add(keyword);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    /**
     * The media set by withMedia is never used; the Umeng SDK sends it to the chosen platform.
     */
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

    /**
     * The config is ignored here, unlike the Umeng board, which takes its look and position from
     * it.
     */
    public void open(ShareBoardConfig config) {
        if (mBoardListener == null) {
            return;
        }
        final Dialog board = new Dialog(mActivity);
        LinearLayout entries = new LinearLayout(mActivity);
        entries.setOrientation(LinearLayout.VERTICAL);
        for (SHARE_MEDIA platform : mDisplayList) {
            addEntry(board, entries, platform.name(), platform);
        }
        for (String keyword : mButtonKeywords) {
            addEntry(board, entries, keyword, null);
        }
        board.setContentView(entries);
        board.show();
    }

    private void addEntry(final Dialog board, LinearLayout entries, final String keyword, final SHARE_MEDIA platform) {
        TextView entry = new TextView(mActivity);
        entry.setText(keyword);
        entry.setPadding(40, 30, 40, 30);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                board.dismiss();
                mBoardListener.onclick(new SnsPlatform(keyword), platform);
            }
        });
        entries.addView(entry);
    }
}
