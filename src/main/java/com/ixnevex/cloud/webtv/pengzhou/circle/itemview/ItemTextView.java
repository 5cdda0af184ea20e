/*
 * Binds one circle post of type 1 into a recycler row: avatar, name, time, location, complain,
 * share, comment and like buttons, a nested list of comments, and the post body with tag links.
 * convert wires each tap to a route, to a CommentEvent posted on the bus, or to ItemViewPresenter.
 * The presenter answers through the ItemView callbacks at the bottom of the class. The like button
 * carries its own state: its left drawable says liked or not, and its tags hold the bean and the
 * button for the presenter call. Sharing casts the context to Activity, so that path needs one.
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

/**
 * Serves two roles: as a delegate it is picked per item by isForViewType, and as the presenter's
 * view it receives the results of like, unlike and comment deletion.
 */
public class ItemTextView implements ItemViewDelegate<CircleHomeBean>, ItemViewContract.ItemView {

    /**
     * Used for image loading, routing, toasts, drawable lookups and the permission request.
     */
    private Context context;
    /**
     * Created once per delegate with this as its view, so a single presenter serves every row
     * bound here. Each request passes its own button, bean or list, so each callback updates the
     * row that started it.
     */
    private ItemViewPresenter mPresenter;

    public ItemTextView(Context context) {
        this.context = context;
        mPresenter = new ItemViewPresenter(this);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_txt;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        // Returns true just for type 1, so this delegate binds no other kind of item.
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, final CircleHomeBean bean, final int position) {
        // Rows are recycled, so each bind resets every view and replaces every listener. A state
        // set in only one branch would otherwise carry over from the previous item.
        ImageView headIcon = holder.getView(R.id.head_icon);
        // The default head image is shown both while loading and on failure, and the circle
        // transform crops the logo round.
        Glide.with(context).load(bean.getUser().getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).optionalTransform(new GlideCircleTransform(context))).into(headIcon);
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("circle_user").with("dstusername", bean.getUser().getUsername()).go(context);
            }
        });
        TextView nickName = holder.getView(R.id.nickname);
        nickName.setText(bean.getUser().getNickName());
        TextView time = holder.getView(R.id.publish_date);
        time.setText(DateUtils.mTranslateDate(bean.getTopicDate()));
        TextView complain = holder.getView(R.id.complain);
        // Your own posts hide the complain button; its listener is still attached but cannot be
        // tapped while the view is GONE.
        if (bean.getUser().getUsername().equals(MyConfig.userName)) {
            complain.setVisibility(View.GONE);
        } else {
            complain.setVisibility(View.VISIBLE);
        }
        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isTokenValid(context)) {
                    // Reports the post with type "1" and its id; without a valid token a toast
                    // shows and the login page opens instead.
                    Router.build("circle_complain").with("type", "1").with("id", "" + bean.getId()).go(context);
                } else {
                    Toasty.info(context, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", context);
                }
            }
        });
        TextView location = holder.getView(R.id.location);//位置
        if (StringUtils.isNotEmpty(bean.getPosition())) {
            location.setVisibility(View.VISIBLE);
            location.setText(bean.getPosition());
        } else {
            location.setVisibility(View.GONE);
        }
        TextView share = holder.getView(R.id.share_btn);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on items marked isLocal are ignored here, and the comment and like buttons
                // do the same.
                if (!bean.isLocal) {//防止点击未上传的item!
                    // Share runs only once the storage permission is granted, with request code 1;
                    // a denial shows the tips dialog instead.
                    MPermissionUtils.requestPermissionsResult((Activity) context, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            , new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    ShareUtils.getInstance().goShare(bean.getId() + "", 15, bean.getContent(), "来自" + bean.getUser().getNickName() + "的朋友圈", null, context);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showTipsDialog(context);
                                }
                            });
                }
            }
        });
        TextView comment = holder.getView(R.id.comment);
        // A count of 0 or less shows the label 评论 instead of a number.
        if (bean.getPostCount() > 0) {
            comment.setText(bean.getPostCount() + "");
        } else {
            comment.setText("评论");
        }
        comment.setOnClickListener(new View.OnClickListener() {//评论
            @Override
            public void onClick(View v) {
                if (!bean.isLocal) {//防止点击未上传的item!
                    if (LoginUtils.isTokenValid(context)) {
                        // Index -1 is the value used for a comment on the post itself; replies
                        // from the list below pass the comment's index instead.
                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                    } else {
                        Toasty.warning(context, "尚未登录或登录失效！").show();
                        RouterManager.router("login_normal", context);
                    }
                }
            }
        });
        TextView likeBtn = holder.getView(R.id.like_btn);
        int likeNum = bean.getLoveCount();
        // The drawable set here is what the click handler later reads to choose between like and
        // unlike.
        if (bean.isLove()) {
            setChecked(likeBtn, likeNum);
        } else {
            setNormal(likeBtn, likeNum);
        }
        // Re-enabled on every bind so a recycled button is never left disabled.
        likeBtn.setEnabled(true);
        // The bean goes in the plain tag and the button itself under R.id.like_btn; the click
        // handler reads both back from the button rather than using the captured variables.
        likeBtn.setTag(bean);
        likeBtn.setTag(R.id.like_btn, likeBtn);
        likeBtn.setOnClickListener(new View.OnClickListener() {//点赞
            @Override
            public void onClick(View v) {
                if (!bean.isLocal) {//防止点击未上传的item!
                    if (LoginUtils.isTokenValid(context)) {
                        // Compares the current left drawable's constant state with a fresh
                        // praise_off drawable: equal means not yet liked, so doLove runs,
                        // otherwise undoLove. Example: after setChecked the drawable is praise_on,
                        // the states differ, and a tap unlikes.
                        if (likeBtn.getCompoundDrawables()[0].getCurrent().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.circle_praise_off).getConstantState())) {//如果是未点赞的状态
                            TextView btn = (TextView) likeBtn.getTag(R.id.like_btn);
                            CircleHomeBean bean = (CircleHomeBean) likeBtn.getTag();
                            mPresenter.doLove(bean.getId() + "", btn, bean);
                        } else {//如果已点赞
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
        // A new list and adapter are made on each bind, so a recycled row never shows the previous
        // post's comments. The list stays empty when the post has no comment list.
        final List<CircleHomeBean.PostList> beanList = new ArrayList<>();
        MyListView listView = holder.getView(R.id.my_listview);
        final CommonAdapter<CircleHomeBean.PostList> commonAdapter = new CommonAdapter<CircleHomeBean.PostList>(context, R.layout.item_circle_reply_txt, beanList) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final CircleHomeBean.PostList item, final int pos) {
                TextView reply = viewHolder.getView(R.id.reply);
                String name = item.getUser().getNickName();
                String content = ": " + item.getContent();
                SpanUtils spanUtils = new SpanUtils(context);
                // Type 1 renders "name: content". Any other type renders "name回复dstname: content",
                // and both names link to their user pages.
                if (item.getType() == 1) {//评论文章
                    spanUtils.append(name).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Router.build("circle_user").with("dstusername", item.getUser().getUsername()).go(context);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }).append(content)
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // The event carries the comment's index in
                                    // bean.getPostList(). Tapping your own comment's text posts
                                    // no reply event.
                                    if (!item.getUser().getUsername().equals(MyConfig.userName)) {
                                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(item)));
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);//去掉下划线!
                                }
                            });
                } else {//回复评论
                    // Only this branch reads getReply, so comments of any type other than 1 need a
                    // reply user.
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
                    }).append("回复").setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content))
                            .append(dstname).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Router.build("circle_user").with("dstusername", item.getReply().getUsername()).go(context);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);//不显示下划线!
                        }
                    }).append(content).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // As above, the event carries the index in bean.getPostList().
                            if (!item.getUser().getUsername().equals(MyConfig.userName)) {//不是自己的评论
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
                // The movement method makes the spans clickable.
                reply.setMovementMethod(LinkMovementClickMethod.getInstance());
                // Focus is turned back off so the row itself still gets the ListView's item click
                // and long click.
                reply.setFocusable(false);
            }
        };
        listView.setAdapter(commonAdapter);
        // Taps outside the spans work like this: someone else's comment posts a reply with its
        // index, and your own comment under your own post posts a comment on the post with -1.
        // Your own comment under another user's post does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                CircleHomeBean.PostList post = beanList.get(pos);
                if (!post.getUser().getUsername().equals(MyConfig.userName)) {//非自己的评论
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(post)));
                } else if (post.getUser().getUsername().equals(bean.getUser().getUsername())) {//自己文章下自己的评论
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                }
            }
        });
        // Here position shadows the post position and is the row index in beanList.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Your own comments offer a delete dialog; other comments offer a complaint with
                // type "2" and the comment id.
                if (beanList.get(position).getUser().getUsername().equals(MyConfig.userName)) {//删除评论
                    new OtherDialog.Builder(context).setContentView(R.layout.layout_dialog_delete).setGravity(Gravity.BOTTOM).setOnClickListener(R.id.delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoginUtils.isTokenValid(context)) {
                                // The list and adapter are passed along so deleteSuccess can
                                // refresh this row's comment list.
                                mPresenter.deleteComment(beanList.get(position).getId() + "", beanList, commonAdapter);
                            } else {
                                Toasty.warning(context, "尚未登录或登录已失效！").show();
                                RouterManager.router("login_normal", context);
                            }
                        }
                    }).show();
                } else {//评论投诉
                    new OtherDialog.Builder(context).setContentView(R.layout.layout_dialog_other).setGravity(Gravity.BOTTOM).setOnClickListener(R.id.complain, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoginUtils.isTokenValid(context)) {
                                Router.build("circle_complain").with("type", "2").with("id", "" + beanList.get(position).getId()).go(context);
                            } else {
                                Toasty.warning(context, "尚未登录或登录已失效！").show();
                                RouterManager.router("login_normal", context);
                            }
                        }
                    }).show();
                }
                // Returning true consumes the long press, so the item click does not fire as well.
                return true;
            }
        });
        // Filled after the adapter is attached and then notified, so the list redraws with this
        // post's comments.
        if (bean.getPostList() != null) {
            beanList.clear();
            beanList.addAll(bean.getPostList());
            commonAdapter.notifyDataSetChanged();
        }
        ExpandableTextView mContent = holder.getView(R.id.content);//内容
        String content = bean.getContent();
        SpanUtils spanUtils = new SpanUtils(context);
        // Any priority other than 1 puts the circle_top image and two spaces before the text.
        if (bean.getPriority() != 1) {//置顶的文章
            spanUtils.appendImage(R.drawable.circle_top, 2).appendSpace(2);
        }
        // getTagList must not be null. Each tag becomes "#name#" and opens its topic by id; for
        // example, tags A and B with content "hi" build "#A##B#hi". finalI keeps the loop index
        // for the click.
        for (int i = 0; i < bean.getTagList().size(); i++) {
            String tag = "#" + bean.getTagList().get(i).getName() + "#";
            final int finalI = i;
            spanUtils.append(tag).setSpans(new TextAppearanceSpan(context, R.style.circle_content_tag)).setClickSpan(new ClickableSpan() {//设置标签的点击事件
                @Override
                public void onClick(View widget) {
                    Router.build("circle_topic").with("id", "" + bean.getTagList().get(finalI).getId()).go(context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//不使用下划线!
                }
            });
        }
        // Tapping the body text opens the detail page by post id.
        spanUtils.append(content).setSpans(new TextAppearanceSpan(context, R.style.circle_content_txt)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Router.build("circle_detail").with("id", "" + bean.getId()).go(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//不使用下划线!
            }
        });
        SpannableStringBuilder spString = spanUtils.create();
        // The check covers the whole built text, so tags alone keep the view visible; only an
        // empty result hides it.
        if (StringUtils.isNotEmpty(spString.toString())) {//正文不为空则显示!
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(spString, position);
            mContent.getTextView().setOnTouchListener(new NoScrollLinkMovementMethod());
        } else {//为空则隐藏!
            mContent.setVisibility(View.GONE);
        }
    }

    /**
     * The unliked look uses praise_off and shows the label 点赞 for a count below 1: 0 shows 点赞, 3
     * shows "3".
     */
    private void setNormal(final TextView likeBtn, int likeNum) {//未点赞
        likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.circle_praise_off), null, null, null);
        if (likeNum < 1) {
            likeBtn.setText("点赞");
        } else {
            likeBtn.setText("" + likeNum);
        }
    }

    /**
     * The liked look always shows the number, even 0.
     */
    private void setChecked(final TextView likeBtn, int likeNum) {//已经点赞
        likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.circle_praise_on), null, null, null);
        likeBtn.setText("" + likeNum);
    }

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

    @Override
    public void deleteSuccess(List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter) {
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteError(String msg) {
        Toasty.error(context, msg).show();
    }
}
