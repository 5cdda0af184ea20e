/*
 * Shows one kind of message (system, tips, or any other value, treated as interactive) as a list
 * that can be refreshed and paged, and routes a tapped row to the screen for its content type.
 * onCreate reads the kind and user name, builds the presenter and views, then asks for the first
 * page with lastId "0". The presenter answers through showMessages, showEmpty, showError or
 * showNetworkError, each told whether the call was a first page or a further page. lastId and the
 * messages list are shared by the loaders, the adapter and the click handler. On destroy, system
 * and tips screens store the current time, which the next visit reads back as lastTime.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail.contract.MessageDetailView;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.MessageDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.SpfManager;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.ClosePageEvent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through Router as "message_detail"; the caller must supply a non-null "type" extra, since
 * both initViews and onDestroy switch on it and a switch on a null String throws
 * NullPointerException.
 */
@Route("message_detail")
public class MessageDetailActivity extends BaseActivity implements MessageDetailView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbarLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private String type;
    private MessageDetailPresenter presenter;
    /**
     * Set from preferences only for "system" and "tips"; for any other kind it stays null, so the
     * string concatenation passes the text "null" to the presenter.
     */
    private String lastTime;
    /**
     * Paging cursor: "0" asks for the first page, and otherwise it holds the id of the last
     * message shown, so the next request continues after it.
     */
    private String lastId = "0";
    private String userName;
    private CommonAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so clearing or adding here changes what the
     * adapter draws once it is notified.
     */
    private List<MessageDetailBean> messages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // Guarded because the light status bar flag only takes effect from Android M on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // white status bar with dark icons
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getViewTop(toolbarLayout);
        type = getIntent().getStringExtra("type");
        userName = (String) AppContext.getInstance().getConfigValue("userName");
        presenter = new MessageDetailPresenter(this);
        initViews();
        initListeners();
        // Must come after initViews, which fills lastTime for the system and tips kinds before
        // this first request uses it.
        presenter.loadMessages(userName, "" + lastTime, lastId, type);
    }

    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setEmptyImage(R.drawable.empty_message);
        // Picks the title and reads the stored last-view time that onDestroy writes under the same
        // preference keys, defaulting to "0" when nothing has been stored yet.
        switch (type) {
            case "system":
                toolbarTitle.setText("系统消息");
                lastTime = SpfManager.getInstance(this).getString("last_system_time", "0");
                break;
            case "tips":
                lastTime = SpfManager.getInstance(this).getString("last_tip_time", "0");
                toolbarTitle.setText("提示消息");
                break;
            default:
                toolbarTitle.setText("互动消息");
                break;

        }
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadmore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are bound from messages; because holders are reused, every branch below sets both
        // possible states instead of changing only one.
        adapter = new CommonAdapter<MessageDetailBean>(this, R.layout.item_message_detail, messages) {
            @Override
            protected void convert(ViewHolder holder, MessageDetailBean item, int position) {
                TextView title = (TextView) holder.getView(R.id.title);
                TextView contentView = (TextView) holder.getView(R.id.content);
                TextView date = (TextView) holder.getView(R.id.date);
                TextView toDetail = (TextView) holder.getView(R.id.toDetail);
                RoundedImageView coverView = (RoundedImageView) holder.getView(R.id.cover);
                // Read messages (isRead 1) get the global_black_lv0 color and all others get
                // global_black_lv4.
                if (item.getIsRead() == 1) {
                    title.setTextColor(getResources().getColor(R.color.global_black_lv0));
                } else {
                    title.setTextColor(getResources().getColor(R.color.global_black_lv4));
                }
                title.setText(item.getTitle());
                date.setText(DateUtils.mTranslateDate(item.getCreateTime()));
                contentView.setText(item.getContent());
                // An empty image value hides the cover; otherwise the image is loaded into it,
                // with cover_large_default passed to the request options.
                if (StringUtils.isEmpty(item.getImage())) {
                    coverView.setVisibility(View.GONE);
                } else {
                    coverView.setVisibility(View.VISIBLE);
                    Glide.with(MessageDetailActivity.this).load(item.getImage()).
                            apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.cover_large_default)
                                    .placeholder(R.drawable.cover_large_default)).into(coverView);
                }
                // The toDetail label appears only when skip is 1, and then the row has a
                // destination.
                if (item.getSkip() == 1)
                    toDetail.setVisibility(View.VISIBLE);
                else
                    toDetail.setVisibility(View.GONE);
            }
        };
        recycleView.setAdapter(adapter);
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter was built on messages, so the clicked position is also the index
                // into this list.
                MessageDetailBean bean = messages.get(position);
                // Each content type maps to a Router path with the content id as a String extra.
                // "broke" and "activity" pass it as an Integer, the latter under "actId". Both
                // live kinds go to "teletext_video", and "link" also sends the title and URL.
                // "integral", "appTop" and unknown types do nothing. A null content type would
                // throw in this switch.
                switch (bean.getContentType()) {
                    case "cmsCommonNews": //普通新闻
                        Router.build("news_normal").with("id", "" + bean.getContentId())
                                .go(MessageDetailActivity.this);
                        break;
                    case "cmsVideoNews": //视频新闻
                        Router.build("news_video").with("id", "" + bean.getContentId())
                                .go(MessageDetailActivity.this);
                        break;
                    case "recNews":
                        Router.build("news_catch").with("id", "" + bean.getContentId())
                                .go(MessageDetailActivity.this);
                        break;
                    case "imageLive": //直播间(图文)
                        Router.build("teletext_video").with("id", "" + bean.getContentId())
                                .go(MessageDetailActivity.this);
                        break;
                    case "videoLive": //直播间(视频)
                        Router.build("teletext_video").with("id", "" + bean.getContentId())
                                .go(MessageDetailActivity.this);
                        break;
                    case "link": //跳转URL
                        Router.build("adv").with("title", bean.getTitle()).with("url", bean.getLink())
                                .with("id", "" + bean.getContentId())
                                .go(MessageDetailActivity.this);
                        break;
                    case "circle": //圈子详情
                        Router.build("circle_detail").with("id", "" + bean.getContentId())
                                .go(MessageDetailActivity.this);
                        break;
                    case "broke": //爆料详情
                        Router.build("scoop_detail").with("id", Integer.valueOf(bean.getContentId()))
                                .go(MessageDetailActivity.this);
                        break;
                    case "lottery": //抽奖活动
                        Router.build("luck_draw").with("title", bean.getTitle()).with("id", "" + bean.getContentId())
                                .go(MessageDetailActivity.this);
                        break;
                    case "integral":
                        break;
                    case "activity": //活动
                        Router.build("activity_newdetail").with("actId", Integer.valueOf(bean.getContentId())).go(MessageDetailActivity.this);
                        break;
                    case "appTop":
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retrying from the mask starts over from the first page.
                lastId = "0";
                loadMask.setReloadButtonText("加载中...");
                presenter.loadMessages(userName, "" + lastTime, lastId, type);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Keeps lastId, so this request continues after the last row already shown.
                presenter.loadMessages(userName, "" + lastTime, lastId, type);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting lastId makes this request fetch from the beginning, and showMessages
                // then replaces the list.
                lastId = "0";
                presenter.loadMessages(userName, "" + lastTime, lastId, type);
            }
        });
    }

    @Override
    public void showMessages(List<MessageDetailBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // For a further page the rows are added after the existing ones. For a first page the old
        // rows are cleared, so a refresh replaces the list instead of repeating it.
        if (isLoadMore)
            refreshLayout.finishLoadmore();
        else {
            refreshLayout.finishRefresh();
            messages.clear();
        }
        // The list must be non-empty, because an empty one makes get(-1) throw; the empty case has
        // to arrive through showEmpty. For example, a page with ids 105, 104, 103 leaves lastId
        // "103" for the next request.
        lastId = "" + list.get(list.size() - 1).getId();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String msg, boolean isLoadMore) {
        // When a further page comes back empty, the rows already shown stay and only a toast
        // reports it. A first page that comes back empty switches the mask to show the message.
        if (isLoadMore) {
            refreshLayout.finishLoadmore();
            showToast(msg, 4);
        } else {
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.No_Network);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setNoNetworkText(msg);
        }
    }

    @Override
    public void showError(String msg, boolean isLoadMore) {
        // Same split as showEmpty: a failed further page keeps the list and shows a toast, while a
        // failed first page puts the error text on the mask.
        if (isLoadMore) {
            refreshLayout.finishLoadmore();
            showToast(msg, 4);
        } else {
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void showNetworkError(String msg, boolean isLoadMore) {
        // A network failure on a further page is only logged, with no toast. On a first page the
        // message goes to the mask.
        if (isLoadMore) {
            refreshLayout.finishLoadmore();
            Log.i("message",msg);
        } else {
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setEmptyText(msg);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // remember when this list was last viewed
        switch (type) {
            case "system":
                SpfManager.getInstance(this).put("last_system_time",DateUtils.getCurrentTime());
                EventBusHelper.getInstance().post(new ClosePageEvent("system"));
                break;
            case "tips":
                SpfManager.getInstance(this).put("last_tip_time",DateUtils.getCurrentTime());
                EventBusHelper.getInstance().post(new ClosePageEvent("tip"));
                break;
            default:
                toolbarTitle.setText("互动消息");
                break;
        }
    }
}
