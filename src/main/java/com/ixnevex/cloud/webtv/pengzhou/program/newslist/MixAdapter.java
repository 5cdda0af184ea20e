/*
 * Turns a list of mixed entries, news items and adverts, into rows for a list view.
 * getItemViewType reads an entry's kind and then its news type or advert style, stores a type code
 * in the type field and a layout number in the style field, and returns that layout number.
 * getView then reads both fields, so it depends on getItemViewType having just run for the same
 * position. Each layout has a holder class filled by Butter Knife and kept in the row's tag, so a
 * reused row skips inflation and view lookup. Images load through Glide, and some rows open other
 * screens when tapped.
 */
package com.ixnevex.cloud.webtv.pengzhou.program.newslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.ebusiness.EBusinessActivity;
import com.ixnevex.cloud.webtv.pengzhou.ebusiness.detail.ColumnDetaiActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.MixListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.List;

public class MixAdapter extends BaseAdapter {


    /**
     * Used to inflate rows, to give Glide its request scope and to start the screens opened from
     * life and small video rows.
     */
    Context context;
    /**
     * Stays null until setList is called, and getCount reports zero rows in that case.
     */
    List<MixListBean> list;


    public MixAdapter(Context context) {
        this.context = context;
    }

    public List<MixListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, with no copy and no change notice; notifyDataSetChanged has
     * to be called for the list view to redraw after a change.
     */
    public void setList(List<MixListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the entry at that position; any
        // position at or past getCount gives null.
        return i < getCount() ? i : null;
    }

    // set by getItemViewType and read by getView for the same position
    int type,style;

    @Override
    public int getViewTypeCount() {
        // Must be greater than every value getItemViewType can return; those values are 2, 3, 4,
        // 5, 6, 7, 8 and 10, so 11 covers them all.
        return 11;
    }

    /**
     * Classifies the entry at position in two steps: first a type code from the entry, then a
     * layout number from that code. The entry type, news type and advert style are strings, so a
     * value that is not numeric where a number is parsed throws NumberFormatException out of this
     * method. An entry type other than 1 or 2 leaves type as the previous call set it.
     */
    @Override
    public int getItemViewType(int position) {
//1：新闻列表  2：广告
        switch (Integer.parseInt(list.get(position).getType())) {
            case 1:

                type = Integer.parseInt(list.get(position).getNewsbean().getType());
                // A news type of 4 becomes -1, which no case below names, so it ends in layout 5
                // through the default branch.
                if (type == 4) {
                    type = -1;
                }
                // news without a logo uses the text-only layout
                if (type == 1 || type==101){
                    // Only codes 1 and 101 switch to code 13 on an empty logo; other news codes
                    // keep their value even without a logo.
                    if (StringUtils.isEmpty(list.get(position).getNewsbean().getLogo())){
                        type=13;
                    }
                }
                break;
            case 2:
                // An advert style outside "0" to "2" uses the advert group layout.
                // A null style would throw in the string switch.
                String mStyle = list.get(position).getAdvbean().getStyle();
                // Style "0" gives code 10 (big advert, layout 6), "1" gives 11 (news-style row,
                // layout 7) and any other string gives 12 (layout 8).
                switch (mStyle) {
                    case "0":
                        type = 10;
                        break;
                    case "1":
                        type = 11;
                        break;
                    case "2":
                        type = 12;
                        break;
                    default:
                        type = 12;
                        break;
                }
                break;
        }
        // Maps the type code to the layout number getView branches on. Example: news type "1" with
        // an empty logo becomes code 13 and layout 10, the text-only row; news type "2" gives
        // layout 2, three pictures; news type "3" gives layout 4, the small video row; codes 0, 5,
        // 8, 101, 102 and any other unnamed code give layout 5.
        switch (type) {
            case 0:
                style = 5;
                break;
            case 2:
                style = 2;
                break;
            case 3:
                style = 4;
                break;
            case 4:
                style = 3;
                break;
            case 10:
                style = 6;
                break;
            case 11:
                style = 7;
                break;
            case 12:
                style = 8;
                break;
            case 13:
                style = 10;
                break;
            default:
                style = 5;
                break;
        }
        return style;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it follows the row's place in the list, not its entry.
        return i;
    }

    /**
     * The branch taken depends on the style field set by getItemViewType. Any style without a
     * branch of its own, such as 8, falls to the final else and uses the advert group layout.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // Only the holder for the branch chosen below is assigned; the rest stay null.
        ViewHolder vh = null;
        FunnyViewHolder fvh = null;
        PicViewHolder pvh = null;
        LifeViewHolder lvh = null;
        AdvertiseBigViewHolder avh=null;
        AdvertiseGroupViewHolder gvh=null;

        // Layout 5 is the standard news row with one image. It serves news codes 0, 5, 8, 101,
        // 102, code 1 with a logo, and any other code that reaches the default branch.
        if (style == 5) {
            //普通新闻列表
            if (view == null) {
                // Inflating with a null parent drops the layout parameters set on the item
                // layout's root view.
                view = LayoutInflater.from(context).inflate(R.layout.item_home_normalnews, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                // The cast holds because the list view hands back only rows built for the same
                // view type, and that view type is this same style value.
                vh = (ViewHolder) view.getTag();
            }
            // A play badge marks news codes 5, 102 and 8; every other code hides it, which also
            // clears a badge left on a reused row.
            if (type == 5||type==102||type==8){
                vh.itemVideoLogo.setVisibility(View.VISIBLE);
            }else {
                vh.itemVideoLogo.setVisibility(View.GONE);
            }
            // The source line appears only for code 101, with a fixed fallback text when the
            // source is null, and is hidden for all other codes.
            if(type==101){
                if(list.get(i).getNewsbean().getSource()==null){
                    vh.itemNewsOrigin.setText("未知");
                }else{
                    vh.itemNewsOrigin.setText(list.get(i).getNewsbean().getSource());
                }
                vh.itemNewsOrigin.setVisibility(View.VISIBLE);
            }else {
                vh.itemNewsOrigin.setVisibility(View.GONE);
            }
            vh.itemNewsPublishdateTv.setText(DateUtils.mTranslateDate(list.get(i).getNewsbean().getPublishDate()));
            Glide.with(context).load(list.get(i).getNewsbean().getLogo()).error(R.drawable.adv_big_no_image).placeholder(R.drawable.adv_big_no_image).into(vh.itemNewsIv);
            vh.itemNewsHottitleTv.setText(list.get(i).getNewsbean().getTitle());
            try {
                // The view counter shows only when minPlay is non-zero and the hit count is a
                // number at or above it. With minPlay 100, a count of "250" is shown as
                // transformNum's text for it, while "50" or an empty count hides it.
                if (MyConfig.minPlay == 0) {
                    vh.itemNewsScan.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(list.get(i).getNewsbean().getHitCount())) {
                        vh.itemNewsScan.setVisibility(View.GONE);
                    } else {
                        if (Integer.parseInt(list.get(i).getNewsbean().getHitCount()) >= MyConfig.minPlay) {
                            vh.itemNewsScan.setText(StringUtils.transformNum("" + list.get(i).getNewsbean().getHitCount()));
                            vh.itemNewsScan.setVisibility(View.VISIBLE);
                        } else {
                            vh.itemNewsScan.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                // A count that is not a number lands here, and the counter keeps whatever
                // visibility the reused row had.
                Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
            }


        } else if (style == 2) {
            //3张图新闻列表
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_news_pictures, null);
                pvh = new PicViewHolder(view);
                view.setTag(pvh);
            } else {
                pvh = (PicViewHolder) view.getTag();
            }

            // Layout 2 shows a title, a date, a view counter and up to three pictures.
            pvh.itemNewsPicturesTitle.setText(list.get(i).getNewsbean().getTitle());
            pvh.itemNewsPicturesPublishdateTv.setText(DateUtils.mTranslateDate(list.get(i).getNewsbean().getPublishDate()));
            try {
                if (MyConfig.minPlay == 0) {
                    // This layout hides its counter with INVISIBLE, so the counter keeps its
                    // space; layouts 5 and 10 use GONE.
                    pvh.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                } else {
                    int time = 0;
                    // An empty count counts as 0 and so stays hidden for any positive minPlay; a
                    // null count throws here and goes to the catch below. For example, count "120"
                    // with minPlay 100 shows the counter.
                    time = list.get(i).getNewsbean().getHitCount().equals("") ? time : Integer.parseInt(list.get(i).getNewsbean().getHitCount());
                    if (time >= MyConfig.minPlay) {
                        pvh.itemNewsPicturesComment.setText(StringUtils.transformNum("" + list.get(i).getNewsbean().getHitCount()));
                        pvh.itemNewsPicturesComment.setVisibility(View.VISIBLE);
                    } else {
                        pvh.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
            }
            List<NewsBean.Images> imgList=list.get(i).getNewsbean().getImagess();
            // With no pictures, the three image views keep the visibility and images of the reused
            // row.
            if (imgList != null && imgList.size() > 0) {
                if (imgList.size() == 1){
                    pvh.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                    pvh.itemNewsPicturesTwo.setVisibility(View.GONE);
                    pvh.itemNewsPicturesThree.setVisibility(View.GONE);
                    Glide.with(context).load(imgList.get(0).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(pvh.itemNewsPicturesOne);
                }else if (imgList.size() == 2){
                    pvh.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                    pvh.itemNewsPicturesTwo.setVisibility(View.VISIBLE);
                    pvh.itemNewsPicturesThree.setVisibility(View.GONE);
                    Glide.with(context).load(imgList.get(0).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(pvh.itemNewsPicturesOne);
                    Glide.with(context).load(imgList.get(1).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(pvh.itemNewsPicturesTwo);
                }else {
                    pvh.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                    pvh.itemNewsPicturesTwo.setVisibility(View.VISIBLE);
                    pvh.itemNewsPicturesThree.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imgList.get(0).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(pvh.itemNewsPicturesOne);
                    Glide.with(context).load(imgList.get(1).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(pvh.itemNewsPicturesTwo);
                    Glide.with(context).load(imgList.get(2).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(pvh.itemNewsPicturesThree);
                }
            }


        } else if (style == 3) {
            //生活
            if (view == null) {
                // Layout 3 is the life row, with an image, a title, a tag label chosen by catalog
                // and a link to the full list.
                view = LayoutInflater.from(context).inflate(R.layout.item_home_life, null);
                lvh = new LifeViewHolder(view);
                view.setTag(lvh);
            } else {
                lvh = (LifeViewHolder) view.getTag();
            }

            Glide.with(context).load(list.get(i).getNewsbean().getLogo()).error(R.drawable.adv_big_no_image).placeholder(R.drawable.adv_big_no_image).into(lvh.homeLifeIcon);
            lvh.homeLifeTitle.setText(list.get(i).getNewsbean().getTitle());

            String catalog = list.get(i).getNewsbean().getCatalogID();
            // A null catalog becomes an empty string because a switch on a null String throws
            // NullPointerException; the empty string then falls to the default branch and hides
            // the label.
            if (catalog == null) {
                catalog = "";
            }
            switch (catalog) {
                // Catalogs 9837, 9838 and 9836 each show a fixed label; any other catalog hides
                // the label, clearing one left on a reused row.
                case "9837":
                    lvh.homeShopStyle.setText("好玩");
                    lvh.homeShopStyle.setVisibility(View.VISIBLE);
                    break;
                case "9838":
                    lvh.homeShopStyle.setText("好价");
                    lvh.homeShopStyle.setVisibility(View.VISIBLE);
                    break;
                case "9836":
                    lvh.homeShopStyle.setText("好物");
                    lvh.homeShopStyle.setVisibility(View.VISIBLE);
                    break;
                default:
                    lvh.homeShopStyle.setVisibility(View.GONE);
                    break;
            }

            // Listeners are set again on every bind, so a reused row opens the entry for its
            // current position i, not the one it was first built for.
            lvh.homeLifeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, EBusinessActivity.class);
                    context.startActivity(intent);
                }
            });

            lvh.homeLifeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the column detail screen with the entry's title under "columntitle"
                    // and its id under "columnId"; the entry is read at tap time from the list at
                    // index i.
                    Intent intent = new Intent(context, ColumnDetaiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("columntitle", list.get(i).getNewsbean().getTitle());
                    bundle.putString("columnId", list.get(i).getNewsbean().getID());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            view.setClickable(false);

        }  else if (style == 4) {
            //小视频
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_home_funvideo, null);
                fvh = new FunnyViewHolder(view);
                view.setTag(fvh);
            } else {
                fvh = (FunnyViewHolder) view.getTag();
            }
            // Layout 4 is the small video row, with a title, a cover image and a link to the small
            // video list.
            fvh.homeFunTitle.setText(list.get(i).getNewsbean().getTitle());

            Glide.with(context).load(list.get(i).getNewsbean().getLogo()).error(R.drawable.small_video_default_img).placeholder(R.drawable.small_video_default_img).into(fvh.itemNewsIv);
            fvh.homeFunMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SmallVideoActivity.class);
                    context.startActivity(intent);
                }
            });
            fvh.itemVideoFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the link, title, id and logo under the keys "smallvideo",
                    // "smalltitle", "smallid" and "smalllogo".
                    Intent intent = new Intent(context, SmallVideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("smallvideo", list.get(i).getNewsbean().getLink());
                    bundle.putString("smalltitle", list.get(i).getNewsbean().getTitle());
                    bundle.putString("smallid", list.get(i).getNewsbean().getID());
                    bundle.putString("smalllogo", list.get(i).getNewsbean().getLogo());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        }else if (style == 7){
            // Layout 7 shows an advert of style "1" in the standard news row, filled from the
            // advert entry instead of a news item.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_home_normalnews, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            vh.itemNewsHottitleTv.setText(list.get(i).getAdvbean().getTitle());
            // The counter and play badge are hidden so none are carried over from a reused news
            // row.
            vh.itemNewsScan.setVisibility(View.GONE);
            vh.itemVideoLogo.setVisibility(View.GONE);
            Glide.with(context).load(list.get(i).getAdvbean().getImageUrl()).placeholder(R.drawable.adv_normal_no_image).error(R.drawable.adv_normal_no_image).into(vh.itemNewsIv);
            // The date slot shows a fixed advert label instead of a date.
            vh.itemNewsPublishdateTv.setText("广告");

        }else if (style==6){
            // Layout 6 shows an advert of style "0" in the big advert layout.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_advertise_big, null);
                avh = new AdvertiseBigViewHolder(view);
                view.setTag(avh);
            } else {
                avh =(AdvertiseBigViewHolder) view.getTag();
            }
            avh.advTitle.setText(list.get(i).getAdvbean().getTitle());
            Glide.with(context).load(list.get(i).getAdvbean().getImageUrl()).placeholder(R.drawable.adv_big_no_image).error(R.drawable.adv_big_no_image).into(avh.advIcon);

        }else if (style==10) {
            // Layout 10 is the text-only news row, used for news codes 1 and 101 whose logo is
            // empty.
            NoImgViewHolder nvh;
            if (view==null){
                view=LayoutInflater.from(context).inflate(R.layout.item_no_img_layout,null);
                nvh=new NoImgViewHolder(view);
                view.setTag(nvh);
            }else {
                nvh=(NoImgViewHolder)view.getTag();
            }

            // News type "1" hides the source line, and any other type string, such as "101", shows
            // it; both cases apply the same counter rule as layout 5.
            if(list.get(i).getNewsbean().getType().equals("1")){
                nvh.itemNoimgScan.setVisibility(View.VISIBLE);
                nvh.itemNoimgOrigin.setVisibility(View.GONE);
                try {
                    if (MyConfig.minPlay == 0) {
                        nvh.itemNoimgScan.setVisibility(View.GONE);
                    }else{
                        if (StringUtils.isEmpty(list.get(i).getNewsbean().getHitCount())) {
                            nvh.itemNoimgScan.setVisibility(View.GONE);
                        }else{
                            if (Integer.parseInt(list.get(i).getNewsbean().getHitCount()) >= MyConfig.minPlay) {
                                nvh.itemNoimgScan.setText(StringUtils.transformNum(""+list.get(i).getNewsbean().getHitCount()));
                                nvh.itemNoimgScan.setVisibility(View.VISIBLE);
                            } else {
                                nvh.itemNoimgScan.setVisibility(View.GONE);
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                }
            }else{
                try {
                    if (MyConfig.minPlay == 0) {
                        nvh.itemNoimgScan.setVisibility(View.GONE);
                    }else{
                        if (StringUtils.isEmpty(list.get(i).getNewsbean().getHitCount())) {
                            nvh.itemNoimgScan.setVisibility(View.GONE);
                        }else{
                            if (Integer.parseInt(list.get(i).getNewsbean().getHitCount()) >= MyConfig.minPlay) {
                                nvh.itemNoimgScan.setText(StringUtils.transformNum(""+list.get(i).getNewsbean().getHitCount()));
                                nvh.itemNoimgScan.setVisibility(View.VISIBLE);
                            } else {
                                nvh.itemNoimgScan.setVisibility(View.GONE);
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                }
                nvh.itemNoimgOrigin.setVisibility(View.VISIBLE);
                nvh.itemNoimgOrigin.setText(list.get(i).getNewsbean().getSource());
            }
            // Date and title are set after the branch, so they apply to both type cases.
            nvh.itemNoimgPublishdate.setText(DateUtils.mTranslateDate(list.get(i).getNewsbean().getPublishDate()));
            nvh.itemNoimgTitle.setText(list.get(i).getNewsbean().getTitle());
        }else {
            // Reached from getItemViewType with layout 8, that is, an advert whose style is
            // neither "0" nor "1".
            if (view==null){
                view=LayoutInflater.from(context).inflate(R.layout.layout_advertise_group,null);
                gvh=new AdvertiseGroupViewHolder(view);
                view.setTag(gvh);
            }else {
                gvh=(AdvertiseGroupViewHolder)view.getTag();
            }
            gvh.advTitle.setText(list.get(i).getAdvbean().getTitle());
            // Uses its own placeholder and error image, shown while loading and when the load
            // fails.
            Glide.with(context).load(list.get(i).getAdvbean().getImageUrl()).placeholder(R.drawable.adv_group_no_img).error(R.drawable.adv_group_no_img).into(gvh.advIcon);

        }
        return view;
    }

    /**
     * Holder for the standard news row used by layouts 5 and 7; ButterKnife.bind fills each
     * annotated field with the view of that id and throws if a required one is missing.
     */
    class ViewHolder {
        @BindView(R.id.item_news_publishdate_tv)
        TextView itemNewsPublishdateTv;
        @BindView(R.id.item_news_origin)
        TextView itemNewsOrigin;
        @BindView(R.id.item_video_logo)
        ImageView itemVideoLogo;
        @BindView(R.id.item_news_hottitle_tv)
        TextView itemNewsHottitleTv;
        @BindView(R.id.item_news_iv)
        ImageView itemNewsIv;
        @BindView(R.id.item_news_fl)
        FrameLayout itemNewsFl;
        @BindView(R.id.item_news_scan)
        TextView itemNewsScan;
        @BindView(R.id.comment_praise_ll)
        LinearLayout commentPraiseLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the three-picture row of layout 2.
     */
    class PicViewHolder {
        @BindView(R.id.item_news_pictures_title)
        TextView itemNewsPicturesTitle;
        @BindView(R.id.item_news_pictures_publishdate_tv)
        TextView itemNewsPicturesPublishdateTv;
        @BindView(R.id.item_news_pictures_comment)
        TextView itemNewsPicturesComment;
        @BindView(R.id.comment_ll)
        LinearLayout commentLl;
        @BindView(R.id.item_news_pictures_ll)
        LinearLayout itemNewsPicturesLl;
        @BindView(R.id.item_news_pictures_one)
        ImageView itemNewsPicturesOne;
        @BindView(R.id.item_news_pictures_two)
        ImageView itemNewsPicturesTwo;
        @BindView(R.id.item_news_pictures_three)
        ImageView itemNewsPicturesThree;

        PicViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the life row of layout 3.
     */
    class LifeViewHolder {
        @BindView(R.id.home_life_more)
        TextView homeLifeMore;
        @BindView(R.id.home_life_icon)
        ImageView homeLifeIcon;
        @BindView(R.id.home_shop_tag)
        TextView homeShopTag;
        @BindView(R.id.home_life_title)
        TextView homeLifeTitle;
        @BindView(R.id.home_shop_style)
        TextView homeShopStyle;

        LifeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class TopViewHolder {

        @BindView(R.id.home_top_title)
        TextView homeTopTitle;

        TopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the small video row of layout 4; itemVideoFl is the tap target that opens the
     * video.
     */
    class FunnyViewHolder {
        @BindView(R.id.home_fun_more)
        TextView homeFunMore;
        @BindView(R.id.home_fun_title)
        TextView homeFunTitle;
        @BindView(R.id.item_news_iv)
        ImageView itemNewsIv;
        @BindView(R.id.live_list_playicon)
        ImageView liveListPlayicon;
        @BindView(R.id.item_video_fl)
        FrameLayout itemVideoFl;

        FunnyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for layout 8 and any other layout number without its own branch; it binds the same
     * two ids as AdvertiseBigViewHolder, but from a different layout file.
     */
    class AdvertiseGroupViewHolder{
        @BindView(R.id.adv_title)
        TextView advTitle;
        @BindView(R.id.adv_icon)
        ImageView advIcon;

        AdvertiseGroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the big advert row of layout 6; its fields are set and cleared by
     * MixAdapter$AdvertiseBigViewHolder_ViewBinding.
     */
    class AdvertiseBigViewHolder{
        @BindView(R.id.adv_title)
        TextView advTitle;
        @BindView(R.id.adv_icon)
        ImageView advIcon;

        AdvertiseBigViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the text-only news row of layout 10.
     */
    class NoImgViewHolder{

        @BindView(R.id.item_noimg_publishdate)
        TextView itemNoimgPublishdate;
        @BindView(R.id.item_noimg_origin)
        TextView itemNoimgOrigin;
        @BindView(R.id.item_noimg_scan)
        TextView itemNoimgScan;
        @BindView(R.id.item_noimg_title)
        TextView itemNoimgTitle;
        NoImgViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
