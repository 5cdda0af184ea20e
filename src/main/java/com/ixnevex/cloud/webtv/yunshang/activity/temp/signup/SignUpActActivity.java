/*
 * Builds and submits a sign-up form for one activity, identified by the "actId" extra. The
 * presenter supplies the field list; each non-video field becomes one child of mRoomView, with its
 * list position as its index. Radio, select, checkbox and single-image answers arrive through
 * listener callbacks and are stored in SparseArrays under that index. Text and date answers are
 * read from the child views at submit time. A fixed phone box, an optional video with a generated
 * cover, and a grid of work images complete the form. On submit, answers are validated and files
 * are uploaded with the loaded token; the presenter then sends everything.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.SelectListener;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.CheckboxListener;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.ImageListener;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.RadioListener;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.signup.view.SignUpView;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ResultViewFactory;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Screen reached through the "sign_up_act" route. It serves as the view for SignUpPresenter and as
 * the listener for every kind of field that ResultViewFactory creates.
 */
@Route(value = "sign_up_act")
public class SignUpActActivity extends BaseActivity implements SelectListener, CheckboxListener, ImageListener, RadioListener, SignUpView {


    /**
     * Request code for the multi-image picker that fills the work image grid; handled in
     * onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGES = 188;

    /**
     * Request code for the single-image picker opened by an "image" field; the result is stored
     * under clickedPosition.
     */
    public static final int REQUEST_PICK_SIGN_IMAGE = 189;

    /**
     * Request code for the video picker; the result sets videoPath and triggers cover generation.
     */
    public static final int REQUEST_PICK_VIDEO = 191;

    @BindView(R.id.act_view_loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.room_view)
    LinearLayout mRoomView;

    private int actId;

    private SignUpPresenter presenter;

    /**
     * Fields kept for display, in the order their views were added to mRoomView. submitSignUp
     * relies on activityViews.get(i) matching mRoomView.getChildAt(i).
     */
    private List<ActivityViewBean> activityViews = new ArrayList<>();

    /**
     * Keyed by the field's child index in mRoomView; each value is the live list of checked option
     * values for that field.
     */
    private SparseArray<List<String>> checkedOptions = new SparseArray<>();// checkbox 选择值

    /**
     * Radio answer per child index, overwritten on each change.
     */
    private SparseArray<String> radioValues = new SparseArray<>();

    /**
     * Select answer per child index, overwritten on each change.
     */
    private SparseArray<String> selectValues = new SparseArray<>();

    /**
     * Local image path per "image" field child index. An entry is removed when the image is
     * cleared, so a missing key means no image.
     */
    private SparseArray<String> imagePaths = new SparseArray<>();

    /**
     * Backing list for the work image grid. While the grid is idle, its last element is
     * addPlaceholder, so real images are every element before the last.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Adapter for the "image_works" field. It is created only when such a field exists, but
     * onActivityResult for REQUEST_PICK_IMAGES calls it directly.
     */
    private RecyclerViewAdatper adapter;

    /**
     * Child index of the "image" field whose slot was last tapped, read again when the picker
     * returns.
     */
    private int clickedPosition;
    /**
     * One shared instance, so it can be removed and re-added to mediaList repeatedly. Its path "1"
     * is what bindImageHolder and the click handlers check for with endsWith("1").
     */
    private LocalMedia addPlaceholder;
    /**
     * Stays null until onQiniuTokenLoaded; uploadAndSubmit refuses to run while it is null.
     */
    private QiniuTokenBean qiniuToken;// 上传图片的token

    /**
     * Results from the last submit attempt that passed validation.
     */
    private List<PlayerResultBean> playerResults;

    /**
     * Upload list from the last submit; uploadAndSubmit appends work images, video and cover to
     * this same list.
     */
    private List<UploadBean> uploadBeans;

    /**
     * Local path of the chosen video. Null or empty means no video, and the delete button resets
     * it to "".
     */
    private String videoPath;

    /**
     * Path of the PNG frame written by generateCoverImage. It is reset to "" when writing fails or
     * the video is deleted.
     */
    private String coverPath;

    @BindView(R.id.act_sign_video)
    ImageView mSignVideo;

    @BindView(R.id.act_video_del)
    ImageView mImageDel;

    /**
     * Created on the first tap of the rename button and reused afterwards, so its confirm listener
     * is registered only once.
     */
    private VideoNameDialog nameDialog;

    /**
     * Taken from the "image_works" field during submitSignUp and passed to signUp. It stays null
     * when no such field exists.
     */
    private String workName;//作品集名

    private String workIntro;//简介

    private String videoName;

    /**
     * Read from the fixed phone box at submit time; it is the only input checked before the
     * dynamic fields.
     */
    private String phone;

    @BindView(R.id.sign_act_phone_edit)
    EditText sign_act_phone_edit;

    @BindView(R.id.video_work_name)
    TextView video_work_name;

    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;

    /**
     * Id of the last kept field whose isShow is 1. During submit, only that field's result gets
     * isShow 1.
     */
    public int showViewId;

    /**
     * Id of the last kept field whose isShow is 2, or 0 if none. It is exposed through
     * getHideViewId.
     */
    private int hideViewId = 0;




    /**
     * Sets up a see-through status bar, binds views, reads actId and starts loading. The launching
     * Intent must carry extras, because getExtras() is dereferenced directly; getInt returns 0 if
     * "actId" is absent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21 and later, content is laid out under a transparent status bar.
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status icons, exists only from API 23.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before API 21 there is no setStatusBarColor, so the window uses the translucent
            // status flag instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_sign_up_act);
        ButterKnife.bind(this);

        actId = getIntent().getExtras().getInt("actId");
        presenter = new SignUpPresenter(this);
        // Must run after the presenter is created and after ButterKnife.bind, because it uses
        // mLoadingLayout and the presenter.
        loadActivityData();
    }


    /**
     * Seeds the work image grid with its add button, shows the loading state, and requests the
     * field list and the upload token. The reload listener retries only the field list; the token
     * is requested just once here.
     */
    private void loadActivityData() {
        // 路径为"1"的占位项作为添加图片按钮
        addPlaceholder = new LocalMedia();
        addPlaceholder.setPath("1");
        mediaList.add(addPlaceholder);
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        presenter.loadActivityViews(actId);
        presenter.loadQiniuToken();
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                presenter.loadActivityViews(actId);
            }
        });

    }


    /**
     * Shows the error state with the message in the loading layout, rather than a toast.
     */
    @Override
    public void showMessage(String content) {
        showErrorLayout(content, mLoadingLayout);
    }

    @Override
    public void showToast(String statement) {
        toast(statement, 2);
    }

    /**
     * Shows the empty state of the loading layout.
     */
    @Override
    public void showNoData() {
        showEmptyLayout(mLoadingLayout);
    }

    /**
     * Called by the presenter with the field definitions. It keeps every entry except "video" (the
     * video uses the fixed widgets), then creates one child view per kept entry. A null or empty
     * list leaves the form with no fields but still sets the Success state.
     */
    @Override
    public void showActivityViews(List<ActivityViewBean> viewBeanList) {
        mLoadingLayout.setStatus(LoadingLayout.Success);
        // The SparseArray answers and the indices passed to the factory depend on activityViews
        // being rebuilt from index 0.
        activityViews.clear();
        if (viewBeanList != null && !viewBeanList.isEmpty()) {
            mRoomView.setVisibility(View.VISIBLE);
            for (int i = 0;i<viewBeanList.size(); i++) {

                if (!(viewBeanList.get(i).getTypeName().equals("video"))) {
                    activityViews.add(viewBeanList.get(i));
                }
            }

        }
        // Each kept field produces exactly one child view, and the loop index is passed as that
        // view's index. Later lookups in mRoomView and the SparseArrays depend on this ordering.
        for (int i = 0; i < activityViews.size(); i++) {
            int viewType = -1;
            View resultView = null;

            ActivityViewBean activityViewBean = activityViews.get(i);
            // If several fields have isShow 1, each assignment overwrites the last, so the final
            // one wins. The same holds for isShow 2 below.
            if (activityViewBean.getActivityView().getIsShow() == 1) {//需要显示的视图
                showViewId = activityViewBean.getActivityView().getId();
            }

            if (activityViewBean.getActivityView().getIsShow() == 2) {
                hideViewId = activityViewBean.getActivityView().getId();
            }

            // An unknown type name leaves viewType at -1, and an empty view is added for that entry.
            switch (activityViewBean.getTypeName()) {
                case "radio":
                    viewType = 0;
                    break;
                case "select":
                    viewType = 1;
                    break;
                case "checkbox":
                    viewType = 2;
                    break;
                case "input":
                    viewType = 3;
                    break;
                case "textarea":
                    viewType = 4;
                    break;
                case "image":
                    viewType = 5;
                    break;
                case "datetime":
                    viewType = 6;
                    break;
                case "image_works":
                    viewType = 7;
                    break;
            }

            switch (viewType) {
                case 0:
                    RadioListener radioListener = this;
                    resultView = ResultViewFactory.createRadioView(this, mRoomView, activityViewBean.getActivityView().getViewText(), activityViewBean.getViewOptions(), activityViewBean.getActivityView().getIsRequired(), i, activityViewBean.getActivityView().getDescription(), radioListener);

                    break;
                case 1:
                    resultView = ResultViewFactory.createSelectView(this, mRoomView, activityViewBean.getActivityView().getViewText(), activityViewBean.getViewOptions(), activityViewBean.getActivityView().getIsRequired(), i, this);
                    break;
                case 2:
                    SelectListener checkListener = this;
                    resultView = ResultViewFactory.createCheckboxView(this, mRoomView, activityViewBean.getActivityView().getViewText(), activityViewBean.getViewOptions(), activityViewBean.getActivityView().getIsRequired(), i, activityViewBean.getActivityView().getDescription(), checkListener);
                    break;
                case 3:
                    resultView = ResultViewFactory.createInputView(this, mRoomView, activityViewBean.getActivityView().getViewText(), activityViewBean.getActivityView().getDescription(), activityViewBean.getActivityView().getIsRequired(), i);
                    break;
                case 4:
                    resultView = ResultViewFactory.createTextareaView(this, mRoomView, activityViewBean.getActivityView().getViewText(), activityViewBean.getActivityView().getDescription(), activityViewBean.getActivityView().getIsRequired(), i);
                    break;
                case 5:
                    resultView = ResultViewFactory.createImageView(this, mRoomView, activityViewBean.getActivityView().getViewText(), activityViewBean.getActivityView().getDescription(), activityViewBean.getActivityView().getIsRequired(), i, this);
                    break;
                case 6:
                    resultView = ResultViewFactory.createDateTimeView(this, mRoomView, activityViewBean.getActivityView().getViewText(), activityViewBean.getActivityView().getIsRequired(), i);
                    break;
                case 7:
                    // The adapter is created only here, so each "image_works" field gets a new
                    // adapter that shares the same mediaList.
                    adapter = new RecyclerViewAdatper();
                    resultView = ResultViewFactory.createImageWorksView(this, mRoomView, activityViewBean.getActivityView().getViewText(), activityViewBean.getActivityView().getDescription(), activityViewBean.getActivityView().getIsRequired(), adapter, i);
                    break;
                case -1:
                    // The empty View keeps mRoomView's child count equal to activityViews.size(),
                    // so later indices still line up.
                    resultView = new View(this);
                    break;
            }
            if (resultView != null) {//添加视图
                mRoomView.addView(resultView);
            }
        }
    }

    /**
     * Stores the token for use by uploadAndSubmit; no other method sets it.
     */
    @Override
    public void onQiniuTokenLoaded(QiniuTokenBean token) {
        qiniuToken = token;
    }


    /**
     * Stops the upload or submit progress, then maps known server codes to fixed messages. Any
     * other code shows the server's own text.
     */
    @Override
    public void onSignUpError(int errorCode, String error) {
        dismissLoading();
        switch (errorCode) {
            case 209://活动未开始
                toast("活动未开始", 2);
                break;
            case 210://活动已结束
                toast("活动已结束", 2);
                break;
            case 212://报名结束
                toast("报名已结束", 2);
                break;
            case 213://已报名
            case 214://已报名
                toast("您已报名", 2);
                break;
            default:
                toast(error, 2);
                break;
        }
    }

    /**
     * Logs the "signActivity" event and shows success, then closes the screen.
     */
    @Override
    public void onSignUpSuccess() {
        EventTracker.getInstance().track("signActivity");
        dismissLoading();
        toast("报名成功", 2);
        // Result code 666 is delivered to whichever screen started this one for a result.
        setResult(666);
        finish();
    }

    /**
     * Select answers are keyed by the index given to createSelectView, which is the field's child
     * index.
     */
    @Override
    public void onSelectChanged(int index, String value) {
        selectValues.put(index, value);
    }

    @Override
    public void onRadioChanged(int index, String value, boolean active) {
        radioValues.put(index, value);
    }

    /**
     * Records a checkbox toggle in that field's list. A toggle on a field that has no list yet
     * creates one containing the value. It always returns true.
     */
    @Override
    public boolean onCheckChanged(int index, String value, boolean active) {
        // For an existing list, add appends even if the value is already there, and remove deletes
        // only the first matching entry.
        if (checkedOptions.get(index) != null) {
            if (active) {
                checkedOptions.get(index).add(value);
            } else {
                checkedOptions.get(index).remove(value);
            }
        } else {
            List<String> list = new ArrayList<>();
            list.add(value);
            checkedOptions.put(index, list);
        }
        return true;
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onDataRefresh() {

    }


    /**
     * Remembers which "image" field asked, so onActivityResult stores the picked path under that
     * child index.
     */
    @Override
    public void onImageAddClick(int position) {
        clickedPosition = position;
        openImagePicker(REQUEST_PICK_SIGN_IMAGE);
    }

    /**
     * Resets the "image" field at this child index to the add icon, hides its delete button, and
     * drops its stored path. submitSignUp then sees the field as empty.
     */
    @Override
    public void clearImageAt(int position) {
        clickedPosition = position;
        // Position is used directly as a child index of mRoomView, which matches because each
        // field was created with its list index.
        View view = mRoomView.getChildAt(position);
        ImageView mSignImage = view.findViewById(R.id.act_sign_image);
        ImageView mSignDel = view.findViewById(R.id.act_sign_del);
        mSignDel.setVisibility(View.GONE);
        mSignImage.setImageResource(R.drawable.add_image);
        imagePaths.remove(position);
    }


    /**
     * Opens the multi-image gallery for the work grid. It passes mediaList as the current
     * selection, so the item click handler must remove the placeholder before this call.
     */
    private void openPictureSelector() {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .i(4)
                .c(9)
                .b(2)
                .n(true)
                .p(true)
                .l(true)
                .j(true)
                .selectionMedia(mediaList)
                .j(100)
                .forResult(REQUEST_PICK_IMAGES);
    }

    /**
     * Opens the image gallery for a single "image" field; the result returns under the given
     * request code.
     */
    private void openImagePicker(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .i(4)
                .b(1)
                .n(true)
                .p(true)
                .l(true)
                .j(true)
                .j(100)
                .forResult(requestCode);
    }


    /**
     * Loads the picked image into the field at clickedPosition and shows its delete button. That
     * field must have been created by createImageView, which holds act_sign_image and
     * act_sign_del.
     */
    private void showSignImage(String imagePath) {
        View view = mRoomView.getChildAt(clickedPosition);
        ImageView mSignImage = view.findViewById(R.id.act_sign_image);
        ImageView mSignDel = view.findViewById(R.id.act_sign_del);
        Glide.with(this).load(imagePath).into(mSignImage);
        mSignDel.setVisibility(View.VISIBLE);
    }

    /**
     * Grid adapter over mediaList. It has one item per element, including the trailing add
     * placeholder.
     */
    public class RecyclerViewAdatper extends RecyclerView.Adapter<ImageViewHolder> {


        RecyclerViewAdatper() {
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createImageHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder contentHolder, int position) {
            bindImageHolder(contentHolder, position);
        }


        public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_img_list, parent, false);

            return new ImageViewHolder(convertView);
        }

        /**
         * An element whose path ends in "1" is drawn as the add button, with no delete icon and no
         * touch listener. Other elements get a delete button tagged with their position.
         */
        public void bindImageHolder(ImageViewHolder holder, final int position) {

            if (mediaList.get(position).getPath().endsWith("1")) {
                holder.deleteImage.setVisibility(View.GONE);
                holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                holder.contentImage.setOnTouchListener(null);
            } else {
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteImage.setTag(position);
                // The delete handler first restores the trailing placeholder if it is missing,
                // then removes the tagged position. With two photos and no placeholder, the list
                // grows from 2 to 3 and then shrinks to 2, leaving one photo plus the placeholder.
                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mediaList.get(mediaList.size() - 1).getPath().endsWith("1")) {
                            mediaList.add(addPlaceholder);
                        }
                        // The tag is set during each bind, so after notifyDataSetChanged every
                        // visible delete button carries its current position.
                        int tag = (int) v.getTag();
                        mediaList.remove(tag);
                        adapter.notifyDataSetChanged();
                    }
                });
                if (position == mediaList.size() - 1) {
                    holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                    holder.contentImage.setOnTouchListener(null);
                } else {
                    Glide.with(SignUpActActivity.this).load(mediaList.get(position).c()).into(holder.contentImage);
                    // On ACTION_DOWN, this puts the placeholder back if it is missing, so the item
                    // click handler sees the usual last-slot layout. Returning false leaves the
                    // touch unconsumed, so the click still fires.
                    holder.contentImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                                if (!mediaList.get(mediaList.size() - 1).getPath().endsWith("1")) {
                                    mediaList.add(addPlaceholder);
                                }
                            }
                            return false;
                        }
                    });
                }
            }

        }

    }

    /**
     * Holds one grid cell. The cell's click handler either opens the picker, when the add slot is
     * tapped, or opens the image browser on the real images.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView contentImage;
        public ImageView deleteImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.content_img);
            deleteImage = itemView.findViewById(R.id.image_delete);

            // Before deciding, the handler makes sure the last element is the placeholder; an
            // empty list also gets it. With three photos the list has size 4, so tapping position
            // 3 means "add".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaList.size() == 0 || !mediaList.get(mediaList.size() - 1).getPath().endsWith("1")) {
                        mediaList.add(addPlaceholder);
                    }
                    if (getAdapterPosition() == mediaList.size() - 1) {
                        // The placeholder is removed so openPictureSelector passes only real
                        // images as the current selection. onActivityResult appends it again
                        // whether or not images come back.
                        mediaList.remove(mediaList.size() - 1);
                        openPictureSelector();
                    } else {
                        // Collects every path except the last element, which is the placeholder,
                        // so the browser's page index equals the tapped adapter position.
                        ArrayList<String> images = new ArrayList<>();
                        for (int i = 0; i < mediaList.size() - 1; i++) {
                            images.add(mediaList.get(i).getPath());
                        }
                        ImageBrowser.show(SignUpActActivity.this, v, getAdapterPosition(), images);
                    }
                }
            });

        }

    }


    /**
     * Validates the phone box and then each dynamic field in child order. The first missing
     * required answer stops with a toast and nothing is uploaded. Passing fields become result
     * beans, while files go into an upload list for uploadAndSubmit.
     */
    private void submitSignUp() {

        videoName = video_work_name.getText().toString();

        phone = sign_act_phone_edit.getText().toString();

        // The phone number is required no matter how the dynamic fields are configured.
        if (TextUtils.isEmpty(phone)) {
            toast("手机号码为必填项", 2);
            return;
        }


        List<PlayerResultBean> resultBeans = new ArrayList<>();
        List<UploadBean> uploadBeans = new ArrayList<>();
        // The loop bound is mRoomView's child count, and each index reads both
        // activityViews.get(i) and getChildAt(i). Both were filled in the same loop of
        // showActivityViews.
        for (int i = 0; i < mRoomView.getChildCount(); i++) {
            ActivityViewBean activityViewBean = activityViews.get(i);
            View view = mRoomView.getChildAt(i);
            PlayerResultBean resultBean = new PlayerResultBean();

            // Only the field whose id matches showViewId is marked 1; every other result is marked
            // 0.
            if (activityViewBean.getActivityView().getId() == showViewId) {
                resultBean.setIsShow(1);
            } else {
                resultBean.setIsShow(0);
            }
            int viewType = -1;
            switch (activityViewBean.getTypeName()) {
                case "radio":
                    viewType = 0;
                    break;
                case "select":
                    viewType = 1;
                    break;
                case "checkbox":
                    viewType = 2;
                    break;
                case "input":
                    viewType = 3;
                    break;
                case "textarea":
                    viewType = 4;
                    break;
                case "image":
                    viewType = 5;
                    break;
                case "datetime":
                    viewType = 6;
                    break;
                case "image_works":
                    viewType = 7;
                    break;
            }
            switch (viewType) {
                case 0://radio 单选
                    Integer requireRadio = activityViewBean.getActivityView().getIsRequired();
                    String radioValue = radioValues.get(i);
                    // An empty optional radio is skipped with continue, so no result bean is
                    // produced for it.
                    if (StringUtils.isEmpty(radioValue)) {
                        if (1 == requireRadio.intValue()) {
                            toast(activityViewBean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            //不为必填 不包装对象
                            continue;
                        }
                    }

                    resultBean.setType(activityViewBean.getTypeName());
                    resultBean.setResultText(radioValue);
                    resultBean.setViewId(activityViewBean.getActivityView().getId());
                    resultBean.setViewText(activityViewBean.getActivityView().getViewText());
                    break;
                case 1://select 组合下拉框
                    // Select fields are never checked against isRequired, and their stored value
                    // is used even when nothing was picked.
                    String workSelectValue = selectValues.get(i);
                    resultBean.setType(activityViewBean.getTypeName());
                    resultBean.setResultText(workSelectValue);
                    resultBean.setViewId(activityViewBean.getActivityView().getId());
                    resultBean.setViewText(activityViewBean.getActivityView().getViewText());

                    break;
                case 2://checkbox 多选
                    Integer requireCheckBox = activityViewBean.getActivityView().getIsRequired();
                    List<String> optionValues = checkedOptions.get(i);
                    if (optionValues == null || optionValues.size() == 0) {
                        if (requireCheckBox == 1) {
                            //必须值不存在
                            toast(activityViewBean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            //非必须不赋值
                            continue;
                        }
                    }
                    resultBean.setType(activityViewBean.getTypeName());
                    // The presenter joins the checked values into one result text and looks up
                    // their option ids against this field's options.
                    resultBean.setResultText(presenter.joinOptions(optionValues));
                    resultBean.setViewText(activityViewBean.getActivityView().getViewText());
                    resultBean.setViewId(activityViewBean.getActivityView().getId());
                    resultBean.setOptionsIds(presenter.getOptionIds(optionValues, activityViewBean.getViewOptions()));

                    break;
                case 3://input单行文本
                    EditText editText = view.findViewById(R.id.sign_act_edit);
                    Integer requireInput = activityViewBean.getActivityView().getIsRequired();
                    String content = editText.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        if (requireInput == 1) {
                            toast(activityViewBean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;
                        }
                    }
                    resultBean.setType(activityViewBean.getTypeName());
                    resultBean.setResultText(content);
                    resultBean.setViewId(activityViewBean.getActivityView().getId());
                    resultBean.setViewText(activityViewBean.getActivityView().getViewText());
                    break;
                case 4://多行文本
                    EditText multiEditText = view.findViewById(R.id.sign_act_multi_edit);
                    Integer requireMulti = activityViewBean.getActivityView().getIsRequired();
                    String multiContent = multiEditText.getText().toString();
                    if (StringUtils.isEmpty(multiContent)) {
                        if (requireMulti == 1) {
                            toast(activityViewBean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;
                        }
                    }
                    resultBean.setType(activityViewBean.getTypeName());
                    resultBean.setResultText(multiContent);
                    resultBean.setViewId(activityViewBean.getActivityView().getId());
                    resultBean.setViewText(activityViewBean.getActivityView().getViewText());
                    break;
                case 5://图片上传
                    Integer requireImage = activityViewBean.getActivityView().getIsRequired();
                    // Image fields add no text result. The local path goes into the upload list
                    // with this child index and view id, and that list is later passed to signUp
                    // with the results.
                    String signImagePath = imagePaths.get(i);
                    if (StringUtils.isEmpty(signImagePath)) {
                        if (requireImage == 1) {
                            toast(activityViewBean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;
                        }
                    }
                    UploadBean uploadBean = new UploadBean();
                    uploadBean.setType(1);
                    uploadBean.setPath(signImagePath);
                    uploadBean.setPostion(i);
                    uploadBean.setViewId(activityViewBean.getActivityView().getId());
                    uploadBean.setViewText(activityViewBean.getActivityView().getViewText());
                    uploadBeans.add(uploadBean);
                    break;
                case 6://datetime 时间选择
                    Integer requireTime = activityViewBean.getActivityView().getIsRequired();
                    TextView textTime = view.findViewById(R.id.text_time);
                    String date = textTime.getText().toString();
                    if (StringUtils.isEmpty(date)) {
                        if (requireTime == 1) {
                            toast(activityViewBean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;
                        }
                    }
                    resultBean.setType(activityViewBean.getTypeName());
                    resultBean.setResultText(date);
                    resultBean.setViewId(activityViewBean.getActivityView().getId());
                    resultBean.setViewText(activityViewBean.getActivityView().getViewText());
                    break;
                case 7://作品集合
                    Integer requireWorks = activityViewBean.getActivityView().getIsRequired();

                    EditText picWorkName = view.findViewById(R.id.pic_work_name_text);
                    EditText picWorkIntro = view.findViewById(R.id.pic_work_introduce_text);

                    workName = picWorkName.getText().toString();
                    workIntro = picWorkIntro.getText().toString();

                    // Work fields produce no result bean; they only set workName and workIntro for
                    // signUp. Optional work fields are not validated at all.
                    if (requireWorks == 1) {
                        // More than one element means at least one real image in front of the
                        // placeholder. For example, a list holding only the placeholder has size 1
                        // and fails here.
                        if (mediaList.size() > 1) {
                            if (TextUtils.isEmpty(workName)) {
                                toast(activityViewBean.getActivityView().getViewText() + "作品集名为必填项", 2);
                                return;
                            } else {
                                if (TextUtils.isEmpty(workIntro)) {
                                    workIntro = "";
                                }
                            }

                        } else {
                            toast(activityViewBean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        }
                    }
                    break;
                default:
                    // An unrecognized type gets only the type "other"; no view id is set.
                    resultBean.setType("other");
                    break;
            }
            // The image, works and default branches never call setViewId. Only beans whose view id
            // reads non-zero are sent as results.
            if (resultBean.getViewId() != 0) {
                resultBeans.add(resultBean);
            }
        }
        // Kept in fields as well as passed on; uploadAndSubmit then appends to the same upload
        // list.
        playerResults = resultBeans;
        this.uploadBeans = uploadBeans;
        uploadAndSubmit(playerResults, this.uploadBeans);
    }

    /**
     * Supplies the id recorded for an isShow value of 2 to callers of the view interface.
     */
    @Override
    public int getHideViewId() {
        return hideViewId;
    }

    /**
     * Completes the upload list and sends the sign-up. Entries are ordered as form images (type 1)
     * first, then work images (type 2), the video (type 3) and the cover (type 4). With nothing to
     * upload, it calls signUp at once. Otherwise signUp runs only in the upload success callback,
     * with the list that callback returns.
     */
    private void uploadAndSubmit(final List<PlayerResultBean> playerResults, final List<UploadBean> uploadBeans) {
        // Without a token nothing can be uploaded, so it returns before the loading dialog is
        // shown.
        if (qiniuToken == null) {
            toast("获取上传信息失败", 2);
            return;
        }

        showLoading("uploadImage");

        // Stops before the last element, the placeholder. Two photos make the size 3, so i runs 0
        // and 1.
        for (int i = 0; i < mediaList.size() - 1; i++) {
            UploadBean uploadBean = new UploadBean();
            uploadBean.setType(2);
            uploadBean.setPath(mediaList.get(i).c());
            uploadBean.setPostion(0);
            uploadBeans.add(uploadBean);
        }

        // Null and empty both count as no video. The same applies to the cover, which stays ""
        // after a failed write.
        if (!StringUtils.isEmpty(videoPath)) {
            UploadBean videoBean = new UploadBean();
            videoBean.setType(3);
            videoBean.setPath(videoPath);
            videoBean.setPostion(0);
            uploadBeans.add(videoBean);
        }

        if (!StringUtils.isEmpty(coverPath)) {
            UploadBean coverBean = new UploadBean();
            coverBean.setType(4);
            coverBean.setPath(coverPath);
            coverBean.setPostion(0);
            uploadBeans.add(coverBean);
        }

        if (uploadBeans.isEmpty()) {
            presenter.signUp(playerResults, uploadBeans, actId, workName, workIntro,phone,videoName);
        } else {
            // On failure, loading is dismissed and nothing is sent; the user can tap submit again.
            QiniuUploader.getInstance().upload(uploadBeans, qiniuToken.getToken(), qiniuToken.getHost(), new UploadCallback() {
                @Override
                public void onFailure() {
                    dismissLoading();
                    toast("上传图片出错", 2);
                }

                @Override
                public void onSuccess(List<UploadBean> uploadBeans) {
                    // Uses the bean list handed back by the uploader, not the local list that was
                    // passed in.
                    presenter.signUp(playerResults, uploadBeans, actId, workName, workIntro,phone,videoName);
                }

                @Override
                public void onProgress(double percent) {
                    // Percent is truncated to int, so 42.7 shows as 42.
                    updateProgress((int) percent);
                }
            });
        }
    }

    /**
     * Routes each picker result by request code. The image-grid case runs even on cancel, so the
     * placeholder removed before the picker opened is restored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMAGES:
                // A null or empty result keeps the current mediaList.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                if (localMedia != null && localMedia.size() > 0) {
                    mediaList.clear();
                    mediaList.addAll(localMedia);
                }
                // Appended unconditionally, restoring the invariant that the add slot is last.
                mediaList.add(addPlaceholder);
                adapter.notifyDataSetChanged();
                break;
            case REQUEST_PICK_SIGN_IMAGE:
                List<LocalMedia> signLocals = PictureSelector.obtainMultipleResult(data);
                // Only the first picked image is used, stored under the field remembered in
                // clickedPosition.
                if (signLocals.size() != 0) {
                    String signImagePath = signLocals.get(0).c();
                    imagePaths.put(clickedPosition, signImagePath);
                    showSignImage(signImagePath);
                }
                break;
            case REQUEST_PICK_VIDEO:
                List<LocalMedia> videoLocals = PictureSelector.obtainMultipleResult(data);
                if (videoLocals != null && videoLocals.size() > 0) {
                    // Only the first selected video is used.
                    videoPath = videoLocals.get(0).getPath();
                    // Runs synchronously before Glide loads coverPath, so the preview shows the
                    // frame just written. It shows nothing if writing failed and coverPath became
                    // "".
                    generateCoverImage(videoPath);
                    Glide.with(this).load(coverPath).into(mSignVideo);
                    mImageDel.setVisibility(View.VISIBLE);

                    dismissLoading();
                }
                break;

        }
    }


    /**
     * Takes one frame with MediaMetadataRetriever.getFrameAtTime() and writes it as a PNG under a
     * random UUID name in a folder on external storage. On success coverPath points to the new
     * file. A failed write resets coverPath to "" and shows a toast; a missing video file shows a
     * toast.
     */
    public void generateCoverImage(String videoPath) {
        File videoFile = new File(videoPath);
        if (videoFile.exists()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);
            Bitmap bitmap = media.getFrameAtTime();
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The folder is created on demand; mkdirs also creates any missing parent folders.
            String mediaPath = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/picture";
            File filePath = new File(mediaPath);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            String imgName = UUID.randomUUID().toString() + ".png";
            coverPath = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/picture" + File.separator + imgName;
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(coverPath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing coverPath keeps uploadAndSubmit from queuing a cover file that was not
                // fully written.
                coverPath = "";
                toast("生成封面图失败", 2);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            toast("视频路径不存在", 2);
        }
    }

    /**
     * Handles clicks on the fixed widgets: video pick, video delete, submit, back and video
     * rename.
     */
    @OnClick({R.id.act_sign_video, R.id.act_video_del, R.id.add_commit, R.id.back,R.id.video_name_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_sign_video://上传视频
                openVideoPicker();
                break;
            // Clears both paths, so uploadAndSubmit queues neither video nor cover.
            case R.id.act_video_del:
                //清空视频，封面
                mSignVideo.setImageResource(R.drawable.scoop_add_video);
                coverPath = "";
                videoPath = "";
                mImageDel.setVisibility(View.GONE);
                break;
            case R.id.add_commit:
                submitSignUp();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.video_name_change:
                // The dialog's confirm writes into video_work_name, which submitSignUp reads as
                // videoName.
                if (nameDialog == null) {
                    nameDialog = new VideoNameDialog(this);

                    nameDialog.setOnNameConfirmListener(new VideoNameDialog.OnNameConfirmListener() {
                        @Override
                        public void onConfirm(String content) {
                            video_work_name.setText(content);
                        }
                    });
                }
                nameDialog.show();

                break;
        }
    }


    /**
     * Opens the gallery in video mode; the chosen video returns under REQUEST_PICK_VIDEO.
     */
    private void openVideoPicker() {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .i(4)
                .q(true)
                .c(1)
                .b(1)
                .n(true)
                .l(true)
                .j(true)
                .f(15)
                .g(2)
                .h(15)
                .e(1)
                .forResult(REQUEST_PICK_VIDEO);

    }

}
