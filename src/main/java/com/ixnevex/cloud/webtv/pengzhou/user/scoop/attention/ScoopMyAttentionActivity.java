/*
 * Loads the logged-in user's followed scoop reports, page by page, into a pull-to-refresh list.
 * The activity is the view and creates the presenter. The presenter creates the model and passes
 * requests and results between them. The brokeId field is the paging cursor: "0" asks for the
 * first page, and after each successful load it holds the id of the last shown item. Every result
 * callback closes both the refresh header and the load-more footer, because one request path
 * serves refresh, load more, reload and bus-triggered reloads.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.scoop.attention;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopNoPhotoViewDelegete;
import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopPhotoViewDelegete;
import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopRadioViewDelegete;
import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopVideoViewDelegete;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.MediaManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The router opens this screen under the "scoop_attention" key.
 */
@Route(value = "scoop_attention")
public class ScoopMyAttentionActivity extends BaseActivity implements ScoopMyAttentionContract.ScoopMyAttentionView {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * The adapter is built over the same list object held in mDataList, so changing that list and
     * then calling notifyDataSetChanged is how rows update.
     */
    private MultiItemTypeAdapter mAdapter;
    private ScoopMyAttentionPresenter mPresenter;
    private List<ScoopListBean> mDataList;
    /**
     * Paging cursor sent with each request. The value "0" makes the model treat the reply as a
     * first page, which setData then uses to replace the list rather than append.
     */
    private String brokeId = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_topic);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M). It switches the status bar
        // icons to dark so they stay visible on the white bar set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Binding must come before initView, which touches the bound views. The presenter must
        // exist before setListener and the first getAttention call, because both call into it.
        ButterKnife.bind(this);
        mPresenter = new ScoopMyAttentionPresenter(this);
        initView();
        setListener();
        mPresenter.getAttention(brokeId);
    }

    private void initView() {
        // Shows the loading mask until the first result arrives and one of the set* callbacks
        // replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        // Registering here lets refreshMessage receive events. onDestroy undoes it.
        BusFactory.getBus().register(this);
        mDataList = new ArrayList<>();

        mTitle.setText("民生报料关注");

        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        // Blocks touches on the list while a refresh or load more runs.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);
        refresh.setEnableLoadmore(true);

        mAdapter = new MultiItemTypeAdapter(this, mDataList);
        mAdapter.addItemViewDelegate(new ScoopVideoViewDelegete(false, this, true));
        mAdapter.addItemViewDelegate(new ScoopRadioViewDelegete(false, this, true));
        mAdapter.addItemViewDelegate(new ScoopPhotoViewDelegete(false, this, true));
        mAdapter.addItemViewDelegate(new ScoopNoPhotoViewDelegete(false, this, true));
        listview.setAdapter(mAdapter);
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down restarts from the first page, so the reply replaces the current
                // rows.
                brokeId = "0";
                mPresenter.getAttention(brokeId);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more sends the cursor left by the last setData, so the server returns items
                // after the last one shown.
                mPresenter.getAttention(brokeId);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                brokeId = "0";
                // Shows progress on the reload button. Every result callback below sets the text
                // back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getAttention(brokeId);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mDataList directly, since no header views are added to
                // the list here.
                Router.build("scoop_detail").with("id", mDataList.get(position).getBrokeNews().getId()).go(ScoopMyAttentionActivity.this);
            }
        });
    }

    @Override
    public void setData(List<ScoopListBean> beanList, boolean isMore) {
        // Both are finished because the caller could be either a refresh or a load more.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // isMore is true only when the request had a non-"0" cursor. A first-page result drops all
        // old rows.
        if (isMore) {
            mDataList.addAll(beanList);
        } else {
            mDataList.clear();
            mDataList.addAll(beanList);
        }
        mAdapter.notifyDataSetChanged();
        // Moves the cursor to the last row's id. For example, if the last of 10 rows has id 57,
        // brokeId becomes "57" and the next load more asks for items after 57. An empty list
        // leaves the cursor unchanged.
        if (!mDataList.isEmpty()) {
            brokeId = String.valueOf(mDataList.get(mDataList.size() - 1).getBrokeNews().getId());
        }
    }

    @Override
    public void setError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        // Used for a failed first page. The mask covers the list with the error text and a retry
        // button that restarts from "0".
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        // Used when a first-page request fails at the network level.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        // Used when the first page comes back with no items.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    /**
     * Used for failures on later pages. The rows already shown stay, and only a toast appears.
     */
    @Override
    public void showMessage(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Toasty.error(this, msg).show();
    }

    /**
     * Used when no more pages remain. The list is left as it is, and the message only goes to the
     * log.
     */
    @Override
    public void showLog(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Log.i("scoop_topic", msg);
    }

    /**
     * Runs on the main thread because it starts a request whose callbacks update views. Any
     * refresh event reloads from the first page.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void refreshMessage(Event.refreshMessage event) {
        if (event != null) {
            brokeId = "0";
            mPresenter.getAttention(brokeId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "民生报料关注");
        MobclickAgent.onPageStart("民生报料关注");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        // If audio from a row is playing, this releases it, stops its text view's animation and
        // puts back the clip's duration text before the screen goes to the background.
        MediaManager me = MediaManager.getIntance();
        if (me.isPlay()) {
            me.release();
            me.getTextView().endAnimation();
            me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
        }
        GSYVideoPlayer.releaseAllVideos();
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "民生报料关注");
        MobclickAgent.onPageEnd("民生报料关注");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }


    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it has just left full-screen video, and the back
        // press is then used up by that.
        if (GSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
