/*
 * Binds each single-choice sign-up field to a row with a title and a one-column grid of options.
 * getItemView splits the field's option string on "$|", puts one ChooseView per option into an
 * inner ArrayAdapter, and sets the grid to single-choice mode. When an option becomes checked, its
 * text is stored in CacheUitls.sendinfomap under the field name, so a later pick replaces the
 * earlier one.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.view.ChooseView;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.ListViewUtil;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MySingleSelectionAdapter extends MyBaseAdapter<OffLineCampaignDetailBean.SignUpProps> {

    private List<String> stringList = new ArrayList<>();

    public MySingleSelectionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {

        ViewHolder vh = null;

        if (view == null) {
            view = LayoutInflater.from(mC).inflate(R.layout.item_signup_single_selection, null);
            vh = new ViewHolder();
            vh.myGridView = (MyGridView) view.findViewById(R.id.sign_up_single_gv);
            vh.title_tv = (TextView) view.findViewById(R.id.sign_up_single_selection_name_tv);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }


        // The option string is split on "$|": "Yes$|No" gives [Yes, No], and text with no
        // separator stays one item. The string must not be null.
        String str = list.get(position).getPropOptionNames();

        stringList = new ArrayList<>();

        while (str.indexOf("$|") != -1) {
            stringList.add(str.substring(0, str.indexOf("$|")));
            str = str.substring(str.indexOf("$|") + 2);
        }
        stringList.add(str);

        // Final because the option listeners below read it as their key into sendinfomap.
        final String name = list.get(position).getName();

        vh.title_tv.setText(name);

        // Single-choice mode lets the grid keep at most one item checked at a time.
        vh.myGridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        vh.myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//将Gridview内部的Item的背景设置透明

        ListAdapter adapter = new ArrayAdapter<String>(mC, R.layout.item_signup_single, stringList) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ChooseView view = null;
                if (convertView == null) {
                    view = new ChooseView(mC);
                } else {
                    view = (ChooseView) convertView;
                }
                view.setText(position + 1 + "." + getItem(position));

                // A new listener replaces any earlier one on a recycled ChooseView, so it writes
                // for the option now at this position. Unchecks are ignored, so the map keeps the
                // last option that was checked.
                view.getmRadioButton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            // Stores the option text without its number prefix, so it is "No"
                            // rather than "2.No".
                            CacheUitls.sendinfomap.put(name, getItem(position));
                        }
                    }
                });
                return view;
            }
        };

        vh.myGridView.setAdapter(adapter);

        vh.myGridView.setNumColumns(1);

        ListViewUtil.calGridViewWidthAndHeigh(1, vh.myGridView, 40);

        return view;
    }

    class ViewHolder {
        TextView title_tv;
        MyGridView myGridView;
    }
}
