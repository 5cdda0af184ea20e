/*
 * Serves a list of CircleBean items to a ListView as rows built from the item_circlelist layout.
 * The list is handed in through setmList and read back through getmList. The row count follows
 * that list, and a null list counts as zero rows. getView inflates a row only when the ListView
 * offers none to recycle, and attaches a ViewHolder to it as the view tag so later calls reuse
 * both.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleBean;
import com.ixnevex.cloud.webtv.pengzhou.view.CircleImageView;
import com.ixnevex.cloud.webtv.pengzhou.view.MarkImageView;
import com.ixnevex.cloud.webtv.pengzhou.view.MyExpandableTextView;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineGridlayout;

import java.util.List;

public class CircleAdapter extends BaseAdapter {
    /**
     * Context used only to obtain the LayoutInflater in getView.
     */
    private Context mC;
    /**
     * Null until setmList is called; getCount copes with that.
     */
    private List<CircleBean> mList;

    public CircleAdapter(Context C) {
        mC = C;
    }

    public List<CircleBean> getmList() {
        return mList;
    }

    public void setmList(List<CircleBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // For example, a null list and an empty list both give 0, so the ListView asks for no
        // rows.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means no recycled row is available, so a new one is inflated and
        // bound. Otherwise the holder stored in its tag is reused.
        if (null == convertView) {
            convertView = LayoutInflater.from(mC).inflate(R.layout.item_circlelist, null);
            vh = new ViewHolder(convertView);
            // The tag is what lets the else branch recover the holder without looking up the views
            // again.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Its fields are package-visible so the matching _ViewBinding class in the same package can
     * assign them.
     */
    class ViewHolder {
        @BindView(R.id.item_head_icon)
        CircleImageView itemHeadIcon;
        @BindView(R.id.item_nickname)
        TextView itemNickname;
        @BindView(R.id.item_publishtime)
        TextView itemPublishtime;
        @BindView(R.id.item_scan)
        TextView itemScan;
        @BindView(R.id.id_source_textview)
        TextView idSourceTextview;
        @BindView(R.id.id_expand_textview)
        TextView idExpandTextview;
        @BindView(R.id.item_expandable_text)
        MyExpandableTextView itemExpandableText;
        @BindView(R.id.item_pictures)
        NineGridlayout itemPictures;
        @BindView(R.id.comment_one)
        TextView commentOne;
        @BindView(R.id.comment_two)
        TextView commentTwo;
        @BindView(R.id.comment_three)
        TextView commentThree;
        @BindView(R.id.item_comment_layout)
        LinearLayout itemCommentLayout;
        @BindView(R.id.item_location)
        TextView itemLocation;
        @BindView(R.id.praise_markimg)
        MarkImageView praiseMarkimg;
        @BindView(R.id.item_praise)
        TextView itemPraise;
        @BindView(R.id.item_prasie_click)
        RelativeLayout itemPrasieClick;
        @BindView(R.id.comment_markimg)
        MarkImageView commentMarkimg;
        @BindView(R.id.item_comment)
        TextView itemComment;
        @BindView(R.id.item_comment_click)
        RelativeLayout itemCommentClick;
        @BindView(R.id.item_share)
        TextView itemShare;
        @BindView(R.id.item_share_click)
        RelativeLayout itemShareClick;

        ViewHolder(View view) {
            // Fills every @BindView field from view. A missing or mistyped id throws here, while
            // the row is being created.
            ButterKnife.bind(this, view);
        }
    }
}
