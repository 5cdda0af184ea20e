/*
 * Builds one multiple-choice question per sign-up property: a title plus an inner list of
 * checkable options, with a cap on how many may be ticked. getItemView splits the property's
 * option string into labels and stores a new MoreChooseBean under the property name in
 * SignUpCache.SignUpDataStore.moreChooseMap. It then gives the inner list an ArrayAdapter whose
 * checkbox listeners add labels to that bean or remove them. The listeners look the bean up by
 * name at click time, so they act on whichever bean was stored last for that name.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.MoreChooseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.GridUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.SignUpCache;
import com.ixnevex.cloud.webtv.pengzhou.view.MoreChooseView;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MyMoreChooseAdapter extends MyBaseAdapter<OffLineCampaignDetailBean.SignUpProps> {
    /**
     * These are scratch values that each getItemView call rewrites; they carry nothing from one
     * row to the next.
     */
    private int maxSelected;
    private List<String> optionList;
    MoreChooseBean moreChooseEntity;
    List<String> choiceList;

    public MyMoreChooseAdapter(Context c) {
        super(c);
        optionList = new ArrayList<>();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        MoreChooseHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mC).inflate(R.layout.item_signup_multichoose, null);

            holder = new MoreChooseHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.sign_up_multichoose_item_title);
            holder.listView = (MyListView) convertView.findViewById(R.id.sign_up_more_choose_item_lv);
            convertView.setTag(holder);

        } else {
            holder = (MoreChooseHolder) convertView.getTag();
        }

        String name = list.get(position).getName();
        holder.titleView.setText(name);
        // Integer.parseInt throws NumberFormatException if getMaxSelected is null or not integer
        // text.
        maxSelected = Integer.parseInt(list.get(position).getMaxSelected());

        String str = list.get(position).getPropOptionNames();

        optionList = new ArrayList<>();
        // The options are separated by "$|". For "A$|B$|C", the first pass adds "A" and cuts past
        // the first "|", leaving "B$|C". The next pass adds "B" and leaves "C". A null option
        // string would throw NullPointerException here.
        while (str.indexOf("$|") != -1) {
            optionList.add(str.substring(0, str.indexOf("$|")));
            str = str.substring(str.indexOf("|") + 1);
        }
        // The text after the last separator is always added, so an empty option string gives one
        // empty option.
        optionList.add(str);

        /**
         *  用实体类存储已选option的标签，和最多选几个；
         *  如果达到此限制的话，弹出Toast提示：这个多选最多可以选几个
         */

        choiceList = new ArrayList<>();

        final MoreChooseBean moreChooseBean = new MoreChooseBean(name, choiceList, maxSelected);
        SignUpCache.SignUpDataStore.moreChooseMap.put(name, moreChooseBean);
        // The layout id given to ArrayAdapter is not used, because getView below builds
        // MoreChooseView objects itself.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mC, R.layout.item_signup_itemchoose, optionList) {
            MoreChooseView optionView;

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    optionView = new MoreChooseView(mC);
                } else {
                    optionView = (MoreChooseView) convertView;
                }
                final String option = getItem(position);
                // The label is numbered from one: position 0 with option "A" shows "1.A".
                optionView.setText(position + 1 + "." + option);
                /**
                 * 监听checkbox选择，已选择的option，存入实体类
                 */
                optionView.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        final String value = option;
                        moreChooseEntity = SignUpCache.SignUpDataStore.moreChooseMap.get(name);
                        if (isChecked) {
                            // Example with a cap of 2: with two labels already chosen, a third
                            // check shows the toast and is undone.
                            if (moreChooseEntity.getSlist().size() < moreChooseEntity.getMax()) {
                                moreChooseEntity.getSlist().add(value);
                            } else {
                                Toast.makeText(mC, "此选项最多选" + moreChooseEntity.getMax() + "个", Toast.LENGTH_SHORT).show();
                                // Unchecking calls this listener again with isChecked false. The
                                // remove below then finds nothing, because the label was never
                                // added.
                                buttonView.setChecked(false);
                            }
                        } else {
                            // List.remove(Object) removes the first equal label and does nothing
                            // if the label is absent.
                            moreChooseEntity.getSlist().remove(value);
                        }
                    }
                });
                return optionView;
            }
        };
        // The inner adapter is rebuilt and attached each time the row is bound.
        holder.listView.setAdapter(arrayAdapter);
        GridUtils.setListViewHeight(holder.listView);
        return convertView;
    }

    class MoreChooseHolder {
        TextView titleView;

        MyListView listView;
    }

}
