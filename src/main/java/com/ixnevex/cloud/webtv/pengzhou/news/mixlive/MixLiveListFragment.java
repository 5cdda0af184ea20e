/*
 * Fragment form of the mixed video and audio list, created through newInstance with a title and
 * type, that loads its first page only once it is both visible and laid out. onCreateView inflates
 * and binds the layout once, keeps it in rootView, creates the MixLivePresenter and calls
 * loadIfVisible. setUserVisibleHint runs the same check whenever the fragment becomes visible. The
 * viewCreated and dataLoaded flags let the first request happen at most once, whichever of the two
 * arrives first. After that, paging, refresh, retry and the MixLiveView callbacks follow the same
 * lastId cursor scheme as MixLiveListActivity, except that an empty title hides the bar.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.mixlive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.MixListBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 混合音视频列表
 */
public class MixLiveListFragment extends BaseFragment implements MixLiveListContract.MixLiveView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;
    private MixLiveListPresenter presenter;
    private String type;
    private String title;
    private String lastId;
    private List<MixListBean> listData;
    private CommonAdapter adapter;

    /**
     * Kept across onCreateView calls, so the bindings, presenter and listeners are set up only
     * once per fragment instance.
     */
    private View rootView;
    /**
     * Guards loadIfVisible against running before the views and presenter exist.
     */
    private boolean viewCreated;//View已经创建
    /**
     * Set before the request is sent and never cleared here, so every later load comes only from
     * refresh, load-more or retry.
     */
    private boolean dataLoaded;//数据已经加载

    /**
     * Only stored. initViews reads it once when the view is first built, so a later call does not
     * change the bar.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stored as given. A null or empty type becomes "" in initViews, and every later loadList
     * reads this field.
     */
    public void setType(String type) {
        this.type = type;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent, so the root element's layout_ attributes are not
            // resolved against a container here.
            rootView = inflater.inflate(R.layout.fragment_mixlive_list, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new MixLiveListPresenter(this);
            Bundle args = getArguments();
            if (args != null) {
                if (title == null) {
                    title = args.getString("title");
                }
                if (type == null) {
                    type = args.getString("type");
                }
            }
            initViews();
            initListeners();
            // Covers the case where the fragment was already marked visible before its view
            // existed.
            loadIfVisible();
        }
        return rootView;
    }

    /**
     * A null or empty title makes the fragment hide its title bar.
     */
    public static MixLiveListFragment newInstance(String title, String type) {
        MixLiveListFragment fragment = new MixLiveListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("type", type);
        fragment.setArguments(args);
        fragment.setTitle(title);
        fragment.setType(type);
        return fragment;
    }

    /**
     * 判断是否加载数据
     */
    public void loadIfVisible() {
        // All three conditions must hold: visible to the user, views and presenter ready, and no
        // first load yet. For example, if a pager calls setUserVisibleHint(true) before
        // onCreateView, viewCreated is still false and nothing happens; the call from onCreateView
        // then does the load.
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            requestData();
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The flag is set before the call, so a repeated visibility change cannot start a second
        // initial request.
        dataLoaded = true;
        presenter.getList(lastId, type);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible triggers a check; becoming hidden does nothing.
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);//设置默认状态
        listData = new ArrayList<>();
        lastId = "0";
        if (StringUtils.isEmpty(type)) {
            type = "";
        }
        // Without a title the whole bar is removed, rather than showing an empty heading.
        if (TextUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
        refresh.setEnableLoadmore(true);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);
        listview.setAdapter(adapter = new CommonAdapter<MixListBean>(getContext(), R.layout.item_mixlive_list, listData) {

            @Override
            protected void convert(ViewHolder holder, MixListBean mixListBean, int position) {
                bindItem(holder, mixListBean, position);
            }

            // Same row binding as the activity: the cover image through Glide with
            // cover_normal_default and RoundedCornersTransform(4), the item name, and the
            // formatted hit count with "人看过" for type 1 or "人听过" otherwise.
            protected void bindItem(ViewHolder holder, MixListBean bean, int position) {
                ImageView cover_mix_list = (ImageView) holder.getView(R.id.cover);
                Glide.with(MixLiveListFragment.this.getContext()).load(bean.getCoverImg()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4))).into(cover_mix_list);
                ((TextView) holder.getView(R.id.title)).setText(bean.getName());
                TextView scanNumView = (TextView) holder.getView(R.id.scan_num);
                if ("1".equals(bean.getType())) {
                    scanNumView.setText(StringUtils.transformNum(bean.getHits() + "") + "人看过");
                } else {
                    scanNumView.setText(StringUtils.transformNum(bean.getHits() + "") + "人听过");
                }
            }
        });
    }

    private void initListeners() {
        // Retry, load-more and pull-to-refresh handle lastId as the activity does: retry and
        // refresh reset it to "0", and load-more sends the current value.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                lastId = "0";
                loadMask.setReloadButtonText("加载中...");
                presenter.getList(lastId, type);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {//上拉加载
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                presenter.getList(lastId, type);
            }

        });

        refresh.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = "0";
                presenter.getList(lastId, type);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//item点击事件

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("1".equals(listData.get(position).getType())) {
                    Router.build("live_video").with("id", listData.get(position).getId() + "").go(MixLiveListFragment.this);
                } else {
                    Router.build("live_radio").with("id", listData.get(position).getId() + "").go(MixLiveListFragment.this);
                }
            }
        });
    }

    @Override
    public void setList(List<MixListBean> list, boolean isRefresh) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        lastId = list.get(list.size() - 1).getId() + "";
        if (isRefresh) {
            refresh.finishLoadmore();
            listData.addAll(list);
        } else {
            refresh.finishRefresh();
            listData.clear();
            listData.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setNetError(String error) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String message) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String message) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showLog(String info) {
        Log.i("info", info);
        refresh.finishLoadmore();
    }

    @Override
    public void showMessage(String message) {
        Toasty.error(getContext(), message).show();
        refresh.finishLoadmore();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "混合音视频列表");
        MobclickAgent.onPageStart("混合音视频列表");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "混合音视频列表");
        MobclickAgent.onPageEnd("混合音视频列表");
        MobclickAgent.onPause(getContext());
    }

}
