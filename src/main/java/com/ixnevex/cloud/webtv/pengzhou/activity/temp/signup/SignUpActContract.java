/*
 * Three interfaces for the activity sign-up screen. The view interface holds the UI callbacks, the
 * presenter interface sits between view and model, and the model interface holds the network
 * calls. The view calls the presenter's request methods (getActViews, getToken, checkSign,
 * combinationData). Those forward to the model. The model's HTTP callbacks then call the
 * presenter's result methods, which pass each outcome on to one view method. The error, token,
 * sign-up and check paths each have their own success and failure pair.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.signup;

import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;

import java.util.HashMap;
import java.util.List;

public interface SignUpActContract {
    interface SignUpActView {
        void onSuccess(List<ActivityViewBean> data);

        void onEmpty();

        void onError(String msg);

        void getTokenError();

        void getTokenSuccess(QiniuTokenBean tokenBean);

        void uplaodError(String msg);

        void signSuccess();

        void checkError(String msg);

        void checkSuccess();


    }

    interface SignUpActPresenter {
        void onError(int type, String msg);

        void onSuccess(List<ActivityViewBean> data);

        void getActViews(int actId);

        String getOptionStr(List<String> optionNames);

        /**
         * In SignUpActPresenter the ids follow the order of viewOptions, not optionNames, and each
         * id is followed by a comma.
         */
        String getOptioinIds(List<String> optionNames, List<ActivityViewOptionBean> viewOptions);

        void getTokenSuccess(QiniuTokenBean tokenBean);

        void getToken();

        /**
         * In SignUpActPresenter this call appends upload-derived entries to the given results
         * list, builds the form map and submits it through the model.
         */
        void combinationData(List<PlayerResultBean> results, List<UploadBean> files, int actId);

        void getTokenError();

        void uplodError(String msg);

        void signSuccess();

        void checkSign(String actId);

        void checkError(String msg);

        void checkSuccess();
    }

    interface SignUpActModel {
        void getActView(int actId);

        void getQiuniuToken();

        void uploadData(HashMap<String, String> maps);

        void checkSign(String actId);
    }
}
