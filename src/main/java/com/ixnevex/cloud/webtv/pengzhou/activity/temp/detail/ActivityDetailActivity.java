/*
 * Shows one activity's detail page. The int extra "actId" drives a load through
 * ActDetailsPresenter, which answers through the ActDetailsView callbacks here. onSuccess keeps
 * the result in mActDetails, and showData copies it into the header, an image strip, a two-column
 * players grid and a comment list. Click and vote handlers read mActDetails, so they depend on a
 * prior successful load. Voting, sign-up checks and comment posting show a loading dialog before
 * the presenter call and dismiss it in the matching callback. PlayerMessageEvent posts on the
 * EventBus either raise a player's vote count or trigger a reload.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter.GridSpacingItemDecoration;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.ActivityConstant;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActCommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActDetailsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Router callers open this screen by this route name and must put an int "actId" in the extras. A
 * missing key reads as 0.
 */
@Route(value = ("activity_detail"))
public class ActivityDetailActivity extends BaseActivity implements ActDetailsContract.ActDetailsView {

    @BindView(R.id.act_details_loading)
    LoadingLayout mActDetailsLoading;
    @BindView(R.id.act_details_refresh)
    SmartRefreshLayout mActDetailsRefresh;
    @BindView(R.id.act_cover)
    ImageView mActCover;
    @BindView(R.id.act_title)
    TextView mActTitle;
    @BindView(R.id.act_users)
    TextView mActUserNumber;
    @BindView(R.id.act_time)
    TextView mActTime;
    @BindView(R.id.act_digest)
    TextView mActDigest;
    @BindView(R.id.image_layout)
    LinearLayout mImageLayout;
    @BindView(R.id.act_sign)
    Button mActSign;
    @BindView(R.id.image_one)
    ImageView mImageOne;
    @BindView(R.id.image_two)
    ImageView mImageTwo;
    @BindView(R.id.image_three)
    ImageView mImageThree;
    @BindView(R.id.photo_tag)
    TextView mPhotoTag;
    @BindView(R.id.image_two_layout)
    CardView mImageTwoLayout;
    @BindView(R.id.image_three_layout)
    CardView mImageThreeLayout;
    @BindView(R.id.image_one_layout)
    CardView mIimageOneLayout;
    @BindView(R.id.act_players)
    LinearLayout mPlayerView;
    @BindView(R.id.act_player)
    RecyclerView mActPlayer;
    @BindView(R.id.act_comments)
    TextView mActComment;
    @BindView(R.id.act_comments_list)
    RecyclerView mActCommentsList;
    @BindView(R.id.act_comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.send_comment_layout)
    RelativeLayout mSendCommentLayout;
    @BindView(R.id.activity_detail_root)
    LinearLayout mRootView;
    @BindView(R.id.act_comment_edit)
    EditText mActCommentEdit;

    /**
     * Backs the players grid over mPlayers, so showData refills that list in place and only has to
     * notify this adapter.
     */
    private CommonAdapter<PlayerVOBean> mAdapter;
    /**
     * Same arrangement for the comment list over mCommentData.
     */
    private CommonAdapter<ActCommentBean> mCommentAdapter;
    /**
     * Latest successful response. It stays null until the first onSuccess and is read by the vote
     * button and every navigation handler.
     */
    private ActDetailsBean mActDetails;
    private ActDetailsPresenter mPresenter;

    /**
     * These lists are cleared and refilled, never replaced, because the adapters keep references
     * to these exact instances.
     */
    private List<PlayerVOBean> mPlayers = new ArrayList<>();
    private List<ActCommentBean> mCommentData = new ArrayList<>();
    /**
     * Id from the launch intent, used for loading and for posting comments. The navigation
     * handlers read the id from mActDetails instead.
     */
    private int actId;
    /**
     * Player targeted by the last vote, set by a vote button or by a PlayerMessageEvent.
     * voteSuccess matches rows against it with equals, so a null value matches no row.
     */
    private Integer mPlayerId;
    /**
     * Shared Glide options for the three gallery thumbnails. They are built in initView before
     * getData, because showData uses them.
     */
    private RequestOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        // Created before initView because initView calls getData at once, which needs the
        // presenter.
        mPresenter = new ActDetailsPresenter(this);
        actId = getIntent().getExtras().getInt("actId");
        // Registering here lets onUserEvent receive posts while this screen exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Thumbnails are decoded at 300 by 200 pixels and center-cropped, with the default cover
        // shown while loading and on failure.
        options = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .centerCrop()
                .override(300, 200);
        getData();

        // The error state's reload repeats the full load, including switching the layout back to
        // its loading status.
        mActDetailsLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        // Only pull-to-refresh is used. That path calls the presenter directly without the Loading
        // status, so current content stays until onSuccess or onError finishes the refresh.
        mActDetailsRefresh.setEnableLoadmore(false);
        // Blocking the content during a refresh keeps taps off data that is about to be replaced.
        mActDetailsRefresh.setDisableContentWhenRefresh(true);
        mActDetailsRefresh.setRefreshHeader(new MaterialHeader(this));
        mActDetailsRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData(actId, 0);
            }
        });
        mRootView.addOnLayoutChangeListener(this);
        // When the keyboard hides, the comment bar is closed and its draft discarded, so a
        // half-typed comment does not survive.
        setInputListener(new InputListener() {
            @Override
            public void showkeyboard() {

            }

            @Override
            public void hideKeyboard() {
                mSendCommentLayout.setVisibility(View.GONE);
                mActCommentEdit.setText("");
            }
        });


        // Two-column grid whose decoration receives the same span count of 2 and a spacing of 10.
        // Nested scrolling is off, so the grid moves with the page instead of scrolling on its
        // own.
        mActPlayer.setLayoutManager(new GridLayoutManager(this, 2));
        mActPlayer.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        mActPlayer.setNestedScrollingEnabled(false);
        mAdapter = new CommonAdapter<PlayerVOBean>(this, R.layout.item_act_player, mPlayers) {
            @Override
            protected void convert(ViewHolder holder, PlayerVOBean playerVOBean, int position) {
                ImageView image = holder.getView(R.id.player_avatar);
                TextView name = holder.getView(R.id.player_name);
                TextView votes = holder.getView(R.id.player_votes);
                TextView vote = holder.getView(R.id.player_vote);
                // The bound item rides on the button's tag, so the click reads whichever player
                // this row currently shows, even after the holder is recycled.
                vote.setTag(playerVOBean);

                Glide.with(mContext)
                        .load(playerVOBean.getPlayer().getApplyUrl())
                        .apply(new RequestOptions().
                                transform(new GlideRoundTransform(2))
                                .error(R.drawable.cover_normal_default))
                        .into(image);
                name.setText(playerVOBean.getPlayer().getNickName());
                // Appending "" turns the count into text; passing a bare int to setText would be
                // read as a string resource id.
                votes.setText(playerVOBean.getVoteNumber() + "");

                vote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayerVOBean player = (PlayerVOBean) v.getTag();
                        // Two closed vote states only show a toast and send nothing, and any other
                        // status sends the vote. mActDetails is set here, because rows only exist
                        // after onSuccess filled mPlayers.
                        if (mActDetails.getActivity().getVoteStatus() == ActivityConstant.SING_UP_OFF.intValue()) {
                            showToast("\u6295\u7968\u672a\u5f00\u59cb", 2);
                        } else if (mActDetails.getActivity().getVoteStatus() == ActivityConstant.SING_UP_END.intValue()) {
                            showToast("\u6295\u7968\u5df2\u7ed3\u675f", 2);
                        } else {
                            showLoading("\u52a0\u8f7d\u4e2d...");
                            mPresenter.vote(mActDetails.getActivity().getActivity().getId(),
                                    MyConfig.userName,
                                    player.getPlayer().getId());
                            // Remembered so voteSuccess can find which row to increment.
                            mPlayerId = player.getPlayer().getId();
                        }
                    }
                });
            }
        };
        mActPlayer.setAdapter(mAdapter);
        // Tapping a row opens PlayerDetailActivity with the player id, the activity id and the
        // avatar URL.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ImageView image = view.findViewById(R.id.player_avatar);
                PlayerVOBean player = mPlayers.get(position);
                int playerId = player.getPlayer().getId();
                Bundle bundle = new Bundle();
                bundle.putInt("playerId", playerId);
                bundle.putInt("actId", actId);
                // The concatenation turns a null URL into the text "null" rather than storing
                // null.
                bundle.putString("applyImage", player.getPlayer().getApplyUrl() + "");
                Intent intent = new Intent(ActivityDetailActivity.this, PlayerDetailActivity.class);

                // The avatar is the shared element under the name "applyImg"; the target screen's
                // view needs the same transition name for the animation to pair them.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ActivityDetailActivity.this, image, "applyImg");
                intent.putExtras(bundle);
                startActivity(intent, options.toBundle());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        // Vertical list of comments separated by a divider of size 1 in the black_40per2 color.
        mActCommentsList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.black_40per2)));
        mActCommentsList.setLayoutManager(new LinearLayoutManager(this));
        mActCommentsList.setNestedScrollingEnabled(false);
        mCommentAdapter = new CommonAdapter<ActCommentBean>(this, R.layout.item_act_comment, mCommentData) {
            @Override
            protected void convert(ViewHolder holder, ActCommentBean actCommentBean, int position) {
                ImageView avatar = holder.getView(R.id.comment_avatar);
                TextView name = holder.getView(R.id.comment_user);
                TextView content = holder.getView(R.id.comment_content);
                TextView time = holder.getView(R.id.comment_time);
                // Avatars are center-cropped into a circle, with the default head image on
                // failure.
                Glide.with(mContext).load(actCommentBean.getCommenterAvatar())
                        .apply(new RequestOptions().centerCrop()
                                .transform(new GlideCircleTransform(mContext))
                                .error(R.drawable.comment_head_default)).into(avatar);
                name.setText(actCommentBean.getCommenterNickName());
                content.setText(actCommentBean.getContent());
                time.setText(actCommentBean.getCommentTime());
            }
        };
        mActCommentsList.setAdapter(mCommentAdapter);
    }

    /**
     * Used for the first load and the error reload; unlike pull-to-refresh, it switches the layout
     * to its loading status first.
     */
    public void getData() {
        mActDetailsLoading.setStatus(LoadingLayout.Loading);
        mPresenter.getData(actId, 0);
    }

    @Override
    public void onError(int code, String meg) {
        // Ends a pull-to-refresh header too, since the failure may come from either load path.
        mActDetailsRefresh.finishRefresh();
        errorLoad(meg, mActDetailsLoading);
    }

    @Override
    public void onSuccess(ActDetailsBean actDetailsBean) {
        // Logs the activity's detail HTML at error level on every successful load.
        Log.e("onSuccess", actDetailsBean.getActivity().getActivity().getDetail());
        // Must be stored before showData, which reads only this field.
        mActDetails = actDetailsBean;
        mActDetailsRefresh.finishRefresh();
        mActDetailsLoading.setStatus(LoadingLayout.Success);
        // Sends the loaded activity's id to clickAct after every successful load, including
        // pull-to-refresh reloads.
        mPresenter.clickAct(actDetailsBean.getActivity().getActivity().getId());
        showData();
    }

    @Override
    public void onVoteError(String errorMeg) {
        showToast(errorMeg, 2);
        dismissLoading();
    }

    /**
     * Delivered on the main thread, so views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(PlayerMessageEvent event) {
        String message = event.getMessage();
        if ("updateAct".equals(message)) {
            // "updateAct" takes the player id from the event and applies the same local +1 as a
            // vote here, but without a toast.
            mPlayerId = event.getPlayerId();
            voteSuccess(false);
        } else if ("updateActDetail".equals(message)) {
            // "updateActDetail" reloads with 1 as the second argument instead of 0 and leaves the
            // loading layout status untouched.
            mPresenter.getData(actId, 1);
        }
    }
    @Override
    public void voteSuccess(boolean isShow) {
        dismissLoading();
        if (isShow) {
            for (int i = 0; i < mPlayers.size(); i++) {
                PlayerVOBean player = mPlayers.get(i);
                if (player.getPlayer().getId().equals(mPlayerId)) {
                    player.setVoteNumber(player.getVoteNumber() + 1);
                }
            }
            mAdapter.notifyDataSetChanged();
            showToast("\u6295\u7968\u6210\u529f", 2);
        } else {
            for (int i = 0; i < mPlayers.size(); i++) {
                PlayerVOBean player = mPlayers.get(i);
                if (player.getPlayer().getId().equals(mPlayerId)) {
                    player.setVoteNumber(player.getVoteNumber() + 1);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void checkError(String msg) {
        showToast(msg, 2);
        dismissLoading();
    }

    @Override
    public void checkSuccess() {
        dismissLoading();
        toSignAct();
    }

    @Override
    public void commentError(String msg) {
        dismissLoading();
        showToast(msg, 2);
    }

    @Override
    public void commentSuccess() {
        dismissLoading();
        showToast("\u8bc4\u8bba\u6210\u529f", 2);
        hideInput();
        mSendCommentLayout.setVisibility(View.GONE);
        mActCommentEdit.setText("");
    }

    private void showData() {
        // Everything shown comes from mActDetails, so this must run after onSuccess stores it.
        ActivityBean actTemp = mActDetails.getActivity().getActivity();
        mActComment.setText(mActDetails.getCommentCount() + "");
        Glide.with(this).load(actTemp.getPosterUrl()).into(mActCover);
        mActTitle.setText(actTemp.getActName());
        // The participant line shows the page view count followed by a suffix.
        mActUserNumber.setText(actTemp.getPageViews() + "\u4eba\u53c2\u4e0e");
        mActTime.setText(actTemp.getStartTime() + " \u81f3 " + actTemp.getEndTime());
        // An empty digest hides its view. No branch here makes it visible again on a later load.
        if (!StringUtils.isEmpty(actTemp.getDigest())) {
            mActDigest.setText(actTemp.getDigest());
        } else {
            mActDigest.setVisibility(View.GONE);
        }
        final List<ActivityImageBean> actImages = mActDetails.getImages();
        // With a null or empty list the image strip is left as it was.
        if (actImages != null && actImages.size() > 0) {
            mImageLayout.setVisibility(View.VISIBLE);
            int imageSize = actImages.size();
            // Slot visibility follows the count. With 1 image, slots two and three become
            // INVISIBLE but keep their space. With 2, only slot three is hidden. With 3, all slots
            // are filled. With 5, the default case fills the first three and sets the tag text
            // with the count 5.
            switch (imageSize) {
                case 1:
                    mImageTwoLayout.setVisibility(View.INVISIBLE);
                    mImageThreeLayout.setVisibility(View.INVISIBLE);
                    intoImage(mImageOne, actImages.get(0).getUrl(), options);
                    break;
                case 2:
                    mImageThreeLayout.setVisibility(View.INVISIBLE);
                    intoImage(mImageOne, actImages.get(0).getUrl(), options);
                    intoImage(mImageTwo, actImages.get(1).getUrl(), options);
                    break;
                case 3:
                    intoImage(mImageOne, actImages.get(0).getUrl(), options);
                    intoImage(mImageTwo, actImages.get(1).getUrl(), options);
                    intoImage(mImageThree, actImages.get(2).getUrl(), options);
                    break;
                default:
                    mImageTwoLayout.setVisibility(View.VISIBLE);
                    mImageThreeLayout.setVisibility(View.VISIBLE);
                    mIimageOneLayout.setVisibility(View.VISIBLE);
                    intoImage(mImageOne, actImages.get(0).getUrl(), options);
                    intoImage(mImageTwo, actImages.get(1).getUrl(), options);
                    intoImage(mImageThree, actImages.get(2).getUrl(), options);
                    mPhotoTag.setText("\u5171" + actImages.size() + "\u5f20");
                    break;
            }
        }
        // The sign button appears only when isApply is 1 and the apply status equals SING_UP_ON.
        // Nothing here hides it again.
        Integer isPlay = actTemp.getIsApply();
        if (isPlay == 1 && mActDetails.getActivity().getApplyStatus() == ActivityConstant.SING_UP_ON.intValue()) {
            mActSign.setVisibility(View.VISIBLE);
        }
        // With no players the section is set to GONE; nothing in this method brings it back if a
        // later load has players.
        if (mActDetails.getPlayers() == null || mActDetails.getPlayers().size() == 0) {
            mPlayerView.setVisibility(View.GONE);
            mActPlayer.setVisibility(View.GONE);
        }
        // Cleared and refilled so the adapter keeps working on the same list instance.
        mPlayers.clear();
        if (mActDetails.getPlayers() != null) {
            mPlayers.addAll(mActDetails.getPlayers());
        }
        mAdapter.notifyDataSetChanged();

        // Comments follow the same rule: hidden when empty and refilled in place.
        if (mActDetails.getComment() == null || mActDetails.getComment().size() == 0) {
            mCommentLayout.setVisibility(View.GONE);
        }
        mCommentData.clear();
        if (mActDetails.getComment() != null) {
            mCommentData.addAll(mActDetails.getComment());
        }
        mCommentAdapter.notifyDataSetChanged();
    }

    /**
     * 查看图集
     *
     * @param v
     * @param page
     */
    public void toImages(View v, int page) {
        // page is the tapped slot index, 0 to 2. The full URL list is passed so the browser can
        // page past the three thumbnails; tapping slot two with five images opens at index 1 of
        // five.
        List<ActivityImageBean> actImages = mActDetails.getImages();
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < actImages.size(); i++) {
            result.add(actImages.get(i).getUrl());
        }
        MNImageBrowser.showImageBrowser(ActivityDetailActivity.this, v, page, result);
    }

    // 图集
    private void toImageAlbum() {
        Bundle bundle = new Bundle();
        // The cast succeeds only if getImages returns an ArrayList instance.
        bundle.putParcelableArrayList("images", (ArrayList<? extends Parcelable>) mActDetails.getImages());
        Router.build("activity_album").with(bundle).go(this);
    }

    private void toActDetails() {
        // Shows the activity's detail HTML in a WebView inside a bottom sheet.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.item_act_bottom_sheet, null);
        WebView webView = view.findViewById(R.id.test_webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled, so scripts in the detail HTML can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);

        //允许加载图片
        webSettings.setBlockNetworkImage(false);

        // Single-column layout with zoom off keeps the content fitted to the sheet's width.
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // The detail markup is wrapped in html tags and loaded with no base URL.
        webView.loadDataWithBaseURL(null,
                "<html>" + mActDetails.getActivity().getActivity().getDetail() + "</html>",
                "text/html",
                "utf-8",
                null);
        dialog.setContentView(view);
        // Must follow setContentView, because the view gets its parent container only then. The
        // peek height is 0.9 of the screen height, truncated; for example, 1920 gives 1728.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBehavior.setPeekHeight((int) (0.9 * screenHeight));
        dialog.show();
    }

    private void toPlayerList() {
        // Opens the player list for the loaded activity's id.
        Bundle bundle = new Bundle();
        bundle.putInt("actId", mActDetails.getActivity().getActivity().getId());
        Router.build("player_list").with(bundle).go(this);
    }
    private void toCommentList() {
        // Opens the full comment list for the loaded activity's id.
        Bundle bundle = new Bundle();
        bundle.putInt("actId", mActDetails.getActivity().getActivity().getId());
        Router.build("act_comment_list").with(bundle).go(this);
    }

    private void toSignAct() {
        // Opens the sign-up form for the loaded activity's id, sliding it up on open and down on
        // close.
        Bundle bundle = new Bundle();
        bundle.putInt("actId", mActDetails.getActivity().getActivity().getId());
        Router.build("sign_up_act").with(bundle).anim(R.anim.open_up, R.anim.close_down).go(this);
    }


    private void sendComment() {
        // When StringUtils.isEmpty reports the text empty, nothing is sent and no dialog appears.
        // Otherwise the dialog stays up until commentSuccess or commentError.
        String conent = mActCommentEdit.getText().toString();
        if (!StringUtils.isEmpty(conent)) {
            showSimpleLoading();
            mPresenter.addCommente(conent, actId);
        }
    }

    @OnClick({R.id.send_comment, R.id.act_details, R.id.act_album, R.id.image_one_layout, R.id.image_two_layout, R.id.image_three_layout, R.id.act_sign, R.id.act_players, R.id.act_show_input_layout, R.id.act_comments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_comment:
                sendComment();
                break;
            case R.id.act_details:
                toActDetails();
                break;
            case R.id.act_album:
                toImageAlbum();
                break;
            case R.id.image_one_layout:
                toImages(view, 0);
                break;
            case R.id.image_two_layout:
                toImages(view, 1);
                break;
            case R.id.image_three_layout:
                toImages(view, 2);
                break;
            case R.id.act_sign:
                // The loading dialog stays until checkSuccess or checkError answers.
                showSimpleLoading();
                mPresenter.checkSign(mActDetails.getActivity().getActivity().getId());
                break;
            case R.id.act_players:
                toPlayerList();
                break;
            case R.id.act_show_input_layout:
                // Focusability is turned on before requestFocus so the edit field can take focus.
                // The flag 1 passed to showSoftInput is SHOW_IMPLICIT.
                mSendCommentLayout.setVisibility(View.VISIBLE);
                mActCommentEdit.setFocusable(true);
                mActCommentEdit.setFocusableInTouchMode(true);
                mActCommentEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mActCommentEdit, 1);
                break;
            case R.id.act_comments:
                toCommentList();
                break;
            default:
                break;
        }
    }
}
