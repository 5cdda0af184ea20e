package com.ixnevex.cloud.webtv.pengzhou.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * A selectable row that holds a title and a radio button; its Checkable state is
 * exactly the radio button's state, so callers can treat the whole row as one checkable item.
 */
public class ChooseView extends FrameLayout implements Checkable {

    private TextView titleText;
    private RadioButton radioButton;

    public RadioButton getmRadioButton() {
        return radioButton;
    }

    /**
     * Replacing the button redirects setChecked, isChecked and toggle to the new instance; the
     * inflated button stays in the layout.
     */
    public void setmRadioButton(RadioButton radioButton) {
        this.radioButton = radioButton;
    }


    public ChooseView(Context context) {
        super(context);
        // The title sits at the left and the radio button at the right of the row.
        titleText = new TextView(context);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        radioButton = new RadioButton(context);
        addView(radioButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
    }

    public void setText(String s) {
        titleText.setText(s);
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    public void toggle() {
        radioButton.toggle();
    }
}
