/*
 * Sends each friend-moments request to the circle API as an encrypted POST body and passes the
 * decoded reply to the presenter. Every method builds a millisecond timestamp and uses it both in
 * the URL query and inside the key string that DESedeUtil.encryptMode encrypts with and that
 * DeCodeGenericsCallback is given. The reply is turned into a typed bean through
 * JsonGenericsSerializator. Each callback branch then calls one presenter method, except a
 * cancelled content request, which reports nothing. The only state is the presenter reference set
 * at construction.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.fragment.friend;

import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleComment;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonRecFriends;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class FriendMomentModel implements FriendMomentContract.FriendModel {

    /**
     * Receiver of every result and error from the callbacks below. It is set once by the
     * constructor, and the presenter then forwards each call to the fragment.
     */
    private FriendMomentPresenter mPresenter;

    public FriendMomentModel(FriendMomentPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getRecFriends() {
        // The pattern yields a 17-digit string running from the four-digit year down to
        // milliseconds. A new formatter is made per call, so no formatter is shared between
        // requests.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        // The key is built from the same time value as the URL. The encryption here and the
        // decoding in the callback both use this one string, so the request and its reply are
        // handled with the same key.
        final String code = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String api_url = "http://circle-api.example/api?timestamp=" + time;
        OkHttpUtils.postByte().url(api_url).tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=newFriends&username=" + MyConfig.userName))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonRecFriends>(new JsonGenericsSerializator(), code) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error_http", String.valueOf(e.getMessage()));
                 mPresenter.setRecError();
            }

            @Override
            public void onResponse(JsonRecFriends response, int id) {
                // A list is shown only for code 200 with at least one entry. An empty or null list
                // and any other code all end in the same setRecError call as a network failure.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setRecFriends(response.getData());
                    } else {
                        mPresenter.setRecError();
                    }
                } else {
                    //不显示任何数据
                    mPresenter.setRecError();
                }
            }
        });
    }

    /**
     * A lastId of "0" marks a first load, and any other value loads more after that topic. The
     * branches below send codes 0, 2 and 4 for a first load and 1, 3 and 5 for a later page. The
     * presenter maps each of these codes to a different fragment method. lastId must not be null,
     * because each branch calls equals on it.
     */
    @Override
    public void getContent(final String lastId) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        final String code = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String api_url = "http://circle-api.example/api?timestamp=" + time;
        OkHttpUtils.postByte().url(api_url).tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=friendTends&username=" + MyConfig.userName + "&lastTopicId=" + lastId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(), code) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A cancelled call is dropped without any presenter call, so no error message is
                // shown for it.
                if (!call.isCanceled()) {
                    Log.e("error_http", String.valueOf(e.getMessage()));
                    if (lastId.equals("0")) {
                         mPresenter.setError(0, "网络异常，加载失败！");
                    } else {
                         mPresenter.setError(1, "网络异常，获取失败！");
                    }
                }
            }

            @Override
            public void onResponse(JsonCircleHome response, int id) {
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // The second argument tells the fragment whether this is a later page:
                        // false for lastId "0", true otherwise.
                        if (lastId.equals("0")) {
                            mPresenter.setContent(response.getData(),false);
                        } else {
                            mPresenter.setContent(response.getData(),true);
                        }
                    } else {
                        if (lastId.equals("0")) {
                             mPresenter.setError(2, "暂无好友动态！");
                        } else {
                             // An empty later page is not reported as an error. Code 3 routes to
                             // setLog rather than a visible message.
                             mPresenter.setError(3, "no more");
                        }
                    }
                } else {
                    if (lastId.equals("0")) {
                         mPresenter.setError(4, LoginUtils.getCircleMessage(response.getCode()));
                    } else {
                         mPresenter.setError(5, LoginUtils.getCircleMessage(response.getCode()));
                    }
                }
            }
        });
    }

    /**
     * The ImageView and the list position are not used in the request. They are carried through to
     * the callbacks so the fragment can update the tapped item. Both outcomes receive the
     * ImageView, but only success receives the position.
     */
    @Override
    public void doFollow(String dstUserName, final ImageView imageView, final int position) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        final String code = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String api_url = "http://circle-api.example/api?timestamp=" + time;
        OkHttpUtils.postByte().url(api_url).tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=follow&username=" + MyConfig.userName + "&dstUsername=" + dstUserName))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), code) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error_http", String.valueOf(e.getMessage()));
                 mPresenter.followError("网络异常，关注失败！", imageView);
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                     mPresenter.followSuccess(imageView,position);
                } else {
                     mPresenter.followError(LoginUtils.getCircleMessage(response.getCode()), imageView);
                }
            }
        });
    }

    /**
     * This method mirrors doFollow but sends method=unfollow and reports through the unFollow
     * callbacks.
     */
    @Override
    public void undoFollow(String dstUserName, final ImageView imageView, final int position) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        final String code = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String api_url = "http://circle-api.example/api?timestamp=" + time;
        OkHttpUtils.postByte().url(api_url).tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=unfollow&username=" + MyConfig.userName + "&dstUsername=" + dstUserName))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), code) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error_http", String.valueOf(e.getMessage()));
                 mPresenter.unFollowError("网络异常，关注失败！", imageView);
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                     mPresenter.unFollowSuccess(imageView,position);
                } else {
                     mPresenter.unFollowError(LoginUtils.getCircleMessage(response.getCode()), imageView);
                }
            }
        });
    }

    /**
     * The comment text goes through Uri.encode, so characters such as & and = inside it cannot
     * split the key=value body. topicId and dstUsername are inserted as given.
     */
    @Override
    public void sendComment(String topicId, String content, final String dstUsername) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        final String code = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String api_url = "http://circle-api.example/api?timestamp=" + time;
        OkHttpUtils.postByte().url(api_url).tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=createPost&username=" + MyConfig.userName + "&reply=" + dstUsername + "&topicId=" + topicId + "&content=" + Uri.encode(content)))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonCircleComment>(new JsonGenericsSerializator(), code) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error_http", String.valueOf(e.getMessage()));
                 mPresenter.commentError("网络异常，评论失败！");
            }

            @Override
            public void onResponse(JsonCircleComment response, int id) {
                if (response.getCode() == 200) {
                    // The last argument is 1 when the comment replies to a user and 0 for a direct
                    // comment. For example, an empty dstUsername gives 0.
                    if (StringUtils.isNotEmpty(dstUsername)) {
                         mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！",1);
                    } else {
                         mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！",0);
                    }
                } else if (response.getCode() == 155){
                    mPresenter.commentError("您已经被管理员限制言论！");
                } else {
                     mPresenter.commentError(LoginUtils.getCircleMessage(response.getCode()));
                }
            }
        });
    }
}
