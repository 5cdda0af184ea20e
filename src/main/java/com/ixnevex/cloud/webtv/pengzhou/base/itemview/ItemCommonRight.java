/*
 * Binds news rows of type "1", style 2, that have a picture into the right-image layout. The
 * binding steps are the same as in ItemCommonLeft: hide the video tag, set title and date, apply
 * the minPlay rule to the view count, load the cover, and toggle the origin block. The one
 * difference is that a failed or pending cover shows the large default drawable.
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

public class ItemCommonRight implements ItemViewDelegate<GlobalNewsBean>{

	private Context context;

    public ItemCommonRight(Context context) {
        this.context = context;
    }

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_newslist_commonright;
	}

	@Override
	public boolean isForViewType(GlobalNewsBean item, int position) {
		// Only style 2 reaches this layout. A pictured type "1" item with style 0 or 1 goes to
		// ItemCommonLeft instead.
		return item.getType().equals("1") && item.getNewsStyle() == 2 && item.isHasPicture();
	}

	@Override
	public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {

		ImageView videotag = (ImageView) holder.getView(R.id.video_tag);
		videotag.setVisibility(View.GONE);  //不显示视频标记

		TextView title = (TextView) holder.getView(R.id.title);
		title.setText(bean.getTitle());

		TextView date = (TextView) holder.getView(R.id.publish_date);
		date.setText(DateUtils.mTranslateDate(bean.getPublishDate()));

		TextView scan = (TextView) holder.getView(R.id.scan);
		// The count is hidden when minPlay is 0, or when scanNum is below minPlay. For example,
		// with minPlay 50, a scanNum of 49 is hidden and 50 is shown after transformNum
		// formatting.
		try {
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
			scan.setVisibility(View.GONE);
			Log.e("error_scannum",e.getMessage()==null ? "空" : e.getMessage());
		}

		// Unlike the left and large common rows, this one falls back to the large default cover.
		RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));

		ImageView cover = (ImageView) holder.getView(R.id.cover);
		Glide.with(context).load(bean.getCover()).apply(options).into(cover);


		LinearLayout gather = (LinearLayout) holder.getView(R.id.gather_layout);
		TextView origin = (TextView) holder.getView(R.id.gather_txt);
		// A non-empty origin shows the gather block with its text. A null or empty origin hides
		// the whole block.
		if (StringUtils.isNotEmpty(bean.getOrigin())) {
			gather.setVisibility(View.VISIBLE);
			origin.setText(bean.getOrigin());
		}else {
			gather.setVisibility(View.GONE);
		}
	}
}
