/*
 * Talks to the activity server for one View2. getDetail fetches an activity, builds its
 * TabPagerAdapter and hands both to the view. collect and checkSignUp post a request and map the
 * answer's code onto the view's callbacks. No method returns a result; each answer arrives later
 * through the view, so the view must cope with them in any order. getDetail also casts the view to
 * AppCompatActivity, so the view has to be one for the tabs to be built.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.ixnevex.cloud.webtv.pengzhou.activity.temp.TempHost;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActDetailsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListTempBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonActDetails;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.album.ActAlbumFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment.CommentListFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.detail.ActivityDetailsFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Loads the activity detail and builds its tabs (detail, comments, players, album); checks sign-up and collects.
 */
public class ActivityDetailPresenter {

    /**
     * Receives every result of the three requests; it is set once by the constructor.
     */
    private ActivityDetailContract.View2 mView;

    public ActivityDetailPresenter(ActivityDetailContract.View2 view) {
        mView = view;
    }

    /**
     * type only picks the error code. 0 (the first load) reports code 1 and any other value
     * reports code 2, so the view can tell a failed first load from a failed reload.
     */
    public void getDetail(final int actId, final int type) {
        OkHttpUtils.get().url(TempHost.TEMP_HOST + "/act/actDetails")
                .addParams("actId", String.valueOf(actId))
                .addParams("userName", MyConfig.userName)
                .tag(AppContext.getInstance().getRequestTag())
                .build()
                .execute(new GenericsCallback<JsonActDetails>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call, for example one cancelled through its request tag,
                        // shows no error.
                        if (!call.isCanceled()) {
                            mView.showError(type == 0 ? 1 : 2, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonActDetails response, int id) {
                        // A 200 answer without data still counts as a data error.
                        if (response.getCode() == 200 && response.getData() != null) {
                            ActDetailsBean details = response.getData();
                            // The title is the activity's name, two levels down in the detail. The
                            // cast throws ClassCastException unless the view is an
                            // AppCompatActivity.
                            mView.showDetail(details, details.getActivity().getActivity().getActName(),
                                    new TabPagerAdapter(((AppCompatActivity) mView).getSupportFragmentManager(), details));
                        } else {
                            mView.showError(type == 0 ? 1 : 2, "数据异常，加载失败！");
                        }
                    }
                });
    }

    /**
     * type "1" adds the activity to the user's collection, "0" removes it.
     */
    public void collect(int actId, String type) {
        OkHttpUtils.post().url(TempHost.TEMP_HOST + "/act/collect")
                .addParams("userName", MyConfig.userName)
                .addParams("actId", String.valueOf(actId))
                .addParams("type", type)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network failure gives the same fixed message.
                        mView.onCollectError("网络异常，操作失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mView.onCollectSuccess();
                        } else {
                            // For any code other than 200, the server's own message is passed on
                            // as the reason.
                            mView.onCollectError(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Answers through one of two callbacks. A 200 means the user may sign up. Any other code is
     * passed on as the reason, and -1 stands for a network failure.
     */
    public void checkSignUp(int actId) {
        OkHttpUtils.post().url(TempHost.TEMP_HOST + "/player/isSign")
                .addParams("userName", MyConfig.userName)
                .addParams("actId", String.valueOf(actId))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.onSignUpStatus(-1);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mView.onSignUpAvailable();
                        } else {
                            mView.onSignUpStatus(response.getCode());
                        }
                    }
                });
    }

    /**
     * The tabs of one activity: the detail always, comments, players and album as the activity has them.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * titles and fragments are filled together by add, so the same index gives a tab's title
         * and its fragment.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        /**
         * Each index is the list size just before its tab is added. For example, with comments and
         * voting on, the tabs are detail 0, comments 1 and players 2; without comments, the
         * players tab is 1. A field stays 0, the detail tab's index, when its tab isn't added.
         */
        private int commentTabIndex;
        private int voteTabIndex;

        TabPagerAdapter(FragmentManager fm, ActDetailsBean details) {
            super(fm);
            ActivityListTempBean state = details.getActivity();
            ActivityBean activity = state.getActivity();
            // The detail tab is always added first, so it is always at index 0.
            add("详情", ActivityDetailsFragment.newInstance(activity.getDetail()));
            // Each flag must be exactly 1 for its tab to appear, and the tabs keep this fixed
            // order.
            if (activity.getIsComment() == 1) {
                commentTabIndex = fragments.size();
                add("评论", CommentListFragment.newInstance(activity.getId()));
            }
            if (activity.getIsVote() == 1) {
                voteTabIndex = fragments.size();
                add("选手", PlayerListFragment.newInstance(activity.getId(), (long) activity.getPageViews(), details.getSumPlayer(),
                        details.getSumVote(), state.getVoteStatus(), state.getActStatus()));
            }
            if (activity.getIsAlbum() == 1) {
                // The album fragment takes an ArrayList, so the images are copied into one, or an
                // empty list is used when the detail has none.
                ArrayList<ActivityImageBean> images = details.getImages() == null ? new ArrayList<ActivityImageBean>() : new ArrayList<>(details.getImages());
                add("相册", ActAlbumFragment.newInstance(images, activity.getId()));
            }
        }

        private void add(String title, Fragment fragment) {
            titles.add(title);
            fragments.add(fragment);
        }

        public int getCommentTabIndex() {
            return commentTabIndex;
        }

        public int getVoteTabIndex() {
            return voteTabIndex;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments built in the constructor rather than new ones; the tab set is
            // fixed for this adapter's life.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
