package com.ixnevex.cloud.webtv.pengzhou.news.generalnews;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;

import java.util.List;

/**
 * Holds the presenter and view interfaces for the general news screen, so that each side talks to
 * the other only through these methods.
 */
public class GeneralNewsContract {

    /**
     * Requests made by the view. Most methods return nothing, so their results come back through
     * generalView callbacks rather than as return values.
     */
    interface generalPresenter extends BasePresenter {

        /**
         * 获取新闻内容
         *
         * @param id 新闻id
         */
        void loadContent(String id);

        /**
         * 收藏新闻
         *
         * @param newsId 新闻id
         */
        void collectHttpInvoke(String newsId);

        /**
         * 取消收藏新闻
         *
         * @param newsId 新闻id
         */
        void cancelCollectHttpInvoke(String newsId);

        /**
         * 获取相关新闻列表
         */
        List<GeneralInfoBean.ActiveAiticle> setRelevantData();

        /**
         * 获取广告
         *
         * @param transmitType 广告转入类型
         */
        void advHttpInvoke(String transmitType);

        /**
         * 获取评论列表
         *
         * @param id 新闻id
         */
        void commentHttpInvoke(String id);

        /**
         * 发送评论
         *
         * @param commentContent 发送内容
         * @param targetId       目标id
         * @param targetUserId   目标用户id
         * @param targetUserName 目标用户名
         * @param type           评论类型
         */
        void sendComment(String commentContent, String targetId, String targetUserId, String targetUserName, String type, String commeindex);

        /**
         * 新闻计数
         *
         * @param id 新闻id
         */
        void newsDetailCountHttpInvoke(String id);

        /**
         * 新闻点赞
         *
         * @param id 新闻id
         */
        void praise(String id);

        /**
         * 新闻取消点赞
         *
         * @param id 新闻id
         */
        void cancelPraise(String id);

        /**
         * 获取单个新闻
         */
        void newsDetailHttpInvoke(String id);
    }


    /**
     * Callbacks the presenter uses to update the screen. Success and error come in separate pairs,
     * for example collectSuccess and collectError, so an implementation must handle both outcomes
     * of each request.
     */
    interface generalView extends BaseView<generalPresenter> {

        /**
         * 设置标题栏
         */
        void setTitlebar(String titlebar);

        /**
         * 显示文章内容错误
         */
        void showError();

        /**
         * 设置底部栏
         */
        void setBottomBar();

        /**
         * 显示广告
         */
        void showAdv(List<AdvHomeBean> advs);

        /**
         * 获取数据成功，显示新闻
         */
        void showSuccess(GeneralInfoBean bean);

        /**
         * 显示webview
         */
        void showWebView(String content);

        /**
         * 显示相关新闻
         */
        void showRelevantNews();

        /**
         * 显示评论
         */
        void showComment(List<GeneralInfoBean.ArticleComment> comments);

        /**
         * 隐藏评论
         */
        void hideComment();

        /**
         * 隐藏广告
         */
        void hideAdvs();

        /**
         * 点赞成功
         */
        void praiseSuccess();

        /**
         * 点赞失败
         */
        void praiseError();

        /**
         * 取消点赞
         */
        void cancelPraise();



        /**
         * 收藏成功
         */
        void collectSuccess();

        /**
         * 收藏失败
         */
        void collectError();

        /**
         * 取消收藏成功
         */
        void cancelCollectSuccess();

        /**
         * 取消收藏失败
         */
        void cancelCollectError();

        /**
         * 显示吐司
         */
        void showT(String message);



        /**
         * 评论成功
         */
        void commentSuccess();

        /**
         * 评论失败
         */
        void commentError();


        /**
         * 展示视频
         *
         * @param topImg     视频封面图
         * @param linkurl    视频url
         * @param title      视频标题
         */
        void showVedio( String linkurl, String title, String topImg);
    }
}
