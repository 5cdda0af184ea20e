/*
 * Shows one article from a vote-campaign player. The title and summary come from a
 * VotePlayerDetailBean passed in the launching Intent. The article body is fetched through
 * VotePlayerContentDetailPresenter, which calls back one of three show methods depending on
 * whether the reply holds images, a video, or both. onCreate builds the presenter and calls start,
 * which calls back init. init shows the loading mask, fills the title bar and summary, and starts
 * the request. The mask then switches to content, empty or error state, and any video is released
 * whenever the screen pauses.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.voteplayercontentdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.ArticleDetailBeanOne;
import com.ixnevex.cloud.webtv.pengzhou.entity.ArticleDetailBeanThree;
import com.ixnevex.cloud.webtv.pengzhou.entity.ArticleDetailBeanTwo;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class VotePlayerContentDetailActivity extends BaseActivity implements VotePlayerContentDetailContract.VotePlayerContentDetailView {

    @BindView(R.id.voteplayerdetail_titlebar)
    TitlebarView voteplayerdetailTitlebar;
    @BindView(R.id.voteplayerdetail_summary)
    TextView voteplayerdetailSummary;
    @BindView(R.id.voteplayerdetail_play)
    JCVideoPlayerStandard voteplayerdetailPlay;
    @BindView(R.id.voteplayerdetail_title)
    TextView voteplayerdetailTitle;
    @BindView(R.id.voteplayerdetail_playlayout)
    LinearLayout voteplayerdetailPlaylayout;
    @BindView(R.id.voteplayerdetail_loadmask)
    LoadingLayout voteplayerdetailLoadmask;
    @BindView(R.id.article_img_one)
    ImageView articleImgOne;
    @BindView(R.id.article_img_two)
    ImageView articleImgTwo;
    @BindView(R.id.article_img_three)
    ImageView articleImgThree;
    private VotePlayerContentDetailPresenter votePlayerContentDetailPresenter;
    private VotePlayerDetailBean mBean;
    private String playerId;
    /**
     * Image paths collected from the reply. Only the first three are drawn, into articleImgOne,
     * articleImgTwo and articleImgThree in that order.
     */
    private List<String> slist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_voteplayercontent_detail);
        ButterKnife.bind(this);
        // The extras must hold a serializable VotePlayerDetailBean under "playercontent" and a
        // "playerId" string. If the Intent carries no extras, getExtras returns null and this line
        // throws.
        mBean = (VotePlayerDetailBean) getIntent().getExtras().getSerializable("playercontent");
        playerId = getIntent().getExtras().getString("playerId");
        // start must come after bind and the extras reads, because it calls init, which uses the
        // bound views and mBean.
        votePlayerContentDetailPresenter = new VotePlayerContentDetailPresenter(this);
        votePlayerContentDetailPresenter.start();
    }

    @Override
    public void init() {
        voteplayerdetailLoadmask.showLoading();
        // showMore and setTitle return the title bar, so the calls chain. The back button only
        // closes the screen.
        voteplayerdetailTitlebar.showMore(false).setTitle(mBean.getTitle()).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        voteplayerdetailSummary.setText(mBean.getSummary());

        // The player id comes from the Intent and the article id from mBean. The presenter answers
        // later by calling one of the show or state methods below.
        votePlayerContentDetailPresenter.contentDetailHttpInvoke(playerId, mBean.getId());

    }

    @Override
    public void showSuccessOne(ArticleDetailBeanOne bean) {
        // Image-only reply: the video area is hidden and up to three images are loaded.
        voteplayerdetailLoadmask.showContent();
        List<ArticleDetailBeanOne.ImagePath> imagePathList = bean.getImagepath();
        voteplayerdetailPlaylayout.setVisibility(View.GONE);
        // Every path in the reply is appended to slist in reply order.
        for (int i = 0; i < bean.getImagepath().size(); i++) {
            slist.add(bean.getImagepath().get(i).getImagePath());
        }
        if (imagePathList.size() > 0 && imagePathList != null){
            // Only three image slots exist; with more than three paths the first three are shown.
            switch (Math.min(slist.size(), 3)){
                // Case n loads the first n paths into the first n slots and makes those slots
                // visible. Slots beyond n keep whatever visibility the layout gave them, so one
                // path shows only articleImgOne.
                case 1:
                    Glide.with(this).load(slist.get(0)).into(articleImgOne);
                    articleImgOne.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    Glide.with(this).load(slist.get(0)).into(articleImgOne);
                    Glide.with(this).load(slist.get(1)).into(articleImgTwo);
                    articleImgOne.setVisibility(View.VISIBLE);
                    articleImgTwo.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    Glide.with(this).load(slist.get(0)).into(articleImgOne);
                    Glide.with(this).load(slist.get(1)).into(articleImgTwo);
                    Glide.with(this).load(slist.get(2)).into(articleImgThree);
                    articleImgOne.setVisibility(View.VISIBLE);
                    articleImgTwo.setVisibility(View.VISIBLE);
                    articleImgThree.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void showSuccessTwo(ArticleDetailBeanTwo bean) {
        // Video-only reply: the first content entry supplies the player URL, title and cover
        // image, and any further entries are not shown.
        voteplayerdetailLoadmask.showContent();
        List<ArticleDetailBeanTwo.Content> mContentList = bean.getContent();
        if (mContentList.size() > 0 && mContentList != null){
            voteplayerdetailPlay.setUp(mContentList.get(0).getPlayerUrl(), 1, " ");
            voteplayerdetailTitle.setText(mContentList.get(0).getVideoName());
            //请求视频封面图
            Glide.with(this)
                    .load(mContentList.get(0).getVideoImg())
                    .error(R.drawable.playervideo)
                    .into(voteplayerdetailPlay.thumbImageView);
        }
    }

    @Override
    public void showSuccessThree(ArticleDetailBeanThree bean) {
        // Video plus images: the video part works as in showSuccessTwo and the images as in
        // showSuccessOne, but the play layout is left visible.
        voteplayerdetailLoadmask.showContent();
        List<ArticleDetailBeanThree.Content> mContentList = bean.getContent();
        List<ArticleDetailBeanThree.ImagePath> imagePathList = bean.getImagepath();
        if (mContentList.size() > 0 && mContentList != null){
            voteplayerdetailPlay.setUp(mContentList.get(0).getPlayerUrl(), 1, " ");
            voteplayerdetailTitle.setText(mContentList.get(0).getVideoName());
            //请求视频封面图
            Glide.with(this)
                    .load(mContentList.get(0).getVideoImg())
                    .error(R.drawable.playervideo)
                    .into(voteplayerdetailPlay.thumbImageView);
        }
        // Paths are appended to the same slist that showSuccessOne fills.
        for (int i = 0; i < bean.getImagepath().size(); i++) {
            slist.add(bean.getImagepath().get(i).getImagePath());
        }
        if (imagePathList.size() > 0 && imagePathList != null){
            // Same cap of three slots as in showSuccessOne. Two paths fill articleImgOne and
            // articleImgTwo only.
            switch (Math.min(slist.size(), 3)){
                case 1:
                    Glide.with(this).load(slist.get(0)).into(articleImgOne);
                    articleImgOne.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    Glide.with(this).load(slist.get(0)).into(articleImgOne);
                    Glide.with(this).load(slist.get(1)).into(articleImgTwo);
                    articleImgOne.setVisibility(View.VISIBLE);
                    articleImgTwo.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    Glide.with(this).load(slist.get(0)).into(articleImgOne);
                    Glide.with(this).load(slist.get(1)).into(articleImgTwo);
                    Glide.with(this).load(slist.get(2)).into(articleImgThree);
                    articleImgOne.setVisibility(View.VISIBLE);
                    articleImgTwo.setVisibility(View.VISIBLE);
                    articleImgThree.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    @Override
    public void showError() {
        // Used when the request fails, or when an image-only reply cannot be parsed.
        voteplayerdetailLoadmask.showState();
    }

    @Override
    public void showEmpty() {
        // Used for a blank reply, or for an image-only reply that parses to a null or empty list.
        voteplayerdetailLoadmask.showEmpty();
    }

    /**
     * Left empty because the presenter is built in onCreate and kept in
     * votePlayerContentDetailPresenter rather than handed in here.
     */
    @Override
    public void setPresenter(VotePlayerContentDetailContract.VotePlayerContentDetailPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JCVideoPlayer video when the screen loses the foreground.
        JCVideoPlayerStandard.releaseAllVideos();
    }
}
