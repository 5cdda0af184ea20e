/*
 * Shows one score-shop item and lets the user exchange points for it. onCreate reads the "id",
 * "volId" and "userName" extras, sets up the picture list and the retry listener, then asks
 * PracticeScoreShopDetailPresenter for the item. The presenter answers through showShopDetail or
 * showLoadError. Pressing exchange either shows a toast or calls presenter.exchange. Both exchange
 * outcomes reload the item so that score, stock and button state match the server, and a success
 * also posts an ExchangeSuccessEvent on the event bus.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.detail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.ExchangeSuccessEvent;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(value = "practice_score_shop_detail")
public class PracticeScoreShopDetailActivity extends BaseActivity
        implements PracticeScoreShopDetailContract.PracticeScoreShopDetailView {

    @BindView(R.id.cover)
    ResizableImageView cover;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.exchange_num)
    TextView exchangeNum;
    @BindView(R.id.stock_num)
    TextView stockNum;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.detail_layout)
    LinearLayout detailLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.exchange_btn)
    TextView exchangeBtn;
    @BindView(R.id.summary)
    TextView summary;
    /**
     * shopId, userName and volId come only from the intent and are reused for every reload and
     * exchange.
     */
    private PracticeScoreShopDetailPresenter presenter;
    private String shopId;
    private String userName;
    private String volId;

    /**
     * Pictures for the vertical detail list; each showShopDetail call refills it.
     */
    private List<PracticeShopListBean.ShopDetailImage> imageList = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score_shop_detail);
        ButterKnife.bind(this);

        // The status bar gets the same treatment as on the list screen: a white background with
        // dark icons, from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏深色字体
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        presenter = new PracticeScoreShopDetailPresenter(this);
        shopId = getIntent().getStringExtra("id");
        volId = getIntent().getStringExtra("volId");
        userName = getIntent().getStringExtra("userName");
        // The adapter and listeners must exist before loadDetail, so that a result delivered to
        // showShopDetail can notify the adapter.
        initRecycleView();
        initListeners();
        presenter.loadDetail(shopId);
    }

    private void initRecycleView() {
        loadMask.setStatus(LoadingLayout.Loading);

        // One detail picture per row.
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeShopListBean.ShopDetailImage>(PracticeScoreShopDetailActivity.this,
                R.layout.item_practice_score_shopping_detail, imageList) {
            @Override
            protected void convert(ViewHolder holder, PracticeShopListBean.ShopDetailImage image, int position) {
                ResizableImageView coverView = holder.getView(R.id.cover);
                Glide.with(PracticeScoreShopDetailActivity.this)
                        .load(image.getUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(coverView);
            }
        });
    }

    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Retry reloads the same shopId.
                presenter.loadDetail(shopId);
            }
        });
    }

    //---------------------------------跟View交互---------------------------------
    @SuppressLint("SetTextI18n")
    @Override
    public void showShopDetail(PracticeShopListBean shopDetail) {
        loadMask.setStatus(LoadingLayout.Success);
        // The mask text is reset so the next failure shows the retry wording again after a retry
        // changed it.
        loadMask.setReloadButtonText("点击重试~");

        Glide.with(getApplicationContext())
                .load(shopDetail.getItemPic())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default))
                .into(cover);
        // Concatenating with "" turns the point value into text.
        score.setText(shopDetail.getPoint() + "");
        name.setText(shopDetail.getItemName());
        summary.setText(shopDetail.getItemDesc());
        exchangeNum.setText(shopDetail.getReceipt() + "人已兑换");
        stockNum.setText("库存：" + shopDetail.getStock());

        // The exchange button is enabled only when getTotal is at least 1. For example, a total of
        // 0 disables it, whatever stock value is shown above.
        if (shopDetail.getTotal() < 1)
            exchangeBtn.setEnabled(false);
        else
            exchangeBtn.setEnabled(true);

        // Address and phone are written only when the item has a shop; otherwise those views keep
        // their earlier text.
        if (null != shopDetail.getShop()) {
            address.setText("兑换地址：" + shopDetail.getShop().getAddress());
            phone.setText("商家电话：" + shopDetail.getShop().getPhone());
        }

        // The list is cleared on every result, so a reload after an exchange does not duplicate
        // pictures; the detail section is hidden when there are none.
        imageList.clear();
        if (null != shopDetail.getImgs() && shopDetail.getImgs().size() > 0) {
            detailLayout.setVisibility(View.VISIBLE);
            imageList.addAll(shopDetail.getImgs());
        } else {
            detailLayout.setVisibility(View.GONE);
        }
        // The adapter is notified in both branches, so an emptied list is drawn empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(String message) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");

        // The error is chosen the same way as in the list fragment: no network first, then a
        // message containing "暂无" gets the empty picture, and anything else gets the generic error
        // picture.
        if (!NetworkUtils2.isNetworkAvailable(this)){
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (message.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(message);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(message);
        }
    }

    @Override
    public void onExchangeSuccess(String message) {
        showToast(message, 4);
        // Reloading after success shows the new stock and exchange count; the posted event lets
        // listeners on the bus react to the exchange.
        presenter.loadDetail(shopId);
        EventBusHelper.getInstance().post(new ExchangeSuccessEvent());
    }

    @Override
    public void onExchangeFailed(String message) {
        showToast(message, 4);
        // A failed exchange also reloads, which refreshes stock and the button state.
        presenter.loadDetail(shopId);
    }

    @OnClick({R.id.back_btn, R.id.exchange_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.exchange_btn:
                // When volId is "0", no request is sent and a toast asks the user to become a
                // volunteer to earn points. Any other volId goes to the presenter together with
                // shopId and userName.
                if (volId.equals("0"))
                    showToast("积分不足，赶快成为志愿者赚取积分吧！", 4);
                else
                    presenter.exchange(shopId, volId, userName);
                break;
        }
    }
}
