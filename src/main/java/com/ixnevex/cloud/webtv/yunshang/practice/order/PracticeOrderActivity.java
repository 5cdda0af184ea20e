/*
 * Collects a practice-order request. The user picks a type and an organization from options the
 * presenter loads for instId, fills in address, content, name and phone, optionally attaches
 * photos, and submits. When photos are present, submitForm may run twice: without an upload token
 * it asks OrderPresenter for one with isSubmit true. onTokenReceived then calls submitForm again,
 * which uploads through QiniuUploader and submits with the returned URLs. Type and organization
 * are chosen on a separate screen that receives and returns the whole option list, so the checked
 * flags in optionList hold the selection.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.practice.order.contract.OrderView;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

@Route(value = "practice_order")
public class PracticeOrderActivity extends BaseActivity implements OrderView, BGASortableNinePhotoLayout.Delegate {

    /**
     * Request code under which onActivityResult reads the picture selection.
     */
    public static final int REQUEST_PHOTO = 200;
    /**
     * Shared by the type picker and the organization picker. Both return the same option list, and
     * onActivityResult refreshes both fields from it.
     */
    public static final int REQUEST_ORDER_TYPE = 202;
    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.NinePhotoLayout)
    BGASortableNinePhotoLayout NinePhotoLayout;
    @BindView(R.id.name)
    EditText nameInput;
    @BindView(R.id.phone)
    EditText phoneInput;
    @BindView(R.id.area)
    TextView area;
    private OrderPresenter presenter;
    /**
     * Chosen photos. Their local paths mirror the grid in NinePhotoLayout, and submitForm uses
     * this list to decide whether an upload is needed. It starts empty, so a submit with no picker
     * use sends no images.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    private String practiceId;
    private String instId;
    /**
     * Organization id as a string, set only from the picker result in onActivityResult, while
     * matterText shows the matching name.
     */
    private String matter;
    private String address;
    private String content;
    private String name; //姓名
    private String userName;
    private String type;
    private String phone;

    /**
     * Options loaded by the presenter and later replaced by the picker's returned copy, so checked
     * flags survive between picker visits. Null until showOrderOptions runs.
     */
    private PracticeOrderListBean optionList;
    @BindView(R.id.address)
    EditText addressInput;
    @BindView(R.id.matter)
    TextView matterText;
    @BindView(R.id.content)
    EditText contentInput;
    @BindView(R.id.type)
    TextView typeText;

    private LoadingDialog.Builder loadingDialog;
    /**
     * Null until the presenter delivers a token; once set, every later upload from this screen
     * reuses it.
     */
    private UpTokenBean upToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice_order);
        // Views must be bound before initViews and the load calls below touch them.
        ButterKnife.bind(this);

        /**
         * 设置状态栏背景色
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The status bar colour is set only from API 23 (Android 6.0) upward; older devices
            // keep the theme's bar.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.global_base));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        //得到上个页面传来的instId
        practiceId = getIntent().getStringExtra("id");
        // The id extra becomes practiceId and, together with userName, goes into every submit;
        // instId selects which options are loaded.
        userName = getIntent().getStringExtra("userName");

        instId = getIntent().getStringExtra("instId");
        presenter = new OrderPresenter(this);
        initViews();   //初始化布局控件
        initLoadRetry();    //初始化加载页面控件
        // The options load starts at once, and its result arrives in showOrderOptions or
        // showLoadError.
        presenter.getOrderOptions(instId);
    }

    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);

        //设置loading框样式
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("提交中...");
        loadingDialog.setCancelable(false);
        // One dialog builder serves every submit; each failure path and the success path dismiss
        // it.
        loadingDialog.setShowMessage(true);

        //设置照片
        NinePhotoLayout.setDelegate(this);
    }

    private void initLoadRetry() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Retry repeats the same options request made in onCreate.
                presenter.getOrderOptions(instId);
            }
        });
    }

    /**
     * The dialog is shown before validation, so every early return below must dismiss it again.
     * Fields are checked in screen order (type, organization, address, content, name, phone), and
     * only the first empty one is reported.
     */
    private void submitForm() {
        //点击上传等更提交状态
        loadingDialog.show();

        type = typeText.getText().toString();
        if (StringUtils.isEmpty(type)) {
            showToast("请选择类别！", 4);
            loadingDialog.dismiss();
            return;
        }

        //活动主体
        if (StringUtils.isEmpty(matterText.getText().toString())) {
            // Validation checks the visible organization name, but the value sent is the matter
            // field, which onActivityResult sets alongside that name.
            showToast("请选择机构！", 4);
            loadingDialog.dismiss();
            return;
        }

        //活动地址
        address = addressInput.getText().toString();
        if (StringUtils.isEmpty(address)) {
            showToast("请填写地址！", 4);
            loadingDialog.dismiss();
            return;
        }

        //预约事由
        content = contentInput.getText().toString();
        if (StringUtils.isEmpty(content)) {
            showToast("请填写内容！", 4);
            loadingDialog.dismiss();
            return;
        }

        //姓名
        name = nameInput.getText().toString();
        if (StringUtils.isEmpty(name)) {
            showToast("请填写姓名！", 4);
            loadingDialog.dismiss();
            return;
        }

        //联系方式
        phone = phoneInput.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToast("请填写联系方式！", 4);
            loadingDialog.dismiss();
            return;
        }

        // With no photos, the order is submitted at once with an empty image string.
        if (selectedMedia == null || selectedMedia.size() <= 0) {
            //无图片上传
            presenter.submitOrder(practiceId, matter, address, content, name, userName, type, "", phone);

        } else {

            //有图片上传
            if (null == upToken) {
                // With no token yet, one is fetched with isSubmit true. onTokenReceived stores it
                // and calls submitForm again, which then takes the upload branch below.
                presenter.getUpToken(true);

            } else {
                // Each selected photo becomes one upload item built from its media entry, all with
                // type 2 and position 0.
                List<UploadBean> postList = new ArrayList<>();
                for (int i = 0; i < selectedMedia.size(); i++) {
                    LocalMedia localMedia = selectedMedia.get(i);
                    UploadBean uploadBean = new UploadBean();
                    uploadBean.setType(2); //上传类型
                    uploadBean.setPath(localMedia.getCompressPath());
                    uploadBean.setPostion(0);
                    postList.add(uploadBean);
                }

                // The upload uses the token string and the key prefix from the same UpTokenBean.
                QiniuUploader.getInstance().upload(postList, upToken.getUptoken(), upToken.getPrefix(), new UploadCallback() {
                    @Override
                    public void onFailure() {
                        // An upload failure ends the submit: the dialog closes and nothing reaches
                        // the order request.
                        loadingDialog.dismiss();
                        showToast("上传图片出错", 2);
                    }
                    @Override
                    public void onProgress(double percent) {

                    }
                    @Override
                    public void onSuccess(List<UploadBean> mlist) {

                        Log.i("practice_act_apply", "uploadSuccess");
                        // URLs are joined with commas and no trailing comma. Results with URLs u1,
                        // u2, u3 give "u1,u2,u3"; a single result gives just its URL.
                        StringBuilder imgBuilder = new StringBuilder();
                        for (int i = 0; i < mlist.size(); i++) {
                            if (i == mlist.size() - 1) {
                                imgBuilder.append(mlist.get(i).getUrl());
                            } else {
                                imgBuilder.append(mlist.get(i).getUrl()).append(",");
                            }
                        }
                        // The order is submitted only after the uploader reports success for the
                        // whole list.
                        presenter.submitOrder(practiceId, matter, address, content, name, userName, type, imgBuilder.toString(), phone);
                    }
                });
            }

        }
    }

    @OnClick({R.id.matter,
            R.id.area,
            R.id.back_btn,
            R.id.upload_btn,R.id.type,R.id.cancel_btn})
    public void onViewClicked(View view) {
        // back_btn and cancel_btn only close the screen; upload_btn starts submitForm.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.type:
                //类型选择
                if (optionList == null || optionList.getTypes() == null || optionList.getTypes().size() <= 0) {
                    // The type picker opens only once options have loaded and contain types.
                    // Bundle type 0 asks the shared picker for the type list, and the whole
                    // optionList is passed so earlier checks still show.
                    showToast("暂无任何类别！", 4);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type", 0); //0.类型列表
                    bundle1.putSerializable("list", optionList);
                    Router.build("practice_order_type")
                            .with("bundle", bundle1)
                            .requestCode(REQUEST_ORDER_TYPE)
                            .go(this);
                }
                break;
            case R.id.matter:
                //活动主体选择
                if (optionList == null || optionList.getStreetList() == null || optionList.getStreetList().size() <= 0) {
                    // Same picker with type 1 for the organization list. Both requests use
                    // REQUEST_ORDER_TYPE, so one result branch handles them.
                    showToast("暂无任何机构！", 4);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1); //0.类型列表   1.主体列表
                    bundle.putSerializable("list", optionList);
                    Router.build("practice_order_type")
                            .with("bundle", bundle)
                            .requestCode(REQUEST_ORDER_TYPE)
                            .go(this);
                }
                break;
            case R.id.upload_btn:
                submitForm();
                break;
            default:
                break;
        }
    }

    @Override
    public void showOrderOptions(PracticeOrderListBean listBean) {

        // The back button is hidden once options load and shown again by showLoadError, so it
        // offers a way out only while the load mask shows an error.
        backBtn.setVisibility(View.GONE);

        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        // These stored options are what the type and organization clicks check before opening the
        // picker.
        optionList = listBean;
    }

    @Override
    public void showLoadError(String message) {

        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");

        backBtn.setVisibility(View.VISIBLE);

        // The picture and text depend on the cause. No connection gives the network message. A
        // message containing 暂无 ("none yet") is shown as empty content. Anything else is shown as
        // a content error with the given message.
        if (!NetworkUtils2.isConnected(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");

        } else if (message.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(message);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(message);
        }
    }

    @Override
    public void onSubmitSuccess(String msg) {
        loadingDialog.dismiss();
        showToast(msg, 4);
        // A successful submit closes the form.
        finish();
    }

    @Override
    public void onSubmitFailed(String msg) {
        loadingDialog.dismiss();
        // On failure the form and its inputs stay, so the user can submit again.
        showToast(msg, 4);
    }

    @Override
    public void onTokenReceived(UpTokenBean quick_token, boolean isSubmit) {
        // The token is kept even when isSubmit is false, so a later submit skips the token
        // request.
        this.upToken = quick_token;
        if (isSubmit) {
            submitForm();
        }
    }

    @Override
    public void onUploadError(boolean isSubmit) {
        // Only a failure during a submit started by submitForm closes the dialog and shows a
        // toast; with isSubmit false nothing is shown.
        if (isSubmit) {
            loadingDialog.dismiss();
            showToast("上传失败！", 4);
        }
    }

    /**********************************
     *
     *      图片相关
     *
     **********************************/

    @Override
    public void onAddNinePhoto(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        //选择多张照片
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true).previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100)
                .forResult(REQUEST_PHOTO);
    }

    @Override
    public void onDeleteNinePhoto(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        //删除指定的图片
        for (int i = 0; i < selectedMedia.size(); i++) {
            // Matches by local path against the grid's entry at position. This must run before
            // removeItem below, because removeItem changes the grid's data.
            if (selectedMedia.get(i).getCompressPath().equals(NinePhotoLayout.getData().get(position))) {
                selectedMedia.remove(i);
            }
        }
        NinePhotoLayout.removeItem(position);
    }

    /**
     * Opens the enlarged browser at the tapped photo, using the grid's current path list.
     */
    @Override
    public void onNinePhotoClick(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        //预览图片(放大)
        ImageBrowser.show(this, view, position, models);
    }

    /**
     * Reordering is left to the grid; selectedMedia, which sets the upload order and URL order, is
     * not changed here.
     */
    @Override
    public void onNinePhotoReordered(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == REQUEST_PHOTO) {
            // A cancelled or empty pick leaves the previous selection in place; a non-empty pick
            // replaces it entirely.
            List<LocalMedia> photoResult = PictureSelector.obtainMultipleResult(data);
            if (photoResult != null && photoResult.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(photoResult);
            }
            // The grid is rebuilt from the paths in selectedMedia every time, so it matches the
            // list submitForm uploads.
            ArrayList<String> selectPhotos = new ArrayList<>();
            for (int i = 0; i < selectedMedia.size(); i++)
                selectPhotos.add(selectedMedia.get(i).getCompressPath());

            NinePhotoLayout.setData(selectPhotos);

        } else if (requestCode == REQUEST_ORDER_TYPE && data != null && data.getExtras() != null) {
            PracticeOrderListBean orderOptionBean = (PracticeOrderListBean) data.getExtras().getSerializable("list");

            if (orderOptionBean == null) {
                return;
            }

            // The returned list replaces optionList, so the next picker visit shows these checks.
            optionList = orderOptionBean;

            if (null != orderOptionBean.getTypes() && orderOptionBean.getTypes().size() > 0) {
                boolean hasSelected = false;
                // If several types are checked, the last one in list order wins. If none is
                // checked, the text is cleared, and submitForm will again ask for a type.
                for (int i = 0; i < orderOptionBean.getTypes().size(); i++) {
                    if (orderOptionBean.getTypes().get(i).isChecked()) {
                        typeText.setText(orderOptionBean.getTypes().get(i).getName());
                        hasSelected = true;
                    }
                }
                if (!hasSelected) {
                    typeText.setText("");
                }
            }

            // The organization list is handled the same way and also sets matter to the id as a
            // string, so an id of 12 becomes "12". A null or empty list leaves both the text and
            // matter untouched.
            if (null != orderOptionBean.getStreetList() && orderOptionBean.getStreetList().size() > 0) {
                boolean hasSelected = false;
                for (int i = 0; i < orderOptionBean.getStreetList().size(); i++) {
                    if (orderOptionBean.getStreetList().get(i).isChecked()) {
                        matterText.setText(orderOptionBean.getStreetList().get(i).getName());
                        matter = orderOptionBean.getStreetList().get(i).getId() + "";
                        hasSelected = true;
                    }
                }
                if (!hasSelected) {
                    matterText.setText("");
                    matter = "";
                }
            }
        }
    }

}
