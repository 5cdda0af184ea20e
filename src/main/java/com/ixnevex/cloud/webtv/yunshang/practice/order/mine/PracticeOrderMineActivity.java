/*
 * Shows a paged list of practice orders for one person, fetched through PracticeOrderMinePresenter
 * either by volunteer id or by user name, depending on the launching intent. The presenter answers
 * through showOrders or showError, each with a loadmore flag. The shared page counter starts at 1
 * and is reset to 1 by pull-to-refresh and by reload. It advances only when a page arrives, so
 * load-more always asks for the page after the last one received. An anonymous CommonAdapter binds
 * rows from the orders list, and tapping a row routes to the order detail screen with that row's
 * bean.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * Registered under the route name practice_order_mine; onCreate reads the extras id, userName and
 * isVolunteer from the launching intent.
 */
@Route("practice_order_mine")
public class PracticeOrderMineActivity extends BaseActivity implements PracticeOrderMineContract.PracticeOrderMineView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private PracticeOrderMinePresenter presenter;
    private CommonAdapter adapter;

    /**
     * Backing list shared with the adapter; showOrders changes it in place, so the adapter has to
     * be told after every change.
     */
    private List<PracticeOrderBean> orders = new ArrayList<>();
    /**
     * Next 1-based page to request, sent to the presenter as a string; after two successful loads
     * it is 3.
     */
    private int page = 1;

    private String targetId;
    private String userName;
    /**
     * Picks the query: true queries by targetId, false by userName; a missing extra gives false.
     */
    private boolean volunteer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_my_order);
        // White status bar with dark icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding has to run before initViews and initListeners, because both use the bound views.
        ButterKnife.bind(this);
        presenter = new PracticeOrderMinePresenter(this);
        this.targetId = getIntent().getStringExtra("id");
        this.userName = getIntent().getStringExtra("userName");
        this.volunteer = getIntent().getBooleanExtra("isVolunteer", false);
        initViews();
        // This call must follow initViews, because it sets the item click listener on the adapter
        // created there; in the other order adapter would still be null.
        initListeners();
        // Volunteers are queried by id, other users by user name
        if (volunteer) {
            // page is still 1 here, so the first request always fetches page 1.
            presenter.loadVolunteerOrders(targetId, page + "");
        } else {
            presenter.loadUserOrders(userName, page + "");
        }
    }

    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeOrderBean>(this, R.layout.item_practice_my_order, orders) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, final PracticeOrderBean bean, int position) {
                holder.setText(R.id.title, bean.getDetail());
                holder.setText(R.id.type_name, bean.getTypeName());
                holder.setText(R.id.address, "地址：" + bean.getAddress());

                // Statuses 0 to 3 each pick their own icon; any other value falls back to the icon
                // used for status 2.
                switch (bean.getStatus()) {
                    case 0:
                        holder.setImageResource(R.id.status, R.drawable.practice_order_wait_icon);
                        break;
                    case 1:
                        holder.setImageResource(R.id.status, R.drawable.practice_order_refuse_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.status, R.drawable.practice_order_going_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.status, R.drawable.practice_order_ready_icon);
                        break;
                    default:
                        holder.setImageResource(R.id.status, R.drawable.practice_order_going_icon);
                        break;
                }

                // Rows are recycled, so every branch below sets the visibility of all picture
                // views again; a null or empty image list hides the whole picture area.
                if (bean.getImages() != null && bean.getImages().size() > 0) {

                    holder.setVisible(R.id.pic_layout, true);

                    final RoundedImageView picOne = holder.getView(R.id.pic_one);
                    final RoundedImageView picTwo = holder.getView(R.id.pic_two);
                    final RoundedImageView picThree = holder.getView(R.id.pic_three);
                    final RelativeLayout picThreeLayout = holder.getView(R.id.pic_three_layout);
                    final TextView picNum = holder.getView(R.id.pic_num);

                    // At most three thumbnails are shown. Unused slots become INVISIBLE rather
                    // than GONE, so filled slots keep their positions.
                    switch (bean.getImages().size()) {
                        case 1:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.INVISIBLE);
                            picThreeLayout.setVisibility(View.INVISIBLE);
                            picNum.setVisibility(View.GONE);
                            loadImage(picOne, bean.getImages().get(0).getUrl());
                            break;

                        case 2:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.VISIBLE);
                            picThreeLayout.setVisibility(View.INVISIBLE);
                            picNum.setVisibility(View.GONE);
                            loadImage(picOne, bean.getImages().get(0).getUrl());
                            loadImage(picTwo, bean.getImages().get(1).getUrl());
                            break;

                        case 3:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.VISIBLE);
                            picThreeLayout.setVisibility(View.VISIBLE);
                            picNum.setVisibility(View.GONE);
                            loadImage(picOne, bean.getImages().get(0).getUrl());
                            loadImage(picTwo, bean.getImages().get(1).getUrl());
                            loadImage(picThree, bean.getImages().get(2).getUrl());
                            break;

                        default:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.VISIBLE);
                            picThreeLayout.setVisibility(View.VISIBLE);
                            picNum.setVisibility(View.VISIBLE);
                            loadImage(picOne, bean.getImages().get(0).getUrl());
                            loadImage(picTwo, bean.getImages().get(1).getUrl());
                            loadImage(picThree, bean.getImages().get(2).getUrl());
                            // The badge shows the total count, not the hidden remainder: five
                            // images show +5 while three are displayed.
                            picNum.setText("+" + bean.getImages().size());
                            break;

                    }

                    // Listeners are set again on every bind so they capture this row's bean; each
                    // opens the browser on the full URL list, starting at the tapped thumbnail's
                    // index.
                    picOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageBrowser.show(PracticeOrderMineActivity.this, picOne, 0, collectImageUrls(bean));
                        }
                    });
                    picTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageBrowser.show(PracticeOrderMineActivity.this, picTwo, 1, collectImageUrls(bean));
                        }
                    });
                    // This listener sits on the enclosing layout rather than on picThree, and it
                    // opens at index 2 even when more than three images exist.
                    picThreeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageBrowser.show(PracticeOrderMineActivity.this, picThreeLayout, 2, collectImageUrls(bean));
                        }
                    });


                } else {
                    holder.setVisible(R.id.pic_layout, false);
                }

                // The activity block appears only when an activity with a non-null name is
                // attached; otherwise it is hidden so a recycled row does not keep stale text.
                if (bean.getActivity() != null && bean.getActivity().getName() != null) {
                    holder.setVisible(R.id.act_layout, true);
                    holder.setText(R.id.act_title, bean.getActivity().getName());
                } else {
                    holder.setVisible(R.id.act_layout, false);
                }

            }
        });
    }

    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                // Reload starts again from the first page, whatever page had been reached.
                page = 1;
                if (volunteer) {
                    presenter.loadVolunteerOrders(targetId, page + "");
                } else {
                    presenter.loadUserOrders(userName, page + "");
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh requests page 1; the old rows stay on screen until showOrders clears
                // them on success.
                page = 1;
                if (volunteer) {
                    presenter.loadVolunteerOrders(targetId, page + "");
                } else {
                    presenter.loadUserOrders(userName, page + "");
                }
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Load-more does not change page itself. It uses the value advanced by the last
                // successful showOrders, and a failed load-more leaves it as is, so the next
                // attempt asks for the same page.
                if (volunteer) {
                    presenter.loadVolunteerOrders(targetId, page + "");
                } else {
                    presenter.loadUserOrders(userName, page + "");
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes orders directly, because the adapter is backed by that list and
                // has no header rows.
                Router.build("practice_order_detail").with("bean", orders.get(position)).go(PracticeOrderMineActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Loads url into the thumbnail; cover_normal_default is passed to both RequestOptions calls.
     */
    private void loadImage(RoundedImageView view, String url) {
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions()
                        .error(R.drawable.cover_normal_default)
                        .placeholder(R.drawable.cover_normal_default))
                .into(view);
    }

    /**
     * Copies every image URL in list order, not only the three displayed, so the browser can page
     * through all of them. It runs when a thumbnail is tapped; listeners are only set when the
     * image list is non-empty.
     */
    private ArrayList<String> collectImageUrls(PracticeOrderBean bean) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            list.add(bean.getImages().get(i).getUrl());
        }
        return list;
    }

    @Override
    public void showOrders(List<PracticeOrderBean> list, boolean loadmore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        page += 1;
        if (loadmore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            // Clearing waits until the new first page has arrived, so a failed refresh leaves
            // orders unchanged.
            orders.clear();
        }
        orders.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg, boolean loadmore) {
        loadMask.setReloadButtonText("点击重试~");
        if (loadmore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // With no network the network message is shown whatever msg says. Otherwise a msg
            // containing the 暂无 marker gets the empty-content image and any other msg the
            // error-content image; msg must be non-null here.
            if (!NetworkUtils2.isNetworkConnected(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }
}
