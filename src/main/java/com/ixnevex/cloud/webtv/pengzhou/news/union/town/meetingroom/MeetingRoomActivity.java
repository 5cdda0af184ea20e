/*
 * Shows a town's meeting room screen. It reads the town id and title from the launching intent and
 * labels the room from the title. Its add button opens the meeting booking route with the same id.
 * The title bar's back button just closes the screen.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.town.meetingroom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * 镇街会议室，opened under "meeting_room" with the extras catalogId (the town) and title; its
 * button books a meeting ("add_meeting").
 */
@Route("meeting_room")
public class MeetingRoomActivity extends BaseActivity {

    /**
     * Kept from the intent so the add button's click handler, which runs later, can forward it;
     * null if the extra was absent.
     */
    private String catalogId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_room);
        catalogId = getIntent().getStringExtra("catalogId");
        // A null or empty title falls back to the fixed room name; otherwise the title gets the
        // room suffix, so title "X" shows "X会议室".
        String title = getIntent().getStringExtra("title");

        ((TitlebarView) findViewById(R.id.meeting_title)).setTitle("会议室").showMore(false).getBackBtn()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        ((TextView) findViewById(R.id.meeting_room_name)).setText(StringUtils.isEmpty(title) ? "镇街会议室" : title + "会议室");
        findViewById(R.id.meeting_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation passes through the interceptor registered as "login" before the
                // booking screen opens.
                Router.build("add_meeting").with("catalogId", catalogId).addInterceptors("login").go(MeetingRoomActivity.this);
            }
        });
    }
}
