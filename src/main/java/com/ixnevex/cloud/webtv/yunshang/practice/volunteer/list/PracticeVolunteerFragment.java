/*
 * Shows a paged, searchable list of volunteers, either across all organisations or for one orgId,
 * through PracticeVolunteerPresenter. The presenter answers through onListLoaded, onMoreLoaded,
 * onLoadError and onIsVolunteerLoaded. Loading is lazy: it starts only once the view exists and
 * the fragment is visible to the user, and loadRequested keeps it to a single start. Normal
 * browsing counts pages with page, and search counts them with searchPage. originList keeps the
 * last normal list so that cancelling a search can restore it. Event-bus events for login and
 * refresh update the bottom layout's visibility.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.RefreshEvent2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * 志愿者列表
 */

public class PracticeVolunteerFragment extends BaseFragment implements PracticeVolunteerContract.PracticeVolunteerView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_txt)
    TextView searchTxt;

    private CommonAdapter adapter;
    /**
     * Both counters start at 1 and advance by one after each successful result: page in
     * onListLoaded and searchPage in onMoreLoaded. Load-more requests send them unchanged.
     */
    private int page = 1, searchPage = 1;

    private PracticeVolunteerPresenter presenter;

    /**
     * dataList is the list the adapter renders and is edited in place, never replaced. originList
     * is refilled from dataList after each normal load and copied back when a search is cancelled.
     */
    private List<PracticeVolunteerBean> dataList = new ArrayList<>();
    private List<PracticeVolunteerBean> originList = new ArrayList<>();

    private String instId;

    /**
     * viewCreated, loadRequested and the visibility hint together decide when the first request
     * goes out. loadRequested is never reset, so views, listeners and the event-bus registration
     * are set up only once.
     */
    private boolean viewCreated;
    private boolean loadRequested;

    /**
     * Inflated once and returned on later onCreateView calls, so the bindings and the presenter
     * stay attached to the same views.
     */
    private View rootView;

    private boolean isVolunteer;

    public void setIsVolunteer(boolean isVolunteer) {
        this.isVolunteer = isVolunteer;
    }

    private String orgId;

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * The values are set through setters and are not stored in the arguments bundle, so they live
     * only on this instance.
     */
    public static PracticeVolunteerFragment newInstance(boolean isVolunteer, String id, String orgId) {

        PracticeVolunteerFragment fragment = new PracticeVolunteerFragment();
        fragment.setIsVolunteer(isVolunteer);
        fragment.setInstId(id);
        fragment.setOrgId(orgId);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds and creates the presenter. viewCreated records that
        // the bound views now exist.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practice_volunteer, null);
            ButterKnife.bind(this, rootView);

            presenter = new PracticeVolunteerPresenter(this);

            viewCreated = true;

            // Covers the case where the fragment was already marked visible before its view
            // existed.
            loadIfVisible();
        }
        return rootView;

    }

    /**
     * Needs all three conditions: visible to the user, views bound, and no earlier request. It is
     * called from both onCreateView and setUserVisibleHint because either one may happen last.
     */
    public void loadIfVisible() {
        if (getUserVisibleHint() && viewCreated && !loadRequested) {
            requestData();
        }
    }

    private void requestData() {

        // Set before anything else so that a later call through the other entry point cannot
        // repeat the setup.
        loadRequested = true;

        // Views and listeners are built before the first request because the presenter's callbacks
        // use the adapter, refresh layout and load mask. An empty orgId requests the full list,
        // otherwise that organisation's list; on this first load page is "1".
        initViews();
        initListeners();

        if (StringUtils.isEmpty(orgId)) {
            presenter.getVolunteerList(page + "");
        } else {
            presenter.getOrgVolunteerList(orgId, page + "");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    /**
     * searching is true while the list shows search results. It decides whether reload, refresh
     * and load-more call searchVolunteer with searchPage, or the normal list with page. keyword
     * follows the search field text.
     */
    private boolean searching = false;
    private String keyword = "";

    private void initViews() {

        loadMask.setStatus(LoadingLayout.Loading);

        // Registered here, not at creation, so the subscriber methods run only after the views are
        // bound. onDestroy unregisters.
        EventBusHelper.getInstance().register(this);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadmore(true);

        // A null orgId is replaced by an empty string, so searchVolunteer receives an empty string
        // instead of null.
        if (StringUtils.isEmpty(orgId)) {
            orgId = "";
        }

        if (isVolunteer) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given dataList itself, so the load callbacks only need to edit dataList.
        adapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.item_practice_volunteer, dataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean item, int position) {

                ImageView cover = (ImageView) holder.getView(R.id.cover);
                Glide.with(PracticeVolunteerFragment.this.getContext().getApplicationContext())
                    .load(item.getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default))
                    .into(cover);
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.subject, item.getServiceNums() + "");
                holder.setText(R.id.score, item.getTotalScore() + "");

                holder.setText(R.id.time, DateUtils.formatDuration(item.getServiceTimes()));

                // The team line appears only on the all-organisations list. If the bean has no
                // org, or the org name is empty, it reads "无".
                if (StringUtils.isEmpty(orgId)) {
                    holder.setText(R.id.service_team, item.getOrg() != null && StringUtils.isNotEmpty(item.getOrg().getName()) ? item.getOrg().getName() : "无");
                    holder.setVisible(R.id.service_layout, true);
                } else {
                    holder.setVisible(R.id.service_layout, false);
                }

                // Rows are recycled, so each row sets the level tag again. The level comes from
                // StringUtils.getVolunteerLevel on the service times: level 0 passes false, and
                // levels 1 to 5 each pick their own icon. Any other level gets only the first call
                // with true.
                holder.setVisible(R.id.level_tag, true);
                switch (StringUtils.getVolunteerLevel(item.getServiceTimes())) {
                    case 0:
                        holder.setVisible(R.id.level_tag, false);
                        break;
                    case 1:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv1_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv2_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv3_icon);
                        break;
                    case 4:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv4_icon);
                        break;
                    case 5:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv5_icon);
                        break;
                }

            }
        };
        recycleView.setAdapter(adapter);

    }

    private void initListeners() {

        // Retrying from the mask restarts at page 1 of whichever list is active, search or normal.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                if (searching) {
                    searchPage = 1;
                    presenter.searchVolunteer(keyword, searchPage + "", orgId);
                } else {
                    page = 1;
                    if (StringUtils.isEmpty(orgId)) {
                        presenter.getVolunteerList(page + "");
                    } else {
                        presenter.getOrgVolunteerList(orgId, page + "");
                    }


                }
            }
        });

        // Pull-to-refresh resets the active counter to 1 before requesting, so the first page of
        // the active list is fetched again.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (searching) {
                    searchPage = 1;
                    presenter.searchVolunteer(keyword, searchPage + "", orgId);

                } else {
                    page = 1;
                    if (StringUtils.isEmpty(orgId)) {
                        presenter.getVolunteerList(page + "");
                    } else {
                        presenter.getOrgVolunteerList(orgId, page + "");
                    }

                }
            }
        });

        // Load-more sends the counter unchanged, because the success callbacks already moved it
        // past the last page received. For example, after the first normal load page is 2, so this
        // requests page "2".
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                if (searching) {
                    presenter.searchVolunteer(keyword, searchPage + "", orgId);

                } else {
                    if (StringUtils.isEmpty(orgId)) {
                        presenter.getVolunteerList(page + "");
                    } else {
                        presenter.getOrgVolunteerList(orgId, page + "");
                    }

                }
            }
        });

        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // keyword follows every edit. The label reads 搜索 only when the text has non-blank
                // content, and 取消 otherwise. onViewClicked picks its branch by comparing against
                // this label.
                keyword = editable.toString();
                if (StringUtils.isNotEmpty(editable.toString()) && editable.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                } else {
                    searchBtn.setText("取消");
                }
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action starts a search, from page 1 with the current text.
                // Returning false leaves the text view's default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTxt.getText().toString();
                    searching = true;
                    searchPage = 1;
                    presenter.searchVolunteer(keyword, searchPage + "", orgId);
                    hideKeyboard();
                }
                return false;
            }
        });

    }

    @Override
    public void onListLoaded(List<PracticeVolunteerBean> list, boolean canLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        originList.clear();
        if (canLoadMore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            dataList.clear();
        }
        page++;
        dataList.addAll(list);
        originList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreLoaded(List<PracticeVolunteerBean> list, boolean canLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        if (canLoadMore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            dataList.clear();
        }
        searchPage++;
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onIsVolunteerLoaded(PracticeIsVolunteerBean bean) {
        // The bottom layout is shown when there is no bean, when volId is 0, or when the status is
        // NOT_PASS or DEL. NOT_VERIFY and PASS hide it, and any other status leaves it as it was.
        if (bean != null) {
            if (bean.getVolId() == 0) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                switch (bean.getStatus()) {
                    case "NOT_VERIFY":
                        bottomLayout.setVisibility(View.GONE);//未审核
                        break;
                    case "PASS":
                        bottomLayout.setVisibility(View.GONE);//审核通过
                        break;
                    case "NOT_PASS":
                        bottomLayout.setVisibility(View.VISIBLE);//审核未通过
                        break;
                    case "DEL":
                        bottomLayout.setVisibility(View.VISIBLE);//被删
                        break;
                    default:
                        break;
                }
            }
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadError(String message, boolean refreshData) {
        if (refreshData) {
            refresh.finishLoadmore();
            if (!NetworkUtils2.isNetworkConnected(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            } else {
                if (message.contains("暂无")) {
                    showToast("暂无更多志愿者！", 4);
                } else {
                    showToast(message, 4);
                }
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");

            if (!NetworkUtils2.isNetworkConnected(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(message);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(message);
                }
            }
        }
    }

    @OnClick({R.id.search_btn, R.id.become_btn, R.id.search_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.become_btn:
                // Only a logged-in user is routed to practice_volunteer_sign, with isVolunteer
                // true, an empty id and this fragment's instId. Anyone else gets a toast and is
                // sent to login. onFailure does nothing.
                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                    @Override
                    public void onChecked(boolean isLogin) {

                        if (isLogin) {
                            Router.build("practice_volunteer_sign")
                                .with("isVolunteer", true)
                                .with("id", "")
                                .with("instId", instId)
                                .go(PracticeVolunteerFragment.this);

                        } else {
                            Toasty.normal(getContext(), "尚未登录或登录失效！").show();
                            LoginNavigator.toLogin(getActivity(), 0);
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
                break;
            case R.id.search_btn:

                // The branch follows the label set in afterTextChanged. 搜索 starts a fresh search
                // from page 1 if keyword is not empty. 取消 leaves search mode and copies originList
                // back into dataList.
                if (searchBtn.getText().toString().equals("搜索")) {
                    if (StringUtils.isNotEmpty(keyword)) {
                        searching = true;
                        searchPage = 1;
                        presenter.searchVolunteer(keyword, searchPage + "", orgId);
                    } else {
                        showToast("搜索内容不能为空！", 4);
                    }
                } else {

                    // The mask is switched to Success only when a stored list exists, so an error
                    // or empty mask stays in place if the normal list never loaded.
                    if (originList != null && originList.size() > 0) {
                        loadMask.setStatus(LoadingLayout.Success);
                    }
                    searching = false;
                    searchPage = 1;
                    dataList.clear();
                    dataList.addAll(originList);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.search_delete:

                // Setting the text to empty runs afterTextChanged, which empties keyword and sets
                // the label to 取消. The normal list returns only when the button is pressed.
                searchTxt.setText("");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 refreshEvent) {
        // Any non-null RefreshEvent2 hides the bottom layout. Nothing else in the event is read.
        if (refreshEvent != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginMessage(LoginEvent loginEvent) {

        // After a login, the stored userName goes to checkIsVolunteer, and the answer arrives in
        // onIsVolunteerLoaded. Logout events are ignored.
        if (loginEvent != null) {
            if (loginEvent.isLogin()) {
                String userName = (String) AppContext.getInstance().getConfigValue("userName");
                presenter.checkIsVolunteer(userName);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscriber methods touch bound views, so they stop receiving events here. This pairs
        // with the registration in initViews.
        EventBusHelper.getInstance().unregister(this);
    }
}
