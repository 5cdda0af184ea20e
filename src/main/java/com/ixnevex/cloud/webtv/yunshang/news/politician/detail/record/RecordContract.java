/*
 * Holds the records view, which receives one politician's records or a message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.detail.record;

import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianRecordBean;

import java.util.List;

public interface RecordContract {
    interface RecordView {
        void showRecords(List<PoliticianRecordBean> data);

        /**
         * Carries the no-content text as well as the failure texts.
         */
        void showError(String message);
    }
}
