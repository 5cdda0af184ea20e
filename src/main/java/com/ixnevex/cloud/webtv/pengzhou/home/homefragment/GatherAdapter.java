/*
 * Supplies the home feed list with one row per GatherNews item, each drawn in one of several
 * layouts. getItemViewType turns an item's outer type, plus its news type or ad style, into an
 * intermediate code in the field type and then a layout number in the field style. getView
 * branches on those two fields instead of recomputing them, so it depends on getItemViewType
 * having just run for the same position. Each layout branch reuses a recycled row through a holder
 * stored in its tag and loads images with Glide. Some branches also attach click listeners that
 * start other activities.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.homefragment;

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
import com.ixnevex.cloud.webtv.pengzhou.entity.GatherNews;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.List;

public class GatherAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, to bind Glide requests and to start the activities opened by row
     * clicks.
     */
    Context context;
    /**
     * Held by reference from setList; a null list reads as an empty feed in getCount.
     */
    List<GatherNews> list;
    /**
     * Written by getItemViewType and read by getView, so they describe only the position whose
     * view type was computed last.
     */
    int type, style;

    public GatherAdapter(Context context) {
        this.context = context;
    }

    public List<GatherNews> getList() {
        return list;
    }

    /**
     * Stores the reference without notifying observers, so the widget redraws only after
     * notifyDataSetChanged.
     */
    public void setList(List<GatherNews> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the position itself boxed as an Integer, not the GatherNews, and null for a position
     * at or past the end.
     */
    @Override
    public Object getItem(int position) {
        return position >= getCount() ? null : position;
    }

    /**
     * Styles returned by getItemViewType lie between 1 and 9, inside the 0 to 10 range this count
     * allows; adding a style of 11 or more needs a larger count.
     */
    @Override
    public int getViewTypeCount() {
        return 11;
    }

    @Override
    //定义不同的种类,通过种类确定使用那种模式
    public int getItemViewType(int position) {
        // The outer type is parsed as an integer, so a non-numeric or null type throws
        // NumberFormatException here.
        switch (Integer.parseInt(list.get(position).getType())) {
            case 1:
                type = 0;
                break;
            case 2:
                // For news, the intermediate code starts as the news type itself and the checks
                // below remap a few values; for example news type "2" stays 2 and later selects
                // the picture-set layout.
                type = Integer.parseInt(list.get(position).getNews().getType());
                // Remapping 4 keeps a type-4 news item out of case 4 of the second switch, which
                // picks the life layout; -1 falls to the default normal layout.
                if (type == 4) {
                    //类型4按普通新闻样式显示
                    type = -1;
                }
                // Example: news type "101" with an empty logo becomes 13 and takes the no-image
                // layout, while with a logo it stays 101 and takes the normal layout with its
                // source shown.
                if (type == 1 || type == 101) {
                    if (StringUtils.isEmpty(list.get(position).getNews().getLogo())) {
                        //没有封面图的新闻
                        type = 13;
                    }
                }
                // Without this remap a type-3 news item would match case 3 of the second switch
                // and take the small-video layout.
                if (type == 3) {
                    //类型3按普通新闻样式显示,带视频标识
                    type = 80;
                }

                break;
            case 3:
                //小视频
                type = 3;
                break;
            case 4:
                //生活号
                type = 4;
                break;
            case 5:
                //广告
                String mStyle = list.get(position).getAdv().getStyle();
                // An ad style other than "0", "1" or "2" uses the ad group layout; a null style
                // throws here.
                switch (mStyle) {
                    case "0":
                        //大广告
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

        // Maps the intermediate code to the layout number getView branches on; any code not
        // listed, such as -1, 1, 5, 8, 80 or 101, takes 5, the normal news layout.
        switch (type) {
            case 0:
                style = 1;
                break;
            case 2:
                //图集
                style = 2;
                break;
            case 3:
                //小视频
                style = 4;
                break;
            case 4:
                style = 3;
                break;
            case 10:
                //大广告
                style = 6;
                break;
            case 11:
                style = 7;
                break;
            case 12:
                style = 8;
                break;
            case 13:
                //没有图片的新闻
                style = 9;
                break;
            default:
                style = 5;
                break;
        }
        return style;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each branch below follows the same recycling rule: a null convertView is inflated and
        // given a new holder as its tag, otherwise the holder is read back from the tag. The cast
        // is sound because the widget only hands back a row made for the same view type, and each
        // style number here inflates one layout. Inflating with a null parent drops the layout
        // root's layout_ attributes.
        if (style == 1) {
            TopViewHolder tvh;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_home_top, null);
                tvh = new TopViewHolder(convertView);
                convertView.setTag(tvh);
            } else {
                tvh = (TopViewHolder) convertView.getTag();
            }
            // The title comes from the item's top entry rather than its news entry.
            tvh.homeTopTitle.setText(list.get(position).getTop().getArticleTitle());
        } else if (style == 2) {
            PicViewHolder pvh;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_news_pictures, null);
                pvh = new PicViewHolder(convertView);
                convertView.setTag(pvh);
            } else {
                pvh = (PicViewHolder) convertView.getTag();
            }
            // Pictures layout, selected for news type 2.
            pvh.itemNewsPicturesTitle.setText(list.get(position).getNews().getTitle());
            pvh.itemNewsPicturesPublishdateTv.setText(DateUtils.mTranslateDate(list.get(position).getNews().getPublishDate()));
            // Covers a non-numeric hit count; parse errors are logged and the count view is
            // hidden.
            try {
                // A minimum of 0 hides the count; otherwise the count is shown only when it
                // reaches MyConfig.minPlay, e.g. with a minimum of 100 a hit count of "250" is
                // shown through transformNum and "50" is hidden.
                if (MyConfig.minPlay == 0) {
                    pvh.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                } else {
                    // An empty string counts as 0; a null hit count throws on equals and a
                    // non-numeric one throws in parseInt, both landing in the catch below. This
                    // branch uses INVISIBLE, which keeps the count's space in the row, where the
                    // other layouts use GONE.
                    int count = list.get(position).getNews().getHitCount().equals("") ? 0 : Integer.parseInt(list.get(position).getNews().getHitCount());
                    if (count >= MyConfig.minPlay) {
                        pvh.itemNewsPicturesComment.setText(StringUtils.transformNum("" + list.get(position).getNews().getHitCount()));
                        pvh.itemNewsPicturesComment.setVisibility(View.VISIBLE);
                    } else {
                        pvh.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                pvh.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
            }
            List<NewsBean.Images> imgList = list.get(position).getNews().getImagess();
            // With a null or empty image list the three image views are hidden.
            if (imgList != null && imgList.size() > 0) {
                // Image views not filled are set GONE so a recycled row does not keep pictures
                // from the item it showed before; with more than three images only the first three
                // are loaded.
                if (imgList.size() == 1) {
                    pvh.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                    pvh.itemNewsPicturesTwo.setVisibility(View.GONE);
                    pvh.itemNewsPicturesThree.setVisibility(View.GONE);
                    Glide.with(context).load(imgList.get(0).getImageUrlString())
                            .error(R.drawable.adv_normal_no_image)
                            .placeholder(R.drawable.adv_normal_no_image)
                            .into(pvh.itemNewsPicturesOne);
                } else if (imgList.size() == 2) {
                    pvh.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                    pvh.itemNewsPicturesTwo.setVisibility(View.VISIBLE);
                    pvh.itemNewsPicturesThree.setVisibility(View.GONE);
                    Glide.with(context).load(imgList.get(0).getImageUrlString())
                            .error(R.drawable.adv_normal_no_image)
                            .placeholder(R.drawable.adv_normal_no_image).into(pvh.itemNewsPicturesOne);
                    Glide.with(context).load(imgList.get(1).getImageUrlString())
                            .error(R.drawable.adv_normal_no_image)
                            .placeholder(R.drawable.adv_normal_no_image).into(pvh.itemNewsPicturesTwo);
                } else {
                    pvh.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                    pvh.itemNewsPicturesTwo.setVisibility(View.VISIBLE);
                    pvh.itemNewsPicturesThree.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imgList.get(0).getImageUrlString())
                            .error(R.drawable.adv_normal_no_image)
                            .placeholder(R.drawable.adv_normal_no_image).into(pvh.itemNewsPicturesOne);
                    Glide.with(context).load(imgList.get(1).getImageUrlString())
                            .error(R.drawable.adv_normal_no_image)
                            .placeholder(R.drawable.adv_normal_no_image).into(pvh.itemNewsPicturesTwo);
                    Glide.with(context).load(imgList.get(2).getImageUrlString())
                            .error(R.drawable.adv_normal_no_image)
                            .placeholder(R.drawable.adv_normal_no_image).into(pvh.itemNewsPicturesThree);
                }
            } else {
                pvh.itemNewsPicturesOne.setVisibility(View.GONE);
                pvh.itemNewsPicturesTwo.setVisibility(View.GONE);
                pvh.itemNewsPicturesThree.setVisibility(View.GONE);
            }
        } else if (style == 3) {
            //电商
            LifeViewHolder lvh;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_home_life, null);
                lvh = new LifeViewHolder(convertView);
                convertView.setTag(lvh);
            } else {
                lvh = (LifeViewHolder) convertView.getTag();
            }
            // Life layout, selected by outer type 4; its logo, title and catalog all come from the
            // item's news entry.
            Glide.with(context).load(list.get(position).getNews().getLogo())
                    .error(R.drawable.adv_big_no_image)
                    .placeholder(R.drawable.adv_big_no_image)
                    .into(lvh.homeLifeIcon);
            lvh.homeLifeTitle.setText(list.get(position).getNews().getTitle());
            //按栏目显示标签
            String catalog = list.get(position).getNews().getCatalogID() == null ? "" : list.get(position).getNews().getCatalogID();

            // A null catalog was turned into "" above so this string switch cannot throw; any
            // catalog other than these three hides the label.
            switch (catalog) {
                case "9836":
                    lvh.homeShopStyle.setText("好物");
                    lvh.homeShopStyle.setVisibility(View.VISIBLE);
                    break;
                case "9837":
                    lvh.homeShopStyle.setText("好玩");
                    lvh.homeShopStyle.setVisibility(View.VISIBLE);
                    break;
                case "9838":
                    lvh.homeShopStyle.setText("好价");
                    lvh.homeShopStyle.setVisibility(View.VISIBLE);
                    break;
                default:
                    lvh.homeShopStyle.setVisibility(View.GONE);
                    break;
            }

            // Listeners are set again on every bind so a recycled row never keeps the listener of
            // an earlier position.
            lvh.homeLifeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EBusinessActivity.class);
                    context.startActivity(intent);
                }
            });
            lvh.homeLifeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ColumnDetaiActivity.class);
                    Bundle bundle = new Bundle();
                    // The item is read from list when the click happens, through the captured
                    // position, so it reflects whatever list holds at that index at that moment.
                    bundle.putString("columntitle", list.get(position).getNews().getTitle());
                    bundle.putString("columnId", list.get(position).getNews().getID());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            convertView.setClickable(false);
        } else if (style == 4) {
            FunnyViewHolder fvh;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_home_funvideo, null);
                fvh = new FunnyViewHolder(convertView);
                convertView.setTag(fvh);
            } else {
                fvh = (FunnyViewHolder) convertView.getTag();
            }
            // Small-video layout, selected by outer type 3.
            fvh.homeFunTitle.setText(list.get(position).getNews().getTitle());
            Glide.with(context).load(list.get(position).getNews().getLogo())
                    .error(R.drawable.small_video_default_img)
                    .placeholder(R.drawable.small_video_default_img)
                    .into(fvh.itemNewsIv);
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
                    Intent intent = new Intent(context, SmallVideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The extras carry the video link, title, id and logo under these keys for the
                    // detail activity.
                    bundle.putString("smallvideo", list.get(position).getNews().getLink());
                    bundle.putString("smalltitle", list.get(position).getNews().getTitle());
                    bundle.putString("smallid", list.get(position).getNews().getID());
                    bundle.putString("smalllogo", list.get(position).getNews().getLogo());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (style == 5) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_home_normalnews, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // The video marker appears for news types 5, 102 and 8 kept as they are, and for 80,
            // the remapped news type 3.
            if (type == 5 || type == 102 || type == 8 || type == 80) {
                vh.itemVideoLogo.setVisibility(View.VISIBLE);
            } else {
                vh.itemVideoLogo.setVisibility(View.GONE);
            }
            // Only news type 101 shows a source line; other types hide it so a recycled row does
            // not carry a source over from an earlier item.
            if (type == 101) {
                vh.itemNewsOrigin.setText(list.get(position).getNews().getSource() == null ? "未知" : list.get(position).getNews().getSource());
                vh.itemNewsOrigin.setVisibility(View.VISIBLE);
            } else {
                vh.itemNewsOrigin.setVisibility(View.GONE);
            }
            vh.itemNewsPublishdateTv.setText(DateUtils.mTranslateDate(list.get(position).getNews().getPublishDate()));
            Glide.with(context).load(list.get(position).getNews().getLogo())
                    .error(R.drawable.adv_big_no_image)
                    .placeholder(R.drawable.adv_big_no_image)
                    .into(vh.itemNewsIv);
            vh.itemNewsHottitleTv.setText(list.get(position).getNews().getTitle());
            try {
                if (MyConfig.minPlay == 0) {
                    vh.itemNewsScan.setVisibility(View.GONE);
                } else {
                    // An empty hit count hides the view before parsing; a non-numeric one makes
                    // parseInt throw, and the catch hides it as well.
                    if (StringUtils.isEmpty(list.get(position).getNews().getHitCount())) {
                        vh.itemNewsScan.setVisibility(View.GONE);
                    } else {
                        if (Integer.parseInt(list.get(position).getNews().getHitCount()) >= MyConfig.minPlay) {
                            vh.itemNewsScan.setText(StringUtils.transformNum("" + list.get(position).getNews().getHitCount()));
                            vh.itemNewsScan.setVisibility(View.VISIBLE);
                        } else {
                            vh.itemNewsScan.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                vh.itemNewsScan.setVisibility(View.GONE);
                Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
            }
        } else if (style == 6) {
            AdvertiseBigViewHolder avh;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_advertise_big, null);
                avh = new AdvertiseBigViewHolder(convertView);
                convertView.setTag(avh);
            } else {
                avh = (AdvertiseBigViewHolder) convertView.getTag();
            }
            // Big ad layout, selected for ad style "0"; title and image come from the item's ad
            // entry.
            avh.advTitle.setText(list.get(position).getAdv().getTitle());
            Glide.with(context).load(list.get(position).getAdv().getImageUrl())
                    .placeholder(R.drawable.adv_big_no_image)
                    .error(R.drawable.adv_big_no_image)
                    .into(avh.advIcon);
        } else if (style == 7) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_home_normalnews, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Ad style "1" reuses the normal news layout; the count and video marker are hidden
            // explicitly because the layout holds them for news rows.
            vh.itemNewsHottitleTv.setText(list.get(position).getAdv().getTitle());
            vh.itemNewsScan.setVisibility(View.GONE);
            vh.itemVideoLogo.setVisibility(View.GONE);
            Glide.with(context).load(list.get(position).getAdv().getImageUrl())
                    .placeholder(R.drawable.adv_normal_no_image)
                    .error(R.drawable.adv_normal_no_image)
                    .into(vh.itemNewsIv);
            // The date slot holds a fixed "广告" label in place of a publish date.
            vh.itemNewsPublishdateTv.setText("广告");
        } else if (style == 9) {//没有图片的
            NoImgViewHolder nvh;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_no_img_layout, null);
                nvh = new NoImgViewHolder(convertView);
                convertView.setTag(nvh);
            } else {
                nvh = (NoImgViewHolder) convertView.getTag();
            }
            // Type "1" hides the source line; other types that reach this layout, such as 101
            // without a logo, show the source instead.
            if (list.get(position).getNews().getType().equals("1")) {//不显示来源
                nvh.itemNoimgScan.setVisibility(View.VISIBLE);
                nvh.itemNoimgOrigin.setVisibility(View.GONE);
                try {
                    if (MyConfig.minPlay == 0) {
                        nvh.itemNoimgScan.setVisibility(View.GONE);
                    } else {
                        if (StringUtils.isEmpty(list.get(position).getNews().getHitCount())) {
                            nvh.itemNoimgScan.setVisibility(View.GONE);
                        } else {
                            if (Integer.parseInt(list.get(position).getNews().getHitCount()) >= MyConfig.minPlay) {
                                nvh.itemNoimgScan.setText(StringUtils.transformNum("" + list.get(position).getNews().getHitCount()));
                                nvh.itemNoimgScan.setVisibility(View.VISIBLE);
                            } else {
                                nvh.itemNoimgScan.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    nvh.itemNoimgScan.setVisibility(View.GONE);
                    Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                }
            } else {
                // Same hit-count rule as the branch above: a zero minimum, an empty or unparsable
                // count, or a count below the minimum all hide the view.
                try {
                    if (MyConfig.minPlay == 0) {
                        nvh.itemNoimgScan.setVisibility(View.GONE);
                    } else {
                        if (StringUtils.isEmpty(list.get(position).getNews().getHitCount())) {
                            nvh.itemNoimgScan.setVisibility(View.GONE);
                        } else {
                            if (Integer.parseInt(list.get(position).getNews().getHitCount()) >= MyConfig.minPlay) {
                                nvh.itemNoimgScan.setText(StringUtils.transformNum("" + list.get(position).getNews().getHitCount()));
                                nvh.itemNoimgScan.setVisibility(View.VISIBLE);
                            } else {
                                nvh.itemNoimgScan.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    nvh.itemNoimgScan.setVisibility(View.GONE);
                    Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                }
                nvh.itemNoimgOrigin.setVisibility(View.VISIBLE);
                nvh.itemNoimgOrigin.setText(list.get(position).getNews().getSource());
            }
            nvh.itemNoimgPublishdate.setText(DateUtils.mTranslateDate(list.get(position).getNews().getPublishDate()));
            nvh.itemNoimgTitle.setText(list.get(position).getNews().getTitle());
        } else {
            // Style 8 has no branch of its own and lands here, drawing the ad group layout with
            // its own placeholder image.
            AdvertiseGroupViewHolder avh;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_advertise_group, null);
                avh = new AdvertiseGroupViewHolder(convertView);
                convertView.setTag(avh);
            } else {
                avh = (AdvertiseGroupViewHolder) convertView.getTag();
            }
            avh.advTitle.setText(list.get(position).getAdv().getTitle());
            Glide.with(context).load(list.get(position).getAdv().getImageUrl())
                    .placeholder(R.drawable.adv_group_no_img)
                    .error(R.drawable.adv_group_no_img)
                    .into(avh.advIcon);
        }
        return convertView;
    }

    class TopViewHolder {

        @BindView(R.id.home_top_title)
        TextView homeTopTitle;

        TopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the pictures layout; the three image views are filled or hidden by image count in
     * getView.
     */
    class PicViewHolder {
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

        PicViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the life layout; the icon and more views carry the click listeners set in
     * getView.
     */
    class LifeViewHolder {
        @BindView(R.id.home_life_icon)
        ImageView homeLifeIcon;
        @BindView(R.id.home_life_title)
        TextView homeLifeTitle;
        @BindView(R.id.home_shop_style)
        TextView homeShopStyle;
        @BindView(R.id.home_shop_tag)
        TextView homeShopTag;
        @BindView(R.id.home_life_more)
        TextView homeLifeMore;

        LifeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the small-video layout; clicks on the frame open the detail activity and clicks
     * on the more view open the list activity.
     */
    class FunnyViewHolder {
        @BindView(R.id.item_news_iv)
        ImageView itemNewsIv;
        @BindView(R.id.live_list_playicon)
        ImageView liveListPlayicon;
        @BindView(R.id.item_video_fl)
        FrameLayout itemVideoFl;
        @BindView(R.id.home_fun_title)
        TextView homeFunTitle;
        @BindView(R.id.home_fun_more)
        TextView homeFunMore;

        FunnyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by styles 5 and 7, which inflate the same normal news layout; the two remain separate
     * view types, so rows are only recycled within one style.
     */
    class ViewHolder {
        @BindView(R.id.item_news_hottitle_tv)
        TextView itemNewsHottitleTv;
        @BindView(R.id.item_news_scan)
        TextView itemNewsScan;
        @BindView(R.id.comment_praise_ll)
        LinearLayout commentPraiseLl;
        @BindView(R.id.item_news_origin)
        TextView itemNewsOrigin;
        @BindView(R.id.item_video_logo)
        ImageView itemVideoLogo;
        @BindView(R.id.item_news_fl)
        FrameLayout itemNewsFl;
        @BindView(R.id.item_news_publishdate_tv)
        TextView itemNewsPublishdateTv;
        @BindView(R.id.item_news_iv)
        ImageView itemNewsIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife.bind finds the GatherAdapter$AdvertiseBigViewHolder_ViewBinding class by this
     * holder's name, and that class assigns the two fields.
     */
    class AdvertiseBigViewHolder {
        @BindView(R.id.adv_title)
        TextView advTitle;
        @BindView(R.id.adv_icon)
        ImageView advIcon;

        AdvertiseBigViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same ids as the big ad holder but bound against the group layout inflated for style 8; its
     * binding class is GatherAdapter$AdvertiseGroupViewHolder_ViewBinding.
     */
    class AdvertiseGroupViewHolder {
        @BindView(R.id.adv_title)
        TextView advTitle;
        @BindView(R.id.adv_icon)
        ImageView advIcon;

        AdvertiseGroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the no-image layout of style 9, whose origin view is shown or hidden by news
     * type.
     */
    class NoImgViewHolder {
        @BindView(R.id.item_noimg_title)
        TextView itemNoimgTitle;
        @BindView(R.id.item_noimg_scan)
        TextView itemNoimgScan;
        @BindView(R.id.item_noimg_publishdate)
        TextView itemNoimgPublishdate;
        @BindView(R.id.item_noimg_origin)
        TextView itemNoimgOrigin;

        NoImgViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
