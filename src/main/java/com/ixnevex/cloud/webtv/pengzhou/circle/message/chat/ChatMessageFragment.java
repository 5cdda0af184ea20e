package com.ixnevex.cloud.webtv.pengzhou.circle.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.leancloud.chatkit.utils.LCIMConstants;

import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信列表：当前用户的私信会话（对方和最后一条消息），点击进入 ChatMessageActivity。
 */
public class ChatMessageFragment extends BaseFragment {

    private List<String[]> chats = new ArrayList<>();
    private CommonAdapter<String[]> adapter;
    private View emptyView;

    public static ChatMessageFragment newInstance() {
        return new ChatMessageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_message, container, false);
        emptyView = view.findViewById(R.id.chat_empty);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.chat_conversation_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                1, ContextCompat.getColor(getContext(), R.color.global_gray_lv3)));
        adapter = new CommonAdapter<String[]>(getActivity(), R.layout.item_chat_message, chats) {
            @Override
            protected void convert(ViewHolder holder, String[] chat, int position) {
                holder.setText(R.id.chat_name, chat[0]);
                holder.setText(R.id.chat_content, chat[1]);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ChatMessageActivity.class);
                intent.putExtra(LCIMConstants.PEER_ID, chats.get(position)[0]);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConversations();
    }

    private void refreshConversations() {
        chats.clear();
        if (MyConfig.userName != null) {
            chats.addAll(ChatMessageActivity.recentChats(MyConfig.userName));
        }
        emptyView.setVisibility(chats.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
