package com.ixnevex.cloud.webtv.pengzhou.news.live.commom;

import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramDetailBean;

/**
 * MVP roles of the TV / radio programme screens: the detail with its schedule, the view count,
 * and the replay address of a past schedule entry.
 */
public interface LiveNormalContract {

    interface LiveNormalPresenter {
        void getDetail(String programId);

        void click(String programId);

        /**
         * streamName is the programme's stream; startTime and endTime ("yyyy-MM-dd HH:mm:ss") bound
         * the schedule entry to replay.
         */
        void getPlayPath(String streamName, String startTime, String endTime);

        void setDetail(ProgramDetailBean bean);

        void setNetError(String msg);

        void setError(String msg);

        void setEmpty(String msg);

        void getPathSuccess(String url);

        void getPathError(String msg);

        void cancel();
    }

    interface LiveNormalModel {
        void getDetail(String programId);

        void click(String programId);

        void getPlayPath(String streamName, String startTime, String endTime);
    }

    interface LiveNormalView {
        void setDetail(ProgramDetailBean bean);

        void setNetError(String msg);

        void setError(String msg);

        void setEmpty(String msg);

        void getPathSuccess(String url);

        void getPathError(String msg);

        void cancel();
    }
}
