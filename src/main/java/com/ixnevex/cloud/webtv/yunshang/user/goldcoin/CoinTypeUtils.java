package com.ixnevex.cloud.webtv.yunshang.user.goldcoin;

/**
 * The title and description of a gold coin record, by the task (type) that earned or spent the coins.
 */
class CoinTypeUtils {

    private static final String[][] TYPES = {
            {"sign", "每日签到", "连续签到可获得更多金币"},
            {"news", "阅读资讯", "阅读资讯获得金币奖励"},
            {"live", "观看直播", "观看直播获得金币奖励"},
            {"comment", "发表评论", "发表评论获得金币奖励"},
            {"share", "分享资讯", "分享资讯到朋友圈或微信好友"},
            {"society", "本地圈发布", "在本地圈发布内容获得金币奖励"},
            {"invite", "邀请好友", "好友填写邀请码获得金币奖励"},
            {"exchange", "金币兑换零钱", "主动发起金币兑换零钱"}};

    private static String[] find(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t;
            }
        }
        return new String[]{type, "金币", ""};
    }

    static String getTitle(String type) {
        return find(type)[1];
    }

    static String getDescribe(String type) {
        return find(type)[2];
    }
}
