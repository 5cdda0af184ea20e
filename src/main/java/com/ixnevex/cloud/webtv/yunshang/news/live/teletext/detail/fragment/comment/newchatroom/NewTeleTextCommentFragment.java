/*
 * Shows a live chat room for one program: the view is inflated and bound once, a RecyclerView
 * adapter is built over a message list, and a ChatManager is configured and connected. ChatManager
 * listener callbacks put incoming messages on a concurrent queue and post numbered messages (0
 * received, 1 failed, 2 connected) to a main-looper handler. The handler drains the queue into the
 * list and either follows the newest message or shows the new-message icon. A login check runs
 * before every connect to choose between the stored user identity and a guest identity. Login
 * events and retry clicks reconnect; onDestroy disconnects and unregisters.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextMessageBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.contract.ChatMessageSender;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.chat.ChatListener;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.chat.ChatManager;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.l;

public class NewTeleTextCommentFragment extends ViewPageFragment implements ChatMessageSender {

    /**
     * Set by newInstance before the view exists, and passed to chatManager on every loadUserInfo
     * call.
     */
    private String programId;
    /**
     * Only the value "0" enables nested scrolling of the chat list (on Lollipop and later); any
     * other value, including null, disables it.
     */
    private String commentType;
    @BindView(R.id.comment_refresh)
    SmartRefreshLayout commentRefresh;
    @BindView(R.id.chat_room)
    RecyclerView chatRoom;
    /**
     * Backing list of the adapter; only the main-thread handler adds to or clears it.
     */
    private List<TeleTextMessageBean> messages;
    private MultiItemTypeAdapter<TeleTextMessageBean> messageAdapter;
    /**
     * Thread-safe queue, so listener callbacks can offer messages while the handler polls them on
     * the main thread.
     */
    private ConcurrentLinkedQueue<TeleTextMessageBean> pendingMessages;
    private ChatManager chatManager;

    @BindView(R.id.layout)
    LoadingLayout layout;
    @BindView(R.id.newmessage)
    ImageView newmessage;

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public static NewTeleTextCommentFragment newInstance(String programId, String commentType) {
        NewTeleTextCommentFragment commentFragment = new NewTeleTextCommentFragment();
        commentFragment.setProgramId(programId);
        commentFragment.setCommentType(commentType);
        return commentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept and returned on later calls, so binding, EventBus registration and
        // resetState run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.newfragment_teletext_comment, container, false);
            ButterKnife.bind(this, rootView);
            EventBusHelper.getInstance().register(this);
            resetState();
        }
        return rootView;
    }

    /**
     * Order matters: messages must exist before the adapter is built, and the adapter before
     * initChatManager, because the listener and handler use both.
     */
    private void resetState() {
        layout.setStatus(4);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Calling equals on the literal keeps a null commentType from throwing.
            if ("0".equals(commentType)) {
                chatRoom.setNestedScrollingEnabled(true);
            } else {
                chatRoom.setNestedScrollingEnabled(false);
            }
        }
        chatRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        messages = new ArrayList<>();
        commentRefresh.q(true);//是否启用下拉刷新功能
        commentRefresh.g(true);
        commentRefresh.b(false);  //关闭上拉刷新功能
        commentRefresh.a((g) new MaterialHeader(getContext())); //设置Header为 Material样式
        commentRefresh.a(new d() {
            @Override
            public void b(j refreshLayout) {
                // The no-argument Handler binds to the looper of the current thread, here the main
                // thread, because this runs from onCreateView.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentRefresh.g();
                    }
                }, 1500);
            }
        });

        // Retry click: if chatManager was already configured it only reconnects; otherwise it
        // repeats the login check, which configures and then connects.
        layout.a(new LoadingLayout.c() {
            @Override
            public void a(View view) {
                layout.setStatus(4);
                if (chatManager.isConfigured()) {
                    chatManager.reconnect();
                } else {
                    loadUserInfo();
                }
            }
        });

        newmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewMessageVisibility(View.GONE);
                chatRoom.a(messageAdapter.a() - 1);
            }
        });
        // When scrolling stops and the list cannot move further down (canScrollVertically(1) is
        // false), the reader is at the bottom, so the indicator is hidden.
        chatRoom.a(new RecyclerView.m() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                super.a(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!chatRoom.canScrollVertically(1)) {
                        setNewMessageVisibility(View.GONE);
                    }
                }
            }
        });
        messageAdapter = new MultiItemTypeAdapter<>(getContext(), messages);
        messageAdapter.a(new ChatTextDelegate(getContext()));
        messageAdapter.a(new ChatMessageDelegate(getContext()));
        chatRoom.setAdapter(messageAdapter);
        initChatManager();
    }

    /**
     * 初始化chatManager
     */
    private void initChatManager() {
        // The queue is created before the listener that fills it is installed.
        pendingMessages = new ConcurrentLinkedQueue<>();
        chatManager = new ChatManager();
        chatManager.setListener(new ChatListener() {

            @Override
            public void onConnected() {
                // Anything queued before the connection completed is discarded; message 2 then
                // clears the displayed list too.
                pendingMessages.clear();
                uiHandler.sendEmptyMessage(2);
            }

            @Override
            public void onMessageReceived(TeleTextMessageBean teleTextMessageBean) {
                pendingMessages.offer(teleTextMessageBean);
                uiHandler.sendEmptyMessage(0);
            }

            @Override
            public void onConnectFailed() {
                uiHandler.sendEmptyMessage(1);
            }
        });

        loadUserInfo();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
            @Override
            public void onChecked(boolean isLogined) {
                // Both values are read every time but used only in the logged-in branch; guests
                // get the fixed name "游客" and an empty head icon.
                String nickName = (String) AppContext.getInstance().getConfigValue("nickName");
                String userHead = (String) AppContext.getInstance().getConfigValue("headicon");
                if (isLogined) {
                    String userName = (String) AppContext.getInstance().getConfigValue("userName");
                    chatManager.setUserName(userName);
                    chatManager.setNickName(nickName);
                    chatManager.setHeadIcon(userHead);
                    chatManager.setProgramId(programId);
                } else {
                    chatManager.setUserName("游客");
                    chatManager.setNickName("游客");
                    chatManager.setHeadIcon("");
                    chatManager.setProgramId(programId);
                }
                // connect runs only after identity and programId are set in either branch.
                chatManager.connect();//连接
            }

            @Override
            public void onError(String message) {
                es.dmoral.toasty.b.e(getActivity(), "网络错误").show();
                // On error, message 1 puts the layout into the failure state so the retry click
                // can start over.
                uiHandler.sendEmptyMessage(1);
            }
        });
    }

    //发送消息
    @Override
    public void sendMessage(String content) {
        // success stays false when chatManager is null, so the failure toast is shown in that case
        // too.
        boolean success = false;
        if (chatManager != null) {
            success = chatManager.sendMessage(content);
        }
        if (!success) {
            Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bound to the main looper, so callbacks from any thread end up touching views on the main
     * thread.
     */
    private Handler uiHandler = new MessageHandler(this, Looper.getMainLooper());

    /**
     * Static, with only a weak reference to the fragment, so queued messages do not keep a
     * destroyed fragment reachable; a message is dropped if the fragment was collected or its
     * activity is null or finishing.
     */
    private static class MessageHandler extends Handler {
        //弱引用引入
        private final WeakReference<NewTeleTextCommentFragment> fragmentRef;

        public MessageHandler(NewTeleTextCommentFragment fragment, Looper mainLooper) {
            super(mainLooper);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewTeleTextCommentFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0://收到消息
                    if (!fragment.pendingMessages.isEmpty()) {
                        // isSelf starts true if the list was already at the bottom before new
                        // items arrive, so a reader at the end keeps following the conversation.
                        boolean isSelf = false;
                        if (!fragment.chatRoom.canScrollVertically(1)) {
                            isSelf = true;
                        }
                        while (!fragment.pendingMessages.isEmpty()) {
                            TeleTextMessageBean data = fragment.pendingMessages.poll();
                            fragment.messages.add(data);
                            String userName = (String) AppContext.getInstance().getConfigValue("userName");
                            // Any drained message whose username matches the stored userName,
                            // ignoring case, also forces a scroll. Example: reader scrolled up and
                            // three messages arrive from others, so the icon is shown; if one of
                            // them is the user's own, the list jumps to the end instead.
                            if (data.getUsername().equalsIgnoreCase(userName)) {
                                isSelf = true;
                            }
                            fragment.messageAdapter.c(fragment.messageAdapter.a() - 1);
                        }

                        if (isSelf) {
                            fragment.setNewMessageVisibility(View.GONE);
                            fragment.chatRoom.a(fragment.messageAdapter.a() - 1);
                        } else {
                            fragment.setNewMessageVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 1://连接失败
                    fragment.layout.setStatus(2);
                    fragment.layout.b("连接失败，点击重连！");
                    break;
                case 2:
                    // Runs on each successful connect, so reconnecting starts from an empty list
                    // with the icon hidden.
                    fragment.messages.clear();
                    fragment.setNewMessageVisibility(View.GONE);
                    fragment.messageAdapter.f();
                    fragment.layout.setStatus(0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 登录成功事件
     *
     * @param loginEvent 登录状态事件
     */
    @l(a = ThreadMode.MAIN)
    public void logined(LoginEvent loginEvent) {
        // Only logged-in events act: pending handler messages from the old connection are removed
        // so they are not processed, then the old connection is closed and the identity is
        // reloaded, which reconnects.
        if (null != loginEvent && loginEvent.isLogined()) {
            uiHandler.removeCallbacksAndMessages(null);
            layout.setStatus(4);
            chatManager.disconnect();
            loadUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending handler messages are removed before disconnecting, so none are handled after
        // destruction.
        uiHandler.removeCallbacksAndMessages(null);
        chatManager.disconnect();
        EventBusHelper.getInstance().unregister(this);
        // rootView is retained across view creation, so it is detached from its old container
        // here.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one passed in onPause so the analytics services
        // pair the start and end of each visit.
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "图文直播聊天室");
        MobclickAgent.a("图文直播聊天室");
        MobclickAgent.b(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "图文直播聊天室");
        MobclickAgent.b("图文直播聊天室");
        MobclickAgent.a(getContext());
    }

    /**
     * Visibility is only set when it actually changes, since the handler calls this after every
     * batch of messages.
     */
    private void setNewMessageVisibility(int visibility) {
        if (newmessage.getVisibility() != visibility) {
            newmessage.setVisibility(visibility);
        }
    }
}
