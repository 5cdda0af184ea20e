/*
 * Relays the video comment screen between its view and a VideoCommentModel. Requests for the
 * detail, a page of comments or a new comment go from the view to the model. Results come back
 * through the set and send methods, which forward them to the view. The model is built in the
 * constructor with this presenter, so it can call back, and start only asks the view to init.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.videocomment;

import com.ixnevex.cloud.webtv.pengzhou.entity.VideoCommentDetailBean;

import java.util.List;

public class VideoCommentPresenter implements VideoCommentContract.VideoCommentPresenter {

    private VideoCommentContract.VideoCommentView mView;
    private VideoCommentContract.VideoCommentModel mModel;

    public VideoCommentPresenter(VideoCommentContract.VideoCommentView view) {
        this.mView = view;
        // The model gets this presenter so its results can come back through setDetail,
        // setComment, setError and the other callbacks below.
        mModel = new VideoCommentModel(this);
    }

    @Override
    public void start() {
        mView.init();
    }

    @Override
    public void getDetail(String id) {
        mModel.getDetail(id);
    }

    @Override
    public void setDetail(VideoCommentDetailBean entity) {
        mView.setDetail(entity);
    }

    @Override
    public void setDetailError(int type, String msg) {
        // Type 0 shows the empty state with the message, and any other value shows it as an error.
        // setError below splits the same way, with its arguments in the other order.
        if (type == 0) {
            mView.detailEmpty(msg);
        } else {
            mView.setDetailError(msg);
        }
    }

    @Override
    public void getComment(String page, String number, String newsId) {
        mModel.getComment(page, number, newsId);
    }

    @Override
    public void setComment(List<VideoCommentDetailBean.Comments> list) {
        mView.setComment(list);
    }

    @Override
    public void setError(String msg, int type) {
        if (type == 0) {
            mView.setEmpty(msg);
        } else {
            mView.setError(msg);
        }
    }

    @Override
    public void setCount(int count) {
        mView.setCount(count);
    }

    @Override
    public void sendComment(String newsId, String content, String userName, String nickName, String userAvatar) {
        mModel.sendComment(newsId, content, userName, nickName, userAvatar);
    }

    @Override
    public void sendError(String msg) {
        mView.sendError(msg);
    }

    @Override
    public void sendSuccess() {
        mView.sendSuccess();
    }

    @Override
    public void setNoMore() {
        mView.setNoMore();
    }
}
