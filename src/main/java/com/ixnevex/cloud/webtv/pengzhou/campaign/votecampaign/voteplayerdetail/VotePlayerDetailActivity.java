/*
 * Shows one contestant of a vote campaign passed in by intent: name, praise count, summary, logo,
 * a list of their articles and a vote button. onCreate builds the presenter, whose start calls
 * back into init to set up the views and adapter, and only then requests the article list. Results
 * return through showSuccess, showEmpty or showError. Voting checks the login token first, and a
 * successful vote bumps a local counter and plays a floating +1 rather than reloading the count.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.voteplayerdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.voteplayercontentdetail.VotePlayerContentDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.ufreedom.uikit.FloatingText;

import java.io.Serializable;
import java.util.List;

public class VotePlayerDetailActivity extends BaseActivity implements VotePlayerContract.VotePlayerView {


    @BindView(R.id.voteplayer_titlebar)
    TitlebarView voteplayerTitlebar;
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
     * Contestant read from the "voteplayer" extra; its id keys both the article request and the
     * vote.
     */
    private VotePlayerBean mBean;
    private VotePlayerPresenter votePlayerPresenter;
    private VotePlayerContentAdapter contentAdapter;
    private List<VotePlayerDetailBean> mList;
    private Bundle bundle;
    private FloatingText floatingText;
    /**
     * id is the campaign id from the "activityId" extra, 0 if absent; praisenum mirrors the shown
     * praise count so a vote can raise it locally.
     */
    private int id,praisenum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voteplayer_detail);
        ButterKnife.bind(this);
        // getExtras() must be non-null here, so this screen has to be opened with a bundle.
        mBean= (VotePlayerBean) getIntent().getExtras().getSerializable("voteplayer");
        id=getIntent().getExtras().getInt("activityId");
        votePlayerPresenter=new VotePlayerPresenter(this);
        // start runs init synchronously, which creates contentAdapter; the request below must
        // follow it because showSuccess writes into that adapter.
        votePlayerPresenter.start();
        votePlayerPresenter.voteplayerDetailHttpInvoke(mBean.getId());
    }

    @Override
    public void init() {

        voteplayerLoadmask.showLoading();
        voteplayerTitlebar.setTitle(mBean.getName()).showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        voteplayerName.setText(mBean.getName());
        voteplayerPraise.setText(mBean.getHitcount());
        // An empty hit count starts the local counter at 0; otherwise "12" parses to 12 and the
        // next successful vote shows 13.
        if(StringUtils.isEmpty(mBean.getHitcount())){
            praisenum=0;
        }else
        praisenum=Integer.parseInt(mBean.getHitcount());
        String summary=mBean.getSummary();
        if (StringUtils.isEmpty(summary))
            voteplayerIntroduction.setVisibility(View.GONE);
        else {
            // invisible leading characters act as a first-line indent
            SpannableStringBuilder span=new SpannableStringBuilder("缩进"+summary);
            // Colours only indices 0 and 1, the two prefix characters, so the summary itself keeps
            // its normal colour.
            span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            voteplayerIntroductionSummary.setText(span);
        }
        contentAdapter=new VotePlayerContentAdapter(this);
        voteplayerContentLv.setAdapter(contentAdapter);
        // Built and attached to the window once here; showVoteInfo reuses it for each successful
        // vote.
        floatingText = new FloatingText
                .FloatingTextBuilder(this)
                .textColor(Color.RED)
                .textSize(60)
                .textContent("+1")
                .build();
        floatingText.attach2Window();
        String imgUrl;
        // Matches "http" anywhere in the logo, not just at the start; a relative path such as
        // "/upload/a.jpg" becomes MyConfig.IP + "/upload/a.jpg".
        if (mBean.getLogo().indexOf("http")!=-1)
            imgUrl=mBean.getLogo();
        else
            imgUrl= MyConfig.IP+mBean.getLogo();
        Glide.with(this).load(imgUrl).error(R.drawable.adv_big_no_image).into(voteplayerIcon);

        voteplayerVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A vote is sent only with a valid token; the campaign id is sent as text, e.g. 7
                // as "7".
                if (CompareToken.isTokenValid(VotePlayerDetailActivity.this)){
                    votePlayerPresenter.voteForPlayer(String.valueOf(id),mBean.getName(),mBean.getId());
                }else {
                    // Without a valid token the user is sent to the login screen and no request is
                    // made.
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                    showToast("登录失效或尚未登录！");
                }
            }
        });
        
    }

    @Override
    public void showError() {
        // A failed request shows the mask's state view, while showEmpty covers a successful but
        // empty result.
        voteplayerLoadmask.showState();
    }

    @Override
    public void showEmpty() {
        voteplayerLoadmask.showEmpty();
    }

    @Override
    public void showSuccess(List<VotePlayerDetailBean> beanList) {
        mList=beanList;
        voteplayerLoadmask.showContent();
        // The adapter gets the same list reference that the click listener below reads, so
        // positions map one to one.
        contentAdapter.setList(mList);
        contentAdapter.notifyDataSetChanged();

        // Set on each successful load, replacing any earlier listener; the clicked item and this
        // player's id are handed to the content detail screen.
        voteplayerContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                bundle=new Bundle();
                bundle.putSerializable("playercontent",(Serializable)mList.get(i));
                bundle.putString("playerId",mBean.getId());
                openActivity(VotePlayerContentDetailActivity.class,bundle, PendingUtils.PendingType.MOVE);
            }
        });

    }

    @Override
    public void showVoteInfo(VoteInfoBean bean) {
        // Status "1" is taken as success; any other status shows the server's message and leaves
        // the count unchanged.
        if (bean.getStatus().equals("1")){
            floatingText.startFloating(voteplayerVote);
            // The count is not refetched; it is the starting value plus one per successful vote
            // made on this screen.
            praisenum++;
            voteplayerPraise.setText(""+praisenum);
        }else{
            showToast(bean.getMessage());
        }

    }

    /**
     * Left empty because the presenter is created directly in onCreate and kept in
     * votePlayerPresenter.
     */
    @Override
    public void setPresenter(VotePlayerContract.VotePlayerPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
