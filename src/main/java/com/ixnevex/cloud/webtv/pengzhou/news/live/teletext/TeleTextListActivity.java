/*
 * Lists live items fetched through the presenter and opens the chosen one in TeleTextActivity.
 * onCreate resolves the title and creates the presenter, whose start calls back into init. init
 * wires the title bar, the list, pull-to-refresh and the retry handlers, then issues the first
 * fetch. Results come back through setDatas, setError or setEmpty. Each of these first ends any
 * running refresh, then switches the LoadingLayout to content, error state or empty state.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextListBean;
import com.ixnevex.cloud.webtv.pengzhou.live.teletext.TeleTextActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class TeleTextListActivity extends BaseActivity implements TeleTextListContract.TeleTextListView {

    @BindView(R.id.title_bar)
    TitlebarView titleBar;
    @BindView(R.id.teletext_listview)
    ListView teletextListview;
    @BindView(R.id.refresh)
    QRefreshLayout refresh;
    private String mTitle;
    private TeleTextListContract.TeleTextListPresenter mPresenter;
    private TeleTextListAdapter mAdapter;
    private List<TeleTextListBean> mList;
    private Bundle mBundle;
    @BindView(R.id.layout)
    LoadingLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teletext_list);
        ButterKnife.bind(this);

        //获取数据
        Bundle bundle = getIntent().getExtras();
        // With no extras the default title is used; otherwise the "title" extra is taken as it is.
        if (bundle == null) {
            mTitle = "图文直播";
        } else {
            mTitle = bundle.getString("title");
        }
        // The presenter must be started after ButterKnife.bind above, because start calls init,
        // which uses the bound views.
        mPresenter = new TeleTextListPresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        layout.showLoading();
        //标题栏
        titleBar.setTitle(mTitle).showMore(false)
                .getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is given items only in setDatas, once a fetch returns a non-empty list.
        mAdapter = new TeleTextListAdapter(this);
        teletextListview.setAdapter(mAdapter);

        //刷新加载
        refresh.setHeaderView(new HeaderView(this));
        //阻尼
        refresh.setResistance(0.6f);
        // Load-more is turned off, so a pull-down refresh refetches the whole list through the
        // presenter.
        refresh.setLoadMoreEnable(false);
        refresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refreshLayout) {
                mPresenter.getDatas();
            }

            @Override
            public void onLoadMore(QRefreshLayout refreshLayout) {

            }
        });

        //列表点击
        teletextListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item is read from mList, which only setDatas fills. The ListView
                // position therefore indexes the same list the adapter was given.
                mBundle = new Bundle();
                mBundle.putSerializable("teletext", mList.get(position));
                openActivity(TeleTextActivity.class, mBundle, PendingUtils.PendingType.MOVE);
            }
        });


        // Tapping the empty view or the error view shows the loading view again and refetches,
        // following the same path as the first load.
        layout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.showLoading();
                mPresenter.getDatas();
            }
        });
        layout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.showLoading();
                mPresenter.getDatas();
            }
        });
        mPresenter.getDatas();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setPresenter(TeleTextListContract.TeleTextListPresenter presenter) {
    }

    @Override
    public void setDatas(List<TeleTextListBean> list) {
        // Each result callback ends the pull-refresh animation first, because the fetch may have
        // started from a pull as well as from the loading view.
        refresh.refreshComplete();
        layout.showContent();
        mList = list;
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void setError(final String msg) {
        refresh.refreshComplete();
        layout.showState(msg);
    }

    @Override
    public void setEmpty(String msg) {
        refresh.refreshComplete();
        layout.showEmpty(msg);
    }
}
