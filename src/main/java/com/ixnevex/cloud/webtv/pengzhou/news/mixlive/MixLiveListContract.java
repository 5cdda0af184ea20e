/*
 * Defines the view, model and presenter roles for the mixed live list. getList takes a paging
 * cursor and a type; the presenter's setError passes an int code with the message.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.mixlive;

import com.ixnevex.cloud.webtv.pengzhou.entity.MixListBean;

import java.util.List;

public interface MixLiveListContract {

    interface MixLiveView {

        /**
         * isMore true means the page is added to the end; false means it replaces the list.
         */
        void setList(List<MixListBean> beanList, boolean isMore);

        void setNetError(String msg);

        void setEmpty(String msg);

        void setError(String msg);

        void showLog(String msg);

        void showMessage(String msg);
    }

    interface MixLiveModel {
        void getList(String newsId, String type);
    }


    interface MixLivePresenter {

        void getList(String newsId, String type);


        void setList(List<MixListBean> beanList, boolean isMore);

        void setError(int type, String msg);
    }
}
