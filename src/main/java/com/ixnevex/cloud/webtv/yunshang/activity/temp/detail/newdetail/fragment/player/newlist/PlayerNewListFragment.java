/*
 * Shows a two-column grid of players for one activity, lets the user mark players to vote for, and
 * hands the marked ones to a vote popup. initData reads the launch arguments and creates the
 * presenter, and lazyLoad then builds the views and requests the first batch. The presenter
 * answers through the PlayerListView callbacks, which merge each batch into the shared players
 * list that the adapter draws from. Loading works in one of two modes chosen by isHideTop: a
 * cursor keyed by the last player id, or numbered pages with a sort order. Searching swaps the
 * list for search results and keeps a backup copy so clearing the search can restore it.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.z;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.f.h;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListPresenter;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.contract.PlayerListView;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContext2;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CustomDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.RefreshEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.VoteSubmitEvent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerNewListFragment extends ActivityBaseFragment implements PlayerListView {
    /**
     * Sort codes sent to the presenter; toggleSortOrder switches between them, and sortOrder
     * starts at the ascending one.
     */
    private final static String ORDER_ASC = "1";
    private final static String ORDER_DESC = "2";
    @BindView(R.id.player_list_recyle)
    RecyclerView mPlayerListRecyle;
    @BindView(R.id.player_list_refresh)
    SmartRefreshLayout mPlayerListRefresh;
    @BindView(R.id.player_list_loading)
    LoadingLayout mPlayerListLoading;
    @BindView(R.id.participant)
    TextView participant;
    @BindView(R.id.votenum)
    TextView votenum;
    @BindView(R.id.amountnum)
    TextView amountnum;
    @BindView(R.id.sorttext)
    TextView sorttext;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.search_clear)
    ImageView search_clear;
    @BindView(R.id.sortimg)
    ImageView sortimg;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private PlayerListPresenter presenter;
    private int actId;
    /**
     * The counters below are copied from the launch arguments in initData and are never changed
     * afterwards in this class.
     */
    private int sumPlayer;
    private int voteNum;
    /**
     * Divides voteNum to give maxSelect, and is passed to the vote popup with voteNum.
     */
    private int perMinVote;
    /**
     * Minimum number of selected players that submitVote needs before it opens the vote popup.
     */
    private int perReceiver;
    private int sumVote;
    private long pageViews;

    private String sortOrder = "1";
    /**
     * Next page to request in paged mode; showPlayers advances it after each batch, and a sort
     * change or refresh event sets it back to 1.
     */
    private int pageNumber = 1;
    /**
     * Cleared when a detail screen is opened, so further item taps are ignored until
     * onActivityResult sees the expected result.
     */
    private boolean clickEnabled = true;
    /**
     * Backing list of the adapter, so any change to it is followed by an adapter refresh to reach
     * the screen.
     */
    private List<PlayerVOBean> players = new ArrayList<>();
    /**
     * Copy of the list taken when a search starts, used by resetSearch to restore the normal
     * results.
     */
    private List<PlayerVOBean> playersBackup = new ArrayList<>();
    private CommonAdapter<PlayerVOBean> adapter;
    /**
     * True while search results are shown; it hides the selection toggles and stops a new backup
     * from overwriting the first one.
     */
    private boolean searching = false;

    private int maxSelect = 0;

    /**
     * 是否隐藏顶部导航
     */
    private boolean isHideTop;

    /**
     * 记录上一次加载到的选手id
     */
    private String lastPlayerId;

    /**
     * Inflates the player list layout without attaching it, so the fragment base class can attach
     * it to the container.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }

    /**
     * The boxed arguments are unboxed when put in the bundle, so passing null for any of them
     * throws a NullPointerException.
     */
    public static PlayerNewListFragment newInstance(int actId, Long pageviews, Integer playerNum, Integer sumVote, Integer voteNum, Integer perMinVote, Integer perReceiver) {
        PlayerNewListFragment fragment = new PlayerNewListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("actId", actId);
        bundle.putLong("pageViews", pageviews);
        bundle.putInt("sumPlayer", playerNum);
        bundle.putInt("sumVote", sumVote);
        bundle.putInt("voteNum", voteNum);
        bundle.putInt("perMinVote", perMinVote);
        bundle.putInt("perReceiver", perReceiver);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 新建方法
     *
     * @param isHideTop 是否隐藏顶部导航栏
     * @return Fragment实例
     */
    public static PlayerNewListFragment newInstance(int actId, Long pageviews, Integer playerNum, Integer sumVote, Integer voteNum, Integer perMinVote, Integer perReceiver, boolean isHideTop) {
        // Same as the shorter factory but also stores isHideTop, which the other factory leaves
        // out, so initData then reads false.
        PlayerNewListFragment fragment = new PlayerNewListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("actId", actId);
        bundle.putLong("pageViews", pageviews);
        bundle.putInt("sumPlayer", playerNum);
        bundle.putInt("sumVote", sumVote);
        bundle.putInt("voteNum", voteNum);
        bundle.putInt("perMinVote", perMinVote);
        bundle.putInt("perReceiver", perReceiver);
        bundle.putBoolean("isHideTop", isHideTop);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Runs before lazyLoad, which needs the presenter and these values to be set first.
        actId = getArguments().getInt("actId");
        sumVote = getArguments().getInt("sumVote");
        sumPlayer = getArguments().getInt("sumPlayer");
        voteNum = getArguments().getInt("voteNum");
        perMinVote = getArguments().getInt("perMinVote");
        perReceiver = getArguments().getInt("perReceiver");
        pageViews = getArguments().getLong("pageViews");
        isHideTop = getArguments().getBoolean("isHideTop", false);

        presenter = new PlayerListPresenter(this);
    }


    @Override
    protected void lazyLoad() {
        setupViews();
    }

    /**
     * Registers for bus events, fills the counters, starts the first load and wires all listeners.
     * maxSelect is the integer quotient of voteNum by perMinVote: 10 votes at 3 per player gives
     * 3. perMinVote must not be 0, or the division throws.
     */
    private void setupViews() {
        // Paired with the unregister in onDestroy so bus events stop reaching a destroyed
        // fragment.
        EventBusHelper.getInstance().register(this);

        // 最多可同时选择的选手数
        maxSelect = voteNum / perMinVote;

        votenum.setText(String.valueOf(sumVote));
        participant.setText(String.valueOf(sumPlayer));
        amountnum.setText(String.valueOf(pageViews));

        // The cursor "0" means start from the beginning; showPlayers uses it to decide whether to
        // replace the list or append to it.
        lastPlayerId = "0";

        // With the top bar hidden the list is loaded by cursor, and otherwise by page and sort
        // order.
        if (isHideTop) {
            topLayout.setVisibility(View.GONE);
            presenter.loadPlayersAfter(actId + "", lastPlayerId, "2");
        } else {
            topLayout.setVisibility(View.VISIBLE);
            presenter.loadPlayers(actId + "", pageNumber + "", sortOrder);
        }

        /**
         * 加载中
         */

        mPlayerListLoading.setStatus(4);

        mPlayerListRefresh.b(true);
        mPlayerListRefresh.c(false);
        mPlayerListRefresh.q(true);
        mPlayerListRefresh.a((RefreshFooter) new ClassicsFooter(getContext()));
        // Loading more repeats the same request, relying on lastPlayerId or pageNumber having been
        // advanced by the previous showPlayers call.
        mPlayerListRefresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(@z RefreshLayout refreshlayout) {
                if (isHideTop) {
                    presenter.loadPlayersAfter(actId + "", lastPlayerId, "2");
                } else {
                    presenter.loadPlayers(actId + "", pageNumber + "", sortOrder);
                }
            }
        });

        mPlayerListRecyle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // The adapter holds a reference to players itself, so clearing and refilling that list
        // changes what it shows.
        mPlayerListRecyle.setAdapter(adapter = new CommonAdapter<PlayerVOBean>(getContext(), R.layout.item_new_act_player, players) {
            @Override
            protected void convert(ViewHolder holder, final PlayerVOBean player, final int position) {
                final ImageView imageView = holder.c(R.id.player_avatar);

                // Sets the height of each tile before the image loads, so the staggered grid gets
                // its uneven tile heights from the cover size.
                imageView.getLayoutParams().height = calculateImageHeight(player);

                Glide.with(PlayerNewListFragment.this).load(player.getPlayer().getApplyUrl()).apply(new RequestOptions().h(R.drawable.cover_large_default)).into(imageView);

                holder.setText(R.id.player_name, player.getPlayer().getPlayerName());

                TextView playerTickets = holder.c(R.id.player_tickets);
                // The typeface is created from assets again on every bind.
                Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/ReductoCondSSK.ttf");
                playerTickets.setTypeface(fontFace);
                playerTickets.setText(String.valueOf(player.getVoteNumber()));

                ImageView playerStatus = holder.c(R.id.player_status);
                // 0 means not selected, and any other value is drawn as selected.
                if (player.getIsSelected() == 0) {
                    playerStatus.setImageResource(R.drawable.act_player_selected_off_icon);
                } else {
                    playerStatus.setImageResource(R.drawable.act_player_selected_on_icon);
                }

                // Search results hide the selection toggle, so players can only be marked in the
                // normal list.
                if (searching) {
                    playerStatus.setVisibility(View.GONE);
                } else {
                    playerStatus.setVisibility(View.VISIBLE);
                }

                playerStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Counts the selected players across the whole list on each tap rather
                        // than keeping a running total.
                        int selectCount = 0;
                        for (int i = 0; i < players.size(); i++) {
                            if (players.get(i).getIsSelected() == 1) {
                                selectCount++;
                            }
                        }

                        if (player.getIsSelected() == 0) {
                            // Allows a new selection only below the cap: with maxSelect 3 and
                            // three players already marked, a fourth tap shows the limit dialog
                            // and changes nothing.
                            if (selectCount < maxSelect) {
                                player.setIsSelected(1);
                                adapter.c(position);
                            } else {
                                new CustomDialog.Builder(getActivity())
                                        .setView(R.layout.dialog_new_vote_tips)
                                        .setText(R.id.tips, "最多只能为" + maxSelect + "位选手投票哦～")
                                        .setCancelable(false)
                                        .setDismissButton(R.id.cancel)
                                        .show();
                            }
                        } else {
                            // Deselecting is always allowed, whatever the count.
                            player.setIsSelected(0);
                            adapter.c(position);
                        }
                    }
                });
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void a(View view, RecyclerView.ViewHolder v, int position) {
                // Opens at most one detail screen until clickEnabled is set back to true.
                if (clickEnabled) {
                    clickEnabled = false;

                    PlayerVOBean vOBean = adapter.g().get(position);
                    int playerId = vOBean.getPlayer().getId();

                    Bundle bundle = new Bundle();

                    bundle.putInt("playerId", playerId);
                    bundle.putInt("actId", actId);
                    bundle.putInt("width", vOBean.getApplyCoverWidth());
                    bundle.putInt("height", vOBean.getApplyCoverHeight());
                    bundle.putBoolean("isNew", true);
                    bundle.putString("applyImage", vOBean.getPlayer().getApplyUrl() + "");

                    Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);

                    // Shares the tapped avatar with the detail screen under the transition name
                    // applyImg, so the image animates between the two screens.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.player_avatar), "applyImg");

                    intent.putExtras(bundle);
                    // Request code 888 is matched in onActivityResult to turn taps back on.
                    startActivityForResult(intent, 888, options.d());
                }
            }

            @Override
            public boolean b(View view, RecyclerView.ViewHolder v, int i) {
                return false;
            }
        });


        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Stops the window from resizing or panning when the keyboard opens for the
                    // search box.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                            .SOFT_INPUT_ADJUST_NOTHING);
                }
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box by hand ends the search, just like the clear button does; any
                // other text only shows the clear button.
                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    resetSearch();
                } else {
                    search_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 555 for request 888 turns taps back on; any other result leaves item taps
        // ignored.
        if (requestCode == 888 && resultCode == 555) {
            clickEnabled = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dovote(VoteSubmitEvent dovote) {
        // Runs on the main thread because submitVote may show a toast, a dialog or a popup.
        if (dovote != null) {
            submitVote();
        }
    }

    /**
     * Collects the selected players and checks them against perReceiver before opening the vote
     * popup. With perReceiver 3 and two players selected, the "at least" dialog is shown instead
     * of the popup.
     */
    public void submitVote() {
        List<PlayerVOBean> me = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getIsSelected() == 1) {
                count++;
                me.add(players.get(i));
            }
        }

        if (count == 0) {
            Toasty.a(getContext(), "尚未选择任何选手！").show();
        } else if (count < perReceiver) {
            new CustomDialog.Builder(getActivity())
                    .setView(R.layout.dialog_new_vote_tips)
                    .setText(R.id.tips, "至少为" + perReceiver + "位选手投票哦~")
                    .setCancelable(false)
                    .setDismissButton(R.id.cancel)
                    .show();
        } else {
            ActVotePopupWindow window = new ActVotePopupWindow(getActivity(), actId + "", me, perMinVote, voteNum);
            window.show();
        }
    }

    @OnClick({R.id.search, R.id.sorttext, R.id.sortimg, R.id.search_clear})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // The backup is taken only when entering search, so a second search does not
                // replace the normal list with the earlier search results.
                if (!searching) {
                    playersBackup.clear();
                    playersBackup.addAll(players);
                }
                // Cancels in-flight requests under the shared tag so a late page response cannot
                // overwrite the search results.
                OkHttpUtils.getInstance().cancelTag(AppContext2.getInstance().getTag());
                String title = edit_search.getText().toString();

                // A blank query does nothing more and leaves the search state unchanged.
                if (!TextUtils.isEmpty(title)) {
                    mPlayerListLoading.setStatus(4);
                    presenter.searchPlayers(actId + "", title);
                    sorttext.setVisibility(View.GONE);
                    sortimg.setVisibility(View.GONE);
                    searching = true;
                }
                break;
            case R.id.search_clear:
                edit_search.setText("");
                resetSearch();
                break;
            case R.id.sortimg:
                toggleSortOrder();
                break;
            case R.id.sorttext:
                toggleSortOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Restores the sort controls, and if a search was active also restores the saved list. An
     * empty backup shows the empty state instead of the list.
     */
    private void resetSearch() {
        search_clear.setVisibility(View.GONE);
        sorttext.setVisibility(View.VISIBLE);
        sortimg.setVisibility(View.VISIBLE);

        if (searching) {
            searching = false;

            // Cancels any pending search request so its results cannot arrive after the list has
            // been restored.
            OkHttpUtils.getInstance().cancelTag(AppContext2.getInstance().getTag());
            mPlayerListRefresh.b(true);

            if (playersBackup.isEmpty()) {
                showEmpty();
            } else {
                players.clear();
                players.addAll(playersBackup);
                adapter.f();

                mPlayerListLoading.setStatus(0);
            }

        }
    }

    /**
     * Flips the sort order, swaps the icon to match and reloads from page 1, so showPlayers
     * replaces the list rather than appending to it.
     */
    private void toggleSortOrder() {
        mPlayerListLoading.setStatus(4);

        if (sortOrder.equals(ORDER_ASC)) {
            sortOrder = ORDER_DESC;
            sortimg.setImageDrawable(ContextCompat.a(getContext(), R.drawable.active_activeplayer_sorting_icon_min));
        } else {
            sortimg.setImageDrawable(ContextCompat.a(getContext(), R.drawable.active_activeplayer_sorting_icon_max));
            sortOrder = ORDER_ASC;
        }

        pageNumber = 1;
        presenter.loadPlayers(actId + "", pageNumber + "", sortOrder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(RefreshEvent refreshEvent) {
        if (refreshEvent != null) {
            if (isHideTop) {
                lastPlayerId = "0";
                presenter.loadPlayersAfter(actId + "", lastPlayerId, "2");
            } else {
                pageNumber = 1;
                presenter.loadPlayers(actId + "", pageNumber + "", sortOrder);
            }
            // Shows sumVote plus voteNum without changing either field, so 100 and 5 always
            // display 105 however many events arrive.
            votenum.setText(String.valueOf(sumVote + voteNum));
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String msg) {
        mPlayerListRefresh.h();
        mPlayerListLoading.b(msg);
        mPlayerListLoading.d("点击重试");
        mPlayerListLoading.b(R.drawable.error_content);
        mPlayerListLoading.setStatus(2);
    }

    @Override
    public void showPlayers(List<PlayerVOBean> players) {
        mPlayerListRefresh.h();
        mPlayerListLoading.setStatus(0);

        if (isHideTop) {
            int count = 0;

            if (players != null) {
                count = players.size();
            }

            // In cursor mode an empty or null batch leaves both the list and the cursor as they
            // were.
            if (count > 0) {
                if (lastPlayerId.equals("0")) {
                    this.players.clear();
                    this.players.addAll(players);
                } else {
                    this.players.addAll(players);
                }

                // Stores the id of the last player in the batch as the cursor for the next
                // request.
                lastPlayerId = players.get(count - 1).getPlayer().getId() + "";
            }
        } else {
            // Page 1 replaces the list and later pages append; the page number grows even when a
            // batch is empty.
            if (pageNumber == 1) {
                this.players.clear();
                this.players.addAll(players);
            } else {
                this.players.addAll(players);
            }
            pageNumber++;
        }

        adapter.f();
    }

    @Override
    public void showEmpty() {
        mPlayerListLoading.b("暂无内容");
        mPlayerListLoading.d("点击重试");
        mPlayerListLoading.b(R.drawable.error_content);
        mPlayerListLoading.setStatus(2);
    }

    @Override
    public void showNoData() {
        mPlayerListLoading.setStatus(0);
        mPlayerListRefresh.h();
        Toasty.a(getContext(), getString(R.string.no_data)).show();

    }

    @Override
    public void showFailure(String msg) {
        mPlayerListLoading.a(msg);
        mPlayerListLoading.a(R.drawable.error_content);
        mPlayerListLoading.setStatus(1);
        mPlayerListRefresh.b(false);
    }

    @Override
    public void replacePlayers(List<PlayerVOBean> players) {
        mPlayerListRefresh.h();
        mPlayerListLoading.setStatus(0);
        this.players.clear();
        this.players.addAll(players);
        adapter.f();
        mPlayerListRefresh.b(false);
    }

    /**
     * Scales the cover to the tile width w, which is half of the first h.a value after subtracting
     * the gap value. With w 300 and a 600 by 900 cover, d is 2 and the height is 450. The local h
     * hides the imported class h after its declaration.
     */
    private int calculateImageHeight(PlayerVOBean playerVOBean) {
        int dividerWidth = h.a(getActivity(), 20);
        int w = (h.a(getActivity()) - dividerWidth) / 2;
        int h = 0;

        // A cover with either side 0 gets a random height from 350 to 549, which also avoids
        // dividing by zero.
        if(playerVOBean.getApplyCoverWidth() == 0 || playerVOBean.getApplyCoverHeight() == 0){
            h = new Random().nextInt(200) + 350;

        }else{
            float d = (float)playerVOBean.getApplyCoverWidth() / (float) w;

            h = (int)((float) playerVOBean.getApplyCoverHeight() / d);
        }

        return h;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void dispatchLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters after the base class teardown, matching the register call in setupViews.
        EventBusHelper.getInstance().unregister(this);
    }
}
