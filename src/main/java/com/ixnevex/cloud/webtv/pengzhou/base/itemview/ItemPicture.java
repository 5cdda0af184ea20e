/*
 * Renders the row for picture-gallery items (type "2") with up to three thumbnails. convert fills
 * in the title, the formatted publish date and the view count, using the same minPlay rule as the
 * other news rows. It then loads each of the three picture URLs into its own slot through Glide
 * with one shared set of request options. Last, it shows or hides the origin line. Glide binds
 * every load to the Context given to the constructor.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

public class ItemPicture implements ItemViewDelegate<GlobalNewsBean> {

    /**
     * Context passed to Glide.with for every image load in convert.
     */
    private Context context;


    public ItemPicture(Context context) {
        this.context = context;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_photo;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Matches on type alone, so any type "2" item is claimed here whatever its picture flag
        // says.
        return item.getType().equals("2");
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean mBean, int position) {
        Log.e("img", mBean.getTitle() + "--" + mBean.getPictureOne() + "--" + mBean.getPictureTwo() + "--" + mBean.getPictureThree());
        TextView newsTitle = (TextView) holder.getView(R.id.title);
        newsTitle.setText(mBean.getTitle());
        TextView publishDate = (TextView) holder.getView(R.id.publish_date);
        publishDate.setText(DateUtils.mTranslateDate(mBean.getPublishDate()));
        TextView scan = (TextView) holder.getView(R.id.scan);
        try {
            // minPlay 0 disables the count. Otherwise the count must be at least minPlay: with
            // minPlay 10, a count of 12 is shown and 9 is hidden. An exception inside the block
            // hides the count as well.
            if (MyConfig.minPlay == 0) {
                scan.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty("" + mBean.getScanNum())) {
                    scan.setVisibility(View.GONE);
                } else {
                    if (mBean.getScanNum() >= MyConfig.minPlay) {
                        scan.setText(StringUtils.transformNum("" + mBean.getScanNum()));
                        scan.setVisibility(View.VISIBLE);
                    } else {
                        scan.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            scan.setVisibility(View.GONE);
            Log.e("error_scannum", e.getMessage() == null ? "空" : e.getMessage());
        }
        ImageView imgOne = (ImageView) holder.getView(R.id.cover_one);
        ImageView imgTwo = (ImageView) holder.getView(R.id.cover_two);
        ImageView imgThree = (ImageView) holder.getView(R.id.cover_three);
        // One options object serves all three slots. The large default cover is both the
        // placeholder and the error image, and the rounded transform is applied as optional.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default) //图片加载出来前，显示的图片
                .error(R.drawable.cover_large_default) //图片加载失败后，显示的图片
                .optionalTransform(new GlideRoundTransform(4));

        // An empty slot becomes INVISIBLE rather than GONE, so it still takes its space and the
        // other pictures keep their positions. The explicit VISIBLE in the other branch undoes
        // this on a recycled row.
        if (StringUtils.isEmpty(mBean.getPictureOne())) {
            imgOne.setVisibility(View.INVISIBLE);
        } else {
            imgOne.setVisibility(View.VISIBLE);
            Glide.with(context).load(mBean.getPictureOne())
                    .apply(options)
                    .into(imgOne);
        }

        if (StringUtils.isEmpty(mBean.getPictureTwo())) {
            imgTwo.setVisibility(View.INVISIBLE);
        } else {
            imgTwo.setVisibility(View.VISIBLE);
            Glide.with(context).load(mBean.getPictureTwo())
                    .apply(options)
                    .into(imgTwo);
        }

        if (StringUtils.isEmpty(mBean.getPictureThree())) {
            imgThree.setVisibility(View.INVISIBLE);
        } else {
            imgThree.setVisibility(View.VISIBLE);
            Glide.with(context).load(mBean.getPictureThree())
                    .apply(options)
                    .into(imgThree);
        }

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.gather_layout);
        TextView gatherTxt = (TextView) holder.getView(R.id.gather_txt);
        // The origin line is shown only for a non-empty origin. It is hidden otherwise, so a
        // reused row does not keep the previous item's text.
        if(StringUtils.isNotEmpty(mBean.getOrigin())){
            linearLayout.setVisibility(View.VISIBLE);
            gatherTxt.setText(mBean.getOrigin());
        }else{
            linearLayout.setVisibility(View.GONE);
        }

    }
}
