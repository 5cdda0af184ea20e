/*
 * Supplies the rows of a ListView from a list of collected news items, choosing one of two row
 * layouts per item. getItemViewType and getView both parse the item's type string and map it the
 * same way: 2 to a picture row, 5 to a normal row with a video badge, anything else to a normal
 * row. Each writes its result into the shared type field. getView reuses recycled rows through the
 * holder kept in the view's tag and fills in titles, dates and images. Play and like counts appear
 * only when they reach the thresholds held in MyConfig.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycollection.newscollection;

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
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsCollectionBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.List;

public class NewsCollectionAdapter extends BaseAdapter {
    /**
     * Items to show. The field is null until setList is called, and getCount reports that as zero
     * rows.
     */
    private List<NewsCollectionBean> list;
    private Context context;
    /**
     * Scratch value that every getItemViewType and getView call sets before reading, so it carries
     * nothing from one row to the next.
     */
    private int type;
    /**
     * Set by the first count error in a picture row, so the warning toast appears at most once for
     * this adapter instance.
     */
    private boolean countErrorShown;

    public NewsCollectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it are what getView reads.
     */
    public List<NewsCollectionBean> getList() {
        return list;
    }

    /**
     * Stores the reference as given and does not notify the list view of the change.
     */
    public void setList(List<NewsCollectionBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Ids are plain positions, so they shift when the list is replaced or reordered.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returns the position itself, boxed, rather than the bean. Any position at or past getCount
     * gives null.
     */
    @Override
    public Object getItem(int i) {
        return i >= getCount() ? null : i;
    }

    /**
     * The view types returned are 1 to 3, all below this count of 11. The adapter contract
     * requires every type to be less than getViewTypeCount.
     */
    @Override
    public int getViewTypeCount() {
        return 10+1;
    }

    /**
     * The type string must be empty or a decimal integer; any other text makes parseInt throw
     * NumberFormatException out of this method. The mapping must stay identical to the one in
     * getView, because the ListView hands getView only recycled rows built for the same view type.
     */
    @Override
    public int getItemViewType(int position) {
        // Maps the raw type to a view type: "2" gives 2, "5" gives 3, anything else gives 1.
        // An empty type gives 1, matching the normal row that getView returns for it.
        type = StringUtils.isEmpty(list.get(position).getType()) ? 1 : Integer.parseInt(list.get(position).getType());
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
        return type;
    }

    /**
     * The casts of convertView.getTag() rely on that matching view type. A recycled row of type 1
     * or 3 carries a ViewHolder, and one of type 2 carries a ViewHolderPic.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When the type string is empty nothing is bound; the recycled convertView is returned as
        // it is, or a blank normal row when there is none.
        if (!StringUtils.isEmpty(list.get(position).getType())) {
            // A non-numeric type throws here, before any row is built.
            type = Integer.parseInt(list.get(position).getType());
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
            // Types 1 and 3 share the normal layout and holder; only the visibility of the badge
            // below differs between them.
            if (type == 1 | type == 3) {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_news_normal, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // 最新-正常数据类型
                if(type == 3){
                    holder.itemVideoLogo.setVisibility(View.VISIBLE);
                }else{
                    holder.itemVideoLogo.setVisibility(View.GONE);
                }
                // 控制评论数和点赞数
                try{
                    // A minPlay of 0 turns the count off entirely; otherwise the hit count is
                    // shown only when it reaches minPlay. Example: with minPlay 100, a hit count
                    // of "250" gives 250 >= 100, so transformNum("250") is shown, while "40" hides
                    // the label.
                    if (MyConfig.minPlay == 0) {
                        holder.itemNewsComment.setVisibility(View.INVISIBLE);
                    } else {
                        // An empty count parses as 0. A null count throws NullPointerException and
                        // non-numeric text throws NumberFormatException; both are caught below,
                        // which hides the label.
                        int playNumber = list.get(position).getHitCount().equals("") ?  0 : Integer.parseInt(list.get(position).getHitCount());
                        if (playNumber>=MyConfig.minPlay) {
                            holder.itemNewsComment.setText(StringUtils.transformNum(list.get(position).getHitCount()+""));
                            holder.itemNewsComment.setVisibility(View.VISIBLE);
                        } else {
                            holder.itemNewsComment.setVisibility(View.INVISIBLE);
                        }
                    }
                }catch (Exception e){
                    holder.itemNewsComment.setVisibility(View.INVISIBLE);
                    Log.i("HomeAdapter", e.getMessage() == null? "空":e.getMessage());
                }
                // Likes follow the same rule with minLike, except that a null or blank count hides
                // the label before any parse is tried.
                try{
                    if (MyConfig.minLike == 0) {
                        holder.itemNewsPraise.setVisibility(View.INVISIBLE);
                    } else {
                        if (list.get(position).getGoodViewCount() == null || list.get(position).getGoodViewCount().trim().equals("")) {
                            holder.itemNewsPraise.setVisibility(View.INVISIBLE);
                        } else {
                            if (Integer.parseInt(list.get(position).getGoodViewCount()) >= MyConfig.minLike) {
                                holder.itemNewsPraise.setText(StringUtils.transformNum(list.get(position).getGoodViewCount()));
                                holder.itemNewsPraise.setVisibility(View.VISIBLE);
                            } else {
                                holder.itemNewsPraise.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }catch (Exception e){
                    Log.i("HomeAdapter", e.getMessage() == null? "空":e.getMessage());
                }
                // 判断当天发布时间
                holder.itemNewsPublishdateTv.setText(DateUtils.mTranslateDate(list.get(position).getPublishDate()));
                holder.itemNewsHottitleTv.setText(list.get(position).getTitle());
                // Glide shows the same no-image drawable while the logo loads and when loading
                // fails.
                Glide.with(context).load(list.get(position).getLogo()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(holder.itemNewsIv);
            } else {
                // Type 2 rows use the picture layout. A newly inflated row is tagged with its
                // holder so that the row can find the holder when it is recycled.
                ViewHolderPic holderPic;
                if(convertView == null){
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_news_pictures, null);
                    holderPic = new ViewHolderPic(convertView);
                    convertView.setTag(holderPic);
                }else{
                    holderPic = (ViewHolderPic) convertView.getTag();
                }

                // 评论数
                try {
                    if (MyConfig.minPlay == 0) {
                        holderPic.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                    } else {
                        int playNumber = list.get(position).getHitCount().equals("") ?  0 : Integer.parseInt(list.get(position).getHitCount());
                        if (playNumber>=MyConfig.minPlay) {
                            holderPic.itemNewsPicturesComment.setText(StringUtils.transformNum(list.get(position).getHitCount()+""));
                            holderPic.itemNewsPicturesComment.setVisibility(View.VISIBLE);
                        } else {
                            holderPic.itemNewsPicturesComment.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.i("HomeAdapter", e.getMessage() == null? "空":e.getMessage());
                    // Only picture rows raise this toast; the count handler for normal rows only
                    // hides the label and logs.
                    if (!countErrorShown) {
                        countErrorShown = true;
                        Toast.makeText(context, "评论点赞数据异常！", Toast.LENGTH_SHORT).show();
                    }
                }
                holderPic.itemNewsPicturesTitle.setText(list.get(position).getTitle());
                // 判断当天发布时间
                holderPic.itemNewsPicturesPublishdateTv.setText(DateUtils.mTranslateDate(list.get(position).getPublishDate()));
                List<NewsCollectionBean.Images> imgList = list.get(position).getImagess();
                // With no images, all three image views are hidden.
                // One image shows only the first view, two show the first two, and three or more
                // show three, ignoring any extras.
                if(imgList!=null && imgList.size()>0){
                    if (imgList.size() == 1) {
                        holderPic.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                        holderPic.itemNewsPicturesTwo.setVisibility(View.GONE);
                        holderPic.itemNewsPicturesThree.setVisibility(View.GONE);
                        Glide.with(context).load(list.get(position).getImagess().get(0).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(holderPic.itemNewsPicturesOne);
                    } else if (imgList.size() == 2) {
                        holderPic.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                        holderPic.itemNewsPicturesTwo.setVisibility(View.VISIBLE);
                        holderPic.itemNewsPicturesThree.setVisibility(View.GONE);
                        Glide.with(context).load(list.get(position).getImagess().get(0).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(holderPic.itemNewsPicturesOne);
                        Glide.with(context).load(list.get(position).getImagess().get(1).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(holderPic.itemNewsPicturesTwo);
                    } else {
                        holderPic.itemNewsPicturesOne.setVisibility(View.VISIBLE);
                        holderPic.itemNewsPicturesTwo.setVisibility(View.VISIBLE);
                        holderPic.itemNewsPicturesThree.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getImagess().get(0).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(holderPic.itemNewsPicturesOne);
                        Glide.with(context).load(list.get(position).getImagess().get(1).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(holderPic.itemNewsPicturesTwo);
                        Glide.with(context).load(list.get(position).getImagess().get(2).getImageUrlString()).error(R.drawable.adv_normal_no_image).placeholder(R.drawable.adv_normal_no_image).into(holderPic.itemNewsPicturesThree);
                    }
                } else {
                    // Hiding all three also keeps a recycled row from showing the previous item's
                    // pictures.
                    holderPic.itemNewsPicturesOne.setVisibility(View.GONE);
                    holderPic.itemNewsPicturesTwo.setVisibility(View.GONE);
                    holderPic.itemNewsPicturesThree.setVisibility(View.GONE);
                }
            }
        } else if (convertView == null) {
            // Tags the blank row with a ViewHolder, so the cast in the normal branch still
            // succeeds if the row is recycled for a type 1 or 3 item.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_news_normal, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        return convertView;
    }

    /**
     * Holds the views of the normal row. ButterKnife.bind fills the annotated fields through
     * NewsCollectionAdapter$ViewHolder_ViewBinding, which looks each view up by its id.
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
     * Holds the views of the picture row, filled the same way through
     * NewsCollectionAdapter$ViewHolderPic_ViewBinding. The fields must stay non-private so that
     * the binding class can assign them.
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
