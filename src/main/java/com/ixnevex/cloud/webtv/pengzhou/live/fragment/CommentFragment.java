/*
 * Shows a live room's chat and reward messages in a RecyclerView and keeps a small notice view in
 * step with the scroll position. A host creates it through newInstance with a room id, then pushes
 * batches of LiveCommentBean into updateData, which appends them to the mComments list that the
 * adapter renders. The scroll listener sets isBottom. While the user sits at the bottom, new
 * batches scroll into view; otherwise they are counted in mNotfilNUm and shown on the notice,
 * which scrolls back down when tapped. updateData uses the views built in onCreateView, so it must
 * only be called after that.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveCommentBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.OnRcvScrollListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CommentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CommentFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView mCommentRecycler;
    private TextView mNotfiTextView;
    private CommonAdapter<LiveCommentBean> mRecyclerAdapter;
    /**
     * Items the adapter is built over; updateData appends here in place and then tells the adapter
     * which range is new.
     */
    private List<LiveCommentBean> mComments = new ArrayList<>();
    private View mView;

    private String mParam2;

    private int mRoomId;
    /**
     * True while the list is at its end; it starts true so the first batches scroll into view, and
     * after that the scroll listener keeps it current.
     */
    private boolean isBottom = true;
    /**
     * Count of messages that arrived while the user was scrolled away from the bottom; only
     * onBottom resets it to 0.
     */
    private int mNotfilNUm = 0;
    private String mBeginTime;

    public CommentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CommentFragment.
     */
    public static CommentFragment newInstance(int mRoomId) {
        // The room id travels in the argument bundle under ARG_PARAM1 so it survives re-creation
        // of the fragment; onCreate reads it back.
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, mRoomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mRoomId stays 0.
        if (getArguments() != null) {
            mRoomId = getArguments().getInt(ARG_PARAM1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_comment, container, false);
        initView(mView);

        return mView;
    }

    private void initView(View view) {
        mCommentRecycler = view.findViewById(R.id.comment_recycler);
        mNotfiTextView = view.findViewById(R.id.notifi_textView);
        // OnRcvScrollListener decides when onBottom and onScroll fire; these overrides only keep
        // isBottom, the counter and the notice in step.
        mCommentRecycler.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                isBottom = true;
                mNotfiTextView.setVisibility(View.INVISIBLE);
                mNotfilNUm = 0;
            }

            @Override
            public void onScroll() {
                super.onScroll();
                isBottom = false;
                mNotfiTextView.setVisibility(View.VISIBLE);
                // With no pending messages the notice shows the bottom label, otherwise the count,
                // e.g. 4 pending gives "4条消息".
                mNotfiTextView.setText(mNotfilNUm == 0 ? "底部" : mNotfilNUm + "条消息");
            }
        });

        // Tapping the notice only scrolls to the last item; isBottom and the counter are reset
        // once onBottom fires after that scroll.
        mNotfiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                mRecyclerAdapter.notifyDataSetChanged();
                mCommentRecycler.smoothScrollToPosition(mComments.size() - 1);
                mCommentRecycler.invalidate();
            }
        });

        // Rows are recycled, so each branch sets the name colour, the left icon and the content
        // text every time; otherwise a row that once showed a reward would keep its icon or old
        // content when rebound to a plain comment.
        mRecyclerAdapter = new CommonAdapter<LiveCommentBean>(getActivity(), R.layout.item_comment_list, mComments) {
            @Override
            protected void convert(ViewHolder holder, LiveCommentBean liveCommentBean, int position) {
                // A getReaw() of 0 marks an ordinary comment; any other value renders the row as a
                // reward, with the content shown as the amount after the currency sign and the
                // content view emptied.
                if (liveCommentBean.getReaw() == 0) {
                    TextView te = holder.getView(R.id.user_name);
                    te.setCompoundDrawables(null, null, null, null);
                    // Anchor comments use the reward colour, other users the room comment colour.
                    if (liveCommentBean.isAnchor()) {
                        te.setTextColor(ResourcesCompat.getColor(getResources(), R.color.reward_color, null));
                    } else {
                        te.setTextColor(ResourcesCompat.getColor(getResources(), R.color.room_comment_user, null));
                    }
                    holder.setText(R.id.user_name, StringUtils.encodePhoneNum(liveCommentBean.getUser_name()) + " : ");
                    holder.setText(R.id.content, liveCommentBean.getContent());
                } else {
                    TextView te = holder.getView(R.id.user_name);
                    te.setTextColor(ResourcesCompat.getColor(getResources(), R.color.reward_color, null));
                    te.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.icon_reward), null, null, null);
                    holder.setText(R.id.user_name, StringUtils.encodePhoneNum(liveCommentBean.getUser_name()) + " 打赏了主播: ￥ " + liveCommentBean.getContent());
                    holder.setText(R.id.content, "");
                }
            }
        };
        mCommentRecycler.setAdapter(mRecyclerAdapter);
        mCommentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCommentRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Appends a batch and then either follows it or counts it, depending on isBottom. Example:
     * with 5 items and a batch of 3, the list grows to 8, positions 5 to 7 are reported inserted,
     * and at the bottom the list scrolls to position 7.
     */
    public void updateData(List<LiveCommentBean> comments) {
        if (isBottom) {
            mComments.addAll(comments);
            // Reports the whole batch as inserted at the end of the list.
            mRecyclerAdapter.notifyItemRangeInserted(mComments.size() - comments.size(), comments.size());
            mCommentRecycler.smoothScrollToPosition(mComments.size() - 1);
            mCommentRecycler.invalidate();
        } else {//不在底部
            mComments.addAll(comments);
            mRecyclerAdapter.notifyItemRangeInserted(mComments.size() - comments.size(), comments.size());
            mCommentRecycler.invalidate();
            // Counts add up across batches: batches of 2 and then 3 while scrolled up show "5条消息".
            mNotfilNUm += comments.size();
            mNotfiTextView.setText(mNotfilNUm == 0 ? "底部" : mNotfilNUm + "条消息");
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("commentFragment", "onAttach");
    }


    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("commentFragment", "onDetach");
    }
}
