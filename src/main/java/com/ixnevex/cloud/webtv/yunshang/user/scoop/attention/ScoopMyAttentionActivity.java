/*
 * Shows a pull-to-refresh list of the scoop entries the user follows, fetched through
 * ScoopMyAttentionPresenter and drawn by a MultiItemTypeAdapter with four item delegates. onCreate
 * binds the views, builds the list in initViews, wires the listeners in initListeners and then
 * asks the presenter for the first page with lastId "0". The presenter answers through the
 * ScoopMyAttentionView callbacks, which change the shared dataList, the refresh layout and the
 * LoadingLayout mask. Any ScoopAttentionEvent on the EventBus reloads the list from the start.
 * Pausing stops audio, releases videos and closes the analytics page sessions that onResume
 * opened.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.AudioItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.PicItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.ScoopItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.ScoopNewsItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.attention.contract.ScoopMyAttentionView;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.ScoopAttentionEvent;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.AudioPlayerManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("scoop_attention")
public class ScoopMyAttentionActivity extends BaseActivity implements ScoopMyAttentionView {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private ScoopMyAttentionPresenter presenter;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    /**
     * Backing list handed to the adapter in initViews; the callbacks change it in place and then
     * notify the adapter, so the field must not be reassigned after the adapter is built.
     */
    private List<ScoopListBean> dataList;
    private MultiItemTypeAdapter adapter;
    /**
     * Cursor passed to every presenter.loadList call. Pull-down refresh, the mask's retry listener
     * and attention events set it back to "0" to load from the start, while load-more passes its
     * current value unchanged.
     */
    private String lastId = "0";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_topic);


        // Dark status-bar icons through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exist only from API 23.
        // The white bar with dark icons is therefore applied only there, and older devices keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            window.setStatusBarColor(Color.WHITE);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Binding must come first because initViews and initListeners dereference the bound
        // fields. The presenter must exist before the listeners can call it.
        ButterKnife.bind(this);
        presenter = new ScoopMyAttentionPresenter(this);
        initViews();
        initListeners();
        presenter.loadList(lastId);
    }

    /**
     * Puts the mask into status 4 before any data arrives and registers for EventBus events, which
     * onDestroy unregisters. It then attaches the adapter over dataList; the adapter picks, for
     * each item, the delegate that accepts its view type.
     */
    private void initViews() {
        loadMask.setStatus(4);
        EventBusHelper.getInstance().register(this);
        dataList = new ArrayList<>();
        mTitle.setText("问答关注");
        refresh.a((f) new ClassicsFooter(this));
        refresh.a((g) new MaterialHeader(this));
        refresh.q(true);
        refresh.r(true);
        refresh.b(true);
        listview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 5, ContextCompat.getColor(this, R.color.global_background)));
        listview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiItemTypeAdapter<>(this, dataList);
        adapter.addItemViewDelegate(new ScoopItemDelegate(false,ScoopMyAttentionActivity.this,true));
        adapter.addItemViewDelegate(new AudioItemDelegate(false,ScoopMyAttentionActivity.this,true));
        adapter.addItemViewDelegate(new ScoopNewsItemDelegate(false,ScoopMyAttentionActivity.this,true));
        adapter.addItemViewDelegate(new PicItemDelegate(false,ScoopMyAttentionActivity.this,true));
        listview.setAdapter(adapter);
    }

    /**
     * Must run after initViews, because the item-click listener is set on the adapter built there.
     */
    private void initListeners() {
        refresh.a(new com.scwang.smartrefresh.layout.b.d() {
            @Override
            public void b(j refreshLayout) {
                lastId = "0";
                presenter.loadList(lastId);
            }
        });
        refresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(j refreshLayout) {
                // Load-more keeps the current cursor, unlike the other listeners that reset it to
                // "0".
                presenter.loadList(lastId);
            }
        });
        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View view) {
                lastId = "0";
                loadMask.d("加载中...");
                presenter.loadList(lastId);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Opens the scoop_detail route with the id of the tapped row's brokeNews, so
                // position i must still be valid in dataList.
                Router.build("scoop_detail")
                        .with("id", dataList.get(i).getBrokeNews().getId())
                        .go(ScoopMyAttentionActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

    }

    @Override
    public void setScoopList(List<ScoopListBean> scoopListBeen, boolean showMore) {
        // Every outcome callback makes the same two refresh-layout calls and then sets a mask
        // status of its own: 0 here, 2 for error, 3 for no network, 1 for empty.
        refresh.h();
        refresh.g();
        loadMask.setStatus(0);
        loadMask.d("点击重试~~");

        // When showMore is true the page is appended, and otherwise it replaces the list. For
        // example, 10 rows shown plus a showMore page of 10 gives 20, while the same page with
        // showMore false leaves exactly those 10.
        if (showMore) {
            dataList.addAll(scoopListBeen);
        } else {
            dataList.clear();
            dataList.addAll(scoopListBeen);
        }
        if (!scoopListBeen.isEmpty()) {
            lastId = String.valueOf(scoopListBeen.get(scoopListBeen.size() - 1).getBrokeNews().getId());
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showError(String msg) {
        refresh.h();
        refresh.g();
        loadMask.setStatus(2);
        loadMask.d("点击重试~~");
        loadMask.b(msg);

    }

    @Override
    public void showNoNetwork(String msg) {
        refresh.h();
        refresh.g();
        loadMask.setStatus(3);
        loadMask.d("点击重试~~");
        loadMask.c(msg);

    }

    @Override
    public void showEmpty(String msg) {
        refresh.h();
        refresh.g();
        loadMask.setStatus(1);
        loadMask.d("点击重试~~");
        loadMask.a(msg);
    }

    /**
     * Leaves the mask state as it is and only shows msg in a toast.
     */
    @Override
    public void showMessage(String msg) {
        refresh.h();
        refresh.g();
        es.dmoral.toasty.b.a(this, msg).show();

    }

    /**
     * Only writes msg to the log under tag "scoop_topic"; the user sees nothing.
     */
    @Override
    public void logMessage(String msg) {
        refresh.h();
        refresh.g();
        Log.i("scoop_topic", msg);
    }

    /**
     * Delivered on the main thread, so dataList is changed on the same thread as the adapter. Any
     * non-null event triggers a full reload from "0", and its contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(ScoopAttentionEvent event) {
        if (event != null) {
            lastId = "0";
            presenter.loadList(lastId);
        }
    }


    /**
     * Opens the Baidu and Umeng page sessions under the same page name that onPause ends.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "内容关注");
        MobclickAgent.onPageStart("内容关注");
        MobclickAgent.onResume(this);
    }

    /**
     * Stops audio that is playing and resets its view to show the item's audio duration. It also
     * releases every GSY video before calling super.onPause, so no sound continues after the
     * screen leaves the foreground.
     */
    @Override
    public void onPause() {
        //在onPause()方法中停止语音
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance();
        if (audioPlayerManager.isPlaying()) {
            audioPlayerManager.stop();
            audioPlayerManager.getPlayingView().reset();
            audioPlayerManager.getPlayingView().setContent(audioPlayerManager.getPlayingItem().getBrokeNews().getAudioDuration());
        }

        GSYVideoPlayer.releaseAllVideos();

        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "内容关注");
        MobclickAgent.onPageEnd("内容关注");
        MobclickAgent.onPause(this);
    }

    /**
     * Balances the EventBus registration made in initViews, so the destroyed activity no longer
     * receives events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (GSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

}
