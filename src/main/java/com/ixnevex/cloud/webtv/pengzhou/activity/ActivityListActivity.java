/*
 * Shows the list of activities as a full screen, reached by the route path activity_list. onCreate
 * builds an ActivityListPresenter, which makes an ActivityListModel that fetches the list over
 * HTTP. The result comes back through setData, showEmpty or showError, which drive the
 * LoadingLayout mask and the pull-to-refresh state. mList is the one list that the adapter and the
 * click handler share. Tapping a row opens either a vote screen or an offline screen, depending on
 * the item type.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.example.myapplication.views.diyimage.DIYImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.ItemActivityStateBar;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(value = "activity_list")
public class ActivityListActivity extends BaseActivity implements ActivityListContract.ActivityListView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * This is the adapter's backing list. setData refills it in place rather than replacing it, so
     * the adapter and the click handler always see the same instance.
     */
    private List<ActivityListBean> mList;
    private CommonAdapter commonAdapter;
    private String title;
    private RequestOptions options;
    private ActivityListPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);
        // The light-status-bar flag only exists from API 23. On older devices the bar is left as
        // it is rather than turned white with white icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must happen before initView and setListener, because both touch the annotated
        // views.
        ButterKnife.bind(this);
        // The presenter must exist before setListener and the first getDataList call, since the
        // reload, refresh and load paths all call it.
        mPresenter = new ActivityListPresenter(this);
        this.title = getIntent().getStringExtra("title");
        initView();
        setListener();
        mPresenter.getDataList();
    }

    private void initView() {
        // The mask stays in Loading until one of the three view callbacks changes it.
        loadingMask.setStatus(LoadingLayout.Loading);
        mList = new ArrayList<>();

        // Falls back to the default heading when the launching intent has no title extra or an
        // empty one.
        if (StringUtils.isEmpty(this.title)) {
            mTitle.setText("活动");
        } else {
            mTitle.setText(title);
        }

        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);

        // Load-more is off because the model always fetches the whole list in one request. Only
        // pull-to-refresh re-fetches.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setEnableLoadmore(false);

        // The assignment inside setAdapter keeps a reference to the adapter, so setData can call
        // notifyDataSetChanged on it.
        listview.setAdapter(commonAdapter = new CommonAdapter<ActivityListBean>(this, R.layout.item_activity_list, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, ActivityListBean item, int position) {
                TextView mTitle = viewHolder.getView(R.id.title);
                mTitle.setText(item.getName() == null ? "" : item.getName());
                DIYImageView cover = viewHolder.getView(R.id.cover);
                Glide.with(ActivityListActivity.this)
                        .load(item.getPosterUrl())
                        .apply(options)
                        .into(cover);
                ItemActivityStateBar stateBar = viewHolder.getView(R.id.statebar);
                // Status "2" marks an ended activity. Ended rows get isOffLine(..., false) and a
                // black title; every other status gets true and a gray title.
                if (item.getStatus().equals("2")) {
                    //结束
                    stateBar.isOffLine(item.getJoinNumber() + "", item.getEndTime() == null ? "" : item.getEndTime(), false);
                    mTitle.setTextColor(getResources().getColor(R.color.global_black_lv1));
                } else {
                    //未结束
                    stateBar.isOffLine(item.getJoinNumber() + "", item.getEndTime() == null ? "" : item.getEndTime(), true);
                    mTitle.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                }
            }
        });
    }

    private void setListener() {
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getDataList();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mList directly, because this ListView has no header
                // views to offset it.
                ActivityListBean bean = mList.get(position);
                // Type "1" opens the vote screen, which also receives the isopen flag. Type "2"
                // opens the offline screen. Any other type does nothing on tap.
                switch (bean.getType()) {
                    case "1":
                        Router.build("activity_vote")
                                .with("title", bean.getName())
                                .with("type", bean.getType())
                                .with("cover", bean.getPosterUrl())
                                .with("id", bean.getID() + "")
                                .with("person", bean.getJoinNumber()+"")
                                .with("isopen", bean.getOpenSignUp())
                                .go(ActivityListActivity.this);
                        break;
                    case "2":
                        Router.build("activity_offline")
                                .with("title", bean.getName())
                                .with("type", bean.getType())
                                .with("cover", bean.getPosterUrl())
                                .with("id", bean.getID() + "")
                                .with("person", bean.getJoinNumber()+"")
                                .go(ActivityListActivity.this);
                        break;
                }
            }
        });
        // Pull-to-refresh reuses the same fetch. Every result path calls finishRefresh, so the
        // spinner stops whether the fetch succeeds, comes back empty or fails.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getDataList();
            }
        });
    }

    @Override
    public void setData(List<ActivityListBean> list) {
        // Switching to Success also hides an earlier Empty or No_Network mask after a successful
        // reload or refresh.
        loadingMask.setStatus(LoadingLayout.Success);
        this.refresh.finishRefresh();
        // Clearing first makes a refresh replace the rows instead of adding them again. For
        // example, 5 old rows and 3 new ones leave exactly 3.
        mList.clear();
        mList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String msg) {
        this.refresh.finishRefresh();
        loadingMask.setEmptyText(msg);
        loadingMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showError(String msg) {
        this.refresh.finishRefresh();
        // The failure is shown in the no-network state. Its reload button goes back through the
        // OnReloadListener to getDataList.
        loadingMask.setNoNetworkText(msg);
        loadingMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page timing for both analytics services under the same page name that onPause
        // closes.
        StatService.onResume(this);
        StatService.onPageStart(this,"活动列表");
        MobclickAgent.onPageStart("活动列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        // The page name must match the one used in onResume, so each service can pair the start
        // and end of the visit.
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this,"活动列表");
        MobclickAgent.onPageEnd("活动列表");
        MobclickAgent.onPause(this);
    }
}
