/*
 * Feeds chat messages to a ListView and picks one of two row layouts for each message. A message
 * whose sender id matches the logged-in user name gets the self layout, and every other message
 * gets the other-user layout. The fragment passes its message list in through setList and then
 * calls notifyDataSetChanged. getItemViewType stores the chosen type in the style field and
 * getView reads it back, so each getView depends on the type lookup for that position having run
 * just before it.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.myapplication.views.diyimage.DIYImageView;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextMessageBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.List;

public class TeleTextCommentAdapter extends BaseAdapter {

    private Context context;
    private List<TeleTextMessageBean> list;
    private int style;

    public TeleTextCommentAdapter(Context context) {
        this.context = context;
    }

    public List<TeleTextMessageBean> getList() {
        return list;
    }

    public void setList(List<TeleTextMessageBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A list that has not been set yet counts as empty, so the ListView shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the message; positions at or past the end give null.
        return i >= getCount() ? null : i;
    }

    @Override
    public int getViewTypeCount() {
        // Only types 1 and 2 are ever returned, and both lie below this count, which ListView
        // requires of every type.
        return 13;
    }

    @Override
    public int getItemViewType(int position) {
        // The match ignores case: an id of "abc" with a user name of "ABC" gives type 1, and any
        // other id gives type 2.
        if (list.get(position).getId().equalsIgnoreCase(MyConfig.userName)) {
            style = 1;
        } else {
            style = 2;
        }
        return style;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // style holds the type from the latest getItemViewType call. ListView only hands back a
        // recycled view for a row of the same type, so its tag is the matching holder class.
        if (style == 1) {
            MyViewHolder mvh;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_teletext_comment_me, null);
                mvh = new MyViewHolder(view);
                view.setTag(mvh);
            } else {
                mvh = (MyViewHolder) view.getTag();
            }

            mvh.itemContent.setText(list.get(position).getContent());
            mvh.itemNickname.setText(list.get(position).getNickName());
            Glide.with(context).load(list.get(position).getHeadIcon()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(mvh.myIcon);
        } else {
            OtherViewHolder ovh;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_teletext_comment_other, null);
                ovh = new OtherViewHolder(view);
                view.setTag(ovh);
            } else {
                ovh = (OtherViewHolder) view.getTag();
            }

            ovh.itemContent.setText(list.get(position).getContent());
            // Other users' nicknames pass through StringUtils.encodePhoneNum before they are
            // shown; the self row shows its nickname unchanged.
            ovh.itemNickname.setText(StringUtils.encodePhoneNum(list.get(position).getNickName()));
            Glide.with(context).load(list.get(position).getHeadIcon()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(ovh.myIcon);
        }

        return view;
    }

    class MyViewHolder {

        @BindView(R.id.my_icon)
        DIYImageView myIcon;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.nickName)
        TextView itemNickname;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    class OtherViewHolder {

        @BindView(R.id.my_icon)
        DIYImageView myIcon;
        @BindView(R.id.item_nickname)
        TextView itemNickname;
        @BindView(R.id.item_content)
        TextView itemContent;

        OtherViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
