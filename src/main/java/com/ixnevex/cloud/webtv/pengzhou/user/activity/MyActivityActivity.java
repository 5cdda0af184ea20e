/*
 * Shows the user's activity list in a pull-to-refresh ListView behind a loading mask, and opens a
 * detail screen when an item is tapped. onCreate binds the views, creates the presenter, builds
 * the adapter and listeners, then requests data. The presenter answers through setData, setError,
 * setEmpty or setNetError; each one ends the refresh and switches the mask's state. The adapter
 * shares mDataList, so that list is refilled in place and never replaced. onResume and onPause
 * report the page start and end to two analytics services.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.activity;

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
import com.ixnevex.cloud.webtv.pengzhou.view.ItemActivityStateBar;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen with the Router under this name, so other code can open it without naming
 * the class.
 */
@Route(value = "activity_mine")
public class MyActivityActivity extends BaseActivity implements MyActivityContract.MyActivityView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    private List<ActivityListBean> mDataList;
    private CommonAdapter<ActivityListBean> commonAdapter;
    private MyActivityPresenter mPresenter;
    private RequestOptions options;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity);

        // The light status-bar flag needs API 23 (M): it gives a white bar with dark icons. Older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Binding must come before initView, which uses the bound views. getData runs last, so the
        // list and adapter already exist when a result arrives.
        ButterKnife.bind(this);
        mPresenter = new MyActivityPresenter(this);
        initView();
        setListener();
        mPresenter.getData();
    }

    private void initView() {

        // 提示默认为加载
        loadingMask.setStatus(LoadingLayout.Loading);
        // The adapter keeps this same list object, so later updates must change its contents and
        // not assign a new list.
        mDataList = new ArrayList<>();
        title.setText("我的活动");
        // One set of image options is shared by every row: center-crop, the same default cover
        // while loading and on failure, and high load priority.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);

        refresh.setRefreshHeader(new MaterialHeader(this));
        // There is no paging; each refresh reloads the whole list. Touches on the content are
        // blocked while refreshing, so a tap cannot land on a row that is being replaced.
        refresh.setEnableLoadmore(false);
        refresh.setDisableContentWhenRefresh(true);

        commonAdapter = new CommonAdapter<ActivityListBean>(this, R.layout.item_activity_list, mDataList) {
            @Override
            protected void convert(ViewHolder viewHolder, ActivityListBean item, int position) {
                TextView mTitle = viewHolder.getView(R.id.title);
                mTitle.setText(item.getName() == null ? "" : item.getName());
                DIYImageView cover = viewHolder.getView(R.id.cover);

                Glide.with(MyActivityActivity.this).load(item.getPosterUrl()).apply(options).into(cover);
                ItemActivityStateBar stateBar = viewHolder.getView(R.id.statebar);
                // Status "2" passes false to the state bar and uses the darker title color; every
                // other status passes true and the gray color. This branch expects a non-null
                // status.
                if (item.getStatus().equals("2")) {

                    // The join count is turned into text by concatenating it with "", so 12
                    // becomes "12".
                    stateBar.isOffLine("" + item.getJoinNumber(), item.getEndTime() == null ? "" : item.getEndTime(), false);
                    mTitle.setTextColor(getResources().getColor(R.color.global_black_lv1));
                } else {

                    stateBar.isOffLine("" + item.getJoinNumber(), item.getEndTime() == null ? "" : item.getEndTime(), true);
                    mTitle.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                }

            }
        };
        listview.setAdapter(commonAdapter);

    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData();
            }
        });
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows the loading text while the retry runs; every result method then
                // sets it back to the retry text.
                loadingMask.setReloadButtonText("加载中...");
                mPresenter.getData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                /**
                 * 不同类型活动跳转
                 * 1.投票活动
                 * 2.线下活动
                 */
                ActivityListBean bean = mDataList.get(position);
                // Type "1" opens the vote screen, which also receives the open-sign-up flag. Type
                // "2" opens the offline screen without it. Any other type does nothing.
                switch (bean.getType()) {
                    case "1":

                        Router.build("activity_vote")
                                .with("title", bean.getName())
                                .with("type", bean.getType())
                                .with("cover", bean.getPosterUrl())
                                .with("id", "" + bean.getID())
                                .with("person", "" + bean.getJoinNumber())
                                .with("isopen", bean.getOpenSignUp())
                                .go(MyActivityActivity.this);
                        break;
                    case "2":

                        Router.build("activity_offline")
                                .with("title", bean.getName())
                                .with("type", bean.getType())
                                .with("cover", bean.getPosterUrl())
                                .with("id", "" + bean.getID())
                                .with("person", "" + bean.getJoinNumber())
                                .go(MyActivityActivity.this);
                        break;
                    default:
                        break;
                }


            }
        });
    }

    @Override
    public void setData(List<ActivityListBean> beanList) {

        // Every result method starts by ending the pull-to-refresh, so the spinner stops whatever
        // the outcome.
        refresh.finishRefresh();
        loadingMask.setReloadButtonText("点击重试~~");
        loadingMask.setStatus(LoadingLayout.Success);
        // The list is cleared and refilled in place, then the adapter is notified, because the
        // adapter holds this exact list.
        mDataList.clear();
        mDataList.addAll(beanList);
        commonAdapter.notifyDataSetChanged();

    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        loadingMask.setReloadButtonText("点击重试~~");
        loadingMask.setStatus(LoadingLayout.Error);
        // The error text comes from the presenter, which passes on the message that the model
        // chose.
        loadingMask.setErrorText(msg);
    }

    @Override
    public void setEmpty(String msg) {

        refresh.finishRefresh();
        loadingMask.setReloadButtonText("点击重试~~");
        loadingMask.setStatus(LoadingLayout.Empty);
        loadingMask.setEmptyText(msg);
    }

    @Override
    public void setNetError(String msg) {

        refresh.finishRefresh();
        loadingMask.setReloadButtonText("点击重试~~");
        loadingMask.setStatus(LoadingLayout.No_Network);
        loadingMask.setNoNetworkText(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "我的活动");
        MobclickAgent.onPageStart("我的活动");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "我的活动");
        MobclickAgent.onPageEnd("我的活动");
        MobclickAgent.onPause(this);
    }
}
