/*
 * Shows an activity's comments in a pull-to-refresh list, fetched page by page from the activity
 * back end. Refresh and reload ask for page 1, which replaces the list. Load-more asks for the
 * page after mPage, which appends. Each answer ends both refresh indicators, then sets the loading
 * layout to error, empty or success depending on the outcome and on whether anything is listed.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.comment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.TempHost;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActCommentBean;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * All comments of an activity, newest first, paged by page number (comment/list). Opened through
 * the router under "act_comment_list" with the int extra actId.
 */
@Route("act_comment_list")
public class CommentListActivity extends BaseActivity {

    private LoadingLayout mLoading;
    private SmartRefreshLayout mRefresh;
    private CommonAdapter<ActCommentBean> mAdapter;
    /**
     * This is the adapter's backing list. It is changed in place and never replaced, so the
     * adapter keeps seeing it.
     */
    private List<ActCommentBean> mComments = new ArrayList<>();
    /**
     * Taken from the actId extra, 0 when absent, and sent with every request.
     */
    private int mActId;
    /**
     * Holds the last page that returned comments and only moves forward on a non-empty answer, so
     * after an empty load-more the next one asks for the same page again. Example: with mPage at
     * 3, load-more asks for 4; if nothing comes back, mPage stays 3.
     */
    private int mPage = 1;

    /**
     * Answer of comment/list: data is one page of comments.
     */
    public static class JsonActComment extends BaseBean<List<ActCommentBean>> {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        mActId = getIntent().getIntExtra("actId", 0);
        initView();
        // The first fetch starts under the full-screen loading state, which the callback replaces.
        mLoading.setStatus(LoadingLayout.Loading);
        getData(1);
    }

    private void initView() {
        mLoading = (LoadingLayout) findViewById(R.id.comment_list_loading);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.comment_list_refresh);
        RecyclerView list = (RecyclerView) findViewById(R.id.comment_list);

        // Reload from the error or empty view restarts at page 1.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getData(1);
            }
        });
        mRefresh.setRefreshHeader(new MaterialHeader(this));
        mRefresh.setRefreshFooter(new ClassicsFooter(this));
        mRefresh.setEnableLoadmore(true);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData(mPage + 1);
            }
        });

        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.black_40per2)));
        mAdapter = new CommonAdapter<ActCommentBean>(this, R.layout.item_act_comment, mComments) {
            @Override
            protected void convert(ViewHolder holder, ActCommentBean actCommentBean, int position) {
                ImageView avatar = holder.getView(R.id.comment_avatar);
                // Avatars are cropped to a circle, and a failed load shows the default head image.
                Glide.with(CommentListActivity.this).load(actCommentBean.getCommenterAvatar())
                        .apply(new RequestOptions().circleCrop().error(R.drawable.comment_head_default)).into(avatar);
                holder.setText(R.id.comment_user, actCommentBean.getCommenterNickName());
                holder.setText(R.id.comment_content, actCommentBean.getContent());
                holder.setText(R.id.comment_time, actCommentBean.getCommentTime());
            }
        };
        list.setAdapter(mAdapter);
    }

    private void getData(final int page) {
        // Requests are tagged with the application context so they can be cancelled by that tag.
        OkHttpUtils.get().url(TempHost.TEMP_HOST + "/comment/list")
                .addParams("actId", String.valueOf(mActId))
                .addParams("page", String.valueOf(page))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonActComment>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled request leaves the indicators and views untouched.
                        if (call.isCanceled()) {
                            return;
                        }
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadmore();
                        // Only a failed first page turns into the error view with reload. A failed
                        // later page keeps the shown comments and just toasts.
                        if (page == 1) {
                            errorLoad(getString(R.string.error_str), mLoading);
                        } else {
                            showToast(getString(R.string.error_str), 2);
                        }
                    }

                    @Override
                    public void onResponse(JsonActComment response, int id) {
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadmore();
                        // A non-200 code on page 1 shows the error view. On a later page the
                        // comments stay as they were, without a message.
                        if (response.getCode() != 200) {
                            if (page == 1) {
                                errorLoad(getString(R.string.error_str), mLoading);
                            }
                            return;
                        }
                        List<ActCommentBean> data = response.getData();
                        // Page 1 clears the list before appending, so a refresh replaces rather
                        // than duplicates.
                        if (page == 1) {
                            mComments.clear();
                        }
                        if (data != null && data.size() > 0) {
                            mPage = page;
                            mComments.addAll(data);
                        } else if (page > 1) {
                            showToast("没有更多了", 2);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The view state follows the whole list, not just this page: a list
                        // emptied by page 1 shows the empty view, anything else shows success.
                        if (mComments.size() == 0) {
                            emptyLoad(mLoading);
                        } else {
                            mLoading.setStatus(LoadingLayout.Success);
                        }
                    }
                });
    }
}
