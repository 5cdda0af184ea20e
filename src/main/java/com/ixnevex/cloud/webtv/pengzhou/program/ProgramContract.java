/*
 * Defines how the program screen and its presenter talk to each other. The presenter starts the
 * section and news requests, and the view receives either content, an empty state or an error for
 * each one.
 */
package com.ixnevex.cloud.webtv.pengzhou.program;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;

import java.util.List;

public interface ProgramContract {
    interface ProgramView extends BaseView<ProgramPresenter> {
        void init();

        void showError();

        void showEmpty();

        /**
         * Receives only a non-empty section list; an empty list goes to showEmpty instead.
         */
        void loadContent(List<ProgramBean> beanList);

        void newsError();

        void newsSuccess(List<UpToDateNewsBean> beanList);
    }

    interface ProgramPresenter extends BasePresenter {

        void programHttpInvoke(String menuid);

        void uptodateNewsHttpInvoke(String catalogIds);
    }
}
