package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.videocomment;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.VideoCommentDetailBean;

import java.util.List;

public interface VideoCommentContract {
    interface VideoCommentModel {
        /**
         * 获取评论列表
         *
         * @param page   第几页
         * @param number 每页条数
         * @param id     小视频新闻id
         */
        void getComment(String page, String number, String id);

        /**
         * 发送评论内容
         *
         * @param id         新闻id
         * @param content    内容
         * @param userName   用户
         * @param nickName   昵称
         * @param userAvatar 头像
         */
        void sendComment(String id, String content, String userName, String nickName, String userAvatar);

        /**
         * 获取详情信息
         *
         * @param newsId 新闻id
         */
        void getDetail(String newsId);

    }

    interface VideoCommentPresenter extends BasePresenter {
        /**
         * 设置评论列表
         *
         * @param beanList
         */
        void setComment(List<VideoCommentDetailBean.Comments> beanList);

        void setCount(int num);

        /**
         * 网络加载错误
         *
         * @param msg
         * @param normal 0：正常状态下提示，1：网络异常提示，2：请求失败提示
         */
        void setError(String msg, int normal);

        /**
         * 发送网络加载错误
         *
         * @param msg
         */
        void sendError(String msg);

        /**
         * 发送评论内容
         *
         * @param id
         * @param content    内容
         * @param userName   用户
         * @param nickName   昵称
         * @param userAvatar 头像
         */
        void sendComment(String id, String content, String userName, String nickName, String userAvatar);

        /**
         * 已经没有更多内容了
         */
        void setNoMore();

        /**
         * 发送评论成功
         */
        void sendSuccess();

        /**
         * 获取评论列表
         *
         * @param page
         * @param number
         * @param id
         */
        void getComment(String page, String number, String id);

        /**
         * 获取详情
         *
         * @param id
         */
        void getDetail(String id);

        /**
         * 设置详情和评论列表
         *
         * @param bean
         */
        void setDetail(VideoCommentDetailBean bean);

        /**
         * 设置详情错误
         *
         * @param msg
         * @param normal 0：正常提示    1：网络异常提示    2：网络加载错误
         */
        void setDetailError(int normal, String msg);
    }

    interface VideoCommentView extends BaseView<VideoCommentPresenter> {
        /**
         * 初始化控件
         */
        void init();

        /**
         * 设置评论列表
         *
         * @param data
         */
        void setComment(List<VideoCommentDetailBean.Comments> data);

        void setCount(int num);

        /**
         * 设置网络加载错误
         *
         * @param msg
         */
        void setError(String msg);

        /**
         * 设置空内容
         *
         * @param msg
         */
        void setEmpty(String msg);

        /**
         * 发送内容错误
         */
        void sendError(String msg);

        /**
         * 设置没有更多内容
         */
        void setNoMore();

        /**
         * 发送内容成功
         */
        void sendSuccess();

        void setDetailError(String msg);

        /**
         * 设置详情空数据
         *
         * @param msg
         */
        void detailEmpty(String msg);

        /**
         * 设置详情和评论列表
         *
         * @param data
         */
        void setDetail(VideoCommentDetailBean data);
    }

}
