/*
 * Runs a lottery screen where a user enters invoice details, either by typing them or by scanning
 * a code, and submits them with a phone number; it also looks up winnings and submitted invoices
 * by phone and shows a banner carousel and one live item. onActivityCreated creates the presenter
 * with this fragment as its view, reads the screen width, wires views and listeners, then loads
 * the current phase; the show and error methods are the view callbacks that update the screen.
 * Several fields are shared across these paths: invoiceYear, invoiceMonth and invoiceDay are
 * written by the date picker and the scan result and reset by clearInvoiceForm, amountLow is set
 * by showPhase and checked by submitInvoice, and loadingDialog is shown before each presenter
 * request and dismissed in the result callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.qinanyu.bannerview.holder.Holder;
import com.qinanyu.bannerview.holder.HolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.NewsNavigator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawLiveBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawPhaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.AmountInputFilter;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CustomDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Also listens for layout changes on the loading mask, so that a large drop in its bottom edge can
 * hide the host's tab bar.
 */
public class LuckDrawFragment extends BaseFragment implements View.OnLayoutChangeListener, LuckDrawContract.LuckDrawView {
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.invoice_scan)
    TextView invoiceScan;
    @BindView(R.id.invoice_code)
    EditText invoiceCode;
    @BindView(R.id.invoice_num)
    EditText invoiceNum;
    @BindView(R.id.invoice_sum)
    EditText invoiceSum;
    @BindView(R.id.invoice_phone)
    EditText invoicePhone;
    @BindView(R.id.invoice_datetime)
    TextView invoiceDatetime;
    @BindView(R.id.invoice_business)
    EditText invoiceBusiness;
    @BindView(R.id.query_phone)
    EditText queryPhone;
    @BindView(R.id.query_commit)
    TextView queryCommit;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.luckdraw_live_layout)
    LinearLayout luckdrawLiveLayout;
    @BindView(R.id.complain)
    ImageView complain;
    @BindView(R.id.live_title)
    TextView liveTitle;
    @BindView(R.id.live_cover)
    ImageView liveCover;
    @BindView(R.id.live_tag)
    TextView liveTag;
    @BindView(R.id.scan_num)
    TextView scanNum;
    @BindView(R.id.invoice_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.invocie_empty_tv)
    TextView invocieEmptyTv;
    @BindView(R.id.business_layout)
    LinearLayout businessLayout;
    @BindView(R.id.business_divider)
    View businessDivider;
    @BindView(R.id.phase)
    TextView phase;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.banner)
    SimpleBannerView banner;
    @BindView(R.id.query_tickets_phone)
    EditText queryTicketsPhone;
    @BindView(R.id.query_tickets_commit)
    TextView queryTicketsCommit;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Used both when the scanner route is launched and when onActivityResult matches its result,
     * so the two stay tied together.
     */
    private final int scanRequestCode = 200;

    /**
     * One dialog is shared by the submit and both query buttons; it is created in setupViews,
     * which is why each callback checks it for null before dismissing.
     */
    private LoadingDialog.Builder loadingDialog;

    /**
     * Set from the display size in onActivityCreated and stays 0 until then.
     */
    public int screenWidth = 0;
    /**
     * Threshold for onLayoutChange: a width of 1080 px gives 360, so the mask must shrink by more
     * than 360 px to count.
     */
    private int oneThirdWidth = 0;

    /**
     * True selects live type "2" and false type "1"; when true, onLayoutChange also casts the host
     * activity to HomeActivity.
     */
    private boolean typeFlag;
    /**
     * An empty value hides the banner and its divider and skips banner loading both at start and
     * on refresh.
     */
    private String activityId;
    /**
     * Holds the last successful banner list in page order, so a click position indexes straight
     * into it.
     */
    private List<NewsBean> bannerList;

    private String lotteryId;
    private LuckDrawPresenter presenter;
    /**
     * Stays 0 until showPhase runs, so before that any parsed amount passes the minimum check.
     */
    private double amountLow = 0;

    /**
     * 存储选择的发票日期
     */
    private String invoiceYear, invoiceMonth, invoiceDay;

    /**
     * Set from the first live entry in showLive; the cover click reads its id to open the video
     * page.
     */
    private TeleTextBean teletextItem;

    /**
     * Fragments need a public no-argument constructor; newInstance fills the fields through the
     * setters afterwards.
     */
    public LuckDrawFragment() {
    }

    /**
     * 设置活动ID
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * 设置抽奖ID
     */
    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    /**
     * 设置跳转至该页面的类型
     */
    public void setTypeFlag(boolean typeFlag) {
        this.typeFlag = typeFlag;
    }

    /**
     * The three values must be set before onActivityCreated, because setupViews reads all three to
     * decide what to load.
     */
    public static LuckDrawFragment newInstance(String activityId, String lotteryId, boolean typeFlag) {
        LuckDrawFragment fragment = new LuckDrawFragment();
        fragment.setActivityId(activityId);
        fragment.setLotteryId(lotteryId);
        fragment.setTypeFlag(typeFlag);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_luck_draw, null);
        // Binds every @BindView field, so it has to run before onActivityCreated touches any of
        // them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must exist before setupViews, which already calls loadBanners and loadLive on it.
        presenter = new LuckDrawPresenter(this);

        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        // Raw pixel width of the default display; for example 1080 gives oneThirdWidth 360.
        screenWidth = point.x;
        oneThirdWidth = screenWidth / 3;

        setupViews();
        setupListeners();

        // Runs last; whether the invoice form or the empty text shows depends on showPhase or
        // showPhaseError answering it.
        presenter.loadPhase();
    }

    private void setupViews() {
        loadMask.setStatus(0);
        // This listener is what drives onLayoutChange below.
        loadMask.addOnLayoutChangeListener(this);

        // 根据是否有ID号是否展示轮播
        if (StringUtils.isEmpty(activityId)) {
            banner.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            // 添加广告位
            presenter.loadBanners(activityId);
        }

        // 设置发票金额输入过滤器
        InputFilter[] filters = {new AmountInputFilter()};
        // setFilters replaces any filters set in the layout with just the amount filter.
        invoiceSum.setFilters(filters);

        // 设置输入商代为GONE
        businessLayout.setVisibility(View.GONE);
        // The business field stays hidden, yet its text is still sent with every submission.
        businessDivider.setVisibility(View.GONE);

        complain.setVisibility(View.GONE);

        // 根据Type添加虚拟直播
        if (typeFlag) {
            // The same type choice is repeated in the refresh listener, so both paths must change
            // together.
            presenter.loadLive(lotteryId, "2");
        } else {
            presenter.loadLive(lotteryId, "1");
        }

        // 设置下拉刷新头部
        refresh.setRefreshHeader((RefreshHeader) new MaterialHeader(getContext()));

        refresh.b(false);

        // 加载框初始化
        loadingDialog = new LoadingDialog.Builder(getActivity());
        loadingDialog.setCancelable(false);
        loadingDialog.setCancelOutside(true);
    }

    private void setupListeners() {
        // 重置按钮点击事件
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the visible fields and the stored year so the date picker starts from
                // today again.
                clearInvoiceForm();
            }
        });

        // 提交按钮点击事件
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs each check in order and stops at the first failure with a toast.
                submitInvoice();
            }
        });

        // 扫描按钮点击事件
        invoiceScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for the camera with request code 5, the same code
                // onRequestPermissionsResult checks.
                PermissionUtils.requestPermissions(LuckDrawFragment.this, 5, new String[]{Manifest.permission.CAMERA},
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Starting the scanner with scanRequestCode routes its answer to
                                // onActivityResult on this fragment.
                                Router.build("scan_code").requestCode(scanRequestCode).go(LuckDrawFragment.this);
                            }

                            @Override
                            public void onDenied() {
                                // On denial the user is sent to the system settings to grant the
                                // camera by hand.
                                PermissionUtils.openSettings(LuckDrawFragment.this.getContext());
                            }
                        });
            }
        });

        // 日期点击事件
        invoiceDatetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.MONTH counts from 0, so the +1 below gives 1 to 12; March gives 2 + 1 =
                // 3.
                Calendar ca = Calendar.getInstance();
                final DatePicker picker = new DatePicker(getActivity());
                picker.k(true);
                picker.a(true);
                picker.s(cn.qqtheme.framework.b.b.a(getContext(), 10F));
                picker.d(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1, ca.get(Calendar.DATE));
                picker.c(ca.get(Calendar.YEAR) - 1, 1, 1);
                // Empty after a fresh start or clearInvoiceForm, so today's values are used;
                // otherwise the stored year, month and day strings are parsed, and month and day
                // are only read when the year is set.
                if (StringUtils.isEmpty(invoiceYear)) {
                    picker.e(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1, ca.get(Calendar.DATE));
                } else {
                    picker.e(Integer.parseInt(invoiceYear), Integer.parseInt(invoiceMonth), Integer.parseInt(invoiceDay));
                }
                picker.b(false);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Kept as the picker's strings, which is why later uses parse them again.
                        invoiceYear = year;
                        invoiceMonth = month;
                        invoiceDay = day;

                        // Parsing drops leading zeros, so a month "03" and day "07" display as
                        // "3月7日" after the year.
                        invoiceDatetime.setText(Integer.parseInt(invoiceYear) + "年" +
                                Integer.parseInt(invoiceMonth) + "月" +
                                Integer.parseInt(invoiceDay) + "日");
                    }
                });
                picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void a(int i, String s) {
                        picker.c(s + "-" + picker.b() + "-" + picker.c());
                    }

                    @Override
                    public void b(int i, String s) {
                        picker.c(picker.a() + "-" + s + "-" + picker.c());
                    }

                    @Override
                    public void c(int i, String s) {
                        picker.c(picker.a() + "-" + picker.b() + "-" + s);
                    }
                });
                picker.t();
            }
        });

        // 查询按钮点击事件
        queryCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 验证查询手机号
                if (!StringUtils.isMobile(queryPhone.getText().toString())) {
                    Toasty.a(getContext(), "请输入正确的手机号").show();
                    return;
                }

                // The dialog is dismissed only in the result and error callbacks below, so each
                // request has to end in one of them.
                loadingDialog.setMessage("查询中...");
                loadingDialog.show();

                // 提交查询
                presenter.queryWinner(queryPhone.getText().toString());
            }
        });

        // 查询发票按钮点击事件
        queryTicketsCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 验证查询手机号
                if (!StringUtils.isMobile(queryTicketsPhone.getText().toString())) {
                    Toasty.a(getContext(), "请输入正确的手机号").show();
                    return;
                }

                // Same loading pattern as the winner query; showTickets, showError or showFailure
                // closes it.
                loadingDialog.setMessage("查询中...");
                loadingDialog.show();

                // 提交查询
                presenter.queryTickets(queryTicketsPhone.getText().toString());
            }
        });

        // 直播图标点击事件
        liveCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is sent before the version check, so it fires even when the
                // page cannot open.
                AnalyticsManager.EventTracker.getInstance().onEvent("flowScene", "home",
                        "teletextDetail");

                // Below API level 21 the video page is not opened and a toast explains why.
                if (Build.VERSION.SDK_INT >= 21) {
                    // teletextItem is only set in showLive, so this relies on a successful live
                    // load first.
                    Router.build("teletext_video")
                            .with("id", "" + teletextItem.getId())
                            .go(LuckDrawFragment.this);
                } else {
                    Toasty.a(getContext(), "此功能暂时不支持在当前手机系统版本上使用！").show();
                }
            }
        });

        // 刷新控件
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Repeats the start-up loads in the same way as setupViews, including the
                // activityId check.
                if (StringUtils.isNotEmpty(activityId)) {
                    // 添加广告位
                    presenter.loadBanners(activityId);
                }
                // 根据Type添加虚拟直播
                if (typeFlag) {
                    presenter.loadLive(lotteryId, "2");
                } else {
                    presenter.loadLive(lotteryId, "1");
                }
                // Reloading the phase can switch between the form and the empty text, and updates
                // amountLow.
                presenter.loadPhase();
            }
        });

        // 轮播点击事件
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions match bannerList because the pages were built from that same list in
                // showBanners.
                NewsBean entity = bannerList.get(position);

                GlobalNewsBean news;

                String jump = "";
                int articleType = 0;
                // Starts from whether the logo holds an image; the multi-picture branches below
                // override it.
                boolean imageNeed = StringUtils.hasImage(entity.getLogo());
                String image1 = "";
                String image2 = "";
                String image3 = "";

                // Maps the banner type to a jump code and article type; for example type "5" gives
                // jump "3" with the video style, while an unmatched type leaves jump empty and
                // article type 0.
                switch (entity.getType()) {
                    case "1":
                        // Flags 0 and any unknown value behave the same, using the common style;
                        // flag 1 gives article type 4 with up to three pictures and flag 2 gives
                        // type 3.
                        switch (entity.getPluralPicsFlag()) {
                            case 0:
                                jump = "1";
                                articleType = entity.getCommonStyle();
                                break;
                            case 1:
                                jump = "1";
                                articleType = 4;
                                imageNeed = true;

                                // Takes at most the first three pictures; an empty list turns
                                // imageNeed off. With five pictures only indexes 0 to 2 are used.
                                if (entity.getImagess().size() == 1) {
                                    image1 = entity.getImagess().get(0).getImageUrlString();
                                } else if (entity.getImagess().size() == 2) {
                                    image1 = entity.getImagess().get(0).getImageUrlString();
                                    image2 = entity.getImagess().get(1).getImageUrlString();
                                } else if (entity.getImagess().size() >= 3) {
                                    image1 = entity.getImagess().get(0).getImageUrlString();
                                    image2 = entity.getImagess().get(1).getImageUrlString();
                                    image3 = entity.getImagess().get(2).getImageUrlString();
                                } else {
                                    imageNeed = false;
                                }
                                break;
                            case 2:
                                jump = "1";
                                articleType = 3;
                                break;
                            default:
                                jump = "1";
                                articleType = entity.getCommonStyle();
                                break;
                        }
                        break;
                    case "2":
                        jump = "2";
                        articleType = 0;

                        // Type "2" uses the same picture selection as multi-picture articles but
                        // always article type 0.
                        if (entity.getImagess().size() == 1) {
                            image1 = entity.getImagess().get(0).getImageUrlString();
                            imageNeed = true;
                        } else if (entity.getImagess().size() == 2) {
                            image1 = entity.getImagess().get(0).getImageUrlString();
                            image2 = entity.getImagess().get(1).getImageUrlString();
                            imageNeed = true;
                        } else if (entity.getImagess().size() >= 3) {
                            image1 = entity.getImagess().get(0).getImageUrlString();
                            image2 = entity.getImagess().get(1).getImageUrlString();
                            image3 = entity.getImagess().get(2).getImageUrlString();
                            imageNeed = true;
                        } else {
                            imageNeed = false;
                        }
                        break;
                    case "3":
                        jump = "9";
                        articleType = 0;
                        break;
                    case "4":
                        jump = "8";
                        articleType = 0;
                        break;
                    case "5":
                        jump = "3";
                        articleType = entity.getVideoStyle();
                        break;
                    case "8":
                        jump = "5";
                        articleType = 0;
                        // For type "8" the room id replaces the item id, so the navigator receives
                        // the room id below; this changes the list entry itself.
                        entity.setID(entity.getRoomId());
                        break;
                    case "101":
                        jump = "10";
                        articleType = 0;
                        break;
                    default:
                        break;
                }
                // The hit count must be a decimal integer string for Integer.parseInt to accept
                // it.
                news = new GlobalNewsBean(entity.getTitle(),
                        entity.getID(),
                        entity.getRedirectURL(),
                        entity.getLogo(),
                        articleType,
                        entity.getPublishDate(), jump,
                        Integer.parseInt(entity.getHitCount()),
                        entity.getSource(),
                        entity.getCatalogID(),
                        imageNeed, image1, image2, image3, entity.getLivetype());

                // The jump code and article type chosen above decide which page the navigator
                // opens.
                NewsNavigator.getInstance().navigate(news, getContext());
            }
        });

        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The complain icon is set GONE in setupViews and no method in this class makes it
                // visible again.
                Router.build("adv").with("title", "发票投诉").with("url", ChannelConfig.COMPLAIN_URL).go(LuckDrawFragment.this);
            }
        });
    }

    /**
     * 展示广告位
     */
    @Override
    public void showBanners(boolean success, List<NewsBean> list) {
        refresh.g();
        // On failure the banner and its divider are hidden, matching what setupViews does when
        // there is no activity id.
        if (success) {
            banner.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);

            // A new list is built from the given one, so later changes to the passed list do not
            // move banner positions.
            bannerList = new ArrayList<>();
            bannerList.addAll(list);

            List<String> titleList = new ArrayList<String>();
            // Titles are collected in the same order as the pages so indicator titles line up with
            // each image.
            for (int i = 0; i < bannerList.size(); i++) {
                titleList.add(bannerList.get(i).getTitle());
            }
            String[] titles = new String[titleList.size()];
            titleList.toArray(titles);

            // 如果只有一个广告位，标题设置为固定
            if (bannerList.size() == 1) {
                banner.setTextBanner(titles[0]);
                banner.setPageIndicatorVisible(false);
            }

            // Pages rotate every 3000 ms; the two drawables are the off and on indicator images.
            banner.setPages(new HolderCreator() {
                @Override
                public Holder createHolder() {
                    return new BannerImageHolder();
                }
            }, bannerList)
                    .startTurning(3000L)
                    .setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, titles)
                    .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        } else {
            banner.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLive(boolean success, List<LuckDrawLiveBean> list) {
        refresh.g();
        // Success is taken to mean the list has at least one entry; only the first entry's live
        // item is used.
        if (success) {
            this.luckdrawLiveLayout.setVisibility(View.VISIBLE);

            this.teletextItem = list.get(0).getMenuLive();
            this.liveTitle.setText(teletextItem.getTitle());

            Glide.with(getContext().getApplicationContext())
                    .load(teletextItem.getCoverPic())
                    .apply(new RequestOptions()
                            .h(R.drawable.cover_large_default)
                            .f(R.drawable.cover_large_default)
                            .b(new RoundedCornersTransform(4)))
                    .into(liveCover);

            // An empty status becomes "0" and so falls to the default tag.
            int status = Integer
                    .parseInt(StringUtils.isEmpty(teletextItem.getStatus()) ? "0" : teletextItem.getStatus());
            // Only statuses 2, 3, 6 and 7 have their own tag; every other value shows the unknown
            // tag.
            switch (status) {
                case 2:
                    liveTag.setText("直播");
                    break;
                case 3:
                    liveTag.setText("结束");
                    break;
                case 6:
                    liveTag.setText("预告");
                    break;
                case 7:
                    liveTag.setText("回顾");
                    break;
                default:
                    liveTag.setText("未知");
                    break;
            }

            try {
                // Any failure here, including a missing setting, a value of another type or an
                // unparsable hit count, lands in the catch and hides the count.
                int min = (Integer) AppContext.getInstance().getConfigValue("minPlay");// 页面参数配置，是否显示关注数

                // A minimum of 0 hides the count every time, whatever the hits are.
                if (min == 0) {
                    scanNum.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(teletextItem.getHits())) {
                        scanNum.setVisibility(View.GONE);
                    } else {
                        // Shows the count only when hits is at least min; with min 100, hits "250"
                        // is shown and "50" is hidden.
                        if (!(Integer.parseInt(teletextItem.getHits()) < min)) {
                            scanNum.setText(StringUtils.formatNumber(teletextItem.getHits() + "") + " 关注");
                            scanNum.setVisibility(View.VISIBLE);
                        } else {
                            scanNum.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                scanNum.setVisibility(View.GONE);
            }
        } else {
            this.luckdrawLiveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each holder makes one ImageView in createView and reuses it in updateView for whatever
     * banner it is given.
     */
    class BannerImageHolder implements Holder<NewsBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the logo to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void updateView(Context context, int position, NewsBean data) {
            // Loading with the application context ties the image request to the application
            // lifecycle, not this fragment's.
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .apply(new RequestOptions()
                            .m()
                            .f(R.drawable.cover_large_default)
                            .h(R.drawable.cover_large_default))
                    .into(imageView);
        }
    }

    /**
     * 提交按钮并进行简单验证
     */
    private void submitInvoice() {
        // 验证发票代码
        if (StringUtils.isEmpty(invoiceCode.getText().toString())) {
            // The empty checks come first, so a blank amount never reaches the parse below.
            Toasty.a(getContext(), "请填写发票代码！").show();
            return;
        }
        // 验证发票号码
        if (StringUtils.isEmpty(invoiceNum.getText().toString())) {
            Toasty.a(getContext(), "请填写发票号码！").show();
            return;
        }
        // 验证发票金额
        if (StringUtils.isEmpty(invoiceSum.getText().toString())) {
            Toasty.a(getContext(), "请填写发票金额！").show();
            return;
        }
        // The minimum amount comes from the current phase; it stays 0 until showPhase runs, so no
        // lower bound applies before then. AmountInputFilter limits what can be typed; text that
        // still does not parse, such as a lone ".", is treated as a missing amount.
        double amount;
        try {
            amount = Double.parseDouble(invoiceSum.getText().toString());
        } catch (NumberFormatException e) {
            Toasty.a(getContext(), "请填写发票金额！").show();
            return;
        }
        // With amountLow 10, an entry of "9.5" is rejected and the message reads 10.0, since a
        // double is turned into text.
        if (amount < amountLow) {
            Toasty.a(getContext(), "发票金额不得低于" + amountLow + "元！").show();
            return;
        }
        StringUtils.isEmpty(invoiceBusiness.getText().toString());
        // 验证发票日期
        if (StringUtils.isEmpty(invoiceDatetime.getText().toString())) {
            Toasty.a(getContext(), "请填写发票日期！").show();
            return;
        }
        // 验证手机号
        if (!StringUtils.isMobile(invoicePhone.getText().toString())) {
            Toasty.a(getContext(), "请输入正确的手机号").show();
            return;
        }

        // The amount is sent as the typed text, not the parsed double, and the date as the
        // displayed Chinese text rather than the stored year, month and day.
        loadingDialog.setMessage("提交中...");
        loadingDialog.show();

        // 提交内容
        presenter.commitInvoice(invoiceCode.getText().toString(),
                invoiceNum.getText().toString(),
                invoiceSum.getText().toString(),
                invoiceDatetime.getText().toString(),
                invoicePhone.getText().toString(),
                invoiceBusiness.getText().toString());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be nonzero, which skips the first layout; with oneThirdWidth 360, a
        // bottom moving from 1900 to 1200 is a 700 px drop and hides the tab bar when typeFlag is
        // true.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > oneThirdWidth) {
            // Only when typeFlag is true; the cast assumes the host is a HomeActivity.
            if (typeFlag) {
                ((HomeActivity) getActivity()).hideTabBar();
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > oneThirdWidth) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A granted result for request code 5 opens the scanner; a denial shows the toast.
        if (requestCode == 5 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Launching with scanRequestCode sends the scanner result to onActivityResult.
            Router.build("scan_code").requestCode(scanRequestCode).go(this);
        } else {
            // Any result that is not a grant for code 5 reaches this toast.
            Toasty.a(getContext(), "您没有相机权限，请在手机设置中授权！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, as are results with no intent or no extras.
        if (requestCode == scanRequestCode) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Type 1 carries the decoded text, type 2 shows a decode failure toast, and any other
            // type does nothing.
            if (bundle.getInt("result_type") == 1) {
                String text = bundle.getString("result_string");
                if (StringUtils.isNotEmpty(text)) {
                    // 以逗号分隔：2:发票代码 3:发票号码 4:发票金额 5:开票日期(yyyyMMdd)
                    String[] txtArr = text.split(",");
                    // Fields are filled one by one, so a short array keeps what was set before the
                    // failure; split drops trailing empty strings, so with four fields the code
                    // and number are set and then index 4 throws into the catch toast.
                    try {
                        invoiceCode.setText(txtArr[2]);
                        invoiceNum.setText(txtArr[3]);
                        // Empty amount or date fields leave the current form values in place.
                        if (StringUtils.isNotEmpty(txtArr[4])) {
                            invoiceSum.setText(txtArr[4]);
                        }
                        if (StringUtils.isNotEmpty(txtArr[5])) {
                            // Expects at least eight characters in yyyyMMdd form; a shorter date
                            // throws and ends in the catch toast, while parseInt below turns "07"
                            // into 7.
                            this.invoiceYear = txtArr[5].substring(0, 4);
                            this.invoiceMonth = txtArr[5].substring(4, 6);
                            this.invoiceDay = txtArr[5].substring(6, 8);
                            invoiceDatetime.setText(Integer.parseInt(invoiceYear) + "年" +
                                    Integer.parseInt(invoiceMonth) + "月" +
                                    Integer.parseInt(invoiceDay) + "日");
                        }
                    } catch (Exception e) {
                        Toasty.a(getContext(), "请检查二维码是否无效或非发票类型！").show();
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                Toasty.a(getContext(), "解析二维码失败").show();
            }
        }
    }

    /**********************************************************************************
     * <p>
     * View Callback
     * <p>
     ***********************************************************************************/
    @Override
    public void showPhase(LuckDrawPhaseBean entity) {
        // Any phase answer shows the form; a phase without a name shows "暂无活动" instead of hiding
        // it.
        invoiceLayout.setVisibility(View.VISIBLE);
        invocieEmptyTv.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(entity.getName())) {
            phase.setText(entity.getName());
        } else {
            phase.setText("暂无活动");
        }

        // Replaces the minimum used by submitInvoice on every phase load, including refreshes.
        amountLow = entity.getAmountLow();
    }

    @Override
    public void showPhaseError(String msg) {
        // Hides the whole form, so nothing can be submitted until a later phase load succeeds.
        invoiceLayout.setVisibility(View.GONE);
        invocieEmptyTv.setVisibility(View.VISIBLE);
    }

    /**
     * 显示中奖查询结果
     */
    @Override
    public void showWinnerResult(boolean result, final List<LuckDrawInfoBean> infos) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // On success a dialog offers the detail page; otherwise a fail dialog with only a cancel
        // view is shown.
        if (result) {
            new CustomDialog.Builder(getContext())
                    .setContentView(R.layout.dialog_luck_draw_success)
                    .setOnClickListener(R.id.to_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // The cast only works if the list's runtime class implements
                            // Serializable.
                            bundle.putSerializable("list", (Serializable) infos);
                            Router.build("luck_draw_winner")
                                    .with("list", bundle)
                                    .with("phone", queryPhone.getText().toString())
                                    .go(LuckDrawFragment.this);
                        }
                    })
                    .show();
        } else {
            // No click handler is set here besides the cancel view.
            new CustomDialog.Builder(getContext())
                    .setContentView(R.layout.dialog_luck_draw_fail)
                    .setCancelView(R.id.cancel)
                    .show();
        }
    }

    @Override
    public void showError(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // Used for query errors; it closes the dialog before showing the message.
        Toasty.a(getContext(), msg).show();
    }

    /**
     * 显示发票信息
     */
    @Override
    public void showTickets(List<LuckDrawInfoBean> info) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // Only null counts as no data; an empty list still opens the tickets page.
        if (info != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) info);
            Router.build("luck_draw_tickets")
                    .with("list", bundle)
                    .with("phone", queryTicketsPhone.getText().toString())
                    .go(this);
        } else {
            // Shown only when info is null.
            Toasty.a(getContext(), "暂无发票信息！").show();
        }
    }

    @Override
    public void showFailure(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // Same handling as showError: the dialog is closed first so the toast is not hidden behind
        // it.
        Toasty.a(getContext(), msg).show();
    }

    private void clearInvoiceForm() {
        invoiceCode.setText("");
        invoiceNum.setText("");
        invoiceSum.setText("");
        invoicePhone.setText("");
        invoiceDatetime.setText("");
        invoiceBusiness.setText("");

        // Only the year is reset because the date picker checks the year alone before reading
        // month and day.
        invoiceYear = "";
    }

    @Override
    public void showSubmitResult(boolean result, String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        Toasty.a(getContext(), msg).show();

        // The form is cleared only on success, so after a failure the user can correct and resend
        // the same values.
        if (result) {
            clearInvoiceForm();
        }
    }
}
