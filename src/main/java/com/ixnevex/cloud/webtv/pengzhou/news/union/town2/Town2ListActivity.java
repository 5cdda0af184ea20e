/*
 * Lists the towns of one alliance section and opens a town's detail on tap. onCreate finds the
 * views and starts a TownPresenter with this screen as its view. init sets up the title,
 * pull-to-refresh, reload handlers and adapter, then asks the presenter for the section's towns.
 * The presenter answers through setDatas, setError or setEmpty; each of these stops the refresh
 * spinner and switches the loading layout. The list handed to setDatas is kept in mList and also
 * given to the adapter, so a tapped row's position indexes the same bean.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.town2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.baoyz.widget.PullRefreshLayout;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;
import com.ixnevex.cloud.webtv.pengzhou.town.TownAdapter;
import com.ixnevex.cloud.webtv.pengzhou.town.TownContract;
import com.ixnevex.cloud.webtv.pengzhou.town.TownPresenter;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.List;

/**
 * 村镇联盟：opened under "union_town2" with the extras title and id (the alliance section). Lists
 * the section's towns; a town opens its detail ("detail_town").
 */
@Route("union_town2")
public class Town2ListActivity extends BaseActivity implements TownContract.TownView {

    private TitlebarView townTitle;
    private ListView townLv;
    private LoadingLayout townLayout;
    private PullRefreshLayout townRefresh;

    /**
     * Section id from the "id" extra. It is read in init and reused by every fetch: the first
     * load, a pull refresh and a reload.
     */
    private String sectionId;
    private TownAdapter mAdapter;
    private List<TownBean> mList;
    private TownPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_town);
        townTitle = (TitlebarView) findViewById(R.id.town_title);
        townLv = (ListView) findViewById(R.id.town_lv);
        townLayout = (LoadingLayout) findViewById(R.id.town_layout);
        townRefresh = (PullRefreshLayout) findViewById(R.id.town_refresh);
        ((GridView) findViewById(R.id.town_gv)).setVisibility(View.GONE);

        mPresenter = new TownPresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        // Shows the loading state before the first fetch. A pull refresh skips this, since its own
        // spinner already shows progress.
        townLayout.showLoading();
        sectionId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        townTitle.setTitle(StringUtils.isEmpty(title) ? "村镇联盟" : title).showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        townRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getDatas(sectionId);
            }
        });
        // One handler serves both the error and the empty state, so tapping either shows loading
        // again and refetches the same section.
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                townLayout.showLoading();
                mPresenter.getDatas(sectionId);
            }
        };
        townLayout.setStateClickListener(reload);
        townLayout.setEmptyClickListener(reload);
        mAdapter = new TownAdapter(this);
        townLv.setAdapter(mAdapter);
        townLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TownBean bean = mList.get(i);
                // The detail screen gets the town's id, its name as title and its logo as cover.
                Router.build("detail_town")
                        .with("id", bean.getId())
                        .with("title", bean.getName())
                        .with("cover", bean.getLogo())
                        .go(Town2ListActivity.this);
            }
        });
        mPresenter.getDatas(sectionId);
    }

    @Override
    public void setDatas(List<TownBean> beanList) {
        mList = beanList;
        townRefresh.setRefreshing(false);
        // Hands the adapter the same list by reference; notifyDataSetChanged then redraws the rows
        // before the content state is shown.
        mAdapter.setmList(mList);
        mAdapter.notifyDataSetChanged();
        townLayout.showContent();
    }

    @Override
    public void setError(String msg) {
        townRefresh.setRefreshing(false);
        // The presenter's message is shown in the error state, whose tap handler is the reload set
        // in init.
        townLayout.showState(msg);
    }

    @Override
    public void setEmpty(String msg) {
        townRefresh.setRefreshing(false);
        townLayout.showEmpty(msg);
    }

    @Override
    public void setPresenter(TownContract.TownPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }
}
