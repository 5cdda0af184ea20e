/*
 * One view type of a multi-type list adapter: isForViewType claims items of type 2, and convert
 * fills the row from a CircleHomeBean. Rows are recycled, so convert resets the thumbnail's
 * visibility and its click listener on each bind.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.usercenter.itemView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页中的图片动态（type 2）：显示第一张图的缩略图和图片张数，点击图片打开图片浏览。
 */
public class ItemCircleUserPicture implements ItemViewDelegate<CircleHomeBean> {

    private Context context;

    public ItemCircleUserPicture(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_user_picture;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, CircleHomeBean bean, int position) {
        holder.setText(R.id.publish_date, DateUtils.mTranslateDate(bean.getTopicDate()));
        holder.setText(R.id.content, bean.getContent());
        // For example, 5 likes and 3 comments show as 赞 5 · 评论 3.
        holder.setText(R.id.count, "赞 " + bean.getLoveCount() + " · 评论 " + bean.getPostCount());

        final List<CircleHomeBean.PicList> pics = bean.getPicList();
        ImageView picture = holder.getView(R.id.picture);
        // A null or empty picture list hides both the thumbnail and the count badge and returns
        // early.
        if (pics == null || pics.size() == 0) {
            picture.setVisibility(View.GONE);
            holder.getView(R.id.picture_num).setVisibility(View.GONE);
            return;
        }
        // Made visible again because this recycled row may have been hidden for an earlier item.
        picture.setVisibility(View.VISIBLE);
        Glide.with(context).load(pics.get(0).getThumb())
                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                .into(picture);
        // The badge shows only for two or more pictures; for 3 pictures it reads 共3张.
        holder.getView(R.id.picture_num).setVisibility(pics.size() > 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.picture_num, "共" + pics.size() + "张");
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built when the thumbnail is tapped, from the full images (getImage) rather than
                // the thumbnails; pics is final, so the listener sees this item's list.
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < pics.size(); i++) {
                    images.add(pics.get(i).getImage());
                }
                MNImageBrowser.showImageBrowser(context, v, 0, images);
            }
        });
    }
}
