/*
 * Feeds a list of VotePlayerBean entries to an Android list view, one row per entry, showing each
 * entry's logo, name, summary and hit count. Taps on a row's sign-up view go to an optional
 * VoteInterFace callback, with the row position. Callers set the list and the callback through
 * setters. Rows reuse recycled views through a ViewHolder that is stored in each view's tag.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign;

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
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerBean;

import java.util.List;

public class VotePlayerAdapter extends BaseAdapter {
    Context context;
    List<VotePlayerBean> list;

    public VotePlayerAdapter(Context context) {
        this.context = context;
    }

    public List<VotePlayerBean> getList() {
        return list;
    }

    public void setList(List<VotePlayerBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Before setList runs, the list counts as zero rows, so getView is not asked for any row.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. The holder is stored as the
            // tag so that the else branch can get it back without new view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vote_player, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String imgUrl;
        // A logo that contains "http" anywhere is used as given. Any other logo is treated as a
        // path and prefixed with MyConfig.IP, so a logo "/upload/a.jpg" loads MyConfig.IP +
        // "/upload/a.jpg".
        if (list.get(i).getLogo().indexOf("http") != -1) {
            imgUrl = list.get(i).getLogo();
        } else {
            imgUrl = MyConfig.IP + list.get(i).getLogo();
        }
        Glide.with(context)
                .load(imgUrl)
                .error(R.drawable.adv_big_no_image)
                .into(holder.itemVoteplayerIcon);

        holder.itemVoteplayerName.setText(list.get(i).getName());
        holder.itemVoteplayerSummary.setText(list.get(i).getSummary());
        holder.itemVotePraise.setText(list.get(i).getHitcount());
        // The click listener is attached only if a callback is set when the row is bound. The
        // listener captures this row's position i.
        if (voteInterFace != null) {
            holder.itemVoteSignup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    voteInterFace.voteClick(i);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_voteplayer_icon)
        ImageView itemVoteplayerIcon;
        @BindView(R.id.item_voteplayer_name)
        TextView itemVoteplayerName;
        @BindView(R.id.item_voteplayer_summary)
        TextView itemVoteplayerSummary;
        @BindView(R.id.item_vote_praise)
        TextView itemVotePraise;
        @BindView(R.id.item_vote_signup)
        TextView itemVoteSignup;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Optional receiver of sign-up taps. While it is null, getView attaches no listener.
     */
    private VoteInterFace voteInterFace;

    public interface VoteInterFace {
        void voteClick(int position);
    }

    public VoteInterFace getVoteInterFace() {
        return voteInterFace;
    }

    public void setVoteInterFace(VoteInterFace voteInterFace) {
        this.voteInterFace = voteInterFace;
    }
}
