/*
 * Renders one scoop list row whose content has no images: avatar and name, address, relative
 * publish time, a clickable title that may carry a topic tag, the body text, a follow button with
 * its count, and a status badge. Tapping the follow button checks login, disables the button and
 * asks the presenter to follow or unfollow. The presenter's callbacks then re-enable the button,
 * update the count and follow flag on the bean, and bind or unbind a push tag. Title spans open
 * the topic or detail screen using the bean stored on the title view's tag.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.itemview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import es.dmoral.toasty.Toasty;

public class ScoopNoPhotoViewDelegete implements ItemViewDelegate<ScoopListBean>, ScoopItemContract.ScoopItemView {
    /**
     * When true, a non-empty plate name is put in front of the title as a clickable #tag#.
     */
    private boolean isMain;
    private Context context;
    private ScoopItemPresenter mPresenter;
    /**
     * When true, a successful unfollow posts a refresh event carrying the bean; the two-argument
     * constructor leaves it false.
     */
    private boolean isNeedRefresh;

    public ScoopNoPhotoViewDelegete(boolean isMain, Context context, boolean isNeedRefresh) {
        this.isMain = isMain;
        this.context = context;
        this.isNeedRefresh = isNeedRefresh;
        // Each delegate owns one presenter, and through it one model, shared by every row it
        // binds.
        mPresenter = new ScoopItemPresenter(this);
    }

    public ScoopNoPhotoViewDelegete(boolean isMain, Context context) {
        this.isMain = isMain;
        this.context = context;
        mPresenter = new ScoopItemPresenter(this);
    }

    public void setMain(boolean isMain){
        this.isMain = isMain;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_scoop_nopic;
    }

    /**
     * 类型为内容（type=0），且无图时展示
     */
    @Override
    public boolean isForViewType(ScoopListBean item, int position) {

        // A null image list counts the same as an empty one; getBrokeNews must be non-null or this
        // call throws.
        return item.getBrokeNews().getType() == 0 && (item.getImages() == null || item.getImages().size() == 0);
    }

    @Override
    public void convert(final ViewHolder holder, ScoopListBean scoopListBean, int position) {

        ImageView headIcon = holder.getView(R.id.head_icon);
        TextView nickName = holder.getView(R.id.nickname);
        // An isAnonymous value of 0 takes the anonymous branch; any other value shows the
        // creator's own avatar and author name.
        if (scoopListBean.getBrokeNews().getIsAnonymous() == 0) {
            Glide.with(context).load(R.drawable.scoop_head_default).apply(new RequestOptions()
                    .placeholder(R.drawable.comment_head_default)
                    .error(R.drawable.comment_head_default)).into(headIcon);
            //匿名用户，显示默认头像
            nickName.setText("匿名用户");
        } else {
            // Only the creator's avatar gets the circle transform; the placeholder and error
            // images cover loading and failed URLs.
            Glide.with(context).load(scoopListBean.getBrokeNews().getCreatorAvatar()).apply(new RequestOptions()
                    .placeholder(R.drawable.comment_head_default)
                    .error(R.drawable.comment_head_default)
                    .transform(new GlideCircleTransform(context))).into(headIcon);

            nickName.setText(scoopListBean.getBrokeNews().getAuthor());
        }


        TextView location = holder.getView(R.id.location);
        // Visibility is set in both branches because the holder is recycled and may still carry
        // the previous row's state.
        if (StringUtils.isEmpty(scoopListBean.getBrokeNews().getAddress())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(scoopListBean.getBrokeNews().getAddress());
        }

        TextView date = holder.getView(R.id.publish_date);
        date.setText(DateUtils.mTranslateDate(scoopListBean.getBrokeNews().getPublishtime()));


        TextView title = holder.getView(R.id.title);
        // A transparent highlight keeps a tapped span from flashing a background colour.
        title.setHighlightColor(context.getResources().getColor(R.color.Transparent));
        // The title is hidden only when both the plate name and the title are empty; either one
        // alone keeps it visible.
        if (!StringUtils.isNotEmpty(scoopListBean.getBrokePlate().getName()) && !StringUtils.isNotEmpty(scoopListBean.getBrokeNews().getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            // topicClickListener and detailClickListener read this bean, because Clickable passes
            // this TextView to them as the clicked view.
            title.setTag(scoopListBean);
            if (isMain && StringUtils.isNotEmpty(scoopListBean.getBrokePlate().getName())) {
                String tagStr = "#" + scoopListBean.getBrokePlate().getName() + "#";
                String titleStr = StringUtils.isEmpty(scoopListBean.getBrokeNews().getTitle()) ? "" : scoopListBean.getBrokeNews().getTitle();
                // Caps tag plus title at 40 characters before the ellipsis. With tag "#Traffic#"
                // (9 characters) and a 50-character title, 59 > 40, so the title is cut to 31
                // characters and "..." is appended.
                if (titleStr.length() + tagStr.length() > 40) {
                    titleStr = titleStr.substring(0, 40 - tagStr.length());
                    titleStr += "...";
                }
                // One space separates the tag from the title, so the detail span starts at
                // tagStr.length() + 1 and the space itself is not clickable.
                SpannableString styledText = new SpannableString(tagStr + " " + titleStr);
                styledText.setSpan(new TextAppearanceSpan(context, R.style.scoop_tag), 0, tagStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                styledText.setSpan(new Clickable(topicClickListener), 0, tagStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                styledText.setSpan(new Clickable(detailClickListener), tagStr.length() + 1, styledText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (StringUtils.isNotEmpty(titleStr)) {
                    // The title style starts at tagStr.length(), so it includes the space; it is
                    // skipped when there is no title text.
                    styledText.setSpan(new TextAppearanceSpan(context, R.style.scoop_title), tagStr.length(), styledText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                title.setText(styledText);
                // LinkMovementMethod is what delivers taps to the ClickableSpans. Setting it makes
                // the TextView focusable, so focusable is cleared afterwards to let the list row
                // keep its own item clicks.
                title.setMovementMethod(LinkMovementMethod.getInstance());
                title.setFocusable(false);
            } else {
                String mTitle = StringUtils.isEmpty(scoopListBean.getBrokeNews().getTitle()) ? "" : scoopListBean.getBrokeNews().getTitle();
                // Without a tag the cap is 35 characters: a 50-character title becomes its first
                // 35 characters plus "...", 38 in total.
                if (mTitle.length() > 35) {
                    mTitle = mTitle.substring(0, 35);
                    mTitle += "...";
                }
                SpannableString spannableTitle = new SpannableString(mTitle);
                spannableTitle.setSpan(new TextAppearanceSpan(context, R.style.scoop_title), 0, spannableTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableTitle.setSpan(new Clickable(detailClickListener), 0, spannableTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                title.setText(spannableTitle);
                title.setMovementMethod(LinkMovementMethod.getInstance());
                title.setFocusable(false);
            }
        }

        TextView summary = holder.getView(R.id.summary);
        // The body content is shown in full, without the truncation applied to the title.
        if (StringUtils.isEmpty(scoopListBean.getBrokeNews().getContent())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(scoopListBean.getBrokeNews().getContent());
        }

        final LikeButton likeBtn = holder.getView(R.id.like_btn);
        final TextView likeNum = holder.getView(R.id.like_num);
        // An isAttention value of 0 means not followed; any other value draws the liked state with
        // the stored count.
        int follows = scoopListBean.getAttention();
        if (scoopListBean.getIsAttention() == 0) {
            setNormal(likeNum, likeBtn, follows);
        } else {
            setChecked(likeNum, likeBtn, follows);
        }
        // Re-enabled on every bind because a recycled button may still be disabled by a request
        // started for another item.
        likeBtn.setEnabled(true);
        // The untyped tag holds the bean and the keyed tags hold the button and the count view, so
        // the listener reads the data bound most recently.
        likeBtn.setTag(scoopListBean);
        likeBtn.setTag(R.id.like_btn, likeBtn);
        likeBtn.setTag(R.id.like_num, likeNum);

        // When the user is not logged in, each handler puts the button back to its previous state
        // (liked sets false, unLiked sets true), shows a notice and opens the login route.
        likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (LoginUtils.isTokenValid(context)) {
                    LikeButton likeButton1 = (LikeButton) likeButton.getTag(R.id.like_btn);
                    TextView textView1 = (TextView) likeButton.getTag(R.id.like_num);
                    ScoopListBean scoopListBean1 = (ScoopListBean) likeButton.getTag();
                    // Disabling blocks repeat taps until a presenter callback re-enables the
                    // button, on success or on error.
                    likeButton1.setEnabled(false);
                    mPresenter.addAttention(scoopListBean1.getBrokeNews().getId() + "", textView1, likeButton1, scoopListBean1);
                } else {
                    likeButton.setLiked(false);
                    Toasty.info(context, "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
                    RouterManager.router("login_normal", context);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (LoginUtils.isTokenValid(context)) {
                    LikeButton likeButton1 = (LikeButton) likeButton.getTag(R.id.like_btn);
                    TextView textView1 = (TextView) likeButton.getTag(R.id.like_num);
                    ScoopListBean scoopListBean1 = (ScoopListBean) likeButton.getTag();
                    likeButton1.setEnabled(false);
                    mPresenter.cancelAttention(scoopListBean1.getBrokeNews().getId() + "", textView1, likeButton1, scoopListBean1);

                } else {
                    likeButton.setLiked(true);
                    Toasty.info(context, "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
                    RouterManager.router("login_normal", context);
                }
            }
        });

        TextView state_text = holder.getView(R.id.state_text);
        ImageView state_icon = holder.getView(R.id.state_icon);
        // Statuses 21 and 22 show the badge with their own text, colour and icon, while 2 and 23
        // hide it. Any other status leaves the views as they were.
        switch (scoopListBean.getBrokeNews().getStatus()) {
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
            default:
                break;
        }
    }

    @Override
    public void addSuccess(TextView textView, LikeButton likeButton, ScoopListBean scoopListBean) {
        // The count is drawn as attention + 1 and then stored, so the bean and the view agree; for
        // example, 12 followers becomes 13 and isAttention becomes 1.
        setChecked(textView, likeButton, scoopListBean.getAttention() + 1);
        scoopListBean.setAttention(scoopListBean.getAttention() + 1);
        scoopListBean.setIsAttention(1);
        likeButton.setEnabled(true);

        // The push tag is bound only when the current user is not the item's creator;
        // MyConfig.userName must be non-null here.
        if (!MyConfig.userName.equals(scoopListBean.getBrokeNews().getCreator())) {
            PushTools.BindTag("BrokeNews_164_" + scoopListBean.getBrokeNews().getId());
        }
    }

    @Override
    public void addError(String msg, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean) {
        Toasty.error(context, msg, Toast.LENGTH_SHORT, true).show();
        // The count stays unchanged and the button goes back to unliked, undoing the toggle that
        // the tap made.
        setNormal(textView, likeButton, scoopListBean.getAttention());
        likeButton.setEnabled(true);
    }

    @Override
    public void cancelSuccess(TextView textView, LikeButton likeButton, ScoopListBean scoopListBean) {

        // Mirrors addSuccess: 13 followers becomes 12 and isAttention becomes 0.
        setNormal(textView, likeButton, scoopListBean.getAttention() - 1);
        scoopListBean.setAttention(scoopListBean.getAttention() - 1);
        scoopListBean.setIsAttention(0);
        likeButton.setEnabled(true);
        if (isNeedRefresh) {
            // Lets bus subscribers react to the bean leaving the followed set; only delegates
            // built with isNeedRefresh true post this event.
            BusFactory.getBus().post(new Event.refreshMessage(scoopListBean));
        }

        // Unbinds the same tag name that addSuccess binds, whether or not that tag was bound.
        PushTools.unBindTag("BrokeNews_164_" + scoopListBean.getBrokeNews().getId());
    }

    @Override
    public void cancelError(String msg, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean) {
        Toasty.error(context, msg, Toast.LENGTH_SHORT, true).show();
        setChecked(textView, likeButton, scoopListBean.getAttention());
        likeButton.setEnabled(true);
    }

    /**
     * Reads the bean from the clicked view's tag, which convert set on the title, and opens the
     * topic route with the plate's id and name.
     */
    private View.OnClickListener topicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScoopListBean scoopListBean = (ScoopListBean) v.getTag();
            Router.build("scoop_topic")
                    .with("id", scoopListBean.getBrokePlate().getId())
                    .with("title", scoopListBean.getBrokePlate().getName())
                    .go(context);
        }
    };

    /**
     * Opens the detail route with the news ID taken from the same title tag.
     */
    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScoopListBean scoopListBean = (ScoopListBean) v.getTag();
            Router.build("scoop_detail")
                    .with("id", scoopListBean.getBrokeNews().getId())
                    .go(context);
        }
    };

    /**
     * Adapts a View.OnClickListener to a ClickableSpan and draws the span without the default
     * underline.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is changed here; colour and size come from the TextAppearanceSpan
            // on the same range.
            ds.setUnderlineText(false);
        }
    }



    /**
     * 选中状态
     */
    private void setChecked(TextView likeNum, LikeButton likeBtn, int follow) {
        // setChecked and setNormal write the count the same way and differ only in the liked state
        // and the text colour.
        likeNum.setText(StringUtils.transformNum(follow + "") + "人关注");
        likeBtn.setLiked(true);
        likeNum.setTextColor(context.getResources().getColor(R.color.global_base));
    }

    /**
     * 普通状态
     */
    private void setNormal(TextView likeNum, LikeButton likeBtn, int follow) {
        likeNum.setText(StringUtils.transformNum(follow + "") + "人关注");
        likeBtn.setLiked(false);
        likeNum.setTextColor(context.getResources().getColor(R.color.global_gray_lv2));
    }
}
