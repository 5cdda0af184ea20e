/*
 * Sits between NewsListActivity and NewsListModel. Request methods go to the model it builds for
 * itself, and the model's results come back here and go to the activity. The model holds a
 * reference to this presenter, and every result takes that path back.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.newslist;

import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public class NewsListPresenter implements NewsListContract.NewsListPresenter {

    private NewsListModel mModel;

    private NewsListActivity mView;

    public NewsListPresenter(NewsListActivity view) {
        this.mView = view;
        // Built here and given this presenter, so the model's callbacks reach the same view.
        this.mModel = new NewsListModel(this);
    }

    @Override
    public void getDatas(String sectionId, String newsId) {
        mModel.getDatas(sectionId,newsId);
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
    public void setDatas(List<NewsBean> list,boolean isMore) {
        mView.setDatas(list,isMore);
    }

    /**
     * Turns the model's numeric error type into a view call. 0 is a network failure on a first
     * load, 1 and 5 show a short message for load-more failures, 2 is the empty state, 3 is a
     * parse error and 4 is only logged. Any other number matches no case, and nothing happens.
     */
    @Override
    public void setError(int type,String msg) {
        switch (type){
            case 0:
                mView.setNetError(msg);//文章网络错误
                break;
            case 1:
                mView.showMessage(msg);//交互操作
                break;
            case 2:
                mView.setEmpty(msg);//空数据
                break;
            case 3:
                mView.setError(msg);//解析错误
                break;
            case 4:
                mView.showLog(msg);//日志
                break;
            case 5:
                mView.showMessage(msg);//交互操作
                break;
        }
    }

    @Override
    public void setHeaderNum(int headerNum) {
        mView.setHeaderNum(headerNum);
    }

    @Override
    public void setHeaderError() {
        mView.setHeaderError();
    }

    @Override
    public void setAdvData(List<AdvHomeBean> list) {
        mView.setAdvData(list);
    }

    @Override
    public void setAdvError(String msg) {
        mView.setAdvError(msg);
    }
}
