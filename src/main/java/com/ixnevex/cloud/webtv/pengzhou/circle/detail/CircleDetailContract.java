/*
 * Defines the three MVP roles for the circle detail screen. The view asks the presenter to load,
 * delete, like, follow or comment. The presenter forwards each request to the model, the model
 * reports each outcome back through the presenter's callback methods, and the presenter then
 * updates the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

//MVP模式的协议
public interface CircleDetailContract {

    //view的接口
    interface CircleDetailView {

        void setError(String error);

        void checkPass();

        /**
         * Receives the message to show when chatting is not permitted.
         */
        void checkUnPass(String s);

        //展示数据
        void setDetail(CircleHomeBean detail);

        //评论列表
        void setComment(List<CircleHomeBean.PostList> postList);

        //报错
        void setCommentError(String error);

        void deleteSuccess();

        void deleteError(String message);

        void followSuccess(String message);

        void followError(String message);

        //网络异常
        void setNetError(String s);

        void doLoveError(String message);

        void doLoveSuccess();

        void undoLoveError(String message);

        void undoLoveSuccess();

        /**
         * type is 1 when the comment replied to a named user and 0 for a plain comment, as
         * CircleDetailModel decides from the reply name.
         */
        void commentSuccess(String message,int type);

        void commentError(String message);

        void deleteTopicSuccess();

        void deleteTopicError(String message);

    }

    //这个是Presenter层要暴露给View的接口,逻辑：当view触发时，会调用presenter里的接口，这个接口里的调model的数据来请求网络，获得结果后再用
    //某种方式转发，让view视图进行刷新。所以，model层数据的获取的触发是从view层的，而view层不知道如何获取数据，这时，presenter就是桥梁。
    interface CircleDetailPresenter {

        /**
         * code 1 means chatting with the user is permitted and message is "success"; code 0 means
         * it is refused, with the reason in message.
         */
        void checkResult(int code, String message);

        void checkShield(String username);

        void setDetail(CircleHomeBean detail);

        void setComment(List<CircleHomeBean.PostList> postList);

        /**
         * The model uses code 0 for a network failure loading the topic, 1 for a server error code
         * on it, and 2 for any failure loading comments.
         */
        void setError(int code, String error);


        void followSuccess(String message);

        void followError(String message);

        void getDetail(String id);

        /**
         * The second argument is sent to the server as lastPostId.
         */
        void getComment(String id, String show);

        void deleteComment(String id);

        void deleteTopic(String id);

        void doLoveSuccess();

        void doLoveError(String message);

        void undoLoveSuccess();

        void undoLoveError(String message);

        void doFollow(String dstUserName);

        void doLove(String id);

        void undoLove(String id);

        void deleteSuccess();

        void deleteError(String error);

        void sendMessage(String id,String content,String dstUserName);

        void commentSuccess(String message,int type);

        void commentError(String message);

        void deleteTopicSuccess();

        void deleteTopicError(String message);
    }

    /**
     * Each method starts one asynchronous request; results come back through the presenter, not as
     * return values.
     */
    interface CircleDetailModel {

        void getDetail(String id);

        void getComment(String id, String show);

        void deleteComment(String id);

        void deleteTopic(String topicId);

        void doFollow(String dstUserName);

        void doLove(String id);

        void undoLove(String id);
        void sendMessage(String id,String content,String dstUsername);

        void checkShield(String dstUsername);



    }
}
