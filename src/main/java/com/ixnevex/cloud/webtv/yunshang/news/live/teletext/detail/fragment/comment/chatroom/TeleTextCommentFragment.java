/*
 * Hosts the chat room for a teletext live item: it opens a chat client under the user's nickname,
 * looks up the conversation whose objectId matches, joins it, and loads history in pages of 10
 * into a RecyclerView backed by messageBeans. Connection runs openClient, then queryConversation,
 * then joinConversation, and each failure sets the loading layout to status 2. Its reload listener
 * resumes from the first step not yet done. Older pages are prepended by pull-to-refresh through
 * historyCallback, while getMessage appends any ChatMessageEvent at the tail, including the ones
 * sendMessage posts after a successful send. onDestroy undoes the registrations made in resetState
 * and closes the chat kit.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.h;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextMessageBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.sender.ChatMessageSender;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.event.bean.ChatMessageEvent;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ChatMessageSender so text can be sent through sendMessage, which needs the
 * conversation found by queryConversation.
 */
public class TeleTextCommentFragment extends ViewPageFragment implements ChatMessageSender {

    @BindView(R.id.comment_refresh)
    SmartRefreshLayout commentRefresh;
    @BindView(R.id.chat_room)
    RecyclerView chatRoom;
    @BindView(R.id.layout)
    LoadingLayout layout;

    /**
     * Ordered oldest at index 0 to newest at the tail. It is a LinkedList because history pages
     * are inserted at the head, and the adapter is built over this same list.
     */
    private LinkedList<TeleTextMessageBean> messageBeans;
    private MultiItemTypeAdapter<TeleTextMessageBean> adapter;

    private String mode;
    private String objectId;

    private AVIMClient client;
    private AVIMConversation conversation;
    private AVIMMessageOption messageOption;
    private ChatMessageHandler messageHandler;
    private String nickName;
    /**
     * Set to true only after openClient succeeds. The reload listener uses it to choose between
     * reopening the client and retrying the later steps.
     */
    private boolean connected = false;

    /**
     * Element 0 of the latest history page as received, taken before the page is reversed; its two
     * values are the cursor for the next older page.
     */
    private AVIMMessage earliestMessage;
    private List<AVIMMessage> historyMessages;


    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Stores id and mode both in fields and in the arguments Bundle, so onCreateView can restore
     * them when the fields are null, for example after the fragment is recreated.
     */
    public static TeleTextCommentFragment newInstance(String id, String mode) {
        TeleTextCommentFragment fragment = new TeleTextCommentFragment();
        fragment.setObjectId(id);
        fragment.setMode(mode);
        Bundle args = new Bundle();
        args.putString("objectId", id);
        args.putString("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and resetState run only while rootView is null, so later calls return
        // the same view without registering handlers a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_comment, container, false);
            ButterKnife.bind(this, rootView);
            Bundle args = getArguments();
            // Arguments fill in only when objectId is unset, so values given through the setters
            // take precedence.
            if (args != null && objectId == null) {
                objectId = args.getString("objectId");
                mode = args.getString("mode");
            }
            resetState();
        }
        return rootView;
    }


    /**
     * Must run before openClient: it creates the handler, event bus subscription and adapter that
     * the connection callbacks rely on, and onDestroy removes both registrations.
     */
    private void resetState() {
        layout.b("连接聊天室失败");
        layout.d("点击重连");
        layout.setStatus(4);
        if (Build.VERSION.SDK_INT >= 21) {
            // Nested scrolling is enabled only for mode "0"; any other value, null included,
            // disables it, and nothing changes below API 21.
            if ("0".equals(mode)) {
                chatRoom.setNestedScrollingEnabled(true);
            } else {
                chatRoom.setNestedScrollingEnabled(false);
            }
        }

        messageHandler = new ChatMessageHandler(); //自定义 handler
        AVIMMessageManager.a(AVIMTextMessage.class, messageHandler);
        EventBusHelper.getInstance().register(this);

        messageBeans = new LinkedList<>();
        adapter = new MultiItemTypeAdapter<>(getContext(), messageBeans);
        adapter.a(new OtherMessageDelegate(getContext()));
        adapter.a(new MyMessageDelegate(getContext()));
        chatRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        chatRoom.setAdapter(adapter);

        // 刷新
        commentRefresh.q(true);
        commentRefresh.g(true);
        commentRefresh.d(true);
        commentRefresh.b(false);
        commentRefresh.a((RefreshHeader) new MaterialHeader(getContext()));
        commentRefresh.a(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Requests the 10 messages older than earliestMessage, and does nothing before the
                // first history page has arrived or while there is no conversation.
                if (earliestMessage != null && conversation != null)
                    conversation.a(earliestMessage.l(), earliestMessage.e(), 10, historyCallback);
                // Runs whether or not a request was made, without waiting for historyCallback.
                commentRefresh.g();
            }
        });

        layout.a(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries from the first unfinished step: no client means reopen it, no
                // conversation means query again, otherwise join again.
                if (connected) {
                    if (conversation == null) {
                        queryConversation();
                    } else {
                        joinConversation();
                    }
                } else {
                    openClient();
                }
            }
        });

        messageOption = new AVIMMessageOption();
        messageOption.setPriority(AVIMMessageOption.MessagePriority.Normal);
        // Falls back to the guest label when the configured nickname is null or empty.
        String name = (String) AppContext.getInstance().getConfigValue("nickName");
        if (StringUtils.isNotEmpty(name))
            nickName = name;
        else
            nickName = "游客";
        openClient();
    }

    private void openClient() {
        LCChatKit.getInstance().open(nickName, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    // The client must be stored before queryConversation, which builds its query
                    // from it.
                    TeleTextCommentFragment.this.client = client;
                    connected = true;
                    queryConversation();
                } else {
                    layout.setStatus(2);
                }
            }
        });
    }

    private void queryConversation() {
        h query = client.i();
        // Matches conversations on objectId; if several match, only the first is used, and an
        // empty result is handled as a failure.
        query.a("objectId", (Object) objectId);
        query.a(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list,
                                 AVIMException e) {
                if (e == null) {
                    if (list != null && !list.isEmpty()) {
                        conversation = list.get(0);
                        joinConversation();
                    } else {
                        layout.setStatus(2);
                    }
                } else {
                    layout.setStatus(2);
                }
            }
        });
    }

    /**
     * Shared by the initial load in joinConversation and by refresh. Example: page [A,B,C] sets
     * earliestMessage to A, is reversed to [C,B,A], and each element is inserted at 0, giving
     * [A,B,C, existing rows], so the received order is kept.
     */
    private AVIMMessagesQueryCallback historyCallback = new AVIMMessagesQueryCallback() {
        @Override
        public void done(List<AVIMMessage> list, AVIMException e) {
            if (e == null) {
                if (list != null && !list.isEmpty()) {
                        earliestMessage = list.get(0);
                        historyMessages = list;
                        Collections.reverse(historyMessages);
                        // Checked before inserting, so only the very first page moves the view to
                        // its last row, the newest message.
                        boolean firstHistory = messageBeans.isEmpty();
                        for (AVIMMessage msg : historyMessages) {
                            messageBeans.add(0, toMessageBean(msg));
                        }
                        // Inserted range starts at 0 and spans the page size because the new rows
                        // sit at the head of messageBeans.
                        adapter.c(0, historyMessages.size());
                        if (firstHistory) {
                            chatRoom.a(list.size() - 1);
                        }
                } else {
                    // An empty page leaves earliestMessage unchanged, so the next refresh repeats
                    // the same request.
                    Toasty.a(getContext(), "没有更多了").show();
                }
            } else {
                // A null exception message is shown as the literal text "null".
                Toasty
                        .e(getContext(), e.getMessage() == null ? "null" : e.getMessage())
                        .show();
            }
        }
    };

    private void joinConversation() {
        conversation.g(new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e == null) {
                    // Asks for the latest 10 messages and shows the content at once; the rows
                    // arrive later in historyCallback.
                    conversation.c(10, historyCallback);
                    layout.setStatus(0);
                } else {
                    layout.setStatus(2);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(ChatMessageEvent messageEvent) {
        // A null event or message is ignored; otherwise the row is appended at the tail and its
        // index, size minus one, is passed to the adapter and the list.
        if (messageEvent != null && messageEvent.getMessage() != null) {
            messageBeans.add(toMessageBean(messageEvent.getMessage()));
            adapter.d(messageBeans.size() - 1);
            chatRoom.a(messageBeans.size() - 1);
        }
    }

    @Override
    public void sendMessage(String message) {
        final AVIMTextMessage msg = new AVIMTextMessage();
        msg.h(message);
        Map<String, Object> userinfo = new HashMap<>();
        // These keys, nickName, headIcon and id, are the ones toMessageBean reads back when
        // building each row.
        userinfo.put("nickName", AppContext.getInstance().getConfigValue("nickName"));
        userinfo.put("headIcon", AppContext.getInstance().getConfigValue("headicon"));
        userinfo.put("id", AppContext.getInstance().getConfigValue("userName"));
        msg.a(userinfo);
        if (conversation != null){
            conversation.sendMessage(msg, messageOption, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    if (e == null) {
                        // The sent message appears only through getMessage via this post, never by
                        // being added to the list directly.
                        EventBusHelper.getInstance().post(new ChatMessageEvent(msg));
                    } else {
                        Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                        Log.e("@@@", e.toString());
                    }
                }
            });
        } else {
            // With no conversation yet, status 2 exposes the reload action so the connection can
            // be retried.
            layout.setStatus(2);
            Toast.makeText(getActivity(), "连接聊天室失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a row from the attribute map returned by t() and the text returned by s(), using
     * placeholder values for the logo, username and text when they are missing.
     */
    private TeleTextMessageBean toMessageBean(AVIMMessage msg) {
        TeleTextMessageBean bean = new TeleTextMessageBean();
        AVIMTextMessage message = (AVIMTextMessage) msg;
        if (message.t() != null && message.t().get("headIcon") != null) {
            bean.setLogo(message.t().get("headIcon").toString());
        } else {
            bean.setLogo("默认");
        }
        if (message.t() != null && message.t().get("id") != null) {
            bean.setUsername(message.t().get("id").toString());
        } else {
            bean.setUsername("未知");
        }
        if (message.s() == null) {
            bean.setMessage("");
        } else {
            bean.setMessage(message.s());
        }
        if (message.t() != null && message.t().get("nickName") != null) {
            bean.setNickname(message.t().get("nickName").toString());
        } else {
            // Relies on the username set above, which may already be the placeholder, so the
            // username must be filled in before the nickname.
            bean.setNickname(StringUtils.formatUsername(bean.getUsername()));
        }
        return bean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the event bus subscription and message handler registered in resetState, so
        // callbacks no longer reach this destroyed fragment.
        EventBusHelper.getInstance().unregister(this);
        AVIMMessageManager.b(AVIMTextMessage.class, messageHandler);
        LCChatKit.getInstance().close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                Log.i("@@", "退出聊天室！");
            }

        });
        // Detaches the kept rootView from its parent so the view holds no link to the old
        // container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to both analytics services under one page name, which
        // must match the one used in onPause.
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "图文直播聊天室");
        MobclickAgent.a("图文直播聊天室");
        MobclickAgent.b(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        // Closes the page opened in onResume under the same name.
        StatService.onPageEnd(getContext(), "图文直播聊天室");
        MobclickAgent.b("图文直播聊天室");
        MobclickAgent.a(getContext());
    }
}
