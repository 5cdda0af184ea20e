/*
 * Passes requests from the view to the model it creates, and results from the model back to the
 * view, with no state of its own. setError maps statuses to view calls: 0 shows the empty state,
 * positive values the error state, and negative values the no-more toast. For example, a load-more
 * failure with -1 keeps the posts listed.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.live;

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
    public void setDatas(List<TeleTextLiveBean> s, boolean isMore) {
        mView.setDatas(s, isMore);
    }

    @Override
    public void setError(int status, String s) {
        if (status == 0) {
            mView.setEmpty(s);
        } else if (status > 0) {
            mView.setError(s);
        } else {
            mView.setNoMore(s);
        }

    }

    @Override
    public void getNum(String sceneId) {
        mModel.getNum(sceneId);
    }

    @Override
    public void setNum(String num) {
        mView.setNum(num);
    }

    @Override
    public void setNoMore(String message) {
        mView.setNoMore(message);
    }


    @Override
    public void start() {

    }
}
