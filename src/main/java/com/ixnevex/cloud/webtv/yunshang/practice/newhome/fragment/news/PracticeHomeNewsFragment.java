/*
 * Shows a short news list for a category, loaded through NewsPresenter and built once the fragment
 * has a view and is visible. onCreateView inflates and binds once, creates the presenter with this
 * fragment as its NewsListView, registers for events and tries lazyLoad. setUserVisibleHint
 * retries lazyLoad, and the loaded flag makes the list setup and first request happen once.
 * showList and showError are the view callbacks: one fills the list, the other switches the
 * loading layout to an error state with a reload button. A CatalogEvent changes the category and
 * reloads, and tapping a row routes to a page chosen by the item's type.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.CatalogEvent;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news.contract.NewsListView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeHomeNewsFragment extends BaseFragment implements NewsListView {
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    private View rootView;
    /**
     * Sent with every load request; CatalogEvent replaces it, so reloads use the latest category.
     */
    private String categoryId;
    /**
     * The adapter and click handler both read this list; showList swaps its contents in place so
     * the adapter keeps the same reference.
     */
    private List<NewsBean> items = new ArrayList<>();
    private CommonAdapter<NewsBean> adapter;
    /**
     * Created in onCreateView before lazyLoad can run, so initRecycler and the reload handler can
     * call it.
     */
    private NewsPresenter presenter;
    private boolean viewCreated;
    /**
     * Set by loadData; it also keeps refresh from sending a request before the recycler and
     * adapter exist.
     */
    private boolean loaded;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public static PracticeHomeNewsFragment newInstance(String categoryId) {
        PracticeHomeNewsFragment fragment = new PracticeHomeNewsFragment();
        fragment.setCategoryId(categoryId);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached view, so binding, presenter creation and event
        // registration happen once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practice_home_news, null);
            ButterKnife.bind(this, rootView);
            presenter = new NewsPresenter(this);
            EventBusHelper.getInstance().register(this);
            viewCreated = true;
            lazyLoad();
        }
        return rootView;
    }

    // Initializes the list once, after the view exists and the fragment is visible.
    public void lazyLoad() {
        // Example: a fragment made visible before its view exists returns here, then loads from
        // onCreateView.
        if (!getUserVisibleHint() || !viewCreated || loaded) return;
        loadData();
    }


    private void loadData() {
        // Flag set first so that overlapping visibility calls cannot build the list twice.
        loaded = true;
        initRecycler();
        setListeners();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The base call runs first so that lazyLoad reads the new hint.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
            lazyLoad();
    }


    private void initRecycler() {
        // The loading state stays until showList or showError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));
        recycleView.addItemDecoration(dividerItemDecoration);
        recycleView.setAdapter(adapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_practice_news, items) {
            @Override
            protected void convert(ViewHolder holder, NewsBean item, int position) {
                holder.setText(R.id.title, item.getTitle());
                // The source label is shown or hidden on every bind, because rows are reused and
                // would otherwise keep a previous row's visibility.
                if (StringUtils.isNotEmpty(item.getSource())) {
                    holder.setVisible(R.id.source, true);
                    holder.setText(R.id.source, item.getSource());
                } else {
                    holder.setVisible(R.id.source, false);
                }
                // Both counters get text with a reads or comments suffix, then both are hidden, so
                // neither appears in the row.
                if (StringUtils.isNotEmpty("" + item.getHitCount())) {
                    holder.setText(R.id.scan_num, item.getHitCount() + " 阅");
                } else {
                    holder.setText(R.id.scan_num, "0 阅");
                }
                holder.setText(R.id.comment_num, item.getCommentCount() + " 评");
                holder.setVisible(R.id.comment_num, false);
                holder.setVisible(R.id.scan_num, false);
                RoundedImageView cover = (RoundedImageView) holder.getView(R.id.cover);
                Glide.with(getContext()).load(item.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
            }
        });
        // The first request goes out only after the adapter exists, so showList has an adapter to
        // notify.
        presenter.loadNews(categoryId);
    }


    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading label while the retry runs; showList and showError
                // both set it back to the retry label.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadNews(categoryId);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                final NewsBean item = items.get(position);
                // The type string picks the route, and a type not listed here does nothing on tap.
                // Example: type 2 opens the picture page with the item's catalog id as section.
                switch (items.get(position).getType()) {
                    case "1":
                        Router.build("news_normal")
                                .with("id", item.getID())
                                .go(getContext());
                        break;
                    case "2":
                        Router.build("news_picture")
                                .with("id", item.getID())
                                .with("section", item.getCatalogID())
                                .go(getContext());
                        break;
                    case "3":
                        Router.build("news_live")
                                .with("newsId", item.getID())
                                .with("liveType", item.getLivetype())
                                .go(getContext());
                        break;
                    case "4":
                        Router.build("adv")
                                .with("id", item.getID())
                                .with("title", item.getTitle())
                                .with("url", item.getRedirectURL())
                                .go(getContext());
                        break;
                    case "5":
                        Router.build("news_video")
                                .with("id", item.getID())
                                .go(getContext());
                        break;
                    case "8":
                        // This route takes a numeric room id, so the string id is parsed to an
                        // int.
                        Router.build("room_act")
                                .with("roomId", Integer.parseInt(item.getID()))
                                .go(getContext());
                        break;
                    case "101":
                        Router.build("news_catch")
                                .with("id", item.getID())
                                .go(getContext());
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    public void showList(List<NewsBean> items) {
        // Status and button text are both reset, undoing any earlier error or loading label.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        this.items.clear();
        // Only the first five news items are shown.
        if (items.size() > 5) {
            // Example: a response of 8 items keeps items 0 to 4; a response of 3 keeps all 3.
            List<NewsBean> tegs = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                tegs.add(items.get(i));
            }
            this.items.addAll(tegs);
        } else {
            this.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showError(String error) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // The error view is chosen in order: no network first, then a message containing the
        // no-content wording is shown as empty content, then any other error with the generic
        // image.
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (error.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(error);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(error);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CatalogEvent event) {
        if (event != null) {
            // The category is stored even before loading, so the first request uses it; a request
            // is sent now only if the list is already set up.
            categoryId = event.getCategoryId();
            if (loaded)
                presenter.loadNews(categoryId);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so a destroyed fragment no longer receives
        // catalog events.
        EventBusHelper.getInstance().unregister(this);
    }
}
