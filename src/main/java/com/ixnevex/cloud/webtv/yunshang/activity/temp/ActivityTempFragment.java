/*
 * Shows a paged list of activities, fetched through a presenter using a type argument and a cursor
 * id. The view is inflated once and cached. The first request waits until the view exists and the
 * fragment is visible, and it fires only once. Refresh and reload reset the cursor to 0, while the
 * other refresh-layout callback continues from the last loaded item. The presenter answers through
 * showActivities or showError, and both use lastId == 0 to tell a first page (replace the list,
 * full-screen empty or error state) from a later page (append, toast).
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.contract.ActivityTempPresenter;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.contract.ActivityTempView;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.RecycleViewDivider;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityStatus;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListTempBean;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityTempFragment extends BaseFragment implements ActivityTempView {

    /**
     * Cached inflated view; onCreateView returns it on later calls, so binding, presenter
     * creation, initViews and the first lazyLoad run only once per fragment instance.
     */
    private View rootView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.act_refresh)
    SmartRefreshLayout mActResresh;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.load_mask)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.title_left)
    ImageView title_left;
    private ActivityTempPresenter presenter;
    private CommonAdapter<ActivityListTempBean> adapter;
    /**
     * Together with requested and the visibility hint, this gates lazyLoad so the first fetch
     * waits for the views to be bound.
     */
    private boolean viewCreated;
    private boolean requested;
    /**
     * The same list instance is handed to the adapter, so the adapter, the item-click handler and
     * the next-page cursor all read from it, and every change must be followed by
     * notifyDataSetChanged.
     */
    private List<ActivityListTempBean> activities = new ArrayList<>();
    /**
     * Cursor sent with each request; 0 asks for the first page, and showActivities and showError
     * branch on it to choose replace-versus-append and full-screen-versus-toast.
     */
    private int lastId = 0;
    /**
     * Read from the arguments in initViews; sent with every request, and it chooses which extra
     * tracking event an item click records.
     */
    private int type = 0;


    /**
     * Stores title, back flag and type as arguments for initViews to read; an empty or null title
     * hides the whole title bar, and the back flag is then ignored.
     */
    public static ActivityTempFragment newInstance(String title, boolean isback,int type) {
        ActivityTempFragment fragment = new ActivityTempFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("isback", isback);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_activity_temp, container, false);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new ActivityTempPresenterImpl(this);
            initViews();
            lazyLoad();
        }
        return rootView;
    }

    private void initViews() {
        // Reads arguments with no null check, so the fragment is expected to be created through
        // newInstance.
        type = getArguments().getInt("type");
        mLoadingLayout.setStatus(4);
        String title = getArguments().getString("title");
        if (TextUtils.isEmpty(title)) {
            titlelayout.setVisibility(View.GONE);
        } else {
            // The back button is shown only when a title is present and isback is true; clicking
            // it finishes the host activity.
            if (getArguments().getBoolean("isback", false)) {
                title_left.setVisibility(View.VISIBLE);
                title_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }
            mTitle.setText(title);
        }
        //Refresh
        mActResresh.b(true);
        mActResresh.q(true);
        mActResresh.setRefreshHeader(new MaterialHeader(context));
        mActResresh.setRefreshFooter(new ClassicsFooter(context));
        mActResresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the cursor before the request makes showActivities clear and replace
                // the list instead of appending to it.
                lastId = 0;
                presenter.getActivityList(lastId, type);
            }
        });
        // The callback set here uses the id of the last loaded item as the cursor. For example, a
        // last item with id 57 leads to getActivityList(57, type). It reads activities.get(size -
        // 1), so it needs at least one loaded item when it fires.
        mActResresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                lastId = activities.get(activities.size() - 1).getActivity().getId();
                presenter.getActivityList(lastId,type);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(getActivity(), R.color.global_background)));
        adapter = new CommonAdapter<ActivityListTempBean>(context, R.layout.item_act_list, activities) {
            @Override
            protected void convert(ViewHolder holder, ActivityListTempBean activity, int position) {
                ImageView status = holder.getView(R.id.activity_status);
                // convert runs on every bind of a possibly recycled row, so the status icon is set
                // or cleared each time rather than kept from an earlier item.
                updateStatusIcon(activity, status);
                RoundedImageView bg_image = holder.getView(R.id.bg_image);
                Glide.with(ActivityTempFragment.this.context).load(activity.getActivity().getPosterUrl()).into(bg_image);
                holder.setText(R.id.act_title, activity.getActivity().getActName());
                if (TextUtils.isEmpty(activity.getActivity().getDigest())) {
                    holder.setVisible(R.id.act_digest, false);
                } else {
                    holder.setVisible(R.id.act_digest, true);
                    holder.setText(R.id.act_digest, activity.getActivity().getDigest());
                }
                Long pageViews = activity.getActivity().getPageViews();
                // A null view count is shown as "0阅"; otherwise the number is followed by the same
                // suffix.
                String pgNumber = pageViews == null ? "0阅" : pageViews + "阅";
                holder.setText(R.id.act_number, pgNumber);
                // Start and end pass through formatTime separately, so a value that fails to parse
                // appears in the text unchanged.
                String time = "活动时间: " + formatTime(activity.getActivity().getStartTime()) + "-" + formatTime(activity.getActivity().getEndTime());
                holder.setText(R.id.end_time, time);
            }
        };
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder v, int position) {
                // The click position indexes activities directly, which matches because the
                // adapter was built on that same list.
                int actId = activities.get(position).getActivity().getId();
                Bundle bundle = new Bundle();
                bundle.putInt("actId", actId);
                LoginNavigator.navigate("activity_newdetail", bundle, context);
                // The general list-to-detail event is always recorded. After it, type 2 adds the
                // signup event, and every other type adds the collection event.
                EventTracker.getInstance().track("flowScene", "activityList", "activityDetail");
                if(type==2)
                    EventTracker.getInstance().track("flowScene", "mySignUpActivity", "activityDetail");
                else
                    EventTracker.getInstance().track("flowScene", "myCollectionActivity", "activityDetail");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder v, int position) {
                return false;
            }
        });
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts from the first page, like pull-to-refresh.
                lastId = 0;
                presenter.getActivityList(lastId, type);
                mLoadingLayout.setStatus(4);
            }
        });
    }

    /**
     * One formatter parses "yyyy-MM-dd HH:mm:ss", is switched to "MM.dd HH:mm", and then formats
     * the same Date, so input ending in "14:30:00" comes out ending in "14:30". On ParseException
     * the input string is returned as is.
     */
    public String formatTime(String m) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = df.parse(m);
            df.applyPattern("MM.dd HH:mm");
            String sd = df.format(date);
            return sd;
        } catch (ParseException e) {
            e.printStackTrace();
            return m;
        }
    }

    /**
     * Icon priority while processing: signup open, then voting, then plain processing. For any
     * other actStatus the background is cleared, so a recycled view shows no icon.
     */
    private void updateStatusIcon(ActivityListTempBean activity, ImageView status) {
        int actStatus = activity.getActStatus();
        int applyStatus = activity.getApplyStatus();
        int voteStatus = activity.getVoteStatus();
        if (actStatus == ActivityStatus.ACT_PROCESSING) {
            if (applyStatus == 1) {
                status.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_singup));
            } else if (voteStatus == ActivityStatus.VOTE_PROCESSING) {
                status.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_voteon));
            } else {
                status.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_processing));
            }
        } else if (actStatus == ActivityStatus.ACT_END) {
            status.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_end));
        } else {
            status.setBackground(null);
        }
    }


    /**
     * Called from both onCreateView and setUserVisibleHint, so the request fires on whichever call
     * happens last, once the fragment is visible and its view exists. Because requested stays true
     * afterwards, later visibility changes do not refetch; new data comes only from refresh,
     * load-more or reload.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !viewCreated || requested) {
            return;
        }
        requestData();
    }

    private void requestData() {
        // The flag is set before the call, so a second trigger arriving during the request does
        // not start another one.
        requested = true;
        presenter.getActivityList(lastId, type);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void showError(String msg) {
        mActResresh.g();
        // A failed first page replaces the screen with the error state; a failed later page only
        // shows a toast and keeps the items already loaded.
        if (lastId == 0) {
            showLoadError(msg, mLoadingLayout);
        } else {
            showToast(msg, 1);
        }
    }

    @Override
    public void showActivities(List<ActivityListTempBean> list) {
        mActResresh.g();
        mActResresh.h();
        mLoadingLayout.setStatus(0);
        // A null or empty result on the first page shows the empty state; on a later page it only
        // tells the user there is nothing more, leaving the list as is.
        if (list == null || list.size() == 0) {
            if (lastId == 0) {
                showEmpty(mLoadingLayout);
            } else {
                showToast("没有更多啦！", 2);
            }
            return;
        }
        // On a first page the old items are cleared, and list.size() >= 10 is passed to the
        // refresh layout, so a first page of 9 items passes false.
        if (lastId == 0) {
            mActResresh.b(list.size() >= 10);
            activities.clear();
        }
        // Appends to the adapter's own list, so notifying the adapter is enough to show the new
        // rows.
        activities.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
