/*
 * Relays comment requests from CommentActivity to a CommentModel that it creates itself, and
 * routes the model's results back to the activity. The integer code passed to setError selects the
 * view method: 0 is the network-error state, 2 is the empty state, 4 is the error state, 3 is a
 * log line only, and 1 or 5 is a short message.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.comment;

import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;

import java.util.List;

public class CommentPresenter implements CommentContract.CommentPresenter {

    private CommentActivity mView;
    private CommentModel mModel;

    public CommentPresenter(CommentActivity mView) {
        this.mView = mView;
        // Passing this lets the model's callbacks report back here; each presenter owns its own
        // model.
        this.mModel = new CommentModel(this);
    }

    @Override
    public void getComment(String newsId, String id) {
        mModel.getComment(newsId,id);
    }

    @Override
    public void sendComment(String title, String catalogId, String type, String id, String commentUser, String content) {
        mModel.sendComment(title,catalogId,type,id,commentUser,content);
    }

    @Override
    public void setError(int code, String msg) {
        // A code outside 0 to 5 matches no case and is dropped silently.
        switch (code){
            case 0:
                mView.setNetError(msg);
                break;

            case 1:
                mView.showMessage(msg);
                break;

            case 2:
                mView.setEmpty(msg);
                break;

            case 3:
                mView.showLog(msg);
                break;

            case 4:
                mView.setError(msg);
                break;

            case 5:
                mView.showMessage(msg);
                break;
        }
    }

    @Override
    public void setComment(List<NormalNewsBean.ArticleComment> beanList, boolean isMore) {
        // Forwards unchanged; the view decides from isMore whether to append or replace.
        mView.setComment(beanList,isMore);
    }

    @Override
    public void sendError(String msg) {
        mView.sendError(msg);
    }

    @Override
    public void sendSuccess(String msg) {
        mView.sendSuccess(msg);
    }

}
