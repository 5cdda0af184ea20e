/*
 * Customizes JCVideoPlayerStandard for items tagged by a type string, where "audio" changes which
 * controls show. a(Context) sets ai's text size to 24 raw pixels. Each a(url, screenType, objects)
 * call runs the inherited setup, then sets j to 6 and rewires the af and E taps. e() and q_() read
 * type when they run, so setType must come first for it to take effect.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MyVideoPlayer extends JCVideoPlayerStandard {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    private Context context;

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public void a(Context context) {
        super.a(context);
        this.context = context;
        // COMPLEX_UNIT_PX means 24 raw pixels, so the size does not scale with density or the font
        // setting.
        ai.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
    }

    public void resetUi() {
        setUiWitStateAndScreen(0);
    }

    @Override
    public void a(String url, int screenType, Object... objects) {
        super.a(url, screenType, objects);
        // j is set after the inherited call, so super.a still sees the previous value.
        j = 6;
        af.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JCVideoPlayer.x();
            }
        });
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
    }

    @Override
    public void e() {
        // Replaces the inherited e() without calling it. With y at 0 or 1 and type "audio", the
        // fifth argument to a(...) is VISIBLE; every other case, y at 2 included, passes the same
        // pattern with it INVISIBLE. Any other y does nothing, and V() is not called.
        switch (y) {
            case 0:
            case 1:
                if (StringUtils.isNotEmpty(type)) {
                    if ("audio".equals(type)) {
                        a(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                        V();
                    } else {
                        a(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                        V();
                    }
                } else {
                    a(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                    V();
                }


                break;
            case 2:
                a(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                V();
                break;
        }
    }

    @Override
    public void q_() {
        super.q_();
        // Shows aj only for type "audio". "audio".equals already returns false for null, so
        // isNotEmpty only skips the comparison.
        if (StringUtils.isNotEmpty(type)) {
            if ("audio".equals(type)) {
                aj.setVisibility(VISIBLE);
            }
        }
    }
}
