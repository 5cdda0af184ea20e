/*
 * Shows a city page made of three parts, all filled from data that a presenter sends back through
 * the CityView callbacks: a live weather panel driven by the device location, a four-column grid
 * of top menus, and a list of menu groups that each hold their own grid of items. Loading is lazy:
 * onActivityCreated builds the presenter and the location client, then replays the visibility
 * hint, so a visible fragment requests data once and asks for fine-location permission before it
 * starts locating. Each location fix with a city starts an asynchronous live-weather search whose
 * result fills the text views and stops locating. Pull-to-refresh and reload restart both location
 * and loading. Taps are routed by the menu's numeric type through openTopMenu or openMenuItem.
 */
package com.ixnevex.cloud.webtv.pengzhou.city;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.CityBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.GridUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyGridView;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CityFragment extends BaseFragment implements CityContract.CityView {

    @BindView(R.id.city_refresh)
    SmartRefreshLayout cityRefresh;
    @BindView(R.id.city_loadmask)
    LoadingLayout cityLoadmask;
    @BindView(R.id.city_header_gv)
    MyGridView cityHeaderGv;
    @BindView(R.id.city_fragment_lv)
    MyListView listView;
    @BindView(R.id.weather_state)
    TextView weatherState;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.weather_wind_power)
    TextView weatherWindPower;
    @BindView(R.id.weather_wind)
    TextView weatherWind;
    @BindView(R.id.weather_water_power)
    TextView weatherWaterPower;
    @BindView(R.id.weather_update_time)
    TextView weatherUpdateTime;
    @BindView(R.id.current_temperature)
    TextView currentTemperature;
    @BindView(R.id.weather_water)
    TextView weatherWater;
    @BindView(R.id.weather_layout)
    RelativeLayout weatherLayout;
    @BindView(R.id.weather_update)
    TextView weatherUpdate;
    /**
     * Null until onActivityCreated, so nothing that calls the presenter may run before then.
     */
    private CityPresenter presenter;
    /**
     * Backing list handed to the header grid's adapter in initViews; showCityData must change it
     * in place with clear and addAll, because the adapter keeps this same reference.
     */
    private List<CityBean.TopMenus> topMenus;
    /**
     * Same list object is passed to groupAdapter on every load, so it is also refilled in place
     * rather than replaced.
     */
    private List<CityBean.MenuItems> menuGroups;
    private RequestOptions imageOptions;
    private MenuGroupAdapter groupAdapter;
    /**
     * Set to true only in requestData and never reset here, so the lazy first load happens once
     * per fragment instance. Refresh and reload call the presenter directly and skip this flag.
     */
    private boolean dataRequested;
    /**
     * Set once the layout is inflated and bound; loadIfVisible needs it so no request runs before
     * the views exist.
     */
    private boolean viewCreated;
    private View rootView;
    /**
     * City and province from the latest location fix; the city is the key for the weather query.
     */
    private String city;
    private String province;

    //天气
    private WeatherSearchQuery weatherQuery;
    private WeatherSearch weatherSearch;//天气查询
    /**
     * The last live weather result that was shown; it is replaced on each successful search.
     */
    private LocalWeatherLive liveWeather;

    //定位服务类。
    public AMapLocationClient locationClient = null;
    //定位参数类。
    public AMapLocationClientOption locationOption = null;


    /**
     * Makes the location-failure toast appear at most once per fragment instance; it is set false
     * after the first failure and never set back.
     */
    private boolean showLocationError = true;

    //异步获取定位结果
    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A fix without a resolved city goes to the else branch below, so no weather search
            // runs for it.
            city = aMapLocation.getCity();
            province = aMapLocation.getProvince();
            if (StringUtils.isNotEmpty(city)) {
                // Shows province and city joined with no separator, for example a province "P" and
                // a city "C" give "PC".
                location.setText(province + city);
                // A new query and a new search object are built for every fix that has a city, so
                // each fix with a city can start its own asynchronous search.
                weatherQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
//                查询实况数据
                weatherSearch = new WeatherSearch(getContext());
                weatherSearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                    @Override
                    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
                        // Any result code other than 1000, or a result without live data, leaves
                        // the panel showing "---" through resetWeather.
                        if (rCode == 1000) {
                            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                                liveWeather = weatherLiveResult.getLiveResult();
                                // The raw values get unit suffixes, for example a temperature of
                                // "25" shows as "25°C" and a wind power of "3" shows as "3级".
                                currentTemperature.setText(liveWeather.getTemperature() + "°C");
                                weatherUpdateTime.setText(DateUtils.formatTime(liveWeather.getReportTime()));
                                weatherState.setText(liveWeather.getWeather());
                                weatherWind.setText(liveWeather.getWindDirection() + "风");
                                weatherWindPower.setText(liveWeather.getWindPower() + "级");
                                weatherWaterPower.setText(liveWeather.getHumidity() + "%");
                                // Stopping after the first good result ends the two-second repeat
                                // interval. Refresh, reload, showing the fragment again or
                                // granting permission start it once more.
                                locationClient.stopLocation();
                            } else {
                                resetWeather();
                            }
                        } else {
                            resetWeather();
                        }
                    }

                    @Override
                    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

                    }
                });
                weatherSearch.setQuery(weatherQuery);//设置查询参数
                weatherSearch.searchWeatherAsyn();//异步查询
            } else {
                if (showLocationError) {
                    // The fix had no city, so the user is told to try again with a better signal
                    // or with GPS turned on.
                    Toast.makeText(getContext(), "定位失败，当前网络信号较差，请尝试到空旷场地或打开GPS后重试", Toast.LENGTH_LONG).show();
                    showLocationError = false;
                }
            }
        }
    };


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance just wraps it.
     */
    public CityFragment() {
    }

    public static CityFragment newInstance() {
        CityFragment fragment = new CityFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent container. ButterKnife then binds every @BindView field to
        // this tree.
        rootView = inflater.inflate(R.layout.fragment_city, null);
        ButterKnife.bind(this, rootView);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is created here, after the view has been bound. A hint given before this
        // point (unattached, no location client yet) is held off and applied here.
        presenter = new CityPresenter(this);
        // initViews must run before initListeners, because the listeners use locationClient and
        // the adapters that initViews creates.
        initViews();
        initListeners();
        setUserVisibleHint(getUserVisibleHint());
    }

    /**
     * Loads only when all three hold: the fragment is visible, its view exists and no request has
     * been made yet. For example, a hint that arrives before onCreateView finds viewCreated false
     * and does nothing.
     */
    public void loadIfVisible() {
        if (getUserVisibleHint() && viewCreated && !dataRequested) {
            requestData();
        }
    }

    /**
     * The flag is set before the call, so a second visibility hint during loading does not start
     * another request.
     */
    private void requestData() {
        dataRequested = true;
        presenter.loadData();
    }


    /**
     * Runs on real visibility changes and on the replay from onActivityCreated. Before initViews,
     * locationClient is null, so both the lazy load and the permission request are skipped until
     * that replay.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && locationClient != null) {
            loadIfVisible();
            // Fine-location permission is requested each time the fragment becomes visible.
            // Request code 1 must match the check in onRequestPermissionsResult, which also starts
            // locating when permission is granted.
            MPermissionUtils.requestPermissionsResult(getActivity(),
                    1,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            locationClient.startLocation();
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getContext());
                        }
                    });

        }
    }

    private void initViews() {
        menuGroups = new ArrayList<>();
        topMenus = new ArrayList<>();

        // The page starts in the loading state until one of the CityView callbacks replaces it.
        cityLoadmask.setStatus(LoadingLayout.Loading);
        // Content touch is turned off during a refresh, and load-more is off because the page
        // holds a single snapshot.
        cityRefresh.setDisableContentWhenRefresh(true);
        cityRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        cityRefresh.setEnableLoadmore(false);

        //可选，设置定位模式
        locationOption = new AMapLocationClientOption();
        // Battery-saving mode, with the reverse-geocoded address turned on so the fix includes the
        // city and province names that the listener reads.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //可选，设置是否返回逆地理地址信息
        locationOption.setNeedAddress(true);
        //可选，设置定位请求超时时间
        locationOption.setHttpTimeOut(15000);
        //可选，设置定位间隔
        locationOption.setInterval(2000);
        // Built from the application context so the long-lived client does not keep the activity
        // alive.
        locationClient = new AMapLocationClient(getContext().getApplicationContext());

        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //设置定位参数
        locationClient.setLocationOption(locationOption);

        // The same placeholder and error image is used for top menus and group items while an icon
        // loads or after it fails.
        imageOptions = new RequestOptions().placeholder(R.drawable.cover_square_default).error(R.drawable.cover_square_default);
        // Four columns, the same number that showCityData uses to count rows.
        cityHeaderGv.setNumColumns(4);
        cityHeaderGv.setAdapter(new CommonAdapter<CityBean.TopMenus>(getContext(), R.layout.item_city_one, topMenus) {
            @Override
            protected void convert(ViewHolder holder, CityBean.TopMenus item, int position) {
                bindTopMenu(holder, item, position);
            }


            protected void bindTopMenu(ViewHolder viewHolder, CityBean.TopMenus menu, int position) {
                TextView titleTv = (TextView) viewHolder.getView(R.id.title);
                ImageView iconIv = (ImageView) viewHolder.getView(R.id.icon);
                titleTv.setText(menu.getMenuName());
                // Glide is tied to this fragment, so image loads follow the fragment's lifecycle.
                Glide.with(CityFragment.this).load(menu.getMenuImg()).apply(imageOptions).into(iconIv);
            }

        });

        groupAdapter = new MenuGroupAdapter(getContext());
        listView.setAdapter(groupAdapter);
    }


    private void initListeners() {

        // Refresh restarts location as well as data loading, so the weather panel is queried again
        // too.
        cityRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                locationClient.startLocation();
                presenter.loadData();
            }
        });

        // The reload button on the error and empty states does the same as pull-to-refresh.
        cityLoadmask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                locationClient.startLocation();
                presenter.loadData();
            }
        });

        cityHeaderGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index maps straight into topMenus, because the grid adapter shows that same
                // list in the same order.
                CityBean.TopMenus menuItem = topMenus.get(i);
                openTopMenu(menuItem);
            }
        });
    }

    /**
     * The menu type picks the route. Type 1 goes to "info" when styleId is 1 and to "program"
     * otherwise; type 9 picks a route by styleId and shows an error toast for unknown styles. For
     * types 4, 6, 9, 10, 11 and 15 the url field carries the address, section or id. Type ids with
     * no case here, such as 5 or 20, do nothing.
     */
    private void openTopMenu(CityBean.TopMenus menu) {
        switch (menu.getTypeId()) {
            case 1:
                if (menu.getStyleId() == 1) {
                    Router.build("info").with("title", menu.getMenuName()).with("id", menu.getSecondId() + "").with("type", "1").go(this);
                } else {
                    Router.build("program").with("title", menu.getMenuName()).with("menuId", menu.getSecondId() + "").with("type", "1").go(this);

                }
                break;
            case 2:
                Router.build("activity_list").with("title", menu.getMenuName()).go(this);
                break;
            case 3:
                Router.build("liveList").with("title", menu.getMenuName()).go(this);
                break;
            case 4:
                Router.build("adv").with("title", menu.getMenuName()).with("url", menu.getUrl()).with("id", "").go(this);
                break;
            case 6:
                Router.build("newslist").with("title", menu.getMenuName()).with("id", menu.getUrl()).go(this);
                break;
            case 7:
                RouterManager.intercepterRouter("goodlife", this);
                break;
            case 8:
                RouterManager.intercepterRouter("smallvideo", this);
                break;
            case 9:// 街道类型
            {
                switch (menu.getStyleId()) {
                    case 1:
                        Router.build("town").with("title", menu.getMenuName()).with("sectionId", menu.getUrl()).go(this);
                        break;
                    case 2:
                        Router.build("gov").with("title", menu.getMenuName()).with("sectionId", menu.getUrl()).go(this);
                        break;
                    case 3:
                        Router.build("special").with("title", menu.getMenuName()).with("sectionId", menu.getUrl()).go(this);
                        break;
                    case 4:
                        Router.build("union_town3").with("title", menu.getMenuName()).with("sectionId", menu.getUrl()).go(getActivity());
                        break;
                    default:
                        Toast.makeText(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            break;
            case 10:
                Router.build("teletext_video").with("id", menu.getUrl()).go(this);
                break;
            case 11:
                Router.build("newlive").with("title", menu.getMenuName()).with("id", menu.getUrl()).with("type", menu.getStyleId()).go(getActivity());
                break;
            case 12:
                Router.build("mix_live").with("title", menu.getMenuName()).with("type", "").go(getActivity());
                break;
            case 13:
                Router.build("mix_live").with("title", menu.getMenuName()).with("type", "2").go(getActivity());
                break;
            case 14:
                Router.build("mix_live").with("title", menu.getMenuName()).with("type", "1").go(getActivity());
                break;
            case 15:
                Router.build("union_town2").with("title", menu.getMenuName()).with("id", menu.getUrl()).go(getActivity());
                break;
            case 16:
                Router.build("activity_list_temp").with("title", menu.getMenuName()).go(getActivity());
                break;
            case 17:
                Router.build("luck_draw").with("title", menu.getMenuName()).with("id", menu.getSecondId() + "").go(getActivity());
                break;
            case 18:
                Router.build("city").with("title", menu.getMenuName()).go(getActivity());
                break;
            case 19:
                Router.build("scoop").with("title", menu.getMenuName()).go(getActivity());
                break;
            case 21:
                RouterManager.intercepterRouter("bestone_type", this);
                break;
            case 22:
                Router.build("newlive_list").with("title", menu.getMenuName()).go(this);
                break;
        }
    }

    /**
     * Works like openTopMenu, but it uses item section ids instead of urls. Type 5 does nothing,
     * type 10 opens "teletext_list" instead of "teletext_video", and any unknown type falls back
     * to "activity_default" rather than being ignored.
     */
    private void openMenuItem(CityBean.MenuItems.MenuItem item) {
        switch (item.getItemType()) {
            case 1:
                if (item.getStyleId() == 1) {
                    // Numeric section ids become strings by appending "", because the router
                    // extras here are strings.
                    Router.build("info").with("title", item.getItemName()).with("id", item.getItemSectionId() + "").with("type", "1").go(getActivity());
                } else {
                    Router.build("program").with("title", item.getItemName()).with("menuId", item.getItemSectionId() + "").with("type", "1").go(getActivity());
                }
                break;
            case 2:
                Router.build("activity_list").with("title", item.getItemName()).go(getActivity());
                break;
            case 3:
                Router.build("liveList").with("title", item.getItemName()).go(getActivity());
                break;
            case 4:
                Router.build("adv").with("title", item.getItemName()).with("url", item.getItemOuturl()).with("id", "").go(getActivity());
                break;
            case 5:
                break;
            case 6:
                Router.build("newslist").with("title", item.getItemName()).with("id", item.getItemSectionId() + "").go(getActivity());
                break;
            case 7:
                RouterManager.intercepterRouter("goodlife", getActivity());
                break;
            case 8:
                Router.build("smallvideo").go(getActivity());
                break;
            case 9:
            {
                switch (item.getStyleId()) {
                    case 1:
                        Router.build("town").with("title", item.getItemName()).with("sectionId", item.getItemSectionId() + "").go(getActivity());
                        break;
                    case 2:
                        Router.build("gov").with("title", item.getItemName()).with("sectionId", item.getItemSectionId() + "").go(getActivity());
                        break;
                    case 3:
                        Router.build("special").with("title", item.getItemName()).with("sectionId", item.getItemSectionId() + "").go(getActivity());
                        break;
                    case 4:
                        Router.build("union_town3").with("title", item.getItemName()).with("sectionId", item.getItemSectionId() + "").go(getActivity());
                        break;
                    default:
                        Toast.makeText(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            break;

            case 10:
                Router.build("teletext_list").with("title", item.getItemName()).go(getActivity());
                break;
            case 11:
                // Unlike the other extras, styleId is passed as a number under "type".
                Router.build("newlive").with("title", item.getItemName()).with("id", item.getItemSectionId() + "").with("type", item.getStyleId()).go(getActivity());
                break;
            case 12:
                Router.build("mix_live").with("title", item.getItemName()).with("type", "").go(getActivity());
                break;
            case 13:
                Router.build("mix_live").with("title", item.getItemName()).with("type", "2").go(getActivity());
                break;
            case 14:
                Router.build("mix_live").with("title", item.getItemName()).with("type", "1").go(getActivity());
                break;
            case 15:
                Router.build("union_town2").with("title", item.getItemName()).with("id", item.getItemSectionId() + "").go(getActivity());
                break;
            case 16:
                Router.build("activity_list_temp").with("title", item.getItemName()).go(getActivity());
                break;
            case 17:
                Router.build("luck_draw").with("title", item.getItemName()).with("id", item.getItemSectionId() + "").go(getActivity());
                break;
            case 18:
                Router.build("city").with("title", item.getItemName()).go(getActivity());
                break;
            case 19:
                Router.build("scoop").with("title", item.getItemName()).go(getActivity());
                break;
            case 21:
                RouterManager.intercepterRouter("bestone_type", this);
                break;
            default:
                Router.build("activity_default").with("title", item.getItemName()).go(getActivity());
                break;
        }
    }


    @Override
    public void showCityData(CityBean item) {
        // The refresh animation ends first and the mask shows content, even when both lists come
        // back empty.
        cityRefresh.finishRefresh();
        cityLoadmask.setStatus(LoadingLayout.Success);

        topMenus.clear();
        // Null or empty topMenus from the server leave the grid empty after the clear above.
        if (item.getTopMenus() != null && item.getTopMenus().size() > 0) {
            topMenus.addAll(item.getTopMenus());
        }
        // Rows are rounded up to full rows of four: 10 menus give 10/4 = 2 with a remainder, so 3
        // rows and a value of 300 is passed. Eight menus give exactly 2 rows (200), and no menus
        // give 0.
        int row4 = 0;
        if (topMenus.size() > 0) {
            if (topMenus.size() % 4 == 0) {
                row4 = topMenus.size() / 4;
            } else {
                row4 = topMenus.size() / 4 + 1;
            }
        }
        GridUtils.setGridViewHeight(4, cityHeaderGv, row4 * 100);

        menuGroups.clear();
        if (item.getMenuItems() != null && item.getMenuItems().size() > 0) {
            menuGroups.addAll(item.getMenuItems());
        }

        // The fragment's own list is passed in again, and notifyDataSetChanged rebuilds every
        // group row.
        groupAdapter.setGroups(menuGroups);
        groupAdapter.notifyDataSetChanged();
    }


    @Override
    public void showError(String msg) {
        // The error text and status come from the presenter's message, and the weather panel is
        // cleared along with them.
        cityRefresh.finishRefresh();
        cityLoadmask.setErrorText(msg);
        cityLoadmask.setStatus(LoadingLayout.Error);

        resetWeather();
    }

    @Override
    public void showLoading(String msg) {
        // Puts the mask in its Empty state with the given text and clears the weather panel.
        cityLoadmask.setEmptyText(msg);
        cityLoadmask.setStatus(LoadingLayout.Empty);

        resetWeather();
    }

    @Override
    public void showEmpty(String msg) {
        cityRefresh.finishRefresh();
        // Puts the mask in its No_Network state with the given text after ending any refresh.
        cityLoadmask.setNoNetworkText(msg);
        cityLoadmask.setStatus(LoadingLayout.No_Network);

        resetWeather();
    }

    //天气相关
    private void resetWeather() {
        // Every weather value becomes "---"; the location label keeps whatever it showed before.
        weatherWindPower.setText("---");
        weatherWind.setText("---");
        weatherWaterPower.setText("---");
        weatherUpdateTime.setText("---");
        weatherState.setText("---");
        currentTemperature.setText("---");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is passed to MPermissionUtils first, so its callback logic runs before the
        // checks below.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for request code 1 starts locating. A denial or an empty result shows the toast
        // and clears the panel.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.startLocation();
        } else {
            Toast.makeText(getContext(), "您没有授权定位权限，请在手机设置中授权！", Toast.LENGTH_SHORT).show();
            resetWeather();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        // Stops and releases the location client with the view, so no fixes reach unbound views.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * 当Fragment显示与隐藏发生变化时回调该方法
     * hidden：为true的表示Fragment隐藏；为false表示Fragment显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Locating pauses while the fragment is hidden and resumes when it is shown, checking
            // isStarted so a running client is not started twice.
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stopLocation();//停止定位
            }
        } else {
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.startLocation();//启动定位
            }
        }
    }

    /**
     * Each row shows a group title above a grid of that group's items. The row grid gets a new
     * MenuItemAdapter on every bind, and taps call openMenuItem.
     */
    class MenuGroupAdapter extends BaseAdapter {
        Context context;
        List<CityBean.MenuItems> groups;
        private List<CityBean.MenuItems.MenuItem> items;
        private MenuItemAdapter itemAdapter;//子项adapter


        public List<CityBean.MenuItems> getGroups() {
            return groups;
        }

        public void setGroups(List<CityBean.MenuItems> groups) {
            this.groups = groups;
        }

        public MenuGroupAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null group list counts as empty, so the list shows no rows before the first load.
            return groups == null ? 0 : groups.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a group, and no caller shown here relies on
            // it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GroupHolder viewHolder;
            View itemView;
            // Rows are recycled through the GroupHolder stored as the view tag, so only the first
            // bind of a view inflates and looks up its children.
            if (convertView == null) {
                viewHolder = new GroupHolder();
                itemView = LayoutInflater.from(context).inflate(R.layout.item_city_two, null);
                viewHolder.titleView = (TextView) itemView.findViewById(R.id.title);
                viewHolder.gridView = (GridView) itemView.findViewById(R.id.gridview);
                itemView.setTag(viewHolder);
            } else {
                viewHolder = (GroupHolder) convertView.getTag();
                itemView = convertView;
            }
            if (groups != null) {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.gridView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(groups.get(position).getGroupName());
                // items and itemAdapter are shared fields that each bind overwrites. Only the grid
                // of the row being bound gets the new adapter.
                items = groups.get(position).getMenuItems();
                itemAdapter = new MenuItemAdapter(context, items);
            } else {
                viewHolder.titleView.setVisibility(View.GONE);
                viewHolder.gridView.setVisibility(View.GONE);
            }
            viewHolder.gridView.setAdapter(itemAdapter);

            // Passes 70 together with four columns to size the inner grid, whatever the number of
            // items.
            GridUtils.setGridViewHeight(4, viewHolder.gridView, 70);
            viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The click reads groups and the group's items when the tap happens, using the
                    // captured row position and the tapped cell index.
                    openMenuItem(groups.get(position).getMenuItems().get(i));
                }
            });
            return itemView;
        }

        class GroupHolder {
            TextView titleView;
            GridView gridView;
        }
    }

    /**
     * Adapter for one group's grid; it shows each item's name and icon from the list given to its
     * constructor.
     */
    class MenuItemAdapter extends BaseAdapter {
        Context context;
        List<CityBean.MenuItems.MenuItem> items;

        public List<CityBean.MenuItems.MenuItem> getItems() {
            return items;
        }

        public void setItems(List<CityBean.MenuItems.MenuItem> items) {
            this.items = items;
        }

        public MenuItemAdapter(Context context, List<CityBean.MenuItems.MenuItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null item list counts as an empty grid.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions at or beyond the count return null; others return the position itself.
            if (position >= getCount()) {
                return null;
            }
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder viewHolder;
            View itemView;
            if (convertView == null) {
                viewHolder = new ItemHolder();
                itemView = LayoutInflater.from(context).inflate(R.layout.item_city_one, null);
                viewHolder.titleView = (TextView) itemView.findViewById(R.id.title);
                viewHolder.iconView = (ImageView) itemView.findViewById(R.id.icon);
                itemView.setTag(viewHolder);
            } else {
                viewHolder = (ItemHolder) convertView.getTag();
                itemView = convertView;
            }

            // The item data is read again on every bind, so a recycled view always shows the
            // current item's name and image.
            viewHolder.titleView.setText(items.get(position).getItemName());
            Glide.with(CityFragment.this).load(items.get(position).getItemImg()).apply(imageOptions).into(viewHolder.iconView);
            return itemView;
        }

        class ItemHolder {
            TextView titleView;
            ImageView iconView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to both analytics services under the same label "城事", so
        // the pairs in onPause must keep that label.
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "城事");
        MobclickAgent.onPageStart("城事");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page span begun in onResume, in the same services and with the same label.
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "城事");
        MobclickAgent.onPageEnd("城事");
        MobclickAgent.onPause(getContext());
    }
}
