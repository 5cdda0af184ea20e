/*
 * Holds the view of the politician home, which receives the loaded items or a message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianHomeBean;

import java.util.List;

public interface PoliticianContract {
    interface PoliticianView {
        void showData(List<PoliticianHomeBean> data);

        /**
         * Empty results and failures both arrive here; only the text tells them apart.
         */
        void showError(String message);
    }
}
