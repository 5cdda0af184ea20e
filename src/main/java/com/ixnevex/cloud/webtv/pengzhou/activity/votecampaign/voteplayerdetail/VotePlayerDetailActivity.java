/*
 * Shows one vote-campaign player's detail screen: name, vote count, picture, an indented summary,
 * a list of the player's articles and a vote button. The player bean and the campaign id arrive in
 * the launching intent's extras. onCreate reads them, binds the views, and then has the presenter
 * call back into init before it fetches the article list. List replies come back through
 * showSuccess, showEmpty or showError, which switch the loading mask. A vote reply comes back
 * through showVoteInfo, which raises the on-screen count locally and posts a refresh event.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.votecampaign.voteplayerdetail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.voteplayercontentdetail.VotePlayerContentDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.voteplayerdetail.VotePlayerContentAdapter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.user.login.normal.LoginNormalActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ufreedom.uikit.FloatingText;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.List;

public class VotePlayerDetailActivity extends BaseActivity implements VotePlayerContract.VotePlayerView {

    @BindView(R.id.title)
    TextView voteplayerTitlebar;
    @BindView(R.id.voteplayer_icon)
    ImageView voteplayerIcon;
    @BindView(R.id.voteplayer_name)
    TextView voteplayerName;
    @BindView(R.id.voteplayer_praise)
    TextView voteplayerPraise;
    @BindView(R.id.voteplayer_vote)
    TextView voteplayerVote;
    @BindView(R.id.voteplayer_introduction_title)
    TextView voteplayerIntroductionTitle;
    @BindView(R.id.voteplayer_introduction_summary)
    TextView voteplayerIntroductionSummary;
    @BindView(R.id.voteplayer_introduction)
    LinearLayout voteplayerIntroduction;
    @BindView(R.id.voteplayer_loadmask)
    LoadingLayout voteplayerLoadmask;
    @BindView(R.id.voteplayer_content_lv)
    MyListView voteplayerContentLv;

    /**
     * Player passed in under "voteplayer"; init, the vote button and item clicks all read it, so
     * it must be set before the presenter starts.
     */
    private VotePlayerBean mBean;
    private VotePlayerPresenter votePlayerPresenter;
    private FloatingText floatingText;
    private List<VotePlayerDetailBean> mList;

    private VotePlayerContentAdapter contentAdapter;
    private Bundle bundle;
    /**
     * Campaign id from the "activityId" extra; sent as a string with every vote.
     */
    private int id;
    /**
     * Local copy of the vote count, raised by one per accepted vote so the label updates without
     * refetching.
     */
    private int praisenum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voteplayer_detail);
        // A white status bar needs dark icons, and the light-status-bar flag exists only from API
        // 23 (M), hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏字体颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Views are bound before the presenter starts, because start() calls init(), which writes
        // to them.
        ButterKnife.bind(this);

        mBean = (VotePlayerBean) getIntent().getExtras().getSerializable("voteplayer");
        id = getIntent().getExtras().getInt("activityId");

        // Order matters: start() runs init() synchronously, building the adapter and the mask
        // before the list request is sent whose reply fills them.
        votePlayerPresenter = new VotePlayerPresenter(this);
        votePlayerPresenter.start();
        votePlayerPresenter.voteplayerDetailHttpInvoke(mBean.getId());
    }

    @Override
    public void init() {
        // The mask shows loading until one of the list callbacks replaces the status.
        voteplayerLoadmask.setStatus(LoadingLayout.Loading);
        voteplayerTitlebar.setText(mBean.getName());

        voteplayerName.setText(mBean.getName());
        voteplayerPraise.setText(mBean.getHitcount());

        // An empty count is taken as 0; "12" gives 12, and after one accepted vote the label reads
        // 13.
        if (StringUtils.isEmpty(mBean.getHitcount())) {
            praisenum = 0;
        } else {
            praisenum = Integer.parseInt(mBean.getHitcount());
        }

        String summary = mBean.getSummary();
        if (StringUtils.isEmpty(summary)) {
            voteplayerIntroduction.setVisibility(View.GONE);
        } else {
            // Two leading characters painted transparent take up space without showing, so the
            // summary's first line appears indented by two characters.
            SpannableStringBuilder span = new SpannableStringBuilder("缩进" + summary);
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.TRANSPARENT);//需要设置的颜色
            span.setSpan(span1, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            voteplayerIntroductionSummary.setText(span);
        }

        contentAdapter = new VotePlayerContentAdapter(this);
        voteplayerContentLv.setAdapter(contentAdapter);

        // Built once and attached to the window here; showVoteInfo replays it over the vote button
        // for each accepted vote.
        floatingText = new FloatingText.FloatingTextBuilder(this).
                textColor(Color.RED).
                textSize(60).
                textContent("+1").
                build();
        floatingText.attach2Window();

        String imgUrl;
        // Any logo containing "http" is used as a full URL; otherwise it is treated as a path
        // under MyConfig.IP, so "/img/a.jpg" becomes MyConfig.IP + "/img/a.jpg".
        if (mBean.getLogo().indexOf("http") != -1) {
            imgUrl = mBean.getLogo();
        } else {
            imgUrl = MyConfig.IP + mBean.getLogo();
        }

        Glide.with(this).load(imgUrl).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(voteplayerIcon);

        voteplayerVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a valid token the user is sent to log in and no vote request is made.
                if (!LoginUtils.isTokenValid(VotePlayerDetailActivity.this)) {
                    openActivity(LoginNormalActivity.class, PendingUtils.PendingType.MOVE);
                    showToast("登录失效或尚未登录！", 2);
                } else {
                    votePlayerPresenter.voteForPlayer(String.valueOf(id), mBean.getName(), mBean.getId());
                }
            }
        });
    }

    @Override
    public void showError() {
        voteplayerLoadmask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showEmpty() {
        // An empty reply still shows the content layout, with the article list left as the
        // unfilled adapter.
        voteplayerLoadmask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showSuccess(List<VotePlayerDetailBean> beanList) {
        mList = beanList;
        voteplayerLoadmask.setStatus(LoadingLayout.Success);
        contentAdapter.setList(mList);
        contentAdapter.notifyDataSetChanged();
        // The listener reads mList at click time, so position i indexes the list from the latest
        // successful load; the chosen article and the player id go to the content screen.
        voteplayerContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                bundle = new Bundle();
                bundle.putSerializable("playercontent", (Serializable) mList.get(i));
                bundle.putString("playerId", mBean.getId());
                openActivity(VotePlayerContentDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }
        });
    }

    @Override
    public void showVoteInfo(VoteInfoBean bean) {
        // Only status "1" counts as accepted; any other status shows the server's message and
        // leaves the count unchanged.
        if (bean.getStatus().equals("1")) {
            // The count shown is raised locally rather than reloaded, and a sticky refreshVote
            // event is then posted on the bus.
            floatingText.startFloating(voteplayerVote);
            praisenum += 1;//给予前台效果当赞数刷新
            voteplayerPraise.setText("" + praisenum);
            //通知刷新
            BusFactory.getBus().postSticky(new Event.refreshVote());
        } else {
            showToast(bean.getMessage(), 2);
        }
    }

    /**
     * The presenter calls this for vote requests that fail outright.
     */
    public void showMessage(String msg) {
        showToast(msg, 2);
    }
}
