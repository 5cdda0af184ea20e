/*
 * Variant of JCVideoPlayerStandard inflated from R.layout.video_other_player. After each inherited
 * a(url, screenType, objects) call it rewires the E tap and hides af, and it empties the inherited
 * a(int, int, int, int) and b().
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class OVideoPlayer extends JCVideoPlayerStandard {

    public OVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public void a(String url, int screenType, Object... objects) {
        super.a(url, screenType, objects);
        E.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Ignored while x equals 6; with y at 2 the tap calls JCVideoPlayer.x(), and with
                // any other y it calls y().
                if (x == 6) return;
                if (y == 2) {
                    JCVideoPlayer.x();
                } else {
                    y();
                }
            }
        });
        af.setVisibility(View.GONE);
    }

    /**
     * Empty overrides here and for b(), so the inherited versions do nothing for this player.
     */
    @Override
    public void a(int i1, int i2, int i3, int i4) {

    }

    @Override
    public void b() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.video_other_player;
    }
}
