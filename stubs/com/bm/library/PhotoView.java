/* Stand-in for bm-x PhotoView (not served): a zoomable image view, built on the served chrisbanes PhotoView; enable()
   turns zooming on, setMaxScale sets the largest zoom. */
package com.bm.library;

import android.content.Context;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
        setZoomable(false);
    }

    public void enable() {
        setZoomable(true);
    }

    public void setMaxScale(float maxScale) {
        setMaximumScale(maxScale);
    }
}
