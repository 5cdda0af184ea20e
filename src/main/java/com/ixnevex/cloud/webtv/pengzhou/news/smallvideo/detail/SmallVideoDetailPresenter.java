/*
 * Forwards SmallVideoDetailActivity's requests to a SmallVideoDetailModel that it creates itself,
 * and passes the model's asynchronous results back to that activity. Apart from setError and
 * setComment, every method delegates unchanged. setError maps a numeric code to one of three view
 * states, and setComment adds a fixed third argument.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.CatchSmallBean;

import java.util.List;

public class SmallVideoDetailPresenter implements SmallVideoDetailContract.SmallVideoDetailPresenter {

    private SmallVideoDetailActivity mView;

    private SmallVideoDetailModel mModel;

    public SmallVideoDetailPresenter(SmallVideoDetailActivity view) {
        this.mView = view;
        // The model is handed this presenter so its callbacks can report back here; building it
        // sends no request.
        mModel = new SmallVideoDetailModel(this);
    }

    @Override
    public void getDetail(String newsId) {
        mModel.getDetail(newsId);
    }

    @Override
    public void getComment(String page, String number, String newsId) {
        mModel.getComment(page, number, newsId);
    }

    @Override
    public void sendComment(String newsId, String content, String userName, String nickName, String userAvatar) {
        mModel.sendComment(newsId, content, userName, nickName, userAvatar);
    }

    @Override
    public void count(String newsId) {
        mModel.count(newsId);
    }

    @Override
    public void setDetail(CatchSmallBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(int code,String msg) {
        // Code 0 leads to setNetError, 1 to setError and 2 to setEmpty. Any other code matches no
        // case and changes nothing, so a new code from the model needs its own case here.
        switch (code){
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
            case 2:
                mView.setEmpty(msg);
                break;
        }

    }

    @Override
    public void setComment(List<CatchSmallBean.Comments> beanList, boolean isMore) {
        // isMore comes from the model (true for pages after the first) and is passed on unchanged;
        // on this path the third argument is always false.
        mView.setComment(beanList, isMore, false);
    }

    @Override
    public void setCommentError(String msg) {
        mView.setCommentError(msg);
    }

    @Override
    public void setCommentEmpty(String msg) {
        mView.setCommentEmpty(msg);
    }

    @Override
    public void setCommentMessage(String msg) {
        mView.setCommentMessage(msg);
    }

    @Override
    public void setLog(String msg) {
        mView.setLog(msg);
    }

    @Override
    public void sendSuccess(String msg) {
        mView.sendSuccess(msg);
    }

    @Override
    public void sendError(String msg) {
        mView.sendError(msg);
    }
}
