/*
 * Hosts one UserListFragment for the list named by the type extra, sets the title from the same
 * value, and closes on the back button.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.userlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.userlist.fragment.UserListFragment;

/**
 * 我的关注 / 我的粉丝。Opened under "user_list" with the int extra type: 0 for the followed users,
 * 1 for the fans.
 */
@Route("user_list")
public class UserListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        // A missing extra counts as 0. Every value other than 0 gets the fans title, which matches
        // the fragment, since it also loads fans for any non-zero type.
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.title)).setText(type == 0 ? "我的关注" : "我的粉丝");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.user_list_container, UserListFragment.newInstance(type))
                    .commit();
        }
    }
}
