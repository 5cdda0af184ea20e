/*
 * Pairs the view and presenter interfaces for the screen: lifeTopHttpInvoke answers with
 * headSuccess or headError, and lifeHttpInvoke answers with bodySuccess or bodyError. The activity
 * calls the body request from both head callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.LifeTopBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;

import java.util.List;

public interface EBusinessContract {

        interface EBusinessView extends BaseView<EBusinessPresenter> {

            void init();
            // 头部轮播图
            void headSuccess(final List<LifeTopBean> beanList);
            /**
             * Receives a user-facing message; the body request is still expected to follow.
             */
            void headError(String msg);

            // 列表数据
            void bodyError(String msg);
            /**
             * Called only with a non-empty list; an empty result arrives as bodyError with an
             * empty message.
             */
            void bodySuccess(final List<UpToDateNewsBean> beanList);

        }

        interface EBusinessPresenter extends BasePresenter {
            void lifeTopHttpInvoke();
            void lifeHttpInvoke();
        }
}
