/*
 * Binds one video-type scoop entry in a list adapter: author, location, date, a tappable title
 * with an optional topic tag, summary, a follow button with its count, a status badge and a video
 * player. Follow and unfollow taps go through the presenter made in the constructor. The presenter
 * calls back addSuccess, addError, cancelSuccess or cancelError with the same views and bean it
 * was given, so the row can be updated when the request ends. The bean is stored as a view tag on
 * the title and the like button, so the shared listeners can tell which row was touched.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.itemview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.common.push.PushTools;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.pengzhou.scoop.common.SampleListener;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.MediaManager;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import es.dmoral.toasty.Toasty;

public class ScoopVideoViewDelegete implements ItemViewDelegate<ScoopListBean>, ScoopItemContract.ScoopItemView {

    /**
     * Decides whether the title gets the "#plate#" topic prefix; setMain can change it after
     * construction, and it takes effect on the next convert.
     */
    private boolean isMain;
    public static final String TAG = "SCV";
    private Context context;
    /**
     * Read only in cancelSuccess, to decide whether to post a refresh event.
     */
    private boolean isNeedRefresh;
    /**
     * The presenter is given this delegate as its view, so its results come back to the four
     * callback methods below.
     */
    private ScoopItemPresenter mPresenter;

    public void setMain(boolean main) {
        isMain = main;
    }

    public ScoopVideoViewDelegete(boolean isMain, Context context, boolean isNeedRefresh) {
        this.isMain = isMain;
        this.context = context;
        this.isNeedRefresh = isNeedRefresh;
        mPresenter = new ScoopItemPresenter(ScoopVideoViewDelegete.this);
    }

    /**
     * Leaves isNeedRefresh at its default of false, so unfollowing from a list built this way
     * never posts the refresh event.
     */
    public ScoopVideoViewDelegete(boolean isMain, Context context) {
        this.isMain = isMain;
        this.context = context;
        mPresenter = new ScoopItemPresenter(ScoopVideoViewDelegete.this);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_scoop_video;
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        // Only items whose news type is 1 are drawn by this delegate; the adapter must register
        // other delegates for other types.
        return item.getBrokeNews().getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, ScoopListBean bean, int position) {
        //用户头像
        ImageView headIcon = (ImageView) holder.getView(R.id.head_icon);
        TextView nickName = (TextView) holder.getView(R.id.nickname);
        // When isAnonymous equals 0, the fixed default head and the anonymous label are shown. Any
        // other value loads the creator's avatar with a circle crop and shows the author name.
        if (bean.getBrokeNews().getIsAnonymous() == 0) {
            Glide.with(context).load(R.drawable.scoop_head_default)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default))
                    .into(headIcon);
            nickName.setText("匿名用户");
        } else {
            Glide.with(context).load(bean.getBrokeNews().getCreatorAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default)
                            .transform(new GlideCircleTransform(context)))
                    .into(headIcon);
            nickName.setText(bean.getBrokeNews().getAuthor());
        }

        //位置
        TextView location = (TextView) holder.getView(R.id.location);
        // Rows are recycled, so visibility is set in both branches; otherwise an empty address
        // could show the previous row's location.
        if (StringUtils.isEmpty(bean.getBrokeNews().getAddress())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(bean.getBrokeNews().getAddress());
        }

        //发表日期
        TextView date = (TextView) holder.getView(R.id.publish_date);
        date.setText(DateUtils.mTranslateDate(bean.getBrokeNews().getPublishtime()));

        //标题
        TextView title = (TextView) holder.getView(R.id.title);
        // A transparent highlight colour keeps a pressed clickable span from being painted with
        // the default highlight.
        title.setHighlightColor(context.getResources().getColor(R.color.Transparent));
        // The title row is shown if either the plate name or the news title is present.
        if (StringUtils.isNotEmpty(bean.getBrokePlate().getName()) || StringUtils.isNotEmpty(bean.getBrokeNews().getTitle())) {
            title.setVisibility(View.VISIBLE);
            // ClickableSpan.onClick receives this TextView as its widget, so the topic and detail
            // listeners read the bean back from this tag.
            title.setTag(bean);
            if (isMain && StringUtils.isNotEmpty(bean.getBrokePlate().getName())) {
                String tagStr = "#" + bean.getBrokePlate().getName() + "#";
                String titleStr = bean.getBrokeNews().getTitle() == null ? "" : bean.getBrokeNews().getTitle();
                // Tag and title together are kept to 40 characters. Example: tag "#abc#" (5 chars)
                // and a 50-char title give 55 > 40, so the title is cut to 35 chars and "..." is
                // added.
                if (titleStr.length() + tagStr.length() > 40) {
                    titleStr = titleStr.substring(0, 40 - tagStr.length());
                    titleStr += "...";
                }
                // The single space separates the tag from the title; the detail span starts one
                // character after the tag, so the space is not tappable.
                SpannableString styledText = new SpannableString(tagStr + " " + titleStr);
                styledText.setSpan(new TextAppearanceSpan(context, R.style.scoop_tag), 0, tagStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                styledText.setSpan(new Clickable(topicClickListener), 0, tagStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                styledText.setSpan(new Clickable(detailClickListener), tagStr.length() + 1, styledText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (StringUtils.isNotEmpty(titleStr)) {
                    // The title style starts at the tag's end, so it also covers the separating
                    // space.
                    styledText.setSpan(new TextAppearanceSpan(context, R.style.scoop_title), tagStr.length(), styledText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                title.setText(styledText);
                // LinkMovementMethod is needed for ClickableSpans to receive taps. Setting it
                // makes the TextView focusable, so focus is turned off again afterwards, and that
                // order matters.
                title.setMovementMethod(LinkMovementMethod.getInstance());
                title.setFocusable(false);
            } else {
                String mTitle = bean.getBrokeNews().getTitle() == null ? "" : bean.getBrokeNews().getTitle();
                // Without the tag, the limit is 35 characters. Example: a 40-char title becomes
                // its first 35 chars plus "...", 38 characters in all.
                if (mTitle.length() > 35) {
                    mTitle = mTitle.substring(0, 35);
                    mTitle += "...";
                }
                SpannableString spannableTitle = new SpannableString(mTitle);
                spannableTitle.setSpan(new TextAppearanceSpan(context, R.style.scoop_title), 0, spannableTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableTitle.setSpan(new Clickable(detailClickListener), 0, spannableTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                title.setText(spannableTitle);
                title.setMovementMethod(LinkMovementMethod.getInstance());
                title.setFocusable(false);
            }
        } else {
            title.setVisibility(View.GONE);
        }

        //摘要
        TextView summary = (TextView) holder.getView(R.id.summary);
        if (StringUtils.isEmpty(bean.getBrokeNews().getContent())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(bean.getBrokeNews().getContent());
        }

        //关注数
        LikeButton likeBtn = holder.getView(R.id.like_btn);
        TextView likeNum = (TextView) holder.getView(R.id.like_num);
        int follows = bean.getAttention();
        // An isAttention of 0 draws the unfollowed state; any other value draws the followed state
        // with the same count.
        if (bean.getIsAttention() == 0) {
            setNormal(likeNum, likeBtn, follows);
        } else {
            setChecked(likeNum, likeBtn, follows);
        }
        // A recycled button may have been left disabled by a pending request on an earlier row, so
        // it is enabled again here.
        likeBtn.setEnabled(true);
        // The untagged slot holds the bean, and the keyed slots hold the button and the count
        // view; the listener reads all three back from the button it is handed.
        likeBtn.setTag(bean);
        likeBtn.setTag(R.id.like_btn, likeBtn);
        likeBtn.setTag(R.id.like_num, likeNum);
        likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (LoginUtils.isTokenValid(context)) {
                    LikeButton likeBt = (LikeButton) likeButton.getTag(R.id.like_btn);
                    TextView likeN = (TextView) likeButton.getTag(R.id.like_num);
                    ScoopListBean scoopListBean = (ScoopListBean) likeButton.getTag();
                    // The button stays disabled until a presenter callback enables it again, which
                    // blocks a second tap while a request is pending.
                    likeBt.setEnabled(false);
                    mPresenter.addAttention(scoopListBean.getBrokeNews().getId() + "", likeN, likeBt, scoopListBean);
                } else {
                    // With no valid token, the like toggle is reverted, then the toast and the
                    // login route follow.
                    likeButton.setLiked(false);
                    Toasty.info(context, "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
                    RouterManager.router("login_normal", context);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (LoginUtils.isTokenValid(context)) {
                    LikeButton likeBt = (LikeButton) likeButton.getTag(R.id.like_btn);
                    TextView likeN = (TextView) likeButton.getTag(R.id.like_num);
                    ScoopListBean scoopListBean = (ScoopListBean) likeButton.getTag();
                    likeBt.setEnabled(false);
                    mPresenter.cancelAttention(scoopListBean.getBrokeNews().getId() + "", likeN, likeBt, scoopListBean);
                } else {
                    // Mirrors the liked branch: the toggle is put back to liked before the toast
                    // and the login route.
                    likeButton.setLiked(true);
                    Toasty.info(context, "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
                    RouterManager.router("login_normal", context);
                }
            }
        });

        //爆料状态
        TextView state_text = (TextView) holder.getView(R.id.state_text);
        ImageView state_icon = (ImageView) holder.getView(R.id.state_icon);
        // Status 2 and 23 hide the badge, while 21 and 22 show it with their own text, colour and
        // icon. Any other value leaves the views as the recycled row had them.
        switch (bean.getBrokeNews().getStatus()) {
            case 2:
                state_icon.setVisibility(View.GONE);
                state_text.setVisibility(View.GONE);
                break;
            case 21:
                //处理中
                state_icon.setVisibility(View.VISIBLE);
                state_text.setVisibility(View.VISIBLE);
                state_text.setText("处理中");
                state_text.setTextColor(context.getResources().getColor(R.color.global_base));
                state_icon.setImageResource(R.drawable.scoop_disposing);
                break;
            case 22:
                //已处理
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

        //视频预览图及地址
        StandardGSYVideoPlayer videoPlayer = holder.getView(R.id.video_player);
        // A fresh ImageView is made on every bind and used as the player's cover thumbnail.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(bean.getBrokeNews().getCoverImgUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_live_no_img)
                        .error(R.drawable.icon_live_no_img))
                .into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setUp(bean.getBrokeNews().getUrl(), false, "");
        videoPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // When the player becomes prepared and MediaManager reports audio playing, that
                // audio is released. Its text view's animation is ended and its text is reset to
                // the duration of the audio entry it held, so audio and video don't play at once.
                MediaManager me = MediaManager.getIntance();
                if (me.isPlay()) {
                    me.release();
                    me.getTextView().endAnimation();
                    me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
                }
            }
        });
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });
        // The back button is shown only while this player is in fullscreen.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        } else {
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
    }

    //点击跳转
    private View.OnClickListener topicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view is the title TextView, whose tag was set in convert.
            ScoopListBean bean = (ScoopListBean) v.getTag();
            Router.build("scoop_topic")
                    .with("id", bean.getBrokePlate().getId())
                    .with("title", bean.getBrokePlate().getName())
                    .go(context);
        }
    };

    //点击跳转
    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScoopListBean bean = (ScoopListBean) v.getTag();
            Router.build("scoop_detail")
                    .with("id", bean.getBrokeNews().getId())
                    .go(context);
        }
    };

    //内部类实现ClickableSpan类(标签点击跳转)
    class Clickable extends ClickableSpan {
        /**
         * Routes a span tap to one of the shared listeners above.
         */
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super implementation is not called, so neither the default link colour nor the
            // underline is applied; text colour comes only from the TextAppearanceSpans.
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void addSuccess(TextView likeNum, LikeButton likeBtn, ScoopListBean bean) {
        // The view is drawn with the count plus one before the bean is updated. Example: attention
        // 9 shows 10, then the bean stores 10 and isAttention 1.
        setChecked(likeNum, likeBtn, bean.getAttention() + 1);
        bean.setAttention(bean.getAttention() + 1);
        bean.setIsAttention(1);
        likeBtn.setEnabled(true);
        // A push tag built from the news id is bound only when the current user is not the
        // creator.
        if (!MyConfig.userName.equals(bean.getBrokeNews().getCreator())) {
            PushTools.BindTag("BrokeNews_164_" + bean.getBrokeNews().getId());
        }
    }

    @Override
    public void addError(String msg, TextView likeNum, LikeButton likeBtn, ScoopListBean bean) {
        Toasty.error(context, msg, Toast.LENGTH_SHORT, true).show();
        // On failure the unfollowed state is drawn again with the bean's unchanged count.
        setNormal(likeNum, likeBtn, bean.getAttention());
        likeBtn.setEnabled(true);
    }

    @Override
    public void cancelSuccess(TextView likeNum, LikeButton likeBtn, ScoopListBean bean) {
        // Mirrors addSuccess: attention 10 shows 9, the bean stores 9, and isAttention becomes 0.
        setNormal(likeNum, likeBtn, bean.getAttention() - 1);
        bean.setAttention(bean.getAttention() - 1);
        bean.setIsAttention(0);
        likeBtn.setEnabled(true);
        if (isNeedRefresh) {
            BusFactory.getBus().post(new Event.refreshMessage(bean));
        }
        // The push tag is unbound on every successful cancel, even for the creator, who never had
        // it bound.
        PushTools.unBindTag("BrokeNews_164_" + bean.getBrokeNews().getId());
    }

    @Override
    public void cancelError(String msg, TextView likeNum, LikeButton likeBtn, ScoopListBean bean) {
        Toasty.error(context, msg, Toast.LENGTH_SHORT, true).show();
        // On failure the followed state is drawn again with the bean's unchanged count.
        setChecked(likeNum, likeBtn, bean.getAttention());
        likeBtn.setEnabled(true);
    }

    /**
     * setChecked and setNormal format the count the same way, through transformNum plus the
     * follower suffix; they differ only in the liked state and the text colour.
     */
    private void setChecked(TextView likeNum, LikeButton likeBtn, int follow) {
        likeNum.setText(StringUtils.transformNum(follow + "") + "人关注");
        likeBtn.setLiked(true);
        likeNum.setTextColor(context.getResources().getColor(R.color.global_base));
    }

    private void setNormal(TextView likeNum, LikeButton likeBtn, int follow) {
        likeNum.setText(StringUtils.transformNum(follow + "") + "人关注");
        likeBtn.setLiked(false);
        likeNum.setTextColor(context.getResources().getColor(R.color.global_gray_lv2));
    }
}
