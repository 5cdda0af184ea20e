/*
 * Shows the current user's orders in a pull-to-refresh list, filtered by the getType intent extra,
 * and passes per-order actions to the presenter. onCreate binds the views, builds the presenter
 * and sets up the list. Each onResume requests the current page with the loading indicator;
 * pull-to-refresh and order actions reset to page 1 without it. Results come back through setData,
 * which replaces or appends depending on loadPageIndex, keeping nowList in step with the adapter
 * so a tapped row can open OrderDetailActivity with that order's payType, id and status.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.MyOrderListBean;
import com.ixnevex.cloud.webtv.pengzhou.mycenter.goods.OrderDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.mycenter.order.adapter.MyOrderListAdapter;
import com.ixnevex.cloud.webtv.pengzhou.mycenter.order.adapter.OrderActionListener;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class UserOrderActivity extends BaseActivity implements UserOrderContract.View, OrderActionListener {

    @BindView(R.id.refresh_layout)
    QRefreshLayout mRefreshLayout;
    @BindView(R.id.goods_listview)
    ListView mGoodsListview;
    @BindView(R.id.title_layout)
    TitlebarView mTitleLayout;
    @BindView(R.id.submit_btn)
    TextView mSubmitBtn;
    private boolean isLoading;
    @BindView(R.id.order_loading_layout)
    LoadingLayout mLoadLayout;
    private MyOrderListAdapter adapter;
    private UserOrderPresenter mUserOrderPresenter;
    /**
     * One-based page number sent to the presenter; setData reads it to choose between replacing
     * and appending, so it must already hold the requested page when the response arrives.
     */
    private int loadPageIndex = 1;
    /**
     * Mirror of the adapter's rows used for click lookups; null until the first non-empty page
     * arrives.
     */
    private List<MyOrderListBean> nowList = null;
    private int getType = 0;
    private String uid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order);
        ButterKnife.bind(this);

        mUserOrderPresenter = new UserOrderPresenter(this);
        inintView();
    }

    private void inintView() {

        // uid is read once here, so later loads and actions keep using the value present when the
        // screen was created.
        uid = MyConfig.uid;
        mTitleLayout.setTitle("我的订单");
        mTitleLayout.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleLayout.showMore(false);
        getType = getIntent().getIntExtra("getType", 0);
        adapter = new MyOrderListAdapter(this, this);
        mGoodsListview.setAdapter(adapter);
        mRefreshLayout.setLoadMoreEnable(false);

        mGoodsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Ignores clicks before any page has loaded; position indexes nowList, which
                // matches the adapter's row order only while setData keeps the two in step.
                if (nowList != null && nowList.size() != 0) {
                    String payType = nowList.get(position).getPayType();
                    String orderId = nowList.get(position).getId();
                    String status = nowList.get(position).getStatus();
                    Intent intent = new Intent(UserOrderActivity.this,
                            OrderDetailActivity.class);
                    intent.putExtra("payType", payType);
                    intent.putExtra("my_order_id", orderId);
                    intent.putExtra("good_status", status);
                    startActivity(intent);
                }
            }
        });

        mRefreshLayout.setRefreshHandler(new RefreshHandler() {

            @Override
            public void onRefresh(QRefreshLayout refresh) {
                loadPageIndex = 1;
                mUserOrderPresenter.getSectionData(false, uid, getType, loadPageIndex);
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                // Only reached if load-more is enabled, which the call above turns off; it would
                // request the next page and append it in setData.
                loadPageIndex = loadPageIndex + 1;
                mUserOrderPresenter.getSectionData(false, uid, getType, loadPageIndex);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so coming back from OrderDetailActivity reloads the
        // list; isFirst is true, so the presenter shows the loading view and an empty result shows
        // the empty view rather than a toast.
        mUserOrderPresenter.getSectionData(true, uid, getType, loadPageIndex);
    }

    @Override
    public void setPresenter(UserOrderContract.Presenter presenter) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showEmityView() {
        mLoadLayout.showEmpty();
    }

    @Override
    public void showErrorView() {
        mLoadLayout.showState();
    }

    @Override
    public void showPre() {
        mLoadLayout.showLoading();
    }

    @Override
    public void showStatus(int image, String msg) {
        mLoadLayout.showState(image,msg);
    }

    @Override
    public void setData(List<MyOrderListBean> data) {

        mRefreshLayout.refreshComplete();
        mLoadLayout.showContent();
        // Page 1 replaces: the adapter's items are cleared and nowList takes the new list. Later
        // pages append to both; for example, 10 orders on page 1 then 5 on page 2 leave nowList
        // with 15 entries and the adapter with the 5 added after the first 10.
        if (loadPageIndex == 1) {
            adapter.goodsItems.clear();
            nowList = data;
        } else {
            nowList.addAll(data);
        }
        adapter.addGoodsItem(data);
    }

    @Override
    public void onRefresh() {
        loadPageIndex = 1;
        mUserOrderPresenter.getSectionData(false, uid, getType, loadPageIndex);
    }

    @Override
    public void onAction(String orderId, int action) {
        // 1: confirm receipt, 2: cancel order
        switch (action) {
            case 1:
                mUserOrderPresenter.confirmReceived(uid, orderId);
                break;
            case 2:
                mUserOrderPresenter.cancelOrder(uid, orderId);
                break;
        }
    }
}
