/*
 * Defines the MVP contract for the topic list. The view asks the presenter for data, the presenter
 * forwards to the model, and the model reports back through setData or through setError with an
 * integer code that the presenter maps to one view method.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.topic;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

import java.util.List;

public interface ScoopTopicContract {
    interface ScoopTopicModel {
        void getData(String userName, String brokeId, String plateId);
    }

    interface ScoopTopicView {
        void setData(List<ScoopListBean> beans, boolean isMore);

        void setEmpty(String message);

        void setError(String message);

        void setNetError(String message);

        void showLog(String message);

        void showMessage(String message);
    }

    interface ScoopTopicPresenter {
        void getData(String userName, String brokeId, String plateId);

        void setData(List<ScoopListBean> beans, boolean isMore);

        /**
         * id is a result code from 0 to 5 chosen by the model. The presenter's switch decides
         * which view method handles it.
         */
        void setError(int id, String message);
    }
}
