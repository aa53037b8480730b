/*
 * Drives the address list, add and edit activities under Robolectric against the StandInServer
 * from TestServer.get(), checking both what the screens show and what the server's shop keeps for
 * the signed-in user. Each test signs in with its own phone number, seeds addresses through
 * TestServer.address, opens a screen and polls with TestServer.await until the asynchronous
 * replies reach the adapter. Helpers read the BaseQuickAdapter's data for state, and lay out the
 * RecyclerView to reach real row views for text and clicks. Screens started for a result are built
 * by hand from the recorded intent, and their result is handed back to the list with
 * receiveResult, which makes it reload.
 */
package com.welmenix.goodflowerred.feature.address;

import static com.welmenix.goodflowerred.TestServer.address;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.entity.response.AddressBean;
import com.welmenix.goodflowerred.feature.my.act.AddAddressAct;
import com.welmenix.goodflowerred.feature.my.act.AddressManagerAct;
import com.welmenix.goodflowerred.feature.my.act.EditAddressAct;

import java.time.Duration;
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

/** The address list, add, edit and delete screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Fetched fresh in setUp; tests read its request log to see what the app sent and its shop to
     * see what was stored.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /**
     * Reads the adapter's backing list, not views, so it shows the loaded data even for rows not
     * laid out; the unchecked cast holds only while the list's adapter is a BaseQuickAdapter of
     * DataEntity.
     */
    @SuppressWarnings("unchecked")
    private static List<AddressBean.DataEntity> rows(AddressManagerAct list) {
        RecyclerView view = list.findViewById(R.id.recycleview);
        return ((BaseQuickAdapter<AddressBean.DataEntity, ?>) view.getAdapter()).getData();
    }

    /**
     * Runs 100 ms of pending main-looper work, then measures and lays out the list at 720 by 4000
     * so holders exist; findViewHolderForAdapterPosition gives null for a position not laid out,
     * and itemView would then throw.
     */
    private static View row(AddressManagerAct list, int i) {
        RecyclerView view = list.findViewById(R.id.recycleview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4000);
        return view.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, so only code reading the field's current text
     * sees it.
     */
    private static void type(android.app.Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /**
     * Waits for both the exact row count and the address-list GET in the log, so an adapter that
     * is still empty or stale before the reply can't satisfy the wait.
     */
    private AddressManagerAct openList(int expected) throws Exception {
        AddressManagerAct list = Robolectric.buildActivity(AddressManagerAct.class).setup().get();
        TestServer.await(() -> rows(list).size() == expected && server.requestLog().contains("GET appmebaddr/get_addrlist"));
        return list;
    }

    /** Picks province i, city j in the picker the address field opens. */
    private static void pick(android.app.Activity act, int i, int j) {
        // Goes purely by child position: the dialog content's first child holds a header row at
        // index 0 and the wheels at index 1; a layout change there breaks this helper.
        // NumberPicker.setValue clamps i and j into each wheel's range.
        act.findViewById(R.id.tvAddress).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(i);
        ((NumberPicker) wheels.getChildAt(1)).setValue(j);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void theListShowsTheAddressesWithTheDefaultAndSetsAnotherOne() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000201");
        // The last argument marks the seeded address as default; the server's Shop.Address objects
        // are kept so their flags can be checked after the screen acts.
        Shop.Address first = address(user, "王一", true);
        Shop.Address second = address(user, "李二", false);
        AddressManagerAct list = openList(2);
        // Newest first: second, seeded last, is row 0 and first is row 1. The detail line joins
        // province, city and the seeded street, which ends with the name.
        assertEquals("李二", text(row(list, 0), R.id.tv_address_name));
        assertEquals("地址：贵州省都匀市剑江路王一", text(row(list, 1), R.id.tv_address_detail));
        assertEquals("0", rows(list).get(0).getIs_default());
        assertEquals("1", rows(list).get(1).getIs_default());

        // Setting the default is a request and a reload, so the await polls the adapter until row
        // 0 is marked "1".
        row(list, 0).findViewById(R.id.ll_set_default).performClick();
        TestServer.await(() -> "1".equals(rows(list).get(0).getIs_default()));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", rows(list).get(1).getIs_default());
        // On the server the flag moved: setting one default clears the old one, on both the
        // objects and the reloaded rows.
        assertTrue(second.isDefault);
        assertFalse(first.isDefault);

        // The add screen isn't run; the test seeds a third address itself and delivers result code
        // 13, the code AddAddressAct sets after a save (see the next test), which the list answers
        // with a reload.
        list.findViewById(R.id.btn_add_address).performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddAddressAct.class.getName(), add.intent.getComponent().getClassName());
        address(user, "张三", false);
        shadowOf(list).receiveResult(add.intent, 13, null);
        TestServer.await(() -> rows(list).size() == 3);
        // The newly seeded address is newest, so it heads the list.
        assertEquals("张三", rows(list).get(0).getUsername());
    }

    @Test
    public void addAskedForEachEmptyFieldThenTheServerKeepsTheAddress() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000202");
        AddAddressAct add = Robolectric.buildActivity(AddAddressAct.class).setup().get();
        View commit = add.findViewById(R.id.btnCommitAddress);
        // Each commit with a required field empty only shows a toast; the fields are checked in
        // order name, phone, region, detail, so filling one moves the toast on to the next.
        commit.performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etAddressName, "赵四");
        commit.performClick();
        assertEquals("请输入收货人电话", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etAddressPhone, "13987654321");
        commit.performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Third province wheel entry, its first city; the field shows them joined by a hyphen.
        pick(add, 2, 0);
        assertEquals("贵州省-贵阳市", text(add.getWindow().getDecorView(), R.id.tvAddress));
        commit.performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // All four refusals were local: nothing reached the server's store.
        assertTrue(server.shop().addresses(user.id).isEmpty());

        type(add, R.id.etAddressDetail, "中华北路8号");
        commit.performClick();
        // The save is asynchronous; the activity finishes itself only after the server's reply,
        // with result code 13.
        TestServer.await(add::isFinishing);
        assertEquals(13, shadowOf(add).getResultCode());
        Shop.Address kept = server.shop().addresses(user.id).get(0);
        assertEquals("赵四", kept.username);
        assertEquals("13987654321", kept.tel);
        // The server keeps the province as an id string and the city by its name.
        assertEquals("3", kept.province);
        assertEquals("贵阳市", kept.cityName);
        assertEquals("中华北路8号", kept.addr);
        // The user's only address is stored as default although the form set no such flag.
        assertTrue(kept.isDefault);
    }

    @Test
    public void theServerRefusesAPhoneThatIsNoPhoneNumber() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000203");
        AddAddressAct add = Robolectric.buildActivity(AddAddressAct.class).setup().get();
        type(add, R.id.etAddressName, "孙六");
        type(add, R.id.etAddressPhone, "12345");
        pick(add, 0, 1);
        type(add, R.id.etAddressDetail, "长安街1号");
        add.findViewById(R.id.btnCommitAddress).performClick();
        // Every field is filled, so the commit is sent; the refusal arrives later as a toast, so
        // it is awaited rather than read at once, and nothing is stored.
        TestServer.awaitToast("请输入正确的手机号");
        assertFalse(add.isFinishing());
        assertTrue(server.shop().addresses(user.id).isEmpty());
    }

    @Test
    public void editShowsTheAddressSavesTheChangeAndTheListShowsIt() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000204");
        Shop.Address a = address(user, "周七", true);
        AddressManagerAct list = openList(1);
        // Edit starts EditAddressAct for a result; building it from the recorded intent gives it
        // the extras the list put there.
        row(list, 0).findViewById(R.id.tv_edit_address).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        EditAddressAct screen = Robolectric.buildActivity(EditAddressAct.class, edit.intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("周七", text(root, R.id.etAddressName));
        assertEquals("13912345678", text(root, R.id.etAddressPhone));
        assertEquals("贵州省-都匀市", text(root, R.id.tvAddress));
        assertEquals("剑江路周七", text(root, R.id.etAddressDetail));

        type(screen, R.id.etAddressName, "周七七");
        // Changes the region to the sixth province's second city; the street is left as it was.
        pick(screen, 5, 1);
        screen.findViewById(R.id.btnCommitAddress).performClick();
        TestServer.await(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server changes the same Shop.Address in place, so a, held since seeding, shows the
        // edit, and the default flag survives it.
        assertEquals("周七七", a.username);
        assertEquals("宁波市", a.cityName);
        assertTrue(a.isDefault);

        // Hands the editor's own result code back to the list; the await waits for the reload to
        // bring the new name.
        shadowOf(list).receiveResult(edit.intent, shadowOf(screen).getResultCode(), null);
        TestServer.await(() -> "周七七".equals(rows(list).get(0).getUsername()));
        assertEquals("地址：浙江省宁波市剑江路周七", text(row(list, 0), R.id.tv_address_detail));
    }

    @Test
    public void deleteAsksFirstThenTheServerDropsTheAddress() throws Exception {
        Accounts.User user = TestServer.signIn(RuntimeEnvironment.getApplication(), "13930000205");
        Shop.Address other = address(user, "吴八", false);
        address(user, "郑九", true);
        AddressManagerAct list = openList(2);
        // Row 0 is the address seeded last, the default one; getNextStartedActivity returns the
        // intent whether or not it was started for a result.
        row(list, 0).findViewById(R.id.tv_edit_address).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        EditAddressAct screen = Robolectric.buildActivity(EditAddressAct.class, edit).setup().get();
        View delete = screen.findViewById(R.id.tv_delete_addresss);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该地址吗？", text(ask.getWindow().getDecorView(), R.id.tv_tips));
        // Deletion happens only after the confirm button in the question dialog.
        ask.findViewById(R.id.tv_commit).performClick();
        TestServer.await(screen::isFinishing);
        // Delete finishes with result code 12, unlike the 13 after a save.
        assertEquals(12, shadowOf(screen).getResultCode());
        // Only other remains, and because the deleted address was the default the server made
        // other the default.
        assertEquals(List.of(other), server.shop().addresses(user.id));
        assertTrue(other.isDefault);
    }
}
