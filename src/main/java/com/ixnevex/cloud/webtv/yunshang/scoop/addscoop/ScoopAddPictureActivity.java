/*
 * Screen for composing a picture-and-text post: the user enters a title, optional content, contact
 * and location, picks a topic tag unless one arrives as the "topId" extra, and attaches images
 * chosen through PictureSelector. Chosen images live in selectedMedia, which also carries one
 * trailing placeholder item that the grid draws as the "add" tile, while imagePaths mirrors the
 * real images as file paths for upload. Tapping commit checks login, gathers the fields in
 * submitScoop and hands them, with the upload token fetched in initViews, to ScoopAddPresenter.
 * The presenter's callbacks then drive the loading dialog, its progress, the coin reward and
 * closing the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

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
import android.widget.RadioGroup;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.AddPictureView.GridImageView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@Route(value = "scoop_pic")
public class ScoopAddPictureActivity extends BaseActivity implements ScoopAddContract.ScoopAddView {

    @BindView(R.id.scoop_picture)
    GridImageView mGridView;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.room_view)
    LinearLayout mRootLayout;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.scoop_type)
    LinearLayout scooptype;
    @BindView(R.id.scoop_content)
    EditText scoopContent;
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.scoop_anonymous)
    ToggleButton scoopAnonymous;
    @BindView(R.id.scoop_title)
    EditText scoopTitle;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_cancel)
    TextView addCancel;
    @BindView(R.id.add_commit)
    TextView addCommit;
    @BindView(R.id.scoop_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.scoop_content_title)
    TextView scoopContentTitle;
    @BindView(R.id.column_title)
    TextView columnTitle;
    @BindView(R.id.content_images)
    RecyclerView mContentRecyclerView;

    /**
     * Grid adapter whose rows are exactly the entries of selectedMedia, placeholder included.
     */
    private RecyclerViewAdatper adapter;
    private ScoopAddPresenter presenter;
    private RequestOptions requestOptions;
    private LoadingDialog.Builder loadingDialog;
    /**
     * Sent to addScoop as the visibility argument: 0 when the public radio button is checked (the
     * default) and 1 for the private one.
     */
    private int visibility = 0;
    /**
     * Guard against double submission; cleared on the first commit tap and set back to true on
     * every path that ends the attempt: not logged in, login error, failed validation, add error,
     * add success or add failure.
     */
    private boolean submitEnabled = true;

    private List<ScoopTopicBean> topicList;
    /**
     * Topic id passed in the intent; 0 means none was given, so the user must pick one from the
     * tag list instead.
     */
    private int topId;
    private int topicId;
    private String scoopTitleText;
    private String contentText;
    private String contactText;
    private String locationText;
    private String userName;
    private String headIcon;
    private String anonymousFlag;
    /**
     * File paths of the real selected images, rebuilt from selectedMedia in onActivityResult and
     * copied into imagePathList at submit time.
     */
    private List<String> imagePaths;
    private UpTokenBean uploadToken;
    private String nickName;
    private List<Integer> selectedTagIndexes;
    private Iterator<Integer> selectedTagIterator;
    private List<String> imagePathList; // 提交的图片路径
    private String currentImagePath;
    /**
     * Backing list for the image grid; whenever the grid is shown its last entry is expected to be
     * addPlaceholderMedia.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();  // 图片选择器 - 选中图片
    private List<LocalMedia> pickedMedia = new ArrayList<>();   // 图片选择器 - 临时图片
    /**
     * Shared marker item; rows detect it because its b() value ends with "1", the string passed to
     * it in initViews.
     */
    private LocalMedia addPlaceholderMedia;
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;
    /**
     * Choices for the location dialog; index 0 is "是", so the dialog preselects showing the
     * location.
     */
    private String[] locationChoices = {"是","否"};
    private int locationChoiceIndex = 0;
    //声明定位回调监听器
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location skips the update but still reaches stopLocation below.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    // Parts are joined with no separator, e.g. district "A区", street "B路", number
                    // "3号" give "A区B路3号" followed by the AOI name and building id.
                    address = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getAoiName() + amapLocation.getBuildingId();

                    mLocation.setText(address);
                } else {
                    Toasty.a(ScoopAddPictureActivity.this, "定位失败！", Toast.LENGTH_SHORT).show();
                    mLocation.setText("所在地址");
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());

                }
            }
            // The client is set to a 2000 ms interval, so stopping here limits each start to a
            // single fix, whether it succeeded or failed.
            locationClient.stopLocation();
        }
    };
    private String address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_add_pic);
        // The light status bar flag and setStatusBarColor need API 23 and 21, so both sit behind
        // the API 23 check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black_40per));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Views must be bound before initViews and initListeners touch them.
        ButterKnife.bind(this);
        presenter = new ScoopAddPresenter(this);
        topId = getIntent().getIntExtra("topId", 0);
        if (topId == 0) {
            // Without a topId the caller must pass the topic list as the "taglist" serializable
            // extra; its first entry is dropped before the list backs the tag layout and the index
            // lookup in submitScoop.
            topicList = (List<ScoopTopicBean>) getIntent().getExtras().getSerializable("taglist");
            topicList.remove(0);
        }

        initViews();
        initListeners();
    }

    private void initViews() {
        // The token request starts as soon as the screen opens, so it usually arrives before the
        // user commits; submitScoop refuses to send without it.
        presenter.getUpToken();

        title.setText("添加内容");
        columnTitle.setText("内容类型");
        scoopTitle.setHint("内容标题");
        scoopContentTitle.setText("内容  (");
        rule.setText("《问答协议》");

        // 选择图片后，最后一个"添加"按钮是添加上去的, 不属于事实选中的图片
        addPlaceholderMedia = new LocalMedia();
        addPlaceholderMedia.b("1");
        // The placeholder is added here, but selectedMedia is replaced by an empty list a few
        // lines below, so the first onResume is what puts the add tile into the grid.
        selectedMedia.add(addPlaceholderMedia);

        imagePaths = new ArrayList<>();
        selectedMedia = new ArrayList<>();

        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowProgress(true);

        requestOptions = new RequestOptions()
                .m()
                .f(R.drawable.cover_normal_default)
                .h(R.drawable.cover_normal_default)
                .priority(Priority.HIGH);


        // Only one tag can be selected, which submitScoop reads as the topic.
        mTagFlowLayout.setMaxSelectCount(1);
        // Tag positions match topicList indexes, so a selected position can be looked up directly
        // in topicList.
        mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(topicList) {
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean scoopTopicBean) {
                TextView tv = (TextView) LayoutInflater.from(ScoopAddPictureActivity.this).inflate(R.layout.item_scoop_add_tag, mTagFlowLayout, false);
                tv.setText("#" + scoopTopicBean.getName() + "#");
                return tv;
            }
        });
        // The type picker is shown only when no topId was passed in.
        if (topId == 0) {
            scooptype.setVisibility(View.VISIBLE);
        } else {
            scooptype.setVisibility(View.GONE);
        }

        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置定位请求超时时间
        locationOption.setHttpTimeOut(15*1000);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // The application context is passed, not the activity, so the location client holds no
        // reference to this screen.
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);


        // Three images per row; the adapter reads selectedMedia directly, so every change to that
        // list must be followed by notifyDataSetChanged.
        mContentRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mContentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mContentRecyclerView.setAdapter(adapter = new RecyclerViewAdatper());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 188 is the last number in the openImagePicker chain, the one this branch answers to.
            case 188:
                // 图片选择结果回调
                pickedMedia = PictureSelector.obtainMultipleResult(data);

                // The picker result replaces the selection when it holds at least one image or
                // when nothing was selected before; an empty result with images already chosen
                // keeps the old selection.
                if (pickedMedia.size() >= 1 || selectedMedia.size() <= 0) {
                    selectedMedia.clear();
                    selectedMedia.addAll(pickedMedia);
                }

                if (selectedMedia != null && selectedMedia.size() > 0) {
                    imagePaths.clear();
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        LocalMedia media = selectedMedia.get(i);

                        // Each image contributes one path, picked from d(), c() or b() according
                        // to its g() and k() flags, so imagePaths stays index-aligned with the
                        // real images.
                        if (media.g() && !media.k()) {
                            currentImagePath = media.d();
                        } else if (media.k() || (media.g() && media.k())) {
                            currentImagePath = media.c();
                        } else {
                            currentImagePath = media.b();
                        }

                        imagePaths.add(currentImagePath);
                    }
                }

                // The add tile goes back at the end, since the item click removed it before the
                // picker opened.
                selectedMedia.add(addPlaceholderMedia);
                adapter.notifyDataSetChanged();
                mContentRecyclerView.invalidate();
                break;
        }
    }

    @Override
    public void onUpTokenSuccess(UpTokenBean bean) {
        uploadToken = bean;
    }

    /**
     * A failed coin request still closes the screen, because the post itself was already added.
     */
    @Override
    public void onCoinError(String string) {
        Log.i("coin_error", string);
        finish();
    }

    private void initListeners() {

        // Radio changes only update the visibility field; it is read at submit time.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //获取变更后的选中项的ID
                if (checkedId == R.id.private_button) {
                    visibility = 1;
                } else if (checkedId == R.id.public_button) {
                    visibility = 0;
                }
            }
        });

        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RuleDialog ruleDialog = new RuleDialog(ScoopAddPictureActivity.this);
                ruleDialog.setDismissOutside(true);
                ruleDialog.showDialog();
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
            public void onClick(final View v) {
                // The flag is dropped before the asynchronous login check, so repeated taps during
                // the check start no second submission.
                if (submitEnabled) {
                    submitEnabled = false;

                    loadingDialog.show();
                    LoginChecker.checkLogin(ScoopAddPictureActivity.this, new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean isLogin) {
                if (isLogin) {
                            // The button is greyed out while the request runs; submitScoop
                            // re-enables it only when its own validation fails.
                            disableCommitButton();
                            submitScoop();
                } else {
                            loadingDialog.dismiss();
                    LoginNavigator.toLogin(ScoopAddPictureActivity.this, 0);
                    Toasty.a(ScoopAddPictureActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            submitEnabled = true;
                }
            }

            // A login check error resets the flag and closes the loading dialog.
            @Override
            public void onError(String errorMessage) {
                        loadingDialog.dismiss();
                        submitEnabled = true;
            }
        });
        }
            }
        });

        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location is only offered after ACCESS_FINE_LOCATION is granted; the dialog then
                // lets the user decide whether to show it.
                PermissionUtils.requestPermissions(ScoopAddPictureActivity.this, 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {

                        AlertDialog.Builder builder = new AlertDialog.Builder(ScoopAddPictureActivity.this);
                        builder.setTitle("是否显示当前所在地理位置？");
                        builder.setSingleChoiceItems(locationChoices, locationChoiceIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The choice is remembered in the field, so the dialog reopens
                                // with the last chosen option.
                                locationChoiceIndex = which;
                            }
                        });
                        builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing "是" starts one location fix whose result the listener
                                // writes into mLocation; choosing "否" resets the label to the
                                // "所在地址" text that submitScoop treats as no location.
                                if ("是".equalsIgnoreCase(locationChoices[locationChoiceIndex])) {
                                    //启动定位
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
                        PermissionUtils.handleDenied(ScoopAddPictureActivity.this);
                    }
                });
            }
        });

        scoopContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the length of the whole content text after every change.
                currentNum.setText("" + scoopContent.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 如果标题为空, 让发布按钮失效
        scoopTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The commit button is disabled while the title is empty and enabled again as soon
                // as it has text; submitScoop checks the title again anyway.
                if (StringUtils.isEmpty(s.toString())) {
                    disableCommitButton();
                } else {
                    enableCommitButton();
                }
            }
        });
        loadingDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal of the loading dialog cancels the OkHttp requests tagged with this
                // activity, so the dialog doubles as the way to stop a submission.
                OkHttpUtils.getInstance().cancelTag(ScoopAddPictureActivity.this);
            }
        });
    }

    /**
     * 获取添加内容所需要的参数
     */
    private void submitScoop() {

        // Every early return below restores the button, the dialog and submitEnabled, so the user
        // can fix the input and tap again.
        scoopTitleText = scoopTitle.getText().toString();
        if (StringUtils.isEmpty(scoopTitleText)) {
            Toasty.a(ScoopAddPictureActivity.this, "标题不能为空！", Toast.LENGTH_SHORT).show();
            enableCommitButton();
            loadingDialog.dismiss();
            submitEnabled = true;
            return;
        }

        contentText = scoopContent.getText().toString();
        if (StringUtils.isEmpty(contentText)) {
            contentText = "";
        }

        // A passed topId wins; otherwise the first selected tag position is mapped through
        // topicList, e.g. position 2 uses topicList.get(2).getId().
        if (topId != 0) {
            topicId = topId;
        } else {
            selectedTagIndexes = new ArrayList<>();
            selectedTagIterator = mTagFlowLayout.getSelectedList().iterator();
            while (selectedTagIterator.hasNext()) {
                selectedTagIndexes.add(selectedTagIterator.next());
            }
            if (selectedTagIndexes.size() > 0) {
                topicId = topicList.get(selectedTagIndexes.get(0)).getId();
            } else {
                Toasty.a(ScoopAddPictureActivity.this, "请选择类型！", Toast.LENGTH_SHORT).show();
                enableCommitButton();
                loadingDialog.dismiss();
                submitEnabled = true;
                return;
            }
        }
        // imagePathList is only assigned when there are images, so a post without images passes
        // whatever it held before, null on the first submission.
        if (imagePaths.size() > 0) {
            imagePathList = new ArrayList<>();
            imagePathList.addAll(imagePaths);
        }

        contactText = contact.getText().toString();
        if (StringUtils.isEmpty(contactText)) {
            contactText = "";
        }
        locationText = mLocation.getText().toString();
        // The placeholder label "所在地址" and empty text are both sent as an empty location.
        if ("所在地址".equals(locationText) || StringUtils.isEmpty(locationText)) {
            locationText = "";
        }

        // Name, head icon and nick name come from the app config at submit time, not from when the
        // screen opened.
        String username = (String) AppContext.getInstance().getConfigValue("userName");
        String headicon = (String) AppContext.getInstance().getConfigValue("headicon");
        userName = username;
        headIcon = headicon;
        nickName = (String) AppContext.getInstance().getConfigValue("nickName");
        // A checked anonymous toggle sends "0" and an unchecked one sends "1".
        if (scoopAnonymous.isChecked()) {
            anonymousFlag = "0";
        } else {
            anonymousFlag = "1";
        }

        if (uploadToken != null) {
            // The fifth-from-last and "0" arguments are fixed values; the upload token and prefix
            // from onUpTokenSuccess go last, after the image paths and visibility.
            presenter.addScoop(anonymousFlag, scoopTitleText, contentText, "0", nickName, "" + topicId, userName, headIcon, "", contactText, locationText, imagePathList, visibility, uploadToken.getUptoken(), uploadToken.getPrefix());
        } else {
            // Without a token the attempt ends and the user can tap again.
            Toast.makeText(this, "token错误", Toast.LENGTH_SHORT).show();
            enableCommitButton();
            loadingDialog.dismiss();
            submitEnabled = true;
        }
    }

    @Override
    public void onAddError(String string) {
        loadingDialog.dismiss();
        enableCommitButton();
        Toasty.a(ScoopAddPictureActivity.this, string, Toast.LENGTH_SHORT).show();
        submitEnabled = true;
    }

    @Override
    public void onAddSuccess(String string) {
        loadingDialog.dismiss();
        Toasty.a(ScoopAddPictureActivity.this, string, Toast.LENGTH_SHORT).show();
        submitEnabled = true;
        String username = (String) AppContext.getInstance().getConfigValue("userName");
        Map<String, Object> config = ((AppContext) getApplication()).getConfig();
        String integralSwitch = (String) config.get("integralSwitch");
        if (integralSwitch.equals("1")) {
            presenter.requestCoin(username);
        } else {
            finish();
        }
    }

    /**
     * A failure re-enables the button and closes the loading dialog.
     */
    @Override
    public void onAddFailed() {
        loadingDialog.dismiss();
        enableCommitButton();
        submitEnabled = true;
    }

    /**
     * The fraction is scaled to a whole percent and truncated, e.g. 0.375 becomes 37, then sent as
     * the message's what value so the dialog is updated through the handler.
     */
    @Override
    public void onUploadProgress(float progress) {
        int progressInt = (int) (progress * 100);
        if (progressInt % 1 == 0) {
            handler.sendEmptyMessage(progressInt);

        }
    }

    @Override
    public void onCoinSuccess(CoinBean coinBean) {
        Toasty.a(this, "发布成功，获得" + coinBean.getCoin() + "金币！").show();
        finish();
    }

    // 通过弱引用持有界面, 把上传进度转到加载框
    private static class ActivityHandler extends Handler {
        private final WeakReference<ScoopAddPictureActivity> activityRef;

        public ActivityHandler(ScoopAddPictureActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ScoopAddPictureActivity activity = activityRef.get();
            // msg.what carries the percent computed in onUploadProgress.
            activity.loadingDialog.setProgress(msg.what);
        }
    }
    private final Handler handler = new ActivityHandler(this);

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "添加图文内容");
        MobclickAgent.a("添加图文内容");
        MobclickAgent.b(this);

        // An empty list gets the add tile and a grid refresh; otherwise the tile is appended only
        // when the last entry is not already the placeholder.
        if (selectedMedia.size() == 0) {
            selectedMedia.add(addPlaceholderMedia);
            adapter.notifyDataSetChanged();

        } else {
            // 最后一个显示"添加"
            if (!selectedMedia.get(selectedMedia.size() - 1).b().endsWith("1")) {
                selectedMedia.add(addPlaceholderMedia);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "添加图文内容");
        MobclickAgent.b("添加图文内容");
        MobclickAgent.a(this);
    }

    @Override
    protected void onDestroy() {
        locationClient.onDestroy();
        super.onDestroy();
    }

    /**
     * The current selection (placeholder already removed by the caller) is passed in so the picker
     * opens with those images marked, and the result comes back to onActivityResult under 188.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
                .a(com.luck.picture.lib.config.b.b())
                .i(4)
                .c(9)
                .b(2)
                .n(true)
                .p(true)
                .l(true)
                .j(false)
                .a(selectedMedia)
                .j(100)
                .l(188);

    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView contentImage;
        public ImageView deleteImage;

        public ImageViewHolder(View itemView) {
            super(itemView);

            contentImage = (ImageView) itemView.findViewById(R.id.content_img);
            deleteImage = (ImageView) itemView.findViewById(R.id.image_delete);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ensures the add tile is last before the tapped index is compared with the
                    // last position.
                    if (selectedMedia.size() == 0 || !selectedMedia.get(selectedMedia.size() - 1).b().endsWith("1")) {
                        selectedMedia.add(addPlaceholderMedia);
                    }

                    // Tapping the last cell drops the placeholder and opens the picker;
                    // onActivityResult appends it again.
                    if (e() == selectedMedia.size() - 1) {
                        selectedMedia.remove(selectedMedia.size() - 1);
                        openImagePicker();
                    } else {
                        ArrayList<String> urlList = new ArrayList<String>();

                        // The browser list skips the last entry, the placeholder, so its indexes
                        // match the grid's image cells.
                        for (int i = 0; i < selectedMedia.size() - 1; i++) {
                            urlList.add(selectedMedia.get(i).b());
                        }

                        ImageBrowser.open(ScoopAddPictureActivity.this, v, e(), urlList);
                    }

                }
            });

        }
    }

    public class RecyclerViewAdatper extends RecyclerView.Adapter<ImageViewHolder> {

        RecyclerViewAdatper() {
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_img_list, parent, false);
            return new ImageViewHolder(view);

        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, final int position) {
            // Placeholder rows get the add icon, no delete button and no touch listener, clearing
            // listeners left by a recycled image row.
            if (selectedMedia.get(position).b().endsWith("1")) {
                holder.deleteImage.setVisibility(View.GONE);
                holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                holder.contentImage.setOnTouchListener(null);
            } else {
                holder.deleteImage.setVisibility(View.VISIBLE);
                // The bound position is stored in the tag and read back at click time to choose
                // which entry to remove.
                holder.deleteImage.setTag(position);
                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ensures the add tile is present before the removal so the grid still
                        // ends with it, e.g. images [a, b, +] and deleting index 0 leave [b, +].
                        if (!selectedMedia.get(selectedMedia.size() - 1).b().endsWith("1")) {
                            selectedMedia.add(addPlaceholderMedia);
                        }

                        int pos = (Integer) v.getTag();
                        selectedMedia.remove(pos);
                        imagePaths.remove(pos);

                        adapter.notifyDataSetChanged();
                        mContentRecyclerView.invalidate();
                    }
                });

                // A real item in the last position is still drawn as the add tile.
                if (position == selectedMedia.size() - 1) {
                    // 列表最后一个 "添加" 按钮
                    holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                    holder.contentImage.setOnTouchListener(null);
                } else {
                    Glide.with(ScoopAddPictureActivity.this)
                            .load(selectedMedia.get(position).b())
                            .into(holder.contentImage);
                    // The listener only re-adds the placeholder on touch down and returns false,
                    // so the touch is not consumed and the row's click handler still runs.
                    holder.contentImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (MotionEventCompat.a(event) == MotionEvent.ACTION_DOWN) {
                                if (!selectedMedia.get(selectedMedia.size() - 1).b().endsWith("1")) {
                                    selectedMedia.add(addPlaceholderMedia);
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
            // The count includes the placeholder, so the grid shows one cell more than there are
            // real images.
            return selectedMedia.size();
        }


    }

    private String newImageFileName() {
        // Each call gives a new random name ending in ".png".
        return UUID.randomUUID().toString() + ".png";
    }

    /**
     * Disabling also switches to the grey text and the off background, so the look matches the
     * enabled state.
     */
    private void disableCommitButton() {
        addCommit.setEnabled(false);
        addCommit.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_off);
    }

    /**
     * The reverse of disableCommitButton, with the base text color and the on background.
     */
    private void enableCommitButton() {
        addCommit.setEnabled(true);
        addCommit.setTextColor(getResources().getColor(R.color.global_base));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_on);
    }

}
