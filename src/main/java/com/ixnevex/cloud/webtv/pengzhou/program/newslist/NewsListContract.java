/*
 * Defines the calls between the news list screen and its presenter. The presenter fetches list
 * pages, a top item count and adverts by section or catalog id, and the view is told of each
 * outcome.
 */
package com.ixnevex.cloud.webtv.pengzhou.program.newslist;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public interface NewsListContract {
  interface NewsListPresenter extends BasePresenter{
    void newsHttpInvoke(String sectionId, String id);
    void getHeadNum(String catalogId);

    void getAdvHttpInvoke(String catalogId);
  }
  interface NewsListView extends BaseView<NewsListPresenter>{
    void showEmpty();

    void showError();

    void headError();

    void headSuccess(int num);

    void loadContent(List<NewsBean> list);

    void init();

    void noMoreLoad();

    void advSuccess(List<AdvHomeBean> data);

    void advError();
  }
}
