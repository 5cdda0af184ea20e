/*
 * Shows a user's practice score transactions for one chosen year and month, with a drop-down
 * picker for each. onCreate binds the views, reads the user id and builds the presenter. initViews
 * then sets up both lists, defaults the selection to the current year and month, and asks the
 * presenter for bills, which answers through showBills or showError. The year and month headers
 * toggle one shared picker list, displayDates, which is refilled from yearDates or monthDates, and
 * the right-hand arrow icon on each header records whether its picker is open. Picking an entry
 * updates the selection, closes the picker and reloads.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreBillBean;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill.BillContract.BillView;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Registered with the router under practice_score_bill, so other screens can open it by that key.
 */
@Route(value = "practice_score_bill")
public class PracticeScoreBillActivity extends BaseActivity implements BillView {

    @BindView(R.id.recycle_view)
    RecyclerView             recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout       refresh;
    @BindView(R.id.load_mask)
    LoadingLayout            loadMask;
    @BindView(R.id.year)
    TextView                 year;
    @BindView(R.id.month)
    TextView                 month;
    @BindView(R.id.recycle_date)
    RecyclerView             recycleDate;
    @BindView(R.id.date_layout)
    LinearLayout             dateLayout;
    /**
     * Created in onCreate before initViews runs, because initViews already calls loadBills through
     * it.
     */
    private BillPresenter                   billPresenter;
    /**
     * Read from the "id" intent extra. It is passed to every loadBills call and compared with a
     * transfer's receiver to choose the score sign.
     */
    private String                          userId;
    /**
     * Backing list of billAdapter. showBills replaces its contents in place, so the adapter keeps
     * the same list object.
     */
    private List<PracticeScoreBillBean>     bills = new ArrayList<>();
    /**
     * Backing list of dateAdapter. Opening a picker refills it with the bean references held in
     * yearDates or monthDates, so checking an entry here changes the same bean in the source list.
     */
    private List<PracticeBillDateBean>      displayDates = new ArrayList<>();
    private CommonAdapter<PracticeScoreBillBean> billAdapter;
    private LinearLayoutManager             billLayoutManager;
    private CommonAdapter<PracticeBillDateBean> dateAdapter;
    /**
     * Digits only, with the 年 or 月 suffix stripped; for example the entry 3月 gives "3". These are
     * the values loadBills receives.
     */
    private String selectedYear, selectedMonth;
    /**
     * Last-read compound drawables of the headers. Index 2 is the right-hand arrow, and the up
     * icon there means that header's picker is open.
     */
    private Drawable[] yearDrawables;
    private Drawable[] monthDrawables;
    /**
     * Fixed option lists built once in initViews: eleven years counting down from the current one,
     * and months 1 to 12.
     */
    private List<PracticeBillDateBean>      yearDates  = new ArrayList<>();
    private List<PracticeBillDateBean>      monthDates = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score_bill);
        // The light status bar flag needs API 23; with it, the white bar gets dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility (
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before initViews, which touches every bound view.
        ButterKnife.bind(this);
        userId = getIntent ().getStringExtra ( "id" );
        billPresenter = new BillPresenter ( this );
        initViews ();
        setListeners ();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        // Starts out showing content. The mask switches to Loading only when a picker entry is
        // chosen.
        loadMask.setStatus ( LoadingLayout.Success );
        refresh.setRefreshHeader (new MaterialHeader (this) );
        refresh.setRefreshFooter (new ClassicsFooter (this) );
        refresh.setEnableLoadmore ( true );

        recycleDate.setLayoutManager (new LinearLayoutManager (this) );
        recycleDate.setAdapter (dateAdapter = new CommonAdapter<PracticeBillDateBean> (this, R.layout.item_practice_bill_date, displayDates) {
            @Override
            protected void convert(ViewHolder holder, PracticeBillDateBean date, int position) {
                holder.setText(R.id.date, date.getDate() );
                // The checked entry gets the base colour and its tag marker, and all others are
                // reset explicitly, because holders are recycled between entries.
                if (date.isIschecked()){
                    holder.setTextColorRes(R.id.date, R.color.global_base);
                    holder.setVisible(R.id.tag, true);
                } else {
                    holder.setTextColorRes(R.id.date, R.color.global_black_lv1);
                    holder.setVisible(R.id.tag, false);
                }
            }
        });

        billLayoutManager = new LinearLayoutManager (this);
        recycleView.setLayoutManager (billLayoutManager);
        recycleView.setAdapter (billAdapter = new CommonAdapter<PracticeScoreBillBean> (this, R.layout.item_practice_score_bill, bills) {
            @Override
            protected void convert(ViewHolder holder, PracticeScoreBillBean bill, int position) {
                holder.setText(R.id.date, DateUtils.formatTime (bill.getTime()));
                // Sign and text depend on the bill type: a transfer is + when its receiver id
                // equals userId and - otherwise, an exchange is always -, and a check is always +.
                // Any other type value sets nothing on the row.
                switch (bill.getType()){
                    case "transfer":
                        holder.setText(R.id.content, bill.getTransfer().getSender() + "赠送积分给"+bill.getTransfer().getReceiver() );
                        if (bill.getTransfer().getReciverVolid().equals(userId)){
                            holder.setText(R.id.score, "+"+bill.getTransfer().getScore() + "分");
                        } else {
                            holder.setText(R.id.score, "-"+bill.getTransfer().getScore() + "分");
                        }
                        break;
                    case "exchange":
                        holder.setText(R.id.content, bill.getExchange().getDetail() );
                        holder.setText(R.id.score, "-"+bill.getExchange().getScore() + "分");
                        break;
                    case "check":
                        holder.setText(R.id.content, bill.getCheck().getDetail() );
                        holder.setText(R.id.score, "+"+bill.getCheck().getScore() + "分");
                        break;
                }
            }
        });

        final Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the +1 gives monthNow from 1 to 12; a MONTH of 2 gives
        // monthNow 3 and the label 3月.
        final int yearNow = calendar.get(calendar.YEAR);
        final int monthNow = calendar.get(calendar.MONTH) + 1;
        year.setText(yearNow + "年");
        month.setText(monthNow + "月");
        selectedYear = String.valueOf(yearNow);
        selectedMonth = String.valueOf(monthNow);

        // Eleven entries. i = 0 is the current year and starts checked, and the last is ten years
        // back; the third constructor argument marks them all as year options.
        for (int i = 0; i < 11; i ++) {
            if (i == 0){
                yearDates.add(new PracticeBillDateBean(yearNow-i + "年", true, true));
            } else {
                yearDates.add(new PracticeBillDateBean (yearNow-i + "年", false,true));
            }
        }

        // Index i holds month i+1, and only i == monthNow - 1 starts checked; for example,
        // monthNow 3 checks index 2.
        for (int i = 0; i < 12; i++) {
            if (i == monthNow - 1){
                monthDates.add(new PracticeBillDateBean(i+1 + "月", true, false));
            } else {
                monthDates.add(new PracticeBillDateBean (i+1 + "月", false, false));
            }
        }
        // The first load uses the current year and month.
        billPresenter.loadBills ( userId, selectedYear, selectedMonth );
    }

    private void setListeners() {
        // A reload retries with whatever year and month are currently selected.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                billPresenter.loadBills (userId, selectedYear, selectedMonth);
            }
        });

        dateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // displayDates holds either all years or all months, so the clicked entry's flag
                // tells which list is open, and the position maps directly onto yearDates or
                // monthDates.
                if (displayDates.get(position).isYear()){
                    // Each bean is the same object in both lists, so this loop clears every other
                    // check and sets only the clicked one.
                    for (int i = 0; i < yearDates.size(); i++) {
                        if (position == i) {
                            yearDates.get(i).setIschecked ( true );
                            displayDates.get ( i ).setIschecked ( true );
                        } else {
                            yearDates.get(i).setIschecked ( false );
                            displayDates.get ( i ).setIschecked ( false );
                        }
                    }
                    // The label minus its 年 suffix, so selectedYear holds digits only.
                    selectedYear = displayDates.get(position).getDate ().replace ( "年", "" );
                    year.setText(displayDates.get(position).getDate ());
                    yearDrawables = year.getCompoundDrawables ();
                    // The year picker is closing, so an up arrow on the year header is flipped
                    // back to down.
                    if ( Objects.requireNonNull(yearDrawables[2].getConstantState ()).equals ( getResources ().getDrawable ( R.drawable.practice_arrow_up_icon ).getConstantState () ) ) {
                        year.setCompoundDrawablesWithIntrinsicBounds ( null, null, getResources ().getDrawable ( R.drawable.practice_arrow_down_icon ), null );
                    }
                } else {
                    for (int i = 0; i < monthDates.size(); i++) {
                        if (position == i){
                            monthDates.get(i).setIschecked ( true );
                            displayDates.get ( i ).setIschecked ( true );
                        } else {
                            monthDates.get(i).setIschecked ( false );
                            displayDates.get ( i ).setIschecked ( false );
                        }
                    }
                    // Same arrow reset for the month header; the month value is then stripped of
                    // its 月 suffix like the year above.
                    monthDrawables = month.getCompoundDrawables ();
                    if ( Objects.requireNonNull(monthDrawables[2].getConstantState ()).equals ( getResources ().getDrawable ( R.drawable.practice_arrow_up_icon ).getConstantState () ) ) {
                        month.setCompoundDrawablesWithIntrinsicBounds ( null, null, getResources ().getDrawable ( R.drawable.practice_arrow_down_icon ), null );
                    }
                    selectedMonth = displayDates.get(position).getDate ().replace ( "月", "" );
                    month.setText(displayDates.get(position).getDate ());
                }
                // Redraw the picker so the new check state shows, and hide it. The Loading mask
                // then stays until showBills or showError replaces it.
                dateAdapter.notifyDataSetChanged();
                dateLayout.setVisibility ( View.GONE );
                loadMask.setStatus ( LoadingLayout.Loading );
                billPresenter.loadBills (userId, selectedYear, selectedMonth);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showBills(List<PracticeScoreBillBean> list) {
        loadMask.setStatus ( LoadingLayout.Success );
        loadMask.setReloadButtonText ( "点击重试~" );
        bills.clear();
        bills.addAll ( list);
        billAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        loadMask.setStatus ( LoadingLayout.Error );
        loadMask.setReloadButtonText ( "点击重试~" );
        if (!NetworkUtils2.isNetworkAvailable( this )) {
            loadMask.setErrorImage( R.drawable.error_network );
            loadMask.setErrorText( "网络异常，请检查您的网络！" );
        } else if (error.contains("暂无")){
            loadMask.setErrorImage( R.drawable.empty_content );
            loadMask.setErrorText( error );
        } else {
            loadMask.setErrorImage( R.drawable.error_content );
            loadMask.setErrorText( error );
        }
    }

    /**
     * One picker option: its label with the 年 or 月 suffix, whether it is checked, and whether it
     * belongs to the year list. Being an inner class, each instance holds a reference to the
     * activity.
     */
    class PracticeBillDateBean implements Serializable{
        private String date;
        private boolean ischecked; //是否被选中
        private boolean isYear;

        PracticeBillDateBean(String date, boolean ischecked, boolean isYear) {
            this.date = date;
            this.ischecked = ischecked;
            this.isYear = isYear;
        }

        boolean isYear() {
            return isYear;
        }

        public void setYear(boolean year) {
            isYear = year;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isIschecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }
    }

    @OnClick({R.id.back_btn, R.id.year, R.id.outside, R.id.month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.year:
                yearDrawables = year.getCompoundDrawables ();
                monthDrawables = month.getCompoundDrawables ();
                if ( Objects.requireNonNull(monthDrawables[2].getConstantState ()).equals ( getResources ().getDrawable ( R.drawable.practice_arrow_up_icon ).getConstantState () ) ) {
                    month.setCompoundDrawablesWithIntrinsicBounds ( null, null, getResources ().getDrawable ( R.drawable.practice_arrow_down_icon ), null );
                }
                //下箭头时展开年份列表
                if (Objects.requireNonNull(yearDrawables[2].getConstantState ()).equals ( getResources ().getDrawable(R.drawable.practice_arrow_down_icon).getConstantState() ) ) {
                    // Opening: point the arrow up and fill the shared list with the year options.
                    year.setCompoundDrawablesWithIntrinsicBounds ( null, null, getResources ().getDrawable(R.drawable.practice_arrow_up_icon), null );
                    displayDates.clear();
                    displayDates.addAll(yearDates);
                    dateAdapter.notifyDataSetChanged();
                    dateLayout.setVisibility ( View.VISIBLE );
                } else {
                    // When the year arrow is already up, this flips it back to down and hides
                    // the picker, and the list is not refilled.
                    year.setCompoundDrawablesWithIntrinsicBounds ( null, null, getResources ().getDrawable(R.drawable.practice_arrow_down_icon), null );
                    dateLayout.setVisibility ( View.GONE );
                }
                break;
            case R.id.month:
                yearDrawables = year.getCompoundDrawables ();
                monthDrawables = month.getCompoundDrawables ();
                if ( Objects.requireNonNull(yearDrawables[2].getConstantState ()).equals ( getResources ().getDrawable ( R.drawable.practice_arrow_up_icon ).getConstantState () ) ) {
                    year.setCompoundDrawablesWithIntrinsicBounds ( null, null, getResources ().getDrawable ( R.drawable.practice_arrow_down_icon ), null );
                }
                // Mirror of the year case, for the month picker.
                if (Objects.requireNonNull(monthDrawables[2].getConstantState ()).equals ( getResources ().getDrawable(R.drawable.practice_arrow_down_icon).getConstantState() ) ) {
                    month.setCompoundDrawablesWithIntrinsicBounds ( null, null, getResources ().getDrawable ( R.drawable.practice_arrow_up_icon ), null );
                    displayDates.clear();
                    displayDates.addAll(monthDates);
                    dateAdapter.notifyDataSetChanged();
                    dateLayout.setVisibility ( View.VISIBLE );
                } else {
                    month.setCompoundDrawablesWithIntrinsicBounds ( null, null, getResources ().getDrawable ( R.drawable.practice_arrow_down_icon ), null );
                    dateLayout.setVisibility ( View.GONE );
                }
                break;
            case R.id.outside:
                // Tapping outside resets whichever arrow is up and hides the picker, leaving the
                // selection unchanged.
                yearDrawables = year.getCompoundDrawables ();
                monthDrawables = month.getCompoundDrawables ();
                if ( Objects.requireNonNull(monthDrawables[2].getConstantState ()).equals ( getResources ().getDrawable ( R.drawable.practice_arrow_up_icon ).getConstantState () ) ) {
                    month.setCompoundDrawablesWithIntrinsicBounds ( null, null, getResources ().getDrawable ( R.drawable.practice_arrow_down_icon ), null );
                }
                if ( Objects.requireNonNull(yearDrawables[2].getConstantState ()).equals ( getResources ().getDrawable ( R.drawable.practice_arrow_up_icon ).getConstantState () ) ) {
                    year.setCompoundDrawablesWithIntrinsicBounds ( null, null, getResources ().getDrawable ( R.drawable.practice_arrow_down_icon ), null );
                }
                dateLayout.setVisibility ( View.GONE );
                break;
        }
    }
}
