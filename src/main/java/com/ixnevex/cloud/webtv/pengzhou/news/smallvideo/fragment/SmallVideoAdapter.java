/*
 * Supplies list rows for short videos held as NewsBean items: a title, a play-count line, a cover
 * image, an optional duration and up to five tags. getView reuses recycled row views through a
 * ViewHolder kept as the view's tag, fills the row from the item at that position and attaches
 * three click handlers. Tapping the cover opens the detail screen. Tapping the title opens the
 * comment screen. Tapping share runs a storage-permission check before showSharePop. The list
 * comes from setList and is read on every call, including at click time.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.videocomment.VideoComment;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class SmallVideoAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load images, start activities and show toasts. showSharePop casts it
     * to Activity, so it must be an Activity whenever share is tapped.
     */
    private Context context;
    /**
     * Null until setList is called; getCount treats null as an empty list.
     */
    private List<NewsBean> list;

    public SmallVideoAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<NewsBean> getList() {
        return list;
    }

    /**
     * Stores the reference as given and does not notify the view. The caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setList(List<NewsBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked to fill rows before a list is
        // set.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the NewsBean, so a caller that wants the item has to go
        // through getList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids follow position and not item identity when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            // Inflating with a null parent means the root layout parameters in item_small_video
            // are not resolved against the list's parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_small_video, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag is what lets the else branch get it back from a
            // recycled view instead of looking up the views again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemTitle.setText(list.get(position).getTitle());
        holder.itemPlaynum.setText(StringUtils.transformNum(list.get(position).getHitCount()) + "次播放");
        // Glide shows small_video_default_img while loading and if the load fails. This also
        // replaces the previous item's cover on a recycled row.
        Glide.with(context)
                .load(list.get(position).getLogo())
                .error(R.drawable.small_video_default_img)
                .placeholder(R.drawable.small_video_default_img)
                .into(holder.itemIcon);
        // Visibility is set in both branches because a recycled view may still carry the state of
        // the row it showed before.
        if (StringUtils.isEmpty(list.get(position).getDuration())) {
            holder.itemPlaytime.setVisibility(View.GONE);
        } else {
            holder.itemPlaytime.setVisibility(View.VISIBLE);
            holder.itemPlaytime.setText(list.get(position).getDuration());
        }
        // The handlers are recreated on every bind and each captures this call's position. They
        // call list.get(position) only when clicked, so they read whatever list is current at that
        // moment.
        holder.itemIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SmallVideoDetailActivity.class);
                Bundle b = new Bundle();
                // These four extras, keyed smallvideo, smalltitle, smallid and smalllogo, are what
                // the detail activity receives. Renaming a key here needs the same change where it
                // is read.
                b.putString("smallvideo", list.get(position).getLink());
                b.putString("smalltitle", list.get(position).getTitle());
                b.putString("smallid", list.get(position).getID());
                b.putString("smalllogo", list.get(position).getLogo());
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });
        holder.itemTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title passes only the item id, under the key comment.
                Intent intent = new Intent(context, VideoComment.class);
                Bundle b = new Bundle();
                b.putString("comment", list.get(position).getID());
                intent.putExtras(b);
                context.startActivity(intent);

            }
        });

        holder.itemShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks apply only on API 23 and above; older versions go
                // straight to sharing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    //Android6.0权限管理
                    int permissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // Without write permission this tap only calls the permission helper and
                        // shares nothing. The user has to tap share again after granting.
                        PermissionUtils.checkSDCardPermission(context);
                    } else {
                        showSharePop(list.get(position));
                    }
                } else {
                    showSharePop(list.get(position));
                }
            }
        });

        // Hides all five tag views first, so tags from the recycled row's previous item do not
        // stay visible.
        resetTag(holder);
        List<NewsBean.Tag> tags = list.get(position).getTags();
        // textCount is the running total of tag-name lengths. A tag is shown only while that total
        // stays below 16.
        int textCount = 0;
        if (tags != null && tags.size() > 0) {
            int itemSize = tags.size() > 5 ? 5 : tags.size();
            for (int i = 0; i < itemSize; i++) {
                // Example: names of length 4, 6 and 8 give totals of 4, 10 and 18. The first two
                // tags are shown and the third is not.
                textCount += tags.get(i).getTagName().length();
                if (textCount < 16) {
                    setTags(i, tags.get(i).getTagName(), holder);
                } else {
                    // Setting i past itemSize ends the loop. Once one tag pushes the total to 16
                    // or more, no later tag is shown, even a shorter one.
                    i = 100;
                }
            }

        } else {
            resetTag(holder);
        }
        convertView.setClickable(false);
        return convertView;
    }

    /**
     * Gets a share link from getShareUrl with the item id and 4. If the link is non-empty, it
     * passes the link, title and logo to ShareUtils.doShare, whose listener reports the outcome by
     * toast or log.
     */
    private void showSharePop(NewsBean b) {
        String mUrl = ShareUtils.getInstance().getShareUrl(b.getID(), 4);

        if (b == null) {
            Toast.makeText(context, "当前分享异常！", Toast.LENGTH_SHORT).show();
        } else {
            // An empty share URL stops here with a toast, and nothing reaches the share service.
            if (StringUtils.isEmpty(mUrl)) {
                Toast.makeText(context, "当前分享链接异常！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The cast needs the adapter's context to be an Activity; any other Context throws
            // ClassCastException here.
            ShareUtils.getInstance().doShare((Activity) context, mUrl, b.getTitle(), b.getLogo(), "", new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Toast.makeText(context, "分享成功！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Toast.makeText(context, "分享失败！", Toast.LENGTH_SHORT).show();
                    // Substitutes fixed text when the throwable has no message, so the log call
                    // always gets a non-null message.
                    Log.i("@@@@@@@@分享失败信息:", null == throwable.getMessage() ? "无" : throwable.getMessage());

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Log.i("@@@小视频新闻分享", "取消了！");

                }
            });
        }
    }


    /**
     * Maps tag index 0 to 4 onto the five tag views, setting the text and making the view visible.
     * Any other index changes nothing.
     */
    private void setTags(int num, String text, ViewHolder holder) {
        switch (num) {
            case 0:
                holder.itemTagOne.setText(text);
                holder.itemTagOne.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.itemTagTwo.setText(text);
                holder.itemTagTwo.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.itemTagThree.setText(text);
                holder.itemTagThree.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.itemTagFour.setText(text);
                holder.itemTagFour.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.itemTagFive.setText(text);
                holder.itemTagFive.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only hides the five tag views; their old text and the tag layout are left as they were.
     */
    private void resetTag(ViewHolder holder) {
        holder.itemTagOne.setVisibility(View.GONE);
        holder.itemTagTwo.setVisibility(View.GONE);
        holder.itemTagThree.setVisibility(View.GONE);
        holder.itemTagFour.setVisibility(View.GONE);
        holder.itemTagFive.setVisibility(View.GONE);
    }


    /**
     * Holds a row's child views so a recycled row can be refilled without repeated lookups.
     */
    class ViewHolder {

        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.item_playnum)
        TextView itemPlaynum;
        @BindView(R.id.item_playtime)
        TextView itemPlaytime;
        @BindView(R.id.item_share)
        TextView itemShare;
        @BindView(R.id.item_tag_one)
        TextView itemTagOne;
        @BindView(R.id.item_tag_two)
        TextView itemTagTwo;
        @BindView(R.id.item_tag_three)
        TextView itemTagThree;
        @BindView(R.id.item_tag_four)
        TextView itemTagFour;
        @BindView(R.id.item_tag_five)
        TextView itemTagFive;
        @BindView(R.id.item_tag_layout)
        RelativeLayout itemTagLayout;

        ViewHolder(View view) {
            // ButterKnife.bind fills the annotated fields through the generated _ViewBinding
            // class, which throws if the inflated row lacks any of these ids.
            ButterKnife.bind(this, view);
        }
    }
}
