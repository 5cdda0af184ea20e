/*
 * Lists live rooms in a ListView inside a pull-to-refresh layout and a loading overlay, fetching
 * pages through LiveListPresenter. Paging is keyed by the room id and live type of the last item
 * shown: both start at "0", refresh and retry reset them, and showLiveList advances them. The
 * presenter reports back through showLiveList, showLoadError and finishLoading. Their loadMore
 * flag decides whether rows are appended or replaced and whether the overlay changes. Each row's
 * badge and the screen opened on a tap are chosen from the room's live type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The router can open this screen by the name liveList; an optional title extra replaces the
 * default heading.
 */
@Route(value = "liveList")
public class LiveListActivity extends BaseActivity implements LiveListContract.LiveView {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.live_recyclerView)
    ListView mLiveRecyclerView;
    @BindView(R.id.live_refresh)
    SmartRefreshLayout mLliveRefresh;
    @BindView(R.id.lives_loading)
    LoadingLayout mLoading;
    private LiveListPresenter presenter;
    private CommonAdapter<LiveRoomBean> adapter;
    private String title;

    List<LiveRoomBean> liveList = new ArrayList<>();
    /**
     * Paging cursor sent with every request; the pair "0", "0" asks for the first page.
     */
    private String lastRoomId = "0";
    private String lastLiveType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        // The flag for dark status bar text exists only from API 23, so older versions keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 黑色字体
        }
        ButterKnife.bind(this);
        presenter = new LiveListPresenter(this);
        title = getIntent().getStringExtra("title");
        initView();
    }

    private void initView() {
        titleLeft.setVisibility(View.VISIBLE);
        mTitle.setText(StringUtils.isEmpty(title) ? "直播列表" : title);

        mLliveRefresh.b(false);
        mLliveRefresh.q(true);
        mLliveRefresh.setRefreshHeader(new MaterialHeader(this));
        mLliveRefresh.setRefreshFooter(new ClassicsFooter(this));
        mLoading.setStatus(4);

        // The adapter is raw, so convert receives Object and casts it to LiveRoomBean; it reads
        // liveList by reference, which is why later updates change that list and then call
        // notifyDataSetChanged.
        mLiveRecyclerView.setAdapter(adapter = new CommonAdapter(this, R.layout.item_lives_list, liveList) {

                  @Override
                  protected void convert(ViewHolder holder, Object o, int position) {
                      convertItem(holder, (LiveRoomBean) o, position);
                  }

                  protected void convertItem(ViewHolder holder, LiveRoomBean bean, int position) {
                      holder.setText(R.id.item_live_title, bean.getTitle());
                      String hitcount = bean.getHitcount();
                      // An empty or missing hit count is shown as zero participants.
                      if (!StringUtils.isEmpty(hitcount)) {
                          holder.setText(R.id.item_live_friends, hitcount + "人参与");
                      } else {
                          holder.setText(R.id.item_live_friends, "0人参与");
                      }
                      ImageView view = holder.getView(R.id.item_live_logo);
                      ImageView view1 = holder.getView(R.id.item_live_tagtype);
                      ImageView view2 = holder.getView(R.id.live_status);
                      Glide.with(LiveListActivity.this).load(bean.getLogo())
                              .apply(new RequestOptions().h(R.drawable.icon_live_no_img))
                              .into(view);
                      // Rows are recycled, so the status badge is hidden first and only the
                      // liveNews branch shows it again; otherwise a badge from an earlier row
                      // would linger.
                      view2.setVisibility(View.GONE);
                      // 直播类型
                      String livetype = bean.getLivetype();
                      // Comparing against the literal keeps a null livetype from throwing; null
                      // and unknown types fall through to the final placeholder icon.
                      if (("media").equals(livetype)) {
                          view1.setImageResource(R.drawable.icon_lives_tv);
                      } else if (("camera").equals(livetype)) {
                          // camera 类型不设置标签
                          view1.setImageDrawable(null);
                      } else if (("interactive").equals(livetype)) {
                          view1.setImageResource(R.drawable.icon_lives_hulive);
                      } else if (("audio").equals(livetype)) {
                          view1.setImageResource(R.drawable.icon_lives_tv);
                      } else if (("program").equals(livetype)) {
                          // For program rooms, a type of "1" gets the TV icon and any other type
                          // the radio icon, matching the video or radio screen chosen on tap.
                          if (("1").equals(bean.getType())) {
                              view1.setImageResource(R.drawable.icon_lives_tv);
                          } else {
                              view1.setImageResource(R.drawable.icon_lives_radio);
                          }
                      } else if (("liveNews").equals(livetype)) {
                          view1.setImageResource(R.drawable.icon_lives_media);
                          // Status 2 and 6 both show the live badge, 3 the ended badge and 7 the
                          // review badge; other values leave the badge hidden.
                          switch (Integer.parseInt(bean.getStatus())) {
                              case 2: // 直播中
                                  view2.setVisibility(View.VISIBLE);
                                  view2.setImageResource(R.drawable.icon_lives_live);
                                  break;
                              case 3: // 直播已经结束
                                  view2.setVisibility(View.VISIBLE);
                                  view2.setImageResource(R.drawable.icon_lives_end);
                                  break;
                              case 6:
                                  view2.setVisibility(View.VISIBLE);
                                  view2.setImageResource(R.drawable.icon_lives_live);
                                  break;
                              case 7:
                                  view2.setVisibility(View.VISIBLE);
                                  view2.setImageResource(R.drawable.icon_lives_review);
                                  break;
                              default:
                                  break;
                          }
                      } else {
                          view1.setImageResource(R.drawable.icon_lives_no);
                      }
                  }
              }

        );
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLliveRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging from the first page.
                lastRoomId = "0";
                lastLiveType = "0";
                presenter.loadLiveList(lastRoomId, lastLiveType);
            }
        });

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mLoading.d("加载中...");
                lastRoomId = "0";
                lastLiveType = "0";
                presenter.loadLiveList(lastRoomId, lastLiveType);
            }
        });

        // This callback passes the current cursor unchanged, so it asks for the items after the
        // last one shown rather than the first page.
        mLliveRefresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(@NonNull RefreshLayout refreshlayout) {
                presenter.loadLiveList(lastRoomId, lastLiveType);
            }
        });

        mLiveRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                LiveRoomBean bean = liveList.get(position);
                // camera rooms and unrecognized types open nothing. media and audio pass the
                // room's id, while interactive, liveNews and program pass its room id, the last
                // two converted to a string.
                String livetype = bean.getLivetype();
                if (("media").equals(livetype)) {
                    Router.build("live_video").with("id", bean.getId()).go(LiveListActivity.this);
                } else if (("camera").equals(livetype)) {
                    // camera 类型不跳转
                } else if (("interactive").equals(livetype)) {
                    Router.build("room_act").with("roomId", bean.getRoomId()).go(LiveListActivity.this);
                } else if (("audio").equals(livetype)) {
                    Router.build("live_radio").with("id", bean.getId()).go(LiveListActivity.this);
                } else if (("liveNews").equals(livetype)) {
                    Router.build("teletext_video").with("id", "" + bean.getRoomId()).go(LiveListActivity.this);
                } else if (("program").equals(livetype)) {
                    if (("1").equals(bean.getType())) {
                        Router.build("live_video").with("id", "" + bean.getRoomId()).go(LiveListActivity.this);
                    } else {
                        Router.build("live_radio").with("id", "" + bean.getRoomId()).go(LiveListActivity.this);
                    }
                }
            }
        });

        // First load, with the cursor still at "0", "0".
        presenter.loadLiveList(lastRoomId, lastLiveType);
    }


    /**
     * Only title_left has a case; it closes the screen, like the listener set in initView.
     */
    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void showLoadError(String message, boolean loadMore) {
        // A failed next page keeps the rows already shown and only reports the message; a failed
        // first page replaces the list with the error view.
        if (loadMore) {
            mLliveRefresh.h();
            showToast(message, 4);
        } else {
            mLliveRefresh.g();
            showErrorState(message, mLoading);
        }
    }

    @Override
    public void showLiveList(List<LiveRoomBean> list, boolean loadMore) {
        mLoading.setStatus(0);
        // A next page is appended; a first page clears the old rows before the new ones are added.
        if (loadMore) {
            mLliveRefresh.h();
        } else {
            mLliveRefresh.g();
            liveList.clear();
        }
        // The cursor moves to the last item received, so the list must be non-empty. For example,
        // a page ending with room id 57 of type interactive makes the next request use "57" and
        // "interactive".
        lastRoomId = "" + list.get(list.size() - 1).getRoomId();
        lastLiveType = list.get(list.size() - 1).getLivetype();
        liveList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoading(boolean loadMore) {
        // Called when nothing new arrives: on a next page the list stays as it is, and on a first
        // page the empty view is shown.
        if (loadMore) {
            mLliveRefresh.h();
        } else {
            mLliveRefresh.g();
            showEmptyState(mLoading);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported under the same name, to both analytics services, in
        // onResume and onPause, so the two calls pair up for each visit.
        StatService.onResume(this);
        StatService.onPageStart(this, "直播列表");
        MobclickAgent.onPageStart("直播列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "直播列表");
        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(this);
    }
}
