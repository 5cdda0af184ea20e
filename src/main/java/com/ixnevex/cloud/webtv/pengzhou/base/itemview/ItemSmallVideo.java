/*
 * Renders the small-video row (type "7") as an inline player. convert sets the title, loads the
 * cover into a newly created ImageView used as the player's thumbnail, and points the player at
 * the item URL. It then wires up the fullscreen and "more" buttons. The stored Context is used for
 * Glide, for entering fullscreen and for routing to the small-video list.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

//特殊条目的匹配
public class ItemSmallVideo implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;


    public ItemSmallVideo(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_smallvideo;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return item.getType().equals("7");
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean mBean, int position) {
        TextView newsTitle = (TextView) holder.getView(R.id.title);
        newsTitle.setText(mBean.getTitle());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_video_default) //图片加载出来前，显示的图片
                .error(R.drawable.cover_video_default) //图片加载失败后，显示的图片
                .priority(Priority.HIGH);
        // A new thumbnail ImageView is built on every bind and handed to the player as its
        // thumbnail.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .load(mBean.getCover())
                .apply(options)
                .into(imageView);
        final StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) holder.getView(R.id.video_player);
        videoPlayer.setThumbImageView(imageView);
        // Passes the item URL as the video source and an empty string as the title.
        videoPlayer.setUp(mBean.getUrl(), false,"");

        // The back button is shown only while this player is fullscreen.
        if(videoPlayer.isIfCurrentIsFullscreen()){
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        }else{
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
        // Each bind replaces the listener, so a recycled row never keeps the previous item's
        // handler. videoPlayer is final so the anonymous class can use it.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(context,false,true);
            }
        });

        TextView more = (TextView) holder.getView(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full small-video list with a fixed screen title, whatever item the row
                // holds.
                Router.build("smallvideo").with("title","小视频").go(context);
            }
        });

        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.refer_layout);
        // The refer_layout block is always hidden in this row.
        relativeLayout.setVisibility(View.GONE);

    }
}
