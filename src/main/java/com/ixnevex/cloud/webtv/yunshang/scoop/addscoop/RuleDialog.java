/*
 * Wraps an Android Dialog that shows the scoop rule layout; the constructor wires its close button
 * to dismiss the dialog, and callers may set touch-outside cancelling before calling showDialog.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Dialog with the rules for posting a scoop, closed by its button.
 */
public class RuleDialog {
    private Dialog dialog;

    public RuleDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.popup_scoop_rule);
        // findViewById only finds rule_close once the layout is set, so this must follow
        // setContentView.
        dialog.findViewById(R.id.rule_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setOutsideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void showDialog() {
        dialog.show();
    }
}
