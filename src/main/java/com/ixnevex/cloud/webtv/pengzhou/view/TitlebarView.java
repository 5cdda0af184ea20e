/*
 * A reusable title bar that inflates its own layout into itself and offers chainable setters for
 * the title, back button, drop-down icon and trailing "more" icon. Each constructor runs init
 * once. init caches the child views and applies a background resource chosen from
 * MyConfig.appColor through CacheUitls.setAppColor. Every later call works on those cached
 * children, and the two getters hand out child views so callers can attach their own click
 * handling.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;

public class TitlebarView extends RelativeLayout {

    private TextView titlebarBack;
    private TextView titlebarTitle;
    private ImageView titlebarMore, titlebarDropDown;
    private RelativeLayout titlebarBg;

    public TitlebarView(Context context) {
        super(context);
        init(context);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public TitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public void init(Context context) {
        // attachToRoot is true, so the inflated children become children of this RelativeLayout
        // and the returned view is this layout itself; the lookups below search the title bar's
        // own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.include_titlebar, this, true);
        titlebarBg = (RelativeLayout) view.findViewById(R.id.titlebar_bg);
        titlebarTitle = (TextView) view.findViewById(R.id.titlebar_title);
        titlebarBack = (TextView) view.findViewById(R.id.titlebar_back);
        titlebarMore = (ImageView) view.findViewById(R.id.titlebar_more);
        titlebarDropDown = (ImageView) view.findViewById(R.id.titlebar_dropdown_iv);
        // The value from setAppColor goes to setBackgroundResource, so it is used as a resource
        // id, not a raw colour.
        titlebarBg.setBackgroundResource(CacheUitls.setAppColor(MyConfig.appColor));
    }

    public TitlebarView setTitle(String title) {
        titlebarTitle.setText(title);
        return this;
    }

    /**
     * INVISIBLE keeps the title's space in the layout, unlike showTitle(false), which uses GONE
     * and lets neighbouring views move into that space.
     */
    public TitlebarView hideTitle(boolean b) {
        if (b) {
            titlebarTitle.setVisibility(INVISIBLE);
        } else {
            titlebarTitle.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * The argument goes to setBackgroundResource, so pass a resource id, not an ARGB int; this
     * overloads, not overrides, View.setBackground(Drawable).
     */
    public TitlebarView setBackground(int color) {
        titlebarBg.setBackgroundResource(color);
        return this;
    }

    /**
     * Returns the back TextView itself; the bar sets no click handler on it, so callers add their
     * own.
     */
    public View getBackBtn() {
        return titlebarBack;
    }

    public TitlebarView showDropDown(boolean b) {

        if (b) {
            titlebarDropDown.setVisibility(VISIBLE);
        } else {
            titlebarDropDown.setVisibility(GONE);
        }
        return this;
    }

    public TitlebarView setDropImgResource(int img) {
        titlebarDropDown.setImageResource(img);
        return this;
    }

    public ImageView getTitlebarDropDown() {
        return titlebarDropDown;
    }

    public TitlebarView showBack(boolean b) {
        if (b) {
            titlebarBack.setVisibility(VISIBLE);
        } else {
            titlebarBack.setVisibility(GONE);
        }
        return this;
    }

    public TitlebarView showTitle(boolean b) {
        if (b) {
            titlebarTitle.setVisibility(VISIBLE);
        } else {
            titlebarTitle.setVisibility(GONE);
        }
        return this;
    }

    public TitlebarView showMore(boolean b) {
        if (b) {
            titlebarMore.setVisibility(VISIBLE);
        } else {
            titlebarMore.setVisibility(GONE);
        }
        return this;
    }

    public TitlebarView setMoreImgResource(int img) {
        titlebarMore.setImageResource(img);
        return this;
    }

    /**
     * Only returns the more icon; it changes no visibility and opens nothing.
     */
    public ImageView showMoreWindow() {
        return titlebarMore;
    }

}
