/*
 * Sits between InformationFragment and its model. Requests from the view are forwarded to the
 * model unchanged, and results coming back from the model are handed to the view. The presenter
 * builds its own model in the constructor and passes itself in, so the model's callbacks return
 * here.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.info.fragment;

import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public class InformationFragmentPresenter implements InformationFragmentContract.InformationFragmentPresenter {

    private InformationFragment mView;
    private InformationFragmentModel mModel;

    public InformationFragmentPresenter(InformationFragment mView) {
        this.mView = mView;
        mModel = new InformationFragmentModel(this);
    }

    @Override
    public void getDatas(String sectionId, String newsId) {
        mModel.getDatas(sectionId, newsId);
    }

    @Override
    public void getHeaderNum(String sectionId) {
        mModel.getHeaderNum(sectionId);
    }

    @Override
    public void getAdvData(String sectionId) {
        mModel.getAdvData(sectionId);
    }

    @Override
    public void setDatas(List<NewsBean> beanList, boolean isMore) {
        mView.setDatas(beanList, isMore);
    }

    @Override
    public void setError(int code, String msg) {
        // Maps the model's numeric codes to view calls. Codes 1 and 5 both end in a short message,
        // and a code outside 0 to 5 does nothing.
        switch (code) {
            case 0: // 无网络
                mView.setNetError(msg);
                break;
            case 1: // 加载异常
                mView.showMessage(msg);
                break;
            case 2: // 无内容
                mView.setEmpty(msg);
                break;
            case 3: // 异常
                mView.setError(msg);
                break;
            case 4: // no more
                mView.showLog(msg);
                break;
            case 5: // 解析出错，加载失败！
                mView.showMessage(msg);
                break;
        }
    }

    @Override
    public void setHeaderNum(int num) {
        mView.setHeaderNum(num);
    }

    @Override
    public void setHeaderError() {
        mView.setHeaderError();
    }

    @Override
    public void setAdvData(List<AdvHomeBean> beanList) {
        mView.setAdvData(beanList);
    }

    @Override
    public void setAdvError(String msg) {
        mView.setAdvError(msg);
    }
}
