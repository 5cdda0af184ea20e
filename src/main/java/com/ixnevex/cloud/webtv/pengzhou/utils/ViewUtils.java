/*
 * Builds form rows (single- and multi-line text inputs, an image picker, and radio and checkbox
 * option groups) as well as result rows, each from an inflated layout. Each form builder sets its
 * label to the title followed by " : " and shows the required marker only when isRe is 1. Image
 * and option rows tag their widgets with the row index, so shared listeners can report which row
 * changed through the callback interfaces. Text rows only set a hint and leave reading the value
 * to the caller. Every view is inflated without a parent and returned for the caller to add.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter.ActCheckBoxCallBack;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter.ActImageCallBack;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter.ActRadioButtonCallBack;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerViewResultBean;
import com.ixnevex.cloud.webtv.pengzhou.view.FlowRadioGroup;

import java.util.List;

/**
 * 创建视图的工具类
 */

public class ViewUtils {

    /**
     * 创建结果视图，用于查看结果
     *
     * @param context
     * @param bean
     */
    public static View createShowView(Activity context, PlayerViewResultBean bean) {
        // getResultText must be non-null, since its prefix is checked below.
        String result = bean.getResultText();
        View view = context.getLayoutInflater().inflate(R.layout.player_results_text_view, null);
        TextView title = (TextView) view.findViewById(R.id.player_view_title);
        TextView text = (TextView) view.findViewById(R.id.player_view_text);
        ImageView image = (ImageView) view.findViewById(R.id.player_view_image);
        title.setText(bean.getViewText());
        if (result.startsWith("http")) {
            text.setVisibility(View.GONE);
            Glide.with(context)
                    .load(result)
                    .apply(new RequestOptions().error(R.drawable.icon_live_no_img))
                    .into(image);
        } else {
            text.setText(result);
            image.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 创建输入框
     *
     * @param context
     * @param ti
     * @param hint
     * @param isRe    是否必填
     * @param index   条目索引
     * @return
     */
    public static View createInputView(Activity context, String ti, String hint, int isRe, int index) {
        // Inflated with a null parent, so the row comes back unattached and the caller must add
        // it.
        View view = context.getLayoutInflater().inflate(R.layout.item_act_input_view, null);
        TextView te = (TextView) view.findViewById(R.id.sign_act_text);
        EditText ed = (EditText) view.findViewById(R.id.sign_act_edit);
        TextView re = (TextView) view.findViewById(R.id.is_required);
        // Only the value 1 shows the required marker; any other value keeps the layout's own
        // visibility.
        if (isRe == 1) {
            re.setVisibility(View.VISIBLE);
        }
        te.setText(ti + " : ");
        ed.setHint(hint);
        return view;
    }

    /**
     * 创建图片框
     *
     * @param context
     * @param ti
     * @return
     */
    public static View createImageView(Activity context, String ti, int isRe, int index, ActImageCallBack callBack) {
        View view = context.getLayoutInflater().inflate(R.layout.item_act_image_view, null);
        TextView te = (TextView) view.findViewById(R.id.sign_act_image_text);
        TextView re = (TextView) view.findViewById(R.id.is_required);
        ImageView image = (ImageView) view.findViewById(R.id.act_sign_image);
        ImageView imageDel = (ImageView) view.findViewById(R.id.act_sign_del);
        // The row index is stored under R.id.image_tag on both the image and its delete button and
        // read back on click, so one listener pattern tells the callback which row was tapped.
        image.setTag(R.id.image_tag, index);
        imageDel.setTag(R.id.image_tag, index);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds an Integer, so toString followed by parseInt gives back the same
                // index.
                int index = Integer.parseInt(v.getTag(R.id.image_tag).toString());
                // Tapping the image asks the caller to choose an image for this row.
                callBack.choiceImage(index);
            }
        });
        imageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = Integer.parseInt(v.getTag(R.id.image_tag).toString());
                // Tapping the delete icon asks the caller to remove this row's image.
                callBack.deleteImage(index);
            }
        });
        if (isRe == 1) {
            re.setVisibility(View.VISIBLE);
        }
        te.setText(ti + " : ");

        return view;
    }

    /**
     * 创建多行输入框
     *
     * @param context
     * @param ti
     * @param hint
     * @param isRe    是否必填
     * @param index   条目索引
     * @return
     */
    public static View createMultiInputView(Activity context, String ti, String hint, int isRe, int index) {
        // Same steps as createInputView, but with the multi-line layout.
        View view = context.getLayoutInflater().inflate(R.layout.item_act_multi_input_view, null);
        TextView te = (TextView) view.findViewById(R.id.sign_act_multi);
        EditText ed = (EditText) view.findViewById(R.id.sign_act_multi_edit);
        TextView re = (TextView) view.findViewById(R.id.is_required);
        if (isRe == 1) {
            re.setVisibility(View.VISIBLE);
        }
        te.setText(ti + " : ");
        ed.setHint(hint);
        return view;
    }


    /**
     * 动态创建单选按钮
     *
     * @param context
     * @param te
     * @param viewOptions
     * @param isRe
     * @param index
     * @return
     */
    public static View createRadio(Activity context, String te,
                                   List<ActivityViewOptionBean> viewOptions, int isRe, int index, final ActRadioButtonCallBack callBack) {
        View view = context.getLayoutInflater().inflate(R.layout.item_act_radio_view, null);
        FlowRadioGroup group = (FlowRadioGroup) view.findViewById(R.id.sign_radio_group);
        TextView re = (TextView) view.findViewById(R.id.is_required);
        TextView text = (TextView) view.findViewById(R.id.sign_radio_text);
        text.setText(te + " : ");
        // Each option becomes one RadioButton whose text is the option name. Every button carries
        // the row index as its tag, not its position in the list.
        for (int i = 0; i < viewOptions.size(); i++) {
            ActivityViewOptionBean option = viewOptions.get(i);
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(option.getOptionName());
            radioButton.setPadding(5, 0, 0, 0);
            radioButton.setTag(index);
            // The listener fires on both check and uncheck, reporting the row index, the option
            // text and the new state. For example, checking option A in row 3 reports (3, "A",
            // true).
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int index = Integer.parseInt(buttonView.getTag().toString());
                    callBack.onRadioCheck(index, buttonView.getText().toString(), isChecked);
                }
            });
            group.addView(radioButton);
        }
        // Same required-marker rule as the text rows.
        if (isRe == 1) {
            re.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * 创建多选框
     *
     * @param context
     * @param te
     * @param viewOptions
     * @param isRe
     * @param index
     * @return
     */
    public static View createCheckBox(Activity context, String te,
                                      List<ActivityViewOptionBean> viewOptions, int isRe, int index, final ActCheckBoxCallBack checkBoxCallBack) {
        View view = context.getLayoutInflater().inflate(R.layout.item_act_checkbox_view, null);
        TextView textView = (TextView) view.findViewById(R.id.sign_check_text);
        TextView re = (TextView) view.findViewById(R.id.is_required);
        FlowRadioGroup fixGridLayout = (FlowRadioGroup) view.findViewById(R.id.check_boxs);
        textView.setText(te + " : ");
        // viewOptions must be non-null; an empty list gives a row with only the label and the
        // marker.
        for (int i = 0; i < viewOptions.size(); i++) {
            ActivityViewOptionBean option = viewOptions.get(i);
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(option.getOptionName());
            checkBox.setTag(index);
            checkBox.setPadding(5, 0, 0, 0);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int index = Integer.parseInt(buttonView.getTag().toString());
                    // The callback can veto a check by returning false, and the box is then
                    // unchecked. That fires this listener once more with isChecked false. If the
                    // callback rejects that too, setChecked(false) on a box that is already
                    // unchecked changes nothing, so the loop stops.
                    boolean chek = checkBoxCallBack.onCheck(index, buttonView.getText().toString(), isChecked);
                    if (!chek) {
                        buttonView.setChecked(false);
                    }
                }
            });

            fixGridLayout.addView(checkBox);
        }
        if (isRe == 1) {
            re.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
