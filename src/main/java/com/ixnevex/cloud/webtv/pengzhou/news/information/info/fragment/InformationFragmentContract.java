/*
 * Defines the view, model and presenter roles for the news section screen. The presenter's request
 * methods start network calls, and its set* methods pass the results back to the view. On the view
 * side, every request outcome either moves the load chain on or ends it with an error state.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.info.fragment;

import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public interface InformationFragmentContract {

    interface InformationFragmentView {

        /**
         * isMore is true for load-more results, which are appended, and false for a fresh load,
         * which refills the banner and list.
         */
        void setDatas(List<NewsBean> beanList, boolean isMore);

        void setHeaderNum(int num);

        void setHeaderError();

        void setAdvData(List<AdvHomeBean> beanList);

        void setAdvError(String msg);

        void setError(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);

        void showMessage(String msg);

        void showLog(String msg);

    }

    interface InformationFragmentModel {

        void getHeaderNum(String catalogId);

        /**
         * newsId carries either the last item's ID or a page number, depending on the section's
         * paging mode.
         */
        void getDatas(String catalogId, String newsId);

        void getAdvData(String catalogId);
    }

    interface InformationFragmentPresenter {

        void getHeaderNum(String catalogId);

        void getDatas(String catalogId, String newsId);

        void getAdvData(String catalogId);

        void setDatas(List<NewsBean> beanList, boolean isMore);

        void setHeaderNum(int num);

        void setHeaderError();

        void setAdvData(List<AdvHomeBean> beanList);

        void setAdvError(String msg);

        void setError(int code, String msg);

    }

}
