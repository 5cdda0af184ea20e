/*
 * Binds pictured items to a left-image video row: type "3" with newsStyle 0 or 1, and types "5"
 * and "9" with any style. Besides title, date, cover and origin, it applies the MyConfig.minPlay
 * view-count threshold shared with the other video delegates. A flag fixed at construction decides
 * whether the video marker appears on every row this instance binds.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

public class ItemVideoLeft implements ItemViewDelegate<GlobalNewsBean> {
    private Context context;
    /**
     * Set only by the two-argument constructor; false keeps the video marker visible.
     */
    private boolean isHideTag = false;

    public ItemVideoLeft(Context context) {
        this.context = context;
    }

    public ItemVideoLeft(Context context, boolean isHideTag) {
        this.context = context;
        this.isHideTag = isHideTag;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_commonleft;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean t, int position) {
        // The picture check applies to every alternative, so a type "9" item without a picture is
        // not matched; newsStyles 0 and 1 land here, while 2 and 3 go to the right and large
        // delegates.
        return ((t.getType().equals("3") && (t.getNewsStyle() == 1 || t.getNewsStyle() == 0)) || t.getType().equals("5") || t.getType().equals("9")) && t.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean t, int position) {

        ImageView videotag = holder.getView(R.id.video_tag);
        // Both branches set visibility because the holder may still carry the previous item's
        // state.
        if (isHideTag) {
            videotag.setVisibility(View.GONE);
        } else {
            videotag.setVisibility(View.VISIBLE);
        }
        TextView title = holder.getView(R.id.title);
        title.setText(t.getTitle());

        TextView company = holder.getView(R.id.publish_date);
        company.setText(DateUtils.mTranslateDate(t.getPublishDate()));

        TextView scan = (TextView) holder.getView(R.id.scan);

        // Worked example: with minPlay 1000, a scanNum of 999 hides the count and 1000 shows it
        // formatted by transformNum, while a minPlay of 0 hides it regardless. Errors from the
        // check or the formatting hide the count and are logged under "error_scannum" rather than
        // aborting the bind.
        try {
            if (MyConfig.minPlay == 0) {
                scan.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(t.getScanNum() + "")) {
                    scan.setVisibility(View.GONE);
                } else {
                    if (t.getScanNum() >= MyConfig.minPlay) {
                        scan.setText(StringUtils.transformNum(t.getScanNum() + ""));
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
        // centerCrop fills the cover frame before the optional rounding transform, with the
        // default cover used both while loading and on error.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));
        ImageView cover = holder.getView(R.id.cover);
        // Glide.with(context) ties the load to that context's lifecycle, and the result lands in
        // the ImageView asynchronously.
        Glide.with(context).load(t.getCover()).apply(options).into(cover);


        LinearLayout gatherLayout = holder.getView(R.id.gather_layout);
        TextView gatherTxt = holder.getView(R.id.gather_txt);
        // Both branches set visibility, so a recycled row drops an origin it no longer has.
        if (StringUtils.isNotEmpty(t.getOrigin())) {
            gatherLayout.setVisibility(View.VISIBLE);
            gatherTxt.setText(t.getOrigin());
        } else {
            gatherLayout.setVisibility(View.GONE);
        }

    }
}
