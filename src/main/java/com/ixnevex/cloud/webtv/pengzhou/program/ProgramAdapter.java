/*
 * Adapts a list of programme sections to cells that show each section's name. Recycled cells are
 * reused through a view holder stored in the cell's tag.
 */
package com.ixnevex.cloud.webtv.pengzhou.program;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramBean;

import java.util.List;

/**
 * 节目栏目宫格: one cell per programme section, showing its name.
 */
public class ProgramAdapter extends BaseAdapter {

    private Context context;
    private List<ProgramBean> list;

    public ProgramAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list without copying; the caller calls notifyDataSetChanged afterwards.
     */
    public void setList(List<ProgramBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the list view asks for no item or view before
        // setList supplies data.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A fresh cell is inflated without attaching it to parent, because the list view attaches
        // it. A recycled cell already carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_program_section, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ProgramBean bean = list.get(position);
        vh.title.setText(bean.getSectionName());
        return convertView;
    }

    static class ViewHolder {
        TextView title;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
        }
    }
}
