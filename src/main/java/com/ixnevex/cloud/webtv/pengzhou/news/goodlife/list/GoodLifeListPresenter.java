/*
 * Passes requests from the activity to the model and results from the model back to the activity,
 * without changing them. The constructor creates its own model with itself as callback, so each
 * activity gets its own presenter and model. Its only logic is the mapping from error codes to
 * view display methods.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife.list;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public class GoodLifeListPresenter implements GoodLifeListContract.GoodLifeListPresenter {

    private GoodLifeListActivity mView;
    private GoodLifeListModel mModel;

    public GoodLifeListPresenter(GoodLifeListActivity mView) {
        this.mView = mView;
        mModel = new GoodLifeListModel(this);
    }

    @Override
    public void getTopNum(String InnerCode) {
        mModel.getTopNum(InnerCode);
    }

    @Override
    public void getData(String InnerCode, String ID) {
        mModel.getData(InnerCode, ID);
    }

    @Override
    public void setTopNum(int num) {
        mView.setTopNum(num);
    }

    @Override
    public void setData(List<NewsBean> data, boolean isMore) {
        mView.setData(data, isMore);
    }

    /**
     * @param type 负责传递错误类型，0 联网失败显示，1 showMessage i类型的显示——进入加载更多逻辑，2，setEmpty 空数据展示
     *             3.showLog  i类型的显示——进入加载更多逻辑，4.setError 普通异常显示，5.showMessage 普通异常显示
     * @param msg  传递的提示内容
     */
    @Override
    public void setError(int type, String msg) {
        // Even codes come from first-page loads and replace the content with a mask; odd codes
        // come from load-more and leave the list in place. Any other value is dropped without
        // effect.
        switch (type) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.showMessage(msg);
                break;
            case 2:
                mView.setEmpty(msg);
                break;
            case 3:
                mView.showLog(msg);
                break;
            case 4:
                mView.setError(msg);
                break;
            case 5:
                mView.showMessage(msg);
                break;
        }
    }

    @Override
    public void topNumError() {
        mView.topNumError();
    }
}
