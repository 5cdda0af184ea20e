/*
 * Shows the scoop items that belong to one topic, whose id and title arrive as intent extras, in a
 * multi-type list with pull-to-refresh, load-more and a full-screen loading mask. Each request
 * goes through ScoopTopicPresenter to ScoopTopicModel, and the outcome comes back through the
 * ScoopTopicView callbacks, which update the mask and the shared mDataList. The activity listens
 * on the event bus for login changes and for attention updates made on other screens. It stops any
 * playing audio clip or video on refresh and on pause. Views must be bound before initView and
 * setListener run, and the bus registration made in initView is undone in onDestroy.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.topic;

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
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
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

@Route(value = "scoop_topic")
public class ScoopTopicActivity extends BaseActivity implements ScoopTopicContract.ScoopTopicView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * This is the same list instance the adapter holds, so setData changes it in place and then
     * notifies the adapter. Item clicks and refreshMessage index straight into it.
     */
    private List<ScoopListBean> mDataList;
    private MultiItemTypeAdapter mAdapter;
    private String topicId;
    private String title;
    private ScoopTopicPresenter mPresenter;
    /**
     * Paging cursor passed to the model as brokeId. The model treats "0" as the first page:
     * results replace the list, and failures use the full-screen codes. Any other value means a
     * later page, where results are appended. Every handler here sets it only to "0"; load-more
     * sends the last row's brokeNews id instead.
     */
    private String brokeId = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_topic);

        // The light status bar flag needs API 23. Without it, dark status bar icons would sit on
        // the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = ScoopTopicActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must run before initView and setListener, which dereference the bound views.
        ButterKnife.bind(this);
        mPresenter = new ScoopTopicPresenter(this);
        // topicId is sent to the server as plateId. A missing extra leaves it null.
        topicId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        initView();
        setListener();

        // First load with brokeId "0", so any failure shows in the full-screen mask rather than as
        // a toast.
        mPresenter.getData(MyConfig.userName, brokeId, topicId);

    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Needed for the two @Subscribe methods below. It is paired with unregister in onDestroy.
        BusFactory.getBus().register(this);
        mDataList = new ArrayList<>();
        mTitle.setText(title);
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        // Blocks touches on the list while a refresh or load-more is pending, so rows are not
        // tapped while mDataList is being replaced.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);
        refresh.setEnableLoadmore(true);

        //多视图
        mAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        mAdapter.addItemViewDelegate(new ScoopVideoViewDelegete(false, this));
        mAdapter.addItemViewDelegate(new ScoopRadioViewDelegete(false, this));
        mAdapter.addItemViewDelegate(new ScoopPhotoViewDelegete(false, this));
        mAdapter.addItemViewDelegate(new ScoopNoPhotoViewDelegete(false, this));
        listview.setAdapter(mAdapter);

    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page, so the response replaces the list instead of appending
                // to it.
                brokeId = "0";
                mPresenter.getData(MyConfig.userName, brokeId, topicId);
                // Stops a playing audio clip, ends its text-view animation and resets the label to
                // the clip's duration. onPause runs the same sequence.
                MediaManager me = MediaManager.getIntance();
                if (me.isPlay()) {
                    me.release();
                    me.getTextView().endAnimation();
                    me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
                }
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the rows after the last one shown. Whether the result is appended depends
                // only on whether that value is "0".
                String lastId = mDataList.isEmpty() ? brokeId : String.valueOf(mDataList.get(mDataList.size() - 1).getBrokeNews().getId());
                mPresenter.getData(MyConfig.userName, lastId, topicId);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {   //当无网络时，点击屏幕即可重新加载。
            @Override
            public void onReload(View v) {
                // The retry button reads as loading until one of the view callbacks sets it back
                // to the retry text.
                brokeId = "0";
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData(MyConfig.userName, brokeId, topicId);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps directly onto mDataList because the ListView has no header rows
                // and the adapter shares this list.
                Router.build("scoop_detail")
                        .with("id", mDataList.get(position).getBrokeNews().getId())
                        .go(ScoopTopicActivity.this);
            }
        });

    }

    /**
     * Every callback finishes both the refresh and the load-more animations, because the response
     * does not say which gesture, if any, started the request.
     */
    @Override
    public void setData(List<ScoopListBean> beanList, boolean isMore) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // Load-more appends. Otherwise the list is cleared first; for example, with 3 old rows and
        // 10 new ones, the list ends with 10 rows.
        if (isMore) {
            mDataList.addAll(beanList);
        } else {
            mDataList.clear();
            mDataList.addAll(beanList);
        }

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void setError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    /**
     * Reached for later-page failures (codes 1 and 5). The current rows and the mask stay as they
     * are, and only a toast is shown.
     */
    @Override
    public void showMessage(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Toasty.error(this, msg).show();
    }

    /**
     * Reached for code 3, the "no more" result on a later page. It only ends the animations and
     * logs the message.
     */
    @Override
    public void showLog(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Log.i("scoop_topic", msg);
    }

    /**
     * On any login state change, the list is requested again with the current cursor; both
     * branches send the same request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(final Event.LoginMessage event) {
        if (event != null) {

            if (event.isLogin()) { //登录状态
                mPresenter.getData(MyConfig.userName, brokeId, topicId);
            } else {
                mPresenter.getData(MyConfig.userName, brokeId, topicId);
            }

        }
    }

    /**
     * Applies attention changes made elsewhere. Every row whose brokeNews id matches the event
     * bean's gets its isAttention and attention values copied, then the list is redrawn. The
     * global MyConfig.isPraise flag is set before any match is checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(final Event.refreshMessage event) {
        if (event != null) {
            MyConfig.isPraise = true;
            ScoopListBean bean = event.getBean();

            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == bean.getBrokeNews().getId()) {
                    mDataList.get(i).setIsAttention(bean.getIsAttention());
                    mDataList.get(i).setAttention(bean.getAttention());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts page statistics in both Baidu StatService and Umeng MobclickAgent. onPause ends them
     * under the same page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "民生报料话题");
        MobclickAgent.onPageStart("民生报料话题");
        MobclickAgent.onResume(this);
    }

    /**
     * Audio and all GSY videos are released before super.onPause, so nothing keeps playing after
     * the page leaves the foreground.
     */
    @Override
    public void onPause() {
        MediaManager me = MediaManager.getIntance();
        if (me.isPlay()) {
            me.release();
            me.getTextView().endAnimation();
            me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
        }

        GSYVideoPlayer.releaseAllVideos();
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "民生报料话题");
        MobclickAgent.onPageEnd("民生报料话题");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (GSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
