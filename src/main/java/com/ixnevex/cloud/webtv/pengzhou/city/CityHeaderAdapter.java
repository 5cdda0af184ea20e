/*
 * Feeds a header grid of top city menus, each cell showing a name and an icon. The caller sets the
 * menu list and a single layout type that applies to every cell: type 1 uses the typetwo layout
 * with a round-cornered icon, and type 2 the typeone layout with placeholder and error images.
 */
package com.ixnevex.cloud.webtv.pengzhou.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.CityBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.ImageLoader.GlideRoundTransform;

import java.util.List;

/**
 * 顶部GridView的adapter
 */
public class CityHeaderAdapter extends BaseAdapter {

    private Context context;
    //当前的type值
    private int     type;
    //数据列表
    private List<CityBean.TopMenus> list;

    public int getType() {
        return type;
    }

    /**
     * Must be 1 or 2 before getView runs; any other value leaves the inflated view null.
     */
    public void setType(int type) {
        this.type = type;
    }

    public CityHeaderAdapter(Context context) {
        this.context = context;
    }

    public List<CityBean.TopMenus> getList() {
        return list;
    }

    public void setList(List<CityBean.TopMenus> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the menu entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Both types fall below this count, as the framework requires of view types.
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // The layout names are swapped relative to CityBodyAdapter: type 1 here inflates the
            // typetwo layout and type 2 the typeone layout.
            switch (type) {
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.item_city_gridview_typetwo, null);
                    viewHolder.name = view.findViewById(R.id.item_city_nametwo);
                    viewHolder.icon = view.findViewById(R.id.item_city_irontwo);
                    break;
                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.item_city_gridview_typeone, null);
                    viewHolder.name = view.findViewById(R.id.item_city_nameone);
                    viewHolder.icon = view.findViewById(R.id.item_city_ironone);
                    break;
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name.setText(list.get(i).getMenuName());
        switch (type) {
            case 1:
                Glide.with(context).load(list.get(i).getMenuImg())
                        .error(R.drawable.adv_big_no_image)
                        .transform(new GlideRoundTransform(context, 80))
                        .into(viewHolder.icon);
                break;
            case 2:
                // Loads through the application context, so the image request is tied to the
                // application's lifecycle rather than the calling screen's.
                Glide.with(context.getApplicationContext()).load(list.get(i).getMenuImg())
                        .error(R.drawable.adv_normal_no_image)
                        .placeholder(R.drawable.adv_normal_no_image)
                        .into(viewHolder.icon);
                break;
        }
        return view;
    }

    class ViewHolder {
        TextView  name;
        ImageView icon;
    }
}
