/*
 * Checks start-up under Robolectric against the shared local server that setUp obtains. It covers
 * the splash ad and hand-over, leaving the splash early, the first-run guide, MainActivity's tabs
 * and back key, and the version check with its download. Tests move time by idling the main
 * looper, either in fixed steps or through TestServer.await, which keeps idling until a condition
 * holds. The server lives across tests, so the version tests change its catalogue and then set the
 * changed value back.
 */
package com.welmenix.goodflowerred.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.entity.GoodsEvent;
import com.welmenix.goodflowerred.entity.response.ZoologyBean;
import com.welmenix.goodflowerred.feature.discover.fra.DiscoverFra;
import com.welmenix.goodflowerred.feature.home.fra.HomeFragment;
import com.welmenix.goodflowerred.feature.my.act.LoginByAccountAct;
import com.welmenix.goodflowerred.feature.my.fra.MyFragment;
import com.welmenix.goodflowerred.util.SPUtil;
import com.welmenix.goodflowerred.util.UserSP;

import java.io.File;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The start as Android runs it: splash, first-run guide, the tabs and the version update. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server is created once per JVM; later calls return the same instance.
        server = TestServer.get();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private LoadingActivity splash() throws Exception {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // the ad shows 1 s after the reply: step the clock in small steps until it is kept
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // An absent key reads as the empty default, so the loop ends on the first stored ad.
            return !"".equals(SPUtil.get(splash, "ad", ""));
        });
        return splash;
    }

    @Test
    public void splashShowsTheAdThenOpensMain() throws Exception {
        // Marks the first run as done, so the splash hands over to MainActivity rather than to the
        // guide.
        UserSP.setFirst(RuntimeEnvironment.getApplication());
        LoadingActivity splash = splash();
        String ad = (String) SPUtil.get(splash, "ad", "");
        // The stored ad must be a URL under the server's root.
        assertTrue(ad, ad.startsWith(server.rootUrl()));
        // Waits for the ad image to be set before the three seconds run.
        TestServer.await(() -> splash.mLoading.getDrawable() != null);
        // Three seconds of clock cover the hand-over delay, after which MainActivity has been
        // started and the splash is finishing.
        idleFor(3);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashLeavesNoHandOverOrAdLoadBehind() throws Exception {
        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
        // the ad reply is in once its load is queued ahead of the hand-over
        long handOver = SystemClock.uptimeMillis() + 3000;
        // getNextScheduledTaskTime is an uptime, so it is compared with the uptime taken above.
        TestServer.await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() < handOver);
        // Back followed by a full teardown has to drop both queued tasks: three seconds later, no
        // activity may have been started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idleFor(3);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void firstRunGoesThroughTheGuide() throws Exception {
        LoadingActivity splash = splash();
        idleFor(3);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // The start image is hidden while the guide is on its first page.
        assertFalse(guide.mIvStart.isShown());
        guide.mViewPage.setCurrentItem(guide.mViewPage.getAdapter().getCount() - 1);
        guide.mIvStart.performClick();
        // The click clears the first-run flag, so later starts skip the guide.
        assertFalse(UserSP.getFirst(guide));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myTabNeedsALogin() throws Exception {
        // Without a login, checking the My tab opens the login screen and leaves the Home tab
        // checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_my)).setChecked(true);
        assertEquals(LoginByAccountAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());

        UserSP.setToken(main, "token");
        // With a token saved, a new intent carrying login=true selects the My tab; MyFragment is
        // then visible and HomeFragment is kept but hidden.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("login", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_my)).isChecked());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyFragment && f.isVisible()));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment && !f.isVisible()));
    }

    @Test
    public void aRecreatedMainScreenHoldsEachTabOnce() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate runs the save-and-restore path; the restored fragments must be reused rather
        // than added again, so each tab fragment appears exactly once.
        main.recreate();
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DiscoverFra).count());
    }

    @Test
    public void eventsSwitchTabsAndBackTwiceExits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The checks come straight after post, so each event has to switch the tab within the
        // call: a GoodsEvent selects the sort tab and a ZoologyBean the find tab.
        EventBus.getDefault().post(new GoodsEvent());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_sort)).isChecked());
        EventBus.getDefault().post(new ZoologyBean());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_find)).isChecked());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows the exit hint toast; a second back, with no clock advance in
        // between, finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // 1.10 is newer than 1.9, though it sorts before it as text
        server.catalogue().object("version").addProperty("platinfo", "1.10");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Setting the installed versionName to 1.9 makes the server's 1.10 count as newer only
        // when the parts are compared as numbers.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "1.9";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button starts the download and adds a fragment tagged progress.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("progress"));

        // the download's thread starts the install, then finishes the screen
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null && main.isFinishing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent must point at a file of that name directly in external storage,
        // holding the 8192 bytes this test expects the server to send.
        File apk = new File(install.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), apk.getName()), apk);
        assertEquals(8192, apk.length());
        assertTrue(main.isFinishing());
        // Sets the server's version back to 1.1 for later tests on the shared server.
        server.catalogue().object("version").addProperty("platinfo", "1.1");
    }

    @Test
    public void aDownloadTheServerRefusesIsToldAndNothingInstalls() throws Exception {
        com.google.gson.JsonObject version = server.catalogue().object("version");
        String link = version.get("link").getAsString();
        // Points the download at a path under the server's root that it is not expected to serve;
        // the finally block restores the link even when an assertion fails.
        version.addProperty("link", server.rootUrl() + "missing.apk");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            // The failure toast has to appear, and no install screen may start.
            TestServer.awaitToast("下载失败,请重试");
            assertEquals(null, shadowOf(main).peekNextStartedActivity());
        } finally {
            version.addProperty("link", link);
        }
    }
}
