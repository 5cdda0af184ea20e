package com.ixnevex.cloud.webtv.yunshang.circle.message.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.leancloud.chatkit.activity.LCIMConversationFragment;
import cn.leancloud.chatkit.b_2;
import cn.leancloud.chatkit.d.c;
import cn.leancloud.chatkit.d.e;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.d_2;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.d;
import com.avos.avoscloud.im.v2.t;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;

import java.util.Arrays;

public class ChatMessageActivity extends BaseActivity {

    protected LCIMConversationFragment conversationFragment;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_chat_message);

        titleView = (TextView) findViewById(R.id.user_name);
        conversationFragment = (LCIMConversationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_chat);

        if (b_2.a().d() == null) {
            String selfId = (String)AppContext.getInstance().getConfigValue("userName");
            b_2.a().a(selfId, new com.avos.avoscloud.im.v2.callback.a() {
                @Override
                public void a(AVIMClient avimClient, AVIMException e) {
                    if (null != e) {
                        showToast("服务器异常", 2);
                    } else {
                        handleIntent(getIntent());
                    }
                }
            });
        } else {
            handleIntent(getIntent());
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (b_2.a().d() == null) {
            showToast("请登陆",2);
            finish();
            return;
        }

        Bundle extras = intent.getExtras();
        if (null != extras) {
            if (extras.containsKey(c.a)) {
                String conversationId = extras.getString(c.a);
                loadConversation(conversationId);
            } else if (extras.containsKey(c.b)) {
                String conversationId = extras.getString(c.b);
                showConversation(b_2.a().d().b(conversationId));
                b_2.a().d().b(conversationId).j();
            } else {
                showToast("空数据", 2);
                finish();
            }
        }
    }

    protected void showTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showConversation(final d conversation) {
        if (null != conversation) {
            if (conversation instanceof t) {
                System.out.println("Conversation expired flag: " + ((t) conversation).v());
            }
            conversationFragment.a(conversation);

            cn.leancloud.chatkit.a.b.a().b(conversation.e());

            // update title
            cn.leancloud.chatkit.d.d.a(conversation, new d_2<String>() {
                @Override
                protected void a(String s, AVException exception) {
                    if (exception != null) {
                        e.a(exception);
                    } else {
                        showTitle(s);
                    }
                }
            });
        }
    }

    protected void loadConversation(String conversationId) {

        b_2.a().d().a(Arrays.asList(conversationId),
                "",
                null,
                false,
                true,
                new com.avos.avoscloud.im.v2.callback.d() {
                    @Override
                    public void a(d avimConversations, AVIMException e) {
                        if (e != null) {
                            showToast(e.getMessage(), 2);
                        } else {
                            showConversation(avimConversations);
                        }
                    }
                }
        );
    }

}
