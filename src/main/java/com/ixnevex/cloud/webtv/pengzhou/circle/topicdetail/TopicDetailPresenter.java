/*
 * Links TopicDetailActivity and TopicDetailModel: view requests pass straight to the model this
 * presenter creates, and the model's callbacks return here to be forwarded to the view. Only
 * setError does more than forward, turning numeric error types into different view calls.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.topicdetail;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

public class TopicDetailPresenter implements TopicDetailContract.TopicDetailPresenter {
    private TopicDetailActivity mView;
    /**
     * Created in the constructor with this presenter, so each presenter has its own model.
     */
    private TopicDetailModel mModel;

    public TopicDetailPresenter(TopicDetailActivity mView) {
        this.mView = mView;
        mModel = new TopicDetailModel(this);
    }

    @Override
    public void getDatas(String tagId, String lastTopicId) {
        mModel.getDatas(tagId, lastTopicId);
    }

    @Override
    public void getBaseInfo(String tagId) {
        mModel.getBaseInfo(tagId);
    }

    @Override
    public void sendComment(String topicId, String content, String dstUsername) {
        mModel.sendComment(topicId, content, dstUsername);
    }

    @Override
    public void setDatas(List<CircleHomeBean> beanList, boolean isMore) {
        mView.setDatas(beanList, isMore);
    }

    /**
     * Types 0 and 4, the model's first-page failures, go to setNetError and setError; 1 and 5,
     * later-page failures, both go to showMessage; 2 goes to setEmpty and 3 ("no more") to setLog.
     * Other values are ignored.
     */
    @Override
    public void setError(int type, String msg) {
        switch (type) {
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
                mView.setLog(msg);
                break;
            case 4:
                mView.setError(msg);
                break;
            case 5:
                mView.showMessage(msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void setBase(CircleHomeBean.TagList bean) {
        mView.setBase(bean);
    }

    @Override
    public void setBaseError(String msg) {
        mView.setBaseError(msg);
    }

    /**
     * code is 1 when the comment was a reply and 0 otherwise, as set by the model.
     */
    @Override
    public void commentSuccess(int postId, String msg, int code) {
        mView.commentSuccess(postId, msg, code);
    }

    @Override
    public void commentError(String msg) {
        mView.commentError(msg);
    }
}
