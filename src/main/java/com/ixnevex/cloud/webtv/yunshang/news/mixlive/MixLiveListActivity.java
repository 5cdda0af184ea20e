/*
 * Shows a paged list of mixed video and audio live items, reached through the "mix_live" route and
 * set up by the "type" and "title" intent extras. onCreate binds the views, builds a
 * MixLivePresenter, then runs initViews and initListeners before the first loadList call. The
 * presenter answers through the MixLiveView callbacks (showList, showError, showEmpty,
 * showNetworkError, showInfo, showToast). lastId is the paging cursor shared by every request: "0"
 * asks for the first page, and each showList moves it to the id of the last item received.
 * listData is the only list the adapter reads, so it is only ever changed in place and then
 * followed by notifyDataSetChanged.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.d_2;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.MixListBean;
import com.ixnevex.cloud.webtv.yunshang.news.mixlive.contract.MixLiveView;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.a_2;

import java.util.ArrayList;
import java.util.List;

@Route(value = "mix_live")
public class MixLiveListActivity extends BaseActivity implements MixLiveView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    private MixLivePresenter presenter;
    private String type;
    private String title;
    /**
     * Paging cursor sent with every loadList call. It holds "0" for a fresh load and otherwise the
     * id of the last row shown, and stays null until initViews runs.
     */
    private String lastId;
    /**
     * Handed to the adapter by reference, so replacing this field with a new list would leave the
     * ListView showing the old one.
     */
    private List<MixListBean> listData;
    private CommonAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_list);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so the white status bar with
        // dark icons is applied only there. Older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        presenter = new MixLivePresenter(this);

        // Either extra may be missing. A null type is turned into "" in initViews, and a null
        // title just leaves the title view empty.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // initViews must run before the first request because it sets lastId to "0" and normalises
        // type; otherwise loadList would receive a null cursor.
        initViews();
        initListeners();
        presenter.loadList(lastId, type);
    }

    private void initViews() {
        loadMask.setStatus(4);//设置默认状态
        listData = new ArrayList<>();
        lastId = "0";
        if (StringUtils.isEmpty(type)) {
            type = "";
        }
        mTitle.setText(title);
        refresh.b(true);
        refresh.a(new ClassicsFooter(this));
        refresh.a(new MaterialHeader(this));
        refresh.q(true);
        refresh.r(true);
        listview.setAdapter(adapter = new CommonAdapter<MixListBean>(this, R.layout.item_mixlive_list, listData) {

            @Override
            protected void convert(a_2 holder, MixListBean mixListBean, int position) {
                bindItem(holder, mixListBean, position);
            }

            // Fills one row. The cover image URL is loaded through Glide into the cover view, set
            // up with the cover_normal_default drawable and RoundedCornersTransform(4). The hit
            // count is turned into a string for StringUtils.formatCount, and its suffix depends on
            // type: 1 gets "人看过" (watched), any other value gets "人听过" (listened).
            protected void bindItem(a_2 holder, MixListBean bean, int position) {
                ImageView cover_mix_list = (ImageView) holder.a(R.id.cover);
                d_2.a(MixLiveListActivity.this).b(bean.getCoverImg()).a(new com.bumptech.glide.request.g().h(R.drawable.cover_normal_default).f(R.drawable.cover_normal_default).b(new RoundedCornersTransform(4))).a(cover_mix_list);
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
        // Retry from the loading mask always starts over from the first page by resetting lastId
        // to "0".
        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View view) {
                lastId = "0";
                loadMask.d("加载中...");
                presenter.loadList(lastId, type);
            }
        });
        // Loading more reuses the current lastId, so it asks for what follows the last row already
        // shown.
        refresh.a(new com.scwang.smartrefresh.layout.b.b() {//上拉加载
            @Override
            public void a(j refreshLayout) {
                presenter.loadList(lastId, type);
            }

        });

        // Pull to refresh resets the cursor to "0" so the first page is fetched again.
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
                    Router.build("live_video").with("id", listData.get(position).getId() + "").go(MixLiveListActivity.this);
                } else {
                    Router.build("live_radio").with("id", listData.get(position).getId() + "").go(MixLiveListActivity.this);
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
        es.dmoral.toasty.b.a(this, message).show();
        refresh.h();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(MixLiveListActivity.this, "混合音视频列表");
        MobclickAgent.a("混合音视频列表");
        MobclickAgent.b(MixLiveListActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(MixLiveListActivity.this, "混合音视频列表");
        MobclickAgent.b("混合音视频列表");
        MobclickAgent.a(MixLiveListActivity.this);
    }
}
