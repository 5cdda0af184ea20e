/*
 * Builds a sign-up form for one activity from a list of field definitions, collects the user's
 * answers and media, uploads the files and submits the result. onCreate reads the activity id, and
 * init asks the presenter for the field definitions and an upload token. onSuccess adds one child
 * view to mRoomView per field. The radio, checkbox and image callbacks then store answers in maps
 * keyed by that same field index. Commit runs checkData, which validates and packs the answers,
 * then signUp adds the works images, apply image, video and cover, uploads them all and hands the
 * results to the presenter. Works images live in selectedList with a placeholder item kept at its
 * end as the add button.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.signup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter.ActCheckBoxCallBack;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter.ActImageCallBack;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter.ActRadioButtonCallBack;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ViewUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.pengzhou.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.pengzhou.utils.video.VideoCompress;
import com.ixnevex.cloud.webtv.pengzhou.utils.video.VideoCompressCallBack;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registered under the route "sign_up_act". The starting intent must carry extras with an int
 * "actId", because onCreate reads getExtras() without a null check.
 */
@Route("sign_up_act")
public class SignUpActActivity extends BaseActivity implements SignUpActContract.SignUpActView,
        ActRadioButtonCallBack, ActCheckBoxCallBack, ActImageCallBack {

    /**
     * Holds one child per field in definition order, so child i, mActivityView.get(i) and the map
     * keys below all refer to the same field.
     */
    @BindView(R.id.room_view)
    LinearLayout mRoomView;

    @BindView(R.id.act_view_loading)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.act_apply_image)
    ImageView mApplyView;

    @BindView(R.id.act_apply_del)
    ImageView mDelApplyView;

    @BindView(R.id.sign_act_works_image)
    RecyclerView mSignActWorksImage;

    private int mActId; //活动id

    private SignUpActPresenter mPresenter;

    /**
     * Field definitions from the last onSuccess. checkData walks it by position, and onCheck reads
     * the selection limit from it.
     */
    private List<ActivityViewBean> mActivityView;

    /**
     * Checked option texts per field index. The list for a field is created on its first check,
     * and later unchecks remove texts from it.
     */
    private Map<Integer, List<String>> mCheckData = new HashMap<>();

    /**
     * The last selected radio text per field index; each new selection for the same index
     * overwrites the previous one.
     */
    private Map<Integer, String> mRadioDatas = new HashMap<>();

    /**
     * Compressed image path per image-field index. It is filled in onActivityResult and cleared by
     * deleteImage, and checkData treats a missing entry as no answer.
     */
    private Map<Integer, String> mImageViewDatas = new HashMap<>();

    private List<PlayerResultBean> mResultDatas;

    private List<UploadBean> mUploadDatas;

    /**
     * Id of the field whose isShow is 1; if several fields are flagged, the last one in the list
     * wins. checkData marks the result whose field id equals this value.
     */
    private int mShowId;

    /**
     * Stays null until getTokenSuccess runs, and signUp refuses to upload while it is null.
     */
    private QiniuTokenBean mImageToken;

    /**
     * Index of the image field whose picker is open. It is set before the picker starts so
     * onActivityResult and setImageView know which field to fill.
     */
    private int mIndex;


    /**
     * Compressed path of the apply image. Null or empty blocks submission in checkData.
     */
    private String mApplyImageUrl;  //报名图

    // 上传作品图片
    private RecyclerViewAdatper mImageAdapter;

    //已选作品图片，末尾为添加按钮占位
    private List<LocalMedia> selectedList = new ArrayList<>();
    /**
     * Placeholder item with path "1" that the grid shows as the add cell. The same instance is
     * removed and re-added, so the list holds at most one copy when the code keeps it at the end.
     */
    private LocalMedia addMde;


    /**
     * Request codes that let onActivityResult tell the works-image, single-field-image,
     * apply-image and video pickers apart.
     */
    public static final int CHOOSE_REQUEST = 188;
    public static final int CHOOSE_SINGLE_REQUEST = 189;
    public static final int CHOOSE_APPLY_REQUEST = 190;

    @BindView(R.id.act_sign_video)
    ImageView mSignVideo;

    @BindView(R.id.act_video_del)
    ImageView mImageDel;

    public static final int CHOOSE_VIDEO = 191;

    /**
     * Set by getPicture from a frame of the chosen video before compression starts, and cleared
     * when compression or the PNG write fails.
     */
    private String mVideoCoverPath; //视频封面地址
    private String mVideoPath;    //视频地址


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_act);
        ButterKnife.bind(this);

        // getColor(int) on Context needs API 23, which is why the status bar is tinted only from M
        // upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.black_40per));

            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mActId = getIntent().getExtras().getInt("actId");
        mPresenter = new SignUpActPresenter(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {

        // The list starts with only the placeholder, so the empty grid shows a single add cell.
        addMde = new LocalMedia();
        addMde.setPath("1");
        selectedList.add(addMde);

        // The reload listener repeats only the field request and not the token request, so a
        // failed token fetch is not retried by reload.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mPresenter.getActViews(mActId);
        mPresenter.getToken();
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                mPresenter.getActViews(mActId);
            }
        });

        // Works images are laid out in a three-column grid backed by selectedList.
        mSignActWorksImage.setLayoutManager(new GridLayoutManager(this, 3));
        mSignActWorksImage.setItemAnimator(new DefaultItemAnimator());
        mSignActWorksImage.setAdapter(mImageAdapter = new RecyclerViewAdatper());
    }

    @Override
    public void onError(String message) {
        errorLoad(message, mLoadingLayout);
    }

    @Override
    public void checkError(String msg) {
        showToast(msg, 2);
    }

    @Override
    public void onEmpty() {
        emptyLoad(mLoadingLayout);
    }

    @Override
    public void onSuccess(List<ActivityViewBean> data) {
        mLoadingLayout.setStatus(LoadingLayout.Success);
        mActivityView = data;

        // Each field is turned into a view in list order, and its position i is passed to the
        // widget so its callbacks report the same index used by the maps.
        for (int i = 0; i < data.size(); i++) {
            View view = null;
            ActivityViewBean dataView = data.get(i);
            //是否是展示
            if (dataView.getActivityView().getIsShow() == 1) {
                mShowId = dataView.getActivityView().getId();
            }

            // View types: 1 radio group, 2 checkboxes, 3 single-line input, 4 multi-line input, 5
            // image picker. Only radio, checkbox and image widgets receive this activity as a
            // callback; inputs are read directly from their views in checkData.
            switch (dataView.getViewType()) {
                case 1:
                    view = ViewUtils.createRadio(this, dataView.getActivityView().getViewText(), dataView.getViewOptions(), dataView.getActivityView().getIsRequired(), i, this);
                    break;
                case 2:
                    view = ViewUtils.createCheckBox(this, dataView.getActivityView().getViewText(), dataView.getViewOptions(), dataView.getActivityView().getIsRequired(), i, this);
                    break;
                case 3:
                    view = ViewUtils.createInputView(this, dataView.getActivityView().getViewText(), dataView.getActivityView().getDescription(), dataView.getActivityView().getIsRequired(), i);
                    break;
                case 4:
                    view = ViewUtils.createMultiInputView(this, dataView.getActivityView().getViewText(), dataView.getActivityView().getDescription(), dataView.getActivityView().getIsRequired(), i);
                    break;
                case 5:
                    view = ViewUtils.createImageView(this, dataView.getActivityView().getViewText(), dataView.getActivityView().getIsRequired(), i, this);
                    break;
                default:
                    // An unknown type still gets a child, so child i stays field i.
                    view = new View(this);
                    break;
            }
            mRoomView.addView(view);
        }
    }

    @Override
    public void getTokenSuccess(QiniuTokenBean token) {
        mImageToken = token;
    }

    /**
     * With no handling here the token stays null, so a later commit only shows the upload-info
     * failure toast.
     */
    @Override
    public void getTokenError() {
    }

    @Override
    public void uplaodError(String msg) {
        dismissLoading();
        showToast(msg, 2);
    }

    /**
     * Closes the form after the progress dialog is dismissed and the success message is shown.
     */
    @Override
    public void signSuccess() {
        dismissLoading();
        showToast("报名成功", 2);
        finish();

    }

    /**
     * Stores the chosen text without looking at isCheck, so only the latest selection per field is
     * kept.
     */
    @Override
    public void onRadioCheck(int index, String text, boolean isCheck) {
        mRadioDatas.put(index, text);
    }

    /**
     * Returns false to refuse a check. The limit is tested only when a list already exists for the
     * field, so the first check on a field is always accepted. Example: sort is 3 and the list
     * holds 3 texts, so a fourth check shows the toast and returns false.
     */
    @Override
    public boolean onCheck(int index, String text, boolean isCheck) {

        Log.e("onCheck", index + "****" + text + "***" + isCheck);
        if (mCheckData.containsKey(index)) {
            if (isCheck) {
                List<String> list = mCheckData.get(index);
                ActivityViewBean view = mActivityView.get(index);
                // The field's sort value is used as the maximum number of checked options.
                Integer maxNumber = view.getActivityView().getSort();
                if (list.size() == maxNumber) {
                    showToast("最多只能选择" + maxNumber + "个", 3);
                    return false;
                }
                list.add(text);

            } else {
                List<String> list = mCheckData.get(index);
                // Unchecking removes the first equal text, so the list can become empty, which
                // checkData treats the same as no answer.
                list.remove(text);
            }
        } else {
            List<String> data = new ArrayList<>();
            data.add(text);
            mCheckData.put(index, data);
        }

        return true;
    }


    // 选图按钮被点击
    @Override
    public void choiceImage(int index) {
        // Records which field asked for the image before opening the single-image picker.
        mIndex = index;
        chooseMenu(CHOOSE_SINGLE_REQUEST);
    }

    @Override
    public void deleteImage(int index) {
        mIndex = index;
        // Resets the field's view to the add icon. Map.remove with an int autoboxes to the key, so
        // the entry for this field index is dropped rather than a position.
        View view = mRoomView.getChildAt(index);
        ImageView image = (ImageView) view.findViewById(R.id.act_sign_image);
        ImageView imageDel = (ImageView) view.findViewById(R.id.act_sign_del);
        imageDel.setVisibility(View.GONE);
        image.setImageResource(R.drawable.add_image);
        mImageViewDatas.remove(index);

    }

    /**
     * Multi-select picker for works images, capped at 9. selectionMedia receives selectedList
     * after the view holder has removed the placeholder, so only real images are preselected.
     */
    private void chooseImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(selectedList)
                .minimumCompressSize(100)  // 图片压缩大小
                .forResult(CHOOSE_REQUEST);
    }

    /**
     * Single-image picker with compression. The request code passed in decides which branch of
     * onActivityResult handles the pick.
     */
    private void chooseMenu(int result) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(result);
    }

    /**
     * 设置 图片
     *
     * @param path
     */
    private void setImageView(String path) {
        // Fills the child at mIndex, which must still be the field that opened the picker.
        View view = mRoomView.getChildAt(mIndex);
        ImageView image = (ImageView) view.findViewById(R.id.act_sign_image);
        ImageView imageDel = (ImageView) view.findViewById(R.id.act_sign_del);
        Glide.with(this).load(path).into(image);
        imageDel.setVisibility(View.VISIBLE);   //设置删除按钮可见

    }

    /**
     * 数据校验
     */
    private void checkData() {

        // Fresh lists are built on each commit, so a refused attempt leaves nothing behind from
        // the previous try.
        List<PlayerResultBean> resultDatas = new ArrayList<>();
        List<UploadBean> uploadBeans = new ArrayList<>();

        // Fields are checked in order. The first required field without an answer shows a toast
        // and returns, and an optional empty field hits continue, so it gets no entry in
        // resultDatas.
        for (int i = 0; i < mActivityView.size(); i++) {
            ActivityViewBean dataView = mActivityView.get(i);

            View view = mRoomView.getChildAt(i);
            //最后封装在一个集合里上传

            //用来保存用户数据
            PlayerResultBean playerResultBean = new PlayerResultBean();

            //是否是展示项
            if (dataView.getActivityView().getId() == mShowId) {
                Log.e("showName", "**********************");
                playerResultBean.setIsShow(1);
            } else {
                playerResultBean.setIsShow(0);
            }

            // An unknown view type matches no case and falls out of the switch, so a bean carrying
            // only the isShow flag is still added for it.
            switch (dataView.getViewType()) {
                //单选按钮
                case 1:
                    Integer isRe = dataView.getActivityView().getIsRequired();
                    String str = mRadioDatas.get(i);
                    if (!StringUtils.isEmpty(str)) {
                        playerResultBean.setType(dataView.getViewType());
                        playerResultBean.setResultText(str);
                        playerResultBean.setViewId(dataView.getActivityView().getId());
                        playerResultBean.setViewText(dataView.getActivityView().getViewText());
                    } else {
                        if (1 == isRe) {
                            showToast(dataView.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;
                        }
                    }
                    break;
                //多选
                case 2:
                    isRe = dataView.getActivityView().getIsRequired();
                    List<String> checks = mCheckData.get(i);

                    if (null != checks && checks.size() != 0) {
                        playerResultBean.setType(dataView.getViewType());
                        // Text and option ids are both derived by the presenter from the checked
                        // texts, and the ids also need the field's options.
                        playerResultBean.setResultText(mPresenter.getOptionStr(checks));
                        playerResultBean.setViewText(dataView.getActivityView().getViewText());
                        Log.e("*******", "---" + dataView.getActivityView().getId());
                        playerResultBean.setViewId(dataView.getActivityView().getId());

                        playerResultBean.setOptionsIds(mPresenter.getOptioinIds(checks, dataView.getViewOptions()));
                    } else {
                        if (isRe == 1) {
                            showToast(dataView.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;
                        }
                    }
                    break;
                //输入
                case 3:
                    isRe = dataView.getActivityView().getIsRequired();
                    // The input is read straight from the field's child view, which is why child
                    // order must match field order.
                    EditText ed = (EditText) view.findViewById(R.id.sign_act_edit);

                    String inputStr = ed.getText().toString();
                    if (!StringUtils.isEmpty(inputStr)) {
                        playerResultBean.setType(dataView.getViewType());
                        playerResultBean.setResultText(inputStr);
                        playerResultBean.setViewId(dataView.getActivityView().getId());
                        playerResultBean.setViewText(dataView.getActivityView().getViewText());
                    } else {
                        if (isRe == 1) {
                            showToast(dataView.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;
                        }
                    }
                    break;
                //多行输入
                case 4:
                    isRe = dataView.getActivityView().getIsRequired();
                    ed = (EditText) view.findViewById(R.id.sign_act_multi_edit);

                    inputStr = ed.getText().toString();
                    if (!StringUtils.isEmpty(inputStr)) {
                        playerResultBean.setType(dataView.getViewType());
                        playerResultBean.setResultText(inputStr);
                        playerResultBean.setViewId(dataView.getActivityView().getId());
                        playerResultBean.setViewText(dataView.getActivityView().getViewText());
                    } else {
                        if (isRe == 1) {
                            showToast(dataView.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;
                        }

                    }
                    break;
                //选图
                case 5:
                    // Image fields produce an UploadBean of type 1 that keeps the field's index
                    // and id. The PlayerResultBean added after the switch carries only the isShow
                    // flag.
                    isRe = dataView.getActivityView().getIsRequired();
                    String path = mImageViewDatas.get(i);
                    if (!StringUtils.isEmpty(path)) {
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setType(1);
                        uploadBean.setPath(path);
                        uploadBean.setPostion(i);
                        uploadBean.setViewId(dataView.getActivityView().getId());
                        uploadBean.setViewText(dataView.getActivityView().getViewText());
                        uploadBeans.add(uploadBean);
                    } else {
                        if (isRe == 1) {
                            showToast(dataView.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;
                        }
                    }
                    break;
            }
            resultDatas.add(playerResultBean);
        }

        //将获取到的数据进行处理
        if (StringUtils.isEmpty(mApplyImageUrl)) {
            showToast("请选择报名图", 2);
        } else {
            mResultDatas = resultDatas;
            mUploadDatas = uploadBeans;
            signUp(mResultDatas, mUploadDatas);
        }
    }

    @Override
    public void checkSuccess() {

    }

    /**
     * 报名
     */
    private void signUp(List<PlayerResultBean> results, List<UploadBean> uploadBeans) {

        // Without a token nothing is uploaded and the form stays open.
        if (mImageToken == null) {
            showToast("获取上传信息失败", 2);
        } else {

            showHorizontalSimpleLoading("uploadImage");
            // 处理图片
            for (int i = 0; i < selectedList.size() - 1; i++) {
                UploadBean uploadBean = new UploadBean();
                uploadBean.setType(2);
                uploadBean.setPath(selectedList.get(i).getCompressPath());
                uploadBean.setPostion(0);
                uploadBeans.add(uploadBean);
            }
            // The apply image is always uploaded as type 5, since checkData only calls this once
            // mApplyImageUrl is set.
            UploadBean uploadBean = new UploadBean();
            uploadBean.setType(5);
            uploadBean.setPath(mApplyImageUrl);
            uploadBean.setPostion(0);
            uploadBeans.add(uploadBean);

            //判断视频
            if (!StringUtils.isEmpty(mVideoPath)) {
                UploadBean videoBean = new UploadBean();
                videoBean.setType(3);
                videoBean.setPath(mVideoPath);
                videoBean.setPostion(0);
                uploadBeans.add(videoBean);
            }

            //封面图
            if (!StringUtils.isEmpty(mVideoCoverPath)) {
                UploadBean videoCoverBean = new UploadBean();
                videoCoverBean.setType(4);
                videoCoverBean.setPath(mVideoCoverPath);
                videoCoverBean.setPostion(0);
                uploadBeans.add(videoCoverBean);

            }


            // All files go up in one call with the token and host. Progress percent drives the
            // dialog, failure closes it with a toast, and success passes the uploaded files, the
            // answers and the activity id to the presenter.
            QiniuUpload.getQiniuUpload().UploadFiles(uploadBeans, mImageToken.getToken(), mImageToken.getHost(), new UploadResultListener() {
                @Override
                public void uplaodError() {
                    dismissLoading();
                    showToast("上传图片出错", 2);
                }

                @Override
                public void uploadSuccess(List<UploadBean> files) {

                    mPresenter.combinationData(results, files, mActId);
                }

                @Override
                public void uploadPre(double percent) {
                    setPro((int) percent);
                }
            });
        }
    }


    // 处理图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 选择图片
            case CHOOSE_REQUEST:
                List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                Log.e("onActivityResult", resultList.size() + "***");
                if (resultList != null && resultList.size() > 0) {
                    // A non-empty result replaces the whole list. If nothing came back the old
                    // images stay. In both cases the placeholder is appended, since the view
                    // holder removed it before opening the picker. Example: two images, tap add,
                    // pick four, and the list becomes four images plus the placeholder.
                    selectedList.clear();
                    selectedList.addAll(resultList);
                }

                selectedList.add(addMde);
                mImageAdapter.notifyDataSetChanged();
                break;
            case CHOOSE_SINGLE_REQUEST:
                List<LocalMedia> resultList1 = PictureSelector.obtainMultipleResult(data);
                // The compressed path is stored under mIndex and shown in that field's view.
                if (resultList1.size() != 0) {
                    String path = resultList1.get(0).getCompressPath();
                    mImageViewDatas.put(mIndex, path);
                    setImageView(path);
                }

                break;
            //报名图
            case CHOOSE_APPLY_REQUEST:
                resultList1 = PictureSelector.obtainMultipleResult(data);
                if (resultList1.size() != 0) {
                    String path = resultList1.get(0).getCompressPath();
                    // Stores the compressed path and reveals the delete button for the apply
                    // image.
                    mApplyImageUrl = path;
                    Glide.with(this).load(path).into(mApplyView);
                    mDelApplyView.setVisibility(View.VISIBLE);
                }

                break;

            case CHOOSE_VIDEO:
                resultList1 = PictureSelector.obtainMultipleResult(data);
                if (null != resultList1 && resultList1.size() > 0) {
                    // The uncompressed path is passed on because compressVideo makes its own copy.
                    String path = resultList1.get(0).getPath();
                    compressVideo(path);

                }
            default:
                break;

        }
    }

    /**
     * 压缩视频
     *
     * @param path
     */
    private void compressVideo(String path) {
        // The cover frame is grabbed synchronously from the source file first, and only then does
        // compression start. The cover and video paths are therefore both set once compression
        // succeeds. If compression fails, the cover path is cleared while mVideoPath stays
        // unchanged.
        showLoading("压缩视频中...");
        // The cover frame is taken from the source file here, before compression begins.
        Log.e("videoPath", "压缩前文件路径" + path);
        getPicture(path);
        // Output goes to the app's external cache directory under a random UUID name, so each pick
        // writes a new file.
        final String cacheUrl = getExternalCacheDir().getPath();
        String fileName = UUID.randomUUID().toString();
        final String outPath = cacheUrl + "/" + fileName + ".mp4";
        VideoCompress.compressVideo(path, outPath, new VideoCompressCallBack() {
            @Override
            public void onSuccess() {
                // The path is set on the callback's own thread, and the view updates are posted
                // with runOnUiThread so they run on the main thread.
                mVideoPath = outPath;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(SignUpActActivity.this).load(mVideoCoverPath).into(mSignVideo);
                        mImageDel.setVisibility(View.VISIBLE);
                        dismissLoading();
                    }
                });
                Log.e("videoPath", "压缩后文件路径" + outPath);


            }

            @Override
            public void onError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears only the cover. Any video path from an earlier successful
                        // compression is kept.
                        mVideoCoverPath = "";
                        dismissLoading();
                        showToast("压缩失败", 2);
                    }
                });
                Log.e("videoPath ", "压缩失败");
            }

            @Override
            public void onPre(int pre) {

            }
        });
    }

    /**
     * Saves one frame of the video as a PNG and stores its path in mVideoCoverPath. If the file
     * does not exist, only a toast is shown and the previous cover path stays.
     */
    public void getPicture(String path) {
        // 先判断路径是否存在
        File file = new File(path);
        if (file.exists()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // 根据视频文件来获取截图
            retriever.setDataSource(path);
            // getFrameAtTime() with no argument returns a representative frame chosen by the
            // platform.
            Bitmap bitmap = retriever.getFrameAtTime();
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 把这张图片保存
            String dirpath = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/picture";
            File dir = new File(dirpath);
            // Creates the pengzhou/picture folder under external storage on first use.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String name = UUID.randomUUID().toString() + ".png";
            // The path is set before the write. If the write fails, mVideoCoverPath is cleared.
            mVideoCoverPath = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/picture" + File.separator + name;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mVideoCoverPath);
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
                mVideoCoverPath = "";
                showToast("生成封面图失败", 2);
            } finally {
                // The stream is closed in finally so it is released whether or not the write
                // succeeded.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            showToast("视频路径不存在", 2);
        }
    }


    /**
     * One handler serves the cancel, commit, apply-image, apply-delete, video and video-delete
     * buttons, switching on the view id.
     */
    @OnClick({R.id.add_cancel, R.id.add_commit, R.id.act_apply_image, R.id.act_apply_del, R.id.act_sign_video, R.id.act_video_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_cancel:
                finish();
                break;
            case R.id.add_commit:
                // Commit only starts validation; uploading begins in signUp once every check
                // passes.
                checkData();
                break;
            case R.id.act_apply_image:
                chooseMenu(CHOOSE_APPLY_REQUEST);
                break;
            case R.id.act_apply_del:
                mDelApplyView.setVisibility(View.GONE);
                mApplyView.setImageResource(R.drawable.add_image);
                // An empty string makes checkData refuse to submit until a new apply image is
                // chosen.
                mApplyImageUrl = "";
                break;
            //选择视频
            case R.id.act_sign_video:
                chooseVideo();
                break;

            case R.id.act_video_del:
                // Clearing both paths means signUp adds neither a video nor a cover upload.
                mSignVideo.setImageResource(R.drawable.scoop_add_video);
                mVideoCoverPath = "";
                mVideoPath = "";
                mImageDel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 选择视频
     */
    private void chooseVideo() {
        // Single-video picker limited to clips of 2 to 15 seconds, with camera recording capped at
        // 15 seconds.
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
                .recordVideoSecond(15)
                .videoQuality(1)
                .forResult(CHOOSE_VIDEO);
    }

    /**
     * Grid adapter over selectedList in which an item whose path ends with "1" is drawn as the add
     * cell.
     */
    public class RecyclerViewAdatper extends RecyclerView.Adapter<ViewHolder> {
        RecyclerViewAdatper() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_img_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The placeholder cell gets no delete button and no touch listener.
            if (selectedList.get(position).getPath().endsWith("1")) {
                holder.deleteView.setVisibility(View.GONE);
                holder.handleView.setImageResource(R.drawable.icon_add_iamge);
                holder.handleView.setOnTouchListener(null);
            } else {
                holder.deleteView.setVisibility(View.VISIBLE);
                // The position is stored as a tag so the click removes the item at the position
                // where it was bound.
                holder.deleteView.setTag(position);
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restores the placeholder if it is missing before removing. Example: [a,
                        // b, add] with b's delete tag 1 becomes [a, add].
                        if (!selectedList.get(selectedList.size() - 1).getPath().endsWith("1")) {
                            selectedList.add(addMde);
                        }

                        int pos = (int) v.getTag();
                        selectedList.remove(pos);
                        mImageAdapter.notifyDataSetChanged();
                    }
                });
                // The last slot shows the add icon even when the item there is not the
                // placeholder.
                if (position == selectedList.size() - 1) {
                    holder.handleView.setImageResource(R.drawable.icon_add_iamge);
                    holder.handleView.setOnTouchListener(null);
                } else {
                    Glide.with(SignUpActActivity.this).load(selectedList.get(position).getCompressPath()).into(holder.handleView);
                    holder.handleView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // On ACTION_DOWN the placeholder is put back if missing. Returning
                            // false leaves the event unconsumed, so the item's click listener can
                            // still fire.
                            int action = MotionEventCompat.getActionMasked(event);
                            if (action == MotionEvent.ACTION_DOWN) {
                                if (!selectedList.get(selectedList.size() - 1).getPath().endsWith("1")) {
                                    selectedList.add(addMde);
                                }
                            }
                            return false;
                        }
                    });
                }
            }

        }

        @Override
        public int getItemCount() {
            // The count includes the placeholder cell.
            return selectedList.size();
        }
    }

    /**
     * Holds the image and delete views for one grid cell. Its click listener decides between
     * adding images and opening the image browser.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView handleView;
        public ImageView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);

            handleView = (ImageView) itemView.findViewById(R.id.content_img);
            deleteView = (ImageView) itemView.findViewById(R.id.image_delete);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Makes sure the placeholder is last before comparing positions, so the add
                    // test below checks the right slot.
                    if (selectedList.size() == 0 || !selectedList.get(selectedList.size() - 1).getPath().endsWith("1")) {
                        selectedList.add(addMde);
                    }
                    // Tapping the last slot removes the placeholder before the picker opens;
                    // onActivityResult adds it back.
                    if(getLayoutPosition() == selectedList.size() - 1) {
                        // 添加图片
                        selectedList.remove(selectedList.size() - 1);
                        chooseImage();
                    }else {
                        // 浏览大图
                        // 将list转成ArrayList
                        ArrayList<String> result = new ArrayList<>();
                        // Collects the original paths of all items except the last, which is the
                        // placeholder, for the browser.
                        for (int i = 0; i< selectedList.size() - 1; i++) {
                            result.add(selectedList.get(i).getPath());
                        }
                        // 当前点击图片位置
                        MNImageBrowser.showImageBrowser(SignUpActActivity.this, view, getLayoutPosition(), result);
                    }
                }
            });
        }
    }
}
