/*
 * Collects a volunteer application (name, sex, phone, home address, political status, team
 * membership, service-type tags and an avatar picture), uploads the picture and then submits the
 * form through the presenter. On creation it asks the presenter for the sign info (service tags
 * and team list), the org tags and the institution list. The PracticeVolunteerSignView callbacks
 * then fill the shared tag lists and refresh the grids, which show the first six tags until
 * expanded. Submitting validates the fields in order and fetches an upload token if none is
 * cached, re-entering submit once the token arrives. It then uploads the media and only after that
 * sends the form; on success it posts two refresh events and closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignOrgBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignTagBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.contract.PracticeVolunteerSignView;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.PracticeListRefreshEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.RefreshEvent2;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened by this route name; the caller may supply an "instId" extra, which is forwarded to the
 * institution list request.
 */
@Route("practice_volunteer_sign")
public class PracticeVolunteerSignActivity extends BaseActivity implements PracticeVolunteerSignView {

    /**
     * Expand state of a tag grid: COLLAPSED shows at most six tags, EXPAND shows all of them.
     */
    private enum Status {EXPAND, COLLAPSED}

    @BindView(R.id.sex)
    RadioGroup sexGroup;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.political_spinner)
    Spinner politicalSpinner;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.team)
    TextView team;
    @BindView(R.id.team_rg)
    RadioGroup teamRg;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.more2)
    TextView more2;
    @BindView(R.id.recycle_view2)
    RecyclerView recycleView2;
    @BindView(R.id.workplace)
    EditText workPlace;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.load_mask2)
    LoadingLayout loadMask2;
    @BindView(R.id.table2)
    LinearLayout table2;
    @BindView(R.id.table3)
    CardView table3;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.table5)
    CardView table5;

    /**
     * Created only in onInstListLoaded, so it is null until that callback runs; selectInst with
     * refresh true depends on it existing.
     */
    private CommonAdapter instAdapter;
    private CommonAdapter tagAdapter, orgTagAdapter;
    private PracticeVolunteerSignPresenter presenter;
    private String instId;
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Sex defaults to "女" so the form is valid without touching the radio group. The other strings
     * are filled by submit just before use, so the upload callback can read them later.
     */
    private String sex = "女", homeAddress, realName, phoneNumber, teamIds, serviceTypeIds, workPlaceText, politicalStatus;
    private UpTokenBean upToken;
    /**
     * Each visible list is always either the first six entries of its "all" list or a full copy,
     * in the same order and holding the same objects. A grid position therefore indexes both lists
     * equally.
     */
    private List<PracticeSignTagBean> visibleTags = new ArrayList<>(),
            allTags = new ArrayList<>(),
            visibleOrgTags = new ArrayList<>(),
            allOrgTags = new ArrayList<>();
    private List<PracticeSignOrgBean> orgList = new ArrayList<>();
    private List<PracticeListBean> instList = new ArrayList<>();
    /**
     * Sub-organisations marked checked in the team picker result; submit builds the team ids from
     * this list.
     */
    private List<PracticeSignOrgBean.PracticeSignOrgList> selectedOrgs = new ArrayList<>();

    /**
     * Both grids start collapsed, matching the six-item prefix that the load callbacks put into
     * the visible lists.
     */
    private Status tagExpandState = Status.COLLAPSED, orgTagExpandState = Status.COLLAPSED;

    /**
     * Index of the institution last tapped in the institution list; selectInst marks that entry as
     * the only checked one.
     */
    private int selectedInstIndex = 0;

    /**
     * Request codes that let onActivityResult tell the picture chooser result apart from the team
     * picker result.
     */
    public static final int REQUEST_PICTURE = 200;
    public static final int REQUEST_TEAM = 202;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_volunteer_sign);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar instead of dark icons on white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE); //设置颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before initViews and initListeners, which both use the bound views.
        ButterKnife.bind(this);
        // May be null when the caller passes no extra; it is handed to loadInstList unchanged.
        instId = getIntent().getStringExtra("instId");
        presenter = new PracticeVolunteerSignPresenter(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        // The stored user name serves as the default phone number: it is shown as a hint, and
        // submit falls back to it when the field is left blank.
        phoneNumber = (String) AppContext.getInstance().getConfigValue("userName");
        phone.setHint(phoneNumber);

        loadMask.setStatus(LoadingLayout.Loading);
        table2.setVisibility(View.VISIBLE);
        table3.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.VISIBLE);
        title.setText("申请志愿者");
        // Three requests start here, and their answers arrive through the view callbacks in any
        // order. The callbacks notify tagAdapter and orgTagAdapter, which are assigned below, so
        // they rely on the answers coming after initViews returns.
        presenter.loadSignInfo();
        presenter.loadOrgTags();
        presenter.loadInstList(instId);


        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is backed by visibleTags itself, so changing that list and calling
        // notifyDataSetChanged is how expand, collapse and load show up.
        recycleView.setAdapter(tagAdapter = new CommonAdapter<PracticeSignTagBean>(this, R.layout.item_practice_sign_option, visibleTags) {
            @Override
            protected void convert(ViewHolder viewHolder, PracticeSignTagBean bean, final int position) {
                ToggleButton button = viewHolder.getView(R.id.option);
                button.setTextOff(bean.getName());
                button.setTextOn(bean.getName());
                button.setChecked(bean.isChecked());
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // A recycled button keeps the listener of its previous position while
                        // setChecked above rebinds it. Only changes caused by a real touch are
                        // stored, so rebinding never flips another tag.
                        if (!compoundButton.isPressed()) {
                            return;
                        }
                        // Because visibleTags is a prefix of allTags, the same position is valid
                        // in both. submit reads the checked flags from allTags.
                        visibleTags.get(position).setChecked(b);
                        allTags.get(position).setChecked(b);
                    }
                });
            }
        });

        recycleView2.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView2.setAdapter(orgTagAdapter = new CommonAdapter<PracticeSignTagBean>(this, R.layout.item_practice_sign_option, visibleOrgTags) {
            @Override
            protected void convert(ViewHolder viewHolder, PracticeSignTagBean bean, final int position) {
                ToggleButton button = viewHolder.getView(R.id.option);
                button.setTextOff(bean.getName());
                button.setTextOn(bean.getName());
                button.setChecked(bean.isChecked());
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Same touch-only guard as the service tag grid, for the same recycling
                        // reason.
                        if (!compoundButton.isPressed()) {
                            return;
                        }
                        // Position is shared with allOrgTags because visibleOrgTags is always a
                        // prefix or a full copy of it.
                        visibleOrgTags.get(position).setChecked(b);
                        allOrgTags.get(position).setChecked(b);

                    }
                });
            }
        });


    }

    private void initListeners() {
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any id other than the male button, including a cleared group (-1), leaves sex as
                // "女".
                if (i == R.id.sex_male) {
                    sex = "男";
                } else {
                    sex = "女";
                }
            }
        });
        teamRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Showing the team label is what lets the user open the team picker; submit checks
                // the same radio id to decide whether teams are required.
                if (i == R.id.team_join) {
                    team.setVisibility(View.VISIBLE);
                } else {
                    team.setVisibility(View.GONE);
                }
            }
        });

        politicalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps spinner positions 0, 1 and 2 to the three statuses and falls back to the
                // first for anything else. politicalStatus stays null until the spinner reports a
                // selection, and submit rejects a null value.
                switch (i) {
                    case 0:
                        politicalStatus = "群众";
                        break;
                    case 1:
                        politicalStatus = "党员";
                        break;
                    case 2:
                        politicalStatus = "团员";
                        break;
                    default:
                        politicalStatus = "群众";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Retrying sets the loading text and requests the sign info again; the result comes back
        // through onSignInfoLoaded or onSignInfoFailed.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadSignInfo();
            }
        });

        // Retry for the org tag grid, answered through onOrgTagsLoaded or onOrgTagsFailed.
        loadMask2.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask2.setReloadButtonText("加载中...");
                presenter.loadOrgTags();
            }
        });
    }

    /**
     * 打开图片选择器，选择结果在onActivityResult中返回
     */
    private void choseFile() {
        // Passes the current selectedMedia as the preselected list and uses REQUEST_PICTURE as the
        // request code, so the result lands in onActivityResult.
        PictureSelector.create(PracticeVolunteerSignActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(1)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100)
                .forResult(REQUEST_PICTURE);
    }

    @OnClick({R.id.back_btn, R.id.commit, R.id.head_icon, R.id.more, R.id.more2, R.id.team})
    public void onViewClicked(View view) {
        // Click dispatch for every view listed in the annotation; ids not listed never reach this
        // switch.
        switch (view.getId()) {
            case R.id.head_icon: //选择头像
                choseFile();
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit:
                submit();
                break;
            case R.id.more:
                // Example with ten tags: collapsed shows six, one tap shows all ten with the
                // "收起更多选项" label, and another tap rebuilds the first six. With six tags or fewer,
                // collapsing only flips the state and label, because the full list is already
                // visible.
                if (tagExpandState == Status.COLLAPSED) {
                    tagExpandState = Status.EXPAND;
                    more.setText("收起更多选项");
                    visibleTags.clear();
                    visibleTags.addAll(allTags);
                    tagAdapter.notifyDataSetChanged();
                } else {
                    tagExpandState = Status.COLLAPSED;
                    more.setText("查看更多选项");
                    if (allTags.size() > 6) {
                        visibleTags.clear();
                        for (int i = 0; i < 6; i++) {
                            visibleTags.add(allTags.get(i));
                        }
                        tagAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.more2:
                // Same expand and collapse logic as the service tags, applied to the org tag lists
                // and orgTagAdapter.
                if (orgTagExpandState == Status.COLLAPSED) {
                    orgTagExpandState = Status.EXPAND;
                    more2.setText("收起更多选项");
                    visibleOrgTags.clear();
                    visibleOrgTags.addAll(allOrgTags);
                    orgTagAdapter.notifyDataSetChanged();
                } else {
                    orgTagExpandState = Status.COLLAPSED;
                    more2.setText("查看更多选项");
                    if (allOrgTags.size() > 6) {
                        visibleOrgTags.clear();
                        for (int i = 0; i < 6; i++) {
                            visibleOrgTags.add(allOrgTags.get(i));
                        }
                        orgTagAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.team:
                // The picker is opened only when a team list exists. It receives orgList in a
                // bundle and returns the edited list under the same "list" key with REQUEST_TEAM.
                if (orgList != null && orgList.size() > 0) {
                    Bundle _bundle = new Bundle();
                    _bundle.putSerializable("list", (Serializable) orgList);
                    Router.build("practice_tag_search").with("bundle", _bundle).requestCode(REQUEST_TEAM).go(this);
                } else {
                    showToast("暂无任何队伍！", 4);
                }
                break;
        }
    }

    private void submit() {
        // The loading dialog is shown first, so every failing check below must hide it before
        // returning.
        showLoadingDialog();
        realName = name.getText().toString();
        if (StringUtils.isEmpty(realName)) {
            showToast("请填写真实姓名！", 4);
            hideLoading();
            return;
        }
        if (StringUtils.isEmpty(sex)) {
            showToast("请选择性别！", 4);
            hideLoading();
            return;
        }
        // A blank field falls back to the hint, which is not checked with isMobile. Only a number
        // the user typed is validated.
        if (StringUtils.isEmpty(phone.getText().toString())) {
            phoneNumber = phone.getHint().toString();
        } else {
            phoneNumber = phone.getText().toString();
            if (!StringUtils.isMobileNO(phoneNumber)) {
                showToast("请填写正确的手机号！", 4);
                hideLoading();
                return;
            }
        }

        // Teams are required only when joining is chosen. The ids of selectedOrgs are joined with
        // commas, and an empty result means no team was picked.
        if (teamRg.getCheckedRadioButtonId() == R.id.team_join) {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < selectedOrgs.size(); i++) {
                if (i > 0) {
                    ids.append(",");
                }
                ids.append(selectedOrgs.get(i).getId());
            }
            teamIds = ids.toString();
            if (StringUtils.isEmpty(teamIds)) {
                showToast("请选择队伍！", 4);
                hideLoading();
                return;
            }
        } else {
            // Not joining sends an empty team id string instead of whatever an earlier attempt
            // built.
            teamIds = "";
        }


        homeAddress = address.getText().toString();
        if (StringUtils.isEmpty(homeAddress)) {
            showToast("请填写户籍地！", 4);
            hideLoading();
            return;
        }

        if (StringUtils.isEmpty(politicalStatus)) {
            showToast("请选择政治面貌！", 4);
            hideLoading();
            return;
        }

        // Every checked tag in allTags counts, including hidden ones beyond the first six. Each id
        // is followed by a comma, so ids 3 and 7 give "3,7,", and an empty string means no tag was
        // checked.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < allTags.size(); i++) {
            if (allTags.get(i).isChecked()) {
                sb.append(allTags.get(i).getId()).append(",");
            }
        }
        serviceTypeIds = sb.toString();
        if (StringUtils.isEmpty(serviceTypeIds)) {
            showToast("至少选择一个服务类型！", 4);
            hideLoading();
            return;
        }

        // The workplace is optional; an empty string is passed through as is.
        workPlaceText = workPlace.getText().toString();

        // An avatar is mandatory; selectedMedia is filled only from the picture chooser result.
        if (selectedMedia == null || selectedMedia.size() < 1) {
            showToast("请上传头像！", 4);
            hideLoading();
            return;
        }
        // Without a cached token, the token is requested with startUpload true and submit returns
        // with the dialog still showing. onUpTokenLoaded then calls submit again, which repeats
        // every check before uploading.
        if (upToken == null) {
            presenter.getUpToken(true);
            return;
        }

        // Each selected picture becomes one UploadBean carrying its local path and the fixed type
        // and position values.
        List<UploadBean> beans = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia m = selectedMedia.get(i);
            UploadBean b = new UploadBean();
            b.setType(2);
            b.setPath(m.getCompressPath());
            b.setPostion(0);
            beans.add(b);
        }
        QiniuUploader.getInstance().upload(beans, upToken.getUptoken(),
                upToken.getPrefix(), new UploadCallback() {
                    @Override
                    public void onProgress(double v) {
                    }

                    @Override
                    public void onSuccess(List<UploadBean> beans) {
                        Log.i("practice_act_apply", "uploadSuccess");
                        // The returned URLs are joined with commas and no trailing comma: two URLs
                        // u1 and u2 give "u1,u2", and a single avatar gives just its URL.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < beans.size(); i++) {
                            if (i == beans.size() - 1) {
                                sb.append(beans.get(i).getUrl());
                            } else {
                                sb.append(beans.get(i).getUrl()).append(",");
                            }
                        }

                        // The five empty strings fill parameters of submitSign that this form does
                        // not collect. The loading dialog is left for onSubmitSuccess or an error
                        // path to hide.
                        presenter.submitSign(sex, homeAddress, politicalStatus, realName, phoneNumber, sb.toString(),
                                serviceTypeIds, teamIds, "", "", "", "", "", workPlaceText);

                    }

                    @Override
                    public void onFailure() {
                        // A failed upload ends the attempt; the cached token is kept for the next
                        // submit.
                        hideLoading();
                        showToast("上传图片出错", 2);
                    }
                });
    }

    @Override
    public void onSubmitSuccess(String msg) {
        // Both refresh events are posted before finish so that subscribers can reload their lists
        // with the new application.
        hideLoading();
        showToast(msg, 4);
        EventBusHelper.getInstance().post(new RefreshEvent2(0));
        EventBusHelper.getInstance().post(new PracticeListRefreshEvent(0));
        finish();
    }

    @Override
    public void onContractResult(List<ContractBean> data, String msg) {
        // Both branches show the same message; the data list only decides which branch runs.
        hideLoading();
        if (data != null && data.size() >= 1) {
            showToast(msg, 4);
        } else {
            showToast(msg, 4);
        }
    }

    /**
     * 实体类，联系人类
     */
    public class ContractBean implements Serializable {
        private String name;
        private String phone;

        /**
         * Package-private, so outside this class's package a ContractBean can only come from code
         * that can reach this constructor.
         */
        ContractBean(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Marks exactly the entry at index as checked and clears all the others; an out-of-range index
     * leaves none checked. Passing refresh false allows use before instAdapter exists.
     */
    private void selectInst(int index, boolean refresh) {
        for (int i = 0; i < instList.size(); i++) {
            if (i == index) {
                instList.get(i).setChecked(true);
            } else {
                instList.get(i).setChecked(false);
            }
        }
        if (refresh) {
            instAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onInstListLoaded(List<PracticeListBean> data) {
        // Replaces the list, then preselects the first institution before the adapter is built, so
        // the first bind already shows it as checked.
        instList.clear();
        instList.addAll(data);
        selectInst(0, false);
        instAdapter = new CommonAdapter<PracticeListBean>(this,
                R.layout.item_practice_dialog_inst, instList) {
            @Override
            protected void convert(ViewHolder viewHolder, PracticeListBean s, int position) {
                viewHolder.setText(R.id.name, s.getName());
                // The checked entry gets the checked colour resource and all others white;
                // selectInst changes the flags that decide this.
                if (s.isChecked()) {
                    viewHolder.setBackgroundRes(R.id.name, R.color.practice_dialog_inst_checked_bg);
                } else {
                    viewHolder.setBackgroundRes(R.id.name, R.color.white);
                }
            }
        };

        // A tap stores the index and reselects with refresh true, so the whole list redraws with
        // the new colours.
        instAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemview, RecyclerView.ViewHolder recyclerview, int i) {
                //点击选定机构的时候
                selectedInstIndex = i;
                selectInst(selectedInstIndex, true);

            }

            @Override
            public boolean onItemLongClick(View itemview, RecyclerView.ViewHolder recyclerview, int i) {
                return false;
            }

        });

    }


    @Override
    public void showToast(String msg) {
        // The single-argument form uses the same second argument as every other toast in this
        // screen.
        showToast(msg, 4);
    }

    @Override
    public void onOrgTagsLoaded(List<PracticeSignTagBean> data) {
        // Non-empty data replaces both org tag lists and shows at most six unless more than six
        // exist, in which case "more2" is shown for expanding.
        if (data != null && data.size() > 0) {
            loadMask2.setStatus(LoadingLayout.Success);
            more2.setVisibility(View.VISIBLE);
            allOrgTags.clear();
            visibleOrgTags.clear();
            allOrgTags.addAll(data);
            if (data.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    visibleOrgTags.add(data.get(i));
                }
                more2.setVisibility(View.VISIBLE);
            } else {
                more2.setVisibility(View.GONE);
                visibleOrgTags.addAll(data);
            }
            orgTagAdapter.notifyDataSetChanged();
        } else {
            more2.setVisibility(View.GONE);
            // An empty tag list is shown as the failure state with retry text, so tapping it runs
            // the loadMask2 reload listener.
            loadMask2.setStatus(LoadingLayout.Error);
            loadMask2.setReloadButtonText("点击重试~");
            loadMask2.setErrorText("暂无任何类型！");
        }
    }

    @Override
    public void onOrgTagsFailed(String msg) {
        // The server message replaces the empty-list text, and the same retry listener applies.
        loadMask2.setStatus(LoadingLayout.Error);
        loadMask2.setReloadButtonText("点击重试~");
        loadMask2.setErrorText(msg);
    }

    @Override
    public void onSignInfoLoaded(PracticeSignBean data) {
        // orgList is replaced even when the tag list is empty. A null value is covered by the null
        // check before the team picker opens.
        orgList = data.getOrgList();
        if (data.getTagList() != null && data.getTagList().size() > 0) {
            loadMask.setStatus(LoadingLayout.Success);
            more.setVisibility(View.VISIBLE);
            allTags.clear();
            visibleTags.clear();
            allTags.addAll(data.getTagList());
            // Same six-item prefix rule as the org tags: the first six go into visibleTags, and
            // all of them go into allTags.
            if (data.getTagList().size() > 6) {
                for (int i = 0; i < 6; i++) {
                    visibleTags.add(data.getTagList().get(i));
                }
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
                visibleTags.addAll(data.getTagList());
            }
            tagAdapter.notifyDataSetChanged();
        } else {
            more.setVisibility(View.GONE);
            // No tags leaves nothing to choose, and submit would then always stop at the
            // service-type check until a retry succeeds.
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText("暂无任何类型！");
        }
    }

    @Override
    public void onSignInfoFailed(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void onUpTokenLoaded(UpTokenBean bean, boolean startUpload) {
        // The token is cached for later submits. startUpload is true only when submit asked for
        // it, and in that case the whole submit runs again.
        upToken = bean;
        if (startUpload) {
            submit();
        }
    }

    @Override
    public void onUploadFailed(boolean shouldShowError) {
        // The presenter decides whether the failure is shown. Only a shown failure closes the
        // loading dialog that submit opened.
        if (shouldShowError) {
            hideLoading();
            showToast("上传失败！", 4);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICTURE:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    selectedMedia.clear();
                    selectedMedia.addAll(selectList);
                    Glide
                            .with(PracticeVolunteerSignActivity.this)
                            .load(selectedMedia.get(0).getCompressPath())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.comment_head_default)
                                    .placeholder(R.drawable.comment_head_default)
                            )
                            .into(headIcon);
                }
                break;
            case REQUEST_TEAM:
                if (data != null && data.getExtras() != null) {
                    // The returned list replaces orgList, so the next picker launch starts from
                    // the user's latest choices. Every sub-organisation flagged checked, across
                    // all groups, goes into selectedOrgs.
                    List<PracticeSignOrgBean> list = (List<PracticeSignOrgBean>) data.getExtras().getSerializable("list");
                    if (list != null && list.size() > 0) {
                        orgList.clear();
                        selectedOrgs.clear();
                        orgList.addAll(list);
                        for (int i = 0; i < list.size(); i++) {
                            List<PracticeSignOrgBean.PracticeSignOrgList> orgs = list.get(i).getOrgList();
                            for (int j = 0; j < orgs.size(); j++) {
                                if (orgs.get(j).isChecked()) {
                                    selectedOrgs.add(orgs.get(j));
                                }
                            }
                        }
                        // One team shows "A >", several show the first name followed by "等 >", for
                        // example "A等 >", and none clears the label, which then blocks a joining
                        // submit.
                        if (selectedOrgs.size() > 0) {
                            if (selectedOrgs.size() == 1) {
                                team.setText(selectedOrgs.get(0).getName() + " >");
                            } else {
                                team.setText(selectedOrgs.get(0).getName() + "等 >");
                            }
                        } else {
                            team.setText("");
                        }
                    }
                }
                break;

        }
    }
}
