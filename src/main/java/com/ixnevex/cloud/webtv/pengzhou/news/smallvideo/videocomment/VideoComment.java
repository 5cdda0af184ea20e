/*
 * Shows one small video's header (title, cover, duration, comment total) above a paged comment
 * list, and lets the user post a comment or share the video. onCreate binds the views and starts a
 * presenter. init, declared by the VideoCommentView contract, wires every listener and requests
 * the detail. Answers come back through setDetail, setComment, setCount and the error, empty and
 * send callbacks. The detail carries the first page of comments, which setDetail hands to
 * setComment. Later pages are fetched with the page counter that setComment advances. Pull-down
 * reloads the detail, and pull-up loading is enabled only while the scroll view rests at its
 * bottom.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.videocomment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.VideoCommentDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.FooterView;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

/**
 * 评论页面
 */

public class VideoComment extends BaseActivity implements VideoCommentContract.VideoCommentView {

    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.comment_title)
    TitlebarView commentTitle;  //标题
    @BindView(R.id.comment_edit)
    EditBar commentEdit;        //评论输入，分享，收藏
    @BindView(R.id.comment_lv)
    MyListView commentLv;       //评论列表
    @BindView(R.id.comment_layout)
    LoadingLayout commentLayout;  //评论加载提示
    @BindView(R.id.detail_layout)
    LoadingLayout detailLayout; //详情加载提示
    @BindView(R.id.comment_refresh)
    QRefreshLayout commentRefresh;   //上下拉刷新
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;         //最外层，包含titleview
    @BindView(R.id.usercomment_bottomline)
    ImageView usercommentBottomline;     //底线
    @BindView(R.id.usercomment_count)
    TextView usercommentCount;      //评论数
    @BindView(R.id.usercomment_title)
    TextView usercommentTitle;      //标题“用户评论”
    @BindView(R.id.mScroll)
    ScrollView mScroll;             //滚动布局
    @BindView(R.id.comment_layout_location)
    RelativeLayout commentLayoutLocation;   //包含评论布局，用于定位
    @BindView(R.id.comment_count_rl)
    LinearLayout commentCountRl;    //包含评论数的线性布局
    @BindView(R.id.item_icon)
    ImageView itemIcon;             //小视频logo
    @BindView(R.id.item_playtime)
    TextView itemPlaytime;          //时长
    @BindView(R.id.item_title)
    TextView itemTitle;             //标题
    @BindView(R.id.item_playnum)
    TextView itemPlaynum;
    /**
     * Comments held by the adapter: replaced by a first page and appended to by later pages, so it
     * stays null until a non-empty page arrives.
     */
    private List<VideoCommentDetailBean.Comments> mList;        //评论列表
    private VideoCommentAdapter mAdapter;           //适配器
    private VideoCommentContract.VideoCommentPresenter mPresenter;
    /**
     * The last detail received by setDetail; the share and icon-click paths check it for null
     * before reading it.
     */
    private VideoCommentDetailBean mBean;
    /**
     * Video id read from the "comment" extra in init; every detail, comment, post and share
     * request uses it.
     */
    private String id;
    /**
     * Next comment page to request; setComment raises it after each non-empty page, and refresh,
     * retry and a successful post reset it to 1.
     */
    private int page = 1;       //当前评论页数
    private String mUrl;        //分享链接
    /**
     * Comment total last given to setCount; sendSuccess raises it by one locally rather than
     * waiting for a reload.
     */
    private int commentNum = 0;
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_comment);
        ButterKnife.bind(this);
        mPresenter = new VideoCommentPresenter(this);   //视图和业务分离，业务在presenter中处理,通过接口来交互
        mPresenter.start();
    }

    /**
     * Left empty because onCreate creates the presenter itself and keeps it in mPresenter.
     */
    @Override
    public void setPresenter(VideoCommentContract.VideoCommentPresenter presenter) {

    }

    /**
     * 初始化视图
     */
    @Override
    public void init() {
        detailLayout.showLoading();     //加载
        // getExtras() is not checked for null, so the activity must be started with a Bundle
        // holding a "comment" string.
        id = getIntent().getExtras().getString("comment");
        Log.i("@@id", id + "");
        commentTitle.setTitle("")       //设置标题，隐藏分享按钮
                .showMore(false)
                .getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity, which through BaseActivity implements the layout-change listener, watches
        // the root view.
        rootLayout.addOnLayoutChangeListener(this);
        //监听输入框获取焦点，对应的输入框调整
        setInputListener(new InputListener() {
            @Override
            public void showkeyboard() {
                commentEdit.setEditBar();
            }

            @Override
            public void hideKeyboard() {
                commentEdit.resetEditBar();
            }
        });
        commentEdit.setClickListener(new EditBar.ClickInterface() {
            @Override
            public void showShare() {
                // From Android 6.0 storage access is a runtime permission. When it is missing, a
                // request is made and sharing resumes in onRequestPermissionsResult once it is
                // granted. Older versions share at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(VideoComment.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkSDCardPermission(VideoComment.this);
                    } else {
                        showSharePop();
                    }
                } else {
                    showSharePop();
                }
            }       //调用分享功能

            @Override
            public void chickPraise() {

            }

            @Override
            public void sendContent() {
                // Posting needs a valid login token; without one the user is sent to the login
                // screen instead.
                if (CompareToken.isTokenValid(VideoComment.this)) {
                    String comment = commentEdit.getContent();
                    if (StringUtils.isEmpty(comment)) {
                        showToast("评论不能为空！");
                    } else {
                        // The input is cleared as soon as the request is sent, before any reply;
                        // sendSuccess and sendError clear it again.
                        mPresenter.sendComment(id, comment, MyConfig.userName, MyConfig.nickName, MyConfig.headicon);
                        commentEdit.clearContent();
                    }
                } else {
                    showToast("尚未登录或登录已失效，请重新登录！");
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                }
            }

            @Override
            public void normalEidt() {
                // Expands the bar, moves focus to its input and opens the soft keyboard on that
                // input explicitly.
                commentEdit.setEditBar();
                commentEdit.getSendView().requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentEdit.getSendView(), 0);
            }
        });
        commentRefresh.setHeaderView(new HeaderView(this));
        commentRefresh.setFooterView(new FooterView(this));
        // Load-more starts disabled; the scroll-view touch listener below switches it on only at
        // the bottom.
        commentRefresh.setLoadMoreEnable(false);
        commentRefresh.setResistance(0.6f);
        commentRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // A pull-down reloads the detail, which brings comment page 1 again, so the
                // counter restarts.
                page = 1;
                mPresenter.getDetail(id);

            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                // Asks for 10 comments of the current page value, which the previous non-empty
                // setComment already advanced.
                mPresenter.getComment(page + "", "10", id);

            }
        });  //刷新
        mAdapter = new VideoCommentAdapter(this);
        commentLv.setAdapter(mAdapter);
        // Both the empty and the error state of the detail area retry the detail request.
        detailLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailLayout.showLoading();
                mPresenter.getDetail(id);
            }
        });
        detailLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailLayout.showLoading();
                mPresenter.getDetail(id);
            }
        });
        // Retrying from the comment area reloads only the comments, starting again at page 1.
        commentLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentLayout.showLoading();
                page = 1;
                mPresenter.getComment(page + "", "10", id);
            }
        });
        commentLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentLayout.showLoading();
                page = 1;
                mPresenter.getComment(page + "", "10", id);
            }
        });   //点击评论布局刷新评论数据
        itemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBundle = new Bundle();
                // Taps are ignored until a detail has loaded. After that they open the video
                // screen with the video's url, title, id and cover.
                if (mBean != null && mBean.getNewsDetail() != null) {
                    mBundle.putString("smallvideo", mBean.getNewsDetail().getUrl());        //视频链接
                    mBundle.putString("smalltitle", mBean.getNewsDetail().getTitle());      //标题
                    mBundle.putString("smallid", mBean.getNewsDetail().getId() + "");       //id
                    mBundle.putString("smalllogo", mBean.getNewsDetail().getCover());       //图片
                    openActivity(SmallVideoDetailActivity.class, mBundle, PendingUtils.PendingType.MOVE);
                }
            }
        });  //切换至小视频界面
        mScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The view is at its bottom when child height minus view height equals scrollY.
                // For example, 2400 px of content in a 1600 px view is at the bottom at scrollY
                // 800. Returning false lets the scroll view still handle the touch.
                if ((mScroll.getChildAt(0).getHeight() - mScroll.getHeight()) == (mScroll.getScrollY())) {
                    commentRefresh.setLoadMoreEnable(true);
                } else {
                    commentRefresh.setLoadMoreEnable(false);
                }
                return false;
            }
        });  //滚动到底部时才允许上拉加载
        mPresenter.getDetail(id);   //读取详情
    }

    /**
     * Fills the header from getNewsDetail(), which must be non-null here, then passes the embedded
     * comments to setComment. page is 1 after init or a refresh, so that list replaces any earlier
     * one.
     */
    @Override
    public void setDetail(VideoCommentDetailBean bean) {
        detailLayout.showContent();
        commentRefresh.refreshComplete();
        commentRefresh.loadMoreComplete();
        mBean = bean;
        itemTitle.setText(mBean.getNewsDetail().getTitle());
        Glide.with(VideoComment.this)
                .load(mBean.getNewsDetail().getCover())
                .error(R.drawable.adv_big_no_image)
                .placeholder(R.drawable.adv_big_no_image)
                .into(itemIcon);
        // With no duration the label is hidden; otherwise it shows the text as given.
        if (StringUtils.isEmpty(mBean.getNewsDetail().getDuration())) {
            itemPlaytime.setVisibility(View.GONE);
        } else {
            itemPlaytime.setText(mBean.getNewsDetail().getDuration());
        }
        usercommentCount.setText(mBean.getCount() + "条");
        setComment(mBean.getComments());
    }

    /**
     * Stops any refresh or load-more indicator, then either merges the page or handles an empty
     * result. An empty result shows the empty message only on page 1. On later pages it returns
     * and leaves the list and counter unchanged. For example, after pages 1 and 2 load, page is 3,
     * and an empty pull-up keeps it at 3.
     */
    @Override
    public void setComment(List<VideoCommentDetailBean.Comments> beanList) {
        commentRefresh.refreshComplete();
        commentRefresh.loadMoreComplete();
        commentLayout.showContent();
        if (beanList == null || beanList.size() == 0) {
            if (page == 1) {
                setEmpty("\n\n\n\n暂无任何评论，点击重新加载！");
            }
            return;
        }
        if (page == 1) {
            mList = beanList;
        } else {
            mList.addAll(beanList);
        }
        // Raised only after a non-empty page, so the next load-more asks for the page that
        // follows.
        page++;
        mAdapter.setmList(mList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the total so that sendSuccess can raise it by one.
     */
    @Override
    public void setCount(int num) {
        commentNum = num;
        usercommentCount.setText(num + "条");
    }

    /**
     * A comment-load failure shows in the comment area only, and the detail header stays visible.
     */
    @Override
    public void setError(String msg) {
        commentRefresh.refreshComplete();
        commentRefresh.loadMoreComplete();
        commentLayout.showState(msg);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void setEmpty(String msg) {
        commentRefresh.refreshComplete();
        commentRefresh.loadMoreComplete();
        commentLayout.showEmpty(msg);
    }

    /**
     * Only stops the indicators; page and mList are kept as they are.
     */
    @Override
    public void setNoMore() {
        commentRefresh.refreshComplete();
        commentRefresh.loadMoreComplete();
    }

    /**
     * After a post it reloads page 1 so the new comment appears, raises the shown total by one and
     * scrolls to the top of the comment section.
     */
    @Override
    public void sendSuccess() {
        showToast("发送评论成功！");
        commentEdit.clearContent();
        commentEdit.resetEditBar();
        hideInput();        //收起软键盘
        page = 1;           //回到第一页
        mPresenter.getComment(page + "", "10", id);
        // The pre-increment stores and shows the new total in one step; for example, 12 becomes
        // 13.
        setCount(++commentNum);
        mScroll.scrollTo(0, commentLayoutLocation.getTop());    //页面跳到评论栏
    }

    /**
     * The typed text is discarded on failure as well, and the bar and keyboard close.
     */
    @Override
    public void sendError(String msg) {
        showToast(msg);
        commentEdit.clearContent();
        commentEdit.resetEditBar();
        hideInput();        //收起软键盘
    }

    /**
     * A detail failure shows in the detail area, separately from the comment area's state.
     */
    @Override
    public void setDetailError(String msg) {
        commentRefresh.refreshComplete();
        commentRefresh.loadMoreComplete();
        detailLayout.showState(msg);
    }

    @Override
    public void detailEmpty(String msg) {
        commentRefresh.refreshComplete();
        commentRefresh.loadMoreComplete();
        detailLayout.showEmpty(msg);
    }

    /**
     * 分享
     */
    private void showSharePop() {
        // The link comes from the id alone, but sharing also needs the title and cover from mBean,
        // so both are checked before the share.
        mUrl = ShareUtils.getInstance().getShareUrl(id, 4);
        if (mBean == null) {
            showToast("当前分享异常！");
            return;
        } else if (StringUtils.isEmpty(mUrl)) {
            showToast("当前分享链接异常！");
            return;
        }
        ShareUtils.getInstance().doShare(VideoComment.this, mUrl, mBean.getNewsDetail().getTitle(),
                mBean.getNewsDetail().getCover(), "", new UMShareListener() {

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
                        // A throwable without a message is logged as "无".
                        Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.i("@@@小视频新闻分享", "取消了！");
                    }
                });
    }

    /**
     * 选择文件读取权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // storage records whether the write permission is among these results, and granted records
        // whether it was allowed. Other permissions are ignored, and the loop stops at the shorter
        // of the two arrays.
        boolean storage = false;
        boolean granted = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                storage = true;
                granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        // Only a result that includes the storage permission resumes sharing or explains the
        // refusal.
        if (storage) {
            if (granted) {
                showSharePop();
            } else {
                showToast("您没有授权文件读取权限，请在手机设置中授权！");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
