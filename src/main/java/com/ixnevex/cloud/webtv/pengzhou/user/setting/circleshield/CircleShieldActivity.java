/*
 * Shows a shield list of users fetched by the presenter and lets each row toggle that user's
 * shield state. onCreate binds the views and creates the presenter. It then builds the list and
 * its listeners, and finally requests the list. The presenter replies through the CircleShieldView
 * callbacks, which fill the shared users list or set the loading mask. Each row's tap hands the
 * username and that row's icon view to the presenter. The success callbacks swap the icon, so the
 * icon itself records which action the next tap takes.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.setting.circleshield;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import es.dmoral.toasty.Toasty;

/**
 * 屏蔽列表
 */
@Route("circle_shield")
public class CircleShieldActivity extends BaseActivity implements CircleShieldContract.CircleShieldView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;

    /**
     * Holds the row binding, but the RecyclerView gets the wrapper, so data changes are announced
     * through emptyWrapper.
     */
    private CommonAdapter adapter;
    /**
     * The same instance is handed to the adapter in initViews, so results replace its contents in
     * place rather than assigning a new list.
     */
    private List<CircleHomeBean.User> users;
    private final Set<String> blockedNames = new HashSet<>();
    private EmptyWrapper emptyWrapper;

    private CircleShieldPresenter presenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_shield);
        // The light status bar flag exists only from API 23, so only those versions get a white
        // bar with dark icons; older ones keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before initViews and initListeners, which touch the bound view fields.
        ButterKnife.bind(this);
        presenter = new CircleShieldPresenter(this);
        initViews();
        initListeners();
        // The result arrives later through getListSuccess, setError or setNetError.
        presenter.getShieldList();
    }

    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        mTitle.setText("屏蔽列表");
        users = new ArrayList<>();

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setEnableLoadmore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.recycleview_divider2);
        itemDecoration.setDrawable(drawable);
        mRecyclerView.addItemDecoration(itemDecoration);

        adapter = new CommonAdapter<CircleHomeBean.User>(CircleShieldActivity.this, R.layout.item_circle_shield, users) {
            @Override
            protected void convert(ViewHolder holder, CircleHomeBean.User user, int position) {
                ImageView headIcon = (ImageView) holder.getView(R.id.head_icon);
                TextView nickName = (TextView) holder.getView(R.id.nickName);
                ImageView status = (ImageView) holder.getView(R.id.status);

                Glide.with(CircleShieldActivity.this).load(user.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default).circleCrop())
                        .into(headIcon);

                nickName.setText(user.getNickName());
                // Every bind sets the icon from this user's recorded state, so a recycled holder
                // never shows another row's icon.
                status.setTag(user.getUsername());
                status.setImageResource(blockedNames.contains(user.getUsername()) ? R.drawable.circle_shield_on : R.drawable.circle_shield_off);

                // 当前图标为未屏蔽状态时执行屏蔽，否则取消屏蔽
                status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drawables loaded from the same resource share a ConstantState, so
                        // comparing states tells whether the row currently shows the off icon,
                        // even though each getDrawable call returns a new object.
                        Drawable.ConstantState off = ContextCompat.getDrawable(CircleShieldActivity.this, R.drawable.circle_shield_off).getConstantState();
                        if (status.getDrawable().getCurrent().getConstantState().equals(off)) {
                            // The row's own icon view is passed along so the success callback
                            // updates exactly this row.
                            presenter.doBlock(user.getUsername(), status);
                        } else {
                            presenter.undoBlock(user.getUsername(), status);
                        }
                    }
                });
            }
        };


        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.layout_circleuser_emptyview);
        mRecyclerView.setAdapter(emptyWrapper);
    }

    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retry from the mask's error state reuses the same initial load path.
                loadMask.setReloadButtonText("加载中...");
                presenter.getShieldList();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getShieldList();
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
    public void getListSuccess(List<CircleHomeBean.User> list) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Clear then add keeps the adapter's reference valid; an empty result leaves the list
        // empty, so the wrapper's empty view appears.
        users.clear();
        users.addAll(list);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void unBlockSuccess(String msg, ImageView status) {
        Toasty.normal(CircleShieldActivity.this, msg).show();
        blockedNames.remove((String) status.getTag());
        status.setImageResource(R.drawable.circle_shield_off);

    }

    @Override
    public void blockError(String msg) {
        Toasty.normal(CircleShieldActivity.this, msg).show();
    }

    @Override
    public void unBlockError(String msg) {
        blockError(msg);
    }

    @Override
    public void blockSuccess(String msg, ImageView status) {
        Toasty.normal(CircleShieldActivity.this, msg).show();
        blockedNames.add((String) status.getTag());
        status.setImageResource(R.drawable.circle_shield_on);
    }

    public void showMessage(String msg) {
        Toasty.normal(this, msg).show();
    }
}
