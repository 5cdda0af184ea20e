/*
 * Groups the live list's three roles: the model fetches the list, the presenter receives load
 * requests and the model's results, and the view shows data, an error message or an empty state.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live;

import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;

import java.util.List;

public class LivesListContract {
    interface LiveListModel {
        void getLiveList();
    }

    interface LiveListView {

        void error(String getmessage);

        void success(List<LiveRoomBean> response);

        void empty();
    }

    interface LiveListPresenter {
        void error(String getmessage);

        void success(List<LiveRoomBean> response);

        void getLiveList();
    }
}
