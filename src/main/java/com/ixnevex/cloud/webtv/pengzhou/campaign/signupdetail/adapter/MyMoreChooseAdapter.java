/*
 * Binds each multiple-choice sign-up field to a row holding a title and a nested list of check
 * boxes, one per option. getItemView splits the field's option string on "$|", registers a
 * MoreChooseBean for the title in CacheUitls.moreChooseEntity, and builds an inner ArrayAdapter
 * whose check-box listeners add option names to that bean's selection list or remove them. The
 * bean's max, parsed from getMaxSelected, caps how many options stay checked. The cached selection
 * list is what restores check marks when rows are rebound.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.MoreChooseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.view.MoreChooseView;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.ListViewUtil;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MyMoreChooseAdapter extends MyBaseAdapter<OffLineCampaignDetailBean.SignUpProps> {

    private List<String> stringList = new ArrayList<>();

    /**
     * Overwritten by every bind, so it holds the limit of the row bound last; each bean keeps its
     * own copy of the limit.
     */
    private int Max;

    /**
     * Reloaded from the cache inside each check-box callback before use, so it refers to the bean
     * of the row being clicked.
     */
    MoreChooseBean moreChooseEntity;

    List<String> clist;

    public MyMoreChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {

        FatherViewHolder fvh = null;
        if (view == null) {
            view = LayoutInflater.from(mC).inflate(R.layout.item_signup_multichoose, null);
            fvh = new FatherViewHolder();
            fvh.title_name = (TextView) view.findViewById(R.id.sign_up_multichoose_item_title);
            fvh.myListView = (MyListView) view.findViewById(R.id.sign_up_more_choose_item_lv);
            view.setTag(fvh);
        } else {
            fvh = (FatherViewHolder) view.getTag();
        }

        final String title_name = list.get(position).getName();

        fvh.title_name.setText(title_name);

        // Precondition: getMaxSelected must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        Max = Integer.parseInt(list.get(position).getMaxSelected());

        String str = list.get(position).getPropOptionNames();

        stringList = new ArrayList<>();

        // Splits on the two-character separator: "A$|B$|C" gives [A, B, C], a string with no
        // separator gives one item, and a trailing "$|" leaves an empty last item. The option
        // string must not be null.
        while (str.indexOf("$|") != -1) {
            stringList.add(str.substring(0, str.indexOf("$|")));
            str = str.substring(str.indexOf("$|") + 2);
        }
        stringList.add(str);

        // Each bind reuses the cached selection list for this title, if any, so earlier picks
        // under that title are kept.
        MoreChooseBean cached = CacheUitls.moreChooseEntity.get(title_name);
        clist = cached != null ? cached.getSlist() : new ArrayList<String>();

        // Replaces the bean on each bind but hands it the same list object, so selections survive
        // while the max is refreshed from the data.
        CacheUitls.moreChooseEntity.put(title_name, new MoreChooseBean(title_name, clist, Max));

        ListAdapter adapter = new ArrayAdapter<String>(mC, R.layout.item_signup_itemchoose, stringList) {

            MoreChooseView view;

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    view = new MoreChooseView(mC);
                } else {
                    view = (MoreChooseView) convertView;
                }

                final String name = getItem(position);

                // Labels are numbered from 1: the option at position 0, "Red", shows as "1.Red".
                view.setText(position + 1 + "." + name);

                // Cleared first so that restoring the check state on a recycled row does not fire
                // the previous option's listener and add or remove the wrong name.
                view.getCheckBox().setOnCheckedChangeListener(null);
                view.getCheckBox().setChecked(CacheUitls.moreChooseEntity.get(title_name).getSlist().contains(name));

                view.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        moreChooseEntity = CacheUitls.moreChooseEntity.get(title_name);

                        if (isChecked) {

                            // With a max of 2 and two names already chosen, size 2 is not below 2,
                            // so the toast shows and the box is unchecked again. That uncheck
                            // re-enters this listener with isChecked false, and remove finds
                            // nothing to drop.
                            if (moreChooseEntity.getSlist().size() < moreChooseEntity.getMax()) {

                                moreChooseEntity.getSlist().add(name);

                            } else {

                                Toast.makeText(mC, "此选项最多选" + moreChooseEntity.getMax() + "个", Toast.LENGTH_SHORT).show();

                                buttonView.setChecked(false);

                            }
                        } else {
                            moreChooseEntity.getSlist().remove(name);
                        }

                    }
                });

                return view;
            }
        };

        fvh.myListView.setAdapter(adapter);

        ListViewUtil.setListViewHeightBasedOnChildren(fvh.myListView);

        return view;
    }


    class FatherViewHolder {
        TextView title_name;
        MyListView myListView;
    }
}
