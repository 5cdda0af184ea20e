/*
 * Creates its own GovernmentListModel, handing it this presenter so the model's callbacks come
 * back here, and forwards the results to the view it was built with.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.government;

import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;

import java.util.List;

/**
 * Passes the load request to GovernmentListModel and maps its outcome onto the view's show
 * methods.
 */
public class GovernmentListPresenter implements GovernmentListContract.GovernmentListPresenter {
    private GovernmentListContract.GovernmentListView mView;
    private GovernmentListModel mModel;

    public GovernmentListPresenter(GovernmentListContract.GovernmentListView view) {
        this.mView = view;
        this.mModel = new GovernmentListModel(this);
    }

    @Override
    public void loadData(String sectionId) {
        mModel.loadData(sectionId);
    }

    @Override
    public void setItems(List<UnionBean> items) {
        // The list goes to the view as received; the model only ever passes non-empty lists.
        mView.showItems(items);
    }

    @Override
    public void setError(int type, String msg) {
        // Types outside 0, 1 and 2 match no case and reach no view method.
        switch (type) {
            case 0:
                mView.showNetworkError(msg);
                break;
            case 1:
                mView.showError(msg);
                break;
            case 2:
                mView.showEmpty(msg);
                break;
        }
    }
}
