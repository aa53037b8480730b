/*
 * Robolectric tests of the vote list (VoteListActivity) and the vote page (VoteDActivity), against
 * the server from TestServer.get(). The list tests check each row's state text, the intent a row
 * opens, clearing on a reply with no list, and paging by tens, using catalogue copies added with
 * HomeTest.addCopies and removed with trim. The page tests hold the page at resume, run its first
 * load by idling the main looper, then check the token header and the share dialog. They also call
 * the WebViewClient's shouldOverrideUrlLoading directly to check where each link leads, including
 * the discover tab of a MainActivity stopped underneath.
 */
package com.welmenix.goodflowerred.feature.home;

import static com.welmenix.goodflowerred.feature.home.HomeTest.addCopies;
import static com.welmenix.goodflowerred.feature.home.HomeTest.row;
import static com.welmenix.goodflowerred.feature.home.HomeTest.trim;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.entity.response.HouseBean;
import com.welmenix.goodflowerred.feature.MainActivity;
import com.welmenix.goodflowerred.feature.discover.fra.DiscoverFra;
import com.welmenix.goodflowerred.feature.home.act.AdActivity;
import com.welmenix.goodflowerred.feature.home.act.HouseDetailsAct;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.welmenix.goodflowerred.feature.vote.act.VoteDActivity;
import com.welmenix.goodflowerred.feature.vote.act.VoteListActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;

/** The votes: the list with each vote's state, and the vote page with its links and share. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @Before
    public void setUp() throws Exception {
        // The returned server is not kept here; the paging test calls TestServer.get() again to
        // edit the catalogue's votes.
        TestServer.get();
    }

    /**
     * Reads a TextView inside a list row as a String; a missing id or a non-TextView throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void voteListShowsEachVotesStateAndCountAndOpensItsPage() throws Exception {
        VoteListActivity act = Robolectric.buildActivity(VoteListActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycleview);
        // The default catalogue is expected to give exactly three votes.
        TestServer.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        // newest start first: not started, running, ended
        assertEquals("乡村民宿人气榜", text(row(list, 0), R.id.tv_title));
        assertEquals("距离活动开始:", text(row(list, 0), R.id.cv_title));
        assertEquals("距离活动结束:", text(row(list, 1), R.id.cv_title));
        assertEquals("共 356 票", text(row(list, 1), R.id.tv_vote_num));
        assertEquals("活动已结束", text(row(list, 2), R.id.cv_title));
        // An ended vote shows zero in its countdown hour field.
        assertEquals("00", text(row(list, 2), R.id.tv_count_down_hour));

        row(list, 1).performClick();
        Intent page = shadowOf(act).getNextStartedActivity();
        assertEquals(VoteDActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("最美茶园评选", page.getStringExtra("title"));
        // The row passes its page address as the loadUrl extra, the name votePage uses when
        // starting the page directly.
        assertEquals("https://vote.example/out/index.php/vote/vote_info?id=1", page.getStringExtra("loadUrl"));

        // a refresh whose reply has no list empties the rows and stops the spinner
        SwipeRefreshLayout swipe = act.findViewById(R.id.swipe);
        swipe.setRefreshing(true);
        // The activity's reply handler is called on the test thread with null as the reply, so the
        // empty-list path runs without a network round trip.
        act.getVoteList(null);
        assertNull(list.findViewHolderForAdapterPosition(2)); // told, so the row shown last is not kept
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void voteListAsksForTheNextPageAfterEachFullOne() throws Exception {
        JsonArray votes = TestServer.get().catalogue().list("votes");
        // The votes list grows from 3 to 21 with 18 copies of the third entry, ids 900 to 917; the
        // returned 3 is what trim restores.
        int size = addCopies(votes, 2, 18, 900);
        try {
            VoteListActivity act = Robolectric.buildActivity(VoteListActivity.class).setup().get();
            RecyclerView list = act.findViewById(R.id.recycleview);
            List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            // The first page holds 10 rows; scrolling to row 10 loads 10 more, and scrolling to 20
            // loads the single remaining row, 21 in all.
            TestServer.await(() -> rows.size() == 10);
            list.scrollToPosition(10);
            TestServer.await(() -> rows.size() == 20);
            list.scrollToPosition(20);
            TestServer.await(() -> rows.size() == 21);
        } finally {
            // Runs even if an await fails, so other tests see the original three votes.
            trim(votes, size);
        }
    }

    private VoteDActivity votePage() {
        // Uses the same title and loadUrl extras the list row passes, so the page is tested as if
        // opened from the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteDActivity.class)
                .putExtra("title", "最美茶园评选").putExtra("loadUrl", "https://vote.example/out/index.php/vote/vote_info?id=1");
        // started and resumed, its first fix still on the way (a laid-out screen would have run it)
        return Robolectric.buildActivity(VoteDActivity.class, intent).create().start().resume().get();
    }

    @Test
    public void votePageLoadsAfterTheFirstFixWithTheTokenAndShares() throws Exception {
        // The signed-in user's token is what the page's load must send as its token header.
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13910000004");
        VoteDActivity act = votePage();
        WebView web = act.findViewById(R.id.webview);
        act.findViewById(R.id.img_shar).performClick(); // before the first fix has loaded the page
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.dismiss();
        // Idling runs the pending first load, after which the WebView's last URL and extra headers
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://vote.example/out/index.php/vote/vote_info?id=1", shadowOf(web).getLastLoadedUrl());
        assertEquals(user.token, shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        assertEquals("最美茶园评选", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());

        // The second tap must show the same dialog object again, since share still refers to the
        // first one.
        act.findViewById(R.id.img_shar).performClick();
        assertTrue(share.isShowing());
        share.findViewById(R.id.tv_qq).performClick();
        // Robolectric has no QQ installed, so tapping QQ shows the install prompt toast.
        assertEquals("请先安装QQ，再进行分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void votePageLinksLeadToGoodsHouseAdTourismAndLive() throws Exception {
        // The controller is kept so the main screen can be paused, stopped and restarted around
        // links opened from the vote page.
        ActivityController<MainActivity> under = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = under.get();
        VoteDActivity act = votePage();
        WebView web = act.findViewById(R.id.webview);
        // Links are tested by calling the client directly with each URL instead of loading pages.
        WebViewClient links = shadowOf(web).getWebViewClient();

        // The banid parameter becomes the goods id extra.
        links.shouldOverrideUrlLoading(web, "https://vote.example/out/index.php/vote/goodsdetail&banid=103");
        Intent goods = shadowOf(act).getNextStartedActivity();
        assertEquals(GoodsDetailsAct.class.getName(), goods.getComponent().getClassName());
        assertEquals("103", goods.getStringExtra("id"));

        // The id parameter becomes the id of the HouseDetailsAct entity.
        links.shouldOverrideUrlLoading(web, "https://vote.example/out/index.php/vote/reservedetail?id=201&type=3");
        Intent house = shadowOf(act).getNextStartedActivity();
        assertEquals(HouseDetailsAct.class.getName(), house.getComponent().getClassName());
        assertEquals("201", ((HouseBean.DataEntity.ListEntity) house.getParcelableExtra("entity")).getId());

        String banner = "https://vote.example/out/index.php/vote/bannerdetail?id=3";
        // loaded here with the token, so the web view must not load it again on its own
        assertTrue(links.shouldOverrideUrlLoading(web, banner));
        assertEquals(banner, shadowOf(web).getLastLoadedUrl());
        Intent ad = shadowOf(act).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(banner, ad.getStringExtra("url"));

        // the tourism page of the discover tab, not the live one, though the main screen is stopped under the vote page
        DiscoverFra discover = (DiscoverFra) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiscoverFra).findFirst().get();
        ViewPager pages = discover.getView().findViewById(R.id.vp);
        // The discover pager starts on page 1, so moving to page 0 shows the tourism link chose
        // it.
        pages.setCurrentItem(1);
        // Stopping the main screen before the link reproduces it lying stopped under the vote
        // page.
        under.pause().stop();
        links.shouldOverrideUrlLoading(web, "https://vote.example/out/index.php/vote/ecologicaldetail?id=301");
        // The tab and page change are seen only after the main screen resumes and its looper is
        // idled.
        under.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_find)).isChecked());
        assertEquals(0, pages.getCurrentItem());
        // The tourism link closes the vote page after switching tabs.
        assertTrue(act.isFinishing());
        under.pause().stop();
        // The broadcast link, followed in the same way, moves the discover pager to page 1, the
        // live page.
        links.shouldOverrideUrlLoading(web, "https://vote.example/out/index.php/vote/broadcast");
        under.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
    }
}
