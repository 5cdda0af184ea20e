/* Stand-in for rorbin QRefreshLayout's material header (not served): a spinning progress circle shown above the content. */
package q.rorbin.qrefreshlayout.widget.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MaterialHeaderView extends ProgressBar {

    public MaterialHeaderView(Context context) {
        this(context, null);
    }

    public MaterialHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}
