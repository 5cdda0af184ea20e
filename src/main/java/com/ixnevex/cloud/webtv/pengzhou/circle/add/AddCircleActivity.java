/*
 * Lets the user compose a post of text plus either an image grid or one video, with optional tags
 * and a location, then publish it through AddCirclePresenter. On submit it makes sure the review
 * setting and upload token are loaded, uploads the media with QiniuUpload, and hands the uploaded
 * list to the presenter. The presenter calls back into the view methods, and the token and review
 * callbacks can restart an upload or a publish. mediaList is shared by the grid adapter, the
 * picker and the upload code, and always ends with the addMedia placeholder. After a post succeeds
 * without review, a local copy is appended in Hawk and announced on the event bus.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.add;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.orhanobut.hawk.Hawk;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean.PicList;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean.TagList;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean.User;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.pengzhou.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Opened through the "circle_add" route. Callers pass the int extra "type" and an optional string
 * extra "id", both read in onCreate.
 */
@Route("circle_add")
public class AddCircleActivity extends BaseActivity implements AddCircleContract.AddCircleView {
    /**
     * These codes go to PictureSelector.forResult and are matched again in onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 188;//图片
    public static final int REQUEST_PICK_VIDEO = 191;//视频
    @BindView(R.id.add_circle_content_num)
    TextView contentNum;
    @BindView(R.id.add_circle_image)
    RecyclerView mAddCircleImage;
    @BindView(R.id.add_circle_content)
    EditText mAddCircleContent;
    @BindView(R.id.add_circle_tags)
    TagFlowLayout mCircleTags;
    @BindView(R.id.video_cover_img)
    ImageView mVideoCover;//视频封面
    @BindView(R.id.video_cover_layout)
    FrameLayout mVideoYu;
    @BindView(R.id.add_video_layout)
    LinearLayout mAddVideoLayout;
    @BindView(R.id.add_circle_location)
    TextView mAddCircleLocation;
    @BindView(R.id.taglist_layout)
    LinearLayout taglistLayout;
    /**
     * Renders mediaList, so the grid shows the chosen images followed by the add cell.
     */
    private RecyclerViewAdatper adapter;
    /**
     * reviewState is written only by setCheckType. postSuccess treats any value other than 1 as a
     * post that is already live.
     */
    private int type, reviewState;//发布类型;reviewState:0未获取到配置,1需要审核
    /**
     * Chosen images come first and the addMedia placeholder comes last, so a size of 1 means no
     * image is chosen. The upload and local-copy loops stop at size - 1.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();//图片
    private LocalMedia addMedia;//添加图片按钮
    private AddCirclePresenter presenter;
    /**
     * Null until getTokenSuccess stores the first token. publish and getTokenSuccess decide
     * between waiting and uploading based on it.
     */
    private UpTokenBean upToken;//上传凭证
    private String circleId;//标签的id
    private List<CircleHomeBean.TagList> tagList;
    /**
     * Rebuilt on each publish, with a comma after every id. For example, selected tags 3 and 7
     * give "3,7,".
     */
    private StringBuffer tagIds;//选中的标签的id（以‘,’为分隔符）
    /**
     * videoPath is set when a video is picked. uploadVideoPath is copied from it at publish and
     * later stored in the local copy. clearVideo resets all three to "".
     */
    private String videoPath, coverPath, uploadVideoPath;//视频路径，视频封面路径,上传的视频文件
    /**
     * Stays empty unless a location fix succeeds, and is sent as-is with the post.
     */
    String location = "";//地址

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    int locationRetries = 0;
    /**
     * Set by publish when no token has arrived yet. getTokenSuccess clears it and starts the
     * upload.
     */
    private boolean waitingToken;//提交时等待上传凭证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle);
        ButterKnife.bind(this);
        presenter = new AddCirclePresenter(this);
        // The light status bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏颜色
            window.setStatusBarColor(0xffffffff);
            //设置状态栏文字颜色及图标为深色
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // A missing extra gives type 0. That value is not 1, 3 or 5, so initView shows the video
        // area and the tags.
        type = getIntent().getIntExtra("type", 0);
        circleId = getIntent().getStringExtra("id");
        initView();
        // Loads the review setting without publishing. The token is fetched up front so a later
        // publish can upload without waiting.
        presenter.getCheckType(false);
        presenter.getToken();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client that startLocation may have created.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    private void initView() {
        tagIds = new StringBuffer();
        // Types 1, 3 and 5 use the image grid. Every other type uses the single video area.
        if (type == 1 || type == 3 || type == 5) {
            mAddCircleImage.setVisibility(View.VISIBLE);
            mAddVideoLayout.setVisibility(View.GONE);
        } else {
            mAddCircleImage.setVisibility(View.GONE);
            mAddVideoLayout.setVisibility(View.VISIBLE);
        }
        addMedia = new LocalMedia();
        // The grid adapter and the click handlers treat any media whose getPath() ends with "1" as the
        // add button.
        addMedia.setPath("1");//是添加图片按钮标识
        // The list starts with only the placeholder, so the grid opens with one add cell.
        mediaList.add(addMedia);
        // Three cells per row. With nine images plus the add cell, the grid has four rows.
        mAddCircleImage.setLayoutManager(new GridLayoutManager(this, 3));
        mAddCircleImage.setItemAnimator(new DefaultItemAnimator());
        mAddCircleImage.setAdapter(adapter = new RecyclerViewAdatper());
        mAddCircleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the count and does not limit input. For example, 12 characters
                // display "12/500".
                contentNum.setText(s.length() + "/500");
            }
        });
        if (type == 5 || type == 6) {//不显示标签
            taglistLayout.setVisibility(View.GONE);
            mCircleTags.setVisibility(View.GONE);
        } else {
            taglistLayout.setVisibility(View.VISIBLE);
            mCircleTags.setVisibility(View.VISIBLE);
        }
        // The tag list is requested even when the tags are hidden, because getTagSuccess and
        // publish both read tagList.
        presenter.getTagList();//获取标签列表
    }

    /**
     * 发布
     */
    private void publish() {
        // Reached from the submit click or from setCheckType after a refetch. If the setting is
        // still 0 at that point, the user only sees the failure toast.
        if (reviewState == 0) {
            Toasty.normal(this, "服务器连接失败！").show();
            return;
        }
        //发布需要的参数
        String content = mAddCircleContent.getText().toString();
        //内容为空，且没有视频或者图片，不可发布
        if (StringUtils.isEmpty(content) && mediaList.size() == 1 && StringUtils.isEmpty(videoPath)) {
            showToast("不能发布空内容", 2);
            return;
        }
        // Cleared first so repeated submits do not pile up ids from earlier attempts.
        tagIds.setLength(0);
        // The selected positions index into tagList, in the same order the tag adapter was built
        // in getTagSuccess.
        for (Integer i : mCircleTags.getSelectedList()) {
            int id = tagList.get(i).getId();
            tagIds.append(id).append(",");
        }
        //视频
        if (type == 2 || type == 4 || type == 6) {
            //没有选取视频
            if (StringUtils.isEmpty(videoPath)) {
                showLoading("发布中..");
                // With no video, the post goes out directly with kind 1, which postSuccess records
                // as a post with no media.
                presenter.postData(content, tagIds, location, 1);
            } else {//选取了视频,化成两个文件上传,视频文件和封面文件
                showLoading("发布中..");
                // A snapshot of the picked video is taken so the upload and the local copy use the
                // path from submit time.
                uploadVideoPath = videoPath;
                if (upToken == null) {
                    waitingToken = true;
                    presenter.getToken();
                } else {
                    uploadVideo();
                }
            }
        } else {//图片
            // Only the placeholder is present, so no image is uploaded.
            if (mediaList.size() == 1) {//没有选取图片
                showLoading("发布中..");
                presenter.postData(content, tagIds, location, 1);
            } else {//上传图片
                // The horizontal loading view is the one setPro updates with upload progress.
                showHorizontalSimpleLoading("uploadImage");
                if (upToken == null) {
                    // getTokenSuccess resumes the upload once the token arrives.
                    waitingToken = true;
                    presenter.getToken();
                } else {
                    uploadImages();
                }
            }
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // Waits up to 15000 ms on the network request for a fix.
        locationOption.setHttpTimeOut(15000);
        //设置定位间隔
        locationOption.setInterval(2000);
        // A previous client is destroyed before a new one is made, so repeated taps do not leave
        // two clients running.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        mAddCircleLocation.setText("定位中...");
        locationClient.startLocation();
    }

    /**
     * 高德定位的监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // Joins district, street, street number, AOI name and building id with no
                    // separators.
                    location = aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getAoiName() + aMapLocation.getBuildingId();
                    mAddCircleLocation.setText(location);
                } else {
                    mAddCircleLocation.setText("定位失败!");
                }
            }
            // Stops after any callback, whether it succeeded, failed or was null.
            locationClient.stopLocation();
        }
    };

    /**
     * 清空视频信息
     */
    private void clearVideo() {
        // Empty strings make the StringUtils.isEmpty checks in publish treat the post as having no
        // video.
        coverPath = "";
        uploadVideoPath = "";
        videoPath = "";
        mVideoYu.setVisibility(View.GONE);
    }

    /**
     * 打开视频选择器
     */
    private void openVideoPicker() {
        // Picks or records one video of 2 to 15 seconds. The result comes back under
        // REQUEST_PICK_VIDEO.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageSpanCount(4)
                .previewVideo(true)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .videoMaxSecond(15)
                .videoMinSecond(2)
                .videoQuality(1)
                .recordVideoSecond(15)
                .forResult(REQUEST_PICK_VIDEO);//视频
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        // Allows up to 9 images and preselects the current ones. The holder click has already
        // removed the placeholder from mediaList, so it is not passed in.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(mediaList)
                .minimumCompressSize(100)
                .forResult(REQUEST_PICK_IMAGE);//图片
    }

    /**
     * 去播放视频
     */
    private void openVideoPlayer() {
        // The player route gets the local video path and the extracted cover path.
        Bundle bundle = new Bundle();
        bundle.putString("url", videoPath);
        bundle.putString("cover", coverPath);
        Router.build("player_work_video").with(bundle).go(this);
    }


    /**
     * 提取视频封面并展示
     */
    public void extractVideoCover(String videoPath) {
        // Both the extraction and the cover file are skipped when the picked path does not exist
        // on disk.
        if (new File(videoPath).exists()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);
            // Called without a time argument, getFrameAtTime returns a representative frame chosen
            // by the platform.
            Bitmap bitmap = media.getFrameAtTime();
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Covers are written under external storage in mediaapp/picture, which is created if
            // missing.
            String path = Environment.getExternalStorageDirectory().getPath() + "/mediaapp/picture";
            File fileFolder = new File(path);
            if (!fileFolder.exists()) {
                fileFolder.mkdirs();
            }
            // A random UUID name keeps each extracted cover from overwriting an earlier one.
            String imageName = UUID.randomUUID().toString() + ".png";
            coverPath = Environment.getExternalStorageDirectory().getPath() + "/mediaapp/picture" + File.separator + imageName;
            // Glide is pointed at the cover path once the PNG below has been written.
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(coverPath);
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                Glide.with(this).load(coverPath).into(mVideoCover);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure, the stream is closed quietly before the toast.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                showToast("生成封面图失败", 2);
            }
        } else {
            showToast("视频路径不存在", 2);
        }
    }

    /**
     * 上传视频和封面
     */
    private void uploadVideo() {
        // The text is read when the upload starts, and the callback captures it for the presenter.
        String content = mAddCircleContent.getText().toString();
        List<UploadBean> list = new ArrayList<>();
        UploadBean videoBean = new UploadBean();//视频文件
        // The video is entry type 3 and its cover is entry type 4. Both are sent in one
        // UploadFiles call.
        videoBean.setType(3);
        videoBean.setPath(uploadVideoPath);
        videoBean.setPostion(0);
        list.add(videoBean);
        UploadBean coverBean = new UploadBean();//封面文件
        coverBean.setType(4);
        coverBean.setPath(coverPath);
        coverBean.setPostion(0);
        list.add(coverBean);
        int imageSize = list.size();
        // upToken must not be null here. publish refetches the token first when it is missing.
        QiniuUpload.getQiniuUpload().UploadFiles(list, upToken.getUptoken(), upToken.getPrefix(), new UploadResultListener() {

            @Override
            public void uploadPre(double progress) {
                // Progress arrives as a double and is truncated for the loading bar.
                setPro((int) progress);
            }

            @Override
            public void uploadSuccess(List<UploadBean> list) {
                // The presenter gets the uploaded entries along with kind 3, the video post kind
                // that postSuccess also uses.
                presenter.combinationVideoData(content, tagIds.toString(), location, 3, list);
            }

            @Override
            public void uplaodError() {
                // Dismissing the loading view lets the user submit again.
                dismissLoading();
                showToast("上传图片出错", 2);
            }

        });
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        String content = mAddCircleContent.getText().toString();
        List<UploadBean> list = new ArrayList<>();
        // The loop stops before the last item, so the placeholder is never uploaded. For example,
        // [a, b, add] yields two entries with index 0 and 1.
        if (mediaList.size() != 0) {
            for (int i = 0; i < mediaList.size() - 1; i++) {
                LocalMedia media = mediaList.get(i);
                UploadBean bean = new UploadBean();
                bean.setType(2);
                // The compressed file is uploaded, and index keeps each image's place in the grid.
                bean.setPath(media.getCompressPath());
                bean.setPostion(0);
                bean.setIndex(i);
                list.add(bean);
            }
        }
        QiniuUpload.getQiniuUpload().UploadFiles(list, upToken.getUptoken(), upToken.getPrefix(), new UploadResultListener() {

            @Override
            public void uploadPre(double progress) {
                setPro((int) progress);
            }

            @Override
            public void uploadSuccess(List<UploadBean> list) {
                // Image uploads are passed on as kind 2, which matches ctype 2 in postSuccess.
                presenter.combinationData(content, tagIds.toString(), location, 2, list);
            }

            @Override
            public void uplaodError() {
                dismissLoading();
                showToast("上传图片出错", 2);
            }

        });
    }

    /**
     * 获取标签列表失败
     */
    @Override
    public void getTagError() {
        // A failed tag load leaves tagList unset.
        dismissLoading();
        showToast("获取标签失败", 2);
    }

    /**
     * 获取标签列表成功
     */
    @Override
    public void getTagSuccess(List<CircleHomeBean.TagList> list) {
        dismissLoading();
        tagList = list;
        // Each tag is shown as "#name#" in the flow layout. Selected positions map back into
        // tagList.
        mCircleTags.setAdapter(new TagAdapter<CircleHomeBean.TagList>(list) {
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(FlowLayout parent, int position, CircleHomeBean.TagList bean) {
                TextView tv = (TextView) LayoutInflater.from(AddCircleActivity.this).inflate(R.layout.item_add_circle_tag,
                        mCircleTags, false);
                tv.setText("#" + bean.getName() + "#");
                return tv;
            }
        });
        // circleId is parsed with Integer.parseInt, so it must be numeric text. If several tags
        // match, the last match's selection replaces the earlier ones.
        if (StringUtils.isNotEmpty(circleId)) {//传标签的id,自动选中
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.get(i).getId() == Integer.parseInt(circleId)) {
                    mCircleTags.getAdapter().setSelectedList(new int[]{i});
                }
            }
        }
    }

    /**
     * 显示错误信息
     */
    @Override
    public void postError(String error) {
        // Shows the presenter's error message and keeps the screen open for another try.
        dismissLoading();
        showToast(error, 2);
    }

    /**
     * 发布成功
     */
    @Override
    public void postSuccess(int postId) {
        dismissLoading();
        // A post waiting for review gets only a toast. No local copy is made.
        if (reviewState == 1) {
            showToast("发布成功,等待审核！", 2);
        } else {
            showToast("发布成功", 2);
            List<PicList> picList = new ArrayList<>();
            int ctype = 2;//帖子类型:1无图片,2图片,3视频
            // Types 2, 4 and 6 are video posts and are recorded as ctype 3.
            if (type == 2 || type == 4 || type == 6) {//视频
                ctype = 3;
            } else {//图片
                // A size of 1 means only the placeholder, so the post is saved as ctype 1 with an
                // empty picList.
                if (mediaList.size() == 1) {//没有选取图片
                    ctype = 1;
                } else if (mediaList.size() != 0) {//上传图片
                    // The compressed path is used for both PicList fields, matching the files that
                    // were uploaded.
                    for (int i = 0; i < mediaList.size() - 1; i++) {
                        picList.add(new PicList(mediaList.get(i).getCompressPath(), mediaList.get(i).getCompressPath()));
                    }
                }
            }
            List<TagList> tags = new ArrayList<>();
            // The selected tags are copied with their names and ids so the local copy can show
            // them.
            for (Integer i : mCircleTags.getSelectedList()) {//圈子的标签列表
                tags.add(new TagList(tagList.get(i).getName(), tagList.get(i).getId()));
            }
            String nickName = MyConfig.nickName;
            String uid = MyConfig.userName;
            String icon = MyConfig.headicon;
            // The author is built from the login fields in MyConfig.
            User user = new User(nickName, icon, uid, false);

            // coverPath and uploadVideoPath are stored so a local video post can show its cover
            // and play its file.
            CircleHomeBean newAdd = new CircleHomeBean(true, false, false, null, null, 0, ctype, mAddCircleContent.getText().toString(),
                    coverPath, DateUtils.getCurrentTime(), 0xa4, location, postId, 1, uploadVideoPath, 0, 0,
                    picList, null, user, null, null, tags);
            List<CircleHomeBean> localData;//本地存放的data
            // The saved list under "circle_local" is read, the new post is appended, and the whole
            // list is written back.
            if (Hawk.contains("circle_local")) {//有数据
                localData = (List<CircleHomeBean>) Hawk.get("circle_local");
            } else {
                localData = new ArrayList<>();
            }
            localData.add(newAdd);
            Hawk.put("circle_local", localData);
            // Other screens subscribed on the bus receive the new local post.
            BusFactory.getBus().post(new Event.circleLocalAdd(newAdd));
        }
        // The screen closes after success, whether or not the post needs review.
        finish();
    }

    @Override
    public void getTokenError() {
        // A publish waiting on the token ends here, with its loading view dismissed.
        dismissLoading();
        showToast("获取上传信息失败", 2);
    }

    @Override
    public void getTokenSuccess(UpTokenBean upTokenBean, boolean isSubmit) {
        // The token is cached so later publishes can upload right away.
        this.upToken = upTokenBean;
        // When publish is waiting for the token, this resumes the video or image upload.
        if (isSubmit || waitingToken) {
            // Cleared first so a later token refresh does not start a second upload.
            waitingToken = false;
            // Uses the same type test as publish, so the resumed upload matches the mode the user
            // submitted in.
            if (type == 2 || type == 4 || type == 6)
                uploadVideo();
            else
                uploadImages();
        }
    }

    @Override
    public void setCheckType(int settings, boolean isSubmit) {
        // Stores the review setting. A submit tapped while it was still 0 continues into publish
        // here.
        this.reviewState = settings;
        if (isSubmit)
            publish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked. The result list is read from whatever data comes back.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMAGE://添加图片的回调
                // A non-empty result replaces the images. The placeholder is added again in every
                // case, because the holder removed it before opening the picker.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    mediaList.clear();
                    mediaList.addAll(selectList);
                }
                mediaList.add(addMedia);
                adapter.notifyDataSetChanged();
                break;
            case REQUEST_PICK_VIDEO://选取视频的回调
                List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
                if (videoList != null && videoList.size() > 0) {
                    // Single selection mode returns at most one video.
                    String video = videoList.get(0).getPath();//只可能有一个
                    // The cover is written before videoPath is set and before the preview frame is
                    // shown.
                    extractVideoCover(video);//提取封面
                    videoPath = video;
                    mVideoYu.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    @OnClick({R.id.add_circle_cancel, R.id.add_circle_submit, R.id.video_cover_layout, R.id.video_image_delete, R.id.add_video_img,
            R.id.add_circle_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_circle_cancel:
                finish();
                break;
            case R.id.add_circle_submit://发布
                // Without the review setting, the presenter is asked for it again with isSubmit
                // true, so setCheckType publishes once it arrives.
                if (reviewState == 0) {//没有获取到服务端配置的时候
                    presenter.getCheckType(true);
                } else {
                    publish();
                }
                break;
            case R.id.add_video_img://添加视频
                openVideoPicker();
                break;
            case R.id.video_cover_layout://播放视频
                openVideoPlayer();
                break;
            case R.id.video_image_delete://删除视频
                clearVideo();
                break;
            case R.id.add_circle_location://获取地址
                // The fine location permission is requested with request code 1. Location starts
                // only if the permission is granted.
                MPermissionUtils.requestPermissionsResult(this, 1, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startLocation();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(AddCircleActivity.this);
                    }
                });
                break;
        }
    }

    public class RecyclerViewAdatper extends RecyclerView.Adapter<ContentImageHolder> {

        RecyclerViewAdatper() {}

        @Override
        public ContentImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_img_list, parent, false);
            return new ContentImageHolder(view);
        }

        @Override
        public void onBindViewHolder(final ContentImageHolder holder, final int position) {
            // The placeholder is recognised by a path ending in "1". It gets the add icon, no
            // delete button and no touch listener.
            if (mediaList.get(position).getPath().endsWith("1")) {//添加图片
                holder.deleteImage.setVisibility(View.GONE);
                holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                holder.contentImage.setOnTouchListener(null);
            } else {//图片列表
                holder.deleteImage.setVisibility(View.VISIBLE);
                // The position is stored on the delete view so its click removes the matching
                // entry.
                holder.deleteImage.setTag(position);
                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The placeholder is put back at the end first if it is missing, so the
                        // grid keeps its add cell after removal.
                        if (!mediaList.get(mediaList.size() - 1).getPath().endsWith("1")) {
                            mediaList.add(addMedia);
                        }
                        int pos = (Integer) v.getTag();
                        mediaList.remove(pos);
                        adapter.notifyDataSetChanged();
                    }
                });
                // Even if the last item's path does not end in "1", it is drawn as the add button.
                if (position == mediaList.size() - 1) {//添加图片按钮
                    holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                    holder.contentImage.setOnTouchListener(null);
                } else {//图片列表
                    Glide.with(AddCircleActivity.this)
                            .load(mediaList.get(position).getCompressPath())
                            .into(holder.contentImage);
                    // On press, this puts the placeholder back at the end if it is missing. It
                    // returns false so the item view's click still runs.
                    holder.contentImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getActionMasked()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (!mediaList.get(mediaList.size() - 1).getPath().endsWith("1")) {
                                        mediaList.add(addMedia);
                                    }
                                    break;
                            }
                            return false;//不消费触摸事件
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the placeholder, so an empty selection still shows one cell.
            return mediaList.size();
        }
    }

    class ContentImageHolder extends RecyclerView.ViewHolder {
        public ImageView contentImage;
        public ImageView deleteImage;

        public ContentImageHolder(final View view) {
            super(view);
            contentImage = view.findViewById(R.id.content_img);
            deleteImage = view.findViewById(R.id.image_delete);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The placeholder is re-appended when it is missing, so the next position
                    // check sees it as the last item.
                    if (mediaList.size() == 0 || !mediaList.get(mediaList.size() - 1).getPath().endsWith("1")) {
                        mediaList.add(addMedia);
                    }
                    // Tapping the last cell removes the placeholder and opens the picker.
                    // onActivityResult adds the placeholder back.
                    if (getLayoutPosition() == mediaList.size() - 1) {//添加图片
                        mediaList.remove(mediaList.size() - 1);
                        openImagePicker();
                    } else {//查看图片
                        ArrayList<String> pics = new ArrayList<>();
                        // Uses getPath() for each image to browse, while uploads use getCompressPath(). The
                        // placeholder is left out.
                        for (int i = 0; i < mediaList.size() - 1; i++) {
                            pics.add(mediaList.get(i).getPath());
                        }
                        // The browser opens on the tapped image. Its position lines up with pics
                        // because only the trailing placeholder was left out.
                        MNImageBrowser.showImageBrowser(AddCircleActivity.this, v, getLayoutPosition(), pics);
                    }
                }
            });
        }
    }
}
