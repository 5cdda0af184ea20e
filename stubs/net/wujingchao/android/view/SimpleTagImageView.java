/* Stand-in for the SimpleTagImageView library (not served): an ImageView with a diagonal tag band across its left-top
   corner showing the tag text on the tag background color. */
package net.wujingchao.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleTagImageView extends ImageView {

    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mBand = new Path();
    private String mTagText;

    /**
     * XML tag attributes such as orientation, corner distance, band width, text size and text
     * colour are ignored here; the band is always drawn at the left-top corner with 12sp white
     * text.
     */
    public SimpleTagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBandPaint.setColor(0x9f27cdc0);
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTagText(String text) {
        mTagText = text;
        invalidate();
    }

    public void setTagBackgroundColor(int color) {
        mBandPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(mTagText)) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float near = 20 * density;        //色带内边到角的距离
        float far = near + 20 * density;  //色带外边到角的距离
        mBand.reset();
        mBand.moveTo(0, near);
        mBand.lineTo(near, 0);
        mBand.lineTo(far, 0);
        mBand.lineTo(0, far);
        mBand.close();
        canvas.drawPath(mBand, mBandPaint);
        float middle = (near + far) / 2;
        canvas.save();
        canvas.rotate(-45, middle / 2, middle / 2);
        float baseline = middle / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mTagText, middle / 2, baseline, mTextPaint);
        canvas.restore();
    }
}
