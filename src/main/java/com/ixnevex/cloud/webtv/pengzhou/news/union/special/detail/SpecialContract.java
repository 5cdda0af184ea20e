/*
 * Declares the MVP contract of a special-topic detail screen with two parts, each requested by
 * catalog id: a middle list of TownBean and a bottom list of SpecialBean. Each part has its own
 * success and error callbacks, so one part can fail while the other still shows.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.SpecialBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;

import java.util.List;

public interface SpecialContract {
    interface SpecialModel{
        void getMiddle(String catelogId);

        void getBottom(String catelogId);
    }

    interface SpecialPresenter extends BasePresenter {
        void getMiddle(String catelogId);

        void getBottom(String catalogId);

        void setMid(List<TownBean> beanList);

        /**
         * The view's matching setMidError takes only the message, so errorId reaches no further
         * than the presenter; setBottomError works the same way.
         */
        void setMidError(int errorId, String msg);

        void setBottom(List<SpecialBean> beanList);

        void setBottomError(int errorId, String msg);
    }

    interface SpecialView extends BaseView<SpecialPresenter> {

        void init();

        void setMid(List<TownBean> beanList);

        void setMidError(String msg);

        void setBottom(List<SpecialBean> beanList);

        void setBottomError(String msg);
    }
}
