/*
 * One view type of a multi-type adapter for items of type 3. convert fills the text fields, then
 * prepares the row's StandardGSYVideoPlayer with the post's video and a thumbnail cover. The
 * player's back button is hidden, and its fullscreen button opens a window fullscreen player.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.usercenter.itemView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 用户主页中的视频动态（type 3）：列表内播放，封面为视频缩略图。
 */
public class ItemCircleUserVideo implements ItemViewDelegate<CircleHomeBean> {

    private Context context;

    public ItemCircleUserVideo(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_user_video;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return item.getType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, CircleHomeBean bean, int position) {
        holder.setText(R.id.publish_date, DateUtils.mTranslateDate(bean.getTopicDate()));
        holder.setText(R.id.content, bean.getContent());
        holder.setText(R.id.count, "赞 " + bean.getLoveCount() + " · 评论 " + bean.getPostCount());

        final StandardGSYVideoPlayer videoPlayer = holder.getView(R.id.video_player);
        // A new cover ImageView is made on every bind, so a recycled row does not keep the
        // previous post's thumbnail.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(bean.getVideoThumb()).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        // Sets the video URL with caching during play turned off and an empty title.
        videoPlayer.setUp(bean.getVideo(), false, "");
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens fullscreen from this row's player, which the listener reaches through the
                // final local variable.
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });
    }
}
