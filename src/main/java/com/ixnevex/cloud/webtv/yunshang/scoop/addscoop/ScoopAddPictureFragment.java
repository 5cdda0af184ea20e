/*
 * A fragment with a form for posting a text-and-picture item: a title, content, up to nine images,
 * a location from the AMap client, a contact and an anonymous toggle. Setup runs once, only after
 * the view exists and the fragment is visible to the user. The chosen images live in
 * selectedMedia, which the grid adapter and its view holders read and change directly; mediaPaths
 * holds the upload path for each one. A commit tap goes through a login check and then
 * submitScoop, which gathers the fields and hands them to the presenter together with the token
 * delivered through setUpToken. The presenter reports back through updateProgress, showError,
 * onSubmitSuccess and onSubmitFinished, and the isSubmitting flag is reset on each of these
 * outcomes.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.EditText;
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
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.AddPictureView.GridImageView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements the view side of the add contract. The presenter is created in onCreateView with this
 * fragment as its view, and it calls back into the override methods below.
 */
public class ScoopAddPictureFragment extends BaseFragment implements ScoopAddContract.ScoopAddView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.scoop_type)
    LinearLayout scoopType;
    @BindView(R.id.column_title)
    TextView columnTitle;
    @BindView(R.id.scoop_title)
    EditText scoopTitle;
    @BindView(R.id.scoop_content_title)
    TextView scoopContentTitle;
    @BindView(R.id.scoop_content)
    EditText scoopContent;
    @BindView(R.id.content_images)
    RecyclerView mContentRecyclerView;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.scoop_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.scoop_anonymous)
    ToggleButton scoopAnonymous;
    @BindView(R.id.add_cancel)
    TextView addCancel;
    @BindView(R.id.add_commit)
    TextView addCommit;
    @BindView(R.id.scoop_picture)
    GridImageView mGridView;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.current_num)
    TextView currentNum;

    private View rootView;
    private RecyclerViewAdatper contentAdapter;

    /**
     * True means idle: a commit tap may start a submission. It is set to false when a tap is
     * accepted, and every login, validation, token or presenter outcome sets it back to true.
     */
    private boolean isSubmitting = true;

    private String pageTitle;

    /**
     * Upload paths taken from the picker result. Index i matches selectedMedia index i, and the
     * add tile has no entry here, so a delete at position p also removes entry p when it exists.
     */
    private List<String> mediaPaths;

    private String titleText;
    private String contentText;
    private String contactText;
    private String location;
    private String userName;
    private String headIcon;
    private String nickName;
    private String anonymousFlag;
    /**
     * Grid data source. The picker and the reset code append the placeholder as the last item, and
     * the holders re-append it when it has gone missing.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Raw list from the last picker result. It is copied into selectedMedia only when it is
     * non-empty or selectedMedia is empty.
     */
    private List<LocalMedia> tempMedia = new ArrayList<>();
    private LocalMedia addMedia;
    private List<ScoopTopicBean> topics;
    private LoadingDialog.Builder loadingDialog;
    /**
     * Passed unchanged to presenter.submit; nothing in this class changes it from 0.
     */
    private int publishFlag = 0;
    private int channelId = 211;
    /**
     * Stays null until the presenter calls setUpToken; submitScoop refuses to send while it is
     * null.
     */
    private UpTokenBean upToken;
    private ScoopAddPresenter presenter;
    /**
     * Copy of mediaPaths taken at submit time, or null when no image is selected, so the presenter
     * gets null rather than an empty list.
     */
    private List<String> submitPaths;
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;
    //是与否
    private String[] yesNoOptions = {"是", "否"};
    //是与否选项的初始选中状态
    private int selectedOption = 0;

    public void setTitle(String title) {
        this.pageTitle = title;
    }

    private boolean viewCreated;

    @Nullable
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so binding, presenter creation and the first load attempt
        // happen once per fragment instance, even when the view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_scoop_add_pic, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new ScoopAddPresenter(this);
            // Covers the case where the fragment was already marked visible before its view
            // existed; setUserVisibleHint covers the opposite order.
            tryLoad();
        }
        return rootView;
    }

    public static ScoopAddPictureFragment newInstance(String title) {
        ScoopAddPictureFragment add = new ScoopAddPictureFragment();
        add.setTitle(title);
        return add;
    }

    public void tryLoad() {
        // All three conditions must hold. For example, a visible hint that arrives before
        // onCreateView does nothing here, and the call from onCreateView then performs the load.
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadData();
        }
    }

    private boolean dataLoaded;

    private void loadData() {
        // Set before initViews so that a second tryLoad made during setup cannot start another
        // load.
        dataLoaded = true;
        initViews();
        setListeners();
    }


    private void initViews() {
        // Started first so the presenter's asynchronous work, including fetching the upload token,
        // overlaps with the view setup below.
        presenter.start();
        title.setText(pageTitle);
        columnTitle.setText("内容类型");
        scoopTitle.setHint("内容标题");
        scoopContentTitle.setText("内容  (");
        rule.setText("《问答协议》");

        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        // setMargins takes raw pixels, so this top offset of 46 is not scaled for screen density.
        llp.setMargins(0, 46, 0, 0);
        topLayout.setLayoutParams(llp);

        // Both lists are replaced here, so a reload starts with an empty grid that holds only the
        // placeholder.
        mediaPaths = new ArrayList<>();
        selectedMedia = new ArrayList<>();
        // This entry, whose getPath() value ends with "1", is the add-picture placeholder. The adapter
        // and click handlers recognise it by that suffix and expect it to be the last item.
        addMedia = new LocalMedia();
        addMedia.setPath("1");
        selectedMedia.add(addMedia);
        scoopType.setVisibility(View.GONE);

        loadingDialog = new LoadingDialog.Builder(getActivity());
        loadingDialog.setTitle("提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.showProgress(true);

        // At most one topic tag can be selected at a time; each tag shows the topic name wrapped
        // in '#' characters.
        mTagFlowLayout.setMaxSelectCount(1);
        mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(topics) {

            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean bean) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scoop_add_tag, mTagFlowLayout, false);
                tv.setText("#" + bean.getName() + "#");
                return tv;
            }
        });
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(15000);//设置网络请求超时时间
        // Although a 2000 ms interval is set, the listener stops the client after its first
        // callback, so each startLocation produces a single fix.
        locationOption.setInterval(2000);
        //初始化client
        locationClient = new AMapLocationClient(getContext().getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // Three columns per row; the placeholder tile always takes the slot after the last image.
        mContentRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mContentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mContentRecyclerView.setAdapter(contentAdapter = new RecyclerViewAdatper());
    }

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    // The parts are joined with no separators, so the label reads as one run of
                    // district, street, number, AOI name and building id.
                    String address = location.getDistrict()//城区
                            + location.getStreet()//街道
                            + location.getStreetNum()//门牌号
                            + location.getAoiName()//获取当前定位点的AOI信息
                            + location.getBuildingId();//获取当前室内定位的建筑物Id
                    //定位成功回调信息，设置相关消息
                    mLocation.setText(address);
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    es.dmoral.toasty.Toasty.normal(getContext(), "定位失败！", Toast.LENGTH_SHORT).show();
                    mLocation.setText("所在地址");

                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
            // Runs after any callback, including a null location or an error, so a new fix needs
            // another tap on the location label and a new confirmation.
            locationClient.stopLocation();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request code is handled; other results only reach the superclass.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                tempMedia = PictureSelector.obtainMultipleResult(data);
                // The placeholder was removed before the picker opened, so selectedMedia holds
                // real images here. An empty result keeps the previous selection unless there was
                // none.
                if (tempMedia.size() >= 1 || selectedMedia.size() <= 0) {
                    selectedMedia.clear();
                    selectedMedia.addAll(tempMedia);
                }
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    mediaPaths.clear();
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        LocalMedia localMedia = selectedMedia.get(i);
                        String path = "";
                        // A path is chosen per item from getCutPath(), getPath() or getCompressPath()
                        // depending on isCut() and isCompressed(). mediaPaths stays index-aligned with
                        // selectedMedia, without the trailing placeholder.
                        if (localMedia.isCut() && !localMedia.isCompressed()) {
                            path = selectedMedia.get(i).getCutPath();
                        } else if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
                            path = selectedMedia.get(i).getPath();
                        } else {
                            path = selectedMedia.get(i).getCompressPath();
                        }
                        mediaPaths.add(path);
                    }
                }
                // The placeholder is added back after mediaPaths is rebuilt, so it never gets a
                // path entry.
                selectedMedia.add(addMedia);
                contentAdapter.notifyDataSetChanged();
                mContentRecyclerView.invalidate();
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        contact.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Focus is requested on ACTION_DOWN and false is returned, so the EditText still
                // receives the event and the click listener below still fires.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    contact.requestFocus();
                }
                return false;
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).hideTabBar();
            }
        });
        scoopTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scoopTitle.requestFocus();
                }
                return false;
            }
        });
        scoopTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).hideTabBar();
            }
        });
        scoopContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scoopContent.requestFocus();
                }
                return false;
            }
        });
        scoopContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).hideTabBar();
            }
        });
        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RuleDialog dialog = new RuleDialog(getActivity());
                dialog.setOutsideCancelable(true);
                dialog.showDialog();
            }
        });
        addCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置表单
                resetForm();
            }
        });

        addCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a submission is pending, so the button cannot start two
                // parallel submits.
                if (isSubmitting) {
                    isSubmitting = false;
                    loadingDialog.show();
                    LoginChecker.check(getActivity(), new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean loggedIn) {
                            if (loggedIn) {
                                // The button is disabled before the form is read; submitScoop
                                // re-enables it on each early return, and onSubmitFinished
                                // re-enables it after the presenter finishes.
                                disableSubmit();
                                submitScoop();
                            } else {
                                loadingDialog.dismiss();
                                LoginNavigator.toLogin(getContext(), 0);
                                es.dmoral.toasty.Toasty.normal(getActivity(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                isSubmitting = true;
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // On a login-check error the guard is reset, but the button keeps its
                            // current enabled state.
                            loadingDialog.dismiss();
                            isSubmitting = true;
                        }
                    });
                }
            }
        });
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查并申请 ACCESS_FINE_LOCATION 权限
                MPermissionUtils.requestPermissionsResult(ScoopAddPictureFragment.this, 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(getActivity());

                        singleChoiceDialog.setTitle("是否显示当前所在地理位置？");

                        // selectedOption is a field, so the dialog reopens with the choice from
                        // the previous confirmation already selected.
                        singleChoiceDialog.setSingleChoiceItems(yesNoOptions, selectedOption, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 记录当前选中的选项
                                selectedOption = which;
                            }
                        });

                        // 为创建的对话框加入确定按钮，并添加监听器
                        singleChoiceDialog.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // 如果最终选择的是第一个选项
                                if ("是".equalsIgnoreCase(yesNoOptions[selectedOption])) {
                                    // 开始定位
                                    locationClient.startLocation();
                                } else {
                                    // 设置为初始位置
                                    mLocation.setText("所在地址");
                                }
                                // 关闭消息对话框
                                dialog.dismiss();
                            }
                        });
                        // 显示对话框
                        singleChoiceDialog.show();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getActivity());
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
                // Shows the full text length in UTF-16 chars, recomputed on each edit, not a count
                // of the changed range.
                currentNum.setText(scoopContent.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        scoopTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty title disables the commit button and any non-empty title enables it;
                // submitScoop checks the title again before sending.
                if (StringUtils.isEmpty(editable.toString())) {
                    disableSubmit();
                } else {
                    enableSubmit();
                }
            }
        });
        loadingDialog.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal cancels the OkHttp requests tagged with the host activity,
                // including the dismissals on validation failure, error and success.
                OkHttpUtils.getInstance().cancelTag(getActivity());
            }
        });
    }

    private void submitScoop() {
        // 检查并设置表单参数
        // 1.标题
        titleText = scoopTitle.getText().toString();
        // An empty title aborts before anything is sent and undoes the state that the commit tap
        // set: button, dialog and guard.
        if (StringUtils.isEmpty(titleText)) {
            es.dmoral.toasty.Toasty.normal(getActivity(), "标题不能为空！", Toast.LENGTH_SHORT).show();
            enableSubmit();
            loadingDialog.dismiss();
            isSubmitting = true;
            return;
        }
        // 2.内容
        contentText = scoopContent.getText().toString();
        // Content, contact and location are optional and are sent as empty strings when blank.
        if (StringUtils.isEmpty(contentText)) {
            contentText = "";
        }
        // 3.图片组
        if (mediaPaths.size() > 0) {
            submitPaths = new ArrayList<>();
            submitPaths.addAll(mediaPaths);
        } else {
            submitPaths = null;
        }

        // 4.联系方式
        contactText = contact.getText().toString();
        if (StringUtils.isEmpty(contactText)) {
            contactText = "";
        }
        // 5.位置
        location = mLocation.getText().toString();
        // The placeholder label counts as no location, so only a text from a successful fix is
        // sent.
        if ("所在地址".equals(location) || StringUtils.isEmpty(location)) {
            location = "";
        }
        // 6.匿名
        String userName = (String) AppContext.getInstance().getConfigValue("userName");
        String headIcon = (String) AppContext.getInstance().getConfigValue("headicon");
        this.userName = userName;
        this.headIcon = headIcon;
        nickName = (String) AppContext.getInstance().getConfigValue("nickName");
        // A checked toggle sends "0" and an unchecked one sends "1".
        if (scoopAnonymous.isChecked()) {
            anonymousFlag = "0";
        } else {
            anonymousFlag = "1";
        }
        // The upload token arrives asynchronously through setUpToken after presenter.start(). When
        // it is missing, a toast is shown and the form is made ready for another submit.
        if (upToken != null) {
            // channelId is sent as the string "211"; the literal "0" and "" arguments are passed
            // unchanged on every call.
            presenter.submit(anonymousFlag, titleText, contentText, "0", nickName, channelId + "", userName, headIcon, "", contactText, location, submitPaths, publishFlag, upToken.getUptoken(), upToken.getPrefix());
        } else {
            Toast.makeText(getContext(), "token错误", Toast.LENGTH_SHORT).show();
            enableSubmit();
            loadingDialog.dismiss();
            isSubmitting = true;
        }
    }

    private void openPicker() {
        // Opens a multi-select image gallery with a camera entry, 4 images per row, at most 9
        // images and compression off. The current selection is pre-checked, and the result returns
        // through onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(false)
                // 已选择的图片
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100)
                // requestCode 最终onActivityResult的requestCode
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers the lazy load; hiding the fragment leaves everything
        // as it is.
        if (isVisibleToUser) {
            tryLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered and the client destroyed once, and the field is then nulled
        // so a second onDestroy skips this block.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void showError(String error) {
        // The guard is reset, but the commit button stays disabled until onSubmitFinished or a
        // title edit enables it.
        loadingDialog.dismiss();
        es.dmoral.toasty.Toasty.normal(getActivity(), error, Toast.LENGTH_SHORT).show();
        isSubmitting = true;
    }

    @Override
    public void onSubmitSuccess(String msg) {
        loadingDialog.dismiss();
        es.dmoral.toasty.Toasty.normal(getActivity(), msg, Toast.LENGTH_SHORT).show();
        isSubmitting = true;
        // 重置表单
        resetForm();
    }

    @Override
    public void onSubmitFinished() {
        enableSubmit();
        isSubmitting = true;
    }

    @Override
    public void updateProgress(float percent) {
        // The fraction is scaled and truncated, for example 0.456 gives 45. Any int modulo 1 is 0,
        // so each call posts one message.
        int progress = (int) (percent * 100);
        if (progress % 1 == 0) {
            progressHandler.sendEmptyMessage(progress);
        }

    }

    @Override
    public void onCoinReceived(CoinBean bean) {
        // do nothing
    }

    @Override
    public void onMessage(String msg) {
        // do nothing
    }

    private String newImageName() {
        // Gives a unique file name such as a random UUID followed by ".png".
        return UUID.randomUUID().toString() + ".png";
    }

    /**
     * Moves progress updates onto the looper of the thread that constructed the fragment; msg.what
     * carries the percentage from 0 to 100.
     */
    private static class ProgressHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the fragment reachable after it is
         * destroyed.
         */
        private final WeakReference<ScoopAddPictureFragment> fragmentRef;

        public ProgressHandler(ScoopAddPictureFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            fragmentRef.get().loadingDialog.setProgress(msg.what);
        }
    }

    private final Handler progressHandler = new ProgressHandler(this);

    private void disableSubmit() {
        addCommit.setEnabled(false);
        // Disabling changes the colours and the background as well as the enabled state;
        // enableSubmit undoes all three.
        addCommit.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_off);
    }

    private void enableSubmit() {
        addCommit.setEnabled(true);
        addCommit.setTextColor(getResources().getColor(R.color.global_base));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_on);
    }

    private void resetForm() {
        enableSubmit();
        scoopTitle.setText("");
        scoopContent.setText("");
        contact.setText("");
        mLocation.setText("所在地址");
        tempMedia.clear();
        // The lists are cleared in place, and a new placeholder is appended so the grid again
        // shows only the add tile.
        selectedMedia.clear();
        mediaPaths.clear();
        addMedia = new LocalMedia();
        addMedia.setPath("1");
        selectedMedia.add(addMedia);
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUpToken(UpTokenBean upToken) {
        // Called asynchronously by the presenter; a submit attempted before this call ends with
        // the token error toast.
        this.upToken = upToken;
    }

    ///********************************ViewHolder区域*********************************//
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView contentImage;
        ImageView deleteButton;

        /**
         * Item clicks first make sure the placeholder is last, then either open the picker
         * (placeholder tapped) or open the browser on the real images.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            contentImage = (ImageView) itemView.findViewById(R.id.content_img);
            deleteButton = (ImageView) itemView.findViewById(R.id.image_delete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedMedia.size() == 0) {
                        selectedMedia.add(addMedia);
                    } else if (!selectedMedia.get(selectedMedia.size() - 1).getPath().endsWith("1")) {
                        selectedMedia.add(addMedia);
                    }
                    // Example: three images plus the placeholder give size 4. Tapping position 3
                    // removes the placeholder and opens the picker so that only real images are
                    // pre-selected; tapping position 1 opens the browser on three paths at index
                    // 1.
                    if (getLayoutPosition() == selectedMedia.size() - 1) {
                        selectedMedia.remove(selectedMedia.size() - 1);
                        openPicker();
                    } else {
                        // 点击查看大图
                        ArrayList<String> list = new ArrayList<>();
                        // The browser gets the original getPath values, not the cut or compressed
                        // paths held in mediaPaths.
                        for (int i = 0; i < selectedMedia.size() - 1; i++) {
                            list.add(selectedMedia.get(i).getPath());
                        }
                        ImageBrowser.show(getContext(), v, getLayoutPosition(), list);
                    }
                }
            });
        }
    }

    public class RecyclerViewAdatper extends RecyclerView.Adapter<ImageViewHolder> {

        RecyclerViewAdatper() {
        }

        @Override
        public int getItemCount() {
            // The count includes the trailing placeholder, so nine images produce ten tiles.
            return selectedMedia.size();
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_img_list, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            if (selectedMedia.get(position).getPath().endsWith("1")) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                holder.contentImage.setOnTouchListener(null);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                // The bound position is stored in the tag; notifyDataSetChanged after each delete
                // rebinds every tile, so the tags stay current.
                holder.deleteButton.setTag(position);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!selectedMedia.get(selectedMedia.size() - 1).getPath().endsWith("1")) {
                            selectedMedia.add(addMedia);
                        }
                        int position = (Integer) v.getTag();
                        // Example: selectedMedia [a,b,c,+] and mediaPaths [a',b',c']; deleting
                        // position 1 leaves [a,c,+] and [a',c'].
                        selectedMedia.remove(position);
                        // 同步移除待上传的图片路径
                        if (position < mediaPaths.size()) {
                            mediaPaths.remove(position);
                        }
                        contentAdapter.notifyDataSetChanged();
                        mContentRecyclerView.invalidate();
                    }
                });
                // A last item that is not the placeholder is still drawn as the add icon, so the
                // add tile is shown even before the placeholder is re-appended.
                if (position == selectedMedia.size() - 1) {
                    holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                    holder.contentImage.setOnTouchListener(null);
                } else {
                    // Thumbnails are loaded from getPath, so a cut or compressed version is not
                    // shown in the grid.
                    Glide.with(getActivity())
                            .load(selectedMedia.get(position).getPath())
                            .into(holder.contentImage);
                    holder.contentImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            // Re-appends a missing placeholder on ACTION_DOWN and returns false,
                            // so the item click listener still runs and sees the placeholder last.
                            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                                if (!selectedMedia.get(selectedMedia.size() - 1).getPath().endsWith("1")) {
                                    selectedMedia.add(addMedia);
                                }
                            }
                            return false;
                        }
                    });
                }

            }
        }
    }
}
