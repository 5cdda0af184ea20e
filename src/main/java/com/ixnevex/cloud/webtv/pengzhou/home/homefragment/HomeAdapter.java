/*
 * Feeds a ListView with news rows from a list of NewsBean, picking one of three row layouts per
 * item. getItemViewType turns the item's type string and logo into a view type: 1 for normal, 2
 * for a picture set, 3 for video and 4 for no image. getView repeats that mapping and inflates or
 * reuses the matching layout, keeping its Butter Knife holder as the view's tag. It then fills in
 * the title and publish date, loads images through Glide and sets a hit count. The count shows
 * only when MyConfig.minPlay is non-zero and the parsed count reaches it.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.homefragment;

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
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.List;

public class HomeAdapter extends BaseAdapter {

    /**
     * The rows to show; a null list gives a count of zero, and callers must call
     * notifyDataSetChanged after setList for the list view to redraw.
     */
    List<NewsBean> list;

    Context context;


    /**
     * Shared scratch value: getItemViewType writes it and getView then overwrites it, so it only
     * reflects the row computed last.
     */
    int type;//1:普通 2:图集 3:视频 4:无图

    public HomeAdapter(Context context) {
        this.context = context;
    }

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself boxed, not the NewsBean, and null once position reaches
        // getCount.
        return position >= this.getCount() ? null : position;
    }


    @Override
    public int getViewTypeCount() {
        // The list view keeps recycled rows per view type below this count; getItemViewType only
        // ever returns 1 to 4.
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        // A server type of 2 maps to view type 2 (picture set) and 5 maps to 3 (video); any other
        // code gets 4 with no logo or 1 with one. An empty or non-numeric type gets 4, matching
        // getView's fallback to the no-image layout.
        int code;
        try {
            // parseInt throws NumberFormatException for null as well as empty or non-numeric text,
            // so all three fall to type 4.
            code = Integer.parseInt(list.get(position).getType());
        } catch (NumberFormatException e) {
            type = 4;
            return type;
        }
        switch (code) {
            case 2:
                type = 2;
                break;
            case 5:
                type = 3;
                break;
            default:
                // Example: type "1" with logo "a.jpg" gives 1, while type "7" with an empty logo
                // gives 4.
                if (StringUtils.isEmpty(list.get(position).getLogo())) {
                    type = 4;
                } else {
                    type = 1;
                }
                break;
        }
        return type;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows with an empty type, or of view type 4, take the no-image layout in the else branch
        // below.
        if (!StringUtils.isEmpty(list.get(position).getType()) && getItemViewType(position) != 4) {
            // getItemViewType has just parsed this same string without error, so this parse does
            // not throw; the switch repeats its mapping to leave the view type in the type field.
            type = Integer.parseInt(list.get(position).getType());
            switch (type) {
                case 2:
                    type = 2;
                    break;
                case 5:
                    type = 3;
                    break;
                default:
                    if (StringUtils.isEmpty(list.get(position).getLogo())) {
                        type = 4;
                    } else {
                        type = 1;
                    }
                    break;
            }
            // Types 1 and 3 share the normal layout; video only shows the play badge. Type 4
            // never reaches here; it takes the no-image layout below.
            if (type == 1 | type == 3) {
                ViewHolder vh;
                // With no view to recycle, the row is inflated and its holder stored as the tag.
                // Otherwise the tag is reused, which relies on the list view passing back a row of
                // the same view type.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_news_normal, null);
                    vh = new ViewHolder(view);
                    view.setTag(vh);
                } else {
                    vh = (ViewHolder) view.getTag();
                }
                // Both branches set the badge, because a recycled row may still show it from an
                // earlier video item.
                if (type == 3) {
                    vh.itemVideoLogo.setVisibility(View.VISIBLE);
                } else {
                    vh.itemVideoLogo.setVisibility(View.GONE);
                }
                try {
                    int minPlay = MyConfig.minPlay;
                    if (minPlay == 0) {
                        // INVISIBLE keeps the count's space in the row, unlike the GONE used by
                        // the no-image layout.
                        vh.itemNewsComment.setVisibility(View.INVISIBLE);
                    } else {
                        // A null hit count makes the equals call below throw NullPointerException,
                        // which the catch also turns into a hidden count.
                        int cuont = 0;
                        // An empty hit count counts as 0; a non-numeric one makes parseInt throw
                        // and the catch below logs it and hides the count view.
                        if (!list.get(position).getHitCount().equals("")) {
                            cuont = Integer.parseInt(list.get(position).getHitCount());
                        }

                        // Example: with minPlay 100, a hit count of "250" is shown through
                        // transformNum, and "99" is hidden.
                        if (cuont >= minPlay) {
                            vh.itemNewsComment.setText(StringUtils.transformNum("" + list.get(position).getHitCount()));
                            vh.itemNewsComment.setVisibility(View.VISIBLE);
                        } else {
                            vh.itemNewsComment.setVisibility(View.INVISIBLE);
                        }
                    }

                } catch (Exception e) {
                    // e.getMessage() can be null, for instance from a NullPointerException, so a
                    // fixed placeholder is logged in its place.
                    Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                    vh.itemNewsComment.setVisibility(View.INVISIBLE);
                }
                vh.itemNewsPublishdateTv.setText(DateUtils.mTranslateDate(list.get(position).getPublishDate()));
                vh.itemNewsHottitleTv.setText(list.get(position).getTitle());
                // Glide shows the fallback drawable while loading and again on failure, so an
                // empty or bad Logo still fills the slot.
                Glide.with(context).load(list.get(position).Logo).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(vh.itemNewsIv);
            } else if (type == 2) {
                ViewHolderPic vhp;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_news_pictures, null);
                    vhp = new ViewHolderPic(view);
                    view.setTag(vhp);
                } else {
                    // Reached only for view type 2, so the recycled row should carry a
                    // ViewHolderPic tag.
                    vhp = (ViewHolderPic) view.getTag();
                }
                try {
                    int minPlay = MyConfig.minPlay;
                    if (minPlay == 0) {
                        vhp.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                    } else {
                        // The same threshold rule as the normal layout, folded into one
                        // expression: an empty count is treated as 0.
                        int cuont = list.get(position).getHitCount().equals("") ? 0 : Integer
                                .parseInt(list.get(position).getHitCount());
                        if (cuont >= minPlay) {
                            vhp.itemNewsPicturesComment.setText(StringUtils.transformNum("" + list.get(position).getHitCount()));
                            vhp.itemNewsPicturesComment.setVisibility(View.VISIBLE);
                        } else {
                            vhp.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                        }
                    }

                } catch (Exception e) {
                    Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                    vhp.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                    // Only the picture-set layout also shows a short Toast when the count fails to
                    // parse.
                    Toast.makeText(context, "评论点赞数据异常！", Toast.LENGTH_SHORT).show();
                }
                vhp.itemNewsPicturesTitle.setText(list.get(position).getTitle());
                vhp.itemNewsPicturesPublishdateTv.setText(DateUtils.mTranslateDate(list.get(position).getPublishDate()));
                // imgList decides how many image slots are visible, and each slot is set on every
                // bind so a recycled row drops the slots it no longer needs.
                List<NewsBean.Images> imgList = list.get(position).getImagess();
                // With a null or empty image list the three image views are hidden.
                if (imgList != null && imgList.size() > 0) {
                    //一张图的时候
                    if (imgList.size() == 1) {
                        vhp.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                        vhp.itemNewsPicturesTwo.setVisibility(View.GONE);
                        vhp.itemNewsPicturesThree.setVisibility(View.GONE);
                        Glide.with(context).load(list.get(position).getImagess().get(0).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(vhp.itemNewsPicturesOne);
                        //两张图的时候
                    } else if (imgList.size() == 2) {
                        vhp.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                        vhp.itemNewsPicturesTwo.setVisibility(View.VISIBLE);
                        vhp.itemNewsPicturesThree.setVisibility(View.GONE);
                        Glide.with(context).load(list.get(position).getImagess().get(0).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(vhp.itemNewsPicturesOne);
                        Glide.with(context).load(list.get(position).getImagess().get(1).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(vhp.itemNewsPicturesTwo);
                        //三张及以上图的时候
                    } else {
                        vhp.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                        vhp.itemNewsPicturesTwo.setVisibility(View.VISIBLE);
                        vhp.itemNewsPicturesThree.setVisibility(View.VISIBLE);
                        // Example: with five images, indices 0, 1 and 2 are loaded and the rest
                        // are not shown.
                        Glide.with(context).load(list.get(position).getImagess().get(0).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(vhp.itemNewsPicturesOne);
                        Glide.with(context).load(list.get(position).getImagess().get(1).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(vhp.itemNewsPicturesTwo);
                        Glide.with(context).load(list.get(position).getImagess().get(2).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(vhp.itemNewsPicturesThree);
                    }
                } else {
                    vhp.itemNewsPicturesOne.setVisibility(View.GONE);
                    vhp.itemNewsPicturesTwo.setVisibility(View.GONE);
                    vhp.itemNewsPicturesThree.setVisibility(View.GONE);
                }
            }
        } else {//无类型时用无图布局
            NoImgViewHolder nvh;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_no_img_layout, null);
                nvh = new NoImgViewHolder(view);
                view.setTag(nvh);
            } else {
                nvh = (NoImgViewHolder) view.getTag();
            }
            // Both views are reset on each bind, which undoes whatever a recycled row showed; the
            // origin view is always hidden in this layout.
            nvh.itemNoimgScan.setVisibility(View.VISIBLE);
            nvh.itemNoimgOrigin.setVisibility(View.GONE);
            try {
                int minPlay = MyConfig.minPlay;
                //minPlay 为 0 时不显示浏览数
                if (minPlay == 0) {
                    nvh.itemNoimgScan.setVisibility(View.GONE);
                } else if (StringUtils.isEmpty(list.get(position).getHitCount())) {
                    nvh.itemNoimgScan.setVisibility(View.GONE);
                } else {
                    // A non-numeric count throws here, and the catch hides the count.
                    int cuont = Integer.parseInt(list.get(position).getHitCount());
                    if (cuont >= minPlay) {
                        nvh.itemNoimgScan.setText(StringUtils.transformNum("" + list.get(position).getHitCount()));
                        nvh.itemNoimgScan.setVisibility(View.VISIBLE);
                    } else {
                        nvh.itemNoimgScan.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                nvh.itemNoimgScan.setVisibility(View.GONE);
            }

            // The date and title are set outside the try, so they still appear when the count
            // fails to parse.
            nvh.itemNoimgPublishdate.setText(DateUtils.mTranslateDate(list.get(position).getPublishDate()));
            nvh.itemNoimgTitle.setText(list.get(position).getTitle());
        }
        // When a view is given, the same recycled view is returned, now filled for this position.
        return view;
    }

    /**
     * Holder for item_news_normal, used for view types 1 and 3. Its fields are package-private so
     * that HomeAdapter$ViewHolder_ViewBinding can assign them when ButterKnife.bind runs.
     */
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

    /**
     * Holder for item_news_pictures, used for view type 2. It is created once per inflated row and
     * then reused through the view's tag.
     */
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

    /**
     * Holder for item_no_img_layout, used for rows with an empty type or of view type 4.
     */
    class NoImgViewHolder {
        @BindView(R.id.item_noimg_title)
        TextView itemNoimgTitle;
        @BindView(R.id.item_noimg_scan)
        TextView itemNoimgScan;
        @BindView(R.id.item_noimg_origin)
        TextView itemNoimgOrigin;
        @BindView(R.id.item_noimg_publishdate)
        TextView itemNoimgPublishdate;

        NoImgViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
