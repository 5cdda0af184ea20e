/*
 * Shows the system notices for MyConfig.userName in a paged list with pull-to-refresh and
 * load-more. onCreateView wires the refresh layout, loading mask and adapter, then asks for the
 * first page. Every request goes through getNotice, which encrypts the query and posts it. Its
 * callback either replaces the list (first page) or appends to it (later pages). mNotices is
 * shared by the adapter and the load-more handler, which reads its last id as the paging cursor.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message.notice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 系统通知列表（method=systemMsgList），按 id 倒序分页：lastMsgId 为 0 取第一页，否则取该 id 之前的一页。
 */
public class NoticeMessageFragment extends BaseFragment {

    private LoadingLayout mLoading;
    private SmartRefreshLayout mRefresh;
    /**
     * The adapter reads this list directly, so it is changed in place and followed by
     * notifyDataSetChanged; its last element's id is the load-more cursor.
     */
    private List<NoticeBean> mNotices = new ArrayList<>();
    private CommonAdapter<NoticeBean> mAdapter;

    /**
     * One system notice.
     */
    public static class NoticeBean {
        private int id;
        private String content;
        private String gmtCreate;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }
    }

    /**
     * Wraps a notice list in the shared response envelope whose code and data the callback checks.
     */
    public static class JsonNotice extends BaseBean<List<NoticeBean>> {
    }

    public static NoticeMessageFragment newInstance() {
        return new NoticeMessageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_message, container, false);
        mLoading = (LoadingLayout) view.findViewById(R.id.notice_loading);
        mRefresh = (SmartRefreshLayout) view.findViewById(R.id.notice_refresh);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.notice_list);

        mRefresh.setRefreshHeader(new MaterialHeader(mContent));
        mRefresh.setRefreshFooter(new ClassicsFooter(mContent));
        // There is no end-of-list check, so a later page that comes back empty adds nothing and
        // leaves the list as it was.
        mRefresh.setEnableLoadmore(true);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from the newest page; the old rows are cleared only when a
                // good reply arrives.
                getNotice(0);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Passes the id of the last loaded notice: if the list holds ids 50 down to 31,
                // the cursor is 31. With nothing loaded it falls back to 0 and fetches the first
                // page again.
                getNotice(mNotices.size() == 0 ? 0 : mNotices.get(mNotices.size() - 1).getId());
            }
        });
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the spinner again while the first page is fetched from the error or empty
                // state.
                mLoading.setStatus(LoadingLayout.Loading);
                getNotice(0);
            }
        });

        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                1, ContextCompat.getColor(getContext(), R.color.global_gray_lv3)));
        mAdapter = new CommonAdapter<NoticeBean>(getActivity(), R.layout.item_circle_notice, mNotices) {
            @Override
            protected void convert(ViewHolder holder, NoticeBean notice, int position) {
                holder.setText(R.id.notice_content, notice.getContent());
                holder.setText(R.id.notice_time, DateUtils.mTranslateDate(notice.getGmtCreate()));
            }
        };
        list.setAdapter(mAdapter);

        // The mask stays on loading until the first reply arrives; the callback then switches it
        // to success, empty or error.
        mLoading.setStatus(LoadingLayout.Loading);
        getNotice(0);
        return view;
    }

    private void getNotice(final int lastMsgId) {
        // The same timestamp goes into both the URL and the key, so each request gets its own key.
        final String dTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The per-request key is used to encrypt the params and is also handed to
        // DeCodeGenericsCallback for the reply.
        String codeKey = "Z5" + dTime + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + dTime;
        // A plain query string, for example
        // siteId=164&method=systemMsgList&username=u1&lastMsgId=31; it is sent only in encrypted
        // form as the body.
        String params = "siteId=" + 164 + "&method=" + "systemMsgList" + "&username=" + MyConfig.userName + "&lastMsgId=" + lastMsgId;
        // Tagged with the application context, so requests can be cancelled by that tag; onError
        // ignores cancelled calls.
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(codeKey, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonNotice>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (call.isCanceled()) {
                            return;
                        }
                        Log.e("error_http", e.getMessage() + "");
                        // Both finish calls are made, because getNotice does not record whether a
                        // refresh or a load-more started the request.
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadmore();
                        // A failed first page puts the error mask over the list, with
                        // tap-to-reload; a failed later page keeps the loaded rows and only shows
                        // a toast.
                        if (lastMsgId == 0) {
                            errorLoad("网络异常，加载失败！", mLoading);
                        } else {
                            showToast("网络异常，加载失败！", 2);
                        }
                    }

                    @Override
                    public void onResponse(JsonNotice response, int id) {
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadmore();
                        // A code other than 200 shows the error mask for a first page. For a later
                        // page it returns with no message and leaves the rows as they were.
                        if (response.getCode() != 200) {
                            if (lastMsgId == 0) {
                                errorLoad("解析出错，加载失败！", mLoading);
                            }
                            return;
                        }
                        if (lastMsgId == 0) {
                            // Cleared only here, after a good first-page reply, so a failed
                            // refresh does not empty the list.
                            mNotices.clear();
                        }
                        // Null data counts as no new notices.
                        if (response.getData() != null) {
                            mNotices.addAll(response.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                        // Checked on the whole list, so the empty mask appears only when nothing
                        // at all is loaded, not when a later page is empty.
                        if (mNotices.size() == 0) {
                            mLoading.setEmptyText("暂无系统通知");
                            emptyLoad(mLoading);
                        } else {
                            mLoading.setStatus(LoadingLayout.Success);
                        }
                    }
                });
    }
}
