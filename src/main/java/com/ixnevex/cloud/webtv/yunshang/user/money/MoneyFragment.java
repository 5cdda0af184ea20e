/*
 * Shows a paged list of records where gold coins were exchanged for money, fetched from a backend
 * with request bodies passed through CryptoUtils.encrypt. lazyLoad sets up the loading mask,
 * pull-to-refresh, load-more and the list adapter, then fetches the first page. The field lastDate
 * is the paging cursor that every path shares. An empty value means a first-page load that clears
 * the list; after a non-empty page it holds the date of the last record, which the next load-more
 * sends. showData and showError read it to choose between full-screen states in the loading mask
 * and Toasty messages.
 */
package com.ixnevex.cloud.webtv.yunshang.user.money;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.MoneyBean;
import com.ixnevex.cloud.webtv.yunshang.entity.MoneyClass;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

//零钱兑换记录Fragment
public class MoneyFragment extends ActivityBaseFragment {

    @BindView(R.id.load_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Renders moneyList, which showData changes in place before notifying the adapter.
     */
    private CommonAdapter<MoneyBean> adapter;
    /**
     * Created in dispatchLoad; the adapter holds this same list, so it is only cleared and
     * appended, never replaced.
     */
    private List<MoneyBean> moneyList;
    /**
     * The paging cursor: empty for the first page, otherwise the date of the last record received.
     */
    private String lastDate = "";
    /**
     * Attached to every request so calls can be matched by tag; onError ignores calls that were
     * cancelled.
     */
    private final String tag = "MoneyFragmentTag";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_money, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        dispatchLoad();
    }

    @Override
    protected void onVisible() {
        lastDate = "";
        loadData(lastDate);
    }

    @Override
    protected void onInvisible() {

    }

    private void dispatchLoad() {
        loadingMask.setStatus(LoadingLayout.Loading);
        // Retrying from the error state restarts from the first page.
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadingMask.setStatus(LoadingLayout.Loading);
                lastDate = "";
                loadData(lastDate);
            }
        });
        refresh.setEnableLoadmore(true);
        refresh.setEnableRefresh(true);
        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pull-to-refresh resets the cursor so showData clears the list; load-more keeps it so the
        // next page is appended.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                lastDate = "";
                loadData(lastDate);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadData(lastDate);
            }
        });
        moneyList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Each row has a fixed title, a description with the coin count, and the record date. A
        // positive amount gets a "+" and the base colour, e.g. 5 shows "+5"; zero or a negative
        // amount is shown as is in black.
        adapter = new CommonAdapter<MoneyBean>(getContext(), R.layout.goldcoin_detail_layout, moneyList) {
            @Override
            protected void convert(ViewHolder holder, MoneyBean item, int position) {
                holder.setText(R.id.title, "金币兑换零钱");
                holder.setText(R.id.describe, "主动发起" + item.getCoin() + "金币兑换零钱");
                holder.setText(R.id.time, item.getDate());
                TextView detailed = holder.getView(R.id.detailed);
                TextView glodText = holder.getView(R.id.glodText);
                glodText.setText("元");
                if (item.getMoney() > 0) {
                    detailed.setText("+" + item.getMoney());
                    detailed.setTextColor(ContextCompat.getColor(MoneyFragment.this.getContext(), R.color.global_base));
                    glodText.setTextColor(ContextCompat.getColor(MoneyFragment.this.getContext(), R.color.global_base));
                } else {
                    detailed.setText(String.valueOf(item.getMoney()));
                    detailed.setTextColor(ContextCompat.getColor(MoneyFragment.this.getContext(), R.color.global_black_lv0));
                    glodText.setTextColor(ContextCompat.getColor(MoneyFragment.this.getContext(), R.color.global_black_lv0));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // The first page loads here, with lastDate still at its empty initial value.
        loadData(lastDate);
    }

    /**
     * The parameter is what gets sent, but showData and showError read the field, so every caller
     * sets the field first and then passes it in.
     */
    private void loadData(String lastDate) {
        // Without a network, no request is made, and the no-network error goes through the same
        // first-page-or-later handling as a failed request.
        if (NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            // Only the "url" and "codeKey" entries of this map are used. The body is encrypted
            // with codeKey, and the same key is given to the response callback.
            Map keys = CryptoUtils.buildRequestMap("http://backend.example/api");
            JSONObject object = new JSONObject();
            try {
                String account = (String) AppContext.getInstance().getConfigValue("userName");
                object.put("name", "myWallet");
                object.put("version", MyConfig.version);
                object.put("username", account);
                object.put("siteId", 164);
                object.put("lastDate", lastDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpUtils.postByte().url((String) keys.get("url"))
                    .content(CryptoUtils.encrypt((String) keys.get("codeKey"), object.toString()))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .tag(tag)
                    .build()
                    .execute(new JsonResponseCallback<MoneyClass>(new JsonParser(), (String) keys.get("codeKey")) {
                        @Override
                        public void onResponse(MoneyClass response, int id) {
                            // Only code 200 counts as success. Any other code shows the server
                            // message, or "请求失败" when that message is empty.
                            if (response.getCode() == 200) {
                                List<MoneyBean> list = response.getData();
                                showData(list);
                            } else {
                                showError(TextUtils.isEmpty(response.getMessage()) ? "请求失败" : response.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Cancelled calls end silently, with no error state.
                            if (!call.isCanceled()) {
                                showError("获取数据失败");
                            }
                        }
                    });
        } else {
            showError("无网络连接，请检查您的网络...");
        }
    }

    private void showData(List<MoneyBean> orderList) {
        loadingMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadmore();
        // On a first load, a non-empty page replaces the list; later pages are appended. The
        // cursor then moves to the date of the page's last record, e.g. a page ending with a
        // record dated D makes the next load-more send D.
        if (orderList != null && !orderList.isEmpty()) {
            if (lastDate.equals("")) {
                moneyList.clear();
            }
            moneyList.addAll(orderList);
            adapter.notifyDataSetChanged();
            lastDate = orderList.get(orderList.size() - 1).getDate();
        } else {
            // An empty page is the empty-content state only on a first load; later, it just means
            // there are no more records.
            if (lastDate.equals("")) {
                loadingMask.setEmptyText("暂无内容");
                loadingMask.setEmptyImage(R.drawable.empty_content);
                loadingMask.setStatus(LoadingLayout.Empty);
            } else {
                Toast.makeText(getContext(), "没有更多了", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void showError(String error) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        // On a first load, the error fills the loading mask with a retry prompt. On later pages,
        // the list already shown is kept and the error goes to Toasty instead.
        if (lastDate.equals("")) {
            loadingMask.setErrorText(error);
            loadingMask.setReloadButtonText("点击重试");
            loadingMask.setErrorImage(R.drawable.error_content);
            loadingMask.setStatus(LoadingLayout.Error);
        } else {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }
}
