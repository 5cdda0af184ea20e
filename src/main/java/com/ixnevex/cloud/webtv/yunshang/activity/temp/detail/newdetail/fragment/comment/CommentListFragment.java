/*
 * Lists an activity's comments page by page and posts new ones, acting as the view half of
 * CommentPresenter. It asks the presenter for pages, and the presenter answers through
 * showComments, showEmpty, showError, showToast and showSendResult. The first page is requested
 * with id 0 on the first showing, on each later showing and when a send result asks for a refresh;
 * load-more passes the id of the last comment held. New comments arrive as CommentSendEvent
 * through the event bus, and they are posted only after a login check.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment.contract.CommentView;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActCommentBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.CommentSendEvent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListFragment extends ActivityBaseFragment implements CommentView {
    /**
     * Backing list of the adapter; showComments replaces or extends it in place.
     */
    private List<ActCommentBean> comments = new ArrayList<>();

    @BindView(R.id.act_comments_list_rec)
    RecyclerView mCommentsList;
    @BindView(R.id.act_comment_refresh)
    SmartRefreshLayout mCommentRefresh;
    @BindView(R.id.act_comment_loading)
    LoadingLayout mCommentLoading;

    /**
     * Id of the last comment currently listed, used as the cursor for the next load-more request.
     */
    private int lastCommentId;
    private CommonAdapter<ActCommentBean> adapter;
    private int actId;
    private CommentPresenter presenter;

    public static CommentListFragment newInstance(int actId) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("actId", actId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_list, container, false);
    }

    @Override
    protected void initData() {
        actId = getArguments().getInt("actId");
        // The presenter reports back to this fragment through the CommentView methods.
        presenter = new CommentPresenter(this);
        // Registering lets sendComment receive CommentSendEvent; the unregister in onDestroy
        // matches it.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void lazyLoad() {
        mCommentLoading.setStatus(LoadingLayout.Loading);
        // Id 0 asks for the first page, as every fresh load in this class does.
        presenter.loadComments(actId, 0);
        mCommentLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mCommentLoading.setStatus(LoadingLayout.Loading);
                presenter.loadComments(actId, 0);
            }
        });

        // Only pulling up to load more is enabled. Reloading the first page goes through the
        // reload button, onVisible or showSendResult.
        mCommentRefresh.setEnableLoadmore(true);
        mCommentRefresh.setEnableRefresh(false);
        mCommentRefresh.setDisableContentWhenRefresh(true);
        mCommentRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Loads the comments after the last one shown
        mCommentRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                presenter.loadComments(actId, lastCommentId);
            }
        });

        mCommentsList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<ActCommentBean>(getContext(), R.layout.item_act_comment, comments) {
            @Override
            protected void convert(ViewHolder viewHolder, ActCommentBean activityCommentBean, int position) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The divider is hidden on the last row only. Because every update calls
                // notifyDataSetChanged, the former last row gets its divider back after an append.
                if (position == comments.size() - 1)
                    viewHolder.setVisible(R.id.fengexian, false);
                else viewHolder.setVisible(R.id.fengexian, true);

                Glide.with(mContext)
                        .load(activityCommentBean.getCommenterAvatar())
                        .apply(new RequestOptions().circleCrop().error(R.drawable.comment_head_default))
                        .into(((ImageView) viewHolder.getView(R.id.comment_avatar)));
                viewHolder.setText(R.id.comment_user, activityCommentBean.getCommenterNickName());
                viewHolder.setText(R.id.comment_content, activityCommentBean.getContent());
                viewHolder.setText(R.id.comment_time, activityCommentBean.getCommentTime());
            }
        };
        mCommentsList.setAdapter(adapter);
    }

    @Override
    protected void onVisible() {
        // Each later showing puts up the loading page and requests the first page again.
        mCommentLoading.setStatus(LoadingLayout.Loading);
        presenter.loadComments(actId, 0);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        // Presenter callbacks may arrive after the activity is gone or finishing, so each view
        // method checks this first and does nothing in that case.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.normal(getContext(), message).show();
        }
    }

    @Override
    public void showError(String error, boolean isFirstRequest) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Both spinners are stopped whichever request failed. A failed first request gets the
            // full error page with retry, while a failed later one only gets a toast.
            mCommentRefresh.finishRefresh();
            mCommentRefresh.finishLoadmore();
            if (isFirstRequest) {
                mCommentLoading.setErrorText(error);
                mCommentLoading.setReloadButtonText("点击重试");
                mCommentLoading.setErrorImage(R.drawable.error_content);
                mCommentLoading.setStatus(LoadingLayout.Error);
            } else Toasty.normal(getContext(), error).show();
        }
    }

    @Override
    public void showComments(List<ActCommentBean> acts, boolean isFirstOrLast) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            mCommentRefresh.finishRefresh();
            mCommentRefresh.finishLoadmore();
            mCommentLoading.setStatus(LoadingLayout.Success);
            // A true flag replaces the list, and false appends the page to it. For example, with
            // ids 30 down to 21 listed, lastCommentId becomes 21 and the next load-more asks with
            // id 21.
            if (isFirstOrLast) {
                comments.clear();
                comments.addAll(acts);
            } else comments.addAll(acts);
            adapter.notifyDataSetChanged();
            // Reads the last element, so the list must hold at least one comment at this point.
            lastCommentId = comments.get(comments.size() - 1).getId();
        }
    }

    @Override
    public void showSendResult(boolean refresh, String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // A refresh flag reloads from the first page so the posted comment can appear; the
            // message is shown either way.
            if (refresh) presenter.loadComments(actId, 0);
            Toasty.normal(getContext(), message).show();
        }
    }

    @Override
    public void showEmpty(boolean isFirstLoad) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // An empty first load shows the no-comment page with a reload button. An empty later
            // page only stops the spinners and leaves the list as it is.
            if (isFirstLoad) {
                mCommentLoading.setErrorText("暂无评论");
                mCommentLoading.setReloadButtonText("点击刷新");
                mCommentLoading.setErrorImage(R.drawable.error_content);
                mCommentLoading.setStatus(LoadingLayout.Error);
            } else {
                mCommentRefresh.finishRefresh();
                mCommentRefresh.finishLoadmore();
            }
        }
    }

    /**
     * Runs on the main thread. Posts the event's content only after LoginChecker reports a valid
     * login; otherwise it shows a toast and opens the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendComment(final CommentSendEvent commentEvent) {
        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    commentText = commentEvent.getContent();
                    presenter.postComment(actId, commentText);
                } else {
                    Toasty.normal(getActivity(), "尚未登录或登录已失效").show();
                    LoginNavigator.startLogin(getActivity(), 0);
                }
            }

            @Override
            public void onError(String err) {
                showToast(err);
            }
        });
    }

    private String commentText;
}
