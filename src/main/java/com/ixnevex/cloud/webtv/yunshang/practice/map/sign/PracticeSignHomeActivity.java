/* Practice sign-in page, as far as its binding names it: title from the "title" extra, back closes it. */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.amap.api.maps.MapView;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PracticeSignHomeActivity extends BaseActivity {
    /**
     * Sign-in and sign-out have parallel field sets: dot, text, time, address, button, tip, area,
     * location and restart-location.
     */
    TextView title;
    RoundedImageView headIcon;
    TextView name;
    TextView date;
    RoundedImageView signInDot;
    TextView signInTxt;
    TextView signInTime;
    TextView signInAddress;
    ImageView divider;
    TextView signInBtn;
    TextView signInTip;
    TextView signInArea;
    TextView signInLocation;
    TextView signInRestartLocation;
    RoundedImageView signOutDot;
    TextView signOutTxt;
    TextView signOutTime;
    TextView signOutAddress;
    TextView signOutBtn;
    TextView signOutTip;
    TextView signOutArea;
    TextView signOutLocation;
    TextView signOutRestartLocation;
    MapView mMapView;
    RelativeLayout mapLayout;
    TextView currentLocation;
    TextView signBtn;
    TextView titleName;
    View indexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_sign_home);
        // Binding has to follow setContentView, because it looks views up in the layout just
        // inflated. title is read on the next line, so it must already be bound.
        ButterKnife.bind(this);
        // A missing "title" extra gives null, which TextView displays as empty text.
        title.setText(getIntent().getStringExtra("title"));
    }

    /**
     * Only back_btn finishes the screen; clicks from other views do nothing here.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }
}
