/*
 * Renders a voice live entry with the same time, author, text and day-header fields as the picture
 * rows, plus a ScoopButton that shows the clip duration and plays the audio. Playback goes through
 * the shared MediaListManager singleton, which remembers the playing bean and its button. A click
 * resets whichever button was active and stops playback. It then either stops there, when the same
 * entry is clicked again, or starts the new clip. Progress text flows from the manager's listener
 * through mHandler onto the button, and the completion callback puts the button back to its
 * duration.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.ItemViewDelegete;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.MediaListManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.ScoopButton;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 *  TeleTextLiveBean方法代理，语音播放
 */
public class RadioItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {

    private Context context;
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates this delegate. Case 0 writes the shared text into myVoiceButton, but the progress
     * path below posts a Runnable and never sends that message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    myVoiceButton.setContent(text);
                    break;
            }
        }
    };
    /**
     * Last button and progress text written by the progress Runnable. Both are shared across every
     * row this delegate binds.
     */
    private ScoopButton myVoiceButton;
    private String text;

    public RadioItemDelegete(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teletext_live_radio;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean item, int position) {
        // Only type "2" matches; the image list is not looked at.
        return item.getType().equalsIgnoreCase("2");
    }

    @Override
    public void convert(ViewHolder holder, TeleTextLiveBean teleTextLiveBean, int position) {
        //时间
        TextView time = (TextView) holder.getView(R.id.item_time);
        time.setText(DateUtils.teleTextDateFormat(teleTextLiveBean.getPublishtime()));
        //昵称
        TextView author = (TextView) holder.getView(R.id.item_author);
        if (StringUtils.isEmpty(teleTextLiveBean.getAuthor())) {
            author.setVisibility(View.GONE);
        } else {
            author.setVisibility(View.VISIBLE);
            author.setText(StringUtils.encodePhoneNum(teleTextLiveBean.getAuthor()));
        }
        //内容
        ExpandableTextView content = (ExpandableTextView) holder.getView(R.id.item_content);
        if (StringUtils.isEmpty(teleTextLiveBean.getContent())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(teleTextLiveBean.getContent(), position);
        }
        //显示日期处理
        TextView date = (TextView)holder.getView(R.id.item_date);
        LinearLayout dateLayout = (LinearLayout) holder.getView(R.id.top_layout);
        if (position != 0) {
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
        //语音播放
        final ScoopButton scoopButton = holder.getView(R.id.radio_button);
        // The button starts out showing the clip duration. The bean is stored as the button's tag,
        // so the click listener reads the entry currently bound to this holder rather than a
        // captured one.
        scoopButton.setContent(teleTextLiveBean.getAudioDuration());
        scoopButton.setTag(teleTextLiveBean);
        // Any bind while audio is playing stops it and returns the playing button to its duration,
        // so scrolling a voice row into view ends the current playback.
        MediaListManager me = MediaListManager.getIntance();
        if (me.isPlay()) {
            me.release();
            me.getTextView().endAnimation();
            me.getTextView().setContent(me.getContentBean().getAudioDuration());
        }
        scoopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final ScoopButton voiceButton = (ScoopButton)v;
                final TeleTextLiveBean t = (TeleTextLiveBean) v.getTag();
                final MediaListManager me = MediaListManager.getIntance();
                // First the previously active button is put back to idle, whether or not it is
                // still playing.
                if (me.getTextView() != null) {
                    me.getTextView().endAnimation();
                    me.getTextView().setContent(me.getContentBean().getAudioDuration());
                }
                // If audio is playing, it is released. Clicking the entry with the same id a
                // second time therefore acts as stop and returns without restarting.
                if (me.isPlay()) {
                    me.release();
                    me.getTextView().endAnimation();
                    me.getTextView().setContent(me.getContentBean().getAudioDuration());
                    if (me.getContentBean().getId() == t.getId())   //当上一个播放点击的是同一个
                        return;
                }
                // The manager is pointed at the new bean and button before playback starts. That
                // way, the completion callback and later clicks reset the right button.
                voiceButton.startAnimation();
                me.setContentBean(t);
                me.setTextView(voiceButton);
                me.setOnProgressListener(new MediaListManager.OnProgressListener() {
                    @Override
                    public void Onprogress(final ScoopButton te, final String pro) {
                        // The progress callback may not run on the main thread, so the text is
                        // posted through mHandler before the button is touched. Each value is
                        // applied on the main thread in the order it arrives.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                myVoiceButton = te;
                                text = pro;
                                myVoiceButton.setContent(text);
                            }
                        });
                    }
                });
                // The audio URL comes from getVideoUrl on the bean. On completion, the button
                // stored in the manager at that moment is reset to its duration.
                me.playSound(t.getVideoUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        me.getTextView().endAnimation();
                        me.getTextView().setContent(me.getContentBean().getAudioDuration());
                        Log.i("onCompletion", "播放音频");
                    }
                });
            }
        });
    }
}
