/*
 * Shows one vote row per entry of a teletext vote list, each with approve and oppose buttons,
 * their labels and, when allowed, percentage bars. Each bind and each click branches on the shared
 * static VotePresenterImpl.voteState: 1 sends the user to login, 3 and 4 block voting with a
 * toast, and 2 allows voting. An approve or oppose click in state 2 runs a login check and then
 * vote(). vote() posts an encrypted record, updates the row's counts and percentages locally on
 * success and rebinds the row. Each entry's canVote flag guards against a second request while one
 * is pending.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleVoteBean;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class TeleVoteAdapter extends CommonAdapter<TeleVoteBean.EntityListBean> {

    /**
     * These three codes are returned by getUserState and also serve as switch case labels in
     * setButtonIcons, which works only because they are final fields with constant initializers.
     */
    private final int stateOppose = 2;
    private final int stateNone = 0;
    private final int stateApprove = 1;

    /**
     * The activity supplies drawables, toasts and login navigation; the two ids are sent with
     * every vote request.
     */
    private Activity activity;
    private String linkId, actId;

    public TeleVoteAdapter(Activity activity, List<TeleVoteBean.EntityListBean> mData, String actId, String linkId) {
        // Each row is inflated from R.layout.televote_view.
        super(activity, R.layout.televote_view, mData);
        this.activity = activity;
        this.linkId = linkId;
        this.actId = actId;
    }

    @Override
    protected void convert(ViewHolder viewHolder, TeleVoteBean.EntityListBean item, int position) {

        viewHolder.setText(R.id.title, item.getName());
        viewHolder.setText(R.id.approve_text, item.getSupportName());
        viewHolder.setText(R.id.oppose_text, item.getOpposeName());
        viewHolder.setText(R.id.approve_button, item.getSupportName());
        viewHolder.setText(R.id.oppose_button, item.getOpposeName());

        // Runs after the labels are set so the measured widths match the text now shown.
        alignWidths((TextView) viewHolder.getView(R.id.approve_text),(TextView) viewHolder.getView(R.id.oppose_text));
        // States 1 and 3 both hide the bars and show the default icons, whatever the user has
        // already voted.
        if(VotePresenterImpl.voteState==1){
            setProgressVisible(viewHolder, false);
            setButtonIcons(viewHolder,0);
        }else if(VotePresenterImpl.voteState==3){
            setProgressVisible(viewHolder, false);
            setButtonIcons(viewHolder,0);
        }else if(VotePresenterImpl.voteState==4){
            // In state 4 the bars are always shown, even if the user never voted.
            setProgressVisible(viewHolder, true);
            int userState = getUserState(item);
            setButtonIcons(viewHolder,userState);
            bindProgress(viewHolder,item);
        }else if(VotePresenterImpl.voteState==2){
            int userState = getUserState(item);
            // While voting is open, results are hidden until this user has voted on the row.
            if(userState==0) {
                setProgressVisible(viewHolder, false);
            }else {
                setProgressVisible(viewHolder, true);
                bindProgress(viewHolder, item);
            }
            setButtonIcons(viewHolder,userState);
         }

        // Both buttons share one listener, so the row position travels in the view tag and is read
        // back on click.
        viewHolder.setTag(R.id.approve_button, position);
        viewHolder.setTag(R.id.oppose_button, position);
        viewHolder.setOnClickListener(R.id.approve_button, clickListener);
        viewHolder.setOnClickListener(R.id.oppose_button, clickListener);
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (VotePresenterImpl.voteState == 1) {
                LoginNavigator.toLogin(activity, 0);
            } else if (VotePresenterImpl.voteState == 4) {
                es.dmoral.toasty.Toasty.normal(activity, "活动已结束", Toast.LENGTH_SHORT).show();
            } else if (VotePresenterImpl.voteState == 3) {
                es.dmoral.toasty.Toasty.normal(activity, "活动未开始", Toast.LENGTH_SHORT).show();
            } else if (VotePresenterImpl.voteState == 2) {
                // The position comes from the tag set in the last bind, so it indexes the same
                // list that getDatas() returns.
                int position = (int) view.getTag();
                final TeleVoteBean.EntityListBean item = getDatas().get(position);
                int userState = getUserState(item);
                if (userState == 0) {
                    // A row whose canVote is false already has a request in flight, and a repeated
                    // tap does nothing. The flag is cleared before the asynchronous login check so
                    // that a second tap cannot start another one.
                    if (item.isCanVote()) {
                        item.setCanVote(false);
                        LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                if (isSuccess) {
                                    // Approve sends isSupport 1 and oppose sends 0.
                                    if (view.getId() == R.id.approve_button) {
                                        vote(1, position);
                                    } else if (view.getId() == R.id.oppose_button) {
                                        vote(0, position);
                                    }
                                } else {
                                    // A failed login check switches the shared state to 1, so
                                    // every row rebinds in logged-out mode and later clicks go
                                    // straight to login.
                                    VotePresenterImpl.voteState = 1;
                                    notifyDataSetChanged();
                                    es.dmoral.toasty.Toasty.normal(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                    LoginNavigator.toLogin(activity, 0);
                                    // The flag is restored so the row can be voted on after
                                    // logging in.
                                    item.setCanVote(true);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                // A login-check error only re-enables the row, with no message to
                                // the user.
                                getDatas().get(position).setCanVote(true);
                            }
                        });

                    }
                } else {
                    es.dmoral.toasty.Toasty.normal(activity, "您已投票", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 设置赞成|反对的百分比及进度条
     */
    private void bindProgress(final ViewHolder viewHolder, TeleVoteBean.EntityListBean item) {
        // The pattern drops trailing zeros and keeps at most two decimals. For example, supportPer
        // 0.4567 prints "45.67%" and sets the bar to round(45.67) = 46.
        DecimalFormat df = new DecimalFormat("0.##");
        viewHolder.setText(R.id.approve_progress, df.format(item.getSupportPer() * 100) + "%");
        viewHolder.setText(R.id.oppose_progress, df.format(item.getOpposePer() * 100) + "%");
        // Runs after the percentage texts are set, so that "5%" and "45.67%" line up at the same
        // width.
        alignWidths((TextView) viewHolder.getView(R.id.approve_progress),(TextView) viewHolder.getView(R.id.oppose_progress));
        ProgressBar approve_pro = viewHolder.getView(R.id.approve_probar);
        approve_pro.setProgress((int)Math.round(item.getSupportPer() * 100));
        ProgressBar oppose_pro = viewHolder.getView(R.id.oppose_probar);
        oppose_pro.setProgress((int) Math.round(item.getOpposePer() * 100));
    }

    /**
     * 使用TextView.getPaint().measureText()来动态测量文字宽度
     * 以此设置赞成|反对的TextView固定宽度，使两个TextView字数不同时，view不会有左右对不齐的情况
     */
    private void alignWidths(TextView approveText, TextView opposeText) {
        // Both views get the width of the wider text, measured with each view's own paint, so
        // labels of different length stay aligned. The new width is written into the existing
        // layout params.
        int maxWidth = (int) Math.max(approveText.getPaint().measureText(approveText.getText().toString()),
                opposeText.getPaint().measureText(opposeText.getText().toString()));
        approveText.getLayoutParams().width = maxWidth;
        opposeText.getLayoutParams().width = maxWidth;
    }

    /**
     * 用户投票状态
     * 0: 未投票
     * 1: 赞成
     * 2: 反对
     */
    private int getUserState(TeleVoteBean.EntityListBean item) {
        // Both flags zero means no vote, and userSupport 1 means approve. Any other combination,
        // such as userSupport 0 with userOppose 1, counts as oppose.
        if (item.getUserSupport() == 0 && item.getUserOppose() == 0) {
            return stateNone;
        } else if (item.getUserSupport() == 1) {
            return stateApprove;
        } else {
            return stateOppose;
        }
    }

    /**
     * 设置按钮上的图标
     * 根据用户的投票状态显示相应的图标
     */
    private void setButtonIcons(ViewHolder viewHolder, int userState) {
        TextView approveButton = viewHolder.getView(R.id.approve_button);
        TextView opposeButton = viewHolder.getView(R.id.oppose_button);
        // A code other than 0, 1 or 2 leaves the previous icons in place.
        switch (userState) {
            case stateNone:
                approveButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.def_approve_img), null, null);
                opposeButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.def_oppose_img), null, null);
                break;
            case stateApprove:
                approveButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.approve_img), null, null);
                opposeButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.no_oppose_img), null, null);
                break;
            case stateOppose:
                approveButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.no_approve_img), null, null);
                opposeButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.oppose_img), null, null);
                break;
        }
    }

    /**
     * 控制 投票的进度条 和 进度百分比字符 出现在item上
     * viewHolder.setVisible(int,boolean) 这个方法只是简单地设置控件的显示状态
     * @param visible 用于判断是否显示 投票的进度条 和 进度百分比字符
     */
    private void setProgressVisible(ViewHolder viewHolder, boolean visible) {
        // All four result views change together, so bars and percentage labels are never shown
        // apart.
        viewHolder.setVisible(R.id.oppose_probar, visible);
        viewHolder.setVisible(R.id.approve_probar, visible);
        viewHolder.setVisible(R.id.approve_progress, visible);
        viewHolder.setVisible(R.id.oppose_progress, visible);
    }

    /**
     * @param isApprove 用于判断是否投赞成票1或是投反对票0
     */
    private void vote(int isApprove, int position) {
        // With no connection, no request is made, and the row is re-enabled at the end.
        if (NetworkUtils2.isNetworkConnected(activity)) {
            // The millisecond timestamp goes into both the query string and the key, so the two
            // always share one value.
            String dateTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
            String secretKey = "KEY_PREFIX" + dateTime + "KEY_SUFFIX";
            String url = "http://api.example/sAct/vote/addEncrypt?timestamp=" + dateTime;
            // The record lists the activity id, the link id, a fixed linkType of 0, the entry id,
            // the support flag and the stored userName as the voter.
            String voteRecord = "sActId=" + actId + "&linkId=" + linkId +"&linkType=0" + "&sActEntId="
                    + getDatas().get(position).getId() + "&isSupport=" + isApprove + "&voter=" + AppContext.getInstance().getConfigValue("userName");

            // The body is the record encrypted with the per-request key. The same key and a
            // JsonParser are handed to the response callback.
            OkHttpUtils.postByte().url(url)
                    .content(CryptoUtils.encrypt(secretKey, voteRecord))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build()
                    .execute(new JsonResponseCallback(new JsonParser(), secretKey) {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((BaseBean) response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // An error on a cancelled call shows nothing and leaves canVote false.
                            if (!call.isCanceled()) {
                                es.dmoral.toasty.Toasty.normal(activity, "网络异常，加载失败！").show();
                                getDatas().get(position).setCanVote(true);
                            }
                        }

                        public void handleResponse(BaseBean response, int id) {
                            // Codes 200 and 202 both count as success. Any other code shows the
                            // code and the message, and the row stays unchanged.
                            if (response.getCode() == 200 || response.getCode() == 202) {
                                TeleVoteBean.EntityListBean item = getDatas().get(position);
                                if(isApprove == 1){
                                    item.setUserSupport(1);
                                    item.setSupport(item.getSupport() + 1);
                                }else{
                                    item.setUserOppose(1);
                                    item.setOppose(item.getOppose() + 1);
                                }
                                // The percentages are recomputed locally from the new counts. For
                                // example, support 3 and oppose 1 plus one approve gives 4 / 5 =
                                // 0.8 and 1 / 5 = 0.2.
                                double supppc = (double) item.getSupport();
                                double totalc = (double) item.getSupport() + item.getOppose();
                                item.setSupportPer(supppc/totalc);
                                double opppc = (double) item.getOppose();
                                item.setOpposePer(opppc/totalc);
                                // Only this row is rebound. With userSupport now set, bindProgress
                                // shows the new bars in state 2.
                                notifyItemChanged(position);
                            } else {
                                es.dmoral.toasty.Toasty.normal(activity, response.getCode() + response.getMessage()).show();
                            }
                            // The row is re-enabled on success and on a server rejection alike.
                            // getUserState still blocks a second vote after a success.
                            getDatas().get(position).setCanVote(true);
                        }
                    });
        } else {
            es.dmoral.toasty.Toasty.normal(activity, "请检查网络...").show();
            getDatas().get(position).setCanVote(true);
        }
    }
}
