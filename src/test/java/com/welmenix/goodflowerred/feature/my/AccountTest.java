/*
 * Robolectric tests of the account screens against the server from TestServer.get(): login by
 * password and by code, register, reset, the my page, profile edits, phone and password change, a
 * refused session, and the help and about pages. Each test types into EditTexts and clicks through
 * small static helpers that idle the main looper after each click. Checks made on the client are
 * asserted with ShadowToast right after the click; replies from the server are waited for with
 * awaitToast or TestServer.await. Results are then checked on the server's Accounts records, in
 * UserSP and through the next started intent, which next and assertOpens take off the queue.
 * Logging in again after a change shows whether the server kept it.
 */
package com.welmenix.goodflowerred.feature.my;

import static com.welmenix.goodflowerred.TestServer.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.feature.MainActivity;
import com.welmenix.goodflowerred.feature.my.act.AboutUsActivity;
import com.welmenix.goodflowerred.feature.my.act.AddressManagerAct;
import com.welmenix.goodflowerred.feature.my.act.BindPhoneAct;
import com.welmenix.goodflowerred.feature.my.act.HelpCenterActivity;
import com.welmenix.goodflowerred.feature.my.act.LoginByAccountAct;
import com.welmenix.goodflowerred.feature.my.act.ModifyNameAct;
import com.welmenix.goodflowerred.feature.my.act.ModifyPhoneAct;
import com.welmenix.goodflowerred.feature.my.act.ModifyPwdAct;
import com.welmenix.goodflowerred.feature.my.act.MyCollectionAct;
import com.welmenix.goodflowerred.feature.my.act.MyFootPrintAct;
import com.welmenix.goodflowerred.feature.my.act.MyOrderAct;
import com.welmenix.goodflowerred.feature.my.act.MyPartnerAct;
import com.welmenix.goodflowerred.feature.my.act.MyScoreAct;
import com.welmenix.goodflowerred.feature.my.act.RefundListAct;
import com.welmenix.goodflowerred.feature.my.act.RegisterAct;
import com.welmenix.goodflowerred.feature.my.act.ResetPwdAct;
import com.welmenix.goodflowerred.feature.my.act.UserInfoAct;
import com.welmenix.goodflowerred.feature.my.fra.MyFragment;
import com.welmenix.goodflowerred.util.UserSP;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.StandInServer;

/** The account: login (password, code), register, reset, the my page, profile, phone, password, expiry, help. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Set before each test; tests add users, read sent codes, read the request log and fetch pages
     * through it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        // Granting phone state, camera and storage up front keeps permission prompts from blocking
        // the login and avatar screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // ---------------------------------------------------------------- helpers

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, resume and makes the activity visible, so its views are laid
        // out and clickable.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls) {
        // Opens the activity with a plain explicit intent and no extras.
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * setText adds no key events but still passes through the EditText's input filters, which the
     * name test relies on.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // Idling after the click runs work posted to the main looper, so toasts from client checks
        // are already shown when the caller asserts.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a) {
        // Takes the intent off the started-activity queue, so each call sees the next one, and
        // fails if nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    static void assertOpens(Activity a, Class<?> cls) {
        // Also takes the intent off the queue, so calls in a row check started screens in order.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
    }

    static void menu(Activity a, int itemId) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // Runs the toolbar menu item's action the same way a tap on it would.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the password screen; returns it. */
    private LoginByAccountAct login(Intent intent, String phone, String pwd) {
        // Returns the screen so callers can check toasts, finishing or the next intent, or type
        // again on it.
        LoginByAccountAct login = open(LoginByAccountAct.class, intent);
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_pwd, pwd);
        click(login, R.id.btn_login);
        return login;
    }

    private LoginByAccountAct login(String phone, String pwd) {
        // Uses a plain intent with no main extra, which leads to MainActivity on success.
        return login(new Intent(RuntimeEnvironment.getApplication(), LoginByAccountAct.class), phone, pwd);
    }

    private MyFragment myTab(MainActivity main) throws InterruptedException {
        ((RadioButton) main.findViewById(R.id.rb_my)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        return (MyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get();
    }

    // ---------------------------------------------------------------- login

    @Test
    public void loginByPasswordChecksThenKeepsTheSessionAndOpensTheMyTab() throws Exception {
        Accounts.User u = server.accounts().addUser("13950000001", "secret1");
        // An empty phone is refused on the client, so the toast is checked without awaiting a
        // reply.
        LoginByAccountAct login = login("", "secret1");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_login_phone, "13950000001");
        type(login, R.id.ed_login_pwd, "");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Five characters fail the password format check before any request; seven-character
        // wrong12 passes it and is refused by the server.
        type(login, R.id.ed_login_pwd, "12345");
        click(login, R.id.btn_login);
        assertEquals("密码格式错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_login_pwd, "wrong12");
        click(login, R.id.btn_login);
        awaitToast("密码错误");

        type(login, R.id.ed_login_pwd, "secret1");
        click(login, R.id.btn_login);
        awaitToast("登录成功");
        // A successful login stores the server's token and id for this user in UserSP.
        assertEquals(u.token, UserSP.getToken(login));
        assertEquals(u.id, UserSP.getId(login));
        Intent main = next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With no main extra, success opens MainActivity marked with login set to true.
        assertTrue(main.getBooleanExtra("login", false));
    }

    @Test
    public void loginForACallerGoesBackAndTheMenuAndResetLinkOpenTheirScreens() throws Exception {
        server.accounts().addUser("13950000002", "secret1");
        LoginByAccountAct login = login(new Intent(RuntimeEnvironment.getApplication(), LoginByAccountAct.class)
                .putExtra("main", false), "13950000002", "secret1");
        awaitToast("登录成功");
        assertTrue(login.isFinishing());
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        // A fresh screen is opened so the earlier one's finishing does not affect the menu and
        // link checks.
        LoginByAccountAct again = open(LoginByAccountAct.class);
        menu(again, R.id.action_register);
        assertOpens(again, RegisterAct.class);
        click(again, R.id.tv_reset_pwd);
        assertOpens(again, ResetPwdAct.class);
    }

    @Test
    public void loginByCodeOnTheLoginScreen() throws Exception {
        Accounts.User u = server.accounts().addUser("13950000003", "secret1");
        LoginByAccountAct login = open(LoginByAccountAct.class);
        type(login, R.id.ed_login_dynamic_phone, "13950000003");
        // A three-character code is refused right after the click, before any code has been
        // requested.
        type(login, R.id.ed_login_dynamic_code, "123");
        click(login, R.id.btn_login_dynamic);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        click(login, R.id.btn_login_dynamic_code);
        awaitToast("发送成功");
        TextView codeButton = login.findViewById(R.id.btn_login_dynamic_code);
        // The button is locked while the countdown runs.
        assertFalse(codeButton.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one simulated second the label shows two digits starting with 5 followed by (s),
        // for example 59(s).
        assertTrue(codeButton.getText().toString().matches("5\\d\\(s\\)"));

        // lastCode returns the code the server issued for this phone, so the valid login uses the
        // server's real code.
        type(login, R.id.ed_login_dynamic_code, server.lastCode("13950000003"));
        click(login, R.id.btn_login_dynamic);
        awaitToast("登录成功");
        assertEquals(u.token, UserSP.getToken(login));
        Intent main = next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("login", false));
    }

    // ---------------------------------------------------------------- register and reset

    @Test
    public void registerShowsThePointsNoticeThenTheNewAccountLogsIn() throws Exception {
        RegisterAct register = open(RegisterAct.class);
        // The points notice comes from the server, so the test waits for its text before filling
        // in the form.
        TestServer.await(() -> text(register, R.id.tv_score).contains("100积分"));
        type(register, R.id.ed_phone, "13950000004");
        click(register, R.id.btn_code);
        awaitToast("发送成功");
        assertFalse(register.findViewById(R.id.btn_code).isClickable());
        type(register, R.id.ed_code, "12345");
        type(register, R.id.ed_pwd, "newpass1");
        click(register, R.id.btn_register);
        // The wrong code is refused before any awaited reply, by a check finished within the
        // click.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(register, R.id.ed_code, server.lastCode("13950000004"));
        type(register, R.id.ed_pwd, "toolongpass13");
        click(register, R.id.btn_register);
        // A 13-character password is refused, while the 8-character newpass1 below is accepted.
        assertEquals("密码格式错误", ShadowToast.getTextOfLatestToast());
        type(register, R.id.ed_pwd, "newpass1");
        click(register, R.id.btn_register);
        awaitToast("注册成功");
        assertTrue(register.isFinishing());
        // The server credits the new account with 100 points, as the notice said.
        assertEquals(100, server.accounts().byPhone("13950000004").integral);

        login("13950000004", "newpass1");
        awaitToast("登录成功");
    }

    @Test
    public void resetPasswordChecksThenOnlyTheNewPasswordLogsIn() throws Exception {
        server.accounts().addUser("13950000005", "oldpass1");
        ResetPwdAct reset = open(ResetPwdAct.class);
        type(reset, R.id.ed_forget_pwd_phone, "13950000005");
        click(reset, R.id.btn_forget_pwd_code);
        awaitToast("发送成功");
        type(reset, R.id.ed_forget_pwd_code, server.lastCode("13950000005"));
        type(reset, R.id.ed_forget_new_pwd, "newpass1");
        type(reset, R.id.ed_forget_new_pwd_again, "newpass2");
        click(reset, R.id.btn_forget_pwd);
        // The two new passwords are compared on the client before anything is sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.ed_forget_new_pwd_again, "newpass1");
        click(reset, R.id.btn_forget_pwd);
        awaitToast("重置成功");
        assertTrue(reset.isFinishing());

        // The old password must be refused after the reset and the new one accepted.
        login("13950000005", "oldpass1");
        awaitToast("密码错误");
        login("13950000005", "newpass1");
        awaitToast("登录成功");
    }

    // ---------------------------------------------------------------- the my page and the profile

    @Test
    public void myPageShowsTheServersUserAndOpensEachEntry() throws Exception {
        Accounts.User u = TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000006");
        // The user is changed on the server before MainActivity opens, so the my page must show
        // what the server returns, not cached values.
        u.nickname = "小花";
        u.integral = 230;
        u.collections.add("101");
        u.collections.add("102");
        MainActivity main = open(MainActivity.class);
        MyFragment my = myTab(main);
        View root = my.getView();
        TestServer.await(() -> "小花".equals(((TextView) root.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("13950000006", ((TextView) root.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("230", ((TextView) root.findViewById(R.id.tv_integral_num)).getText().toString());
        // The favourites count equals the two collection ids added above.
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_save_num)).getText().toString());
        // Loading the avatar requests the image path built from the user's id.
        TestServer.await(() -> server.requestLog().contains("GET /img/head-" + u.id + ".png"));

        // ids and screens are parallel arrays: tapping ids[i] must open screens[i].
        int[] ids = {R.id.tv_user_info, R.id.ll_my_order, R.id.tv_refund, R.id.ll_my_partner, R.id.ll_collection,
                R.id.ll_history, R.id.ll_score, R.id.ll_address, R.id.ll_help, R.id.ll_about};
        Class<?>[] screens = {UserInfoAct.class, MyOrderAct.class, RefundListAct.class, MyPartnerAct.class,
                MyCollectionAct.class, MyFootPrintAct.class, MyScoreAct.class, AddressManagerAct.class,
                HelpCenterActivity.class, AboutUsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            root.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through once the looper ran
            assertOpens(main, screens[i]);
        }
        // The four order shortcuts open MyOrderAct with status 1 to 4, in the order the array
        // lists them.
        int[] shortcuts = {R.id.tv_wait_pay, R.id.tv_wait_send, R.id.tv_wait_receive, R.id.tv_wait_evaluate};
        for (int i = 0; i < shortcuts.length; i++) {
            root.findViewById(shortcuts[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent order = next(main);
            assertEquals(MyOrderAct.class.getName(), order.getComponent().getClassName());
            assertEquals(i + 1, order.getIntExtra("status", 0));
        }
    }

    @Test
    public void avatarIsPickedCompressedAndUploaded() throws Exception {
        Accounts.User u = TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000007");
        // The picked photo is a temporary file copied from an image the server serves, so the
        // upload has real image bytes.
        File photo = File.createTempFile("pick", ".png");
        try (InputStream in = new URL(server.rootUrl() + "img/picked.png").openStream()) {
            Files.write(photo.toPath(), in.readAllBytes());
        }
        UserInfoAct info = open(UserInfoAct.class);
        click(info, R.id.ll_head);
        Intent picker = next(info);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Returns the picker's result directly with the selected path list, as the photo picker
        // would hand it back.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        awaitToast("头像修改成功");
        // The server stores the new avatar under a path with a -1 suffix after the user id.
        assertEquals("/img/head-" + u.id + "-1.png", u.picHead);
        assertTrue(server.requestLog().contains("POST appmember/upload_file"));
        // compressed: what was uploaded, and what the avatar's address now serves, is Luban's file in the cache
        byte[] served;
        try (InputStream in = new URL(server.rootUrl() + u.picHead.substring(1)).openStream()) {
            served = in.readAllBytes();
        }
        boolean fromCache = false;
        // Passes if the served bytes equal any file in the compression cache; listFiles returns
        // null if the directory is missing, which would throw here.
        for (File f : new File(info.getCacheDir(), "luban_disk_cache").listFiles()) {
            fromCache |= Arrays.equals(served, Files.readAllBytes(f.toPath()));
        }
        assertTrue(fromCache);
    }

    @Test
    public void nameGenderAndBirthdayAreKeptByTheServerAndShownOnTheMyPage() throws Exception {
        Accounts.User u = TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000008");
        UserInfoAct info = open(UserInfoAct.class);
        click(info, R.id.ll_nickname);
        assertOpens(info, ModifyNameAct.class);
        // assertOpens only checks the intent, so the name screen is opened separately to type into
        // it.
        ModifyNameAct name = open(ModifyNameAct.class);
        type(name, R.id.ed_name, "Ab c!花");
        // Input filtering drops the space and the exclamation mark as the text is set.
        assertEquals("Abc花", text(name, R.id.ed_name));
        click(name, R.id.btn_save);
        awaitToast("修改成功");
        assertTrue(name.isFinishing());
        assertEquals("Abc花", u.nickname);

        click(info, R.id.ll_gender);
        AlertDialog gender = (AlertDialog) ShadowDialog.getLatestDialog();
        // List item 1 is stored on the server as gender 2, and the profile shows the matching
        // label.
        shadowOf(gender.getListView()).performItemClick(1);
        TestServer.await(() -> "2".equals(u.gender));
        TestServer.await(() -> "女".equals(text(info, R.id.tv_gender)));

        click(info, R.id.ll_birthday);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May and the server keeps 1990-05-20.
        birthday.updateDate(1990, 4, 20);
        birthday.getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "1990-05-20".equals(u.birthday));
        TestServer.await(() -> "1990-05-20".equals(text(info, R.id.tv_birthday)));

        MyFragment my = myTab(open(MainActivity.class));
        TestServer.await(() -> "Abc花".equals(((TextView) my.getView().findViewById(R.id.tv_name)).getText().toString()));
        // The chosen gender is also kept locally in UserSP.
        assertEquals("2", UserSP.getGender(info));
    }

    @Test
    public void profileOpensPhoneAndPasswordAndLogoutReturnsHome() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000009");
        UserInfoAct info = open(UserInfoAct.class);
        click(info, R.id.ll_phone);
        assertOpens(info, ModifyPhoneAct.class);
        click(info, R.id.ll_pwd);
        assertOpens(info, ModifyPwdAct.class);

        click(info, R.id.btn_logout);
        // Logout clears the stored token and id to empty strings.
        assertEquals("", UserSP.getToken(info));
        assertEquals("", UserSP.getId(info));
        Intent home = next(info);
        // The intent back to home carries user set to true, and the profile screen finishes.
        assertTrue(home.getBooleanExtra("user", false));
        assertTrue(info.isFinishing());

        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((RadioButton) main.findViewById(R.id.rb_sort)).setChecked(true);
        // Delivers the logout intent to the running MainActivity, which selects the home tab and
        // opens the login screen.
        controller.newIntent(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertOpens(main, LoginByAccountAct.class);
    }

    // ---------------------------------------------------------------- phone and password

    @Test
    public void changePhoneThenTheProfileShowsItAndItLogsIn() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000010");
        // The profile is opened before the change so its refresh on resume can be checked
        // afterwards.
        org.robolectric.android.controller.ActivityController<UserInfoAct> profile = Robolectric.buildActivity(UserInfoAct.class).setup();
        ModifyPhoneAct modify = open(ModifyPhoneAct.class);
        assertEquals("13950000010", text(modify, R.id.etOldPhone));
        click(modify, R.id.btnOldCode);
        awaitToast("发送成功");
        type(modify, R.id.etOldCode, server.lastCode("13950000010"));
        click(modify, R.id.btnNext);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("确定要更换绑定手机吗？", ((TextView) confirm.findViewById(R.id.tv_tips)).getText().toString());
        confirm.findViewById(R.id.tv_commit).performClick();
        // Peeking leaves the intent on the queue for assertOpens to take and check.
        TestServer.await(() -> shadowOf(modify).peekNextStartedActivity() != null);
        assertOpens(modify, BindPhoneAct.class);

        BindPhoneAct bind = open(BindPhoneAct.class);
        type(bind, R.id.etNewPhone, "13950000011");
        click(bind, R.id.btnNewCode);
        // the old phone's 发送成功 is still the latest toast: wait for this screen's reply, which locks the button
        TestServer.await(() -> !bind.findViewById(R.id.btnNewCode).isClickable());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.etNewCode, "1234");
        click(bind, R.id.btnBind);
        // A four-character code is refused without awaiting a reply.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.etNewCode, server.lastCode("13950000011"));
        click(bind, R.id.btnBind);
        awaitToast("绑定成功");
        // Pausing and resuming the profile makes it show the new phone.
        profile.pause().resume();
        assertEquals("13950000011", text(profile.get(), R.id.tv_phone));

        // The old number is no longer registered, and the new one logs in with the password the
        // account was signed in with.
        login("13950000010", "secret1");
        awaitToast("该手机号未注册");
        login("13950000011", "secret1");
        awaitToast("登录成功");
    }

    @Test
    public void changePasswordChecksAndTheServerChecksTheOldOne() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000012");
        ModifyPwdAct pwd = open(ModifyPwdAct.class);
        // A three-character old password is refused on the client before the other fields are
        // read.
        type(pwd, R.id.ed_old_pwd, "123");
        click(pwd, R.id.btn_commit_pwd);
        assertEquals("密码格式错误", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.ed_old_pwd, "wrong12");
        type(pwd, R.id.ed_new_pwd, "newpass1");
        type(pwd, R.id.ed_new_pwd_again, "newpass9");
        // The new passwords are compared before the old one is sent, so a mismatch is reported
        // even with a wrong old password.
        click(pwd, R.id.btn_commit_pwd);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.ed_new_pwd_again, "newpass1");
        click(pwd, R.id.btn_commit_pwd);
        // The old password is checked only by the server.
        awaitToast("原密码错误");
        type(pwd, R.id.ed_old_pwd, "secret1");
        click(pwd, R.id.btn_commit_pwd);
        awaitToast("修改密码成功");
        // After success the screen finishes, and only the new password logs in.
        assertTrue(pwd.isFinishing());

        login("13950000012", "newpass1");
        awaitToast("登录成功");
    }

    // ---------------------------------------------------------------- session expiry, help, about

    @Test
    public void aRefusedSessionClearsItAndOpensLogin() throws Exception {
        Accounts.User u = TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000013");
        server.accounts().signIn(u); // signed in elsewhere: the stored token is no longer valid
        MyScoreAct score = open(MyScoreAct.class);
        // The refusal arrives with the server's reply, so the test waits for a started activity
        // before checking it.
        TestServer.await(() -> shadowOf(score).peekNextStartedActivity() != null);
        Intent login = next(score);
        assertEquals(LoginByAccountAct.class.getName(), login.getComponent().getClassName());
        // The login screen is opened with lost set to true and FLAG_ACTIVITY_CLEAR_TASK, and the
        // stored token is cleared.
        assertTrue(login.getBooleanExtra("lost", false));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", UserSP.getToken(score));
    }

    @Test
    public void helpAndAboutShowTheServersPages() throws Exception {
        HelpCenterActivity help = open(HelpCenterActivity.class);
        assertEquals("帮助中心", text(help, R.id.tv_title));
        WebView helpPage = help.findViewById(R.id.webview);
        // The page address arrives from the server, so the URL is awaited before it is checked.
        TestServer.await(() -> shadowOf(helpPage).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "app/help", shadowOf(helpPage).getLastLoadedUrl());
        // The page at that address is fetched from the server and must contain the help heading.
        assertTrue(TestServer.page(shadowOf(helpPage).getLastLoadedUrl()).contains("<h3>帮助中心</h3>"));

        AboutUsActivity about = open(AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        WebView aboutPage = about.findViewById(R.id.webview);
        TestServer.await(() -> shadowOf(aboutPage).getLastLoadedUrl() != null);
        // The about page is loaded from the server's app/about address.
        assertEquals(server.baseUrl() + "app/about", shadowOf(aboutPage).getLastLoadedUrl());
    }
}
