/*
 * Relays between the news activity and NormalNewsModel. Request methods pass straight to the
 * model, and the model's asynchronous results pass straight to the activity. The constructor
 * creates the model with this presenter, so the two reference each other. Only detailError adds
 * logic: it maps the model's numeric error kind to one of two view calls.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.normal;

import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;

import java.util.List;

public class NormalNewsPresenter implements NormalNewsContract.NormalPresenter {

    /**
     * Created in the constructor and never replaced. Every request method delegates to it.
     */
    private NormalNewsModel mModel;
    /**
     * Receives every result without a check, so the activity must remain usable while requests are
     * in flight.
     */
    private NormalNewsActivity mView;

    public NormalNewsPresenter(NormalNewsActivity view) {
        this.mView = view;
        mModel = new NormalNewsModel(this);
    }

    @Override
    public void commentSuccess(List<NormalNewsBean.ArticleComment> commentList) {
        mView.commentSuccess(commentList);
    }

    @Override
    public void commentError(int errorId, String msg) {
        mView.commentError(errorId, msg);
    }

    @Override
    public void sendSuccess(String msg) {
        mView.sendSuccess(msg);
    }

    @Override
    public void sendError(String msg) {
        mView.sendError(msg);
    }

    @Override
    public void setDetail(NormalNewsBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void detailError(int errorId, String msg) {
        // Kind 0 comes from a transport failure and shows an error. Kind 1 comes from a non-200
        // reply and shows the empty state. Any other value is ignored, so detailError(2, msg)
        // changes nothing on screen.
        if (errorId == 0) {
            mView.detailError(msg);
        } else if (errorId == 1) {
            mView.showEmpty(msg);
        }
    }

    @Override
    public void collectSuccess(String msg) {
        mView.collectSuccess(msg);
    }

    @Override
    public void cancelCollectSuccess() {
        mView.cancelCollectSuccess();
    }

    @Override
    public void collectError(String msg) {
        mView.collectError(msg);
    }

    @Override
    public void cancelCollectError(String msg) {
        mView.cancelCollectError(msg);
    }

    @Override
    public void likeSuccess() {
        mView.likeSuccess();
    }

    @Override
    public void likeError(String msg) {
        mView.likeError(msg);
    }

    @Override
    public void cancelLikeSuccess() {
        mView.cancelLikeSuccess();
    }

    @Override
    public void cancelLikeError(String msg) {
        mView.cancelLikeError(msg);
    }

    @Override
    public void setAdv(List<AdvHomeBean> list) {
        mView.setAdv(list);
    }

    @Override
    public void advError() {
        mView.advError();
    }

    @Override
    public void cancelCollect() {
        // The model calls this when a collect or uncollect request was canceled, not in answer to
        // a user action.
        mView.cancelCollect();
    }

    @Override
    public void getDetail(String newsId) {
        mModel.getDetail(newsId);
    }

    @Override
    public void getComment(String newsId) {
        mModel.getComment(newsId);
    }

    @Override
    public void getAdv(String adv) {
        // The argument becomes the catalog id of the banner request.
        mModel.getAdv(adv);
    }

    @Override
    public void count(String newsId) {
        mModel.count(newsId);
    }

    @Override
    public void collect(String newsId) {
        mModel.collect(newsId);
    }

    @Override
    public void cancelCollect(String newsId) {
        mModel.cancelCollect(newsId);
    }

    @Override
    public void like(String newsId) {
        mModel.like(newsId);
    }

    @Override
    public void cancelLike(String newsId) {
        mModel.cancelLike(newsId);
    }

    @Override
    public void sendComment(String title, String catalogId, String type, String id, String commentUser, String content) {
        // Returns at once. The outcome arrives later through sendSuccess or sendError.
        mModel.sendComment(title, catalogId, type, id, commentUser, content);

    }
}
