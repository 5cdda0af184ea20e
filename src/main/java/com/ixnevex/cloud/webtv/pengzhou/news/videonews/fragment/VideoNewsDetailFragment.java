/*
 * Shows the title, publish time, summary and, depending on configuration, the play count of one
 * video news item. newInstance stores a GeneralInfoBean in the arguments under "detailbean", and
 * onCreateView reads it back and calls initView to bind the text views.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.videonews.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

/**
 * @desc 功能描述：视频新闻-详情模块
 */
public class VideoNewsDetailFragment extends Fragment{
    private GeneralInfoBean mBean;
    private TextView title,publishtime,playnum,summary,playword;
    public static VideoNewsDetailFragment newInstance(GeneralInfoBean bean) {
        VideoNewsDetailFragment fragment = new VideoNewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailbean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // If there are no arguments, mBean stays null and initView leaves every view at its
            // layout default.
            mBean = (GeneralInfoBean) getArguments().getSerializable("detailbean");
        }
        View view = inflater.inflate(R.layout.fragment_videonews_detail, container, false);
        initView(view);
        return view;
    }
    public void initView(View view) {
        title=view.findViewById(R.id.videonews_title);
        publishtime=view.findViewById(R.id.videonews_publishtime);
        playnum=view.findViewById(R.id.videonews_playnum);
        summary=view.findViewById(R.id.videonews_summary);
        playword=view.findViewById(R.id.videonews_playword);

        // 赋值
        if (mBean != null && !mBean.getTitle().equals("")) {
            title.setText(mBean.getTitle());
            publishtime.setText(DateUtils.originFormat(mBean.getPublishDate()));
            // 是否显示播放量
            if(MyConfig.minPlay==0){
                playnum.setVisibility(View.GONE);
                playword.setVisibility(View.GONE);
            }else {
                if(StringUtils.isNotEmpty(mBean.getHitCount())){
                    // The hit count must be a decimal integer string here, because
                    // Integer.parseInt throws NumberFormatException on anything else.
                    if(Integer.parseInt(mBean.getHitCount())>=MyConfig.minPlay){
                        playnum.setText(mBean.getHitCount());
                        // Only the label is made visible here; playnum keeps the visibility set by
                        // the layout.
                        playword.setVisibility(View.VISIBLE);
                    }else {
                        playnum.setVisibility(View.GONE);
                        playword.setVisibility(View.GONE);
                    }
                }else {
                    playnum.setVisibility(View.GONE);
                    playword.setVisibility(View.GONE);
                }

            }


            summary.setText(mBean.getSummary());
        }
    }



}
