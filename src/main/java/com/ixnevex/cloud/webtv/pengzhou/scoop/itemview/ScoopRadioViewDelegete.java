/*
 * Binds one list row for a scoop item whose news type is 2 (an audio item) in a multi-type list
 * adapter, and also acts as the view that ScoopItemPresenter reports follow and unfollow results
 * to. convert fills in the author, location, date, a tappable topic and title line, the summary,
 * the follow count and the processing status, then wires up the follow button and the voice
 * button. Follow taps go to the presenter, whose callbacks update both the row widgets and the
 * bean's stored attention fields. Audio playback goes through the shared MediaManager instance,
 * which remembers the playing button and bean so that a new tap can reset the previous one.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.itemview;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.common.push.PushTools;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.MediaManager;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.ScoopButton;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import es.dmoral.toasty.Toasty;

/**
 * Row delegate for audio scoops, which the adapter picks through isForViewType.
 */
public class ScoopRadioViewDelegete implements ItemViewDelegate<ScoopListBean>, ScoopItemContract.ScoopItemView {
    /**
     * Built with this delegate as its view, so the presenter's results come back to addSuccess,
     * addError, cancelSuccess and cancelError.
     */
    private ScoopItemPresenter mPresenter;

    /**
     * Used for Glide, resources, routing and toasts, and cast to Activity in the playback progress
     * callback, so it must be an Activity when audio is played.
     */
    private Context context;
    private ScoopButton myVoiceButton;
    private String text;
    /**
     * 是否是在首页使用的
     */
    private boolean isMain;
    /**
     * 是否需要同步新增关注或者取消关注操作
     */
    private boolean isNeedRefresh;

    /**
     * When it receives message 0, it copies the text field into myVoiceButton's content.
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
     * Here v is the title TextView handed in by a Clickable span, and its tag is the bean that
     * convert stored, so this opens the topic page with the plate's id and name.
     */
    private View.OnClickListener topicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScoopListBean bean = (ScoopListBean) v.getTag();
            Router.build("scoop_topic")
                    .with("id", bean.getBrokePlate().getId())
                    .with("title", bean.getBrokePlate().getName())
                    .go(context);
        }
    };
    /**
     * Gets the bean from the title view's tag in the same way and opens the detail page for the
     * news id.
     */
    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScoopListBean bean = (ScoopListBean) v.getTag();
            Router.build("scoop_detail").with("id", bean.getBrokeNews().getId()).go(context);
        }
    };

    public ScoopRadioViewDelegete(boolean isMain, Context context, boolean isNeedRefresh) {
        this.isMain = isMain;
        this.context = context;
        this.isNeedRefresh = isNeedRefresh;
        mPresenter = new ScoopItemPresenter(this);
    }

    /**
     * Leaves isNeedRefresh false, so cancelSuccess posts no refresh event for delegates built this
     * way.
     */
    public ScoopRadioViewDelegete(boolean isMain, Context context) {
        this.isMain = isMain;
        this.context = context;
        mPresenter = new ScoopItemPresenter(this);
    }

    /**
     * Only affects rows bound after the call; rows already on screen keep their title layout until
     * they are bound again.
     */
    public void setMain(boolean main) {
        isMain = main;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_scoop_radio;
    }

    /**
     * This delegate claims only items whose news type is 2.
     */
    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        return item.getBrokeNews().getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, final ScoopListBean bean, int position) {
        ImageView headIcon = holder.getView(R.id.head_icon);
        TextView nickName = holder.getView(R.id.nickname);
        // An isAnonymous value of 0 shows the default avatar with the "匿名用户" label; any other
        // value loads the creator's avatar cropped to a circle, along with the author name.
        if (bean.getBrokeNews().getIsAnonymous() == 0) {
            Glide.with(context).load(R.drawable.scoop_head_default).apply((new RequestOptions())
                    .placeholder(R.drawable.comment_head_default)
                    .error(R.drawable.comment_head_default)
            ).into(headIcon);
            nickName.setText("匿名用户");
        } else {
            Glide.with(context).load(bean.getBrokeNews().getCreatorAvatar()).apply((new RequestOptions())
                    .placeholder(R.drawable.comment_head_default)
                    .error(R.drawable.comment_head_default)
                    .transform(new GlideCircleTransform(context))
            ).into(headIcon);
            nickName.setText(bean.getBrokeNews().getAuthor());
        }
        TextView location = holder.getView(R.id.location);
        // The location row collapses when there is no address. The visibility is set explicitly in
        // both branches because recycled rows keep their previous state.
        if (StringUtils.isEmpty(bean.getBrokeNews().getAddress())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(bean.getBrokeNews().getAddress());
        }

        TextView date = holder.getView(R.id.publish_date);
        date.setText(DateUtils.mTranslateDate(bean.getBrokeNews().getPublishtime()));
        TextView title = holder.getView(R.id.title);
        // A transparent highlight stops a tinted background from flashing when a clickable span is
        // tapped.
        title.setHighlightColor(context.getResources().getColor(R.color.Transparent));
        // The title line is hidden only when both the plate name and the news title are empty.
        if (!StringUtils.isNotEmpty(bean.getBrokePlate().getName()) && !StringUtils.isNotEmpty(bean.getBrokeNews().getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            // The bean is stored as the title view's tag because Clickable passes this view to the
            // topic and detail listeners, which read the bean back from it.
            title.setTag(bean);
            // On the main page, and when a plate name exists, the line becomes "#plate# title"
            // with separate tap targets. Otherwise only the title is shown and the plate name is
            // left out.
            if (isMain && StringUtils.isNotEmpty(bean.getBrokePlate().getName())) {
                String tagStr = "#" + bean.getBrokePlate().getName() + "#";
                String titleStr = StringUtils.isEmpty(bean.getBrokeNews().getTitle()) ? "" : bean.getBrokeNews().getTitle();
                // The tag plus the title are capped at 40 characters. For example, with the tag
                // "#abc#" (5 characters) and a 50-character title, 55 is over 40, so the title
                // keeps its first 35 characters and gets "..." added.
                if (titleStr.length() + tagStr.length() > 40) {
                    titleStr = titleStr.substring(0, 40 - tagStr.length());
                    titleStr = titleStr + "...";
                }
                // The single space between the tag and the title explains the +1 offset used for
                // the detail span below.
                SpannableString styledText = new SpannableString(tagStr + " " + titleStr);
                styledText.setSpan(new TextAppearanceSpan(context, R.style.scoop_tag),
                        0,
                        tagStr.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The tag range, from 0 to the tag's length, opens the topic page.
                styledText.setSpan(new Clickable(topicClickListener),
                        0,
                        tagStr.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Everything after the space opens the detail page, even when the title is empty
                // and the range is empty.
                styledText.setSpan(new Clickable(detailClickListener),
                        tagStr.length() + 1,
                        styledText.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The title style starts at the space, right after the tag, and is applied only
                // when there is title text.
                if (StringUtils.isNotEmpty(titleStr)) {
                    styledText.setSpan(new TextAppearanceSpan(context, R.style.scoop_title),
                            tagStr.length(),
                            styledText.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                title.setText(styledText);
                // ClickableSpan receives taps only when a LinkMovementMethod is set. Setting it
                // makes the TextView focusable, which the next line undoes.
                title.setMovementMethod(LinkMovementMethod.getInstance());
                title.setFocusable(false);
            } else {
                String mTitle = StringUtils.isEmpty(bean.getBrokeNews().getTitle()) ? "" : bean.getBrokeNews().getTitle();
                // Without the tag the cap is 35 characters. A 50-character title becomes its first
                // 35 characters plus "...", which is 38 in total.
                if (mTitle.length() > 35) {
                    mTitle = mTitle.substring(0, 35);
                    mTitle = mTitle + "...";
                }
                SpannableString spannableTitle = new SpannableString(mTitle);
                spannableTitle.setSpan(new TextAppearanceSpan(context, R.style.scoop_title), 0, spannableTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The whole title opens the detail page.
                spannableTitle.setSpan(new Clickable(detailClickListener), 0, spannableTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                title.setText(spannableTitle);
                title.setMovementMethod(LinkMovementMethod.getInstance());
                title.setFocusable(false);
            }
        }

        TextView summary = holder.getView(R.id.summary);
        if (StringUtils.isEmpty(bean.getBrokeNews().getContent())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(bean.getBrokeNews().getContent());
        }
        LikeButton likeBtn = holder.getView(R.id.like_btn);
        TextView likeNum = holder.getView(R.id.like_num);
        // The follow state comes from isAttention: 0 shows the unfollowed look, and any other
        // value shows the followed look. In both cases the count is the bean's attention number.
        int follows = bean.getAttention();
        if (bean.getIsAttention() == 0) {
            setNormal(likeNum, likeBtn, follows);
        } else {
            setChecked(likeNum, likeBtn, follows);
        }
        // Re-enabled on every bind, because a recycled button may still be disabled from a request
        // made for another row.
        likeBtn.setEnabled(true);
        // The plain tag holds the bean, and the keyed tags hold the button and its count view. The
        // listener reads all three back from the tapped button instead of capturing them.
        likeBtn.setTag(bean);
        likeBtn.setTag(R.id.like_btn, likeBtn);
        likeBtn.setTag(R.id.like_num, likeNum);
        likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                LikeButton btn = (LikeButton) likeButton.getTag(R.id.like_btn);
                TextView num = (TextView) likeButton.getTag(R.id.like_num);
                ScoopListBean bean = (ScoopListBean) likeButton.getTag();
                if (LoginUtils.isTokenValid(context)) {
                    //判断token是否过期
                    btn.setEnabled(false);
                    mPresenter.addAttention(bean.getBrokeNews().getId() + "", num, btn, bean);
                } else {
                    // The library has already flipped the button to liked, so it is set back
                    // before the login page opens.
                    btn.setLiked(false);
                    //提示请先登录
                    Toasty.info(context, "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
                    RouterManager.router("login_normal", context);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                LikeButton btn = (LikeButton) likeButton.getTag(R.id.like_btn);
                TextView num = (TextView) likeButton.getTag(R.id.like_num);
                ScoopListBean bean = (ScoopListBean) likeButton.getTag();
                if (LoginUtils.isTokenValid(context)) {
                    //判断token是否过期
                    btn.setEnabled(false);
                    mPresenter.cancelAttention(bean.getBrokeNews().getId() + "", num, btn, bean);
                } else {
                    // This mirrors the liked case: an unlike without a valid token is reverted to
                    // liked.
                    btn.setLiked(true);
                    //提示请先登录
                    Toasty.info(context, "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
                    RouterManager.router("login_normal", context);
                }
            }
        });

        TextView state_text = holder.getView(R.id.state_text);
        ImageView state_icon = holder.getView(R.id.state_icon);
        // Statuses 2 and 23 hide the badge, 21 shows "处理中" and 22 shows "已处理". Any other value
        // leaves whatever visibility the recycled row had before.
        switch (bean.getBrokeNews().getStatus()) {
            case 2:
                state_icon.setVisibility(View.GONE);
                state_text.setVisibility(View.GONE);
                break;
            case 21:
                state_icon.setVisibility(View.VISIBLE);
                state_text.setVisibility(View.VISIBLE);
                state_text.setText("处理中");
                state_text.setTextColor(context.getResources().getColor(R.color.global_base));
                state_icon.setImageResource(R.drawable.scoop_disposing);
                break;
            case 22:
                state_icon.setVisibility(View.VISIBLE);
                state_text.setVisibility(View.VISIBLE);
                state_text.setText("已处理");
                state_text.setTextColor(context.getResources().getColor(R.color.scoop_disposed));
                state_icon.setImageResource(R.drawable.scoop_disposed);
                break;
            case 23:
                state_icon.setVisibility(View.GONE);
                state_text.setVisibility(View.GONE);
                break;
        }

        final ScoopButton scoopButton = holder.getView(R.id.voice_btn);
        // Before playing, the button shows the item's audio duration text.
        scoopButton.setContent(bean.getBrokeNews().getAudioDuration());
        scoopButton.setTag(bean);
        MediaManager.getIntance();
        scoopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoopButton voiceButton=(ScoopButton) v;
                final ScoopListBean scoopListBean = (ScoopListBean) v.getTag();
                final MediaManager me = MediaManager.getIntance();
                // If something is playing, it is stopped and its button is reset to its duration.
                // If the tapped item has the same news id, the method returns here, so a second
                // tap on the playing item stops it.
                if (me.isPlay()) {
                    me.release();
                    me.getTextView().endAnimation();
                    me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
                    if (me.getContentBean().getBrokeNews().getId() == scoopListBean.getBrokeNews().getId()) {
                        return;
                    }
                }
                // Resets any previously registered button, even one that is no longer playing,
                // before this button becomes the current one.
                if (me.getTextView() != null) {
                    me.getTextView().endAnimation();
                    me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
                }
                voiceButton.startAnimation();
                // Bean and button are registered before playSound, because the completion and
                // progress callbacks read them back from MediaManager.
                me.setContentBean(scoopListBean);
                me.setTextView(voiceButton);
                me.setOnProgressListener(new MediaManager.OnProgressListener() {
                    @Override
                    public void Onprogress(final ScoopButton te, final String pro) {
                        // The progress text is posted through runOnUiThread, because the view is
                        // updated inside a Runnable rather than directly in the callback.
                        Activity act = (Activity) context;
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                te.setContent(pro);
                            }

                        });

                    }
                });

                String url=scoopListBean.getBrokeNews().getUrl();
                me.playSound(url, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When playback ends, the animation stops, the manager's timer is
                        // cancelled, and the button shows the duration again.
                        me.getTextView().endAnimation();
                        me.cancleTimer();
                        me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
                        Log.e("onCompletion","播放音频");
                    }
                });
            }
        });

    }


    @Override
    public void addSuccess(TextView likeNum, LikeButton likeBtn, ScoopListBean scoopListBean) {
        setChecked(likeNum, likeBtn, scoopListBean.getAttention() + 1);
        scoopListBean.setAttention(scoopListBean.getAttention() + 1);
        scoopListBean.setIsAttention(1);
        likeBtn.setEnabled(true);
        // The push tag for this news id is bound only when the logged-in user is not the creator.
        if (!MyConfig.userName.equals(scoopListBean.getBrokeNews().getCreator())) {
            PushTools.BindTag("BrokeNews_164_" + scoopListBean.getBrokeNews().getId());
        }
    }

    @Override
    public void addError(String msg, TextView likeNum, LikeButton likeBtn, ScoopListBean scoopListBean) {
        Toasty.error(context, msg, Toast.LENGTH_SHORT, true).show();
        setNormal(likeNum, likeBtn, scoopListBean.getAttention());
        likeBtn.setEnabled(true);
    }

    @Override
    public void cancelSuccess(TextView likeNum, LikeButton likeBtn, ScoopListBean scoopListBean) {
        setNormal(likeNum, likeBtn, scoopListBean.getAttention() - 1);
        scoopListBean.setAttention(scoopListBean.getAttention() - 1);
        scoopListBean.setIsAttention(0);
        likeBtn.setEnabled(true);
        // The refresh event carries the bean so other screens can drop or update it. It is posted
        // only by delegates built with isNeedRefresh set to true.
        if (isNeedRefresh) BusFactory.getBus().post(new Event.refreshMessage(scoopListBean));
        // Unbinding runs whether or not the user is the creator, unlike the binding in addSuccess.
        PushTools.unBindTag("BrokeNews_164_" + scoopListBean.getBrokeNews().getId());
    }

    @Override
    public void cancelError(String msg, TextView likeNum, LikeButton likeBtn, ScoopListBean scoopListBean) {
        Toasty.error(context, msg, Toast.LENGTH_SHORT, true).show();
        setChecked(likeNum, likeBtn, scoopListBean.getAttention());
        likeBtn.setEnabled(true);
    }


    /**
     * Shows the count through StringUtils.transformNum followed by "人关注", sets the button to
     * liked, and colors the count with the base color.
     */
    private void setChecked(TextView likeNum, LikeButton likeBtn, int follow) {
        likeNum.setText(StringUtils.transformNum("" + follow) + "人关注");
        likeBtn.setLiked(true);
        likeNum.setTextColor(context.getResources().getColor(R.color.global_base));
    }

    /**
     * Same text as setChecked, but with the button unliked and the count in gray.
     */
    private void setNormal(TextView likeNum, LikeButton likeBtn, int follow) {
        likeNum.setText(StringUtils.transformNum("" + follow) + "人关注");
        likeBtn.setLiked(false);
        likeNum.setTextColor(context.getResources().getColor(R.color.global_gray_lv2));
    }

    /**
     * A span that forwards taps to a View.OnClickListener, passing it the widget that holds the
     * span.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// 去掉下划线
            // Turns off the underline that ClickableSpan draws by default, so the text keeps its
            // TextAppearanceSpan styling.
            ds.setUnderlineText(false);
        }
    }
}
