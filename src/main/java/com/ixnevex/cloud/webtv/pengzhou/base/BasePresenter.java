/*
 * Start hook shared by presenters; CampaignPresenter uses it to initialise its view.
 */
package com.ixnevex.cloud.webtv.pengzhou.base;

public interface BasePresenter {
    void start();
}
