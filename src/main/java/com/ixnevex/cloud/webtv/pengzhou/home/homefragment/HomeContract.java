/*
 * Declares the two sides of the home screen's view–presenter split. View lists the callbacks a
 * presenter uses to show or hide banner, menu, advert and news content, errors, toasts and
 * load-more results. Presenter lists the requests a view can make, several of them taking a page
 * number. Both only extend the base interfaces, so an implementer must supply every method,
 * including both showNews overloads.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.homefragment;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonGather;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView<HomeContract.Presenter> {

        void checkNetWork();

        void setNetWork();

        void addHeader();

        void setTitleBar();

        void showError();

        void showSuccess();




        void showBanner(List<HomeBean.TopNews> topNews);

        void showSecMenus(List<HomeBean.SecMenus> secMenus);

        void showAdvs(List<AdvHomeBean> advHomeBean);

        void showNews(JsonGather jsonGather);




        void gatherSuccess(JsonGather jsonGather);

        void gatherError(String error);

        void loadmoreSuccess(List<NewsBean> newsList);

        void EmptyCache();

        void showErrorNews();

        void hideBanner();

        void hideSecMenus();

        void hideAdvs();

        void showNews();

        void showToast(String msg);



        void loadmoreError();

        void showListError();
        void showListSuccess();
    }

    interface Presenter extends BasePresenter {

        void setHeader();

        void homeHttpInvoke();

        void advHttpInvoke();

        void newsHttpInvoke(int page);

        /**
         * Takes a type code beside the page; what each code selects is left to the implementation.
         */
        void gatherNewsHttpInvoke(int page, int type);

        void loadMore(int page);

        void getMessage();

        void setNews();
    }
}
