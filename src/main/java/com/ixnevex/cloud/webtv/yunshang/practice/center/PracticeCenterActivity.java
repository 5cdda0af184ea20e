/*
 * Shows the practice center screen and shapes it by the status extra: status 1 shows the volunteer
 * entries and asks ScoreMinePresenter for the volunteer's detail, while any other value hides them
 * and fills the header from AppContext config. The presenter reports back through the
 * ScoreMineView callbacks, which move the LoadingLayout mask between loading, success and error
 * and show toasts. Clicks open other screens by Router route name, passing along the id, userName
 * and instId extras. Changing the avatar runs from the picker through onActivityResult, a token
 * request, uploadAvatar, the Qiniu upload and saveAvatar, and onSaveSuccess then reloads the
 * detail.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.ScoreMinePresenter;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.contract.ScoreMineView;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.PracticeListRefreshEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the practice_center route; the launcher supplies the userName, id, status and
 * instId extras read in initView, and a missing status falls back to 0, which gives the
 * non-volunteer layout.
 */
@Route(value = "practice_center")
public class PracticeCenterActivity extends NewBaseActivity implements ScoreMineView {

    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.captain_tag)
    ImageView captainTag;
    @BindView(R.id.vol_tag)
    ImageView volTag;
    /**
     * Bound to vol_level_tag, which is also a click target; showVolunteerDetail picks its icon
     * from the service time, and the non-volunteer path resets it to the level zero icon.
     */
    @BindView(R.id.vol_level_tag)
    ImageView volLvTag;
    @BindView(R.id.act_num)
    TextView actNum;
    @BindView(R.id.service_duration)
    TextView serviceDuration;
    /**
     * Shows the total score, which showVolunteerDetail writes here.
     */
    @BindView(R.id.score_rank)
    TextView scoreRank;
    @BindView(R.id.vol_info_layout)
    RelativeLayout volInfoLayout;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.score_layout)
    LinearLayout scoreLayout;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.score_act)
    TextView scoreAct;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.score_upload)
    TextView scoreUpload;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.score_exchange)
    TextView scoreExchange;
    @BindView(R.id.divider35)
    View divider35;
    @BindView(R.id.score_integral)
    TextView scoreIntegral;
    /**
     * Shows the annual score from the loaded detail.
     */
    @BindView(R.id.score_year)
    TextView scoreYear;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private ScoreMinePresenter presenter;
    /**
     * Taken from the id extra and passed unchanged to the presenter and most routes; the three
     * rank routes run it through Integer.parseInt, so those clicks need a numeric string or they
     * throw NumberFormatException.
     */
    private String volunteerId;
    private String userName;
    /**
     * Changed to 2 by refresh on a type 0 event, after which updateViewByStatus is rerun.
     */
    private int status; // 1-志愿者 2-评审 其他-未成为志愿者（默认0）
    /**
     * Set to true only in the status 1 branch of updateViewByStatus, so after each run it matches
     * status == 1; the activity entry passes this flag while the order entry tests status
     * directly.
     */
    private boolean isVolunteer;
    /**
     * Null until showVolunteerDetail runs, so the team and level clicks check it first; nothing
     * clears it, so a later type 0 refresh keeps the last loaded detail.
     */
    private PracticeVolunteerDetailBean volunteerDetail;

    private String instId;

    /**
     * Carries the picked images from onActivityResult, which replaces its contents, to
     * uploadAvatar, which uploads each entry's compressed path.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_center;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initView() {
        // Created before updateViewByStatus because its status 1 branch calls
        // presenter.loadVolunteerDetail.
        presenter = new ScoreMinePresenter(this);
        // 添加事件订阅
        EventBusHelper.getCollector().addActivity(this);

        // The extras must be read before updateViewByStatus, which branches on status and sends
        // volunteerId.
        userName = getIntent().getStringExtra("userName");
        volunteerId = getIntent().getStringExtra("id");
        status = getIntent().getIntExtra("status", 0);
        instId = getIntent().getStringExtra("instId");

        updateViewByStatus();
    }

    /**
     * Both branches set the visibility of the dividers, the four score entries, the info layout
     * and the bottom layout, so the method can be rerun, as refresh does after switching to status
     * 2. Only status 1 makes a network request; every other status sets the mask to success at
     * once.
     */
    private void updateViewByStatus() {
        if (status == 1) {
            // 加载中
            loadMask.setStatus(LoadingLayout.Loading);
            // The mask stays in the loading state until showVolunteerDetail or showLoadError
            // replaces it.
            isVolunteer = true;
            volInfoLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.GONE);

            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            divider35.setVisibility(View.VISIBLE);
            scoreAct.setVisibility(View.VISIBLE);
            scoreUpload.setVisibility(View.VISIBLE);
            scoreExchange.setVisibility(View.VISIBLE);
            scoreIntegral.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);

            volTag.setVisibility(View.VISIBLE);
            volTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
            presenter.loadVolunteerDetail(volunteerId);
        } else {
            // 加载完成
            loadMask.setStatus(LoadingLayout.Success);
            isVolunteer = false;
            // Status 2 gets the judge tag and hides the bottom layout; any other value that is not
            // 1 gets the become-volunteer tag and shows it.
            if (status == 2) {
                bottomLayout.setVisibility(View.GONE);
                volTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
            } else {
                volTag.setImageResource(R.drawable.practice_score_become_volunteer_tag_icon);
                bottomLayout.setVisibility(View.VISIBLE);
            }
            // Reset to the level zero icon because this path loads no detail to take a level from.
            volLvTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
            volInfoLayout.setVisibility(View.GONE);
            captainTag.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);

            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            divider35.setVisibility(View.GONE);
            scoreAct.setVisibility(View.GONE);
            scoreUpload.setVisibility(View.GONE);
            scoreExchange.setVisibility(View.GONE);
            scoreIntegral.setVisibility(View.GONE);

            // The header comes from the nickName and headicon config values instead of the
            // presenter; both are cast to String, and Glide shows the default head for a failed
            // load, cropped to a circle.
            String nickName = (String) AppContext.getInstance().getConfigValue("nickName");
            String headIconUrl = (String) AppContext.getInstance().getConfigValue("headicon");
            Glide.with(this).load(headIconUrl).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop()).into(headIcon);
            name.setText(nickName);
        }
    }

    @Override
    protected void initData() {
        // The reload button repeats the same detail request that the status 1 branch of
        // updateViewByStatus makes.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                presenter.loadVolunteerDetail(volunteerId);
            }
        });
    }

    /**
     * One handler serves all fourteen clickable ids; the binding class attaches a debouncing
     * listener to each and forwards the click here, so an id added to this list also needs a case
     * below to do anything.
     */
    @OnClick({R.id.back_btn, R.id.become_btn, R.id.shop_btn, R.id.score_service_team,
            R.id.rank_layout, R.id.act_layout, R.id.time_layout, R.id.my_order,
            R.id.score_act, R.id.score_upload, R.id.score_exchange, R.id.score_integral,
            R.id.vol_level_tag, R.id.head_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.head_icon:
                // Only volunteers can change their avatar. The picker result comes back through
                // onActivityResult with request code CHOOSE_REQUEST, which must match the check there.
                if (status == 1) {
                    // Opens the gallery for one image with the camera allowed, then a 1:1 crop to
                    // 80 by 80 and compression; uploadAvatar uploads getCompressPath(), so the
                    // upload depends on the compress step enabled here.
                    PictureSelector.create(this)
                            .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                            .imageSpanCount(4)
                            .maxSelectNum(1)
                            .selectionMode(PictureConfig.SINGLE)
                            .isCamera(true)
                            .previewImage(true)
                            .isZoomAnim(true)
                            .circleDimmedLayer(false)
                            .cropWH(80, 80)
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(true)
                            .enableCrop(true)
                            .compress(true)
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.become_btn:
                //志愿者报名
                Router.build("practice_volunteer_sign").with("instId", instId).with("isVolunteer", true).go(this);
                break;

            case R.id.my_order:
                Router.build("practice_order_mine").with("id", volunteerId)
                        .with("userName", userName)
                        .with("isVolunteer", status == 1).go(this);
                break;
            case R.id.shop_btn:
                // The shop opens only for a logged-in user, and otherwise the login screen is
                // opened with 0; onLoginFailed is empty, so a failed check leaves the click with
                // no effect.
                LoginChecker.check(this, new LoginChecker.LoginCallback() {
                    @Override
                    public void onLoginResult(boolean login) {
                        if (login) {
                            Router.build("practice_score_shop").with("id", volunteerId).with("userName", userName).go(PracticeCenterActivity.this);
                        } else {
                            LoginNavigator.navigate(PracticeCenterActivity.this, 0);
                        }
                    }

                    @Override
                    public void onLoginFailed(String message) {

                    }
                });
                break;
            case R.id.score_service_team:
                // The toast covers both a volunteer with no org and the case where no detail has
                // loaded yet; otherwise the org id is turned into a string for the team screen.
                if (volunteerDetail == null || volunteerDetail.getOrg() == null) {
                    showToast("您尚未加入任何服务队!");
                } else {
                    //服务队
                    Router.build("practice_team_detail").with("volId", volunteerId).with("orgId", volunteerDetail.getOrg().getId() + "").with("instId", instId).with("title", "我的服务队").go(this);
                }
                break;
            case R.id.time_layout:
                // The three rank entries share one route and differ only by type: 1 for
                // time_layout, 2 for act_layout and 3 for rank_layout.
                Router.build("practice_score_rank").with("type", 1).with("id", Integer.parseInt(volunteerId)).go(this);
                break;
            case R.id.act_layout:
                Router.build("practice_score_rank").with("type", 2).with("id", Integer.parseInt(volunteerId)).go(this);
                break;
            case R.id.rank_layout:
                Router.build("practice_score_rank").with("type", 3).with("id", Integer.parseInt(volunteerId)).go(this);
                break;
            case R.id.vol_level_tag:
                //服务级别
                if (volunteerDetail != null) {
                    // The level screen gets the loaded service time, or 0 when no detail has been
                    // loaded.
                    Router.build("practice_level").with("duration", volunteerDetail.getServiceTimes()).go(this);
                } else {
                    Router.build("practice_level").with("duration", 0).go(this);
                }
                break;
            case R.id.score_act://参与活动
                Router.build("practice_score_my_act").with("id", volunteerId)
                        .with("userName", userName)
                        .with("isVolunteer", isVolunteer).go(this);
                break;
            case R.id.score_upload:
                Router.build("practice_apply").with("volId", volunteerId).with("userName", userName).with("actId", "").go(this);
                break;
            case R.id.score_exchange://积分兑换
                Router.build("practice_score_my_shop").with("id", volunteerId).go(this);
                break;
            case R.id.score_integral://积分明细
                Router.build("practice_score_bill").with("id", volunteerId).go(this);
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showVolunteerDetail(PracticeVolunteerDetailBean item) {
        // Ends the loading state and stores the item so later clicks can read its org and service
        // time; the header then shows the volunteer's own logo and name instead of the config
        // values.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        volunteerDetail = item;
        // 加载头像
        Glide.with(this).load(item.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop()).into(headIcon);

        // 加载姓名
        name.setText(item.getName());
        // 年积分
        scoreYear.setText(volunteerDetail.getAnnualScore() + "");
        // 总积分
        scoreRank.setText(volunteerDetail.getTotalScore() + "");
        // 服务时长
        serviceDuration.setText(DateUtils.formatDuration(volunteerDetail.getServiceTimes()));
        // StringUtils.getVolunteerLevel maps the service time to a level; values 0 to 5 each pick
        // an icon, and any other value leaves volLvTag with the icon it already had.
        switch (StringUtils.getVolunteerLevel(volunteerDetail.getServiceTimes())) {
            case 0:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
                break;
            case 1:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_one_icon);
                break;
            case 2:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_two_icon);
                break;
            case 3:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_three_icon);
                break;
            case 4:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_four_icon);
                break;
            case 5:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
        }
        actNum.setText(volunteerDetail.getServiceNums()+"");
        // Only the exact, case-sensitive role CAPTAIN shows the tag, and the emptiness check runs
        // before equals.
        if (StringUtils.isNotEmpty(item.getRole()) && item.getRole().equals("CAPTAIN")) {
            captainTag.setVisibility(View.VISIBLE);
        } else {
            captainTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError(String error) {
        // 加载出错
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // A missing network takes priority over the message: the network image and a fixed text
        // are shown whatever error says. With a network, a message containing 暂无 is treated as an
        // empty result and gets the empty-content image, while any other gets the error-content
        // image; both show the message itself.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    @Override
    public void uploadAvatar(UpTokenBean token, boolean refresh) {
        if (selectedMedia == null || selectedMedia.size() < 1) {
            showToast("头像出错！");
            dismissProgressDialog();
        }

        // Without a token the method asks for one and returns, so the upload starts only when this
        // is called with a non-null token.
        if (token == null) {
            presenter.requestUpToken(true);
            return;
        }

        // Each picked item becomes an UploadBean of type 2 at position 0 that holds its compressed
        // path; single selection in the picker normally leaves one item.
        List<UploadBean> uploads = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia media = selectedMedia.get(i);
            UploadBean bean = new UploadBean();
            bean.setType(2);
            bean.setPath(media.getCompressPath());
            bean.setPostion(0);
            uploads.add(bean);
        }

        // Failure dismisses the progress dialog shown in onActivityResult, progress updates are
        // ignored, and success hands the joined URLs to saveAvatar.
        QiniuUploader.getInstance().upload(uploads, token.getUptoken(), token.getPrefix(), new UploadCallback() {
            @Override
            public void onFailure() {
                dismissProgressDialog();
                showToast("上传头像出错");
            }

            @Override
            public void onProgress(double percent) {
            }

            @Override
            public void onSuccess(List<UploadBean> results) {

                // Joins the returned URLs with commas and no trailing comma: results a and b give
                // a,b, and a single result gives just its URL.
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < results.size(); i++) {
                    if (i == results.size() - 1) {
                        result.append(results.get(i).getUrl());
                    } else {
                        result.append(results.get(i).getUrl());
                        result.append(",");
                    }
                }
                presenter.saveAvatar(volunteerId, result.toString());
            }
        });
    }


    @Override
    public void onUploadFailed(boolean refresh) {
        // Only a refresh failure dismisses the dialog and shows a toast, and a false value leaves
        // the dialog as it is; both requestUpToken calls in this class pass true.
        if (refresh) {
            dismissProgressDialog();
            showToast("上传失败！");
        }
    }

    @Override
    public void onSaveSuccess(String message) {
        dismissProgressDialog();
        showToast(message);
        // Reloads the detail so the header and level reflect the data as saved.
        presenter.loadVolunteerDetail(volunteerId);
    }

    @Override
    public void onRequestFailed(String error) {
        // Dismisses the dialog opened for the avatar flow; the loading mask is left as it was.
        dismissProgressDialog();
        showToast(error);
    }

    /**
     * Runs on the main thread because it touches views. A type 0 event downgrades the screen to
     * status 2, which hides the volunteer entries and shows the judge tag; any other type reloads
     * the detail, and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PracticeListRefreshEvent event) {
        if (event != null) {
            if (event.getType() == 0) {
                status = 2;
                updateViewByStatus();
            } else {
                presenter.loadVolunteerDetail(volunteerId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CHOOSE_REQUEST is the request code passed to the picker in onViewClicked. An empty or cancelled
        // pick changes nothing and shows no dialog.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picked list replaces selectedMedia before the token request, so uploadAvatar
            // sees only this pick; the dialog shown first stays up until a failure callback or
            // onSaveSuccess dismisses it.
            List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
            if (temp != null && temp.size() > 0) {
                showDefaultProgressDialog();
                selectedMedia.clear();
                selectedMedia.addAll(temp);
                presenter.requestUpToken(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the addActivity call made in initView.
        super.onDestroy();
        // 取消事件订阅
        EventBusHelper.getCollector().removeActivity(this);
    }
}
