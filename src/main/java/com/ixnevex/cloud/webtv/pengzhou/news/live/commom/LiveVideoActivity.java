/*
 * Plays a TV channel's live stream and shows, under the player, either a text summary or a
 * day-by-day program schedule. onCreate binds the views and asks LiveNormalPresenter for the
 * channel detail; the presenter answers through setDetail or one of the error callbacks. setDetail
 * sets up the GSY player with the channel's HLS url, highlights the live day and program, and for
 * schedules starts a 10-second Timer that moves program statuses forward and posts to mHandler so
 * the lists refresh on the main thread. Tapping a program either replays the live stream or asks
 * the presenter for a playback path, which comes back through getPathSuccess or getPathError.
 * mBean, mWeekNum and mMenuNum are the shared state read by the click listeners, the timer task
 * and the handler.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.commom;

import android.Manifest;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.news.video.SampleListener;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述: 电视直播节目单
 */

@Route(value = "live_video")
public class LiveVideoActivity extends BaseActivity implements LiveNormalContract.LiveNormalView {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    /**
     * Set to true only in onPrepared and never reset. It gates rotation handling in
     * onConfigurationChanged, the timer's reload check and the release in onDestroy.
     */
    private boolean isPlay;
    /**
     * Tracks onResume/onPause so that onConfigurationChanged ignores rotations while the activity
     * is paused.
     */
    private boolean isPause;
    /**
     * Rotation helper bound to the player. It is created disabled and is enabled only once
     * playback is prepared.
     */
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder gsyVideoOption;
    @BindView(R.id.mtitle)
    TextView title;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.scan_num)
    TextView scanNum;
    @BindView(R.id.summary)
    TextView summary;
    /**
     * Null until setDetail runs. The click listeners, the timer task and the handler all read and
     * change its nested lists in place.
     */
    private ProgramDetailBean mBean;
    @BindView(R.id.menu_list)
    ListView menuListView;
    /**
     * Backs the day ListView. It is refilled with clear and addAll rather than reassigned, because
     * the adapter was built around this same list instance.
     */
    private List<ProgramDetailBean.ProgramNoticeList> mDataList;
    /**
     * Holds the programs of the day selected in mWeekNum. It is refilled in place for the same
     * reason as mDataList.
     */
    private List<ProgramDetailBean.ProgramNoticeList.Program> mMenuList;
    private CommonAdapter commonAdapter;
    private com.zhy.adapter.recyclerview.CommonAdapter mAdapter;
    /**
     * This wrapper, not mAdapter, is set on the RecyclerView, so every change calls
     * notifyDataSetChanged on both of them.
     */
    private EmptyWrapper emptyWrapper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.content_mask)
    LoadingLayout contentMask;
    /**
     * The "switching" dialog that stays on screen while a playback path is being fetched.
     */
    private LoadingDialog.Builder builder;
    private String programId;
    /**
     * Indices of the selected day in getProgramDay() and of the selected program in that day's
     * list. Both start at 0 and are set by setDetail, by the click listeners and by the handler.
     */
    private int mWeekNum, mMenuNum;

    private LiveNormalPresenter mPresenter;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Both values are captured once in setDetail. The timer compares them when deciding whether to
     * reload the detail.
     */
    private Calendar mCalendar;
    private int curDay;
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live_video);
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Binding has to run before initView and setListenter, because every @BindView field is
        // null until it does.
        ButterKnife.bind(this);
        mPresenter = new LiveNormalPresenter(this);
        // The program id comes from the "id" extra. It is passed unchanged to the detail request,
        // the click request, sharing and later reloads.
        programId = getIntent().getStringExtra("id");
        initView();
        setListenter();
        mPresenter.getDetail(programId);
        // Reports the view to the presenter, separately from loading the detail.
        mPresenter.click(programId);
    }

    private void initView() {
        // Both masks stay in the loading state until setDetail or one of the error callbacks
        // replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        contentMask.setStatus(LoadingLayout.Loading);
        mDataList = new ArrayList<>();
        mMenuList = new ArrayList<>();
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("切换中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //外部辅助的旋转，帮助全屏
        orientationUtils.setEnable(false);
        // The player's own title and back button are hidden in the normal, non-fullscreen layout.
        resolveNormalVideoUI();
        // Day row. The selected day uses the accent color, and the day whose isLive is 1 is
        // labeled "今天" in place of its weekday.
        menuListView.setAdapter(commonAdapter = new CommonAdapter<ProgramDetailBean.ProgramNoticeList>(LiveVideoActivity.this, R.layout.item_program_menulist, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ProgramDetailBean.ProgramNoticeList o, int position) {
                TextView week = holder.getView(R.id.week);
                TextView date = holder.getView(R.id.date);
                if (o.isSelected()) {
                    week.setTextColor(getResources().getColor(R.color.global_base));
                    date.setTextColor(getResources().getColor(R.color.global_base));
                } else {
                    week.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    date.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                }
                if (o.getIsLive() == 1) {
                    week.setText("今天");
                    date.setText(o.getsDate());
                } else {
                    week.setText(o.getsWeek());
                    date.setText(o.getsDate());
                }

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Program row. The selected check comes first, so the playing item shows the playing icons
        // whatever its status. After that, status 1 shows review icons, status 0 shows the live
        // icon, and any other status, such as 2, hides the status icon.
        mAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<ProgramDetailBean.ProgramNoticeList.Program>(LiveVideoActivity.this, R.layout.item_live_menu, mMenuList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, ProgramDetailBean.ProgramNoticeList.Program item, int position) {
                TextView title = (TextView) viewHolder.getView(R.id.title);
                ImageView status = (ImageView) viewHolder.getView(R.id.status);
                ImageView status_dot = (ImageView) viewHolder.getView(R.id.status_dot);
                TextView time = (TextView) viewHolder.getView(R.id.time);
                if (item.isSelected()) {
                    status.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(R.color.global_base));
                    Glide.with(LiveVideoActivity.this).load(R.drawable.status_dot_playing).into(status_dot);
                    Glide.with(LiveVideoActivity.this).load(R.drawable.status_playing).into(status);
                    time.setTextColor(getResources().getColor(R.color.global_base));
                } else if (item.getStatus() == 1) {
                    status.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    Glide.with(LiveVideoActivity.this).load(R.drawable.status_dot_review).into(status_dot);
                    Glide.with(LiveVideoActivity.this).load(R.drawable.status_review).into(status);
                    time.setTextColor(getResources().getColor(R.color.gray_status_menu));
                } else if (item.getStatus() == 0) {
                    status.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    Glide.with(LiveVideoActivity.this).load(R.drawable.status_dot_review).into(status_dot);
                    Glide.with(LiveVideoActivity.this).load(R.drawable.status_live).into(status);
                    time.setTextColor(getResources().getColor(R.color.gray_status_menu));
                } else {
                    title.setTextColor(getResources().getColor(R.color.gray_status_menu));
                    Glide.with(LiveVideoActivity.this).load(R.drawable.status_dot_foreshow).into(status_dot);
                    status.setVisibility(View.GONE);
                    time.setTextColor(getResources().getColor(R.color.gray_status_menu));
                }
                time.setText(item.getsTime());
                title.setText(item.getName());
            }

        };
        // Shows layout_list_emptyview whenever mMenuList is empty, for example on a day with no
        // programs.
        emptyWrapper = new EmptyWrapper<>(mAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_list_emptyview);
        recyclerView.setAdapter(emptyWrapper);

    }

    private void setListenter() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text is set back to "点击重试~~" by whichever callback ends the reload.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(programId);
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing asks for storage permission first. The result comes back through
                // onRequestPermissionsResult, which forwards it to MPermissionUtils so that one of
                // these listener methods runs.
                MPermissionUtils.requestPermissionsResult(LiveVideoActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The detail may not have arrived yet, so the user is told to wait instead
                        // of sharing empty fields.
                        if (mBean != null) {
                            ShareUtils.getInstance().goShare(programId, 14, mBean.getProgram().getDetail(), mBean.getProgram().getName(), mBean.getProgram().getCoverImg(), LiveVideoActivity.this);
                        } else {
                            Toasty.warning(LiveVideoActivity.this, "请等待信息加载...", Toast.LENGTH_SHORT, true).show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(LiveVideoActivity.this);
                    }
                });
            }
        });
        // Changes only which day's programs are listed, not what is playing. For example, tapping
        // position 2 sets mWeekNum to 2, marks day 2 as the only selected day and loads day 2's
        // programs into mMenuList. Program selection flags on other days are left as they were.
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mWeekNum = position;
                for (int i = 0; i < mBean.getProgramDay().size(); i++) {
                    if (i == mWeekNum) {
                        mBean.getProgramDay().get(i).setSelected(true);
                    } else {
                        mBean.getProgramDay().get(i).setSelected(false);
                    }
                }
                mDataList.clear();
                mDataList.addAll(mBean.getProgramDay());
                commonAdapter.notifyDataSetChanged();
                mMenuList.clear();
                mMenuList.addAll(mDataList.get(mWeekNum).getProgram());
                mAdapter.notifyDataSetChanged();
                emptyWrapper.notifyDataSetChanged();
            }
        });
        // A tap on an upcoming program (status 2) is rejected before mMenuNum changes, so the
        // current selection stays as it was.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mMenuList.get(position).getStatus() == 2) {
                    Toasty.warning(LiveVideoActivity.this, "尚未开始，敬请期待...").show();
                    return;
                }
                mMenuNum = position;
                // Clears the selection on every program of every day except one, so that exactly
                // one program across the whole schedule is marked selected. For example, with
                // mWeekNum 1 and position 3, only day 1's program 3 stays selected.
                for (int i = 0; i < mBean.getProgramDay().size(); i++) {
                    for (int j = 0; j < mBean.getProgramDay().get(i).getProgram().size(); j++) {
                        if (i == mWeekNum && j == mMenuNum) {
                            mBean.getProgramDay().get(i).getProgram().get(j).setSelected(true);
                            //正在直播的节目播放直播流，其余节目请求回看地址
                            if (mBean.getProgramDay().get(i).getProgram().get(j).getStatus() == 0) {
                                // The live program plays the channel's HLS url. release comes
                                // before setUp so that the player switches source instead of
                                // keeping the old stream.
                                videoPlayer.release();
                                videoPlayer.setUp(mBean.getProgram().getHlsUrl(), false, " ");
                                videoPlayer.getStartButton().performClick();
                            } else {
                                // Any other program needs a playback url for its time window. The
                                // dialog stays up until getPathSuccess, getPathError or cancel
                                // dismisses it.
                                builder.show();
                                mPresenter.getPlayPath(mBean.getProgram().getStreamAddressName(), mBean.getProgramDay().get(i).getProgram().get(j).getStartTime(), mBean.getProgramDay().get(i).getProgram().get(j).getEndTime());
                            }
                        } else {
                            mBean.getProgramDay().get(i).getProgram().get(j).setSelected(false);
                        }
                    }
                }
                // The list is rebuilt from mBean, the single source of the selection flags, and
                // then both adapters are notified.
                mMenuList.clear();
                mMenuList.addAll(mBean.getProgramDay().get(mWeekNum).getProgram());
                mAdapter.notifyDataSetChanged();
                emptyWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The back button is hidden in the normal layout but can be shown in full window.
        // backFromWindowFull returns true when it has left full-window mode; only when it returns
        // false is the activity finished.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StandardGSYVideoPlayer.backFromWindowFull(LiveVideoActivity.this)) {
                    finish();
                }
            }
        });
        // The dialog can be cancelled with the back key, and dismissing it in any way calls
        // cancelTag on OkHttpUtils.
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag(this);
            }
        });
    }

    /**
     * The Handler is created with the activity on the main thread, so the timer task routes all
     * adapter changes through it. What 0 refreshes only the day list; what 1 moves the highlight
     * to the next program of the selected day.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mDataList.clear();
                    mDataList.addAll(mBean.getProgramDay());
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Selects the program at mMenuNum + 1 and then increments mMenuNum. For
                    // example, when mMenuNum is 4, program 5 becomes selected and mMenuNum becomes
                    // 5. Only the highlight moves; the player keeps its current stream.
                    for (int j = 0; j < mBean.getProgramDay().get(mWeekNum).getProgram().size(); j++) {
                        if (j == mMenuNum + 1) {
                            mBean.getProgramDay().get(mWeekNum).getProgram().get(j).setSelected(true);
                        } else {
                            mBean.getProgramDay().get(mWeekNum).getProgram().get(j).setSelected(false);
                        }
                    }
                    mMenuList.clear();
                    mMenuList.addAll(mBean.getProgramDay().get(mWeekNum).getProgram());
                    mAdapter.notifyDataSetChanged();
                    emptyWrapper.notifyDataSetChanged();
                    mMenuNum = mMenuNum + 1;
                    break;

            }
        }
    };

    @Override
    public void setDetail(ProgramDetailBean bean) {
        // Fetching the detail worked, so the reload text is reset here for any later failure.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        mBean = bean;
        mCalendar = Calendar.getInstance();
        // The day of month at load time, which the timer compares later.
        curDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        title.setText(mBean.getProgram().getName());
        scanNum.setText(StringUtils.transformNum(mBean.getProgram().getHits() + ""));
        // The cover image is loaded into a fresh ImageView that serves as the thumbnail. If the
        // image is missing or fails to load, the no-image drawable is shown.
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(mBean.getProgram().getCoverImg()).apply(new RequestOptions().centerCrop().error(R.drawable.icon_live_no_img).placeholder(R.drawable.icon_live_no_img)).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        gsyVideoOption = new GSYVideoOptionBuilder();
        // Builds the player with touch gestures on, automatic rotation off and full screen
        // lockable. It plays the channel's HLS url without caching.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(mBean.getProgram().getHlsUrl())
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }

                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        })
                .build(videoPlayer);
        // The full screen button first forces landscape through the helper, then opens the
        // full-window player without hiding the action bar or the status bar.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(LiveVideoActivity.this, false, false);
            }
        });
        // Starts playing the live stream as soon as the detail is in.
        videoPlayer.getStartButton().performClick();
        // isNotice 0 means the channel has no schedule. Only the summary is shown, or the empty
        // state when the detail text is empty.
        if (mBean.getProgram().getIsNotice() == 0) {
            //不是节目单，直接把内容展示
            summary.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);
            if (StringUtils.isEmpty(mBean.getProgram().getDetail())) {
                contentMask.setStatus(LoadingLayout.Empty);
                contentMask.setEmptyText("小编正在准备内容");
            } else {
                contentMask.setStatus(LoadingLayout.Success);
                summary.setText(mBean.getProgram().getDetail());
            }

        } else {
            summary.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            // With a null or empty day list, the schedule area shows the empty state, and mWeekNum
            // and mMenuNum keep their values.
            if (mBean.getProgramDay() == null || mBean.getProgramDay().size() <= 0) {
                contentMask.setStatus(LoadingLayout.Empty);
                contentMask.setEmptyText("小编正在准备内容");
            } else {
                contentMask.setStatus(LoadingLayout.Success);
                mDataList.clear();
                // Finds the day whose isLive is 1. If several match, the last one wins; if none
                // does, mWeekNum keeps its earlier value (0 on first load).
                for (int i = 0; i < mBean.getProgramDay().size(); i++) {
                    if (mBean.getProgramDay().get(i).getIsLive() == 1) {
                        mWeekNum = i;
                        mBean.getProgramDay().get(i).setSelected(true);
                    } else {
                        mBean.getProgramDay().get(i).setSelected(false);
                    }
                }
                // Selects the status-0 program on that day the same way: the last match wins, and
                // mMenuNum is left unchanged when no program is live.
                for (int i = 0; i < mBean.getProgramDay().get(mWeekNum).getProgram().size(); i++) {
                    if (mBean.getProgramDay().get(mWeekNum).getProgram().get(i).getStatus() == 0) {
                        mMenuNum = i;
                        mBean.getProgramDay().get(mWeekNum).getProgram().get(i).setSelected(true);
                    } else {
                        mBean.getProgramDay().get(mWeekNum).getProgram().get(i).setSelected(false);
                    }
                }
                mDataList.clear();
                mDataList.addAll(mBean.getProgramDay());
                mMenuList.clear();
                mMenuList.addAll(mBean.getProgramDay().get(mWeekNum).getProgram());
                mAdapter.notifyDataSetChanged();
                commonAdapter.notifyDataSetChanged();
                emptyWrapper.notifyDataSetChanged();
            }
        }
        // Only schedules get the ticking task. A reload through getDetail runs setDetail again and
        // creates a new Timer.
        if (mBean.getProgram().getIsNotice() != 0) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    //节目单为空时无需更新
                    if (mBean.getProgramDay() == null || mBean.getProgramDay().isEmpty()) {
                        return;
                    }
                    long time = System.currentTimeMillis();
                    int weekPostion = 0, menuPostion = 0;
                    // Works out the live day and live program again on every tick, without relying
                    // on the user's selection. Both default to 0 when nothing matches.
                    for (int i = 0; i < mBean.getProgramDay().size(); i++) {

                        if (mBean.getProgramDay().get(i).getIsLive() == 1) {
                            weekPostion = i;
                        }
                    }
                    for (int i = 0; i < mBean.getProgramDay().get(weekPostion).getProgram().size(); i++) {

                        if (mBean.getProgramDay().get(weekPostion).getProgram().get(i).getStatus() == 0) {
                            menuPostion = i;
                        }
                    }
                    // When the live program is the last one of its day, there is no next start
                    // time to compare. A reload happens only if curDay differs from the current
                    // day of month, and only if the user is on the live program or nothing
                    // has played. In that case the timer is cancelled and the detail is fetched
                    // again. Either way, the tick ends here.
                    if (menuPostion == mBean.getProgramDay().get(weekPostion).getProgram().size() - 1) {
                        //说明当前是最后一条
                        if (curDay != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                            if ((mWeekNum == weekPostion && menuPostion == mMenuNum) || !isPlay) {
                                timer.cancel();
                                videoPlayer.release();
                                mPresenter.getDetail(programId);
                            }

                        }
                        return;
                    }
                    try {
                        // Start time of the next program, in the form "yyyy-MM-dd HH:mm:ss". A
                        // missing or badly formatted value throws, and the catch below logs it and
                        // skips this tick.
                        String startTime = mBean.getProgramDay().get(weekPostion).getProgram().get(menuPostion + 1).getStartTime();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long tTime = simpleDateFormat.parse(startTime).getTime();
                        // Worked example: if program 3 is live and program 4 starts at 20:00:00,
                        // the first tick at or after that time sets program 4 to status 0,
                        // programs 0 to 3 to status 1, and programs 5 and later to status 2.
                        if (time >= tTime) {
                            //说明该更新状态了
                            for (int j = 0; j < mBean.getProgramDay().get(weekPostion).getProgram().size(); j++) {
                                if (j == menuPostion + 1) {
                                    mBean.getProgramDay().get(weekPostion).getProgram().get(j).setStatus(0);
                                } else if (j < menuPostion + 1) {
                                    mBean.getProgramDay().get(weekPostion).getProgram().get(j).setStatus(1);
                                } else {
                                    mBean.getProgramDay().get(weekPostion).getProgram().get(j).setStatus(2);
                                }
                            }

                            // The tick runs on the Timer thread, so the list updates go through
                            // mHandler. The highlight follows the live program only when the user
                            // had the previous live program of the live day selected.
                            mHandler.sendEmptyMessage(0);
                            if (mWeekNum == weekPostion && menuPostion == mMenuNum) {
                                mHandler.sendEmptyMessage(1);
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            // First run happens right away, then every 10000 ms on the Timer's own background
            // thread.
            timer.schedule(timerTask, 0, 10000);//每10秒执行一次
        }
        // Scrolls the day list so the selected day is visible. This also runs for a summary-only
        // channel, where the list is hidden.
        menuListView.setSelection(mWeekNum);
    }


    @Override
    public void setNetError(String msg) {
        // The network-failure state keeps the reload button, which calls getDetail again.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String msg) {
        // Generic failure state, with the presenter's message and the same reload action.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        // Used when the detail request comes back with nothing to show.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void getPathError(String msg) {
        // The dialog is dismissed first, so that a failed lookup does not leave the switching
        // dialog blocking the screen.
        builder.dismiss();
        Toasty.error(this, msg).show();
    }

    @Override
    public void getPathSuccess(String url) {
        builder.dismiss();
        // Same switch sequence as for live programs: release, set the new url, then start through
        // the start button.
        videoPlayer.release();
        videoPlayer.setUp(url, false, " ");
        videoPlayer.getStartButton().performClick();
    }

    @Override
    public void cancel() {
        // Called by the presenter when the path request is cancelled, and it only closes the
        // dialog.
        builder.dismiss();
    }

    @Override
    protected void onResume() {
        isPause = false;
        // Resumes whichever player is on screen, either the full-window one or the inline one, as
        // chosen by getCurPlay.
        getCurPlay().onVideoResume();
        super.onResume();
        GSYVideoManager.onResume();
        StatService.onResume(this);
        // Page-level analytics start and stop in pairs, in onResume and onPause, under the same
        // page name.
        StatService.onPageStart(this, "电视直播");
        //友盟
        MobclickAgent.onPageStart("电视直播");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        isPause = true;
        // Pauses the visible player before super.onPause runs.
        getCurPlay().onVideoPause();
        GSYVideoManager.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "电视直播");
        //友盟
        MobclickAgent.onPageEnd("电视直播");
        MobclickAgent.onPause(this);
        super.onPause();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * The full-window player, when one exists, takes priority over the inline one, so that
     * lifecycle calls reach the player that is on screen.
     */
    private GSYVideoPlayer getCurPlay() {
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Needed so that the share button's permission listener receives the result.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void resolveNormalVideoUI() {
        //隐藏标题和返回按钮
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        //处于全屏时先退出全屏
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the visible player only if playback ever started, then removes the orientation
        // listener and every GSY video instance, and cancels the schedule timer.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        GSYVideoPlayer.releaseAllVideos();
        if (timer != null) {
            timer.cancel();
        }

    }
}
