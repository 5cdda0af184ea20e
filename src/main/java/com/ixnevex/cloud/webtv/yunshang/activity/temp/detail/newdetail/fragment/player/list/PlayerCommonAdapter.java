/*
 * Fills each card with a PlayerVOBean's cover, name and vote count, scaling the cover to half the
 * screen width less 20dp, and wires its vote button. A tap checks login through LoginChecker.
 * Then, depending on the activity and vote status, it either asks the PlayerListPresenter to vote
 * for that card's player or shows a tip. One votingEnabled flag is shared by all cards, so a
 * pending tap blocks every other card until it is reset.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityStatus;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Random;

public class PlayerCommonAdapter extends CommonAdapter<PlayerVOBean> {

	/**
	 * Id last passed to vote(). It stays 0 until a vote is sent and is returned by
	 * getVotedPlayerId.
	 */
	Integer votedPlayerId = 0;
	/**
	 * Guard against repeated taps. A click clears it. Only login failure, an activity that is
	 * neither ongoing nor ended, onError or enableVoting() set it back. After vote() or a tip it
	 * stays false.
	 */
	boolean votingEnabled = true;
	/**
	 * actId is sent with each vote. The two statuses are compared against ActivityStatus values on
	 * every bind and click.
	 */
	int actId, voteStatus, activityStatus;
	Activity activity;
	PlayerListPresenter voteCallback;

	/**
	 * Width in pixels that covers are scaled to. For example, a 1080px screen with 20dp = 60px
	 * gives (1080 - 60) / 2 = 510.
	 */
	private int columnWidth;

	PlayerCommonAdapter(Activity activity, int layoutId, List<PlayerVOBean> datas, int actId, PlayerListPresenter voteCallback, int voteStatus, int activityStatus) {
		super(activity, layoutId, datas);
		this.actId = actId;
		this.activity = activity;
		this.voteStatus = voteStatus;
		this.activityStatus = activityStatus;
		this.voteCallback = voteCallback;

		// 计算图片宽度, 20为固定左右边距
		columnWidth = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 20.0F)) / 2;
	}

	void enableVoting() {
		this.votingEnabled = true;
	}

	@Override
	@SuppressLint("SetTextI18n")
	protected void convert(ViewHolder viewHolder, PlayerVOBean playerVOBean, int position) {
		ImageView playerAvatar = viewHolder.getView(R.id.player_avatar);
		TextView playerName = viewHolder.getView(R.id.player_name);
		TextView playerVotes = viewHolder.getView(R.id.player_votes);

		// 计算图片高度
		playerAvatar.getLayoutParams().height = calcCoverHeight(playerVOBean);

		// 选手头像
		Glide.with(mContext).load(playerVOBean.getPlayer().getApplyUrl()).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(playerAvatar);
		// 选手名字
		playerName.setText(playerVOBean.getPlayer().getPlayerName());
		// 选手票数
		playerVotes.setText(String.valueOf(playerVOBean.getVoteNumber()));

		Button playerVote = viewHolder.getView(R.id.player_vote);
		ImageButton playerVoteFs = viewHolder.getView(R.id.player_vote_fs);
		// Both visibility states are set on every bind because view holders are reused across
		// positions.
		playerVoteFs.setVisibility(View.GONE);
		playerVote.setVisibility(View.VISIBLE);
		// The tag lets the click handler read the bean of the card that was actually tapped.
		playerVote.setTag(playerVOBean);

		// Only an ended activity or ended voting disables the button. A not-started vote stays
		// tappable so the click can show a tip.
		if (activityStatus == ActivityStatus.ACTIVITY_ENDED.intValue() || voteStatus == ActivityStatus.VOTE_ENDED.intValue()) {
			playerVote.setText("投票结束");
			playerVote.setEnabled(false);
		} else {
			playerVote.setText("为Ta投票");
			playerVote.setEnabled(true);
		}

		playerVote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (votingEnabled) {
					// Cleared before the asynchronous login check so taps made while it is pending
					// are ignored.
					votingEnabled = false;

					/**
					 * 检查登录状态
					 */
					LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {

						@Override
						public void onLoginChecked(boolean isLogged) {
							String phone = (String) AppContext.getInstance().getConfigValue("userName");
							if (isLogged) {
								if (activityStatus == ActivityStatus.ACTIVITY_ONGOING.intValue()) {
									if (voteStatus == ActivityStatus.VOTE_ONGOING.intValue()) {
										PlayerVOBean playerVOBean = (PlayerVOBean) v.getTag();
										votedPlayerId = playerVOBean.getPlayer().getId();
										// votingEnabled stays false here, so later taps do nothing
										// until enableVoting() is called.
										voteCallback.vote(PlayerCommonAdapter.this.actId, phone, votedPlayerId);
									} else if (voteStatus == ActivityStatus.VOTE_NOT_STARTED.intValue()) {
										voteCallback.showTip(2, "投票未开始");
									} else if (voteStatus == ActivityStatus.VOTE_ENDED.intValue()) {
										voteCallback.showTip(2, "投票已结束");
									}
								} else if (activityStatus == ActivityStatus.ACTIVITY_ENDED.intValue()) {
									voteCallback.showTip(2, "投票已结束");
								} else {
									// An activity in neither state gets no tip, so voting is
									// re-enabled right away.
									votingEnabled = true;
								}
							} else {
								Toasty.normal(activity, "尚未登录或登录已失效").show();
								LoginNavigator.openLogin(activity, 0);

								votingEnabled = true;
							}
						}

						@Override
						public void onError(String msg) {
							votingEnabled = true;
						}
					});
				}
			}
		});
	}

	/**
	 * 计算图片高度，按封面宽高比例缩放到列宽；缺少封面尺寸时使用随机高度
	 */
	private int calcCoverHeight(PlayerVOBean playerVOBean) {
		int height;
		if (playerVOBean.getApplyCoverWidth() == 0 || playerVOBean.getApplyCoverHeight() == 0) {
			// With no cover size, the height is a random 350 to 549 pixels and can change each
			// time the card is bound.
			height = new Random().nextInt(200) + 350;
		} else {
			// For example, a 1000x1500 cover in a 510px column gives scale ≈ 1.96 and height 1500
			// / 1.96 ≈ 765.
			float scale = (float) playerVOBean.getApplyCoverWidth() / (float) columnWidth;
			height = (int) ((float) playerVOBean.getApplyCoverHeight() / scale);
		}
		return height;
	}

	public Integer getVotedPlayerId() {
		return votedPlayerId;
	}
}
