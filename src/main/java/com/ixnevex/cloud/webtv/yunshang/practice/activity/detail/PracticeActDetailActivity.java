/* Practice activity detail, as far as its binding and the routes that open it name it: title from the "title" extra, back closes it. */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeActDetailActivity extends BaseActivity {
    TextView title;
    ImageView cover;
    TextView subTitle;
    TextView parameter;
    WebView webView;
    TextView actAddress;
    TextView actLove;
    TextView endTime;
    TextView serviceTime;
    TextView expectTime;
    TextView joinNum;
    TextView tag;
    Button actLikeBtn;
    TextView signPublic;
    TextView signVolunteer;
    LoadingLayout loadMask;
    CardView contentLayout;
    LinearLayout signOffLayout;
    TextView uploadPicture;
    RoundedImageView liveCover;
    CardView liveLayout;
    TextView street;
    TextView personNum;
    RecyclerView recyclerView;
    CardView personLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_act_detail);
        // Binding has to follow setContentView, because it looks views up in the layout just
        // inflated. title is used on the next line, so it must already be bound.
        ButterKnife.bind(this);
        // A missing "title" extra yields null, which TextView shows as empty text.
        title.setText(getIntent().getStringExtra("title"));
    }

    /**
     * Only a view whose id is back_btn finishes the screen; clicks with any other id are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }

    /**
     * No-argument variant that finishes on every call, without checking which view was clicked.
     */
    public void onViewClicked() {
        finish();
    }
}
