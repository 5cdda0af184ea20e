/*
 * Payload classes for the shared bus. EventBus delivers by event class, so each nested class is
 * its own channel. Every field is set only in its constructor and exposed through a getter, so an
 * event does not change after it is posted. followNumRefresh and refreshVote carry no data, and
 * their type alone is the signal.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.eventbus;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

/**
 * Messages sent over BusFactory.getBus().
 */
public class Event {

    /**
     * 登录状态变化
     */
    public static class LoginMessage {
        /**
         * True means the user is now logged in, false means logged out.
         */
        private boolean isLogin;

        public LoginMessage(boolean isLogin) {
            this.isLogin = isLogin;
        }

        public boolean isLogin() {
            return isLogin;
        }
    }

    /**
     * 收藏变化
     */
    public static class CollectMessage {
        private boolean isCollect;

        public CollectMessage(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public boolean isCollect() {
            return isCollect;
        }
    }

    /**
     * 圈子评论: the post, its position in the list and the position of the comment replied to
     * (-1 for none).
     */
    public static class CommentEvent {
        /**
         * The post object the comment belongs to, passed through as given.
         */
        private CircleHomeBean bean;
        private int postion;
        /**
         * A second index, alongside postion, naming the comment that is being replied to.
         */
        private int uPos;

        public CommentEvent(CircleHomeBean bean, int postion, int uPos) {
            this.bean = bean;
            this.postion = postion;
            this.uPos = uPos;
        }

        public CircleHomeBean getBean() {
            return bean;
        }

        public int getPostion() {
            return postion;
        }

        public int getuPos() {
            return uPos;
        }
    }

    /**
     * 电台节目切换: day of the week and programme index.
     */
    public static class RadioEvent {
        /**
         * Together with menuNum, picks one programme from a week's schedule.
         */
        private int weekNum;
        private int menuNum;

        public RadioEvent(int weekNum, int menuNum) {
            this.weekNum = weekNum;
            this.menuNum = menuNum;
        }

        public int getWeekNum() {
            return weekNum;
        }

        public int getMenuNum() {
            return menuNum;
        }
    }

    /**
     * 图文直播消息
     */
    public static class TeleTextEventMessage {
        /**
         * The live-text chat message as received, passed to subscribers unchanged.
         */
        private AVIMMessage msg;

        public TeleTextEventMessage(AVIMMessage msg) {
            this.msg = msg;
        }

        public AVIMMessage getMsg() {
            return msg;
        }
    }

    /**
     * 回到顶部
     */
    public static class backToTopEvent {
        /**
         * An int that lets subscribers tell which list should scroll back to its start.
         */
        private int type;

        public backToTopEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 本地新增圈子
     */
    public static class circleLocalAdd {
        /**
         * A post created on the device, to be inserted locally.
         */
        private CircleHomeBean bean;

        public circleLocalAdd(CircleHomeBean bean) {
            this.bean = bean;
        }

        public CircleHomeBean getBean() {
            return bean;
        }
    }

    /**
     * 刷新圈子
     */
    public static class circleRefresh {
        /**
         * Identifies which topic's posts to reload.
         */
        private int topicId;

        public circleRefresh(int topicId) {
            this.topicId = topicId;
        }

        public int getTopicId() {
            return topicId;
        }
    }

    /**
     * 关注数刷新
     */
    public static class followNumRefresh {
    }

    /**
     * 点赞刷新: type 1 praised, 0 cancelled.
     */
    public static class praiseRefreshEvent {
        /**
         * The topic whose praise state changed.
         */
        private int topicId;
        private int type;

        public praiseRefreshEvent(int topicId, int type) {
            this.topicId = topicId;
            this.type = type;
        }

        public int getTopicId() {
            return topicId;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 爆料刷新
     */
    public static class refreshMessage {
        /**
         * The scoop entry that changed, passed to subscribers as given.
         */
        private ScoopListBean bean;

        public refreshMessage(ScoopListBean bean) {
            this.bean = bean;
        }

        public ScoopListBean getBean() {
            return bean;
        }
    }

    /**
     * 投票刷新
     */
    public static class refreshVote {
    }
}
