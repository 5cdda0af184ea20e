/*
 * Binds list items of type "6" into a card with a category tag, a cover and a "more" link. convert
 * derives the tag text from the catalog id, loads the cover with Glide, and wires two click
 * handlers. Tapping the cover opens the "goodlifedetail" route with the item's newsId, and tapping
 * "more" opens the "goodlife" route. It also formats the date, applies the MyConfig.minPlay
 * view-count rule, and always hides refer_layout.
 */
package com.ixnevex.cloud.webtv.pengzhou.base.itemview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

/**生活美好**/

public class ItemGoodLife implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemGoodLife(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_goodlife;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Matches on type alone, so news style and the picture flag play no part here.
        return item.getType().equals("6");
    }

    @Override
    public void convert(ViewHolder holder, final GlobalNewsBean bean, int position) {

        TextView title = (TextView) holder.getView(R.id.title);
        title.setText(bean.getTitle());

        TextView style = (TextView) holder.getView(R.id.tag);
        String catalog = bean.getCatalogId();
        // A switch on a null String throws NullPointerException, so a missing catalog id is mapped
        // to "" and falls through to the default case, which hides the tag.
        if (catalog == null) {
            catalog = "";
        }
        // Only these three catalog ids produce a visible tag, each with its own fixed label. Any
        // other id, including "", hides the tag view.
        switch (catalog) {
            case "9836":
                style.setText("好物");
                style.setVisibility(View.VISIBLE);
                break;
            case "9837":
                style.setText("好玩");
                style.setVisibility(View.VISIBLE);
                break;
            case "9838":
                style.setText("好价");
                style.setVisibility(View.VISIBLE);
                break;
            default:
                style.setVisibility(View.GONE);
                break;
        }

        ImageView cover = (ImageView) holder.getView(R.id.cover);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));
        Glide.with(context).load(bean.getCover()).apply(options).into(cover);

        // The listener is replaced on every bind, so a recycled row opens the item it currently
        // shows. The bean parameter is final so this anonymous class can capture it.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item's newsId to the detail route and plays the given enter and exit
                // animations.
                Router.build("goodlifedetail")
                        .anim(R.anim.open_next, R.anim.close_main)
                        .with("newsId", bean.getNewsId()).go(context);
            }
        });

        TextView more = (TextView) holder.getView(R.id.more);
        // The "more" action opens the same route for every item and does not depend on the bound
        // bean.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.router("goodlife", context);
            }
        });

        TextView date = (TextView) holder.getView(R.id.publish_date);
        date.setText(DateUtils.mTranslateDate(bean.getPublishDate()));

        TextView scan = (TextView) holder.getView(R.id.scan);
        // Same rule as the other delegates. A count is visible only when MyConfig.minPlay is
        // non-zero and scanNum is at least minPlay, and any exception hides it.
        try {
            if (MyConfig.minPlay == 0) {
                scan.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty("" + bean.getScanNum())) {
                    scan.setVisibility(View.GONE);
                } else {
                    if (bean.getScanNum() >= MyConfig.minPlay) {
                        scan.setText(StringUtils.transformNum("" + bean.getScanNum()));
                        scan.setVisibility(View.VISIBLE);
                    } else {
                        scan.setVisibility(View.GONE);
                    }
                }
            }
        }catch (Exception e){
            scan.setVisibility(View.GONE);
            Log.e("error_scannum",e.getMessage()==null ? "空" : e.getMessage());
        }

        RelativeLayout refer = (RelativeLayout) holder.getView(R.id.refer_layout);
        // refer_layout is hidden on every bind, so this card never shows it.
        refer.setVisibility(View.GONE);

    }
}
