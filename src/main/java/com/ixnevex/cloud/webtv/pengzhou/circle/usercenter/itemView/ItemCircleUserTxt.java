/*
 * One view type of a multi-type adapter: isForViewType claims items of type 1, and convert writes
 * three text fields into the row.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.usercenter.itemView;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 用户主页中的纯文字动态（type 1）：日期、内容、点赞和评论数。
 */
public class ItemCircleUserTxt implements ItemViewDelegate<CircleHomeBean> {

    private Context context;

    public ItemCircleUserTxt(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_user_txt;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        // The picture and video delegates in this package claim types 2 and 3.
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, CircleHomeBean bean, int position) {
        // The raw topic date is reformatted by DateUtils.mTranslateDate before it is shown.
        holder.setText(R.id.publish_date, DateUtils.mTranslateDate(bean.getTopicDate()));
        holder.setText(R.id.content, bean.getContent());
        // For example, 5 likes and 3 comments show as 赞 5 · 评论 3.
        holder.setText(R.id.count, "赞 " + bean.getLoveCount() + " · 评论 " + bean.getPostCount());
    }
}
