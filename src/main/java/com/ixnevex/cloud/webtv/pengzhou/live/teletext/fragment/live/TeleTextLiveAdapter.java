/*
 * Feeds a ListView with teletext live posts, one row per TeleTextLiveBean in the list given
 * through setList. getView reuses recycled rows through a ViewHolder kept in the row's tag. It
 * fills in the content, author and formatted time, and turns the post's image URLs into Image
 * objects for the nine-grid view. Tapping a grid image starts NinegridIconActivity with that row's
 * images and a one-based page. After setList, notifyDataSetChanged must be called for the ListView
 * to redraw.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.Image;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.live.picture.NinegridIconActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineGridlayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TextCircleView;
import com.ixnevex.cloud.webtv.pengzhou.view.bubbleview.BubbleLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeleTextLiveAdapter extends BaseAdapter {

    private Context context;
    private List<TeleTextLiveBean> list;
    private List<Image> images;
    public TeleTextLiveAdapter(Context context) {
        this.context = context;
    }

    public List<TeleTextLiveBean> getList() {
        return list;
    }

    public void setList(List<TeleTextLiveBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list, as before the first setList, counts as zero rows, so the ListView draws
        // nothing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; getView reads row data from list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Without a recycled row, a new one is inflated and its holder kept in the tag; otherwise
        // the kept holder is reused and the fields set below are overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teletext_live, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemContent.setText(list.get(position).getContent());
        // Both branches set visibility because a recycled row may still carry the state of an
        // earlier post; an empty author hides the whole author block.
        if (StringUtils.isEmpty(list.get(position).getAuthor())) {
            holder.itemAuthorLayout.setVisibility(View.GONE);
        } else {
            holder.itemAuthorLayout.setVisibility(View.VISIBLE);
            holder.itemAuthor.setText(list.get(position).getAuthor());
        }
        // images is rebuilt here and handed straight to the grid on the next lines, so it holds
        // only the current row's pictures.
        initDatas(list.get(position).getImages());
        holder.itemNinegridIcon.setGap(10);
        holder.itemNinegridIcon.setImagesData(images);
        holder.itemNinegridIcon.setOnClickImage(new NineGridlayout.OnClickImage() {
            @Override
            public void clickImage(List<Image> list, int number) {
                Intent intent = new Intent(context, NinegridIconActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", (Serializable) list);
                // The page extra is number + 1, so a click reported with number 0 opens page 1.
                bundle.putInt("page", number + 1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.itemTime.setText(DateUtils.teleTextFormat(list.get(position).getCreatetime()));

        return convertView;
    }

    private void initDatas(List<TeleTextLiveBean.Images> lists) {
        images = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            images.add(new Image(lists.get(i).getUrl(), 0, 0));
        }
    }

    class ViewHolder {
        @BindView(R.id.line_top)
        ImageView lineTop;
        @BindView(R.id.line_bottom)
        ImageView lineBottom;
        @BindView(R.id.item_time)
        TextCircleView itemTime;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.item_ninegrid_icon)
        NineGridlayout itemNinegridIcon;
        @BindView(R.id.item_author)
        TextView itemAuthor;
        @BindView(R.id.item_author_layout)
        RelativeLayout itemAuthorLayout;
        @BindView(R.id.bubble_layout)
        BubbleLinearLayout bubbleLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
