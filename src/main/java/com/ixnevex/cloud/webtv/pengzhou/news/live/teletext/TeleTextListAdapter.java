/*
 * Feeds a ListView from a list of TeleTextListBean that the caller supplies. Each row shows a
 * cover loaded by Glide, the title, the participant count with a fixed suffix, and a fixed media
 * tag icon. Rows are recycled through a ViewHolder stored as the row's tag, so a reused row skips
 * inflation and the id lookups. The count stays zero until setList gives a list.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext;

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
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextListBean;

import java.util.List;

/**
 * 图文直播列表: one row per live (cover, title, number of participants).
 */
public class TeleTextListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and as the context of every Glide request.
     */
    private Context context;
    private List<TeleTextListBean> list;

    public TeleTextListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list without copying; the caller calls notifyDataSetChanged afterwards.
     */
    public void setList(List<TeleTextListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before the first setList.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflates only when no recycled row is given. The holder is stored as the tag so the else
        // branch can take it back without findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teletext_list, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        TeleTextListBean bean = list.get(position);
        vh.title.setText(bean.getTitle());
        // The number is joined to the suffix, so a number of 12 shows as 12人参与.
        vh.friends.setText(bean.getNumber() + "人参与");
        vh.tagType.setImageResource(R.drawable.icon_lives_media);
        // Glide shows the placeholder on the recycled row until this cover arrives, and uses the
        // same drawable if loading fails.
        Glide.with(context).load(bean.getCoverPic()).apply(new RequestOptions().placeholder(R.drawable.icon_live_no_img).error(R.drawable.icon_live_no_img)).into(vh.logo);
        return convertView;
    }

    static class ViewHolder {
        ImageView logo;
        ImageView tagType;
        TextView title;
        TextView friends;

        ViewHolder(View view) {
            logo = (ImageView) view.findViewById(R.id.item_live_logo);
            tagType = (ImageView) view.findViewById(R.id.item_live_tagtype);
            title = (TextView) view.findViewById(R.id.item_live_title);
            friends = (TextView) view.findViewById(R.id.item_live_friends);
        }
    }
}
