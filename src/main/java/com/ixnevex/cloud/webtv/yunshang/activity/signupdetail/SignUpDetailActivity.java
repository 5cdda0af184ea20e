/*
 * Collects answers to a campaign sign-up form whose fields come from the SignUpDetailBean passed
 * in the launching intent, then sends them through SignUpDetailPresenter. initView sorts each prop
 * by type into fixed rows or three adapter-backed lists. It seeds the static
 * SignUpDataStore.answers map with the placeholder "无" for each answered field and wires listeners
 * that overwrite those entries as the user types or picks. submitForm validates the phone, joins
 * multi-choice answers and rejects placeholders. With an image field it asks the presenter for a
 * token; onUploadToken then uploads the chosen images before submitSignUp adds their keys and
 * submits the map.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter.MyEditTextAdapter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter.MyMoreChooseAdapter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter.MySingleSelectionAdapter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter.PhotoAdapter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SignUpDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.GridUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.signup.SignUpDataStore;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SignUpDetailActivity extends BaseActivity implements SignUpDetailContract.SignUpView {

    @BindView(R.id.title)
    TextView signupTitlebar;
    @BindView(R.id.sign_up_large_title)
    RelativeLayout signUpLargeTitle;
    @BindView(R.id.uploadvedio_rl)
    RelativeLayout uploadvedioRl;
    @BindView(R.id.campaign_sign_up_uploadvideo_logo)
    ImageView campaignSignUpUploadvideoLogo;
    @BindView(R.id.campaign_sign_up_uploadvideoview_iv)
    ImageView campaignSignUpUploadvideoviewIv;
    @BindView(R.id.upload_img_show_gv)
    MyGridView uploadImgShowGv;
    @BindView(R.id.uploadimage_rl)
    RelativeLayout uploadimageRl;
    @BindView(R.id.campaign_sign_up_uploadphoto_logo)
    ImageView campaignSignUpUploadphotoLogo;
    @BindView(R.id.sign_up_sex_tv)
    TextView signUpSexTv;
    @BindView(R.id.radio_male)
    RadioButton radioMale;
    @BindView(R.id.radio_female)
    RadioButton radioFemale;
    @BindView(R.id.radio_group_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.sign_up_sex_rl)
    RelativeLayout signUpSexRl;
    @BindView(R.id.campaign_sign_up_personal_information_iv)
    ImageView campaignSignUpPersonalInformationIv;
    @BindView(R.id.sign_up_name_tv)
    TextView signUpNameTv;
    @BindView(R.id.sign_up_name_ed)
    EditText signUpNameEd;
    @BindView(R.id.sign_up_name_rl)
    RelativeLayout signUpNameRl;
    @BindView(R.id.campaign_sign_up_introduction_iv)
    ImageView campaignSignUpIntroductionIv;
    @BindView(R.id.campaign_sign_up_introduction_ed)
    EditText campaignSignUpIntroductionEd;
    @BindView(R.id.campaign_sign_up_introduction_rl)
    RelativeLayout campaignSignUpIntroductionRl;
    @BindView(R.id.sign_up_editText_lv)
    MyListView signUpEditTextLv;
    @BindView(R.id.sign_up_single_selection_lv)
    MyListView signUpSingleSelectionLv;
    @BindView(R.id.sign_up_more_choose_lv)
    MyListView signUpMoreChooseLv;
    @BindView(R.id.sign_up_more)
    RelativeLayout signUpMore;
    @BindView(R.id.campaign_sign_up_more_iv)
    ImageView campaignSignUpMoreIv;
    @BindView(R.id.campaign_sign_up_submit)
    Button campaignSignUpSubmit;
    @BindView(R.id.sign_up_uploadimage_line)
    LinearLayout signUpUploadimageLine;
    @BindView(R.id.sign_up_more_line)
    LinearLayout signUpMoreLine;
    @BindView(R.id.sign_up_contract_tv)
    TextView signUpContractTv;
    @BindView(R.id.sign_up_contract_ed)
    EditText signUpContractEd;
    @BindView(R.id.sign_up_contract_rl)
    RelativeLayout signUpContractRl;
    @BindView(R.id.sign_up_age_tv)
    TextView signUpAgeTv;
    @BindView(R.id.sign_up_age_ed)
    EditText signUpAgeEd;
    @BindView(R.id.sign_up_age_rl)
    RelativeLayout signUpAgeRl;
    /**
     * Read from the "signupdetail" extra in onCreate; supplies the prop list in initView and the
     * activity id in submitSignUp.
     */
    private SignUpDetailBean signUpDetailBean;
    private List<OffLineCampaignDetailBean.SignUpProps> signUpProps;
    private SignUpDetailPresenter presenter;
    private PhotoAdapter photoAdapter;
    private MyEditTextAdapter editTextAdapter;
    private MySingleSelectionAdapter singleSelectionAdapter;
    private MyMoreChooseAdapter moreChooseAdapter;
    /**
     * Props not bound to a fixed row; each group gets its adapter and list only when it is
     * non-empty.
     */
    List<OffLineCampaignDetailBean.SignUpProps> editTextProps = new ArrayList<>();
    List<OffLineCampaignDetailBean.SignUpProps> singleSelectionProps = new ArrayList<>();
    List<OffLineCampaignDetailBean.SignUpProps> moreChooseProps = new ArrayList<>();
    /**
     * Local paths of the chosen images, kept index-aligned with selectedMediaResults; shown by
     * photoAdapter and uploaded by uploadFiles.
     */
    private List<String> selectedImagePaths = new ArrayList<>();
    /**
     * One generated storage key per uploaded path, in path order; refilled by each uploadFiles run
     * and joined by submitSignUp.
     */
    private List<String> uploadKeys = new ArrayList<>();
    private String uploadedImageKeysJoined;//用来存储已上传图片的keys
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * True only when a radio prop is named "性别" (sex); the sex radio listener is attached only
     * then.
     */
    private boolean hasSexField = false;
    /**
     * Set by an "img" prop; submitForm then requires at least one selected image and routes
     * submission through the token request.
     */
    private boolean hasImageField = false;
    /**
     * Answer key for the introduction box; initView replaces this default with the actual prop
     * name before bindListeners attaches the watcher.
     */
    private String introductionKey = "自我介绍";
    /**
     * Volatile because pool threads in uploadFiles write it and the calling thread reads it after
     * awaitTermination.
     */
    private volatile boolean uploadFailed = false;
    private boolean initialFlag = true;
    /**
     * Replaced wholesale by each picker result in onActivityResult and handed back to the picker
     * when it is reopened.
     */
    private List<LocalMedia> selectedMediaResults = new ArrayList<>();
    private String currentMediaPath;// 本次新增的图片local路径
    /**
     * Created during construction, so it posts to the activity's thread; RefreshHandler holds the
     * activity only weakly.
     */
    private final Handler refreshHandler = new RefreshHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_detail);
        // The light-status-bar flag exists only from API 23, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run before initView or any listener touches the bound views.
        ButterKnife.bind(this);
        presenter = new SignUpDetailPresenter(this);
        signUpDetailBean = (SignUpDetailBean) getIntent().getExtras().getSerializable("signupdetail");
        presenter.start();
    }

    @Override
    public void initView() {
        signupTitlebar.setText("我要报名");
        // Both maps are static and outlive earlier form instances, so they are emptied first;
        // otherwise stale answers from a previous sign-up would be validated and submitted.
        SignUpDataStore.listAnswers.clear();
        SignUpDataStore.answers.clear();
        if (signUpDetailBean !=null ){
            signUpProps = signUpDetailBean.getSignUpPropsList();
            if (signUpProps != null && signUpProps.size() > 0) {
            for (int i = 0; i < signUpProps.size(); i++) {
                if (signUpProps.get(i) != null) {
                    String type = signUpProps.get(i).getType();
                    OffLineCampaignDetailBean.SignUpProps list = signUpProps.get(i);
                    // Each prop is routed by type: fixed rows are made visible, the rest go to the
                    // generic lists, which also make the "more" section visible.
                    switch (type) {
                        // The placeholder blocks submission unless submitForm later replaces it
                        // with the joined list answer for this name.
                        case "checkbox":
                            signUpMore.setVisibility(View.VISIBLE);
                            SignUpDataStore.answers.put(list.getName(), "无");//初始值
                            moreChooseProps.add(list);
                            break;
                        case "radio":
                            SignUpDataStore.answers.put(list.getName(), "无");//初始值
                            // Only the prop named exactly "性别" (sex) uses the built-in radio
                            // group; any other radio prop goes to the single-selection list.
                            if ("性别".equals(list.getName())) {
                                signUpSexRl.setVisibility(View.VISIBLE);
                                hasSexField = true;
                            } else {
                                signUpMore.setVisibility(View.VISIBLE);
                                singleSelectionProps.add(list);
                            }
                            break;
                        // No placeholder is seeded for images; the check happens through
                        // hasImageField and selectedImagePaths instead.
                        case "img":
                            hasImageField = true;
                            uploadimageRl.setVisibility(View.VISIBLE);
                            break;
                        default:
                            // Text props fall here; the exact names for name, age and contact
                            // phone ("姓名", "年龄", "联系电话") map to fixed rows, and any other text
                            // prop goes to the edit-text list.
                            SignUpDataStore.answers.put(list.getName(), "无");//初始值
                            // Any text prop whose name contains "自我" maps to the introduction box.
                            // Its watcher writes under that prop's name.
                            if (list.getName().indexOf("自我") != -1) {
                                introductionKey = list.getName();
                                campaignSignUpIntroductionRl.setVisibility(View.VISIBLE);
                            } else if ("姓名".equals(list.getName())) {
                                signUpNameRl.setVisibility(View.VISIBLE);
                            } else if ("年龄".equals(list.getName())) {
                                signUpAgeRl.setVisibility(View.VISIBLE);
                            } else if ("联系电话".equals(list.getName())) {
                                signUpContractRl.setVisibility(View.VISIBLE);
                            } else {
                                signUpMore.setVisibility(View.VISIBLE);
                                editTextProps.add(list);
                            }
                            break;
                    }
                }
            }
        }else {
            SignUpDataStore.listAnswers.clear();
            SignUpDataStore.answers.clear();
        }
            // Listeners, including the submit button's, are attached only when a bean was
            // supplied.
            bindListeners();
        }

        if (editTextProps.size() > 0) {
            editTextAdapter = new MyEditTextAdapter(this);
            editTextAdapter.setList(editTextProps);
            signUpEditTextLv.setAdapter(editTextAdapter);
            GridUtils.setListViewHeightBasedOnChildren(signUpEditTextLv);
        }

        if (singleSelectionProps.size() > 0) {
            singleSelectionAdapter = new MySingleSelectionAdapter(this);
            singleSelectionAdapter.setList(singleSelectionProps);
            signUpSingleSelectionLv.setAdapter(singleSelectionAdapter);
            GridUtils.setListViewHeightBasedOnChildren(signUpSingleSelectionLv);
        }

        if (moreChooseProps.size() > 0) {
            moreChooseAdapter = new MyMoreChooseAdapter(this);
            moreChooseAdapter.setList(moreChooseProps);
            signUpMoreChooseLv.setAdapter(moreChooseAdapter);
            GridUtils.setListViewHeightBasedOnChildren(signUpMoreChooseLv);
        }

        // The photo adapter is always created because the refresh handler and the picker result
        // update it even without an image row.
        photoAdapter = new PhotoAdapter(this);
        photoAdapter.setList(selectedImagePaths);
        // A transparent ColorDrawable replaces the grid's default press highlight.
        uploadImgShowGv.setSelector(new ColorDrawable(0)); // 去除点击时的黑色背影
        uploadImgShowGv.setAdapter(photoAdapter);
        uploadImgShowGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Both lists are removed at the same position. This keeps selectedMediaResults
                // index-aligned with selectedImagePaths.
                selectedImagePaths.remove(position);
                selectedMediaResults.remove(position);
                photoAdapter.setList(selectedImagePaths);
                photoAdapter.notifyDataSetChanged();
                // Returning false leaves the long press unconsumed, so the grid may still deliver
                // a click afterwards.
                return false;
            }
        });

        uploadImgShowGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reopens the same picker chain as the upload row; its result returns through
                // onActivityResult with request code 188.
                PictureSelector.create(SignUpDetailActivity.this)
                        .a(PictureMimeType.b())
                        .i(4)
                        .c(3)
                        .b(2)
                        .n(true)
                        .p(true)
                        .l(true)
                        .j(false)
                        .a(selectedMediaResults)
                        .j(100)
                        .l(188);// 结果回调onActivityResult code
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 188 is handled; the path list is cleared and rebuilt from the full result,
        // so the grid mirrors the picker's current selection instead of appending.
        if (requestCode == 188) {
            // 图片
            selectedMediaResults = PictureSelector.obtainMultipleResult(data);
            if (selectedMediaResults != null) {
                selectedImagePaths.clear();
                for (int i = 0; i < selectedMediaResults.size(); i++) {
                    LocalMedia media = selectedMediaResults.get(i);
                    // One of three path getters is chosen per media from two of its flags;
                    // whichever path is chosen is what gets displayed and uploaded.
                    if (media.g() && !media.k()) {
                        currentMediaPath = media.d();
                    } else if (!media.k() && (!media.g() || !media.k())) {
                        currentMediaPath = media.b();
                    } else {
                        currentMediaPath = media.c();
                    }
                    selectedImagePaths.add(currentMediaPath);
                }
                // Message 0 is the only one RefreshHandler acts on; it resets the adapter list and
                // redraws the grid.
                refreshHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onSubmitError() {
        // Pairs with the showLoading call in submitForm, which stays active through the token
        // request and the uploads.
        dismissLoading();
        showToast("提交失败", 1);
    }

    @Override
    public void onSubmitSuccess() {
        dismissLoading();
        // A broadcast with action "signup" announces the completed sign-up before the screen
        // closes.
        showToast("报名成功！", 3);
        Intent intent = new Intent();
        intent.setAction("signup");
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onUploadToken(String uploadToken) {
        //上传图片
        uploadFiles(selectedImagePaths, uploadToken);
    }

    /**
     * Called by the presenter and also directly by uploadFiles when uploads time out, are
     * interrupted or report a non-OK response.
     */
    @Override
    public void onUploadError() {
        dismissLoading();
        showToast("图片上传出错啦！", 1);
    }

    private void submitForm() {
        // Every early return below calls dismissLoading, so the spinner never outlives a rejected
        // attempt.
        showLoading();
        //对多选框的答案处理，并以逗号分隔
        //验证手机号码
        boolean hasPhoneField = signUpContractRl.getVisibility() == View.VISIBLE;
        boolean phoneValidate = !hasPhoneField || StringUtils.isMobileNumber(signUpContractEd.getText().toString());
        if (phoneValidate) {
            if (hasPhoneField) {
                SignUpDataStore.answers.put("联系电话", signUpContractEd.getText().toString());
            }
            // Each multi-choice answer is joined with commas. Trace for ["A","B"]: listString
            // starts null, so it becomes "nullA," then "nullA,B", and the replace drops the prefix
            // to give "A,B".
            if (SignUpDataStore.listAnswers.size() > 0) {
                for (Object key : SignUpDataStore.listAnswers.keySet()) {
                    String keyStr = key.toString();
                    List<String> slist = SignUpDataStore.listAnswers.get(keyStr).getSlist();
                    if (slist.size() > 0) {
                        String listString = null;
                        for (int i = 0; i < slist.size(); i++) {
                            if (i == slist.size() - 1) {
                                listString += slist.get(i);
                            } else {
                                listString += slist.get(i) + ",";
                            }
                        }
                        listString = listString.replace("null", "");
                        SignUpDataStore.answers.put(keyStr, listString);
                    } else {
                        dismissLoading();
                        Toast.makeText(SignUpDetailActivity.this, "信息填写不完整，请确认后再提交！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            //验证得到提交的数据是否完整
            for (Object key : SignUpDataStore.answers.keySet()) {
                String keyStr = key.toString();
                String valueStr = SignUpDataStore.answers.get(keyStr).toString();
                if (valueStr == null | "无".equals(valueStr) | "".equals(valueStr)) {
                    dismissLoading();
                    Toasty.a(SignUpDetailActivity.this, "信息填写不完整，请确认后再提交！", 0).show();
                    return;
                }
            }
            // With an image field, the flow continues in onUploadToken once the presenter returns
            // a token; without one the map is submitted at once.
            if (hasImageField) {
                if (selectedImagePaths.size() > 0) {
                    presenter.getUploadToken();
                } else {
                    dismissLoading();
                    showToast("请选择所需上传的图片！", 1);
                }
            } else {
                submitSignUp();
            }
        } else {
            dismissLoading();
            // Resets the stored phone to the placeholder so a previously stored valid number
            // cannot pass the completeness check.
            SignUpDataStore.answers.put("联系电话", "无");
            showToast("请输入正确的手机号码", 1);
        }

    }

    // 六个随机小写字母，用作上传文件名的前缀
    private String randomLetters() {
        String randomString = "";
        for (int i = 0; i < 6; i++) {
            // Math.random()*26 lies in [0,26), so adding 97 gives a code from 97 to 122, 'a'
            // through 'z'; for example 0.5 gives 110, 'n'.
            randomString += (char) (int) (Math.random() * 26 + 97);
        }
        return randomString;
    }

    /**
     * Blocks the caller until every upload finishes or 50 seconds pass, then either submits or
     * reports the upload error.
     */
    private void uploadFiles(List<String> data, final String token) {
        ExecutorService executor = Executors.newFixedThreadPool(5);
        // Keys, the joined string and the failure flag are reset so a retry starts from a clean
        // state.
        uploadKeys.clear();
        uploadedImageKeysJoined = null;
        uploadFailed = false;
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                final String filePath = data.get(i);
                // The key is the six letters followed by the current millisecond count, for
                // example "abcdef" plus the millis. It is added on the calling thread before the
                // task runs, so uploadKeys keeps path order.
                final String key = randomLetters() + System.currentTimeMillis();
                uploadKeys.add(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (token != null) {
                            UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    Log.i("@@@@qiniu", info.toString());
                                    // Any non-OK response marks the whole batch as failed.
                                    if (!info.isOK()) {
                                        uploadFailed = true;
                                    }
                                }
                            };
                            UploadManager uploadManager = new UploadManager();
                            // syncPut blocks this pool thread; its result is passed to the handler
                            // by hand instead of as an async callback.
                            ResponseInfo info = uploadManager.syncPut(filePath, key, token, null);
                            upCompletionHandler.complete(key, info, null);
                        }
                    }
                });
            }
            // shutdown accepts no more tasks. awaitTermination then waits at most 50 seconds for
            // the queued tasks. The form is submitted only if every upload finished and succeeded.
            executor.shutdown();
            boolean finished = false;
            try {
                finished = executor.awaitTermination(50, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (finished && !uploadFailed) {
                submitSignUp();
            } else {
                onUploadError();
            }
        }
    }

    /**
     * Also called straight from submitForm when the form has no image field.
     */
    public void submitSignUp() {
        //如果图片上传了，那么添加文件ID，key值用文件名上传字段
        if (uploadKeys.size() > 0) {
            // Joined with the same null-prefix approach as the list answers: uploadFiles reset the
            // field to null, so keys ["k1","k2"] build "nullk1,k2", which the replace turns into
            // "k1,k2".
            for (int j = 0; j < uploadKeys.size(); j++) {
                if (j == uploadKeys.size() - 1) {
                    uploadedImageKeysJoined += uploadKeys.get(j);
                } else {
                    uploadedImageKeysJoined += uploadKeys.get(j) + ",";
                }
            }
            uploadedImageKeysJoined = uploadedImageKeysJoined.replace("null", "");
            SignUpDataStore.answers.put("用户图片上传", uploadedImageKeysJoined);
        }
        // The whole shared answers map is sent, including placeholders only when validation was
        // skipped by calling this directly.
        presenter.submit(signUpDetailBean.getActivityId(), SignUpDataStore.answers);
    }

    private void bindListeners() {
        // Tapping the upload row opens the same picker chain as tapping a grid item, with request
        // code 188.
        uploadimageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(SignUpDetailActivity.this)
                        .a(PictureMimeType.b())
                        .i(4)
                        .c(3)
                        .b(2)
                        .n(true)
                        .p(true)
                        .l(true)
                        .j(false)
                        .a(selectedMediaResults)
                        .j(100)
                        .l(188);// 结果回调onActivityResult code
            }
        });
        campaignSignUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        signUpNameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SignUpDataStore.answers.put("姓名", s.toString());
            }
        });

        campaignSignUpIntroductionEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses introductionKey, already set by initView, so the answer lands under the
                // prop's own name.
                SignUpDataStore.answers.put(introductionKey, s.toString());
            }
        });

        signUpAgeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SignUpDataStore.answers.put("年龄", s.toString());
            }
        });

        if (hasSexField) {
            radioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    //获取选中radio item的Id。再判断
                    if (checkedId == radioFemale.getId()) {
                        SignUpDataStore.answers.put("性别", "女");
                    }
                    if (checkedId == radioMale.getId()) {
                        SignUpDataStore.answers.put("性别", "男");
                    }
                }
            });
        }
    }

    /**
     * Static with a weak reference, so a queued message does not keep a finished activity
     * reachable.
     */
    private static class RefreshHandler extends Handler {

        private final WeakReference<SignUpDetailActivity> activityRef;

        public RefreshHandler(SignUpDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SignUpDetailActivity activity = activityRef.get();
            if (msg.what == 0) {
                activity.photoAdapter.setList(activity.selectedImagePaths);
                activity.photoAdapter.notifyDataSetChanged();
            }
        }
    }
}
