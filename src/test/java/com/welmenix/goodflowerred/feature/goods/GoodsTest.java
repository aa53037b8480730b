/*
 * Walks the goods screens under Robolectric against the shared TestServer. The screens covered are
 * MainActivity's sort tab, GoodsListsActivity with its sort menu, filters and paging,
 * GoodsSearchActivity, and GoodsDetailsAct with its option sheet, cart, favourites, comments,
 * share and service. The flag lists shown in HotExplosionAct are covered too. Tests open
 * activities with open(), pick up what they started with next(), and wait for replies with
 * TestServer.await or settle(). Results are read back from the request log (counted by
 * requests()), the shop's carts and the Accounts.User objects, so assertions check what was sent
 * as well as what is shown. setUp turns ButterKnife's static debounce flag back on before each
 * test.
 */
package com.welmenix.goodflowerred.feature.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.welmenix.goodflowerred.feature.MainActivity;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.entity.response.TimeLimitBuyBean;
import com.welmenix.goodflowerred.entity.response.TypeBean;
import com.welmenix.goodflowerred.feature.home.act.HotExplosionAct;
import com.welmenix.goodflowerred.feature.home.act.TimeLimitBuyAct;
import com.welmenix.goodflowerred.feature.my.act.ClientAct;
import com.welmenix.goodflowerred.feature.my.act.LoginByAccountAct;
import com.welmenix.goodflowerred.feature.shoppingcart.act.ConfirmOrderAct;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.welmenix.goodflowerred.feature.sort.act.GoodsListsActivity;
import com.welmenix.goodflowerred.feature.sort.act.GoodsSearchActivity;
import com.welmenix.goodflowerred.feature.sort.act.ShoppingCarAct;
import com.welmenix.goodflowerred.feature.sort.fra.EvaluationFrag;
import com.welmenix.goodflowerred.feature.sort.fra.InfoFrag;
import com.welmenix.goodflowerred.feature.sort.fra.SortFragment;
import com.welmenix.goodflowerred.util.ExchangeDataObj;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.iwf.photopicker.PhotoPagerActivity;
import standin.Accounts;
import standin.Shop;
import standin.StandInServer;

/** The goods screens as a user works them: sort tab, goods lists, search, detail, choose and buy, comments. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        app = RuntimeEnvironment.getApplication();
        // ButterKnife drops clicks until its posted "enable again" runs; a test that ended first leaves it off
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is the receiver; setting it to true lets this test's first
        // click through.
        enabled.setBoolean(null, true);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes one click per frame). */
    private static void click(View v) {
        // performClick returns false when no click listener ran, so this assertion catches a view
        // with no handler.
        assertTrue(v.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- helpers

    /** A device that granted READ_PHONE_STATE, with this device id. */
    private void phone(String deviceId) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity to resumed and visible, so its first requests are already
        // under way when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity removes the recorded intent as it returns it. Each call therefore
        // sees the next start, and a second call for the same start fails here.
        assertNotNull("nothing started", i);
        return i;
    }

    private static String started(Intent i) {
        return i.getComponent().getClassName();
    }

    private int requests(String what) {
        int n = 0;
        for (String r : server.requestLog()) {
            // Only exact entries are counted. For example, "POST appproduct/plist" counts each
            // list request once.
            n += r.equals(what) ? 1 : 0;
        }
        return n;
    }

    /** Titles of a goods list's rows. */
    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The cast fits only adapters holding TimeLimitBuyBean list entries; the goods lists,
        // search results and flag lists used here all do.
        for (TimeLimitBuyBean.DataEntity.ListEntity e
                : ((BaseQuickAdapter<TimeLimitBuyBean.DataEntity.ListEntity, ?>) list.getAdapter()).getData()) {
            out.add(e.getTitle());
        }
        return out;
    }

    private static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The first view under root showing exactly this text. */
    private static TextView text(View root, String text) {
        // Depth-first, with children taken in order. Returns the first exact match, or null when
        // none exists, so choose() reports a missing option by its label.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** How many views under root show exactly this text. */
    private static int count(View root, String text) {
        // The same walk as text(), but it adds up every match. It is used to check that a reopened
        // sheet shows an option only once.
        int n = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                n += count(((ViewGroup) root).getChildAt(i), text);
            }
        }
        return n;
    }

    /** The text of the latest toast, also of a CustomToast (its own view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // A toast with its own view is read from its R.id.message text view. Any other toast falls
        // back to ShadowToast's text, and the result is null when no toast has been shown.
        TextView custom = t.getView() == null ? null : t.getView().findViewById(R.id.message);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper through a second of time (animations, posted work), and gives replies a moment. */
    private static void settle() throws InterruptedException {
        // The sleep lets replies from the server reach the looper. idleFor then runs one second of
        // looper time, including delayed posts.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private GoodsDetailsAct detail(String id) throws Exception {
        GoodsDetailsAct a = open(GoodsDetailsAct.class, new Intent(app, GoodsDetailsAct.class).putExtra("id", id));
        TextView title = a.findViewById(R.id.tv_goods_title);
        // The title is set only from the detail reply, so a non-empty title means the goods data
        // is in.
        TestServer.await(() -> title.getText().length() > 0);
        return a;
    }

    /** Opens the SKU sheet and taps the options with these labels. */
    private Dialog choose(GoodsDetailsAct a, String... options) throws Exception {
        click(a.findViewById(R.id.ll_select_type));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        TestServer.await(() -> true);
        for (String o : options) {
            TextView option = text(sheet.getWindow().getDecorView(), o);
            // The label is the failure message, so a missing option is named in the report.
            assertNotNull(o, option);
            click(option);
        }
        return sheet;
    }

    // ---------------------------------------------------------------- sort tab

    @Test
    public void sortTabShowsTheCategoriesAndOpensTheLists() throws Exception {
        // The sort tab lists three top-level categories. A second-level category opens
        // GoodsListsActivity with its entity, and the head icons open the time-limited, hot and
        // new lists.
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        ((RadioButton) main.findViewById(R.id.rb_sort)).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SortFragment sort = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last SortFragment in the manager, or null when there is none.
            sort = f instanceof SortFragment ? (SortFragment) f : sort;
        }
        assertNotNull(sort);
        RecyclerView rows = sort.getView().findViewById(R.id.recycleview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // Also waits for the third icon's request, so every category icon has been asked for
        // before the rows are read.
        TestServer.await(() -> adapter.getData().size() == 3 && server.requestLog().contains("GET /img/icon-3.png"));
        assertEquals("鲜花绿植", ((TypeBean.DataEntity) adapter.getData().get(0)).getTitle());
        assertEquals(2, ((TypeBean.DataEntity) adapter.getData().get(0)).getSecond().size());

        // a second-level category opens its goods list
        TextView flowers = text(rows, "鲜切花");
        assertNotNull(flowers);
        // The text view sits inside the clickable item, so the click goes to its parent.
        click(((View) flowers.getParent()));
        Intent list = next(main);
        assertEquals(GoodsListsActivity.class.getName(), started(list));
        TypeBean.DataEntity.SecondEntity entity = list.getParcelableExtra("entity");
        assertEquals("11", entity.getId());
        assertEquals("鲜切花", entity.getTitle());

        // the three icons: time-limited sale, hot and new lists
        View head = rows.getLayoutManager().findViewByPosition(0);
        click(head.findViewById(R.id.riv_time_limit));
        assertEquals(TimeLimitBuyAct.class.getName(), started(next(main)));
        click(head.findViewById(R.id.riv_hot_buy));
        Intent hot = next(main);
        assertEquals(HotExplosionAct.class.getName(), started(hot));
        assertTrue(hot.getBooleanExtra("isHot", false));
        click(head.findViewById(R.id.riv_news));
        // The default here is true, so this passes only if the new list sets isHot to false
        // explicitly.
        assertFalse(next(main).getBooleanExtra("isHot", true));
    }

    // ---------------------------------------------------------------- goods lists

    private GoodsListsActivity flowers() throws Exception {
        // Category 11 is the same second-level category the sort tab opened.
        GoodsListsActivity a = open(GoodsListsActivity.class, new Intent(app, GoodsListsActivity.class)
                .putExtra("entity", new TypeBean.DataEntity.SecondEntity("11", "", "鲜切花")));
        RecyclerView list = a.findViewById(R.id.recycleview);
        TestServer.await(() -> size(list) > 0);
        return a;
    }

    private void reload(GoodsListsActivity a, Runnable action) throws Exception {
        // Counts list requests first. The wait needs a newer request and a stopped refresh
        // spinner, so it ends only after that reply has been applied.
        int before = requests("POST appproduct/plist");
        action.run();
        TestServer.await(() -> requests("POST appproduct/plist") > before && !((android.support.v4.widget.SwipeRefreshLayout) a.findViewById(R.id.swipe)).isRefreshing());
    }

    @Test
    public void goodsListSortsInTheFourOrdersAndBySales() throws Exception {
        GoodsListsActivity a = flowers();
        RecyclerView list = a.findViewById(R.id.recycleview);
        assertEquals("红玫瑰花束", titles(list).get(0));
        RecyclerView menu = a.findViewById(R.id.rv_select);

        // newest, price high to low, price low to high, then back to the default order
        String[] firsts = {"红玫瑰花束", "向日葵礼盒", "红玫瑰99枝", "向日葵小花束"};
        // Runs indexes 1, 2, 3 and then 0, checking each against firsts[i]. Ending on 0 proves the
        // default order can be chosen again after another.
        for (int i : new int[]{1, 2, 3, 0}) {
            click(a.findViewById(R.id.ll_select));
            // The menu exists only after the header tap, and it holds four orders.
            TestServer.await(() -> menu.getChildCount() == 4);
            reload(a, () -> menu.getChildAt(i).performClick());
            assertEquals("order " + i, firsts[i], titles(list).get(0));
            // Price low to high also renames the header label, and the first three rows are
            // checked, not only the first.
            if (i == 3) {
                assertEquals("价格从低到高", ((TextView) a.findViewById(R.id.tv_select)).getText().toString());
                assertEquals(List.of("向日葵小花束", "向日葵花束", "白百合花束"), titles(list).subList(0, 3));
            }
        }

        // Sales order sends its own request and gives its own first three rows.
        reload(a, () -> a.findViewById(R.id.ll_sale).performClick());
        assertEquals("红玫瑰花束", titles(list).get(0));
        assertEquals("向日葵小花束", titles(list).get(1));
        assertEquals("向日葵花束", titles(list).get(2));
    }

    @Test
    public void goodsListFiltersByPriceAndSubCategories() throws Exception {
        GoodsListsActivity a = flowers();
        RecyclerView list = a.findViewById(R.id.recycleview);
        RecyclerView kinds = a.findViewById(R.id.rv_higher);
        click(a.findViewById(R.id.ll_higher));
        TestServer.await(() -> kinds.getChildCount() == 3);

        // Commit with no sub-category picked is refused: a toast appears and the filter panel
        // stays open.
        click(a.findViewById(R.id.btn_commit));
        assertEquals("请至少选择一个", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_higher_select).getVisibility());

        click(text(kinds, "玫瑰"));
        ((EditText) a.findViewById(R.id.et_high_price)).setText("200");
        reload(a, () -> a.findViewById(R.id.btn_commit).performClick());
        // Rose kinds with an upper bound of 200 leave four goods. Adding the lower bound of 130
        // below leaves two of them.
        assertEquals(List.of("红玫瑰花束", "粉玫瑰礼盒", "香槟玫瑰花束", "玫瑰百合混搭"), titles(list));

        ((EditText) a.findViewById(R.id.et_low_price)).setText("130");
        reload(a, () -> a.findViewById(R.id.btn_commit).performClick());
        assertEquals(List.of("粉玫瑰礼盒", "玫瑰百合混搭"), titles(list));

        reload(a, () -> a.findViewById(R.id.btn_reset).performClick());
        // Reset drops both price bounds and the chosen kind, so the list is back to a first full
        // page of 10.
        assertEquals(10, size(list));
    }

    @Test
    public void goodsListPagesOnScroll() throws Exception {
        GoodsListsActivity a = flowers();
        RecyclerView list = a.findViewById(R.id.recycleview);
        // The first page holds 10. One scroll to the end asks once more and gets 2, so the list
        // reaches 12.
        assertEquals(10, size(list));
        int before = requests("POST appproduct/plist");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.await(() -> size(list) == 12);
        assertEquals(before + 1, requests("POST appproduct/plist"));
        assertEquals("向日葵礼盒", titles(list).get(11));
        // the short page ends paging: scrolling again asks for nothing
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.await(() -> true);
        assertEquals(before + 1, requests("POST appproduct/plist"));
        // a row opens its goods
        list.scrollToPosition(0);
        TestServer.await(() -> true);
        // Row 0 opens the goods with id 101.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("101", next(a).getStringExtra("id"));

        // a filter applied while the next page is on its way starts the list over, and pull-to-refresh is on
        reload(a, () -> a.findViewById(R.id.btn_reset).performClick());
        click(a.findViewById(R.id.ll_higher));
        ((EditText) a.findViewById(R.id.et_high_price)).setText("100");
        // The current count tells the loop below when the next-page request has gone out.
        int asked = requests("POST appproduct/plist");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Busy-waits in 10 ms steps until the server has logged the next-page request.
        while (requests("POST appproduct/plist") == asked) {
            Thread.sleep(10);
        }
        Thread.sleep(300);   // the page's reply now waits on the main looper
        // The filter commit runs while the old page's reply is still queued. The list must end up
        // as exactly the five filtered goods, with no stale page appended.
        reload(a, () -> a.findViewById(R.id.btn_commit).performClick());
        assertEquals(List.of("红玫瑰花束", "向日葵花束", "白百合花束", "粉百合花束", "向日葵小花束"), titles(list));
        // Pull-to-refresh is enabled again after the filtered reload.
        assertTrue(a.findViewById(R.id.swipe).isEnabled());
    }

    // ---------------------------------------------------------------- search

    @Test
    public void searchByKeywordsTypedOrTapped() throws Exception {
        // Each search makes exactly one request, whether the keyword is tapped, entered with Enter
        // or sent with the keyboard's search action. The searched words then come back first in
        // the history.
        TestServer.signIn(app, "13920000001");
        GoodsSearchActivity a = open(GoodsSearchActivity.class, new Intent(app, GoodsSearchActivity.class));
        FlexboxLayout keys = a.findViewById(R.id.fle_history);
        // Before any search, the history row holds four keywords from the server.
        TestServer.await(() -> keys.getChildCount() == 4);
        RecyclerView list = a.findViewById(R.id.recycleview);
        TextView count = a.findViewById(R.id.tv_history_num);
        EditText box = a.findViewById(R.id.et_search);

        // empty keyword
        box.requestFocus();
        // Both the down and up Enter events are sent, as from a real key press, so a listener on
        // either one sees it.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("输入查询商品", ShadowToast.getTextOfLatestToast());

        // a tapped keyword
        click(text(keys, "腊肉"));
        // Tapping a history keyword fills the box and searches at once.
        TestServer.await(() -> size(list) > 0);
        assertEquals("腊肉", box.getText().toString());
        assertEquals(List.of("黔南腊肉"), titles(list));
        assertEquals("共搜索到1条结果", count.getText().toString());

        // a typed keyword with Enter: one search
        int before = requests("POST appproduct/plist");
        box.setText("百合");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestServer.await(() -> titles(list).contains("香水百合"));
        // settle() gives any second, duplicate search time to arrive before the request count is
        // checked.
        settle();
        assertEquals("共搜索到4条结果", count.getText().toString());
        assertEquals(before + 1, requests("POST appproduct/plist"));

        // the keyboard's search key: one search
        box.setText("茶");
        // onEditorAction fires the search action that the keyboard would send.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> titles(list).contains("滇红工夫红茶"));
        settle();
        assertEquals(before + 2, requests("POST appproduct/plist"));

        // The first row of the tea search is goods 104, which the row tap passes as the id extra.
        assertEquals("都匀毛尖 明前茶", titles(list).get(0));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = next(a);
        assertEquals(GoodsDetailsAct.class.getName(), started(detail));
        assertEquals("104", detail.getStringExtra("id"));

        // the searched words come back first next time
        GoodsSearchActivity again = open(GoodsSearchActivity.class, new Intent(app, GoodsSearchActivity.class));
        FlexboxLayout keys2 = again.findViewById(R.id.fle_history);
        // More than the server's four keywords means the two searched words were added.
        TestServer.await(() -> keys2.getChildCount() > 4);
        // Most recent first: the tea keyword, then the lily keyword.
        assertEquals("茶", ((TextView) keys2.getChildAt(0).findViewById(R.id.tv_search_content)).getText().toString());
        assertEquals("百合", ((TextView) keys2.getChildAt(1).findViewById(R.id.tv_search_content)).getText().toString());
    }

    // ---------------------------------------------------------------- detail

    @Test
    public void detailShowsTheGoodsAndIsWhatFootprintsList() throws Exception {
        // Covers the detail fields, the countdown, the parameters sheet, the info tab and the
        // footprints. It also checks that the countdown stops once the activity is destroyed.
        phone("device-13920000002");
        Accounts.User u = TestServer.signIn(app, "13920000002");
        GoodsDetailsAct a = detail("101");
        assertEquals("红玫瑰花束", ((TextView) a.findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals("99.00", ((TextView) a.findViewById(R.id.tv_goods_price)).getText().toString());
        // The past price carries the ¥ sign, while the current price and the freight do not.
        assertEquals("¥159.00", ((TextView) a.findViewById(R.id.tv_goods_past_price)).getText().toString());
        assertEquals("10", ((TextView) a.findViewById(R.id.tv_goods_score)).getText().toString());
        assertEquals("0.00", ((TextView) a.findViewById(R.id.tv_goods_freight)).getText().toString());
        assertEquals("326件", ((TextView) a.findViewById(R.id.tv_goods_sale)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_goods_limit_buy).getVisibility());
        // The hour field counts down, so any value from 20 to 30 passes.
        TestServer.await(() -> ((TextView) a.findViewById(R.id.ll_goods_limit_hour)).getText().toString().matches("2\\d|30"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_product_parameter).getVisibility());
        // With an empty cart, the cart badge stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_shop_cart_num).getVisibility());
        assertEquals("评价（12）", ((TextView) a.findViewById(R.id.tv_first_good_evaluation)).getText().toString());
        // Waits until one of the goods pictures has been requested from the server.
        TestServer.await(() -> server.requestLog().contains("GET /img/goods-101-a.png"));

        // the parameters sheet
        click(a.findViewById(R.id.ll_product_parameter));
        Dialog params = ShadowDialog.getLatestDialog();
        TestServer.await(() -> true);
        // The origin value is found anywhere in the sheet's view tree.
        assertNotNull(text(params.getWindow().getDecorView(), "云南昆明"));
        params.dismiss();

        // the info tab shows the description
        click(a.findViewById(R.id.ll_first_good_info));
        settle();
        InfoFrag info = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            info = f instanceof InfoFrag ? (InfoFrag) f : info;
        }
        // info stays null, and this line fails, if the tab added no InfoFrag.
        WebView web = info.getView().findViewById(R.id.wv_info);
        // The description is loaded as HTML data with a base URL, not as a URL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("精选云南红玫瑰"));

        // no time limit: no countdown
        GoodsDetailsAct tea = detail("104");
        assertEquals(View.GONE, tea.findViewById(R.id.ll_goods_limit_buy).getVisibility());
        // After visits to 101, 104 and 101, the footprints list holds each goods only once.
        detail("101");
        assertEquals(List.of("101", "104"), u.footprints);

        // leaving the screen stops its countdown
        org.robolectric.android.controller.ActivityController<GoodsDetailsAct> left =
                Robolectric.buildActivity(GoodsDetailsAct.class, new Intent(app, GoodsDetailsAct.class).putExtra("id", "101")).setup();
        TextView second = left.get().findViewById(R.id.ll_goods_limit_second);
        TestServer.await(() -> left.get().findViewById(R.id.ll_goods_limit_buy).getVisibility() == View.VISIBLE);
        // After destroy, three seconds of looper time must leave the seconds field unchanged.
        left.pause().stop().destroy();
        String shown = second.getText().toString();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(shown, second.getText().toString());
    }

    @Test
    public void collectAndUncollect() throws Exception {
        phone("device-13920000003");
        // A guest's favourite tap opens LoginByAccountAct with main=false instead of collecting
        // the goods.
        GoodsDetailsAct guest = detail("103");
        click(guest.findViewById(R.id.tv_favorite));
        Intent login = next(guest);
        assertEquals(LoginByAccountAct.class.getName(), started(login));
        assertFalse(login.getBooleanExtra("main", true));

        Accounts.User u = TestServer.signIn(app, "13920000003");
        GoodsDetailsAct a = detail("103");
        click(a.findViewById(R.id.tv_favorite));
        // The server's collections list has changed before the toast is checked.
        TestServer.await(() -> u.collections.contains("103"));
        TestServer.await(() -> "商品已加入收藏夹".equals(toast()));
        // a new visit shows it collected; uncollect
        GoodsDetailsAct again = detail("103");
        click(again.findViewById(R.id.tv_favorite));
        TestServer.await(() -> "商品已移出收藏夹".equals(toast()));
        assertFalse(u.collections.contains("103"));
    }

    @Test
    public void addToCartKeepsTheLineAndGrowsTheBadge() throws Exception {
        phone("device-13920000004");
        Accounts.User u = TestServer.signIn(app, "13920000004");
        // Goods 102's 6枝 choice costs 129.00. Adding two of it twice gives one cart line of 4, the
        // badge follows, and reopening the sheet does not duplicate any option.
        GoodsDetailsAct a = detail("102");
        Dialog sheet = choose(a, "6枝");
        TextView price = sheet.findViewById(R.id.tv_price);
        assertEquals("¥129.00", price.getText().toString());
        click(sheet.findViewById(R.id.ll_number_add));
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tv_number)).getText().toString());
        click(sheet.findViewById(R.id.btn_select_add_shop));
        TextView badge = a.findViewById(R.id.tv_shop_cart_num);
        TestServer.await(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        assertEquals("商品已加入购物车", toast());

        // A second add of the same choice merges into the existing line. The badge shows 2 + 2 = 4
        // and the cart still has one line.
        click(sheet.findViewById(R.id.btn_select_add_shop));
        TestServer.await(() -> "4".equals(badge.getText().toString()));
        List<Shop.CartLine> cart = server.shop().cart(u.id);
        assertEquals(1, cart.size());
        assertEquals("102", cart.get(0).goodsId);
        assertEquals("1032", cart.get(0).attr1);
        assertEquals(4, cart.get(0).num);

        // the sheet opened again shows each option once
        sheet.dismiss();
        // btn_add_cart shows the same sheet object again, and the option is still shown only once.
        click(a.findViewById(R.id.btn_add_cart));
        settle();
        assertTrue(sheet.isShowing());
        assertEquals(1, count(sheet.getWindow().getDecorView(), "6枝"));

        // the badge is the server's count when the page opens
        assertEquals("4", ((TextView) detail("101").findViewById(R.id.tv_shop_cart_num)).getText().toString());
    }

    @Test
    public void buyNowOpensConfirmOrderWithTheChoiceAndTheCartButtonTheCart() throws Exception {
        phone("device-13920000005");
        // Buy now sends a guest to login.
        GoodsDetailsAct guest = detail("101");
        Dialog sheet = choose(guest, "红色", "19枝");
        click(sheet.findViewById(R.id.btn_select_buy_new));
        assertEquals(LoginByAccountAct.class.getName(), started(next(guest)));

        TestServer.signIn(app, "13920000005");
        GoodsDetailsAct a = detail("101");
        sheet = choose(a, "红色", "19枝");
        assertEquals("¥139.00", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        // The red 19枝 choice of goods 101 has 25 in stock.
        assertEquals("25", ((TextView) sheet.findViewById(R.id.tv_stock)).getText().toString());
        click(sheet.findViewById(R.id.ll_number_add));
        click(sheet.findViewById(R.id.btn_select_buy_new));
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
        // Confirm is started for a result, with request code 20 and the whole choice: the id, both
        // option ids, a count of 2 and isGoods.
        assertEquals(20, forResult.requestCode);
        Intent buy = forResult.intent;
        assertEquals(ConfirmOrderAct.class.getName(), started(buy));
        assertEquals("101", buy.getStringExtra("id"));
        assertEquals("1011", buy.getStringExtra("attr1"));
        assertEquals("1022", buy.getStringExtra("attr2"));
        assertEquals(2, buy.getIntExtra("num", 0));
        assertTrue(buy.getBooleanExtra("isGoods", false));

        click(a.findViewById(R.id.tv_shop_cart));
        assertEquals(ShoppingCarAct.class.getName(), started(next(a)));
    }

    // ---------------------------------------------------------------- comments

    @Test
    public void commentsShowTheCountsAndPagesAndAPictureOpensThePreview() throws Exception {
        phone("device-13920000006");
        // Covers the comments tab: the header counts of 12 in all and 5 with pictures, paging from
        // 10 to 12, the picture filter, and a picture opening the preview at its index.
        GoodsDetailsAct a = detail("101");
        click(a.findViewById(R.id.ll_first_good_evaluation));
        settle();
        EvaluationFrag comments = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            comments = f instanceof EvaluationFrag ? (EvaluationFrag) f : comments;
        }
        View root = comments.getView();
        RecyclerView list = root.findViewById(R.id.recycleview);
        // Position 0 is the header with the counts; comments start at position 1.
        TestServer.await(() -> size(list) == 10);
        TextView all = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_all_evaluate_num);
        TextView pics = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_pic_evaluate_num);
        assertEquals("12", all.getText().toString());
        assertEquals("5", pics.getText().toString());

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 12 comments are a full first page of 10 plus 2 more.
        TestServer.await(() -> size(list) == 12);

        list.scrollToPosition(0);
        TestServer.await(() -> true);
        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_pic_evaluate));
        // The picture filter replaces the list with the 5 comments that have pictures.
        TestServer.await(() -> size(list) == 5);

        // Row 1 is the first comment under the header; its picture at index 1 is tapped.
        RecyclerView photos = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.rv_evaluate_pic);
        click(photos.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_pic));
        Intent preview = next(a);
        assertEquals(PhotoPagerActivity.class.getName(), started(preview));
        // The preview gets the comment's full photo URLs and starts at the tapped index 1.
        assertEquals(server.rootUrl() + "img/comment-101-1-b.png", preview.getStringArrayListExtra("photos").get(1));
        assertEquals(1, preview.getIntExtra("current_item", -1));
    }

    @Test
    public void commentsIncludeTheReviewsOfOrders() throws Exception {
        phone("device-13920000007");
        // A review written on an order counts as a comment. One review added on the server gives
        // "评价（1）", and the list shows its text and the reviewer's nickname.
        Accounts.User u = server.accounts().addUser("13920000007", "secret1");
        Shop.Review r = new Shop.Review();
        r.id = server.shop().nextId();
        r.goodsId = "115";
        r.userId = u.id;
        r.content = "味道很好闻";
        r.photos.add("/img/review-115.png");
        // The review time is in seconds, not milliseconds.
        r.time = System.currentTimeMillis() / 1000;
        server.shop().reviews.add(0, r);
        GoodsDetailsAct a = detail("115");
        assertEquals("评价（1）", ((TextView) a.findViewById(R.id.tv_first_good_evaluation)).getText().toString());
        click(a.findViewById(R.id.ll_first_good_evaluation));
        settle();
        EvaluationFrag comments = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            comments = f instanceof EvaluationFrag ? (EvaluationFrag) f : comments;
        }
        RecyclerView list = comments.getView().findViewById(R.id.recycleview);
        TestServer.await(() -> size(list) == 1);
        assertNotNull(text(list, "味道很好闻"));
        assertNotNull(text(list, u.nickname));
    }

    // ---------------------------------------------------------------- share and service

    @Test
    public void shareReportsTheMissingApp() throws Exception {
        // A detail page that never loads opens no share sheet. A loaded page reports the QQ and
        // weixin apps as not installed.
        phone("device-13920000008");
        // no sheet before the detail is in (here it never comes: the goods is unknown)
        GoodsDetailsAct unknown = open(GoodsDetailsAct.class, new Intent(app, GoodsDetailsAct.class).putExtra("id", "999"));
        settle();
        Dialog before = ShadowDialog.getLatestDialog();
        click(unknown.findViewById(R.id.iv_share));
        // assertSame proves the tap created no new dialog.
        assertSame(before, ShadowDialog.getLatestDialog());

        GoodsDetailsAct a = detail("107");
        click(a.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.tv_qq));
        assertEquals("请先安装QQ，再进行分享", ShadowToast.getTextOfLatestToast());
        click(share.findViewById(R.id.tv_weixin));
        assertEquals("请先安装微信，再进行分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceOpensTheChatWithItsBridge() throws Exception {
        // ClientAct loads the chat page and exposes ExchangeDataObj under the name "android".
        // Calling its newMsg directly, as the page script would, shows a toast.
        phone("device-13920000010");
        GoodsDetailsAct a = detail("107");
        click(a.findViewById(R.id.tv_client));
        ClientAct chat = open(ClientAct.class, next(a));
        assertEquals("联系客服", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        WebView web = chat.findViewById(R.id.webview);
        assertEquals(server.baseUrl() + "app/client", shadowOf(web).getLastLoadedUrl());
        // The page itself calls android.newMsg(msg), so the bridge name matches the one the page
        // uses.
        assertTrue(TestServer.page(server.baseUrl() + "app/client").contains("android.newMsg(msg)"));
        ((ExchangeDataObj) shadowOf(web).getJavascriptInterface("android")).newMsg("您好");
        assertEquals("客服新消息", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- goods by flag

    @Test
    public void hotNewAndFindListsFromTheHomeGrid() throws Exception {
        // Each home grid button opens HotExplosionAct with its own title and goods, and row 1
        // opens the detail of the goods listed there.
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        int[] buttons = {R.id.btn_hot_explosion, R.id.btn_news, R.id.btn_find};
        String[] titles = {"同城馆", "新品上架", "发现好物"};
        String[] goods = {"红玫瑰花束,多肉组合盆栽,都匀毛尖 明前茶,桂花香薰蜡烛", "向日葵花束,多肉组合盆栽,黔南腊肉,青瓷茶具套装",
                "红玫瑰花束,都匀毛尖 明前茶,黔南腊肉,桂花香薰蜡烛"};
        // The id expected from row 1 of each list, in button order.
        String[] second = {"103", "103", "104"};
        for (int i = 0; i < 3; i++) {
            click(main.findViewById(buttons[i]));
            HotExplosionAct list = open(HotExplosionAct.class, next(main));
            assertEquals(titles[i], ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView rows = list.findViewById(R.id.recycleview);
            TestServer.await(() -> size(rows) > 0);
            // The title is the failure message, naming the list that did not match.
            assertEquals(titles[i], List.of(goods[i].split(",")), titles(rows));
            click(rows.findViewHolderForAdapterPosition(1).itemView);
            Intent d = next(list);
            assertEquals(GoodsDetailsAct.class.getName(), started(d));
            assertEquals(second[i], d.getStringExtra("id"));
        }
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void withThePhonePermissionDeniedTheBadgeCountsTheDeviceCodesCart() throws Exception {
        // A line of 3 is put in the cart keyed by CommonUtils.getCode(); the badge must show it
        // when the phone permission is refused.
        Shop.CartLine line = new Shop.CartLine();
        line.id = server.shop().nextId();
        line.goodsId = "112";
        line.attr1 = "11201";
        line.num = 3;
        server.shop().cart(com.welmenix.goodflowerred.util.CommonUtils.getCode()).add(line);
        // without the permission the device id can't be read
        org.robolectric.shadows.ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // With this off, the shadow no longer hands out the device id.
        telephony.setReadPhoneStatePermission(false);
        try {
            GoodsDetailsAct a = open(GoodsDetailsAct.class, new Intent(app, GoodsDetailsAct.class).putExtra("id", "112"));
            // the user says no to the phone permission
            android.app.Fragment asker = a.getFragmentManager().findFragmentByTag("RxPermissions");
            asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
            TextView badge = a.findViewById(R.id.tv_shop_cart_num);
            TestServer.await(() -> "3".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        } finally {
            // Restored in finally, so it is set back even when the test fails.
            telephony.setReadPhoneStatePermission(true);
        }
    }

    @Test
    public void addingBeyondTheStockIsRefused() throws Exception {
        // Goods 118's 99枝 choice allows 5. Four + taps reach 5 and a fifth is refused; adding 5
        // works once, and a second add is refused.
        phone("device-13920000009");
        TestServer.signIn(app, "13920000009");
        GoodsDetailsAct a = detail("118");
        Dialog sheet = choose(a, "99枝");
        for (int i = 0; i < 4; i++) {
            click(sheet.findViewById(R.id.ll_number_add));
        }
        // Starting from 1, the four taps above reached 5; this fifth tap goes past the limit.
        click(sheet.findViewById(R.id.ll_number_add));
        assertEquals("数量超出范围", toast());
        click(sheet.findViewById(R.id.btn_select_add_shop));
        TextView badge = a.findViewById(R.id.tv_shop_cart_num);
        TestServer.await(() -> "5".equals(badge.getText().toString()));
        click(sheet.findViewById(R.id.btn_select_add_shop));
        // Another 5 on top of the 5 already in the cart is refused, and the badge keeps 5.
        TestServer.awaitToast("库存不足");
        assertEquals("5", badge.getText().toString());

        // a sold-out choice sets the number to 0, and − takes it no lower
        Dialog soldOut = choose(detail("101"), "粉色", "19枝");
        click(soldOut.findViewById(R.id.ll_number_decrease));
        assertEquals("0", ((TextView) soldOut.findViewById(R.id.tv_number)).getText().toString());
    }
}
