/*
 * Lists the user's own scoop entries for one tab, chosen by the isPrivate argument, with the same
 * refresh and load-mask flow as the attention screen. All setup waits for lazyLoad, which creates
 * ScoopMinePresenter, builds the list in dispatchLoad, wires the listeners and requests the first
 * page with lastId "0" and the isPrivate string. Presenter results arrive through the
 * ScoopMineView callbacks, which change dataList and the mask. A ScoopAttentionEvent updates the
 * attention fields of matching rows in place instead of reloading.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chenenyu.router.Router;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.AudioItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.PicItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.ScoopItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.ScoopNewsItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.mine.contract.ScoopMineView;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoopMineFragment extends ActivityBaseFragment implements ScoopMineView {



    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private ScoopMinePresenter presenter;
    /**
     * Backing list shared with the adapter; it is created in dispatchLoad, so it is null until
     * lazyLoad has run.
     */
    private List<ScoopListBean> dataList;
    private MultiItemTypeAdapter adapter;
    /**
     * Paging cursor sent with each loadList call. Pull-down refresh and retry reset it to "0",
     * and each loaded page moves it to the id of that page's last row.
     */
    private String lastId = "0";

    /**
     * Stores id as a string under "isPrivate", so newInstance(1) stores "1". Every loadList call
     * reads this value back from getArguments(). ScoopMineActivity passes 0 for the first tab and
     * 1 for the second.
     */
    public static ScoopMineFragment newInstance(int  id) {
        ScoopMineFragment fragment = new ScoopMineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isPrivate", String.valueOf(id));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reuses the layout of the topic screen; dispatchLoad hides that layout's title bar because
     * the hosting activity shows its own title and tabs.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_scoop_topic, container, false);
    }

    @Override
    protected void initData() {

    }

    /**
     * The order matters: the presenter must exist before the listeners call it, and dispatchLoad
     * must build the adapter before initListeners sets its click listener.
     */
    @Override
    protected void lazyLoad() {
        presenter = new ScoopMinePresenter(this);
        dispatchLoad();
        initListeners();
        presenter.loadList(lastId, getArguments().getString("isPrivate"));
    }

    /**
     * Puts the mask into Loading and registers for EventBus events. It then creates dataList and
     * the adapter, whose four delegates are built here with two arguments, unlike the three used
     * on the attention screen.
     */
    private void dispatchLoad() {
        loadMask.setStatus(LoadingLayout.Loading);
        EventBusHelper.getInstance().register(this);
        titleLayout.setVisibility(View.GONE);
        dataList = new ArrayList<>();
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);
        refresh.setEnableLoadmore(true);
        listview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 5, ContextCompat.getColor(getContext(), R.color.global_background)));
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiItemTypeAdapter<>(getContext(), dataList);
        adapter.addItemViewDelegate(new ScoopItemDelegate(false,getActivity()));
        adapter.addItemViewDelegate(new AudioItemDelegate(false, getActivity()));
        adapter.addItemViewDelegate(new ScoopNewsItemDelegate(false, getActivity()));
        adapter.addItemViewDelegate(new PicItemDelegate(false, getActivity()));
        listview.setAdapter(adapter);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            EventBusHelper.getInstance().unregister(this);
        }
        super.onDestroy();
    }


    private void initListeners() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refresh restarts from "0" with the same visibility argument this tab
                // was created with.
                lastId = "0";
                presenter.loadList(lastId, getArguments().getString("isPrivate"));
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                presenter.loadList(lastId,  getArguments().getString("isPrivate"));
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                lastId = "0";
                loadMask.setReloadButtonText("加载中...");
                presenter.loadList(lastId,  getArguments().getString("isPrivate"));
            }
        });


        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Opens scoop_detail with the id of the tapped row's brokeNews, using the
                // fragment's context for navigation.
                Router.build("scoop_detail")
                        .with("id", dataList.get(i).getBrokeNews().getId())
                        .go(getContext());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

    }

    /**
     * Every outcome callback makes the same two refresh-layout calls. This one sets mask status Success;
     * the error, no-network and empty callbacks set Error, No_Network and Empty.
     */
    @Override
    public void setScoopList(List<ScoopListBean> scoopListBeen, boolean showMore) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        // When showMore is true the page is appended, and otherwise it replaces the list. For
        // example, 8 rows plus a showMore page of 8 gives 16, while showMore false with 8 leaves
        // just those 8.
        if (showMore) {
            dataList.addAll(scoopListBeen);
        } else {
            dataList.clear();
            dataList.addAll(scoopListBeen);
        }
        if (!scoopListBeen.isEmpty()) {
            lastId = String.valueOf(scoopListBeen.get(scoopListBeen.size() - 1).getBrokeNews().getId());
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);

    }

    @Override
    public void showNoNetwork(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);

    }

    @Override
    public void showEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    /**
     * Shows msg in a toast and leaves the mask status unchanged.
     */
    @Override
    public void showMessage(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only writes the message to the log under tag "scoop_topic".
     */
    @Override
    public void logMessage(String message) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Log.i("scoop_topic", message);
    }


    /**
     * Runs on the main thread. Every row whose brokeNews id matches the event bean's takes that
     * bean's isAttention and attention values, and duplicate rows with the same id all change. The
     * event bean is read only when dataList has rows; the adapter is notified even when nothing
     * matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage ee) {
        if (ee != null) {
            ScoopListBean scoopAttentionBean = ee.getBean();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getBrokeNews().getId() == scoopAttentionBean.getBrokeNews().getId()) {
                    dataList.get(i).setIsAttention(scoopAttentionBean.getIsAttention());
                    dataList.get(i).setAttention(scoopAttentionBean.getAttention());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

}
