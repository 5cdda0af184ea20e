/*
 * Shows a topic tag bar and a paged list of reports, and loads both only once the fragment is both
 * visible and inflated. Its presenter drives the screen through the view callbacks. getTopic leads
 * to setTopic, which rebuilds the tags and then requests the list, and the list arrives through
 * setDatas or one of the setData* failure callbacks. brokeId is a paging cursor shared by refresh,
 * load-more, tag clicks and reloads, and isLoadMore tells the empty-result callback which of these
 * made the request. A floating menu opens the photo, video or audio creation screens after
 * permission and login checks, and event-bus messages patch or refetch the rows.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopNoPhotoViewDelegete;
import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopPhotoViewDelegete;
import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopRadioViewDelegete;
import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopVideoViewDelegete;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.MediaManager;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.androidbucket.utils.ABTextUtil;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and also receives clicks from the floating label menu.
 */
public class ScoopHomeFragment extends BaseFragment implements ScoopHomeContract.ScoopHomeView, RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {

    /**
     * loadMask covers the page while topics load and reflects the topic request state; dataMask
     * covers only the list and reflects the list request state.
     */
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.tag_layout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.label_list_sample_rfal)
    RapidFloatingActionLayout rfaLayout;
    @BindView(R.id.label_list_sample_rfab)
    RapidFloatingActionButton rfaButton;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.data_mask)
    LoadingLayout dataMask;

    private View view;
    private String title;
    private List<ScoopTopicBean> mTagList;
    private List<ScoopListBean> mDataList;
    private RapidFloatingActionHelper rfabHelper;
    private RapidFloatingActionContentLabelList rfaContent;
    private MultiItemTypeAdapter mAdapter;
    private ScoopHomePresenter mPresenter;
    private ScoopRadioViewDelegete scoopRadioViewDelegete;
    private ScoopVideoViewDelegete scoopVideoViewDelegete;
    private ScoopPhotoViewDelegete scoopPhotoViewDelegete;
    private ScoopNoPhotoViewDelegete scoopNoViewDelegete;

    /**
     * mIsPrepared becomes true once the views are bound. mIsInited becomes true when the first
     * fetch starts and is never reset here, so lazyLoad fetches at most once per instance.
     * isLoadMore records whether the latest list request came from paging.
     */
    private boolean mIsInited, mIsPrepared, isLoadMore;

    /**
     * topicId is the id of the selected tag, where -1 means the leading all-topics tag.
     */
    private int topicId;
    /**
     * Paging cursor sent to getDatas; "0" requests the first page, and after each page it holds
     * the id of that page's last report.
     */
    private String brokeId = "0";
    /**
     * Position of the selected tag, kept so setTopic can restore the selection after the topics
     * are reloaded.
     */
    private int index = 0;

    /**
     * Read by initView into mTitle, so it has to be set before onActivityCreated runs, as
     * newInstance does.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_scoop_home, null);
        ButterKnife.bind(this, view);
        // lazyLoad checks this flag because setUserVisibleHint can arrive before the view exists.
        mIsPrepared = true;
        return view;
    }

    public static ScoopHomeFragment newInstance(String title) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        fragment.setTitle(title);
        return fragment;
    }

    /**
     * The presenter must be created before lazyLoad, because loadData calls it straight away;
     * initView and setListener must also run first so the callbacks find bound adapters and
     * listeners.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setListener();
        mPresenter = new ScoopHomePresenter(this);
        lazyLoad();
    }


    /**
     * Both onActivityCreated and setUserVisibleHint(true) reach this method, and whichever of them
     * finds the fragment visible, prepared and not yet loaded triggers the single initial fetch.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // Set before the request so that a repeated visibility callback does not start a second
        // fetch.
        mIsInited = true;
        Log.e("loadData", "loadData");
        // Starts the topic-then-list chain: the presenter answers with setTopic, which then
        // requests the list.
        mPresenter.getTopic(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        Log.e("initView", "" + getActivity().getPackageName());
        loadMask.setStatus(LoadingLayout.Loading);
        dataMask.setStatus(LoadingLayout.Loading);
        // Registration is paired with the unregister in onDestroy.
        BusFactory.getBus().register(this);
        mTagList = new ArrayList<>();
        // The adapter keeps this same list object, so setDatas changes it in place rather than
        // replacing it.
        mDataList = new ArrayList<>();
        mTitle.setText(title);
        refresh.setEnableLoadmore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        //内容
        rfaContent = new RapidFloatingActionContentLabelList(getContext());
        rfaContent
            .setOnRapidFloatingActionContentLabelListListener(ScoopHomeFragment.this);
        // The order the items are added gives positions 0, 1 and 2, which menuClick switches on to
        // choose the photo, video or audio creation route.
        List<RFACLabelItem> items = new ArrayList<>();
        RFACLabelItem<Integer> item1 = new RFACLabelItem<>();
        item1.setLabel("图文民生报料")
            .setResId(R.drawable.scoop_photo)
            .setIconNormalColor(getContext().getResources().getColor(R.color.white))
            .setIconPressedColor(getContext().getResources().getColor(R.color.scoop_add_press))
            .setLabelColor(getContext().getResources().getColor(R.color.global_gray_lv2))
            .setLabelSizeSp(15)
            .setWrapper(0);
        items.add(item1);

        RFACLabelItem<Integer> item2 = new RFACLabelItem<>();
        item2.setLabel("视频民生报料")
            .setIconNormalColor(getContext().getResources().getColor(R.color.white))
            .setIconPressedColor(getContext().getResources().getColor(R.color.scoop_add_press))
            .setResId(R.drawable.scoop_video)
            .setLabelColor(getContext().getResources().getColor(R.color.global_gray_lv2))
            .setLabelSizeSp(15)
            .setWrapper(1);
        items.add(item2);

        RFACLabelItem<Integer> item3 = new RFACLabelItem<>();
        item3.setLabel("音频民生报料")
            .setIconNormalColor(getContext().getResources().getColor(R.color.white))
            .setIconPressedColor(getContext().getResources().getColor(R.color.scoop_add_press))
            .setResId(R.drawable.scoop_radio)
            .setLabelColor(getContext().getResources().getColor(R.color.global_gray_lv2))
            .setLabelSizeSp(15)
            .setWrapper(2);
        items.add(item3);
        // enable rfal
        rfaContent.setItems(items)
            .setIconShadowRadius(ABTextUtil.dip2px(getContext(), 5))
            .setIconShadowColor(getContext().getResources().getColor(R.color.global_gray_lv4))
            .setIconShadowDy(ABTextUtil.dip2px(getContext(), 5))
            .setIconShadowDx(ABTextUtil.dip2px(getContext(), 5));
        // build() connects the button, its layout and the label content; toggleContent later opens
        // or closes the menu.
        rfabHelper = new RapidFloatingActionHelper(
            getContext(),
            rfaLayout,
            rfaButton,
            rfaContent
        ).build();


        // Each delegate starts with its main flag set to true, which matches the initial
        // all-topics selection; the tag click handler switches the flag for every delegate
        // together.
        scoopNoViewDelegete = new ScoopNoPhotoViewDelegete(true, getContext());
        scoopPhotoViewDelegete = new ScoopPhotoViewDelegete(true, getContext());
        scoopRadioViewDelegete = new ScoopRadioViewDelegete(true, getContext());
        scoopVideoViewDelegete = new ScoopVideoViewDelegete(true, getContext());

        // The adapter asks its registered delegates which one renders each ScoopListBean row.
        mAdapter = new MultiItemTypeAdapter<ScoopListBean>(getContext(), mDataList);
        mAdapter.addItemViewDelegate(scoopNoViewDelegete);
        mAdapter.addItemViewDelegate(scoopPhotoViewDelegete);
        mAdapter.addItemViewDelegate(scoopRadioViewDelegete);
        mAdapter.addItemViewDelegate(scoopVideoViewDelegete);
        listview.setAdapter(mAdapter);
        scrollView.scrollTo(0, 0);
    }

    private void setListener() {
        // Pull-to-refresh resets the cursor and paging flag and reloads the topics, which then
        // reloads page one through setTopic. It also stops any playing audio clip and resets that
        // clip's label to its duration.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                brokeId = "0";
                isLoadMore = false;
                mPresenter.getTopic(true);
                MediaManager me = MediaManager.getIntance();
                if (me.isPlay()) {
                    me.release();
                    me.getTextView().endAnimation();
                    me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
                }
            }
        });
        // Asks for the page after the brokeId cursor for the current topic; isLoadMore stays true
        // so an empty answer keeps the rows already shown.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadMore = true;
                mPresenter.getDatas(MyConfig.userName, "" + topicId, brokeId);
            }
        });
        // Full-page retry does the same reset as pull-to-refresh but leaves audio playing. The
        // button text set here is restored to the retry text by setTopic or the topic failure
        // callbacks.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                brokeId = "0";
                isLoadMore = false;
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getTopic(true);
            }
        });
        // List-only retry restarts paging for the current topic without reloading the tags.
        dataMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                brokeId = "0";
                isLoadMore = false;
                mPresenter.getDatas(MyConfig.userName, "" + topicId, brokeId);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes mDataList directly, and the detail route receives
                // that row's report id.
                Router.build("scoop_detail")
                    .with("id", mDataList.get(position).getBrokeNews().getId())
                    .go(getContext());
            }
        });
    }

    @Override
    public void setTopic(List<ScoopTopicBean> beanList) {
        // Shows the page and the floating button again, since the topic failure callbacks hide
        // both.
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        rfaButton.setVisibility(View.VISIBLE);
        mTagList = beanList;
        // This inserts into the list the presenter passed in, which moves every server topic back
        // one place: server topic k ends up at tag position k+1, and position 0 is the all-topics
        // tag with id -1.
        mTagList.add(0, new ScoopTopicBean("全部", -1, 164));
        // Only one tag can be selected at a time.
        mFlowLayout.setMaxSelectCount(1);
        mFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(mTagList) {
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean tag) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scoop_add_tag,
                    mFlowLayout, false);
                // Only the all-topics tag shows its name as it is; any other name such as "X" is
                // shown as "#X#".
                if (position == 0) {
                    tv.setText(tag.getName());
                } else {
                    tv.setText("#" + tag.getName() + "#");
                }
                return tv;
            }
        });
        // A tag click stops audio and video, records the new index and topicId, and sets every
        // delegate's main flag to true only for the all-topics id -1. It then requests page one
        // with a literal "0" cursor, and setDatas moves brokeId on from that page.
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                MediaManager me = MediaManager.getIntance();
                if (me.isPlay()) {
                    me.release();
                    me.getTextView().endAnimation();
                    me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
                }
                GSYVideoPlayer.releaseAllVideos();
                index = position;
                topicId = mTagList.get(position).getId();
                if (topicId == -1) {
                    scoopVideoViewDelegete.setMain(true);
                    scoopRadioViewDelegete.setMain(true);
                    scoopNoViewDelegete.setMain(true);
                    scoopPhotoViewDelegete.setMain(true);
                } else {
                    scoopVideoViewDelegete.setMain(false);
                    scoopRadioViewDelegete.setMain(false);
                    scoopNoViewDelegete.setMain(false);
                    scoopPhotoViewDelegete.setMain(false);
                }
                isLoadMore = false;
                mPresenter.getDatas(MyConfig.userName, "" + topicId, "0");
                return false;
            }
        });
        // Restores the previous selection after a reload. If the new tag list is shorter, for
        // example index 5 with only 4 tags, get throws, and the selection falls back to all-topics
        // (index 0, id -1).
        if (index == 0) {
            topicId = -1;
        } else {
            try {
                topicId = mTagList.get(index).getId();
            } catch (Exception e) {
                index = 0;
                topicId = -1;
            }
        }
        mFlowLayout.getAdapter().setSelectedList(index);
        // brokeId here is "0" after a refresh or reload, because those paths reset it before
        // calling getTopic.
        mPresenter.getDatas(MyConfig.userName, "" + topicId, brokeId);
    }

    @Override
    public void setDatas(List<ScoopListBean> beanList, boolean isMore) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        dataMask.setStatus(LoadingLayout.Success);
        if (isMore) {
            mDataList.addAll(beanList);
        } else {
            mDataList.clear();
            mDataList.addAll(beanList);
        }
        brokeId = "" + beanList.get(beanList.size() - 1).getBrokeNews().getId();
        // The adapter holds mDataList itself, so this notify call is all it takes to redraw the
        // changed rows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        rfaButton.setVisibility(View.GONE);
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishRefresh();
        rfaButton.setVisibility(View.GONE);
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        rfaButton.setVisibility(View.GONE);
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setDataError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        dataMask.setErrorText(msg);
        dataMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setDataEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        // An empty load-more only closes the footer and keeps the loaded rows; an empty first page
        // shows the empty mask.
        if (!isLoadMore) {
            dataMask.setEmptyText(msg);
            dataMask.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void setDataNetError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        dataMask.setNoNetworkText(msg);
        dataMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showMessage(String msg) {
        refresh.finishRefresh();
        Toasty.error(getContext(), msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void showDataMessage(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Toasty.error(getContext(), msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void showLog(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Log.i("load_more", msg);
    }

    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        menuClick(position);
        rfabHelper.toggleContent();
    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        menuClick(position);
        rfabHelper.toggleContent();
    }

    /**
     * Each entry checks storage permission (the audio entry also checks microphone permission) and
     * then the login token. It opens the matching creation route with the tag list, and without a
     * valid token it opens the login route instead. The Serializable cast works only if the list
     * object is itself serializable, as ArrayList is.
     */
    private void menuClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("taglist", (Serializable) mTagList);
        switch (position) {
            case 0:
                MPermissionUtils.requestPermissionsResult(this, 10,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if (LoginUtils.isTokenValid(getContext())) {
                                Router.build("scoop_pic").with(bundle).anim(R.anim.open_up, R.anim.close_down).go(ScoopHomeFragment.this);
                            } else {
                                RouterManager.router("login_normal", ScoopHomeFragment.this);
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
                break;
            case 1:
                MPermissionUtils.requestPermissionsResult(this, 11,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if (LoginUtils.isTokenValid(getContext())) {
                                Router.build("scoop_video").with(bundle).anim(R.anim.open_up, R.anim.close_down).go(ScoopHomeFragment.this);
                            } else {
                                RouterManager.router("login_normal", ScoopHomeFragment.this);
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
                break;
            case 2:
                MPermissionUtils.requestPermissionsResult(this, 11,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if (LoginUtils.isTokenValid(getContext())) {
                                Router.build("scoop_radio").with(bundle).anim(R.anim.open_up, R.anim.close_down).go(ScoopHomeFragment.this);
                            } else {
                                RouterManager.router("login_normal", ScoopHomeFragment.this);
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage event) {
        if (event != null) {
            MyConfig.isPraise = true;
            ScoopListBean bean = event.getBean();
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == bean.getBrokeNews().getId()) {
                    mDataList.get(i).setIsAttention(bean.getIsAttention());
                    mDataList.get(i).setAttention(bean.getAttention());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        if (event != null) {
            if (event.isLogin()) {
                mPresenter.getDatas(MyConfig.userName, "" + topicId, brokeId);
            } else {
                mPresenter.getDatas(MyConfig.userName, "" + topicId, brokeId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "民生报料首页");
        MobclickAgent.onPageStart("民生报料首页");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        // Stops audio and video before pausing so that playback does not continue off screen.
        // Audio is handled the same way as in the refresh and tag handlers.
        MediaManager me = MediaManager.getIntance();
        if (me.isPlay()) {
            me.release();
            me.getTextView().endAnimation();
            me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
        }
        GSYVideoPlayer.releaseAllVideos();
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "民生报料首页");
        // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPageEnd("民生报料首页");
        MobclickAgent.onPause(getContext());// 统计时长
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the bus does not deliver events to a destroyed
        // fragment.
        BusFactory.getBus().unregister(this);
    }
}
