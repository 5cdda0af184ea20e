/*
 * Feeds an AdapterView the rows of a special-topic news list, choosing one of two row layouts per
 * item. Each item's string type is parsed and mapped to a view type: 1, 4 and unknown values
 * become 1, 2 becomes 2, and 5 becomes 3. Types 1 and 3 share the single-image layout, with 3
 * adding a video badge, while 2 uses the multi-image layout. getView inflates a layout only when
 * no recycled view is given, keeps its holder in the view tag, and refills text, visibility and
 * Glide images on every call. The hit count appears only when it reaches the configured minimum.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail;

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
import com.ixnevex.cloud.webtv.pengzhou.entity.SpecialBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.List;

public class SpecialItemListAdapter extends BaseAdapter {

    /**
     * Used to inflate layouts, start Glide requests and show the error toast.
     */
    private Context mC;
    private List<SpecialBean.TopicNews> mList;
    /**
     * Scratch value written by each getItemViewType call and returned from it; getView keeps its
     * own local tag and never reads this field.
     */
    private int type;

    public SpecialItemListAdapter(Context c) {
        mC = c;
    }

    public List<SpecialBean.TopicNews> getmList() {
        return mList;
    }

    /**
     * Stores the caller's list reference without copying it and without notifying observers. A
     * visible list refreshes only after the caller also calls notifyDataSetChanged.
     */
    public void setmList(List<SpecialBean.TopicNews> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setmList is called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, rather than the TopicNews; positions
        // at or past the count give null.
        return i >= getCount() ? null : i;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType only returns 1 to 3, all below this count, which an AdapterView requires
        // of every view type value.
        return 11;
    }

    /**
     * Example: type "4" parses to 4 and maps to 1, "5" maps to 3, and "abc" parses to 0 and lands
     * on 1.
     */
    @Override
    public int getItemViewType(int position) {
        // An empty or non-numeric type falls to the default case. Keep the mapping identical to
        // the one in getView so a recycled view always has the matching holder.
        switch (parseType(mList.get(position).getType())) {
            case 1:
            case 4:
                type = 1;
                break;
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
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returns 0 for anything Integer.parseInt rejects, including null, empty or out-of-int-range
     * text. Since 0 is not a handled case, such items get the default single-image row.
     */
    private static int parseType(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Builds or refills the row for position using the same type mapping as getItemViewType. The
     * holder class stored in a recycled view's tag follows from that mapping, so the casts below
     * hold only while the two switches agree.
     */
    @Override
    public View getView(final int position,  View convertView, ViewGroup viewGroup) {
        //tag //1：图文   2:组图  5:视频
        Object holder;
        // When the type string is empty, no branch runs and convertView is returned as received.
        if (!StringUtils.isEmpty(mList.get(position).getType())) {
            int tag = parseType(mList.get(position).getType());
            switch (tag) {
                case 1:
                case 4:
                    tag = 1;
                    break;
                case 2:
                    tag = 2;
                    break;
                case 5:
                    tag = 3;
                    break;
                default:
                    tag = 1;
                    break;
            }
            // Tags 1 and 3 share the single-image layout; tag 2 is the only value that reaches the
            // picture branch.
            if (tag ==1|tag==3) {
                if (convertView == null) {
                    // The holder is built once per inflated view and cached in its tag, so later
                    // calls for a recycled view skip the id lookups.
                    convertView = LayoutInflater.from(mC).inflate(R.layout.item_news_normal, null);
                    holder = new ViewHolder(convertView);//传参
                    convertView.setTag(holder);
                } else {
                    // A recycled view is handed back only for the same view type, so its tag holds
                    // a ViewHolder here.
                    holder = (ViewHolder) convertView.getTag();
                }
                //判断是否是视频类型，视频类型显示logo
                if (tag == 3) {
                    ((ViewHolder)holder).itemVideoLogo.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder)holder).itemVideoLogo.setVisibility(View.GONE);
                }

                // Any parse failure of the hit count is logged, and the comment view is hidden.
                try {
                    // Example with minPlay 100: hit count "250" is shown through transformNum,
                    // "50" is hidden, and "abc" makes parseInt throw and ends in the catch.
                    // INVISIBLE keeps the space the count would take, so the row layout does not
                    // shift.
                    if (MyConfig.minPlay == 0) { //最低阅读量设置为0，直接隐藏评论
                        ((ViewHolder)holder).itemNewsComment.setVisibility(View.INVISIBLE);
                    } else if (StringUtils.isEmpty(mList.get(position).getHitCount())) {//无点击量记录，直接隐藏
                        ((ViewHolder)holder).itemNewsComment.setVisibility(View.INVISIBLE);
                    } else if (Integer.parseInt(mList.get(position).getHitCount()) >= MyConfig.minPlay) {
                        ((ViewHolder)holder).itemNewsComment.setText(StringUtils.transformNum("" + mList.get(position).getHitCount()));
                        ((ViewHolder)holder).itemNewsComment.setVisibility(View.VISIBLE);
                    } else
                        ((ViewHolder)holder).itemNewsComment.setVisibility(View.INVISIBLE);

                } catch (Exception e) {
                    // Fixed text is substituted when the exception carries no message.
                    Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                    ((ViewHolder)holder).itemNewsComment.setVisibility(View.INVISIBLE);
                }

                // Every visibility is set both ways on each call because a recycled view keeps
                // whatever state the previous row left on it.
                if (StringUtils.isEmpty(mList.get(position).getPublishDate())) {
                    ((ViewHolder)holder).itemNewsPublishdateTv.setVisibility(View.INVISIBLE);
                } else {
                    ((ViewHolder)holder).itemNewsPublishdateTv.setVisibility(View.VISIBLE);
                    ((ViewHolder)holder).itemNewsPublishdateTv.setText(DateUtils.mTranslateDate(mList.get(position).getPublishDate()));
                }

                ((ViewHolder)holder).itemNewsHottitleTv.setText(mList.get(position).getTitle());

                // Glide cancels any earlier load aimed at this recycled ImageView, and the same
                // drawable is shown while loading and on failure. This branch reads the Logo field
                // directly, while the picture branch uses getLogo.
                Glide.with(mC)
                        .load(mList.get(position).Logo)
                        .error(R.drawable.adv_normal_no_image)
                        .placeholder(R.drawable.adv_normal_no_image)
                        .into(((ViewHolder)holder).itemNewsIv);


            } else {
                //holder实例话
                ViewHolderPic holder2;
                // Same create-or-reuse pattern as the single-image branch, here keyed to
                // ViewHolderPic.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mC).inflate(R.layout.item_news_pictures, null);
                    holder2 = new ViewHolderPic(convertView);//传参
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolderPic) convertView.getTag();
                }


                // Same hit-count rules as the single-image row, except that a failure here also
                // shows a short toast to the user.
                try {
                    if (MyConfig.minPlay == 0) { //最低阅读量设置为0，直接隐藏评论
                        (holder2).itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                    } else if (StringUtils.isEmpty(mList.get(position).getHitCount())) {//无点击量记录，直接隐藏
                        (holder2).itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                    } else if (Integer.parseInt(mList.get(position).getHitCount()) >= MyConfig.minPlay) {
                        (holder2).itemNewsPicturesComment.setText(StringUtils.transformNum("" + mList.get(position).getHitCount()));
                        (holder2).itemNewsPicturesComment.setVisibility(View.VISIBLE);
                    } else
                        (holder2).itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    Log.i("HomeAdapter", e.getMessage() == null ? "空" : e.getMessage());
                    Toast.makeText(mC, "评论点赞数据异常！", Toast.LENGTH_SHORT).show();
                    (holder2).itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                }
                (holder2).itemNewsPicturesTitle.setText(mList.get(position).getTitle());

                (holder2).itemNewsPicturesPublishdateTv.setText(DateUtils.mTranslateDate(mList.get(position).getPublishDate()));

                (holder2).itemNewsPicturesOne.setVisibility(View.VISIBLE);
                (holder2).itemNewsPicturesTwo.setVisibility(View.GONE);
                (holder2).itemNewsPicturesThree.setVisibility(View.GONE);

                // The lines above reset the row to a single visible image slot. This loads the
                // item logo into that slot, and it stays there when the image list is null or
                // empty.
                Glide.with(mC)
                        .load(mList.get(position).getLogo())
                        .error(R.drawable.adv_normal_no_image)
                        .placeholder(R.drawable.adv_normal_no_image)
                        .into((holder2).itemNewsPicturesOne);

                // Images fill the slots in order. One entry replaces the logo in the first slot,
                // two fill the first two slots, and three or more fill all three, ignoring any
                // entries past the third. Example: a list of five shows entries 0, 1 and 2.
                List<SpecialBean.TopicNews.Imagess> imgList = mList.get(position).getImagess();
                if (imgList != null) {
                    if (imgList.size() > 0) {
                        //组图逻辑
                        if (imgList.size() == 1) {
                            (holder2).itemNewsPicturesOne.setVisibility(View.VISIBLE);
                            (holder2).itemNewsPicturesTwo.setVisibility(View.GONE);
                            (holder2).itemNewsPicturesThree.setVisibility(View.GONE);
                            Glide.with(mC)
                                    .load(imgList.get(0).getImageUrlString())
                                    .error(R.drawable.adv_normal_no_image)
                                    .placeholder(R.drawable.adv_normal_no_image)
                                    .into((holder2).itemNewsPicturesOne);
                        } else if (imgList.size() == 2) {
                            (holder2).itemNewsPicturesOne.setVisibility(View.VISIBLE);
                            (holder2).itemNewsPicturesTwo.setVisibility(View.VISIBLE);
                            (holder2).itemNewsPicturesThree.setVisibility(View.GONE);

                            Glide.with(mC)
                                    .load(imgList.get(0).getImageUrlString())
                                    .error(R.drawable.adv_normal_no_image)
                                    .placeholder(R.drawable.adv_normal_no_image)
                                    .into((holder2).itemNewsPicturesOne);

                            Glide.with(mC)
                                    .load(imgList.get(1).getImageUrlString())
                                    .error(R.drawable.adv_normal_no_image)
                                    .placeholder(R.drawable.adv_normal_no_image)
                                    .into((holder2).itemNewsPicturesTwo);
                        } else {
                            (holder2).itemNewsPicturesOne.setVisibility(View.VISIBLE);
                            (holder2).itemNewsPicturesTwo.setVisibility(View.VISIBLE);
                            (holder2).itemNewsPicturesThree.setVisibility(View.VISIBLE);
                            Glide.with(mC)
                                    .load(imgList.get(0).getImageUrlString())
                                    .error(R.drawable.adv_normal_no_image)
                                    .placeholder(R.drawable.adv_normal_no_image)
                                    .into((holder2).itemNewsPicturesOne);

                            Glide.with(mC)
                                    .load(imgList.get(1).getImageUrlString())
                                    .error(R.drawable.adv_normal_no_image)
                                    .placeholder(R.drawable.adv_normal_no_image)
                                    .into((holder2).itemNewsPicturesTwo);

                            Glide.with(mC)
                                    .load(imgList.get(2).getImageUrlString())
                                    .error(R.drawable.adv_normal_no_image)
                                    .placeholder(R.drawable.adv_normal_no_image)
                                    .into((holder2).itemNewsPicturesThree);
                        }
                    }
                }
            }
        }
        // Returns the filled row, or convertView unchanged when the type was empty.
        return convertView;
    }

    /**
     * Holder for the single-image layout. getView uses its image, badge, title, hit count and date
     * fields.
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

        /**
         * Binding runs once per inflated view. The holder then lives in the view's tag for as long
         * as that view is recycled.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //图片展示样式
    class ViewHolderPic {
        /**
         * Holder for the picture layout. Only three image views exist, which caps a row at three
         * pictures regardless of the item's image count.
         */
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

        /**
         * Called only when a picture row is first inflated; reused rows get this holder back from
         * the tag.
         */
        ViewHolderPic(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
