/*
 * Shows a list of sections for one of three styles (1, 2 or anything else, treated as 3), loaded
 * from the server through a presenter and model and opened in a detail screen when tapped.
 * onCreate binds the views, then starts the presenter, which calls back into init. init picks the
 * title, section id, layout and adapter from the intent extras and makes the first request. The
 * result comes back to setDatas, setError or setEmpty, and each of these stops the pull-refresh
 * spinner and switches the loading layout.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.town;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;
import com.ixnevex.cloud.webtv.pengzhou.town.detail.TownDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail.SpecialDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.town.TownAdapter;
import com.ixnevex.cloud.webtv.pengzhou.town.TownContract;
import com.ixnevex.cloud.webtv.pengzhou.town.TownPresenter;
import com.ixnevex.cloud.webtv.pengzhou.town.TownSpecialAdapter;
import com.ixnevex.cloud.webtv.pengzhou.town.TownmAdapter;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.List;

public class TownListActivity extends BaseActivity implements TownContract.TownView {
    /**
     * setionId is filled in by init and reused by every later refresh and retry, so all reloads
     * ask for the same section.
     */
    private String title,setionId;
    private int mStyle;//1:乡镇  2：政务  3：专题
    /**
     * Only the adapter that matches mStyle is created and the other two stay null, so every use
     * must branch on mStyle exactly as init does.
     */
    private TownAdapter mAdapter;
    private TownmAdapter mmAdapter;
    private TownSpecialAdapter tsAdapter;
    /**
     * The list last passed to setDatas is also the list given to the adapter, so a click position
     * i maps straight to mList.get(i).
     */
    private List<TownBean> mList;
    private TownPresenter mPresenter;
    /**
     * A new Bundle is made on each click, so extras from an earlier tap never carry over.
     */
    private Bundle bundle;

    @BindView(R.id.town_title)
    TitlebarView townTitle;
    @BindView(R.id.town_lv)
    ListView townLv;
    @BindView(R.id.town_layout)
    LoadingLayout townLayout;
    @BindView(R.id.town_gv)
    GridView townGv;
    @BindView(R.id.town_refresh)
    PullRefreshLayout townRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_town);
        // Binding has to come before mPresenter.start(), because start calls init at once and init
        // uses the bound views.
        ButterKnife.bind(this);

        mPresenter = new TownPresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        townLayout.showLoading();
        // getExtras() must be non-null; the activity cannot be started without extras.
        // The "town" route (home grid) passes the title as "title" and the section as "sectionId".
        title=getIntent().getExtras().getString("town", getIntent().getExtras().getString("title"));
        // If "style" is missing it counts as 1; any value other than 1 or 2 falls to the last
        // branch.
        mStyle=getIntent().getExtras().getInt("style",1);
        if(mStyle==1){
            setionId= MyConfig.countrysideId;
        }else if(mStyle==2){
            setionId=MyConfig.affairsId;
        }else {
            setionId=MyConfig.specialId;
        }
        // A non-empty "sectionId" extra replaces the style default; for example, style 2 with no
        // sectionId keeps MyConfig.affairsId.
        if(StringUtils.isNotEmpty(getIntent().getExtras().getString("sectionId"))){
            setionId=getIntent().getExtras().getString("sectionId");
        }
        // The title is filled from the style only when the extras gave nothing usable.
        if(StringUtils.isEmpty(title)){
            if(mStyle==1){
                title="乡镇";
            }else if(mStyle==2){
                title="政务";
            }else {
                title="专题";
            }
        }
        townTitle.setTitle(title).showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Pull-to-refresh requests again without showLoading, since the spinner already shows
        // progress until a callback calls setRefreshing(false).
        townRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getDatas(setionId);
            }
        });
        // A tap on the error view and a tap on the empty view both go back to the loading state
        // and repeat the same request.
        townLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                townLayout.showLoading();
                mPresenter.getDatas(setionId);
            }
        });
        townLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                townLayout.showLoading();
                mPresenter.getDatas(setionId);
            }
        });
        // Styles 1 and 3 use the ListView and style 2 uses the GridView; the unused view is set to
        // GONE so it takes no space.
        if(mStyle==1){
            townGv.setVisibility(View.GONE);
            townLv.setVisibility(View.VISIBLE);
            mAdapter=new TownAdapter(this);
            townLv.setAdapter(mAdapter);
            townLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    TownBean bean=mList.get(i);
                    bundle=new Bundle();
                    bundle.putSerializable("town",bean);
                    // Style 1 and style 2 rows open TownDetailActivity, while the last branch
                    // opens SpecialDetailActivity, each with the tapped bean under "town".
                    openActivity(TownDetailActivity.class,bundle, PendingUtils.PendingType.MOVE);
                }
            });
        }else if(mStyle==2){
            townGv.setVisibility(View.VISIBLE);
            townLv.setVisibility(View.GONE);
            mmAdapter=new TownmAdapter(this);
            townGv.setAdapter(mmAdapter);
            townGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    TownBean bean=mList.get(i);
                    bundle=new Bundle();
                    bundle.putSerializable("town",bean);
                    openActivity(TownDetailActivity.class,bundle, PendingUtils.PendingType.MOVE);
                }
            });
        }else {
            townGv.setVisibility(View.GONE);
            townLv.setVisibility(View.VISIBLE);
            tsAdapter=new TownSpecialAdapter(this);
            townLv.setAdapter(tsAdapter);
            townLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    TownBean bean=mList.get(i);
                    bundle=new Bundle();
                    bundle.putSerializable("town",bean);
                    openActivity(SpecialDetailActivity.class,bundle, PendingUtils.PendingType.MOVE);
                }
            });
        }
        // The first request is made only after the adapter and listeners exist, so setDatas always
        // has an adapter to fill.
        mPresenter.getDatas(setionId);
    }

    @Override
    public void setDatas(List<TownBean> beanList) {
        // mList is assigned before the adapter gets it, which keeps click positions and rows in
        // step.
        mList = beanList;
        townRefresh.setRefreshing(false);
        if(mStyle==1){
            mAdapter.setmList(mList);
            mAdapter.notifyDataSetChanged();
        }else if(mStyle==2){
            mmAdapter.setmList(mList);
            mmAdapter.notifyDataSetChanged();
        }else {
            if(mList.size()==1){//若该栏目下只有一种专题，则直接进入
                TownBean b=mList.get(0);
                bundle=new Bundle();
                bundle.putSerializable("town",b);
                // finish() takes this list off the back stack, so leaving the detail screen goes
                // back past it; showContent below still runs.
                openActivity(SpecialDetailActivity.class,bundle, PendingUtils.PendingType.MOVE);
                finish();
            }else {//该栏目下有多个专题
                tsAdapter.setmList(mList);
                tsAdapter.notifyDataSetChanged();
            }
        }
        townLayout.showContent();
    }

    @Override
    public void setError(String msg) {
        // Stopping the spinner here and in setEmpty matters after a pull-refresh, because
        // otherwise it keeps spinning.
        townRefresh.setRefreshing(false);
        townLayout.showState(msg);
    }

    @Override
    public void setEmpty(String msg) {
        townRefresh.setRefreshing(false);
        townLayout.showEmpty(msg);
    }

    /**
     * Left empty: the presenter is built in onCreate and not injected through this method.
     */
    @Override
    public void setPresenter(TownContract.TownPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }
}
