/*
 * Shows a list of vote players as rows, each with a logo, name, summary, hit count and a vote
 * button. getView inflates a row or reuses one, reaches its views through ViewHolder, whose fields
 * ButterKnife fills, and then copies the bean at that position into them. The list and the
 * VoteCallback are set from outside. setVoteInterFace must be called before rows are built for
 * their buttons to report clicks. setList does not change the screen until the list view redraws.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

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
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerBean;

import java.util.List;

public class VotePlayerAdapter extends BaseAdapter{
    Context context;
    public List<VotePlayerBean> getList() {
        return list;
    }

    public void setList(List<VotePlayerBean> list) {
        this.list = list;
    }

    List<VotePlayerBean> list;
    private VoteCallback voteInterFace;

    public VotePlayerAdapter(Context context){
            this.context=context;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for rows before setList.
        return list == null? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // convertView is null on first use; later calls hand back an earlier row whose holder
        // rides in its tag.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vote_player, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        //加载图片
        String url = null;
        // A logo containing "http" anywhere is used as given. Any other logo gets the configured
        // "ip" value in front, so "/img/a.png" becomes that value followed by "/img/a.png".
        // getLogo() must not be null.
        if(list.get(position).getLogo().indexOf("http") != -1){
            url = list.get(position).getLogo();
        }else{
            url = (String) AppContext.getInstance().getConfigValue("ip") + list.get(position).getLogo();
        }
        Glide.with(context).load(url).apply(new RequestOptions().h(R.drawable.cover_large_default)).into(holder.itemVoteplayerIcon);
        holder.itemVoteplayerName.setText(list.get(position).getName());
        holder.itemVoteplayerSummary.setText(list.get(position).getSummary());
        holder.itemVotePraise.setText(list.get(position).getHitcount());

        if (voteInterFace != null){
            holder.itemVoteSignup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final, so the listener reports the row it was created for.
                    voteInterFace.onItemVote(position);
                }
            });
        }
        return convertView;
    }

    public interface VoteCallback{
         void onItemVote(int position);
    }

    public VoteCallback getVoteInterFace() {
        return voteInterFace;
    }
    public void setVoteInterFace(VoteCallback voteInterFace) {
        this.voteInterFace = voteInterFace;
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
}
