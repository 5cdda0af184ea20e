/*
 * Declares the three roles of the interaction-message screen: requests pass from presenter to
 * model, and results pass from presenter to view.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message.action;

import com.ixnevex.cloud.webtv.pengzhou.entity.InteractionMessageBean;

import java.util.List;

public class InteractionContract {

    interface InteractionPresenter {

        void getMessageError();

        void getMessageSuccess(List<InteractionMessageBean> data, int type);

        /**
         * type selects how results are merged: 0 replaces the list, and any other value appends to
         * it.
         */
        void getInteractionMessage(int lastId, int type);

        void clearMessageTip(int msgId);
    }

    interface InteractionModel {

        void getInteractionMessage(int lastId, int type);

        void clearMessageTip(int msgId);
    }

    interface InteractionView {

        void getMessageError();

        void getMessageSuccess(List<InteractionMessageBean> data, int type);
    }
}
