/*
 * A panel that inflates bottom_layout into itself, shows a title, a page label and content text,
 * and can be dragged up and down by a finger. setContent sets the text and then waits for the next
 * layout pass to read real positions. When contentText is taller than MAX_HEIGHT, it shifts
 * baoLayout down by the excess at once and, 800 ms later, moves the whole panel down by that
 * excess instead. The bounds saved in that pass (maxBottom and layoutBottom) are what
 * dispatchTouchEvent clamps drags between, so the drag range comes from setContent.
 */
package com.ixnevex.cloud.webtv.yunshang.view.bottomview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

public class BottomLayout extends LinearLayout {
    private View rootView;
    //标题
    private TextView titleText;
    private TextView contentText;
    //显示页数
    private TextView pageNumText;
    //记录上一次触点的坐标
    private float touchDownX = 0;
    private float touchDownY = 0;

    //为了计算移动距离必要的4个坐标值
    //距离左部
    private int dragLeft;
    //距离顶部
    private int dragTop;
    //距离右部
    private int dragRight;
    //距离底部
    private int dragBottom;

    private Context context;
    //获取屏幕宽高
    private DisplayMetrics displayMetrics;
    /**
     * Filled once on the first touch and 0 before it.
     */
    private int screenWidth = 0;
    private int availableHeight = 0;
    /**首次触摸时读取屏幕尺寸*/
    private boolean firstTouch = true;

    /**记录伸缩布局*/
    private LinearLayout titleLayout, baoLayout;
    /**
     * baoLayout's bounds inside this view as read in setContent's layout pass, moved down by the
     * content excess when there is one.
     */
    private int baoLayoutTop, baoLayoutBottom;
    /**初始底部位置，拖动时底部的下限*/
    private int maxBottom;
    private Runnable hideRunnable;
    private MaxHeightScrollView scrollView;

    public BottomLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public BottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads only botTitle as the title. botPage is read but its value is discarded.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.bot_arr);
        String title = typedArray.getString(R.styleable.bot_arr_botTitle);
        typedArray.getString(R.styleable.bot_arr_botPage);
        typedArray.recycle();

        // With attachToRoot true, inflate returns this view, so the finds below search the
        // inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.bottom_layout, this, true);

        scrollView = (MaxHeightScrollView) rootView.findViewById(R.id.scroll_view);
        titleText = (TextView)rootView.findViewById(R.id.bot_title_text);
        contentText = (TextView) rootView.findViewById(R.id.bot_content);
        pageNumText = (TextView) rootView.findViewById(R.id.page_num);

        titleLayout = (LinearLayout)rootView.findViewById(R.id.title_layout);
        baoLayout = (LinearLayout)rootView.findViewById(R.id.bao_layout);

        titleText.setText(title);

        this.context = context;

    }

    public void setTtitle(String title){
        titleText.setText(title);
    }
    public void setPage(String page){
        pageNumText.setText(page);
    }

    /**延时获取正确高度*/
    private boolean contentPending = false;
    /**内容初始位置距离顶部的位置*/
    private int layoutTop = 0;
    /**内容初始位置距离底部的位置*/
    private int layoutBottom = 0;
    /**最大距离*/
    private final int MAX_HEIGHT = 200;
    /**全局统一的tag*/
    private final String tag = "BottomLayout";

    /**
     * Each call adds a global layout listener that removes itself on the first layout pass after
     * the call.
     */
    public void setContent(String content) {
        // Several setContent calls before one layout pass each add a listener; only the first to
        // run finds this flag true, so bounds are read once per pass.
        contentPending = true;
        contentText.setText(content);
        // Cancels the previous call's pending 800 ms move, so bounds read for older text are not
        // applied after new text is set.
        titleText.removeCallbacks(hideRunnable);
        settled = false;
        // Heights are only known after layout, so the measuring waits for the next global layout
        // pass after setText.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the listener stays one-shot even when contentPending is already
                // false.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (contentPending) {
                    contentPending = false;

                    int height = contentText.getHeight();
                    layoutTop = getTop();
                    baoLayoutTop = baoLayout.getTop();
                    layoutBottom = getBottom();
                    baoLayoutBottom = baoLayout.getBottom();
                    // maxBottom keeps the unshifted bottom, and a drag can never raise the bottom
                    // edge above it.
                    maxBottom = getBottom();
                    // Example: contentText 350 px tall, panel at top 1000 and bottom 1500, so the
                    // excess is 150, layoutTop becomes 1150, layoutBottom 1650, and baoLayout's
                    // bounds also move 150 down. At 200 px or less nothing shifts and layoutBottom
                    // equals maxBottom.
                    if (height > MAX_HEIGHT){
                        layoutTop += (contentText.getHeight() - MAX_HEIGHT);
                        layoutBottom += (contentText.getHeight() - MAX_HEIGHT);
                        baoLayoutTop += (contentText.getHeight() - MAX_HEIGHT);
                        baoLayoutBottom += (contentText.getHeight() - MAX_HEIGHT);
                    }
                    baoLayout.layout(getLeft(),baoLayoutTop,getRight(),baoLayoutBottom);

                    // After 800 ms the shift moves from the child to the whole view: this view
                    // drops to layoutTop..layoutBottom and baoLayout returns to top 0 inside it.
                    titleText.postDelayed(hideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            layout(getLeft(),layoutTop,getRight(),layoutBottom);
                            baoLayout.layout(getLeft(),0,getRight(),baoLayout.getHeight());
                            settled = true;
                        }
                    },800);

                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
    }


    /**
     * Truncates toward zero: at density 2.75, 10 dp gives 27 px.
     */
    public int dpToPx(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Also truncates, so a round trip can lose a unit: 27 px at density 2.75 gives 9 dp, not 10.
     */
    public int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    //是否处于滑动后的位置
    private boolean settled = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Screen sizes are read once and cached; the Activity cast below means this view must be
        // created with an Activity context.
        if (firstTouch){
            displayMetrics = getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;

            Rect rect = new Rect();
            Window window = ((Activity)context).getWindow();
            int statusBarHeight = rect.top;
            int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
            int titleBarHeight = contentViewTop - statusBarHeight;
            availableHeight = displayMetrics.heightPixels - (statusBarHeight + titleBarHeight);
            firstTouch = false;

        }

        switch (event.getAction()) {
            //当屏幕监测到第一个触点被按下之后就会触发到这个事件
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they stay valid while this view itself
                // moves under the finger.
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                //记录移动的距离  一个手指的 4个数值
                float moveX = event.getRawX() - touchDownX;
                float moveY = event.getRawY() - touchDownY;

                dragLeft = (int) (this.getLeft() + moveX);
                dragTop = (int) (this.getTop() + moveY);

                //2.右侧距离
                dragRight = (int) (this.getRight() + moveX);
                //3.底部距离
                dragBottom = (int) (this.getBottom() + moveY);

                //显示的临界值~~
                //如果超出左侧距离
                if (dragLeft < 0) {
                    dragLeft = 0;//控件最左侧距离始终为0
                    dragRight = getWidth();//最右侧 作为 控件的宽度
                }
                if (dragRight > screenWidth) {
                    dragRight = screenWidth;//最右侧距离 控制在 屏幕的右侧
                    dragLeft = screenWidth - getWidth();//控件最左侧 距离=屏幕的宽度（最右侧）-控件的宽度
                }

                //上侧如果超出...
                if (dragTop < 0) {
                    dragTop = 0;
                    dragBottom = getHeight();
                }
                //底部不超过内容初始位置
                if (dragBottom > layoutBottom) {
                    dragBottom = layoutBottom;
                    dragTop = layoutBottom - getHeight();
                }

                // Together the two bottom checks keep the bottom edge between maxBottom and
                // layoutBottom at the same height, and this later check wins if they disagree. In
                // the example above the bottom moves only between 1500 and 1650; with no excess it
                // cannot move at all.
                if (dragBottom < maxBottom) {
                    dragBottom = maxBottom;
                    dragTop = maxBottom - getHeight();
                }

                //上述 异常发生后的normal限制
                this.layout(this.getLeft(), dragTop, this.getRight(), dragBottom);
                //记录刚才滑动的位置，与下次开始移动的距离进行累加；第二次开始移动前的位置
                touchDownX = event.getRawX();
                // Only the vertical position changes; resetting the touch point makes the next
                // move count only the distance since this event.
                touchDownY = event.getRawY();
                break;

            default:
                break;
        }
        // The drag handling does not consume the event, so children still receive it.
        return super.dispatchTouchEvent(event);
    }

}
