/*
 * Screen for posting a voice report: the user picks one topic tag, enters a title and optional
 * text, may record an audio clip, and may add a phone number and a located address. RecordButton
 * produces the audio file, whose path is kept in the static curVoicePath and played back through
 * ScoopRadioButton until deleted. Submitting checks the login token, validates the form in
 * judgeCommit and hands every value to ScoopAddPresenter, which reports back through commitError,
 * commitSuccess, cancelCommit and setProgress. The submit button stays disabled while a commit
 * runs and is re-enabled on every failure path.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.AudioRecorder;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.MediaManager;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.RecordButton;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.ScoopRadioButton;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 发布语音民生报料
 */
@Route("scoop_radio")
public class ScoopAddRadioActivity extends BaseActivity implements ScoopAddContract.ScoopAddView {


    @BindView(R.id.add_cancel)
    TextView addCancel;
    @BindView(R.id.add_commit)
    TextView addCommit;
    @BindView(R.id.scoop_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.scoop_title)
    EditText scoopTitle;
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.scoop_anonymous)
    ToggleButton scoopAnonymous;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.scoop_content)
    EditText scoopContent;
    @BindView(R.id.radio_btn)
    RecordButton radioBtn;
    @BindView(R.id.radio_player)
    ScoopRadioButton radioPlayer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.column_title)
    TextView columnTitle;
    @BindView(R.id.scoop_content_title)
    TextView scoopContentTitle;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;

    private ScoopAddPresenter mPresenter;
    /**
     * Topic tags from the intent with the first entry removed; positions in the tag layout index
     * straight into this list.
     */
    private List<ScoopTopicBean> tagList;
    private String cTitle;
    private String cContent;
    /**
     * mIndex is the chosen row of the location dialog, starting at 0; it persists, so the dialog
     * reopens on the last choice.
     */
    private int cPlateId, mIndex = 0;
    private String cAnonymous;
    private String cAuthor;
    private String cCreator, cPhone, cAddress;
    private String cCreatorAvatar;
    private LoadingDialog.Builder builder;
    /**
     * Scratch copy of the selected tag positions, rebuilt on every judgeCommit call.
     */
    private List<Integer> tagIndex;
    private File file;
    private Map<String, File> upload;
    private Iterator<Integer> iterator;
    private String path;
    /**
     * Rows of the location dialog: index 0 starts a location fix, index 1 resets the address text
     * to its placeholder.
     */
    private String[] locationChoose = {"是", "否"};
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private String address;
    /**
     * Path of the last recording. Static, so it is shared by every instance of this screen; null
     * or empty means no audio is attached.
     */
    private static String curVoicePath;
    /**
     * Formatted clip length sent as the audio duration.
     */
    private String mDuration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_add_radio);
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black_40per));
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Views must be bound before the presenter, initView and setListener touch them.
        ButterKnife.bind(this);
        mPresenter = new ScoopAddPresenter(this);
        // Requires a serializable "taglist" extra. Removing element 0 before the adapter is built
        // keeps tag positions and tagList indices aligned.
        tagList = (List<ScoopTopicBean>) getIntent().getExtras().getSerializable("taglist");
        tagList.remove(0);
        initView();
        setListener();
    }


    private void initView() {
        title.setText("添加民生报料");
        columnTitle.setText("民生报料类型");
        scoopTitle.setHint("民生报料标题");
        scoopContentTitle.setText("民生报料内容  (");
        rule.setText("《民生报料协议》");
        /*初始化弹框*/
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("提交中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        builder.showProgress(true);
        /*类型标签*/
        mTagFlowLayout.setMaxSelectCount(1);
        mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean tag) {
                TextView tv = (TextView) LayoutInflater.from(ScoopAddRadioActivity.this).inflate(R.layout.item_scoop_add_tag,
                        mTagFlowLayout, false);
                // Each tag shows its name wrapped in # marks, e.g. a tag named Traffic appears as
                // #Traffic#.
                tv.setText("#" + tag.getName() + "#");
                return tv;
            }
        });
        /*高德地图*/
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置连接超时时间
        mLocationOption.setHttpTimeOut(15000);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // The 2000 ms interval would repeat fixes, but the listener stops the client after the
        // first result, so each confirmed dialog yields one fix.
        mLocationClient = new AMapLocationClient(getApplicationContext()); //声明AMapLocationClient类对象
        mLocationClient.setLocationOption(mLocationOption);     //给定位客户端对象设置定位参数
        mLocationClient.setLocationListener(mLocationListener); //设置定位监听
        /*初始化语音输入框*/
        radioBtn.setAudioRecord(new AudioRecorder());
        // When a recording finishes, the record button is swapped for the player, which is loaded
        // with the new file, and the path replaces curVoicePath.
        radioBtn.setRecordListener(new RecordButton.RecordListener() {
            @Override
            public void recordEnd(String audioFilePath, float time) {
                curVoicePath = audioFilePath;
                radioBtn.setVisibility(View.GONE);
                radioPlayer.setVisibility(View.VISIBLE);
                radioPlayer.setPlayerPath(audioFilePath);
            }
        });
        radioPlayer.setDeleteListener(new ScoopRadioButton.OnDeleteListener() {
            @Override
            public void deleteEvent() {
                // reset must run before the path is cleared, because it deletes the file at
                // curVoicePath.
                reset();
                curVoicePath = null;
            }
        });

    }

    /**
     * Releases the player, shows the record button again and deletes the file at curVoicePath if a
     * path is set; clearing the path itself is left to the caller.
     */
    public void reset() {
        if (radioPlayer != null) {
            radioPlayer.release();
        }
        radioPlayer.setVisibility(View.GONE);
        radioBtn.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(curVoicePath)) {
            File file = new File(curVoicePath);
            if (file != null) {
                file.delete();
            }
        }
    }

    private void setListener() {
        /*民生报料协议*/
        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RulePopup rulePopup = new RulePopup(ScoopAddRadioActivity.this);
                rulePopup.setPopupWindowFullScreen(true);
                rulePopup.showPopupWindow();
            }
        });
        /*取消*/
        addCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /*提交*/
        addCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first; every exit that does not reach the presenter
                // dismisses it again.
                builder.show();
                if (LoginUtils.isTokenValid(ScoopAddRadioActivity.this)) {
                    // Submit is disabled before validation; judgeCommit re-enables it on each
                    // rejection, and commitError and cancelCommit do so after a failed upload.
                    setCommit();
                    judgeCommit();
                } else {
                    builder.dismiss();
                    // Without a valid token the user is routed to the login screen and nothing is
                    // submitted.
                    RouterManager.router( "login_normal", ScoopAddRadioActivity.this );
                    Toasty.info(ScoopAddRadioActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
                }
            }
        });
        /*定位地址*/
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult(ScoopAddRadioActivity.this, 1,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ScoopAddRadioActivity.this);
                                builder.setTitle("是否显示当前所在地理位置？");
                                // Picking a row only updates mIndex; nothing happens until the
                                // positive button reads it.
                                builder.setSingleChoiceItems(ScoopAddRadioActivity.this.locationChoose, mIndex, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mIndex = which;
                                    }
                                });
                                builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Row 0 starts one location fix whose result lands in
                                        // mLocationListener; row 1 restores the placeholder text,
                                        // which judgeCommit later treats as no address.
                                        if (locationChoose[mIndex].equalsIgnoreCase("是")) {
                                            mLocationClient.startLocation();
                                        } else {
                                            mLocation.setText("所在地址");
                                        }
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(ScoopAddRadioActivity.this);
                            }
                        });
            }
        });
        /*框体内文字变化监听*/
        scoopContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count of the content field after each change, e.g.
                // 12 after typing twelve characters.
                currentNum.setText(scoopContent.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /*标题内容变化*/
        scoopTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty title disables submit and any text enables it, so the button follows
                // the title field between commits.
                if (StringUtils.isEmpty(s.toString())) {
                    setCommit();
                } else {
                    resetCommit();
                }
            }
        });
        // Dismissing the loading dialog, by the back key since it is cancelable or by code,
        // cancels every OkHttp request tagged with this activity. It also runs after success or
        // error, when nothing is left to cancel.
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag(ScoopAddRadioActivity.this);
            }
        });
    }


    /**
     * 判断提交
     **/
    private void judgeCommit() {
        // Checks in order: title, tag, audio file. It then fills the remaining fields and calls
        // the presenter; each rejection shows a toast, re-enables submit and closes the dialog.
        cTitle = scoopTitle.getText().toString();
        if (StringUtils.isEmpty(cTitle)) {
            Toasty.error(this, "标题不能为空！", Toast.LENGTH_SHORT, true).show();
            resetCommit();
            builder.dismiss();
        } else {
            // Content is optional and is sent as an empty string when blank.
            cContent = scoopContent.getText().toString();
            if (StringUtils.isEmpty(cContent)) {
                cContent = "";
            }
            tagIndex = new ArrayList<>();
            iterator = mTagFlowLayout.getSelectedList().iterator();
            while (iterator.hasNext()) {
                tagIndex.add(iterator.next());
            }
            if (tagIndex.size() > 0) {
                // Only the first selected position is used. For example, position 2 maps to
                // tagList.get(2), the third tag after the removed first entry, and its id becomes
                // the plate id.
                cPlateId = tagList.get(tagIndex.get(0).intValue()).getId();
                // Taken from the player, so its value depends on what radioPlayer has loaded.
                mDuration = DateUtils.voiceDuration(radioPlayer.getDuration());
                Log.i("@@@", "" + curVoicePath);
                // No recording passes a null file to the presenter. A file that exists but has
                // zero bytes aborts the commit, while a path whose file does not exist is still
                // passed on.
                if(StringUtils.isEmpty(curVoicePath)){
                    file = null;
                }else {
                    file = new File(curVoicePath);
                    if (file.exists()) {
                        if (file.length() == 0) {
                            Toasty.error(this, "资源出错！").show();
                            resetCommit();
                            builder.dismiss();
                            return;
                        }
                    }
                }
                cPhone = contact.getText().toString();
                if (StringUtils.isEmpty(cPhone)) {
                    cPhone = "";
                }
                cAddress = mLocation.getText().toString();
                // The placeholder text 所在地址 counts as no address and is sent as an empty string.
                if (cAddress.equals("所在地址") || (StringUtils.isEmpty(cAddress))) {
                    cAddress = "";
                }
                cCreator = MyConfig.userName;
                cCreatorAvatar = MyConfig.headicon;
                cAuthor = MyConfig.nickName;
                // A checked toggle sends "0" and an unchecked one sends "1" as the anonymous
                // value.
                if (scoopAnonymous.isChecked()) {
                    cAnonymous = "0";
                } else {
                    cAnonymous = "1";
                }
                // The type argument is always "2" on this screen, and the plate id is the tag id
                // turned into a string.
                mPresenter.commit(cAnonymous, cTitle, cContent, "2",cAuthor, cPlateId + "", cCreator, cCreatorAvatar,mDuration,cPhone,cAddress,file);
            } else {
                Toasty.error(this, "请选择类型！", Toast.LENGTH_SHORT, true).show();
                resetCommit();
                builder.dismiss();
            }
        }

    }

    @Override
    public void commitError(String msg) {
        // Dismissing here also fires the dismiss listener that cancels tagged requests.
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        resetCommit();
    }

    @Override
    public void commitSuccess(String msg) {
        // After finish, onDestroy calls reset, which deletes the uploaded recording at
        // curVoicePath.
        builder.dismiss();
        Toasty.success(this, msg, Toast.LENGTH_SHORT, true).show();
        finish();
    }

    @Override
    public void cancelCommit() {
        resetCommit();
    }

    /**
     * Created on the main thread, so progress posted from setProgress, whatever thread it comes
     * from, is applied to the dialog there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //进度
            builder.setProgress(msg.what);
        }
    };

    @Override
    public void setProgress(float progress) {
        // Converts a 0 to 1 fraction to a whole percent by truncation, e.g. 0.374 becomes 37, then
        // posts it as the message code.
        int per = (int) (progress * 100);
        if (per % 1 == 0) {
            handler.sendEmptyMessage(per);
        }
    }

    /**
     * 不可提交
     */
    private void setCommit() {
        addCommit.setEnabled(false);
        addCommit.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_off);

    }

    /**
     * 可提交
     */
    private void resetCommit() {
        addCommit.setEnabled(true);
        addCommit.setTextColor(getResources().getColor(R.color.global_base));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_on);
    }


    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    // Joins district, street, number, AOI name and building id with no separators;
                    // the result replaces the placeholder text.
                    address = amapLocation.getDistrict() +
                            amapLocation.getStreet() +
                            amapLocation.getStreetNum() +
                            amapLocation.getAoiName() +
                            amapLocation.getBuildingId();
                    mLocation.setText(address);
                } else {
                    Toasty.error(ScoopAddRadioActivity.this, "定位失败！", Toast.LENGTH_SHORT, true).show();
                    mLocation.setText("所在地址");
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
            // Runs after every callback, success or failure, so location stays one-shot per
            // request.
            mLocationClient.stopLocation();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "添加视频民生报料");
        MobclickAgent.onPageStart("添加视频民生报料");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "添加视频民生报料");
        MobclickAgent.onPageEnd("添加视频民生报料");
        MobclickAgent.onPause(this);
        // Stops shared audio playback whenever the screen leaves the foreground.
        MediaManager.getIntance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes any recording still at curVoicePath when the screen goes away.
        reset();
        curVoicePath = null;
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }
}
