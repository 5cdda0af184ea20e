/*
 * Presenter for the sign-up screen, with a SignUpActModel it creates and that calls back into it.
 * Most methods pass requests to the model or results to the view one-to-one. The real work is in
 * combinationData. It sorts the uploaded files by type into form results, work entries, a single
 * video entry and an apply URL. It then serialises the lists with Gson and adds the user fields
 * from MyConfig before posting. Two helpers turn option selections into comma-terminated strings.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.signup;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerResultWorkBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignUpActPresenter implements SignUpActContract.SignUpActPresenter {

    private final SignUpActContract.SignUpActView view;
    private final SignUpActModel model;
    /**
     * One shared Gson instance serialises the work and result lists into the posted form fields.
     */
    Gson gson = new Gson();

    SignUpActPresenter(SignUpActContract.SignUpActView view) {
        this.view = view;
        this.model = new SignUpActModel(this);
    }

    /**
     * The type code is dropped; both error kinds show the message through the same view method.
     */
    @Override
    public void onError(int type, String msg) {
        view.onError(msg);
    }

    @Override
    public void onSuccess(List<ActivityViewBean> data) {
        // Only a non-null empty list is treated as empty; everything else, null included, goes to
        // onSuccess.
        if (data != null && data.size() == 0) {
            view.onEmpty();
        } else {
            view.onSuccess(data);
        }
    }

    @Override
    public void getActViews(int actId) {
        model.getActView(actId);
    }

    @Override
    public String getOptionStr(List<String> optionNames) {
        // Each name is followed by a comma, so ["A","B"] gives "A,B," and an empty list gives "".
        StringBuffer builder = new StringBuffer();
        for (int i = 0; i < optionNames.size(); i++) {
            builder.append(optionNames.get(i) + ",");
        }
        return builder.toString();
    }

    @Override
    public String getOptioinIds(List<String> optionNames, List<ActivityViewOptionBean> viewOptions) {
        // Options {id 3,"A"}, {id 7,"B"} with names ["B","A"] give "3,7,". A name listed twice
        // adds its id twice.
        StringBuffer builder = new StringBuffer();
        for (ActivityViewOptionBean optionBean : viewOptions) {
            for (String name : optionNames) {
                if (name.equals(optionBean.getOptionName())) {
                    builder.append(optionBean.getId() + ",");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public void getTokenSuccess(QiniuTokenBean tokenBean) {
        view.getTokenSuccess(tokenBean);
    }

    @Override
    public void getToken() {
        model.getQiuniuToken();
    }

    @Override
    public void combinationData(List<PlayerResultBean> results, List<UploadBean> files, int actId) {
        HashMap<String, String> maps = new HashMap<>();
        List<PlayerResultWorkBean> workVs = new ArrayList<>();
        // One video entry is shared across the loop; types 3 and 4 fill its URL and cover, and a
        // later type-3 file overwrites an earlier one.
        PlayerResultWorkBean videoWork = new PlayerResultWorkBean();
        for (int i = 0; i < files.size(); i++) {
            UploadBean uploadBean = files.get(i);
            // Types 1 to 5 each fill a different field, and any other type is skipped. Type 1 is
            // added to the caller's results list, which this method changes in place.
            switch (uploadBean.getType()) {
                case 1:
                    PlayerResultBean playerResultBean = new PlayerResultBean();
                    playerResultBean.setResultText(uploadBean.getUrl());
                    playerResultBean.setType(5);
                    playerResultBean.setViewId(uploadBean.getViewId());
                    playerResultBean.setViewText(uploadBean.getViewText());
                    results.add(playerResultBean);
                    break;
                case 2:
                    PlayerResultWorkBean workBean = new PlayerResultWorkBean();
                    workBean.setUrl(uploadBean.getUrl());
                    workBean.setType("0");
                    workVs.add(workBean);
                    break;
                case 3:
                    videoWork.setType("1");
                    videoWork.setUrl(uploadBean.getUrl());
                    break;
                case 4:
                    videoWork.setVideoCover(uploadBean.getUrl());
                    break;
                case 5:
                    maps.put("applyUrl", uploadBean.getUrl());
                    break;
            }
        }
        // The video entry is added only once it has a URL, so a cover with no type-3 file is
        // dropped.
        if (!StringUtils.isEmpty(videoWork.getUrl())) {
            workVs.add(videoWork);
        }
        // Both lists are sent as JSON strings inside form fields, not as a JSON body.
        maps.put("playerWorkString", gson.toJson(workVs));
        maps.put("playerViewString", gson.toJson(results));
        maps.put("actId", actId + "");
        maps.put("siteId", "164");
        // The user fields are read from MyConfig at call time, so they must already be filled in.
        maps.put("userAvatar", MyConfig.headicon);
        maps.put("userName", MyConfig.userName);
        maps.put("nickName", MyConfig.nickName);

        model.uploadData(maps);
    }

    @Override
    public void getTokenError() {
        view.getTokenError();
    }

    @Override
    public void uplodError(String msg) {
        view.uplaodError(msg);
    }

    @Override
    public void signSuccess() {
        view.signSuccess();
    }

    @Override
    public void checkSign(String actId) {
        // Forwards the id unchanged; the model adds the current user name before posting.
        model.checkSign(actId);
    }

    @Override
    public void checkError(String msg) {
        view.checkError(msg);
    }

    @Override
    public void checkSuccess() {
        view.checkSuccess();
    }
}
