/*
 * Declares the three roles of a town detail screen, split into view, presenter and model. Requests
 * enter through the presenter's get methods, which the model turns into network calls. The model
 * reports back through the presenter's set and getMeeting methods, and the presenter passes each
 * result to the matching view method. Each of the four content areas (top, middle, bottom and
 * meeting room) has its own success and error path.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionRecBean;

import java.util.List;

public interface TownDetailContract {

    interface TownDetailView {

        void setTop(List<NewsBean> beanList);

        void setTopError(String msg);

        void setMiddle(List<UnionBean> beanList);

        /**
         * The middle area has three failure callbacks: network failure, unusable response and no
         * content. The presenter picks one from the type code it receives in setError.
         */
        void setNetError(String msg);

        void setError(String msg);

        void setEmpty(String msg);

        void setBottom(List<UnionRecBean> beanList);

        void setBottomError(String msg);

        void getMeetingSuccess(MeetingRoomBean bean);

        void getMeetingError();

    }

    interface TownDetailPresenter {
        void getTop(String catalogId);
        void getMiddle(String catalogId);
        void getBottom(String townCatalogId);
        void setMiddle(List<UnionBean> beanList);
        /**
         * type selects the view callback: 0 is a network error, 1 a general error and 2 empty.
         */
        void setError(int type,String msg);
        void setTop(List<NewsBean> beanList);
        void setTopError(String msg);
        void setBottom(List<UnionRecBean> beanList);
        void setBottomError(String msg);
        void getMeetingRoom(String catalogId);
        void getMeetingSuccess(MeetingRoomBean bean);
        void getMeetingError();
    }

    /**
     * These methods return nothing; each result arrives later through a presenter callback.
     */
    interface TownDetailModel {
        void getTop(String catalogId);
        void getMiddle(String catalogId);
        void getBottom(String townCatalogId);
        void getMeetingRoom(String catalogId);
    }
}
