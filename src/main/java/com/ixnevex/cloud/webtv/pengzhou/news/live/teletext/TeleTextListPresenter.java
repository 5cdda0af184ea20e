/*
 * Connects the view and the model: it creates the model with itself as the receiver of results and
 * starts the view's init. Fetches are passed to the model, and results go back to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext;

import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextListBean;

import java.util.List;

public class TeleTextListPresenter implements TeleTextListContract.TeleTextListPresenter {

    private TeleTextListContract.TeleTextListView mView;
    private TeleTextListContract.TeleTextListModel mModel;

    public TeleTextListPresenter(TeleTextListContract.TeleTextListView mView) {
        this.mView = mView;
        mModel = new TeleTextListModel(this);
    }

    @Override
    public void start() {
        mView.init();
    }

    @Override
    public void setDatas(List<TeleTextListBean> datas) {
        mView.setDatas(datas);
    }

    @Override
    public void getDatas() {
        mModel.getDatas();
    }

    @Override
    public void setError(int i, String msg) {
        // Example: the model's empty-list code 0 shows the empty view, while codes 1 and 2 both
        // show the error view.
        if (i == 0) {
            mView.setEmpty(msg);
        } else {
            mView.setError(msg);
        }
    }

}
