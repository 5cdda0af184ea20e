/*
 * Shows a user's coin history as a paged list of exchange entries with a chart of coin counts,
 * inside a host it casts to WalletActivity. lazyLoad sets up the loading mask, list adapter and
 * refresh layout. bindData and showErrorState are the public entry points for a full load's result
 * or failure. Pull to refresh asks the activity to reload, while load-more posts an encrypted
 * request keyed on lastDate and appends what returns. exchangeList, adapter and lastDate are the
 * state these paths share, and the request tag lets onDestroyView cancel a pending load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.user.goldcoin;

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
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.MoreMoneyClass;
import com.ixnevex.cloud.webtv.yunshang.entity.WallerBean;
import com.ixnevex.cloud.webtv.yunshang.user.wallet.WalletActivity;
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

/**
 * 金币详情
 */
public class GlodFragment extends ActivityBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.glodform)
    GlodForm glodform;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private List<WallerBean.ExchangeListBean> exchangeList;
    /**
     * lastDate is the paging cursor: the date of the last entry shown, sent with each load-more
     * request.
     */
    private String lastDate = "";
    private CommonAdapter<WallerBean.ExchangeListBean> adapter;
    /**
     * Every load-more request carries this tag, so onDestroyView can cancel them together.
     */
    private final String requestTag = "GlodFragmentTag";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_glod, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        dispatchLoad();
    }

    private void dispatchLoad() {

        // The mask shows Loading until bindData sets Success or showErrorState sets Error; a retry
        // shows Loading again and asks the activity to reload everything.
        loadingMask.setStatus(LoadingLayout.Loading);
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setStatus(LoadingLayout.Loading);
                ((WalletActivity) getActivity()).loadData();
            }
        });
        exchangeList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter = new CommonAdapter<WallerBean.ExchangeListBean>(getContext(), R.layout.goldcoin_detail_layout, exchangeList) {
            @Override
            protected void convert(ViewHolder holder, WallerBean.ExchangeListBean glodBean, int position) {
                // Rows are skipped while the fragment has no activity or the activity is
                // finishing, since the colors below need a context.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                holder.setText(R.id.title, CoinTypeUtils.getTitle(glodBean.getType()));
                holder.setText(R.id.describe, CoinTypeUtils.getDescribe(glodBean.getType()));
                holder.setText(R.id.time, glodBean.getDate());
                TextView glodTv = (TextView) holder.getView(R.id.detailed);
                TextView glodTvText = (TextView) holder.getView(R.id.glodText);
                glodTvText.setText("金币");
                // Positive amounts get a plus sign and the base color; zero and negative amounts
                // print as they are, in black. For example, 5 shows "+5" and -3 shows "-3".
                if (glodBean.getCoin() > 0) {
                    glodTv.setText("+" + glodBean.getCoin());
                    glodTv.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                    glodTvText.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                } else {
                    glodTv.setText(String.valueOf(glodBean.getCoin()));
                    glodTv.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv0));
                    glodTvText.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv0));
                }
            }
        });
        refresh.setEnableLoadmore(true);//是否启用下拉刷新功能
        refresh.setEnableRefresh(true);//是否启用上拉加载功能
        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((WalletActivity) getActivity()).loadData();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more pages on from the date of the last entry now in the list.
                requestCoinHistory(lastDate);
            }
        });

    }

    private void requestCoinHistory(String lastDate) {
        if (NetworkUtils2.isConnected(AppContext.getInstance())) {
            // getRequestParams supplies the url and a codeKey; the same key encrypts the JSON body
            // and is passed to the response callback along with its parser.
            Map<String, String> params = CryptoUtils.getRequestParams("http://server.example/api");
            JSONObject jsonObject = new JSONObject();
            try {
                String username = (String) AppContext.getInstance().getConfigValue("userName");
                jsonObject.put("name", "coinHistory");
                jsonObject.put("version", MyConfig.version);
                jsonObject.put("username", username);
                jsonObject.put("siteId", 164);
                jsonObject.put("lastDate", lastDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            OkHttpUtils.postByte()
                    .url(params.get("url"))
                    .content(CryptoUtils.encrypt(params.get("codeKey"), jsonObject.toString()))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .tag(requestTag)
                    .build().execute(new JsonResponseCallback<MoreMoneyClass>(new JsonParser<>(), params.get("codeKey")) {
                @Override
                public void onResponse(MoreMoneyClass custom, int id) {
                    handleResponse(custom, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A cancelled call ends without a toast.
                    if (!call.isCanceled()) {
                        showToast("获取数据失败");
                    }
                }

                public void handleResponse(MoreMoneyClass custom, int arg1) {
                    // Only code 200 appends data; otherwise the toast shows the server message, or
                    // a fallback text when the message is empty.
                    if (custom.getCode() == 200) {
                        appendExchanges(custom.getData());
                    } else {
                        showToast(TextUtils.isEmpty(custom.getMessage()) ? "请求失败" : custom.getMessage());
                    }
                }
            });
        } else {
            // Without a connection no request is made, and showToast still stops the refresh and
            // load-more indicators.
            showToast("无网络连接，请检查您的网络...");
        }
    }

    private void appendExchanges(List<WallerBean.ExchangeListBean> exchangeListBeans) {
        // Both indicators are finished first, so they stop even when nothing new arrives.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        // A null or empty page leaves the list and lastDate unchanged, so the next load-more sends
        // the same cursor.
        if (exchangeListBeans == null || exchangeListBeans.isEmpty()) {
            Toast.makeText(getContext(), "没有更多了", Toast.LENGTH_SHORT).show();
            return;
        }
        exchangeList.addAll(exchangeListBeans);
        adapter.notifyDataSetChanged();
        // The cursor moves to this page's last date, which the next load-more sends.
        lastDate = exchangeListBeans.get(exchangeListBeans.size() - 1).getDate();
    }

    private void showToast(String msg) {
        // The error paths route through here, so the refresh and load-more indicators stop after a
        // failure as well.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载数据并显示
     *
     * @param data
     */
    public void bindData(WallerBean data) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadingMask.setStatus(LoadingLayout.Success);
        // A full reload replaces the list; when the new list is empty, lastDate goes back to its
        // starting value.
        exchangeList.clear();
        lastDate = "";
        if (data.getExchangeList() != null && !data.getExchangeList().isEmpty()) {
            lastDate = data.getExchangeList().get(data.getExchangeList().size() - 1).getDate();
            exchangeList.addAll(data.getExchangeList());
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();

        List<WallerBean.CoinListBean> coinList = data.getCoinList();
        // The chart needs at least one entry, so it is hidden while the coin list is empty.
        if (coinList.isEmpty()) {
            glodform.setVisibility(View.INVISIBLE);
            return;
        }
        glodform.setVisibility(View.VISIBLE);
        int[] values = new int[coinList.size()];
        String[] times = new String[coinList.size()];
        for (int i = 0; i < coinList.size(); i++) {
            values[i] = coinList.get(i).getCoin();
            // Axis labels drop the first five characters of each date, so every date must be at
            // least five characters long.
            times[i] = coinList.get(i).getDate().substring(5);
        }
        // values and times share one length, so each point has a label; refresh then redraws the
        // chart.
        glodform.setValues(values);
        glodform.setTimes(times);
        glodform.refresh();
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * 加載错误
     *
     * @param Status 错误提示文字
     */
    public void showErrorState(String Status) {
        // Text, retry label and image are set before switching to Error so the mask shows them;
        // the retry button runs the reload listener set in dispatchLoad.
        loadingMask.setErrorText(Status);
        loadingMask.setReloadButtonText("点击重试");
        loadingMask.setErrorImage(R.drawable.error_content);
        loadingMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onDestroyView() {
        // Pending load-more requests are cancelled before the view goes away, and their onError
        // then sees a cancelled call and stays silent.
        OkHttpUtils.getInstance().cancelTag(requestTag);
        super.onDestroyView();
    }
}
