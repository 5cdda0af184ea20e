/*
 * Lists union entries of one type in a grid and opens a detail page for the tapped one. The view
 * is inflated once and reused. Loading waits until the view exists and the fragment is visible.
 * setupViews then builds the adapter and asks TownQXListPresenter for the list, and setListeners
 * wires retry, pull-to-refresh and item clicks to that same presenter call. Results come back
 * through the TownQXListView callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown.contract.TownQXListView;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TownQXListFragment extends BaseFragment implements TownQXListView {

    private View rootView;
    private TownQXListPresenter presenter;
    /**
     * viewCreated is set once the layout is bound; dataRequested makes the whole setup run at most
     * once per fragment instance.
     */
    private boolean viewCreated, dataRequested;
    private String pageTitle;
    private String type;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private List<UnionBean> items = new ArrayList<>();
    private CommonAdapter adapter;
    private RequestOptions requestOptions;

    public TownQXListFragment() {
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view is cached in rootView, so a later view creation returns the same bound view and
        // repeats neither binding nor setup.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_town_qx_list, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new TownQXListPresenter(this);
            Bundle args = getArguments();
            if (args != null) {
                if (type == null) type = args.getString("type");
                if (pageTitle == null) pageTitle = args.getString("pageTitle");
            }
            // The presenter must exist before this call, because requestData ends in
            // presenter.loadUnions. A fragment outside a pager keeps the default visible hint of
            // true, so it loads right here.
            loadDataIfReady();
        }
        return rootView;
    }

    public static TownQXListFragment newInstance(String pageTitle, String type) {
        TownQXListFragment f = new TownQXListFragment();
        f.setPageTitle(pageTitle);
        f.setType(type);
        Bundle args = new Bundle();
        args.putString("pageTitle", pageTitle);
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    public void loadDataIfReady() {
        // All three must hold. For example, a visible hint arriving before onCreateView does
        // nothing, and onCreateView starts the load later.
        if (getUserVisibleHint() && viewCreated && !dataRequested) {
            requestData();
        }
    }

    private void requestData() {
        // The flag is set first so later visible hints never rebuild the adapter or stack up
        // listeners.
        dataRequested = true;
        setupViews();
        setListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadDataIfReady();
        }
    }


    /**
     * 各种View初始化
     */
    private void setupViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        // An empty or missing page title hides the whole bar; TownQXListActivity passes "", so
        // only its own title bar shows.
        if (StringUtils.isEmpty(pageTitle)) {
            barlayout.setVisibility(View.GONE);
        } else {
            title.setText(pageTitle);
        }
        // One options object is shared by every row that convert binds.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new RoundedCornersTransform(4));
        refresh.setEnableLoadmore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setDisableContentWhenRefresh(true);
        int id;
        // type must be non-null here. Example: type "9619" uses item_union_gov in 4 columns; any
        // other value, such as "12", uses item_union_town3 in 2 columns.
        if (type.equals("9619")) {
            id = R.layout.item_union_gov;
            recycleView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        } else {
            id = R.layout.item_union_town3;
            recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        // The adapter holds the items list itself, so the in-place changes made in showUnions are
        // what it renders.
        recycleView.setAdapter(adapter = new CommonAdapter<UnionBean>(getContext(), id, items) {
            @Override
            protected void convert(ViewHolder holder, UnionBean unionBean, int position) {
                TextView title = (TextView) holder.getView(R.id.title);
                ImageView cover = (ImageView) holder.getView(R.id.cover);
                title.setText(unionBean.getName());
                Glide.with(TownQXListFragment.this).load(unionBean.getLogo()).apply(requestOptions).into(cover);
            }
        });
        presenter.loadUnions(type);
    }

    /**
     * 各种点击事件添加
     */
    private void setListeners() {
        /**
         * 重新加载
         */
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                String msg = "加载中...";
                loadMask.setReloadButtonText(msg);
                // Retry repeats the same request for the same type.
                presenter.loadUnions(type);
            }
        });
        /**
         * 刷新
         */
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadUnions(type);
            }
        });
        /**
         * 点击事件
         */
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes items directly, which holds because the adapter renders that
                // same list. The id, name and logo go to the "detail_town" route as "id", "title"
                // and "cover".
                Router.build("detail_town")
                        .with("id", items.get(position).getId())
                        .with("title", items.get(position).getName())
                        .with("cover", items.get(position).getLogo())
                        .go(TownQXListFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                //取消长按事件
                return false;
            }
        });
    }

    @Override
    public void showUnions(List<UnionBean> lists) {
        // Every result callback starts with the same refresh.finishRefresh() and retry-text calls, so the
        // refresh layout is handled alike however a load ends; only the mask status and message
        // differ.
        refresh.finishRefresh();
        String msg = "点击重试~~";
        loadMask.setReloadButtonText(msg);
        loadMask.setStatus(LoadingLayout.Success);
        // The list is replaced, not appended: a reload with fewer entries drops the old ones.
        // lists must be non-null, since ArrayList.addAll throws on null.
        items.clear();
        items.addAll(lists);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        // Handled exactly like showFailure: Error, with the message passed to setErrorText.
        refresh.finishRefresh();
        String msg = "点击重试~~";
        loadMask.setReloadButtonText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
    }

    @Override
    public void showFailure(String message) {
        refresh.finishRefresh();
        String msg = "点击重试~~";
        loadMask.setReloadButtonText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
    }

    @Override
    public void showEmpty(String message) {
        refresh.finishRefresh();
        String msg = "点击重试~~";
        loadMask.setReloadButtonText(msg);
        // Unlike the error paths, the empty case sets No_Network and passes the message to
        // setNoNetworkText.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(message);
    }
}
