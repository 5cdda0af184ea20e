/*
 * Declares the three roles of the small-video detail screen. The model requests the detail, counts
 * a view, fetches comment pages and posts comments. The presenter exposes the same requests and
 * also receives the model's results through its set and send callbacks. The view renders those
 * results. Requests go from view to presenter to model, and results come back through the
 * presenter to the matching view methods.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.CatchSmallBean;

import java.util.List;

public interface SmallVideoDetailContract {

    interface SmallVideoDetailModel{


        void getDetail(String newsId);

        void count(String newsId);

        /**
         * The page number and page size travel as strings; the activity sends its page counter and
         * "10".
         */
        void getComment(String page, String pageSize, String newsId);

        void sendComment(String newsId, String content,String username,String nickname,String headicon);

    }

    interface SmallVideoDetailPresenter{

        void getDetail(String newsId);

        void count(String newsId);

        void getComment(String page, String pageSize, String newsId);

        void sendComment(String newsId, String content,String username,String nickname,String headicon);

        void setDetail(CatchSmallBean bean);

        void setError(int mCase, String msg);

        void setComment(List<CatchSmallBean.Comments> beanList, boolean isMore);

        void setCommentEmpty(String msg);

        void setCommentError(String msg);

        void setCommentMessage(String msg);

        void setLog(String msg);

        void sendSuccess(String msg);

        void sendError(String msg);
    }

    interface SmallVideoDetailView{

        void setDetail(CatchSmallBean bean);

        void setEmpty(String msg);

        void setError(String msg);

        void setNetError(String msg);

        /**
         * isSelf marks a comment posted locally. The activity puts it first and does not count it
         * as a fetched page.
         */
        void setComment(List<CatchSmallBean.Comments> beanList, boolean isMore, boolean isSelf);

        void setCommentEmpty(String msg);

        void setCommentError(String msg);

        void setCommentMessage(String msg);

        void setLog(String msg);

        void sendSuccess(String msg);

        void sendError(String msg);
    }
}
