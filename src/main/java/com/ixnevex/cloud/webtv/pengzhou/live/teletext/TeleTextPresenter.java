package com.ixnevex.cloud.webtv.pengzhou.live.teletext;

import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextDetailBean;

/**
 * Connects the teletext view to a TeleTextModel it creates itself, relaying detail requests down
 * and results or errors back up. start() only triggers the view's init().
 */
public class TeleTextPresenter implements TeleTextContract.TelePresenter {

    private TeleTextContract.TeleView mView;

    private TeleTextContract.TeleModel mModel;


    public TeleTextPresenter(TeleTextContract.TeleView view) {
        mView = view;
        mModel = new TeleTextModel(this);
    }

    @Override
    public void start() {
        mView.init();
    }

    @Override
    public void getDetail(String sceneId) {
        mModel.getDetail(sceneId);
    }

    @Override
    public void setDetail(TeleTextDetailBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setDetaiError(int flag, String msg) {
        if (flag == 0) {
            mView.setEmpty(msg);
        } else {
            mView.setDetaiError(msg);
        }
    }
}
