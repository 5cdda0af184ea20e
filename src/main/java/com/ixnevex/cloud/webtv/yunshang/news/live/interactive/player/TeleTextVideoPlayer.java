/*
 * Customizes JCVideoPlayerStandard for items tagged by a type string: "audio" shows the fifth
 * control passed to a(...) in e() and shows aj in q_(). a(Context) also restyles the title
 * TextView into a single-line marquee that scrolls without limit. Each a(url, screenType, objects)
 * call runs the inherited setup, then sets j to 6 and rewires the af and E taps.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/*
    增加字幕滚动的TextView
 */
public class TeleTextVideoPlayer extends JCVideoPlayerStandard {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private Context context;
    private TextView titleView;

    public TeleTextVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeleTextVideoPlayer(Context context) {
        super(context);
    }


    @Override
    public void a(Context context) {
        super.a(context);
        this.context = context;
        // COMPLEX_UNIT_PX means 24 raw pixels, so the size does not scale with density or the font
        // setting.
        ai.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
        //拿到title view  设置相应属性
        titleView = (TextView) this.findViewById(R.id.title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels (left 150, top 0, right 200, bottom 13), so the spacing does not
        // scale with density.
        params.setMargins(150, 0, 200, 13);
        titleView.setLayoutParams(params);
        titleView.setTextColor(context.getResources().getColor(R.color.white));
        titleView.setMaxLines(1);
        // -1 repeats the marquee forever. The single line, horizontal scrolling and MARQUEE
        // ellipsizing are all needed for it to scroll, and setSelected(true) starts it without the
        // view holding focus.
        titleView.setMarqueeRepeatLimit(-1);
        titleView.setHorizontallyScrolling(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setFocusable(true);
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
        // fifth argument to a(...) is VISIBLE; y at 2 and all other types pass it INVISIBLE. Any
        // other y does nothing, and V() is not called.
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
        // Shows aj only for type "audio". A null type already fails the equals check, so
        // isNotEmpty only skips the comparison.
        if (StringUtils.isNotEmpty(type)) {
            if ("audio".equals(type)) {
                aj.setVisibility(VISIBLE);
            }
        }
    }

}
