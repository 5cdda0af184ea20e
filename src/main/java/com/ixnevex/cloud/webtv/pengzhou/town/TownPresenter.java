/*
 * Passes calls between the town view and the model. It builds its own TownModel, start calls the
 * view's init, and setError uses code 0 to mean empty and any other code to mean error.
 */
package com.ixnevex.cloud.webtv.pengzhou.town;

import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;

import java.util.List;

public class TownPresenter implements TownContract.TownPresenter {
    private TownContract.TownView mView;
    private TownContract.TownModel mModel;
    public TownPresenter(TownContract.TownView view){
        mView=view;
        // The model gets this presenter so it can report results back.
        mModel=new TownModel(this);
    }
    @Override
    public void start() {
        mView.init();
    }

    @Override
    public void getDatas(String setionId) {
        mModel.getDatas(setionId);
    }

    @Override
    public void setError(int errorId, String msg) {
        // Code 0, used for an empty data list, goes to setEmpty; any other code goes to setError.
        if(errorId==0){
            mView.setEmpty(msg);
        }else {
            mView.setError(msg);
        }
    }

    @Override
    public void setDatas(List<TownBean> beanList) {
        mView.setDatas(beanList);
    }

}
