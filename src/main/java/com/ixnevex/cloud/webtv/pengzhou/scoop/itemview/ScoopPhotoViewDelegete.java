/*
 * Binds one photo report item in a list adapter: the author header, location, date, a clickable
 * title, the summary, a follow button, the processing status and up to three image thumbnails. The
 * adapter chooses this delegate through isForViewType and then calls convert for each row. convert
 * stores the row's bean as a view tag, so listeners shared across rows read the bean of the row
 * that was tapped. Follow toggles go to a ScoopItemPresenter built in the constructor. The
 * contract callbacks addSuccess, addError, cancelSuccess and cancelError receive the same views
 * and bean, update the counter, bean and push tags, and re-enable the button.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.itemview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class ScoopPhotoViewDelegete implements ItemViewDelegate<ScoopListBean>, ScoopItemContract.ScoopItemView {

    /**
     * When true and the plate has a name, convert puts a clickable "#name#" topic tag before the
     * title. setMain lets the owner change this after construction, and the change applies to rows
     * bound afterwards.
     */
    private boolean isMain;
    private Context context;
    /**
     * Created with this delegate as its view, so follow and unfollow results come back through the
     * ScoopItemView callbacks below.
     */
    private ScoopItemPresenter mPresenter;
    /**
     * Read only in cancelSuccess, where it decides whether an unfollow posts a refresh event. The
     * two-argument constructor leaves it false.
     */
    private boolean isNeedRefresh;

    public ScoopPhotoViewDelegete(boolean isMain, Context context, boolean isNeedRefresh) {
        this.isMain = isMain;
        this.context = context;
        this.isNeedRefresh = isNeedRefresh;
        mPresenter = new ScoopItemPresenter(this);
    }

    /**
     * Same as the three-argument constructor with isNeedRefresh left at false, so unfollowing
     * never posts a refresh event.
     */
    public ScoopPhotoViewDelegete(boolean isMain, Context context) {
        this.isMain = isMain;
        this.context = context;
        mPresenter = new ScoopItemPresenter(this);
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_scoop_photo;
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        // Claims only items of type 0 that have a non-null, non-empty image list. Because of this,
        // the zero-image case in convert's image switch is not reached through normal adapter
        // dispatch.
        return item.getBrokeNews().getType() == 0 && item.getImages() != null && item.getImages().size() > 0;
    }

    @Override
    public void convert(ViewHolder holder, ScoopListBean scoopListBean, int position) {
        ImageView headIcon = holder.getView(R.id.head_icon);
        TextView nickName = holder.getView(R.id.nickname);
        // A flag of 0 shows the bundled default avatar and the fixed anonymous nickname. Any other
        // value loads the creator's avatar, cropped to a circle, and shows the author name.
        if (scoopListBean.getBrokeNews().getIsAnonymous() == 0) {
            Glide.with(context)
                    .load(R.drawable.scoop_head_default)
                    .apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default))
                    .into(headIcon);
            nickName.setText("匿名用户");
        } else {
            Glide.with(context)
                    .load(scoopListBean.getBrokeNews().getCreatorAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default)
                            .transform(new GlideCircleTransform(context)))
                    .into(headIcon);
            nickName.setText(scoopListBean.getBrokeNews().getAuthor());
        }

        TextView location = holder.getView(R.id.location);
        // Hidden when the address is empty. Otherwise it is made visible again, because a recycled
        // row may have hidden it.
        if (StringUtils.isEmpty(scoopListBean.getBrokeNews().getAddress())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(scoopListBean.getBrokeNews().getAddress());
        }

        TextView date = holder.getView(R.id.publish_date);
        date.setText(DateUtils.mTranslateDate(scoopListBean.getBrokeNews().getPublishtime()));

        TextView title = holder.getView(R.id.title);
        // A transparent highlight stops the tapped ClickableSpan from being drawn with a colored
        // background when pressed.
        title.setHighlightColor(context.getResources().getColor(R.color.Transparent));
        // The title view is hidden only when both the plate name and the news title are empty. If
        // either is present, the view is shown.
        if (!StringUtils.isNotEmpty(scoopListBean.getBrokePlate().getName())
                && !StringUtils.isNotEmpty(scoopListBean.getBrokeNews().getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            // The span listeners receive this TextView as their view and read the bean from its
            // tag. The tag must be set for each row, or a tap would open the previous bean bound
            // to the recycled view.
            title.setTag(scoopListBean);
            if (isMain && StringUtils.isNotEmpty(scoopListBean.getBrokePlate().getName())) {
                // The plate name is known to be non-empty here; a missing news title is treated
                // as an empty string.
                String tagStr = "#" + scoopListBean.getBrokePlate().getName() + "#";
                String titleStr = scoopListBean.getBrokeNews().getTitle();
                if (titleStr == null) titleStr = "";
                // The tag and title together are capped at 40 characters before the ellipsis.
                // Example: tag "#Roads#" (7 characters) with a 50-character title gives 57, which
                // is over 40, so the title is cut to 33 characters and "..." is appended.
                if (titleStr.length() + tagStr.length() > 40) {
                    titleStr = titleStr.substring(0, 40 - tagStr.length());
                    titleStr = titleStr + "...";
                }
                // The text is laid out as the tag, one space, then the title. The span offsets
                // below depend on that single space.
                SpannableString styledText = new SpannableString(tagStr + " " + titleStr);
                styledText.setSpan(new TextAppearanceSpan(context,
                                R.style.scoop_tag),
                        0,
                        tagStr.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Covers only the tag characters. A tap there runs topicClickListener, which opens
                // the plate's topic page.
                styledText.setSpan(new Clickable(topicClickListener),
                        0,
                        tagStr.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Starts one character after the tag, skipping the space, so the separator opens
                // nothing. The rest of the text opens the detail page.
                styledText.setSpan(new Clickable(detailClickListener),
                        tagStr.length() + 1,
                        styledText.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Title styling starts at tagStr.length(), so it includes the space. It is skipped
                // when the title is empty, leaving only the tag styled.
                if (StringUtils.isNotEmpty(titleStr)) {
                    styledText.setSpan(new TextAppearanceSpan(context,
                                    R.style.scoop_title),
                            tagStr.length(),
                            styledText.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                title.setText(styledText);
                // ClickableSpan.onClick is called only when the TextView has LinkMovementMethod.
                title.setMovementMethod(LinkMovementMethod.getInstance());
                // setMovementMethod makes the TextView focusable. Turning that off again keeps it
                // from taking focus inside the list row.
                title.setFocusable(false);
            } else {
                String mTitle = scoopListBean.getBrokeNews().getTitle();
                if (mTitle == null) mTitle = "";
                // Without a tag prefix the plain title has its own cap: more than 35 characters
                // are cut to 35 and followed by "...". The whole text is styled and opens the
                // detail page.
                if (mTitle.length() > 35) {
                    mTitle = mTitle.substring(0, 35);
                    mTitle = mTitle + "...";
                }
                SpannableString spannableTitle = new SpannableString(mTitle);
                spannableTitle.setSpan(new TextAppearanceSpan(context,
                                R.style.scoop_title),
                        0,
                        spannableTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableTitle.setSpan(new Clickable(detailClickListener),
                        0,
                        spannableTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                title.setText(spannableTitle);
                title.setMovementMethod(LinkMovementMethod.getInstance());
                title.setFocusable(false);
            }
        }


        TextView summary = holder.getView(R.id.summary);
        if (StringUtils.isEmpty(scoopListBean.getBrokeNews().getContent())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(scoopListBean.getBrokeNews().getContent());
        }

        LikeButton likeBtn = holder.getView(R.id.like_btn);
        TextView likeNum = holder.getView(R.id.like_num);
        // getAttention holds the follower count, and getIsAttention (0 or not) decides whether the
        // button starts unchecked or checked.
        int follows = scoopListBean.getAttention();
        if (scoopListBean.getIsAttention() == 0) {
            setNormal(likeNum, likeBtn, follows);
        } else {
            setChecked(likeNum, likeBtn, follows);
        }
        // A recycled button may still be disabled from a request started for an earlier row, so
        // each binding enables it again.
        likeBtn.setEnabled(true);
        // The listener is replaced on every bind but reads its bean and counter from these tags.
        // The presenter callbacks then update the exact views the tap came from.
        likeBtn.setTag(scoopListBean);
        likeBtn.setTag(R.id.like_num, likeNum);
        likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                TextView num = (TextView) likeButton.getTag(R.id.like_num);
                ScoopListBean bean = (ScoopListBean) likeButton.getTag();
                if (LoginUtils.isTokenValid(context)) {
                    // Disabled until a presenter callback re-enables it, so a second toggle cannot
                    // start another request while one is pending.
                    likeButton.setEnabled(false);
                    mPresenter.addAttention(bean.getBrokeNews().getId() + "", num, likeButton, bean);
                } else {
                    Toasty.info(context, "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
                    RouterManager.router("login_normal", context);
                    // LikeButton has already switched itself on when liked() runs. Without login
                    // the visual state is reset to unliked and the login route is opened.
                    likeButton.setLiked(false);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                TextView num = (TextView) likeButton.getTag(R.id.like_num);
                ScoopListBean bean = (ScoopListBean) likeButton.getTag();
                if (LoginUtils.isTokenValid(context)) {
                    likeButton.setEnabled(false);
                    mPresenter.cancelAttention(bean.getBrokeNews().getId() + "", num, likeButton, bean);
                } else {
                    Toasty.info(context, "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
                    RouterManager.router("login_normal", context);
                    // This mirrors liked(): the button had switched itself off, so it is set back
                    // to liked when the user is not logged in.
                    likeButton.setLiked(true);
                }
            }
        });

        TextView state_text = holder.getView(R.id.state_text);
        ImageView state_icon = holder.getView(R.id.state_icon);
        // Statuses 21 and 22 show the processing or processed badge with their own text, color and
        // icon, and 2 and 23 hide it. Any other value leaves both views as the recycled row last
        // set them.
        switch (scoopListBean.getBrokeNews().getStatus()) {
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

        LinearLayout image_layout = holder.getView(R.id.image_layout);
        ImageView image_one = holder.getView(R.id.image_one);
        CardView image_one_layout = holder.getView(R.id.image_one_layout);
        // Each card carries the bean so its click handler opens the images of the row being shown,
        // not the row the card was first bound to.
        image_one_layout.setTag(scoopListBean);
        ImageView image_two = holder.getView(R.id.image_two);
        CardView image_two_layout = holder.getView(R.id.image_two_layout);
        image_two_layout.setTag(scoopListBean);
        ImageView image_three = holder.getView(R.id.image_three);
        CardView image_three_layout = holder.getView(R.id.image_three_layout);
        image_three_layout.setTag(scoopListBean);
        TextView photo_tag = holder.getView(R.id.photo_tag);

        image_one_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoopListBean bean = (ScoopListBean) v.getTag();
                // Opens the browser at the tapped thumbnail's index (0, 1 or 2) with every image
                // URL of the item. This lets the user page past the three thumbnails.
                MNImageBrowser.showImageBrowser(context, image_one_layout, 0, getImageList(bean));
            }
        });

        image_two_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoopListBean bean = (ScoopListBean) v.getTag();
                MNImageBrowser.showImageBrowser(context, image_two_layout, 1, getImageList(bean));
            }
        });

        image_three_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoopListBean bean = (ScoopListBean) v.getTag();
                MNImageBrowser.showImageBrowser(context, image_three_layout, 2, getImageList(bean));
            }
        });

        // Chooses how many thumbnail cards to fill from the image count. Glide requests are made
        // only for indexes below that count, so lists of one or two images never read a missing
        // index.
        switch (scoopListBean.getImages().size()) {
            case 0:
                image_layout.setVisibility(View.GONE);
                break;
            case 1:
                image_layout.setVisibility(View.VISIBLE);
                image_one_layout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the empty cards' space, so a single thumbnail keeps the same
                // width and position it has in a three-image row.
                image_two_layout.setVisibility(View.INVISIBLE);
                image_three_layout.setVisibility(View.INVISIBLE);
                photo_tag.setVisibility(View.GONE);
                Glide.with(context)
                        .load(scoopListBean.images.get(0).getUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)
                                .optionalTransform(new GlideRoundTransform(4)))
                        .into(image_one);
                break;
            case 2:
                image_layout.setVisibility(View.VISIBLE);
                image_one_layout.setVisibility(View.VISIBLE);
                image_two_layout.setVisibility(View.VISIBLE);
                image_three_layout.setVisibility(View.INVISIBLE);
                photo_tag.setVisibility(View.GONE);
                Glide.with(context)
                        .load(scoopListBean.images.get(0).getUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)
                                .optionalTransform(new GlideRoundTransform(4)))
                        .into(image_one);
                Glide.with(context)
                        .load(scoopListBean.images.get(1).getUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)
                                .optionalTransform(new GlideRoundTransform(4)))
                        .into(image_two);
                break;
            case 3:
                image_layout.setVisibility(View.VISIBLE);
                image_one_layout.setVisibility(View.VISIBLE);
                image_two_layout.setVisibility(View.VISIBLE);
                image_three_layout.setVisibility(View.VISIBLE);
                photo_tag.setVisibility(View.GONE);
                Glide.with(context)
                        .load(scoopListBean.images.get(0).getUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)
                                .optionalTransform(new GlideRoundTransform(4)))
                        .into(image_one);
                Glide.with(context)
                        .load(scoopListBean.images.get(1).getUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)
                                .optionalTransform(new GlideRoundTransform(4)))
                        .into(image_two);
                Glide.with(context)
                        .load(scoopListBean.images.get(2).getUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)
                                .optionalTransform(new GlideRoundTransform(4)))
                        .into(image_three);
                break;
            // For four or more images, the first three are shown and photo_tag reports the total.
            // Example: 5 images fill three cards and the tag shows "共5张".
            default:
                image_layout.setVisibility(View.VISIBLE);
                image_one_layout.setVisibility(View.VISIBLE);
                image_two_layout.setVisibility(View.VISIBLE);
                image_three_layout.setVisibility(View.VISIBLE);
                photo_tag.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(scoopListBean.images.get(0).getUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)
                                .optionalTransform(new GlideRoundTransform(4)))
                        .into(image_one);
                Glide.with(context)
                        .load(scoopListBean.images.get(1).getUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)
                                .optionalTransform(new GlideRoundTransform(4)))
                        .into(image_two);
                Glide.with(context)
                        .load(scoopListBean.images.get(2).getUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)
                                .optionalTransform(new GlideRoundTransform(4)))
                        .into(image_three);
                photo_tag.setText("共" + scoopListBean.getImages().size() + "张");
                break;
        }


    }

    /**
     * Copies the image URLs in list order. An empty list yields an empty result, which the browser
     * then receives as is.
     */
    private ArrayList<String> getImageList(ScoopListBean bean) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            result.add(bean.getImages().get(i).getUrl());
        }
        return result;
    }

    /**
     * Triggered through a Clickable span. It reads the bean from the title TextView's tag and
     * passes the plate id, converted to a String, and the plate name to the topic route.
     */
    private View.OnClickListener topicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScoopListBean bean = (ScoopListBean) v.getTag();
            Router.build("scoop_topic")
                    .with("id", bean.getBrokePlate().getId() + "")
                    .with("title", bean.getBrokePlate().getName())
                    .go(context);
        }
    };

    /**
     * Opens the detail route with the news id. Unlike the topic route, the id is passed without
     * converting it to a String.
     */
    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScoopListBean bean = (ScoopListBean) v.getTag();
            Router.build("scoop_detail")
                    .with("id", bean.getBrokeNews().getId())
                    .go(context);
        }
    };

    /**
     * Adapts a View.OnClickListener to a ClickableSpan, so one listener instance can be attached
     * to the spans of every row.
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
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void addSuccess(TextView likeNum, LikeButton likeBtn, ScoopListBean scoopListBean) {
        // The counter is drawn from the old count plus one before the bean is incremented, so both
        // end at the same value. Example: 9 followers becomes "10人关注", then the bean stores 10 and
        // is marked as followed.
        setChecked(likeNum, likeBtn, scoopListBean.getAttention() + 1);
        scoopListBean.setAttention(scoopListBean.getAttention() + 1);
        scoopListBean.setIsAttention(1);
        likeBtn.setEnabled(true);
        // Binds a push tag built from the news id, so the follower gets notifications about this
        // report. It is skipped when the logged-in user is the report's creator.
        if (!MyConfig.userName.equals(scoopListBean.getBrokeNews().getCreator())) {
            PushTools.BindTag("BrokeNews_164_" + scoopListBean.getBrokeNews().getId());
        }
    }

    @Override
    public void addError(String msg, TextView likeNum, LikeButton likeBtn, ScoopListBean scoopListBean) {
        Toasty.error(context, msg, Toast.LENGTH_SHORT, true).show();
        // The bean was not changed before the request, so showing its unchanged count unchecked
        // reverses the optimistic check made by the button.
        setNormal(likeNum, likeBtn, scoopListBean.getAttention());
        likeBtn.setEnabled(true);
    }

    @Override
    public void cancelSuccess(TextView likeNum, LikeButton likeBtn, ScoopListBean scoopListBean) {
        // Decrements using the same draw-then-store order as addSuccess. Example: 10 becomes
        // "9人关注", and the bean stores 9 with its attention flag cleared.
        setNormal(likeNum, likeBtn, scoopListBean.getAttention() - 1);
        scoopListBean.setAttention(scoopListBean.getAttention() - 1);
        scoopListBean.setIsAttention(0);
        likeBtn.setEnabled(true);
        if (isNeedRefresh) {
            // Only delegates built with isNeedRefresh posts the updated bean on the event bus, so
            // listeners can refresh their own lists after an unfollow.
            BusFactory.getBus().post(new Event.refreshMessage(scoopListBean));
        }
        // Always removes the report's push tag, including for the creator, whose follow never
        // bound it.
        PushTools.unBindTag("BrokeNews_164_" + scoopListBean.getBrokeNews().getId());
    }

    @Override
    public void cancelError(String msg, TextView likeNum, LikeButton likeBtn, ScoopListBean scoopListBean) {
        Toasty.error(context, msg, Toast.LENGTH_SHORT, true).show();
        // Restores the checked state with the unchanged count, reversing the unlike the button had
        // already shown.
        setChecked(likeNum, likeBtn, scoopListBean.getAttention());
        likeBtn.setEnabled(true);
    }


    /**
     * Shows the count through StringUtils.transformNum with the "人关注" suffix, marks the button
     * liked and uses the base color. setNormal is its unchecked counterpart.
     */
    private void setChecked(TextView likeNum, LikeButton likeBtn, int follow) {
        likeNum.setText(StringUtils.transformNum(follow + "") + "人关注");
        likeBtn.setLiked(true);
        likeNum.setTextColor(context.getResources().getColor(R.color.global_base));
    }

    /**
     * Same counter text as setChecked, but the button is unliked and the count is drawn in the
     * gray color.
     */
    private void setNormal(TextView likeNum, LikeButton likeBtn, int follow) {
        likeNum.setText(StringUtils.transformNum(follow + "") + "人关注");
        likeBtn.setLiked(false);
        likeNum.setTextColor(context.getResources().getColor(R.color.global_gray_lv2));
    }
}
