/*
 * Binds type "3" items with newsStyle 3 and a picture to a large-cover video row, showing title,
 * translated publish date, an optional view count, the cover and an optional origin line. The
 * view-count rule reads the shared MyConfig.minPlay threshold, so its value at bind time decides
 * visibility on every row. The left and right video delegates use the same rule, and between them
 * they split pictured type "3" items by newsStyle.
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

public class ItemVideoLarge implements ItemViewDelegate<GlobalNewsBean> {
    private Context context;

    public ItemVideoLarge(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_commonlarge;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean t, int position) {
        // Items without a picture never reach this delegate, whatever their style.
        return t.getType().equals("3") && t.getNewsStyle() == 3 && t.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean t, int position) {

        ImageView videotag = holder.getView(R.id.video_tag);
        // This layout always shows the video marker.
        videotag.setVisibility(View.VISIBLE);
        TextView title = holder.getView(R.id.title);
        title.setText(t.getTitle());

        TextView company = holder.getView(R.id.publish_date);
        company.setText(DateUtils.mTranslateDate(t.getPublishDate()));
        TextView scan = holder.getView(R.id.scan);

        // A minPlay of zero turns counts off entirely; otherwise a count shows only at or above
        // the threshold, so with minPlay 100 a count of 250 is shown through transformNum and 50
        // is hidden. Any exception here hides the count and logs its message, or placeholder text
        // when the message is null, instead of failing the whole bind.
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

        // Unlike the left and right delegates, no centerCrop is requested here; the default
        // drawable covers both loading and failed loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));
        ImageView cover = holder.getView(R.id.cover);
        Glide.with(context).load(t.getCover()).apply(options).into(cover);


        LinearLayout gatherLayout = holder.getView(R.id.gather_layout);
        TextView gatherTxt = holder.getView(R.id.gather_txt);
        // The origin row appears only for a non-empty origin and is hidden otherwise, so a reused
        // row does not keep the previous item's text.
        if (StringUtils.isNotEmpty(t.getOrigin())) {
            gatherLayout.setVisibility(View.VISIBLE);
            gatherTxt.setText(t.getOrigin());
        } else {
            gatherLayout.setVisibility(View.GONE);
        }

    }
}
