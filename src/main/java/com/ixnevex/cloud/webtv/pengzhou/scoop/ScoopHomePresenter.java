/*
 * Links ScoopHomeFragment and ScoopHomeModel. It forwards the view's requests to a model it
 * creates itself, and the model's callbacks come back here to be sent on to view methods. The two
 * error methods turn the model's numeric codes into distinct view calls, so each code's meaning is
 * shared with ScoopHomeModel.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopTopicBean;

import java.util.List;

public class ScoopHomePresenter implements ScoopHomeContract.ScoopHomePresenter {
    private ScoopHomeFragment mView;
    private ScoopHomeModel mModel;

    public ScoopHomePresenter(ScoopHomeFragment view) {
        this.mView = view;
        // The model is built with this presenter, so the two hold references to each other.
        mModel = new ScoopHomeModel(this);
    }

    @Override
    public void getTopic(boolean isFirst) {
        mModel.getTopic(isFirst);
    }

    @Override
    public void getDatas(String userId, String topicId, String id) {
        mModel.getDatas(userId, topicId, id);
    }

    @Override
    public void setTopic(List<ScoopTopicBean> datas) {
        mView.setTopic(datas);
    }

    @Override
    public void setError(int code, String message) {
        // Codes 2 and 3 both go to setEmpty, and 1 and 5 both go to showMessage; a code outside 0
        // to 5 matches no case and is ignored.
        switch (code) {
            case 0:
                mView.setNetError(message);
                break;
            case 1:
                mView.showMessage(message);
                break;
            case 2:
                mView.setEmpty(message);
                break;
            case 3:
                mView.setEmpty(message);
                break;
            case 4:
                mView.setError(message);
                break;
            case 5:
                mView.showMessage(message);
                break;
        }
    }

    @Override
    public void setDataError(int code, String message) {
        // Code 2 goes to showLog instead of an error or empty view, and codes outside 0 to 5 are
        // ignored; the same method name on the view handles both 0 and 5.
        switch (code) {
            case 0:
                mView.setDataError(message);
                break;
            case 1:
                mView.showDataMessage(message);
                break;
            case 2:
                mView.showLog(message);
                break;
            case 3:
                mView.setDataEmpty(message);
                break;
            case 4:
                mView.showDataMessage(message);
                break;
            case 5:
                mView.setDataError(message);
                break;
        }
    }

    @Override
    public void setDatas(List<ScoopListBean> datas, boolean more) {
        mView.setDatas(datas, more);
    }
}
