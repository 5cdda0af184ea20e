/*
 * Shows the comments for a video news item, using a comment list handed in when the fragment is
 * created. newInstance puts the list into the fragment arguments under "commentlist", and
 * onCreateView reads it back before it inflates the layout. initview then either fills the
 * ListView through a CommentAdapter or shows an empty-state message on the loading layout.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.videonews.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.comment.CommentAdapter;
import com.ixnevex.cloud.webtv.pengzhou.entity.CommentBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 功能描述：视频新闻-评论模块
 */
public class VideoNewsCommentFragment extends Fragment{
    private CommentAdapter commentAdapter;
    private ListView listView;
    private LoadingLayout loadmask;
    private List<CommentBean> mList;
    /**
     * The list is cast to Serializable, so the caller must pass a serializable List implementation
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static VideoNewsCommentFragment newInstance(List<CommentBean> beanList) {
        VideoNewsCommentFragment fragment = new VideoNewsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("commentlist", (Serializable) beanList);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The key must match the one written in newInstance; if there are no arguments, mList
            // stays null and initview shows the empty message.
            mList = (List<CommentBean>) getArguments().getSerializable("commentlist");
        }
        View view = inflater.inflate(R.layout.fragment_videonews_comment, container, false);
        initview(view);
        return view;
    }
    public void initview(View view) {
        loadmask=view.findViewById(R.id.videonews_comment_loadmask);
        listView=view.findViewById(R.id.videonews_comment_lv);
        // 评论列表
        if(mList!=null&&mList.size()>=0)
        {
            if (mList.size() == 0) {
                loadmask.showEmpty("暂无任何评论！");
            } else {
                // Only the first comment's id is checked: a list of three whose first item has an
                // empty id still shows the empty message instead of the list.
                if(StringUtils.isEmpty(mList.get(0).getCommentid())){
                    loadmask.showEmpty("暂无任何评论！");
                }else {
                    commentAdapter = new CommentAdapter(getContext());
                    commentAdapter.setList(mList);
                    listView.setAdapter(commentAdapter);
                }

            }
        }else {
            loadmask.showEmpty("暂无任何评论！");
        }

    }



}
