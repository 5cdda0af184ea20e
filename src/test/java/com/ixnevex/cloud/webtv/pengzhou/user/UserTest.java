/*
 * Robolectric tests for the user centre and the account flows: password and SMS login,
 * registering, resetting the password, profile and avatar edits, the collection, invitation codes
 * and the login gate. They also hold static helpers that ServicesTest imports. launch() runs
 * MainActivity, takes the Intent it started and builds HomeActivity from it. login() drives the
 * password screen, and smsCode() reads the code the server stored for a phone instead of reading
 * the UI. Results are checked in toasts, MyConfig statics and StandInServer lists (users, tokens,
 * captchas, collections, news). Some tests change those lists first to set up a case, such as
 * empty image lists or tokens the server no longer knows.
 */
package com.ixnevex.cloud.webtv.pengzhou.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.pengzhou.AppTestBase;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.pengzhou.main.MainActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.login.normal.LoginNormalActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixnevex.cloud.webtv.pengzhou.user.collect.CollectActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.login.code.LoginCodeActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.modifypwd.ModifyActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.register.RegisterActivity;
import com.ixnevex.cloud.webtv.pengzhou.user.userinfo.UserInfoActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre tab, logging in (password and SMS code), registering, resetting the
 * password, editing the profile, the collection, the invitation code and the login gate.
 */
public class UserTest extends AppTestBase {

    /**
     * The existing account that most tests log in with. Other numbers are either further existing
     * accounts or new phones used for registration.
     */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "123456";

    /** Runs the launcher once (site configuration, cmsUrl ...) and returns the home screen it opens. */
    static HomeActivity launch() {
        // setup() runs the launcher through create, start and resume. The home intent it starts is
        // then taken from the started-activity queue and checked to be HomeActivity.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent home = nextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home screen is built from the launcher's own intent, so any extras it carries reach
        // HomeActivity.
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /** Logs in through the password login screen, as the app does. */
    static void login(String phone, String password) {
        LoginNormalActivity login = Robolectric.buildActivity(LoginNormalActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(password);
        login.findViewById(R.id.commit).performClick();
        // Ends when the login screen is finishing or the success toast shows. A failed login
        // satisfies neither condition, so tests that expect failure drive the screen themselves,
        // as loginChecksPhoneAndPassword does.
        waitFor("the login", () -> login.isFinishing() || "登录成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so callers' equals checks never see
        // null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Casts to EditText, so the id must name a text field or a ClassCastException is thrown.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The last code the server sent to a phone (the SMS the user would read), once the screen has its answer. */
    static String smsCode(String phone) {
        // Both conditions must hold: the sent-code toast and a captcha record for this phone. The
        // record is then read again to return its code.
        waitFor("an SMS code", () -> toast().equals("验证码已发送，请耐心等待...") && lastCaptcha(phone) != null);
        return lastCaptcha(phone).get("captcha").getAsString();
    }

    /**
     * Keeps the last match in list order. If two codes were sent to the same phone, the later one
     * is returned. Returns null when none was sent.
     */
    private static JsonObject lastCaptcha(String phone) {
        JsonObject last = null;
        for (JsonObject c : StandInServer.items("captchas")) {
            if (phone.equals(c.get("telphone").getAsString())) {
                last = c;
            }
        }
        return last;
    }

    /**
     * Returns the first user whose username equals the phone, or null. Callers that chain .get on
     * the result throw if the phone is unknown.
     */
    static JsonObject user(String phone) {
        for (JsonObject u : StandInServer.items("users")) {
            if (phone.equals(u.get("username").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** Clicks the shown view with that text (dialog buttons). */
    static boolean clickText(View view, String text) {
        // Matches the full text exactly and depth-first. It returns performClick's result, so a
        // matching view with no click listener returns false, and the search goes on through the
        // remaining siblings.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The user centre is the pager's last page. The version label is awaited as the sign that the
     * page has built its content.
     */
    static HomeActivity userCentre() {
        HomeActivity home = launch();
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitFor("the user centre", () -> screenText(home).contains("当前版本V"));
        return home;
    }

    // The user centre tab shows the logged-out header and its menu; the header opens the
    // login screen, and after login it shows the nickname.
    @Test
    public void userCentreShowsHeaderAndLoggedInUser() {
        HomeActivity home = userCentre();
        String shown = screenText(home);
        for (String text : new String[]{"登录 / 注册", "编辑资料", "我的收藏", "我的活动", "检查更新", "设置"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        home.findViewById(R.id.user_layout).performClick();
        // Clicking the header starts the password login screen.
        assertEquals(LoginNormalActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // Login runs on a separate activity. The home screen must refresh on its own to show the
        // nickname and hide the login prompt.
        login(PHONE, PASSWORD);
        waitFor("the nickname", () -> screenText(home).contains("彭州小李"));
        assertFalse(screenText(home).contains("登录 / 注册"));
    }

    // Logging in with phone and password stores the server's token and the user.
    @Test
    public void loginWithPassword() {
        launch();
        login(PHONE, PASSWORD);
        assertTrue(ShadowToast.showedToast("登录成功！"));
        assertEquals(PHONE, MyConfig.userName);
        assertEquals("彭州小李", MyConfig.nickName);
        boolean found = false;
        for (JsonObject t : StandInServer.items("tokens")) {
            // Accumulates with |= so that the token held in MyConfig matching any server token is
            // enough.
            found |= t.get("token").getAsString().equals(MyConfig.loginToken);
        }
        assertTrue(found);
    }

    @Test
    public void loginChecksPhoneAndPassword() {
        launch();
        LoginNormalActivity login = Robolectric.buildActivity(LoginNormalActivity.class).setup().get();
        // A seven-digit phone is refused locally. The toast is asserted with no wait because no
        // request is made.
        type(login, R.id.phone, "1380000");
        type(login, R.id.login_pwd, PASSWORD);
        login.findViewById(R.id.commit).performClick();
        assertEquals("请输入正确的手机号！", toast());

        type(login, R.id.phone, PHONE);
        // A wrong password needs the server's answer, so the error toast is polled.
        type(login, R.id.login_pwd, "wrong");
        login.findViewById(R.id.commit).performClick();
        waitFor("the error", () -> toast().equals("密码错误！"));
        // An unknown phone with the same wrong password must produce the not-found error, not the
        // wrong-password one.
        type(login, R.id.phone, "13811112222");
        login.findViewById(R.id.commit).performClick();
        waitFor("the error", () -> toast().equals("该用户不存在！"));
        assertFalse(login.isFinishing());
    }

    // A new phone logs in with an SMS code, gives a nickname and gets an account.
    @Test
    public void loginWithSmsCodeCreatesAccount() {
        launch();
        String phone = "13900000009";
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        type(login, R.id.login_phone, phone);
        login.findViewById(R.id.login_getcode).performClick();
        // smsCode waits for the server to issue the code, and that code is typed in as the user
        // would.
        type(login, R.id.login_code, smsCode(phone));
        login.findViewById(R.id.login_commit).performClick();
        // The nickname panel appears only after the code is accepted for a phone with no account.
        waitFor("the nickname panel", () -> login.findViewById(R.id.login_addname_layout).getVisibility() == View.VISIBLE);
        type(login, R.id.login_nickname, "新来的");
        login.findViewById(R.id.login_nickname_on).performClick();
        // A timeout is rethrown with the number of toasts and the last toast text, so a failing
        // run shows where the flow stopped.
        try {
            waitFor("the login", () -> phone.equals(MyConfig.userName));
        } catch (AssertionError e) {
            throw new AssertionError("not logged in; toasts shown: " + ShadowToast.shownToastCount() + ", last: " + toast(), e);
        }
        assertTrue(ShadowToast.showedToast("登录成功！"));
        assertEquals("新来的", user(phone).get("nickName").getAsString());
    }

    @Test
    public void smsLoginRefusesWrongCode() {
        launch();
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        type(login, R.id.login_phone, PHONE);
        login.findViewById(R.id.login_getcode).performClick();
        smsCode(PHONE);
        // The typed value is not the code the server issued, so the screen must show the
        // expired-code error and stay open.
        type(login, R.id.login_code, "000000x");
        login.findViewById(R.id.login_commit).performClick();
        waitFor("the error", () -> toast().equals("验证码已经失效,请重新获取验证码！"));
        assertFalse(login.isFinishing());
    }

    // Registering sends the MD5 password and returns the phone to the login screen.
    @Test
    public void registerNewAccount() {
        launch();
        String phone = "13900000010";
        RegisterActivity register = fillRegistration(phone, "注册者");
        register.findViewById(R.id.commit).performClick();
        // Without the terms toggle ticked, the submit is refused locally at once.
        assertEquals("请勾选并同意使用条款！", toast());

        ((ToggleButton) register.findViewById(R.id.register_rule_tg)).setChecked(true);
        register.findViewById(R.id.commit).performClick();
        // Registration succeeds only if the screen finishes, with RESULT_OK as its result code.
        waitFor("the registration", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        JsonObject u = user(phone);
        assertEquals("注册者", u.get("nickName").getAsString());
        // The server holds the Md5Builder hash of "secret1", not the plain text. Logging in with
        // the plain password afterwards must still work.
        assertEquals(com.ixnevex.cloud.webtv.pengzhou.utils.Md5Builder.encode("secret1"), u.get("password").getAsString());
        login(phone, "secret1");
        assertEquals(phone, MyConfig.userName);
    }

    /** Opens the register screen and fills it for the phone, with the password "secret1". */
    private RegisterActivity fillRegistration(String phone, String nickname) {
        // The code is requested before the code box is filled, because smsCode waits for the
        // server record created by that request.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.phone, phone);
        register.findViewById(R.id.getcode).performClick();
        type(register, R.id.code, smsCode(phone));
        type(register, R.id.pwd, "secret1");
        type(register, R.id.nickname, nickname);
        return register;
    }

    @Test
    public void registerKeepsNicknameWithAmpersand() {
        launch();
        String phone = "13900000011";
        RegisterActivity register = fillRegistration(phone, "Tom&Jerry");
        ((ToggleButton) register.findViewById(R.id.register_rule_tg)).setChecked(true);
        register.findViewById(R.id.commit).performClick();
        waitFor("the registration", register::isFinishing);
        // The nickname must reach the server unchanged, ampersand included.
        assertEquals("Tom&Jerry", user(phone).get("nickName").getAsString());
    }

    @Test
    public void registerRefusesKnownPhone() {
        launch();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.phone, PHONE);
        register.findViewById(R.id.getcode).performClick();
        // A phone that is already registered is refused when the code is requested, before any
        // code is sent.
        waitFor("the error", () -> toast().equals("该手机号已经被注册！"));
    }

    // Resetting the password with an SMS code; the new password logs in.
    @Test
    public void resetPassword() {
        launch();
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        type(modify, R.id.modify_phone, PHONE);
        modify.findViewById(R.id.modify_getcode).performClick();
        type(modify, R.id.modify_code, smsCode(PHONE));
        type(modify, R.id.modify_pwd, "newpass");
        // type casts to EditText, so modify_pwd_commit is the second password box, filled with the
        // same value as the first.
        type(modify, R.id.modify_pwd_commit, "newpass");
        modify.findViewById(R.id.modify_commit).performClick();
        waitFor("the change", () -> toast().equals("密码修改成功！"));
        login(PHONE, "newpass");
        assertEquals(PHONE, MyConfig.userName);
    }

    // Editing the new password after its confirmation matched takes the commit button away again.
    @Test
    public void resetPasswordEditedAfterConfirmIsNotSent() {
        launch();
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        type(modify, R.id.modify_pwd, "newpass");
        type(modify, R.id.modify_pwd_commit, "newpass");
        // The commit button is enabled only while both password boxes hold the same text. Changing
        // the first box afterwards disables it again.
        assertTrue(modify.findViewById(R.id.modify_commit).isEnabled());
        type(modify, R.id.modify_pwd, "newpasx");
        assertFalse(modify.findViewById(R.id.modify_commit).isEnabled());
    }

    // Editing sex and e-mail stores them on the server and in the app.
    @Test
    public void editProfile() {
        launch();
        login(PHONE, PASSWORD);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        chooseFemale(info);
        type(info, R.id.email, "new@mail.example");
        info.findViewById(R.id.commit).performClick();
        waitFor("the update", () -> toast().equals("信息成功修改并更新！"));
        // The sex is stored as "F" on the server and in MyConfig.sex.
        assertEquals("F", user(PHONE).get("sex").getAsString());
        assertEquals("new@mail.example", user(PHONE).get("email").getAsString());
        assertEquals("F", MyConfig.sex);
    }

    /**
     * Opens the sex dialog, clicks the list item at position 1, confirms it, and waits until the
     * label reads "女".
     */
    static void chooseFemale(UserInfoActivity info) {
        info.findViewById(R.id.sex_layout).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView sexes = dialog.getListView();
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the chosen sex", () -> ((TextView) info.findViewById(R.id.sex)).getText().toString().equals("女"));
    }

    // Changing only the sex sends the e-mail box empty (the e-mail is its hint); the stored e-mail stays.
    @Test
    public void editSexKeepsEmail() {
        launch();
        login(PHONE, PASSWORD);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        chooseFemale(info);
        info.findViewById(R.id.commit).performClick();
        waitFor("the update", () -> toast().equals("信息成功修改并更新！"));
        assertEquals("F", user(PHONE).get("sex").getAsString());
        assertEquals("li@mail.example", user(PHONE).get("email").getAsString());
    }

    // Confirming the sex dialog without tapping an item keeps the shown sex.
    @Test
    public void sexDialogConfirmKeepsShownSex() {
        launch();
        // This account's sex already shows as "女", so the test can tell whether confirming without
        // a choice changes it.
        login("13800000002", PASSWORD);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("女", ((TextView) info.findViewById(R.id.sex)).getText().toString());
        info.findViewById(R.id.sex_layout).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the closed dialog", () -> !dialog.isShowing());
        assertEquals("女", ((TextView) info.findViewById(R.id.sex)).getText().toString());
    }

    /** Picks a new avatar on the user info screen and waits until the screen holds it. */
    private static void pickAvatar(UserInfoActivity info) throws Exception {
        // A 40×40 PNG is written to the cache directory as the image the picker will return.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.head_icon).performClick();
        // The head icon must start a GET_CONTENT picker for a result. receiveResult then delivers
        // the file's Uri as if the user had picked it.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The private isHeadChanged flag is read by reflection and polled until true, which shows
        // the picked image has been loaded.
        java.lang.reflect.Field loaded = UserInfoActivity.class.getDeclaredField("isHeadChanged");
        loaded.setAccessible(true);
        waitFor("the picture", () -> {
            try {
                return loaded.getBoolean(info);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    // A picked avatar is uploaded and becomes the user's logo.
    @Test
    public void changeAvatar() throws Exception {
        launch();
        login(PHONE, PASSWORD);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        pickAvatar(info);
        info.findViewById(R.id.commit).performClick();
        waitFor("the upload", () -> toast().equals("信息成功修改并更新！"));
        String logo = user(PHONE).get("logo").getAsString();
        // The stored logo must be an upload URL, and MyConfig.headicon must hold the same value.
        assertTrue(logo, logo.startsWith("http://upload.example/files/"));
        assertEquals(logo, MyConfig.headicon);
    }

    // A new avatar and a new sex committed together are both stored.
    @Test
    public void changeAvatarAndSex() throws Exception {
        launch();
        login(PHONE, PASSWORD);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        pickAvatar(info);
        chooseFemale(info);
        info.findViewById(R.id.commit).performClick();
        waitFor("the update", () -> toast().equals("信息成功修改并更新！"));
        assertTrue(user(PHONE).get("logo").getAsString().startsWith("http://upload.example/files/"));
        assertEquals("F", user(PHONE).get("sex").getAsString());
    }

    @Test
    public void editProfileWithoutChangeIsRefused() {
        launch();
        login("13800000004", PASSWORD);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.commit).performClick();
        // Committing with no change is refused locally, so the toast is read at once.
        assertEquals("请选择您要修改的信息！", toast());
    }

    // My collection lists the collected news.
    @Test
    public void myCollectionListsCollectedNews() {
        launch();
        login(PHONE, PASSWORD);
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        waitFor("the collected news", () -> screenText(collect).contains("彭州召开全市经济工作会议"));

        // long press, "取消收藏"
        final ListView list = collect.findViewById(R.id.listview);
        // The first data row's position comes after any header views. That position is used both
        // as the row index and as the item id in the menu info.
        final int row = list.getHeaderViewsCount();
        // Calls onContextItemSelected directly with menu item id 0. Its menu info is overridden to
        // point at the chosen row.
        collect.onContextItemSelected(new RoboMenuItem(0) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(list.getChildAt(row), row, row);
            }
        });
        // Waits until the server's collection list is empty and the headline has left the screen,
        // so both the server call and the list refresh must happen.
        waitFor("the emptied list", () -> StandInServer.items("collections").isEmpty()
                && !screenText(collect).contains("彭州召开全市经济工作会议"));
    }

    // A collected gallery whose image list is empty is listed like the others.
    @Test
    public void myCollectionListsGalleryWithoutImages() {
        launch();
        login(PHONE, PASSWORD);
        // News 1011 gets an empty "imagess" array, and the first collection is pointed at it. This
        // sets up a collected gallery with no images.
        for (JsonObject n : StandInServer.items("news")) {
            if ("1011".equals(n.get("ID").getAsString())) {
                n.add("imagess", new com.google.gson.JsonArray());
            }
        }
        StandInServer.items("collections").get(0).addProperty("newsId", "1011");
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        waitFor("the collected gallery", () -> screenText(collect).contains("图说彭州：牡丹花开"));
    }

    // A logged-in user submits a friend's invitation code from the user centre.
    @Test
    public void submitInvitationCode() {
        HomeActivity home = userCentre();
        login(PHONE, PASSWORD);
        type(home, R.id.invite_code, "PZ0002");
        home.findViewById(R.id.commit_code_button).performClick();
        waitFor("the answer", () -> toast().equals("邀请码提交成功！"));
        // The code "PZ0002" must link the user to account 13800000002 on the server.
        assertEquals("13800000002", user(PHONE).get("invitedBy").getAsString());

        // An unknown code must yield the parameter error toast.
        type(home, R.id.invite_code, "NOSUCH");
        home.findViewById(R.id.commit_code_button).performClick();
        waitFor("the error", () -> toast().equals("参数异常！"));
    }

    // The login gate sends a logged-out user to the login screen and lets a logged-in one through.
    @Test
    public void loginGate() {
        HomeActivity home = launch();
        // With no login, the gate must start the login screen and show the not-logged-in toast,
        // both synchronously.
        RouterManager.intercepterRouter("collect", home);
        assertEquals(LoginNormalActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("尚未登录或登录已失效！", toast());

        login(PHONE, PASSWORD);
        RouterManager.intercepterRouter("collect", home);
        // After login, the same route opens the collection screen.
        assertEquals(CollectActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    // A token the server no longer accepts is logged out by the gate.
    @Test
    public void loginGateRefusesExpiredToken() {
        HomeActivity home = launch();
        login(PHONE, PASSWORD);
        // Every server token is prefixed with "expired-", so the token the app holds matches none
        // of them.
        for (JsonObject t : StandInServer.items("tokens")) {
            t.addProperty("token", "expired-" + t.get("token").getAsString());
        }
        RouterManager.intercepterRouter("collect", home);
        // The gate must send the user to login even though a token is still stored locally, so it
        // has to check the token against the server.
        assertEquals(LoginNormalActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("尚未登录或登录已失效！", toast());
    }
}
