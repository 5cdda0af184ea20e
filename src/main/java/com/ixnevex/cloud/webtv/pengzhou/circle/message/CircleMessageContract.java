/*
 * Declares the circle message view, presenter and model interfaces; presenter and model both
 * declare systemMsgFlag.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message;

public class CircleMessageContract {

    interface CirclMessageView {

    }

    interface CircleMessagePresenter {

        void systemMsgFlag();

    }

    interface CircleMessageModel {

        void systemMsgFlag();

    }

}
