/*
 * Shows one page of multi-channel news as a vertical list of covers and titles, inside a loading
 * overlay that switches between loading, content, empty and error states. newInstance stores the
 * page index in the arguments Bundle, and onCreate reads it back. JLMultiNewsPresenter.loadNews is
 * then called with that index each time the view is created or retry is pressed. The presenter
 * answers through showNewsList or showLoadState. Tapping an entry opens its microsite through the
 * router, or shows a toast when it has no microsite address.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.JLMultiNewsListBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JLMultiNewsItemFragment extends BaseFragment implements JLMultiNewsContract.JLMultiNewsView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * The adapter is given this list by reference, so showNewsList changes it in place; assigning
     * a new list here would leave the adapter showing the old rows.
     */
    private List<JLMultiNewsListBean> newsList = new ArrayList<>();
    private JLMultiNewsPresenter presenter;
    private CommonAdapter adapter;
    private int position;
    private View rootView;
    private RecyclerView.ItemDecoration divider;

    /**
     * Position is also kept in the arguments Bundle, so a fragment recreated by the system keeps
     * its page.
     */
    public void setPosition(int position) {
        this.position = position;
        if (getArguments() != null) {
            getArguments().putInt("position", position);
        }
    }

    /**
     * setArguments must run before setPosition, because setPosition only writes into the Bundle
     * when arguments already exist; in the other order the page index would be lost when the
     * fragment is recreated.
     */
    public static JLMultiNewsItemFragment newInstance(int position) {
        JLMultiNewsItemFragment fragment = new JLMultiNewsItemFragment();
        fragment.setArguments(new Bundle());
        fragment.setPosition(position);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again if the fragment's view is recreated, but
        // the binding, presenter and adapter are rebuilt and the news is reloaded every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_jl_multi_item, container, false);
        }
        ButterKnife.bind(this, rootView);
        presenter = new JLMultiNewsPresenter(this);
        initRecyclerView();
        setListeners();
        presenter.loadNews(position);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so a fragment rebuilt by the system has its page
        // index back before loadNews is called with it.
        if (getArguments() != null && getArguments().containsKey("position")) {
            position = getArguments().getInt("position");
        }
    }

    private void initRecyclerView() {
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setReloadButtonText("点击重试~");
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // rootView, and with it recycleView, is reused when the view is created again, so without
        // this check each onCreateView would stack another divider on the same list.
        if (divider == null) {
            divider = new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(), R.color.global_gray_lv3));
            recycleView.addItemDecoration(divider);
        }
        recycleView.setAdapter(adapter = new CommonAdapter<JLMultiNewsListBean>(getContext(), R.layout.item_jl_multi_news, newsList) {
            @Override
            protected void convert(ViewHolder holder, JLMultiNewsListBean bean, int position) {
                ImageView view = holder.getView(R.id.cover);
                Glide.with(JLMultiNewsItemFragment.this.getContext()).load(bean.getCover()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(view);
                holder.setText(R.id.title, bean.getName());
            }
        });
    }

    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // The label shows a loading text until showNewsList or showLoadState puts the
                // retry text back.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadNews(position);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (StringUtils.isEmpty(newsList.get(position).getMcrosite_url())) {
                    showToast("暂未开通融合号", 4);
                } else {
                    Router.build("adv").with("url", newsList.get(position).getMcrosite_url()).with("title", newsList.get(position).getName()).with("hasShare", false).go(JLMultiNewsItemFragment.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showNewsList(List<JLMultiNewsListBean> list) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // The list is cleared before adding, so a reload after an error or a second onCreateView
        // does not duplicate rows.
        newsList.clear();
        newsList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadState(int state) {
        loadMask.setReloadButtonText("点击重试~");
        // A state of 0 shows the empty view; every other value is treated as a failure and shows
        // the error view.
        if (state == 0) {
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyText("暂无任何内容");
        } else {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText("获取数据失败！");
        }
    }
}
