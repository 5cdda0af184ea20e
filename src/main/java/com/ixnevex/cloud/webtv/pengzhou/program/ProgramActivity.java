/*
 * Shows a program's sections in a grid and, below it, the latest news from those sections, using
 * two requests that run one after the other. onCreate reads the menu id and title from the intent
 * and creates the presenter, whose start() calls back into init() to set up the title bar, the
 * section adapter and pull-to-refresh. It then asks for the section list. loadContent fills the
 * section grid, joins the section ids into one string and starts the news request. newsSuccess or
 * newsError then lifts the loading mask. Tapping a section or a news item opens another screen,
 * passing a Bundle held in a shared field.
 */
package com.ixnevex.cloud.webtv.pengzhou.program;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.live.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.GeneralNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.program.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.ListViewUtil;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyGridView;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class ProgramActivity extends BaseActivity implements ProgramContract.ProgramView {

    @BindView(R.id.program_titlebar)
    TitlebarView programTitlebar;
    @BindView(R.id.program_gv)
    MyGridView programGv;
    @BindView(R.id.new_info_gv)
    GridView newInfoGv;
    @BindView(R.id.news_information)
    LinearLayout newsInformation;
    @BindView(R.id.program_loadmask)
    LoadingLayout programLoadmask;
    @BindView(R.id.program_refresh)
    QRefreshLayout programRefresh;

    /**
     * menuid is resent unchanged on every pull-to-refresh and every error retry; title may arrive
     * empty, in which case init swaps in a fixed default.
     */
    private String menuid, title;
    private ProgramPresenter programPrensenter;
    private ProgramAdapter programAdapter;
    /**
     * Both lists are read by the click listeners at tap time, so a tap indexes the list from the
     * most recent successful load.
     */
    private List<ProgramBean> mbeanList;
    private List<UpToDateNewsBean> newsBeanList;
    private Bundle bundle;
    /**
     * Comma-joined section ids, rebuilt from scratch on each loadContent and sent as the news
     * request's catalog filter.
     */
    private String catalogIds;
    private UpToDateNewsAdapter upToDateNewsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);
        ButterKnife.bind(this);
        // The starting intent must carry extras; the "program" entry is the menu id used by every
        // section request.
        menuid = getIntent().getExtras().getString("program");
        title = getIntent().getExtras().getString("title");
        programPrensenter = new ProgramPresenter(this);
        // start() runs init() synchronously, so the adapter and refresh layout exist before the
        // asynchronous request below can answer into loadContent or showError.
        programPrensenter.start();
        programPrensenter.programHttpInvoke(menuid);
    }

    /**
     * The activity creates its presenter itself in onCreate, so nothing is stored here.
     */
    @Override
    public void setPresenter(ProgramContract.ProgramPresenter presenter) {

    }

    @Override
    public void init() {
        if (StringUtils.isEmpty(title)) {
            title = "节目";
        }
        programTitlebar.setTitle(title).showMore(false)
                .getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //进入Loading
        programLoadmask.showLoading();
        //适配器初始化
        programAdapter = new ProgramAdapter(this);
        programGv.setAdapter(programAdapter);

        //上下拉的操作
        programRefresh.setHeaderView(new HeaderView(this));
        programRefresh.setLoadMoreEnable(false);
        programRefresh.setResistance(0.6f);
        // A pull repeats the section request, which on success also repeats the news request;
        // load-more is switched off, so onLoadMore does nothing.
        programRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                programPrensenter.programHttpInvoke(menuid);
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {

            }
        });
    }

    @Override
    public void showError() {
        // Closes any running pull header first, then puts a tappable error state on the mask; a
        // tap returns to loading and resends the section request with the same menu id.
        programRefresh.refreshComplete();
        programLoadmask.showState("出错啦,点击重新加载！");
        programLoadmask.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                programLoadmask.showLoading();
                programPrensenter.programHttpInvoke(menuid);
            }
        });
    }

    @Override
    public void showEmpty() {
        programRefresh.refreshComplete();
        // Reached when the section request succeeds but returns no items.
        programLoadmask.showEmpty();
    }

    @Override
    public void loadContent(List<ProgramBean> beanList) {
        programRefresh.refreshComplete();
        mbeanList = beanList;
        // The adapter receives the same list instance the click listener reads, so grid positions
        // map directly onto mbeanList indices.
        programAdapter.setList(mbeanList);
        programAdapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged, so it works on the grid with the new item count.
        ListViewUtil.calGridViewWidthAndHeigh(2, programGv, 40);
        programGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                bundle = new Bundle();
                bundle.putSerializable("programlist", mbeanList.get(i));
                openActivity(NewsListActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }
        });
        // Builds catalogIds from the section ids. With a single id 7 the result is "7," (trailing
        // comma); with ids 3, 5 and 9 it is "3" then "3,5" then "3,5,9", with no trailing comma.
        for (int i = 0; i < mbeanList.size(); i++) {
            if (mbeanList.size() == 1) {
                catalogIds = mbeanList.get(i).getSectionId() + ",";
            } else {
                if (i == 0) {
                    catalogIds = String.valueOf(mbeanList.get(i).getSectionId());
                } else {
                    catalogIds = catalogIds + "," + mbeanList.get(i).getSectionId();
                }

            }
        }
        // The news request starts only once sections have loaded, because its filter comes from
        // them.
        programPrensenter.uptodateNewsHttpInvoke(catalogIds);
    }

    @Override
    public void newsError() {
        // The section grid is still shown when the news request fails or returns nothing; only the
        // news block is hidden.
        programLoadmask.showContent();
        newsInformation.setVisibility(View.GONE);
    }

    @Override
    public void newsSuccess(List<UpToDateNewsBean> beanList) {
        newsBeanList = beanList;
        programLoadmask.showContent();
        newsInformation.setVisibility(View.VISIBLE);
        // A fresh adapter is built on each success, so a refresh replaces the news grid rather
        // than appending to it.
        upToDateNewsAdapter = new UpToDateNewsAdapter(this);
        upToDateNewsAdapter.setList(beanList);
        newInfoGv.setAdapter(upToDateNewsAdapter);
        ListViewUtil.calGridViewWidthAndHeigh(2, newInfoGv, 140);
        newInfoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                UpToDateNewsBean bean = newsBeanList.get(i);
                bundle =new Bundle();
                // Chooses the target screen from the item's type string. "1" and "5" pass only the
                // item id, "2" adds the catalog id, and "3" passes the whole bean. Any other type
                // opens nothing.
                switch (bean.getType()) {
                    case "1":
                        bundle.putString("general",bean.getID());
                        openActivity(GeneralNewsActivity.class,bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case "2":
                        bundle.putString("picture",bean.getID());
                        bundle.putString("catalogId",bean.getCatalogID());
                        openActivity(NewsPhotoActivity.class,bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case "3":
                        bundle.putSerializable("bottom", bean);
                        openActivity(OtherLiveActivity.class,bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case "5":
                        bundle.putString("video", bean.getID());
                        // For this type the catalog id travels through the static
                        // MyConfig.CatalogId instead of the bundle, so it has to be set before
                        // openActivity.
                        MyConfig.CatalogId = bean.getCatalogID();
                        openActivity(VideoNewsActivity.class,bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case "8":
                        // A live room can open only with a non-empty room id, which is parsed to
                        // an int; an empty id shows a toast instead.
                        if (StringUtils.isNotEmpty(bean.getRoomId())) {
                            bundle.putInt("roomId",Integer.parseInt(bean.getRoomId()));
                            openActivity(RoomActivity.class,bundle,PendingUtils.PendingType.MOVE);
                        } else {
                            showToast("该直播间可能已经关闭！");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
