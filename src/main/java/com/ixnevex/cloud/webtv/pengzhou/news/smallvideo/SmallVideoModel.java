/*
 * Keeps the presenter that created it but declares no methods and issues no requests.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo;

public class SmallVideoModel implements SmallVideoContract.SmallVideoModel{

    private SmallVideoPresenter mPresenter;

    public SmallVideoModel(SmallVideoPresenter presenter){
        mPresenter = presenter;
    }
}
