/*
 * Binds a teletext live entry whose type is "1" into a row with its publish time, optional author
 * and text, a day header, and an inline video player. The day header shows only when the entry's
 * day differs from the previous entry in MyConfig.liveBeen, so that list must stay in step with
 * the adapter's positions. Starting a video stops whichever audio clip is playing through the
 * MediaManager or MediaListManager singletons and resets that clip's text view. The player's back
 * and fullscreen buttons are also set up here on every bind.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.ItemViewDelegete;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.MediaListManager;
import com.ixnevex.cloud.webtv.pengzhou.scoop.common.SampleListener;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.MediaManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class VideoItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {
    private Context context;

    public VideoItemDelegete(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teletext_live_video;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean item, int position) {
        // The match ignores case but needs a non-null type, since calling equalsIgnoreCase on null
        // throws.
        return item.getType().equalsIgnoreCase("1");
    }

    @Override
    public void convert(ViewHolder holder, TeleTextLiveBean teleTextLiveBean, int position) {

        TextView time = holder.getView(R.id.item_time);
        time.setText(DateUtils.teleTextDateFormat(teleTextLiveBean.getPublishtime()));

        TextView author = holder.getView(R.id.item_author);
        if (StringUtils.isEmpty(teleTextLiveBean.getAuthor())) {
            author.setVisibility(View.GONE);
        } else {
            author.setVisibility(View.VISIBLE);
            author.setText(StringUtils.encodePhoneNum(teleTextLiveBean.getAuthor()));
        }
        ExpandableTextView content = holder.getView(R.id.item_content);
        if (StringUtils.isEmpty(teleTextLiveBean.getContent())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(teleTextLiveBean.getContent(), position);
        }
        TextView date = holder.getView(R.id.item_date);
        LinearLayout dateLayout = holder.getView(R.id.top_layout);
        //处理时间
        if (position != 0) {
            // If the shared list is empty, nothing can be compared, so the header stays hidden.
            if (MyConfig.liveBeen.size() > 0) {
                if (DateUtils.isSameDay(teleTextLiveBean.getPublishtime(), MyConfig.liveBeen.get(position - 1).getPublishtime())) {
                    dateLayout.setVisibility(View.GONE);
                } else {
                    dateLayout.setVisibility(View.VISIBLE);
                    date.setText(DateUtils.teleTextFormat(teleTextLiveBean.getPublishtime()));
                }
            } else {
                dateLayout.setVisibility(View.GONE);
            }
        } else {
            dateLayout.setVisibility(View.VISIBLE);
            date.setText(DateUtils.teleTextFormat(teleTextLiveBean.getPublishtime()));
        }
        final StandardGSYVideoPlayer videoPlayer = holder.getView(R.id.video_player);
        //创建封面
        ImageView imageView = new ImageView(context);

        RequestOptions options = new RequestOptions()
                .error(R.drawable.cover_large_default)
                .placeholder(R.drawable.cover_large_default);
        Glide.with(context).load(teleTextLiveBean.getVideoCover()).apply(options).into(imageView);

        videoPlayer.setThumbImageView(imageView);
        // The player is set up again on each bind, so a recycled row's player points at this
        // entry's URL.
        videoPlayer.setUp(teleTextLiveBean.getVideoUrl(), false, "");
        videoPlayer.setStandardVideoAllCallBack(new SampleListener() {

            // When the video is prepared, a clip playing through MediaManager is released, and its
            // text view stops animating and shows the broke-news audio duration again.
            @Override
            public void onPrepared(String url, Object... objects) {
                MediaManager me = MediaManager.getIntance();
                if (me.isPlay()) {
                    me.release();
                    me.getTextView().endAnimation();
                    me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
                }
            }

            // Pressing start does the same for MediaListManager, whose content bean gives the
            // duration directly, so each audio manager is stopped at a different moment of video
            // start-up.
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                MediaListManager me = MediaListManager.getIntance();
                if (me.isPlay()) {
                    me.release();
                    me.getTextView().endAnimation();
                    me.getTextView().setContent(me.getContentBean().getAudioDuration());
                }
            }
        });
//设置返回键
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        } else {
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
//设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoPlayer.startWindowFullscreen(context, false, false);
            }
        });

    }
}
