/*
 * Defines the contract between the picture-news screen and its presenter. The presenter takes the
 * article id for its detail, view-count, praise and collect requests. The view receives the
 * loading state, the loaded article and the outcome of each request.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.picturenews;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.PhotoNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.mvpDemo.DemoContract;

public interface NewsPhotoContract {
    interface View extends BaseView<DemoContract.Presenter> {
        void showPro();
        void hidePro();
        /**
         * NewsPhotoActivity reads 0 as no data and any other value as an error.
         */
        void getDataFailure(int failure);
        void setLivesData(PhotoNewsBean picture);
        void praiseSuccess();
        void cancelPraise();
        void praiseError();
        void collectSuccess();
        void collectError();
        void cancelCollectSuccess();
        void cancelCollectError();
    }

    interface Presenter extends BasePresenter {
        void getNewsDetail(String getNewsDetail);

        void praise(String id);

        void cancelPraise(String id);

        void newsDetailCountHttpInvoke(String id);

        void collectHttpInvoke(String id);

        void cancelCollectHttpInvoke(String id);
    }
}
