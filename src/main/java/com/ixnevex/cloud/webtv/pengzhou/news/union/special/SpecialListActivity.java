package com.ixnevex.cloud.webtv.pengzhou.news.union.special;

import android.os.Bundle;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.news.union.town.TownListActivity;

/**
 * 专题列表，opened under "special" with the extra title: the topic style (3) of TownListActivity,
 * which reads its title from "town" and its style from "style".
 */
@Route("special")
public class SpecialListActivity extends TownListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("style", 3);
        getIntent().putExtra("town", getIntent().getStringExtra("title"));
        super.onCreate(savedInstanceState);
    }
}
