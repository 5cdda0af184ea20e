/*
 * Declares the view, model and presenter roles for the picture news screen. The view renders
 * results and the model issues requests. The presenter sits between them, so each outcome passes
 * from model to presenter to view.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.picturenews;

import com.ixnevex.cloud.webtv.pengzhou.entity.PictureBean;

public interface PictureNewsContract {
    interface PictureNewsView {
        void setDetail(PictureBean bean);

        void setError(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);

        void collectSuccess(String msg);

        void collectError(String msg);

        void cancelCollectSuccess();

        void cancelCollectError(String msg);

        void cancelCollect();
    }

    interface PictureNewsModel {
        void getDetail(String newsId);

        void count(String newsId);

        void collect(String newsId);

        void cancelCollect(String newsId);
    }

    interface PictureNewsPresenter {
        void setDetail(PictureBean bean);

        /**
         * status tells failures apart: the model passes 0 for network errors, 1 for an unexpected
         * response code and 2 for empty content.
         */
        void setError(int status, String msg);

        void getDetail(String newsId);

        void count(String newsId);

        void collect(String newsId);

        void cancelCollect(String newsId);

        void collectSuccess(String msg);

        void collectError(String msg);

        void cancelCollectSuccess();

        void cancelCollectError(String msg);

        void cancelCollect();
    }
}
