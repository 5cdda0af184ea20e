/*
 * Fragment form of the mixed video and audio list, created through newInstance with a title and
 * type, that loads its first page only once it is both visible and laid out. onCreateView inflates
 * and binds the layout once, keeps it in rootView, creates the MixLivePresenter and calls
 * loadIfVisible. setUserVisibleHint runs the same check whenever the fragment becomes visible. The
 * viewCreated and dataLoaded flags let the first request happen at most once, whichever of the two
 * arrives first. After that, paging, refresh, retry and the MixLiveView callbacks follow the same
 * lastId cursor scheme as MixLiveListActivity, except that an empty title hides the bar.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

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
import com.bumptech.glide.d_2;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.MixListBean;
import com.ixnevex.cloud.webtv.yunshang.news.mixlive.contract.MixLiveView;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 混合音视频列表
 */
public class MixLiveListFragment extends BaseFragment implements MixLiveView {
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
    private MixLivePresenter presenter;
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
            presenter = new MixLivePresenter(this);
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
        presenter.loadList(lastId, type);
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
        loadMask.setStatus(4);//设置默认状态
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
        refresh.b(true);
        refresh.a(new ClassicsFooter(getContext()));
        refresh.a(new MaterialHeader(getContext()));
        refresh.q(true);
        refresh.r(true);
        listview.setAdapter(adapter = new CommonAdapter<MixListBean>(getContext(), R.layout.item_mixlive_list, listData) {

            @Override
            protected void convert(a_2 holder, MixListBean mixListBean, int position) {
                bindItem(holder, mixListBean, position);
            }

            // Same row binding as the activity: the cover image through Glide with
            // cover_normal_default and RoundedCornersTransform(4), the item name, and the
            // formatted hit count with "人看过" for type 1 or "人听过" otherwise.
            protected void bindItem(a_2 holder, MixListBean bean, int position) {
                ImageView cover_mix_list = (ImageView) holder.a(R.id.cover);
                d_2.c(MixLiveListFragment.this.getContext()).b(bean.getCoverImg()).a(new com.bumptech.glide.request.g().h(R.drawable.cover_normal_default).f(R.drawable.cover_normal_default).b(new RoundedCornersTransform(4))).a(cover_mix_list);
                ((TextView) holder.a(R.id.title)).setText(bean.getName());
                TextView scanNumView = (TextView) holder.a(R.id.scan_num);
                if (bean.getType() == 1) {
                    scanNumView.setText(StringUtils.formatCount(bean.getHits() + "") + "人看过");
                } else {
                    scanNumView.setText(StringUtils.formatCount(bean.getHits() + "") + "人听过");
                }
            }
        });
    }

    private void initListeners() {
        // Retry, load-more and pull-to-refresh handle lastId as the activity does: retry and
        // refresh reset it to "0", and load-more sends the current value.
        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View view) {
                lastId = "0";
                loadMask.d("加载中...");
                presenter.loadList(lastId, type);
            }
        });
        refresh.a(new com.scwang.smartrefresh.layout.b.b() {//上拉加载
            @Override
            public void a(j refreshLayout) {
                presenter.loadList(lastId, type);
            }

        });

        refresh.a(new com.scwang.smartrefresh.layout.b.d() {//下拉刷新
            @Override
            public void b(j refreshLayout) {
                lastId = "0";
                presenter.loadList(lastId, type);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//item点击事件

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listData.get(position).getType() == 1) {
                    Router.build("live_video").with("id", listData.get(position).getId() + "").go(MixLiveListFragment.this);
                } else {
                    Router.build("live_radio").with("id", listData.get(position).getId() + "").go(MixLiveListFragment.this);
                }
            }
        });
    }

    @Override
    public void showList(List<MixListBean> list, boolean isRefresh) {
        loadMask.d("点击重试~~");
        loadMask.setStatus(0);
        lastId = list.get(list.size() - 1).getId() + "";
        if (isRefresh) {
            refresh.h();
            listData.addAll(list);
        } else {
            refresh.g();
            listData.clear();
            listData.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        refresh.g();
        loadMask.setStatus(3);
        loadMask.c(error);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showEmpty(String message) {
        refresh.g();
        loadMask.setStatus(1);
        loadMask.a(message);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showNetworkError(String message) {
        refresh.g();
        loadMask.setStatus(2);
        loadMask.b(message);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showInfo(String info) {
        Log.i("info", info);
        refresh.h();
    }

    @Override
    public void showToast(String message) {
        es.dmoral.toasty.b.a(getContext(), message).show();
        refresh.h();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "混合音视频列表");
        MobclickAgent.a("混合音视频列表");
        MobclickAgent.b(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "混合音视频列表");
        MobclickAgent.b("混合音视频列表");
        MobclickAgent.a(getContext());
    }

}
