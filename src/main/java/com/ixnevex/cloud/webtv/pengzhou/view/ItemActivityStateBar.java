/*
 * Shows one activity's status row: an icon for running or ended, the sign-up count and the end
 * time. isOffLine fills the row and picks its look from a flag. Ended activities get the off icon
 * and grey text, while running ones get the on icon, the base colour for the count and black for
 * its label.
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

public class ItemActivityStateBar extends RelativeLayout {
    /**
     * Because the layout is inflated with attachToRoot true, this holds the bar itself and the
     * lookups in init search the inflated children.
     */
    View view;
    ImageView activityIsContinueIv;//状态图标（进行中/已结束）
    TextView activityFollowNumTv;//报名人数
    TextView activityFollowWordTv;
    TextView activityFinishTime;//截止时间
    TextView activityFinishTimeWord;

    public ItemActivityStateBar(Context context) {
        super(context);
        init(context);
    }

    public ItemActivityStateBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ItemActivityStateBar(Context context, AttributeSet attributeSet, int defstyle) {
        super(context, attributeSet, defstyle);
        init(context);
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.include_activity_statebar, this, true);
        activityIsContinueIv = view.findViewById(R.id.activity_isContinue_iv);
        activityFollowNumTv = view.findViewById(R.id.activity_followNum_tv);
        activityFollowWordTv = view.findViewById(R.id.activity_followWord_tv);
        activityFinishTime = view.findViewById(R.id.activity_finishTime);
        activityFinishTimeWord = view.findViewById(R.id.activity_finishTimeWord);

    }

    /**
     * flag true means the activity is over. Both branches set the same count and time texts; only
     * the icon and colours differ. Returns the bar for chaining, for example after inflating it in
     * a list item.
     */
    public ItemActivityStateBar isOffLine(String followNum, String overTime, boolean flag) {
        if (flag) {
            activityIsContinueIv.setImageResource(R.drawable.activity_off_icon);
            activityFollowNumTv.setText(followNum);
            activityFollowNumTv.setTextColor(getResources().getColor(R.color.global_gray_lv2));
            activityFollowWordTv.setTextColor(getResources().getColor(R.color.global_gray_lv2));
            activityFinishTime.setText(overTime);
        } else {
            activityIsContinueIv.setImageResource(R.drawable.activity_on_icon);
            activityFollowNumTv.setText(followNum);
            activityFollowNumTv.setTextColor(getResources().getColor(R.color.global_base));
            activityFollowWordTv.setTextColor(getResources().getColor(R.color.global_black_lv1));
            activityFinishTime.setText(overTime);
        }
        return this;
    }


}
