/*
 * Relays between the fragment and InteractionModel. Requests go down to the model, and results go
 * straight back to the view unchanged.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message.action;

import com.ixnevex.cloud.webtv.pengzhou.entity.InteractionMessageBean;

import java.util.List;

public class InteractionPresenter implements InteractionContract.InteractionPresenter {

    private final InteractionContract.InteractionView view;
    private final InteractionModel model;

    /**
     * Creates its own model and hands it this presenter, so each fragment gets its own
     * presenter-model pair with callbacks wired back here.
     */
    InteractionPresenter(InteractionContract.InteractionView view) {
        this.view = view;
        model = new InteractionModel(this);
    }

    @Override
    public void getMessageError() {
        view.getMessageError();
    }

    @Override
    public void getMessageSuccess(List<InteractionMessageBean> data, int type) {
        view.getMessageSuccess(data, type);
    }

    @Override
    public void getInteractionMessage(final int lastId, final int type) {
        model.getInteractionMessage(lastId, type);
    }

    @Override
    public void clearMessageTip(int msgId) {
        model.clearMessageTip(msgId);
    }
}
