/*
 * Builds one single-choice question per sign-up property, shown as a one-column grid of radio
 * options. getItemView splits the property's option string on "$|" into labels and gives the grid
 * an ArrayAdapter. That adapter's radio listeners write the chosen label into
 * SignUpCache.SignUpDataStore.valueMap under the property name. Only a check writes to the map;
 * unchecking leaves the last chosen label in place.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.GridUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.SignUpCache;
import com.ixnevex.cloud.webtv.pengzhou.view.ChooseView;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MySingleSelectionAdapter extends MyBaseAdapter<OffLineCampaignDetailBean.SignUpProps> {
    private List<String> optionList;

    public MySingleSelectionAdapter(Context c) {
        super(c);
        optionList = new ArrayList<>();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        // The holder is kept in the row's tag, so a reused row skips the view lookups.
        SingleSelectionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mC).inflate(R.layout.item_signup_single_selection, null);
            holder = new SingleSelectionHolder();
            holder.gridView = (MyGridView) convertView.findViewById(R.id.sign_up_single_gv);
            holder.titleView = (TextView) convertView.findViewById(R.id.sign_up_single_selection_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (SingleSelectionHolder) convertView.getTag();
        }

        // Same splitting as the multi-choose adapter: "A$|B" becomes ["A", "B"], and an empty
        // string becomes one empty option.
        String str = list.get(position).getPropOptionNames();
        optionList = new ArrayList<>();
        while (str.indexOf("$|") != -1) {
            optionList.add(str.substring(0, str.indexOf("$|")));
            str = str.substring(str.indexOf("|") + 1);
        }
        optionList.add(str);

        // name is final so the radio listeners below can capture it as their map key.
        final String name = list.get(position).getName();
        holder.titleView.setText(name);

        // Single choice mode lets the grid keep at most one item checked at a time.
        holder.gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        // A transparent selector hides the grid's default press highlight.
        holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mC, R.layout.item_signup_single, optionList) {

            ChooseView mChooseView;

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Option views are built in code as ChooseView, so the layout id given to the
                    // ArrayAdapter is not used here.
                    mChooseView = new ChooseView(mC);
                } else {
                    mChooseView = (ChooseView) convertView;
                }
                // The label is numbered from one, for example position 1 with "B" shows "2.B".
                mChooseView.setText(position + 1 + "." + getItem(position));
                RadioButton radioButton = mChooseView.getmRadioButton();
                // A new listener replaces the old one on every bind, so a recycled option writes
                // the option it currently shows.
                radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // getItem uses the inner option position, so the stored value is the
                            // bare label without its number.
                            SignUpCache.SignUpDataStore.valueMap.put(name, getItem(position));
                        }
                    }
                });
                return mChooseView;
            }
        };
        // The adapter is replaced and the grid forced to one column on every bind of the row.
        holder.gridView.setAdapter(arrayAdapter);
        holder.gridView.setNumColumns(1);
        GridUtils.setGridViewHeight(1, holder.gridView, 40);

        return convertView;
    }

    class SingleSelectionHolder {
        TextView titleView;

        MyGridView gridView;
    }

}
