/*
 * Defines the contract for following or unfollowing a scoop item from its list row. A request goes
 * from view to presenter to model, and its outcome comes back from model to presenter to view
 * through the add or cancel success and error callbacks. Every call carries the row's count
 * TextView, LikeButton and bean, so the outcome updates that same row.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.itemview;

import android.widget.TextView;

import com.like.LikeButton;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

public interface ScoopItemContract {
    interface ScoopItemView {
        void addSuccess(TextView textView, LikeButton likeButton, ScoopListBean scoopListBean);

        void addError(String msg, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean);

        void cancelSuccess(TextView textView, LikeButton likeButton, ScoopListBean scoopListBean);

        void cancelError(String msg, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean);
    }

    interface ScoopItemModel {

        /**
         * Implementations send the request and answer with one of the presenter's success or error
         * callbacks for the same operation.
         */
        void addAttention(String ID, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean);

        void cancelAttention(String ID, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean);
    }

    interface ScoopItemPresenter {

        void addAttention(String ID, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean);

        void cancelAttention(String ID, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean);

        void addSuccess(TextView textView, LikeButton likeButton, ScoopListBean scoopListBean);

        void addError(String msg, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean);

        void cancelSuccess(TextView textView, LikeButton likeButton, ScoopListBean scoopListBean);

        void cancelError(String msg, TextView textView, LikeButton likeButton, ScoopListBean scoopListBean);
    }

}
