/*
 * Builds a list option made of a label and a CheckBox. It implements Checkable by handing
 * setChecked, isChecked and toggle to that CheckBox, so code that works with Checkable views can
 * drive the box through this container.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class MoreChooseView extends FrameLayout implements Checkable {
    private TextView mTextView;
    private CheckBox checkBox;


    /**
     * Only the Context constructor exists, so the view is built in code rather than inflated from
     * an XML layout.
     */
    public MoreChooseView(Context context) {
        super(context);
        View.inflate(context, R.layout.item_signup_itemchoose, this);
        mTextView = (TextView) findViewById(R.id.sign_up_morechoose_option_tv);
        checkBox = (CheckBox) findViewById(R.id.sign_up_morechoose_cb);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    @Override
    public void setChecked(boolean b) {
        checkBox.setChecked(b);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public TextView getmTextView() {
        return mTextView;
    }

    public void setmTextView(TextView mTextView) {
        this.mTextView = mTextView;
    }

    /**
     * Swaps the box that the Checkable methods read and write. The new box is not added to the
     * layout, and the inflated one stays on screen.
     */
    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }


}
