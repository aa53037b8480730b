/*
 * Robolectric tests of the home tab in MainActivity, run against the server from TestServer.get().
 * The first test compares each section's adapter size with the server catalogue, then pulls to
 * refresh and counts the logged requests. The second taps banners, ads, find adverts and the last
 * grid cell, and checks the started intent or the selected tab. The third opens the ad page on its
 * own. The static helpers row, addCopies and trim are also imported by VoteTest. Catalogue edits
 * are undone in finally blocks, so later tests read the original entries.
 */
package com.welmenix.goodflowerred.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.entity.response.HouseBean;
import com.welmenix.goodflowerred.feature.MainActivity;
import com.welmenix.goodflowerred.feature.discover.act.ZoologyDetailAct;
import com.welmenix.goodflowerred.feature.discover.fra.DiscoverFra;
import com.welmenix.goodflowerred.feature.home.act.AdActivity;
import com.welmenix.goodflowerred.feature.home.act.HouseDetailsAct;
import com.welmenix.goodflowerred.feature.home.fra.HomeFragment;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The home tab: its sections, pull to refresh, and where its banners, ads and find adverts lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Reassigned before each test; flagged reads its catalogue and requests reads its request log.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /**
     * Counts the BaseQuickAdapter's data list rather than laid-out rows, so rows still off screen
     * are counted too; any view that is not a RecyclerView with such an adapter throws
     * ClassCastException.
     */
    static int size(View root, int recyclerId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(recyclerId)).getAdapter()).getData().size();
    }

    /** The item view at {@code position}, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        // Idling the main looper lets the layout pass after the scroll bind the holder; without it
        // findViewHolderForAdapterPosition can return null and reading itemView throws.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Walks up from the object's runtime class and returns the first declared field with this
     * name, so a subclass field hides a superclass one. If no class declares it, getSuperclass
     * reaches null past Object and the next getDeclaredField throws NullPointerException, which
     * ends the loop.
     */
    static Object field(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
    }

    /** Pulls a SwipeRefreshLayout as a finger does: the spinner shows and its listener runs. */
    /** Adds n copies of the catalogue list's entry at index, with ids from firstId on; gives the list's size before. */
    static int addCopies(JsonArray list, int index, int n, int firstId) {
        // Each copy is a deepCopy, so giving it a new string id leaves the source entry unchanged,
        // and copies go on the end, so index still points at the original. Example: 3 entries,
        // index 2, n 18, firstId 900 gives ids "900" to "917", 21 entries, and returns 3.
        int size = list.size();
        for (int i = 0; i < n; i++) {
            JsonObject copy = list.get(index).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(firstId + i));
            list.add(copy);
        }
        return size;
    }

    /** Takes the list back to its first size entries. */
    static void trim(JsonArray list, int size) {
        // Removes the entry at position size until the list is that long, dropping the last ones
        // first; nothing happens if the list is already that short.
        while (list.size() > size) {
            list.remove(size);
        }
    }

    /**
     * setRefreshing(true) only shows the spinner and does not call OnRefreshListener, so the
     * listener is read from the private mListener field and run directly; with no listener set
     * this throws NullPointerException.
     */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
    }

    /**
     * For a flag ending in _hours, any value counts a goods entry; for other flags, only a value
     * of 1 does. Example: with entries {hot:1}, {hot:0} and one without hot, flagged("hot")
     * returns 1.
     */
    private int flagged(String flag) {
        int n = 0;
        for (JsonElement g : server.catalogue().list("goods")) {
            JsonElement f = g.getAsJsonObject().get(flag);
            n += f != null && (flag.endsWith("_hours") || f.getAsInt() == 1) ? 1 : 0;
        }
        return n;
    }

    /**
     * Counts log entries equal to the whole line, method and path, so a count taken before and
     * after an action gives the number of new requests.
     */
    private int requests(String line) {
        return (int) server.requestLog().stream().filter(line::equals).count();
    }

    /**
     * Returns the view of the first HomeFragment in the support fragment manager, or fails the
     * test if none is attached.
     */
    private static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * The condition covers the spinner, every list section, the last ad's listener and the live
     * icon, so assertions made after it do not race the loading of any section.
     */
    private View loadedHome(MainActivity main) throws Exception {
        View home = home(main);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe);
        TestServer.await(() -> !swipe.isRefreshing() && size(home, R.id.recycleview_home) > 0 && size(home, R.id.recycle_discount) > 0
                && size(home, R.id.recycle_hot) > 0 && size(home, R.id.recycle_new) > 0 && size(home, R.id.recycle_find) > 0
                && size(home, R.id.recycle_ad3) > 0 && size(home, R.id.recycle_house) > 0
                && home.findViewById(R.id.riv_ad4).hasOnClickListeners() && home.findViewById(R.id.iv_onlive).getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void homeShowsItsSectionsAndPullToRefreshReloadsThem() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), "13910000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = loadedHome(main);

        ConvenientBanner<?> banner = home.findViewById(R.id.convenientBanner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // ConvenientBanner's first child is its ViewPager, whose page count is compared with the
        // number of catalogue banners.
        assertEquals(server.catalogue().list("banners").size(), pages.getAdapter().getCount());
        assertEquals(server.catalogue().list("homeGrid").size(), size(home, R.id.recycleview_home));
        assertEquals(flagged("limit_hours"), size(home, R.id.recycle_discount));
        assertEquals(flagged("hot"), size(home, R.id.recycle_hot));
        assertEquals(flagged("new"), size(home, R.id.recycle_new));
        assertEquals(flagged("find"), size(home, R.id.recycle_find));
        assertEquals(server.catalogue().list("findAdverts").size(), size(home, R.id.recycle_ad3));
        // The hot-house section is expected to hold exactly two entries, a fixed count rather than
        // one read from the catalogue.
        assertEquals(2, size(home, R.id.recycle_house));
        assertTrue(home.findViewById(R.id.riv_ad1).hasOnClickListeners());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_online).getVisibility());
        // a running countdown in the time-limit row
        View sale = row(home.findViewById(R.id.recycle_discount), 0);
        String hours = ((TextView) sale.findViewById(R.id.tv_count_down_hour)).getText().toString();
        // parseInt throws if the row shows a non-number; the hour text is the failure message.
        assertTrue(hours, Integer.parseInt(hours) > 0);
        // the old price is struck through and still drawn smooth
        int flags = ((TextView) sale.findViewById(R.id.tv_goods_old_price)).getPaint().getFlags();
        // Only the strike-through and anti-alias bits are masked out, so other paint flags on the
        // TextView do not affect the check.
        assertEquals(android.graphics.Paint.STRIKE_THRU_TEXT_FLAG | android.graphics.Paint.ANTI_ALIAS_FLAG,
                flags & (android.graphics.Paint.STRIKE_THRU_TEXT_FLAG | android.graphics.Paint.ANTI_ALIAS_FLAG));
        // unread news: the message icon has its badge
        Drawable top = ((TextView) home.findViewById(R.id.tv_client)).getCompoundDrawables()[1];
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the icon above the
        // text.
        assertEquals(R.mipmap.ic_have_nes, shadowOf(top).getCreatedFromResId());

        // Counts taken before the pull, so the final checks see exactly one new banners request
        // and one new hotHouse request.
        int banners = requests("GET apphomepage/banners");
        int houses = requests("GET apphomepage/hotHouse");
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe);
        // the first ad comes back without a picture: its slot shows the default and leads nowhere
        com.google.gson.JsonObject ad = server.catalogue().list("ads").get(0).getAsJsonObject();
        // The empty photo is restored in the finally block, so a failed await does not leave the
        // catalogue changed for other tests.
        ad.addProperty("photo", "");
        try {
            pull(swipe);
            // The refresh has finished only when the spinner is off and the first ad slot has lost
            // its click listener.
            TestServer.await(() -> !swipe.isRefreshing() && !home.findViewById(R.id.riv_ad1).hasOnClickListeners());
        } finally {
            ad.addProperty("photo", "/img/ad-1.png");
        }
        assertEquals(banners + 1, requests("GET apphomepage/banners"));
        assertEquals(houses + 1, requests("GET apphomepage/hotHouse"));
    }

    @Test
    public void bannersAdsAndFindAdvertsReportTheClickAndRouteByType() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = loadedHome(main);
        // The banner's item listener is private, so it is read by reflection and called with a
        // page index instead of tapping the page.
        OnItemClickListener bannerTap = (OnItemClickListener) field(home.findViewById(R.id.convenientBanner), "onItemClickListener");

        // banner 1 (type 1): goods detail
        int bannerClicks = requests("POST apphomepage/setbannerclick");
        // Index 0 is the first banner; the goods screen is checked right away, while the click
        // report is awaited because its request completes later.
        bannerTap.onItemClick(0);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsAct.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("id"));
        TestServer.await(() -> requests("POST apphomepage/setbannerclick") == bannerClicks + 1);

        // banner 3 (type 6): the ad page with cid 9
        bannerTap.onItemClick(2);
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("url"), ad.getStringExtra("url").endsWith("banner_detail?id=3&cid=9"));
        assertEquals("茶园开放日", ad.getStringExtra("title"));

        // ad 1 (type 1) goods, ad 2 (type 3, no video) the discover detail page
        int clicks = requests("POST apphomepage/setclick");
        home.findViewById(R.id.riv_ad1).performClick();
        assertEquals("104", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        home.findViewById(R.id.riv_ad2).performClick();
        Intent zoology = shadowOf(main).getNextStartedActivity();
        assertEquals(ZoologyDetailAct.class.getName(), zoology.getComponent().getClassName());
        assertEquals("301", zoology.getStringExtra("id"));
        assertEquals("茶园生态游", zoology.getStringExtra("title"));

        // find advert 2 (type 2): the house detail
        row(home.findViewById(R.id.recycle_ad3), 1).performClick();
        Intent house = shadowOf(main).getNextStartedActivity();
        assertEquals(HouseDetailsAct.class.getName(), house.getComponent().getClassName());
        HouseBean.DataEntity.ListEntity entity = house.getParcelableExtra("entity");
        assertEquals("202", entity.getId());
        // Two ad taps and one find advert tap give three new setclick requests.
        TestServer.await(() -> requests("POST apphomepage/setclick") == clicks + 3);

        // ad 3 (type 5): the live page of the discover tab
        home.findViewById(R.id.riv_ad4).performClick();
        // The tab switch runs only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_find)).isChecked());
        DiscoverFra discover = (DiscoverFra) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiscoverFra).findFirst().get();
        // Page 1 of the discover ViewPager is the live page.
        assertEquals(1, ((ViewPager) discover.getView().findViewById(R.id.vp)).getCurrentItem());

        // the last grid cell switches to the sort tab
        ((RadioButton) main.findViewById(R.id.rb_home)).setChecked(true);
        RecyclerView grid = home.findViewById(R.id.recycleview_home);
        // The last grid cell is reached with itemCount - 1, so the test follows any change in the
        // grid's size.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_sort)).isChecked());
    }

    @Test
    public void theAdPageShowsTheCallersTitleAndPage() throws Exception {
        // The ad page is started directly with url and title extras, and both must appear
        // unchanged: the title in its TextView and the URL as the WebView's last load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra("url", "https://www.mall.example/out/index.php//banner_detail?id=3&cid=9").putExtra("title", "茶园开放日");
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        assertEquals("茶园开放日", ((TextView) ad.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(intent.getStringExtra("url"), shadowOf((android.webkit.WebView) ad.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
