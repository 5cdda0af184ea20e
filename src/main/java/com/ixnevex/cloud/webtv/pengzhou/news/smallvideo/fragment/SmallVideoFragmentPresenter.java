/*
 * Passes fragment requests to a model it creates itself and turns the model's integer error types
 * into specific view calls. The constructor wires both directions: the model is given this
 * presenter, so results always come back through setError and setDatas.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.fragment;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public class SmallVideoFragmentPresenter implements SmallVideoFragmentContract.SVFragmentPresenter {

    private SmallVideoFragmentModel mModel;
    private SmallVideoFragment mView;

    public SmallVideoFragmentPresenter(SmallVideoFragment view){
        mView = view;
        mModel = new SmallVideoFragmentModel(this);
    }


    @Override
    public void getDatas(String section, String page) {
        mModel.getDatas(section,page);
    }

    @Override
    public void setError(int errorType, String s) {
        // Types 0 and 4 become network-error and error states, 2 the empty state, 1 and 5 a
        // message, and 3 only a log call; any other value is ignored.
        switch (errorType){
            case 2:{
                mView.setEmpty(s);
                break;
            }
            case 3:{
                mView.showLog(s);
                break;
            }
            case 0:{
                mView.setNetError(s);
                break;
            }
            case 1:{
                mView.showMessage(s);
                break;
            }
            case 4:{
                mView.setError(s);
                break;
            }
            case 5:{
                mView.showMessage(s);
                break;
            }
        }
    }

    @Override
    public void setDatas(List<NewsBean> lists , boolean hasMore) {
        mView.setDatas(lists,hasMore);
    }
}
