/*
 * Shows an activity's players in a two-column staggered grid under header counts of votes,
 * participants and page views, asking a presenter for data and drawing whatever its callbacks
 * return. It has two paging modes. When the top header is hidden, pages are fetched by cursor: the
 * last player id, starting at "0", always in SORT_DESC order. Otherwise pages are fetched by
 * number, starting at 1, in the sort order the user toggles. allPlayers keeps every paged result,
 * while displayedPlayers backs the adapter; a search replaces only displayedPlayers, and clearing
 * the search copies allPlayers back. Votes reported by the presenter or by a PlayerMessageEvent
 * add one to the player's count and to the header total.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.content.Intent;
import android.os.Bundle;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerListFragment extends ActivityBaseFragment implements PlayerListContract.PlayerListView {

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

    /**
     * Sort codes are passed to the presenter as strings; sortOrder starts at SORT_ASC and
     * toggleSort flips it, while cursor mode always requests SORT_DESC.
     */
    private static final String SORT_ASC = "1";
    private static final String SORT_DESC = "2";

    private PlayerListPresenter presenter;
    private int actId;
    private int voteCount, playerCount, voteStatus, actStatus;
    private long pageViews;
    private PlayerCommonAdapter adapter;
    /**
     * True selects cursor paging and hides topLayout; read from the "isHideTop" argument,
     * defaulting to false.
     */
    private boolean hideTop;
    private String sortOrder = SORT_ASC;
    /**
     * Next page number to request in page mode; showPlayers increments it after each response, so
     * after the first page it is 2 and load-more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Cursor for hideTop mode: "0" means start over, and after each non-empty response it holds
     * the id of that response's last player.
     */
    private String lastPlayerId;
    // 用于防止快速点击 adapter 激活 item 多个
    private boolean itemClickEnabled = true;
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by a
     * notify call; assigning a new list would leave the grid showing the old one.
     */
    private List<PlayerVOBean> displayedPlayers = new ArrayList<>();
    /**
     * Every player loaded by paging, kept so the full list can be restored after a search.
     */
    private List<PlayerVOBean> allPlayers = new ArrayList<>();
    /**
     * True from a non-empty search submit until clearSearch; increaseVote then updates allPlayers
     * as well, because the displayed items come from the search.
     */
    private boolean searching = false;

    /**
     * The boxed parameters are unboxed into the Bundle, so each must be non-null; isHideTop is not
     * stored, so it reads as false.
     */
    public static PlayerListFragment newInstance(int actId, Long pageViews, Integer sumPlayer, Integer sumVote, Integer voteStatus,
                                                 Integer actStatus) {
        PlayerListFragment fragment = new PlayerListFragment();
        Bundle args = new Bundle();
        args.putInt("actId", actId);
        args.putLong("pageViews", pageViews);
        args.putInt("sumPlayer", sumPlayer);
        args.putInt("sumVote", sumVote);
        args.putInt("voteStatus", voteStatus);
        args.putInt("actStatus", actStatus);
        fragment.setArguments(args);
        return fragment;
    }

    public static PlayerListFragment newInstanceHideTop(int actId, Long pageViews, Integer sumPlayer, Integer sumVote, Integer voteStatus,
                                                 Integer actStatus, boolean isHideTop) {
        PlayerListFragment fragment = new PlayerListFragment();
        Bundle args = new Bundle();
        args.putInt("actId", actId);
        args.putLong("pageViews", pageViews);
        args.putInt("sumPlayer", sumPlayer);
        args.putInt("sumVote", sumVote);
        args.putInt("voteStatus", voteStatus);
        args.putInt("actStatus", actStatus);
        args.putBoolean("isHideTop", isHideTop);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }


    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Registers for EventBus so onUserEvent receives PlayerMessageEvent posts.
        EventBus.getDefault().register(this);
        actId = getArguments().getInt("actId");
        voteCount = getArguments().getInt("sumVote");
        playerCount = getArguments().getInt("sumPlayer");
        voteStatus = getArguments().getInt("voteStatus");
        actStatus = getArguments().getInt("actStatus");
        pageViews = getArguments().getLong("pageViews");
        hideTop = getArguments().getBoolean("isHideTop", false);

        // setupViews uses this presenter and the fields read above.
        presenter = new PlayerListPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        setupViews();
    }

    private void setupViews() {
        votenum.setText(String.valueOf(voteCount));
        participant.setText(String.valueOf(playerCount));
        amountnum.setText(String.valueOf(pageViews));
        // Resetting the cursor makes the first cursor-mode showPlayers replace the lists instead
        // of appending to them.
        lastPlayerId = "0";
        if (hideTop) {
            topLayout.setVisibility(View.GONE);
            presenter.loadPlayersAfter(actId + "", lastPlayerId, SORT_DESC);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            presenter.loadPlayers(actId + "", pageIndex + "", sortOrder);
        }
        // Loading is set before the first response arrives; every show* callback replaces it.
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        mPlayerListRefresh.setEnableLoadmore(true);
        // Pull-to-refresh is off, so new data comes only from load-more at the bottom, the reload
        // button, or a sort toggle.
        mPlayerListRefresh.setEnableRefresh(false);
        mPlayerListRefresh.setDisableContentWhenRefresh(true);
        mPlayerListRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more reuses the cursor or pageIndex that the last showPlayers advanced.
        mPlayerListRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (hideTop) {
                    presenter.loadPlayersAfter(actId + "", lastPlayerId, SORT_DESC);
                } else {
                    presenter.loadPlayers(actId + "", pageIndex + "", sortOrder);
                }

            }
        });

        mPlayerListRecyle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter shares displayedPlayers and gets the presenter plus vote and activity
        // status, which it passes to its own vote handling.
        adapter = new PlayerCommonAdapter(getActivity(), R.layout.item_act_player, displayedPlayers, actId, presenter, voteStatus, actStatus);
        mPlayerListRecyle.setAdapter(adapter);
        mPlayerListLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPlayerListLoading.setStatus(LoadingLayout.Loading);
                // Reload resets both paging positions so the next showPlayers replaces the lists.
                pageIndex = 1;
                lastPlayerId = "0";
                if (hideTop) {
                    presenter.loadPlayersAfter(actId + "", lastPlayerId, SORT_DESC);
                } else {
                    presenter.loadPlayers(actId + "", pageIndex + "", sortOrder);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the first click opens the detail screen; later clicks are ignored until
                // onActivityResult sets the flag again.
                if (itemClickEnabled) {
                    itemClickEnabled = false;
                    // The position indexes the adapter data, which is displayedPlayers, so during
                    // a search it points into the search results.
                    PlayerVOBean bean = adapter.getDatas().get(position);
                    int playerId = bean.getPlayer().getId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("playerId", playerId);
                    bundle.putInt("actId", actId);
                    bundle.putInt("voteStatus", voteStatus);
                    bundle.putInt("actStatus", actStatus);
                    bundle.putInt("width", bean.getApplyCoverWidth());
                    bundle.putInt("height", bean.getApplyCoverHeight());
                    // Concatenating with "" makes the extra a non-null string; a null URL becomes
                    // the text "null".
                    bundle.putString("applyImage", bean.getPlayer().getApplyUrl() + "");
                    Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);

                    // Shared-element transition from the tapped item's player_avatar view under
                    // the name "applyImg".
                    ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.player_avatar), "applyImg");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 888, activityOptionsCompat.toBundle());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Stops the window from resizing when the search box gains focus.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box, by typing or by setText(""), ends the search through
                // clearSearch; any other text shows the clear button.
                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    clearSearch();
                } else {
                    search_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair re-enables item clicks; any other result leaves them
        // disabled.
        if (requestCode == 888 && resultCode == 555) {
            itemClickEnabled = true;
        }

    }

    @OnClick({R.id.sorttext, R.id.sortimg, R.id.search_clear, R.id.search})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.sorttext:
                toggleSort();
                break;
            case R.id.sortimg:
                toggleSort();
                break;
            case R.id.search_clear:
                // setText("") already fires afterTextChanged, which runs clearSearch; this second
                // call then finds searching false and only resets the visibility of the controls.
                edit_search.setText("");
                clearSearch();
                break;
            case R.id.search:
                // Cancels OkHttp requests tagged with the app-wide request tag before starting the
                // search.
                OkHttpUtils.getInstance().cancelTag(AppContext.getInstance().getRequestTag());
                String searchText = edit_search.getText().toString();
                // Blank text does nothing; otherwise the sort controls are hidden for the whole
                // search.
                if (!TextUtils.isEmpty(searchText)) {
                    mPlayerListLoading.setStatus(LoadingLayout.Loading);
                    presenter.searchPlayers(actId + "", searchText);
                    sorttext.setVisibility(View.GONE);
                    sortimg.setVisibility(View.GONE);
                    searching = true;
                }
                break;
        }
    }

    /**
     * Always restores the sort controls. Only when a search was active does it cancel tagged
     * requests, re-enable load-more and put allPlayers back, or show the empty state if no page
     * was ever loaded.
     */
    private void clearSearch() {
        search_clear.setVisibility(View.GONE);
        sorttext.setVisibility(View.VISIBLE);
        sortimg.setVisibility(View.VISIBLE);
        if (searching) {
            searching = false;
            OkHttpUtils.getInstance().cancelTag(AppContext.getInstance().getRequestTag());
            mPlayerListRefresh.setEnableLoadmore(true);
            if (allPlayers.isEmpty()) {
                showEmpty();
            } else {
                displayedPlayers.clear();
                displayedPlayers.addAll(allPlayers);
                adapter.notifyDataSetChanged();
                mPlayerListLoading.setStatus(LoadingLayout.Success);
            }
        }
    }

    /**
     * 切换排序
     */
    private void toggleSort() {
        // Flips the order and its icon, then restarts at page 1 so that showPlayers replaces the
        // lists rather than appending the new order after the old.
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        if (sortOrder.equals(SORT_ASC)) {
            sortOrder = SORT_DESC;
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_min));
        } else {
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_max));
            sortOrder = SORT_ASC;
        }
        pageIndex = 1;
        presenter.loadPlayers(actId + "", pageIndex + "", sortOrder);
    }

    @Override
    public void showLoadError(String error) {
        // Stops the footer spinner whether the error came from the first load or from load-more.
        mPlayerListRefresh.finishLoadmore();
        mPlayerListLoading.setErrorText(error);
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        // Error status shows the reload button wired to onReload.
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    /**
     * Replaces only displayedPlayers, so allPlayers stays intact for clearSearch; load-more is
     * disabled so paging cannot append to search results.
     */
    @Override
    public void showSearchResult(List<PlayerVOBean> players) {
        mPlayerListRefresh.finishLoadmore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        displayedPlayers.clear();
        displayedPlayers.addAll(players);
        adapter.notifyDataSetChanged();
        mPlayerListRefresh.setEnableLoadmore(false);
    }

    @Override
    public void showPlayers(List<PlayerVOBean> players) {
        mPlayerListRefresh.finishLoadmore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        if (hideTop) {
            if (players != null && players.size() > 0) {
                if (lastPlayerId.equals("0")) {
                    allPlayers.clear();
                    allPlayers.addAll(players);
                    displayedPlayers.clear();
                    // Both lists receive the same objects, so changing a vote count on one outside
                    // a search changes it in both.
                    displayedPlayers.addAll(players);
                } else {
                    allPlayers.addAll(players);
                    displayedPlayers.addAll(players);
                }
                lastPlayerId = players.get(players.size() - 1).getPlayer().getId() + "";
            }
        } else {
            if (pageIndex == 1) {
                allPlayers.clear();
                allPlayers.addAll(players);
                displayedPlayers.clear();
                displayedPlayers.addAll(players);
            } else {
                allPlayers.addAll(players);
                displayedPlayers.addAll(players);
            }
            pageIndex++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Uses Error status rather than Empty so that the reload button appears.
        mPlayerListLoading.setErrorText("暂无内容");
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNoData() {
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        mPlayerListRefresh.finishLoadmore();
        Toasty.normal(getContext(), getString(R.string.no_data)).show();
    }

    @Override
    public void showError(String error) {
        mPlayerListLoading.setEmptyText(error);
        mPlayerListLoading.setEmptyImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Empty);
        // Load-more is switched off here; of the code shown, only clearSearch at the end of a
        // search turns it back on.
        mPlayerListRefresh.setEnableLoadmore(false);
    }

    @Override
    public void showVoteFailed(String msg) {
        Toasty.normal(getActivity(), msg).show();
        // Lets the adapter accept votes again after a failed vote.
        adapter.enableVoting();
    }

    @Override
    public void onVoteSuccess() {
        EventTracker.getInstance().track("activityVote");
        // getVotedPlayerId is read before enableVoting, and read again afterward for the event.
        increaseVote(adapter.getVotedPlayerId());
        adapter.enableVoting();
        Toasty.normal(getActivity(), "投票成功").show();
        // Posts "updateAct" for other subscribers; onUserEvent here handles only
        // "updatePlayerList", so this vote is not counted twice.
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct", adapter.getVotedPlayerId()));
    }

    /**
     * Adds one vote to the first displayed player with a matching id and redraws that row. Outside
     * a search, that object is also in allPlayers; during a search, allPlayers is searched
     * separately. The header total goes up even if no player matches.
     */
    private void increaseVote(Integer playerId) {
        for (int i = 0; i < displayedPlayers.size(); i++) {
            // equals compares the boxed ids by value, which == would not do for Integer.
            if (displayedPlayers.get(i).getPlayer().getId().equals(playerId)) {
                displayedPlayers.get(i).setVoteNumber(displayedPlayers.get(i).getVoteNumber() + 1);
                adapter.notifyItemChanged(i);
                break;
            }
        }
        if (searching) {
            for (int i = 0; i < allPlayers.size(); i++) {
                if (allPlayers.get(i).getPlayer().getId().equals(playerId)) {
                    allPlayers.get(i).setVoteNumber(allPlayers.get(i).getVoteNumber() + 1);
                    break;
                }
            }
        }
        voteCount++;
        votenum.setText(String.valueOf(voteCount));
    }

    /**
     * Delivered on the main thread, so increaseVote can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(PlayerMessageEvent event) {
        if ("updatePlayerList".equals(event.getMessage())) {
            increaseVote(event.getPlayerId());
        }
    }
}
