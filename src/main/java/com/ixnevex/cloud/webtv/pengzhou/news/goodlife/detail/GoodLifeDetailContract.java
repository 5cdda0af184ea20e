/*
 * Defines the view, presenter and model roles for the detail screen. The model fetches and counts,
 * the presenter relays results, and the view renders the data or one of three failure states.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;

public interface GoodLifeDetailContract {

    interface GoodLifeDetailView{

        void setData(NormalNewsBean bean);

        void setNetError(String msg);

        void setError(String msg);

        void setEmpty(String msg);

    }

    interface GoodLifeDetailPresenter{

        void setData(NormalNewsBean bean);

        void setError(int code,String msg);

        void getData(String newsId);

        void count(String newsId);

    }

    interface GoodLifeDetailModel{

        void getData(String newsId);

        void count(String newsId);

    }

}
