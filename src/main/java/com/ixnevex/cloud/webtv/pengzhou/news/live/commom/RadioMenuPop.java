/*
 * Builds a bottom popup with two lists from a ProgramDetailBean and keeps three indexes. The
 * playing day and programme place the playing mark, and the shown day picks the right list's
 * content and the highlighted day. fillLists rebuilds both lists from the bean whenever an index
 * or the bean changes. refresh and refreshData let the owner move the mark or swap in new data
 * while the popup exists.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.commom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

/**
 * 电台节目单弹窗: days on the left, the chosen day's programmes on the right. Tapping a programme
 * that has aired or is on air closes the popup and posts an Event.RadioEvent with its day and
 * index; the activity switches the stream. Programmes still to come (status 2) only warn.
 */
public class RadioMenuPop extends PopupWindow {

    private Activity mActivity;
    private ProgramDetailBean mBean;
    /**
     * Day and programme now playing, highlighted in the lists.
     */
    private int mWeekNum, mMenuNum;
    /**
     * Day whose programmes the right list shows.
     */
    private int mShowWeek;
    /**
     * These two lists are the adapters' backing lists, so fillLists clears and refills them in
     * place; assigning new lists would leave the adapters showing the old ones.
     */
    private List<ProgramDetailBean.ProgramNoticeList> mWeekList = new ArrayList<>();
    private List<ProgramDetailBean.ProgramNoticeList.Program> mMenuList = new ArrayList<>();
    private CommonAdapter<ProgramDetailBean.ProgramNoticeList> weekAdapter;
    private CommonAdapter<ProgramDetailBean.ProgramNoticeList.Program> menuAdapter;

    public RadioMenuPop(Activity activity, ProgramDetailBean bean, int weekNum, int menuNum) {
        // The size arguments give full width and content height; the true makes the popup
        // focusable, so it takes touches and the back key.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_radio_menu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        mBean = bean;
        mWeekNum = weekNum;
        mMenuNum = menuNum;
        mShowWeek = weekNum;
        // A transparent background together with setOutsideTouchable lets a touch outside the
        // popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        // initView must run before fillLists, because fillLists calls notifyDataSetChanged on the
        // adapters that initView creates; reversing the two throws a NullPointerException.
        initView(getContentView());
        fillLists();
    }

    private void initView(View view) {
        ListView weekListView = (ListView) view.findViewById(R.id.pop_week_list);
        ListView menuListView = (ListView) view.findViewById(R.id.pop_menu_list);
        view.findViewById(R.id.pop_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        weekListView.setAdapter(weekAdapter = new CommonAdapter<ProgramDetailBean.ProgramNoticeList>(mActivity, R.layout.item_program_menulist, mWeekList) {
            @Override
            protected void convert(ViewHolder holder, ProgramDetailBean.ProgramNoticeList item, int position) {
                TextView week = holder.getView(R.id.week);
                TextView date = holder.getView(R.id.date);
                // The shown day gets the highlight color, not the playing day, so after a day tap
                // the highlight follows the tap.
                int color = mActivity.getResources().getColor(position == mShowWeek ? R.color.global_base : R.color.global_black_lv1);
                week.setTextColor(color);
                date.setTextColor(color);
                week.setText(item.getIsLive() == 1 ? "今天" : item.getsWeek());
                date.setText(item.getsDate());
            }
        });
        menuListView.setAdapter(menuAdapter = new CommonAdapter<ProgramDetailBean.ProgramNoticeList.Program>(mActivity, R.layout.item_live_menu, mMenuList) {
            @Override
            protected void convert(ViewHolder holder, ProgramDetailBean.ProgramNoticeList.Program item, int position) {
                TextView title = holder.getView(R.id.title);
                TextView time = holder.getView(R.id.time);
                ImageView status = holder.getView(R.id.status);
                ImageView statusDot = holder.getView(R.id.status_dot);
                title.setText(item.getName());
                time.setText(item.getsTime());
                // The playing mark is checked first and needs both the shown day to be the playing
                // day and the row to be the playing index. For example, with mWeekNum 2 and
                // mMenuNum 3, row 3 shows the mark only while day 2 is shown, whatever its status.
                if (mShowWeek == mWeekNum && position == mMenuNum) {
                    //正在播放
                    status.setVisibility(View.VISIBLE);
                    status.setImageResource(R.drawable.status_playing);
                    statusDot.setImageResource(R.drawable.status_dot_playing);
                    title.setTextColor(mActivity.getResources().getColor(R.color.global_base));
                } else if (item.getStatus() == 2) {
                    //尚未开始
                    status.setVisibility(View.GONE);
                    statusDot.setImageResource(R.drawable.status_dot_foreshow);
                    title.setTextColor(mActivity.getResources().getColor(R.color.gray_status_menu));
                } else {
                    // 0 正在直播, 1 可回看
                    status.setVisibility(View.VISIBLE);
                    status.setImageResource(item.getStatus() == 0 ? R.drawable.status_live : R.drawable.status_review);
                    statusDot.setImageResource(R.drawable.status_dot_review);
                    title.setTextColor(mActivity.getResources().getColor(R.color.global_black_lv1));
                }
            }
        });
        weekListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the shown day changes and the playing indexes stay, so the mark disappears
                // on other days and returns on the playing one.
                mShowWeek = position;
                fillLists();
            }
        });
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A programme with status 2 is refused before dismiss, so the popup stays open and
                // no event is posted.
                if (mMenuList.get(position).getStatus() == 2) {
                    Toasty.warning(mActivity, "尚未开始，敬请期待...").show();
                    return;
                }
                dismiss();
                // The event carries mShowWeek, the day in view, and the row position within
                // mMenuList, which equals the index in that day's program list because fillLists
                // copies it in order.
                BusFactory.getBus().post(new Event.RadioEvent(mShowWeek, position));
            }
        });
    }

    /**
     * Reloads both lists from mBean for the day in mShowWeek.
     */
    private void fillLists() {
        mWeekList.clear();
        mMenuList.clear();
        if (mBean.getProgramDay() != null) {
            mWeekList.addAll(mBean.getProgramDay());
            // A shown day at or past the end of the day list, or a day without programmes, leaves
            // the right list empty instead of failing; a null day list leaves both lists empty.
            if (mShowWeek < mWeekList.size() && mWeekList.get(mShowWeek).getProgram() != null) {
                mMenuList.addAll(mWeekList.get(mShowWeek).getProgram());
            }
        }
        weekAdapter.notifyDataSetChanged();
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the playing mark to the given day and programme and shows that day.
     */
    public void refresh(int weekNum, int menuNum) {
        mWeekNum = weekNum;
        mMenuNum = menuNum;
        mShowWeek = weekNum;
        fillLists();
    }

    /**
     * Redraws the lists after the programme statuses in bean changed.
     */
    public void refreshData(ProgramDetailBean bean) {
        mBean = bean;
        fillLists();
    }

    public void setPopupWindowFullScreen(boolean fullScreen) {
        // Full screen stretches the popup to the whole height and turns clipping off so it may
        // extend past the screen bounds; otherwise it returns to content height with clipping on.
        setHeight(fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        setClippingEnabled(!fullScreen);
    }

    public void showPopupWindow() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
