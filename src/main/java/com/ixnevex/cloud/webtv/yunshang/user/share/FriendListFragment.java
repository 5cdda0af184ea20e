/*
 * Shows a paged list of users fetched with the current user's invite code, with pull to refresh,
 * load more and a retry mask. Nothing is wired until lazyLoad, which sets the header, builds the
 * adapter over the shared users list, installs the handlers and fetches the first page. Every
 * request reads pageIndex. showFriendList replaces or appends rows and advances pageIndex only
 * after a non-empty page, so the field always names the next page to ask for. Both showFriendList
 * and showError use pageIndex to choose between full-screen mask states on page one and toasts on
 * later pages.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShareFriendListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import android.widget.Toast;
import okhttp3.Call;

public class FriendListFragment extends ActivityBaseFragment {

    @BindView(R.id.load_mask)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.friendNum)
    TextView friendNum;

    /**
     * Reads users directly, so every change to that list must be followed by notifyDataSetChanged.
     */
    private CommonAdapter<UserInfoBean> adapter;

    /**
     * Created in initData and then kept by the adapter, so pages are cleared and appended in
     * place.
     */
    private ArrayList<UserInfoBean> users;

    /**
     * One-based number of the next page to request: after pages 1 and 2 have loaded it is 3, and
     * load more asks for page 3.
     */
    private int pageIndex = 1;

    /**
     * Arguments are an empty bundle; the fragment reads everything it needs from AppContext at
     * load time.
     */
    public static FriendListFragment newInstance() {
        FriendListFragment fragment = new FriendListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_list, container, false);
    }

    @Override
    protected void initData() {
        users = new ArrayList<>();
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void lazyLoad() {

        SpanUtils spanUtils = new SpanUtils(getContext());
        // The count shows 0 until the first non-empty page replaces it with the server's count.
        spanUtils.append("你已经邀请了").append("0").setSpans(new TextAppearanceSpan(getActivity(),R.style.friend_list)).append("位好友");
        friendNum.setText(spanUtils.create());
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        adapter = new CommonAdapter<UserInfoBean>(getContext(), R.layout.share_friendlist_layout, users) {
            @Override
            protected void convert(ViewHolder holder, UserInfoBean bean, int position) {

                holder.setText(R.id.time, bean.getGmtModified());
                holder.setText(R.id.name, bean.getNickName());
                // The phone column shows the username run through StringUtils.encodePhoneNum; the
                // time column shows getGmtModified as returned.
                holder.setText(R.id.phone, StringUtils.encodePhoneNum(bean.getUsername()));
                ImageView userIcon = (ImageView) holder.getView(R.id.img);

                Glide.with(getActivity()).load(bean.getLogo())
                        .apply(new RequestOptions().centerCrop()
                                .error(R.drawable.comment_head_default).circleCrop())
                        .into(userIcon);
            }
        };
        recyclerView.setAdapter(adapter);

        refresh.setEnableLoadmore(true);
        refresh.setEnableRefresh(true);
        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showFriendList clear the old rows before adding the
                // fresh ones.
                pageIndex = 1;
                loadFriendList();
                refresh.setEnableLoadmore(true);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load more leaves pageIndex alone, so it asks for the page after the last
                // non-empty one; after a failed page it asks for that same page again.
                loadFriendList();
            }
        });
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retry from the mask restarts from page 1, just as pull to refresh does.
                pageIndex = 1;
                loadFriendList();
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                refresh.setEnableLoadmore(true);
            }
        });
        loadFriendList();
    }

    private void loadFriendList() {

        // The invite code from app config is sent together with the current page; the request
        // is tagged with AppContext.getContext().
        String code = (String) AppContext.getInstance().getConfigValue("code");
        OkHttpUtils.get().url("http://conf.example/App_Config/user/invitedUserList")
                .addParams("inviteCode",code)
                .addParams("page", String.valueOf(pageIndex))
                .tag(AppContext.getContext())
                .build().execute(new BaseCallback<JsonShareFriendListBean>(new JsonParser()) {
            @Override
            public void onResponse(JsonShareFriendListBean response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A cancelled call returns silently instead of showing an error state.
                if (call.isCanceled()) {
                    return;
                }
                showError("获取数据失败");
            }

            public void handleResponse(JsonShareFriendListBean response, int id) {
                // Only code 200 counts as success; any other code takes the same error path as a
                // transport failure.
                if (response.getCode() == 200) {
                    showFriendList(response.getData());
                } else {
                    showError("获取数据失败");
                }
            }
        });
    }

    private void showFriendList(ShareFriendListBean bean) {
        // The reply can arrive after the activity is gone or finishing; returning early keeps
        // these callbacks from touching views.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refresh.finishRefresh();
        refresh.finishLoadmore();
        mLoadingLayout.setStatus(LoadingLayout.Success);
        if (bean != null) {
            List<UserInfoBean> userInfoBeans = bean.getUserList();
            // The header shows bean.getCount(), not the number of rows loaded: a first page of 10
            // users with count 25 shows 25, fills 10 rows and moves pageIndex to 2.
            if (userInfoBeans != null && userInfoBeans.size() != 0) {
                SpanUtils spanUtils = new SpanUtils(getContext());
                spanUtils.append("你已经邀请了").append(String.valueOf(bean.getCount())).setSpans(new TextAppearanceSpan(getActivity(),R.style.friend_list)).append("位好友");
                friendNum.setText(spanUtils.create());
                // Page 1 replaces the rows, while later pages are appended.
                if (pageIndex == 1) {
                    users.clear();
                }
                users.addAll(userInfoBeans);
                adapter.notifyDataSetChanged();
                Toast.makeText(getContext(), "加载成功！", Toast.LENGTH_SHORT).show();
                pageIndex++;
            } else {
                // An empty first page means no invitees and shows the mask's empty state. An empty
                // later page means the list has ended, so the rows stay and only a toast appears.
                if (pageIndex == 1) {
                    mLoadingLayout.setEmptyText("暂无内容");
                    mLoadingLayout.setEmptyImage(R.drawable.empty_comment);
                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                } else {
                    refresh.setEnableLoadmore(false);
                    Toast.makeText(getContext(), "没有更多啦！", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // With a null payload only page 1 shows the empty state; a later page leaves the rows
            // and pageIndex unchanged.
            if (pageIndex == 1) {
                mLoadingLayout.setEmptyText("暂无内容");
                mLoadingLayout.setEmptyImage(R.drawable.empty_comment);
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
    }

    private void showError(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refresh.finishRefresh();
        refresh.finishLoadmore();
        // A failure on page 1 replaces the screen with the mask's error state. A later failure
        // keeps the loaded rows and only shows a toast. pageIndex is not advanced in either case.
        if (pageIndex == 1) {
            mLoadingLayout.setErrorText(msg);
            mLoadingLayout.setErrorImage(R.drawable.error_content);
            mLoadingLayout.setStatus(LoadingLayout.Error);
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private class JsonShareFriendListBean extends BaseBean<ShareFriendListBean> {
    }

}
