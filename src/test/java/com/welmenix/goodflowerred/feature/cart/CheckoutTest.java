/*
 * Drives ConfirmOrderAct under Robolectric against the shared TestServer and checks both the
 * preview fields and the order the server records. The screen is entered in one of two ways: with
 * cart line ids (extra "sid"), or with a single goods choice (the buy-now extras). Each test signs
 * in its own account number and seeds addresses and cart lines through CartTest's static helpers.
 * It then opens the screen with confirm() and calls submit() to tap commit and wait for the pay
 * dialog. Orders, carts and points are read straight from server.shop() and the Accounts.User
 * objects, so each assertion can check the screen, the server, or both.
 */
package com.welmenix.goodflowerred.feature.cart;

import static com.welmenix.goodflowerred.feature.cart.CartTest.put;
import static com.welmenix.goodflowerred.feature.cart.CartTest.row;
import static com.welmenix.goodflowerred.feature.cart.CartTest.tap;
import static com.welmenix.goodflowerred.feature.cart.CartTest.text;
import static com.welmenix.goodflowerred.TestServer.address;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.google.gson.Gson;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.entity.response.AddressBean;
import com.welmenix.goodflowerred.feature.my.act.AddressManagerAct;
import com.welmenix.goodflowerred.feature.shoppingcart.act.ConfirmOrderAct;
import com.welmenix.goodflowerred.feature.shoppingcart.act.ConnectClientAct;
import com.welmenix.goodflowerred.util.SPUtil;
import com.welmenix.goodflowerred.util.UserSP;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.Shop;
import standin.StandInServer;

/** Confirm order (from the cart and from buy now), submitting it, the pay sheet and the hotline. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Shared server from TestServer.get(); its shop() holds the orders, carts and addresses that
     * the assertions read back.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        // Granted before any activity is built, so screens that check READ_PHONE_STATE find it
        // already given and do not ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private ConfirmOrderAct confirm(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its preview
        // request has already been sent when the wait below begins.
        ConfirmOrderAct act = Robolectric.buildActivity(ConfirmOrderAct.class, intent).setup().get();
        // The total is filled only from the preview reply, so a "¥" prefix marks that the reply
        // has been applied. Every later read of the screen depends on this wait.
        TestServer.await(() -> text(act.getWindow().getDecorView(), R.id.tv_total_price).startsWith("¥"));
        return act;
    }

    /**
     * Passes only the cart line ids, in list order, as an ArrayList extra named "sid". The lines'
     * goods, options and counts are not passed.
     */
    private static Intent fromCart(List<Shop.CartLine> lines) {
        ArrayList<String> sid = new ArrayList<>();
        for (Shop.CartLine l : lines) {
            sid.add(l.id);
        }
        return new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderAct.class).putExtra("sid", sid);
    }

    /**
     * The buy-now entry carries the goods id, first option, count and isGoods=true. fromCart never
     * sets isGoods.
     */
    private static Intent buyNow(String id, String attr1, String attr2, int num) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderAct.class)
                .putExtra("id", id).putExtra("attr1", attr1).putExtra("num", num).putExtra("isGoods", true);
        // attr2 is left out entirely for goods with one option. For example, buyNow("105", "1082",
        // null, 2) puts no attr2 extra on the intent.
        return attr2 == null ? i : i.putExtra("attr2", attr2);
    }

    private static String shown(ConfirmOrderAct act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    /** Submits and waits for the pay sheet; returns the new order. */
    private Shop.Order submit(ConfirmOrderAct act, Accounts.User user) throws Exception {
        // Orders are counted before the tap, so the assertion below proves that this tap made
        // exactly one order. The order at index 0 is then taken as the new one.
        int before = server.shop().orders(user.id).size();
        tap(act.findViewById(R.id.btn_commit));
        // The pay sheet is a dialog, so a latest dialog that is showing signals that the
        // create-order reply came back.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before + 1, server.shop().orders(user.id).size());
        return server.shop().orders(user.id).get(0);
    }

    /**
     * Worked numbers: roses 2 × 139.00 = 278.00, plus the pot at 1 × 49.00, gives 327 for the
     * goods. The pot's 8.00 is the only freight, so the total is 335.00 and the count is 2 + 1 =
     * 3.
     */
    @Test
    public void fromTheCartThePreviewShowsTheDefaultAddressAndSubmitCreatesTheOrder() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000101");
        // A non-default address is added first, so the preview has to pick the default address
        // rather than the first one saved.
        address(user, "王一", false);
        Shop.Address home = address(user, "李二", true);
        Shop.CartLine roses = put(server, user.id, "101", "1011", "1022", 2);   // 139.00, free freight
        Shop.CartLine pot = put(server, user.id, "103", "1041", "1051", 1);     // 49.00, freight 8.00
        // This line is put in the cart but not passed to the screen. It must survive the submit.
        Shop.CartLine kept = put(server, user.id, "105", "1081", "", 1);
        List<Shop.CartLine> bought = List.of(roses, pot);
        ConfirmOrderAct act = confirm(fromCart(bought));

        assertEquals("李二", shown(act, R.id.tv_address_name));
        assertEquals("贵州省都匀市剑江路李二", shown(act, R.id.tv_address_detail));
        assertEquals("¥8.00", shown(act, R.id.tv_freight));
        // tv_price shows one decimal place while the other money fields show two; these assertions
        // pin both formats.
        assertEquals("¥327.0", shown(act, R.id.tv_price));
        assertEquals("¥335.00", shown(act, R.id.tv_total_price));
        assertEquals("3", shown(act, R.id.tv_num));
        // The points row is hidden because this account has no points. In the points test below,
        // 500 points make it visible.
        assertEquals(View.GONE, act.findViewById(R.id.ll_score).getVisibility());   // no points
        RecyclerView goods = act.findViewById(R.id.recycleview);
        assertEquals("红玫瑰花束", text(row(goods, 0), R.id.tv_order_title));
        assertEquals("19枝", text(row(goods, 0), R.id.tv_order_type_value));

        ((EditText) act.findViewById(R.id.et_comment)).setText("请下午送");
        Shop.Order order = submit(act, user);
        // The new order has status 1, the same value the payment tests later check is unchanged
        // after paying.
        assertEquals(1, order.status);
        assertEquals(2, order.lines.size());
        assertEquals(139.0, order.lines.get(0).price, 0.001);
        assertEquals("李二", order.receiver);
        assertEquals(home.tel, order.tel);
        assertEquals(8.0, order.freight, 0.001);
        assertEquals(335.0, order.payAmount, 0.001);
        assertEquals("请下午送", order.remark);
        assertTrue(order.timeline > 0);
        // Only the bought lines leave the cart; the line that was not passed to the screen is
        // still there after submit.
        assertEquals(List.of(kept), server.shop().cart(user.id));
        // The pay sheet shows the order's payAmount with two decimals and the 元 suffix.
        assertEquals("335.00元", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_pay_money));
    }

    /**
     * With no saved address the preview cannot price freight. Commit is then refused with a toast,
     * and no order is made.
     */
    @Test
    public void buyNowWithoutAnAddressAsksForOneAndTakesTheChosenOne() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000102");
        ConfirmOrderAct act = confirm(buyNow("105", "1082", null, 2));   // 128.00 each, freight 10.00
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_no_address).getVisibility());
        assertEquals("无法计算", shown(act, R.id.tv_freight));
        tap(act.findViewById(R.id.btn_commit));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(server.shop().orders(user.id).isEmpty());

        // The address is added on the server only now, so the picker finds it even though the
        // preview began without one.
        address(user, "张三", false);
        act.findViewById(R.id.ll_no_address).performClick();
        // The screen opens the picker for a result, with choose=true. Robolectric records the
        // intent instead of running the picker, so the test builds the picker itself.
        ShadowActivity.IntentForResult choose = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(AddressManagerAct.class.getName(), choose.intent.getComponent().getClassName());
        assertTrue(choose.intent.getBooleanExtra("choose", false));
        AddressManagerAct picker = Robolectric.buildActivity(AddressManagerAct.class, choose.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycleview);
        // Waits for both the item count and a bound first row, because the row's views exist only
        // after the list has been laid out.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.tv_address_name) != null);
        row(list, 0).performClick();
        // In choose mode, tapping a row sets a result and finishes the picker.
        assertTrue(picker.isFinishing());
        // Robolectric does not hand a finished activity's result back, so the picker's result code
        // and intent are passed to the confirm screen by hand.
        shadowOf(act).receiveResult(choose.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("张三", shown(act, R.id.tv_address_name));
        // Choosing an address starts a new preview. The freight changes from "无法计算" to 10.00 only
        // when that reply arrives.
        TestServer.await(() -> "¥10.00".equals(shown(act, R.id.tv_freight)));
        // 2 × 128.00 = 256.00, plus 10.00 freight, gives 266.00.
        assertEquals("¥266.00", shown(act, R.id.tv_total_price));
        Shop.Order order = submit(act, user);
        assertEquals("张三", order.receiver);
        assertEquals("105", order.lines.get(0).goodsId);
        assertEquals(2, order.lines.get(0).num);
        assertEquals(266.0, order.payAmount, 0.001);
    }

    /**
     * The 500 points on the account are shown as worth 5.00, and the switch takes 129.00 down to
     * 124.00. Submit records the points on the order and spends them.
     */
    @Test
    public void pointsTakeTheirMoneyOffTheTotalAndAreSpent() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000103");
        // Set directly on the server's user object, so the preview reply carries 500 points.
        user.integral = 500;
        address(user, "赵四", true);
        ConfirmOrderAct act = confirm(buyNow("102", "1032", null, 1));   // 129.00, free freight
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_score).getVisibility());
        assertEquals("500", shown(act, R.id.tv_score));
        assertEquals("5.00", shown(act, R.id.tv_score_price));
        act.findViewById(R.id.switch_score).performClick();
        assertEquals("¥124.00", shown(act, R.id.tv_total_price));
        // another address brings a new preview, and the switch still takes the points off
        Shop.Address other = address(user, "赵五", false);
        act.findViewById(R.id.ll_select_address).performClick();
        // Only the id is filled in. The receiver name asserted next can therefore only come from
        // the new preview reply.
        AddressBean.DataEntity chosen = new Gson().fromJson("{\"id\":\"" + other.id + "\"}", AddressBean.DataEntity.class);
        // The pick is delivered straight as an activity result with an "entity" extra, without
        // building the picker activity.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, 12, new Intent().putExtra("entity", chosen));
        TestServer.await(() -> "赵五".equals(shown(act, R.id.tv_address_name)));
        // The switch state survives the new preview: the total still has the 5.00 taken off.
        assertEquals("¥124.00", shown(act, R.id.tv_total_price));

        Shop.Order order = submit(act, user);
        assertEquals("赵五", order.receiver);
        assertEquals(500, order.jf);
        assertEquals(5.0, order.jfPrice, 0.001);
        assertEquals(124.0, order.payAmount, 0.001);
        assertEquals("124.00元", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_pay_money));
        // Spending the points leaves the user's balance on the server at 0.
        assertEquals(0, user.integral);

        // the sheet shown again after the switch is turned off shows the new total
        ShadowDialog.getLatestDialog().dismiss();
        // Switching off brings the total back to 129.00. The second submit creates another order,
        // and its sheet must show that total rather than 124.00.
        act.findViewById(R.id.switch_score).performClick();
        submit(act, user);
        assertEquals("129.00元", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_pay_money));
    }

    /**
     * Nine cart lines push the preview total to 50695.00. At that size commit shows a hotline
     * dialog, which leads to ConnectClientAct and from there to the dialer.
     */
    @Test
    public void aTotalPastTheLimitShowsTheHotlineWhichLeadsToTheDialer() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000104");
        address(user, "钱五", true);
        List<Shop.CartLine> lines = new ArrayList<>();
        // Each row holds a goods id, the first option, the second option (empty for goods with one
        // option) and a count.
        String[][] all = {{"104", "1061", "1071", "80"}, {"104", "1061", "1072", "40"}, {"104", "1062", "1071", "30"},
                {"104", "1062", "1072", "15"}, {"105", "1081", "", "100"}, {"105", "1082", "", "45"},
                {"101", "1011", "1021", "40"}, {"101", "1011", "1022", "25"}, {"101", "1012", "1021", "30"}};
        for (String[] l : all) {
            lines.add(put(server, user.id, l[0], l[1], l[2], Integer.parseInt(l[3])));
        }
        ConfirmOrderAct act = confirm(fromCart(lines));
        assertEquals("¥50695.00", shown(act, R.id.tv_total_price));
        tap(act.findViewById(R.id.btn_commit));
        // Waits for an AlertDialog specifically, not just any dialog that is showing.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog hotline = ShadowDialog.getLatestDialog();
        assertEquals("客服热线：400-820-6688", text(hotline.getWindow().getDecorView(), R.id.tv_tel));
        // The dialog's commit starts ConnectClientAct, and the shadow records that start.
        hotline.findViewById(R.id.tv_commit).performClick();
        Intent service = shadowOf(act).getNextStartedActivity();
        assertEquals(ConnectClientAct.class.getName(), service.getComponent().getClassName());

        ConnectClientAct client = Robolectric.buildActivity(ConnectClientAct.class, service).setup().get();
        // ConnectClientAct shows the amount with one decimal place.
        assertEquals("¥50695.0", text(client.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("400-820-6688", text(client.getWindow().getDecorView(), R.id.tv_tel));
        tap(client.findViewById(R.id.tv_connect));
        Intent dial = shadowOf(client).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-6688", dial.getData().toString());
    }

    /**
     * After picking the ll_alipay option and paying, the signing request goes out and the payment
     * ends with a failure toast. The screen stays open and the order keeps status 1.
     */
    @Test
    public void alipayAnswersUnpaidSoTheOrderStaysUnpaid() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000105");
        address(user, "孙六", true);
        ConfirmOrderAct act = confirm(buyNow("107", "1112", "1121", 1));
        Shop.Order order = submit(act, user);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_alipay).performClick();
        sheet.findViewById(R.id.btn_pay).performClick();
        TestServer.awaitToast("支付失败");
        assertTrue(server.requestLog().contains("POST appshoporder/rsaSign"));
        assertFalse(act.isFinishing());
        assertEquals(1, order.status);
    }

    /**
     * The ll_weixin_pay option saves "wx" followed by the order number through SPUtil under
     * UserSP.ordernum. The screen stays open and the order keeps status 1.
     */
    @Test
    public void weixinPayWaitsForTheWeixinAppSoTheOrderStaysUnpaid() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000106");
        address(user, "周七", true);
        ConfirmOrderAct act = confirm(buyNow("107", "1112", "1121", 1));
        Shop.Order order = submit(act, user);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_weixin_pay).performClick();
        sheet.findViewById(R.id.btn_pay).performClick();
        TestServer.await(() -> ("wx" + order.orderNo).equals(SPUtil.get(act, UserSP.ordernum, "")));
        assertFalse(act.isFinishing());
        assertEquals(1, order.status);
    }
}
