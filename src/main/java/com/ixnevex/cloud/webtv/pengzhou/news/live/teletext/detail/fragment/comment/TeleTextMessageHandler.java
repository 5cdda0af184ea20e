package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.comment;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;

/**
 * 聊天室消息监听: every text message received is posted on the bus as a TeleTextEventMessage,
 * which TeleTextCommentFragment.getMessage shows.
 */
public class TeleTextMessageHandler extends AVIMTypedMessageHandler<AVIMTextMessage> {

    @Override
    public void onMessage(AVIMTextMessage message, AVIMConversation conversation, AVIMClient client) {
        BusFactory.getBus().post(new Event.TeleTextEventMessage(message));
    }
}
