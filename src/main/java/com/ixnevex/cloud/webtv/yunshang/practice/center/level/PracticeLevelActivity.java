/*
 * Shows a volunteer's star level based on a total service duration passed in the launching intent.
 * initView maps the duration to a level through StringUtils.getStarLevel, then sets the title, a
 * progress text toward the next hour threshold, a progress bar and five LevelBean rows whose lit
 * flag marks the thresholds already reached. Those rows feed a RecyclerView adapter that picks a
 * lit or unlit medal icon for each position. The bound view fields are filled by
 * PracticeLevelActivity_ViewBinding, so initView can only run after that binding, and the back
 * button simply finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center.level;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened through the router path practice_level; the caller supplies the duration as an int extra
 * named duration, and a missing extra reads as 0.
 */
@Route("practice_level")
public class PracticeLevelActivity extends NewBaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progress_txt)
    TextView progressTxt;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Filled only in initView with one entry per star threshold, in ascending order; the adapter's
     * position switch relies on that order and on there being five entries.
     */
    private List<LevelBean> levelList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_level;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        // Lays content out under the status bar and keeps light status bar icons.
        immersionBar.fullScreen(true).statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        int duration = getIntent().getIntExtra("duration", 0);
        // Each level sets the text target to the next threshold and the bar maximum to twice that
        // many hours, matching the 1800-per-unit conversion below. Level 5 has no higher
        // threshold, so it keeps the 1500-hour target and lights every row. A level outside 0 to 5
        // matches no case, which leaves the list empty and the texts and bar maximum at their
        // layout values.
        switch (StringUtils.getStarLevel(duration)) {
            case 0:
                progressTxt.setText(DateUtils.toHours(duration) + "/100小时");
                progressBar.setMax(200);
                title.setText("暂无星级");
                levelList.add(new LevelBean(false, "志愿服务总时长≥100小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥300小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥600小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥1000小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥1500小时"));
                break;
            case 1:
                progressTxt.setText(DateUtils.toHours(duration) + "/300小时");
                progressBar.setMax(600);
                title.setText("一星志愿者");
                levelList.add(new LevelBean(true, "志愿服务总时长≥100小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥300小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥600小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥1000小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥1500小时"));
                break;
            case 2:
                progressTxt.setText(DateUtils.toHours(duration) + "/600小时");
                progressBar.setMax(1200);
                title.setText("二星志愿者");
                levelList.add(new LevelBean(true, "志愿服务总时长≥100小时"));
                levelList.add(new LevelBean(true, "志愿服务总时长≥300小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥600小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥1000小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥1500小时"));
                break;
            case 3:
                progressTxt.setText(DateUtils.toHours(duration) + "/1000小时");
                progressBar.setMax(2000);
                title.setText("三星志愿者");
                levelList.add(new LevelBean(true, "志愿服务总时长≥100小时"));
                levelList.add(new LevelBean(true, "志愿服务总时长≥300小时"));
                levelList.add(new LevelBean(true, "志愿服务总时长≥600小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥1000小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥1500小时"));
                break;
            case 4:
                progressTxt.setText(DateUtils.toHours(duration) + "/1500小时");
                progressBar.setMax(3000);
                title.setText("四星志愿者");
                levelList.add(new LevelBean(true, "志愿服务总时长≥100小时"));
                levelList.add(new LevelBean(true, "志愿服务总时长≥300小时"));
                levelList.add(new LevelBean(true, "志愿服务总时长≥600小时"));
                levelList.add(new LevelBean(true, "志愿服务总时长≥1000小时"));
                levelList.add(new LevelBean(false, "志愿服务总时长≥1500小时"));
                break;
            case 5:
                progressTxt.setText(DateUtils.toHours(duration) + "/1500小时");
                progressBar.setMax(3000);
                title.setText("五星志愿者");
                levelList.add(new LevelBean(true, "志愿服务总时长≥100小时"));
                levelList.add(new LevelBean(true, "志愿服务总时长≥300小时"));
                levelList.add(new LevelBean(true, "志愿服务总时长≥600小时"));
                levelList.add(new LevelBean(true, "志愿服务总时长≥1000小时"));
                levelList.add(new LevelBean(true, "志愿服务总时长≥1500小时"));
                break;
        }

        // 时长按1800为一个进度单位换算
        progressBar.setProgress((int) Math.round(duration * 1.0 / 1800));

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Built after levelList is filled, so the adapter starts out with every row already
        // present.
        CommonAdapter<LevelBean> commonAdapter = new CommonAdapter<LevelBean>(PracticeLevelActivity.this, R.layout.item_practice_level, levelList) {
            @Override
            protected void convert(ViewHolder holder, LevelBean levelBean, int position) {
                holder.setText(R.id.title, levelBean.getTitle());
                // Position selects which medal pair to use and isLight picks the on or off
                // drawable; only the last row, position 4, hides its divider so that no line
                // trails the list.
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.divider, true);
                        if (levelBean.isLight()) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_one_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_one_off_icon);
                        }
                        break;
                    case 1:
                        holder.setVisible(R.id.divider, true);
                        if (levelBean.isLight()) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_two_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_two_off_icon);
                        }
                        break;
                    case 2:
                        holder.setVisible(R.id.divider, true);
                        if (levelBean.isLight()) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_three_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_three_off_icon);
                        }
                        break;
                    case 3:
                        holder.setVisible(R.id.divider, true);
                        if (levelBean.isLight()) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_four_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_four_off_icon);
                        }
                        break;
                    case 4:
                        holder.setVisible(R.id.divider, false);
                        if (levelBean.isLight()) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_five_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_five_off_icon);
                        }
                        break;
                }
            }
        };
        recycleView.setAdapter(commonAdapter);
        commonAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * One threshold row: isLight is true when the current level has reached that threshold, and
     * title is the text shown beside the medal. As a non-static inner class, each instance holds a
     * reference to the activity.
     */
    class LevelBean implements Serializable {
        private boolean isLight;
        private String title;

        LevelBean(boolean isLight, String title) {
            this.isLight = isLight;
            this.title = title;
        }

        boolean isLight() {
            return isLight;
        }

        public void setLight(boolean light) {
            isLight = light;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
