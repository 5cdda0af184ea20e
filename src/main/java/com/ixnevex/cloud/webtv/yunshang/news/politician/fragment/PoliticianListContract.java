/*
 * Holds the view of the leader list, which receives the leaders of a category or a message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianLeaderBean;

import java.util.List;

public interface PoliticianListContract {
    interface PoliticianListView {
        void showLeaders(List<PoliticianLeaderBean> data);

        /**
         * Used for empty results as well as for network and parse failures.
         */
        void showError(String message);
    }
}
