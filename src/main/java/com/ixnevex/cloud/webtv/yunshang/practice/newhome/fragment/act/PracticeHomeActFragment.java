/*
 * Shows a list of practice activities handed in at creation, built only once the fragment has a
 * view and is visible to the user. onCreateView inflates and binds the layout once, registers for
 * events and calls lazyLoad. setUserVisibleHint calls lazyLoad again whenever the page becomes
 * visible. Whichever call first finds both conditions true builds the adapter and click listener,
 * and the loaded flag stops it happening twice. The items list is shared by the adapter, the click
 * handler and refresh, which swaps its contents when a PracticeListEvent arrives; tapping a row
 * routes to the detail page with the row's id and name and the inst id.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.PracticeListEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeHomeActFragment extends BaseFragment {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Cached inflated view, kept across onCreateView calls so the layout is inflated, bound and
     * registered on the event bus only once per fragment instance.
     */
    private View rootView;
    /**
     * Not used for display; it is passed unchanged to the detail page on item click.
     */
    private String instId;
    /**
     * Row adapter over items; the click listener is attached to it, while the RecyclerView itself
     * ends up showing emptyWrapper around it.
     */
    private CommonAdapter<PracticeAcitivityBean> adapter;
    /**
     * Wraps adapter so the empty layout appears when items has no entries; refresh notifies this
     * wrapper, not adapter.
     */
    private EmptyWrapper<PracticeAcitivityBean> emptyWrapper;
    /**
     * setItems stores the caller's list itself, so the clear and addAll in refresh change that
     * same list object.
     */
    private List<PracticeAcitivityBean> items = new ArrayList<>();
    /**
     * Set once the layout is inflated and bound; lazyLoad needs it because recycleView is only
     * non-null after binding.
     */
    private boolean viewCreated;
    /**
     * Set by loadData so the list is built only once, even though lazyLoad is called from both
     * onCreateView and setUserVisibleHint.
     */
    private boolean loaded;

    public void setInstId(String instId) {
        this.instId = instId;
    }

    /**
     * A null list is accepted here; initRecycler replaces it with an empty one.
     */
    public void setItems(List<PracticeAcitivityBean> items) {
        this.items = items;
    }

    /**
     * Sets the fields directly; no arguments Bundle is used.
     */
    public static PracticeHomeActFragment newInstance(List<PracticeAcitivityBean> items, String instId) {
        PracticeHomeActFragment fragment = new PracticeHomeActFragment();
        fragment.setItems(items);
        fragment.setInstId(instId);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A later onCreateView on the same instance returns the cached view without inflating,
        // binding or registering again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practice_home_act, null);
            ButterKnife.bind(this, rootView);
            // Registered here and unregistered in onDestroy, so events reach the fragment from its
            // first view until it is destroyed.
            EventBusHelper.getInstance().register(this);
            viewCreated = true;
            // Covers the page already being visible when its view is created; otherwise the load
            // waits for setUserVisibleHint(true).
            lazyLoad();
        }
        return rootView;
    }


    // Initializes the list once, after the view exists and the fragment is visible.
    public void lazyLoad() {
        // Example: setUserVisibleHint(true) before onCreateView returns here because viewCreated
        // is false, and the load then runs from onCreateView. A second visible hint after loading
        // returns here because loaded is true.
        if (!getUserVisibleHint() || !viewCreated || loaded) return;
        loadData();
    }


    private void loadData() {
        // The flag is set before building, so repeated visibility changes never add another
        // adapter or listener.
        loaded = true;
        initRecycler();
        // Must follow initRecycler, because it attaches to the adapter that method creates.
        setListeners();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The base call runs first so that getUserVisibleHint inside lazyLoad reads the new value.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }


    private void initRecycler() {
        // Covers newInstance or setItems having been given null.
        if (items == null)
            items = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This adapter is installed only briefly; the wrapper built at the end of this method
        // replaces it as the RecyclerView's adapter.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeAcitivityBean>(getContext(), R.layout.item_practice_home_act, items) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, PracticeAcitivityBean item, int position) {
                // Glide is given the application context, so image loads are not tied to this
                // fragment's lifecycle; the default cover shows while loading and on failure.
                RoundedImageView cover = (RoundedImageView) holder.getView(R.id.cover);
                Glide.with(getContext().getApplicationContext()).load(item.getLogo()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
                TextView title = (TextView) holder.getView(R.id.title);
                TextView endTime = (TextView) holder.getView(R.id.end_time);
                TextView personTxt = (TextView) holder.getView(R.id.person_txt);
                TextView personNum = (TextView) holder.getView(R.id.person_num);
                ImageView status = (ImageView) holder.getView(R.id.status);
                title.setText(item.getName());
                // The prefix reads as a recruitment deadline and is followed by the formatted end
                // time.
                endTime.setText("招募截止：" + DateUtils.formatDate(item.getEndTime()));
                // Joined count over required count, e.g. 3 volunteers of 10 needed shows 3/10.
                personNum.setText(item.getVolunteerNum() + "/" + item.getQuantityDemanded());
                // Each status sets the text colors and a status icon. Every case except END uses
                // the same normal colors and differs only in its icon.
                switch (item.getStatus()) {
                    case "NOT_BEGIN":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_forecast_icon).into(status);
                        break;
                    case "RECRUIT":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_join_icon).into(status);
                        break;
                    case "BEGINNING":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_on_icon).into(status);
                        break;
                    case "SERVICE":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_service_icon).into(status);
                        break;
                    // Finished activities are dimmed with the 60 percent color variants, including
                    // the count, which loses its highlight color.
                    case "END":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1_60per));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personNum.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_end_icon).into(status);
                        break;
                    // Any other status value gets the normal colors and the same icon as
                    // BEGINNING.
                    default:
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_on_icon).into(status);
                        break;
                }
            }
        });
        // The wrapper shows the empty layout in place of rows while the wrapped adapter has no
        // items.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.layout_list_empty_view);
        recycleView.setAdapter(emptyWrapper);
    }


    private void setListeners() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Read from app config on each click, so the user name current at tap time is
                // sent.
                String userName = (String) AppContext.getInstance().getConfigValue("userName");
                // The click position is used directly as the index into items, the same list the
                // adapter draws rows from.
                Router.build("practice_act_detail")
                        .with("id", "" + items.get(position).getId())
                        .with("userName", userName)
                        .with("instId", instId)
                        .with("title", items.get(position).getName())
                        .go(PracticeHomeActFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PracticeListEvent event) {
        if (event != null) {
            List<PracticeAcitivityBean> items = event.getItems();
            // An event with a null or empty list is ignored, so the current rows stay instead of
            // being replaced by the empty view.
            if (items != null && items.size() > 0) {
                this.items.clear();
                this.items.addAll(items);
                // If this event arrives before loadData has run, emptyWrapper is still null; the
                // list is then shown when initRecycler builds the adapter.
                if (emptyWrapper != null)
                    emptyWrapper.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; without it the event bus would keep
        // delivering events to a destroyed fragment.
        EventBusHelper.getInstance().unregister(this);
    }


}
