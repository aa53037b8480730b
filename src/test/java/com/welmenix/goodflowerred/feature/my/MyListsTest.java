/*
 * Robolectric tests that drive the app's "my" screens (collection, footprints, points, partners,
 * invite and news) against the server object from TestServer. Each test signs in its own phone
 * number and seeds that user's data on the server. It then opens the activity and polls with
 * TestServer.await until the list or text shows that data. Navigation is checked through the next
 * intent each activity starts. The helpers lay the window out at a fixed size so RecyclerView
 * holders exist, read an adapter's backing rows, and gather every TextView's text under a view.
 */
package com.welmenix.goodflowerred.feature.my;

import static com.welmenix.goodflowerred.TestServer.awaitToast;
import static com.welmenix.goodflowerred.feature.my.AccountTest.assertOpens;
import static com.welmenix.goodflowerred.feature.my.AccountTest.click;
import static com.welmenix.goodflowerred.feature.my.AccountTest.menu;
import static com.welmenix.goodflowerred.feature.my.AccountTest.next;
import static com.welmenix.goodflowerred.feature.my.AccountTest.open;
import static com.welmenix.goodflowerred.feature.my.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.entity.response.CollectionBean;
import com.welmenix.goodflowerred.entity.response.NewsListResponse;
import com.welmenix.goodflowerred.entity.response.PartnerIntegralBean;
import com.welmenix.goodflowerred.feature.MainActivity;
import com.welmenix.goodflowerred.feature.home.act.HotExplosionAct;
import com.welmenix.goodflowerred.feature.my.act.IntegralDeclarationAct;
import com.welmenix.goodflowerred.feature.my.act.InvitePatenerAct;
import com.welmenix.goodflowerred.feature.my.act.MyCollectionAct;
import com.welmenix.goodflowerred.feature.my.act.MyFootPrintAct;
import com.welmenix.goodflowerred.feature.my.act.MyPartnerAct;
import com.welmenix.goodflowerred.feature.my.act.MyScoreAct;
import com.welmenix.goodflowerred.feature.my.act.NewsDetailAct;
import com.welmenix.goodflowerred.feature.my.act.NewsListActivity;
import com.welmenix.goodflowerred.feature.my.fra.MyPartnerFra;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Accounts;
import standin.Shop;
import standin.StandInServer;

/** The "my" lists: collection, footprints, points, partners and news. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    /**
     * Shared by every test for seeding users, points, orders and catalogue content and for reading
     * the request log; set anew before each test.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** Lays the screen out (the looper is paused, so no frame does it) and returns the list's row. */
    private static View row(Activity a, RecyclerView list, int position) {
        // Layout must come first: without it the RecyclerView has bound no holders and
        // findViewHolderForAdapterPosition returns null. The position must also fall inside the
        // 1920-pixel-high window, so callers scroll back to 0 before asking for early rows.
        layout(a);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Android requires measure before layout. EXACTLY specs force a 1080x1920 window whatever
        // the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        // T is inferred from the caller's assignment and is not checked here. A wrong element type
        // fails only later, when an element is used as that type.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static List<String> pids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(list)) {
            // Casts each row to a collection entry. The footprint screen's rows go through this
            // too, so its adapter must hold the same entry type.
            out.add(((CollectionBean.DataEntity.ListEntity) o).getPid());
        }
        return out;
    }

    /**
     * Depth-first: a view's own text comes before its children's, so the result follows on-screen
     * tree order.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static void assertOpensGoods(Activity a, String id) {
        // Takes the intent the activity started last. It checks that the intent targets
        // GoodsDetailsAct and carries the goods id under the "id" extra.
        Intent goods = next(a);
        assertEquals(GoodsDetailsAct.class.getName(), goods.getComponent().getClassName());
        assertEquals(id, goods.getStringExtra("id"));
    }

    // ---------------------------------------------------------------- collection and footprints

    @Test
    public void collectionListsTheCollectedGoodsPagedAndAnItemOpensItsDetail() throws Exception {
        // Twelve collected ids, 101 to 112. The first page holds 10 rows starting at 112. The
        // second page brings the remaining two, so positions 10 and 11 are 102 and 101.
        Accounts.User u = TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000101");
        for (int id = 101; id <= 112; id++) {
            u.collections.add(String.valueOf(id));
        }
        MyCollectionAct collection = open(MyCollectionAct.class);
        RecyclerView list = collection.findViewById(R.id.recycleview);
        TestServer.await(() -> rows(list).size() == 10);
        assertEquals("112", pids(list).get(0));
        // the second page comes on scrolling to the end
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(collection);
        TestServer.await(() -> rows(list).size() == 12);
        assertEquals(List.of("102", "101"), pids(list).subList(10, 12));
        // Back to the top so row 0 gets a holder on the next layout.
        list.scrollToPosition(0);
        View first = row(collection, list, 0);
        assertTrue(texts(first).contains("绿萝吊篮"));
        first.performClick();
        // Row 0 is goods 112, so the click must pass id "112".
        assertOpensGoods(collection, "112");
    }

    @Test
    public void deletingACollectedRowAfterTheConfirmUncollectsItOnTheServer() throws Exception {
        Accounts.User u = TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000102");
        u.collections.add("101");
        u.collections.add("102");
        MyCollectionAct collection = open(MyCollectionAct.class);
        RecyclerView list = collection.findViewById(R.id.recycleview);
        TestServer.await(() -> rows(list).size() == 2);
        // Row 0 is 102, the newest. Deleting it leaves only 101, both in the adapter and in the
        // user's server-side collection.
        row(collection, list, 0).findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该商品吗？", ((TextView) confirm.findViewById(R.id.tv_tips)).getText().toString());
        // Nothing is removed until the dialog's commit button is pressed. Only after that does the
        // "删除成功" toast appear.
        confirm.findViewById(R.id.tv_commit).performClick();
        awaitToast("删除成功");
        assertEquals(List.of("101"), pids(list));
        assertFalse(u.collections.contains("102"));
    }

    @Test
    public void anEmptyCollectionOffersTheHotAndNewLists() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000103");
        MyCollectionAct collection = open(MyCollectionAct.class);
        // The empty-state button may not exist until the empty response arrives. The test relays
        // out and checks for null on every poll before testing isShown.
        TestServer.await(() -> {
            layout(collection);
            View hot = collection.findViewById(R.id.btn_look_hot);
            return hot != null && hot.isShown();
        });
        click(collection, R.id.btn_look_hot);
        Intent hot = next(collection);
        assertEquals(HotExplosionAct.class.getName(), hot.getComponent().getClassName());
        // The default is false here and true below, the opposite of what each button should send.
        // A missing extra therefore fails both assertions.
        assertTrue(hot.getBooleanExtra("isHot", false));
        click(collection, R.id.btn_look_new);
        assertFalse(next(collection).getBooleanExtra("isHot", true));
    }

    @Test
    public void footprintsListTheViewedGoodsNewestFirstPaged() throws Exception {
        Accounts.User u = TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000104");
        // Seeded from 112 down to 101. After both pages load, rows 0 and 1 are expected to be 112
        // and 111.
        for (int id = 112; id >= 101; id--) {
            u.footprints.add(String.valueOf(id));
        }
        MyFootPrintAct footprints = open(MyFootPrintAct.class);
        RecyclerView list = footprints.findViewById(R.id.recycle);
        TestServer.await(() -> rows(list).size() == 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(footprints);
        TestServer.await(() -> rows(list).size() == 12);
        assertEquals(List.of("112", "111"), pids(list).subList(0, 2));
        list.scrollToPosition(0);
        // Row 1 is goods 111, so its name must show and its click must pass "111".
        View second = row(footprints, list, 1);
        assertTrue(texts(second).contains("龟背竹盆栽"));
        second.performClick();
        assertOpensGoods(footprints, "111");
    }

    // ---------------------------------------------------------------- points and partners

    @Test
    public void pointsShowTheBalanceAndHistoryTheNoticeAndThePartnersEntry() throws Exception {
        Accounts.User u = TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000105");
        // +100 then -30 leaves a balance of 70. The history puts the later entry first, so row 0
        // is "-30" and row 1 "+100", with a plus sign on gains.
        server.accounts().addPoints(u, "注册赠送", 100);
        server.accounts().addPoints(u, "订单抵扣", -30);
        MyScoreAct score = open(MyScoreAct.class);
        TestServer.await(() -> "70".equals(text(score, R.id.tv_integral)));
        RecyclerView list = score.findViewById(R.id.recycleview);
        assertEquals(2, rows(list).size());
        assertTrue(texts(row(score, list, 0)).containsAll(List.of("订单抵扣", "-30")));
        assertTrue(texts(row(score, list, 1)).containsAll(List.of("注册赠送", "+100")));

        // Both the question menu item and the partner link are checked from the points screen
        // before the notice screen is opened directly.
        menu(score, R.id.action_question);
        assertOpens(score, IntegralDeclarationAct.class);
        click(score, R.id.tv_partner);
        assertOpens(score, MyPartnerAct.class);

        IntegralDeclarationAct notice = open(IntegralDeclarationAct.class);
        // The expected notice text is read from the server's catalogue, so the test follows
        // whatever content is seeded there.
        String content = server.catalogue().object("integralDeclaration").get("content").getAsString();
        TestServer.await(() -> content.equals(text(notice, R.id.tv_content)));
    }

    @Test
    public void partnersShowTheTeamPointsTheCommissionAndTheTeamWithItsCount() throws Exception {
        Accounts.User u = TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000106");
        // Two users whose inviter is u make the team count 2, which the tab label shows as
        // "我的团队（2）".
        Accounts.User b = server.accounts().addUser("13950000107", "secret1");
        Accounts.User c = server.accounts().addUser("13950000108", "secret1");
        b.inviter = u.id;
        c.inviter = u.id;
        // A single commission of 15 attributed to b, timestamped in whole seconds. It becomes the
        // team points shown in tv_integral.
        u.commissions.add(new Accounts.Points("订单佣金", "1", 15, System.currentTimeMillis() / 1000, b.id));
        MyPartnerAct partner = open(MyPartnerAct.class);
        TestServer.await(() -> "15".equals(text(partner, R.id.tv_integral)));
        assertTrue(texts(partner.findViewById(R.id.tl)).contains("我的团队（2）"));
        // Laying out lets the tabbed pager create its fragments.
        layout(partner);
        // Waits until exactly two fragments exist and every MyPartnerFra list has rows. Fragment 0
        // is then read as the commission list and fragment 1 as the team list.
        TestServer.await(() -> partner.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyPartnerFra)
                .allMatch(f -> !rows((RecyclerView) f.getView().findViewById(R.id.recycleview)).isEmpty())
                && partner.getSupportFragmentManager().getFragments().size() == 2);
        List<PartnerIntegralBean.DataEntity.ListEntity> commission = rows(partner.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycleview));
        List<PartnerIntegralBean.DataEntity.ListEntity> team = rows(partner.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycleview));
        assertEquals(1, commission.size());
        assertEquals("15", commission.get(0).getIntegral());
        assertEquals(2, team.size());
        // b was added before c, and the team list is expected to put b first.
        assertEquals(b.nickname, team.get(0).getNickname());
        click(partner, R.id.tv_look_integral);
        assertOpens(partner, MyScoreAct.class);
        menu(partner, R.id.action_question);
        assertOpens(partner, IntegralDeclarationAct.class);
    }

    @Test
    public void inviteNeedsAPurchaseElseTheDialogSendsTheUserShopping() throws Exception {
        Accounts.User u = TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000109");
        // MainActivity is opened first so the "去购物" button's switch to its sort tab can be seen.
        MainActivity main = open(MainActivity.class);
        MyPartnerAct partner = open(MyPartnerAct.class);
        // Waits for a teamIntegral POST and a filled points field, so the invite click runs after
        // the screen has loaded.
        TestServer.await(() -> server.requestLog().stream().filter("POST appdistribution/teamIntegral"::equals).count() >= 1
                && !text(partner, R.id.tv_integral).isEmpty());
        click(partner, R.id.tv_invite_partner);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("去购物", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Runs posted main-thread work so the tab change on MainActivity is applied before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_sort)).isChecked());
        assertOpens(partner, MainActivity.class);
        assertTrue(partner.isFinishing());

        // Adds an order with status 2 for u. With it, the invite click opens the invite page
        // instead of the shopping dialog.
        Shop.Order paid = new Shop.Order();
        paid.id = server.shop().nextId();
        paid.userId = u.id;
        paid.status = 2;
        server.shop().orders(u.id).add(paid);
        MyPartnerAct again = open(MyPartnerAct.class);
        // The request log accumulates across both screens, so the second screen's load is the
        // count reaching 2.
        TestServer.await(() -> server.requestLog().stream().filter("POST appdistribution/teamIntegral"::equals).count() >= 2
                && !text(again, R.id.tv_integral).isEmpty());
        click(again, R.id.tv_invite_partner);
        Intent invite = next(again);
        assertEquals(InvitePatenerAct.class.getName(), invite.getComponent().getClassName());
        // Share page for the signed-in user: the server's base URL plus "app/share?uid=" and the
        // user id.
        String url = server.baseUrl() + "app/share?uid=" + u.id;
        assertEquals(url, invite.getStringExtra("url"));

        InvitePatenerAct page = open(InvitePatenerAct.class, invite);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The page served at that URL must name u as the inviter by nickname.
        assertTrue(TestServer.page(url).contains("邀请人：" + u.nickname));
    }

    // ---------------------------------------------------------------- news

    @Test
    public void newsFromTheHomeIconOpensAnItemWhichShowsReadOnReturn() throws Exception {
        Accounts.User u = TestServer.signIn(RuntimeEnvironment.getApplication(), "13950000110");
        MainActivity main = open(MainActivity.class);
        // The home screen's tv_client view is the entry to the news list. Idling runs the click's
        // posted work before the started activity is checked.
        main.findViewById(R.id.tv_client).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(main, NewsListActivity.class);

        NewsListActivity news = open(NewsListActivity.class);
        RecyclerView list = news.findViewById(R.id.recycleview);
        TestServer.await(() -> rows(list).size() == 3);
        // Item id 3 comes first with havelook 0, meaning not yet read.
        NewsListResponse.DataEntity.ListEntity newest = (NewsListResponse.DataEntity.ListEntity) rows(list).get(0);
        assertEquals("3", newest.getId());
        assertEquals(0, newest.getHavelook());
        row(news, list, 0).performClick();
        Intent detail = next(news);
        assertEquals(NewsDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));

        NewsDetailAct item = open(NewsDetailAct.class, detail);
        TestServer.await(() -> "端午节期间快递正常发货。".equals(text(item, R.id.tv_content)));
        assertEquals("物流消息", text(item, R.id.tv_news_title));
        // Loading the detail marks item 3 read for u on the server.
        assertTrue(u.readNews.contains("3"));

        // Even a cancelled result with no data makes the list mark the entry read. It changes the
        // same entry object it holds, since newest's havelook becomes 1.
        shadowOf(news).receiveResult(detail, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, newest.getHavelook());
        // A fresh layout rebinds row 0, so its title shows the textGray colour used for read
        // items.
        TextView title = row(news, list, 0).findViewById(R.id.tv_title);
        assertEquals(ContextCompat.getColor(news, R.color.textGray), title.getCurrentTextColor());
    }
}
