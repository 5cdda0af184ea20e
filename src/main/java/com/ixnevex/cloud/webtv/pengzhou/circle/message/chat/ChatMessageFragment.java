/*
 * Shows the user's chat conversation list and gates opening a chat behind a server permission
 * check. The list is rebuilt from the sorted ids in LCIMConversationItemCache, each resolved
 * through the IM client, on resume, on connection change, on incoming messages and after a
 * long-click removal. The first load waits until the view exists and the fragment is visible, and
 * connectAndLoad opens the client if needed. A click sends an encrypted request naming the other
 * member and starts the chat intent only when the reply allows it.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.leancloud.chatkit.adapter.LCIMCommonListAdapter;
import cn.leancloud.chatkit.event.LCIMConnectionChangeEvent;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.viewholder.LCIMConversationItemHolder;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonShieldResult;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;

public class ChatMessageFragment extends BaseFragment {
    protected SwipeRefreshLayout refreshLayout;
    protected LCIMCommonListAdapter<AVIMConversation> adapter;
    protected RecyclerView conversationList;
    protected RelativeLayout emptyLayout;
    protected LinearLayoutManager layoutManager;
    /**
     * Set in onCreateView; loadIfVisible needs it so a visibility change before the view exists
     * does not touch null views.
     */
    private boolean viewCreated;
    /**
     * Set once connectAndLoad starts, so the initial connect-and-load runs at most once per
     * fragment instance.
     */
    private boolean conversationsRequested;

    /**
     * Filled by ChatMessageFragment_ViewBinding from the same ids that onCreateView also looks up
     * into refreshLayout and conversationList.
     */
    @BindView(R.id.fragment_conversation_srl_pullrefresh)
    SwipeRefreshLayout mConversationSrlPullrefresh;
    @BindView(R.id.fragment_conversation_srl_view)
    RecyclerView mConversationSrlView;
    /**
     * Fragment创建时执行
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lcim_conversation_list_fragment, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_conversation_srl_pullrefresh);
        conversationList = (RecyclerView) view.findViewById(R.id.fragment_conversation_srl_view);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.empty_layout);
        // Pull-to-refresh is turned off; the list is only rebuilt by lifecycle and event triggers.
        refreshLayout.setEnabled(false);
        layoutManager = new LinearLayoutManager(getActivity());
        conversationList.setLayoutManager(layoutManager);
        //设置间隔符
        conversationList.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(),R.color.global_gray_lv3)));

        adapter = new LCIMCommonListAdapter<>(LCIMConversationItemHolder.class);
        conversationList.setAdapter(adapter);

        // Registered here and unregistered in onDestroyView, so each view lifetime has exactly one
        // registration and events never reach a destroyed view.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        viewCreated = true;
        loadIfVisible();


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an open client refreshConversations cannot resolve ids, so resume only refreshes
        // once connectAndLoad has opened it.
        if (cn.leancloud.chatkit.LCChatKit.getInstance().getClient() != null) {
            refreshConversations();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LCIMConnectionChangeEvent connectionChangeEvent) {
        refreshConversations();
    }

    /**
     * A long click drops the conversation id from the local item cache and redraws the list
     * without it.
     */
    @Subscribe
    public void onEvent(cn.leancloud.chatkit.event.LCIMConversationItemLongClickEvent conversationItemLongClickEvent) {
        if (conversationItemLongClickEvent.conversation != null) {
            String conversationId = conversationItemLongClickEvent.conversation.getConversationId();
            cn.leancloud.chatkit.cache.LCIMConversationItemCache.getInstance().deleteConversation(conversationId);
            refreshConversations();
        }
    }

    @Subscribe
    public void onEvent(final cn.leancloud.chatkit.event.LCIMConversationItemClickEvent conversationItemClickEvent) {
        if (conversationItemClickEvent.conversation != null) {

            // Keeps the last member that is not the current user. For example, members [me, a, b]
            // give peer b; if every member is the current user, peer stays empty.
            String peer = "";
            String username = MyConfig.userName;
            for (int i = 0; i < conversationItemClickEvent.conversation.getMembers().size(); i++) { //遍历用户
                if (!conversationItemClickEvent.conversation.getMembers().get(i).equals(username)){ //过滤当前登录用户
                    peer = conversationItemClickEvent.conversation.getMembers().get(i);
                }
            }
            // The encryption key is built as prefix + timestamp + suffix, and the same timestamp
            // string goes into the request URL, so both must come from this single formatted
            // value.
            String key = "<KEY_PREFIX>";
            Date time = new Date();
            // The pattern yields 17 digits: date, time, then milliseconds.
            DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String timestamp = df.format(time);
            // The plain form-style body is what gets encrypted with the per-request key below.
            String postdata = "siteId=164&method=mailPermit&username="+MyConfig.userName+"&dstUsername="+peer;
            key += timestamp;
            key += "<KEY_SUFFIX>";
            String requestUrl = "http://api.example/api?timestamp="+timestamp;

            OkHttpUtils
                    .postByte()
                    .url(requestUrl)
                    .tag(AppContext.getContext())
                    .content
                            (
                                    DESedeUtil.encryptMode(key, postdata)
                            )
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build()
                    .execute(new DeCodeGenericsCallback(new JsonGenericsSerializator(),key) {
                        @Override
                        public void onResponse(Object response, int id) {
                            JsonShieldResult result = (JsonShieldResult) response;
                            handleResult(result, id);
                        }


                        @Override
                        public void onError(Call call, Exception e, int id) {
                            es.dmoral.toasty.Toasty.normal(getContext(),"网络异常，稍后再试！").show();
                        }

                        // With code 200, the defriend flag is checked before the gag flag, so a
                        // blocked user sees only the block message; any other code shows a
                        // parse-error toast.
                        public void handleResult(JsonShieldResult result, int id){ //验证是否应该启动聊天界面
                            if(result.getCode() == 200) {
                                if(result.getData().isDefriend()){
                                    es.dmoral.toasty.Toasty.normal(getContext(),"对不起，对方拒绝和你聊天！").show();
                                } else if (result.getData().isGag()) {
                                    es.dmoral.toasty.Toasty.normal(getContext(),"对不起，管理员禁言了你！").show();
                                } else {
                                    try {
                                        // The implicit intent is limited to this app's package,
                                        // with the chat action, default category and
                                        // CONVERSATION_ID extra; if no activity matches, the
                                        // exception is only logged.
                                        Intent intent = new Intent();
                                        intent.setPackage(getContext().getPackageName());
                                        intent.setAction(cn.leancloud.chatkit.utils.LCIMConstants.CONVERSATION_ITEM_CLICK_ACTION);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.putExtra(cn.leancloud.chatkit.utils.LCIMConstants.CONVERSATION_ID, conversationItemClickEvent.conversation.getConversationId());
                                        getContext().startActivity(intent);
                                    } catch (ActivityNotFoundException exception) {
                                        Log.i(cn.leancloud.chatkit.utils.LCIMConstants.LCIM_LOG_TAG, exception.toString());
                                    }
                                }
                            } else {
                                es.dmoral.toasty.Toasty.normal(getContext(),"解析异常，稍后再试！").show();
                            }
                        }

                    });
        }
    }

    /**
     * Relies on an open IM client for every id lookup. The empty layout is shown when the cache
     * holds no ids, and the adapter list keeps the cache's sorted order.
     */
    private void refreshConversations() {
        List<String> conversationIds = cn.leancloud.chatkit.cache.LCIMConversationItemCache.getInstance().getSortedConversationList();
        List<AVIMConversation> conversations = new ArrayList<>();

        if (conversationIds != null && conversationIds.size() >= 1) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        for (String conversationId : conversationIds) {
            AVIMConversation conversation = cn.leancloud.chatkit.LCChatKit
                    .getInstance().getClient().getConversation(conversationId);
            conversations.add(conversation);
        }
        adapter.setDataList(conversations);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(LCIMIMTypeMessageEvent messageEvent) {
        refreshConversations();
    }

    public static ChatMessageFragment newInstance() {
        return new ChatMessageFragment();
    }

    /**
     * Called by pagers as the page becomes visible; it may arrive before onCreateView, which is
     * why loadIfVisible also checks viewCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    /**
     * Loads only when all of these hold: visible to the user, view created, and no earlier
     * request; it is called from both onCreateView and setUserVisibleHint.
     */
    public void loadIfVisible() {
        if (getUserVisibleHint() && viewCreated && !conversationsRequested) {
            connectAndLoad();
        }
    }

    /**
     * The flag is set before the asynchronous open finishes, so later visibility changes start no
     * second attempt whatever the outcome; onResume and events still refresh once a client exists.
     */
    private void connectAndLoad() {
        conversationsRequested = true;
        if (cn.leancloud.chatkit.LCChatKit.getInstance().getClient() == null) {
            final String selfId = MyConfig.userName;
            cn.leancloud.chatkit.LCChatKit.getInstance().open(selfId, new com.avos.avoscloud.im.v2.callback.AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {
                    if (null != e) {
                        showToast("服务器异常", 2);
                    } else {
                        refreshConversations();
                    }
                }
            });
        } else {
            refreshConversations();
        }
    }
}
