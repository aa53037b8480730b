/*
 * Drives the home tab's secondary screens under Robolectric against the server that
 * TestServer.get() returns, checking both what each screen shows and what the server records. Each
 * test builds an activity and waits with TestServer.await until its asynchronous loads settle,
 * usually on list size together with the swipe spinner stopping. It then clicks rows or buttons
 * and checks the next started activity's component and extras. Row lookup, pull-to-refresh and
 * catalogue copying come from HomeTest. One test enlarges the houses catalogue and trims it back
 * in a finally block.
 */
package com.welmenix.goodflowerred.feature.home;

import static com.welmenix.goodflowerred.feature.home.HomeTest.addCopies;
import static com.welmenix.goodflowerred.feature.home.HomeTest.pull;
import static com.welmenix.goodflowerred.feature.home.HomeTest.row;
import static com.welmenix.goodflowerred.feature.home.HomeTest.trim;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.entity.response.HouseBean;
import com.welmenix.goodflowerred.feature.home.act.HotHouseAct;
import com.welmenix.goodflowerred.feature.home.act.HouseDetailsAct;
import com.welmenix.goodflowerred.feature.home.act.ReserveHouseAct;
import com.welmenix.goodflowerred.feature.home.act.TimeLimitBuyAct;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.welmenix.goodflowerred.util.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.Shop;
import standin.StandInServer;

/** The screens behind the home tab's buttons: the time-limit sale, the houses and their booking, the update. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * Reassigned in setUp before every test, and read for the catalogue and for stored house
     * bookings.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /**
     * Casts to BaseQuickAdapter, so a list with another adapter type throws; returns the adapter's
     * backing data, which the await predicates poll.
     */
    private static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void timeLimitSaleIsPagedShowsSoldOutAndOpensTheGoods() throws Exception {
        TimeLimitBuyAct act = Robolectric.buildActivity(TimeLimitBuyAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycleview);
        SwipeRefreshLayout swipe = act.findViewById(R.id.swipe);
        // Waits on both conditions because the rows can appear before the refresh spinner stops;
        // the first page holds 10 rows.
        TestServer.await(() -> data(list).size() == 10 && !swipe.isRefreshing());

        // ending soonest first; the second session has sold out
        View first = row(list, 0);
        assertEquals("红玫瑰花束", ((TextView) first.findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_buy).getVisibility());
        View soldOut = row(list, 1);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.btn_sale).getVisibility());
        assertFalse(soldOut.findViewById(R.id.btn_buy).getVisibility() == View.VISIBLE);

        // scrolling to the end loads the last page (12 running sessions, the ended one left out)
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The second page adds the remaining 2 rows to the first page's 10.
        TestServer.await(() -> data(list).size() == 12);

        row(list, 0).performClick();
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // checked only once.
        Intent goods = shadowOf(act).getNextStartedActivity();
        assertEquals(GoodsDetailsAct.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("id"));

        // Pull-to-refresh reloads page one and replaces the list rather than appending, so the
        // size drops from 12 back to 10.
        pull(swipe);
        TestServer.await(() -> !swipe.isRefreshing());
        assertEquals(10, data(list).size());
    }

    @Test
    public void housesOfEachTypeOpenTheirDetails() throws Exception {
        HotHouseAct act = Robolectric.buildActivity(HotHouseAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycleview);
        SwipeRefreshLayout swipe = act.findViewById(R.id.swipe);
        // The initially selected type shows 2 houses.
        TestServer.await(() -> data(list).size() == 2 && !swipe.isRefreshing());
        RadioGroup types = act.findViewById(R.id.rg_type);
        // Selecting the third type must replace the list, so the wait demands exactly one row and
        // that it is house 204.
        types.check(types.getChildAt(2).getId());
        TestServer.await(() -> !swipe.isRefreshing() && data(list).size() == 1
                && "204".equals(((HouseBean.DataEntity.ListEntity) data(list).get(0)).getId()));
        types.check(types.getChildAt(0).getId());
        TestServer.await(() -> !swipe.isRefreshing() && data(list).size() == 2);

        row(list, 0).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(HouseDetailsAct.class.getName(), intent.getComponent().getClassName());
        // Feeds the click's intent into the details activity, so it starts with the same extras
        // the list sent.
        HouseDetailsAct details = Robolectric.buildActivity(HouseDetailsAct.class, intent).setup().get();
        WebView page = details.findViewById(R.id.webview);
        // The page URL is loaded asynchronously and is null until then.
        TestServer.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app/reserve?id=201"));
        assertEquals("斗篷山景观房", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        details.findViewById(R.id.tv_order).performClick();
        Intent reserve = shadowOf(details).getNextStartedActivity();
        assertEquals(ReserveHouseAct.class.getName(), reserve.getComponent().getClassName());
        // The booking screen receives the whole list entry as a Parcelable; id 201 matches the
        // clicked first row.
        assertEquals("201", ((HouseBean.DataEntity.ListEntity) reserve.getParcelableExtra("entity")).getId());
    }

    /**
     * Throws ClassCastException for any row that is not a house list entry.
     */
    private static String houseId(Object row) {
        return ((HouseBean.DataEntity.ListEntity) row).getId();
    }

    @Test
    public void aTypeChangeLeavesNoPageOfTheOldTypeBehind() throws Exception {
        JsonArray houses = server.catalogue().list("houses");
        // Adds copies to the houses catalogue so the first type spans a second page, where the
        // comment below expects house 298; the returned size lets the finally block trim the list
        // back.
        int size = addCopies(houses, 0, 9, 290);
        try {
            HotHouseAct act = Robolectric.buildActivity(HotHouseAct.class).setup().get();
            RecyclerView list = act.findViewById(R.id.recycleview);
            SwipeRefreshLayout swipe = act.findViewById(R.id.swipe);
            RadioGroup types = act.findViewById(R.id.rg_type);
            TestServer.await(() -> data(list).size() == 10 && !swipe.isRefreshing());

            // the shops' first page fails, and so does the page 1 (not 2) that scrolling the old list asks for
            types.check(types.getChildAt(2).getId());
            // Clearing the presenter's pending subscriptions keeps the real reply for the new type
            // from arriving, and the failure callback is then called by hand in its place.
            act.mPresenter.mRxManage.clear();
            act.getNoHotHouse("网络错误");
            list.scrollToPosition(10);
            // The loop stops as soon as the load-more disables the swipe, meaning its request is
            // out; the 100-task cap keeps the loop from hanging if that never happens.
            for (int i = 0; i < 100 && swipe.isEnabled(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask(); // up to the load-more's request, not its reply
            }
            // Fails the load-more the same way, before any reply can land.
            act.mPresenter.mRxManage.clear();
            act.getNoHotHouse("网络错误");
            // A failed load-more must re-enable the swipe, or the list could no longer be
            // refreshed.
            assertTrue(swipe.isEnabled());
            // Position 10 is the footer that follows the 10 rows.
            row(list, 10).performClick(); // the footer's retry
            // The retry must fetch the new type's first page, which ends with house 204 alone.
            TestServer.await(() -> data(list).size() == 1 && "204".equals(houseId(data(list).get(0))));
            assertTrue(swipe.isEnabled());

            // a type change while the old type's page 2 (house 298) is on its way drops that page
            types.check(types.getChildAt(0).getId());
            TestServer.await(() -> data(list).size() == 10 && !swipe.isRefreshing());
            list.scrollToPosition(10);
            // Runs the posted tasks so the old type's page 2 request is sent before the type
            // changes.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> shown = new ArrayList<>();
            // Records every id on each full data change, so a stale page is caught even if it is
            // shown only briefly and then replaced.
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    data(list).forEach(row -> shown.add(houseId(row)));
                }
            });
            types.check(types.getChildAt(2).getId());
            TestServer.await(() -> data(list).size() == 1 && !swipe.isRefreshing());
            // Gives the old page's reply time to come back on a background thread; the idle that
            // follows delivers whatever it posted.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shown.contains("298"));
            assertEquals("204", houseId(data(list).get(0)));
            assertTrue(swipe.isEnabled());
        } finally {
            trim(houses, size);
        }
    }

    @Test
    public void aHouseOpenedByIdAloneShowsTheServersTitle() throws Exception {
        // as the vote page and the banners open it: an id and no (or another) title
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailsAct.class)
                .putExtra("entity", new HouseBean.DataEntity.ListEntity("202", ""));
        HouseDetailsAct details = Robolectric.buildActivity(HouseDetailsAct.class, intent).setup().get();
        TextView title = details.findViewById(R.id.tv_title);
        // The order button becoming visible marks the details as loaded.
        TestServer.await(() -> details.findViewById(R.id.tv_order).getVisibility() == View.VISIBLE);
        assertEquals("剑江河畔公寓", title.getText().toString());
    }

    /**
     * Passes an entity with the given id and title and two empty fields, as the list would.
     */
    private ReserveHouseAct reserve(String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveHouseAct.class)
                .putExtra("entity", new HouseBean.DataEntity.ListEntity(id, title, "", ""));
        return Robolectric.buildActivity(ReserveHouseAct.class, intent).setup().get();
    }

    @Test
    public void bookingAHouseIsKeptByTheServer() throws Exception {
        // The signed-in user's id is what later picks this booking out of the server's list.
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13910000002");
        ReserveHouseAct act = reserve("202", "剑江河畔公寓");
        assertEquals("剑江河畔公寓", ((TextView) act.findViewById(R.id.tv_order_title)).getText().toString());
        ((EditText) act.findViewById(R.id.et_order_name)).setText("王芳");
        ((EditText) act.findViewById(R.id.et_order_phone)).setText("13910000002");
        act.findViewById(R.id.btn_order_commit).performClick();
        // The screen finishes only after the server accepts the booking.
        TestServer.await(act::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // get() throws NoSuchElementException when no booking matches, which fails the test.
        Shop.HouseBooking booking = server.shop().houseBookings.stream().filter(b -> user.id.equals(b.userId)).findFirst().get();
        assertEquals("202", booking.houseId);
        assertEquals("王芳", booking.name);
        assertEquals("13910000002", booking.tel);
        // An untouched comment field is stored as an empty string.
        assertEquals("", booking.message);
    }

    @Test
    public void bookingNeedsANameAndAPhoneAndKeepsTheMessage() throws Exception {
        ReserveHouseAct act = reserve("201", "斗篷山景观房");
        // Counted first so the two rejected submits can be shown to store nothing.
        int before = server.shop().houseBookings.size();
        View commit = act.findViewById(R.id.btn_order_commit);
        commit.performClick();
        // The name is checked before the phone, so with both fields empty only the name prompt
        // appears.
        assertEquals("请输入预定人真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_order_name)).setText("李雷");
        commit.performClick();
        assertEquals("请输入预定人手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.shop().houseBookings.size());

        ((EditText) act.findViewById(R.id.et_order_phone)).setText("13910000003");
        ((EditText) act.findViewById(R.id.et_order_comment)).setText("周六入住两晚");
        commit.performClick();
        TestServer.await(act::isFinishing);
        // Matched by phone, since this test signs nobody in.
        Shop.HouseBooking booking = server.shop().houseBookings.stream().filter(b -> "13910000003".equals(b.tel)).findFirst().get();
        assertEquals("201", booking.houseId);
        assertEquals("周六入住两晚", booking.message);
    }

    @Test
    public void aFailedUpdateDownloadIsToldOnTheMainThreadAndClosesTheProgress() throws Exception {
        // A bare activity is enough to host the dialog fragment.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProgressDialogFragment progress = new ProgressDialogFragment();
        Bundle args = new Bundle();
        // nothing listens on port 1: the download fails on the download thread
        args.putString("url", "http://127.0.0.1:1/files/app.apk");
        progress.setArguments(args);
        progress.show(host.getSupportFragmentManager(), "progress");
        // The toast must be shown even though the failure happens off the main thread.
        TestServer.awaitToast("下载失败,请重试");
        // The failure must also dismiss the dialog, which removes it from the fragment manager
        // under its tag.
        TestServer.await(() -> host.getSupportFragmentManager().findFragmentByTag("progress") == null);
    }
}
