/*
 * Defines the three roles of the circle moment feed, which CircleMomentFragment implements as the
 * view. Each role is declared as a nested interface.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.fragment;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

public interface CircleMomentContract {
    interface CircleMomentPresenter{    //MP层使用的接口
        void getContent(String userName,String lastId);
        /**
         * When isMore is true, the list extends the current feed with a following page. When
         * false, it replaces the feed from the first page.
         */
        void setContent(List<CircleHomeBean> beanList,boolean isMore);
        void setError(int _type,String msg);
        void sendComment(String topicId,String content,String dstUsername);
        /**
         * The type tells a comment on the topic itself (0) apart from a reply to one of its
         * comments. The fragment uses it to choose whom the new comment is addressed to.
         */
        void commentSuccess(int postId,String msg,int type);
        void commentError(String msg);
    }
    interface CircleMomentModel{    //M层使用的接口
        void getContent(String userName,String lastId);
        void sendComment(String topicId,String content,String dstUsername);
    }
    interface CircleMomentView{ //V层使用的接口
        void setContent(List<CircleHomeBean> beanList,boolean isMore);
        void setNetError(String msg);
        void setError(String msg);
        void setEmpty(String msg);
        void setLog(String msg);
        void showMessage(String msg);
        void commentSuccess(int postId,String msg,int type);
        void commentError(String msg);
    }
}
