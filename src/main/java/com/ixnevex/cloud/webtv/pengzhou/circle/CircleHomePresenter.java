/*
 * Relays between CircleHomeFragment and the CircleHomeModel it creates, passing requests down and
 * results up unchanged. The one exception is topicError, which turns the model's numeric code into
 * one of three view callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleMessageBean;

import java.util.List;

public class CircleHomePresenter implements CircleHomeContract.CirclePresenter {
    private CircleHomeModel mModel;
    private CircleHomeFragment mView;

    /**
     * Creating the model here hands it this presenter, so model results come straight back through
     * the methods below.
     */
    public CircleHomePresenter(CircleHomeFragment mView) {
        this.mView = mView;
        mModel = new CircleHomeModel(this);
    }

    @Override
    public void getTopic() {
        mModel.getTopic();
    }

    @Override
    public void getMessage(String username) {
        mModel.getMessage(username);
    }

    @Override
    public void setMessage(CircleMessageBean bean) {
        mView.setMessage(bean);
    }

    @Override
    public void topicSuccess(List<CircleHomeBean.TagList> beanList) {
        mView.topicSuccess(beanList);
    }

    @Override
    public void topicError(int code, String msg) {
        // 0: network error, 1: empty, 2: server error
        switch (code) {
            // A code outside 0 to 2 matches no case, and the view gets no callback.
            case 0:
                mView.topicNetError(msg);
                break;
            case 1:
                mView.topicEmpty(msg);
                break;
            case 2:
                mView.topicError(msg);
                break;
        }

    }
}
