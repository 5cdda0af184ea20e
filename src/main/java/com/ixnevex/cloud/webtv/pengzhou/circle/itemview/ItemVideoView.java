/*
 * Binds a circle post of type 3, a video post, into one feed row. It fills in the author header,
 * the complain, share, comment and like buttons, a video player with a cover image, a nested list
 * of comments, and the tagged body text. The class is the row delegate and also the ItemView side
 * of a presenter. Like, unlike and comment deletion go through ItemViewPresenter, and the callback
 * methods at the end update the same button or adapter they were handed. Comment actions are
 * posted on the event bus as CommentEvent, carrying the row position and an index into the post's
 * comment list, or -1.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.itemview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.NoScrollLinkMovementMethod;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.expandableView.text.ExpandableTextView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ItemVideoView implements ItemViewDelegate<CircleHomeBean>, ItemViewContract.ItemView {

    /**
     * Used for image loading, routing, toasts and dialogs. The share click casts it to Activity
     * for the permission request, so sharing needs an Activity here.
     */
    private Context context;
    /**
     * Created once in the constructor with this delegate as its view, then shared by every row
     * this delegate binds.
     */
    private ItemViewPresenter mPresenter;

    public ItemVideoView(Context context) {
        this.context = context;
        mPresenter = new ItemViewPresenter(this);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_video;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        // Only beans whose type is 3 are bound by this delegate.
        return item.getType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, final CircleHomeBean bean, final int position) {
        //发表朋友圈的人的头像
        final ImageView headIcon = holder.getView(R.id.head_icon);
        // The avatar is cropped to a circle, and the default head image serves as both placeholder
        // and error image.
        Glide.with(context).load(bean.getUser().getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).optionalTransform(new GlideCircleTransform(context))).into(headIcon);
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("circle_user").with("dstusername", bean.getUser().getUsername()).go(context);
            }
        });
        //发表朋友圈的人的昵称
        TextView nickName = holder.getView(R.id.nickname);
        nickName.setText(bean.getUser().getNickName());
        //发表朋友圈的时间
        TextView time = holder.getView(R.id.publish_date);
        time.setText(DateUtils.mTranslateDate(bean.getTopicDate()));
        //投诉布局
        final TextView complain = holder.getView(R.id.complain);
        // The complain button is hidden only on the signed-in user's own posts, matched by
        // comparing the author username with MyConfig.userName.
        if (bean.getUser().getUsername().equals(MyConfig.userName)) {
            complain.setVisibility(View.GONE);
        } else {
            complain.setVisibility(View.VISIBLE);
        }
        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isTokenValid(context)) {
                    // Complaint type "1" targets the whole post; the comment long-press menu uses
                    // "2" with a comment id instead.
                    Router.build("circle_complain").with("type", "1").with("id", bean.getId() + "").go(context);
                } else {
                    Toasty.info(context, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", context);
                }

            }
        });
        //位置
        TextView location = holder.getView(R.id.location);
        if (StringUtils.isNotEmpty(bean.getPosition())) {
            location.setVisibility(View.VISIBLE);
            location.setText(bean.getPosition());
        } else {
            location.setVisibility(View.GONE);
        }
        //分享出去
        TextView share = holder.getView(R.id.share_btn);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Beans flagged isLocal ignore share taps; the comment and like buttons have the
                // same guard.
                if (!bean.isLocal) {
                    MPermissionUtils.requestPermissionsResult((Activity) context, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // Passes the post id as a string, the fixed value 15, the body text, a
                            // title built from the author's nickname, and the video thumbnail.
                            ShareUtils.getInstance().goShare(bean.getId() + "", 15, bean.getContent(), "来自" + bean.getUser().getNickName() + "的朋友圈", bean.getVideoThumb(), context);
                        }

                        @Override
                        public void onPermissionDenied() {
                            // Runs only when the storage permission is refused, so nothing is
                            // shared.
                            MPermissionUtils.showTipsDialog(context);
                        }
                    });

                }
            }
        });
        //去评论
        TextView comment = holder.getView(R.id.comment);
        // A positive count is shown as a number; zero or less shows the plain comment label
        // instead.
        if (bean.getPostCount() > 0) {
            comment.setText(bean.getPostCount() + "");
        } else {
            comment.setText("评论");
        }
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.isLocal) {
                    if (LoginUtils.isTokenValid(context)) {
                        // An index of -1 means a comment on the post itself rather than a reply to
                        // a listed comment.
                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                    } else {
                        Toasty.warning(context, "尚未登录或登录失效！").show();
                        RouterManager.router("login_normal", context);
                    }
                }
            }
        });
        //点赞
        final TextView likeBtn = holder.getView(R.id.like_btn);
        int likeNum = bean.getLoveCount();
        // The first icon and count come from the bean; after that, clicks decide the toggle from
        // the icon that is shown.
        if (bean.isLove()) {
            setChecked(likeBtn, likeNum);
        } else {
            setNormal(likeBtn, likeNum);
        }
        // The click handler reads these two tags back: the default tag holds the bean and the
        // like_btn key holds the button, and both are passed on to the presenter.
        likeBtn.setEnabled(true);
        likeBtn.setTag(bean);
        likeBtn.setTag(R.id.like_btn, likeBtn);
        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.isLocal) {
                    if (LoginUtils.isTokenValid(context)) {
                        // The "off" icon is detected by comparing drawable constant states, so
                        // like vs. unlike follows the icon on screen. setNormal and setChecked
                        // must keep using these two drawables, or every tap will take the unlike
                        // branch.
                        if (likeBtn.getCompoundDrawables()[0].getCurrent().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.circle_praise_off).getConstantState())) {
                            TextView btn = (TextView) likeBtn.getTag(R.id.like_btn);
                            // This local bean shadows the bound one; it is the bean stored in the
                            // button's tag.
                            CircleHomeBean bean = (CircleHomeBean) likeBtn.getTag();
                            mPresenter.doLove(bean.getId() + "", btn, bean);
                        } else {
                            TextView btn = (TextView) likeBtn.getTag(R.id.like_btn);
                            CircleHomeBean bean = (CircleHomeBean) likeBtn.getTag();
                            mPresenter.undoLove(bean.getId() + "", btn, bean);
                        }
                    } else {
                        Toasty.info(context, "尚未登录或登录已失效！").show();
                        RouterManager.router("login_normal", context);
                    }
                }
            }
        });
        //视频播放器
        final StandardGSYVideoPlayer videoPlayer = holder.getView(R.id.video_player);
        //增加封面
        ImageView imageView = new ImageView(context);
        // Each bind makes a new ImageView for the cover and loads the video thumbnail into it.
        Glide.with(context).load(bean.getVideoThumb()).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        //设置视频地址，标题为空
        videoPlayer.setUp(bean.getVideo(), false, "");
        //设置返回按钮
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        } else {
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to window fullscreen with false and true as the action-bar and
                // status-bar flags.
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });
        //评论列表
        final List<CircleHomeBean.PostList> beanList = new ArrayList<>();
        MyListView listView = (MyListView) holder.getView(R.id.my_listview);
        final CommonAdapter<CircleHomeBean.PostList> commonAdapter = new CommonAdapter<CircleHomeBean.PostList>(context, R.layout.item_circle_reply_txt, beanList) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final CircleHomeBean.PostList item, final int pos) {
                TextView reply = viewHolder.getView(R.id.reply);
                String name = item.getUser().getNickName();
                // A direct comment is shown as "name: content"; a reply is "name", the reply word,
                // the target's nickname, then ": content".
                String content = ": " + item.getContent();
                SpanUtils spanUtils = new SpanUtils(context);
                // Type 1 marks a direct comment; any other type is treated as a reply and reads
                // getReply() for the target user.
                if (item.getType() == 1) {//直接评论，非回复
                    spanUtils.append(name).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Router.build("circle_user").with("dstusername", item.getUser().getUsername()).go(context);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    })
                            .append(content).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Tapping the text of someone else's comment posts a reply event with
                            // that comment's index in the post's list; tapping your own comment
                            // text does nothing. indexOf gives -1 if the item is not found there.
                            if (!item.getUser().getUsername().equals(MyConfig.userName)) {
                                BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(item)));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    });
                } else {
                    String dstname = item.getReply().getNickName();
                    spanUtils.append(name).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Router.build("circle_user").with("dstusername", item.getUser().getUsername()).go(context);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    })
                            .append("回复").setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content))
                            .append(dstname).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Router.build("circle_user").with("dstusername", item.getReply().getUsername()).go(context);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    })
                            .append(content).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (!item.getUser().getUsername().equals(MyConfig.userName)) {
                                BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(item)));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    });
                }
                reply.setText(spanUtils.create());
                // The movement method makes the clickable spans react. Setting it also makes the
                // TextView focusable, so focus is turned off again to let the ListView still get
                // item clicks.
                reply.setMovementMethod(LinkMovementClickMethod.getInstance());
                reply.setFocusable(false);
            }
        };
        listView.setAdapter(commonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                CircleHomeBean.PostList post = beanList.get(pos);
                // Another user's comment opens a reply to it. Your own comment opens a post-level
                // comment (-1) only when you are also the post author; otherwise nothing happens.
                if (!post.getUser().getUsername().equals(MyConfig.userName)) {
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(post)));
                } else {
                    if (post.getUser().getUsername().equals(bean.getUser().getUsername())) {
                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                    }
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Long-pressing your own comment offers deletion; anyone else's comment offers a
                // complaint.
                if (beanList.get(position).getUser().getUsername().equals(MyConfig.userName)) {
                    new OtherDialog.Builder(context).setContentView(R.layout.layout_dialog_delete).setGravity(Gravity.BOTTOM).setOnClickListener(R.id.delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoginUtils.isTokenValid(context)) {
                                // The list and adapter are passed along so the delete callback can
                                // refresh this row's comment list.
                                mPresenter.deleteComment(beanList.get(position).getId() + "", beanList, commonAdapter);
                            } else {
                                Toasty.warning(context, "尚未登录或登录已失效！").show();
                                RouterManager.router("login_normal", context);
                            }
                        }
                    }).show();
                } else {
                    new OtherDialog.Builder(context).setContentView(R.layout.layout_dialog_other).setGravity(Gravity.BOTTOM).setOnClickListener(R.id.complain, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoginUtils.isTokenValid(context)) {
                                Router.build("circle_complain").with("type", "2").with("id", beanList.get(position).getId() + "").go(context);
                            } else {
                                Toasty.warning(context, "尚未登录或登录已失效！").show();
                                RouterManager.router("login_normal", context);
                            }

                        }
                    }).show();
                }
                // Returning true consumes the long press so no item click follows it.
                return true;
            }
        });
        // If the post has no comment list, beanList stays empty and the nested list shows no rows.
        if (bean.getPostList() != null) {
            beanList.clear();
            beanList.addAll(bean.getPostList());
            commonAdapter.notifyDataSetChanged();
        }
        //摘要
        ExpandableTextView mContent = holder.getView(R.id.content);
        String content = bean.getContent();
        SpanUtils spanUtils = new SpanUtils(context);
        // Any priority other than 1 puts the top icon and two spaces before the text.
        if (bean.getPriority() != 1) {
            spanUtils.appendImage(R.drawable.circle_top, 2).appendSpace(2);
        }
        // Each tag is rendered as "#name#" and opens its topic page by id. finalI copies the loop
        // index so the click handler can capture it.
        for (int i = 0; i < bean.getTagList().size(); i++) {
            final int finalI = i;
            String tag = "#" + bean.getTagList().get(i).getName() + "#";
            spanUtils.append(tag).setSpans(new TextAppearanceSpan(context, R.style.circle_content_tag)).setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Router.build("circle_topic").with("id", bean.getTagList().get(finalI).getId() + "").go(context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            });
        }
        // Tapping the body text opens the post detail page by id.
        spanUtils.append(content).setSpans(new TextAppearanceSpan(context, R.style.circle_content_txt)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Router.build("circle_detail").with("id", bean.getId() + "").go(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });
        SpannableStringBuilder spString = spanUtils.create();
        // The content view is hidden only when the assembled text is empty; tags or the top marker
        // alone keep it visible.
        if (StringUtils.isNotEmpty(spString.toString())) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(spString, position);
            mContent.getTextView().setOnTouchListener(new NoScrollLinkMovementMethod());
        } else {
            mContent.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the "off" icon. A count below 1 shows the plain like label, for example 0 shows the
     * label and 3 shows "3".
     */
    private void setNormal(TextView likeBtn, int likeNum) {
        likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.circle_praise_off), null, null, null);
        if (likeNum < 1) {
            likeBtn.setText("点赞");
        } else {
            likeBtn.setText(likeNum + "");
        }
    }

    /**
     * Shows the "on" icon and always shows the number, even when it is 0.
     */
    private void setChecked(TextView likeBtn, int likeNum) {
        likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.circle_praise_on), null, null, null);
        likeBtn.setText(likeNum + "");
    }

    /**
     * Re-enables the button and redraws it from the bean's love count. It then posts a sticky
     * praise refresh with 1 for liked; undoLoveSuccess posts 0 for unliked.
     */
    @Override
    public void doLoveSuccess(TextView likeBtn, CircleHomeBean bean) {
        likeBtn.setEnabled(true);
        setChecked(likeBtn, bean.getLoveCount());
        BusFactory.getBus().postSticky(new Event.praiseRefreshEvent(bean.getId(), 1));
    }

    @Override
    public void doLoveError(String msg, TextView likeBtn) {
        likeBtn.setEnabled(true);
        Toasty.error(context, msg).show();
    }

    @Override
    public void undoLoveSuccess(TextView likeBtn, CircleHomeBean bean) {
        likeBtn.setEnabled(true);
        setNormal(likeBtn, bean.getLoveCount());
        BusFactory.getBus().postSticky(new Event.praiseRefreshEvent(bean.getId(), 0));
    }

    @Override
    public void undoLoveError(String msg, TextView likeBtn) {
        likeBtn.setEnabled(true);
        Toasty.error(context, msg).show();
    }

    /**
     * Only notifies the adapter; the passed list is not changed here.
     */
    @Override
    public void deleteSuccess(List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter) {
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteError(String msg) {
        Toasty.error(context, msg).show();
    }
}
