/*
 * Relays follow requests from a list row view to its model, and relays the model's outcomes back
 * to that view unchanged. The presenter builds its own model in the constructor and hands itself
 * over as the model's callback target, so the view, presenter and model are created together as
 * one chain.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.itemview;

import android.widget.TextView;

import com.like.LikeButton;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

public class ScoopItemPresenter implements ScoopItemContract.ScoopItemPresenter {
    private ScoopItemContract.ScoopItemView mView;
    private ScoopItemModel mModel;

    public ScoopItemPresenter(ScoopItemContract.ScoopItemView view){
        this.mView = view;
        // The model only stores this reference here and calls back later, once a request
        // completes.
        this.mModel = new ScoopItemModel(this);
    }

    @Override
    public void addAttention(String ID, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean) {
        mModel.addAttention(ID,textView,likeButton,scoopListBean);
    }

    @Override
    public void cancelAttention(String ID, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean) {
        mModel.cancelAttention(ID,textView,likeButton,scoopListBean);
    }

    @Override
    public void addSuccess(TextView textView, LikeButton likeButton, ScoopListBean scoopListBean) {
        // Forwards without touching the bean; count, flag and widget updates all happen in the
        // view.
        mView.addSuccess(textView,likeButton,scoopListBean);
    }

    @Override
    public void addError(String msg, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean) {
        mView.addError(msg, textView, likeButton,scoopListBean);
    }

    @Override
    public void cancelSuccess(TextView textView, LikeButton likeButton, ScoopListBean scoopListBean) {
        mView.cancelSuccess(textView,likeButton,scoopListBean);
    }

    @Override
    public void cancelError(String msg, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean) {
        mView.cancelError(msg,textView,likeButton,scoopListBean);
    }
}
