/*
 * Declares the three roles of the program screen. The view shows sections, news and failure
 * states. The model issues the section and hot-news requests. The presenter passes requests to the
 * model and the model's results to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.program;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;

import java.util.List;

public interface ProgramContract {

    interface ProgramPresenter {

        void getSection(String menuId, String type);

        void getHotNews(String section);

        void setSection(List<SectionBean> beanList);

        void setNews(List<NewsBean> beanList);

        void newsError();

        /**
         * The model sends code 0 for a network failure, 2 for no content and 1 for an unreadable
         * reply.
         */
        void setError(int code, String msg);
    }

    interface ProgramModel {

        void getSection(String menuId, String type);

        void getHotNews(String section);
    }

    interface ProgramView {

        void setSection(List<SectionBean> beanList);

        void setNews(List<NewsBean> beanList);

        void newsError();

        void setEmpty(String msg);

        void setError(String msg);

        void setNetError(String msg);
    }
}
