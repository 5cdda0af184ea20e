/*
 * Sits between the town detail view and its model. It builds the model with itself as the callback
 * target, forwards the view's three fetch requests and passes results back. Code 0 errors reach
 * the view as the string "0" so the view can pick its own empty-state text, while other codes pass
 * the model's message through.
 */
package com.ixnevex.cloud.webtv.pengzhou.town.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.LifeTopBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;

import java.util.List;

public class TownDetailPresenter implements TownDetailContract.TownDetailPresenter {


    private TownDetailContract.TownDetailModel mModel;
    private TownDetailContract.TownDetailView mView;

    public TownDetailPresenter(TownDetailContract.TownDetailView view) {
        mView = view;
        // The model keeps this presenter for its callbacks, so the two are linked from
        // construction on.
        mModel = new TownDetailModel(this);
    }

    @Override
    public void start() {
        // start only asks the view to set itself up; it does not fetch.
        mView.init();
    }

    @Override
    public void getTop(String catelogId) {
        mModel.getTop(catelogId);
    }

    @Override
    public void getMiddle(String catalogId) {
        mModel.getMiddle(catalogId);
    }

    @Override
    public void getBottom(String catalogId) {
        mModel.getBottom(catalogId);
    }

    @Override
    public void setBottom(List<UpToDateNewsBean> beanList) {
        mView.setBottom(beanList);
    }

    @Override
    public void setBottomError(int errorId, String msg) {
        // e.g. setBottomError(0, text) gives the view "0", while setBottomError(1, text) gives it
        // text.
        if (errorId == 0){
            mView.setBottomError("0");
        }else {
            mView.setBottomError(msg);
        }
    }

    @Override
    public void setMid(List<TownBean> beanList) {
        mView.setMid(beanList);
    }

    @Override
    public void setMidError(int errorId, String msg) {
        if (errorId == 0){
            mView.setMidError("0");
        }else {
            mView.setMidError(msg);
        }
    }

    @Override
    public void setTopError(int errorId, String msg) {
        if (errorId == 0) {
            mView.setTopError("0");
        } else {
            mView.setTopError(msg);
        }
    }

    @Override
    public void setTop(List<LifeTopBean> beanList) {
        mView.setTop(beanList);
    }
}
