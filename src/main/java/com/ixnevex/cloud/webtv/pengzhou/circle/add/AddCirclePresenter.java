/*
 * Connects the add-post screen to its model. The constructor builds an AddCircleModel bound to
 * this presenter, so model callbacks come back here and most are forwarded directly to the view.
 * Three methods build the createTopic request map: one for image posts, one for video posts, and
 * one for text-only posts. Each is sent through the model's postData, and the outcome arrives
 * later through postSuccess or postError.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.add;

import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;

import java.util.HashMap;
import java.util.List;

public class AddCirclePresenter implements AddCircleContract.AddCirclePresenter {
    private final AddCircleContract.AddCircleView view;
    private final AddCircleModel model;

    AddCirclePresenter(AddCircleContract.AddCircleView view) {
        this.view = view;
        // Creates the model with this presenter as its listener, so every instance owns one model.
        model = new AddCircleModel(this);
    }

    @Override
    public void getTagError() {
        view.getTagError();
    }

    @Override
    public void getTagSuccess(List<CircleHomeBean.TagList> data) {
        view.getTagSuccess(data);
    }

    /**
     * 提交动态失败
     * @param msg
     */
    @Override
    public void postError(String msg) {
        view.postError(msg);
    }

    /**
     * 提交动态成功
     */
    @Override
    public void postSuccess(int topicId) {
        view.postSuccess(topicId);
    }

    /**
     * 获取话题列表
     */
    @Override
    public void getTagList() {
        model.getTagList();
    }

    /**
     * 提交动态
     * @param data
     */
    @Override
    public void postData(HashMap<String, String> data) {
        model.postData(data);
    }

    @Override
    public void getTokenError() {
        view.getTokenError();
    }

    @Override
    public void getTokenSuccess(UpTokenBean data, boolean isUp) {
        view.getTokenSuccess(data, isUp);
    }

    @Override
    public void combinationData(String content, String tagIds, String postion, int type, List<UploadBean> files) {
        //将已上传的多图或者视频等多媒体文件合并
        StringBuffer stringBuffer = new StringBuffer();

        // Joins upload URLs in order of their index field rather than list position, each followed
        // by a comma. For example, files [(index 1, "b"), (index 0, "a")] give "a,b,". An index
        // outside 0 to size-1 is skipped, and duplicate indices are appended in list order. An
        // empty list gives "".
        for (int i = 0; i < files.size(); i++) {
            for (int j = 0; j < files.size(); j++) {
                UploadBean uploadBean = files.get(j);
                //按序号依次拼接已上传文件的地址
                if (uploadBean.getIndex() == i) {
                    String path = uploadBean.getUrl();
                    stringBuffer.append(path + ",");
                }
            }
        }
        // Every key is distinct, so the order of these puts does not matter; the username comes
        // from the static config at call time.
        HashMap<String, String> data = new HashMap<>();
        //id等参数
        data.put("method", "createTopic");
        data.put("siteId", "164");
        data.put("username", MyConfig.userName);
        data.put("content", content);
        data.put("position", postion);
        data.put("type", type + "");
        data.put("tags", tagIds);
        data.put("urls", stringBuffer.toString());
        //提交动态
        model.postData(data);
    }

    @Override
    public void combinationVideoData(String content, String s, String postion, int type, List<UploadBean> files) {
        HashMap<String, String> data = new HashMap<>();
        // A type-3 upload becomes urls and a type-4 upload becomes videoThumb; any other type is
        // ignored. If several files share a type, the last one wins, and if none match, that key
        // is left out.
        for (int i = 0; i < files.size(); i++) {
            UploadBean uploadBean = files.get(i);
            String path = uploadBean.getUrl();
            if (uploadBean.getType() == 3) {
                //type为3，是视频
                data.put("urls", path);
            } else if (uploadBean.getType() == 4) {
                //type为4，是封面图
                data.put("videoThumb", path);
            }
        }
        data.put("method", "createTopic");
        data.put("siteId", "164");
        data.put("username", MyConfig.userName);
        data.put("content", content);
        data.put("position", postion);
        data.put("type", type + "");
        // The parameter s, not a separate tag argument, supplies the tags value here.
        data.put("tags", s);

        model.postData(data);
    }

    /**
     * 获取审核状态
     * @param isUp
     */
    @Override
    public void getCheckType(boolean isUp) {
        model.getCheckType(isUp);
    }
    @Override
    public void setCheckType(int typeId, boolean isUp) {
        view.setCheckType(typeId, isUp);
    }

    @Override
    public void getToken() {
        // isUp is always false here, so getTokenSuccess from this path always reports false.
        model.getUpToken(false);
    }

    @Override
    public void postData(String content, StringBuffer tagIds, String postion, int type) {
        HashMap<String, String> data = new HashMap<>();

        data.put("method", "createTopic");
        data.put("siteId", "164");
        data.put("username", MyConfig.userName);
        data.put("content", content);
        data.put("position", postion);
        data.put("type", type + "");
        data.put("tags", tagIds.toString());
        model.postData(data);
    }
}
