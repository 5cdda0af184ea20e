/*
 * Plays a radio program's audio and lets the listener move between the entries of its broadcast
 * schedule. The presenter loads the program detail into setDetail, which fills the header, finds
 * the day and entry on air, and starts the live HLS stream through RadioPlayerService.
 * Previous/next, completion and the menu popup all post an Event.RadioEvent, which getMessage
 * handles. It either replays the live URL or asks the presenter for a replay path that arrives in
 * getPathSuccess. A one-second Timer feeds playback positions to `handler` for the seek bar and
 * clock, while a ten-second Timer advances entry statuses and signals `mHandler` to refresh the
 * popup.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.commom;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.news.live.commom.service.RadioPlayerService;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.NetUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routed by the name "live_radio"; the caller supplies the program id as the "id" intent extra.
 */
@Route(value = "live_radio")
public class LiveRadioActivity extends BaseActivity implements LiveNormalContract.LiveNormalView {


    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.menu)
    TextView menu;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.cover_icon)
    ImageView coverIcon;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.person_num)
    TextView personNum;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.previous_btn)
    ImageView previousBtn;
    @BindView(R.id.play_status)
    ImageView playStatus;
    @BindView(R.id.next_btn)
    ImageView nextBtn;
    @BindView(R.id.play_time)
    TextView playTime;
    @BindView(R.id.total_time)
    TextView totalTime;
    @BindView(R.id.image_cover)
    ImageView imageCover;
    @BindView(R.id.progress)
    AppCompatSeekBar seekBar;
    @BindView(R.id.player_layout)
    RelativeLayout playerLayout;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.cover_layout)
    RelativeLayout coverLayout;

    /**
     * Read once in onCreate and reused for detail reloads, click reporting and sharing.
     */
    private String programId;
    private LiveNormalPresenter mPresenter;

    /**
     * Index into mBean.getProgramDay(): the schedule day currently selected.
     */
    private int mWeekNum;
    /**
     * Index into the selected day's program list; previous/next move it, and getMessage overwrites
     * it from each RadioEvent.
     */
    private int mMenuNum;
    /**
     * Built in setDetail only when the program has a schedule (isNotice != 0); that is also the
     * only case where the menu button is made visible.
     */
    private RadioMenuPop radioMenuPop;
    private ProgramDetailBean mBean;
    private Calendar mCalendar;
    /**
     * Day of month captured when detail arrives; the schedule timer compares it with the current
     * day to decide whether to reload.
     */
    private int curDay;
    /**
     * Ten-second schedule timer, created only for programs with a schedule and cancelled in
     * onDestroy.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * One-second progress timer, recreated on every start because a cancelled java.util.Timer
     * cannot schedule again.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Seek target in milliseconds, computed while the user drags and applied when the drag ends.
     */
    private int mProgress;
    private Intent intent;
    private RadioPlayerService mService;
    /**
     * True only while a past entry is replaying; the live stream is never seekable.
     */
    private boolean seekable;
    /**
     * "Switching" dialog shown while a new entry's stream is being resolved.
     */
    private LoadingDialog.Builder builder;

    private ObjectAnimator mCircleAnimator;
    /**
     * Last rotation angle of the cover, kept so a paused spin resumes from the same angle.
     */
    private float mValueAvatar = 0;

    /**
     * Duration in milliseconds from the prepared player; it is the denominator for seek bar
     * progress.
     */
    private int playtime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_radio);
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // 设置Flag标识位
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This call replaces the visibility flags set above with the same light-bar flag plus
            // LAYOUT_FULLSCREEN, so content draws under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Views must be bound before initView and setListenter touch them.
        ButterKnife.bind(this);
        mPresenter = new LiveNormalPresenter(this);
        programId = getIntent().getStringExtra("id");
        initView();
        setListenter();
        // The result comes back through setDetail, or through setNetError, setError or setEmpty.
        mPresenter.getDetail(programId);
        mPresenter.click(programId);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Registration lets getMessage receive RadioEvents; onDestroy unregisters.
        BusFactory.getBus().register(this);
        // This instance is held directly: every listener and player call below goes to it, while
        // startService(intent) starts the service by class.
        mService = new RadioPlayerService();
        intent = new Intent(this, RadioPlayerService.class);
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("切换中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);

        // Must run before reset(), which cancels mCircleAnimator and would hit a null animator
        // otherwise.
        initAvatarAnimation(mValueAvatar);

        reset();

    }

    private void setListenter() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(programId);
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing asks for storage permission first; a denial only shows the tips dialog.
                MPermissionUtils.requestPermissionsResult(LiveRadioActivity.this, 1, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // mBean stays null until setDetail runs, so a tap during loading
                                // only warns.
                                if (mBean != null) {
                                    ShareUtils.getInstance().goShare(programId, 13, mBean.getProgram().getDetail(), mBean.getProgram().getName(), mBean.getProgram().getCoverImg(), LiveRadioActivity.this);
                                } else {
                                    Toasty.warning(LiveRadioActivity.this, "请等待信息加载...", Toast.LENGTH_SHORT, true).show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(LiveRadioActivity.this);
                            }
                        });
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // radioMenuPop exists only after setDetail has found a schedule.
                radioMenuPop.showPopupWindow();
            }
        });

        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The dialog is cancelable, so back-press dismissal also reaches this OkHttp
                // cancelTag call.
                OkHttpUtils.getInstance().cancelTag(this);
            }
        });

        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null mBean or an empty day list throws here; the catch only logs it, so the
                // tap does nothing.
                try {
                    if (mBean.getProgramDay() != null && mBean.getProgramDay().get(mWeekNum).getProgram() != null) {
                        goNext(false);
                    } else {
                        Toasty.error(LiveRadioActivity.this, "暂无节目！").show();
                    }
                } catch (Exception e) {
                    Log.e("error_radio", e.getMessage() == null ? "null" : e.getMessage());
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mBean.getProgramDay() != null && mBean.getProgramDay().get(mWeekNum).getProgram() != null) {
                        // Status 0 marks the entry on air, and nothing after it has aired yet, so
                        // "next" is refused there.
                        if (mBean.getProgramDay().get(mWeekNum).getProgram().get(mMenuNum).getStatus() == 0) {
                            Toasty.warning(LiveRadioActivity.this, "当前已经是最新内容了！").show();
                        } else {
                            goNext(true);
                        }
                    } else {
                        Toasty.error(LiveRadioActivity.this, "暂无节目！").show();
                    }
                } catch (Exception e) {
                    Log.e("error_radio", e.getMessage() == null ? "null" : e.getMessage());
                }
            }
        });

        playStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon doubles as state: live_radio_playing is shown while stopped or paused,
                // so a match means "start". With an existing player it resumes and restarts the
                // progress timer; without one it goes through firstPlay.
                if (playStatus.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(LiveRadioActivity.this, R.drawable.live_radio_playing).getConstantState())) {
                    if (mService.getMediaPlayer() != null) {
                        mService.start();
                        mTimer = new Timer();
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    int position = mService.getCurrentPosition();
                                    // TimerTask runs on the timer's thread, so the position in
                                    // milliseconds is sent as msg.what to `handler` on the main
                                    // thread.
                                    handler.sendEmptyMessage(position);
                                } catch (IllegalStateException e) {
                                    Log.e("IllegalStateException", "IllegalStateException error");
                                }
                            }
                        };
                        mTimer.schedule(mTimerTask, 0, 1000);
                        mCircleAnimator.start();
                        playStatus.setImageResource(R.drawable.live_radio_stop);
                    } else {
                        firstPlay();
                    }
                } else {
                    if (mService.getMediaPlayer() != null && mService.getMediaPlayer().isPlaying()) {
                        mService.pause();
                        // Cancelling leaves the view at its current angle; rebuilding from
                        // mValueAvatar makes the next start continue from there.
                        mCircleAnimator.cancel();
                        initAvatarAnimation(mValueAvatar);
                        playStatus.setImageResource(R.drawable.live_radio_playing);
                    }
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    try {
                        // Maps bar progress to milliseconds, for example a duration of 3,600,000
                        // with max 100 and progress 25 gives 900,000. Exceptions from the service
                        // are logged and mProgress keeps its old value.
                        mProgress = mService.getDuration() * progress / seekBar.getMax();
                    } catch (Exception e) {
                        Log.e("error_radio", e.getMessage() == null ? "null" : e.getMessage());
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking applies only to replays; on the live stream the drag has no effect on
                // playback.
                if (seekable) {
                    mService.seekTo(mProgress);
                }
            }
        });

        mService.setErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Closes the switching dialog, resets the player and the controls, then reports
                // the error.
                if (builder != null) {
                    builder.dismiss();
                }
                mp.reset();
                reset();
                Toasty.error(LiveRadioActivity.this, "加载出错！").show();
                Log.e("@@@", what + "," + extra);
                // Returning true tells MediaPlayer the error was handled, so OnCompletion is not
                // invoked afterwards.
                return true;
            }
        });

        mService.setPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts as soon as preparation finishes; the total time label comes from
                // getDuration.
                mp.start();

                try {
                    playtime = mp.getDuration();
                    totalTime.setText(secToTime(playtime));
                } catch (Exception e) {
                    Log.e("error_tran", e.getMessage() == null ? "null" : e.getMessage());
                    totalTime.setText("xx:xx:xx");
                }

                // Each prepared stream gets a fresh progress timer; getPathSuccess cancels the
                // previous one before switching streams.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new Timer();
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            int position = mService.getCurrentPosition();
                            handler.sendEmptyMessage(position);
                        } catch (IllegalStateException e) {
                            Log.e("IllegalStateException", "IllegalStateException error");
                        }
                    }
                };
                mTimer.schedule(mTimerTask, 0, 1000);
                mCircleAnimator.start();
            }
        });

        mService.setCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After stopping and resetting, completion advances to the next entry through
                // goNext, so replays continue through the day's list.
                mService.stop();
                if (mTimer != null) {
                    mTimer.cancel();
                }
                reset();
                mCircleAnimator.end();
                goNext(true);
            }
        });

        mService.setSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                try {
                    // Updates the elapsed label at once instead of waiting for the next one-second
                    // tick.
                    playTime.setText(secToTime(mp.getCurrentPosition()));
                } catch (Exception e) {
                    Log.e("error_tran", e.getMessage() == null ? "null" : e.getMessage());
                }
            }
        });
    }

    /**
     * Main-thread receiver for the schedule timer. Message 0 redraws the popup with updated
     * statuses. Message 1 moves the selection to the following entry, so a listener on the entry
     * that just ended follows the live one.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    radioMenuPop.refreshData(mBean);
                    break;
                case 1:
                    // mMenuNum + 1 is passed before the increment, so the popup and the field end
                    // on the same index.
                    radioMenuPop.refresh(mWeekNum, mMenuNum + 1);
                    mMenuNum++;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Converts a position in milliseconds (msg.what) to bar progress, for example 90,000 of
     * 360,000 with max 100 gives 25. While playtime is still 0 the division throws and the catch
     * skips the bar update, but the clock label is still set.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            int position = msg.what;
            int mMax = playtime;
            int sMax = seekBar.getMax();
            try {
                seekBar.setProgress(position * sMax / mMax);
            } catch (Exception e) {
                Log.e("error_radio", String.valueOf(e.getMessage()));
            }
            playTime.setText(secToTime(msg.what));
        }
    };

    @Override
    public void setDetail(ProgramDetailBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        // setDetail also runs again when the schedule timer reloads after the live day's last
        // entry.
        mBean = bean;
        mCalendar = Calendar.getInstance();
        curDay = mCalendar.get(Calendar.DATE);
        // Single-line marquee; setSelected(true) is what starts the scrolling.
        title.setText("正在播放： 正在直播");
        title.setMaxLines(1);
        title.setMarqueeRepeatLimit(3);
        title.setHorizontallyScrolling(true);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);
        title.setFocusable(true);
        // The round icon is shown only when the program has a cover icon URL.
        if (StringUtils.isNotEmpty(mBean.getProgram().getCoverIcon())) {
            coverIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(mBean.getProgram().getCoverIcon()).apply(new RequestOptions().optionalTransform(new GlideCircleTransform(this))).into(coverIcon);
        } else {
            coverIcon.setVisibility(View.GONE);
        }
        Glide.with(this).load(mBean.getProgram().getCoverImg()).apply(new RequestOptions().optionalTransform(new GlideRoundTransform(4)).placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_error_large_default)).into(imageCover);
        txtTitle.setText(mBean.getProgram().getName());
        personNum.setText(StringUtils.transformNum("" + mBean.getProgram().getHits()) + "人听过");
        time.setText("");

        if (mBean.getProgram().getIsNotice() != 0) {

            menu.setVisibility(View.VISIBLE);

            // 找到直播的那一天及当前正在播放的节目
            for (int i = 0; i < mBean.getProgramDay().size(); i++) {
                if (mBean.getProgramDay().get(i).getIsLive() == 1) {
                    mWeekNum = i;
                }

                for (int j = 0; j < mBean.getProgramDay().get(i).getProgram().size(); j++) {
                    if (mBean.getProgramDay().get(i).getProgram().get(j).getStatus() == 0) {
                        mMenuNum = j;
                    }
                }
            }

            radioMenuPop = new RadioMenuPop(this, mBean, mWeekNum, mMenuNum);
            radioMenuPop.setPopupWindowFullScreen(true);
        } else {
            menu.setVisibility(View.GONE);
        }

        // Playback starts for every program, whether or not it has a schedule.
        firstPlay();

        if (mBean.getProgram().getIsNotice() != 0) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Each run finds the live day and the entry on air again from mBean's
                    // statuses, which this task changes itself. When the next entry's start time
                    // has passed, it marks the statuses forward.
                    long time = System.currentTimeMillis();
                    int weekPostion = 0;
                    int menuPostion = 0;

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

                    // The last entry of the day has no following start time. A reload happens only
                    // once the day of month differs from curDay and the user is either on that entry
                    // or not playing.
                    if (menuPostion == mBean.getProgramDay().get(weekPostion).getProgram().size() - 1) {
                        if (curDay != Calendar.getInstance().get(Calendar.DATE)) {
                            if ((mWeekNum == weekPostion && menuPostion == mMenuNum) || !mService.getMediaPlayer().isPlaying()) {
                                if (mTimer != null) {
                                    mTimer.cancel();
                                }
                                // Cancelling this timer from inside its own task is allowed; the
                                // reload's setDetail creates a new one.
                                timer.cancel();
                                mService.getMediaPlayer().stop();
                                mPresenter.getDetail(programId);
                            }
                        }
                    } else {
                        try {
                            // 下一个节目开始后更新各节目的状态
                            String startTime = mBean.getProgramDay().get(weekPostion).getProgram().get(menuPostion + 1).getStartTime();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // The start time must match "yyyy-MM-dd HH:mm:ss"; a parse failure or
                            // a missing entry lands in the catch, and this tick is skipped.
                            long tTime = simpleDateFormat.parse(startTime).getTime();
                            if (time >= tTime) {
                                // Example: with four entries and menuPostion 1, statuses become 1,
                                // 1, 0, 2, so the former next entry is now on air.
                                for (int i = 0; i < mBean.getProgramDay().get(weekPostion).getProgram().size(); i++) {
                                    if (i == menuPostion + 1) {
                                        mBean.getProgramDay().get(weekPostion).getProgram().get(i).setStatus(0);
                                    } else if (i < menuPostion + 1) {
                                        mBean.getProgramDay().get(weekPostion).getProgram().get(i).setStatus(1);
                                    } else {
                                        mBean.getProgramDay().get(weekPostion).getProgram().get(i).setStatus(2);
                                    }
                                }
                                mHandler.sendEmptyMessage(0);
                                // Only a listener who was on the entry that just ended is moved
                                // forward; anyone replaying another entry stays put.
                                if (mWeekNum == weekPostion && menuPostion == mMenuNum) {
                                    mHandler.sendEmptyMessage(1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // The first run is immediate, then every ten seconds.
            timer.schedule(timerTask, 0, 10000);
        }
    }

    private void firstPlay(){
        // Any network state other than 1 opens a confirmation warning about data use; "continue"
        // starts the same live stream.
        if (NetUtil.getNetWorkState(LiveRadioActivity.this) == 1) {
            playStatus.setImageResource(R.drawable.live_radio_stop);
            // The live HLS URL is played, so seeking is disabled.
            seekable = false;
            startService(intent);
            mService.initMediaPlayer(mBean.getProgram().getHlsUrl());
        } else {
            new CommonDialog.Builder(LiveRadioActivity.this)
                    .setCancelable(false).setCanceledOnTouchOutside(false)
                    .setTitle("提示", R.color.global_base)
                    .setMessage("当前处于非wifi状态下，继续播放将消耗您的流量")
                    .setPositiveButton("继续播放", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playStatus.setImageResource(R.drawable.live_radio_stop);
                            startService(intent);
                            seekable = false;
                            mService.initMediaPlayer(mBean.getProgram().getHlsUrl());
                        }
                    }, R.color.global_base)
                    .setNegativeButton("停止播放", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, R.color.global_black_lv2).show();
        }
    }

    /**
     * Moves mMenuNum within the selected day and posts a RadioEvent, so the switch takes the same
     * getMessage path as other schedule selections. Example: with five entries, index 3 becomes 4,
     * while index 4 only warns; at index 0, "previous" only warns.
     */
    private void goNext(boolean isNext) {
        try {
            if (isNext) {
                if (mMenuNum < mBean.getProgramDay().get(mWeekNum).getProgram().size() - 1) {
                    mMenuNum++;
                    // The dialog stays up until getMessage dismisses it for a live entry, or until
                    // the replay path request answers.
                    builder.show();
                    BusFactory.getBus().post(new Event.RadioEvent(mWeekNum, mMenuNum));
                } else {
                    Toasty.warning(LiveRadioActivity.this, "当前已经是最后一个了！").show();
                }
            } else {
                if (mMenuNum == 0) {
                    Toasty.warning(LiveRadioActivity.this, "当前已经是第一个了！").show();
                } else {
                    mMenuNum--;
                    builder.show();
                    BusFactory.getBus().post(new Event.RadioEvent(mWeekNum, mMenuNum));
                }
            }
        } catch (Exception e) {
            Log.e("error_radio", e.getMessage() == null ? "null" : e.getMessage());
        }

    }


    @Override
    public void setNetError(String msg) {
        // Each load-failure callback switches the loading layout to its state and relabels the
        // reload button; onReload calls getDetail again.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void getPathError(String msg) {
        // The switching dialog closes, and the current stream keeps playing.
        builder.dismiss();
        Toasty.error(this, msg).show();
    }

    @Override
    public void getPathSuccess(String url) {
        builder.dismiss();
        // The old progress timer stops before the new stream loads; onPrepared will start a new
        // one.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mService.initMediaPlayer(url);
        seekable = true;
        playStatus.setImageResource(R.drawable.live_radio_stop);
        radioMenuPop.refresh(mWeekNum, mMenuNum);
    }

    @Override
    public void cancel() {
        builder.dismiss();
    }

    /**
     * Runs on the main thread for every RadioEvent. Both indices are taken from the event before
     * the entry is looked up, so out-of-range indices throw here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.RadioEvent event) {
        if (event != null) {
            mWeekNum = event.getWeekNum();
            mMenuNum = event.getMenuNum();
            ProgramDetailBean.ProgramNoticeList.Program curBean = mBean.getProgramDay().get(mWeekNum).getProgram().get(mMenuNum);
            // An entry on air plays the live HLS URL directly. Any other entry is a replay: the
            // presenter resolves a path from the stream name and the entry's start and end times,
            // and the answer arrives in getPathSuccess or getPathError.
            if (curBean.getStatus() == 0) {
                time.setText(curBean.getsTime() + "-" + DateUtils.teleTextDateFormat(curBean.getEndTime()));
                title.setText("正在播放： " + curBean.getName());
                seekable = false;
                builder.dismiss();
                mService.initMediaPlayer(mBean.getProgram().getHlsUrl());
                radioMenuPop.refresh(mWeekNum, mMenuNum);
            } else {
                time.setText(curBean.getsTime() + "-" + DateUtils.teleTextDateFormat(curBean.getEndTime()));
                title.setText("正在播放： " + curBean.getName());
                builder.show();
                mPresenter.getPlayPath(mBean.getProgram().getStreamAddressName(), curBean.getStartTime(), curBean.getEndTime());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, stops the service and cancels both timers.
        BusFactory.getBus().unregister(this);
        mService.stopService();
        if (timer != null) {
            timer.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Restores the idle controls: start icon, zeroed clocks and no spin. Callers must have created
     * mCircleAnimator first.
     */
    private void reset(){
        playStatus.setImageResource(R.drawable.live_radio_playing);
        playTime.setText("00:00:00");
        totalTime.setText("00:00:00");
        mCircleAnimator.cancel();
        coverLayout.clearAnimation();
    }

    /**
     * Formats milliseconds as HH:mm:ss, truncating to whole seconds; zero or negative input gives
     * "00:00:00". Example: 3,725,000 ms is 3,725 s, or 62 minutes, giving hour 1, minute 2, second
     * 5 and "01:02:05"; 45,000 gives "00:00:45".
     */
    public String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) {
            return "00:00:00";
        } else {
            time = time / 1000;
            minute = time / 60;
            if (time < 60) {
                second = time;
                timeStr = "00:00:" + unitFormat(second);
            } else if (minute < 60) {
                second = time % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero; larger values and negatives are returned unchanged, so 100
     * hours shows three digits.
     */
    public String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Builds a 10-second linear rotation from start to start + 360 that repeats forever (repeat
     * count -1). The update listener records each angle, so a spin paused at 90 degrees resumes on
     * the range 90 to 450.
     */
    private void initAvatarAnimation(float start) {
        mCircleAnimator = ObjectAnimator.ofFloat(coverLayout, "rotation", start, 360 + start);
        mCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValueAvatar = (float) animation.getAnimatedValue("rotation");
            }
        });
        mCircleAnimator.setDuration(10000);
        mCircleAnimator.setInterpolator(new LinearInterpolator());
        mCircleAnimator.setRepeatCount(-1);
    }
}
