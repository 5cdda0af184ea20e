/*
 * Base view contract, typed by its presenter, with a presenter setter and a message hook.
 */
package com.ixnevex.cloud.webtv.pengzhou.base;

public interface BaseView<T> {
    void setPresenter(T presenter);

    void showMessage(String msg);
}
