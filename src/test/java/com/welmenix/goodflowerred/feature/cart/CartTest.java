/*
 * Exercises the shopping cart in both of its hosts, ShoppingCarAct and the ShoppingCarFragment tab
 * of MainActivity, under Robolectric against the StandInServer. Each test seeds cart lines
 * straight into the server's shop under a cart key (the signed-in user's id, or a device code for
 * a guest or with the phone permission denied), opens the cart and waits for its list requests to
 * be answered before touching rows. Checks then combine laid-out row views, the footer total and
 * checkout label, the intents the cart starts, and the server's own CartLine objects, whose num
 * and membership the server changes in place. The phone permission is granted before each test and
 * denied only where a test asks for it.
 */
package com.welmenix.goodflowerred.feature.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.feature.MainActivity;
import com.welmenix.goodflowerred.feature.my.act.LoginByAccountAct;
import com.welmenix.goodflowerred.feature.shoppingcart.act.ConfirmOrderAct;
import com.welmenix.goodflowerred.feature.shoppingcart.fra.ShoppingCarFragment;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.welmenix.goodflowerred.feature.sort.act.ShoppingCarAct;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.Shop;
import standin.StandInServer;

/** The cart (ShoppingCarAct from the goods detail, ShoppingCarFragment on tab 3) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Fetched in setUp; tests count list requests in its log and inspect the cart lines its shop
     * holds.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        // The cart reads the phone state for its device code; granting it here keeps the
        // permission question away except in the test that denies it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Puts a line straight into a cart, as add_shopcart would. */
    static Shop.CartLine put(StandInServer server, String key, String goodsId, String attr1, String attr2, int num) {
        // The id comes from the shop's own counter, and the line joins the end of the key's list;
        // an empty attr2 is used for goods with a single attribute.
        Shop.CartLine l = new Shop.CartLine();
        l.id = server.shop().nextId();
        l.goodsId = goodsId;
        l.attr1 = attr1;
        l.attr2 = attr2;
        l.num = num;
        server.shop().cart(key).add(l);
        return l;
    }

    /** The cart loads page 1 twice (on resume and after layout): act only once both replies are in. */
    private void awaitBothLoads(long before) throws InterruptedException {
        // before is the count taken before the screen opened; after two more list POSTs the
        // half-second sleep and an always-true await give the replies time to be applied.
        TestServer.await(() -> listLoads() >= before + 2);
        Thread.sleep(500);
        TestServer.await(() -> true);
    }

    private long listLoads() {
        // Counts exact log entries, so a request logged with another path or method is not a load.
        return server.requestLog().stream().filter("POST appshopcart/list_shopcart"::equals).count();
    }

    /** The row view at adapter position i, laid out. */
    static View row(RecyclerView list, int i) {
        // Idles the main looper, then lays out the list at 720 by 4000 so holders exist; a
        // position outside that height gives a null holder and this throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A tap; then the main looper runs, as ButterKnife's debounce re-enables taps from a posted runnable. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView list) {
        // Counts adapter data, so an empty view shown in place of rows counts as zero.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private ShoppingCarAct openCart() throws Exception {
        // Taken before the activity is built so both of its loads are counted by awaitBothLoads.
        long loads = listLoads();
        ShoppingCarAct cart = Robolectric.buildActivity(ShoppingCarAct.class).setup().get();
        awaitBothLoads(loads);
        // The swipe spinner stopping marks the end of the refresh, after which rows and totals are
        // settled.
        TestServer.await(() -> !((android.support.v4.widget.SwipeRefreshLayout) cart.findViewById(R.id.swipe)).isRefreshing());
        return cart;
    }

    @Test
    public void cartListsTheLinesSelectionMakesTheTotalAndARowOpensItsGoods() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000001");
        put(server, user.id, "101", "1011", "1022", 2);   // 139.00 each
        put(server, user.id, "103", "1042", "1051", 1);   // 55.00
        put(server, user.id, "101", "1012", "1022", 1);   // sold out: shown as invalid
        ShoppingCarAct cart = openCart();
        RecyclerView list = cart.findViewById(R.id.recycle);
        // All three lines load, the sold-out one included.
        TestServer.await(() -> rows(list) == 3);

        View soldOut = row(list, 0);   // newest first
        // The sold-out line, put last, sits on top with its invalid marker shown.
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tv_lost).getVisibility());
        View pot = row(list, 1);
        assertEquals("多肉组合盆栽", text(pot, R.id.tv_goods_title));
        View roses = row(list, 2);
        assertEquals("红色;19枝", text(roses, R.id.tv_goods_attr));
        // The row price is the raw number, 139.0, while the footer total uses two decimals.
        assertEquals("139.0", text(roses, R.id.tv_goods_price));
        assertEquals("×2", text(roses, R.id.tv_goods_actual_num));

        // Ticking only the roses: 2 × 139.00 = 278.00, and the button counts one line.
        roses.findViewById(R.id.cb_select).performClick();
        assertEquals("278.00", text(cart.getWindow().getDecorView(), R.id.tv_total_price));
        assertEquals("结算（1）", text(cart.getWindow().getDecorView(), R.id.btn_commit));
        // Select all adds the pot: 278.00 + 55.00 = 333.00; the count stays 2 because the sold-out
        // line is not selected.
        cart.findViewById(R.id.ckb_all_choose).performClick();
        assertTrue(((CheckBox) cart.findViewById(R.id.ckb_all_choose)).isChecked());
        assertEquals("333.00", text(cart.getWindow().getDecorView(), R.id.tv_total_price));
        assertEquals("结算（2）", text(cart.getWindow().getDecorView(), R.id.btn_commit));

        // Tapping the row body opens that goods' detail with its goods id, here 103.
        row(list, 1).performClick();
        Intent detail = shadowOf(cart).getNextStartedActivity();
        assertEquals(GoodsDetailsAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("id"));

        // tap, not performClick, so the looper runs after the click; checkout passes one sid per
        // selected line, two here.
        tap(cart.findViewById(R.id.btn_commit));
        Intent confirm = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderAct.class.getName(), confirm.getComponent().getClassName());
        assertEquals(2, confirm.getStringArrayListExtra("sid").size());
    }

    @Test
    public void cartTabChangesQuantitiesAndDeletesALineOnTheServer() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000002");
        Shop.CartLine roses = put(server, user.id, "101", "1011", "1021", 2);   // 99.00 each
        Shop.CartLine candle = put(server, user.id, "107", "1111", "1122", 1);  // 59.00
        long loads = listLoads();
        // The controller is kept so the test can pause and resume the screen later.
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ((RadioButton) main.findViewById(R.id.rb_shopping)).setChecked(true);
        // The tab's fragment is added asynchronously; wait until it exists and has a view.
        TestServer.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShoppingCarFragment && f.getView() != null));
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShoppingCarFragment).findFirst().get().getView();
        RecyclerView list = tab.findViewById(R.id.recycle);
        awaitBothLoads(loads);
        TestServer.await(() -> rows(list) == 2);

        // Row 1 is the roses, put first; 2 × 99.00 = 198.00.
        row(list, 1).findViewById(R.id.cb_select).performClick();
        assertEquals("198.00", text(tab, R.id.tv_total_price));
        // + is a server call: wait until both the server line and the row label read 3, giving 3 ×
        // 99.00 = 297.00.
        row(list, 1).findViewById(R.id.tv_goods_add).performClick();
        TestServer.await(() -> roses.num == 3 && "×3".equals(text(row(list, 1), R.id.tv_goods_actual_num)));
        assertEquals("297.00", text(tab, R.id.tv_total_price));
        row(list, 1).findViewById(R.id.tv_goods_subtract).performClick();
        TestServer.await(() -> roses.num == 2 && "198.00".equals(text(tab, R.id.tv_total_price)));

        // typed quantity: edit, type, done
        row(list, 1).findViewById(R.id.tv_do_shopping).performClick();
        ((EditText) row(list, 1).findViewById(R.id.tv_goods_num)).setText("5");
        // The second tap on the same control ends editing and sends the typed 5: 5 × 99.00 =
        // 495.00.
        row(list, 1).findViewById(R.id.tv_do_shopping).performClick();
        TestServer.await(() -> roses.num == 5 && "495.00".equals(text(tab, R.id.tv_total_price)));

        // Ticking the candle too makes two selected lines.
        row(list, 0).findViewById(R.id.cb_select).performClick();
        assertEquals("结算（2）", text(tab, R.id.btn_commit));
        // Edit mode shows the delete control, which asks first in an AlertDialog.
        row(list, 0).findViewById(R.id.tv_do_shopping).performClick();
        row(list, 0).findViewById(R.id.tv_delete_shopping).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_commit).performClick();
        // After the delete the roses stay selected, so the count drops to 1 and the total stays
        // 495.00, while the server no longer holds the candle.
        TestServer.await(() -> rows(list) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("结算（1）", text(tab, R.id.btn_commit));
        assertEquals("495.00", text(tab, R.id.tv_total_price));
        assertFalse(server.shop().cart(user.id).contains(candle));
        assertEquals(1, server.shop().cart(user.id).size());

        // back on the tab, the reload clears the selection and its total: a tick counts from nothing
        long reloads = listLoads();
        // Pause then resume makes the tab reload; the empty total reads "0", not "0.00".
        screen.pause().resume();
        TestServer.await(() -> listLoads() > reloads && "0".equals(text(tab, R.id.tv_total_price)));
        // A fresh tick counts from nothing: 5 × 99.00 = 495.00 again.
        row(list, 0).findViewById(R.id.cb_select).performClick();
        assertEquals("495.00", text(tab, R.id.tv_total_price));
        assertEquals("结算（1）", text(tab, R.id.btn_commit));
    }

    @Test
    public void aQuantityPastTheStockIsRefused() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000003");
        // 14 in the cart, one below the stock of 15.
        Shop.CartLine tea = put(server, user.id, "104", "1062", "1072", 14);   // stock 15
        ShoppingCarAct cart = openCart();
        RecyclerView list = cart.findViewById(R.id.recycle);
        TestServer.await(() -> rows(list) == 1);
        // 14 + 1 reaches the stock and is accepted.
        row(list, 0).findViewById(R.id.tv_goods_add).performClick();
        TestServer.await(() -> tea.num == 15 && "×15".equals(text(row(list, 0), R.id.tv_goods_actual_num)));
        // One more is refused with a toast; the server line and the row both keep 15.
        row(list, 0).findViewById(R.id.tv_goods_add).performClick();
        TestServer.awaitToast("库存不足");
        assertEquals(15, tea.num);
        assertEquals("×15", text(row(list, 0), R.id.tv_goods_actual_num));

        // a typed quantity past the stock is refused as well, and the next − is still taken as a −
        int toasts = ShadowToast.shownToastCount();
        // The expected toast text equals the one already shown, so a new toast is detected by the
        // count rising instead.
        row(list, 0).findViewById(R.id.tv_do_shopping).performClick();
        ((EditText) row(list, 0).findViewById(R.id.tv_goods_num)).setText("30");
        row(list, 0).findViewById(R.id.tv_do_shopping).performClick();
        TestServer.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // Subtracting from 15 gives 14, on the server and in the row.
        row(list, 0).findViewById(R.id.tv_goods_subtract).performClick();
        TestServer.await(() -> tea.num == 14 && "×14".equals(text(row(list, 0), R.id.tv_goods_actual_num)));
    }

    @Test
    public void aFullLastPageEndsPaging() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000005");
        // Twenty lines of the same goods, one each.
        for (int i = 0; i < 20; i++) {
            put(server, user.id, "104", "1061", "1071", 1);
        }
        ShoppingCarAct cart = openCart();
        RecyclerView list = cart.findViewById(R.id.recycle);
        // Scrolling to the last row is what would ask for a further page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.await(() -> rows(list) == 20);
        // no footer offers a third page
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void withThePhonePermissionDeniedTheCartIsTheDeviceCodes() throws Exception {
        // Seeded under the key CommonUtils.getCode() returns while the permission is still
        // granted; the test expects the cart to use that same key once it is denied.
        Shop.CartLine tea = put(server, com.welmenix.goodflowerred.util.CommonUtils.getCode(), "104", "1062", "1072", 1);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // without the permission the device id can't be read
        org.robolectric.shadows.ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // The telephony shadow refuses the device id as well, and the finally block gives it back
        // whatever the test's outcome.
        telephony.setReadPhoneStatePermission(false);
        try {
            ShoppingCarAct cart = Robolectric.buildActivity(ShoppingCarAct.class).setup().get();
            RecyclerView list = cart.findViewById(R.id.recycle);
            // The cart asks for the permission on opening and again on +, so each step answers
            // with a denial.
            deny(cart);
            TestServer.await(() -> rows(list) == 1);
            row(list, 0).findViewById(R.id.tv_goods_add).performClick();
            deny(cart);
            // The + still reaches the server under the device code: 1 becomes 2.
            TestServer.await(() -> tea.num == 2);
        } finally {
            telephony.setReadPhoneStatePermission(true);
        }
    }

    /** The user says no to each phone-permission question still open. */
    private static void deny(Activity a) {
        // Idles first so the permission requests are posted; asker is null if no request was made,
        // and the loop would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Fragment asker = a.getFragmentManager().findFragmentByTag("RxPermissions");
        // Answers request codes 42 through 51 with a denial.
        for (int code = 42; code < 52; code++) {
            asker.onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        }
    }

    @Test
    public void anEmptyCartShowsItsEmptyViewWhichLeadsToTheShop() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000004");
        ShoppingCarAct cart = openCart();
        RecyclerView list = cart.findViewById(R.id.recycle);
        // With no data the adapter shows its empty view at position 0, which row then returns.
        View empty = row(list, 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.findViewById(R.id.btn_shopping).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra defaults to false, so true shows the cart set the shopping flag.
        assertTrue(next.getBooleanExtra("shopping", false));
    }

    @Test
    public void aGuestSeesTheDevicesCartAndIsSentToLoginAtCheckout() throws Exception {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // No sign-in here: the cart key becomes this device id.
        shadowOf(phone).setDeviceId("guest-device-1");
        // A single-attribute goods, so attr2 is empty.
        put(server, "guest-device-1", "102", "1031", "", 1);
        ShoppingCarAct cart = openCart();
        RecyclerView list = cart.findViewById(R.id.recycle);
        TestServer.await(() -> rows(list) == 1);
        assertEquals("向日葵花束", text(row(list, 0), R.id.tv_goods_title));
        row(list, 0).findViewById(R.id.cb_select).performClick();
        // Checking out as a guest leads to the login screen instead of order confirmation.
        tap(cart.findViewById(R.id.btn_commit));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(LoginByAccountAct.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so false proves the cart put main=false.
        assertFalse(next.getBooleanExtra("main", true));
    }
}
