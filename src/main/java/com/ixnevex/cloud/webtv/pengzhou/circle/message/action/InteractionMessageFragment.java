/*
 * Shows a paged list of interaction messages with pull-to-refresh and load-more. Requests run from
 * the fragment through the presenter to the model. Each request carries a last-seen id and a mode.
 * Results return through getMessageSuccess or getMessageError, which stop the spinner and merge
 * rows into mMessageList, the same list the adapter renders. The first load waits until the view
 * exists and the fragment is visible, and then runs once; later loads come from user gestures.
 * Tapping a row sends a clear-tip request and opens a user list or the linked post.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message.action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.InteractionMessageBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCircleTransform;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InteractionMessageFragment extends BaseFragment implements InteractionContract.InteractionView {

    @BindView(R.id.interaction_message_list)
    RecyclerView mInteractionMessageList;
    @BindView(R.id.interaction_message_refresh)
    SmartRefreshLayout mInteractionMessageRefresh;
    /**
     * Set once the view is inflated. setUserVisibleHint can arrive before onCreateView, and
     * lazyLoad must not start a load before the refresh layout is bound.
     */
    private boolean mIsPrepared;
    /**
     * Set by loadData so the automatic first refresh happens only once, even if visibility toggles
     * repeatedly.
     */
    private boolean mIsInited;
    /**
     * Shared by reference with the adapter. The code only clears and appends it in place, so the
     * adapter always renders its current contents.
     */
    private List<InteractionMessageBean> mMessageList = new ArrayList<>();
    private InteractionPresenter mPresenter;
    private CommonAdapter<InteractionMessageBean> mInteractionListAdapter;
    /**
     * Reset to 0 for a refresh, and set to the last row's id before a load-more.
     */
    private int mLastId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static InteractionMessageFragment newInstance() {
        InteractionMessageFragment fragment = new InteractionMessageFragment();
        return fragment;
    }

    /**
     * Order matters here. Views must be bound before the presenter and initView use them. lazyLoad
     * runs last so that an already-visible fragment starts its first load from here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mIsPrepared = true;
        View view = inflater.inflate(R.layout.fragment_interaction_message, container, false);
        ButterKnife.bind(this, view);
        mPresenter = new InteractionPresenter(this);
        initView();
        lazyLoad();
        return view;
    }

    private void initView() {
        mInteractionMessageRefresh.setEnableLoadmore(true);
        // Blocks touches on the list while a refresh is in flight, since mMessageList is about to
        // be cleared and refilled.
        mInteractionMessageRefresh.setDisableContentWhenRefresh(true);
        mInteractionMessageRefresh.setRefreshHeader(new MaterialHeader(mContent));
        mInteractionMessageRefresh.setRefreshFooter(new ClassicsFooter(mContent));
        mInteractionMessageRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mLastId = 0;
                mPresenter.getInteractionMessage(mLastId, 0);
            }
        });

        mInteractionMessageList.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                1, ContextCompat.getColor(getContext(), R.color.global_gray_lv3)));
        mInteractionMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));

        mInteractionMessageRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pages from the last row's id: for rows with ids 30, 25, 20 the request sends 20.
                // A list can only become empty through a refresh, which also sets mLastId to 0, so
                // an empty-list load-more sends 0 in append mode.
                if (mMessageList.size() != 0)
                    mLastId = mMessageList.get(mMessageList.size() - 1).getId();
                mPresenter.getInteractionMessage(mLastId, 1);
            }
        });

        // Renders mMessageList directly, calling convert for every bound row, including recycled
        // ones.
        mInteractionMessageList.setAdapter(mInteractionListAdapter = new CommonAdapter<InteractionMessageBean>(getActivity(),
                R.layout.item_circle_interaction, mMessageList) {
            @Override
            protected void convert(final ViewHolder holder, final InteractionMessageBean interactionMessageBean, int position) {

                ImageView avatar = holder.getView(R.id.user_avatar);
                TextView content = holder.getView(R.id.interaction_content);
                TextView time = holder.getView(R.id.interaction_time);

                ImageView image = holder.getView(R.id.topic_image);
                TextView content2 = holder.getView(R.id.topic_content);
                ImageView videoIcon = holder.getView(R.id.topic_video_icon);

                // Each bind hides the topic image, text and video icon, and the next step clears
                // the left drawable, because rows are recycled. Without this reset, a follow row
                // could keep a previous row's picture or like icon.
                image.setVisibility(View.GONE);
                content2.setVisibility(View.GONE);
                videoIcon.setVisibility(View.GONE);

                time.setText(DateUtils.mTranslateDate(interactionMessageBean.getGmtCreate()));

                Glide.with(InteractionMessageFragment.this)
                        .load(interactionMessageBean.getRelation().getLogo())
                        .apply(new RequestOptions().transform(new GlideCircleTransform(getContext())).error(R.drawable.comment_head_default))
                        .into(avatar);

                content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.setText(R.id.interaction_user_name, interactionMessageBean.getRelation().getNickName());

                // Type 1 sets a fixed follow text, 2 and 3 build reply text, and 4 sets a fixed
                // like text with an icon. Only types 2 to 4 call showContent, so type 1 rows keep
                // all preview views hidden. Other values set no content text.
                switch (interactionMessageBean.getType()) {
                    case 1:
                        holder.setText(R.id.interaction_content, "关注了你");
                        break;

                    case 2:
                        SpanUtils spanUtils = new SpanUtils(getContext());

                        // The reply prefix and clickable name appear only when the reply has a
                        // nickname; otherwise the row shows just the message text.
                        if (!StringUtils.isEmpty(interactionMessageBean.getReply().getNickName())) {
                            spanUtils.append("回复")
                                    .setSpans(new TextAppearanceSpan(AppContext.getContext(), R.style.circle_comment_content));

                            spanUtils.append(" " + interactionMessageBean.getReply().getNickName() + " ").setSpans(new TextAppearanceSpan(AppContext
                                    .getContext(), R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // Opens the replied-to user's page by username.
                                    // updateDrawState removes the underline the span would
                                    // otherwise draw.
                                    Router.build("circle_user").with("dstusername", interactionMessageBean.getReply().getUsername()).go
                                            (InteractionMessageFragment.this);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            });

                            spanUtils.append(": ").setSpans(new TextAppearanceSpan(AppContext.getContext(), R.style.circle_comment_content));
                        }
                        spanUtils.append(interactionMessageBean.getMsg()).setSpans(new TextAppearanceSpan(AppContext.getContext(), R.style
                                .circle_comment_content));

                        content.setText(spanUtils.create());
                        // LinkMovementMethod lets the ClickableSpan receive taps.
                        // setFocusable(false) follows it because setting a movement method makes
                        // the TextView focusable.
                        content.setMovementMethod(LinkMovementMethod.getInstance());
                        content.setFocusable(false);

                        showContent(interactionMessageBean, image, content2, videoIcon);
                        break;

                    case 3:
                        spanUtils = new SpanUtils(getContext());
                        spanUtils.append("回复").setSpans(new TextAppearanceSpan(AppContext.getContext(), R.style
                                .circle_comment_content));

                        // The middle segment is a fixed label styled like a name; tapping it still
                        // routes to the reply's username.
                        spanUtils.append(" 我 ").setSpans(new TextAppearanceSpan(AppContext.getContext(), R.style.circle_comment_name))
                                .setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        Router.build("circle_user").with("dstusername", interactionMessageBean.getReply().getUsername()).go
                                                (InteractionMessageFragment.this);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                });

                        spanUtils.append(": " + interactionMessageBean.getMsg()).setSpans(new TextAppearanceSpan(AppContext.getContext(), R
                                .style.circle_comment_content));

                        content.setText(spanUtils.create());
                        content.setMovementMethod(LinkMovementMethod.getInstance());
                        content.setFocusable(false);

                        showContent(interactionMessageBean, image, content2, videoIcon);
                        break;

                    case 4:
                        // Like rows put the praise drawable left of the text with 5 px padding.
                        // The reset at the top of convert removes it when the row is reused.
                        content.setCompoundDrawablesWithIntrinsicBounds
                                (ContextCompat.getDrawable(getActivity(), R.drawable.circle_praise_off), null, null, null);
                        content.setCompoundDrawablePadding(5);
                        holder.setText(R.id.interaction_content, "赞了你");

                        showContent(interactionMessageBean, image, content2, videoIcon);
                        break;
                }
            }
        });

        mInteractionListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Sends the clear-tip request for this message's id first, then navigates without
                // waiting for it, since that request never reports back.
                mPresenter.clearMessageTip(mMessageList.get(position).getId());

                if (mMessageList.get(position).getType() == 1) {
                    // Follow rows open the user list with type 1 behind the login interceptor.
                    // Every other type opens the linked post, with its linkId passed as a string.
                    Router.build("user_list").with("type", 1).addInterceptors("login").go(InteractionMessageFragment.this);
                } else {
                    Router.build("circle_detail").with("id", "" + mMessageList.get(position).getLinkId()).go(InteractionMessageFragment.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Picks one preview in priority order: picture, then video thumbnail plus play icon, then text
     * content. The views not chosen stay hidden from the reset in convert, and failed image loads
     * show the load-fail drawable.
     */
    private void showContent(InteractionMessageBean interactionMessageBean, ImageView image, TextView content, ImageView videoIcon) {
        if (StringUtils.isNotEmpty(interactionMessageBean.getPic())) {
            image.setVisibility(View.VISIBLE);
            Glide.with(this).load(interactionMessageBean.getPic()).apply(new RequestOptions().error(R.drawable.mn_icon_load_fail)).into(image);
        } else if (StringUtils.isNotEmpty(interactionMessageBean.getVideoThumb())) {
            image.setVisibility(View.VISIBLE);
            Glide.with(this).load(interactionMessageBean.getVideoThumb()).apply(new RequestOptions().error(R.drawable.mn_icon_load_fail))
                    .into(image);
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(interactionMessageBean.getContent());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        // All three conditions must hold. A visible fragment whose view is not yet inflated waits
        // for onCreateView to call again.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set before autoRefresh so a repeat call cannot start a second load.
        // autoRefresh triggers onRefresh, which issues the mode-0 request.
        mIsInited = true;
        mInteractionMessageRefresh.autoRefresh();
    }

    @Override
    public void getMessageError() {
        mInteractionMessageRefresh.finishRefresh();
        mInteractionMessageRefresh.finishLoadmore();
        showToast("获取失败", 1);
    }

    @Override
    public void getMessageSuccess(List<InteractionMessageBean> data, int type) {
        mInteractionMessageRefresh.finishRefresh();
        mInteractionMessageRefresh.finishLoadmore();

        // Mode 0 replaces the rows, so an empty refresh empties the list. Other modes append, and
        // an empty page shows the no-more toast and returns before notifyDataSetChanged, since
        // nothing changed.
        if (type == 0) {
            mMessageList.clear();
            mMessageList.addAll(data);
        } else {
            if (data.size() == 0) {
                showToast("暂无更多", 2);
                return;
            } else {
                mMessageList.addAll(data);
            }
        }
        mInteractionListAdapter.notifyDataSetChanged();
        Log.e("getMessageSuccess", "***" + data.size());
    }
}
