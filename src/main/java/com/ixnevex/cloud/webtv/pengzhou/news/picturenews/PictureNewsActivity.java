/*
 * Shows a picture news item as a swipeable gallery, with a bottom caption panel and an edit bar
 * for sharing, collecting and commenting. onCreate reads the "id" and "section" extras, then asks
 * the presenter to record a view and load the detail. Results come back through the
 * PictureNewsView callbacks: each one switches the loading mask, and on success the bean is stored
 * in mBean and the pager is built. The share, comment and page-change handlers all read mBean, so
 * they depend on setDetail having run. The collect flow shows a loading dialog, and every collect
 * or cancel callback dismisses it.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.picturenews;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.PictureBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.HackyViewPager;
import com.ixnevex.cloud.webtv.pengzhou.view.ZoomOutPageTransformer;
import com.ixnevex.cloud.webtv.pengzhou.view.bottomview.TestBottomLayout;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Registered under the router path "news_picture", so other screens open it by that name rather
 * than by class.
 */
@Route("news_picture")
public class PictureNewsActivity extends BaseActivity implements PictureNewsContract.PictureNewsView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.bottom_layout)
    TestBottomLayout bottomLayout;
    @BindView(R.id.text_text)
    LinearLayout mNesToolBar;

    /**
     * Taken from the "id" extra and passed to every presenter request and to the share and comment
     * routes.
     */
    private String newsId;
    /**
     * From the "section" extra; it is only forwarded to the comment screen as "sectionId".
     */
    private String sectionId;
    private PictureNewsPresenter mPresenter;
    /**
     * Glide options shared by every page the adapter creates: a placeholder while loading, an
     * error image on failure, and high priority.
     */
    private RequestOptions options;
    private PictureBean mBean;
    /**
     * Loading dialog shown while a collect or cancel request runs; it is cancelable, so a back
     * press can dismiss it and trigger the cancellation set up in setListener.
     */
    private LoadingDialog.Builder builder;
    /**
     * True when the server reported the item as already collected; it is set in setDetail and used
     * there only to set up the edit bar icon.
     */
    private boolean isCollect;
    private SamplePagerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(R.style.PhotoBackTheme);
        setContentView(R.layout.activity_news_picture);
        // Binding must come before initView and setListener, which use the bound views.
        ButterKnife.bind(this);
        mPresenter = new PictureNewsPresenter(this);
        newsId = getIntent().getStringExtra("id");
        sectionId = getIntent().getStringExtra("section");
        initView();
        setListener();
        // Both calls are asynchronous: count only records a hit and its outcome is only logged,
        // while getDetail drives the screen through setDetail or one of the failure callbacks.
        mPresenter.count(newsId);
        mPresenter.getDetail(newsId);
    }

    private void initView() {
        // Blank out the caption fields until setDetail fills them.
        bottomLayout.setTtitle("");
        bottomLayout.setData("");
        bottomLayout.setSource("");
        bottomLayout.setScan("");
        options = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_error_large_default)
                .priority(Priority.HIGH);
        // Built once here and reused for every collect or cancel request.
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("请稍等...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
    }

    private void setListener() {
        // Start in the loading state; the reload button re-requests only the detail, not the hit
        // count.
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(newsId);
            }
        });
        editbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void sendMessage() {

            }

            @Override
            public void doShare() {
                // Sharing asks for storage write permission with request code 1, and the answer
                // reaches this listener through onRequestPermissionsResult; the share text is
                // taken from mBean.
                MPermissionUtils.requestPermissionsResult(PictureNewsActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                ShareUtils.getInstance().goShare(newsId, 2, mBean.getSummary(), mBean.getTitle(), mBean.getLogo(), PictureNewsActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(PictureNewsActivity.this);
                            }
                        });
            }

            @Override
            public void collection(ImageView img) {
                builder.show();
                if (LoginUtils.isTokenValid(PictureNewsActivity.this)) {
                    // The current icon decides the action: if its drawable's constant state
                    // matches comment_collect_off the item counts as not collected, so it is
                    // collected; otherwise the collection is cancelled.
                    if (img.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(PictureNewsActivity.this, R.drawable.comment_collect_off).getConstantState())) {
                        mPresenter.collect(newsId);
                    } else {
                        mPresenter.cancelCollect(newsId);
                    }
                } else {
                    // Without a valid token the dialog is closed at once and the login screen
                    // opens; no request is sent.
                    builder.dismiss();
                    RouterManager.router("login_normal", PictureNewsActivity.this);
                }
            }

            @Override
            public void toComment() {
                // The comment button and the input field both open the same comment screen; the
                // text field's contents are not read.
                Router.build("comment").with("id", newsId).with("sectionId", sectionId).with("title", mBean.getTitle()).go(PictureNewsActivity.this);
            }

            @Override
            public void toEdit(EditText editText) {
                Router.build("comment").with("id", newsId).with("sectionId", sectionId).with("title", mBean.getTitle()).go(PictureNewsActivity.this);
            }
        });

        // Whenever the dialog is dismissed, whether by a callback or by the user, OkHttp requests
        // tagged with this activity are cancelled.
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag(PictureNewsActivity.this);
            }
        });
    }

    @Override
    public void setDetail(PictureBean bean) {
        // Switch the mask to content and reset the reload text that onReload changed.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        mBean = bean;
        // Only the exact string "1" marks the item as collected; null, empty or any other value
        // means not collected.
        if (StringUtils.isNotEmpty(mBean.getIscollect()) && mBean.getIscollect().equals("1")) {
            isCollect = true;
        } else {
            isCollect = false;
        }
        editbar.initCollect(isCollect);
        // A new adapter is made on every load, holding the bean for its page count and image
        // paths.
        mAdapter = new SamplePagerAdapter(mBean);
        viewPager.setAdapter(mAdapter);
        bottomLayout.setTtitle(mBean.getTitle());
        bottomLayout.setAuthor(mBean.getWriter());
        bottomLayout.setData(DateUtils.detailDateTranslate(mBean.getPublishDate()));
        bottomLayout.setSource(mBean.getReferName());
        try {
            // The view count is shown only when a threshold is set and reached. With minPlay 0 it
            // is always hidden; with minPlay 100, a hit count of "250" is shown through
            // transformNum and "50" is left blank. A non-numeric count makes parseInt throw, which
            // is caught and logged, and the field keeps its blank value from initView.
            if (MyConfig.minPlay == 0) {
                bottomLayout.setScan("");
            } else {
                if (StringUtils.isEmpty(mBean.getHitCount())) {
                    bottomLayout.setScan("");
                } else {
                    if (Integer.parseInt(mBean.getHitCount()) >= MyConfig.minPlay) {
                        bottomLayout.setScan(StringUtils.transformNum("" + mBean.getHitCount()));
                    } else {
                        bottomLayout.setScan("");
                    }
                }
            }
        } catch (Exception e) {
            Log.i("error_scan", String.valueOf(e.getMessage()));
        }
        // Page labels are one-based: the first page shows "1/n", where n is the number of content
        // items.
        bottomLayout.setPage("1" + "/" + mBean.getContent().size());
        if (mBean.getContent() != null && mBean.getContent().size() > 0) {
            bottomLayout.setContent(mBean.getContent().get(0).getInfo());
        }
        // Passing true draws pages in reverse order for the zoom-out transformer.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bottomLayout.setTtitle(mBean.getTitle());
                bottomLayout.setContent(mBean.getContent().get(position).getInfo());
                bottomLayout.setPage(position + 1 + "/" + mBean.getContent().size());
                bottomLayout.setData(DateUtils.mTranslateDate(mBean.getPublishDate()));
                bottomLayout.setSource(mBean.getReferName());
                bottomLayout.setAuthor(mBean.getWriter());
                try {
                    if (MyConfig.minPlay == 0) {
                        bottomLayout.setScan("");
                    } else {
                        if (StringUtils.isEmpty(mBean.getHitCount())) {
                            bottomLayout.setScan("");
                        } else {
                            if (Integer.parseInt(mBean.getHitCount()) >= MyConfig.minPlay) {
                                bottomLayout.setScan(StringUtils.transformNum("" + mBean.getHitCount()));
                            } else {
                                bottomLayout.setScan("");
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.i("error_scan", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setError(String msg) {
        // Each failure state sets its own message, switches the mask, and restores the reload
        // label that onReload changed.
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void collectSuccess(String msg) {
        // Every collect outcome dismisses the dialog first; a success also flips the icon to
        // collected.
        builder.dismiss();
        Toasty.success(this, msg, Toast.LENGTH_SHORT, true).show();
        editbar.initCollect(true);
    }

    @Override
    public void collectError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void cancelCollectSuccess() {
        builder.dismiss();
        editbar.initCollect(false);
        // A successful cancel posts CollectMessage(false) on the shared bus so subscribers
        // elsewhere can react; a successful collect posts nothing.
        BusFactory.getBus().post(new Event.CollectMessage(false));
    }

    @Override
    public void cancelCollectError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void cancelCollect() {
        builder.dismiss();
    }

    /**
     * Pager adapter with one zoomable PhotoView per content item of the bean.
     */
    class SamplePagerAdapter extends PagerAdapter {

        private final PictureBean mPhotoNews;

        public SamplePagerAdapter(PictureBean news) {
            this.mPhotoNews = news;
        }

        @Override
        public int getCount() {
            // The page count equals the number of content items.
            return mPhotoNews.getContent().size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // A fresh view is made for each page; the pager removes it again in destroyItem.
            PhotoView photoView = new PhotoView(container.getContext());

            Glide.with(PictureNewsActivity.this).load(mPhotoNews.getContent().get(position).getFilepath()).apply(options).into(photoView);
            // Tapping any page toggles full screen for the whole window; the state lives in the
            // activity field isFulllScreen, so all pages share it.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (!isFulllScreen) {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; //令当前窗口全屏显示
                        getWindow().setAttributes(params);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); //设置当前窗口能将系统窗口遮住
                        bottomLayout.setVisibility(View.INVISIBLE);
                        mNesToolBar.setVisibility(View.INVISIBLE);
                    } else {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN; //取消全屏
                        getWindow().setAttributes(params);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        bottomLayout.setVisibility(View.VISIBLE);
                        mNesToolBar.setVisibility(View.VISIBLE);
                    }
                    // The flag is flipped after the change is applied, so the next tap takes the
                    // other branch.
                    isFulllScreen = !isFulllScreen;
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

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

    /**
     * Starts false, so the first tap enters full screen.
     */
    boolean isFulllScreen = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forward the result so MPermissionUtils can call the listener given in doShare.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is reported to both analytics services; each start here pairs with the
        // matching end in onPause.
        StatService.onResume(this);
        StatService.onPageStart(this, "图片新闻详情");
        MobclickAgent.onPageStart("图片新闻详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "图片新闻详情");
        MobclickAgent.onPageEnd("图片新闻详情");
        MobclickAgent.onPause(this);
    }
}
