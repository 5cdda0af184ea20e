/*
 * Fetches one page of the activity list over HTTP and passes the outcome to the presenter given at
 * construction. getData sends a GET to the list path on TempHost.TEMP_HOST with a fixed siteId and
 * the given id as actId, and the response is parsed into JsonActivityTemp. Results reach the
 * presenter only through its onSuccess and onError, with error type 1 for a failed call and 2 for
 * a non-200 code.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonActivityTemp;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityTempModel implements ActivityTempContract.ActivityTempModel {

    private ActivityTempContract.ActivityTempPresenter presenter;

    public ActivityTempModel(ActivityTempContract.ActivityTempPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(int actId) {
        OkHttpUtils
                .get()
                .url(TempHost.TEMP_HOST + "/act/listBySite")
                .addParams("siteId", "127")
                .addParams("actId", String.valueOf(actId))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonActivityTemp>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call returns without notifying the presenter, so the view
                        // gets neither a result nor an error for it.
                        if (call.isCanceled()) {
                            return;
                        }
                        presenter.onError(1, AppContext.getContext().getString(R.string.error_str));
                    }

                    @Override
                    public void onResponse(JsonActivityTemp response, int id) {

                        // Only code 200 counts as success; its data is the bean list and may be
                        // null, which the view treats as empty.
                        if (response.getCode() == 200) {
                            presenter.onSuccess(response.getData());
                        } else {
                            presenter.onError(2, AppContext.getContext().getString(R.string.error_str));
                        }

                    }
                });

    }
}
