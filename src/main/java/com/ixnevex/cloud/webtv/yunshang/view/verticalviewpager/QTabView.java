/*
 * A TabView holding one centred TextView whose text, size and two colours come from a TabItem. A
 * TabItem can be made only through TabItemBuilder, which starts from defaults: empty text, black
 * when selected, gray when normal, size 16.
 */
package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text tab: its title in the selected or the normal colour.
 */
public class QTabView extends TabView {
    private final TextView mTitle;
    private TabItem mItem;

    public QTabView(Context context) {
        super(context);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTab(TabItem item) {
        // setTab always shows the unchecked colour. A caller that wants this tab selected must
        // call setChecked(true) afterwards, as VerticalTabLayout does for its first tab.
        mItem = item;
        mTitle.setText(item.content);
        // The int is passed to setTextSize(float), which reads it as scaled sp, so 16 means 16 sp.
        mTitle.setTextSize(item.textSize);
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        // Before setTab there is no item, so the call changes nothing.
        if (mItem != null) {
            mTitle.setTextColor(checked ? mItem.colorSelected : mItem.colorNormal);
        }
    }

    /**
     * Carries no data. It appears as the type returned by VerticalTabAdapter.getBadge.
     */
    public static class TabBadge {
    }

    public static class TabItem {
        private final String content;
        private final int colorSelected;
        private final int colorNormal;
        private final int textSize;

        private TabItem(TabItemBuilder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
            textSize = builder.textSize;
        }

        public static class TabItemBuilder {
            private String content = "";
            private int colorSelected = Color.BLACK;
            private int colorNormal = Color.GRAY;
            private int textSize = 16;

            /**
             * The context is not stored; every value comes from the defaults or the setters.
             */
            public TabItemBuilder(Context context) {
            }

            public TabItemBuilder setContent(String content) {
                this.content = content;
                return this;
            }

            /**
             * The first argument is the selected colour, the second the normal one.
             */
            public TabItemBuilder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public TabItemBuilder setTextSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public TabItem build() {
                return new TabItem(this);
            }
        }
    }
}
