/*
 * Shows a paged list of practice activities in one of four modes chosen by listType: a keyword and
 * status search (0), activities for an id and the signed-in user (1), activities for an id (2), or
 * a plain list (3). The view is inflated once and data loads lazily: the first request runs only
 * when the fragment is both created and visible, and that same call builds the adapter and wires
 * the listeners. Every request goes through PracticeActPresenter, and results arrive in
 * showActivities or showError with a pullUp flag that separates a page append from a first-page
 * replace. pageNumber is the shared cursor: reload paths reset it to 1 and only a successful
 * result advances it. A LoginEvent re-reads the user name and reloads.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail.StreetDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.team.detail.PracticeTeamDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.wangjie.androidbucket.utils.ABTextUtil;

/**
 * 实践活动查询
 */

public class PracticeActFragment extends BaseFragment implements PracticeActContract.PracticeActView {

    /**
     * Views bound by ButterKnife in onCreateView. Every use sits behind loadData or a listener it
     * installs, so none is touched before the bind.
     */
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.search_txt_delete)
    ImageButton searchDel;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.search_btn)
    TextView searchBtn;

    /**
     * Page to request next, sent as a string. Refresh, reload, search, filter change and login
     * reset it to 1, and only showActivities advances it, so a failed load-more asks for the same
     * page again.
     */
    private int pageNumber = 1;
    /**
     * Keyword and status filter, sent only in list type 0. The filter starts as "ALL", the value
     * for spinner position 0, so the spinner's first selection does not count as a change.
     */
    private String searchKeyword = "", statusFilter = "ALL";
    private PracticeActPresenter presenter;
    /**
     * List shared by reference with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, and the field is never reassigned.
     */
    private List<PracticeAcitivityBean> items = new ArrayList<>();
    /**
     * Id sent by list types 1 and 2.
     */
    private String activityId;

    /**
     * Chooses the request and the row layout: 0 search, 1 by id and user, 2 by id, 3 plain list.
     * Any other value hides the search bar and sends no request.
     */
    private int listType = 0;
    private CommonAdapter adapter;
    private HeaderAndFooterWrapper<PracticeAcitivityBean> headerFooterAdapter;

    /**
     * Vertical position of the touch-down on the loading mask, and the drag distance worked out at
     * touch-up.
     */
    private float touchStartY, touchDeltaY;

    /**
     * instId and type are passed on to the detail screen, and a type of "1" also changes the host
     * label. userName is read from app config and read again on login.
     */
    private String instId, type, userName;
    /**
     * viewCreated marks that views are bound and the presenter exists. requested marks that
     * loadData has run, so the first load, initView and bindListeners each happen once.
     */
    private boolean viewCreated, requested;

    /**
     * Cached root view. A repeated onCreateView returns it instead of inflating and binding again.
     */
    private View rootView;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Sets up the fragment through its setters before it is shown. Nothing is read from fragment
     * arguments.
     */
    public static PracticeActFragment newInstance(String activityId, int listType, String instId, String type) {
        PracticeActFragment fragment = new PracticeActFragment();
        fragment.setActivityId(activityId);
        fragment.setListType(listType);
        fragment.setInstId(instId);
        fragment.setType(type);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call does setup, so binding, EventBus registration and presenter creation
        // each happen once per instance, which matches the single unregister in onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practice_activity, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            EventBusHelper.getInstance().register(this);
            presenter = new PracticeActPresenter(this);
            userName = (String) AppContext.getInstance().getConfigValue("userName");
            // Handles the case where the fragment became visible before its view existed. At that
            // time setUserVisibleHint could not load, because viewCreated was still false.
            loadDataIfVisible();
        }
        return rootView;
    }

    /**
     * Loads at most once, and only when three things hold: the fragment is visible, no request has
     * been made, and the view exists. Either setUserVisibleHint or onCreateView may be the call
     * that makes all three true.
     */
    public void loadDataIfVisible() {
        if (getUserVisibleHint() && !requested && viewCreated) loadData();
    }

    private void loadData() {
        // Set first so a later visibility change cannot start a second setup. initView must run
        // before bindListeners, because bindListeners attaches the item click listener to the
        // adapter that initView creates.
        requested = true;
        initView();
        bindListeners();
        // pageNumber is still 1 here. The same four-way dispatch appears again in the reload,
        // refresh, load-more and login handlers, so a new list type has to be added to each of
        // them.
        switch (listType) {
            case 0:
                presenter.searchActivities(pageNumber + "", statusFilter, searchKeyword);
                break;
            case 1:
                presenter.getActivitiesByIdAndUser(activityId, pageNumber + "", userName);
                break;
            case 2:
                presenter.getActivitiesById(activityId, pageNumber + "");
                break;
            case 3:
                presenter.getActivities(pageNumber + "");
                break;
        }
    }

    /**
     * Paging hosts may call this before onCreateView. Only becoming visible can start the load;
     * hiding the fragment does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) loadDataIfVisible();
    }

    private void initView() {
        // The mask stays in loading until showActivities sets Success or showError sets Error.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setEnableLoadmore(true);
        refresh.setNestedScrollingEnabled(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.practice_search, R.layout.practice_spinner_search_layout);
        spinnerAdapter.setDropDownViewResource(R.layout.practice_spinner_item_layout);
        spinner.setPopupBackgroundResource(R.drawable.practice_spinner_search_bg);
        // Moves the drop-down 25 dp below the spinner, converted to pixels for this screen.
        spinner.setDropDownVerticalOffset(ABTextUtil.dip2px(getContext(), 25)); // 间隔
        spinner.setBackgroundColor(Color.TRANSPARENT);
        spinner.setAdapter(spinnerAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        // Types 0 and 3, and any other value, use item_practice_activity; types 1 and 2 use
        // item_practice_act. Both layouts need every view id that convert looks up.
        int layout = R.layout.item_practice_activity;
        switch (listType) {
            case 0: // 活动列表（搜索）
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                searchLayout.setVisibility(View.GONE);
                layout = R.layout.item_practice_act;
                break;
            case 2:
                searchLayout.setVisibility(View.GONE);
                layout = R.layout.item_practice_act;
                break;
            case 3:
                searchLayout.setVisibility(View.GONE);
                break;
            default: //隐藏搜索
                searchLayout.setVisibility(View.GONE);
                break;
        }

        // Rows bind straight from items. convert runs for every bound row, including recycled
        // ones, so it sets each visible field on every call.
        adapter = new CommonAdapter<PracticeAcitivityBean>(getContext(), layout, items) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, PracticeAcitivityBean itemModel, int position) {
                // 封面
                RoundedImageView cover = holder.getView(R.id.cover);
                // Loads through the application context. The default cover shows while the image
                // loads and also when the load fails.
                Glide.with(PracticeActFragment.this.getContext().getApplicationContext()).load(itemModel.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(cover);
                // 标题
                TextView title = holder.getView(R.id.title);
                // 地址
                TextView address = holder.getView(R.id.address);
                // 截止时间
                TextView endTime = holder.getView(R.id.end_time);
                // 服务日期
                TextView service_time = holder.getView(R.id.service_time);
                // 积分
                TextView love_counts = holder.getView(R.id.love_counts);
                // 参与人数标签
                TextView person_txt = holder.getView(R.id.person_txt);
                // 参与人数
                TextView person_num = holder.getView(R.id.person_num);
                // 主办方
                TextView host = holder.getView(R.id.host);
                // 预计服务时长
                TextView expect_time = holder.getView(R.id.expect_time);
                // 状态
                ImageView status = holder.getView(R.id.status);
                // 标签
                TextView tag = holder.getView(R.id.tag);
                // Joins the type names with 、, so types A, B, C give "A、B、C". With no types the
                // tag becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
                if (itemModel.getTypes() != null && itemModel.getTypes().size() > 0) {
                    tag.setVisibility(View.VISIBLE);
                    StringBuilder tempTxt = new StringBuilder();
                    for (int j = 0; j < itemModel.getTypes().size(); j++) {
                        if (j == 0)
                            tempTxt.append(itemModel.getTypes().get(j).getName());
                        else {
                            tempTxt.append("、");
                            tempTxt.append(itemModel.getTypes().get(j).getName());
                        }
                    }
                    holder.setText(R.id.tag, tempTxt.toString());
                } else {
                    tag.setVisibility(View.INVISIBLE);
                }

                // A signinType of 0 shows location check-in; any other value shows scan check-in.
                if (itemModel.getSigninType() == 0) holder.setText(R.id.sign_type, "定位签到");
                else holder.setText(R.id.sign_type, "扫码签到");
                title.setText(itemModel.getName());
                address.setText("地址：" + itemModel.getAddress());
                endTime.setText("招募截止：" + DateUtils.formatEndTime(itemModel.getEndTime()));
                // A registration date that StringUtils reports as empty becomes "" before
                // formatting, so the service-time line is still built.
                String start = StringUtils.isEmpty(itemModel.getRegistrationStart()) ? "" : itemModel.getRegistrationStart();
                String end = StringUtils.isEmpty(itemModel.getRegistrationDeadline()) ? "" : itemModel.getRegistrationDeadline();
                service_time.setText("服务时间：" + DateUtils.formatServiceTime(start) + " -" + DateUtils.formatServiceTime(end));

                expect_time.setText("预计服务时长：" + itemModel.getServiceTime() + "小时");
                love_counts.setText(itemModel.getScore() + "分");
                person_num.setText(itemModel.getVolunteerNum() + "/" + itemModel.getQuantityDemanded());
                // Calling "1".equals(type) lets a null type fall through to the host-unit label.
                if ("1".equals(type)) host.setText("爱心对接：" + itemModel.getSource());
                else host.setText("主办单位：" + itemModel.getSource());

                // Every branch sets all nine text colours and the status icon, because a recycled
                // row would otherwise keep the colours of the row bound before it, for example the
                // faded END colours. Only END changes colour, using the 60per variants, including
                // for the participant count. The other branches differ only in their icon.
                switch (itemModel.getStatus()) {
                    case "RECRUIT": // 招募中
                        // 标题字体颜色
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        // 地址
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        // 截至时间
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        // 服务时间
                        service_time.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        // 参与人数标签
                        person_txt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        // 参与人数
                        person_num.setTextColor(getResources().getColor(R.color.global_base));
                        // 标签
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        // 主办方
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        // 预计服务时间
                        expect_time.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(PracticeActFragment.this.getContext().getApplicationContext()).load(R.drawable.practice_act_join_icon).into(status);
                        break;
                    // Uses the same colours as RECRUIT, with the forecast icon.
                    case "NOT_BEGIN": // 即将开始
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        service_time.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_txt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_num.setTextColor(getResources().getColor(R.color.global_base));
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expect_time.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(PracticeActFragment.this.getContext().getApplicationContext()).load(R.drawable.practice_act_forecast_icon).into(status);
                        break;
                    case "BEGINNING": // 进行中
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        service_time.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_txt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_num.setTextColor(getResources().getColor(R.color.global_base));
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expect_time.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(PracticeActFragment.this.getContext().getApplicationContext()).load(R.drawable.practice_act_on_icon).into(status);
                        break;
                    case "END": // 已结束
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1_60per));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        service_time.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        person_txt.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        person_num.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        expect_time.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        Glide.with(PracticeActFragment.this.getContext().getApplicationContext()).load(R.drawable.practice_act_end_icon).into(status);
                        break;
                    // Uses the normal colours with the service icon.
                    case "SERVICE": // 正在服务
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        service_time.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_txt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_num.setTextColor(getResources().getColor(R.color.global_base));
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expect_time.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(PracticeActFragment.this.getContext().getApplicationContext()).load(R.drawable.practice_act_service_icon).into(status);
                        break;
                    // Any status not listed above is drawn like BEGINNING, with the same colours
                    // and icon.
                    default: // 未知状态按进行中显示
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        service_time.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_txt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_num.setTextColor(getResources().getColor(R.color.global_base));
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expect_time.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(PracticeActFragment.this.getContext().getApplicationContext()).load(R.drawable.practice_act_on_icon).into(status);
                        break;
                }
            }
        };
        // The adapter is set directly, not wrapped, so adapter positions are indexes into items.
        // The item click listener depends on this.
        recycleView.setAdapter(adapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // 加载遮罩层
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retry from the error mask. It restarts at page 1 in the current mode and shows
                // loading text on the button until a result restores it.
                loadMask.setReloadButtonText("加载中...");
                pageNumber = 1;
                switch (listType) {
                    case 0:
                        presenter.searchActivities(pageNumber + "", statusFilter, searchKeyword);
                        break;
                    case 1:
                        presenter.getActivitiesByIdAndUser(activityId, pageNumber + "", userName);
                        break;
                    case 2:
                        presenter.getActivitiesById(activityId, pageNumber + "");
                        break;
                    case 3:
                        presenter.getActivities(pageNumber + "");
                        break;
                }
            }
        });
        /** 下拉刷新 */
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMask.setReloadButtonText("加载中...");
                // Pull-to-refresh starts again at page 1. The result replaces the list when it
                // comes back as a first-page (non-pullUp) result.
                pageNumber = 1;
                switch (listType) {
                    case 0:
                        presenter.searchActivities(pageNumber + "", statusFilter, searchKeyword);
                        break;
                    case 1:
                        presenter.getActivitiesByIdAndUser(activityId, pageNumber + "", userName);
                        break;
                    case 2:
                        presenter.getActivitiesById(activityId, pageNumber + "");
                        break;
                    case 3:
                        presenter.getActivities(pageNumber + "");
                        break;
                }
            }
        });
        /** 上拉加载 */
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Load-more does not reset the page, because pageNumber already points past the
                // last success. Example: after page 1 loads, pageNumber is 2 and this asks for
                // "2". If that fails, it stays 2 and the next pull asks for "2" again.
                switch (listType) {
                    case 0:
                        presenter.searchActivities(pageNumber + "", statusFilter, searchKeyword);
                        break;
                    case 1:
                        presenter.getActivitiesByIdAndUser(activityId, pageNumber + "", userName);
                        break;
                    case 2:
                        presenter.getActivitiesById(activityId, pageNumber + "");
                        break;
                    case 3:
                        presenter.getActivities(pageNumber + "");
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail route with the tapped item's id and name, plus userName, instId
                // and type.
                Router.build("practice_act_detail").with("id", items.get(position).getId() + "")
                        .with("userName", userName).with("instId", instId)
                        .with("type", type).with("title", items.get(position).getName())
                        .go(PracticeActFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        // 加载遮罩下滑手势
        loadMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Handles touches only while the mask is not in Success, that is while loading or
                // showing an error or empty state. Returning true consumes ACTION_DOWN, which a
                // touch listener needs in order to receive the ACTION_UP. In Success, touches pass
                // through.
                if (loadMask.getStatus() != LoadingLayout.Success) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchStartY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            touchDeltaY = event.getY() - touchStartY;
                            if (loadMask.getStatus() != LoadingLayout.Success) {
                                // A downward drag of more than 30 pixels asks a
                                // StreetDetailActivity or PracticeTeamDetailActivity host to
                                // expand its header. For example, down at 100 and up at 140 gives
                                // 40, which is enough. Other hosts do nothing.
                                if (touchDeltaY > 30) {
                                    if (getActivity() instanceof StreetDetailActivity) {
                                        ((StreetDetailActivity) getActivity()).expandHeader();
                                    } else if (getActivity() instanceof PracticeTeamDetailActivity) {
                                        ((PracticeTeamDetailActivity) getActivity()).expandHeader();

                                    }
                                }
                            }
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the status filter restarts the search at page 1 with the current
                // keyword; only the search mode reacts, and only when the filter really changes.
                String previousFilter = statusFilter;
                // Positions follow the labels in the code's comments. Any other position maps to
                // ALL.
                switch (position) {
                    case 0: // 全部
                        statusFilter = "ALL";
                        break;
                    case 1: // 招募中
                        statusFilter = "RECRUIT";
                        break;
                    case 2: // 服务中
                        statusFilter = "SERVICE";
                        break;
                    case 3: // 已结束
                        statusFilter = "END";
                        break;
                    default:
                        statusFilter = "ALL";
                        break;
                }
                // When a spinner is first laid out it reports position 0. That maps to ALL, which
                // equals the starting filter, so it does not send a second copy of the first
                // request. In other modes the filter still updates but nothing is sent.
                if (listType != 0 || statusFilter.equals(previousFilter)) return;
                pageNumber = 1;
                presenter.searchActivities(pageNumber + "", statusFilter, searchKeyword);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword follows every edit, whitespace included. A later search, or the 取消
                // path, sends the field text exactly as typed.
                searchKeyword = s.toString();
                // The button label also works as state that onViewClicked reads. It shows 搜索 when
                // the text has a non-blank character; otherwise it shows 取消 and hides the clear
                // button. For example, "  " is stored as the keyword but the button shows 取消.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                    searchDel.setVisibility(View.VISIBLE);
                } else {
                    searchBtn.setText("取消");
                    searchDel.setVisibility(View.GONE);
                }
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search. Unlike the button, it sends an
                // empty keyword without a toast. Returning false lets the editor's default
                // handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = searchTxt.getText().toString();
                    pageNumber = 1;
                    presenter.searchActivities(pageNumber + "", statusFilter, searchKeyword);
                    hideInput();
                }
                return false;
            }
        });
    }

    @Override
    public void showActivities(List<PracticeAcitivityBean> result, boolean pullUp) {
        // Puts back the retry label that reload and refresh replaced with the loading text.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Advances after every success, even an empty page, so the next load-more asks for the
        // page after this one.
        pageNumber++;
        // A pullUp result is appended to items. Otherwise the first page replaces the whole list.
        if (pullUp) refresh.finishLoadmore();
        else {
            refresh.finishRefresh();
            items.clear();
        }
        items.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMessage, boolean pullUp) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer and leaves the list and mask as they were. A
        // failed first-page load switches the mask to its error state.
        if (pullUp) refresh.finishLoadmore();
        else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // With no connection, the network image and text are shown whatever errorMessage says.
            // Otherwise a message containing 暂无 counts as empty content and gets the empty image,
            // and the message itself is shown as the text.
            if (!NetworkUtils2.isConnected(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (errorMessage.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                }
                loadMask.setErrorText(errorMessage);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration made in onCreateView.
        EventBusHelper.getInstance().unregister(this);
    }


    /**
     * Delivered on the main thread, so views and the presenter may be used here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent event) {
        if (event != null) {
            userName = (String) AppContext.getInstance().getConfigValue("userName");
            // The user name is updated even before the first load, so loadData will use it later.
            // The reload waits for requested, because before loadData the adapter and listeners
            // are not set up. Every list type reloads, though only type 1 sends the user name.
            if (!requested) return;
            pageNumber = 1;
            switch (listType) {
                case 0:
                    presenter.searchActivities(pageNumber + "", statusFilter, searchKeyword);
                    break;
                case 1:
                    presenter.getActivitiesByIdAndUser(activityId, pageNumber + "", userName);
                    break;
                case 2:
                    presenter.getActivitiesById(activityId, pageNumber + "");
                    break;
                case 3:
                    presenter.getActivities(pageNumber + "");
                    break;
            }
        }
    }

    @OnClick({R.id.search_btn, R.id.search_txt_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // Reads the label set by the text watcher. With 搜索 it searches from page 1 if the
                // keyword is not empty, and otherwise shows a toast. With any other label it
                // reruns page 1 with the current keyword, which is empty or blank at that point.
                if (searchBtn.getText().toString().equals("搜索")) {
                    hideInput();
                    if (StringUtils.isNotEmpty(searchKeyword)) {
                        pageNumber = 1;
                        presenter.searchActivities(pageNumber + "", statusFilter, searchKeyword);
                    } else {
                        showToast("搜索内容不能为空！", 4);
                    }
                } else {
                    pageNumber = 1;
                    presenter.searchActivities(pageNumber + "", statusFilter, searchKeyword);
                }
                break;
            case R.id.search_txt_delete:
                // Clearing the text fires afterTextChanged, which empties searchKeyword, shows 取消
                // and hides this button. No request is sent until a search or 取消 is pressed.
                searchTxt.setText("");
                break;
        }
    }
}
