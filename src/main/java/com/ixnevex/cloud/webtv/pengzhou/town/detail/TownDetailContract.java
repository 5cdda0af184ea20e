/*
 * Declares the contracts of the town detail screen, which is split into top, middle and bottom
 * sections, each loaded by an id. Presenter and model both expose getTop, getMiddle and getBottom.
 * The presenter also takes each section's result or error, and the view receives the same results.
 * Errors reach the presenter with a code and a message but reach the view with only a message.
 */
package com.ixnevex.cloud.webtv.pengzhou.town.detail;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.LifeTopBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;

import java.util.List;

public interface TownDetailContract {
    interface TownDetailPresenter extends BasePresenter {

        void getTop(String id);

        void getMiddle(String id);

        void getBottom(String id);

        void setTop(List<LifeTopBean> list);

        void setTopError(int code, String msg);

        void setMid(List<TownBean> list);

        void setMidError(int code, String msg);

        void setBottom(List<UpToDateNewsBean> list);

        void setBottomError(int code, String msg);
    }

    interface TownDetailView extends BaseView<TownDetailPresenter> {

        void init();

        void setTop(List<LifeTopBean> list);

        void setTopError(String msg);

        void setMid(List<TownBean> list);

        void setMidError(String msg);

        void setBottom(List<UpToDateNewsBean> list);

        void setBottomError(String msg);
    }

    interface TownDetailModel {
        void getTop(String id);

        void getMiddle(String id);

        void getBottom(String id);
    }
}
