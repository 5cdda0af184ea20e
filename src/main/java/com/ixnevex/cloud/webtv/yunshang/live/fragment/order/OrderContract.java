package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;

import java.util.List;

/**
 * MVP roles of the on-demand page: the catalogues under one parent, shown as groups.
 */
public interface OrderContract {

    interface OrderView {
        void showUnions(List<UnionBean> unions);

        void showEmpty(String msg);

        void showError(String msg);

        void showLoadFailed(String msg);
    }

    interface OrderPresenter {
        void loadData(String parentId);

        void setUnions(List<UnionBean> unions);

        /**
         * type 0 network error, 1 parse or server error, 2 empty.
         */
        void setError(int type, String msg);
    }

    interface OrderModel {
        void loadData(String parentId);
    }
}
