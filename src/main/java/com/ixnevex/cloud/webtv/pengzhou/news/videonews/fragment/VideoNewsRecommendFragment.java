/*
 * Lists related articles under a video news item and opens the matching screen when one is tapped.
 * newInstance stores the article list in the arguments under "relevantlist", and onCreateView
 * restores it into mList before initview runs. initview shows an empty or state view, or binds a
 * RelevantNewsAdapter to the ListView. The click handler reads from the same mList, so the
 * adapter's row order must match the list order. Each click stops all video playback, then chooses
 * a target activity from the article's type string and packs the extras that activity expects.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.videonews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.link.LinkActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.GeneralNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.RelevantNewsAdapter;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyVideoPlayer;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 功能描述：视频新闻-推荐模块
 */
public class VideoNewsRecommendFragment extends Fragment{
    private RelevantNewsAdapter relevantNewsAdapter;
    private LoadingLayout loadmask;
    private ListView mListView;
    private List<GeneralInfoBean.ActiveAiticle> mList;
    /**
     * The intent and the bundle are rebuilt on every click, so no extras carry over from an
     * earlier tap.
     */
    private Intent intent;
    private Bundle mbundle;
    public static VideoNewsRecommendFragment newInstance(List<GeneralInfoBean.ActiveAiticle> beanlist) {
        VideoNewsRecommendFragment fragment = new VideoNewsRecommendFragment();
        Bundle bundle = new Bundle();
        // The caller must pass a serializable List implementation, or this cast throws
        // ClassCastException.
        bundle.putSerializable("relevantlist", (Serializable) beanlist);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
           mList = (List<GeneralInfoBean.ActiveAiticle>) getArguments().getSerializable("relevantlist");
        }
        View view = inflater.inflate(R.layout.fragment_videonews_recommend, container, false);
        initview(view);
        return view;
    }
    public void initview(View view) {
        loadmask=view.findViewById(R.id.videonews_recommend_loadmask);
        mListView=view.findViewById(R.id.videonews_recommend_lv);
        // 刷新 适配器
        if(mList!=null&&mList.size()>=0)
        {
            if (mList.size() == 0) {
                loadmask.showEmpty();
            } else {
                relevantNewsAdapter = new RelevantNewsAdapter(getContext());
                relevantNewsAdapter.setList(mList);
                mListView.setAdapter(relevantNewsAdapter);
            }
        }else {
            // A null list, for example when no arguments were supplied, shows the loading layout's
            // state view; an empty list shows its empty view instead.
            loadmask.showState();
        }
        // The listener is attached even when no adapter was set; with no rows, it never fires.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GeneralInfoBean.ActiveAiticle activeAiticle=mList.get(i);
                mbundle = new Bundle();
                // 跳转前释放全部视频
                VideoNewsActivity videoNewsActivity= (VideoNewsActivity) getActivity();
                videoNewsActivity.getVideonewsMyVideo();
                // Playback is released before the type is checked, so it stops even when the type
                // matches no case and nothing opens.
                MyVideoPlayer.releaseAllVideos();

                // The type is compared as a string. Types not listed here, such as "6" or "7",
                // start no activity.
                switch (activeAiticle.getType()) {
                    case "1":
                        intent = new Intent(getActivity(), GeneralNewsActivity.class);
                        mbundle.putString("general",activeAiticle.getID());
                        intent.putExtras(mbundle);
                        getActivity().startActivity(intent);
                        break;
                    case "2":
                        intent = new Intent(getActivity(), NewsPhotoActivity.class);
                        mbundle.putString("picture",activeAiticle.getID());
                        mbundle.putString("catalogId",activeAiticle.getCatalogID());
                        intent.putExtras(mbundle);
                        getActivity().startActivity(intent);
                        break;
                    case "3":
                        intent = new Intent(getActivity(), OtherLiveActivity.class);
                        // A live article passes the whole serialized article, not just its id.
                        mbundle.putSerializable("gOtherlive",activeAiticle);
                        intent.putExtras(mbundle);
                        getActivity().startActivity(intent);
                        break;
                    case "4":
                        intent = new Intent(getActivity(), LinkActivity.class);
                        mbundle.putString("adv",activeAiticle.getRedirectURL());
                        mbundle.putString("title",activeAiticle.getTitle());
                        mbundle.putString("id",activeAiticle.getID());
                        intent.putExtras(mbundle);
                        getActivity().startActivity(intent);
                        break;
                    case "5":
                        // The catalog id goes into the static MyConfig.CatalogId instead of the
                        // extras, and it is set before the new VideoNewsActivity starts.
                        MyConfig.CatalogId=activeAiticle.getCatalogID();
                        intent = new Intent(getActivity(), VideoNewsActivity.class);
                        mbundle.putString("video",activeAiticle.getID());
                        intent.putExtras(mbundle);
                        getActivity().startActivity(intent);
                        break;
                    case "8":
                        intent = new Intent(getActivity(), RoomActivity.class);
                        // The room id must be a decimal integer string for parseInt. An empty room
                        // id opens nothing and shows a toast that the live room may be closed.
                        if(StringUtils.isNotEmpty(activeAiticle.getRoomId())){
                            mbundle.putInt("roomId",Integer.parseInt(activeAiticle.getRoomId()));
                            intent.putExtras(mbundle);
                            getActivity().startActivity(intent);
                        }else {
                            Toast.makeText(getActivity(),"该直播间可能已经关闭！",Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "101":
                        intent = new Intent(getActivity(), CatchNewsActivity.class);
                        mbundle.putString("catchId",activeAiticle.getID());
                        intent.putExtras(mbundle);
                        getActivity().startActivity(intent);
                        break;

                }

            }
        });
    }



}
