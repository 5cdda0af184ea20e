/*
 * Screen for publishing a user post with an optional video: the user enters a title, optional
 * body, contact and location, picks one topic tag (unless a topic id came in the intent) and
 * optionally one video, then submits through ScoopAddPresenter. The flow is onCreate, then
 * initViews (which requests an upload token), then bindListeners; the submit tap checks login,
 * then submitScoop validates the fields and calls presenter.addScoop with the stored upload token.
 * The presenter reports back through the view callbacks (setUpToken,
 * onSubmitSuccess/Failed/Cancelled, onUploadProgress, onCoinReward/Error). Upload progress reaches
 * the loading dialog through uiHandler. The submitEnabled flag and the commit button's enabled
 * state together keep one submission in flight at a time, and each failure path resets both.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.aa;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Priority;
import com.bumptech.glide.d_2;
import com.bumptech.glide.request.g;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.c_2;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 添加视频类型的内容
 */
@Route("scoop_video")
public class ScoopAddVideoActivity extends BaseActivity implements ScoopAddContract.ScoopAddView {

    // 记录抽帧视频在本地的路径
    private String coverPath;
    // 视频文件所在路径
    private static final String VIDEO_DIR = Environment.getExternalStorageDirectory().getPath()
            + "/pengzhou/video";

    /**
     * Shows the character count of the body text, updated on every edit of scoopContent.
     */
    @BindView(R.id.current_num) TextView currentNum;
    @BindView(R.id.scoop_type)
    LinearLayout scooptype;
    @BindView(R.id.scoop_title)
    EditText scoopTitle;
    @BindView(R.id.scoop_content_title)
    TextView scoopContentTitle;
    /**
     * Snapshot of the title taken in submitScoop; it is refreshed on each submit attempt rather
     * than kept in sync with the EditText.
     */
    private String scoopTitleText;
    @BindView(R.id.scoop_content)
    EditText scoopContent;
    private String scoopContentText;
    @BindView(R.id.scoop_anonymous)
    ToggleButton scoopAnonymous;
    /**
     * Anonymity flag sent to the presenter: "0" when the toggle is checked and "1" when it is not,
     * set in submitScoop.
     */
    private String isAnonymous;
    private String userName;
    private String headIcon;
    private String nickName;
    @BindView(R.id.add_video)
    ImageButton addVideo;
    /**
     * Local path of the picked video; null means submitScoop sends no file or cover. It is set in
     * onActivityResult and cleared by the delete button.
     */
    private String videoPath;
    private String contactText;
    @BindView(R.id.contact)
    EditText contact;
    private String locationText;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.scoop_flowlayout)
    TagFlowLayout mTagFlowLayout;
    /**
     * Rebuilt on each submit from the flow layout's selected positions; because the layout allows
     * one selection, it holds at most one index.
     */
    private List<Integer> selectedTagIndexes;
    private Iterator<Integer> selectedTagIterator;
    // 标签数据
    private List<ScoopTopicBean> topicList;
    /**
     * Topic id actually sent with the post: it is either copied from topId or looked up from the
     * selected tag in submitScoop.
     */
    private int topicId;
    private List<LocalMedia> selectedMediaList;

    @BindView(R.id.radioGroup) RadioGroup radioGroup;
    /**
     * 0 when the public radio button is checked and 1 when the private one is; it starts at 0
     * before any change.
     */
    private int publicFlag = 0;//是否公开

    @BindView(R.id.rule)
    TextView rule;

    /* 添加内容确认按钮已被点击的标识 */
    private boolean submitEnabled = true;

    @BindView(R.id.add_cancel)
    TextView addCancel;
    @BindView(R.id.add_commit)
    TextView addCommit;
    //根据选择的topic获取topicID
    private int topId;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.column_title)
    TextView columnTitle;
    /**
     * Image options built once in initViews; setupVideoPlayer builds its own options instead of
     * using this field.
     */
    private g coverRequestOptions;
    //添加内容Presenter
    private ScoopAddPresenter presenter;
    private LoadingDialog.Builder loadingDialog;
    /**
     * Upload credentials delivered asynchronously by setUpToken; submitScoop refuses to submit
     * while this is still null.
     */
    private UpTokenBean upTokenBean;

    @Override
    protected void onCreate(@aa Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_add_video);
        // The light status bar flag exists only from API 23, so the tinted bar and dark status
        // icons are applied only on those versions.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            // 设置系统栏为可见状态，以半透明的蒙层显示系统栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置系统栏字体为黑色
            window.setStatusBarColor(getResources().getColor(R.color.black_40per));
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);

        // The presenter must exist before initViews, because initViews immediately asks it for the
        // upload token.
        presenter = new ScoopAddPresenter(this);
        // 传入topId，用以判断是投稿还是专题下的内容
        topId = getIntent().getIntExtra("topId", 0);
        // 判断是否为专题页面或其他页面，非专题页面为【0】，专题页面则有指定ID
        if (topId == 0) {
            // 获取话题列表
            topicList = (List<ScoopTopicBean>) getIntent().getExtras().getSerializable("taglist");
            // 去掉第一个子项
            topicList.remove(0);
        }

        initViews();
        bindListeners();
    }

    private void initViews() {
        // 获取文件上传token
        presenter.getUpToken();
        title.setText("添加内容");
        columnTitle.setText("内容类型");
        scoopTitle.setHint("内容标题");
        scoopContentTitle.setText("内容" + "  (");
        rule.setText("《问答协议》");

        selectedMediaList = new ArrayList<>();
        // 提交过程中的加载对话框
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);

        coverRequestOptions = new g().m()
                .f(R.drawable.cover_normal_default)
                .h(R.drawable.cover_normal_default)
                .b(Priority.HIGH)
                .c(new RoundedCornersTransform(4));

        // 标签列表默认单选模式
        mTagFlowLayout.setMaxSelectCount(1);
        // 设置Tag标签所需要的数据
        mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(topicList) {
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean bean) {
                TextView view = (TextView) LayoutInflater.from(ScoopAddVideoActivity.this).inflate(R.layout.item_scoop_add_tag, mTagFlowLayout, false);
                view.setText("#" + bean.getName() + "#");
                return view;
            }
        });

        // topId为0时显示内容类型选择；专题页面内容默认就属于该专题，所以topId不为0时则隐藏内容类型选择项
        if (topId == 0) {
            scooptype.setVisibility(View.VISIBLE);
        } else {
            scooptype.setVisibility(View.GONE);
        }

        // 地理位置获取配置
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为Battery_Saving，低功耗模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置定位超时时间
        locationOption.setHttpTimeOut(15000);
        // 设置发起定位请求的间隔
        locationOption.setInterval(2000);

        // 初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Must run after extractCoverFrame, because it loads coverPath as the player's thumbnail;
     * onActivityResult calls the two in that order.
     */
    private void setupVideoPlayer() {
        // 生成的视频缩略图覆盖在播放器中
        ImageView imageView = new ImageView(this);
        d_2.a(this)
                .b(coverPath)
                .a(new g()
                        .m()
                        .h(R.drawable.cover_video_default)
                        .f(R.drawable.cover_video_default))
                .a(imageView);

        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setUp(videoPath, true, "");
        videoPlayer.getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 全屏播放
                videoPlayer.startWindowFullscreen(ScoopAddVideoActivity.this, true, true);
            }
        });

        // 全屏时才显示返回按钮
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        } else {
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves publicFlag unchanged.
                if (checkedId == R.id.private_button) {
                    publicFlag = 1;
                } else if (checkedId == R.id.public_button) {
                    publicFlag = 0;
                }
            }
        });

        rule.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RuleDialog ruleDialog = new RuleDialog(ScoopAddVideoActivity.this);
                ruleDialog.setAutoDismiss(true);
                ruleDialog.showDialog();
            }
        });

        addCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addCommit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // submitEnabled blocks repeat taps while the login check, which answers through a
                // callback, is still pending. Every branch below that does not go on to
                // submitScoop sets it back to true.
                if (submitEnabled) {
                    // 正在提交内容中的标识
                    submitEnabled = false;
                    // 显示正在提交中的对话框
                    loadingDialog.show();
                    // 判断用户是否登录
                    LoginChecker.checkLogin(ScoopAddVideoActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean loginFlag) {
                            // On the logged-in path the loading dialog stays open. submitScoop's
                            // validation failures, onSubmitFailed or onSubmitSuccess later close
                            // it and restore the flag.
                            if (loginFlag) {
                                // ***** 已登录 ***** //
                                // 禁用确认提交按钮
                                disableSubmitButton();
                                // 执行发布内容的操作
                                submitScoop();
                            } else {
                                // ***** 未登录 ***** //
                                // 关闭对话框
                                loadingDialog.dismiss();
                                // 跳转到登录界面
                                LoginNavigator.toLogin(ScoopAddVideoActivity.this, 0);
                                // Toast提示未登录信息
                                es.dmoral.toasty.b.a(ScoopAddVideoActivity.this,
                                        "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                // 提交按钮可用
                                submitEnabled = true;
                            }
                        }

                        // On a login-check error the dialog is closed and the guard is re-armed,
                        // so the user can tap again.
                        @Override
                        public void onError(String errorMsg) {
                            // 关闭对话框
                            loadingDialog.dismiss();
                            // 提交按钮可用
                            submitEnabled = true;
                        }
                    });
                }
            }
        });

        mLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission request code 1 is passed to PermissionUtils. The choice dialog only
                // appears once fine location is granted.
                PermissionUtils.requestPermissions(ScoopAddVideoActivity.this, 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 选择对话框
                        AlertDialog.Builder builder = new AlertDialog.Builder(ScoopAddVideoActivity.this);
                        builder.setTitle("是否显示当前所在地理位置？");
                        // selectedOptionIndex is a field, so the dialog reopens with the user's
                        // last choice. It starts at 0 ("是").
                        builder.setSingleChoiceItems(yesNoOptions, selectedOptionIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 设置状态记录
                                selectedOptionIndex = which;
                            }
                        });
                        builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 选中是，判断选择项
                                if ("是".equalsIgnoreCase(yesNoOptions[selectedOptionIndex])) {
                                    locationClient.startLocation();
                                } else {
                                    mLocation.setText("所在地址");
                                }
                                dialog.dismiss();
                            }
                        }).show();
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.showPermissionDenied(ScoopAddVideoActivity.this);
                    }
                });
            }
        });

        scoopContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Reads the whole field rather than the changed slice, so the count is the full
                // String length in UTF-16 units; for example, five Chinese characters give 5.
                String temp = scoopContent.getText().toString();
                int charNum = temp.length();
                currentNum.setText(charNum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        scoopTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty title greys out the commit button. Re-enabling it here does not allow a
                // second submission while submitEnabled is still false.
                if (StringUtils.isEmpty(s.toString())) {
                    disableSubmitButton();
                } else {
                    enableSubmitButton();
                }
            }
        });

        addVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开视频选择，结果在onActivityResult中以requestCode 188返回
                c_2.a(ScoopAddVideoActivity.this)
                        .a(com.luck.picture.lib.config.b.c())
                        .i(4)
                        .q(true)
                        .c(1)
                        .b(2)
                        .n(true)
                        .l(true)
                        .j(false)
                        .f(15)
                        .g(2)
                        .h(15)
                        .e(0)
                        .l(188);
            }
        });

        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only videoPath is cleared, so a later submit takes the no-video branch. The
                // extracted cover file stays on disk until onDestroy.
                addVideo.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                videoPath = null;
            }
        });

        // This runs on every dismissal of the loading dialog, including success, failure and
        // validation errors. Any HTTP request tagged with this activity that is still running at
        // that moment is cancelled.
        loadingDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 取消通过ScoopAddVideoActivity对象tag标识的所有Http请求
                OkHttpUtils.getInstance().cancelTag(ScoopAddVideoActivity.this);
            }
        });
    }

    /**
     * 删除临时生成的视频缩略图（即抽帧的图片）
     */
    private void deleteCoverFile() {
        // If no cover was ever extracted, coverPath is null, and the exception from building the
        // File is swallowed here, so onDestroy can always call this.
        try {
            File file = new File(coverPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /***** 地理位置功能相关 *****/
    // 位置提供者客户端
    public AMapLocationClient locationClient = null;
    // 定位参数对象
    public AMapLocationClientOption locationOption = null;
    // 是否选项
    private String[] yesNoOptions = {"是", "否"};
    // 单选按钮当前选择项的索引
    private int selectedOptionIndex = 0;
    // 位置具体描述
    private String locationDescription;
    /**
     * 位置获取监听对象
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location skips the update entirely, but the client is still stopped below.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    // 组成具体定位的描述
                    locationDescription = amapLocation.getDistrict()
                            + amapLocation.getStreet()
                            + amapLocation.getStreetNum()
                            + amapLocation.getAoiName()
                            + amapLocation.getBuildingId();
                    // 显示位置具体信息
                    mLocation.setText(locationDescription);
                } else {
                    //***** 定位失败 *****//
                    // 提示定位失败
                    es.dmoral.toasty.b.a(ScoopAddVideoActivity.this, "定位失败！", Toast.LENGTH_SHORT).show();
                    // 恢复默认提示
                    mLocation.setText("所在地址");
                }
            }
            // 终止定位
            locationClient.stopLocation();
        }
    };

    /***** 地理位置功能相关结束 *****/

    /**
     * 用户点击发布按钮后对新添加的内容进行发布
     */
    private void submitScoop() {

        // 获取并验证爆料标题
        scoopTitleText = scoopTitle.getText().toString();
        // Validation runs in this order: title, body, topic, contact, location, user info, token.
        // Each rejection closes the dialog, re-enables the button and resets submitEnabled, so the
        // user can correct the field and tap again.
        if (StringUtils.isEmpty(scoopTitleText)) {
            es.dmoral.toasty.b.a(this, "标题不能为空！", Toast.LENGTH_SHORT).show();
            // 取消禁用并恢复颜色
            enableSubmitButton();
            // 关闭等待提示框
            loadingDialog.dismiss();
            // 提交按钮可用，防止一直无法点击
            submitEnabled = true;
            return;
        }

        // 获取爆料内容
        scoopContentText = scoopContent.getText().toString();
        if (StringUtils.isEmpty(scoopContentText)) {
            // 目前内容暂时可以为空
            scoopContentText = "";
        }

        // 判断是否为专题页面或其他页面，非专题页面为【0】，专题页面则有指定ID
        if (topId != 0) {
            // A passed-in topic id takes precedence over any tag selection.
            topicId = topId;
        } else {
            // 获取选中的标签(多选状态时，返回的是标签列表的索引列表)
            selectedTagIndexes = new ArrayList<>();
            selectedTagIterator = mTagFlowLayout.getSelectedList().iterator();
            while (selectedTagIterator.hasNext()) {
                selectedTagIndexes.add(selectedTagIterator.next());
            }

            // 判断是否有选中的标签
            if (selectedTagIndexes.size() > 0) {
                // 目前只取单选的第一个
                topicId = topicList.get(selectedTagIndexes.get(0)).getId();
            } else {
                // 没有选中分类标签
                es.dmoral.toasty.b.a(this, "请选择类型！", Toast.LENGTH_SHORT).show();
                // 取消禁用并恢复颜色
                enableSubmitButton();
                // 关闭等待提示框
                loadingDialog.dismiss();
                // 提交按钮可用，防止一直无法点击
                submitEnabled = true;
                return;
            }
        }

        // 获取联系方式
        contactText = contact.getText().toString();
        if (StringUtils.isEmpty(contactText)) {
            // 联系方式可以为空
            contactText = "";
        }

        // 获取位置信息
        locationText = mLocation.getText().toString();
        // The placeholder label text and an empty label both become "", so the post carries no
        // location.
        if (("所在地址").equals(locationText) || StringUtils.isEmpty(locationText)) {
            locationText = "";
        }

        // 从全局信息中获取发布人信息
        userName = (String) AppContext.getInstance().getConfigValue("userName");
        headIcon = (String) AppContext.getInstance().getConfigValue("headicon");
        nickName = (String) AppContext.getInstance().getConfigValue("nickName");
        // 获取当前是否匿名
        if (scoopAnonymous.isChecked()) {
            isAnonymous = "0";
        } else {
            isAnonymous = "1";
        }

        // Without a token the submit fails immediately, the UI is reset and another token request
        // is started; the user has to tap again once setUpToken has run.
        if (upTokenBean == null) {
            onSubmitFailed("提交失败，请稍后重试！");
            presenter.getUpToken();
            return;
        }
        // Without a video, null is passed for both the file and the cover. Otherwise the file and
        // coverPath from extractCoverFrame are passed, and progress then arrives through
        // onUploadProgress.
        if (videoPath == null) {
            loadingDialog.setMessage("提交中");
            presenter.addScoop(isAnonymous, scoopTitleText, scoopContentText, "1", nickName, topicId + "", userName, headIcon, "", contactText, locationText, null, null, publicFlag,upTokenBean.getUptoken(),upTokenBean.getPrefix());
        } else {
            presenter.addScoop(isAnonymous, scoopTitleText, scoopContentText, "1", nickName, topicId + "", userName, headIcon, "", contactText, locationText, new File(videoPath), coverPath, publicFlag, upTokenBean.getUptoken(),upTokenBean.getPrefix());
        }
    }

    /**
     * Called by the presenter when submission fails, and directly by submitScoop when no token is
     * available. It undoes everything the submit tap set up.
     */
    @Override
    public void onSubmitFailed(String msg) {
        loadingDialog.dismiss();
        es.dmoral.toasty.b.a(this, msg, Toast.LENGTH_SHORT).show();
        // 取消禁用并恢复颜色
        enableSubmitButton();
        // 提交按钮可用
        submitEnabled = true;
    }

    /**
     * submitEnabled is reset, but the button is left disabled. The screen either finishes now or
     * waits for the coin result, which finishes it in both callbacks.
     */
    @Override
    public void onSubmitSuccess(String msg) {
        loadingDialog.dismiss();
        es.dmoral.toasty.b.a(this, msg).show();

        submitEnabled = true;
        //判断是否要请求积分
        String userName = (String) AppContext.getInstance().getConfigValue("userName");
        // Only the exact string "1" under "integralSwitch" leads to the coin request; any other
        // value finishes the screen at once.
        if (((String) ((AppContext) getApplication()).getConfig().get("integralSwitch")).equals("1"))//积分开启
        {
            presenter.getCoin(userName);

        } else {
            finish();
        }
    }

    @Override
    public void setUpToken(UpTokenBean upTokenBean) {
        // Stores the latest token; a later call replaces the earlier one.
        this.upTokenBean=upTokenBean;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188, the one used by the video picker, is handled. resultCode is not
        // checked, so a null or empty media list is what leaves the current video in place.
        switch (requestCode) {
            case 188:
                selectedMediaList = c_2.a(data);
                // Only the first picked item is used. The cover frame is extracted before the
                // player is set up so the thumbnail can load coverPath.
                if (selectedMediaList != null && selectedMediaList.size() > 0) {
                    // 获取视频路径
                    videoPath = selectedMediaList.get(0).b();
                    // 添加视频按钮隐藏，视频布局显示
                    addVideo.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.VISIBLE);

                    /**
                     * 抽取视频帧作为视频封面
                     */
                    extractCoverFrame();

                    /**
                     * 设置播放器
                     */
                    setupVideoPlayer();
                }
                break;
        }
    }

    /**
     * Walks the tree depth first. Only entries that are not directories are deleted, so the
     * directories themselves stay in place.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursive(files[i]);
            }
        } else if (fileOrDirectory.exists()) {
            fileOrDirectory.delete();
        }
    }

    /**
     * Restores the button and guard the same way a failure does, but leaves the loading dialog as
     * it is.
     */
    @Override
    public void onSubmitCancelled() {
        // 取消禁用并恢复颜色
        enableSubmitButton();
        // 提交按钮可用
        submitEnabled = true;
    }

    @Override
    public void onUploadProgress(float percent) {
        // Converts the fraction to a whole percentage by truncation; for example 0.437 becomes 43.
        // That number is passed as the message's what value, so the dialog is updated on the
        // handler's thread.
        int progress = (int) (percent * 100);
        if (progress % 1 == 0) {
            uiHandler.sendEmptyMessage(progress);
        }
    }

    @Override
    public void onCoinReward(CoinBean model) {
        // Ends the flow that onSubmitSuccess started when coin rewards are on. The reward amount
        // is shown before the screen closes.
        es.dmoral.toasty.b.a(this, "发布成功，获得" + model.getCoin() + "金币！").show();
        finish();
    }

    @Override
    public void onCoinError(String message) {
        // A failed coin request only logs the message; the post itself has already succeeded, so
        // the screen still closes.
        Log.i("coin_error",message);
        finish();
    }

    /***** 抽取视频帧作为视频封面 *****/

    private String generateImgName() {
        // A random UUID name gives each extraction its own file, so picking another video writes a
        // new cover instead of overwriting the old one.
        return UUID.randomUUID().toString() + ".png";
    }

    // 抽取视频帧并保存为封面图片
    public void extractCoverFrame() {
        //判断文件是否存在
        File file = new File(videoPath);
        // If the picked path no longer exists, coverPath keeps its previous value, and the player
        // set up afterwards uses that value.
        if (file.exists()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);// videoPath 本地视频的路径
            // With no time argument, the platform returns a representative frame of its own
            // choosing.
            Bitmap bitmap = media.getFrameAtTime();
            // The retriever is released as soon as the single frame is taken.
            media.release();
            String filePath = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/picture";
            File dirFile = new File(filePath);
            if (!dirFile.exists()) {
                // Creates the whole picture directory chain on first use.
                dirFile.mkdirs();
            }
            // coverPath is assigned before writing, so it names the target file even if the write
            // below fails.
            coverPath = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/picture"
                    + File.separator + generateImgName();
            try {
                FileOutputStream out = new FileOutputStream(coverPath);
                try {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    // The stream is closed even when compress throws; the outer catch then reports
                    // the failure.
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                es.dmoral.toasty.b.a(ScoopAddVideoActivity.this, "生成封面图失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            es.dmoral.toasty.b.a(ScoopAddVideoActivity.this, "视频路径不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 禁用提交按钮
     */
    private void disableSubmitButton() {
        // Greys the button and blocks clicks. It is used both for an empty title and while a
        // submission is in flight.
        addCommit.setEnabled(false);
        addCommit.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_off);
    }

    /**
     * 启用提交按钮
     */
    private void enableSubmitButton() {
        // Called on every path that reopens submission, and whenever the title becomes non-empty.
        addCommit.setEnabled(true);
        addCommit.setTextColor(getResources().getColor(R.color.global_base));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_on);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断是否全屏
            if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                return true;
            }
            // Otherwise the screen is finished, and the event is still passed to the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Starts the two analytics page timers under the same page name that onPause closes.
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this,"添加视频内容");
        MobclickAgent.onPageStart("添加视频内容");
        MobclickAgent.onResume(this);
        com.shuyu.gsyvideoplayer.c_2.g();
    }

    @Override
    protected void onPause() {
        // Ends the analytics page timers opened in onResume.
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this,"添加视频内容");
        MobclickAgent.onPageEnd("添加视频内容");
        MobclickAgent.onPause(this);
        com.shuyu.gsyvideoplayer.c_2.f();
    }

    @Override
    protected void onDestroy() {
        // Cleanup order: the cover image, then the temp directory if a path is set, then all
        // players, then the location client.
        super.onDestroy();
        deleteCoverFile();
        final String temp = tempDirPath;
        if (StringUtils.isNotEmpty(temp)) {
            deleteRecursive(new File(temp));
        }
        // 销毁视频
        GSYVideoPlayer.releaseAllVideos();
        // 销毁定位客户端
        locationClient.onDestroy();
    }

    private String tempDirPath;
    /* 处理上传过程中的进度消息 */
    Handler uiHandler = new ActivityHandler(this);

    /**
     * Holds the activity weakly so queued progress messages do not keep a destroyed screen in
     * memory. Each message's what field carries a 0–100 percentage from onUploadProgress.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<ScoopAddVideoActivity> activityRef;

        public ActivityHandler(ScoopAddVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ScoopAddVideoActivity activity = activityRef.get();
            // Forwards the percentage straight to the loading dialog's progress display.
            activity.loadingDialog.setProgress(msg.what);
        }
    }
}
