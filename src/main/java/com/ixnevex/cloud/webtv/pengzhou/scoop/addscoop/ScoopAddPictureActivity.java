/*
 * Lets a signed-in user compose a picture report with a title, optional content, one topic tag, up
 * to nine images, an optional contact and location, and an anonymity switch, then hands it to
 * ScoopAddPresenter for upload. The topic list arrives in the launching intent. Images come back
 * from PictureSelector through onActivityResult, and the location comes from a one-shot AMap
 * callback. selectedList backs the image grid and normally ends with a placeholder entry whose
 * path is "1", drawn as the add button, while selectedPhotos holds the matching upload paths in
 * the same order. On commit, judgeCommit validates and gathers the fields, and the presenter
 * reports back through commitError, commitSuccess, cancelCommit and setProgress.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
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
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.AddPictureView.GridImageView;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registered with the router under "scoop_pic". It acts as the view side of ScoopAddContract, so
 * the presenter drives the loading dialog and the result toasts through the overridden callbacks
 * below.
 */
@Route(value = "scoop_pic")
public class ScoopAddPictureActivity extends BaseActivity implements ScoopAddContract.ScoopAddView {

    @BindView(R.id.add_cancel)
    TextView addCancel;

    @BindView(R.id.add_commit)
    TextView addCommit;

    @BindView(R.id.column_title)
    TextView columnTitle;

    @BindView(R.id.layout_one)
    LinearLayout layoutOne;

    @BindView(R.id.location)
    TextView mLocation;

    @BindView(R.id.room_view)
    LinearLayout mRootLayout;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.scoop_content_title)
    TextView scoopContentTitle;

    @BindView(R.id.rule)
    TextView rule;

    @BindView(R.id.contact)
    EditText contact;

    @BindView(R.id.current_num)
    TextView currentNum;

    @BindView(R.id.scoop_title)
    EditText scoopTitle;

    @BindView(R.id.scoop_content)
    EditText scoopContent;

    @BindView(R.id.scoop_picture)
    GridImageView mGridView;

    @BindView(R.id.scoop_flowlayout)
    TagFlowLayout mTagFlowLayout;

    @BindView(R.id.scoop_anonymous)
    ToggleButton scoopAnonymous;

    @BindView(R.id.content_images)
    RecyclerView mContentRecyclerView;

    /**
     * Scratch variable for the upload path chosen for each picked image in onActivityResult.
     */
    private String path;
    private String cTitle;
    private String cContent;
    private String cAuthor;
    private String cCreator;
    private String cCreatorAvatar;
    private String cPhone;
    private String cAddress;
    private List<ScoopTopicBean> tagList;
    /**
     * Iterator and index list are refilled on every commit from the tag layout's current
     * selection.
     */
    private Iterator<Integer> iterator;
    private List<Integer> tagIndex;
    /**
     * Upload file paths in the same order as the real images in selectedList, without the
     * placeholder. The delete handler removes from both lists at one index.
     */
    private List<String> selectedPhotos;
    private ScoopAddPresenter mPresenter;
    private RequestOptions options;
    private LoadingDialog.Builder builder;
    /**
     * Maps a random name to each file for upload. It is rebuilt on each commit and set to null
     * when no images are chosen.
     */
    private Map<String, File> upload;
    /**
     * Backs the image grid and is also passed to the picker as the pre-selection. Any entry whose
     * path ends with "1" is treated as the add-button placeholder.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();
    private List<LocalMedia> resultList = new ArrayList<>();
    /**
     * The single placeholder instance, re-appended wherever the list's last entry is not a
     * placeholder.
     */
    private LocalMedia addMde;
    private RecyclerViewAdatper mImageAdapter;
    /**
     * Id of the chosen topic, sent as a string.
     */
    private int cPlateId;
    /**
     * "0" when the anonymous toggle is checked, "1" otherwise.
     */
    private String cAnonymous;

    /**
     * 定位
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Last address text built by the location listener.
     */
    private String address;

    /**
     * 是否显示位置的选项
     */
    private String[] locationChoose = {"是", "否"};
    /**
     * Index into locationChoose of the option last picked in the dialog. It starts at 0, the first
     * option.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_add_pic);

        // Android 6.0 以上设置状态栏颜色及浅色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black_40per));
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(option);
        }

        ButterKnife.bind(this);

        /**
         * 创建对象
         */
        mPresenter = new ScoopAddPresenter(this);

        /**
         * 获取传递过来的数据
         */
        tagList = (List<ScoopTopicBean>) getIntent().getExtras().getSerializable("taglist");
        // The first entry of the received topic list is dropped before it feeds the tag layout.
        // Indices selected there therefore point into this shortened list.
        tagList.remove(0);
        /**
         * 初始化View
         */
        initView();
        setListener();
    }

    private void initView() {
        title.setText("添加民生报料");
        columnTitle.setText("民生报料类型");
        scoopTitle.setHint("民生报料标题");
        scoopContentTitle.setText("民生报料内容  (");
        rule.setText("《民生报料协议》");

        /**
         * 路径为"1"的占位项，表示“添加图片”按钮；
         */
        addMde = new LocalMedia();
        addMde.setPath("1");
        selectedList.add(addMde);

        selectedPhotos = new ArrayList<>();
        // selectedList is replaced here with a new empty list, so the grid's first add-button
        // placeholder comes from onResume, which runs after onCreate.
        selectedList = new ArrayList<>();

        // Loading dialog shown while a report is submitted. Because it is cancelable, a back press
        // dismisses it, and the dismiss listener set in setListener then cancels the upload.
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("提交中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        builder.showProgress(true);

        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH);

        // Only one topic can be selected, and judgeCommit reads just the first selected index.
        mTagFlowLayout.setMaxSelectCount(1);
        mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean tag) {
                TextView tv = (TextView) LayoutInflater.from(ScoopAddPictureActivity.this).inflate(R.layout.item_scoop_add_tag,
                        mTagFlowLayout, false);
                tv.setText("#" + tag.getName() + "#");
                return tv;
            }
        });

        /**
         * 地理位置回调组件；
         */
        mLocationOption = new AMapLocationClientOption();

        // Each startLocation yields one fix, because the listener stops the client after its first
        // callback even though a repeat interval is set.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(15000);

        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);

        /**
         * 创建定位客户端；
         */
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);

        // Three-column grid of picked images plus the trailing add button.
        mContentRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mContentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mContentRecyclerView.setAdapter(mImageAdapter = new RecyclerViewAdatper());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled, and any other result is ignored.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                resultList = PictureSelector.obtainMultipleResult(data);
                // The picker result replaces the grid when it has at least one image or when the
                // grid is already empty. Because chooseMenu passes selectedList as the
                // pre-selection, the result normally holds the whole new selection rather than
                // additions.
                if (resultList.size() >= 1 || selectedList.size() <= 0) {
                    selectedList.clear();
                    selectedList.addAll(resultList);
                }
                if (selectedList != null && selectedList.size() > 0) {
                    selectedPhotos.clear();
                    // Each picked image gets one upload path. A cut but uncompressed image uses
                    // its cut path, and any compressed image, cut or not, uses its compressed
                    // path. Everything else uses its original path. For example, an image that is
                    // both cut and compressed uploads from getCompressPath.
                    for (int i = 0; i < selectedList.size(); i++) {
                        LocalMedia media = selectedList.get(i);
                        if (media.isCut() && !media.isCompressed()) {
                            //裁剪图
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            //压缩图
                            path = media.getCompressPath();
                        } else {
                            //其他
                            path = media.getPath();
                        }
                        // Appending in list order keeps selectedPhotos index-aligned with
                        // selectedList, which the delete handler depends on.
                        selectedPhotos.add(path);
                    }
                }
                /**
                 * 末尾重新加上“添加图片”占位项；
                 */
                selectedList.add(addMde);
                // The grid is redrawn after the placeholder is re-added, so the add button
                // reappears after the picked images.
                mImageAdapter.notifyDataSetChanged();
                mContentRecyclerView.invalidate();
                break;
        }
    }


    /**
     * Wires every click, text and dismiss handler. It runs after initView because it uses the
     * dialog builder created there.
     */
    private void setListener() {

        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RulePopup rulePopup = new RulePopup(ScoopAddPictureActivity.this);
                rulePopup.setPopupWindowFullScreen(true);
                rulePopup.showPopupWindow();
            }
        });

        addCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Commit shows the loading dialog first, then checks the login token. A valid token leads
        // to validation and submission. An invalid token closes the dialog, routes to the login
        // page and shows a toast.
        addCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                builder.show();

                if (LoginUtils.isTokenValid(ScoopAddPictureActivity.this)) {

                    // The button is disabled before validation so a second tap cannot resubmit
                    // during the request. Validation failures and cancelCommit turn it back on
                    // through resetCommit.
                    setCommit();
                    judgeCommit();

                } else {
                    builder.dismiss();
                    RouterManager.router("login_normal", ScoopAddPictureActivity.this);
                    Toasty.info(ScoopAddPictureActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
                }

            }
        });

        /**
         * 点击选取当前位置
         */
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fine location permission is requested with request code 1 before the user is
                // asked whether to show a location. A denial shows the tips dialog instead.
                MPermissionUtils.requestPermissionsResult(ScoopAddPictureActivity.this, 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {

                                AlertDialog.Builder builder = new AlertDialog.Builder(ScoopAddPictureActivity.this);
                                builder.setTitle("是否显示当前所在地理位置？");
                                // Preselecting mIndex makes the dialog reopen on the user's
                                // previous answer.
                                builder.setSingleChoiceItems(locationChoose, mIndex, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //which:点击选项的position
                                        mIndex = which;
                                    }
                                });
                                builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The first option starts a single location fix. The other
                                        // restores the default label, which judgeCommit later
                                        // sends as an empty address.
                                        if (locationChoose[mIndex].equalsIgnoreCase("是")) {
                                            // 开始定位
                                            mLocationClient.startLocation();
                                        } else {
                                            // 恢复默认文字
                                            mLocation.setText("所在地址");
                                        }
                                        dialog.dismiss();
                                    }
                                }).show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(ScoopAddPictureActivity.this);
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
                // Shows the content's current character count, read from the EditText rather than
                // from the callback's sequence.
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
                // The commit button follows the title: disabled while the title is empty and
                // enabled as soon as it has text. Only title edits toggle it.
                if (StringUtils.isEmpty(s.toString())) {
                    setCommit();
                } else {
                    resetCommit();
                }
            }
        });

        // Any dismissal of the loading dialog, including a user cancel, cancels every OkHttp
        // request tagged with this activity and so aborts an upload in progress.
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                OkHttpUtils.getInstance().cancelTag(ScoopAddPictureActivity.this);
            }
        });
    }

    /**
     * Gathers and validates the form. Each failure path shows a toast, re-enables the button and
     * closes the dialog. The success path hands everything to the presenter, whose callbacks close
     * the dialog later.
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
                // Empty content is allowed and sent as an empty string.
                cContent = "";
            }
            tagIndex = new ArrayList<>();
            // Copies the selected tag positions out of the flow layout. With a maximum of one
            // selection, at most one index is collected.
            iterator = mTagFlowLayout.getSelectedList().iterator();
            while (iterator.hasNext()) {
                tagIndex.add(iterator.next());
            }

            if (tagIndex.size() > 0) {
                // The index points into the shortened tagList. For example, picking the first
                // shown tag, index 0, reads the entry that was second in the intent's list.
                cPlateId = tagList.get(tagIndex.get(0)).getId();
                /**
                 * 封装图片；
                 */
                upload = new HashMap<>();
                if (selectedPhotos.size() > 0) {
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        File file = new File(selectedPhotos.get(i));
                        upload.put(randomName(), file);
                    }
                } else {
                    upload = null;
                }
                Log.i("@@@@", selectedPhotos.toString());
                cPhone = contact.getText().toString();
                if (StringUtils.isEmpty(cPhone)) {
                    cPhone = "";
                }
                cAddress = mLocation.getText().toString();
                // The default label means no location was chosen, so it is sent as an empty
                // address just like blank text.
                if (cAddress.equals("所在地址") || StringUtils.isEmpty(cAddress)) {
                    cAddress = "";
                }

                cCreator = MyConfig.userName;
                cCreatorAvatar = MyConfig.headicon;
                cAuthor = MyConfig.nickName;

                // A checked toggle maps to "0" and an unchecked one to "1".
                if (scoopAnonymous.isChecked()) {
                    cAnonymous = "0";
                } else {
                    cAnonymous = "1";
                }

                /**
                 * 封装上传数据
                 */
                mPresenter.commit(cAnonymous, cTitle, cContent, "0", cAuthor, cPlateId + ""
                        , cCreator, cCreatorAvatar, "", cPhone, cAddress, upload);

            } else {
                Toasty.error(this, "请选择类型！", Toast.LENGTH_SHORT, true).show();
                resetCommit();
                builder.dismiss();
            }
        }

    }

    /**
     * Receives the result of each startLocation triggered from the location dialog.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 means a usable fix. Any other code shows a failure toast, resets
                // the label and logs the code with its info.
                if (aMapLocation.getErrorCode() == 0) {
                    // District, street, number, area name and building id are concatenated with no
                    // separators into one display string.
                    address = aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getAoiName() + aMapLocation.getBuildingId();
                    mLocation.setText(address);
                } else {
                    Toasty.error(ScoopAddPictureActivity.this, "定位失败！", Toast.LENGTH_SHORT, true).show();
                    mLocation.setText("所在地址");
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
            // Stopped after every callback, including null or failed ones, so the client only runs
            // until its first result.
            mLocationClient.stopLocation();
        }
    };

    @Override
    public void commitError(String msg) {
        // Closing the dialog also cancels any remaining tagged requests through the dismiss
        // listener. The button is enabled again so the user can retry.
        builder.dismiss();
        resetCommit();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void commitSuccess(String msg) {
        // On success the dialog closes, the message is shown and the screen finishes.
        builder.dismiss();
        Toasty.success(this, msg, Toast.LENGTH_SHORT, true).show();
        finish();
    }

    @Override
    public void cancelCommit() {
        resetCommit();
    }


    /**
     * Created on the main thread, so percentages posted from setProgress reach the dialog on the
     * UI thread. The value travels in msg.what.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            builder.setProgress(msg.what);
        }
    };

    @Override
    public void setProgress(float progress) {
        // The fraction is truncated to a whole percent. For example, 0.357 becomes 35.7, then 35,
        // which is posted as an empty message with what equal to 35.
        int per = (int) (100 * progress);
        if (per % 1 == 0) {
            handler.sendEmptyMessage(per);
        }
    }

    /**
     * The UUID makes each upload key unique, and every file is named ".png" whatever its actual
     * format.
     */
    private String randomName() {
        String name = UUID.randomUUID().toString() + ".png";
        return name;
    }

    /**
     * Greys out and disables the commit button. resetCommit below reverses all three changes.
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
    protected void onResume() {
        super.onResume();
        // Baidu and Umeng page tracking start here and are ended with matching calls in onPause.
        StatService.onResume(this);
        StatService.onPageStart(this, "添加图文民生报料");
        MobclickAgent.onPageStart("添加图文民生报料");
        MobclickAgent.onResume(this);
        /**
         * 确保末尾有“添加图片”占位项；
         */
        if (selectedList.size() == 0) {
            selectedList.add(addMde);
            mImageAdapter.notifyDataSetChanged();
        } else if (!selectedList.get(selectedList.size() - 1).getPath().endsWith("1")) {
            selectedList.add(addMde);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "添加图文民生报料");
        MobclickAgent.onPageEnd("添加图文民生报料");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * 打开图片选择
     */
    private void chooseMenu() {

        PictureSelector.create(ScoopAddPictureActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(false)
                .selectionMedia(selectedList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Holds one grid tile. Its click listener decides between opening the picker and previewing
     * the images.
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

                    // The placeholder is restored first if missing, so the last position is always
                    // the add button before the tap is judged.
                    if (selectedList.size() == 0 || !selectedList.get(selectedList.size() - 1).getPath().endsWith("1")) {
                        selectedList.add(addMde);
                    }

                    // Tapping the last tile removes the placeholder and opens the picker. Any
                    // other tile opens the browser on the original paths of every tile except the
                    // last, starting at the tapped one. For example, with three images plus the
                    // placeholder, tapping position 1 previews three paths at index 1.
                    if (getLayoutPosition() == (selectedList.size() - 1)) {
                        selectedList.remove(selectedList.size() - 1);
                        chooseMenu();
                    } else {
                        /**
                         * 实现图片的放大预览；
                         */
                        ArrayList<String> result = new ArrayList<>();
                        for (int i = 0; i < selectedList.size() - 1; i++) {
                            result.add(selectedList.get(i).getPath());
                        }
                        MNImageBrowser.showImageBrowser(ScoopAddPictureActivity.this, view, getLayoutPosition(), result);
                    }
                }
            });
        }
    }

    /**
     * Draws selectedList directly, placeholder included, so every list change must be followed by
     * a notify to stay in sync.
     */
    public class RecyclerViewAdatper extends RecyclerView.Adapter<ViewHolder> {

        RecyclerViewAdatper() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_content_img_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // An entry whose path ends with "1" is drawn as the add button, with no delete icon
            // and no touch handler.
            if (selectedList.get(position).getPath().endsWith("1")) {
                holder.deleteView.setVisibility(View.GONE);
                holder.handleView.setImageResource(R.drawable.icon_add_iamge);
                holder.handleView.setOnTouchListener(null);
            } else {// 显示“删除”图标
                holder.deleteView.setVisibility(View.VISIBLE);
                // The bound position is stored on the delete icon and read back at click time.
                holder.deleteView.setTag(position);
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The placeholder is restored before the removal so the grid still ends
                        // with the add button afterwards.
                        if (!selectedList.get(selectedList.size() - 1).getPath().endsWith("1")) {
                            selectedList.add(addMde);
                        }

                        int pos = (int) v.getTag();// 得到图标绑定的position
                        // The same index is removed from both lists. Because selectedPhotos has no
                        // placeholder, it is guarded by size. For example, deleting position 2
                        // from [a, b, c, +] leaves [a, b, +] and photos [a, b].
                        selectedList.remove(pos);
                        // 同步移除待上传的图片路径
                        if (pos < selectedPhotos.size()) {
                            selectedPhotos.remove(pos);
                        }
                        mImageAdapter.notifyDataSetChanged();
                        mContentRecyclerView.invalidate();
                    }
                });
                // A real image bound at the last position is shown as the add button. This happens
                // only while the placeholder is missing from the end.
                if (position == selectedList.size() - 1) {
                    holder.handleView.setImageResource(R.drawable.icon_add_iamge);
                    holder.handleView.setOnTouchListener(null);
                } else {
                    Glide.with(ScoopAddPictureActivity.this)
                            .load(selectedList.get(position).getPath())
                            .into(holder.handleView);
                    // On touch down the placeholder is re-appended if missing. Returning false
                    // lets the item's click listener still receive the tap.
                    holder.handleView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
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
            // The count includes the trailing placeholder, so a grid with no images still shows
            // one add tile.
            return selectedList.size();
        }
    }

}
