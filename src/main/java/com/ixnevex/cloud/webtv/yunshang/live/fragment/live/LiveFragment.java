/*
 * Shows a list of live programs under one parent id, loading them through LivePresenter and
 * receiving results through the LiveView callbacks. onCreateView inflates and binds the views.
 * onActivityCreated then builds the presenter, adapter and listeners, clears requested and calls
 * resetState, which starts the first load only when the page is visible, its view exists and
 * nothing has been requested yet. setUserVisibleHint repeats that check each time the page becomes
 * visible, so the first load fires on whichever call comes last. Every show method ends the
 * refresh and switches the loading mask, and a tap on a row opens a video or radio page depending
 * on its type.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.d_2;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramBean;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Live-program list page inside a view pager. It loads its data lazily, once per view, the first time it is
 * both visible and has a view; after that only pull-to-refresh or the retry button reload it.
 */
public class LiveFragment extends ViewPageFragment implements LiveContract.LiveView {


    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private View rootView2;
    private LivePresenter presenter;
    private String parentId;
    /**
     * Set by loadData() and cleared when the view is rebuilt; retries and pull-to-refresh call the presenter directly, so they
     * never touch it.
     */
    private boolean requested;//有没有请求过
    /**
     * Set in onCreateView and never cleared in this class. resetState checks it so that a load
     * cannot start before the bound views exist.
     */
    private boolean viewCreated;//View有没有创建
    /**
     * This is the same list instance that initListView hands to the adapter. showPrograms refills
     * it in place so the adapter sees the change, and item clicks index into it by row position.
     */
    private List<ProgramBean> programs;
    private CommonAdapter adapter;

    /**
     * parentId is kept in a plain field and carried across recreation through the saved
     * instance state.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onActivityCreated can restore the id when the system recreates the
        // fragment without going through newInstance.
        outState.putString("parentId", parentId);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.fragment_newlive, null);
        ButterKnife.bind(this, rootView2);
        viewCreated = true;
        return rootView2;
    }

    public static LiveFragment newInstance(String parentId) {
        LiveFragment liveFragment = new LiveFragment();
        liveFragment.setParentId(parentId);
        return liveFragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An id set through newInstance takes priority; the saved value is only used when the
        // field came back null.
        if (parentId == null && savedInstanceState != null) {
            parentId = savedInstanceState.getString("parentId");
        }
        //1、先把Presenter请求到内存
        presenter = new LivePresenter(this);
        //2、初始化listview
        initListView();
        //3、初始化事件监听
        initListeners();
        //4、状态同步，确定是否请求数据
        requested = false;
        // This must run after the presenter is built, because loadData calls it. requested was
        // just cleared, so a rebuilt view loads again once it is visible.
        resetState();
    }

    private void initListView() {
        loadMask.setStatus(4);
        programs = new ArrayList<>();
        refresh.b(false);
        refresh.a(new MaterialHeader(getContext()));
        // The anonymous adapter casts each row object to ProgramBean and passes it to bindItem
        // together with the row holder.
        listview.setAdapter(adapter = new CommonAdapter(getContext(), R.layout.item_mixlive_list, programs) {
            @Override
            protected void convert(a_2 holder, Object o, int position) {
                ProgramBean program = (ProgramBean) o;
                bindItem(holder, program, position);
            }

            protected void bindItem(a_2 holder, ProgramBean program, int position) {
                ImageView view = holder.a(R.id.cover);
                d_2.a(LiveFragment.this).b(program.getCoverImg()).a(new com.bumptech.glide.request.g()
                        .h(R.drawable.cover_normal_default).f(R.drawable.cover_normal_default)
                        .b(new RoundedCornersTransform(4)))
                        .a(view);
                ((TextView) holder.a(R.id.title)).setText(program.getName());
                TextView view1 = holder.a(R.id.scan_num);
                // Type 1 rows get the suffix '人看过' and every other type gets '人听过'. hits is turned
                // into a string before StringUtils.formatCount formats it.
                if (program.getType() == 1) {
                    view1.setText(StringUtils.formatCount(program.getHits() + "") + "人看过");
                } else {
                    view1.setText(StringUtils.formatCount(program.getHits() + "") + "人听过");
                }
            }
        });

    }

    private void initListeners() {
        // The retry handler and pull-to-refresh both call presenter.loadData with the current
        // parentId. They work because initListeners runs after the presenter is created.
        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View view) {
                // Passes '加载中...' to the mask before reloading; each show method passes '点击重试~~'
                // back through the same call.
                loadMask.d("加载中...");
                presenter.loadData(parentId);
            }
        });

        refresh.a(new com.scwang.smartrefresh.layout.b.d() {
            @Override
            public void b(j refreshLayout) {
                presenter.loadData(parentId);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //type:1视频,其他音频
                if (programs.get(i).getType() == 1) {
                    // The row position i indexes programs directly, and the program id is sent to
                    // the router as a string under the key 'id'.
                    Router.build("live_video").with("id", programs.get(i).getId() + "").go(LiveFragment.this);
                } else {
                    Router.build("live_radio").with("id", programs.get(i).getId() + "").go(LiveFragment.this);
                }


            }
        });
    }

    private void loadData() {
        // requested is set before the call, so another visibility change while the request is
        // running does not start a second load.
        requested = true;
        presenter.loadData(parentId);
    }

    public void resetState() {
        // All three conditions must hold. Example: a page created offscreen has viewCreated true
        // but is not visible, so nothing loads until setUserVisibleHint(true) arrives.
        if (getUserVisibleHint() && viewCreated && !requested) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers a check; hiding the page neither cancels nor restarts
        // a load.
        if (isVisibleToUser) {
            resetState();
        }
    }

    @Override
    public void showPrograms(List<ProgramBean> newsBeans) {
        refresh.g();
        loadMask.d("点击重试~~");
        loadMask.setStatus(0);
        // The whole list is replaced rather than appended to, so after a pull-to-refresh it holds
        // exactly the latest response.
        programs.clear();
        programs.addAll(newsBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String s) {
        // The three failure methods differ only in the mask status and the message call. None of
        // them touch programs, so rows from an earlier success stay in the adapter.
        refresh.g();
        loadMask.d("点击重试~~");
        loadMask.setStatus(2);
        loadMask.b(s);
    }

    @Override
    public void showError(String s) {
        refresh.g();
        loadMask.d("点击重试~~");
        loadMask.setStatus(1);
        loadMask.a(s);
    }

    @Override
    public void showLoadFailed(String s) {
        refresh.g();
        loadMask.d("点击重试~~");
        loadMask.setStatus(3);
        loadMask.c(s);
    }


    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The page name '直播列表' is the same in onResume and onPause so that the start and end
        // events pair up.
        StatService.onPageStart(getContext(), "直播列表");
        MobclickAgent.a("直播列表");
        MobclickAgent.b(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "直播列表");
        MobclickAgent.b("直播列表");
        MobclickAgent.a(getContext());
    }
}
