/*
 * Backs a list of saved search keywords, with one string shown per row. Tapping a row's delete
 * icon hands that row's position to the registered listener, and the adapter removes nothing
 * itself. setList keeps the caller's list by reference and does not notify the view, so the caller
 * must refresh the adapter after a change. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.ixnevex.cloud.webtv.pengzhou.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;

import java.util.List;

/**
 * 搜索历史: one row per saved keyword; the cross on a row reports its position to the
 * ItemClickListener, which deletes it.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private ItemClickListener itemClickListener;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the adapter can be attached before setList
        // is called.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id moves to another keyword when earlier entries
        // are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The text and the click listener are both reset on every bind, so a recycled row never
        // shows or reports the keyword it was first built for.
        vh.historyTxt.setText(list.get(position));
        //删除该条记录
        vh.historyDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap is ignored.
                if (itemClickListener != null) {
                    itemClickListener.OnItemClickListener(position);
                }
            }
        });
        return convertView;
    }

    public interface ItemClickListener {
        void OnItemClickListener(int position);
    }

    static class ViewHolder {
        TextView historyTxt;
        ImageView historyDelete;

        ViewHolder(View view) {
            historyTxt = (TextView) view.findViewById(R.id.history_txt);
            historyDelete = (ImageView) view.findViewById(R.id.history_delete);
        }
    }
}
