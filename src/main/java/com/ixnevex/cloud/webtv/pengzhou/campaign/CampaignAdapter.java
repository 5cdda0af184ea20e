/*
 * Turns a list of CampaignBean into rows showing a title, a poster and a state bar. The screens
 * hand the list in with setList and read it back with getList in their click handlers. Rows are
 * recycled through a ViewHolder kept in the view's tag. A campaign with status "2" gets the
 * activitytitle_on colour and isOffLine false; every other status gets the activity_off colour and
 * true.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignBean;
import com.ixnevex.cloud.webtv.pengzhou.view.ItemActivityStateBar;

import java.util.List;

public class CampaignAdapter extends BaseAdapter {
    Context context;
    /**
     * Null until setList is called; getCount treats null as zero rows, so getView is not reached
     * before data arrives.
     */
    List<CampaignBean> list;

    public CampaignAdapter(Context context) {
        this.context = context;
    }

    public List<CampaignBean> getList() {
        return list;
    }

    public void setList(List<CampaignBean> list) {
        // Keeps the caller's list reference; notifyDataSetChanged is needed afterwards to redraw.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the bean; callers take beans from getList instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A fresh row is inflated and its holder stored in the tag, while a recycled row reuses
        // that holder, so every field must be set below on each call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_activity, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // A null name is shown as blank text rather than passed to setText.
        vh.itemActivityTitlename.setText(list.get(i).getName() == null ? "" : list.get(i).getName());
        // Glide shows login_bg in place of the poster when loading fails.
        Glide.with(context).load(list.get(i).getPosterUrl()).error(R.drawable.login_bg).into(vh.itemActivityIcon);
        if (list.get(i).getStatus().equals("2")) {
            // The end-time text is blank when the end time is null; otherwise the end time is
            // shown.
            vh.itemActivityIncludeState.isOffLine("" + list.get(i).getJoinNumber(), list.get(i).getEndTime() == null ? "" : list.get(i).getEndTime(), false);
            vh.itemActivityTitlename.setTextColor(context.getResources().getColor(R.color.activitytitle_on));
        } else {
            vh.itemActivityIncludeState.isOffLine("" + list.get(i).getJoinNumber(), list.get(i).getEndTime() == null ? "" : list.get(i).getEndTime(), true);
            vh.itemActivityTitlename.setTextColor(context.getResources().getColor(R.color.activity_off));
        }

        return view;
    }

    static
    class ViewHolder {
        @BindView(R.id.item_activity_titlename)
        TextView itemActivityTitlename;
        @BindView(R.id.item_activity_icon)
        ImageView itemActivityIcon;
        @BindView(R.id.item_activity_includeState)
        ItemActivityStateBar itemActivityIncludeState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
