package com.ixnevex.cloud.webtv.pengzhou.main;

import android.content.Intent;

import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The launcher loads the site configuration from the server, counts down and opens
 * the home screen, whose bottom tabs are the configuration's tab menus. The README's start command
 * runs this class; it prints what each screen shows.
 */
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensHomeWithConfiguredTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== launcher screen ==\n" + screenText(main));
        Intent next = nextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitFor("the tab titles", () -> screenText(home).contains("我的"));
        String shown = screenText(home);
        System.out.println("== home screen ==\n" + shown);
        for (String tab : new String[]{"首页", "直播", "活动", "报料", "圈子", "我的"}) {
            assertTrue(tab, shown.contains(tab));
        }
    }
}
