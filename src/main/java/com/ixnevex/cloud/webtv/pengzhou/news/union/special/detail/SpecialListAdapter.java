/*
 * Backs a list of special-topic sections. Each row shows one SpecialBean's title, its one-based
 * position against the title count, a "more" link and a nested list of its topic news. Callers set
 * mList and titleList before rows appear, because getCount reports zero until both are non-null.
 * getView builds a fresh SpecialItemListAdapter for each row's inner ListView and sizes that list.
 * A tap on an inner item goes through newsSkip, which picks the target activity from the item's
 * type string.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.SpecialBean;
import com.ixnevex.cloud.webtv.pengzhou.link.LinkActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.GeneralNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.program.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.ListViewUtil;

import java.util.List;

public class SpecialListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Row data: each element supplies its row's inner list through getTopicNews and is passed
     * whole to NewsListActivity from the "more" link.
     */
    private List<SpecialBean> mList;
    /**
     * Titles matched to mList by index; when this list is shorter, rows past its end skip setting
     * the title text.
     */
    private List<String> titleList;

    /**
     * Holds only the adapter of the row built most recently, since every getView call replaces it.
     */
    private SpecialItemListAdapter mAdapter;

    public SpecialListAdapter(Context context) {
        this.context = context;
    }

    public List<SpecialBean> getmList() {
        return mList;
    }

    public void setmList(List<SpecialBean> mList) {
        this.mList = mList;
    }

    public List<String> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        // The row count follows mList alone, and titleList only has to be non-null; with 5 beans
        // and 3 titles there are 5 rows.
        return mList == null || titleList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The holder is stored as the view's tag, so a recycled convertView reuses its bound
            // views instead of binding again.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_special_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Guards the title text; the "more" click passes an empty title if titleList is shorter
        // than mList.
        if (titleList.size() > position) {
            holder.itemTitlename.setText(titleList.get(position));
        }
        Log.d("@@mlist", mList.toString());
        // The total shown is the number of titles, not beans, and the current index is one-based;
        // for example, the third row reads 3 against a titleList of size 5.
        holder.itemTotal.setText("" + titleList.size());
        holder.itemCurrent.setText("" + (position + 1));
        //更多
        holder.itemMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsListActivity.class);
                Bundle bundle = new Bundle();
                // NewsListActivity receives the SpecialBean under the key "special".
                bundle.putSerializable("special", mList.get(position));
                // Falls back to an empty title when titleList has no entry for this position.
                bundle.putString("title", titleList.size() > position ? titleList.get(position) : "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //对应子列表数据设置
        mAdapter = new SpecialItemListAdapter(context);
        holder.itemSpecialList.setAdapter(mAdapter);
        mAdapter.setmList(mList.get(position).getTopicNews());
        mAdapter.notifyDataSetChanged();
        // Runs only after the inner adapter has received its data and been notified, so whatever
        // it measures already reflects this row's topic news.
        ListViewUtil.setListViewHeightBasedOnChildren(holder.itemSpecialList);
        holder.itemSpecialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The captured final position selects the bean again at click time, and i indexes
                // into that bean's topic news.
                newsSkip(mList.get(position).getTopicNews().get(i));
            }
        });


        convertView.setClickable(false);
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding, so every id listed here
     * must exist in item_special_list.
     */
    class ViewHolder {
        @BindView(R.id.item_titlename)
        TextView itemTitlename;
        @BindView(R.id.item_current)
        TextView itemCurrent;
        @BindView(R.id.item_total)
        TextView itemTotal;
        @BindView(R.id.item_tag)
        LinearLayout itemTag;
        @BindView(R.id.item_more)
        TextView itemMore;
        @BindView(R.id.item_title_layout)
        RelativeLayout itemTitleLayout;
        @BindView(R.id.item_special_list)
        ListView itemSpecialList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //跳转使用
    private Intent intent;
    //bundle数据传递载体
    private Bundle bundle;

    /**
     * 跳转方法
     */
    private void newsSkip(SpecialBean.TopicNews bean) {
        Log.d("@@@bean", bean.toString());
        String status = bean.getType();
        // A fresh Bundle on each tap keeps extras from an earlier jump out of this one; the intent
        // and bundle fields only matter within a single call.
        bundle = new Bundle();
        // 按新闻类型跳转到对应页面
        if (StringUtils.isNotEmpty(status)) {
            switch (status) {
                // Picture news is the only type that passes the catalog id along with the id.
                case "2":
                    intent = new Intent(context, NewsPhotoActivity.class);
                    bundle.putString("picture", bean.getID());
                    bundle.putString("catalogId", bean.getCatalogID());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case "1":
                    intent = new Intent(context, GeneralNewsActivity.class);
                    bundle.putString("general", bean.getID());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                // Types "4" and "7" both open LinkActivity with the title and redirect URL; only
                // "4" also passes the id.
                case "4":
                    intent = new Intent(context, LinkActivity.class);
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("adv", bean.getRedirectURL());
                    bundle.putString("id", bean.getID());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case "5":
                    intent = new Intent(context, VideoNewsActivity.class);
                    bundle.putString("video", bean.getID());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                // Passes the whole TopicNews object under "special", the same key the "more" link
                // uses for a SpecialBean.
                case "3":
                    intent = new Intent(context, OtherLiveActivity.class);
                    bundle.putSerializable("special", bean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case "7":
                    intent = new Intent(context, LinkActivity.class);
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("adv", bean.getRedirectURL());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case "8":
                    // An empty id shows a toast instead; otherwise the id must be a decimal
                    // integer string, or parseInt throws NumberFormatException.
                    if (StringUtils.isNotEmpty(bean.getID())) {
                        intent = new Intent(context, RoomActivity.class);
                        bundle.putInt("roomId", Integer.parseInt(bean.getID()));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "该直播间可能已经关闭!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
