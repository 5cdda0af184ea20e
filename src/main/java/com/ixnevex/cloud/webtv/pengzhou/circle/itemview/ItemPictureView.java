/*
 * Binds one picture post in a circle feed list and handles everything a user can tap on it.
 * isForViewType claims items of type 2, and convert fills the row's views from a CircleHomeBean
 * each time the recycler binds it. Taps either route to other screens through Router, or post
 * CommentEvent objects on the shared bus for whoever listens. Like, unlike and reply deletion go
 * through an ItemViewPresenter, which reports back through the ItemViewContract.ItemView callbacks
 * at the bottom. Those callbacks update the same TextView and adapter that convert handed to the
 * presenter.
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
import com.ixnevex.cloud.webtv.pengzhou.entity.Image;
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
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineAdapter;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the list adapter's delegate contract for picture posts and also acts as the
 * presenter's view, so one instance both binds rows and receives network results.
 */
public class ItemPictureView implements ItemViewDelegate<CircleHomeBean>, ItemViewContract.ItemView {
    /**
     * The share handler casts this context to Activity, so an instance must be built with an
     * Activity context for sharing to work.
     */
    private Context context;
    /**
     * Created once per delegate and shared by every row it binds; rows tell their results apart by
     * the TextView or adapter they pass in.
     */
    private ItemViewPresenter mPresenter;

    public ItemPictureView(Context context) {
        this.context = context;
        // Passing this makes the presenter's results arrive in doLoveSuccess, deleteSuccess and
        // the other callbacks below.
        mPresenter = new ItemViewPresenter(this);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_picture;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        // Only beans whose type is exactly 2 are drawn by this delegate; other types fall to other
        // delegates registered on the same adapter.
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, CircleHomeBean bean, int position) {
        final ImageView headIcon = holder.getView(R.id.head_icon);
        // Loads the author's avatar clipped to a circle, showing the default head image while
        // loading and on failure.
        Glide.with(context).load(bean.getUser().getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).optionalTransform(new GlideCircleTransform(context))).into(headIcon);
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("circle_user")
                        .with("dstusername", bean.getUser().getUsername())
                        .go(context);
            }
        });

        TextView nickName = holder.getView(R.id.nickname);
        nickName.setText(bean.getUser().getNickName());

        TextView time = holder.getView(R.id.publish_date);
        time.setText(DateUtils.mTranslateDate(bean.getTopicDate()));

        TextView complain = holder.getView(R.id.complain);
        // The complaint button is hidden on the current user's own posts, comparing the author's
        // username with MyConfig.userName.
        if (bean.getUser().getUsername().equals(MyConfig.userName)) {
            complain.setVisibility(View.GONE);
        } else {
            complain.setVisibility(View.VISIBLE);
        }
        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isTokenValid(context)) {
                    // Complaints about a whole post send type "1" with the post id; complaints
                    // about a reply, further down, send type "2" with the reply id.
                    Router.build("circle_complain").with("type", "1").with("id", bean.getId() + "").go(context);
                } else {
                    Toasty.info(context, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", context);
                }
            }
        });

        TextView location = holder.getView(R.id.location);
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
                // Local beans ignore the share tap entirely; the same isLocal guard is applied to
                // comment and like taps.
                if (!bean.isLocal) {
                    // Sharing first asks for write access to external storage, with request code
                    // 1, and only shares from the granted callback.
                    MPermissionUtils.requestPermissionsResult((Activity) context,
                            1,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // Starts as null and stays null if the post has no picture
                                    // list or an empty one, because the exception from get(0) is
                                    // swallowed, so the share goes out without an icon.
                                    String shareIcon = null;
                                    try {
                                        //默认取第一张
                                        shareIcon = bean.getPicList().get(0).getThumb();
                                    } catch (Exception e) {
                                    }
                                    ShareUtils.getInstance().goShare(bean.getId() + "", 15, bean.getContent(), "来自" + bean.getUser().getNickName() + "的朋友圈", shareIcon, context);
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
        // Shows the reply count as a number when it is above zero, for example 3 becomes "3"; a
        // count of 0 shows the fixed label instead.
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
                        // An index of -1 asks for a comment on the post itself, while reply taps
                        // further down pass the index of the reply being answered.
                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                    } else {
                        Toasty.warning(context, "尚未登录或登录失效！").show();
                        RouterManager.router("login_normal", context);
                    }
                }
            }
        });

        final TextView likeBtn = holder.getView(R.id.like_btn);
        int likeNum = bean.getLoveCount();
        if (bean.isLove()) {
            setChecked(likeBtn, likeNum);
        } else {
            setNormal(likeBtn, likeNum);
        }
        // Rows are recycled, so the button is re-enabled and its tags rewritten on every bind,
        // making later clicks read this bean rather than one bound earlier.
        likeBtn.setEnabled(true);
        likeBtn.setTag(bean);
        // The button stores itself under the like_btn key, and the click handler reads both tags
        // back rather than using the bound locals.
        likeBtn.setTag(R.id.like_btn, likeBtn);
        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.isLocal) {
                    if (LoginUtils.isTokenValid(context)) {
                        // Decides like versus unlike by comparing the left drawable's constant
                        // state with circle_praise_off. This works because setNormal and
                        // setChecked are the only places that set that drawable: off means not yet
                        // liked, so doLove is called, and anything else calls undoLove.
                        if (likeBtn.getCompoundDrawables()[0].getCurrent().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.circle_praise_off).getConstantState())) {
                            TextView btn = (TextView) likeBtn.getTag(R.id.like_btn);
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

        final NineLayout nineLayout = holder.getView(R.id.nine_layout);
        nineLayout.setGap(10);
        // Builds the grid's Image list from thumbnails; see initDatas for why one picture is
        // treated differently.
        List<Image> imageList = initDatas(bean.getPicList());
        Adapter adapter = new Adapter(context, imageList);
        nineLayout.setAdapter(adapter);
        nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int position) {
                // The browser receives full image URLs from getImage while the grid shows
                // thumbnails. The tapped index still matches because both lists follow getPicList
                // order.
                ArrayList<String> mList = new ArrayList<>();
                for (int i = 0; i < bean.getPicList().size(); i++) {
                    mList.add(bean.getPicList().get(i).getImage());
                }
                MNImageBrowser.showImageBrowser(context, view, position, mList);
            }
        });

        // A fresh reply list and adapter are built on every bind, so nothing from a previously
        // bound bean carries over.
        final List<CircleHomeBean.PostList> beanList = new ArrayList<>();
        final MyListView listView = holder.getView(R.id.my_listview);
        final CommonAdapter<CircleHomeBean.PostList> commonAdapter = new CommonAdapter<CircleHomeBean.PostList>(context, R.layout.item_circle_reply_txt, beanList) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final CircleHomeBean.PostList item, final int pos) {
                final TextView reply = viewHolder.getView(R.id.reply);

                String name = item.getUser().getNickName();
                // The body text is prefixed with ": " so it reads after the name, for example
                // "Ann: nice".
                String content = ": " + item.getContent();
                SpanUtils spanUtils = new SpanUtils(context);
                // Type 1 renders as name then content. Any other type renders as name, the fixed
                // reply word, the target's nickname, then content, with each name linking to that
                // user's page.
                if (item.getType() == 1) {
                    //普通评论
                    spanUtils.append(name)
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Router.build("circle_user")
                                            .with("dstusername", item.getUser().getUsername())
                                            .go(context);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(content)
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // Tapping the comment text sends a reply event for this
                                    // comment unless the current user wrote it, with the
                                    // comment's index in getPostList.
                                    if (!item.getUser().getUsername().equals(MyConfig.userName))
                                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(item)));
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            });
                } else {
                    //回复
                    String dstname = item.getReply().getNickName();
                    spanUtils.append(name)
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Router.build("circle_user")
                                            .with("dstusername", item.getUser().getUsername())
                                            .go(context);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append("回复")
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content))
                            .append(dstname)
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Router.build("circle_user")
                                            .with("dstusername", item.getReply().getUsername())
                                            .go(context);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(content)
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (!item.getUser().getUsername().equals(MyConfig.userName))
                                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(item)));
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            });
                }
                // Tapping the body part of a reply, like tapping the row itself, posts a reply
                // event unless the current user wrote that reply.
                reply.setText(spanUtils.create());
                reply.setMovementMethod(LinkMovementClickMethod.getInstance());
                // Keeping the TextView unfocusable lets the ListView still deliver row clicks and
                // long clicks even though the text carries clickable spans.
                reply.setFocusable(false);
            }
        };
        listView.setAdapter(commonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Rows map one to one onto beanList, so pos indexes it directly.
                CircleHomeBean.PostList post = beanList.get(pos);
                // Someone else's reply triggers a reply to that reply. The current user's own
                // reply only triggers a comment on the post (index -1) when the current user also
                // wrote the post; otherwise nothing is posted.
                if(!post.getUser().getUsername().equals(MyConfig.userName)){
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(post)));
                }else if(post.getUser().getUsername().equals(bean.getUser().getUsername())){
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (beanList.get(position).getUser().getUsername().equals(MyConfig.userName)) {
                    //自己操作
                    new OtherDialog.Builder(context)
                            .setContentView(R.layout.layout_dialog_delete)
                            .setGravity(Gravity.BOTTOM)
                            .setOnClickListener(R.id.delete, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (LoginUtils.isTokenValid(context)) {
                                        // Passes the shared beanList and adapter so deleteSuccess
                                        // can refresh exactly this row's reply list.
                                        mPresenter.deleteComment(beanList.get(position).getId() + "", beanList, commonAdapter);
                                    } else {
                                        Toasty.warning(context, "尚未登录或登录已失效！").show();
                                        RouterManager.router("login_normal", context);
                                    }
                                }
                            })
                            .show();
                } else {
                    //他人操作
                    new OtherDialog.Builder(context)
                            .setContentView(R.layout.layout_dialog_other)
                            .setGravity(Gravity.BOTTOM)
                            .setOnClickListener(R.id.complain, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (LoginUtils.isTokenValid(context)) {
                                        // Reports the single reply with type "2" and that reply's
                                        // own id.
                                        Router.build("circle_complain").with("type", "2").with("id", beanList.get(position).getId() + "").go(context);
                                    } else {
                                        Toasty.warning(context, "尚未登录或登录已失效！").show();
                                        RouterManager.router("login_normal", context);
                                    }
                                }
                            })
                            .show();
                }
                // Returning true consumes the long press, so the row's ordinary item click does
                // not also fire.
                return true;
            }
        });
        // With a null post list the freshly created beanList stays empty and the reply list shows
        // no rows. The clear only matters if this code is ever moved to reuse a list across binds.
        if (bean.getPostList() != null) {
            beanList.clear();
            beanList.addAll(bean.getPostList());
            commonAdapter.notifyDataSetChanged();
        }

        final ExpandableTextView mContent = holder.getView(R.id.content);
        String content = bean.getContent();
        SpanUtils spanUtils = new SpanUtils(context);
        // Any priority other than 1 prepends the circle_top image and two spaces before the tags.
        if (bean.getPriority() != 1) {
            spanUtils.appendImage(R.drawable.circle_top, 2).appendSpace(2);
        }
        // Tags come before the body, each wrapped in #, so tags "A" and "B" with content "hi" give
        // "#A##B#hi". Each tag opens circle_topic with its own id, and finalI gives the anonymous
        // span a fixed copy of the loop index.
        for (int i = 0; i < bean.getTagList().size(); i++) {
            String tag = "#" + bean.getTagList().get(i).getName() + "#";
            final int finalI = i;
            spanUtils.append(tag)
                    .setSpans(new TextAppearanceSpan(context, R.style.circle_content_tag))
                    .setClickSpan(new ClickableSpan() {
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
        // The whole body text is one clickable span that opens the post's detail screen.
        spanUtils.append(content)
                .setSpans(new TextAppearanceSpan(context, R.style.circle_content_txt))
                .setClickSpan(new ClickableSpan() {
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
        // The content view is hidden only when the built text is empty, which requires no prefix
        // image, no tags and empty content.
        if (StringUtils.isNotEmpty(spString.toString())) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(spString, position);
            mContent.getTextView().setOnTouchListener(new NoScrollLinkMovementMethod());
        } else {
            mContent.setVisibility(View.GONE);
        }
    }

    /**
     * For exactly one picture the thumbnail keeps its real width and height, for example 800 by
     * 600. For several pictures each gets 0 by 0. An empty list falls into the loop branch and
     * yields an empty grid.
     */
    private List<Image> initDatas(List<CircleHomeBean.PicList> beanList) {
        List<Image> images = new ArrayList<>();
        if (beanList.size() == 1) {
            images.add(new Image(beanList.get(0).getThumb(), beanList.get(0).getWidth(), beanList.get(0).getHeight()));
        } else {
            for (int i = 0; i < beanList.size(); i++) {
                images.add(new Image(beanList.get(i).getThumb(), 0, 0));
            }
        }
        return images;
    }

    /**
     * Shows the unliked icon. A count below 1 shows the fixed label instead of a number, so 0
     * shows the label and 5 shows "5".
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
     * Shows the liked icon and always prints the number, even 0, unlike setNormal.
     */
    private void setChecked(TextView likeBtn, int likeNum) {
        likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.circle_praise_on), null, null, null);
        likeBtn.setText(likeNum + "");
    }

    @Override
    public void doLoveSuccess(TextView likeBtn, CircleHomeBean bean) {
        // Displays whatever love count the bean holds when this callback runs, then posts a sticky
        // refresh event with state 1 so other screens can pick up the new like state.
        likeBtn.setEnabled(true);
        setChecked(likeBtn, bean.getLoveCount());
        BusFactory.getBus().postSticky(new Event.praiseRefreshEvent(bean.getId(), 1));
    }

    @Override
    public void doLoveError(String msg, TextView likeBtn) {
        // All four like callbacks re-enable the button, so it is clickable again whichever way the
        // request ended.
        likeBtn.setEnabled(true);
        Toasty.error(context, msg).show();
    }

    @Override
    public void undoLoveSuccess(TextView likeBtn, CircleHomeBean bean) {
        likeBtn.setEnabled(true);
        setNormal(likeBtn, bean.getLoveCount());
        // Mirrors doLoveSuccess with state 0 and the unliked icon.
        BusFactory.getBus().postSticky(new Event.praiseRefreshEvent(bean.getId(), 0));
    }

    @Override
    public void undoLoveError(String msg, TextView likeBtn) {
        likeBtn.setEnabled(true);
        Toasty.error(context, msg).show();
    }

    @Override
    public void deleteSuccess(List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter) {
        // Leaves beanList untouched and only redraws the adapter from the list's current contents.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteError(String msg) {
        Toasty.error(context, msg).show();
    }

    /**
     * Feeds Image thumbnails to the nine-grid layout; list is the field inherited from
     * NineAdapter.
     */
    class Adapter extends NineAdapter {
        public Adapter(Context context, List<Image> list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            // A null list reports zero cells rather than failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public String getUrl(int position) {
            // Returns null when getItem does, which happens when the list is null.
            return getItem(position) == null ? null : ((Image) getItem(position)).getUrl();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are stable only while the list order does not
            // change.
            return position;
        }

        @Override
        public View getView(int i, View view) {
            // Creates a new ImageView on every call, because this getView receives no view to
            // reuse. Each thumbnail is center-cropped with rounded corners and falls back to
            // cover_normal_default on error.
            ImageView iv = new ImageView(context);
            Glide.with(context).load(list.get(i).getUrl()).apply(new RequestOptions().error(R.drawable.cover_normal_default).centerCrop().optionalTransform(new GlideRoundTransform(4))).into(iv);
            return iv;
        }
    }
}
