/*
 * Forwards the activity's page requests to the model and sends the model's results back to the
 * activity. It turns integer error codes into the right view calls, so first-page failures fill
 * the screen mask while later-page failures stay lightweight.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.scoop.attention;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

import java.util.List;

public class ScoopMyAttentionPresenter implements ScoopMyAttentionContract.ScoopMyAttentionPresenter {

    private ScoopMyAttentionActivity mView;
    private ScoopMyAttentionModel mModel;


    public ScoopMyAttentionPresenter(ScoopMyAttentionActivity mView) {
        this.mView = mView;
        this.mModel = new ScoopMyAttentionModel(this);
    }


    @Override
    public void getAttention(String brokeId) {
        this.mModel.getAttention(brokeId);
    }

    @Override
    public void setData(List<ScoopListBean> beanList, boolean isMore) {
        this.mView.setData(beanList, isMore);
    }

    @Override
    public void setError(int code, String msg) {
        // Codes 0, 2 and 4 are first-page outcomes and replace the screen with a mask. Codes 1 and
        // 5 show a toast. Code 3 is only logged. Any other code does nothing.
        switch (code) {
            case 0:
                this.mView.setNetError(msg);
                break;
            case 1:
                this.mView.showMessage(msg);
                break;
            case 2:
                this.mView.setEmpty(msg);
                break;
            case 3:
                this.mView.showLog(msg);
                break;
            case 4:
                this.mView.setError(msg);
                break;
            case 5:
                this.mView.showMessage(msg);
                break;
            default:
                break;
        }
    }
}
