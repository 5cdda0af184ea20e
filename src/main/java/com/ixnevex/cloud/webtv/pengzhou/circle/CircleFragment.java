/*
 * Hosts the circle list screen: a title bar, a ListView inside a pull-to-refresh layout, and a
 * loading layout. The title arrives through the fragment arguments set by newInstance.
 * onCreateView reads it, inflates fragment_quanzi and binds the views. onActivityCreated then
 * builds a CirclePresenter whose start calls back into init, so the bound views already exist when
 * init touches them.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.circle.publish.CirclePublishActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class CircleFragment extends BaseFragment implements CircleContract.CircleView {

    @BindView(R.id.circle_title)
    TitlebarView circleTitle;
    @BindView(R.id.circle_listview)
    ListView circleListview;
    @BindView(R.id.circle_refresh)
    QRefreshLayout circleRefresh;
    @BindView(R.id.circle_layout)
    LoadingLayout circleLayout;
    /**
     * Root view returned from onCreateView.
     */
    private View view;
    private String title;
    private CircleContract.CirclePresenter mPresenter;
    private Intent intent;

    public CircleFragment() {

    }

    /**
     * Storing the title in the arguments bundle rather than a field keeps it available when the
     * system recreates the fragment through the empty constructor.
     */
    public static CircleFragment newInstance(String title) {
        CircleFragment fragment = new CircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, title stays null and init substitutes its default.
        if (null != bundle) {
            title = bundle.getString("title");
        }
        view = inflater.inflate(R.layout.fragment_quanzi, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter keeps this fragment as its view and creates its own model. start
        // immediately calls init.
        mPresenter = new CirclePresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        // Shows the loading state first, before the title bar and refresh layout are set up.
        circleLayout.showLoading();
        // Falls back to a fixed title when StringUtils.isEmpty reports the title empty.
        if (StringUtils.isEmpty(title)) {
            title = "圈子";
        }
        circleTitle.setTitle(title)
                .showBack(false)
                .setMoreImgResource(R.drawable.circle_publish)
                .showMoreWindow()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the publish screen from the host activity; the Intent is also kept
                        // in the intent field.
                        intent = new Intent(getActivity(), CirclePublishActivity.class);
                        getActivity().startActivity(intent);
                    }
                });
        circleRefresh.setResistance(0.6f);
        circleRefresh.setHeaderView(new HeaderView(getContext()));
        // The footer also uses a HeaderView instance, so pulling at either end shows the same kind
        // of indicator.
        circleRefresh.setFooterView(new HeaderView(getContext()));

        circleRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
            }
        });

    }

    @Override
    public void setDatas(List<CircleBean> beanList) {

    }

    @Override
    public void setPresenter(CircleContract.CirclePresenter presenter) {

    }

    @Override
    public void setError(String msg) {

    }

    @Override
    public void setEmpty(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }
}
