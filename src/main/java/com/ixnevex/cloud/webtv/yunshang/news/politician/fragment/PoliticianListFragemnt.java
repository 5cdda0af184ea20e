/*
 * Shows the leaders of one category, loaded through a presenter only once the fragment has both a
 * view and the user-visible hint. onCreateView inflates and binds the layout a single time and
 * creates the presenter; loadIfReady then runs startLoading at most once, which builds a vertical
 * list and a three-column grid, attaches their click and reload listeners, and requests data. The
 * presenter answers through showLeaders, which splits the results by level between the two lists,
 * or through showError, which sets the error picture and text on the loading mask. Tapping an item
 * opens the detail route with that item's bean.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianLeaderBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.view.VerticalTextView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PoliticianListFragemnt extends BaseFragment implements PoliticianListContract.PoliticianListView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.recycle_view2)
    RecyclerView recycleView2;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Level-1 entries go here and all other levels go into otherLeaders. The adapters are given
     * these exact list objects, so showLeaders clears and refills them in place rather than
     * assigning new lists.
     */
    private List<PoliticianLeaderBean> leaders = new ArrayList<>();
    private List<PoliticianLeaderBean> otherLeaders = new ArrayList<>();

    private CommonAdapter leaderAdapter;
    private CommonAdapter gridAdapter;
    private PoliticianListPresenter presenter;

    private View rootView;

    /**
     * Passed unchanged to every presenter request, including reloads from the error screen.
     */
    private String category;

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Creates the fragment and stores the category through the setter.
     */
    public static PoliticianListFragemnt newInstance(String category) {
        PoliticianListFragemnt fragemnt = new PoliticianListFragemnt();
        fragemnt.setCategory(category);
        return fragemnt;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cached, so a later onCreateView returns the same view without
        // binding again or making a new presenter, and the adapters and lists built earlier stay
        // in use.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_politician_list, null);
            ButterKnife.bind(this, rootView);
                // The presenter must exist before loadIfReady, because a load that starts here
                // calls presenter.loadLeaders from initViews.
                presenter = new PoliticianListPresenter(this);
                viewCreated = true;
                loadIfReady();
        }
        return rootView;
    }


    /**
     * Together with the user-visible hint, these two flags make the one-time load wait for both
     * the view and visibility.
     */
    private boolean viewCreated;
    private boolean loadStarted;

    /**
     * Called from onCreateView and from setUserVisibleHint because either may come last: if the
     * hint turns true before the view exists, the check fails then and passes when onCreateView
     * sets viewCreated. Once loadStarted is set, later calls do nothing.
     */
    public void loadIfReady() {
        if (getUserVisibleHint() && viewCreated && !loadStarted) {
            startLoading();
        }
    }

    private void startLoading() {
        // setListeners must run after initViews, since it uses leaderAdapter and gridAdapter,
        // which initViews creates; reversing the order would dereference null adapters.
        loadStarted = true;
        initViews();
        setListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only becoming visible can start the load; being hidden does not undo or cancel anything.
        if (isVisibleToUser) {
            loadIfReady();
        }
    }

    private void initViews() {

        // The mask stays in the loading state until the presenter calls showLeaders or showError.
        loadMask.setStatus(LoadingLayout.Loading);

        //领导们
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.item_leader_divider));
        recycleView.addItemDecoration(decoration);
        // Rows are bound from the leaders field, so the adapter reflects whatever showLeaders puts
        // in that list.
        leaderAdapter = new CommonAdapter<PoliticianLeaderBean>(getContext(), R.layout.item_politician_leader1, leaders) {
            @Override
            protected void convert(ViewHolder holder, PoliticianLeaderBean politicianLeaderBean, int position) {
                ImageView cover = holder.getView(R.id.cover);
                // Glide is given the application context, so the request follows the application's
                // lifecycle rather than the fragment's; the same default cover shows while loading
                // and on failure.
                Glide.with(PoliticianListFragemnt.this.getContext().getApplicationContext()).
                        load(politicianLeaderBean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                        .into(cover);
                ((VerticalTextView) holder.getView(R.id.name)).setText(politicianLeaderBean.getName());
                ((VerticalTextView) holder.getView(R.id.position)).setText(politicianLeaderBean.getPosition());
            }
        };
        recycleView.setAdapter(leaderAdapter);

        //其他领导
        recycleView2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        gridAdapter = new CommonAdapter<PoliticianLeaderBean>(getContext(), R.layout.item_politician_leader2, otherLeaders) {
            @Override
            protected void convert(ViewHolder holder, PoliticianLeaderBean politicianLeaderBean, int position) {
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(PoliticianListFragemnt.this.getContext().getApplicationContext()).
                        load(politicianLeaderBean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                        .into(cover);
                holder.setText(R.id.name, politicianLeaderBean.getName());
            }
        };

        recycleView2.setAdapter(gridAdapter);

        // The request comes last, after both adapters are attached, so the callback has adapters
        // to notify.
        presenter.loadLeaders(category);
    }

    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button reads as loading during a retry; showLeaders and showError both set
                // it back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadLeaders(category);
            }
        });
        leaderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder v, int position) {
                Bundle bundle = new Bundle();
                // The bean goes into a Bundle under "bean", and that Bundle is passed to the
                // "politician_detail" route under "bundle".
                bundle.putSerializable("bean", leaders.get(position));
                Router.build("politician_detail").with("bundle", bundle).go(PoliticianListFragemnt.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder v, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        gridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder v, int position) {
                Bundle bundle = new Bundle();
                // Same as the list above, but the position indexes otherLeaders, the list the grid
                // is bound to.
                bundle.putSerializable("bean", otherLeaders.get(position));
                Router.build("politician_detail").with("bundle", bundle).go(PoliticianListFragemnt.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder v, int i) {
                return false;
            }
        });

    }

    @Override
    public void showLeaders(List<PoliticianLeaderBean> leaders) {
        // Restores the retry text that the reload handler replaced.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        this.leaders.clear();
        this.otherLeaders.clear();
        // Example: levels [1, 2, 1, 3] put the first and third items in leaders and the second and
        // fourth in otherLeaders, keeping their order; any level other than 1 goes to the grid.
        for (int i = 0; i < leaders.size(); i++) {
            if (leaders.get(i).getLevel() == 1) {
                this.leaders.add(leaders.get(i));
            } else {
                this.otherLeaders.add(leaders.get(i));
            }
        }
        leaderAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        // Connectivity is checked first, so an offline device shows the network message whatever
        // the presenter said. Otherwise message is read, so it must not be null, and text
        // containing "暂无" is shown with the empty-content picture.
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (message.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(message);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(message);
        }
    }
}
