/*
 * Drives the order screens end to end under Robolectric against the server from TestServer.get().
 * Each test signs in with a distinct phone number and seeds orders straight into the Shop model
 * with the order helper. It then opens activities, waits with TestServer.await for the app's
 * requests to come back, and asserts on two things: the rendered views, and the Shop objects those
 * requests changed. The helpers find views without a real screen: child forces a RecyclerView
 * layout so a row's holder exists, and outside searches a window while skipping list rows.
 */
package com.welmenix.goodflowerred.feature.order;

import static com.welmenix.goodflowerred.TestServer.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.feature.my.act.AddEvaluateAct;
import com.welmenix.goodflowerred.feature.my.act.AfterSalesServiceAct;
import com.welmenix.goodflowerred.feature.my.act.ApplyFreightAct;
import com.welmenix.goodflowerred.feature.my.act.EvaluateDetailAct;
import com.welmenix.goodflowerred.feature.my.act.LogisticsActivity;
import com.welmenix.goodflowerred.feature.my.act.MyOrderAct;
import com.welmenix.goodflowerred.feature.my.act.OrderWaitEvaluateAct;
import com.welmenix.goodflowerred.feature.my.act.OrderWaitPayAct;
import com.welmenix.goodflowerred.feature.my.act.RefundDetailAct;
import com.welmenix.goodflowerred.feature.my.act.RefundListAct;
import com.welmenix.goodflowerred.feature.my.act.UpdateRefundAct;
import com.welmenix.goodflowerred.feature.my.fra.OrderListFragment;
import com.welmenix.goodflowerred.entity.response.EvaluateDetailResponse;
import com.welmenix.goodflowerred.entity.response.OrderListBean;
import com.welmenix.goodflowerred.entity.response.PayResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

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
import standin.OrderEndpoints;
import standin.Shop;
import standin.StandInServer;

/** My orders, the order detail, logistics, reviews and after-sales, through the screens to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Set again before every test by setUp; it offers the request log, base URLs and the catalogue
     * used to pick goods and sizes.
     */
    private StandInServer server;
    /**
     * The server's order, review and refund store. Tests write seeded data into it and read back
     * what the app's requests changed.
     */
    private Shop shop;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        shop = server.shop();
    }

    // ---------------------------------------------------------------- helpers

    private Accounts.User user(String phone) throws Exception {
        // Signs in with the application context. The returned user's id keys the shop's per-user
        // order list that the order helper appends to.
        return TestServer.signIn(RuntimeEnvironment.getApplication(), phone);
    }

    /** An order of one of each goods (its first size in stock), as checkout leaves it, then moved to {@code status}. */
    private Shop.Order order(Accounts.User u, int status, String... goods) {
        // Builds the order directly in the shop rather than through checkout requests. Orders and
        // lines both draw ids from shop.nextId, so no two share an id.
        Shop.Order o = new Shop.Order();
        o.id = shop.nextId();
        // The order number is a fixed prefix followed by the id, so tests can predict it from the
        // seeded order.
        o.orderNo = "D2024" + o.id;
        o.userId = u.id;
        o.receiver = "王小红";
        o.tel = "13912345678";
        o.addr = "贵州省 黔南 都匀市剑江路1号";
        // Creation time is in epoch seconds, one minute in the past. With the thirty-minute close
        // rule tested below, an unpaid order therefore has about 29 minutes left, which the pay
        // test checks.
        o.timeline = System.currentTimeMillis() / 1000 - 60;
        for (String g : goods) {
            JsonObject size = null;
            // Walks every size of the catalogue goods and keeps the first one with positive stock;
            // the size == null guard stops later sizes from replacing it. If no size is in stock,
            // size stays null and the next line throws NullPointerException.
            for (JsonElement e : server.catalogue().find("goods", g).getAsJsonArray("sizes")) {
                if (size == null && e.getAsJsonObject().get("stock").getAsInt() > 0) {
                    size = e.getAsJsonObject();
                }
            }
            Shop.OrderLine l = new Shop.OrderLine();
            l.id = shop.nextId();
            l.goodsId = g;
            l.attr1 = size.get("attr1").getAsString();
            l.attr2 = size.get("attr2").getAsString();
            // Each line holds one unit, so proAmount is the sum of the chosen sizes' prices; goods
            // priced 10 and 20 give proAmount 30.
            l.num = 1;
            l.price = size.get("price").getAsDouble();
            o.lines.add(l);
            o.proAmount += l.price;
        }
        // No freight or points discount yet, so payAmount starts equal to proAmount; the detail
        // test raises it afterwards.
        o.payAmount = o.proAmount;
        // Target statuses at PAID or above, other than CLOSED and CANCELLED, first pass through
        // PAID with a pay time 30 seconds after creation. The ship step below only runs when the
        // status is PAID.
        if (status >= OrderEndpoints.PAID && status != OrderEndpoints.CLOSED && status != OrderEndpoints.CANCELLED) {
            o.status = OrderEndpoints.PAID;
            o.paytime = o.timeline + 30;
        }
        if (status >= OrderEndpoints.SHIPPED && o.status == OrderEndpoints.PAID) {
            // Every shipped order gets the same carrier and a tracking number of "SF" plus its id,
            // which the logistics and detail tests expect.
            OrderEndpoints.ship(o, "顺丰速运", "SF" + o.id);
        }
        if (status == OrderEndpoints.RECEIVED || status == OrderEndpoints.REVIEWED) {
            // Received and reviewed orders open every line to after-sales, so the refund button
            // shows for each product.
            o.lines.forEach(l -> l.aftersale = OrderEndpoints.AS_AVAILABLE);
        }
        // The requested status overwrites the intermediate PAID, while pay time and shipping data
        // stay; a SHIPPED order thus keeps its tracking number.
        o.status = status;
        // Inserted at index 0, ahead of the user's earlier orders.
        shop.orders(u.id).add(0, o);
        return o;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start and resume. Idling the main looper then runs whatever those
        // posted; network replies may still be pending, which is why callers also await.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Pops the next started intent from the shadow. Each call consumes one, so two calls check
        // two separate starts.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The order list of MyOrderAct's tab. */
    private static OrderListFragment tab(MyOrderAct act, int index) {
        ViewPager vp = act.findViewById(R.id.vp);
        // Reads the fragment through the pager adapter's getItem and casts it; tests then read its
        // view and list.
        return (OrderListFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(index);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView rv) {
        // Reads the adapter's backing data, not the views, so it covers rows that were never laid
        // out. The element type is whatever the caller assigns to.
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    private static RecyclerView list(OrderListFragment f) {
        return f.getView().findViewById(R.id.recycle);
    }

    /** The view {@code id} of the row at {@code position}, laid out. */
    private static View child(RecyclerView rv, int position, int id) {
        // Views are not laid out on their own here, so the list is scrolled, measured and laid out
        // at a fixed 1080 by 4000 pixels, making a holder for the position exist. A null holder
        // fails the test rather than returning null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", vh);
        return vh.itemView.findViewById(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The text of the screen's own view {@code id} (not one inside a list's rows). */
    private static String text(Activity a, int id) {
        // Starts from the decor view, so every view in the window is searched except the contents
        // of lists.
        return text(outside(a.getWindow().getDecorView(), id));
    }

    private static View outside(View v, int id) {
        // Depth-first search that returns the first match in child order. It does not descend into
        // a RecyclerView, so a row view with the same id never shadows the screen's own view. With
        // no match it returns null, and text then throws.
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof android.view.ViewGroup && !(v instanceof RecyclerView)) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = outside(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String money(double d) {
        // Root locale keeps the decimal point a dot with two places: 12.5 gives "12.50", matching
        // the app's price text.
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    private static void clickRow(RecyclerView rv, int position) {
        // The view lookup is used only to lay the row out; the holder found afterwards is the one
        // clicked.
        child(rv, position, android.R.id.content);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Confirms the open dialog_modify dialog. */
    private static void confirmDialog() {
        // Takes the most recent dialog the shadow recorded and requires it to still be showing
        // before pressing its commit button.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.tv_commit).performClick();
    }

    private OrderListBean.DataEntity.ListEntity row(OrderListFragment f, Shop.Order o) {
        // Linear search by order id over the adapter data. It returns null when the order is not
        // listed, for example after it is deleted.
        for (Object r : rows(list(f))) {
            if (((OrderListBean.DataEntity.ListEntity) r).getId().equals(o.id)) {
                return (OrderListBean.DataEntity.ListEntity) r;
            }
        }
        return null;
    }

    private int position(OrderListFragment f, Shop.Order o) {
        // Gives -1 when the order is absent, because row returns null and the list holds no nulls.
        return rows(list(f)).indexOf(row(f, o));
    }

    // ---------------------------------------------------------------- my orders

    @Test
    public void myOrdersOpensAtTheCallersTabAndPagesEachTabFromTheServer() throws Exception {
        Accounts.User u = user("13940000001");
        // Twelve unpaid orders are more than one page; the first load shows 10, so page two
        // carries the other 2.
        for (int i = 0; i < 12; i++) {
            order(u, OrderEndpoints.UNPAID, "101");
        }
        Shop.Order paid = order(u, OrderEndpoints.PAID, "102", "104");
        // Status extra 1 makes the screen open on the second tab, the unpaid list.
        MyOrderAct act = open(MyOrderAct.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderAct.class).putExtra("status", 1));
        ViewPager vp = act.findViewById(R.id.vp);
        assertEquals(1, vp.getCurrentItem());
        assertEquals("全部订单", text(act, R.id.tv_title));

        OrderListFragment unpaid = tab(act, 1);
        TestServer.await(() -> rows(list(unpaid)).size() == 10);
        assertEquals("立即付款", text(child(list(unpaid), 0, R.id.btn_pay)));
        assertEquals("取消订单", text(child(list(unpaid), 0, R.id.btn_cancel_order)));
        assertEquals("待付款", text(child(list(unpaid), 0, R.id.tv_order_status)));
        // a refresh while page 2 is on its way drops that page and gives pull-to-refresh back
        SwipeRefreshLayout swipe = unpaid.getView().findViewById(R.id.swipe);
        // Laying out position 10, the row after the first page, triggers the adapter's load-more.
        // The row view it returns is ignored.
        child(list(unpaid), 10, R.id.recycle);
        shadowOf(Looper.getMainLooper()).idle(); // the footer's posted request for page 2 goes out
        // Making the tab visible again starts a refresh while page two is in flight; afterwards
        // the list must still hold only the first page.
        unpaid.setUserVisibleHint(true);
        TestServer.await(() -> !swipe.isRefreshing());
        assertEquals(10, rows(list(unpaid)).size());
        assertTrue(swipe.isEnabled());
        // scrolling to the end loads page 2
        child(list(unpaid), 10, R.id.recycle);
        // All 12 orders appear once page two has been appended.
        TestServer.await(() -> rows(list(unpaid)).size() == 12);

        // Switching tabs starts that tab's own load; only the paid order belongs on the to-ship
        // tab.
        vp.setCurrentItem(2);
        OrderListFragment toShip = tab(act, 2);
        TestServer.await(() -> rows(list(toShip)).size() == 1);
        assertEquals(paid.id, ((OrderListBean.DataEntity.ListEntity) rows(list(toShip)).get(0)).getId());
        assertEquals("待发货", text(child(list(toShip), 0, R.id.tv_order_status)));
        assertEquals("提醒发货", text(child(list(toShip), 0, R.id.btn_cancel_order)));

        vp.setCurrentItem(0);
        TestServer.await(() -> rows(list(tab(act, 0))).size() == 10);
        vp.setCurrentItem(3);
        // The fourth tab has no orders because none was seeded shipped. The adapter still counts
        // one item, while its data is empty.
        TestServer.await(() -> list(tab(act, 3)).getAdapter().getItemCount() == 1); // the empty view
        assertTrue(rows(list(tab(act, 3))).isEmpty());
    }

    @Test
    public void listActionsCancelDeleteRemindAndConfirmChangeTheOrder() throws Exception {
        Accounts.User u = user("13940000002");
        Shop.Order unpaid = order(u, OrderEndpoints.UNPAID, "101");
        Shop.Order paid = order(u, OrderEndpoints.PAID, "102");
        Shop.Order shipped = order(u, OrderEndpoints.SHIPPED, "103");
        MyOrderAct act = open(MyOrderAct.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderAct.class));
        OrderListFragment all = tab(act, 0);
        // All three seeded orders land on the all tab before any action.
        TestServer.await(() -> rows(list(all)).size() == 3);

        // On an unpaid row this button cancels after the confirm dialog. The shop order and the
        // listed row must both change status.
        child(list(all), position(all, unpaid), R.id.btn_cancel_order).performClick();
        confirmDialog();
        awaitToast("取消成功");
        assertEquals(OrderEndpoints.CANCELLED, unpaid.status);
        TestServer.await(() -> row(all, unpaid).getStatus() == OrderEndpoints.CANCELLED);
        // After cancelling, the row's pay button turns into a delete button, and the status label
        // shows the closed text.
        assertEquals("删除订单", text(child(list(all), position(all, unpaid), R.id.btn_pay)));
        assertEquals("交易关闭", text(child(list(all), position(all, unpaid), R.id.tv_order_status)));

        child(list(all), position(all, unpaid), R.id.btn_pay).performClick();
        confirmDialog();
        awaitToast("删除成功");
        TestServer.await(() -> rows(list(all)).size() == 2);
        // Deletion removes the order from the shop's per-user list, not just from the screen.
        assertFalse(shop.orders(u.id).contains(unpaid));

        // On a paid row the same button sends a reminder and raises the order's reminder count by
        // one, with no dialog.
        child(list(all), position(all, paid), R.id.btn_cancel_order).performClick();
        awaitToast("提醒成功");
        assertEquals(1, paid.reminders);

        // On a shipped row the pay button confirms receipt. Once received, it becomes the review
        // button.
        child(list(all), position(all, shipped), R.id.btn_pay).performClick();
        confirmDialog();
        TestServer.await(() -> row(all, shipped).getStatus() == OrderEndpoints.RECEIVED);
        assertEquals(OrderEndpoints.RECEIVED, shipped.status);
        assertEquals("评价", text(child(list(all), position(all, shipped), R.id.btn_pay)));
    }

    @Test
    public void payAgainGetsTheUnpaidAnswerAndLeavesTheOrderUnpaid() throws Exception {
        Accounts.User u = user("13940000003");
        Shop.Order unpaid = order(u, OrderEndpoints.UNPAID, "105");
        // Kept as a controller so the order list can be destroyed at the end, after the payment
        // thread has started.
        ActivityController<MyOrderAct> orders = Robolectric.buildActivity(MyOrderAct.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderAct.class).putExtra("status", 1)).setup();
        MyOrderAct act = orders.get();
        OrderListFragment f = tab(act, 1);
        TestServer.await(() -> rows(list(f)).size() == 1);
        // WeChat picked on a sheet that is then closed: the next sheet shows and pays with Alipay
        child(list(f), 0, R.id.btn_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        child(list(f), 0, R.id.btn_pay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet shows payAmount with two decimals followed by the currency character.
        assertEquals(money(unpaid.payAmount) + "元", text(sheet.findViewById(R.id.tv_pay_money)));
        sheet.findViewById(R.id.btn_pay).performClick();
        // The server answers as unpaid, so the app reports failure and the order is left
        // untouched.
        awaitToast("支付失败");

        clickRow(list(f), 0);
        // pay tapped before the detail arrives: the sheet shows the list's amount
        ActivityController<OrderWaitPayAct> c = Robolectric.buildActivity(OrderWaitPayAct.class, next(act, OrderWaitPayAct.class)).create();
        c.get().findViewById(R.id.tv_pay_order).performClick();
        assertEquals(money(unpaid.payAmount) + "元", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_money)));
        // The rest of the lifecycle now runs and the detail request goes out.
        OrderWaitPayAct detail = c.start().resume().visible().get();
        TestServer.await(() -> unpaid.orderNo.equals(text(detail, R.id.tv_order_num)));
        ViewGroup lastTime = (ViewGroup) detail.findViewById(R.id.tv_last_time).getParent();
        // The two children after the label form the minutes left. The order was created 60 seconds
        // earlier against a 30-minute window, so a two-digit number starting with 2 is expected.
        assertTrue((text(lastTime.getChildAt(1)) + text(lastTime.getChildAt(2))).matches("2\\d分钟"));
        // Clears recorded toasts, because the same failure text was already shown once above.
        ShadowToast.reset();
        detail.findViewById(R.id.tv_pay_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_alipay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay).performClick();
        awaitToast("支付失败");
        assertEquals(OrderEndpoints.UNPAID, unpaid.status);
        // after a reload (here on a refund's result), leaving the detail stops every countdown
        long loads = server.requestLog().stream().filter(r -> r.endsWith("apporder/orderDetail")).count();
        // Request code 10 with result code 11 is the refund screen's result; the detail reloads in
        // response.
        shadowOf(detail).callOnActivityResult(10, 11, null);
        TestServer.await(() -> server.requestLog().stream().filter(r -> r.endsWith("apporder/orderDetail")).count() > loads);
        // A short real-time pause for the reload's reply, then an await that is met at once.
        Thread.sleep(300);
        TestServer.await(() -> true);
        c.pause().stop().destroy();
        // Advances the looper clock two minutes after destroy; any countdown still scheduled would
        // run here.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2));

        // an Alipay result that comes back once the order list is left is dropped
        shadowOf(Looper.getMainLooper()).idle();
        // Calls rsaSign directly with an empty response, which starts the payment on another
        // thread.
        f.rsaSign(new PayResponse());
        // Busy-waits in real time while the main looper has nothing queued, so the list is
        // destroyed only after the result has been posted.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(10); // until the payment thread posts its result
        }
        // The list is destroyed before the looper runs, so the posted payment result arrives after
        // it has been left.
        orders.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- detail

    @Test
    public void theDetailShowsTheOrderAndConfirmsReceipt() throws Exception {
        Accounts.User u = user("13940000004");
        Shop.Order o = order(u, OrderEndpoints.SHIPPED, "101", "102");
        // Freight 8 and a points discount of 1, so payAmount is proAmount plus 7; a proAmount of
        // 100 gives 107. The screen then shows the freight and the discount as separate amounts.
        o.freight = 8;
        o.jf = 100;
        o.jfPrice = 1;
        o.payAmount = o.proAmount + 8 - 1;
        // Status extra 3 opens the tab that lists shipped orders.
        MyOrderAct act = open(MyOrderAct.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderAct.class).putExtra("status", 3));
        OrderListFragment f = tab(act, 3);
        TestServer.await(() -> rows(list(f)).size() == 1);
        clickRow(list(f), 0);
        ActivityController<OrderWaitPayAct> c = Robolectric.buildActivity(OrderWaitPayAct.class, next(act, OrderWaitPayAct.class)).setup();
        OrderWaitPayAct detail = c.get();
        TestServer.await(() -> o.orderNo.equals(text(detail, R.id.tv_order_num)));
        assertEquals("王小红", text(detail, R.id.tv_order_name));
        assertEquals("13912345678", text(detail, R.id.tv_order_phone));
        assertEquals("贵州省 黔南 都匀市剑江路1号", text(detail, R.id.tv_order_address));
        assertEquals("¥8.00", text(detail, R.id.tv_order_freight));
        assertEquals("-¥1.00", text(detail, R.id.tv_order_score));
        assertEquals("¥" + money(o.proAmount), text(detail, R.id.tv_order_total_price));
        assertEquals("¥" + money(o.payAmount), text(detail, R.id.tv_order_actual_price));
        assertEquals("SF" + o.id, text(detail, R.id.tv_order_freight_num));
        // The auto-receipt countdown, ten days from shipping per the rules test, starts at 9 days
        // for an order shipped just now.
        assertTrue(text(detail, R.id.tv_commit_time), text(detail, R.id.tv_commit_time).startsWith("9天"));
        RecyclerView goods = detail.findViewById(R.id.recycleview);
        assertEquals(2, rows(goods).size());
        assertEquals("红玫瑰花束", text(child(goods, 0, R.id.tv_order_title)));
        // The size text joins the line's two attributes with a semicolon.
        assertEquals("红色;11枝", text(child(goods, 0, R.id.tv_order_type)));
        assertEquals("确认收货", text(detail, R.id.tv_do_order));

        detail.findViewById(R.id.ll_freight).performClick();
        // The tracking number travels to the logistics page in the "num" extra.
        assertEquals("SF" + o.id, next(detail, LogisticsActivity.class).getStringExtra("num"));

        detail.findViewById(R.id.tv_do_order).performClick();
        confirmDialog();
        TestServer.await(() -> "评价".equals(text(detail, R.id.tv_do_order)));
        assertEquals(OrderEndpoints.RECEIVED, o.status);
        // Confirming receipt sets result code 100 on the detail screen, and its action button
        // becomes review.
        assertEquals(100, shadowOf(detail).getResultCode());
        // received: each product may now ask for after-sales
        assertEquals(View.VISIBLE, child(goods, 0, R.id.btn_refund).getVisibility());

        // The received-order screen is opened by id alone and shows the same contact and shipping
        // fields, plus the carrier name.
        OrderWaitEvaluateAct done = open(OrderWaitEvaluateAct.class, new Intent(detail, OrderWaitEvaluateAct.class).putExtra("id", o.id));
        TestServer.await(() -> o.orderNo.equals(text(done, R.id.tv_order_num)));
        assertEquals("王小红", text(done, R.id.tv_order_name));
        assertEquals("13912345678", text(done, R.id.tv_order_phone));
        assertEquals("贵州省 黔南 都匀市剑江路1号", text(done, R.id.tv_order_address));
        assertEquals("顺丰速运", text(done, R.id.tv_order_freight_type));
        assertEquals("SF" + o.id, text(done, R.id.tv_order_freight_num));
    }

    @Test
    public void logisticsShowsThePageOfTheOrdersTrackingNumber() throws Exception {
        Accounts.User u = user("13940000005");
        Shop.Order shipped = order(u, OrderEndpoints.SHIPPED, "106");
        Shop.Order reviewed = order(u, OrderEndpoints.REVIEWED, "107");
        MyOrderAct act = open(MyOrderAct.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderAct.class));
        OrderListFragment all = tab(act, 0);
        TestServer.await(() -> rows(list(all)).size() == 2);

        // On a shipped row the secondary button opens logistics instead of cancelling.
        child(list(all), position(all, shipped), R.id.btn_cancel_order).performClick();
        Intent i = next(act, LogisticsActivity.class);
        assertEquals("SF" + shipped.id, i.getStringExtra("num"));
        LogisticsActivity page = open(LogisticsActivity.class, i);
        WebView web = page.findViewById(R.id.webview);
        // The page loads the server's base URL plus the logistics path, with the tracking number
        // as a query parameter.
        assertEquals(server.baseUrl() + "app/logistics?danhao=SF" + shipped.id, shadowOf(web).getLastLoadedUrl());
        assertEquals("查看物流", text(page, R.id.tv_title));

        // Reviewed orders also offer logistics on the same button.
        View reviewedLogistics = child(list(all), position(all, reviewed), R.id.btn_cancel_order);
        assertEquals("查看物流", text(reviewedLogistics));
        reviewedLogistics.performClick();
        assertEquals("SF" + reviewed.id, next(act, LogisticsActivity.class).getStringExtra("num"));
    }

    // ---------------------------------------------------------------- review

    @Test
    public void aReviewWithAPhotoIsSentAndShowsInTheReviewDetail() throws Exception {
        Accounts.User u = user("13940000006");
        Shop.Order o = order(u, OrderEndpoints.RECEIVED, "103");
        MyOrderAct act = open(MyOrderAct.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderAct.class).putExtra("status", 4));
        OrderListFragment f = tab(act, 4);
        TestServer.await(() -> rows(list(f)).size() == 1);
        child(list(f), 0, R.id.btn_pay).performClick();
        AddEvaluateAct add = open(AddEvaluateAct.class, next(act, AddEvaluateAct.class));

        // Granting both permissions up front lets the picker start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView rows = add.findViewById(R.id.recycleview);
        // Each review row holds a nested list of photos; its first cell is tapped to add one.
        RecyclerView pics = (RecyclerView) child(rows, 0, R.id.ry);
        child(pics, 0, R.id.iv_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = next(add, PhotoPickerActivity.class);
        // The photo is fetched from the server into the cache directory, so the upload has a real
        // file to send.
        File photo = new File(add.getCacheDir(), "flower.png");
        try (InputStream in = new URL(server.rootUrl() + "img/picked.png").openStream();
             FileOutputStream out = new FileOutputStream(photo)) {
            out.write(in.readAllBytes());
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Delivers the picker's result as if the user had chosen the one file.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        // The photo list grows from one cell to two once the picked file is added.
        TestServer.await(() -> pics.getAdapter().getItemCount() == 2);
        ((EditText) child(rows, 0, R.id.ed_content)).setText("花很新鲜，包装用心");
        add.findViewById(R.id.btnCommit).performClick();
        awaitToast("评价成功");
        // Result code 12 signals a successful submit to the caller.
        assertEquals(12, shadowOf(add).getResultCode());
        assertEquals(OrderEndpoints.REVIEWED, o.status);
        // Finds the review by order id; a missing review fails the test through get on an empty
        // Optional.
        Shop.Review review = shop.reviews.stream().filter(r -> o.id.equals(r.orderId)).findFirst().get();
        assertEquals("103", review.goodsId);
        assertEquals("花很新鲜，包装用心", review.content);
        assertEquals(1, review.photos.size());

        EvaluateDetailAct detail = open(EvaluateDetailAct.class, new Intent(add, EvaluateDetailAct.class).putExtra("id", o.id));
        RecyclerView list = detail.findViewById(R.id.recycleview);
        TestServer.await(() -> rows(list).size() == 1);
        EvaluateDetailResponse.DataEntity.ListEntity shown = (EvaluateDetailResponse.DataEntity.ListEntity) rows(list).get(0);
        assertEquals("花很新鲜，包装用心", shown.getContent());
        // The stored photo path is turned into a full URL by the catalogue, and the detail screen
        // must show that URL.
        assertEquals(server.catalogue().url(review.photos.get(0)), shown.getPhoto().get(0));
        assertEquals("多肉组合盆栽", text(child(list, 0, R.id.tv_order_title)));
        assertEquals(2, shown.getItemType());
    }

    @Test
    public void theDetailsReviewWaitsForTheDetailAndEachProductKeepsItsOwnComment() throws Exception {
        Accounts.User u = user("13940000012");
        Shop.Order o = order(u, OrderEndpoints.RECEIVED, "101", "102");
        // Opened with id, list status 4 and price extras, but only created, so the first tap below
        // comes before the products have loaded.
        ActivityController<OrderWaitPayAct> c = Robolectric.buildActivity(OrderWaitPayAct.class, new Intent(RuntimeEnvironment.getApplication(), OrderWaitPayAct.class)
                .putExtra("id", o.id).putExtra("status", 4).putExtra("price", money(o.payAmount))).create();
        c.get().findViewById(R.id.tv_do_order).performClick(); // before the detail and its products arrive
        OrderWaitPayAct detail = c.start().resume().visible().get();
        RecyclerView goods = detail.findViewById(R.id.recycleview);
        TestServer.await(() -> rows(goods).size() == 2);
        // The second tap, made once both products are listed, starts the review screen.
        detail.findViewById(R.id.tv_do_order).performClick();
        AddEvaluateAct add = open(AddEvaluateAct.class, next(detail, AddEvaluateAct.class));

        // the first row's view, scrolled away and bound again for the second product
        RecyclerView rows = add.findViewById(R.id.recycleview);
        EditText box = (EditText) child(rows, 0, R.id.ed_content);
        box.setText("花很新鲜");
        // Rebinding holder 0 to position 1 reuses the same edit box for the second product. The
        // box must come back empty, and text typed after that belongs to product 102.
        rows.getAdapter().bindViewHolder(rows.findViewHolderForAdapterPosition(0), 1);
        assertEquals("", text(box));
        box.setText("包装压坏了");
        add.findViewById(R.id.btnCommit).performClick();
        awaitToast("评价成功");
        // The first product keeps the text typed before rebinding, so each comment stays with its
        // own goods id.
        assertEquals("花很新鲜", shop.reviews.stream().filter(r -> o.id.equals(r.orderId) && "101".equals(r.goodsId)).findFirst().get().content);
        assertEquals("包装压坏了", shop.reviews.stream().filter(r -> o.id.equals(r.orderId) && "102".equals(r.goodsId)).findFirst().get().content);
    }

    // ---------------------------------------------------------------- after-sales

    /** The detail of an order and a click on its first product's refund button. */
    private Intent refundButton(Shop.Order o, int status) throws Exception {
        // Opens the detail with the same extras the order list passes, then waits until one
        // product row exists for each order line.
        OrderWaitPayAct detail = open(OrderWaitPayAct.class, new Intent(RuntimeEnvironment.getApplication(), OrderWaitPayAct.class)
                .putExtra("id", o.id).putExtra("status", status).putExtra("price", money(o.payAmount)));
        RecyclerView goods = detail.findViewById(R.id.recycleview);
        TestServer.await(() -> rows(goods).size() == o.lines.size());
        child(goods, 0, R.id.btn_refund).performClick();
        // Returns the started intent without checking its class: it can be the apply screen or,
        // for a line with an open refund, the refund detail.
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void aRefundIsAppliedForListedAndWithdrawn() throws Exception {
        Accounts.User u = user("13940000007");
        Shop.Order o = order(u, OrderEndpoints.PAID, "104", "105");
        Intent i = refundButton(o, OrderEndpoints.PAID);
        assertEquals(AfterSalesServiceAct.class.getName(), i.getComponent().getClassName());
        AfterSalesServiceAct apply = open(AfterSalesServiceAct.class, i);
        // A paid order defaults to the refund-only type.
        assertEquals("仅退款", text(apply, R.id.tv_refund_type));
        ((EditText) apply.findViewById(R.id.ed_refund_money)).setText("10");
        ((EditText) apply.findViewById(R.id.ed_refund_reason)).setText("买错了规格");
        apply.findViewById(R.id.tv_commit_refund).performClick();
        awaitToast("申请成功");
        assertEquals(12, shadowOf(apply).getResultCode());
        Shop.Refund r = shop.refunds.get(0);
        assertEquals(o.id, r.orderId);
        assertEquals(10, r.amount, 0.001);
        // Applying marks the first line as open for after-sales and sets the order's sale state to
        // 1.
        assertEquals(OrderEndpoints.AS_OPEN, o.lines.get(0).aftersale);
        assertEquals(1, o.saleZt);

        RefundListAct refunds = open(RefundListAct.class, new Intent(apply, RefundListAct.class));
        RecyclerView list = refunds.findViewById(R.id.recycleview);
        TestServer.await(() -> rows(list).size() == 1);
        // The row's status text joins the refund type and its state with two spaces.
        assertEquals("仅退款  退款中", text(child(list, 0, R.id.tv_order_status)));
        assertEquals("10.00", text(child(list, 0, R.id.tv_order_price)));
        assertEquals("都匀毛尖 明前茶", text(child(list, 0, R.id.tv_order_title)));
        clickRow(list, 0);
        Intent d = next(refunds, RefundDetailAct.class);
        // The refund's id reaches the detail screen in the "id" extra.
        assertEquals(r.id, d.getStringExtra("id"));

        RefundDetailAct detail = open(RefundDetailAct.class, d);
        TestServer.await(() -> "卖家审核中".equals(text(detail, R.id.tv_refund_status)));
        assertEquals("买错了规格", text(detail, R.id.tv_refund_result));
        assertEquals(r.number, text(detail, R.id.tv_refund_num));
        // While the seller is reviewing, the withdraw and edit actions are shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_do_apply).getVisibility());
        detail.findViewById(R.id.tv_cancel_apply).performClick();
        awaitToast("撤销成功");
        // Withdrawing returns result code 11, reopens the line to after-sales and sets the order's
        // sale state back to 0.
        assertEquals(11, shadowOf(detail).getResultCode());
        assertTrue(r.cancelled);
        assertEquals(OrderEndpoints.AS_AVAILABLE, o.lines.get(0).aftersale);
        assertEquals(0, o.saleZt);
    }

    @Test
    public void aRefundIsEditedWithinTheLinesAmount() throws Exception {
        Accounts.User u = user("13940000008");
        Shop.Order o = order(u, OrderEndpoints.PAID, "102");
        AfterSalesServiceAct apply = open(AfterSalesServiceAct.class, refundButton(o, OrderEndpoints.PAID));
        ((EditText) apply.findViewById(R.id.ed_refund_reason)).setText("不想要了");
        apply.findViewById(R.id.tv_commit_refund).performClick();
        awaitToast("申请成功");
        Shop.Refund r = shop.refunds.get(0);
        // With the amount untouched, the refund asks for the whole payAmount of this one-line
        // order.
        assertEquals(o.payAmount, r.amount, 0.001);

        RefundDetailAct detail = open(RefundDetailAct.class, new Intent(apply, RefundDetailAct.class).putExtra("id", r.id));
        TestServer.await(() -> "卖家审核中".equals(text(detail, R.id.tv_refund_status)));
        detail.findViewById(R.id.tv_modify_apply).performClick();
        UpdateRefundAct edit = open(UpdateRefundAct.class, next(detail, UpdateRefundAct.class));
        // The edit screen starts from the stored amount and reason.
        assertEquals(money(o.payAmount), text(edit, R.id.ed_refund_money));
        assertEquals("不想要了", text(edit, R.id.ed_refund_reason));
        EditText money = edit.findViewById(R.id.ed_refund_money);

        // An empty amount is refused on the device: the toast appears at once, with no wait for a
        // request.
        money.setText("");
        edit.findViewById(R.id.tv_commit_refund).performClick();
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        // 999 is above what the order paid; the server refuses it, and the message names the
        // maximum.
        money.setText("999");
        edit.findViewById(R.id.tv_commit_refund).performClick();
        awaitToast("退款金额不能大于¥" + money(o.payAmount));
        money.setText("50");
        ((EditText) edit.findViewById(R.id.ed_refund_reason)).setText("花有损坏");
        edit.findViewById(R.id.tv_commit_refund).performClick();
        awaitToast("修改成功");
        assertEquals(12, shadowOf(edit).getResultCode());
        assertEquals(50, r.amount, 0.001);
        assertEquals("花有损坏", r.content);
    }

    @Test
    public void aReturnIsApprovedThenTheBuyerSendsTheParcelNumber() throws Exception {
        Accounts.User u = user("13940000009");
        Shop.Order o = order(u, OrderEndpoints.RECEIVED, "107");
        AfterSalesServiceAct apply = open(AfterSalesServiceAct.class, refundButton(o, OrderEndpoints.RECEIVED));
        apply.findViewById(R.id.ll_refund_type).performClick();
        android.support.v7.app.AlertDialog types = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second entry of the type list, which switches to the return type and stores
        // type 2 on the refund.
        types.getListView().performItemClick(null, 1, 1);
        assertEquals("退货退款", text(apply, R.id.tv_refund_type));
        ((EditText) apply.findViewById(R.id.ed_refund_reason)).setText("香味不对");
        apply.findViewById(R.id.tv_commit_refund).performClick();
        awaitToast("申请成功");
        Shop.Refund r = shop.refunds.get(0);
        assertEquals(2, r.ctype);

        // Approves the refund directly in the shop, then reopens the detail to see the approved
        // state.
        OrderEndpoints.decide(shop, r, true);
        RefundDetailAct detail = open(RefundDetailAct.class, new Intent(apply, RefundDetailAct.class).putExtra("id", r.id));
        TestServer.await(() -> "审核通过，等待买家发货".equals(text(detail, R.id.tv_refund_status)));
        assertEquals("好花红售后部", text(detail, R.id.ll_address_name));
        // The approved refund shows a countdown starting at 6 days for the buyer to send the
        // parcel back.
        assertTrue(text(detail, R.id.tv_refund_time).startsWith("6天"));
        detail.findViewById(R.id.tv_send_goods).performClick();
        Intent send = next(detail, ApplyFreightAct.class);
        ApplyFreightAct freight = open(ApplyFreightAct.class, send);
        // An empty carrier is refused on the device before any request.
        freight.findViewById(R.id.tv_commit_freight).performClick();
        assertEquals("请输入物流公司", ShadowToast.getTextOfLatestToast());
        ((EditText) freight.findViewById(R.id.ed_freight_company)).setText("中通快递");
        ((EditText) freight.findViewById(R.id.ed_freight_num)).setText("ZT7788");
        freight.findViewById(R.id.tv_commit_freight).performClick();
        awaitToast("提交成功");
        assertEquals(12, shadowOf(freight).getResultCode());
        // Sending the number moves the refund to the sent-back state.
        assertEquals(OrderEndpoints.RZ_SENT_BACK, r.orderzt);

        // Feeds the freight screen's result code 12 back to the detail, which reloads and shows
        // the sent tracking number.
        shadowOf(detail).receiveResult(send, 12, null);
        TestServer.await(() -> "审核通过，买家已发货".equals(text(detail, R.id.tv_refund_status)));
        assertEquals("ZT7788", text(detail, R.id.tv_freight_num));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_send_goods).getVisibility());
        String left = text(detail, R.id.tv_refund_time); // the wait-to-send countdown has stopped
        // Two seconds of looper time pass; unchanged text shows the countdown no longer ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, text(detail, R.id.tv_refund_time));

        // When the shop receives the return, the line is marked refunded and the order's sale
        // state becomes 3.
        OrderEndpoints.receiveReturn(shop, r);
        assertEquals(OrderEndpoints.AS_REFUNDED, o.lines.get(0).aftersale);
        assertEquals(3, o.saleZt);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void unpaidOrdersCloseAfterThirtyMinutesAndShippedOnesCountAsReceivedAfterTenDays() throws Exception {
        Accounts.User u = user("13940000010");
        Shop.Order late = order(u, OrderEndpoints.UNPAID, "101");
        // The order was already one minute old, so it is now 32 minutes old, past the 30-minute
        // window.
        late.timeline -= 31 * 60;
        Shop.Order old = order(u, OrderEndpoints.SHIPPED, "102");
        // Moves the shipping time back ten days and one minute, just past the ten-day auto-receipt
        // window.
        old.deliverytime -= 10 * 24 * 3600 + 60;
        MyOrderAct act = open(MyOrderAct.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderAct.class));
        OrderListFragment all = tab(act, 0);
        TestServer.await(() -> rows(list(all)).size() == 2);
        // The listed status is already closed, and the shipped order is already received, with no
        // action in the app.
        assertEquals(OrderEndpoints.CLOSED, row(all, late).getStatus());
        assertEquals("交易关闭", text(child(list(all), position(all, late), R.id.tv_order_status)));
        assertEquals(OrderEndpoints.RECEIVED, row(all, old).getStatus());
        assertEquals("待评价", text(child(list(all), position(all, old), R.id.tv_order_status)));
        ((ViewPager) act.findViewById(R.id.vp)).setCurrentItem(1);
        TestServer.await(() -> list(tab(act, 1)).getAdapter().getItemCount() == 1);
        assertTrue(rows(list(tab(act, 1))).isEmpty());
    }

    @Test
    public void aRefundAboveWhatTheOrderHasLeftIsRefusedAndAnOpenOneShowsFromTheOrder() throws Exception {
        Accounts.User u = user("13940000011");
        Shop.Order o = order(u, OrderEndpoints.PAID, "101", "102");
        // Seeds an open refund for the second line's full price, so only the first line's price
        // remains refundable.
        Shop.Refund first = new Shop.Refund();
        first.id = shop.nextId();
        first.orderId = o.id;
        first.lineId = o.lines.get(1).id;
        first.orderzt = OrderEndpoints.RZ_REVIEWING;
        first.amount = o.lines.get(1).price;
        shop.refunds.add(first);
        AfterSalesServiceAct apply = open(AfterSalesServiceAct.class, refundButton(o, OrderEndpoints.PAID));
        // The form still proposes the whole payAmount, without subtracting the open refund.
        assertEquals(money(o.payAmount), text(apply, R.id.ed_refund_money));
        apply.findViewById(R.id.tv_commit_refund).performClick();
        // An empty reason is refused on the device before any request.
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.ed_refund_reason)).setText("送错了");
        apply.findViewById(R.id.tv_commit_refund).performClick();
        // The server caps the refund at payAmount minus the open refund; with lines of 10 and 20
        // and 20 under review, the cap is 10.
        awaitToast("退款金额不能大于¥" + money(o.payAmount - first.amount));
        // The refused request adds no refund and leaves the first line without after-sales.
        assertEquals(1, shop.refunds.stream().filter(r -> o.id.equals(r.orderId)).count());
        assertEquals(OrderEndpoints.AS_NONE, o.lines.get(0).aftersale);

        // Cancelling the seeded refund frees its amount, so the same form now succeeds.
        first.cancelled = true;
        apply.findViewById(R.id.tv_commit_refund).performClick();
        awaitToast("申请成功");
        Shop.Refund r = shop.refunds.get(0);
        OrderWaitPayAct detail = open(OrderWaitPayAct.class, new Intent(apply, OrderWaitPayAct.class)
                .putExtra("id", o.id).putExtra("status", 2).putExtra("price", money(o.payAmount)));
        RecyclerView goods = detail.findViewById(R.id.recycleview);
        TestServer.await(() -> rows(goods).size() == 2);
        // While a refund is open on the first line, its button shows the in-progress text and
        // opens that refund's detail by id.
        assertEquals("退款中", text(child(goods, 0, R.id.btn_refund)));
        child(goods, 0, R.id.btn_refund).performClick();
        assertEquals(r.id, next(detail, RefundDetailAct.class).getStringExtra("id"));
    }
}
