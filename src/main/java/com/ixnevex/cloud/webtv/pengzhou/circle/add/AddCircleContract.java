/*
 * Defines the add-post screen's model-view-presenter contract as three nested interfaces. The view
 * asks the presenter for topic tags, an upload token or a review mode, or asks it to submit a
 * post. The presenter passes these requests to the model and also takes the model's callbacks.
 * Requests return nothing, and each answer comes back later through a matching success or error
 * callback, travelling from model to presenter to view.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.add;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;

import java.util.HashMap;
import java.util.List;

/**
 * Only groups the nested interfaces; it has no members of its own, so there is no reason to create
 * an instance.
 */
public class AddCircleContract {

    /**
     * Callbacks the presenter drives on the screen. The isUp flag in getTokenSuccess and
     * setCheckType is the value the caller passed into the request that caused the callback,
     * handed back unchanged so the screen can tell which flow to continue.
     */
    interface AddCircleView{
        /**
         * 获取话题列表失败时
         */
        void getTagError();
        /**
         * 获取话题列表成功时
         */
        void getTagSuccess(List<CircleHomeBean.TagList> data);
        /**
         * 提交动态失败时
         */
        void postError(String msg);
        /**
         * 提交动态成功时
         */
        void postSuccess(int topicId);
        /**
         * 获取上传token失败时
         */
        void getTokenError();
        /**
         * 获取上传token成功时
         */
        void getTokenSuccess(UpTokenBean data, boolean isUp);
        /**
         * 设置审核状态
         */
        void setCheckType(int typeId, boolean isUp);
    }

    /**
     * Plays two roles: requests that come from the view, and callbacks that the model invokes.
     * postData is overloaded: the map form is forwarded as-is, while the string form builds the
     * request map itself.
     */
    interface AddCirclePresenter{
        /**
         * 获取话题列表失败了
         */
        void getTagError();
        /**
         * 获取话题列表成功了
         */
        void getTagSuccess(List<CircleHomeBean.TagList> data);
        /**
         * 提交动态失败时
         */
        void postError(String msg);
        /**
         * 提交动态成功时
         */
        void postSuccess(int topicId);

        /**
         * 获取上传token失败时
         */
        void getTokenError();
        /**
         * 获取上传token成功时
         */
        void getTokenSuccess(UpTokenBean data, boolean isUp);


        /**
         * 从Model获取话题列表
         */
        void getTagList();
        /**
         * 从Model通过接口post动态
         */
        void postData(HashMap<String, String> data);

        /**
         * 从Model获取上传需要的Token
         */
        void getToken();
        /**
         * 合并数据准备提交
         */
        void combinationData(String content, String tagIds, String postion, int type, List<UploadBean> files);
        /**
         * 合并视频数据准备提交
         */
        void combinationVideoData(String content, String tagIds, String postion, int type, List<UploadBean> files);
        /**
         * 提交动态
         */
        void postData(String content, StringBuffer tagIds, String postion, int i);
        /**
         * 从Model获取需要的审核状态
         */
        void getCheckType(boolean isUp);
        /**
         * 获取审核状态成功时
         */
        void setCheckType(int type, boolean isUp);

    }

    /**
     * 用来连接Model层和Presenter层
     */
    interface AddCircleModel {

        /**
         * 获取话题列表
         */
        void getTagList();
        /**
         * 通过接口post动态
         */
        void postData(HashMap<String, String> params);

        /**
         * 获取上传需要的Token
         */
        void getUpToken(boolean isUp);

        /**
         * 获取需要的审核状态
         */
        void getCheckType(boolean isUp);


    }

}
