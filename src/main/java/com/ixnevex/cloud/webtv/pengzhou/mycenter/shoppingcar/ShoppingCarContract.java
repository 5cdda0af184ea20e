package com.ixnevex.cloud.webtv.pengzhou.mycenter.shoppingcar;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.news.information.InfomationContract;

/**
 * Holds the presenter, view and model interfaces of the shopping-cart screen. The view asks the
 * presenter for data, the model fetches it, and the presenter turns the outcome into view calls.
 */
public class ShoppingCarContract {
    interface Presenter extends BasePresenter {

        void getSectionData(boolean first, String sectionId, int startPosition, int count, String cookie);

        void setError(int errcode);

        /**
         * With empty json, a true flag shows the empty view and a false flag shows a no-more
         * message.
         */
        void setSectionsData(boolean updata, String json);

    }

    interface View extends BaseView<InfomationContract.Presenter> {

        void setData(String json);

        void showErrorView();

        void showEmityView();

        void showPre();
    }


    interface Model {
        void getSectionData(boolean first, String sectionId, int startPosition, int count, String cookie);
    }
}
