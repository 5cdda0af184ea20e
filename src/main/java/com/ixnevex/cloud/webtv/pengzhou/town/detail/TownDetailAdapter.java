/*
 * Fills a list with news rows from a list of news beans and picks one of two row layouts from each
 * item's type string. The item count comes from the list set through setmList, and getView reads
 * each item by position from that same list, so the list must be set before rows are requested.
 * getItemViewType and getView apply the same type mapping and both write the shared type field.
 * Recycled rows are handed back only for the same view type, which keeps the holder taken from a
 * row's tag matching that row's layout.
 */
package com.ixnevex.cloud.webtv.pengzhou.town.detail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.List;

public class TownDetailAdapter extends BaseAdapter {

    private Context mC;
    private List<UpToDateNewsBean> mList;
    /**
     * Holds the last mapped view type. Every getItemViewType and getView call overwrites it, so it
     * carries no value from one item to the next.
     */
    private int type;

    public TownDetailAdapter(Context mC) {
        this.mC = mC;
    }

    public List<UpToDateNewsBean> getmList() {
        return mList;
    }

    public void setmList(List<UpToDateNewsBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // An unset list gives a count of zero, so no rows are requested until setmList is called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return i >= getCount() ? null : i;
    }

    @Override
    public int getViewTypeCount() {
        return 11;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 2 maps to view type 2, type 5 to 3, anything else to 1, the same mapping getView
        // applies. A null or empty type is treated as a normal item, as getView does.
        if (StringUtils.isEmpty(mList.get(i).getType())) {
            type = 1;
            return type;
        }
        // The type string must be empty or an integer, because a non-numeric value makes parseInt
        // throw here. For example, "2" gives view type 2, "5" gives 3 and "7" gives 1.
        switch (Integer.parseInt(mList.get(i).getType())) {
            //单张图片
            case 2:
                type = 2;
                break;
            //视频
            case 5:
                type = 3;
                break;
            //普通的
            default:
                type = 1;
                break;
        }
        return type;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // An item with an empty type is drawn as a normal item.
        if (StringUtils.isEmpty(mList.get(i).getType())) {
            type = 1;
        } else {
            // The raw integer is stored in type first and then remapped by the switch below. After
            // that type holds only 1, 2 or 3, the same value getItemViewType returns for this
            // item.
            type = Integer.parseInt(mList.get(i).getType());
        }

        switch (type) {
            case 2:
                type = 2;
                break;
            //视频
            case 5:
                type = 3;
                break;
            //普通的
            default:
                type = 1;
                break;
        }

        if ((type == 1) | (type == 3)) {
            ViewHolder vh;
            // A null view means there is no recycled row, so one is inflated and its holder is
            // stored in the tag. Otherwise the holder is read back from the tag, and it is a
            // ViewHolder because recycled rows arrive only for the same view type.
            if (view == null) {
                view = LayoutInflater.from(mC).inflate(R.layout.item_news_normal, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }

            // The badge visibility is set both ways because a recycled row may still show the
            // badge from an earlier video item.
            if (type == 3) {
                vh.itemVideoLogo.setVisibility(View.VISIBLE);
            } else {
                vh.itemVideoLogo.setVisibility(View.GONE);
            }

            // A hit count that is not an integer makes parseInt throw, and the catch logs the
            // message and hides the count. For example, with minPlay 10, "25" shows the
            // transformed "25" and "3" hides it.
            try {
                //minPlay为0或数量低于minPlay时不显示评论数
                if (MyConfig.minPlay == 0) {
                    vh.itemNewsComment.setVisibility(View.INVISIBLE);
                } else if (StringUtils.isEmpty(mList.get(i).getHitCount())) {
                    vh.itemNewsComment.setVisibility(View.INVISIBLE);
                } else if (Integer.parseInt(mList.get(i).getHitCount()) >= MyConfig.minPlay) {
                    vh.itemNewsComment.setText(StringUtils.transformNum(mList.get(i).getHitCount() + ""));
                    vh.itemNewsComment.setVisibility(View.VISIBLE);
                } else {
                    vh.itemNewsComment.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                vh.itemNewsComment.setVisibility(View.INVISIBLE);
            }
            //发布时间
            if (StringUtils.isEmpty(mList.get(i).getPublishDate())) {
                vh.itemNewsPublishdateTv.setVisibility(View.INVISIBLE);
            } else {
                vh.itemNewsPublishdateTv.setVisibility(View.VISIBLE);
                vh.itemNewsPublishdateTv.setText(DateUtils.mTranslateDate(mList.get(i).getPublishDate()));
            }
            vh.itemNewsHottitleTv.setText(mList.get(i).getTitle());
            // The same drawable serves as placeholder and as error image, so a recycled row does
            // not keep showing the previous item's picture while or after the new one loads.
            Glide.with(mC).load(mList.get(i).Logo).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(vh.itemNewsIv);
        } else {
            ViewHolderPic vhp;
            if (view == null) {
                view = LayoutInflater.from(mC).inflate(R.layout.item_news_pictures, null);
                vhp = new ViewHolderPic(view);
                view.setTag(vhp);
            } else {
                vhp = (ViewHolderPic) view.getTag();
            }
            //评论数量
            try {
                //minPlay为0或数量低于minPlay时不显示评论数
                if (MyConfig.minPlay == 0) {
                    vhp.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                } else if (StringUtils.isEmpty(mList.get(i).getHitCount())) {
                    vhp.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                } else if (Integer.parseInt(mList.get(i).getHitCount()) >= MyConfig.minPlay) {
                    vhp.itemNewsPicturesComment.setText(StringUtils.transformNum(mList.get(i).getHitCount() + ""));
                    vhp.itemNewsPicturesComment.setVisibility(View.VISIBLE);
                } else {
                    vhp.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                // Unlike the normal branch, a failure here also shows a short toast besides
                // logging and hiding the count.
                Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                Toast.makeText(mC,"评论点赞数据异常！",Toast.LENGTH_SHORT).show();
                vhp.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
            }
            vhp.itemNewsPicturesTitle.setText(mList.get(i).getTitle());
            vhp.itemNewsPicturesPublishdateTv.setText(DateUtils.mTranslateDate(mList.get(i).getPublishDate()));
            // Only the first of the three image views is used: it is shown, the other two are
            // hidden, and the item's logo is loaded into it.
            vhp.itemNewsPicturesOne.setVisibility(View.VISIBLE);
            vhp.itemNewsPicturesTwo.setVisibility(View.GONE);
            vhp.itemNewsPicturesThree.setVisibility(View.GONE);
            Glide.with(mC).load(mList.get(i).getLogo()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(vhp.itemNewsPicturesOne);

        }

        return view;
    }

    class ViewHolder {
        @BindView(R.id.item_news_iv)
        ImageView itemNewsIv;
        @BindView(R.id.item_video_logo)
        ImageView itemVideoLogo;
        @BindView(R.id.item_news_fl)
        FrameLayout itemNewsFl;
        @BindView(R.id.item_news_hottitle_tv)
        TextView itemNewsHottitleTv;
        @BindView(R.id.item_news_comment)
        TextView itemNewsComment;
        @BindView(R.id.item_news_praise)
        TextView itemNewsPraise;
        @BindView(R.id.comment_praise_ll)
        LinearLayout commentPraiseLl;
        @BindView(R.id.item_news_publishdate_tv)
        TextView itemNewsPublishdateTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderPic {
        @BindView(R.id.item_news_pictures_title)
        TextView itemNewsPicturesTitle;
        @BindView(R.id.item_news_pictures_one)
        ImageView itemNewsPicturesOne;
        @BindView(R.id.item_news_pictures_two)
        ImageView itemNewsPicturesTwo;
        @BindView(R.id.item_news_pictures_three)
        ImageView itemNewsPicturesThree;
        @BindView(R.id.item_news_pictures_ll)
        LinearLayout itemNewsPicturesLl;
        @BindView(R.id.item_news_pictures_comment)
        TextView itemNewsPicturesComment;
        @BindView(R.id.comment_ll)
        LinearLayout commentLl;
        @BindView(R.id.item_news_pictures_publishdate_tv)
        TextView itemNewsPicturesPublishdateTv;

        ViewHolderPic(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
