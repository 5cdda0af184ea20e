/*
 * Builds list rows for recommended short videos from RecommendVideoBean items, showing a title, a
 * play-count line, a cover, an optional duration and up to five tags. A recycled row view carries
 * its ViewHolder as its tag, and getView rebinds every part of the row from the item at the
 * requested position. The cover, title and share button each get a click handler that opens the
 * video detail screen, the comment screen, or the share flow behind a storage-permission check.
 * Handlers look up the item in the current list when clicked, not when bound.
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
import com.ixnevex.cloud.webtv.pengzhou.entity.RecommendVideoBean;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.videocomment.VideoComment;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class SmallVideoRecommendAdapter extends BaseAdapter {

    /**
     * Package-private, so classes in the same package can read or replace it directly. It inflates
     * rows and starts activities, and must be an Activity for sharing, because showSharePop casts
     * it.
     */
    Context context;
    /**
     * Package-private and null until set; getCount reports zero rows while it is null.
     */
    List<RecommendVideoBean> list;

    public SmallVideoRecommendAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<RecommendVideoBean> getList() {
        return list;
    }

    public void setList(List<RecommendVideoBean> list) {
        // Swaps the reference only. The list view redraws after notifyDataSetChanged is called.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the boxed position rather than the RecommendVideoBean, so callers needing the
        // item should use getList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so the same item gets a different id after earlier items are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            // A null parent means the root layout parameters declared in item_small_video are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_small_video, null);
            holder = new ViewHolder(convertView);
            // The tag lets a recycled view hand back its holder in the else branch without
            // repeating the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemTitle.setText(list.get(position).getTitle());
        holder.itemPlaynum.setText(StringUtils.transformNum(list.get(position).getHitCount()) + "次播放");
        // The default image stands in while loading and after a failed load, replacing whatever
        // cover the recycled row last showed.
        Glide.with(context)
                .load(list.get(position).getLogo())
                .error(R.drawable.small_video_default_img)
                .placeholder(R.drawable.small_video_default_img)
                .into(holder.itemIcon);
        // Both branches set visibility, so a recycled row never keeps the duration state of its
        // previous item.
        if (StringUtils.isEmpty(list.get(position).getDuration())) {
            holder.itemPlaytime.setVisibility(View.GONE);
        } else {
            holder.itemPlaytime.setVisibility(View.VISIBLE);
            holder.itemPlaytime.setText(list.get(position).getDuration());
        }
        // The position captured here is read through list.get when the cover is tapped, so a list
        // swapped in later is the one used.
        holder.itemIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SmallVideoDetailActivity.class);
                Bundle b = new Bundle();
                // The detail screen reads these extras under smallvideo, smalltitle, smallid and
                // smalllogo, so the keys must match on both sides.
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
                // The comment screen gets only the item id, under the key comment.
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
                // Below API 23 no runtime grant is needed, so the share opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    //Android6.0权限管理
                    int permissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // Without the grant this tap asks for permission and stops. Sharing needs
                        // a second tap once permission is granted.
                        PermissionUtils.checkSDCardPermission(context);
                    } else {
                        showSharePop(list.get(position));
                    }
                } else {
                    showSharePop(list.get(position));
                }
            }
        });

        // Clears tag visibility left over from the previous item shown in a recycled row.
        resetTag(holder);

        List<RecommendVideoBean.Tag> tags = list.get(position).getTags();
        // Tracks the combined length of the tag names processed so far. A tag appears only if
        // adding its length keeps the total below 16.
        int textCount = 0;
        if (tags != null && tags.size() > 0) {
            int itemSize = tags.size() > 5 ? 5 : tags.size();
            for (int i = 0; i < itemSize; i++) {
                // Example: lengths 5, 5 and 6 give totals of 5, 10 and 16. The third tag fails the
                // below-16 test and is left hidden.
                textCount += tags.get(i).getTagName().length();
                if (textCount < 16) {
                    setTags(i, tags.get(i).getTagName(), holder);
                } else {
                    // Jumping i to 100 ends the loop at the first tag that overflows the limit, so
                    // shorter tags after it are skipped as well.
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
     * Requests a share link from getShareUrl with the item id and 4, rejects an empty link with a
     * toast, and otherwise starts the share with the item's title and logo. A listener reports
     * success or failure by toast and logs a cancel.
     */
    private void showSharePop(RecommendVideoBean b) {

        String mUrl = ShareUtils.getInstance().getShareUrl(b.getID(), 4);

        if (b == null) {
            Toast.makeText(context, "当前分享异常！", Toast.LENGTH_SHORT).show();
        } else {
            // An empty link returns early, so doShare is not reached.
            if (StringUtils.isEmpty(mUrl)) {
                Toast.makeText(context, "当前分享链接异常！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Casting the context throws ClassCastException unless the adapter was built with an
            // Activity.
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
                    // Uses fixed text when the error has no message, so Log.i is never handed a
                    // null message.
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
     * Sets the text and shows the tag view chosen by index 0 through 4; indexes outside that range
     * are ignored.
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
     * Hides the five tag views without clearing their text or touching itemTagLayout.
     */
    private void resetTag(ViewHolder holder) {
        holder.itemTagOne.setVisibility(View.GONE);
        holder.itemTagTwo.setVisibility(View.GONE);
        holder.itemTagThree.setVisibility(View.GONE);
        holder.itemTagFour.setVisibility(View.GONE);
        holder.itemTagFive.setVisibility(View.GONE);
    }


    /**
     * Caches the row's child views for reuse across recycled rows; ButterKnife fills the fields in
     * the constructor.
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
            // Binding goes through the generated _ViewBinding class, which throws if the inflated
            // row is missing any annotated id.
            ButterKnife.bind(this, view);
        }
    }

}
