/*
 * Runs the comment chat room of a live page on the AVIM client. It logs in under the current
 * nickname or a guest id, finds the conversation whose objectId is the room id, joins it and loads
 * the latest ten messages. Network callbacks post codes 0, 1 and 2 to mHandler, which redraws the
 * list, shows the error state or prepends a history batch; pulling down fetches the next older
 * batch. Incoming messages arrive through the event bus in getMessage, and own comments are
 * appended once sendComment succeeds. translateMessage parses each message into shared fields that
 * every caller reads right after it returns.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.comment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationsQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextMessageBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeleTextCommentFragment extends ViewPageFragment implements TeleTextInterface.TeleTextComment {


    @BindView(R.id.comment_refresh)
    SmartRefreshLayout commentRefresh;
    @BindView(R.id.chat_room)
    ListView chatRoom;
    @BindView(R.id.layout)
    LoadingLayout layout;

    /**
     * Used as the objectId of the conversation to look up and join.
     */
    private String chatRoomId;
    private Context context;
    /**
     * Opened in connectChatRoom and closed in onDestroy; its client id is the nickname, or a fixed
     * guest id when no nickname is set.
     */
    private AVIMClient tom;
    private AVIMConversation conversation;
    private AVIMMessageOption messageOption;
    private AVIMTextMessage msg;
    /**
     * First message of the latest history batch and the anchor for the next older page on refresh.
     * It stays null until a batch arrives, and while it is null a refresh reconnects instead.
     */
    private AVIMMessage lastMessage;
    private AVIMMessage index;
    /**
     * Outputs of translateMessage; they are valid only right after it returns with translated set
     * to true.
     */
    private String headIcon, id, nickName, content, mComment;
    private TeleTextCommentAdapter mAdapter;
    /**
     * The same list object the adapter shows once setList has run. Live and sent messages are
     * appended at the end, and history is inserted at the front.
     */
    private List<TeleTextMessageBean> list;
    /**
     * Latest batch returned by queryMessages; mHandler code 2 reads it.
     */
    private List<AVIMMessage> historyMessage;

    //消息监听
    private TeleTextMessageHandler messageHandler;
    private String type;
    /**
     * Set by translateMessage to report whether parsing succeeded.
     */
    private boolean translated;


    public void setType(String type) {
        this.type = type;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    /**
     * Context is kept in a field, not arguments, so it is lost if the system recreates the
     * fragment; the room id and type are also kept in the arguments.
     */
    public static TeleTextCommentFragment newInstance(String chatRoomId, Context context, String type) {
        TeleTextCommentFragment fragment = new TeleTextCommentFragment();
        fragment.setChatRoomId(chatRoomId);
        fragment.setContext(context);
        fragment.setType(type);
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("chatRoomId", chatRoomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments fill type and room id only when the setters did not, as happens after the
        // system recreates the fragment.
        if (type == null && getArguments() != null) {
            type = getArguments().getString("type");
        }
        if (chatRoomId == null && getArguments() != null) {
            chatRoomId = getArguments().getString("chatRoomId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and bound only once, then reused each time the view is
        // recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_comment, container, false);
            ButterKnife.bind(this, rootView);
        }

        // Runs on every onCreateView, replacing the message handler; the bus subscriber is
        // registered once.
        init();

        // A reused root may still sit in its previous container, and adding a view that already
        // has a parent throws, so it is detached first.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }

        return rootView;
    }

    private void init() {

        layout.setStatus(LoadingLayout.Loading);


        // type must be non-null here, set either by newInstance or from the arguments; only "0"
        // lets the list take part in nested scrolling.
        if (type.equals("0")) {
            chatRoom.setNestedScrollingEnabled(true);
        } else {
            chatRoom.setNestedScrollingEnabled(false);
        }


        //初始化监听事件
        if (messageHandler != null) {
            // The previous handler is unregistered so a repeated init does not leave two handlers
            // receiving each text message.
            AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, messageHandler);
        }
        messageHandler = new TeleTextMessageHandler();

        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, messageHandler);

        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!BusFactory.getBus().isRegistered(this)) {
            BusFactory.getBus().register(this);
        }

        // init builds a fresh list, and the adapter only sees it at its first setList call.
        list = new ArrayList<>();

        commentRefresh.setDisableContentWhenRefresh(true);
        commentRefresh.setEnableOverScrollBounce(true);
        commentRefresh.setEnableLoadmore(false);
        commentRefresh.setRefreshHeader(new MaterialHeader(getContext()));

        commentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With an anchor set, asks for ten messages from before it. The first of the
                // result becomes the new anchor, and the batch is prepended through code 2.
                if (lastMessage != null) {
                    conversation.queryMessages(lastMessage.getMessageId(), lastMessage.getTimestamp(), 10, new AVIMMessagesQueryCallback() {
                        @Override
                        public void done(List<AVIMMessage> list, AVIMException e) {
                            if (e == null) {
                                if (list != null && list.size() != 0) {
                                    lastMessage = list.get(0);
                                    historyMessage = list;
                                    mHandler.sendEmptyMessage(2);
                                }
                            } else {
                                Toasty.error(context, e.getMessage() == null ? "null" : e.getMessage()).show();
                            }
                        }
                    });
                } else {
                    // With no anchor nothing has loaded yet, so the list is emptied and the whole
                    // connection sequence runs again.
                    list.clear();
                    connectChatRoom();
                }
                // The refresh animation ends at once; the query above completes later on its own
                // callback.
                commentRefresh.finishRefresh();
            }
        });

        layout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries from the error state that code 1 shows.
                connectChatRoom();
            }
        });

        mAdapter = new TeleTextCommentAdapter(getActivity());
        chatRoom.setAdapter(mAdapter);


        messageOption = new AVIMMessageOption();
        //连接
        if (StringUtils.isNotEmpty(MyConfig.nickName)) {
            tom = AVIMClient.getInstance(MyConfig.nickName);
        } else {
            tom = AVIMClient.getInstance("游客");//设置默认登录游客
        }
        connectChatRoom();

    }

    private void connectChatRoom() {
        // The layout switches to content before the login result is known; any failure later
        // switches it to the error state through code 1.
        layout.setStatus(LoadingLayout.Success);
        //开始登陆
        tom.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    AVIMConversationsQuery query = client.getConversationsQuery();
                    // Looks the conversation up by objectId; an empty result shows the error
                    // state.
                    query.whereEqualTo("objectId", chatRoomId);
                    Log.i("roomId", "" + chatRoomId);
                    query.findInBackground(new AVIMConversationQueryCallback() {
                        @Override
                        public void done(List<AVIMConversation> list, AVIMException e) {
                            if (list != null && !list.isEmpty()) {
                                conversation = list.get(0);
                                if (conversation == null) {
                                    mHandler.sendEmptyMessage(1);
                                    Log.d("@@@", "conversation为空!");
                                } else {
                                    Log.i("@@@", "conversation连接成功！");
                                    //加入聊天室
                                    conversation.join(new AVIMConversationCallback() {
                                        @Override
                                        public void done(AVIMException e) {
                                            if (e == null) {
                                                Log.i("@@@", "成功加入聊天室！");
                                                // An empty or null batch leaves the anchor null and
                                                // adds nothing, and the error passed in is not
                                                // checked.
                                                conversation.queryMessages(10, new AVIMMessagesQueryCallback() {
                                                    @Override
                                                    public void done(List<AVIMMessage> list, AVIMException e) {
                                                        //消息处理
                                                        if (list != null && list.size() != 0) {
                                                            lastMessage = list.get(0);
                                                            historyMessage = list;
                                                            mHandler.sendEmptyMessage(2);
                                                        }
                                                    }
                                                });
                                            } else {
                                                // A failed join is only logged, and the view stays
                                                // in the content state.
                                                Log.e("@@聊天室加入失败", e.getMessage() == null ? "null" : e.getMessage());
                                            }
                                        }

                                    });
                                }
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                    });
                } else {
                    Log.e("@@聊天室登录失败", e.getMessage() == null ? "null" : e.getMessage());
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    //刷新消息Handler
    private Handler mHandler = new Handler() {
        // Code 0 redraws and scrolls, code 1 shows the error state with a retry prompt, and code 2
        // prepends the history batch. The handler uses the looper of the thread that built the
        // fragment, so callbacks post here to touch views on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mAdapter.setList(list);
                    mAdapter.notifyDataSetChanged();
                    chatRoom.setSelection(chatRoom.getBottom());
                    break;
                case 1:
                    layout.setStatus(LoadingLayout.Error);
                    layout.setErrorText("连接失败，点击重连！");
                    break;
                case 2:
                    // Walks the batch from its end and inserts each message at index 0, so the
                    // batch keeps its order ahead of the older rows. For batch [A, B, C] over [D],
                    // C goes in first and gives [C, D], then B, then A, ending with [A, B, C, D].
                    for (int i = historyMessage.size() - 1; i >= 0; i--) {
                        index = historyMessage.get(i);
                        // Only messages that translateMessage parsed successfully are added.
                        translateMessage(index);
                        if (translated) {
                            list.add(0, new TeleTextMessageBean(headIcon, content, nickName, id));
                        }
                    }
                    // Unlike code 0, this does not move the selection to the end.
                    mAdapter.setList(list);
                    mAdapter.notifyDataSetChanged();
                    break;

            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void sendComment(String comment) {
        // Each send builds a new message. Its attrs carry the sender's nickname, head icon and
        // user id under the same keys that translateMessage reads.
        msg = new AVIMTextMessage();
        this.mComment = comment;
        // The callback captures this final copy, so the bean holds this call's text even if
        // mComment changes before the send completes.
        final String sentComment = comment;
        msg.setText(mComment);
        messageOption.setPriority(AVIMMessageOption.MessagePriority.Normal);

        Map<String, Object> attributes = new HashMap<>();
        attributes.put("nickName", MyConfig.nickName);
        attributes.put("headIcon", MyConfig.headicon);
        attributes.put("id", MyConfig.userName);
        msg.setAttrs(attributes);
        //开始发送
        if (conversation != null) {
            // Sending needs the conversation that connectChatRoom found; before that, or after a
            // failed lookup, the toast below is shown.
            conversation.sendMessage(msg, messageOption, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    if (e == null) {
                        Log.i("@@@", "发送成功!");
                        // On success the comment is appended with the current user's id, so the
                        // adapter draws it in the self layout.
                        list.add(new TeleTextMessageBean(MyConfig.headicon, sentComment, MyConfig.nickName, MyConfig.userName));
                        mHandler.sendEmptyMessage(0);
                    } else {
                        Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                        Log.e("@@聊天室发送失败", e == null ? "null" : e.getMessage());
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), "出错，与聊天室断开连接！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.TeleTextEventMessage event) {
        // The flag is reset before parsing; translateMessage sets it again on every call.
        translated = false;
        if (event != null && event.getMsg() != null) {

            translateMessage(event.getMsg());

            // Live messages go at the end of the list, and code 0 redraws and scrolls to them.
            if (translated) {
                list.add(new TeleTextMessageBean(headIcon, content, nickName, id));
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 解析消息内容
     */
    private void translateMessage(AVIMMessage msg) {
        // The cast sits outside the try, so the caller must pass a text message. Missing attrs
        // inside the try are caught and reported through translated.
        AVIMTextMessage textMessage = (AVIMTextMessage) msg;
        try {
            // Each missing attribute gets a fixed fallback instead of failing the parse.
            if (textMessage.getAttrs().get("headIcon") == null) {
                headIcon = "默认";
            } else {
                headIcon = textMessage.getAttrs().get("headIcon").toString();
            }
            if (textMessage.getAttrs().get("id") == null) {
                id = "未知";
            } else {
                id = textMessage.getAttrs().get("id").toString();
            }
            if (textMessage.getText() == null) {
                content = "";
            } else {
                content = textMessage.getText().toString();
            }
            if (textMessage.getAttrs().get("nickName") == null) {
                // With no nickname, the id passes through StringUtils.encodePhoneNum and is shown
                // instead; when the id was absent too, this is the id fallback set above.
                nickName = "" + StringUtils.encodePhoneNum(id);
            } else {
                nickName = textMessage.getAttrs().get("nickName").toString();
            }
            translated = true;
        } catch (Exception e) {
            Log.e("@@", "出错" + e.getMessage());
            translated = false;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes what init set up: the bus subscription, the client session and the text handler.
        // The result of closing the client is only logged.
        BusFactory.getBus().unregister(this);
        tom.close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                Log.i("@@", "退出聊天室！");
            }
        });
        AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, messageHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing in both analytics services under one page name; onPause must end it
        // with exactly the same name.
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "图文直播聊天室");
        MobclickAgent.onPageStart("图文直播聊天室");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "图文直播聊天室");
        MobclickAgent.onPageEnd("图文直播聊天室");
        MobclickAgent.onPause(getContext());
    }
}
