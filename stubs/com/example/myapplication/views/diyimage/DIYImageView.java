/* Stand-in for the app maker's DIYImageView (not served): a plain ImageView under this name. */
package com.example.myapplication.views.diyimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DIYImageView extends ImageView {

    public DIYImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
