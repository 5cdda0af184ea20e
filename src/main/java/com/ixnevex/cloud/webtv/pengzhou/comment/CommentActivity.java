/*
 * Shows the comment thread for one news, photo or video item and lets a logged-in user post a new
 * comment. onCreate binds views and starts a CommentPresenter; init reads the item from the
 * intent, sets up the refresh list, edit bar and title bar, and requests the first page. Results
 * come back through the CommentView callbacks. Pages are kept in the shared list
 * CacheUitls.moreCommentList, which a refresh replaces and a load-more extends, and commentID
 * holds the id of the last comment received as the cursor for the next page.
 */
package com.ixnevex.cloud.webtv.pengzhou.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PhotoCommentBean;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.FooterView;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class CommentActivity extends BaseActivity implements CommentContract.CommentView {

    @BindView(R.id.comment_titlebar)
    TitlebarView commentTitlebar;
    @BindView(R.id.usercomment_title)
    TextView usercommentTitle;
    @BindView(R.id.usercomment_count)
    TextView usercommentCount;
    @BindView(R.id.comment_count_rl)
    LinearLayout commentCountRl;
    @BindView(R.id.comment_refresh)
    QRefreshLayout commentRefresh;
    @BindView(R.id.usercomment_rl)
    RelativeLayout usercommentRl;
    @BindView(R.id.comment_detail_loadmask)
    LoadingLayout commentDetailLoadmask;
    @BindView(R.id.usercomment_lv)
    ListView usercommentLv;
    @BindView(R.id.comment_editbar)
    EditBar commentEditbar;

    /**
     * Paging cursor: "0" asks for the first page, otherwise it holds the id of the last comment
     * shown.
     */
    private String commentID;
    private String type;
    private String newsId;
    private String title;
    /**
     * Content-type code sent with a new comment: "1" general, "2" photo, "5" video, set in init.
     */
    private String typeId;
    private String catalogId;

    private GeneralInfoBean gBean;
    private PhotoCommentBean pBean;
    private CommentAdapter commentAdapter;
    private List<CommentBean> mlist;

    private CommentPresenter commentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        commentPresenter = new CommentPresenter(this);
        commentPresenter.start();
    }

    /**
     * The presenter in use is the one built in onCreate; this callback stores nothing.
     */
    @Override
    public void setPresenter(CommentContract.CommentPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void init() {
        commentID="0";
        // The "comment" extra picks which serialized bean to read; a missing extras bundle or type
        // value throws here.
        type = getIntent().getExtras().getString("comment");
        switch (type) {
            case "generalcomment":
                gBean = (GeneralInfoBean) getIntent().getExtras().getSerializable("generalcomment");
                newsId = gBean.getID();
                catalogId = gBean.getCatalogID();
                title = gBean.getTitle();
                typeId = "1";
                break;
            case "videocomment":
                // The video case sets only the type id; newsId, catalogId and title are not read
                // from the intent.
                typeId = "5";
                break;
            case "photocomment":
                pBean = (PhotoCommentBean) getIntent().getExtras().getSerializable("photocomment");
                typeId = "2";
                newsId = pBean.getNewsId();
                catalogId = pBean.getCatalogId();
                title = pBean.getTitle();
                break;
        }

        commentEditbar.setEditBar();
        commentRefresh.setHeaderView(new HeaderView(this));
        commentRefresh.setLoadMoreEnable(true);
        commentRefresh.setResistance(0.6f);
        commentRefresh.setFooterView(new FooterView(this));
        commentDetailLoadmask.showLoading();
        commentAdapter = new CommentAdapter(this);
        usercommentLv.setAdapter(commentAdapter);
        commentTitlebar.showMore(false).setTitle("评论详情").getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commentEditbar.setClickListener(new EditBar.ClickInterface() {
            @Override
            public void chickPraise() {
            }

            @Override
            public void sendContent() {
                // A valid token is required to post; otherwise the user is sent to the login
                // screen.
                if (CompareToken.isTokenValid(CommentActivity.this)) {
                    String content = commentEditbar.getContent();
                    if (StringUtils.isEmpty(content)) {
                        showToast("评论内容不能为空！");
                    } else {
                        // Posts with the nickname held in MyConfig and clears the box at once,
                        // before the presenter reports success or failure.
                        commentPresenter.sendComment(title, catalogId, typeId, newsId, MyConfig.nickName, content);
                        commentEditbar.clearContent();
                    }
                } else {
                    showToast("尚未登录或登录已失效，请重新登录！");
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                }
            }

            @Override
            public void showShare() {

            }

            @Override
            public void normalEidt() {

            }
        });
        // Loads the first page; later pages come from the refresh handler, which is set here and
        // again after each result arrives.
        commentRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                commentID = "0";
                commentPresenter.commentHttpInvoke(newsId, commentID);
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                commentPresenter.commentHttpInvoke(newsId, commentID);
            }
        });
        commentPresenter.commentHttpInvoke(newsId, "0");
    }

    @Override
    public void showCommentSuccess(List<CommentBean> beanList) {
        // Both spinners are stopped because this callback answers either a refresh or a load-more.
        commentRefresh.refreshComplete();
        commentRefresh.loadMoreComplete();
        commentDetailLoadmask.showContent();
        // With cursor "0" the page replaces the shared list, even when empty; later pages are
        // appended only when non-empty. Example: a first page of 10 sets the list to those 10, a
        // next page of 10 grows it to 20, and an empty later page leaves it at 20.
        if (beanList != null && (beanList.size() > 0 || commentID.equals("0"))) {
            if (!commentID.equals("0")) {
                CacheUitls.moreCommentList.addAll(beanList);
            } else {
                CacheUitls.moreCommentList = beanList;
            }
        }
        // The count shows the comments loaded so far, not a total reported by the server.
        usercommentCount.setText(CacheUitls.moreCommentList.size() + "条");
        if (beanList.size() > 0) {
            // Advances the cursor to the last comment's id so the next load-more asks for the page
            // after it; an empty page keeps the cursor and shows the end-of-data toast.
            commentID = beanList.get(beanList.size() - 1).getCommentid();
            // The adapter receives the shared list itself, so later appends to it appear after
            // notifyDataSetChanged.
            commentAdapter.setList(CacheUitls.moreCommentList);
            commentAdapter.notifyDataSetChanged();
        } else {
            commentAdapter.setList(CacheUitls.moreCommentList);
            commentAdapter.notifyDataSetChanged();
            showToast("已经是全部数据了！");
        }

        // Installs the same handler as init again; both reset the cursor to "0" on
        // pull-to-refresh.
        commentRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                commentID = "0";
                commentPresenter.commentHttpInvoke(newsId, commentID);
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                commentPresenter.commentHttpInvoke(newsId, commentID);
            }
        });
    }

    @Override
    public void showCommentError() {
        commentRefresh.refreshComplete();
        commentRefresh.loadMoreComplete();
        // Shows the loading layout's state view in place of the list.
        commentDetailLoadmask.showState();
    }

    @Override
    public void showEmpty() {
        commentDetailLoadmask.showEmpty();
    }

    @Override
    public void commentError() {
        showToast("发布评论失败，请稍后重试!");
        // Both outcomes reset the edit bar and hide the keyboard; the text was already cleared
        // when sending.
        commentEditbar.setEditBar();
        hideInput();
    }

    @Override
    public void commentSuccess() {
        showToast("评论成功，正在审核中...");
        commentEditbar.setEditBar();
        hideInput();
    }

}
