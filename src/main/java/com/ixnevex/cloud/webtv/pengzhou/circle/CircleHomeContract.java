/*
 * Declares the model, presenter and view roles for the circle home screen; requests go down to the
 * model and results come back through the presenter to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleMessageBean;

import java.util.List;

public interface CircleHomeContract {

    interface CircleModel {
        void getTopic();

        void getMessage(String username);
    }

    interface CirclePresenter {
        void getTopic();

        void getMessage(String username);

        void setMessage(CircleMessageBean bean);

        void topicSuccess(List<CircleHomeBean.TagList> beanList);

        /**
         * The int code picks which view method runs: topicNetError, topicEmpty or topicError.
         */
        void topicError(int code, String msg);
    }

    interface CircleView {
        void setMessage(CircleMessageBean bean);

        void topicSuccess(List<CircleHomeBean.TagList> beanList);

        void topicError(String msg);

        void topicEmpty(String msg);

        void topicNetError(String msg);
    }
}
