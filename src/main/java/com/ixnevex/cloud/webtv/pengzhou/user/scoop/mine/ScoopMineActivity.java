/*
 * Lists the signed-in user's own scoop posts in a pull-to-refresh ListView. Requests go through
 * ScoopMinePresenter to ScoopMineModel, and each outcome comes back to one of this activity's view
 * callbacks. brokeId is the paging value shared by the refresh, load-more and reload handlers; "0"
 * asks for the first page, so refresh and reload reset it before fetching. Results either replace
 * or extend mDataList, which the multi-type adapter renders, and an event-bus subscription patches
 * attention fields in place. Pausing stops any playing audio and all videos.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.scoop.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopNoPhotoViewDelegete;
import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopPhotoViewDelegete;
import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopRadioViewDelegete;
import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopVideoViewDelegete;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.MediaManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("scoop_mine")
public class ScoopMineActivity extends BaseActivity implements ScoopMineContract.ScoopMineView
{

	@BindView(R.id.listview)
	ListView listview;
	@BindView(R.id.load_mask)
	LoadingLayout loadMask;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.refresh)
	SmartRefreshLayout refresh;

	private ScoopMinePresenter mPresenter;
	private List<ScoopListBean> mDataList;
	private MultiItemTypeAdapter mAdapter;
	/**
	 * Value sent as brokeId. When it is "0" the model treats the reply as a first page: data
	 * replaces the list, and failures switch the full-screen mask. Any other value counts as a
	 * later page: data is appended, and failures only toast or log.
	 */
	private String brokeId = "0";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scoop_topic);

		// The light-status-bar flag needs API 23, so older devices keep the default bar instead of
		// a white bar with dark icons.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.WHITE);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		// Binding must follow setContentView and precede initView, which dereferences the bound
		// views.
		ButterKnife.bind(this);

		// The presenter is created before setListener and the first fetch, because every handler
		// calls it.
		mPresenter = new ScoopMinePresenter(ScoopMineActivity.this);

		initView();

		setListener();

		// Loads the first page; the mask stays in its loading state until one of the view
		// callbacks sets another status.
		mPresenter.getMine(brokeId);

	}

	private void initView()
	{

		loadMask.setStatus(LoadingLayout.Loading);

		// Registers for the event bus so refreshMessage receives attention updates on the main
		// thread.
		BusFactory.getBus().register(this);
		mDataList = new ArrayList<ScoopListBean>();

		mTitle.setText("我的民生报料");

		refresh.setRefreshFooter(new ClassicsFooter(this));

		refresh.setRefreshHeader(new MaterialHeader(this));

		// Blocks touches on the content while a request is pending, because setData may clear the
		// list being tapped.
		refresh.setDisableContentWhenRefresh(true);
		refresh.setDisableContentWhenLoading(true);
		refresh.setEnableLoadmore(true);

		// The adapter holds this same list instance, so setData must change mDataList in place;
		// assigning a new list would leave the adapter showing the old one.
		mAdapter = new MultiItemTypeAdapter<>(ScoopMineActivity.this, mDataList);
		mAdapter.addItemViewDelegate(new ScoopVideoViewDelegete(false, ScoopMineActivity.this));
		mAdapter.addItemViewDelegate(new ScoopRadioViewDelegete(false, ScoopMineActivity.this));
		mAdapter.addItemViewDelegate(new ScoopPhotoViewDelegete(false, ScoopMineActivity.this));
		mAdapter.addItemViewDelegate(new ScoopNoPhotoViewDelegete(false, ScoopMineActivity.this));

		listview.setAdapter(mAdapter);
	}

	private void setListener()
	{
		refresh.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh(RefreshLayout refreshlayout)
			{
				// Resetting to "0" makes the model report a first page, so setData clears and
				// refills instead of appending.
				brokeId = "0";
				mPresenter.getMine(brokeId);
			}
		});
		refresh.setOnLoadmoreListener(new OnLoadmoreListener()
		{
			@Override
			public void onLoadmore(RefreshLayout refreshlayout)
			{
				// Load-more sends the current brokeId unchanged.
				mPresenter.getMine(brokeId);
			}
		});

		loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener()
		{
			@Override
			public void onReload(View v)
			{
				brokeId = "0";
				// The reload button shows a loading label while the request runs; every
				// mask-changing callback restores the retry label.
				loadMask.setReloadButtonText("加载中...");
				mPresenter.getMine(brokeId);
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes mDataList directly, which holds because no header views are
				// added to the list; the scoop's id is passed to the detail route.
				Router.build("scoop_detail").with("id", mDataList.get(position).getBrokeNews().getId()).go(ScoopMineActivity.this);
			}
		});
	}

	@Override
	public void setData(List<ScoopListBean> beanList, boolean isMore)
	{
		// The callback cannot tell whether pull-to-refresh or load-more started the request, so it
		// finishes both spinners; every other callback below does the same.
		refresh.finishLoadmore();
		refresh.finishRefresh();

		loadMask.setStatus(LoadingLayout.Success);
		loadMask.setReloadButtonText("点击重试~~");

		// isMore is true only for a later page. For example, a first page of 10 followed by a
		// later page of 10 leaves 20 rows.
		if (isMore)
		{
			mDataList.addAll(beanList);
		} else
		{
			mDataList.clear();
			mDataList.addAll(beanList);
		}

		if (!mDataList.isEmpty())
		{
			brokeId = String.valueOf(mDataList.get(mDataList.size() - 1).getBrokeNews().getId());
		}

		mAdapter.notifyDataSetChanged();

	}

	@Override
	public void setError(String msg)
	{
		refresh.finishLoadmore();
		refresh.finishRefresh();
		loadMask.setStatus(LoadingLayout.Error);
		loadMask.setReloadButtonText("点击重试~~");
		loadMask.setErrorText(msg);
	}

	@Override
	public void setNetError(String msg)
	{
		refresh.finishLoadmore();
		refresh.finishRefresh();

		loadMask.setStatus(LoadingLayout.No_Network);
		loadMask.setReloadButtonText("点击重试~~");
		loadMask.setNoNetworkText(msg);
	}

	@Override
	public void setEmpty(String msg)
	{
		refresh.finishLoadmore();
		refresh.finishRefresh();

		loadMask.setStatus(LoadingLayout.Empty);
		loadMask.setReloadButtonText("点击重试~~");
		loadMask.setEmptyText(msg);
	}

	@Override
	public void showMessage(String msg)
	{
		// The mask is left alone, so rows already loaded stay visible; the presenter routes
		// later-page failures here.
		refresh.finishLoadmore();
		refresh.finishRefresh();

		Toasty.error(ScoopMineActivity.this, msg).show();
	}

	@Override
	public void showLog(String msg)
	{
		refresh.finishLoadmore();
		refresh.finishRefresh();

		// Reached for "no more" on later pages: the spinners stop and the list stays unchanged.
		Log.i("scoop_topic", msg);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshMessage(Event.refreshMessage event)
	{
		if (event != null)
		{
			MyConfig.isPraise = true;
			ScoopListBean bean = event.getBean();
			for (int i = 0; i < mDataList.size(); i++)
			{
				// Every row whose id matches gets the event bean's attention fields, and then one
				// notify redraws them; rows are never added or removed here.
				if (mDataList.get(i).getBrokeNews().getId() == bean.getBrokeNews().getId())
				{
					mDataList.get(i).setIsAttention(bean.getIsAttention());
					mDataList.get(i).setAttention(bean.getAttention());
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		StatService.onResume(this);
		StatService.onPageStart(this, "我的民生报料");
		MobclickAgent.onPageStart("我的民生报料");
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause()
	{
		// If audio is playing through the shared MediaManager, it is released and its text view
		// stops animating and shows the clip's duration again.
		MediaManager me = MediaManager.getIntance();

		if (me.isPlay())
		{
			me.release();
			me.getTextView().endAnimation();
			me.getTextView().setContent(me.getContentBean().getBrokeNews().getAudioDuration());
		}

		// Stops every video player so playback does not continue after the screen leaves the
		// foreground.
		GSYVideoPlayer.releaseAllVideos();

		super.onPause();

		StatService.onPause(this);
		StatService.onPageEnd(this, "我的民生报料");
		MobclickAgent.onPageEnd("我的民生报料");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy()
	{
		BusFactory.getBus().unregister(this);
		super.onDestroy();

	}

	@Override
	public void onBackPressed()
	{
		if (GSYVideoPlayer.backFromWindowFull(this))
		{
			return;
		}

		super.onBackPressed();

	}


}
