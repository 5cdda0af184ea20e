/*
 * Collects a meeting booking in four text fields and posts it together with the town's catalogue
 * id and the user name held in MyConfig. commit checks that every field is non-blank before it
 * shows a loading dialog and sends the request. The dialog is dismissed on both outcomes. A code
 * 200 answer shows a success toast and closes the screen; any other answer or a network failure
 * keeps the form open and shows a toast.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.town.addmeeting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonString;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 预约会议，opened under "add_meeting" with the extra catalogId (the town whose meeting room is
 * booked); posts the booking to metting/add.
 */
@Route("add_meeting")
public class AddMeetingActivity extends BaseActivity {

    /**
     * Read once from the launching intent. It may be null, in which case commit sends an empty
     * string.
     */
    private String catalogId;
    private EditText subject, time, contact, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meeting);
        catalogId = getIntent().getStringExtra("catalogId");
        ((TitlebarView) findViewById(R.id.add_meeting_title)).setTitle("预约会议").showMore(false).getBackBtn()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        subject = (EditText) findViewById(R.id.meeting_subject);
        time = (EditText) findViewById(R.id.meeting_time);
        contact = (EditText) findViewById(R.id.meeting_contact);
        phone = (EditText) findViewById(R.id.meeting_phone);
        findViewById(R.id.meeting_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // Values are trimmed, so a field holding only spaces counts as empty and blocks the
        // request.
        String mSubject = subject.getText().toString().trim();
        String mTime = time.getText().toString().trim();
        String mContact = contact.getText().toString().trim();
        String mPhone = phone.getText().toString().trim();
        // All four fields are required; a single blank field stops here with a toast, and no
        // request is made.
        if (StringUtils.isEmpty(mSubject) || StringUtils.isEmpty(mTime) || StringUtils.isEmpty(mContact) || StringUtils.isEmpty(mPhone)) {
            showToast("请填写完整的预约信息！", 2);
            return;
        }
        // The loading dialog is shown before the request, and each callback dismisses it first, so
        // neither outcome leaves it on screen.
        showSimpleLoading();
        OkHttpUtils.post()
                .url("http://livenewsapi.service.example/metting/add")
                .addParams("siteId", "164")
                .addParams("catalogId", catalogId == null ? "" : catalogId)
                .addParams("userName", MyConfig.userName)
                .addParams("title", mSubject)
                .addParams("time", mTime)
                .addParams("contact", mContact)
                .addParams("phone", mPhone)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissSimpleLoading();
                        showToast("网络异常，预约失败！", 2);
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        dismissSimpleLoading();
                        // Only code 200 closes the screen. Otherwise the server's message is
                        // shown, or a default text when the response has none, and the entries
                        // stay for another try.
                        if (response.getCode() == 200) {
                            showToast("预约成功！", 2);
                            finish();
                        } else {
                            showToast(response.getMessage() == null ? "预约失败！" : response.getMessage(), 2);
                        }
                    }
                });
    }
}
