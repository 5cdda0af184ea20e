/*
 * Shows a popup that slides up from below, where the user splits a fixed number of votes among a
 * list of players and submits the split. Each player starts at the minimum, singleTicket, and
 * ticketCount holds the votes still free. The row plus and minus buttons, the number-pick dialog
 * and the reset button all move votes between a player's number and that shared pool. Submitting
 * is allowed only when the pool is exactly zero; the per-player counts then go to VotePresenter as
 * a JSON array, and the presenter answers through showMessage or showCoinResult.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.d_2;
import com.bumptech.glide.request.g;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CustomDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.RefreshEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActVotePopupWindow extends razerdp.a.b implements VoteContract.VoteView {

    private View rootView;
    private CommonAdapter adapter;
    /**
     * Rows shown by the adapter. bindPlayers and the reset button clear and refill this same list
     * rather than assigning a new one.
     */
    private List<PlayerBean> players = new ArrayList<>();
    /**
     * The number-pick dialog that is currently open. Its own button listeners reach it through
     * this field to read and rewrite the shown number.
     */
    private CustomDialog.Builder dialog;
    /**
     * Pending change in the number-pick dialog, relative to the player's number when the dialog
     * opened. It is reset to 0 each time the dialog opens.
     */
    private int numToAdd = 0;
    /**
     * Votes not yet given to any player. Plus buttons take from it, and minus buttons or a lowered
     * count return votes to it. Submit requires it to be exactly 0.
     */
    private int ticketCount = 0;
    /**
     * Built with this popup as its view, so vote results come back through showMessage and
     * showCoinResult.
     */
    private VotePresenter presenter = new VotePresenter(this);
    private Activity activity;
    private String voteId;

    /**
     * The last argument is the user's total votes, which bindPlayers receives as voteCount.
     * beanList is also kept by the reset button so it can rebuild the rows.
     */
    ActVotePopupWindow(Activity activity, String voteId, List<PlayerVOBean> beanList, int singleTicket, int ticketCount) {

        super(activity);
        this.activity = activity;
        this.voteId = voteId;
        // rootView is assigned only in b(). If b() has not run by this point, bindPlayers returns
        // at once and nothing is bound.
        bindPlayers(beanList, singleTicket, ticketCount);

    }

    //是否能点击pop外部取消弹框
    @Override
    public View a() {
        return rootView.findViewById(R.id.click_to_dismiss);
    }

    @SuppressLint("InflateParams")
    @Override
    public View b() {

        // Inflated with no parent. The stored rootView is where a(), c() and bindPlayers look up
        // their views.
        rootView = LayoutInflater.from(r()).inflate(R.layout.popup_act_vote, null);
        return rootView;
    }

    @Override
    public View c() {
        return rootView.findViewById(R.id.popup_anima);
    }

    @SuppressLint("SetTextI18n")
    private void bindPlayers(List<PlayerVOBean> beanList, int singleTicket, int voteCount) {

        if (rootView == null) {
            return;
        }
        players.clear();
        // Every player starts at singleTicket, the minimum each must receive. curNum carries the
        // tally already recorded for that player.
        for (int i = 0; i < beanList.size(); i++) {
            players.add(new PlayerBean(beanList.get(i).getPlayer().getApplyUrl(), singleTicket, beanList.get(i).getPlayer().getPlayerName(), beanList.get(i).getVoteNumber().intValue(), beanList.get(i).getPlayer().getId().intValue()));
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.recycle_view);
        Button commit_btn = rootView.findViewById(R.id.commit_btn);
        Button reset_btn = rootView.findViewById(R.id.reset_btn);
        TextView vote_num = rootView.findViewById(R.id.vote_num);
        vote_num.setText("当前可投票数：" + voteCount);

        // Free pool left after every player gets the minimum. For example, 10 votes, singleTicket
        // 2 and 3 players leave 4 to distribute.
        ticketCount = voteCount - singleTicket * beanList.size();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonAdapter<PlayerBean>(activity, R.layout.item_act_player_vote, players) {

            @Override
            protected void a(ViewHolder holder, final PlayerBean bean, final int position) {

                ImageView cover = holder.c(R.id.cover);

                d_2.a(activity)
                        .b(bean.getCover())
                        .a(new g().f(R.drawable.cover_large_default).f(R.drawable.cover_large_default))
                        .a(cover);
                holder.a(R.id.name, bean.getName());
                holder.a(R.id.vote_num, "当前票数" + bean.getCurNum() + "票");

                TextView add = holder.c(R.id.add_btn);
                TextView minus = holder.c(R.id.minus_btn);
                TextView num = holder.c(R.id.num);
                num.setText(String.valueOf(bean.getNumber()));
                // Minus is disabled at the minimum and plus when the pool is empty. The click
                // handlers below repeat both checks.
                if (bean.getNumber() <= singleTicket) {
                    minus.setEnabled(false);
                } else {
                    minus.setEnabled(true);
                }
                if (ticketCount <= 0) {
                    add.setEnabled(false);
                } else {
                    add.setEnabled(true);
                }

                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap moves exactly one vote from the pool to this player.
                        if (ticketCount > 0) {
                            bean.setNumber(bean.getNumber() + 1);
                            ticketCount = ticketCount - 1;
                            adapter.f();
                        }
                    }
                });

                minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Never lowers a player below singleTicket, and each vote taken off goes
                        // back into the pool.
                        if (bean.getNumber() > singleTicket) {
                            bean.setNumber(bean.getNumber() - 1);
                            ticketCount = ticketCount + 1;
                            adapter.f();
                        }
                    }
                });

                num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens at the player's current number, and numToAdd counts
                        // taps from there.
                        numToAdd = 0;
                        dialog = new CustomDialog.Builder(activity)
                                .setLayout(R.layout.dialog_num_pick)
                                .setCancelable(true)
                                .setText(R.id.num, String.valueOf(bean.getNumber()))
                                .setOnClickListener(R.id.add_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This is not checked against the pool here; the commit
                                        // handler clamps the result.
                                        numToAdd++;
                                        int _num = bean.getNumber() + numToAdd;
                                        dialog.setText(R.id.num, String.valueOf(_num));
                                    }
                                })
                                .setOnClickListener(R.id.minus_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EditText editText = dialog.getContentView().findViewById(R.id.num);
                                        // Steps down only while the shown text is a positive
                                        // number. The new value is rebuilt from the player's
                                        // number plus numToAdd, so any number the user typed is
                                        // replaced.
                                        if (StringUtils.isNumeric(editText.getText().toString())) {
                                            if (Integer.parseInt(editText.getText().toString()) > 0) {
                                                numToAdd--;
                                                int _num = bean.getNumber() + numToAdd;
                                                dialog.setText(R.id.num, String.valueOf(_num));
                                            }
                                        }
                                    }
                                })
                                .setOnClickListener(R.id.commit, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EditText editText = dialog.getContentView().findViewById(R.id.num);
                                        try {
                                            // The typed text, not the tapped numToAdd, decides the
                                            // outcome, because the delta is recomputed from it.
                                            // Empty or non-numeric text gives 0 here and leaves
                                            // every count as it was.
                                            numToAdd = Integer.parseInt(editText.getText().toString()) - bean.getNumber();
                                        } catch (Exception e) {
                                            numToAdd = 0;
                                        }

                                        // If the request exceeds the free votes, the player gets
                                        // only what is left, if any, and a positive pool drops to
                                        // 0. For example, with 5 current votes, 3 free votes and a
                                        // typed 20, the player ends at 8.
                                        if (numToAdd > ticketCount) {
                                            es.dmoral.toasty.b.a(activity, "剩余票数不足！", Toast.LENGTH_LONG).show();
                                            // num here is the row's count label captured from the
                                            // adapter, not the dialog's field.
                                            num.setText(String.valueOf(bean.getNumber() + Math.max(ticketCount, 0)));
                                            bean.setNumber(bean.getNumber() + Math.max(ticketCount, 0));
                                            ticketCount = Math.min(ticketCount, 0);
                                            adapter.f();
                                        } else {
                                            if (StringUtils.isNumeric(editText.getText().toString())) {
                                                // A typed number lower than the current one gives a
                                                // negative numToAdd, which returns votes to the
                                                // pool. With singleTicket 2, current 5, pool 1 and a
                                                // typed 3, the player ends at 3 and the pool at 3.
                                                if (Integer.parseInt(editText.getText().toString()) >= singleTicket) {
                                                    num.setText(String.valueOf(bean.getNumber() + numToAdd));
                                                    ticketCount = ticketCount - numToAdd;
                                                    bean.setNumber(bean.getNumber() + numToAdd);
                                                } else {
                                                    es.dmoral.toasty.b.a(activity, "至少投" + singleTicket + "票", Toast.LENGTH_LONG).show();
                                                    // Below the minimum, the player is set to
                                                    // singleTicket and the difference goes back to the
                                                    // pool. With singleTicket 2, current 5 and a typed
                                                    // 1, numToAdd becomes -3 and the pool grows by 3.
                                                    numToAdd = singleTicket - bean.getNumber();
                                                    ticketCount = ticketCount - numToAdd;
                                                    bean.setNumber(singleTicket);
                                                }
                                                adapter.f();
                                            }
                                        }
                                        // The keyboard opened for the EditText is hidden before
                                        // the dialog is dismissed.
                                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                                                Activity.INPUT_METHOD_SERVICE);
                                        if (imm != null) {
                                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 2);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs every free vote given out. The payload lists all players,
                // including those left at the minimum.
                if (ticketCount == 0) {
                    // The user code is read from the app config key userName.
                    String userCode = (String) AppContext.getInstance().getConfigValue("userName");
                    List<upLoadPlayerBean> upLoadPlayerBeans = new ArrayList<>();
                    for (int i = 0; i < players.size(); i++) {
                        upLoadPlayerBeans.add(new upLoadPlayerBean(players.get(i).getId(), players.get(i).getNumber()));
                    }

                    // Serialized to a JSON string and parsed back to get a fastjson JSONArray of
                    // objects with playerId and number.
                    JSONArray objects = JSONArray.parseArray(JSON.toJSONString(upLoadPlayerBeans));
                    presenter.submitVote(voteId, userCode, objects);
                } else {
                    es.dmoral.toasty.b.a(activity, "请将所有票全部投完！").show();
                }
            }
        });

        reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds fresh rows from the original list, so counts set so far are dropped and
                // the pool returns to its starting size.
                players.clear();
                for (int i = 0; i < beanList.size(); i++) {
                    players.add(new PlayerBean(beanList.get(i).getPlayer().getApplyUrl(), singleTicket, beanList.get(i).getPlayer().getPlayerName(), beanList.get(i).getVoteNumber().intValue(), beanList.get(i).getPlayer().getId().intValue()));
                }
                ticketCount = voteCount - singleTicket * beanList.size();
                adapter.f();
            }
        });
    }


    //显示的动画
    @Override
    protected Animation d() {
        // Slides up from one parent height below to its resting place.
        return createSlideAnimation(1f, 0f);
    }

    //消失的动画
    @Override
    protected Animation e() {
        // Reverse of the show animation: slides down by one parent height.
        return createSlideAnimation(0f, 1);
    }

    /**
     * Moves only vertically, in fractions of the parent height, over 500 ms.
     */
    private static Animation createSlideAnimation(float start, float to) {
        Animation show = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT
                , start, Animation.RELATIVE_TO_PARENT, to);
        show.setDuration(500);
        return show;
    }

    /**
     * One row. number is the votes assigned in this popup, curNum is the tally already recorded,
     * and id is the player id sent on submit.
     */
    class PlayerBean implements Serializable {

        /**
         * 头像
         */
        private String cover;
        private String name;
        private int number;

        /**
         * 当前票数
         */

        private int curNum;
        private int id;

        PlayerBean(String cover, int number, String name, int curNum, int id) {
            super();
            this.cover = cover;
            this.number = number;
            this.name = name;
            this.curNum = curNum;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCurNum() {
            return curNum;
        }

        public void setCurNum(int curNum) {
            this.curNum = curNum;
        }
    }

    @Override
    public void showMessage(String message) {
        // Called by the presenter; the toast is shown before D() runs.
        es.dmoral.toasty.b.a(activity, message).show();
        D();
    }

    @Override
    public void showCoinResult(String getCoin) {
        // The literal no_coin selects the plain success dialog. Any other value is shown as the
        // coin amount, in a dialog whose exchange button opens ExchangeGold through
        // LoginNavigator.
        if(getCoin.equals("no_coin")){
            new CustomDialog.Builder(activity)
                    .setWidthRatio(0.8f)
                    .setLayout(R.layout.dialog_vote_success)
                    .setCancelable(false)
                    .setDismissViewId(R.id.cancel)
                    .show();
        }else {
            new CustomDialog.Builder(activity)
                    .setLayout(R.layout.dialog_vote_coin_success)
                    .setWidthRatio(1)
                    .setCancelable(false)
                    .setText(R.id.coin_txt, "恭喜你，获得" + getCoin + "金币")
                    .setDismissViewId(R.id.cancel)

                    .setDismissClickListener(R.id.exchange, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginNavigator.navigate("ExchangeGold", activity);
                        }
                    })
                    .show();
        }
        // Posted after either dialog, whether or not coins were earned.
        EventBusHelper.getCollector().post(new RefreshEvent());
        D();
    }

    /**
     * Submit payload entry. fastjson writes it through its getters as playerId and number.
     */
    class upLoadPlayerBean implements Serializable {

        private int playerId;
        private int number;

        upLoadPlayerBean(int playerId, int number) {
            this.playerId = playerId;
            this.number = number;
        }

        public int getPlayerId() {
            return playerId;
        }

        public void setPlayerId(int playerId) {
            this.playerId = playerId;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

}
