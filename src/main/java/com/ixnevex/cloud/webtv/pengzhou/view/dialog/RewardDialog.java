/*
 * Builds a tip dialog where the user picks an amount from six fixed tags and presses pay, which
 * reports the amount to a registered listener. The single shared instance from getInstance builds
 * a new Dialog on each create call. The chosen tag and amount live in static fields, so the last
 * choice is preselected the next time the dialog is built. The dismiss handler clears the
 * listener, so setOnPayListener must be called again for each new dialog after one closes.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Set;

public class RewardDialog {

    /**
     * The dialog from the latest create call, or null once that dialog has been dismissed.
     */
    private Dialog load;
    private static TagAdapter<String> mTagAdapter;
    private onRewardDialogPayListener listener;
    /**
     * Static, like amount and mLastPostion, so these values outlive each dialog and are shared by
     * every create call.
     */
    static int payType = 0;
    /**
     * Starts at 2, matching the tag at index 0 that is preselected on first use.
     */
    private static int amount = 2;
    static int mLastPostion = 0;

    private static RewardDialog rewardDialog = new RewardDialog();

    private RewardDialog() {
    }

    public static RewardDialog getInstance() {
        return rewardDialog;
    }

    public Dialog create(Context context) {

        load = new Dialog(context, R.style.loadstyle);
        // Final copy captured by the dismiss handler. If an older dialog closes after a newer
        // create, the guard leaves the newer dialog's fields untouched.
        final Dialog dialog = load;
        load.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Drop the references to the dialog, its context and the listener once it closes.
                if (load == dialog) {
                    load = null;
                    listener = null;
                    mTagAdapter = null;
                }
            }
        });
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_reward, null);
        load.setCanceledOnTouchOutside(true);
        load.setCancelable(true);
        load.setContentView(dialogView);
        load.getWindow().setGravity(Gravity.CENTER);
        TagFlowLayout mFlowLayout = (TagFlowLayout) dialogView.findViewById(R.id.id_flowlayout);
        RadioGroup payGroup = (RadioGroup) dialogView.findViewById(R.id.pay_radio_group);
        Button payBtn = (Button) dialogView.findViewById(R.id.pay_btn);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing and the dialog stays open. Otherwise
                // the dialog is dismissed and doPay gets 0 as the pay type and the current amount.
                if (listener != null) {
                    load.dismiss();
                    listener.doPay(0, amount);
                }
            }
        });
        String[] mVals = {"￥2", "￥5", "￥10", "￥20", "￥50", "￥100"};
        // Each branch sets payType to 0.
        payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_alipay:
                        payType = 0;
                        break;
                    default:
                        payType = 0;
                        break;
                }
            }
        });
        // The adapter is kept in a static field so the tag click handler can reset the selection;
        // the dismiss handler clears it.
        mFlowLayout.setAdapter(mTagAdapter = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_flow,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // Preselects the tag picked last time, index 0 on first use.
        mTagAdapter.setSelectedList(new int[]{mLastPostion});
        // Indexes line up with mVals: position 3 is the "￥20" tag and gives amount 20.
        final int[] money = new int[]{2, 5, 10, 20, 50, 100};
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a new tag, say position 4, sets amount to 50. Tapping the already-chosen
                // tag leaves amount unchanged. Either way mLastPostion then records the position.
                if (mLastPostion != position) {
                    amount = money[position];
                } else {
                    // keep the tapped tag selected instead of toggling it off
                    Set<Integer> po = new HashSet<Integer>();
                    po.add(position);
                    mTagAdapter.setSelectedList(po);
                }
                mLastPostion = position;
                return false;

            }
        });


        return load;
    }

    /**
     * Each call replaces the previous listener; the current dialog's dismissal clears it.
     */
    public void setOnPayListener(onRewardDialogPayListener listener) {
        this.listener = listener;
    }

    public interface onRewardDialogPayListener {
        void doPay(int payType, int amount);
    }
}
