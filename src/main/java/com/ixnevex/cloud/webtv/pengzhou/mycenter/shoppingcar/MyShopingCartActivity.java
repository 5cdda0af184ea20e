/*
 * Shows the cart as one text row per seller. The rows come from ShoppingCarPresenter, which this
 * activity creates with itself as the view and asks for data on create and again when the loading
 * layout is tapped. The presenter answers through setData with a JSON list of CartItem, or through
 * the error, empty and loading calls that switch the loading layout's state. The submit button
 * only shows a prompt.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.shoppingcar;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CartItem;
import com.ixnevex.cloud.webtv.pengzhou.news.information.InfomationContract;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;

/**
 * 购物车：lists the cart's sellers with their goods count; the loading layout reloads on tap.
 */
public class MyShopingCartActivity extends BaseActivity implements ShoppingCarContract.View {

    @BindView(R.id.shopping_car_title)
    TitlebarView mShoppingCarTitle;
    @BindView(R.id.shopping_car_listview)
    ListView mShoppingCarListview;
    @BindView(R.id.shopping_refresh)
    QRefreshLayout mShoppingRefresh;
    @BindView(R.id.all_shop_cart_cb)
    CheckBox mAllShopCartCb;
    @BindView(R.id.all_shop_cart_tv)
    TextView mAllShopCartTv;
    @BindView(R.id.all_select_ll)
    LinearLayout mAllSelectLl;
    @BindView(R.id.all_price_tv)
    TextView mAllPriceTv;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.submit_btn)
    TextView submit;

    private ShoppingCarPresenter mPresenter;
    /**
     * mRows is the adapter's backing list, so it is cleared and refilled in place rather than
     * replaced; a new list would leave the adapter showing the old one.
     */
    private List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car);
        ButterKnife.bind(this);
        mShoppingCarTitle.setTitle("购物车").showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        mShoppingCarListview.setAdapter(mAdapter);
        mPresenter = new ShoppingCarPresenter(this);
        // The reload in onClick repeats exactly this call, so a change to its arguments belongs in
        // both places.
        mPresenter.getSectionData(true, MyConfig.uid, 0, 20, "");
    }

    @OnClick({R.id.loading_layout, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loading_layout:
                mPresenter.getSectionData(true, MyConfig.uid, 0, 20, "");
                break;
            case R.id.submit_btn:
                // Checkout is not started here; tapping submit only asks the user to pick goods.
                showToast("请选择要结算的商品");
                break;
        }
    }

    @Override
    public void setData(String json) {
        // The loading layout switches to content first, then the rows are rebuilt from the JSON.
        mLoadingLayout.showContent();
        List<CartItem> items = new Gson().fromJson(json, new TypeToken<List<CartItem>>() {
        }.getType());
        mRows.clear();
        for (CartItem item : items) {
            // A seller whose goods list is null counts as 0; a seller with three goods shows as
            // its name followed by （3件商品）.
            mRows.add(item.sellerName + "（" + (item.goods == null ? 0 : item.goods.size()) + "件商品）");
        }
        // The adapter is told of the change once, after the whole list is rebuilt.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView() {
        mLoadingLayout.showState();
    }

    @Override
    public void showEmityView() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void showPre() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void setPresenter(InfomationContract.Presenter presenter) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
