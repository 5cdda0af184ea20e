/*
 * Collects a citizen news report whose attachment is a single short video, and submits it through
 * ScoopAddPresenter. The user picks a report type tag, optionally fills in contact details, a
 * one-shot location, the anonymous switch and a gallery or camera video. Picking a video first
 * writes a PNG cover frame, then sets up the preview player. On submit, judgeCommit validates the
 * form and snapshots it into the c* fields. It then uploads with no files, the picked video as-is,
 * or a compressed copy made on a background callback. The presenter reports back through
 * commitError, commitSuccess, cancelCommit and setProgress, and onDestroy deletes the generated
 * cover and compressed files.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop;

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
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.pengzhou.utils.video.VideoCompress;
import com.ixnevex.cloud.webtv.pengzhou.utils.video.VideoCompressCallBack;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registered with the router under "scoop_video". The launching intent must carry a serializable
 * "taglist" extra, or onCreate fails.
 */
@Route(value = "scoop_video")
public class ScoopAddVideoActivity extends BaseActivity implements ScoopAddContract.ScoopAddView {

    @BindView(R.id.add_cancel)
    TextView addCancel;
    /**
     * Its enabled state gates submission: setCommit disables it and resetCommit re-enables it,
     * driven by the title watcher and the commit outcome.
     */
    @BindView(R.id.add_commit)
    TextView addCommit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.column_title)
    TextView columnTitle;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.scoop_title)
    EditText scoopTitle;
    @BindView(R.id.scoop_content)
    EditText scoopContent;
    @BindView(R.id.scoop_anonymous)
    ToggleButton scoopAnonymous;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.add_video)
    ImageButton addVideo;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.scoop_content_title)
    TextView scoopContentTitle;
    @BindView(R.id.scoop_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;

    /**
     * Built in initView but only started when the user confirms the location dialog; the listener
     * stops it after its first callback.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Choices for the location dialog; mIndex indexes into this array and starts at 0, so the
     * first entry is preselected the first time.
     */
    private String[] locationChoose = { "是", "否" };
    /**
     * Kept across dialog openings, so the previous choice is preselected when the location dialog
     * is shown again.
     */
    private int mIndex = 0;
    private String address;
    /**
     * The c* fields are a snapshot of the form taken in judgeCommit, because the compression
     * callback reads them later, after the user may have edited the views.
     */
    private String cTitle;
    private String cContent;
    private String cAnonymous;
    private String cPhone;
    private String cAddress;
    private String cCreator;
    private String cCreatorAvatar;
    private String cAuthor;
    private List<LocalMedia> selectedList;
    /**
     * Local path of the chosen video; null means no video, which is the state after the delete
     * button and before any pick.
     */
    private String path;
    private int cPlateId;
    /**
     * One loading dialog reused for every submit; its title and progress mode are switched between
     * the compressing and uploading phases.
     */
    private LoadingDialog.Builder builder;
    /**
     * Upload file name to file, in insertion order (video first, then cover); set to null when a
     * report is sent without a video.
     */
    private Map<String, File> upload;
    private RequestOptions options;
    private List<ScoopTopicBean> tagList;
    private Iterator<Integer> iterator;
    /**
     * Positions selected in the tag layout, which allows at most one, so only index 0 is ever
     * read.
     */
    private List<Integer> tagIndex;
    private ScoopAddPresenter mPresenter;
    /**
     * Created on demand before compression, although the compressed output itself is written to
     * the app's external cache directory.
     */
    private static final String uploadPath = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/video";
    /**
     * Output of the last compression; onDestroy deletes it.
     */
    private String videoPath;
    /**
     * PNG cover frame written by getPicture. It is used as the player thumbnail and uploaded with
     * the video, then deleted in onDestroy.
     */
    private String mVideoCoverPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_add_video);
        // The status bar colour and dark icon flags need API 23, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 获取当前的window
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black_40per));
            // 状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        mPresenter = new ScoopAddPresenter(this);
        // Throws if the "taglist" extra is missing or empty. The first entry is removed so it is
        // never offered as a selectable type, and every later tag position refers to this
        // shortened list.
        tagList = (List<ScoopTopicBean>) getIntent().getExtras().getSerializable("taglist");
        tagList.remove(0);
        // initView must run before setListener, because setListener attaches a dismiss listener to
        // the dialog that initView builds.
        initView();
        setListener();
    }

    private void initView() {
        title.setText("添加民生报料");
        columnTitle.setText("民生报料类型");
        scoopTitle.setHint("民生报料标题");
        scoopContentTitle.setText("民生报料内容  (");
        rule.setText("《民生报料协议》");
        selectedList = new ArrayList<>();
        upload = new LinkedHashMap<>();
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("提交中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        builder.showProgress(false);
        options = new RequestOptions().centerCrop().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).priority(Priority.HIGH).optionalTransform(new GlideRoundTransform(4));
        // A limit of one makes the type choice single-select, matching judgeCommit, which reads
        // only the first selected position.
        mTagFlowLayout.setMaxSelectCount(1);
        mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean tag) {
                TextView tv = (TextView) LayoutInflater.from(ScoopAddVideoActivity.this).inflate(R.layout.item_scoop_add_tag, mTagFlowLayout, false);
                // Each tag is shown wrapped in '#' marks, e.g. a tag named X renders as "#X#".
                tv.setText("#" + tag.getName() + "#");
                return tv;
            }
        });

        mLocationOption = new AMapLocationClientOption();
        // The 2000 ms interval never repeats in practice, because the listener calls stopLocation
        // after the first result.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(15000);
        mLocationOption.setInterval(2000);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(mLocationListener);
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result changes nothing on screen, but location is still stopped below.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // The address is built by plain concatenation of district, street, street
                    // number, AOI name and building id, with no separators.
                    address = aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getAoiName()
                              + aMapLocation.getBuildingId();
                    mLocation.setText(address);
                } else {
                    Toasty.error(ScoopAddVideoActivity.this, "定位失败！", Toast.LENGTH_SHORT, true).show();
                    // Falling back to the placeholder text makes judgeCommit send an empty address
                    // for a failed fix.
                    mLocation.setText("所在地址");
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            }
            mLocationClient.stopLocation();
        }
    };

    /**
     * Expects path and mVideoCoverPath to be set already, so it is called after getPicture; the
     * cover frame becomes the player's thumbnail.
     */
    private void initVideo() {
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(mVideoCoverPath).apply(new RequestOptions().centerCrop().error(R.drawable.cover_video_default).placeholder(R.drawable.cover_video_default)).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setUp(path, true, "");
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(ScoopAddVideoActivity.this, true, true);
            }
        });
        // The back button is shown only when the player is already fullscreen; in the embedded
        // layout the page's own back handling applies.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        } else {
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
    }

    private void setListener() {
        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RulePopup rulePopup = new RulePopup(ScoopAddVideoActivity.this);
                rulePopup.setPopupWindowFullScreen(true);
                rulePopup.showPopupWindow();
            }
        });
        addCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the token check so the user gets feedback
                // immediately; the not-logged-in branch dismisses it again.
                builder.show();
                if (LoginUtils.isTokenValid(ScoopAddVideoActivity.this)) {
                    // Disables the commit button before validation to block repeat taps. Each
                    // failure path in judgeCommit, and the commit error and cancel callbacks,
                    // re-enable it.
                    setCommit();
                    judgeCommit();
                } else {
                    builder.dismiss();
                    RouterManager.router("login_normal", ScoopAddVideoActivity.this);
                    Toasty.info(ScoopAddVideoActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
                }
            }
        });
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取定位权限
                MPermissionUtils.requestPermissionsResult(ScoopAddVideoActivity.this, 1, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ScoopAddVideoActivity.this);
                        builder.setTitle("是否显示当前所在地理位置？");
                        builder.setSingleChoiceItems(locationChoose, mIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mIndex = which;
                            }
                        });
                        builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the first choice starts a location fix; the other resets
                                // the label to the placeholder, which judgeCommit later treats as
                                // no address.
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
                        MPermissionUtils.showTipsDialog(ScoopAddVideoActivity.this);
                    }
                });
            }
        });
        scoopContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current content length in characters, e.g. typing "abc" shows 3.
                currentNum.setText(scoopContent.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        scoopTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty title disables submission, and any non-empty title re-enables it.
                if (StringUtils.isEmpty(s.toString())) {
                    setCommit();
                } else {
                    resetCommit();
                }
            }
        });
        addVideo.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker for videos only, with at most one pick, camera recording
                // allowed, a 2 to 15 second length range and no compression. The request code is
                // the one onActivityResult handles.
                PictureSelector.create(ScoopAddVideoActivity.this).openGallery(PictureMimeType.ofVideo()).imageSpanCount(4).previewVideo(true).maxSelectNum(1).selectionMode(PictureConfig.MULTIPLE).isCamera(true).isZoomAnim(true).compress(false).videoMaxSecond(15).videoMinSecond(2).recordVideoSecond(15).videoQuality(0).forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addVideo.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                // Clearing path sends the next commit down the no-video branch; the cover file
                // from the earlier pick stays on disk until onDestroy.
                path = null;
            }
        });
        // Dismissing the loading dialog, including by back while uploading, cancels any OkHttp
        // requests tagged with this activity.
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag(ScoopAddVideoActivity.this);
            }
        });
    }

    /**
     * Deletes the cover frame. When no video was ever picked, mVideoCoverPath is null, and the
     * File constructor's NullPointerException is caught and logged here.
     */
    private void deleteFile() {
        try {
            File cover = new File(mVideoCoverPath);
            if (cover.exists()) {
                cover.delete();
            }
        } catch (Exception e) {
            Log.e("delete", e.getMessage() == null ? "" : e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // The result code is not consulted; only a non-empty selection changes the screen,
                // so a cancelled pick leaves the previous state.
                selectedList = PictureSelector.obtainMultipleResult(data);
                if (selectedList != null && selectedList.size() > 0) {
                    path = selectedList.get(0).getPath();
                    addVideo.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.VISIBLE);
                    // The cover must be generated before initVideo, which loads mVideoCoverPath as
                    // the player thumbnail.
                    getPicture();
                    initVideo();
                }
                break;
        }
    }

    /**
     * Validates title, then type, and on success builds the request in one of three ways. It can
     * send no files, the picked video plus cover directly, or a compressed copy plus cover once
     * compression finishes.
     */
    private void judgeCommit() {
        cTitle = scoopTitle.getText().toString();
        if (StringUtils.isEmpty(cTitle)) {
            Toasty.error(this, "标题不能为空！", Toast.LENGTH_SHORT, true).show();
            resetCommit();
            builder.dismiss();
        } else {
            cContent = scoopContent.getText().toString();
            if (StringUtils.isEmpty(cContent)) {
                // Optional fields such as content, phone and address are sent as empty strings
                // rather than null.
                cContent = "";
            }
            tagIndex = new ArrayList<>();
            iterator = mTagFlowLayout.getSelectedList().iterator();
            while (iterator.hasNext()) {
                tagIndex.add(iterator.next());
            }
            if (tagIndex.size() > 0) {
                // Maps the selected position to a type id in the shortened tag list, e.g. position
                // 2 yields tagList.get(2).getId(), which is the third entry remaining after the
                // first was removed.
                cPlateId = tagList.get(tagIndex.get(0)).getId();
                cPhone = contact.getText().toString();
                if (StringUtils.isEmpty(cPhone)) {
                    cPhone = "";
                }
                cAddress = mLocation.getText().toString();
                // The location placeholder text counts as no address, so it is never sent as a
                // real one.
                if (cAddress.equals("所在地址") || StringUtils.isEmpty(cAddress)) {
                    cAddress = "";
                }
                // Creator, avatar and author come from the globally stored login data in MyConfig.
                cCreator = MyConfig.userName;
                cCreatorAvatar = MyConfig.headicon;
                cAuthor = MyConfig.nickName;
                // A checked anonymous switch is sent as "0" and unchecked as "1".
                if (scoopAnonymous.isChecked()) {
                    cAnonymous = "0";
                } else {
                    cAnonymous = "1";
                }
                // With no video, the presenter receives a null file map.
                if (path == null) {
                    builder.showProgress(true);
                    builder.setTitle("提交中");
                    upload = null;
                    mPresenter.commit(cAnonymous, cTitle, cContent, "1", cAuthor, cPlateId + "", cCreator, cCreatorAvatar, "", cPhone, cAddress, upload);
                } else {
                    // 之前无视频提交时会置空
                    if (upload == null) {
                        upload = new LinkedHashMap<>();
                    }
                    // Cleared so entries from an earlier failed or cancelled attempt are not
                    // uploaded again.
                    upload.clear();
                    // Paths containing this segment are uploaded unchanged; any other path is
                    // compressed first.
                    if (path.contains("PictureSelector")) {
                        upload.put(UUID.randomUUID().toString() + ".mp4", new File(path));
                        upload.put(UUID.randomUUID().toString() + ".png", new File(mVideoCoverPath));
                        builder.showProgress(true);
                        mPresenter.commit(cAnonymous, cTitle, cContent, "1", cAuthor, cPlateId + "", cCreator, cCreatorAvatar, "", cPhone, cAddress, upload);
                    } else {
                        builder.setTitle("视频压缩中...");
                        // The name is generated once and reused as the map key, so the uploaded
                        // entry and the compressed file share the same UUID name.
                        final String name = UUID.randomUUID().toString() + ".mp4";
                        File file = new File(uploadPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        videoPath = getExternalCacheDir().getPath() + "/" + name;
                        VideoCompress.compressVideo(path, videoPath, new VideoCompressCallBack() {
                            @Override
                            public void onSuccess() {
                                // Compression reports through a callback, and the dialog and map
                                // are touched inside runOnUiThread so the UI is only changed on
                                // the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!builder.getmDialog().isShowing()) {
                                            resetCommit();
                                            return;
                                        }
                                        builder.showProgress(true);
                                        builder.setTitle("提交中");
                                        // The compressed video goes in before the cover, and the
                                        // LinkedHashMap keeps that order for the upload.
                                        upload.put(name, new File(videoPath));
                                        upload.put(UUID.randomUUID().toString() + ".png", new File(mVideoCoverPath));
                                        mPresenter.commit(cAnonymous, cTitle, cContent, "1", cAuthor, cPlateId + "", cCreator, cCreatorAvatar, "", cPhone, cAddress, upload);
                                    }
                                });
                            }

                            @Override
                            public void onError() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A compression failure dismisses the dialog and sends
                                        // nothing.
                                        builder.dismiss();
                                        Toasty.error(ScoopAddVideoActivity.this, "压缩失败！").show();
                                        resetCommit();
                                    }
                                });
                            }

                            @Override
                            public void onPre(int pre) {

                            }
                        });
                    }
                }
            } else {
                Toasty.error(this, "请选择类型！", Toast.LENGTH_SHORT, true).show();
                resetCommit();
                builder.dismiss();
            }
        }
    }

    @Override
    public void commitError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        resetCommit();
    }

    @Override
    public void commitSuccess(String msg) {
        // On success the page closes, and onDestroy then deletes the generated files.
        builder.dismiss();
        Toasty.success(this, msg).show();
        finish();
    }

    /**
     * 删除文件，若为目录则删除目录中的内容
     *
     * @param file
     *            要删除的文件或目录
     */
    private void deleteFile(File file) {
        // Recurses through directories and deletes only the files; the directories themselves are
        // left in place.
        if (file.isDirectory()) { // 处理目录
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                File f = files[i];
                deleteFile(f); // 递归,删除目录里面的内容
            }
        } else if (file.exists()) {
            file.delete(); // 删除文件
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so progress posted from upload
     * callbacks is applied to the dialog on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message's what field carries the percentage computed in setProgress.
            builder.setProgress(msg.what);
        }
    };

    @Override
    public void cancelCommit() {
        // A cancelled commit only re-enables the button; the dialog is left as it is.
        resetCommit();
    }

    @Override
    public void setProgress(float progress) {
        // Converts a 0 to 1 fraction into a whole percentage by truncation, e.g. 0.378 becomes 37.
        int per = (int) (progress * 100);
        if(per % 1 == 0) {
            handler.sendEmptyMessage(per);
        }
    }

    private String randomName() {
        // Random UUID names keep covers from separate picks from overwriting each other.
        String name = UUID.randomUUID().toString() + ".png";
        return name;
    }

    /**
     * Extracts a frame from the picked video and stores it as a PNG under the external storage
     * "pengzhou/picture" folder, creating the folder if needed. The resulting path goes into
     * mVideoCoverPath.
     */
    public void getPicture() {
        File file = new File(path);
        if (file.exists()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // With no time argument, the retriever chooses which frame to return.
            Bitmap bitmap = retriever.getFrameAtTime();
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String dirpath = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/picture";
            File dir = new File(dirpath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            mVideoCoverPath = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/picture" + File.separator + randomName();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mVideoCoverPath);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
                Toasty.error(this, "生成封面图失败！", Toast.LENGTH_SHORT).show();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // A missing video file leaves mVideoCoverPath unchanged, so any earlier cover path
            // stays in use.
            Toasty.error(this, "视频路径不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The grey colour and off background mark the button as disabled; resetCommit restores the
     * active look.
     */
    private void setCommit() {
        addCommit.setEnabled(false);
        addCommit.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_off);
    }

    private void resetCommit() {
        addCommit.setEnabled(true);
        addCommit.setTextColor(getResources().getColor(R.color.global_base));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_on);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first leaves fullscreen playback if active, and only otherwise closes the
                // page.
                if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                    return true;
                }
                // After finish(), the key event still goes to the superclass.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end events use the same page name in both analytics libraries, so each
        // visit is counted between onResume and onPause.
        StatService.onResume(this);
        StatService.onPageStart(this, "添加视频民生报料");
        MobclickAgent.onPageStart("添加视频民生报料");
        MobclickAgent.onResume(this);
        // Resumes playback paused in onPause.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "添加视频民生报料");
        MobclickAgent.onPageEnd("添加视频民生报料");
        MobclickAgent.onPause(this);
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the cover and any compressed video for this screen, then releases every player
        // so no playback outlives the activity.
        deleteFile();
        if (StringUtils.isNotEmpty(videoPath)) {
            deleteFile(new File(videoPath));
        }
        GSYVideoPlayer.releaseAllVideos();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
