/*
 * Turns a list of related article records into list rows, choosing between two row layouts by each
 * article's type string. getItemViewType and getView both parse that type and map it to style 1, 2
 * or 3, using the type field as shared scratch state. Styles 1 and 3 use the normal layout and
 * style 2 uses the multi-picture layout. Each row keeps its holder in the view tag, so recycled
 * views skip the view lookups. Read and like counts appear only when they reach thresholds in
 * MyConfig. Until setList supplies data, the adapter reports no rows.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.generalnews;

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
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.List;

public class RelevantNewsAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, start Glide loads and show the data-error toast.
     */
    Context context;
    /**
     * Written by both getItemViewType and getView on every call, so it only reflects the last row
     * processed.
     */
    int type;//1常规样式 2多图样式 3带视频标志的样式

    /**
     * Held by reference as given. getCount treats null as empty, while getView and getItemViewType
     * index it directly.
     */
    List<GeneralInfoBean.ActiveAiticle> list;

    public RelevantNewsAdapter(Context context) {
        this.context = context;
    }

    public List<GeneralInfoBean.ActiveAiticle> getList() {
        return list;
    }

    /**
     * Does not notify observers, so a list already on screen redraws only after the caller calls
     * notifyDataSetChanged.
     */
    public void setList(List<GeneralInfoBean.ActiveAiticle> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer rather than the article, or null past the end.
        // For example, with 4 items getItem(2) gives 2 and getItem(4) gives null.
        return position >= getCount() ? null : position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to lie between 0 and this count minus
        // one. The values returned here are 1 to 3.
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or non-numeric type maps to the normal style. Must map types the same way
        // getView does, or recycled rows get the wrong holder class.
        int articleType;
        try {
            // Integer.parseInt also throws NumberFormatException for a null string, so a null type
            // lands in the catch as well.
            articleType = Integer.parseInt(list.get(position).getType());
        } catch (NumberFormatException e) {
            articleType = 1;
        }
        // For example, type "5" gives 3, "2" gives 2, and "7" or "abc" gives 1.
        switch (articleType) {
            case 2:
                type = 2;
                break;
            case 5:
                type = 3;
                break;
            default:
                type = 1;
                break;
        }

        return type;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With an empty type, no binding happens and convertView is returned exactly as passed in.
        if (!StringUtils.isEmpty(list.get(position).getType())) {

            //文章类型2使用多图样式，5带视频标志，其余为常规样式
            try {
                // Stores into the shared type field, overwriting whatever getItemViewType left
                // there.
                type = Integer.parseInt(list.get(position).getType());
            } catch (NumberFormatException e) {
                type = 1;
            }
            switch (type) {
                case 2:
                    type = 2;
                    break;
                case 5:
                    type = 3;
                    break;
                default:
                    type = 1;
                    break;
            }
            boolean b = type == 1 | type == 3;//type == 1为常规样式 type == 3为带有视频标志
            if (b) {
                ViewHolder vh;
                // The row is inflated and tagged only when no view is recycled, so each row view
                // keeps one holder and later calls reuse it from the tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_news_normal, null);
                    vh = new ViewHolder(convertView);
                    convertView.setTag(vh);
                } else {
                    vh = (ViewHolder) convertView.getTag();
                }

                // Visibility is set both ways because a recycled row may still show the badge from
                // its previous article.
                if (type == 3)
                    vh.itemVideoLogo.setVisibility(View.VISIBLE);
                else
                    vh.itemVideoLogo.setVisibility(View.GONE);

                // A null or malformed count throws into the catch below, which hides both count
                // views.
                try {
                    // A minPlay of 0 hides the hit count outright; any other value acts as a
                    // threshold.
                    if (MyConfig.minPlay == 0) {
                        //不显示阅读量
                        vh.itemNewsComment.setVisibility(View.INVISIBLE);
                    } else {
                        // An empty hit count counts as 0. For example, with minPlay 100, "250" is
                        // shown through transformNum and "80" is hidden.
                        int hitCount = list.get(position).getHitCount().equals("") ? 0 : Integer.parseInt(list.get(position).getHitCount());
                        if (hitCount >= MyConfig.minPlay) {
                            //显示阅读量
                            vh.itemNewsComment.setText(StringUtils.transformNum("" + list.get(position).getHitCount()));
                            vh.itemNewsComment.setVisibility(View.VISIBLE);
                        } else {
                            //不显示阅读量
                            vh.itemNewsComment.setVisibility(View.INVISIBLE);
                        }
                    }

                    // A minLike of 0 hides the like count. Otherwise a null or blank count is
                    // hidden, and a numeric one is shown once it reaches minLike.
                    if (MyConfig.minLike == 0) {
                        //不显示点赞量
                        vh.itemNewsPraise.setVisibility(View.INVISIBLE);
                    } else {
                        //判断是否显示点赞量
                        if (list.get(position).getGoodViewCount() == null || list.get(position).getGoodViewCount().trim().equals("")) {//不显示点赞量
                            vh.itemNewsPraise.setVisibility(View.INVISIBLE);
                        } else {
                            // The untrimmed string is parsed, so a value such as " 12" passes the
                            // blank check above but throws here and reaches the catch.
                            if (Integer.parseInt(list.get(position).getGoodViewCount()) >= MyConfig.minLike) {
                                //显示点赞量
                                vh.itemNewsPraise.setText(StringUtils.transformNum(list.get(position).getGoodViewCount()));
                                vh.itemNewsPraise.setVisibility(View.VISIBLE);
                            } else {
                                //不显示点赞量
                                vh.itemNewsPraise.setVisibility(View.INVISIBLE);
                            }

                        }
                    }

                } catch (Exception e) {
                    // Logs the exception message, or a fixed placeholder when the message is null,
                    // under a fixed tag.
                    Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                    vh.itemNewsComment.setVisibility(View.INVISIBLE);
                    vh.itemNewsPraise.setVisibility(View.INVISIBLE);
                }

                // Date, title and logo are set after the try, so a bad count never blocks them. If
                // the logo fails to load, Glide shows the big no-image drawable.
                vh.itemNewsPublishdateTv.setText(DateUtils.mTranslateDate(list.get(position).getPublishDate()));
                vh.itemNewsHottitleTv.setText(list.get(position).getTitle());
                Glide.with(context).load(list.get(position).getLogo()).error(R.drawable.adv_big_no_image).into(vh.itemNewsIv);

            } else {
                ViewHolderPic vhp;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_news_pictures, null);
                    vhp = new ViewHolderPic(convertView);
                    convertView.setTag(vhp);
                } else {
                    // Style 2 rows reuse views that were tagged with a ViewHolderPic.
                    vhp = (ViewHolderPic) convertView.getTag();
                }

                try {
                    // Same hit-count rule as the normal layout. This layout has no like view to
                    // update.
                    if (MyConfig.minPlay == 0) {
                        //不显示阅读量
                        vhp.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                    } else {
                        int hitCount = list.get(position).getHitCount().equals("") ? 0 : Integer.parseInt(list.get(position).getHitCount());
                        if (hitCount >= MyConfig.minPlay){
                            //显示阅读量
                            vhp.itemNewsPicturesComment.setText(StringUtils.transformNum("" + list.get(position).getHitCount()));
                            vhp.itemNewsPicturesComment.setVisibility(View.VISIBLE);
                        } else {
                            //不显示阅读量
                            vhp.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                        }
                    }

                } catch (Exception e) {
                    Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                    // Unlike the normal layout, a count failure here also shows a short toast to
                    // the user.
                    Toast.makeText(context, "评论点赞数据异常！", Toast.LENGTH_SHORT).show();
                    vhp.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                }

                vhp.itemNewsPicturesTitle.setText(list.get(position).getTitle());

                vhp.itemNewsPicturesPublishdateTv.setText(DateUtils.mTranslateDate(list.get(position).getPublishDate()));

                //根据图片数量显示
                List<GeneralInfoBean.ActiveAiticle.Imagess> imgList = list.get(position).getImagess();
                // With an empty or null image list nothing is loaded and the image views are
                // hidden.
                if (imgList != null && imgList.size() > 0) {
                    // One image fills the first slot, two fill the first two, and three or more
                    // fill all three. For example, five images load indexes 0 to 2 and skip the
                    // rest. Unused slots are set GONE so a recycled row drops stale images.
                    if (imgList.size() == 1) {
                        vhp.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                        vhp.itemNewsPicturesTwo.setVisibility(View.GONE);
                        vhp.itemNewsPicturesThree.setVisibility(View.GONE);
                        // Each image load uses the normal no-image drawable as both the
                        // placeholder and the error image.
                        Glide.with(context).load(list.get(position).getImagess().get(0).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(vhp.itemNewsPicturesOne);

                    } else if (imgList.size() == 2) {
                        vhp.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                        vhp.itemNewsPicturesTwo.setVisibility(View.VISIBLE);
                        vhp.itemNewsPicturesThree.setVisibility(View.GONE);
                        Glide.with(context).load(list.get(position).getImagess().get(0).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(vhp.itemNewsPicturesOne);
                        Glide.with(context).load(list.get(position).getImagess().get(1).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(vhp.itemNewsPicturesTwo);
                    } else {
                        vhp.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                        vhp.itemNewsPicturesTwo.setVisibility(View.VISIBLE);
                        vhp.itemNewsPicturesThree.setVisibility(View.VISIBLE);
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
        }
        // Returns the possibly recycled row view, now bound to this position.
        return convertView;
    }

    /**
     * Holder for the normal and video-badge layout. ButterKnife.bind fills its fields through
     * RelevantNewsAdapter$ViewHolder_ViewBinding.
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
            // The returned Unbinder is not kept, so the fields stay bound for the life of the row
            // view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the multi-picture layout, filled through
     * RelevantNewsAdapter$ViewHolderPic_ViewBinding. getView uses only its title, three image,
     * hit-count and date views.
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
}
