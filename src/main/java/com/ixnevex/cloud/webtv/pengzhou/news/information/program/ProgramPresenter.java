/*
 * Relays the program screen's requests from ProgramActivity to a ProgramModel it creates, passing
 * itself to that model. Section and hot-news requests go down to the model, and the set and error
 * methods here forward whatever arrives to the matching activity method.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.program;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;

import java.util.List;

public class ProgramPresenter implements ProgramContract.ProgramPresenter {

    private ProgramModel mModel;
    private ProgramActivity mView;

    public ProgramPresenter(ProgramActivity view) {
        this.mView = view;
        mModel = new ProgramModel(this);
    }

    @Override
    public void getSection(String siteName, String deptId) {
        mModel.getSection(siteName, deptId);
    }

    @Override
    public void getHotNews(String domid) {
        mModel.getHotNews(domid);
    }

    @Override
    public void setSection(List<SectionBean> beanList) {
        mView.setSection(beanList);
    }

    @Override
    public void setError(int type, String reason) {
        // A type other than 0, 1 or 2 matches no case, so nothing reaches the view.
        switch (type) {
            case 0://没有网络
                mView.setNetError(reason);
                break;
            case 1://获取失败
                mView.setError(reason);
                break;
            case 2://数据为空
                mView.setEmpty(reason);
                break;
        }
    }

    @Override
    public void setNews(List<NewsBean> beanList) {
        mView.setNews(beanList);

    }

    @Override
    public void newsError() {
        mView.newsError();
    }
}
