/*
 * Binds news rows of type "1" with news style 0 or 1 and a picture into the left-image layout.
 * convert hides the video tag, fills title and formatted date, applies the MyConfig.minPlay rule
 * to the view count, loads the cover through Glide, and shows the origin block only for a
 * non-empty origin.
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

public class ItemCommonLeft implements ItemViewDelegate<GlobalNewsBean>{

	private Context context;

    public ItemCommonLeft(Context context) {
        this.context = context;
    }

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_newslist_commonleft;
	}

	@Override
	public boolean isForViewType(GlobalNewsBean item, int position) {
		// Styles 0 and 1 both map here. Style 2 goes to ItemCommonRight and style 3 to
		// ItemCommonLarge, so each pictured type "1" item with style 0 to 3 matches exactly one of
		// these three delegates.
		return item.getType().equals("1") && (item.getNewsStyle() == 1 || item.getNewsStyle() == 0)
				&& item.isHasPicture();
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
		// The count is shown only when minPlay is non-zero and scanNum reaches it. For example,
		// with minPlay 10, a scanNum of 10 is shown and 9 is hidden.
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

        // Uses the normal-size default drawable for both placeholder and error, with no crop
        // option.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));

        ImageView cover = (ImageView) holder.getView(R.id.cover);
        Glide.with(context).load(bean.getCover()).apply(options).into(cover);


		LinearLayout gather = (LinearLayout) holder.getView(R.id.gather_layout);
		TextView origin = (TextView) holder.getView(R.id.gather_txt);
		// Toggling the whole gather_layout means an item without an origin takes no space for the
		// source label.
		if (StringUtils.isNotEmpty(bean.getOrigin())) {
			gather.setVisibility(View.VISIBLE);
			origin.setText(bean.getOrigin());
		}else {
			gather.setVisibility(View.GONE);
		}
	}
}
