/*
 * Shows one teletext live item passed in through the launching Intent: a cover image or an
 * autoplaying HLS video, a summary, a like count, and a two-page pager of live and comment
 * fragments. onCreate binds the views, reads the item, and builds a TeleTextPresenter, whose
 * start() calls back into init() synchronously to set up the whole screen. Detail requests go
 * through the presenter to the model, and the result returns to setDetail, setDetaiError or
 * setEmpty, which switch the LoadingLayout between content, retry and empty states. Every exit
 * path (back button, back key, onPause) calls JCVideoPlayerStandard.releaseAllVideos so playback
 * never outlives the foreground screen.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextListBean;
import com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.comment.TeleTextCommentFragment;
import com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.live.TeleTextLiveFragment;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.ixnevex.cloud.webtv.pengzhou.view.heartLayout.HeartLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class TeleTextActivity extends BaseActivity implements TeleTextContract
        .TeleView {

    /**
     * Created in onCreate and used by the retry listeners. The presenter holds this activity as
     * its view, so the two reference each other for the activity's lifetime.
     */
    private TeleTextContract.TelePresenter mPresenter;

    @BindView(R.id.teletext_titlebar)
    TitlebarView teletextTitlebar;
    @BindView(R.id.video_player)
    JCVideoPlayerStandard videoPlayer;
    @BindView(R.id.summary_up)
    ImageView summaryUp;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.summary_down)
    ImageView summaryDown;
    @BindView(R.id.summary_layout)
    RelativeLayout summaryLayout;
    @BindView(R.id.teletext_praisenum)
    TextView teletextPraisenum;
    @BindView(R.id.teletext_praise)
    ImageView teletextPraise;
    @BindView(R.id.teletext_vp)
    ViewPager teletextVp;
    @BindView(R.id.layout)
    LoadingLayout layout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.teletext_icon)
    ImageView teletextIcon;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.member_send_good)
    TextView memberSendGood;
    @BindView(R.id.heartview)
    HeartLayout heartlayout;

    /**
     * Receives the fragment list in its constructor and the tab titles through setData; both are
     * filled inside init().
     */
    private TeleTextPageAdapter mPageAdapter;

    /**
     * Tab titles, built by initTab(); it stays null until init() runs.
     */
    private List<String> stringList;

    private List<Fragment> mFragmentList;

    /**
     * Last detail delivered by setDetail; it is null until a request succeeds.
     */
    private TeleTextDetailBean mDetailBean;

    /**
     * List item passed in under the "teletext" extra. Nearly every method dereferences it, so the
     * launching Intent must carry it.
     */
    private TeleTextListBean mBean;

    /**
     * Share link built on each share tap.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teletext);

        ButterKnife.bind(this);

        // getExtras() must be non-null, and the extra must be a TeleTextListBean, or this line
        // throws while the activity is being created.
        mBean = (TeleTextListBean) getIntent().getExtras().getSerializable("teletext");

        mPresenter = new TeleTextPresenter(this);
        // start() calls init() straight away, so every view must already be bound by ButterKnife
        // above this call.
        mPresenter.start();
    }

    @Override
    public void init() {
        // Type "0" (case-insensitive) means a cover image with no video. Any other value hides the
        // image and plays getHlsUrl() in the player.
        if (mBean.getType().equalsIgnoreCase("0")) {
            teletextIcon.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            Glide.with(this).load(mBean.getCoverPic()).error(R.drawable.adv_big_no_image).placeholder(R.drawable.adv_big_no_image).into(teletextIcon);
        } else {
            teletextIcon.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setUp(mBean.getHlsUrl(), 0, " ");
            // Simulates a tap on the player's start button so the stream begins without user
            // input.
            videoPlayer.startButton.performClick();
        }

        // Must run before mPageAdapter.setData below; otherwise stringList is still null when the
        // adapter gets its titles.
        initTab();

        teletextTitlebar.setMoreImgResource(R.drawable.titlebar_share).setTitle(mBean.getTitle() == null ? "" : mBean.getTitle()).showMore(true).setMoreImgResource(R.drawable.titlebar_share)
                .getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases all players before finishing so audio does not keep playing after the
                // screen closes.
                if (videoPlayer != null) {
                    JCVideoPlayerStandard.releaseAllVideos();
                }
                finish();
            }
        });

        teletextTitlebar.showMoreWindow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before Android M, the manifest grants storage permission, so sharing goes ahead
                // at once. On M and later, a missing WRITE_EXTERNAL_STORAGE grant starts a
                // permission request instead, and the user must tap share again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(TeleTextActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkSDCardPermission(TeleTextActivity.this);
                    } else {
                        showSharePop();
                    }
                } else {
                    showSharePop();
                }

            }
        });

        summary.setText(mBean.getDigest());

        // Both the error state and the empty state retry the same way: show the spinner and
        // request the detail again by the item id as a string.
        layout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.showLoading();
                mPresenter.getDetail("" + mBean.getId());
            }
        });

        layout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.showLoading();
                mPresenter.getDetail("" + mBean.getId());
            }
        });

        // Shows the like count from the list item; setDetail does not change it.
        teletextPraisenum.setText(mBean.getLove());

        teletextPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        memberSendGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds one more floating heart to the HeartLayout.
                heartlayout.addFavor();
            }
        });

        mFragmentList = new ArrayList<>();
        // The live page gets the item id and number as strings, for example id 42 becomes "42".
        // The comment page gets the chat room id plus rootLayout.
        mFragmentList.add(TeleTextLiveFragment.newInstance("" + mBean.getId(), "" + mBean.getNumber()));
        mFragmentList.add(TeleTextCommentFragment.newInstance(this, rootLayout, mBean.getChatroomId()));

        mPageAdapter = new TeleTextPageAdapter(getSupportFragmentManager(), mFragmentList);
        mPageAdapter.setData(stringList);
        teletextVp.setAdapter(mPageAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate the comment page.
        teletextVp.setOffscreenPageLimit(2);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(teletextVp);
    }

    @Override
    public void setDetail(TeleTextDetailBean detailBean) {
        layout.showContent();
        mDetailBean = detailBean;

        summary.setText(mDetailBean.getDigest());

        videoPlayer.setUp(mDetailBean.getHlsUrl(), 0, " ");
    }

    @Override
    public void setDetaiError(String msg) {
        layout.showState(msg);
    }

    @Override
    public void setEmpty(String msg) {
        layout.showEmpty(msg);
    }

    @Override
    public void setPresenter(TeleTextContract.TelePresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Builds a share link for the item id with kind 1. An empty link shows a toast and stops.
     * Otherwise it shares the title, cover, and digest through ShareUtils, and the listener toasts
     * on success or failure.
     */
    public void showSharePop() {
        mUrl = ShareUtils.getInstance().getShareUrl("" + mBean.getId(), 1);
        if (StringUtils.isEmpty(mUrl)) {
            showToast("当前分享链接异常！");
        } else {
            if (mBean == null) {
                showToast("当前分享内容为空！");
            } else {
                ShareUtils.getInstance().doShare(this, mUrl, mBean.getTitle(), mBean.getCoverPic(), mBean.getDigest(), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA shareMedia) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA shareMedia) {
                        showToast("分享成功！");
                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                        showToast("分享失败！");
                        // Logs the failure message, or a placeholder when the throwable has no
                        // message, so the log call never gets a null.
                        Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia) {
                    }
                });
            }
        }
    }


    /**
     * Order matters: index 0 titles the live fragment and index 1 the comment fragment, matching
     * mFragmentList.
     */
    private void initTab() {
        stringList = new ArrayList<>();
        stringList.add("直播");
        stringList.add("评论");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Releases the players but does not consume the key; super still handles back and
                // finishes the activity.
                if (videoPlayer != null) {
                    JCVideoPlayerStandard.releaseAllVideos();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases every player whenever the activity leaves the foreground, so returning to it
        // does not resume playback on its own.
        if (videoPlayer != null) {
            JCVideoPlayerStandard.releaseAllVideos();
        }
    }

}
