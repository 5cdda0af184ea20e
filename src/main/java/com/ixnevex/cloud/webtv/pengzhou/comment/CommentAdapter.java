/*
 * Supplies comment rows to an AdapterView. setList stores the caller's list, and getCount sizes
 * the widget from it. For each visible position, getView inflates or recycles a row, fills it
 * through a cached ViewHolder and starts a Glide load for the avatar. The list is shared with the
 * caller rather than owned, so changes to it appear only after notifyDataSetChanged.
 */
package com.ixnevex.cloud.webtv.pengzhou.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.myapplication.views.diyimage.DIYImageView;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.CommentBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;

import java.util.List;

/**
 * 评论列表: one row per news comment (avatar, name, text, time).
 */
public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<CommentBean> list;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list without copying; the caller calls notifyDataSetChanged afterwards.
     */
    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget draws nothing instead of failing. The
        // list is null until setList is called.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not check for null. It relies on the widget asking only for
        // positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot, not the comment, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // With no view to recycle, item_comment is inflated and its views are cached in the tag.
        // Otherwise the holder stored earlier is reused, so findViewById runs once per inflated
        // row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        CommentBean bean = list.get(position);
        vh.nickName.setText(bean.getCommentuser());
        vh.content.setText(bean.getContent());
        // addtime is not shown raw; DateUtils.mTranslateDate turns it into the displayed text.
        vh.publishDate.setText(DateUtils.mTranslateDate(bean.getAddtime()));
        // The default head drawable is shown while the image loads and stays if the load fails.
        // This way a recycled row does not keep showing the previous comment's avatar.
        Glide.with(context).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(vh.headIcon);
        return convertView;
    }

    /**
     * Holds the four child views of one row so that recycled rows skip the view lookups.
     */
    static class ViewHolder {
        DIYImageView headIcon;
        TextView nickName;
        TextView content;
        TextView publishDate;

        ViewHolder(View view) {
            headIcon = (DIYImageView) view.findViewById(R.id.head_icon);
            nickName = (TextView) view.findViewById(R.id.nickName);
            content = (TextView) view.findViewById(R.id.content);
            publishDate = (TextView) view.findViewById(R.id.publish_date);
        }
    }
}
