/*
 * Shows a live chat-room comment list for a teletext page and lets a logged-in user post to it
 * through the AVIM instant-messaging client. newInstance supplies the host activity, a root view
 * and the conversation id, and init() needs all three. init() wires the refresh layout, keyboard
 * handling and send button, opens the client, joins the conversation and registers a text-message
 * handler that appends each incoming message to list. Network callbacks post the codes 0, 1 and 2
 * to mHandler, which then clears the input, shows the reconnect state or redraws the adapter.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextMessageBean;
import com.ixnevex.cloud.webtv.pengzhou.live.teletext.TeleTextActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.comment.TeleTextCommentAdapter;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.material.MaterialHeaderView;

public class TeleTextCommentFragment extends ViewPageFragment {
    @BindView(R.id.comment_edit)
    EditBar commentEdit;
    @BindView(R.id.comment_refresh)
    QRefreshLayout commentRefresh;
    @BindView(R.id.chat_room)
    ListView chatRoom;
    @BindView(R.id.layout)
    LoadingLayout layout;

    /**
     * Host activity set by newInstance; it receives rootLayout layout changes and calls back when
     * the keyboard is shown or hidden.
     */
    private TeleTextActivity context;
    private View rootLayout;

    /**
     * Conversation id that connectChatRoom passes to getConversation.
     */
    private String chatRoomId;

    private TeleTextCommentAdapter mAdapter;
    private AVIMMessageOption messageOption;
    /**
     * One message object reused for every send; its text and attrs are overwritten each time.
     */
    private AVIMTextMessage msg;
    /**
     * Client whose id is the user's nickname when the token is valid, otherwise a fixed guest id;
     * it is chosen once per init().
     */
    private AVIMClient tom;
    private AVIMConversation conversation;
    private Intent intent;
    /**
     * Every received message in arrival order; each init() rebuilds it empty, and what 2 hands the
     * whole list to the adapter.
     */
    private List<TeleTextMessageBean> list;
    private AVIMTypedMessageHandler<AVIMTextMessage> messageHandler;


    public void setContext(TeleTextActivity context) {
        this.context = context;
    }

    public void setRootLayout(View rootLayout) {
        this.rootLayout = rootLayout;
    }

    public void setChatRoomId(String id) {
        this.chatRoomId = id;
    }

    /**
     * Sets the three fields init() depends on; context and rootLayout are used directly in init(),
     * so both must be non-null before onCreateView.
     */
    public static TeleTextCommentFragment newInstance(TeleTextActivity context, View rootLayout, String chatRoomId) {
        TeleTextCommentFragment fragment = new TeleTextCommentFragment();
        fragment.setContext(context);
        fragment.setRootLayout(rootLayout);
        fragment.setChatRoomId(chatRoomId);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once and kept in rootView, so a later onCreateView
        // reuses it; init() still runs every time, which resets list and the adapter and
        // reconnects.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_live_teletext_comment, container, false);
            ButterKnife.bind(this, rootView);
        }
        init();
        // The reused view may still be attached to its previous container, and Android refuses to
        // add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void init() {
        list = new ArrayList<>();
        // Pull-to-refresh has no action here: load-more is disabled and both handler methods are
        // empty.
        commentRefresh.setResistance(0.6f);
        commentRefresh.setLoadMoreEnable(false);
        commentRefresh.setHeaderView(new MaterialHeaderView(getActivity()));
        commentRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {

            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {

            }
        });
        // Tapping the failure state set by what 1 shows loading and retries the whole
        // open-and-join sequence.
        layout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.showLoading();
                connectChatRoom();
            }
        });


        commentEdit.hideShare(true);
        // The activity watches root layout changes and reports keyboard visibility through the
        // InputListener below, which expands or resets the edit bar.
        rootLayout.addOnLayoutChangeListener(context);
        context.setInputListener(new BaseActivity.InputListener() {
            @Override
            public void showkeyboard() {
                commentEdit.setEditBar();
            }

            @Override
            public void hideKeyboard() {
                commentEdit.resetEditBar();
            }
        });
        commentEdit.setClickListener(new EditBar.ClickInterface() {
            @Override
            public void chickPraise() {
            }

            @Override
            public void sendContent() {
                // A send needs a valid token, non-empty text and a conversation from
                // connectChatRoom; without a valid token the user is sent to LoginActivity
                // instead.
                if (CompareToken.isTokenValid(getActivity())) {
                    String comment = commentEdit.getContent();
                    if (StringUtils.isEmpty(comment)) {
                        Toast.makeText(getActivity(), "内容不能为空！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (conversation == null) {
                            Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        msg.setText(comment);
                        messageOption.setPriority(AVIMMessageOption.MessagePriority.Normal);
                        // Sender details travel as message attributes, and the receiving handler
                        // reads them back with attrValue under the same keys.
                        Map<String, Object> attributes = new HashMap<>();
                        attributes.put("nickname", MyConfig.nickName);
                        attributes.put("headIcon", MyConfig.headicon);
                        attributes.put("id", MyConfig.userName);
                        msg.setAttrs(attributes);
                        conversation.sendMessage(msg, messageOption, new AVIMConversationCallback() {
                            @Override
                            public void done(AVIMException e) {
                                if (e == null) {
                                    // On success, what 0 clears the input through mHandler; list
                                    // is not changed here.
                                    mHandler.sendEmptyMessage(0);
                                } else {
                                    Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                                    Log.e("@@聊天室发送失败", e == null ? "null" : e.getMessage());
                                }
                            }
                        });
                    }
                } else {
                    Toast.makeText(getActivity(), "尚未登录或登录已失效，请重新登录！", Toast.LENGTH_SHORT).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void showShare() {

            }

            @Override
            public void normalEidt() {
                commentEdit.setEditBar();
                commentEdit.getSendView().requestFocus();
                // Moves focus to the send field and asks the input method to show the soft
                // keyboard for it.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentEdit.getSendView(), 0);
            }
        });

        mAdapter = new TeleTextCommentAdapter(getActivity());
        chatRoom.setAdapter(mAdapter);
        messageOption = new AVIMMessageOption();
        msg = new AVIMTextMessage();
        // The client id follows login state at init() time; a later login changes tom only when
        // init() runs again.
        if (CompareToken.isTokenValid(getActivity())) {
            tom = AVIMClient.getInstance(MyConfig.nickName);
        } else {
            tom = AVIMClient.getInstance("游客");
        }
        connectChatRoom();
        // Registers a process-wide handler for text messages from any conversation; each init()
        // registers one, and onDestroyView() unregisters it.
        messageHandler = new AVIMTypedMessageHandler<AVIMTextMessage>() {
            @Override
            public void onMessage(AVIMTextMessage msg, AVIMConversation conv, AVIMClient client) {
                Map<String, Object> attrs = msg.getAttrs();
                String text = msg.getText() == null ? "" : msg.getText();
                String nick = attrValue(attrs, "nickname");
                // The nickname falls back to the nickName key: attrs {nickName=Ann} with no
                // nickname gives nick "" and then "Ann"; missing text becomes the empty string.
                list.add(new TeleTextMessageBean(attrValue(attrs, "headIcon"), text, nick.isEmpty() ? attrValue(attrs, "nickName") : nick, attrValue(attrs, "id")));
                // The adapter is refreshed through mHandler with code 2 rather than directly from
                // this callback.
                mHandler.sendEmptyMessage(2);
            }
        };
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, messageHandler);
    }

    /**
     * Returns the attribute as a string, or "" when the map or the value is null, so callers never
     * get null.
     */
    private static String attrValue(Map<String, Object> attrs, String key) {
        if (attrs == null) {
            return "";
        }
        Object value = attrs.get(key);
        return value == null ? "" : value.toString();
    }

    //连接聊天室
    private void connectChatRoom() {
        // Content is shown before connecting; only a failure, posted as what 1, switches to the
        // reconnect state.
        layout.showContent();
        tom.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    // conversation is assigned as soon as open succeeds, before join finishes;
                    // sendContent checks only that it is non-null.
                    conversation = avimClient.getConversation(chatRoomId);
                    conversation.join(new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException e) {
                            // A join failure triggers the retry state (what 1), as does a failed
                            // open.
                            if (e != null) {
                                mHandler.sendEmptyMessage(1);
                                Log.e("@@聊天室登录失败", e == null ? "null" : e.getMessage());
                            }
                        }
                    });
                } else {
                    mHandler.sendEmptyMessage(1);
                    Log.e("@@聊天室登录失败", e.getMessage() == null ? "null" : e.getMessage());
                }
            }
        });
    }

    /**
     * Client callbacks post small codes here so the view changes run on this Handler's Looper;
     * codes other than 0, 1 and 2 are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    commentEdit.clearContent();
                    break;
                case 1:
                    layout.showState("连接失败，点击重连！");
                    break;
                case 2:
                    mAdapter.setList(list);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Removes the handler that init() registered, so incoming messages stop updating this
        // view; the null check makes a second call do nothing.
        if (messageHandler != null) {
            AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, messageHandler);
            messageHandler = null;
        }
        super.onDestroyView();
    }

}
