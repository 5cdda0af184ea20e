/*
 * Keeps its view and builds a model bound back to itself, but exposes nothing beyond the
 * constructor.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo;

public class SmallVideoPresenter implements SmallVideoContract.SmallVideoPresenter{

    private SmallVideoActivity mView;
    private SmallVideoModel mModel;

    public SmallVideoPresenter(SmallVideoActivity view){
        mView = view;
        mModel = new SmallVideoModel(this);
    }
}
