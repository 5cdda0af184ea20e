/*
 * Shows a video news item: it plays the item's video in a MyVideoPlayer and, below it, shows tabs
 * for detail, comments and recommendations. A bottom EditBar handles praise, comments and sharing,
 * and a title-bar popup handles bookmarking. Requests go through a VideoNewsPresenter that is
 * built with this activity as its view. The steps run in order: init reads the id and sets up
 * listeners, showHttpSuccess stores the item and starts playback before asking for comments, and
 * the comment callbacks then build the three tabs from the stored item. Praise state is kept in
 * Hawk under the news id, and the collect flag is kept in isCollect.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.videonews;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.fragment.TabFragmentPagerAdapter;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.fragment.VideoNewsCommentFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.fragment.VideoNewsDetailFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.fragment.VideoNewsRecommendFragment;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.CollectionPopupWindow;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.ufreedom.uikit.FloatingText;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class VideoNewsActivity extends BaseActivity implements VideoNewsContract.VideoNewsView {

    @BindView(R.id.videonews_titlebar)
    TitlebarView videonewsTitlebar;
    @BindView(R.id.videonews_tabLayout)
    TabLayout videonewsTabLayout;
    @BindView(R.id.videonews_viewPager)
    ViewPager videonewsViewPager;
    @BindView(R.id.videonews_loadmask)
    LoadingLayout videonewsLoadmask;
    @BindView(R.id.videonews_layout)
    RelativeLayout videonewsLayout;
    @BindView(R.id.videonews_editbar)
    EditBar videonewsEditbar;

    private VideoNewsPresenter videoNewsPresenter;
    /**
     * Filled by showCommentSuccess or showCommentError in tab order (detail, comments,
     * recommendations) and handed to the pager adapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Set in init from the intent extra "video"; it keys the requests, the praise entry in Hawk
     * and the share link.
     */
    private String newsId;

    private CollectionPopupWindow collectionPopupWindow;
    /**
     * Null until showHttpSuccess; collected and showSharePop check it, while the tab builders and
     * sendContent read it directly.
     */
    private GeneralInfoBean mBean;
    /**
     * Collect flag from the item: "2" makes the popup send a collect request and any other value a
     * cancel request. It becomes "1" after a collect and "2" after a cancel.
     */
    private String isCollect;
    private String mUrl;

    /**
     * Built once in init and reused for the +1 and -1 animations over the praise button.
     */
    private FloatingText addpraise, cancelpraise;
    private TabFragmentPagerAdapter mFragmentPagerAdapter;
    @BindView(R.id.videonews_myVideo)
    MyVideoPlayer videonewsMyVideo;

    public MyVideoPlayer getVideonewsMyVideo() {
        return videonewsMyVideo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videonews);
        ButterKnife.bind(this);
        videoNewsPresenter = new VideoNewsPresenter(this);
        // newsId is assigned only in init, so the request below carries it only if start has
        // already brought about init.
        videoNewsPresenter.start();
        videoNewsPresenter.VideoHttpInvoke(newsId);
    }

    /**
     * The presenter is created in onCreate, so the one passed here is ignored.
     */
    @Override
    public void setPresenter(VideoNewsContract.VideoNewsPresenter presenter) {
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void init() {
        // An intent without extras makes getExtras() return null and fails here.
        newsId = getIntent().getExtras().getString("video");
        videoNewsPresenter.newsDetailCountHttpInvoke(newsId);
        videonewsLoadmask.showLoading();
        //titlebar初始化
        videonewsTitlebar.setTitle("").showMore(true)
                .getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        videonewsEditbar.initPraise(newsId);
        collectionPopupWindow = new CollectionPopupWindow(VideoNewsActivity.this, getWindow().getDecorView());
        collectionPopupWindow.setMoreInterface(new CollectionPopupWindow.MoreInterface() {
            @Override
            public void collected() {
                //检查mBean是否为null
                if (mBean == null) {
                    showToast("暂无文本内容！");
                    return;
                }
                collectionPopupWindow.isCollect(isCollect);
                // Only a valid token lets the request go out; otherwise the login screen opens and
                // nothing is sent.
                if (!CompareToken.isTokenValid(VideoNewsActivity.this)) {
                    showToast("尚未登录或登录已失效，请重新登录！");
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                } else {
                    // Example: an item loaded with iscollect "2" sends collectHttpInvoke; after
                    // collectSuccess sets "1", the next tap sends cancelCollectHttpInvoke.
                    if (isCollect.equals("2")) {
                        videoNewsPresenter.collectHttpInvoke(newsId);
                        collectionPopupWindow.hideMoreWindow();
                    } else {
                        videoNewsPresenter.cancelCollectHttpInvoke(newsId);
                        collectionPopupWindow.hideMoreWindow();
                    }
                }
            }

            @Override
            public void changeFont() {

            }
        });

        videonewsTitlebar.showMoreWindow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionPopupWindow.show();
            }
        });

        // addOnLayoutChangeListener takes a View.OnLayoutChangeListener, so this activity
        // implements that interface through one of its supertypes.
        videonewsLayout.addOnLayoutChangeListener(this);

        //点赞+1
        addpraise = new FloatingText.FloatingTextBuilder(this)
                .textColor(Color.RED)
                .textSize(60)
                .textContent("+1")
                .build();
        // Attached once here; each praise tap then only calls startFloating on the praise view.
        addpraise.attach2Window();

        //取消点赞-1
        cancelpraise = new FloatingText.FloatingTextBuilder(this)
                .textColor(Color.RED)
                .textSize(60)
                .textContent("-1")
                .build();
        cancelpraise.attach2Window();

        //输入法监听事件
        setInputListener(new InputListener() {
            @Override
            public void showkeyboard() {
                videonewsEditbar.setEditBar();
            }

            @Override
            public void hideKeyboard() {
                videonewsEditbar.resetEditBar();
            }
        });
        videonewsEditbar.setClickListener(new EditBar.ClickInterface() {
            @Override
            public void chickPraise() {
                // A Hawk entry under newsId marks the item as already praised, so the tap cancels.
                // The animation starts before the request result arrives.
                if (Hawk.contains(newsId)) {
                    cancelpraise.startFloating(videonewsEditbar.getPraise());
                    videoNewsPresenter.cancelPraise(newsId);
                } else {
                    addpraise.startFloating(videonewsEditbar.getPraise());
                    videoNewsPresenter.praise(newsId);
                }
            }

            @Override
            public void sendContent() {
                if (CompareToken.isTokenValid(VideoNewsActivity.this)) {
                    String commentContent = videonewsEditbar.getContent();
                    // Blank input is rejected locally. After a send the field is cleared at once,
                    // before the result comes back.
                    if (StringUtils.isEmpty(commentContent)) {
                        showToast("评论内容不能为空！");
                    } else {
                        videoNewsPresenter.sendComment(mBean.getTitle(), mBean.getCatalogID(), "5", mBean.getID(), MyConfig.nickName, commentContent);
                        videonewsEditbar.clearContent();
                    }
                } else {
                    showToast("尚未登录或登录已失效，请重新登录！");
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                }
            }

            @Override
            public void showShare() {
                // From API 23 the storage permission is granted at run time; without it the tap
                // only asks for permission, and the user must tap share again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(
                            VideoNewsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkSDCardPermission(VideoNewsActivity.this);
                    } else {
                        showSharePop();
                    }
                } else {
                    showSharePop();
                }
            }

            @Override
            public void normalEidt() {
                videonewsEditbar.setEditBar();
                // Focus goes to the send view first, so showSoftInput has a focused view to open
                // the keyboard for.
                videonewsEditbar.getSendView().requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(VideoNewsActivity.this.INPUT_METHOD_SERVICE);
                imm.showSoftInput(videonewsEditbar.getSendView(), 0);
            }
        });
    }

    @Override
    public void showHttpSuccess(GeneralInfoBean bean) {
        mBean = bean;
        //视频播放初始化
        videonewsMyVideo.setUp(mBean.getPlayerpath(), 1, bean.getTitle());
        //自动播放
        videonewsMyVideo.startButton.performClick();
        isCollect = mBean.getIscollect();
        //通过收藏接口获取到文本是否已收藏
        collectionPopupWindow.isCollect(isCollect);

        //请求评论数据
        videoNewsPresenter.commentHttpInvoke(newsId, "0");
    }

    @Override
    public void showHttpError() {
        videonewsLoadmask.showState();
    }

    @Override
    public void showEmpty() {
        videonewsLoadmask.showEmpty();
    }

    @Override
    public void showCommentSuccess(List<CommentBean> beanList) {
        //添加详情Fragment
        mFragmentList.add(VideoNewsDetailFragment.newInstance(mBean));
        //添加评论Fragment
        mFragmentList.add(VideoNewsCommentFragment.newInstance(beanList));
        //添加推荐Fragment
        if (mBean.getActiveArticle() != null) {
            mFragmentList.add(VideoNewsRecommendFragment.newInstance(mBean.getActiveArticle()));
        } else {
            mFragmentList.add(VideoNewsRecommendFragment.newInstance(null));
        }

        String commentNum = "无";
        // Example: three comments with ids give "评论（3）". A list whose first item has an empty
        // comment id counts as "0". A null or empty list shows "无".
        if (beanList != null && beanList.size() > 0) {
            if (StringUtils.isEmpty(beanList.get(0).getCommentid())) {
                commentNum = "0";
            } else {
                commentNum = String.valueOf(beanList.size());
            }
        }
        //添加标题
        String[] mTitle = {"详情", "评论（" + commentNum + "）", "推荐"};
        mFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitle);
        videonewsViewPager.setAdapter(mFragmentPagerAdapter);
        // TabLayout takes its tab labels from the adapter's page titles, so mTitle must line up
        // with mFragmentList.
        videonewsTabLayout.setupWithViewPager(videonewsViewPager);
        // The loading mask is lifted only after the tabs exist.
        videonewsLoadmask.showContent();
    }

    /**
     * Adds the same three fragments as showCommentSuccess, with no comments, under three fixed
     * titles.
     */
    @Override
    public void showCommentError() {
        showToast("评论数据出错！");
        mFragmentList.add(VideoNewsDetailFragment.newInstance(mBean));
        mFragmentList.add(VideoNewsCommentFragment.newInstance(null));
        mFragmentList.add(VideoNewsRecommendFragment.newInstance(mBean.getActiveArticle()));
        //添加标题
        String[] mTitle = {"详情", "评论（异常）", "推荐"};
        mFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitle);
        videonewsViewPager.setAdapter(mFragmentPagerAdapter);
        videonewsTabLayout.setupWithViewPager(videonewsViewPager);
        videonewsLoadmask.showContent();
    }

    /********************************************点赞接口区**********************************************/
    @Override
    public void praiseSuccess() {
        // The stored value is not read; only the presence of the key marks the item as praised,
        // which is what chickPraise checks.
        Hawk.put(newsId, 0);
        videonewsEditbar.initPraise(newsId);
    }

    @Override
    public void cancelPraise() {
        // Removing the key makes the next tap praise again.
        Hawk.delete(newsId);
        videonewsEditbar.initPraise(newsId);
    }

    @Override
    public void praiseError() {
        // Hawk is left as it was and the button is refreshed from it.
        videonewsEditbar.initPraise(newsId);
    }

    /********************************************评论接口区**********************************************/
    @Override
    public void commentError() {
        // The edit bar is reset and the keyboard hidden; the typed text was already cleared in
        // sendContent.
        videonewsEditbar.resetEditBar();
        hideInput();
    }

    @Override
    public void commentSuccess() {
        showToast("发送成功，正在审核中...");
        hideInput();
    }

    /********************************************收藏接口区**********************************************/
    @Override
    public void collectSuccess() {
        showToast("收藏成功！可在个人中心中查看");
        isCollect = "1";
        collectionPopupWindow.isCollect(isCollect);
    }

    @Override
    public void collectError() {
        showToast("收藏失败！");
    }

    @Override
    public void cancelCollectSuccess() {
        showToast("您取消了收藏该条新闻！");
        isCollect = "2";
        collectionPopupWindow.isCollect(isCollect);
        //发送取消收藏广播
        Intent intent = new Intent();
        intent.setAction("cancelcollection");
        sendBroadcast(intent);
    }

    @Override
    public void cancelCollectError() {
        showToast("取消收藏失败！");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These checks skip the pause when the item or its path has not loaded yet.
        if (videonewsMyVideo != null && mBean != null && mBean.getPlayerpath() != null) {
            int mState = videonewsMyVideo.getState();
            // State 2 is treated as playing, as in showSharePop. The start-button click toggles
            // playback and happens here only for paths containing "mp4".
            if (mState == 2) {
                if (mBean.getPlayerpath().indexOf("mp4") != -1) {
                    videonewsMyVideo.startButton.performClick();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When JCVideoPlayer.backPress reports that it consumed the press, the activity is not
        // finished.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                // Back key: if the player does not consume it, all players are released before the
                // normal key handling runs.
                if (!JCVideoPlayer.backPress()) {
                    Log.e("onKeyDown", "releaseAllVideos");
                    if (videonewsMyVideo != null) {
                        MyVideoPlayer.releaseAllVideos();
                    }
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**************************************
     * 分享功能区
     **********************************************/
    public void showSharePop() {
        // The URL is built before the mBean check, and an empty URL stops sharing with its own
        // message.
        mUrl = ShareUtils.getInstance().getShareUrl(newsId,1);
        if (mBean == null) {
            showToast("当前分享异常！");
            return;
        }

        if(StringUtils.isEmpty(mUrl)){
            showToast("当前分享链接异常！");
            return;
        }

        //如果当前为播放状态，则暂停，调动第三方分享
        if (mBean.getPlayerpath().indexOf("mp4") == -1) {
            int mState = videonewsMyVideo.getState();
            if (mState == 2) {
                videonewsMyVideo.startButton.performClick();
            }
        }

        // The item's title, logo and summary go to the share call; the listener only reports the
        // outcome by toast and log.
        ShareUtils.getInstance().doShare(this, mUrl, mBean.getTitle(), mBean.getLogo(), mBean.getSummary(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                showToast("分享成功！");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                showToast("分享失败！");
                // getMessage can return null, so "无" is logged in its place.
                Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Log.i("@@@视频新闻分享", "取消了！");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release errors are caught and logged so they cannot escape onDestroy.
        try {
            if (videonewsMyVideo != null) {
                videonewsMyVideo.release();
            }
        }catch (Exception e){
            Log.i("videoNewActivity",""+e.getMessage());
        }

    }
}
