/*
 * Feeds a list of offline-campaign comments: setList swaps the list reference, getCount treats a
 * null list as empty, and getView fills one recycled row with avatar, name, text and time. The
 * time shown is showcreatetime, or createtime when that is null. After setList the caller must
 * call notifyDataSetChanged for the rows to change.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign;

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
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignCommentBean;

import java.util.List;

/**
 * 线下活动评论列表：头像、昵称、评论内容和时间。
 */
public class OffLineCommetAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as given, not copied, so changes the caller makes to it appear on the next redraw.
     */
    private List<CampaignCommentBean> list;

    public OffLineCommetAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CampaignCommentBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never asked for a position.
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
            // A new row is inflated only when there is none to reuse; attachToRoot is false
            // because the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_act_comment, viewGroup, false);
        }
        // Views are looked up with findViewById on every bind, since no holder is kept on the row.
        CampaignCommentBean bean = list.get(i);
        // The avatar is cropped to a circle, and the default head image replaces it when loading
        // fails.
        Glide.with(context).load(bean.getLogo())
                .apply(new RequestOptions().circleCrop().error(R.drawable.comment_head_default))
                .into((ImageView) convertView.findViewById(R.id.comment_avatar));
        ((TextView) convertView.findViewById(R.id.comment_user)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.comment_content)).setText(bean.getComment());
        ((TextView) convertView.findViewById(R.id.comment_time)).setText(bean.getShowcreatetime() == null ? bean.getCreatetime() : bean.getShowcreatetime());
        return convertView;
    }
}
