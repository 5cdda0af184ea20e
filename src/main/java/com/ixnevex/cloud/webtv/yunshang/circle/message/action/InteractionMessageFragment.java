/*
 * Lists interaction messages (follows, replies and likes, as the case comments name them) in a
 * refreshable list with paging. onCreateView builds the view and wires the refresh and load-more
 * listeners to the presenter. The presenter answers through onMessagesLoaded or onLoadFailed,
 * which replace or extend the shared messages list that the adapter renders. Loading starts only
 * once, when the fragment is both visible and has its view, which loadIfVisible checks from both
 * onCreateView and setUserVisibleHint. A row click opens either a user list or a detail page,
 * depending on the message type.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.message.action.contract.InteractionMessageView;
import com.ixnevex.cloud.webtv.pengzhou.entity.InteractionMessageBean;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContext2;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InteractionMessageFragment extends BaseFragment implements InteractionMessageView {
    @BindView(R.id.interaction_message_list)
    RecyclerView mInteractionMessageList;
    @BindView(R.id.interaction_message_refresh)
    SmartRefreshLayout mInteractionMessageRefresh;

    /**
     * Paging cursor sent to the presenter: 0 for a fresh load, otherwise the id of the last
     * message held. It keeps its previous value when the list is empty at load-more time.
     */
    private int lastMessageId;

    private InteractionMessagePresenter presenter;

    /**
     * Set when the first refresh is started and never reset in this class, so loadIfVisible starts
     * at most one automatic refresh per instance.
     */
    private boolean dataLoaded;
    /**
     * Guards against setUserVisibleHint arriving before onCreateView, when the bound views are
     * still null.
     */
    private boolean viewCreated;

    /**
     * Shared by the adapter, which renders it, the item click listener, which indexes it by
     * position, and onMessagesLoaded, which rewrites it. It must stay the same list object because
     * the adapter was given this reference.
     */
    private List<InteractionMessageBean> messages = new ArrayList<>();
    private CommonAdapter<InteractionMessageBean> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static InteractionMessageFragment newInstance() {
        InteractionMessageFragment fragment = new InteractionMessageFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the view is inflated, but the load check runs only after binding and
        // initViews, so startRefresh always finds the refresh layout bound.
        viewCreated = true;
        View view = inflater.inflate(R.layout.fragment_interaction_message, container, false);
        ButterKnife.bind(this, view);
        // The presenter must exist before initViews, which calls it at once and captures it in the
        // listeners.
        presenter = new InteractionMessagePresenter(this);
        initViews();
        loadIfVisible();
        return view;
    }

    private void initViews() {
        presenter.start(0);
        mInteractionMessageRefresh.b(true);
        mInteractionMessageRefresh.q(true);

        mInteractionMessageRefresh.a((RefreshHeader) new MaterialHeader(activity));
        mInteractionMessageRefresh.a((RefreshFooter) new ClassicsFooter(activity));

        mInteractionMessageRefresh.a(new OnRefreshListener() {
            @Override
            public void b(RefreshLayout refreshlayout) {
                // Pull to refresh resets the cursor to 0 and passes reason 0, so in
                // onMessagesLoaded the reply replaces the whole list.
                lastMessageId = 0;    //下拉刷新
                presenter.loadMessages(lastMessageId, 0);
            }
        });

        //设置分割线
        mInteractionMessageList.a(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.c(getContext(), R.color.global_gray_lv3)));
        mInteractionMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));

        mInteractionMessageRefresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                // Load more uses the id of the last held message as cursor, with reason 1, which
                // appends. Example: with message ids 9, 7, 4 held it passes 4; if nothing is held,
                // the earlier cursor is reused.
                if (messages.size() != 0) {
                    lastMessageId = messages.get(messages.size() - 1).getId();
                }
                presenter.loadMessages(lastMessageId, 1);
            }
        });

        mInteractionMessageList.setAdapter(adapter =
                new CommonAdapter<InteractionMessageBean>(getActivity(), R.layout.item_circle_interaction, messages) {
                    @Override
                    protected void a(ViewHolder holder, final InteractionMessageBean bean, int position) {
                        ImageView userAvatar = (ImageView) holder.c(R.id.user_avatar);
                        TextView interactionContent = (TextView) holder.c(R.id.interaction_content);
                        TextView interactionTime = (TextView) holder.c(R.id.interaction_time);
                        ImageView topicImage = (ImageView) holder.c(R.id.topic_image);
                        TextView topicContent = (TextView) holder.c(R.id.topic_content);
                        ImageView topicVideoIcon = (ImageView) holder.c(R.id.topic_video_icon);

                        // Rows are recycled, so all three topic views are hidden first and only
                        // bindContent shows one again; without this a row could keep an image or
                        // text from a previous message.
                        topicImage.setVisibility(View.GONE);
                        topicContent.setVisibility(View.GONE);
                        topicVideoIcon.setVisibility(View.GONE);

                        interactionTime.setText(DateUtils.formatTime(bean.getGmtCreate()));

                        Glide.a(InteractionMessageFragment.this)
                                .b(bean.getRelation().getLogo())
                                .a(new RequestOptions().s().h(R.drawable.comment_head_default))
                                .a(userAvatar);

                        // Clears any icon left from a like row, since only type 4 sets one.
                        interactionContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        holder.a(R.id.interaction_user_name, bean.getRelation().getNickName());
                        switch (bean.getType()) {
                            case 1://关注
                                holder.a(R.id.interaction_content, "关注了你");
                                break;
                            case 2://回复你
                                SpanUtils s1 = new SpanUtils(InteractionMessageFragment.this.getContext());
                                // The reply target is shown only when it has a nickname. With
                                // nickname A and msg hi the text reads 回复 A : hi; without a
                                // nickname it reads just hi.
                                if (!StringUtils.isEmpty(bean.getReply().getNickName())) {
                                    s1.append("回复")
                                            .setSpans(new TextAppearanceSpan(AppContext2.getInstance().getContext(), R.style.circle_comment_content));
                                    s1.append(" " + bean.getReply().getNickName() + " ")
                                            .setSpans(new TextAppearanceSpan(AppContext2.getInstance().getContext(), R.style.circle_comment_name))
                                            .setClickSpan(new ClickableSpan() {
                                                // Tapping the name opens the circle_user page for
                                                // the reply's username, and updateDrawState drops
                                                // the link underline.
                                                @Override
                                                public void onClick(View widget) {
                                                    Router.build("circle_user")
                                                            .with("dstusername", bean.getReply().getUsername())
                                                            .go(InteractionMessageFragment.this);
                                                }

                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    ds.setUnderlineText(false);
                                                }
                                            });//点击回复的人
                                    s1.append(": ")
                                            .setSpans(new TextAppearanceSpan(AppContext2.getInstance().getContext(), R.style.circle_comment_content));
                                }
                                s1.append(bean.getMsg())
                                        .setSpans(new TextAppearanceSpan(AppContext2.getInstance().getContext(), R.style.circle_comment_content));
                                interactionContent.setText(s1.create());

                                // LinkMovementMethod is what lets the clickable name respond to
                                // taps. setMovementMethod also makes the view focusable, which the
                                // next line turns back off.
                                interactionContent.setMovementMethod(LinkMovementMethod.getInstance());
                                interactionContent.setFocusable(false);
                                bindContent(bean, topicImage, topicContent, topicVideoIcon);
                                break;
                            case 3://回复我
                                // Same layout as type 2, but the name part is always the fixed 我,
                                // so the text reads 回复 我 : hi; tapping it still routes with the
                                // reply's username.
                                SpanUtils s2 = new SpanUtils(InteractionMessageFragment.this.getContext());
                                s2.append("回复")
                                        .setSpans(new TextAppearanceSpan(AppContext2.getInstance().getContext(), R.style.circle_comment_content));
                                s2.append(" 我 ")
                                        .setSpans(new TextAppearanceSpan(AppContext2.getInstance().getContext(), R.style.circle_comment_name))
                                        .setClickSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {
                                                Router.build("circle_user")
                                                        .with("dstusername", bean.getReply().getUsername())
                                                        .go(InteractionMessageFragment.this);
                                            }

                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                ds.setUnderlineText(false);
                                            }
                                        });//点击回复的人
                                s2.append(": " + bean.getMsg())
                                        .setSpans(new TextAppearanceSpan(AppContext2.getInstance().getContext(), R.style.circle_comment_content));
                                interactionContent.setText(s2.create());

                                interactionContent.setMovementMethod(LinkMovementMethod.getInstance());
                                interactionContent.setFocusable(false);
                                bindContent(bean, topicImage, topicContent, topicVideoIcon);
                                break;
                            case 4://点赞
                                // Likes show an icon before the fixed text with 5 pixels of
                                // padding, which is why each bind starts by clearing the
                                // drawables.
                                interactionContent.setCompoundDrawablesWithIntrinsicBounds(
                                        ContextCompat.a(InteractionMessageFragment.this.getActivity(), R.drawable.circle_praise_off), null, null, null);
                                interactionContent.setCompoundDrawablePadding(5);
                                holder.a(R.id.interaction_content, "赞了你");
                                bindContent(bean, topicImage, topicContent, topicVideoIcon);
                                break;
                        }
                    }
                });
        // Type 1 rows open user_list with type 1 in the bundle; every other row opens
        // circle_detail with the message's linkId as a string. The position indexes messages
        // directly, matching the adapter's data.
        adapter.a(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void a(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                if (messages.get(position).getType() == 1) {
                    bundle.putInt("type", 1);
                    LoginNavigator.navigate("user_list", bundle, -1, getActivity());
                } else {
                    bundle.putString("id", String.valueOf(messages.get(position).getLinkId()));
                    LoginNavigator.navigate("circle_detail", bundle, -1, getActivity());
                }
            }

            @Override
            public boolean b(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Shows at most one preview: the picture first, then the video thumbnail with its play icon,
     * and otherwise the topic text. It relies on the caller having hidden all three views.
     */
    private void bindContent(InteractionMessageBean bean, ImageView topicImage, TextView topicContent, ImageView topicVideoIcon) {
        if (StringUtils.isNotEmpty(bean.getPic())) {
            topicImage.setVisibility(View.VISIBLE);
            Glide.a(InteractionMessageFragment.this)
                    .b(bean.getPic())
                    .a(new RequestOptions().h(R.drawable.mn_icon_load_fail))
                    .a(topicImage);
        } else if (StringUtils.isNotEmpty(bean.getVideoThumb())) {
            topicImage.setVisibility(View.VISIBLE);
            Glide.a(InteractionMessageFragment.this)
                    .b(bean.getVideoThumb())
                    .a(new RequestOptions().h(R.drawable.mn_icon_load_fail))
                    .a(topicImage);
            topicVideoIcon.setVisibility(View.VISIBLE);
        } else {
            topicContent.setVisibility(View.VISIBLE);
            topicContent.setText(bean.getContent());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible can start loading; becoming hidden does nothing.
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    /**
     * 加载数据
     */
    public void loadIfVisible() {

        // Both conditions are needed, because the hint can become true before the view exists and
        // onCreateView can run while the page is off screen.
        if (getUserVisibleHint() && viewCreated) {
            if (!dataLoaded) {
                startRefresh();
            }
        }
    }

    private void startRefresh() {
        // The flag is set even if this load later fails, so a failed first load is not retried on
        // the next visibility change; pull to refresh still works.
        dataLoaded = true;
        mInteractionMessageRefresh.k();
    }


    @Override
    public void onLoadFailed() {
        // Calls the same two refresh layout methods as the success path before reporting, and
        // leaves messages untouched.
        mInteractionMessageRefresh.g();
        mInteractionMessageRefresh.h();
        showToast("获取失败", 1);
    }

    @Override
    public void onMessagesLoaded(List<InteractionMessageBean> messageBeen, int reason) {
        mInteractionMessageRefresh.g();
        mInteractionMessageRefresh.h();
        // Reason 0 replaces the list, so an empty reply empties it; any other reason appends.
        if (reason == 0) {
            messages.clear();
            messages.addAll(messageBeen);
        } else {
            // An empty page on load more only shows a toast and returns before the adapter call,
            // since nothing changed.
            if (messageBeen.size() == 0) {
                showToast("暂无更多", 2);
                return;
            }
            messages.addAll(messageBeen);
        }

        // Reached only when messages was replaced or extended.
        adapter.f();
    }
}
