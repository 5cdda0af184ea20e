/*
 * Thin go-between for the blocked-users screen. It creates the model with itself as the callback
 * target, forwards view requests to the model, and forwards the model's asynchronous results to
 * the activity.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.setting.circleshield;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

public class CircleShieldPresenter implements CircleShieldContract.CircleShieldPresenter{
    private CircleShieldModel mModel;
    private CircleShieldActivity mView;

    public CircleShieldPresenter(CircleShieldActivity view) {
        mView = view;
        // The model keeps this reference, so results come back here rather than going to the view
        // directly.
        mModel = new CircleShieldModel(this);
    }

    @Override
    public void getShieldList() {
        mModel.getShieldList();
    }

    @Override
    public void getListSuccess(List<CircleHomeBean.User> beanList) {
        mView.getListSuccess(beanList);
    }

    @Override
    public void getListError(int code,String msg) {
        // Code 0 comes from a failed request and is shown as a network error, code 1 from a
        // non-200 server reply; any other value is dropped without telling the view.
        switch (code){
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void doBlock(String dstUsername, ImageView imageView) {
        mModel.doBlock(dstUsername,imageView);
    }

    @Override
    public void undoBlock(String dstUsername, ImageView imageView) {
        mModel.undoBlock(dstUsername, imageView);
    }

    @Override
    public void blockSuccess(String msg,ImageView imageView) {
        mView.blockSuccess(msg,imageView);
    }

    @Override
    public void blockError(String msg) {
        mView.blockError(msg);
    }

    @Override
    public void unBlockSuccess(String msg,ImageView imageView) {
        mView.unBlockSuccess(msg,imageView);
    }

    @Override
    public void unBlockError(String msg) {
        mView.unBlockError(msg);
    }
}
