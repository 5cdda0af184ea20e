/*
 * Lets a volunteer submit photos and a description for a practice activity: either the one whose
 * id came in the intent, or one picked from a list the presenter fetches. setupViews chooses the
 * mode from activityId. Images picked through the selector come back in onActivityResult into
 * selectedMedia and the nine-photo grid. submitApply checks the activity, the description and the
 * images, and fetches an upload token if none is cached. It then uploads through QiniuUploader and
 * sends the comma-joined URLs with the application; the presenter callbacks end by dismissing the
 * loading dialog.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply.contract.PracticeApplyContract;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CustomDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.RefreshEvent2;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route("practice_apply")
public class PracticeActApplyActivity extends BaseActivity implements PracticeApplyContract, BGASortableNinePhotoLayout.Delegate {

    /**
     * Request code for the picture selector; onActivityResult handles only this code.
     */
    public static final int REQUEST_CODE_PICK = 200;
    @BindView(R.id.upload_btn)
    TextView uploadBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.summary)
    EditText summary;
    @BindView(R.id.NinePhotoLayout)
    BGASortableNinePhotoLayout NinePhotoLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Created in onCreate with this activity as the contract's view, so every result comes back
     * through the overridden callbacks below.
     */
    private PracticeApplyPresenter presenter;
    /**
     * Read from the "volId" extra and used both to load the activity list and in the final commit.
     */
    private String volunteerId;
    /**
     * Read from the "id" extra; in list mode it is empty at first and filled from the selected row
     * at submit time.
     */
    private String activityId;
    private String description;
    /**
     * Images picked so far; it is shared by the picker (as its preselection), the grid and the
     * upload step.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Null until the first onUpTokenReceived; every later submit reuses the cached token.
     */
    private UpTokenBean upTokenBean;
    private String userName;
    private LoadingDialog.Builder loadingDialog;
    /**
     * True when no activity id was supplied, so the id has to come from the selected list row.
     */
    private boolean isActivityMode = false;
    private CommonAdapter activityAdapter;
    /**
     * Backing list handed to activityAdapter; showActivities refills it in place so the adapter
     * keeps the same reference.
     */
    private List<PracticeAcitivityBean> activityList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_act_apply);
        // Has to follow setContentView so the bound ids resolve in the inflated layout.
        ButterKnife.bind(this);

        // White status bar with dark icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);

            // The light status bar flag exists only from API 23 on, hence the version check around
            // it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        presenter = new PracticeApplyPresenter(this);

        // The extras must be read before setupViews, which branches on activityId.
        activityId = getIntent().getStringExtra("id");
        userName = getIntent().getStringExtra("userName");
        volunteerId = getIntent().getStringExtra("volId");
        setupViews();
        setupListeners();
    }

    private void setupViews() {
        // Without an activity id the user picks one of the volunteer's activities
        if (StringUtils.isEmpty(activityId)) {
            // The mask stays visible until showActivities or showError changes its status.
            loadMask.setVisibility(View.VISIBLE);
            loadMask.setStatus(LoadingLayout.Loading);
            // The result arrives through showActivities or showError.
            presenter.getActivityList(volunteerId);
            title.setText("服务上传");
            isActivityMode = true;
            recycleView.setLayoutManager(new LinearLayoutManager(this));

            // Each row shows the activity's name plus an on or off marker chosen by isSelected.
            activityAdapter = new CommonAdapter<PracticeAcitivityBean>(this, R.layout.item_practice_act_apply, activityList) {

                @Override
                protected void convert(ViewHolder holder, PracticeAcitivityBean bean, int position) {
                    holder.setText(R.id.title, bean.getName());
                    if (bean.isSelected()) {
                        holder.setImageResource(R.id.select, R.drawable.practice_search_org_on);
                    } else {
                        holder.setImageResource(R.id.select, R.drawable.practice_search_org_off);
                    }
                }
            };

            activityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Clicking a row selects it and clears every other row, so at most one
                    // activity is marked; for example, with three rows and a click on row 1 the
                    // flags become false, true, false.
                    for (int i = 0; i < activityList.size(); i++) {
                        if (i == position) {
                            activityList.get(i).setSelected(true);
                        } else {
                            activityList.get(i).setSelected(false);
                        }
                    }
                    // A full refresh is used because both the previously selected row and the new
                    // one change.
                    activityAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            recycleView.setAdapter(activityAdapter);
        } else {
            // No list is loaded in this mode, so the mask is hidden straight away.
            loadMask.setVisibility(View.GONE);
            loadMask.setStatus(LoadingLayout.Success);
            title.setText("上传活动照片");
            isActivityMode = false;
        }

        // Built in both modes; it is not cancelable, so the user cannot dismiss it while a submit
        // or upload is running.
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);
        // Makes grid add, delete, click and reorder events come to this activity.
        NinePhotoLayout.setDelegate(this);
    }

    private void setupListeners() {
        // Reload repeats the same activity request; showActivities and showError restore the
        // button text.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.getActivityList(volunteerId);
            }
        });

        summary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The upload button is enabled only while the description is non-empty; submitApply
            // still checks the text again.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    uploadBtn.setEnabled(true);
                } else {
                    uploadBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Wired by the generated binding; upload first shows a confirmation dialog and submits only
     * from its commit button.
     */
    @OnClick({R.id.back_btn, R.id.upload_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.upload_btn:
                new CustomDialog.Builder(this)
                        .setLayout(R.layout.practice_apply_dialog)
                        .setDismissButton(R.id.cancel_btn)
                        .setButtonListener(R.id.commit_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                submitApply();
                            }
                        }).show();
                break;
        }
    }

    /**
     * May run twice for one submit: first from the confirm button, then again from
     * onUpTokenReceived when a token had to be fetched. Every early return dismisses the dialog it
     * showed.
     */
    private void submitApply() {
        loadingDialog.show();
        if (isActivityMode) {
            // The selected row's id overwrites activityId; with no row selected activityId keeps
            // its previous value, and the check below rejects it when empty.
            for (int i = 0; i < activityList.size(); i++) {
                if (activityList.get(i).isSelected()) {
                    activityId = activityList.get(i).getId() + "";
                }
            }
            if (StringUtils.isEmpty(activityId)) {
                showToast("请选择活动", 4);
                loadingDialog.dismiss();
                return;
            }
        }
        // Re-read on every pass, so the second pass after the token arrives uses the current text.
        description = summary.getText().toString();
        if (StringUtils.isEmpty(description)) {
            showToast("请填写描述！", 4);
            loadingDialog.dismiss();
            return;
        }

        // At least one image is required before anything is uploaded or committed.
        if (selectedMedia != null && selectedMedia.size() > 0) {

            // Fetch an upload token first; submission resumes once it arrives
            if (upTokenBean == null) {
                // Passing true makes onUpTokenReceived call submitApply again; the loading dialog
                // stays up in the meantime.
                presenter.getUpToken(true);
            } else {
                // Each picked image becomes an UploadBean with fixed type 2 and position 0, its
                // path taken from the media's getCompressPath() value.
                List<UploadBean> list = new ArrayList<>();
                for (int i = 0; i < selectedMedia.size(); i++) {
                    LocalMedia media = selectedMedia.get(i);
                    UploadBean bean = new UploadBean();
                    bean.setType(2);
                    bean.setPath(media.getCompressPath());
                    bean.setPostion(0);
                    list.add(bean);
                }

                QiniuUploader.getInstance()
                        .upload(list,
                                upTokenBean.getUptoken(),
                                upTokenBean.getPrefix(),
                                new UploadCallback() {
                                    @Override
                                    public void onProgress(double percent) {

                                    }

                                    @Override
                                    public void onFailure() {
                                        // On failure the dialog is dismissed and no application is
                                        // committed.
                                        loadingDialog.dismiss();
                                        showToast("上传图片出错", 2);
                                    }

                                    @Override
                                    public void onSuccess(List<UploadBean> models) {
                                        // URLs are joined with commas and no trailing comma; for
                                        // example, URLs a, b and c give "a,b,c", while a single
                                        // URL gives just itself.
                                        StringBuilder path = new StringBuilder();
                                        for (int i = 0; i < models.size(); i++) {
                                            if (i == models.size() - 1) {
                                                path.append(models.get(i).getUrl());
                                            } else {
                                                path.append(models.get(i).getUrl());
                                                path.append(",");
                                            }
                                        }
                                        // The second argument is always empty here; the
                                        // presenter's onSubmitSuccess or onSubmitError later
                                        // dismisses the dialog.
                                        presenter.commitApply(volunteerId, "", description, activityId, userName, path.toString());
                                    }
                                });
            }
        } else {
            // Reached when no image has been picked.
            loadingDialog.dismiss();
            showToast("请选择上传的图片", 4);
        }
    }

    @Override
    public void showActivities(List<PracticeAcitivityBean> list) {
        // Resets the mask status and the retry text that onReload changed, then refills
        // activityList in place.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        activityList.clear();
        activityList.addAll(list);
        activityAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String err) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(err);
        // A message containing 暂无 gets the empty-content picture; any other error gets the error
        // picture.
        if (err.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
        }
    }

    @Override
    public void onSubmitSuccess(String msg) {
        loadingDialog.dismiss();
        showToast(msg, 4);
        // Posts RefreshEvent2(0) on the event bus before closing, so subscribers can refresh.
        EventBusHelper.getInstance().post(new RefreshEvent2(0));
        finish();
    }

    @Override
    public void onSubmitError(String msg) {
        loadingDialog.dismiss();
        showToast(msg, 4);
    }

    @Override
    public void onUpTokenReceived(UpTokenBean upTokenBean, boolean autoUpload) {
        // The token is cached before resubmitting so the second submitApply pass takes the upload
        // branch.
        this.upTokenBean = upTokenBean;
        if (autoUpload)
            submitApply();
    }

    @Override
    public void onUploadFailed(boolean failed) {
        // Does nothing when failed is false.
        if (failed) {
            loadingDialog.dismiss();
            Toasty.normal(this, "上传失败！").show();
        }
    }

    @Override
    public void onAddNinePhoto(BGASortableNinePhotoLayout BGANinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        // Opens the picture selector with the current selectedMedia as the preselection; the
        // picked items come back under REQUEST_CODE_PICK.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100)
                .forResult(REQUEST_CODE_PICK);
    }

    @Override
    public void onDeleteNinePhoto(BGASortableNinePhotoLayout BGANinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Removes each selectedMedia entry whose getCompressPath() value equals the grid's item
        // at i. The grid is read before removeItem, so the comparison uses the item being deleted.
        for (int j = 0; j < selectedMedia.size(); j++) {
            if (selectedMedia.get(j).getCompressPath().equals(NinePhotoLayout.getData().get(i))) {
                selectedMedia.remove(j);
            }
        }
        NinePhotoLayout.removeItem(i);
    }

    @Override
    public void onNinePhotoClick(BGASortableNinePhotoLayout BGANinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Opens the image browser over the grid's list, starting at index i.
        ImageBrowser.show(this, view, i, arrayList);
    }

    /**
     * selectedMedia keeps its own order, so a reorder in the grid does not change the upload
     * order.
     */
    @Override
    public void onNinePhotoReordered(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PICK:
                // A null or empty result keeps the previous selection; the grid is rebuilt from
                // selectedMedia in either case.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list != null && list.size() > 0) {
                    selectedMedia.clear();
                    selectedMedia.addAll(list);
                }
                ArrayList<String> pictureList = new ArrayList<>();
                for (int i = 0; i < selectedMedia.size(); i++) {
                    pictureList.add(selectedMedia.get(i).getCompressPath());
                }
                // Replaces the grid's items with the getCompressPath() values of the current selection.
                NinePhotoLayout.setData(pictureList);

                break;
        }
    }
}
