/*
 * Relays item actions from the view to ItemViewModel and relays the model's results back to the
 * view, adding no logic of its own. The constructor creates the model and hands it this presenter,
 * so each presenter owns one model wired back to it. Results arrive asynchronously after the
 * model's network calls finish.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.itemview;

import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

public class ItemViewPresenter implements ItemViewContract.ItemPresenter {

    /**
     * View that receives every success and error callback.
     */
    private ItemViewContract.ItemView mView;

    private ItemViewModel mModel;

    public ItemViewPresenter(ItemViewContract.ItemView mView) {
        this.mView = mView;
        // Passing this lets the model call back into the presenter, and the view is already
        // assigned when the model is built.
        this.mModel = new ItemViewModel(this);
    }

    @Override
    public void doLove(String topicId, TextView likeBtn, CircleHomeBean bean) {
        mModel.doLove(topicId, likeBtn, bean);
    }

    @Override
    public void undoLove(String topicId, TextView likeBtn, CircleHomeBean bean) {
        mModel.undoLove(topicId, likeBtn, bean);
    }

    @Override
    public void doLoveSuccess(TextView likeBtn, CircleHomeBean bean) {
        mView.doLoveSuccess(likeBtn, bean);
    }

    @Override
    public void doLoveError(String msg, TextView likeBtn) {
        mView.doLoveError(msg, likeBtn);
    }

    @Override
    public void undoLoveSuccess(TextView likeBtn, CircleHomeBean bean) {
        mView.undoLoveSuccess(likeBtn, bean);
    }

    @Override
    public void undoLoveError(String msg, TextView likeBtn) {
        mView.undoLoveError(msg, likeBtn);
    }

    @Override
    public void deleteComment(String postId, List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter) {
        mModel.deleteComment(postId, beanList, commonAdapter);
    }

    /**
     * Receives the list already pruned by the model, together with the adapter to refresh.
     */
    @Override
    public void deleteSuccess(List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter) {
        mView.deleteSuccess(beanList, commonAdapter);
    }

    @Override
    public void deleteError(String msg) {
        mView.deleteError(msg);
    }
}
