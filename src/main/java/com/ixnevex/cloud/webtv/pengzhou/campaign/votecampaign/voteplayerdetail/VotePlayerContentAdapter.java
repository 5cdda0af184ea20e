/*
 * Shows one row per work of a vote player, with its title and summary. A null list means zero
 * rows, and each row view is inflated once and then reused.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.voteplayerdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerDetailBean;

import java.util.List;

/**
 * 选手作品列表：每行为作品标题和摘要；setList 之后调用 notifyDataSetChanged。
 */
public class VotePlayerContentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as given, not copied; null until setList is called.
     */
    private List<VotePlayerDetailBean> list;

    public VotePlayerContentAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<VotePlayerDetailBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // A new row is inflated only when the list has none to recycle.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vote_player_content, viewGroup, false);
        }
        VotePlayerDetailBean bean = list.get(i);
        ((TextView) convertView.findViewById(R.id.content_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.content_summary)).setText(bean.getSummary());
        return convertView;
    }
}
