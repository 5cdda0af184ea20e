/*
 * Relays between CatchNewsActivity and CatchNewsModel with no logic of its own: request methods
 * forward to the model, and result methods forward to the view. The constructor builds the model
 * with this presenter, so the view must create the presenter before making any request. Model
 * callbacks return through the set and send methods here and reach the view unchanged, apart from
 * the error-code switch.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.catchnews;

import com.ixnevex.cloud.webtv.pengzhou.entity.CatchSmallBean;

import java.util.List;

public class CatchNewsPresenter implements CatchNewsContract.CatchNewsPresenter {

    private CatchNewsActivity mView;
    private CatchNewsModel mModel;

    public CatchNewsPresenter(CatchNewsActivity mView) {
        this.mView = mView;
        mModel = new CatchNewsModel(this);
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

    /**
     * Codes outside 0 to 2 fall through to default and leave the view unchanged.
     */
    @Override
    public void setError(int code, String msg) {
        // 0: network error, 1: parse error, 2: empty content
        switch (code) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
            case 2:
                mView.setEmpty(msg);
                break;
            default:
                break;
        }
    }

    /**
     * isMore is passed on exactly as the model computed it. The view's third argument is always
     * the constant false.
     */
    @Override
    public void setComment(List<CatchSmallBean.Comments> beanList, boolean isMore) {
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
