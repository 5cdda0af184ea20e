/*
 * Shows a paged list of the user's cash-out records, with pull-to-refresh and load-more.
 * `lazyLoad` sets up the loading mask, the refresh layout and the adapter, then calls
 * `requestHistory`. That method posts an encoded JSON request, and the callback sends the result
 * to `showHistory` or `showError`. The field `lastDate` is the paging cursor shared by all of
 * these methods. Empty means the first page, and it is set to the creation time of the last record
 * shown. The `""` state decides whether results replace the list and whether failures fill the
 * full-screen mask or only show a toast.
 */
package com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.FforwarkHistoryClass;
import com.ixnevex.cloud.webtv.yunshang.entity.FrowarkHistoryBean;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class FforwardHistoryFragment extends ActivityBaseFragment {

    @BindView(R.id.load_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Every request is tagged with this string, so it can be cancelled by tag through OkHttpUtils;
     * `onError` stays silent for cancelled calls.
     */
    private final String fragmentTag = "FforwardHistoryFragmentTag";

    /**
     * This is the paging cursor. An empty string means the next result is a first page: it clears
     * the list, and empty or failed results show in the mask.
     */
    private String lastDate = "";

    private CommonAdapter<FrowarkHistoryBean> adapter;
    /**
     * The same list instance is passed to the adapter, so `addAll` or `clear` followed by
     * `notifyDataSetChanged` is what updates the screen.
     */
    private List<FrowarkHistoryBean> historyList;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fforward_history, container, false);
    }

    @Override
    protected void lazyLoad() {
        dispatchLoad();
    }

    private void dispatchLoad() {
        loadingMask.setStatus(LoadingLayout.Loading);
        // The reload button appears on the error state set by `showError`. Reloading resets the
        // cursor so the retry is treated as a first page.
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setStatus(LoadingLayout.Loading);
                lastDate = "";
                requestHistory(lastDate);
            }
        });

        refresh.setEnableLoadmore(true);
        refresh.setEnableRefresh(true);
        // While a pull-to-refresh runs, touches on the list are blocked, so the list cannot be
        // scrolled while `historyList` is about to be cleared.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from the first page; `showHistory` will then clear the old rows
                // before adding new ones.
                lastDate = "";
                requestHistory(lastDate);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more passes the current cursor, so the request asks for records older than
                // the last one shown.
                requestHistory(lastDate);
            }
        });

        historyList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Each row shows the amount, the creation time and a status label; the label is mapped
        // from `getProcess()` by `getStatusText`.
        adapter = new CommonAdapter<FrowarkHistoryBean>(getContext(), R.layout.fforwardhistory_layout, historyList) {

            @Override
            protected void convert(ViewHolder viewHolder, FrowarkHistoryBean item, int position) {
                viewHolder.setText(R.id.cashnum, "现金" + item.getMoney() + "元");
                viewHolder.setText(R.id.cashtime, item.getGmtCreate());
                viewHolder.setText(R.id.cashstatus, getStatusText(item.getProcess()));
            }
        };
        recyclerView.setAdapter(adapter);

        // The first request goes out with the cursor still `""`, so its result fills the list or
        // the mask.
        requestHistory(lastDate);
    }

    // An empty lastDate requests the first page; otherwise records older than lastDate are loaded.
    private void requestHistory(String lastDate) {
        // When offline, no request is sent and the error is reported at once, through the same
        // first-page or later-page split as a failed request.
        if (NetworkUtils2.isConnected(AppContext.getInstance())) {
            Map<String, String> mapH = CryptoUtils.buildRequestParams("http://mps.portal.example/api");
            JSONObject jsonObject = new JSONObject();
            try {
                // A `JSONException` is only printed, so the request is still sent with whatever
                // fields were put before the failure.
                String user = (String) AppContext.getInstance().getConfigValue("userName");
                jsonObject.put("name", "cashHistory");
                jsonObject.put("version", MyConfig.version);
                jsonObject.put("username", user);
                jsonObject.put("siteId", 164);
                jsonObject.put("lastDate", lastDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // `buildRequestParams` supplies both the endpoint (`url`) and `codeKey`. The body is
            // encoded with `codeKey`, and the same key is handed to the response callback.
            OkHttpUtils.postByte().url(mapH.get("url"))
                    .content(CryptoUtils.encode(mapH.get("codeKey"), jsonObject.toString()))
                    .mediaType(MediaType.parse("application/json;charset=utf-8")).tag(fragmentTag).build()
                    .execute(new JsonResponseCallback<FforwarkHistoryClass>(new JsonParser(), mapH.get("codeKey")) {

                        @Override
                        public void onResponse(FforwarkHistoryClass fforwarkHistoryClass, int i) {
                            handleResponse(fforwarkHistoryClass, i);
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // Cancelled calls, such as those cancelled by `fragmentTag`, show
                            // nothing; every other failure goes through `showError`.
                            if (!call.isCanceled()) {
                                showError("获取数据失败");
                                Log.e("fewafw", e.toString());
                            }
                        }

                        public void handleResponse(FforwarkHistoryClass o, int id) {
                            // Only code 200 counts as success. Any other code shows the server's
                            // message, or a fixed fallback text when that message is empty.
                            if (o.getCode() == 200) {
                                showHistory(o.getData());
                            } else {
                                showError(TextUtils.isEmpty(o.getMessage()) ? "请求失败" : o.getMessage());
                            }
                        }
                    });
        } else {
            showError("无网络连接，请检查您的网络...");
        }
    }

    /**
     * Ends both refresh animations first, so the spinners stop even when no rows are added.
     */
    private void showHistory(List<FrowarkHistoryBean> data) {
        loadingMask.setStatus(LoadingLayout.Success);

        refresh.finishRefresh();
        refresh.finishLoadmore();

        // With no data, a first page shows the empty image in the mask. A later page only shows a
        // toast and leaves both the list and the cursor unchanged.
        if (data == null || data.isEmpty()) {
            if (lastDate.equals("")) {
                loadingMask.setEmptyText("");
                loadingMask.setEmptyImage(R.drawable.takoutrecord_norecord_pic);
                loadingMask.setStatus(LoadingLayout.Empty);
            } else {
                Toast.makeText(getContext(), "没有更多了", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The list is cleared only when the cursor is empty, meaning an initial load, reload or
        // refresh. A load-more appends to the existing rows.
        if(lastDate.equals("")) {
            historyList.clear();
        }

        historyList.addAll(data);
        adapter.notifyDataSetChanged();
        // The cursor moves to the creation time of the last returned record. For example, if a
        // first page of ten rows ends with a certain `getGmtCreate()` value, the next load-more
        // sends that value as `lastDate`.
        lastDate = data.get(data.size() - 1).getGmtCreate();
    }

    /**
     * Stops both refresh animations. The cursor decides how the error is shown: full-screen with a
     * retry button when nothing has loaded yet, or a toast that keeps the rows already shown.
     */
    private void showError(String error) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        if (lastDate.equals("")) {
            loadingMask.setErrorText(error);
            loadingMask.setReloadButtonText("点击重试");
            loadingMask.setErrorImage(R.drawable.error_content);
            loadingMask.setStatus(LoadingLayout.Error);
        } else {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Maps process codes 1 to 6 to status labels; any other value, including 0 or a negative
     * number, falls through to a general in-progress label.
     */
    private String getStatusText(int process) {
        switch (process) {
            case 1:
                return "待审核";
            case 2:
                return "提现中";
            case 3:
                return "审核不通过";
            case 4:
                return "提现成功";
            case 5:
                return "提现失败";
            case 6:
                return "已退款";
        }
        return "处理中";
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }
}
