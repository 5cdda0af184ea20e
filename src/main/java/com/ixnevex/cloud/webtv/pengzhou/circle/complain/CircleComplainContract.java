/*
 * Splits reporting into view, presenter and model: the presenter passes a report to the model, and
 * the model calls back with success or failure text for the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.complain;

/**
 * Contract for reporting a circle post ("1"), comment ("2") or user ("10").
 */
public interface CircleComplainContract {

    interface ComplainView {
        void onSubmitSuccess(String reulst);

        void onSubmitFailure(String result);
    }

    interface Presenter {
        /**
         * id is the reported post or comment, username the reported user, and reason the chosen
         * reasons.
         */
        void submitComplain(String id, String username, String type, String reason);

        void onSubmitSuccess(String result);

        void onSubmitFailure(String result);
    }

    interface Model {
        void submitComplain(String id, String username, String type, String reason);
    }
}
