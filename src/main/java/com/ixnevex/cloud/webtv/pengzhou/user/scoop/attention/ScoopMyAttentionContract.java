/*
 * Ties together the view, model and presenter roles for the followed-scoop list. The presenter is
 * the only side that receives raw integer result codes.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.scoop.attention;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

import java.util.List;

public interface ScoopMyAttentionContract {
    interface ScoopMyAttentionView {
        void setData(List<ScoopListBean> beanList, boolean isMore);

        void setError(String msg);

        void setNetError(String msg);

        void setEmpty(String msg);

        void showMessage(String msg);

        void showLog(String msg);

    }

    interface ScoopMyAttentionModel {

        void getAttention(String brokeId);
    }

    interface ScoopMyAttentionPresenter {

        void getAttention(String brokeId);

        void setData(List<ScoopListBean> beanList, boolean isMore);

        /**
         * The code tells whether the failure was on the first or a later page, and which kind it
         * was.
         */
        void setError(int code, String msg);
    }
}
