/* Stand-in for the LikeButton library (not served): told when a click turns the button liked or not liked. */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
