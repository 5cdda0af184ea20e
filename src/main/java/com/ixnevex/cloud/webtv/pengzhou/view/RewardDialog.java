/*
 * Shows a reward dialog from a single shared instance. create builds a new Dialog each call, lists
 * six fixed amounts as selectable tags and wires a pay button that dismisses the dialog and
 * reports the chosen amount to the listener. The last tapped tag and its amount are kept in static
 * fields, so the next dialog opens with the same choice. Closing the current dialog drops the
 * dialog, listener and adapter, so setOnPayListener is needed after each create.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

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
    private Dialog load;
    private onRewardDialogPayListener listener;
    private static TagAdapter<String> mTagAdapter;
    static int payType=0;
    /**
     * Amount sent to doPay. It starts at 2, matching the first tag, which is selected by default.
     */
    private static int amount=2;
    /**
     * Index of the last tapped tag, preselected each time create runs.
     */
    static int mLastPostion = 0;
    private static RewardDialog rewardDialog = new RewardDialog();

    public static RewardDialog getInstance() {
        return rewardDialog;
    }

    private RewardDialog() {
    }

    public Dialog create(Context context) {
        load = new Dialog(context, R.style.loadstyle);
        // Captured so onDismiss can check that the closing dialog is still the current one. A
        // dialog from an earlier create then cannot clear the state of a newer one.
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
        TagFlowLayout mFlowLayout = dialogView.findViewById(R.id.id_flowlayout);
        RadioGroup payGroup =  dialogView.findViewById(R.id.pay_radio_group);
        Button payBtn = dialogView.findViewById(R.id.pay_btn);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    load.dismiss();
                    listener.doPay(0,amount);
                }
            }
        });
        // Labels shown as tags. They pair by index with money below, so both arrays must keep the
        // same length and order.
        final String[] mVals = {"￥2", "￥5", "￥10", "￥20", "￥50", "￥100"};
        payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_button_alipay) {
                    payType=0;
                } else {
                    payType=0;
                }
            }
        });
        mFlowLayout.setAdapter(mTagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_flow, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // Preselects the tag from the previous choice, so the highlighted tag and the kept amount
        // agree.
        mTagAdapter.setSelectedList(mLastPostion);
        final int[] money = {2, 5, 10, 20, 50, 100};
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A different tag updates the amount. Example: tapping "￥10" at index 2 sets
                // amount to 10 and mLastPostion to 2, so the next create preselects ￥10 and paying
                // sends 10.
                if (mLastPostion != position) {
                    amount = money[position];
                } else {
                    // keep the tapped tag selected instead of letting it toggle off
                    Set<Integer> po = new HashSet<>();
                    po.add(position);
                    mTagAdapter.setSelectedList(po);
                }
                // Recorded after the comparison above, so a second tap on the same tag takes the
                // re-select branch.
                mLastPostion = position;
                return false;
            }
        });


        return load;
    }


    public void setOnPayListener(onRewardDialogPayListener listener) {
        this.listener = listener;
    }

    public interface onRewardDialogPayListener {
        void doPay(int payType, int amount);
    }

}
