/*
 * Connects the live view to its model. It builds the model with itself as the callback target,
 * passes data requests down, and forwards data, empty, error and no-more results up to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live;

import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;

import java.util.List;

public class TeleTextLivePresenter implements TeleTextLiveContract.TeleTextLivePresenter {

    private TeleTextLiveContract.TeleTextLiveView mView;
    private TeleTextLiveContract.TeleTextLiveModel mModel;

    public TeleTextLivePresenter(TeleTextLiveContract.TeleTextLiveView mView) {
        this.mView = mView;
        mModel = new TeleTextLiveModel(this);
    }

    @Override
    public void getDatas(String sceneId, String contentId, boolean isMore) {
        mModel.getDatas(sceneId, contentId, isMore);
    }

    @Override
    public void setDatas(List<TeleTextLiveBean> beanList, boolean isMore) {
        mView.setDatas(beanList, isMore);
    }

    //设置错误信息
    @Override
    public void setError(int errorId, String msg) {
        // Sorted by sign: 0 shows the empty state, a positive id a full error and a negative id
        // the no-more footer. This is how load-more failures from the model reach the view.
        if (errorId == 0)     //获取内容为空
            mView.setEmpty(msg);
        else if (errorId > 0)   //网络或数据错误
            mView.setError(msg);
        else
            mView.setNoMore(msg);
    }

    //设置没有更多
    @Override
    public void setNoMore(String msg) {
        mView.setNoMore(msg);
    }
}
