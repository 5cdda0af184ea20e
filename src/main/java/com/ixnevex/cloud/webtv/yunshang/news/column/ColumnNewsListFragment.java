/*
 * Shows one column's entries in a list that loads lazily: nothing is requested until the fragment
 * is visible to the user and its view is built. tryLoad is called from both onCreateView and
 * setUserVisibleHint, and the first call that passes sets loaded, builds the RecyclerView with an
 * adapter over the shared items list, and asks the presenter for columnId. The presenter answers
 * through showList or showError, which switch the LoadingLayout state. Tapping a row opens the
 * column_detail route with that row's name, id and logo. columnId and style must be set before the
 * first load.
 */
package com.ixnevex.cloud.webtv.yunshang.news.column;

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
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.news.column.contract.ColumnListView;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ColumnNewsListFragment extends BaseFragment implements ColumnListView {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private CommonAdapter adapter;
    private String columnId;
    private ColumnNewsPresenter presenter;
    private List<UnionBean> items = new ArrayList<>();
    /**
     * loaded limits loading to once per instance; viewCreated stops a visibility callback that
     * comes before binding from touching loadMask and recycleView while they are still null.
     */
    private boolean loaded, viewCreated;
    private int style;//0：item_column_list 其他：item_column_list2
    /**
     * Cached so a repeated onCreateView returns the same view instead of inflating, binding and
     * loading again.
     */
    private View rootView;

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    //0：item_column_list 其他：item_column_list2
    public void setStyle(int style) {
        this.style = style;
    }

    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with no parent, so the caller attaches the view.
            rootView = inflater.inflate(R.layout.fragment_column_list, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new ColumnNewsPresenter(this);
            tryLoad();
        }
        return rootView;
    }

    //默认样式
    public static ColumnNewsListFragment newInstance(String columnId){
        ColumnNewsListFragment fragment = new ColumnNewsListFragment();
        fragment.setColumnId(columnId);
        fragment.setStyle(0);//默认样式
        return fragment;
    }

    //指定样式
    public static ColumnNewsListFragment newInstanceWithStyle(String columnId,int style){
        ColumnNewsListFragment fragment = new ColumnNewsListFragment();
        fragment.setColumnId(columnId);
        fragment.setStyle(style);
        return fragment;
    }

    //尝试加载数据
    public void tryLoad() {
        // Both paths are needed: a fragment shown first is already visible when onCreateView runs,
        // while a fragment reached later already has its view when setUserVisibleHint(true)
        // arrives.
        if (getUserVisibleHint() && viewCreated && !loaded) {
            startLoading();
        }
    }

    private void startLoading() {
        // Set first so that later visibility callbacks skip startLoading and cannot add a second
        // divider or adapter.
        loaded = true;

        initRecyclerView();
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLoad();
        }
    }

    private void initRecyclerView() {
        loadMask.setStatus(LoadingLayout.Loading);//加载中
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_leader_divider));
        recycleView.addItemDecoration(itemDecoration);

        // Example: style 0 picks item_column_list, and any other value, such as 1 or -1, picks
        // item_column_list2.
        int type = style == 0 ? R.layout.item_column_list : R.layout.item_column_list2;//按样式选择布局
        // The adapter keeps a reference to items, so showList must change that list in place
        // rather than assign a new one.
        recycleView.setAdapter(adapter = new CommonAdapter<UnionBean>(getContext(), type, items) {
            @Override
            protected void convert(ViewHolder holder, UnionBean bean, int position) {
                holder.setText(R.id.title, bean.getName());//显示名称
                RoundedImageView imageView = holder.getView(R.id.cover);
                // The application context ties the image request to the application's lifecycle
                // rather than to this fragment's.
                Glide.with(getContext().getApplicationContext())
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(imageView);//显示图片
            }
        });
        // Requested only after the adapter is assigned, so showList and the click listener have an
        // adapter to use.
        presenter.load(columnId);//加载数据
    }

    private void initListeners() {
        //加载失败后的点击重试
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Both showList and showError set the label back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                presenter.load(columnId);//加载数据
            }
        });

        //每个栏目的点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // items is the list the adapter displays, so the clicked position indexes the same
                // entry.
                Router.build("column_detail")//跳转到专栏详情
                        .with("title", items.get(position).getName())//详情标题
                        .with("id", items.get(position).getId())//栏目ID
                        .with("cover",items.get(position).getLogo())//栏目封面
                        .go(ColumnNewsListFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void showList(List<UnionBean> list) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);//加载成功
        // Clear then add keeps the list object shared with the adapter; an empty list leaves an
        // empty view with the Success status.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();//刷新
    }

    @Override
    public void showError(String error) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);//加载失败
        // The connectivity check runs first, so when the device is offline the network message
        // replaces whatever text the presenter sent.
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {//网络错误
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (error.contains("暂无")) {//列表为空
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(error);
        } else {//其他错误
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(error);
         }
    }
}
