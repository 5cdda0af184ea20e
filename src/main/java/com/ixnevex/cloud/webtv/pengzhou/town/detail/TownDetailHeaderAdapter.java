/*
 * Fills a list of town cells, each showing the town's name over a colored rounded image. The count
 * comes from the list passed to setmList and stays zero until one is set. getView reads each town
 * by position from that list. The background color is chosen from the position alone, so it
 * repeats every six cells whatever the towns are.
 */
package com.ixnevex.cloud.webtv.pengzhou.town.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;
import com.ixnevex.cloud.webtv.pengzhou.view.RoundCornerImageView;

import java.util.List;

public class TownDetailHeaderAdapter extends BaseAdapter {

    private Context mC;
    private List<TownBean> mList;

    public TownDetailHeaderAdapter(Context mC) {
        this.mC = mC;
    }

    public List<TownBean> getmList() {
        return mList;
    }

    public void setmList(List<TownBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(mC).inflate(R.layout.item_town_detail_header, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // The id passed here is a color resource from getBackgroundColor, so the image view is
        // filled with that color rather than a picture.
        vh.imgItemTownDetail.setImageResource(getBackgroundColor(i));
        vh.titleItemTownDetail.setText(mList.get(i).getName());

        return view;
    }

    /**
     * 根据不同的位置给不同的背景
     * 周期性的根据数字，获取颜色值
     */
    private int getBackgroundColor(int position) {
        int color = R.color.town_one;
        //根据position显示不同的颜色
        int mNum = (position+1) % 6;
        switch (mNum) {
            case 0:
                color = R.color.town_six;
                break;
            case 1:
                color = R.color.town_one;
                break;
            case 2:
                color = R.color.town_two;
                break;
            case 3:
                color = R.color.town_three;
                break;
            case 4:
                color = R.color.town_four;
                break;
            case 5:
                color = R.color.town_five;
                break;
        }
        return color;
    }

    class ViewHolder {
        @BindView(R.id.img_item_town_detail)
        RoundCornerImageView imgItemTownDetail;
        @BindView(R.id.title_item_town_detail)
        TextView titleItemTownDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
