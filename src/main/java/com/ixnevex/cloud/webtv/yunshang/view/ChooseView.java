package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * A selectable row that inflates a title and a radio button into itself; its Checkable state is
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
        // Inflating with this as root attaches the layout, so the findViewById calls below only
        // work after this line.
        View.inflate(context, R.layout.item_signup_single, this);
        titleText = (TextView) findViewById(R.id.sign_up_single_selection_name_tv);
        radioButton = (RadioButton) findViewById(R.id.sign_up_single_selection_radio);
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
