/*
 * Shows a paged feed of user-submitted posts, with a row of topic tags above it and a floating
 * menu that opens publishing screens. Loading starts in loadIfVisible once the view is bound and
 * the page is visible. In personal mode it asks ScoopPresenter for posts directly. Otherwise it
 * asks for topics first, and showTopics then requests posts for the selected tag. The presenter
 * answers through the show* callbacks, which fill scoopList, move the lastId paging cursor forward
 * and switch the loading mask. Pull-to-refresh, the retry button, tag clicks and login events
 * reset paging and reload, and playback is stopped on several of these paths and when the page
 * pauses or stops being visible.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.aa;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.adapter.AudioItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.adapter.PicItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.adapter.TextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.adapter.VideoItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.FinishEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.ScoopAttentionEvent;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.AudioPlayerManager;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.androidbucket.j.i;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 爆料首页
 * 包括话题类型和吐槽内容
 */
public class ScoopHomeFragment extends BaseFragment implements ScoopContract.View2, RapidFloatingActionContentLabelList.a {

    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.label_list_sample_rfab)
    RapidFloatingActionButton rfaButton;
    @BindView(R.id.label_list_sample_rfal)
    RapidFloatingActionLayout rfaLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    /**
     * Hidden together with the tag header in personal mode, and shown with the title text
     * otherwise.
     */
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    //顶部tab
    TagFlowLayout tagLayout;
    /**
     * Created in onActivityCreated after initViews and initListeners, so every load path depends
     * on it existing first.
     */
    private ScoopPresenter presenter;
    /**
     * Holds the presenter's list as given, after showTopics inserts a synthetic first entry with
     * id -1. The same list is passed to the publish screens.
     */
    private List<ScoopTopicBean> topics;
    /**
     * Backing list of the inner MultiItemTypeAdapter. It is cleared and refilled in place rather
     * than replaced, so the adapter keeps seeing the current contents.
     */
    private List<ScoopListBean> scoopList;
    /**
     * Outermost adapter, wrapping the header wrapper that wraps the item adapter. Every list
     * change in this class is followed by a call on this object.
     */
    private EmptyWrapper emptyWrapper;
    private com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper floatingButton;
    //列表条目代理
    private PicItemDelegate picItem;
    /**
     * All four delegates get false in personal mode and true otherwise. Tag clicks later toggle
     * setShowAll on each of them.
     */
    private VideoItemDelegate videoItem;
    private AudioItemDelegate audioItem;
    private TextItemDelegate textItem;
    /**
     * Paging cursor sent with every post request. showScoops sets it to the id of the last
     * received post, so after a page ending in id 857 a load-more sends "857". Reload paths reset
     * it to "0".
     */
    private String lastId = "0";
    private String title;
    /**
     * Topic id used to filter posts. -1 selects the synthetic all-topics entry. In personal mode
     * it is the id passed to newInstance.
     */
    private int tagId;
    /**
     * Passed unchanged as "topId" to whichever publish screen is opened.
     */
    private int topId = 0;
    /**
     * Set once the layout is inflated and bound, because setUserVisibleHint can arrive before the
     * view exists.
     */
    private boolean viewReady;
    private boolean dataRequested;
    /**
     * Tells showLoadMoreResult whether the last request was a next-page load (true) or a
     * first-page load (false).
     */
    private boolean loadingMore;
    private boolean showBackButton = false;
    /**
     * When true, the topic step is skipped and posts are requested directly for the stored user
     * name and tagId.
     */
    private boolean personalMode = false;
    /**
     * Remembered across topic reloads so showTopics can reselect the same tab, falling back to
     * index 0 if it no longer exists.
     */
    private int selectedTabIndex = 0;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setPersonalMode(boolean personalMode) {
        this.personalMode = personalMode;
    }

    @aa
    @Override
    public View onCreateView(LayoutInflater inflater, @aa ViewGroup container, @aa Bundle savedInstanceState) {
        // The view is inflated without a parent, so the layout root's own params are not taken
        // from the container.
        View view = inflater.inflate(R.layout.fragment_scoop_home, null);
        ButterKnife.bind(this, view);
        viewReady = true;
        // Cleared on every new view, so a recreated view loads again through loadIfVisible.
        dataRequested = false;
        return view;
    }

    public static ScoopHomeFragment newInstanceWithTitle(String title) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        fragment.setTitle(title);
        return fragment;
    }

    /**
     * The same id becomes both topId and tagId, so posts are filtered by it and publishing uses it
     * as well.
     */
    public static ScoopHomeFragment newInstance(boolean personalMode, int id) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        fragment.setPersonalMode(personalMode);
        fragment.setTopId(id);
        fragment.setTagId(id);
        return fragment;
    }

    public static ScoopHomeFragment newInstanceWithTitleAndBack(String title, boolean showBackButton) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        fragment.setTitle(title);
        fragment.setShowBackButton(showBackButton);
        return fragment;
    }

    @Override
    public void onActivityCreated(@aa Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the views and listeners must exist before the presenter's first callback,
        // and the presenter must exist before loadIfVisible can call requestData.
        initViews();
        initListeners();
        presenter = new ScoopPresenter(this);
        loadIfVisible();
    }

    public void loadIfVisible() {
        // Loads at most once per created view. Both the view must be bound and the page
        // visible, and the request only fires the first time. Later reloads go through
        // pull-to-refresh, the retry button, tag clicks or login events, because dataRequested is
        // only cleared when the view is created again.
        if (this.getUserVisibleHint() && viewReady && !dataRequested) {
            requestData();
        }
    }

    private void requestData() {
        // Marked before the request goes out, so a visibility change arriving during the request
        // cannot send a second one.
        dataRequested = true;
        loadingMore = false;
        if (personalMode) {
            // Only the personal path resets the cursor here. The topic path keeps lastId, which
            // starts as "0" and is used later in showTopics.
            lastId = "0";
            String userName = (String) AppContext.getInstance().getConfigValue("userName");
            presenter.loadScoops(userName, "" + tagId, lastId);
        } else {
            presenter.loadTopics(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible can trigger the first load if the view is already bound. Otherwise
        // onActivityCreated makes that attempt later.
        if (isVisibleToUser) {
            loadIfVisible();
            EventTracker.getInstance().trackPageStart(getActivity(), "brokeHome");
        } else {
            EventTracker.getInstance().trackPageEnd(getActivity(), "brokeHome");
            // When the page stops being visible, videos are released and any playing audio is
            // stopped. The audio view is reset and then shown with the current item's duration
            // again.
            GSYVideoPlayer.releaseAllVideos();
            AudioPlayerManager instance = AudioPlayerManager.getInstance();
            if (instance.isPlaying()) {
                instance.stop();
                instance.getAudioView().reset();
                instance.getAudioView().setContent(instance.getCurrentItem().getBrokeNews().getAudioDuration());
            }
        }
    }

    private void initViews() {
        loadMask.setStatus(4);
        if (showBackButton)
            backBtn.setVisibility(View.VISIBLE);
        else
            backBtn.setVisibility(View.GONE);
        EventBusHelper.getInstance().register(this);
        topics = new ArrayList<>();
        scoopList = new ArrayList<>();
        // The refresh layout gets a Material header for pull-to-refresh and a classic footer,
        // which pair with the refresh and load-more listeners set in initListeners.
        refresh.b(true);
        refresh.a(new MaterialHeader(getContext()));
        refresh.a(new ClassicsFooter(getContext()));
        RapidFloatingActionContentLabelList contentLabelList = new RapidFloatingActionContentLabelList(getContext());
        contentLabelList.setOnRapidFloatingActionContentLabelListListener(this);
        // Two menu entries are built. The wrapper values 0 and 1 match their indexes, and the
        // index reaches showPublishPage through the a and b callbacks.
        List<RFACLabelItem> items = new ArrayList<>();
        RFACLabelItem item = new RFACLabelItem<Integer>();
        item.setLabel("图文内容")
                .setResId(R.drawable.scoop_photo)
                .setIconNormalColor(getContext().getResources().getColor(R.color.white))
                .setIconPressedColor(getContext().getResources().getColor(R.color.scoop_add_press))
                .setLabelColor(getContext().getResources().getColor(R.color.global_gray_lv2))
                .setLabelSizeSp(15)
                .setWrapper(0);
        items.add(item);
        item = new RFACLabelItem<Integer>();
        item.setLabel("视频内容")
                .setIconNormalColor(getContext().getResources().getColor(R.color.white))
                .setIconPressedColor(getContext().getResources().getColor(R.color.scoop_add_press))
                .setResId(R.drawable.scoop_video)
                .setLabelColor(getContext().getResources().getColor(R.color.global_gray_lv2))
                .setLabelSizeSp(15)
                .setWrapper(1);
        items.add(item);
        contentLabelList.a(items)
                .b(i.a(getContext(), 5.0F))
                .c(getContext().getResources().getColor(R.color.global_gray_lv4))
                .e(i.a(getContext(), 5.0F))
                .d(i.a(getContext(), 5.0F));
        floatingButton = new com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper(getContext(), rfaLayout, rfaButton, contentLabelList).a();
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_scoop_item, null);
        // The tag row lives in the list header, so it scrolls with the posts rather than staying
        // fixed.
        tagLayout = (TagFlowLayout) headerView.findViewById(R.id.scoop_tag_layout);
        if (personalMode) {
            picItem = new PicItemDelegate(false, getActivity());
            videoItem = new VideoItemDelegate(false, getActivity());
            audioItem = new AudioItemDelegate(false, getActivity());
            textItem = new TextItemDelegate(false, getActivity());
        } else {
            picItem = new PicItemDelegate(true, getActivity());
            videoItem = new VideoItemDelegate(true, getActivity());
            audioItem = new AudioItemDelegate(true, getActivity());
            textItem = new TextItemDelegate(true, getActivity());
        }
        // The adapter shares scoopList by reference. Each post is rendered by whichever of the
        // four registered delegates claims its type.
        MultiItemTypeAdapter<ScoopListBean> adapter = new MultiItemTypeAdapter<>(getContext(), scoopList);
        adapter.a(picItem);
        adapter.a(videoItem);
        adapter.a(audioItem);
        adapter.a(textItem);
        if (personalMode) {
            titleLayout.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        HeaderAndFooterWrapper headerWrapper = new HeaderAndFooterWrapper<>(adapter);
        headerWrapper.a(headerView);
        // Stacking order is item adapter, then header wrapper, then empty wrapper, and the last
        // one is what the RecyclerView receives.
        emptyWrapper = new EmptyWrapper<>(headerWrapper);
        emptyWrapper.f(R.layout.layout_common_emptyview);
        listview.a(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 5, android.support.v4.content.c.c(getContext(), R.color.global_background)));
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.setAdapter(emptyWrapper);
        adapter.a(new MultiItemTypeAdapter.a() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                // position 0 is the header view
                if (position != 0) {
                    // The click position counts the header, so the post index is position minus
                    // one. For example, position 3 opens the detail for scoopList.get(2).
                    Router.build("scoop_detail").with("id", scoopList.get(position - 1).getBrokeNews().getId()).go(getContext());
                    EventTracker.getInstance().trackEvent("flowScene", "home", "speciaDetail");
                }
            }

            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                return false;
            }
        });

    }

    private void initListeners() {
        refresh.a(new com.scwang.smartrefresh.layout.b.d() {
            @Override
            public void b(j refreshlayout) {
                // A pull refresh restarts paging from "0" and repeats the same personal or topic
                // path as the first load. It also stops any playing audio so its view does not
                // stay out of step with the reloaded list.
                lastId = "0";
                loadingMore = false;
                if (personalMode) {
                    String userName = (String) AppContext.getInstance().getConfigValue("userName");
                    presenter.loadScoops(userName, "" + tagId, lastId);
                } else {
                    presenter.loadTopics(true);
                }
                AudioPlayerManager instance = AudioPlayerManager.getInstance();
                if (instance.isPlaying()) {
                    instance.stop();
                    instance.getAudioView().reset();
                    instance.getAudioView().setContent(instance.getCurrentItem().getBrokeNews().getAudioDuration());
                }
            }
        });
        refresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(j refreshlayout) {
                // Load-more always requests posts with the current cursor, in both modes, and
                // skips the topic step.
                loadingMore = true;
                String userName = (String) AppContext.getInstance().getConfigValue("userName");
                presenter.loadScoops(userName, "" + tagId, lastId);
            }
        });
        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View view) {
                // Retry resets paging and repeats the initial request path for the current mode.
                lastId = "0";
                loadingMore = false;
                loadMask.d("加载中...");
                if (personalMode) {
                    String userName = (String) AppContext.getInstance().getConfigValue("userName");
                    presenter.loadScoops(userName, "" + tagId, lastId);
                } else {
                    presenter.loadTopics(true);
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button does not pop the fragment itself. It posts a FinishEvent for
                // whatever subscriber handles closing.
                EventBusHelper.getInstance().post(new FinishEvent());
            }
        });
    }

    @Override
    public void showTopics(List<ScoopTopicBean> topicList) {
        // tag tab
        rfaButton.setVisibility(View.VISIBLE);
        topics = topicList;
        // This modifies the presenter's list in place by putting an all-topics entry with id -1 at
        // index 0. Every topic index from here on is one higher than in the presenter's list.
        topics.add(0, new ScoopTopicBean("全部", -1, 164));
        // Only one tag can be selected at a time.
        tagLayout.setMaxSelectCount(1);
        tagLayout.setAdapter(new com.zhy.view.flowlayout.b<ScoopTopicBean>(topics) {
            @SuppressLint("SetTextI18n")
            @Override
            public View a(FlowLayout parent, int position, ScoopTopicBean tag) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scoop_add_tag, tagLayout, false);
                // The synthetic first entry is shown as plain text, and real topics are wrapped in
                // # marks.
                if (position == 0) {
                    tv.setText(tag.getName());
                } else {
                    tv.setText("#" + tag.getName() + "#");
                }
                return tv;
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.b() {
            @Override
            public boolean a(View view, int position, FlowLayout parent) {
                AudioPlayerManager instance = AudioPlayerManager.getInstance();
                // Switching tags stops audio and releases videos before reloading, so playback
                // from the old list does not continue.
                if (instance.isPlaying()) {
                    instance.stop();
                    instance.getAudioView().reset();
                    instance.getAudioView().setContent(instance.getCurrentItem().getBrokeNews().getAudioDuration());
                }
                GSYVideoPlayer.releaseAllVideos();
                selectedTabIndex = position;
                tagId = topics.get(position).getId();
                // Selecting the -1 entry turns showAll on in all four delegates, and any real
                // topic turns it off.
                if (tagId == -1) {
                    textItem.setShowAll(true);
                    audioItem.setShowAll(true);
                    picItem.setShowAll(true);
                    videoItem.setShowAll(true);
                } else {
                    textItem.setShowAll(false);
                    audioItem.setShowAll(false);
                    picItem.setShowAll(false);
                    videoItem.setShowAll(false);
                }
                String userName = (String) AppContext.getInstance().getConfigValue("userName");
                loadingMore = false;
                // Requests the first page for the new tag with a literal "0". showScoops then sets
                // lastId from the result.
                presenter.loadScoops(userName, "" + tagId, "0");
                return false;
            }
        });
        // Restores the previous tab after a topic reload. If that index is now out of range, for
        // example index 5 when only 4 entries came back, get throws and the selection falls back
        // to the all-topics entry.
        try {
            if (selectedTabIndex == 0)
                tagId = -1;
            else
                tagId = topics.get(selectedTabIndex).getId();
        } catch (Exception e) {
            selectedTabIndex = 0;
            tagId = -1;
        }
        tagLayout.getAdapter().a(new int[]{selectedTabIndex});
        String userName = (String) AppContext.getInstance().getConfigValue("userName");
        // Topic loading always ends in a post request for the selected tag, using the current
        // cursor.
        presenter.loadScoops(userName, "" + tagId, lastId);
    }

    @Override
    public void showScoops(List<ScoopListBean> scoops, boolean refresh) {
        // tag tab below
        this.refresh.g();
        this.refresh.h();
        loadMask.d("点击重试~~");
        loadMask.setStatus(0);
        // A true flag appends the new page to the list, and false replaces the list contents. In
        // both cases the cursor moves to the last received post's id.
        if (refresh) {
            scoopList.addAll(scoops);
        } else {
            scoopList.clear();
            scoopList.addAll(scoops);
        }
        lastId = "" + scoops.get(scoops.size() - 1).getBrokeNews().getId();
        emptyWrapper.f();
    }

    @Override
    public void showError(String error) {
        this.refresh.g();
        rfaButton.setVisibility(View.GONE);
        // Error and empty states look the same apart from the message and the drawable.
        loadMask.b(error);
        loadMask.b(R.drawable.error_content);
        loadMask.setStatus(2);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showEmpty(String emptyString) {
        refresh.g();
        rfaButton.setVisibility(View.GONE);
        loadMask.b(emptyString);
        loadMask.b(R.drawable.empty_content);
        loadMask.setStatus(2);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showNoNetwork(String noNetworkString) {
        refresh.g();
        rfaButton.setVisibility(View.GONE);
        loadMask.c(noNetworkString);
        loadMask.setStatus(3);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showLoadFailed(String error) {
        // Unlike showError, this keeps the publish button's visibility and shows only the message
        // in status 2.
        refresh.h();
        refresh.g();
        loadMask.b(error);
        loadMask.setStatus(2);
    }

    @Override
    public void showLoadMoreResult(String message) {
        refresh.h();
        refresh.g();
        // A load-more result sets mask status 0. A first-page result shows the message and sets
        // status 1 instead.
        if (loadingMore) {
            loadMask.setStatus(0);
        } else {
            loadMask.a(message);
            loadMask.setStatus(1);
        }
    }

    @Override
    public void showEmptyAfterLoad(String emptyString) {
        refresh.h();
        refresh.g();
        loadMask.c(emptyString);
        loadMask.setStatus(3);
    }

    @Override
    public void showToast(String message) {
        this.refresh.g();
        es.dmoral.toasty.b.a(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastIfHidden(String message) {
        loadMask.setStatus(0);
        this.refresh.g();
        this.refresh.h();
        // The toast appears only while the fragment is not visible to the user and still has a
        // context. The mask and refresh calls above run in every case.
        if (getUserVisibleHint()) return;
        if (null != getContext())
            es.dmoral.toasty.b.a(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPageResult(String tInfo, boolean refresh) {
        loadMask.setStatus(0);
        this.refresh.g();
        this.refresh.h();
        // With the flag set, the info is only logged. Otherwise the list is emptied and the
        // adapter stack is told.
        if (refresh) {
            Log.i("load_more", tInfo);
        } else {
            scoopList.clear();
            emptyWrapper.f();
        }
    }

    @Override
    public void a(int index, RFACLabelItem item) {
        showPublishPage(index);
        floatingButton.c();
    }

    @Override
    public void b(int index, RFACLabelItem item) {
        showPublishPage(index);
        floatingButton.c();
    }

    //显示发布页
    private void showPublishPage(int pos) {
        final Bundle args = new Bundle();
        // The topics list, including its synthetic first entry, goes to every publish screen under
        // "taglist".
        args.putSerializable("taglist", (Serializable) topics);
        switch (pos) {
            case 0://图文吐槽
                // Each publish path first requests storage permission, then checks login. A
                // logged-in user is routed to the screen with the topic list and topId, a
                // logged-out user is sent to login, and a denial opens the app settings.
                PermissionUtils.requestPermissions(this, 10, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean loggedIn) {
                                if (loggedIn) {
                                    Router.build("scoop_pic")
                                            .with(args)
                                            .with("topId", topId)
                                            .anim(R.anim.open_up, R.anim.close_down)
                                            .go(ScoopHomeFragment.this);
                                    EventTracker.getInstance().trackEvent("flowScene", "home", "brokeAdd");
                                } else {
                                    LoginNavigator.startLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.openSettings(getActivity());
                    }
                });
                break;
            case 1://视频创作
                PermissionUtils.requestPermissions(this, 11, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean loggedIn) {
                                if (loggedIn) {
                                    Router.build("scoop_video")
                                            .with(args)
                                            .with("topId", topId)
                                            .anim(R.anim.open_up, R.anim.close_down)
                                            .go(ScoopHomeFragment.this);
                                    EventTracker.getInstance().trackEvent("flowScene", "home", "brokeAdd");
                                } else {
                                    LoginNavigator.startLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.openSettings(getActivity());
                    }
                });
                break;
            case 2://语音吐槽
                // This entry also asks for audio recording permission, together with storage.
                PermissionUtils.requestPermissions(this, 11, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean loggedIn) {
                                if (loggedIn) {
                                    Router.build("scoop_radio")
                                            .with(args)
                                            .with("topId", topId)
                                            .anim(R.anim.open_up, R.anim.close_down)
                                            .go(ScoopHomeFragment.this);
                                    EventTracker.getInstance().trackEvent("flowScene", "home", "brokeAdd");
                                } else {
                                    LoginNavigator.startLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.openSettings(getActivity());
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(ScoopAttentionEvent event) {
        if (event != null) {
            ScoopListBean bean = event.getBean();
            // Every entry with the same post id gets the attention fields copied from the event's
            // bean, not only the first match.
            for (int i = 0; i < scoopList.size(); i++) {
                if (scoopList.get(i).getBrokeNews().getId() == bean.getBrokeNews().getId()) {
                    scoopList.get(i).setIsAttention(bean.getIsAttention());
                    scoopList.get(i).setAttention(bean.getAttention());
                }
            }
            emptyWrapper.f();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent event) {
        String userName = (String) AppContext.getInstance().getConfigValue("userName");
        // Any login state change resets paging and reloads the first page for the current tag with
        // whatever user name is now stored.
        if (event != null) {
            lastId = "0";
            loadingMore = false;
            if (event.isLoggedIn()) {
                presenter.loadScoops(userName, "" + tagId, lastId);
            } else {
                presenter.loadScoops(userName, "" + tagId, lastId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "内容首页");
        MobclickAgent.a("内容首页");
        MobclickAgent.b(getContext());
    }

    @Override
    public void onPause() {
        // Playback is stopped before super.onPause, so audio and video do not run while the page
        // is paused.
        AudioPlayerManager instance = AudioPlayerManager.getInstance();
        if (instance.isPlaying()) {
            instance.stop();
            instance.getAudioView().reset();
            instance.getAudioView().setContent(instance.getCurrentItem().getBrokeNews().getAudioDuration());
        }
        GSYVideoPlayer.releaseAllVideos();
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "内容首页");
        MobclickAgent.b("内容首页");
        MobclickAgent.a(getContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding releases videos but leaves audio playback as it is.
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initViews, so events stop arriving once the fragment is
        // destroyed.
        EventBusHelper.getInstance().unregister(this);
    }
}
