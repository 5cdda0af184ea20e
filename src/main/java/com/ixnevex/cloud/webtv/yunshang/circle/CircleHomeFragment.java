/*
 * Home screen of a circle section: a collapsing header with a horizontal topic strip and a two-tab
 * ViewPager of moment lists. Topics are loaded through CircleHomePresenter, which is built with
 * this fragment as its view. Results come back through showTopics, showError, showEmpty and
 * showFailure, which update loadMask, appBar and the strip. onActivityCreated creates the
 * presenter, registers on the event bus and wires the views before lazyLoad. The first load waits
 * for both a created view and visibility. Retries, login events and reload callbacks call the
 * presenter directly.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.shuyu.gsyvideoplayer.c_2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.TitleClickListener;
import com.ixnevex.cloud.webtv.pengzhou.circle.fragment.CircleMomentFragment;
import com.ixnevex.cloud.webtv.pengzhou.circle.fragment.friend.FriendMomentFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.DeviceUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.MenuDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.event.event.CommentEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.event.event.TabSwitchEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleHomeFragment extends BaseFragment implements TitleClickListener.Callback, CircleHomeContract.View {

	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.add_topic)
	ImageView addTopic;
	@BindView(R.id.topic_more)
	TextView topicMore;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.topic_layout)
	LinearLayout topicLayout;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.collapsing_layout)
	CollapsingToolbarLayout collapsingLayout;
	@BindView(R.id.load_mask)
	LoadingLayout loadMask;
	@BindView(R.id.app_bar)
	AppBarLayout appBar;
	@BindView(R.id.title_layout)
	RelativeLayout titleLayout;

	@BindView(R.id.circle_top)
	View mTitleTop;
	/**
	 * The topic adapter is built over this list. showTopics clears and refills it in place so the
	 * adapter keeps the same reference.
	 */
	private List<CircleHomeBean.TagList> topicList;
	private CommonAdapter topicAdapter;
	private CircleHomePresenter presenter;
	private List<String> tabTitles;
	/**
	 * Set in onCreateView. setUserVisibleHint can fire earlier, and lazyLoad uses this flag to
	 * wait for the view.
	 */
	private boolean isViewCreated;
	/**
	 * Set by requestData and never cleared, so lazyLoad requests at most once per instance.
	 */
	private boolean hasRequested;
	private TextView emptyView;
	private EmptyWrapper emptyWrapper;
	private String circleName;

	/**
	 * The name is written into the arguments only when a Bundle exists. Stored there, it can be
	 * read back in onCreate.
	 */
	public void setCircleName(String circleName) {
		this.circleName = circleName;
		if (getArguments() != null) {
			getArguments().putString("circleName", circleName);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without a parent, so the root's XML layout params are not resolved against
		// container.
		View view = inflater.inflate(R.layout.fragment_circle_home, null);
		ButterKnife.bind(this, view);
		isViewCreated = true;
		return view;

	}

	/**
	 * setArguments must come before setCircleName, otherwise the name is not stored in the
	 * arguments.
	 */
	public static CircleHomeFragment newInstance(String circleName){
		CircleHomeFragment fragment = new CircleHomeFragment();
		fragment.setArguments(new Bundle());
		fragment.setCircleName(circleName);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the name from the arguments, including after the fragment is recreated.
		if (getArguments() != null && getArguments().containsKey("circleName")) {
			circleName = getArguments().getString("circleName");
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The presenter must exist before initViews and initListeners create handlers that call
		// it, and before lazyLoad may request data.
		presenter = new CircleHomePresenter(this);
		// Registered here and unregistered in onDestroy, so getMessage and commentMessage receive
		// events only in between.
		EventBusHelper.getInstance().register(this);
		initViews();
		initListeners();
		lazyLoad();
	}


	public void lazyLoad() {
		// For example, setUserVisibleHint(true) that arrives before onCreateView finds
		// isViewCreated false and does nothing. The lazyLoad call in onActivityCreated then makes
		// the request.
		if (getUserVisibleHint() && isViewCreated && !hasRequested) {
			requestData();
		}
	}

	private void requestData() {
		hasRequested = true;
		presenter.loadTopics();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			lazyLoad();
			// Page tracking is paired: becoming visible starts the "circleHome" page and becoming
			// hidden ends it.
			EventTracker.getInstance().trackPageStart(getActivity(),"circleHome");
		} else {
			EventTracker.getInstance().trackPageEnd(getActivity(),"circleHome");
		}
	}

	private void initViews() {
		// The cast to LinearLayout.LayoutParams requires mTitleTop's parent to be a LinearLayout.
		// Otherwise it throws ClassCastException.
		if (DeviceUtils.isTablet(getActivity())) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleTop.getLayoutParams();
			layoutParams.height = StringUtils.dpToPx(getContext(), 45.0F);
			mTitleTop.setLayoutParams(layoutParams);

		}
		loadMask.setStatus(4);
		topicList = new ArrayList<CircleHomeBean.TagList>();
		List<Fragment> fragments = new ArrayList<>();
		// Falls back to "圈子" when StringUtils.isEmpty reports the name empty.
		mTitle.setText(StringUtils.isEmpty(circleName) ? "圈子" : circleName);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		linearLayoutManager.b(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		// Each topic's name is wrapped in hashes, so a tag named "旅游" shows as "#旅游#". The cover
		// loads through the application context and uses cover_normal_default as its placeholder.
		topicAdapter = new CommonAdapter<CircleHomeBean.TagList>(getContext(), R.layout.item_circle_home_topic, topicList) {
			@Override
			protected void convert(ViewHolder holder, CircleHomeBean.TagList tagList, int position) {
				TextView tvTitle = (TextView) holder.getView(R.id.title);
				ImageView ivCover = (ImageView) holder.getView(R.id.cover);
				tvTitle.setText("#" + tagList.getName() + "#");
				Glide.with(getActivity().getApplicationContext()).load(tagList.getPic()).apply(new RequestOptions().f( R.drawable.cover_normal_default).h(R.drawable.cover_normal_default).c(new RoundedCornersTransform(4))).into(ivCover);
			}
		};
		
		//话题列表为空时显示可点击重新加载的提示
		emptyWrapper = new EmptyWrapper<>(topicAdapter);
		// A single emptyView instance is reused. Tapping it switches the text to loading, and
		// showTopics sets it back.
		emptyView = new TextView(getContext());
		emptyView.setText("暂无话题,点击试试！");
		emptyView.setPadding(10, 40, 10, 40);
		emptyView.setBackgroundResource(R.color.global_background);
		emptyView.setTextColor(ContextCompat.c(getContext(), R.color.global_black_lv1));
		emptyView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams emptyParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		emptyView.setLayoutParams(emptyParam);
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				emptyView.setText("加载中...");
				// This reload goes straight to the presenter and neither checks nor sets
				// hasRequested.
				presenter.loadTopics();
			}
		});
		emptyWrapper.setEmptyView(emptyView);
		// The RecyclerView gets the wrapper, not topicAdapter, so showTopics refreshes through
		// emptyWrapper.
		recyclerView.setAdapter(emptyWrapper);

		initTabTitles();
		// The moment list receives this fragment, and its reload callback routes to refreshData.
		CircleMomentFragment circleMomentFragment = CircleMomentFragment.newInstance(CircleHomeFragment.this);
		circleMomentFragment.setReloadListener(new CircleMomentFragment.ReloadListener() {
			@Override
			public void reload() {
				refreshData();
			}
		});
		fragments.add(circleMomentFragment);
		fragments.add(new FriendMomentFragment());
		// The child fragment manager ties both pages to this fragment. Page 0 is the moment list
		// and page 1 the friend list, the order refreshCurrentPage relies on.
		CirclePagerAdapter adapter = new CirclePagerAdapter(getChildFragmentManager(), fragments);
		adapter.setTitles(tabTitles);
		viewPager.setAdapter(adapter);
		// With only two pages, a limit of 1 keeps both pages alive.
		viewPager.setOffscreenPageLimit(1);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		// setupWithViewPager builds one tab for each adapter page.
		tabLayout.setupWithViewPager(viewPager);
	}

	private void initListeners() {
		addTopic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MenuDialog.MenuDialogBuilder(getContext())
						.setTitle("类型", R.color.global_gray_lv2)
						.setItems(new String[]{"图文", "视频"})
						.setCancelColor(R.color.global_base)
						.setOnItemClickListener(new MenuDialog.OnItemClickListener() {
							@Override
							public void onItemClick(String text, int position) {
								Bundle bundle = new Bundle();
								// Menu position 0 ("图文") sends type 1 and position 1 ("视频") sends
								// type 2. Any other position navigates nowhere, but the event
								// below is still tracked.
								switch (position) {
									case 0:
										bundle.putInt("type", 1);
										LoginNavigator.navigate("circle_add", bundle, -1, getActivity());
										break;
									case 1:
										bundle.putInt("type", 2);
										LoginNavigator.navigate("circle_add", bundle, -1, getActivity());
										break;
								}
								EventTracker.getInstance().trackEvent("flowScene", "home", "circleAdd");
							}
						}).show();
			}
		});

		topicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// The topic id is sent as a string built by concatenation, and position indexes
				// topicList directly.
				Router.build("circle_topic").with("id", ""+topicList.get(position).getId()).go(CircleHomeFragment.this);
				EventTracker.getInstance().trackEvent("flowScene", "home", "circleTopic");
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});

		topicMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		loadMask.a(new LoadingLayout.c() {
			@Override
			public void a(View v) {
				loadMask.d("加载中...");
				presenter.loadTopics();
			}
		});

		// This fragment is passed as the TitleClickListener.Callback.
		titleLayout.setOnClickListener(new TitleClickListener(CircleHomeFragment.this));
	}

	/**
	 * Unlike requestData, this ignores hasRequested and always calls the presenter.
	 */
	public void refreshData() {
		presenter.loadTopics();
	}

	@Override
	public void showTopics(List<CircleHomeBean.TagList> tagList) {
		loadMask.setStatus(0);
		loadMask.d("点击重试~~");
		if(emptyView != null)
			emptyView.setText("暂无话题,点击试试！");
		// An empty list leaves appBar as earlier calls set it, for example still hidden after
		// showEmpty.
		if(tagList.size()>0){
			appBar.setVisibility(View.VISIBLE);
			appBar.a(true,true);
		}
		// The list is refilled in place before the wrapper is refreshed, so the wrapper sees the
		// new items.
		topicList.clear();
		topicList.addAll(tagList);
		emptyWrapper.f();
	}

	@Override
	public void showError(String error) {
		// Makes appBar visible again, so a header hidden by showEmpty reappears on error.
		appBar.setVisibility(View.VISIBLE);
		loadMask.setStatus(2);
		loadMask.b(error);
		loadMask.d("点击重试~~");
	}

	@Override
	public void showEmpty(String info) {
		loadMask.setStatus(0);
		// Hides the whole app bar. A later showTopics with items, showError or showFailure shows
		// it again.
		appBar.setVisibility(View.GONE);
		loadMask.d("点击重试~~");
	}

	@Override
	public void showFailure(String failure) {
		appBar.setVisibility(View.VISIBLE);
		loadMask.d("点击重试~~");
		loadMask.c(failure);
		loadMask.setStatus(3);
	}

	/**
	 * The title order must match the fragment order in initViews, because the adapter pairs them
	 * by index.
	 */
	private void initTabTitles() {
		tabTitles = new ArrayList<>();
		tabTitles.add("最新动态");
		tabTitles.add("好友动态");
	}


	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Page timing for "圈子首页" starts here and ends in onPause under the same name.
		StatService.onPageStart(getContext(), "圈子首页");
		MobclickAgent.a("圈子首页");
		MobclickAgent.b(getContext());
		c_2.g();
	}


	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		StatService.onPageEnd(getContext(), "圈子首页");
		MobclickAgent.b("圈子首页");
		MobclickAgent.a(getContext());
		c_2.f();
	}

	/**
	 * Returns true when the player leaves window full screen, meaning the back press was used for
	 * that and the caller should stop.
	 */
	public boolean handleBackPressed() {
		if (StandardGSYVideoPlayer.backFromWindowFull(getActivity())) {
			return true;
		}
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Hiding releases every video before super runs. Showing the fragment again does not
		// restart playback.
		if (hidden) {
			GSYVideoPlayer.releaseAllVideos();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases players and unregisters from the bus, matching the registration in
		// onActivityCreated.
		GSYVideoPlayer.releaseAllVideos();
		EventBusHelper.getInstance().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMessage(LoginEvent event) {
		// Any non-null LoginEvent reloads the topics.
		if (event != null) {
			presenter.loadTopics();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void commentMessage(CommentEvent event) {
		if (event != null) {
			appBar.setExpanded(false);
		}
	}

	@Override
	public void refreshCurrentPage() {
		// Page 0 posts TabSwitchEvent(1). Any other index, in practice page 1, posts
		// TabSwitchEvent(2).
		if (viewPager.getCurrentItem() == 0) {
			EventBusHelper.getInstance().post(new TabSwitchEvent(1));
		}else{
			EventBusHelper.getInstance().post(new TabSwitchEvent(2));
		}
	}

}
