/*
 * Shows the user's favorited news items in a pull-to-refresh, paged list and lets a long press
 * remove one. The activity drives a CollectPresenter, which calls CollectModel for the HTTP work
 * and then calls the view methods here. The activity keeps the paging cursor pageId, turns each
 * returned NewsBean into a GlobalNewsBean and fills mDataList behind the adapter. Refresh, retry,
 * a successful removal and an EventBus CollectMessage all restart from page "0", while load-more
 * continues from the cursor. Failures and empty results appear on the LoadingLayout mask or as a
 * toast.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.collect;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvCommon;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvGroup;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCatchNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonRight;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemGoodLife;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSmallVideo;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTitleNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemUnion;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoRight;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * 收藏
 * ================================================
 */
@Route("collect")
public class CollectActivity extends BaseActivity implements CollectContract.CollectView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Paging cursor sent as the ID request parameter: "0" asks for the first page, otherwise it
     * holds the collect ID of the last item received, e.g. a page ending with collect ID "57"
     * makes the next load-more send ID=57.
     */
    private String pageId = "0";
    private LoadingDialog.Builder builder;
    private CollectPresenter mPresenter;
    /**
     * Scratch flag reused for each item inside setDatas: set from the logo check, then forced true
     * for a picture set with at least one image.
     */
    private boolean hasPicture;

    /**
     * Holds the items converted by the latest setDatas call before they are merged into mDataList;
     * every call replaces it.
     */
    private List<GlobalNewsBean> indexList;
    /**
     * Backs mAdapter and is indexed by list position in the click and context-menu handlers;
     * created once in initView, then only cleared and appended to.
     */
    private List<GlobalNewsBean> mDataList;
    private MultiItemTypeAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initView touches the views, and initView must run before
        // setListener, which reads the dialog from the builder created there; the first load
        // starts only after the listeners exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // 白色状态栏，深色状态栏图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        mPresenter = new CollectPresenter(this);
        initView();
        setListener();
        mPresenter.getData(pageId);
    }

    private void initView() {
        // The mask stays in its loading state until the first presenter callback replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        title.setText("我的收藏");
        mDataList = new ArrayList<>();
        // Registration here is matched by the unregister in onDestroy; getMessage only receives
        // events in between.
        BusFactory.getBus().register(this);
        refresh.setEnableLoadmore(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Blocks touches on the list while a refresh or load-more is running, so rows can't be
        // tapped or long-pressed while mDataList is about to change.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("处理中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        mAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        mAdapter.addItemViewDelegate(new ItemAdvCommon(this));
        mAdapter.addItemViewDelegate(new ItemAdvGroup(this));
        mAdapter.addItemViewDelegate(new ItemAdvLarge(this));
        mAdapter.addItemViewDelegate(new ItemCatchNews(this));
        mAdapter.addItemViewDelegate(new ItemCommonLarge(this));
        mAdapter.addItemViewDelegate(new ItemCommonRight(this));
        mAdapter.addItemViewDelegate(new ItemCommonLeft(this));
        mAdapter.addItemViewDelegate(new ItemGoodLife(this));
        mAdapter.addItemViewDelegate(new ItemNoPicture());
        mAdapter.addItemViewDelegate(new ItemPicture(this));
        mAdapter.addItemViewDelegate(new ItemTitleNews(this));
        mAdapter.addItemViewDelegate(new ItemTopNews(this));
        mAdapter.addItemViewDelegate(new ItemTopNoPicture(this));
        mAdapter.addItemViewDelegate(new ItemVideoLarge(this));
        mAdapter.addItemViewDelegate(new ItemVideoLeft(this));
        mAdapter.addItemViewDelegate(new ItemVideoRight(this));
        mAdapter.addItemViewDelegate(new ItemSmallVideo(this));
        mAdapter.addItemViewDelegate(new ItemUnion(this));
        listview.setAdapter(mAdapter);
        // Long-pressing a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(listview);
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down refresh resets the cursor so the next setDatas call replaces the list
                // instead of appending.
                pageId = "0";
                mPresenter.getData(pageId);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more reuses the cursor left by the previous page.
                mPresenter.getData(pageId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button shows a loading label until a callback puts the retry label
                // back.
                loadMask.setReloadButtonText("加载中...");
                pageId = "0";
                mPresenter.getData(pageId);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDataList directly because this activity adds no header views
                // to the ListView.
                GlobalNewsBean bean = mDataList.get(position);
                ItemSkipUtils.getInstance().itemSkip(bean, CollectActivity.this);
            }
        });
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag(this);
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Single entry with item ID 0, which onContextItemSelected matches.
        menu.add(0, 0, 0, "取消收藏");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // menuInfo.position is the long-pressed row, used to look up the newsId to remove;
        // returning true consumes the selection, and other IDs go to the superclass.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        boolean b;
        switch (item.getItemId()) {
            case 0: {
                mPresenter.cancelCollect(mDataList.get(menuInfo.position).getNewsId());
                b = true;
                break;
            }
            default: {
                b = super.onContextItemSelected(item);
            }
        }
        return b;

    }

    @Override
    public void setDatas(List<NewsBean> beanList, boolean isMore) {
        // Both refresh indicators are stopped first, because the same callback ends a pull-down
        // refresh or a load-more.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        indexList = new ArrayList<>();

        // 为所有type=2的图集设置全局样式
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getType().equalsIgnoreCase("2")) {
                beanList.get(i).setCommonStyle(MyConfig.globalCommon);
                beanList.get(i).setVideoStyle(MyConfig.globalVideo);
            }
        }

        // 获取列表数据
        if (beanList.size() > 0) {
            // 赋值下一页参数
            pageId = beanList.get(beanList.size() - 1).getZccollectID();
            GlobalNewsBean bean;
            for (int i = 0; i < beanList.size(); i++) {
                NewsBean newsBean = beanList.get(i);
                // 判断是否有图
                hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                // These reset for every item, so a value from the previous item never carries
                // over.
                String pOne = "", pTwo = "", pThree = "", itemType = ""; // 第一个图，第二个图，第三个图，item的样式
                int style = 0;
                // Maps the server type to the itemType stored on GlobalNewsBean: "1"→"1", "2"→"2",
                // "3"→"9", "4"→"8", "5"→"3", "101"→"10", "8"→"5"; any other type keeps itemType ""
                // and style 0. Only types "1" and "5" carry a style, the common and the video
                // style.
                switch (newsBean.getType()) {
                    case "1": {
                        itemType = "1";
                        style = newsBean.getCommonStyle();
                        break;
                    }
                    case "2": {
                        itemType = "2";
                        // Up to three image URLs are copied in order and unused slots stay "",
                        // e.g. two images fill pOne and pTwo and leave pThree empty; an empty
                        // image list leaves hasPicture as the logo check set it.
                        if (newsBean.getImagess().size() == 1) {
                            pOne = newsBean.getImagess().get(0).getImageUrlString();
                            hasPicture = true;
                        } else if (newsBean.getImagess().size() == 2) {
                            pOne = newsBean.getImagess().get(0).getImageUrlString();
                            pTwo = newsBean.getImagess().get(1).getImageUrlString();
                            hasPicture = true;
                        } else if (newsBean.getImagess().size() > 2) {
                            pOne = newsBean.getImagess().get(0).getImageUrlString();
                            pTwo = newsBean.getImagess().get(1).getImageUrlString();
                            pThree = newsBean.getImagess().get(2).getImageUrlString();
                            hasPicture = true;
                        }
                        break;
                    }
                    case "3": {
                        itemType = "9";
                        break;
                    }
                    case "4": {
                        itemType = "8";
                        break;
                    }
                    case "5": {
                        itemType = "3";
                        style = newsBean.getVideoStyle();
                        break;
                    }
                    case "101": {
                        itemType = "10";
                        break;
                    }
                    case "8": {
                        // Type "8" items use their room ID as the item ID, so GlobalNewsBean
                        // carries the room ID.
                        newsBean.setID(newsBean.getRoomId());
                        itemType = "5";
                        break;
                    }
                }
                // getHitCount must hold a decimal integer string, since Integer.parseInt throws
                // NumberFormatException otherwise.
                bean = new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean.getLogo(), style,
                        newsBean.getPublishDate(), itemType, Integer.parseInt(newsBean.getHitCount()), newsBean.getSource(), newsBean.getCatalogID(), hasPicture, pOne, pTwo, pThree, newsBean.getLivetype());
                indexList.add(bean);
            }

            // 上拉加载
            if (isMore) {
                mDataList.addAll(indexList);
            } else {
                // 下拉刷新
                mDataList.clear();
                mDataList.addAll(indexList);
            }

            mAdapter.notifyDataSetChanged();
        } else {
            // With no items the cursor becomes "-1" and the list is left untouched.
            pageId = "-1";
        }
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showMessage(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void setLog(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Log.i("info_collect", msg);
    }

    @Override
    public void cancelCollectSuccess() {
        builder.dismiss();
        pageId = "0";
        mPresenter.getData(pageId);
    }

    @Override
    public void cancelCollectError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg).show();
    }

    @Override
    public void cancelCollect() {
        builder.dismiss();
    }

    /**
     * Runs on the main thread for any non-null CollectMessage posted on the bus and reloads from
     * the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.CollectMessage messageEvent) {
        if (messageEvent != null) {
            pageId = "0";
            mPresenter.getData(pageId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "资讯收藏");
        // 统计数据部分
        MobclickAgent.onPageStart("资讯收藏");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "资讯收藏");
        // 统计数据部分
        MobclickAgent.onPageEnd("资讯收藏");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
        unregisterForContextMenu(listview);
    }
}
