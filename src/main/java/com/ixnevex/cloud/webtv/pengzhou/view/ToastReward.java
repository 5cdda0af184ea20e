/*
 * Shows a long toast for a reward order, with the sender's name and the total amount, centred
 * horizontally near the bottom of the screen. The layout is inflated from the activity's inflater
 * and filled from the OrdersBean before being shown.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.OrdersBean;

public class ToastReward {

    /**
     * Holds only the most recently created toast; a new call replaces the reference without
     * cancelling the earlier one.
     */
    private static Toast toast;

    public static void createRewardToast(Activity act, OrdersBean order) {
        LayoutInflater inflater = act.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_reward,
                (ViewGroup) act.findViewById(R.id.llToast));
        TextView nameText = (TextView) layout.findViewById(R.id.user_name);
        TextView totalNumber = (TextView) layout.findViewById(R.id.total_number);
        totalNumber.setText(" 打赏了主播 ￥" + order.getTotal_amount());
        nameText.setText(order.getUser_name());
        toast = new Toast(act);
        // The y value of 64 is an offset in pixels up from the bottom edge.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 64);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
