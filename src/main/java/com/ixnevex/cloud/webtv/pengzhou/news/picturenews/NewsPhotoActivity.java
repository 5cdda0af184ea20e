/*
 * Shows one picture-news article as a swipeable pager of zoomable photos, with the caption and an
 * "n/total" counter for the current photo. onCreate applies the saved theme and binds the views,
 * then initView reads the article id and fires the view-count and detail requests through the
 * presenter. The presenter answers through the NewsPhotoContract.View callbacks: setLivesData
 * fills the pager, and the praise and collect callbacks update the local state. A like is
 * remembered as a Hawk entry keyed by the article id, and collection state is kept in the
 * isCollect string. Tapping a photo toggles fullscreen, and Back leaves fullscreen before it
 * leaves the screen.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.picturenews;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.qinanyu.bottomlayout.TestBottomLayout;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.comment.CommentActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.PhotoCommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PhotoNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.mvpDemo.DemoContract;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.CollectionPopupWindow;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.HackyViewPager;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.ufreedom.uikit.FloatingText;
import com.umeng.socialize.UMShareListener;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsPhotoActivity extends BaseActivity implements NewsPhotoContract.View {

    /**
     * Created in initView with this activity as its view, and every network action goes through
     * it.
     */
    private NewsPhotoPresenter mNewsPresenter;

    /**
     * Stays null until setLivesData runs, so collected() and showSharePop() test it to refuse
     * actions before the article has loaded.
     */
    private PhotoNewsBean mPhotoNews;

    private TestBottomLayout mBottomLayout;

    private SamplePagerAdapter mAdapter;

    private CollectionPopupWindow collectionPopupWindow;

    private FloatingText addpraise;

    private FloatingText cancelpraise;

    /**
     * Taken from the server in setLivesData, then changed only by collectSuccess ("1") and
     * cancelCollectSuccess ("2"), so a failed request leaves it as it was.
     */
    private String isCollect;

    private String mUrl;

    /**
     * Article id from the "picture" extra, used both as the request key and as the Hawk key that
     * marks this article as liked.
     */
    private String id;

    private String catalogId;

    private Bundle bundle;

    /**
     * Built in setLivesData from id, catalogId and the title, and handed to CommentActivity.
     */
    private PhotoCommentBean commentBean;

    @BindView(R.id.photo_editbar)
    EditBar photoEditbar;

    @BindView(R.id.title_bar)
    TitlebarView mTitleBar;

    @BindView(R.id.hacky_view_page)
    HackyViewPager mViewPager;

    @BindView(R.id.text_text)
    LinearLayout mNesToolBar;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Flipped by every photo tap, and reset by Back only while it is true.
     */
    boolean isFulllScreen=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so that the inflated layout uses its
        // styles; PhotoBackTheme is used when the "cons" preferences hold no "theme".
        SharedPreferences sharedPreferences = getSharedPreferences("cons", MODE_PRIVATE);
        int theme = sharedPreferences.getInt("theme", R.style.PhotoBackTheme);
        setTheme(theme);
        setContentView(R.layout.activity_news_photo);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // getExtras() is dereferenced directly, so the launching Intent must carry extras with
        // "picture" and "catalogId".
        id = getIntent().getExtras().getString("picture");
        catalogId = getIntent().getExtras().getString("catalogId");
        mNewsPresenter = new NewsPhotoPresenter(this);

        // The count request is sent only here, while the detail request is also repeated by the
        // retry click on the loading layout.
        mNewsPresenter.newsDetailCountHttpInvoke(id);
        mNewsPresenter.getNewsDetail(id);

        mTitleBar.setBackground(R.color.colorBack);
        mTitleBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsPhotoActivity.this.finish();
            }
        });

        collectionPopupWindow = new CollectionPopupWindow(this, getWindow().getDecorView());
        collectionPopupWindow.setMoreInterface(new CollectionPopupWindow.MoreInterface() {
                    @Override
                    public void changeFont() {

                    }

                    // 1-可取消收藏，2-可收藏
                    @Override
                    public void collected() {
                        if (mPhotoNews == null) {
                            showToast("暂无文本内容！");
                            return;
                        }
                        // Pushes the current state into the popup before branching, so its display
                        // matches the action about to be taken.
                        collectionPopupWindow.isCollect(isCollect);
                        // Collecting needs a valid login token; without one the user gets a toast
                        // and is sent to LoginActivity.
                        if (CompareToken.isTokenValid(NewsPhotoActivity.this)) {
                            // "2" means the article can be collected, so it sends collect; any
                            // other value sends cancel. The popup is hidden at once, without
                            // waiting for the reply.
                            if (isCollect.equals("2")) {
                                mNewsPresenter.collectHttpInvoke(id);
                                collectionPopupWindow.hideMoreWindow();
                            } else {
                                mNewsPresenter.cancelCollectHttpInvoke(id);
                                collectionPopupWindow.hideMoreWindow();
                            }
                        } else {
                            showToast("尚未登录或登录已失效，请重新登录！");
                            openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                        }
                    }
                }
        );
        mTitleBar.showMoreWindow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectionPopupWindow.show();
            }
        });
        mBottomLayout = (TestBottomLayout) findViewById(R.id.bottom_layout);
        mBottomLayout.setTtitle("");
        // Makes the error state clickable: the click re-requests only the detail, not the view
        // count.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNewsPresenter.getNewsDetail(id);
            }
        });
        // The "+1" and "-1" floating texts are built and attached to the window once, then
        // replayed on each praise tap.
        addpraise = new FloatingText.FloatingTextBuilder(this).textColor(Color.RED).textSize(60).textContent("+1").build();
        addpraise.attach2Window();
        cancelpraise = new FloatingText.FloatingTextBuilder(this).textColor(Color.RED).textSize(60).textContent("-1").build();
        cancelpraise.attach2Window();
        // Refreshes the praise button for this id; every praise callback calls it again so the
        // button follows the result.
        photoEditbar.initPraise(id);
        photoEditbar.setClickListener(new EditBar.ClickInterface() {
            @Override
            public void chickPraise() {
                // A Hawk entry under id means the article is already liked, so the tap undoes it;
                // otherwise it likes. The floating animation plays before the server replies,
                // whatever the outcome.
                if (Hawk.contains(id)) {
                    cancelpraise.startFloating(photoEditbar.getPraise());
                    mNewsPresenter.cancelPraise(id);
                } else {
                    addpraise.startFloating(photoEditbar.getPraise());
                    mNewsPresenter.praise(id);
                }
            }

            @Override
            public void showShare() {
                // On API 23 and later, sharing needs the external-storage write permission;
                // without it this asks for the permission instead of opening the share panel.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(NewsPhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 申请读写存储空间权限
                    PermissionUtils.checkSDCardPermission(NewsPhotoActivity.this);
                } else {
                    showSharePop();
                }
            }

            @Override
            public void normalEidt() {
                // "comment" tells CommentActivity which kind of comment this is, and the bean is
                // stored under the same "photocomment" key.
                bundle = new Bundle();
                bundle.putString("comment", "photocomment");
                bundle.putSerializable("photocomment", commentBean);
                openActivity(CommentActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }

            @Override
            public void sendContent() {

            }
        });
    }


    @Override
    public void setLivesData(PhotoNewsBean title) {
        // Called by the presenter once the detail arrives; get(0) below needs at least one photo
        // in the content list.
        commentBean = new PhotoCommentBean(id, catalogId, title.getTitle());
        mLoadingLayout.showContent();
        mPhotoNews = title;
        isCollect = mPhotoNews.getIscollect();
        // The adapter keeps its own reference to this bean, so its page count is fixed by the list
        // given here.
        mViewPager.setAdapter(mAdapter = new SamplePagerAdapter(mPhotoNews));
        mBottomLayout.setTtitle(mPhotoNews.getTitle());
        // Opens on the first photo, so the counter starts at "1/" plus the photo count, e.g.
        // "1/5".
        mBottomLayout.setPage("1/" + mPhotoNews.getContent().size());
        mBottomLayout.setContent(mPhotoNews.getContent().get(0).getInfo());
        // true reverses the drawing order of pages while the transformer animates the swipe.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Worked case: selecting position 2 of five photos shows the third caption and
                // "3/5".
                mBottomLayout.setTtitle(mPhotoNews.getTitle());
                mBottomLayout.setContent(mPhotoNews.getContent().get(position).getInfo());
                mBottomLayout.setPage((position + 1) + "/" + mPhotoNews.getContent().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void showPro() {
        mLoadingLayout.showLoading("加载中...");
    }

    @Override
    public void hidePro() {

    }

    @Override
    public void getDataFailure(int failure) {
        // 0 means the article has no data and shows the empty state; any other code shows the
        // error state, whose click retries the request.
        if (failure == 0) {
            mLoadingLayout.showEmpty("暂无数据...");
        } else {
            mLoadingLayout.showState("出错啦！点击重新加载...");
        }
    }

    @Override
    public void praiseSuccess() {
        // Only the key's presence is read, in chickPraise; the stored 0 is never used.
        Hawk.put(id, 0);
        photoEditbar.initPraise(id);
    }

    @Override
    public void cancelPraise() {
        // Removing the key makes the next tap a like again.
        Hawk.delete(id);
        photoEditbar.initPraise(id);
    }

    @Override
    public void praiseError() {
        // No marker changes on error; the button is just redrawn from the current marker.
        photoEditbar.initPraise(id);
    }

    @Override
    public void collectSuccess() {

        showToast("收藏成功！可在个人中心中查看");
        // "1" makes the next collected() call send a cancel.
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
        //取消成功后，发送一个取消收藏的广播
        isCollect = "2";
        // The state is updated before the broadcast goes out.
        collectionPopupWindow.isCollect(isCollect);
        Intent i = new Intent();
        // The broadcast carries only this action string, so a listener must filter on
        // "cancelcollection" exactly.
        i.setAction("cancelcollection");
        sendBroadcast(i);
    }

    @Override
    public void cancelCollectError() {
        showToast("取消收藏失败！");
    }

    @Override
    public void setPresenter(DemoContract.Presenter presenter) {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    public void onBackPressed() {
        // While in fullscreen, Back restores the window and bars just as a second tap would, and
        // does not close the activity.
        if (isFulllScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the FLAG_FULLSCREEN bit and keeps the other window flags, then reapplies
            // the attributes.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mTitleBar.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mNesToolBar.setVisibility(View.VISIBLE);
            isFulllScreen=!isFulllScreen;
        }else {
            super.onBackPressed();
        }

    }

    /**
     * Creates one PhotoView per content entry when the pager asks for it, and removes it again
     * when the pager drops that page.
     */
    class SamplePagerAdapter extends PagerAdapter {
        private final PhotoNewsBean mPhotoNews;

        public SamplePagerAdapter(PhotoNewsBean photoNews) {
            mPhotoNews = photoNews;
        }

        @Override
        public int getCount() {
            return mPhotoNews.getContent().size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // PhotoView也是一个ImageView
            PhotoView photoView = new PhotoView(container.getContext());
            // Loads the photo's file path into the view and shows the no-image drawable if the
            // load fails.
            Glide.with(NewsPhotoActivity.this).load(mPhotoNews.getContent().get(position).getFilepath()).error(R.drawable.adv_big_no_image).into(photoView);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Hides the title bar, caption layout and toolbar with INVISIBLE, so they keep
                    // their space while gone from view.
                    if (!isFulllScreen){
                        WindowManager.LayoutParams attrs = getWindow().getAttributes();
                        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        getWindow().setAttributes(attrs);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        mTitleBar.setVisibility(View.INVISIBLE);
                        mBottomLayout.setVisibility(View.INVISIBLE);
                        mNesToolBar.setVisibility(View.INVISIBLE);
                    }else {
                        WindowManager.LayoutParams attrs = getWindow().getAttributes();
                        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getWindow().setAttributes(attrs);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        mTitleBar.setVisibility(View.VISIBLE);
                        mBottomLayout.setVisibility(View.VISIBLE);
                        mNesToolBar.setVisibility(View.VISIBLE);
                    }
                    // Shared with onBackPressed, so taps and Back stay in step.
                    isFulllScreen=!isFulllScreen;
                }
            });
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public void showSharePop() {
        // Builds the share URL with type 2 for this id; it is built before the null check, so it
        // is set even when sharing is refused.
        mUrl = ShareUtils.getInstance().getShareUrl(id, 2);
        if(mPhotoNews==null){
            showToast("当前分享异常！");
            return;
        }
        if (StringUtils.isEmpty(mUrl)) {
            showToast("当前分享链接异常！");
            return;
        }
        // Shares the article's title, logo and summary under the built URL; the listener only
        // shows toasts and writes logs.
        ShareUtils.getInstance().doShare(this, mUrl, mPhotoNews.getTitle(), mPhotoNews.getLogo(), mPhotoNews.getSummary(), new UMShareListener() {
            @Override
            public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
                showToast("分享成功！");
            }

            @Override
            public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
                showToast("分享失败！");
                // Logs "无" in place of a null exception message.
                Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());
            }

            @Override
            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
                Log.i("@@@图片新闻分享", "取消了！");
            }
        });
    }
}
