/*
 * Pairs a view and a presenter for one news column. The presenter fetches a banner count and then
 * a page of items, and reports back to the view through its success and error callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness.column;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public interface ColumnContract {

    interface ColumnView extends BaseView<ColumnPresenter> {

        void init();

        void showError(String msg);

        void headSuccess(int num);

        void headError();

        void showSuccess(List<NewsBean> beanList);
    }

    interface ColumnPresenter extends BasePresenter {
        void listHttpInvoke(String id, String newsId);

        void getLifeHeadNumHttpInvoke(String id);
    }

}
