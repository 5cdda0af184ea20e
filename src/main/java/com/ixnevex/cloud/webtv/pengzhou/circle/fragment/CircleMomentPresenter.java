/*
 * Relays requests from CircleMomentFragment down to CircleMomentModel and relays the model's
 * results back up. Along the way it turns the model's numeric error cases into specific view
 * calls.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.fragment;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

public class CircleMomentPresenter implements CircleMomentContract.CircleMomentPresenter {
    private CircleMomentFragment mView;
    private CircleMomentModel mModel;

    /**
     * Builds its own model with this as the back-reference, so each presenter owns one model and
     * its retry counter.
     */
    public CircleMomentPresenter(CircleMomentFragment view) {
        this.mView = view;
        mModel = new CircleMomentModel(this);
    }

    @Override
    public void getContent(String username, String lastTopicId) {
        mModel.getContent(username, lastTopicId);
    }

    @Override
    public void setContent(List<CircleHomeBean> beanList, boolean isMore) {
        mView.setContent(beanList, isMore);
    }

    @Override
    public void sendComment(String topicId, String content, String dstUsername) {
        mModel.sendComment(topicId, content, dstUsername);
    }

    @Override
    public void setError(int code, String message) {
        // The cases come from CircleMomentModel: even ones from a first-page load, odd ones from
        // paging. 0 goes to setNetError, 1 and 5 to showMessage, 2 to setEmpty, 3 to setLog, and 4
        // to setError. Any other code matches no case and is dropped.
        switch (code) {
            case 0:
                mView.setNetError(message);
                break;
            case 1:
                mView.showMessage(message);
                break;
            case 2:
                mView.setEmpty(message);
                break;
            case 3:
                mView.setLog(message);
                break;
            case 4:
                mView.setError(message);
                break;
            case 5:
                mView.showMessage(message);
                break;
        }
    }

    @Override
    public void commentSuccess(int postId, String message, int code) {
        mView.commentSuccess(postId, message, code);
    }

    @Override
    public void commentError(String message) {
        mView.commentError(message);
    }

}
