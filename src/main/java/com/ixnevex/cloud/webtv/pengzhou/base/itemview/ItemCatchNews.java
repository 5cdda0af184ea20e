/*
 * Binds news rows of type "10" that carry a picture, reusing the left-image layout also used by
 * ItemCommonLeft. convert hides the video tag and fills the title, formatted date, origin text, a
 * view count gated by MyConfig.minPlay, and a Glide-loaded cover. Every view gets its visibility
 * or text set on each bind, so a recycled row does not keep values from the item it showed before.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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

public class ItemCatchNews implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemCatchNews(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_commonleft;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Any news style is accepted here. Only the type and the picture flag decide the match.
        return item.getType().equals("10") && item.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {

        ImageView videotag = (ImageView) holder.getView(R.id.video_tag);
        videotag.setVisibility(View.GONE);  //不显示视频标记

        TextView title = (TextView) holder.getView(R.id.title);
        title.setText(bean.getTitle());

        TextView date = (TextView) holder.getView(R.id.publish_date);
        date.setText(DateUtils.mTranslateDate(bean.getPublishDate()));

        //拾光来源
        TextView origin = (TextView) holder.getView(R.id.gather_txt);
        // Only a null origin is replaced with the fixed fallback text. An empty origin is shown as
        // empty, whereas the ItemCommon delegates hide the whole gather_layout in that case.
        origin.setText(bean.getOrigin()==null ? "未知" : bean.getOrigin());

        TextView scan = (TextView) holder.getView(R.id.scan);

        try {
            // MyConfig.minPlay acts both as a switch and as a threshold. At 0 the count is always
            // hidden. With minPlay 100, a scanNum of 250 is formatted by StringUtils.transformNum
            // and shown, while 99 hides the count.
            if (MyConfig.minPlay == 0) {
                scan.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty("" + bean.getScanNum())) {
                    scan.setVisibility(View.GONE);
                } else {
                    if (bean.getScanNum() >= MyConfig.minPlay) {
                        scan.setText(StringUtils.transformNum("" + bean.getScanNum()));
                        scan.setVisibility(View.VISIBLE);
                    } else {
                        scan.setVisibility(View.GONE);
                    }
                }
            }
        }catch (Exception e){
            // Any exception while checking or formatting the count hides the count instead of
            // failing the bind. The log uses the fallback text when the message is null.
            scan.setVisibility(View.GONE);
            Log.e("error_scannum",e.getMessage()==null ? "空" : e.getMessage());
        }


        // Unlike the ItemCommon delegates, this row is center-cropped and uses the large default
        // cover as its placeholder.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));

        ImageView cover = (ImageView) holder.getView(R.id.cover);
        Glide.with(context).load(bean.getCover()).apply(options).into(cover);
    }
}
