/*
 * Renders the list row for a news item with no picture. It is one delegate of a multi-type list
 * adapter. isForViewType claims items of any type except "0" whose picture flag is false. convert
 * fills in the title, a formatted publish date, an optional view count and an optional origin
 * line.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

public class ItemNoPicture implements ItemViewDelegate<GlobalNewsBean> {

    public ItemNoPicture() {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_nopic;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Top items of type "0" are left out here, so they fall to ItemTopNews or
        // ItemTopNoPicture. A null type would throw at equals.
        return !item.isHasPicture() && !item.getType().equals("0");
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean mBean, int position) {
        TextView newsTitle = holder.getView(R.id.title);
        newsTitle.setText(mBean.getTitle());
        TextView publishDate = holder.getView(R.id.publish_date);
        publishDate.setText(DateUtils.mTranslateDate(mBean.getPublishDate()));
        TextView scan = holder.getView(R.id.scan);
        try {
            // A minPlay of 0 turns the count off. Otherwise, with minPlay 100, a count of 250 is
            // shown through transformNum and a count of 50 is hidden. Any exception in this block
            // also hides it.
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

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.gather_layout);
        TextView gatherTxt = (TextView) holder.getView(R.id.gather_txt);
        // Both branches set visibility because the adapter reuses rows. A row that showed an
        // origin must be hidden again for an item without one.
        if(StringUtils.isNotEmpty(mBean.getOrigin())){
            linearLayout.setVisibility(View.VISIBLE);
            gatherTxt.setText(mBean.getOrigin());
        }else{
            linearLayout.setVisibility(View.GONE);
        }
    }

}
