/*
 * Builds a campaign sign-up form from the SignUpDetailBean passed in the intent, then checks the
 * answers and submits them through SignUpDetailPresenter. Each sign-up property is sorted by its
 * type into a built-in field (name, age, phone, sex, introduction) or into the text, single-choice
 * or multi-choice list sections. Answers collect in the static map CacheUitls.sendinfomap, written
 * by text watchers, the sex radio listener and the list adapters, while multi-choice picks sit in
 * CacheUitls.moreChooseEntity. On submit, when the form has an image field, the presenter is asked
 * for an upload token; it comes back through showToken, which runs uploadImg and then submitInfo.
 * The presenter reports the final result through showSuccess or showError.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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

import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter.MyEditTextAdapter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter.MyMoreChooseAdapter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter.MySingleSelectionAdapter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter.PhotoAdapter;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SignUpDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.ListViewUtil;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyGridView;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Serves as the view side of the sign-up contract; the presenter calls showToken, tokenError,
 * showSuccess and showError as its requests finish.
 */
public class SignUpDetailActivity extends BaseActivity implements SignUpDetailContract.SignUpDetailView {

    @BindView(R.id.signup_titlebar)
    TitlebarView signupTitlebar;
    @BindView(R.id.signup_loadmask)
    LoadingLayout signupLoadmask;

    @BindView(R.id.sign_up_name_tv)
    TextView signUpNameTv; //姓名名称
    @BindView(R.id.sign_up_name_ed)
    EditText signUpNameEd; //输入框

    @BindView(R.id.sign_up_age_tv)
    TextView signUpAgeTv; //年龄文字
    @BindView(R.id.sign_up_age_ed)
    EditText signUpAgeEd; //年龄输入

    @BindView(R.id.sign_up_contract_tv)
    TextView signUpContractTv;//联系电话文字
    @BindView(R.id.sign_up_contract_ed)
    EditText signUpContractEd;//联系电话输入

    @BindView(R.id.sign_up_sex_tv)
    TextView signUpSexTv;//性别文字
    @BindView(R.id.radio_group_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.radio_male)
    RadioButton radioMale;
    @BindView(R.id.radio_female)
    RadioButton radioFemale;

    @BindView(R.id.campaign_sign_up_introduction_ed)
    EditText campaignSignUpIntroductionEd; //个人介绍输入框

    @BindView(R.id.sign_up_editText_lv)
    MyListView signUpEditTextLv; //可编辑对象listview

    @BindView(R.id.sign_up_single_selection_lv)
    MyListView signUpSingleSelectionLv; //单选listview

    @BindView(R.id.sign_up_more_choose_lv)
    MyListView signUpMoreChooseLv; //多选listView

    @BindView(R.id.upload_img_show_gv)
    MyGridView uploadImgShowGv; //上传照片后显示的gridview
    @BindView(R.id.campaign_sign_up_uploadphoto_logo)
    ImageView campaignSignUpUploadphotoLogo; //上传图片的logo

    @BindView(R.id.campaign_sign_up_submit)
    Button campaignSignUpSubmit; //提交报名

    @BindView(R.id.campaign_sign_up_personal_information_iv)
    ImageView campaignSignUpPersonalInformationIv; //个人信息节点图片
    @BindView(R.id.campaign_sign_up_more_iv)
    ImageView campaignSignUpMoreIv; //更多节点图片
    @BindView(R.id.campaign_sign_up_uploadvideo_logo)
    ImageView campaignSignUpUploadvideoLogo;
    @BindView(R.id.campaign_sign_up_introduction_iv)
    ImageView campaignSignUpIntroductionIv; //自我简介节点图片

    @BindView(R.id.campaign_sign_up_uploadvideoview_iv)
    ImageView campaignSignUpUploadvideoviewIv; //上传后显示的

    @BindView(R.id.uploadimage_rl)
    RelativeLayout uploadimageRl;

    @BindView(R.id.uploadvedio_rl)
    RelativeLayout uploadvedioRl;

    @BindView(R.id.sign_up_large_title)
    RelativeLayout signUpLargeTitle;

    @BindView(R.id.campaign_sign_up_introduction_rl)
    RelativeLayout campaignSignUpIntroductionRl; //自我简介区域

    @BindView(R.id.sign_up_name_rl)
    RelativeLayout signUpNameRl;

    @BindView(R.id.sign_up_age_rl)
    RelativeLayout signUpAgeRl;

    @BindView(R.id.sign_up_contract_rl)
    RelativeLayout signUpContractRl;

    @BindView(R.id.sign_up_sex_rl)
    RelativeLayout signUpSexRl;

    @BindView(R.id.sign_up_more)
    RelativeLayout signUpMore;

    @BindView(R.id.sign_up_uploadimage_line)
    LinearLayout signUpUploadimageLine;

    @BindView(R.id.sign_up_more_line)
    LinearLayout signUpMoreLine;


    private String mUserName; //用户信息

    /**
     * Form definition read from the "signupdetail" extra in onCreate; when it is null, init shows
     * the empty layout and attaches no listeners.
     */
    private SignUpDetailBean mBean;

    private List<OffLineCampaignDetailBean.SignUpProps> mListBean;

    private MyEditTextAdapter myEditTextAdapter;

    private MySingleSelectionAdapter mySingleSelectionAdapter;

    private MyMoreChooseAdapter myMoreChooseAdapter;

    private PhotoAdapter photoAdapter;

    private SignUpDetailPresenter detailPresenter;

    /**
     * Holds only the last picked file's path, overwritten for each item in the picker callback.
     */
    private String path; //最外层上传图片的地址

    /**
     * Comma-joined upload keys built by submitInfo; uploadImg resets it to null before every
     * attempt.
     */
    private String imagename;
    /**
     * Map key the introduction box writes under; init replaces it with the name of whichever field
     * contains "自我".
     */
    private String introKey = "自我介绍";
    /**
     * Volatile because pool threads in uploadImg write it and the calling thread reads it once
     * awaitTermination returns.
     */
    private volatile boolean uploadFailed;

    private String token;

    /**
     * These three lists are filled by init's classification loop and handed to their adapters once
     * the loop ends.
     */
    List<OffLineCampaignDetailBean.SignUpProps> elist = new ArrayList<>(); //可填写类型
    List<OffLineCampaignDetailBean.SignUpProps> slist = new ArrayList<>(); //单选
    List<OffLineCampaignDetailBean.SignUpProps> mlist = new ArrayList<>(); //多选
    /**
     * Paths shown in the photo grid and uploaded on submit; kept index-aligned with mediaList so a
     * long-press can remove the same position from both.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    /**
     * Upload keys in the same order as selectedPhotos, because they are added on the calling
     * thread before each task is queued.
     */
    private List<String> userkey = new ArrayList<>(); //用户上传的七牛图片key
    private List<LocalMedia> mediaList = new ArrayList<>();


    /**
     * Set during init's loop, which runs before setListener, so the radio listener is attached
     * only when a "性别" radio field exists.
     */
    private boolean sexchoose = false; //判断是否有性别控件

    /**
     * Set by an "img" property; submit then requires at least one photo and goes through the token
     * request instead of submitting directly.
     */
    private boolean isUploadImg = false; //是否有上传图片控件

    /**
     * Reset to true at the start of each submit check and set false by any empty entry.
     */
    private boolean allFilled = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_detail);
        // Views must be bound before the presenter and init use the annotated fields.
        ButterKnife.bind(this);
        detailPresenter = new SignUpDetailPresenter(this);
        // The bean is read before start() runs, so any init work it triggers can see it.
        mBean = (SignUpDetailBean) getIntent().getExtras().getSerializable("signupdetail");
        detailPresenter.start();

    }

    @Override
    public void init() {

        // The back button clears both shared maps; they are also cleared below whenever a form
        // opens, so answers do not carry over into the next sign-up.
        signupTitlebar.setTitle("我要报名").showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheUitls.moreChooseEntity.clear(); //清空多选问题
                CacheUitls.sendinfomap.clear(); //清空所有可变map
                finish();
            }
        });
        // Clearing on entry keeps answers from an earlier form out of this submission, since both
        // maps are static.
        CacheUitls.moreChooseEntity.clear(); //进入时清空问题
        CacheUitls.sendinfomap.clear(); //清空所有可变map
        //获取所需要展示的数据
        if (null == mBean) {

            //显示异常布局
            signupLoadmask.showEmpty();

        } else {


            // Each property's type picks its widget; property names also act as the keys sent in
            // sendinfomap.
            mListBean = mBean.getSignUpPropsList(); //所有显示数据

            if (null != mListBean && mListBean.size() > 0) {

                //解析所有表名

                for (int i = 0; i < mListBean.size(); i++) {

                    String type = mListBean.get(i).getType();

                    OffLineCampaignDetailBean.SignUpProps bean = mListBean.get(i);

                    switch (type) {

                        // Every radio answer is seeded with "无", which submit treats as unfilled
                        // until a listener or adapter replaces it.
                        case "radio":

                            //sendinfomap用来保存要报名的信息
                            CacheUitls.sendinfomap.put(bean.getName(), "无");

                            // A radio named "性别" uses the fixed male/female group instead of a
                            // list row.
                            if (bean.getName().equals("性别")) {

                                signUpSexRl.setVisibility(View.VISIBLE);
                                sexchoose = true;
                                break;
                            } else {
                                signUpMore.setVisibility(View.VISIBLE);
                                slist.add(bean);  //单选布局
                                break;
                            }

                        // Seeded with "无" as well; submit overwrites it from moreChooseEntity
                        // before the unfilled check.
                        case "checkbox":

                            signUpMore.setVisibility(View.VISIBLE);
                            CacheUitls.sendinfomap.put(bean.getName(), "无");
                            mlist.add(bean); //多选布局
                            break;

                        // An image field adds no map entry; whether photos were chosen is checked
                        // separately through isUploadImg.
                        case "img":

                            isUploadImg = true;

                            uploadimageRl.setVisibility(View.VISIBLE);

                            break;

                        // Any other type counts as free text; the four known names get dedicated
                        // boxes and the rest go into the editable list.
                        default:

                            CacheUitls.sendinfomap.put(bean.getName(), "无");

                            // Any name containing "自我" shows the introduction box. The box's
                            // watcher writes under that field's name.
                            if (bean.getName().indexOf("自我") != -1) {

                                introKey = bean.getName();
                                campaignSignUpIntroductionRl.setVisibility(View.VISIBLE);

                            } else if (bean.getName().equals("姓名")) {

                                signUpNameRl.setVisibility(View.VISIBLE);

                            } else if (bean.getName().equals("年龄")) {

                                signUpAgeRl.setVisibility(View.VISIBLE);

                            } else if (bean.getName().equals("联系电话")) {

                                signUpContractRl.setVisibility(View.VISIBLE);

                            } else {

                                signUpMore.setVisibility(View.VISIBLE);
                                elist.add(bean);

                            }

                            break;

                    }

                }

            } else {

                // An empty property list also clears the maps and shows the empty layout, though
                // setListener still runs afterwards.
                CacheUitls.moreChooseEntity.clear(); //进入时清空问题
                CacheUitls.sendinfomap.clear(); //清空所有可变map

                //显示异常布局
                signupLoadmask.showEmpty();

            }

            //设置监听事件
            setListener();
        }


        //设置编辑框
        if (elist.size() > 0) {
            // Adapters are created only for non-empty sections, so the adapter fields stay null
            // otherwise.
            myEditTextAdapter = new MyEditTextAdapter(this);
            myEditTextAdapter.setList(elist);
            signUpEditTextLv.setAdapter(myEditTextAdapter);

            ListViewUtil.setListViewHeightBasedOnChildren(signUpEditTextLv); //设置listview完全显示
        }


        //设置单选
        if (slist.size() > 0) {

            mySingleSelectionAdapter = new MySingleSelectionAdapter(this);
            mySingleSelectionAdapter.setList(slist);
            signUpSingleSelectionLv.setAdapter(mySingleSelectionAdapter);

            ListViewUtil.setListViewHeightBasedOnChildren(signUpSingleSelectionLv); //设置listview完全显示
        }


        //设置多选
        if (mlist.size() > 0) {

            myMoreChooseAdapter = new MyMoreChooseAdapter(this);
            myMoreChooseAdapter.setList(mlist);
            signUpMoreChooseLv.setAdapter(myMoreChooseAdapter);

            ListViewUtil.setListViewHeightBasedOnChildren(signUpMoreChooseLv); //设置listview完全显示
        }


        //图片显示
        photoAdapter = new PhotoAdapter(this);
        photoAdapter.setList(selectedPhotos);
        uploadImgShowGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        uploadImgShowGv.setAdapter(photoAdapter);

        // Removing the same position from both lists keeps paths and media aligned; returning
        // false leaves the event unconsumed.
        uploadImgShowGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                selectedPhotos.remove(position);
                mediaList.remove(position);
                photoAdapter.setList(selectedPhotos);
                photoAdapter.notifyDataSetChanged();

                return false;
            }
        });
        // Tapping any grid item reopens the picker, capped at three images, after the storage
        // permission check on API 23 and later.
        uploadImgShowGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkPermission = ActivityCompat.checkSelfPermission(SignUpDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkSDCardPermission(SignUpDetailActivity.this);
                    } else {
                        pictureChoose(3);
                    }
                } else {
                    pictureChoose(3);
                }


            }
        });


    }

    /**
     * Request code 1 passes silently, so after granting access the user must tap again to open the
     * picker; any other code shows the permission toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            //存储权限
            case 1:
                break;
            default:
                showToast("您没有授权存储或相机权限，请在手机设置中授权！");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setPresenter(SignUpDetailContract.SignUpDetailPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Hides the loading dialog that submit left showing when it handed off to the presenter.
     */
    @Override
    public void showError() {
        dismissSimpleLoading();
        showToast("提交失败");

    }

    /**
     * Sends a bare "signup" broadcast so other registered receivers can react, then closes the
     * form.
     */
    @Override
    public void showSuccess() {
        dismissSimpleLoading();
        showToast("报名成功！");
        Intent intent = new Intent();
        intent.setAction("signup");
        sendBroadcast(intent);
        finish();
    }

    /**
     * The token arrives here after detailPresenter.getToken(); the current selectedPhotos are the
     * ones uploaded.
     */
    @Override
    public void showToken(String token) {

        uploadImg(selectedPhotos, token);

    }

    /**
     * Also reached from uploadImg when an upload fails, times out or is interrupted.
     */
    @Override
    public void tokenError() {
        dismissSimpleLoading();
        showToast("图片上传出错啦！");

    }


    /**
     * With compression on, the callback usually takes each item's compressed path; num caps how
     * many images one pick may return.
     */
    private void pictureChoose(int num) {

        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1) // 选择类型
                .setSelectMode(1)  // 选择模式
                .setMaxSelectNum(num)// 最大图片选择数量 int
                .setEnablePreview(true) // 是否打开预览选项
                .setCustomQQ_theme(0) // 头部标题栏风格
                .setShowCamera(true)  //是否打开右下角拍照按钮
                .setCompress(true)  // 是否开启压缩
                .setGrade(3)// 压缩模式
                .create();

        // The picked items are delivered to resultCallback, which replaces the whole previous
        // selection.
        PictureConfig.getInstance().init(options).openPhoto(this,resultCallback);
    }


    /**
     * Checks run in order: phone, multi-choice answers, any unfilled map value, then the photo
     * requirement; each failure hides the loading dialog and stops.
     */
    private void submit() {

        showSimpleLoading();

        //提交之前做非空判断
        if (signUpContractRl.getVisibility() != View.VISIBLE) {
            // No phone field in this form: nothing to check.
        } else if (StringUtils.isMobileNO(signUpContractEd.getText().toString())) {
            CacheUitls.sendinfomap.put("联系电话", signUpContractEd.getText().toString());
        } else {
            dismissSimpleLoading();
            CacheUitls.sendinfomap.put("联系电话", "无");
            showToast("请输入正确的手机号码");
            return;
        }

        //判断是否有多选弹框
        if (CacheUitls.moreChooseEntity.size() > 0) {

            Iterator it = CacheUitls.moreChooseEntity.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next().toString(); //问题名称
                List<String> morelist = CacheUitls.moreChooseEntity.get(key).getSlist(); //选择项目
                String morechosen = null; //选择结果
                //设置所有多选
                if (morelist.size() > 0) {
                    for (int j = 0; j < morelist.size(); j++) {

                        // Trace ["A","B"]: null+"A"+"," gives "nullA,", then +"B" gives "nullA,B",
                        // and removing "null" leaves "A,B".
                        if (j == morelist.size() - 1) {
                            morechosen = morechosen + morelist.get(j);
                        } else {
                            morechosen = morechosen + morelist.get(j) + ",";
                        }
                    }
                    morechosen = morechosen.replace("null", "");

                    CacheUitls.sendinfomap.put(key, morechosen); // 将选择的值放进数据中

                } else {
                    dismissSimpleLoading();
                    Toast.makeText(this, "信息填写不完整，请确认后再提交！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

        }


        //检查是否有未填写的信息
        allFilled = true;
        // Walks every seeded or written entry; an empty string or the "无" seed marks the form
        // incomplete.
        Iterator it = CacheUitls.sendinfomap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next().toString();
            String value = CacheUitls.sendinfomap.get(key).toString();
            boolean equals = value.equals("无");
            if (value == null | value.equals("") | equals) {

                dismissSimpleLoading();
                Toast.makeText(this, "信息填写不完整，请确认后再提交！", Toast.LENGTH_SHORT).show();

                allFilled = false; //为假说明有未填写的项

            }
        }
        // With an image field the flow goes on asynchronously through getToken and showToken;
        // otherwise the map is submitted at once.
        if (allFilled) {

            //判断是否有上传图片的控件
            if (isUploadImg) {

                //判断是否上传了图片
                if (selectedPhotos.size() > 0) {

                    detailPresenter.getToken();

                } else {
                    dismissSimpleLoading();
                    showToast("请选择所需上传的图片！");
                }



            } else {

                submitInfo();

            }

        }


    }

    /**
     * Six lowercase letters: Math.random() in [0,1) times 26 plus 97 lies in [97,123), so the cast
     * gives 97 to 122; for example 0.5 gives 110, which is 'n'.
     */
    private String getRandomName() {
        String result = "";
        for (int i = 0; i < 6; i++) {
            int intVal = (int) (Math.random() * 26 + 97);
            result = result + (char) intVal;
        }
        return result;
    }

    /**
     * Each image gets key = six random letters plus the current millis. The key is recorded in
     * userkey before its upload starts; submitInfo runs only when every upload succeeded.
     */
    private void uploadImg(List<String> paths, final String mytoken) {

        // A new pool per call; at most five uploads run at once, more than the picker's limit of
        // three.
        ExecutorService threadPool = Executors.newFixedThreadPool(5);
        userkey.clear();
        imagename = null;
        uploadFailed = false;
        if (paths.size() > 0) {

            for (int i = 0; i < paths.size(); i++) {

                final String data = paths.get(i);
                // Random letters plus the current millis make key collisions between images of one
                // batch unlikely even when they share the same millisecond.
                final String key = getRandomName() + System.currentTimeMillis();

                userkey.add(key);

                threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String filePath = data;

                        if (mytoken != null) {
                            UploadManager uploadManager = new UploadManager();
                            // syncPut blocks its worker thread until the upload responds, so
                            // awaitTermination below measures the real transfer time.
                            ResponseInfo info = uploadManager.syncPut(filePath, key, mytoken, null);
                            Log.i("@@@@qiniu", info.toString());
                            if (!info.isOK()) {
                                uploadFailed = true;
                            }

                        }
                    }
                });

            }
            // shutdown lets the queued tasks finish; awaitTermination then blocks the calling
            // thread for up to 50 seconds.
            threadPool.shutdown();
            boolean finished = false;
            try {
                // A timeout returns false, and an interrupt leaves finished false, so both paths
                // end in tokenError.
                finished = threadPool.awaitTermination(50, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Submission runs only when every upload finished and succeeded.
            if (finished && !uploadFailed) {
                submitInfo();
            } else {
                tokenError();
            }
        }
    }


    /**
     * Turns the upload keys into one string, e.g. ["abc123","def456"] becomes "abc123,def456"
     * under "用户图片上传", then posts the activity id and the whole map.
     */
    public void submitInfo() {

        // userkey and imagename are reset by uploadImg, so only this attempt's keys are sent.
        if (userkey.size() > 0) {

            for (int i = 0; i < userkey.size(); i++) {

                if (i == userkey.size() - 1) {
                    // imagename starts as null, giving a leading "null" that the replace below
                    // removes, as with multi-choice answers.
                    imagename = imagename + userkey.get(i);
                } else {
                    imagename = imagename + userkey.get(i) + ",";
                }

            }

            imagename = imagename.replace("null", "");
            CacheUitls.sendinfomap.put("用户图片上传", imagename); //对应的key
        }
        // Without an image field the map carries no upload-key entry.
        detailPresenter.commitHttpInvoke(mBean.getActivityId(), CacheUitls.sendinfomap);


    }

    /**
     * Picks a path per item: cropped but uncompressed uses the crop path, neither cropped nor
     * compressed uses the original, and any compressed item uses the compressed path.
     */
    public PictureConfig.OnSelectResultCallback resultCallback =new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // 图片选择结果回调

            selectedPhotos.clear();

            //多选 list
            mediaList = resultList;

            for (int i = 0; i < mediaList.size(); i++) {

                LocalMedia media = mediaList.get(i);

                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                    // 原图
                    path = media.getPath();
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                }

                selectedPhotos.add(path);

            }

            // The refresh is posted to the handler so the adapter is updated on the thread that
            // created it, the one that built this activity.
            handler.sendEmptyMessage(0);

        }

        @Override
        public void onSelectSuccess(LocalMedia media) {

        }


    };



    /**
     * Handles only message 0, the grid refresh after a pick.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 0:
                    photoAdapter.setList(selectedPhotos);
                    photoAdapter.notifyDataSetChanged();
                    break;

            }
        }

    };

    /**
     * Called from init only when mBean is non-null, after the classification loop has set
     * sexchoose.
     */
    private void setListener() {

        //监听rl区域图片的上传
        uploadimageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureChoose(3);
            }
        });

        //提交报名
        campaignSignUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showSimpleLoading();

                submit();


            }
        });


        //姓名
        signUpNameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit overwrites the entry, so clearing the box stores "", which submit
                // treats as unfilled.
                CacheUitls.sendinfomap.put("姓名", s.toString());

            }
        });
        //自我介绍
        campaignSignUpIntroductionEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Writes under introKey, so a field named, say, "自我简介" receives the text under its
                // own name.
                CacheUitls.sendinfomap.put(introKey, s.toString());

            }
        });

        //年龄

        signUpAgeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The age text is stored as typed; submit only checks that it is non-empty and not
                // "无".
                CacheUitls.sendinfomap.put("年龄", s.toString());

            }
        });

        //监听性别选择
        if (sexchoose) {
            radioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Each branch maps one button to its answer; any other id leaves the entry
                    // unchanged.
                    if (checkedId == radioFemale.getId()) {

                        CacheUitls.sendinfomap.put("性别", "女");

                    }

                    if (checkedId == radioMale.getId()) {
                        CacheUitls.sendinfomap.put("性别", "男");
                    }

                }

            });
        }


    }
}
