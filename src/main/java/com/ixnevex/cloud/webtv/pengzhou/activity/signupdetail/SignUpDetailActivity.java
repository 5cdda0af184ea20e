/*
 * Shows the sign-up form for one campaign and submits it. The SignUpDetailBean passed in the
 * intent under "signupdetail" lists the form fields. init sorts those fields into fixed widgets or
 * three adapter-backed lists. Answers collect in the static CacheUitls.sendinfomap, keyed by field
 * name, with "无" marking a field not yet answered. submit validates the phone, the multi-choice
 * entries and the whole map. With an image field it then asks the presenter for a token, and
 * showToken feeds that token to uploadImg. uploadImg uploads the photos and calls submitInfo,
 * which posts the map; the presenter answers through showSuccess, showError or tokenError.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.signupdetail;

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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.SignUpDetailContract;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.SignUpDetailPresenter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter.MyEditTextAdapter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter.MyMoreChooseAdapter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter.MySingleSelectionAdapter;
import com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter.PhotoAdapter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SignUpDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.ListViewUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyGridView;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as the view in the sign-up contract, so the presenter reports results back through the
 * overridden callbacks below.
 */
public class SignUpDetailActivity extends BaseActivity implements SignUpDetailContract.SignUpDetailView {

    @BindView(R.id.title)
    TextView signupTitlebar;
    @BindView(R.id.campaign_sign_up_introduction_ed)
    EditText campaignSignUpIntroductionEd;     //自我介绍
    @BindView(R.id.sign_up_name_ed)
    EditText signUpNameEd;                     //姓名
    @BindView(R.id.campaign_sign_up_submit)
    Button campaignSignUpSubmit;               //提交
    @BindView(R.id.uploadimage_rl)
    RelativeLayout uploadimageRl;              //上传照片
    @BindView(R.id.uploadvedio_rl)
    RelativeLayout uploadvedioRl;              //上传视频相关
    @BindView(R.id.upload_img_show_gv)
    MyGridView uploadImgShowGv;                //上传照片后显示gridview

    // 上传图片相关 start
    private PhotoAdapter photoAdapter;
    /**
     * Scratch slot for the path chosen for each picked media in onActivityResult.
     */
    private String path;
    /**
     * Starts each upload round as null; submitInfo then turns it into the comma-joined list of
     * uploaded storage keys.
     */
    private String imagename;   //上传的照片凭证
    /**
     * Map key used by the self-introduction watcher. init replaces it with the form's own field
     * name, so the text is stored under the key the form defined.
     */
    private String introKey = "自我介绍";
    /**
     * Volatile because upload worker threads set it and the thread waiting in uploadImg reads it
     * after the pool terminates.
     */
    private volatile boolean uploadFailed;
    // 上传图片相关 end;

    @BindView(R.id.sign_up_age_ed)
    EditText signUpAgeEd;
    @BindView(R.id.radio_male)
    RadioButton radioMale;
    @BindView(R.id.radio_female)
    RadioButton radioFemale;
    @BindView(R.id.radio_group_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.sign_up_large_title)
    RelativeLayout signUpLargeTitle;
    @BindView(R.id.sign_up_more_line)
    LinearLayout signUpMoreLine;
    @BindView(R.id.campaign_sign_up_personal_information_iv)
    ImageView campaignSignUpPersonalInformationIv;
    @BindView(R.id.sign_up_contract_ed)
    EditText signUpContractEd;
    @BindView(R.id.sign_up_more_choose_lv)
    MyListView signUpMoreChooseLv;
    @BindView(R.id.campaign_sign_up_more_iv)
    ImageView campaignSignUpMoreIv;
    @BindView(R.id.sign_up_uploadimage_line)
    LinearLayout signUpUploadimageLine;
    @BindView(R.id.campaign_sign_up_uploadphoto_logo)
    ImageView campaignSignUpUploadphotoLogo;
    @BindView(R.id.campaign_sign_up_uploadvideo_logo)
    ImageView campaignSignUpUploadvideoLogo;
    @BindView(R.id.campaign_sign_up_uploadvideoview_iv)
    ImageView campaignSignUpUploadvideoviewIv;
    @BindView(R.id.sign_up_editText_lv)
    MyListView signUpEditTextLv;
    @BindView(R.id.sign_up_single_selection_lv)
    MyListView signUpSingleSelectionLv;
    /**
     * Receives the token, submit result and error callbacks through this view.
     */
    private SignUpDetailPresenter detailPresenter;
    /**
     * Read from the intent in onCreate; a null bean leaves the form empty apart from the title.
     */
    private SignUpDetailBean mBean;
    private String token;
    private MyMoreChooseAdapter myMoreChooseAdapter;
    private MyEditTextAdapter myEditTextAdapter;
    private MySingleSelectionAdapter mySingleSelectionAdapter;
    private List<OffLineCampaignDetailBean.SignUpProps> mListBean;
    /**
     * Fields that no fixed widget handles are split by type into these three lists, and each
     * non-empty list gets its own adapter in init.
     */
    List<OffLineCampaignDetailBean.SignUpProps> elist = new ArrayList<>();      //填空或填写
    List<OffLineCampaignDetailBean.SignUpProps> slist = new ArrayList<>();      //单选
    List<OffLineCampaignDetailBean.SignUpProps> mlist = new ArrayList<>();      //多选

    /**
     * Paths shown in the grid and later uploaded, kept in the same order and size as selectedList
     * so a single index removes the same photo from both.
     */
    private List<String> selectedPhotos = new ArrayList<>();

    /**
     * Storage keys in the same order as the uploaded paths; cleared at the start of every upload
     * round.
     */
    private List<String> userkey = new ArrayList<>();       //七牛云的图片凭证集合
    @BindView(R.id.sign_up_contract_rl)
    RelativeLayout signUpContractRl;
    @BindView(R.id.sign_up_age_tv)
    TextView signUpAgeTv;
    @BindView(R.id.sign_up_age_rl)
    RelativeLayout signUpAgeRl;
    @BindView(R.id.sign_up_contract_tv)
    TextView signUpContractTv;
    @BindView(R.id.sign_up_sex_tv)
    TextView signUpSexTv;
    @BindView(R.id.sign_up_sex_rl)
    RelativeLayout signUpSexRl;
    @BindView(R.id.sign_up_name_tv)
    TextView signUpNameTv;
    @BindView(R.id.sign_up_name_rl)
    RelativeLayout signUpNameRl;
    @BindView(R.id.campaign_sign_up_introduction_rl)
    RelativeLayout campaignSignUpIntroductionRl;
    @BindView(R.id.campaign_sign_up_introduction_iv)
    ImageView campaignSignUpIntroductionIv;
    @BindView(R.id.sign_up_more)
    RelativeLayout signUpMore;

    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Set only when a radio field named "性别" exists, and the gender listener is attached only when
     * it is true.
     */
    private boolean sexchoose = false;          //判断性别是否存在
    /**
     * Set by any "img" field; submit then refuses to continue without at least one photo.
     */
    private boolean isUploadImg = false;        //是否需要上传图片
    /**
     * Reset to true at the start of every completeness check in submit.
     */
    private boolean isFormComplete = true;      //判断表单是否完整

    /**
     * Media last returned by the picker, passed back through selectionMedia so the picker opens
     * with them already ticked.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();
    private String mUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_detail);
        // Light status-bar icons need API 23, so the white bar with dark icons is applied only on
        // M and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come after setContentView and before any bound view is used.
        ButterKnife.bind(this);
        detailPresenter = new SignUpDetailPresenter(this);
        // Callers must supply extras holding a serializable SignUpDetailBean under "signupdetail",
        // or getExtras() returns null here.
        mBean = (SignUpDetailBean) getIntent().getExtras().getSerializable("signupdetail");
        detailPresenter.start();
    }


    @Override
    public void init() {
        signupTitlebar.setText("我要报名");

        /******清除单例中的数据*******/
        CacheUitls.moreChooseEntity.clear();
        // Both maps are static, so entries left by an earlier form would otherwise be validated
        // and sent with this one.
        CacheUitls.sendinfomap.clear();
        if (mBean != null) {
            mListBean = mBean.getSignUpPropsList();
            if (mListBean != null && mListBean.size() > 0) {
                for (int i = 0; i < mListBean.size(); i++) {
                    String type = mListBean.get(i).getType();
                    OffLineCampaignDetailBean.SignUpProps bean = mListBean.get(i);
                    // Each field goes to one place by type. For example a "radio" field named "学历"
                    // lands in slist, and a "text" field named "姓名" only shows the name row.
                    switch (type) {
                        case "checkbox":
                            signUpMore.setVisibility(View.VISIBLE);
                            // Seeding with "无" makes the field count as unanswered until a widget
                            // overwrites it, so submit rejects forms where it is still untouched.
                            CacheUitls.sendinfomap.put(bean.getName(), "无");
                            mlist.add(bean);
                            break;
                        case "radio":
                            CacheUitls.sendinfomap.put(bean.getName(), "无");
                            // The gender radio uses the fixed male/female group instead of a list
                            // row.
                            if (bean.getName().equals("性别")) {
                                signUpSexRl.setVisibility(View.VISIBLE);
                                sexchoose = true;
                            } else {
                                signUpMore.setVisibility(View.VISIBLE);
                                slist.add(bean);
                            }
                            break;
                        // Image fields add no map entry; they only turn on the photo requirement
                        // and the upload row.
                        case "img":
                            isUploadImg = true;
                            uploadimageRl.setVisibility(View.VISIBLE);
                            break;
                        default:
                            CacheUitls.sendinfomap.put(bean.getName(), "无");
                            // Matches any name containing "自我", such as "自我介绍" or "自我评价", and
                            // remembers that name for the introduction watcher.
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
            }
            // Must run after the loop, because setListener reads sexchoose to decide whether to
            // attach the gender listener.
            setListener();
        }

        if (elist.size() > 0) {
            myEditTextAdapter = new MyEditTextAdapter(this);
            myEditTextAdapter.setList(elist);
            signUpEditTextLv.setAdapter(myEditTextAdapter);
            // Called after setAdapter so the list height is measured from its rows.
            ListViewUtils.setListViewHeightBasedOnChildren(signUpEditTextLv);
        }

        if (slist.size() > 0) {
            mySingleSelectionAdapter = new MySingleSelectionAdapter(this);
            mySingleSelectionAdapter.setList(slist);
            signUpSingleSelectionLv.setAdapter(mySingleSelectionAdapter);
            ListViewUtils.setListViewHeightBasedOnChildren(signUpSingleSelectionLv);
        }

        if (mlist.size() > 0) {
            myMoreChooseAdapter = new MyMoreChooseAdapter(this);
            myMoreChooseAdapter.setList(mlist);
            signUpMoreChooseLv.setAdapter(myMoreChooseAdapter);
            ListViewUtils.setListViewHeightBasedOnChildren(signUpMoreChooseLv);
        }


        //上传图片相关 start
        photoAdapter = new PhotoAdapter(this);
        // The adapter is handed the same selectedPhotos list that onActivityResult refills.
        photoAdapter.setList(selectedPhotos);
        uploadImgShowGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        uploadImgShowGv.setAdapter(photoAdapter);
        // Long-pressing a thumbnail removes that photo from the grid and from the picker
        // preselection.
        uploadImgShowGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The same position is removed from both lists, which relies on selectedPhotos and
                // selectedList staying index-aligned.
                selectedPhotos.remove(position);
                selectedList.remove(position);
                photoAdapter.setList(selectedPhotos);
                photoAdapter.notifyDataSetChanged();
                return false;
            }
        });
        // Tapping any thumbnail reopens the picker with the current selection, and its result
        // replaces the whole selection.
        uploadImgShowGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PictureSelector.create(SignUpDetailActivity.this).openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageSpanCount(4)  //设置每行显示个数
                        .maxSelectNum(3)// 最大图片选择数量 int
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .previewImage(true)// 是否可预览图片 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .compress(false)// 是否压缩 true or false
                        .selectionMedia(selectedList)// 是否传入已选图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        });
        //上传图片相关 end
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                //图片选择结果回调
                selectedList = PictureSelector.obtainMultipleResult(data);
                if (selectedList != null) {
                    selectedPhotos.clear();
                    for (int i = 0; i < selectedList.size(); i++) {
                        LocalMedia media = selectedList.get(i);
                        // Picks the path by state. Cropped and uncompressed gives the crop path;
                        // uncompressed and not cropped gives the original path; any compressed
                        // item gives the compressed path.
                        if (media.isCut() && !media.isCompressed()) {
                            path = media.getCutPath();
                        } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                            path = media.getPath();

                        } else {

                            path = media.getCompressPath();
                        }
                        selectedPhotos.add(path);
                    }
                    // Message 0 is the only one the handler acts on; it re-sets the grid list and
                    // redraws it.
                    handler.sendEmptyMessage(0);
                }
                break;
        }

    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it posts to
     * the main thread's looper.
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

    @Override
    public void showError() {
        dismissLoading();
        showToast("提交失败", 1);
    }

    @Override
    public void showSuccess() {
        dismissLoading();
        // After the toast, an implicit broadcast with action "signup" lets any registered receiver
        // react, and then the activity closes.
        showToast("报名成功！", 3);
        Intent intent = new Intent();
        intent.setAction("signup");
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void showToken(String token) {
        /*****获取七牛云Token成功后，进行图片上传*****/
        uploadImg(selectedPhotos, token);
    }

    @Override
    public void setPresenter(SignUpDetailContract.SignUpDetailPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void tokenError() {
        // Also reached from uploadImg when an upload fails or the pool does not finish in time.
        dismissLoading();
        showToast("图片上传出错啦！", 1);
    }


    /**
     * Checks in a fixed order: phone, then multi-choice answers, then every map entry, and finally
     * either the photo upload or a direct submit. Any failure dismisses the loading dialog and
     * stops.
     */
    private void submit() {
        showSimpleLoading();

        /***********判断电话号码是否正确**********/
        boolean hasPhone = signUpContractRl.getVisibility() == View.VISIBLE;
        // A hidden phone row counts as valid; a visible one must pass StringUtils.isMobileNO.
        boolean isPhone = !hasPhone || StringUtils.isMobileNO(signUpContractEd.getText().toString());
        if (isPhone) {
            if (hasPhone) {
                CacheUitls.sendinfomap.put("联系电话", signUpContractEd.getText().toString());
            }
            // Each multi-choice key is rewritten into sendinfomap as its chosen options joined by
            // commas, replacing the "无" seed.
            if (CacheUitls.moreChooseEntity.size() > 0) {
                Iterator iterator = CacheUitls.moreChooseEntity.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    List<String> morelist = CacheUitls.moreChooseEntity.get(key).getSlist();
                    String morechosen = null;
                    /******为空提示信息填写不完整！******/
                    if (morelist.size() <= 0) {
                        dismissLoading();
                        Toast.makeText(this, "信息填写不完整，请确认后再提交！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Joining starts from null. For ["A","B"] the steps are "nullA,", then
                        // "nullA,B", and the replace below leaves "A,B".
                        for (int j = 0; j < morelist.size(); j++) {
                            if (j == morelist.size() - 1) {
                                morechosen = morechosen + morelist.get(j);
                            } else {
                                morechosen = morechosen + morelist.get(j) + ",";
                            }
                        }
                        morechosen = morechosen.replace("null", "");
                    }
                    CacheUitls.sendinfomap.put(key, morechosen);
                }
            }

            isFormComplete = true;
            // Checks every entry without stopping early, so each incomplete entry shows its own
            // toast and clears isFormComplete.
            Iterator iterator = CacheUitls.sendinfomap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                //拿到value值
                String value = CacheUitls.sendinfomap.get(key).toString();
                boolean equals = value.equals("无");
                // Empty text, as left when a user clears a field, or the "无" seed counts as an
                // unanswered field.
                if (value == null | value.equals("") | equals) {
                    dismissLoading();
                    Toasty.error(this, "信息填写不完整，请确认后再提交！", Toast.LENGTH_SHORT).show();
                    isFormComplete = false;
                }
            }
            if (isFormComplete) {
                if (isUploadImg) {
                    /******检测必传图片是否上传过******/
                    if (selectedPhotos.size() > 0) {
                        /******有上传需求图片上传七牛云获取七牛云的存储地址凭证******/
                        detailPresenter.getToken();
                    } else {
                        dismissLoading();
                        showToast("请选择所需上传的图片！", 1);
                    }
                } else {
                    submitInfo();

                }

            }
        } else {
            dismissLoading();
            // Resets the phone entry to "无" so it stays unanswered until a valid number is
            // entered.
            CacheUitls.sendinfomap.put("联系电话", "无");
            showToast("请输入正确的手机号码", 1);
        }
    }

    /**
     * 生成6位随机小写字母
     */
    private String getRandomName() {
        String result = "";
        int i;
        int count = 0;
        while (count < 6) {
            // Adds a random offset of 0 to 25 to 97, the ASCII code of 'a', so each character lies
            // in 'a'..'z'.
            i = (int) (Math.random() * 26 + 97);
            result = result + (char) i;
            count++;
        }
        return result;
    }

    /**
     * Uploads each path on a pool of five threads, then waits on the calling thread for up to 50
     * seconds overall. It calls submitInfo only if all tasks ended and none reported a failure;
     * otherwise it calls tokenError.
     */
    private void uploadImg(List<String> upcarmeras, final String mytoken) {

        // Each call makes a new pool. shutdown below stops new tasks but lets queued uploads
        // finish.
        ExecutorService threadPool = Executors.newFixedThreadPool(5);
        userkey.clear();
        imagename = null;
        uploadFailed = false;
        if (upcarmeras.size() > 0) {
            for (int i = 0; i < upcarmeras.size(); i++) {
                final String data = upcarmeras.get(i);
                // Each storage key is six random lowercase letters followed by the current
                // millisecond time, e.g. "qwerty" + 1234567890123 gives "qwerty1234567890123". The
                // key is recorded in userkey before the task runs; submitInfo runs only when every
                // upload succeeded.
                final String key = getRandomName() + System.currentTimeMillis();
                userkey.add(key);
                threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mytoken != null) {
                            UploadManager uploadManager = new UploadManager();
                            // syncPut blocks its worker until the storage service answers; a
                            // non-OK answer marks the whole round as failed.
                            ResponseInfo info = uploadManager.syncPut(data, key, mytoken, null);
                            Log.i("@@@@qiniu", info.toString());
                            if (!info.isOK()) {
                                uploadFailed = true;
                            }
                        }
                    }
                });
            }
            threadPool.shutdown();  //不再接收新任务
            boolean finished = false;
            try {
                // Returns false if the 50 seconds pass first, and an interrupt also leaves
                // finished false, so both cases go to tokenError.
                finished = threadPool.awaitTermination(50, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (finished && !uploadFailed) {
                submitInfo();
            } else {
                tokenError();
            }
        }
    }

    /**
     * Joins the upload keys the same way submit joins choices. For example, keys "abcdef1" and
     * "ghijkl2" become "abcdef1,ghijkl2" under "用户图片上传". It then sends the whole map with the
     * activity id. With no keys, no image entry is added.
     */
    public void submitInfo() {
        if (userkey.size() > 0) {
            for (int i = 0; i < userkey.size(); i++) {
                if (i == userkey.size() - 1) {
                    imagename = imagename + userkey.get(i);
                } else {
                    imagename = imagename + userkey.get(i) + ",";
                }
            }
            imagename = imagename.replace("null", "");
            CacheUitls.sendinfomap.put("用户图片上传", imagename);
        }
        detailPresenter.commitHttpInvoke(mBean.getActivityId(), CacheUitls.sendinfomap);
    }

    private void setListener() {
        // The upload row opens the same picker as the grid, with the same limits and preselection.
        uploadimageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(SignUpDetailActivity.this).openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageSpanCount(4)  //设置每行显示个数
                        .maxSelectNum(3)// 最大图片选择数量 int
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .previewImage(true)// 是否可预览图片 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .compress(false)// 是否压缩 true or false
                        .selectionMedia(selectedList)// 是否传入已选图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        });

        /*********提交信息**************/
        campaignSignUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until submit or a presenter callback dismisses it.
                showSimpleLoading();
                submit();
            }
        });

        /*************监听编辑框的输入内容*********/
        signUpNameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the full text on every edit, so the stored name always matches the box;
                // an empty box stores "", which submit rejects.
                CacheUitls.sendinfomap.put("姓名", s.toString());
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
                // Uses introKey, which init may have changed to the form's own introduction field
                // name.
                CacheUitls.sendinfomap.put(introKey, s.toString());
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
                // Stores the age as typed; only the completeness check in submit is applied to it.
                CacheUitls.sendinfomap.put("年龄", s.toString());
            }
        });

        if (sexchoose) {
            // Each checked button overwrites the "无" seed with "女" or "男", so the gender entry
            // passes submit once either is chosen.
            radioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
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
