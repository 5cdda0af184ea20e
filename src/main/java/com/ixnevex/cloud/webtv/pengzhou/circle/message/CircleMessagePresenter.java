/*
 * Holds the view and a model it creates itself, and forwards systemMsgFlag straight to that model.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message;

public class CircleMessagePresenter implements CircleMessageContract.CircleMessagePresenter {

    private final CircleMessageContract.CirclMessageView view;

    private final CircleMessageModel model;

    /**
     * Package-private, so only classes in this package can create it.
     */
    CircleMessagePresenter(CircleMessageContract.CirclMessageView view) {
        this.view = view;
        this.model = new CircleMessageModel();
    }

    @Override
    public void systemMsgFlag() {
        model.systemMsgFlag();
    }
}
