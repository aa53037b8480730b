/*
 * Drives the discover tab inside MainActivity. The tab is a ViewPager of two pages, and each page
 * has a RadioGroup of types with list fragments under it: SubjectFra on the ZoologyFra page and
 * OnLineFra on the other. setUp opens MainActivity with the find tab checked. discover(), lists()
 * and shownList() then walk the fragment tree down to the visible list once its adapter has data.
 * The tests cover EventBus events that switch tab and page, rows that open detail activities, page
 * rebuilds that must not duplicate lists, in-row video with back handling, and sharing from a live
 * stream.
 */
package com.welmenix.goodflowerred.feature.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.entity.VideoBean;
import com.welmenix.goodflowerred.entity.response.ZoologyBean;
import com.welmenix.goodflowerred.feature.MainActivity;
import com.welmenix.goodflowerred.feature.discover.act.OnLineDetailsAct;
import com.welmenix.goodflowerred.feature.discover.act.ZoologyDetailAct;
import com.welmenix.goodflowerred.feature.discover.fra.DiscoverFra;
import com.welmenix.goodflowerred.feature.discover.fra.OnLineFra;
import com.welmenix.goodflowerred.feature.discover.fra.SubjectFra;
import com.welmenix.goodflowerred.feature.discover.fra.ZoologyFra;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The discover tab: its two pages, tourism (types, items, videos in their rows, details) and live. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private StandInServer server;
    /**
     * Rebuilt before each test, so every test starts from a new activity on the find tab.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_find)).setChecked(true);
        // Runs the posted fragment transactions, so the discover fragment and its pages exist
        // before any helper looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DiscoverFra discover() {
        // findFirst().get() throws if no DiscoverFra has been added yet, which is why setUp idles
        // the looper first.
        return (DiscoverFra) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiscoverFra).findFirst().get();
    }

    private ViewPager pages() {
        return discover().getView().findViewById(R.id.vp);
    }

    /** The lists of the given kind in the discover tab, beside its two pages or in them. */
    private List<Fragment> lists(Class<? extends Fragment> kind) {
        // Pages and their child fragments are gathered alike, because a wanted list may be the
        // page itself or sit in the page's own manager. The filter then keeps only the requested
        // kind.
        List<Fragment> lists = new ArrayList<>();
        for (Fragment page : discover().getChildFragmentManager().getFragments()) {
            lists.add(page);
            lists.addAll(page.getChildFragmentManager().getFragments());
        }
        lists.removeIf(f -> !kind.isInstance(f));
        return lists;
    }

    /** The list of the shown page of the given kind, once it holds rows. */
    private RecyclerView shownList(Class<? extends Fragment> kind) throws Exception {
        // A one-element array lets the lambda hand the found list out; the wait keeps its last
        // value.
        RecyclerView[] list = new RecyclerView[1];
        TestServer.await(() -> {
            for (Fragment f : lists(kind)) {
                // Only the first visible fragment of the kind is checked. If its adapter is still
                // empty, the wait runs the whole search again.
                if (f.isVisible()) {
                    list[0] = f.getView().findViewById(R.id.recycle_view);
                    return ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() > 0;
                }
            }
            return false;
        });
        return list[0];
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and then idling lays out and binds the row, so the view holder lookup finds
        // it. An unbound position gives null there and fails the caller.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_zoology_title)).getText().toString();
    }

    /**
     * Posting VideoBean(1) while the home tab is checked switches to the find tab and the live
     * page. ZoologyBean then moves back to the tourism page.
     */
    @Test
    public void discoverHasItsTwoPagesAndTheEventsPickThem() throws Exception {
        ViewPager pages = pages();
        assertEquals("黔南旅游", pages.getAdapter().getPageTitle(0));
        assertEquals("直播互动", pages.getAdapter().getPageTitle(1));
        ((RadioButton) main.findViewById(R.id.rb_home)).setChecked(true);
        EventBus.getDefault().post(new VideoBean(1));
        // The tab and page changes are asserted only after the main looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_find)).isChecked());
        assertEquals(1, pages.getCurrentItem());
        EventBus.getDefault().post(new ZoologyBean());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void tourismTypesListTheirItemsAndAnItemWithoutVideoOpensItsPage() throws Exception {
        RecyclerView list = shownList(SubjectFra.class);
        RadioGroup types = pages().findViewById(R.id.rg_type);
        // One radio button per ecologyTypes entry in the server's catalogue, so the count follows
        // the server's data.
        assertEquals(server.catalogue().list("ecologyTypes").size(), types.getChildCount());
        assertEquals("生态园", ((RadioButton) types.getChildAt(0)).getText().toString());
        assertEquals("茶园生态游", title(row(list, 0)));
        assertEquals("花海徒步", title(row(list, 1)));

        // A row without video opens ZoologyDetailAct, whose web view loads ecological_detail for
        // the item's id on the server's base URL.
        row(list, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ZoologyDetailAct.class.getName(), detail.getComponent().getClassName());
        ZoologyDetailAct act = Robolectric.buildActivity(ZoologyDetailAct.class, detail).setup().get();
        assertEquals("茶园生态游", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server.baseUrl() + "ecological_detail?id=301", shadowOf((WebView) act.findViewById(R.id.webview)).getLastLoadedUrl());

        // Checking the second type shows a different SubjectFra; shownList then finds the newly
        // visible one.
        types.check(types.getChildAt(1).getId());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView zoo = shownList(SubjectFra.class);
        assertEquals("熊猫馆", title(row(zoo, 0)));
    }

    /**
     * Each page is detached and attached with commitNow, which rebuilds its view. After that,
     * every type must still have exactly one list fragment, and exactly one of those must be
     * visible.
     */
    @Test
    public void aRebuiltPageShowsEachTypesListOnce() throws Exception {
        shownList(SubjectFra.class);
        FragmentManager pages = discover().getChildFragmentManager();
        for (Fragment page : pages.getFragments()) {
            pages.beginTransaction().detach(page).commitNow();
            pages.beginTransaction().attach(page).commitNow();
            RadioGroup types = page.getView().findViewById(R.id.rg_type);
            // The type buttons come back only after the rebuilt view refills its radio group.
            TestServer.await(() -> types.getChildCount() > 0);
            // The tourism page holds SubjectFra lists and the other page holds OnLineFra lists.
            Class<? extends Fragment> kind = page instanceof ZoologyFra ? SubjectFra.class : OnLineFra.class;
            assertEquals(types.getChildCount(), lists(kind).size());
            assertEquals(1, lists(kind).stream().filter(Fragment::isVisible).count());
        }
    }

    /**
     * Row 1 holds a player. Starting it moves it to PREPARING and makes it the library's first
     * floor. Full screen adds a second floor, and one back press removes it.
     */
    @Test
    public void aVideoPlaysInItsRowAndBackLeavesFullScreenFirst() throws Exception {
        RecyclerView list = shownList(SubjectFra.class);
        JCVideoPlayerStandard player = row(list, 1).findViewById(R.id.videoplayer);
        assertEquals(server.rootUrl() + "files/eco-302.mp4", player.url);
        // A static flag of the player library. It is set here so the start press goes straight to
        // preparing, and reset at the end so it does not carry into later tests.
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        player.startButton.performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals(player, JCVideoPlayerManager.getFirstFloor());

        player.fullscreenButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(JCVideoPlayerManager.getSecondFloor());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Remembered so that any toast shown by the activity's own back handling would change it.
        String toastBefore = ShadowToast.getTextOfLatestToast();
        Thread.sleep(350); // the player ignores a back within 300 ms of a full-screen change
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Back was taken by the player: the full-screen floor is gone, the activity keeps running
        // and no new toast appeared.
        assertNull(JCVideoPlayerManager.getSecondFloor());
        assertFalse(main.isFinishing());
        assertEquals(toastBefore, ShadowToast.getTextOfLatestToast());
        // Releases the player library's static state so later tests start with no floors.
        JCVideoPlayer.releaseAllVideos();
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
    }

    /**
     * Row 0 of the live list opens OnLineDetailsAct with its title as an extra; row 1 has a player
     * inside the row.
     */
    @Test
    public void liveTypesListTheirStreamsAndAStreamOpensItsPageWithShare() throws Exception {
        pages().setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = shownList(OnLineFra.class);
        assertEquals("茶园直播", title(row(list, 0)));
        assertTrue(row(list, 1).findViewById(R.id.videoplayer) instanceof JCVideoPlayerStandard);

        row(list, 0).performClick();
        Intent stream = shadowOf(main).getNextStartedActivity();
        assertEquals(OnLineDetailsAct.class.getName(), stream.getComponent().getClassName());
        assertEquals("茶园直播", stream.getStringExtra("title"));
        OnLineDetailsAct act = Robolectric.buildActivity(OnLineDetailsAct.class, stream).setup().get();
        assertEquals("茶园直播", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://live.mudu.example/watch/401", shadowOf((WebView) act.findViewById(R.id.webView)).getLastLoadedUrl());

        Toolbar toolbar = act.findViewById(R.id.toolbar);
        // The share item is fired through the toolbar menu, which shows the share dialog.
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.tv_weixin).performClick();
        // Robolectric's package manager has no weixin app installed, so sharing reports it
        // missing.
        assertEquals("请先安装微信，再进行分享", ShadowToast.getTextOfLatestToast());
    }
}
