/*
 * Supplies shop-column rows to an AdapterView. setList stores the caller's list, and getCount
 * sizes the widget from it. getView inflates item_glife_list or recycles a row, then fills the
 * title, an optional summary and a Glide-loaded cover through a cached ViewHolder. The list is
 * shared with the caller, so changes to it are shown after notifyDataSetChanged.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness;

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
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.List;

/**
 * 电商列表: one row per shop column (cover, title, summary).
 */
public class EBusinessAdapter extends BaseAdapter {

    private Context context;
    private List<UpToDateNewsBean> list;

    public EBusinessAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list without copying; the caller calls notifyDataSetChanged afterwards.
     */
    public void setList(List<UpToDateNewsBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list, as before the first setList, counts as zero rows rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null check. It relies on the widget requesting only
        // positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a missing convertView is inflated. A recycled row brings its ViewHolder in the tag,
        // which saves repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_glife_list, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        UpToDateNewsBean bean = list.get(position);
        vh.title.setText(bean.getTitle());
        // 没有摘要时隐藏，行高随之收起
        if (StringUtils.isNotEmpty(bean.getSummary())) {
            // Rows are recycled, so visibility has to be set again in both branches. Without this
            // VISIBLE call, a row hidden for an earlier item without a summary would stay hidden.
            vh.summary.setVisibility(View.VISIBLE);
            vh.summary.setText(bean.getSummary());
        } else {
            vh.summary.setVisibility(View.GONE);
        }
        // The default cover shows while loading and on failure, so a recycled row never keeps the
        // previous item's cover.
        Glide.with(context).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(vh.cover);
        return convertView;
    }

    /**
     * Caches the cover, title and summary views of one inflated row.
     */
    static class ViewHolder {
        ImageView cover;
        TextView title;
        TextView summary;

        ViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            title = (TextView) view.findViewById(R.id.title);
            summary = (TextView) view.findViewById(R.id.summary);
        }
    }
}
