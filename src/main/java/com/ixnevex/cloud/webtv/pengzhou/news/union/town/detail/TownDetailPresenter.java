/*
 * Connects TownDetailActivity to TownDetailModel. The get methods forward a catalog id to the
 * model, and the remaining methods take the model's callbacks and pass them unchanged to the
 * activity. The only decision made here is in setError, which turns the model's numeric error type
 * into one of three view methods. The model is created inside the constructor with this presenter
 * as its callback target, so the two always come as a pair.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionRecBean;

import java.util.List;

public class TownDetailPresenter implements com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail.TownDetailContract.TownDetailPresenter {

    private TownDetailActivity mView;
    private TownDetailModel mModel;

    public TownDetailPresenter(TownDetailActivity view) {
        mView = view;
        // The model receives this presenter before any request can start, so every callback has a
        // target.
        mModel = new TownDetailModel(this);
    }

    @Override
    public void getTop(String catalogId) {
        mModel.getTop(catalogId);
    }

    @Override
    public void getMiddle(String catalogId) {
        mModel.getMiddle(catalogId);
    }

    @Override
    public void getBottom(String townCatalogId) {
        mModel.getBottom(townCatalogId);
    }

    @Override
    public void setMiddle(List<UnionBean> beanList) {
        mView.setMiddle(beanList);
    }

    @Override
    public void setError(int code, String msg) {
        // Example: a 202 response from getMiddle arrives as code 2 and becomes mView.setEmpty. A
        // code outside 0 to 2 matches no case, and no view method is called.
        switch (code) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
            case 2:
                mView.setEmpty(msg);
                break;
        }
    }

    @Override
    public void setTop(List<NewsBean> beanList) {
        mView.setTop(beanList);
    }

    @Override
    public void setTopError(String msg) {
        mView.setTopError(msg);
    }

    @Override
    public void setBottom(List<UnionRecBean> beanList) {
        mView.setBottom(beanList);
    }

    @Override
    public void setBottomError(String msg) {
        mView.setBottomError(msg);
    }

    @Override
    public void getMeetingRoom(String catalogId) {
        mModel.getMeetingRoom(catalogId);
    }

    @Override
    public void getMeetingSuccess(MeetingRoomBean bean) {
        mView.getMeetingSuccess(bean);
    }

    @Override
    public void getMeetingError() {
        mView.getMeetingError();
    }
}
