/*
 * Fills the cells of a grid with TownBean entries, each cell showing an icon and a name from the
 * item_town_grid layout. The adapter holds the list by reference, and its callers must refresh it
 * themselves after setmList. Positions serve as item ids.
 */
package com.ixnevex.cloud.webtv.pengzhou.town;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;

import java.util.List;

/**
 * 政务宫格（GridView）：每格为部门的图标和名称。
 */
public class TownmAdapter extends BaseAdapter {

    private Context mC;
    private List<TownBean> mList;

    public TownmAdapter(Context mC) {
        this.mC = mC;
    }

    public void setmList(List<TownBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so the grid can be set up before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflation happens only for cells that have not been built yet. Reused cells are
            // bound again below.
            view = LayoutInflater.from(mC).inflate(R.layout.item_town_grid, viewGroup, false);
        }
        TownBean bean = mList.get(i);
        // The icon request uses the default cover as both placeholder and error image. Loading
        // into a reused cell replaces the request it had before.
        Glide.with(mC).load(bean.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                .into((ImageView) view.findViewById(R.id.town_logo));
        ((TextView) view.findViewById(R.id.town_name)).setText(bean.getName());
        return view;
    }
}
