/*
 * Binds type "3" items with newsStyle 2 and a picture to a right-image video row. convert fills
 * the title, translated publish date, view count, cover and origin in that order, using only the
 * item and the shared MyConfig.minPlay threshold. The code matches the left delegate except for
 * the layout, the match rule and the always-visible video marker.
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

public class ItemVideoRight implements ItemViewDelegate<GlobalNewsBean> {
    private Context context;

    public ItemVideoRight(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_commonright;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean t, int position) {
        // Exactly one newsStyle value selects this delegate; a type "3", style 2 item without a
        // picture matches none of the three video delegates.
        return t.getType().equals("3") && t.getNewsStyle() == 2 && t.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean t, int position) {
        ImageView videotag = holder.getView(R.id.video_tag);
        // Forced visible on every bind; this delegate has no option to hide it.
        videotag.setVisibility(View.VISIBLE);
        TextView title = holder.getView(R.id.title);
        title.setText(t.getTitle());

        TextView company = holder.getView(R.id.publish_date);
        company.setText(DateUtils.mTranslateDate(t.getPublishDate()));
        TextView scan = holder.getView(R.id.scan);

        // The comparison with minPlay is inclusive: with minPlay 500, a scanNum of 500 shows the
        // count and 499 hides it. A caught exception hides the view instead of stopping the
        // binding of the cover and origin below.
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

        // The same default drawable serves as both placeholder and error image, and the rounding
        // transform is skipped when it cannot apply to the loaded resource.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));
        ImageView cover = holder.getView(R.id.cover);
        Glide.with(context).load(t.getCover()).apply(options).into(cover);


        LinearLayout gatherLayout = holder.getView(R.id.gather_layout);
        TextView gatherTxt = holder.getView(R.id.gather_txt);
        // The origin line is shown with its text only when an origin is present, and is hidden
        // otherwise.
        if (StringUtils.isNotEmpty(t.getOrigin())) {
            gatherLayout.setVisibility(View.VISIBLE);
            gatherTxt.setText(t.getOrigin());
        } else {
            gatherLayout.setVisibility(View.GONE);
        }



    }
}
