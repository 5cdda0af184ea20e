/*
 * Creates its GovernmentDetailModel with itself as the callback target and forwards the three get
 * calls to it. Each result or error passes straight to the view it was constructed with; the
 * presenter keeps no data of its own.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.government.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionRecBean;

import java.util.List;

/**
 * Passes the three loading steps of the government detail screen to GovernmentDetailModel and the
 * results back to the view; setError maps code 0/1/2 to network error, error and empty.
 */
public class GovernmentDetailPresenter implements GovernmentDetailContract.GovernemntDetailPresenter {

    private GovernmentDetailContract.GovernmentDetailView mView;
    private GovernmentDetailModel mModel;

    public GovernmentDetailPresenter(GovernmentDetailContract.GovernmentDetailView view) {
        mView = view;
        mModel = new GovernmentDetailModel(this);
    }

    @Override
    public void getMiddle(String sectionId) {
        mModel.getMiddle(sectionId);
    }

    @Override
    public void setMiddle(List<UnionBean> beanList) {
        mView.setMiddle(beanList);
    }

    @Override
    public void setError(int code, String message) {
        // A code outside 0 to 2 is dropped without any view call; the model only sends 0, 1 and 2.
        switch (code) {
            case 0:
                mView.setNetError(message);
                break;
            case 1:
                mView.setError(message);
                break;
            case 2:
                mView.setEmpty(message);
                break;
        }
    }

    @Override
    public void getTop(String sections) {
        mModel.getTop(sections);
    }

    @Override
    public void setTop(List<NewsBean> beanList) {
        // Lists are passed on as received; the model forwards only non-empty ones.
        mView.setTop(beanList);
    }

    /**
     * Banner and bottom failures carry only a message and have no code mapping.
     */
    @Override
    public void setTopError(String msg) {
        mView.setTopError(msg);
    }

    @Override
    public void getBottom(String sections) {
        mModel.getBottom(sections);
    }

    @Override
    public void setBottom(List<UnionRecBean> beanList) {
        mView.setBottom(beanList);
    }

    @Override
    public void setBottomError(String msg) {
        mView.setBottomError(msg);
    }
}
