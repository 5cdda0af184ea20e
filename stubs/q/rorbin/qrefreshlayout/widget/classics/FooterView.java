/* Stand-in for rorbin QRefreshLayout's classic footer (not served): a text line; QRefreshLayout sets its text as the pull state changes. */
package q.rorbin.qrefreshlayout.widget.classics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class FooterView extends TextView {

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setTextColor(0xff666666);
    }
}
