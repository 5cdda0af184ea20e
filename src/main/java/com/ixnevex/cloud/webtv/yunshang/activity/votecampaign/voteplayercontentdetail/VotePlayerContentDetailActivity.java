/*
 * Shows the details of one vote player's entry. The title and summary come from the bean passed in
 * the launching intent; the rest, which can be up to three images, a video, or both, comes from
 * ContentDetailPresenter. onCreate reads the two intent extras and starts the presenter. initView
 * shows the load mask, fills the header and asks the presenter to load by player id and entry id.
 * The result arrives through the ContentDetailView show methods or showError, and each of these
 * sets the load mask status. imagePaths is shared by showArticleOne and showArticleThree and is
 * refilled on each call.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail.ContentDetailContract.ContentDetailView;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.ArticleDetailBeanOne;
import com.ixnevex.cloud.webtv.pengzhou.entity.ArticleDetailBeanThree;
import com.ixnevex.cloud.webtv.pengzhou.entity.ArticleDetailBeanTwo;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerDetailBean;
import com.weavey.loading.lib.LoadingLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class VotePlayerContentDetailActivity extends BaseActivity implements ContentDetailView{
    @BindView(R.id.title)
    TextView voteplayerdetailTitlebar;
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
    @BindView(R.id.back_btn)
    ImageView backBtn;
    private ContentDetailPresenter presenter;
    private VotePlayerDetailBean playerDetail;
    /**
     * Comes from the "playerId" extra and is passed to loadContent together with the entry id.
     */
    private String playerId;
    /**
     * Filled by showArticleOne and showArticleThree, each of which clears it before refilling.
     */
    private List<String> imagePaths = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_voteplayercontent_detail);
        //6.0以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏字体颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // bind comes after setContentView because it looks the @BindView ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Both extras must be present. getExtras() is used without a null check, and initView
        // reads the title, summary and id of playerDetail.
        playerDetail = (VotePlayerDetailBean) getIntent().getExtras().getSerializable("playercontent");
        playerId = getIntent().getExtras().getString("playerId");
        // The presenter is built with this activity as its view.
        presenter = new ContentDetailPresenter(this);
        presenter.start();
    }



    @Override
    public void initView() {
        // Status 4 is the same value showLoading sets. Each show method later sets 0, and
        // showError sets 2.
        voteplayerdetailLoadmask.setStatus(4);
        voteplayerdetailTitlebar.setText(playerDetail.getTitle());
        voteplayerdetailSummary.setText(playerDetail.getSummary());
        // The request combines the player id from the intent with the id of the bean passed
        // alongside it.
        presenter.loadContent(playerId,playerDetail.getId());
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showArticleOne(ArticleDetailBeanOne articleDetailBeanOne) {
        voteplayerdetailLoadmask.setStatus(0);
        final List<ArticleDetailBeanOne.ImagePath> imagepath = articleDetailBeanOne.getImagepath();
        // This article type carries images only, so the video area is hidden.
        voteplayerdetailPlaylayout.setVisibility(View.GONE);
        imagePaths.clear();
        for (int i=0;i<articleDetailBeanOne.getImagepath().size();i++){
            // Paths from any earlier show call are cleared above, so the count below covers
            // only this article.
            imagePaths.add( articleDetailBeanOne.getImagepath().get(i).getImagePath());
        }
        if (imagepath.size()>0 && imagepath != null){
            // A count of 1 to 3 fills that many image slots. A larger count fills all three.
            switch (Math.min(imagePaths.size(), 3)){
                case 3:
                    // Paths fill the slots in list order: the first goes to articleImgOne, the
                    // second to articleImgTwo and the third to articleImgThree.
                    Glide.with(this).load(imagePaths.get(0)).into(articleImgOne);
                    Glide.with(this).load(imagePaths.get(1)).into(articleImgTwo);
                    Glide.with(this).load(imagePaths.get(2)).into(articleImgThree);
                    articleImgOne.setVisibility(View.VISIBLE);
                    articleImgTwo.setVisibility(View.VISIBLE);
                    articleImgThree.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    Glide.with(this).load(imagePaths.get(0)).into(articleImgOne);
                    Glide.with(this).load(imagePaths.get(1)).into(articleImgTwo);
                    articleImgOne.setVisibility(View.VISIBLE);
                    articleImgTwo.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    Glide.with(this).load(imagePaths.get(0)).into(articleImgOne);
                    articleImgOne.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void showArticleTwo(ArticleDetailBeanTwo articleDetailBeanTwo) {
        voteplayerdetailLoadmask.setStatus(0);
        // Only the first content entry is used, for its player URL, its name as the title and its
        // image as the thumbnail. Later entries are ignored.
        final List<ArticleDetailBeanTwo.Content> content = articleDetailBeanTwo.getContent();
        if (content.size()>0 && content != null){
            //播放的url 缩略图
            voteplayerdetailPlay.a(content.get(0).getPlayerUrl(), 1, " ");
            voteplayerdetailTitle.setText(content.get(0).getVideoName());
            Glide.with(this).load(
                    content.get(0).getVideoImg()
            ).apply(new RequestOptions().h(R.drawable.icon_live_no_img)).into(voteplayerdetailPlay.aj);
        }
    }

    /**
     * Combines the two cases above. The video comes from the first content entry and the images
     * from imagepath. Unlike showArticleOne, this method leaves the play layout visible.
     */
    @Override
    public void showArticleThree(ArticleDetailBeanThree articleDetailBeanThree) {
        voteplayerdetailLoadmask.setStatus(0);
        final List<ArticleDetailBeanThree.Content> content = articleDetailBeanThree.getContent();
        final List<ArticleDetailBeanThree.ImagePath> imagepath = articleDetailBeanThree.getImagepath();
        if (content.size()>0 && content != null){
            //播放的url 缩略图
            voteplayerdetailPlay.a(content.get(0).getPlayerUrl(), 1, " ");
            voteplayerdetailTitle.setText(content.get(0).getVideoName());
            Glide.with(this).load(
                    content.get(0).getVideoImg()
            ).apply(new RequestOptions().h(R.drawable.icon_live_no_img)).into(voteplayerdetailPlay.aj);
        }
        // Paths from earlier calls are cleared first, so the count below covers only this article.
        imagePaths.clear();
        for (int i=0;i<articleDetailBeanThree.getImagepath().size();i++){
            imagePaths.add( articleDetailBeanThree.getImagepath().get(i).getImagePath());
        }
        if (imagepath.size()>0 && imagepath != null){
            // With five paths, Math.min gives 3 and paths four and five are not shown. With two
            // paths, only the first two slots are loaded and made visible.
            switch (Math.min(imagePaths.size(), 3)){
                case 3:
                    Glide.with(this).load(imagePaths.get(0)).into(articleImgOne);
                    Glide.with(this).load(imagePaths.get(1)).into(articleImgTwo);
                    Glide.with(this).load(imagePaths.get(2)).into(articleImgThree);
                    articleImgOne.setVisibility(View.VISIBLE);
                    articleImgTwo.setVisibility(View.VISIBLE);
                    articleImgThree.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    Glide.with(this).load(imagePaths.get(0)).into(articleImgOne);
                    Glide.with(this).load(imagePaths.get(1)).into(articleImgTwo);
                    articleImgOne.setVisibility(View.VISIBLE);
                    articleImgTwo.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    Glide.with(this).load(imagePaths.get(0)).into(articleImgOne);
                    articleImgOne.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    @Override
    public void showError() {
        // Only the mask status changes here; views filled earlier keep their content.
        voteplayerdetailLoadmask.setStatus(2);
    }

    @Override
    public void showLoading() {
        voteplayerdetailLoadmask.setStatus(4);
    }

    /**
     * Delegates to the inherited two-argument showToast, passing 2 as its second argument.
     */
    public void showToast(String msg) {
        showToast(msg,2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause of this screen, after super.onPause().
        JCVideoPlayerStandard.D();
    }
}
