/*
 * Sits between the special-topic view and SpecialModel. It creates the model with itself as the
 * callback target, forwards the view's load requests to it, and passes each result or error back
 * to the view. start only calls init on the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.SpecialBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;

import java.util.List;

public class SpecialPresenter implements SpecialContract.SpecialPresenter {

    private SpecialContract.SpecialModel mModel;
    private SpecialContract.SpecialView mView;

    public SpecialPresenter(SpecialContract.SpecialView mView) {
        this.mView = mView;
        mModel = new SpecialModel(this);
    }

    @Override
    public void start() {
        mView.init();
    }

    /**
     * 获取子列表数据
     */
    @Override
    public void getMiddle(String sectionId) {
        mModel.getMiddle(sectionId);
    }

    /**
     * 获取专题新闻
     */
    @Override
    public void getBottom(String sectionId) {
        mModel.getBottom(sectionId);
    }

    @Override
    public void setMid(List<TownBean> beanList) {
        mView.setMid(beanList);
    }

    /**
     * 错误处理内容
     */
    @Override
    public void setMidError(int errorId, String msg) {
        // Error id 0 (no data) reaches the view as the string "0" instead of msg, while any other
        // id passes msg through, so the view can tell the two cases apart.
        if (errorId == 0) {
            mView.setMidError("0");
        } else {
            mView.setMidError(msg);
        }
    }

    @Override
    public void setBottom(List<SpecialBean> beanList) {
        mView.setBottom(beanList);
    }

    @Override
    public void setBottomError(int errorId, String msg) {
        // Same mapping as setMidError, applied to the topic news list.
        if (errorId == 0) {
            mView.setBottomError("0");
        } else {
            mView.setBottomError(msg);
        }
    }
}
