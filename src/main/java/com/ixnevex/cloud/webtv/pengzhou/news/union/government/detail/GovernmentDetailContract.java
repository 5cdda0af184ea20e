/*
 * Defines the three roles of the government detail screen: a presenter, a view and a model. The
 * presenter issues the get calls and passes results to the view through matching set calls.
 * Sections are passed as one comma-separated id string.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.government.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionRecBean;

import java.util.List;

public interface GovernmentDetailContract {
    /**
     * The get methods start requests and the set methods receive results. The view has three
     * separate failure callbacks, but here setError takes a code and a message.
     */
    interface GovernemntDetailPresenter {
        void getMiddle(String sectionId);
        void setMiddle(List<UnionBean> beanList);
        void setError(int code,String message);
        void getTop(String sections);
        void setTop(List<NewsBean> beanList);
        void setTopError(String msg);
        void getBottom(String sections);
        void setBottom(List<UnionRecBean> beanList);
        void setBottomError(String msg);
    }
    /**
     * Each success callback in the activity starts the next step: setMiddle leads to getTop, and
     * setTop or setTopError leads to getBottom.
     */
    interface GovernmentDetailView{
        void setMiddle(List<UnionBean> beanList);
        void setError(String msg);
        void setEmpty(String msg);
        void setNetError(String msg);
        void setTop(List<NewsBean> beanList);
        void setTopError(String msg);
        void setBottom(List<UnionRecBean> beanList);
        void setBottomError(String msg);
    }
    /**
     * Fetch operations for the sub-section list, the banner news and the grouped bottom news.
     */
    interface GovernmentDetailModel{
        void getMiddle(String sectionId);
        void getTop(String sections);
        void getBottom(String sections);
    }
}
