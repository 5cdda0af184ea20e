package com.ixnevex.cloud.webtv.pengzhou.news.union.government;

import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;

import java.util.List;

/**
 * Contract for the government-department grid: the sub-sections of one government section.
 */
public interface GovernmentListContract {

    interface GovernmentListView {
        void showItems(List<UnionBean> items);

        void showError(String msg);

        void showEmpty(String msg);

        void showNetworkError(String msg);
    }

    interface GovernmentListPresenter {
        void loadData(String sectionId);

        void setItems(List<UnionBean> items);

        /**
         * type 0 network error, 1 parse or server error, 2 empty.
         */
        void setError(int type, String msg);
    }

    interface GovernmentListModel {
        void loadData(String sectionId);
    }
}
