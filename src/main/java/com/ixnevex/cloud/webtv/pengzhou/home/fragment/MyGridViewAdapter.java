/*
 * Adapts a list of HomeBean.SecMenus into grid cells that each show a caption and an icon, and
 * reuses inflated cells through a ViewHolder2 stored in the view's tag. A cell hides its caption
 * when the menu name is empty and hides its icon when the image URL is empty. With no icon the
 * caption is drawn larger. The icon image is loaded with Glide.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {
    Context context;
    List<HomeBean.SecMenus> list;

    public MyGridViewAdapter(Context context, List<HomeBean.SecMenus> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // list must be non-null; the grid shows one cell per element.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // A null convertView means there is no recycled cell to reuse, so the layout is inflated
        // without a parent and both child views are cached in the tag. Later reuse then skips
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_fragment_navigation, null);

            holder = new ViewHolder2();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // 根据文字内容来决定是否显示
        if (StringUtils.isEmpty(list.get(position).getMenuName())) {
            holder.title.setVisibility(View.GONE);
        } else {
            // Both branches set visibility because a recycled cell may still carry the previous
            // item's hidden or shown state.
            holder.title.setText(list.get(position).getMenuName());
            holder.title.setVisibility(View.VISIBLE);
        }

        // 根据图片的url链接来决定是否显示
        if (StringUtils.isEmpty(list.get(position).getMenuImg())) {
            holder.icon.setVisibility(View.GONE);
            // The caption is 15 without an icon and 11 with one. The size is set on every bind for
            // the same recycling reason.
            holder.title.setTextSize(15);
        } else {
            holder.title.setTextSize(11);
            holder.icon.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getMenuImg()).into(holder.icon);
        }

        return convertView;
    }

    /**
     * Holds the two child views of one inflated cell so that getView can rebind them directly.
     */
    class ViewHolder2 {
        TextView title;
        ImageView icon;
    }
}
