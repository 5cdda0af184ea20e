/*
 * Model, presenter and view roles for the small-video screen, none declaring methods.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo;

public interface SmallVideoContract {

    interface SmallVideoModel{

    }

    interface SmallVideoPresenter{

    }

    interface SmallVideoView{

    }
}
