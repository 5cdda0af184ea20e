/*
 * Posts an encrypted request for one user's messages of one type and sends the decoded reply to
 * MessageDetailView. Each call stamps a fresh time that goes into both the URL and the key. That
 * same key encrypts the parameters and is handed to the callback that decodes the answer. Every
 * outcome carries isLoadMore, worked out from lastId.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail.contract.MessageDetailView;
import com.ixnevex.cloud.webtv.yunshang.entity.MessageDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Loads one kind of message (method=messageList), paged by the last id shown: "0" asks for the first page.
 */
public class MessageDetailPresenter {

    private MessageDetailView mView;

    public MessageDetailPresenter(MessageDetailView view) {
        mView = view;
    }

    public void loadMessages(String userName, String lastTime, String lastId, String type) {
        // Any lastId other than "0", null included, counts as a further page.
        final boolean isLoadMore = !"0".equals(lastId);
        final String dTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The key embeds dTime, so it changes with every request, and the callback must get this
        // same key to decode the reply.
        String codeKey = "Z5" + dTime + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + dTime;
        String params = "siteId=" + 164 + "&method=" + "messageList" + "&username=" + userName + "&type=" + type
                + "&lastTime=" + lastTime + "&lastMsgId=" + lastId;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(codeKey, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean<List<MessageDetailBean>>>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call ends here without telling the view.
                        if (call.isCanceled()) {
                            return;
                        }
                        // Appending "" logs a missing exception message as the text "null".
                        Log.e("error_http", e.getMessage() + "");
                        mView.showNetworkError("网络异常，加载失败！", isLoadMore);
                    }

                    @Override
                    public void onResponse(BaseBean<List<MessageDetailBean>> response, int id) {
                        // Only code 200 with a non-empty list shows messages. A null or empty list
                        // shows "no more" on a further page and "no messages yet" on the first
                        // page.
                        if (response.getCode() != 200) {
                            mView.showError("数据异常，加载失败！", isLoadMore);
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            mView.showEmpty(isLoadMore ? "没有更多了" : "暂无消息", isLoadMore);
                        } else {
                            mView.showMessages(response.getData(), isLoadMore);
                        }
                    }
                });
    }
}
