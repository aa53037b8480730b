// Stand-in for the app's server, which can't be had: orders, reviews, after-sales (refunds and returns) and photo uploads.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer.Call;
import standin.StandInServer.Reply;

import static standin.StandInServer.readAll;
import static standin.StandInServer.send;

/**
 * apporder/* (list, detail, confirm receipt, delete, remind, reviews), appshoporder/cancel_order,
 * appshoporderreturn/* (after-sale requests) and upload/photo, on the orders of {@link Shop}.
 * <p>
 * Order status: 1 unpaid (closed as 5 when not paid within 30 minutes), 2 paid, 3 shipped (received as 4 by itself
 * 10 days after shipping), 4 received and to review, 5 closed, 6 cancelled by the buyer, 7 reviewed.
 * The order's sale_zt: 0 none, 1 an after-sale request open, 3 refunded.
 * A line's aftersale: 0 none, 1 a request open, 3 refunded, 4 a request may be made (again): set on receipt and
 * when a request is withdrawn or refused. Requests: while unshipped (status 2) refund only, once received (4, 7)
 * refund only or return and refund; none for amounts above 50000 (paid offline).
 * Request orderzt: 3 seller reviewing, 42 approved and the buyer is to send the goods back (within 7 days),
 * 41 the buyer sent them, 5 refused, 6 refunded. The seller's side is {@link #ship}, {@link #decide} and
 * {@link #receiveReturn}.
 */
public final class OrderEndpoints {

    public static final int UNPAID = 1, PAID = 2, SHIPPED = 3, RECEIVED = 4, CLOSED = 5, CANCELLED = 6, REVIEWED = 7;
    public static final int AS_NONE = 0, AS_OPEN = 1, AS_REFUNDED = 3, AS_AVAILABLE = 4;
    public static final int RZ_REVIEWING = 3, RZ_SEND_BACK = 42, RZ_SENT_BACK = 41, RZ_REFUSED = 5, RZ_REFUNDED = 6;
    static final long PAY_WINDOW = 30 * 60;
    static final long RECEIPT_WINDOW = 10 * 24 * 3600;
    static final long RETURN_WINDOW = 7 * 24 * 3600;
    static final double OFFLINE_ABOVE = 50000;
    static final String UPLOAD_PATH = "/img/upload/";

    private final Catalogue catalogue;
    private final Accounts accounts;
    private final Shop shop;
    /** Shipped parcels by tracking number (the logistics page is opened without a session). */
    private static final Map<String, Shop.Order> PARCELS = new ConcurrentHashMap<>();
    /** Uploaded pictures by id. */
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();

    private static final class Upload {
        String userId;
        String path;
    }

    OrderEndpoints(Catalogue catalogue, Accounts accounts, Shop shop) {
        this.catalogue = catalogue;
        this.accounts = accounts;
        this.shop = shop;
    }

    void register(StandInServer s) {
        s.route("apporder/orderList", this::orderList);
        s.route("apporder/orderDetail", c -> withOrder(c, "id", o -> Reply.ok(orderJson(o, true))));
        s.route("appshoporder/cancel_order", c -> withOrder(c, "id", this::cancel));
        s.route("apporder/delorder", c -> withOrder(c, "oid", o -> delete(c.user(), o)));
        s.route("apporder/remindDeliver", c -> withOrder(c, "id", this::remind));
        s.route("apporder/confirmGet", c -> withOrder(c, "oid", this::confirm));
        s.route("apporder/orderSendComment", c -> withOrder(c, "oid", o -> sendComment(c, o)));
        s.route("apporder/mycomment", c -> withOrder(c, "oid", this::myComment));
        s.route("appshoporderreturn/sub_orderinfo", c -> withOrder(c, "id", o -> apply(c, o)));
        s.route("appshoporderreturn/return_orderlist", this::refundList);
        s.route("appshoporderreturn/return_orderinfo", c -> withRefund(c, r -> Reply.ok(refundJson(r))));
        s.route("appshoporderreturn/sub_orderupdate", c -> withRefund(c, r -> update(c, r)));
        s.route("appshoporderreturn/sub_orderdel", c -> withRefund(c, this::withdraw));
        s.route("appshoporderreturn/sub_orderwl", c -> withRefund(c, r -> sendBack(c, r)));
        rawHandlers(s);
    }

    // ---------------------------------------------------------------- orders

    interface OrderAction {
        Reply run(Shop.Order o) throws Exception;
    }

    /** The signed-in user's order named by the parameter {@code key}, after its timed changes. */
    private Reply withOrder(Call c, String key, OrderAction action) throws Exception {
        Accounts.User u = c.user();
        if (u == null) {
            return Reply.noUser();
        }
        Shop.Order o = order(u.id, c.param(key));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        synchronized (o) {
            return action.run(o);
        }
    }

    private Shop.Order order(String userId, String id) {
        for (Shop.Order o : new ArrayList<>(shop.orders(userId))) {
            if (o.id.equals(id)) {
                expire(o);
                return o;
            }
        }
        return null;
    }

    /** An unpaid order closes after 30 minutes; a shipped one counts as received 10 days after shipping. */
    private static void expire(Shop.Order o) {
        long now = now();
        if (o.status == UNPAID && now >= o.timeline + PAY_WINDOW) {
            o.status = CLOSED;
        } else if (o.status == SHIPPED && o.deliverytime > 0 && now >= o.deliverytime + RECEIPT_WINDOW) {
            received(o);
        }
    }

    /** {status ("5" or empty = all), page, limit}: OrderListBean's data {count, list}, newest first. */
    private Reply orderList(Call c) {
        Accounts.User u = c.user();
        if (u == null) {
            return Reply.noUser();
        }
        String status = c.param("status");
        List<Shop.Order> all = new ArrayList<>(shop.orders(u.id));
        all.sort(Comparator.comparingLong((Shop.Order o) -> o.timeline).reversed());
        List<Shop.Order> hits = new ArrayList<>();
        for (Shop.Order o : all) {
            synchronized (o) {
                expire(o);
                if (status.isEmpty() || "5".equals(status) || status.equals(String.valueOf(o.status))) {
                    hits.add(o);
                }
            }
        }
        return Reply.ok(page(hits, c, this::orderJson));
    }

    private JsonObject orderJson(Shop.Order o) {
        return orderJson(o, false);
    }

    /** A row of OrderListBean, or with {@code detail} OrderDetailBean's data. */
    private JsonObject orderJson(Shop.Order o, boolean detail) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("title", o.orderNo);
        j.addProperty("timeline", String.valueOf(o.timeline));
        j.addProperty("status", o.status);
        j.addProperty("orderzt", String.valueOf(o.status));
        j.addProperty("sale_zt", o.saleZt);
        j.addProperty("is_freight", o.freight == 0 ? "1" : "0");
        j.addProperty("pro_freight", Catalogue.money(o.freight));
        j.addProperty("is_jf", o.jf > 0 ? "1" : "0");
        j.addProperty("points", String.valueOf(o.jf));
        j.addProperty("jf_price", Catalogue.money(o.jfPrice));
        j.addProperty("pro_amount", Catalogue.money(o.proAmount));
        j.addProperty("pay_amount", Catalogue.money(o.payAmount));
        j.addProperty("order_no", o.trackingNo);
        JsonArray pros = new JsonArray();
        for (Shop.OrderLine l : o.lines) {
            pros.add(lineJson(l));
        }
        j.add("pros", pros);
        if (detail) {
            j.addProperty("receiver", o.receiver);
            j.addProperty("receipt_tel", o.tel);
            j.addProperty("receipt_addr", o.addr);
            j.addProperty("company", o.courier);
            j.addProperty("company_tel", "");
            j.addProperty("trade_no", o.paytime > 0 ? "T" + o.orderNo : "");
            j.addProperty("paytime", String.valueOf(o.paytime));
            j.addProperty("deliverytime", String.valueOf(o.deliverytime));
            j.addProperty("remark_admin", o.remark);
        }
        return j;
    }

    /** OrderListBean's ProsEntity: id is the goods' id; attr*_title are the chosen size's titles. */
    private JsonObject lineJson(Shop.OrderLine l) {
        JsonObject g = catalogue.find("goods", l.goodsId);
        JsonObject j = new JsonObject();
        j.addProperty("id", l.goodsId);
        j.addProperty("title", g == null ? "" : Catalogue.str(g, "title"));
        j.addProperty("photo", g == null ? "" : catalogue.url(Catalogue.str(g, "photo")));
        j.addProperty("oprice", g == null ? "" : Catalogue.str(g, "oprice"));
        j.addProperty("points", g == null ? "" : Catalogue.str(g, "points"));
        j.addProperty("isset", g == null ? "0" : "1");
        j.addProperty("price", Catalogue.money(l.price));
        j.addProperty("pro_num", String.valueOf(l.num));
        j.addProperty("attrid1", l.attr1);
        j.addProperty("attrid2", l.attr2);
        j.addProperty("attr1_title", attrTitle(g, "attr1", l.attr1));
        j.addProperty("attr2_title", attrTitle(g, "attr2", l.attr2));
        j.addProperty("aftersale", l.aftersale);
        j.addProperty("returnid", l.refundId);
        Shop.Refund r = refund(l.refundId);
        j.addProperty("ctype", r == null ? "" : String.valueOf(r.ctype));
        return j;
    }

    private static String attrTitle(JsonObject goods, String list, String id) {
        if (goods == null || id.isEmpty() || !goods.has(list)) {
            return "";
        }
        for (JsonElement e : goods.getAsJsonArray(list)) {
            if (id.equals(Catalogue.str(e.getAsJsonObject(), "id"))) {
                return Catalogue.str(e.getAsJsonObject(), "title");
            }
        }
        return "";
    }

    /** Unpaid only; the points it used go back to the buyer. */
    private Reply cancel(Shop.Order o) {
        if (o.status != UNPAID) {
            return Reply.fail("该订单不能取消");
        }
        o.status = CANCELLED;
        Accounts.User u = accounts.byId(o.userId);
        if (u != null) {
            u.integral += o.jf;
        }
        return Reply.ok(idJson(o.id));
    }

    /** Closed or cancelled orders only. */
    private Reply delete(Accounts.User u, Shop.Order o) {
        if (o.status != CLOSED && o.status != CANCELLED) {
            return Reply.fail("该订单不能删除");
        }
        shop.orders(u.id).remove(o);
        return Reply.ok(idJson(o.id));
    }

    private Reply remind(Shop.Order o) {
        if (o.status != PAID) {
            return Reply.fail("该订单不需要提醒发货");
        }
        o.reminders++;
        return Reply.ok(idJson(o.id));
    }

    private Reply confirm(Shop.Order o) {
        if (o.status != SHIPPED) {
            return Reply.fail("该订单不能确认收货");
        }
        received(o);
        return Reply.ok(idJson(o.id));
    }

    private static void received(Shop.Order o) {
        o.status = RECEIVED;
        for (Shop.OrderLine l : o.lines) {
            if (l.aftersale == AS_NONE) {
                l.aftersale = AS_AVAILABLE;
            }
        }
    }

    /** The seller ships a paid order. */
    public static void ship(Shop.Order o, String courier, String trackingNo) {
        synchronized (o) {
            if (o.status != PAID) {
                throw new IllegalStateException("status " + o.status);
            }
            o.status = SHIPPED;
            o.courier = courier;
            o.trackingNo = trackingNo;
            o.deliverytime = now();
            PARCELS.put(trackingNo, o);
        }
    }

    // ---------------------------------------------------------------- reviews

    /** {userid, oid, proinfo = JSON [{proid, attrid1, attrid2, content, photo = "id,id"}]}: one review per entry. */
    private Reply sendComment(Call c, Shop.Order o) {
        if (o.status != RECEIVED) {
            return Reply.fail("该订单不能评价");
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(c.param("proinfo")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("评价内容有误");
        }
        if (items.size() == 0) {
            return Reply.fail("请评价商品");
        }
        List<Shop.Review> made = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            Shop.OrderLine l = line(o, Catalogue.str(it, "proid"), Catalogue.str(it, "attrid1"), Catalogue.str(it, "attrid2"));
            if (l == null) {
                return Reply.fail("商品不在该订单中");
            }
            Shop.Review r = new Shop.Review();
            r.id = shop.nextId();
            r.orderId = o.id;
            r.goodsId = l.goodsId;
            r.attr1 = l.attr1;
            r.attr2 = l.attr2;
            r.userId = o.userId;
            r.content = Catalogue.str(it, "content");
            r.time = now();
            for (String pid : Catalogue.str(it, "photo").split(",")) {
                if (pid.isEmpty()) {
                    continue;
                }
                Upload up = uploads.get(pid);
                if (up == null || !up.userId.equals(o.userId)) {
                    return Reply.fail("图片不存在");
                }
                r.photos.add(up.path);
            }
            made.add(r);
        }
        for (Shop.Review r : made) {
            shop.reviews.add(0, r);
        }
        o.status = REVIEWED;
        return Reply.ok(idJson(o.id));
    }

    /** EvaluateDetailResponse's data {list}: the buyer's reviews of this order. */
    private Reply myComment(Shop.Order o) {
        JsonArray list = new JsonArray();
        for (Shop.Review r : new ArrayList<>(shop.reviews)) {
            if (!o.id.equals(r.orderId) || !o.userId.equals(r.userId)) {
                continue;
            }
            JsonObject j = new JsonObject();
            j.addProperty("id", r.id);
            j.addProperty("content", r.content);
            j.addProperty("timeline", String.valueOf(r.time));
            j.addProperty("answer", "");
            JsonArray photos = new JsonArray();
            for (String p : r.photos) {
                photos.add(catalogue.url(p));
            }
            j.add("photo", photos);
            Shop.OrderLine l = line(o, r.goodsId, r.attr1, r.attr2);
            JsonObject pro = l == null ? new JsonObject() : lineJson(l);
            j.add("proinfo", catalogue.pick(pro, "title", "photo", "price", "pro_num", "attr1_title", "attr2_title"));
            list.add(j);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** The line of goods {@code goodsId} in that size; "0" stands for no attribute. */
    private static Shop.OrderLine line(Shop.Order o, String goodsId, String attr1, String attr2) {
        for (Shop.OrderLine l : o.lines) {
            if (l.goodsId.equals(goodsId) && l.attr1.equals(noAttr(attr1)) && l.attr2.equals(noAttr(attr2))) {
                return l;
            }
        }
        return null;
    }

    private static String noAttr(String id) {
        return "0".equals(id) ? "" : id;
    }

    // ---------------------------------------------------------------- after-sales

    interface RefundAction {
        Reply run(Shop.Refund r) throws Exception;
    }

    private Reply withRefund(Call c, RefundAction action) throws Exception {
        Accounts.User u = c.user();
        if (u == null) {
            return Reply.noUser();
        }
        Shop.Refund r = refund(c.param("id"));
        if (r == null || !r.userId.equals(u.id)) {
            return Reply.fail("售后申请不存在");
        }
        synchronized (r) {
            return action.run(r);
        }
    }

    private Shop.Refund refund(String id) {
        for (Shop.Refund r : new ArrayList<>(shop.refunds)) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** {uid, id = order, pid, attrid1, attrid2, ctype, mrefund, content}: a new request for that line. */
    private Reply apply(Call c, Shop.Order o) {
        Shop.OrderLine l = line(o, c.param("pid"), c.param("attrid1"), c.param("attrid2"));
        if (l == null) {
            return Reply.fail("商品不在该订单中");
        }
        boolean received = o.status == RECEIVED || o.status == REVIEWED;
        if (o.status != PAID && !received) {
            return Reply.fail("该订单当前不能申请售后");
        }
        if (o.payAmount > OFFLINE_ABOVE) {
            return Reply.fail("线下付款的订单请联系客服");
        }
        if (received ? l.aftersale != AS_AVAILABLE : l.aftersale != AS_NONE && l.aftersale != AS_AVAILABLE) {
            return Reply.fail(l.aftersale == AS_REFUNDED ? "该商品已退款" : "该商品已有售后申请");
        }
        String ctype = c.param("ctype");
        if (!"1".equals(ctype) && !("2".equals(ctype) && received)) {
            return Reply.fail(received ? "请选择退款类型" : "未发货的订单只能仅退款");
        }
        String bad = checkRequest(o, l, c.param("mrefund"), c.param("content"));
        if (bad != null) {
            return Reply.fail(bad);
        }
        Shop.Refund r = new Shop.Refund();
        r.id = shop.nextId();
        r.number = "R" + o.orderNo + r.id;
        r.userId = o.userId;
        r.orderId = o.id;
        r.lineId = l.id;
        r.ctype = Integer.parseInt(ctype);
        r.orderzt = RZ_REVIEWING;
        r.amount = Double.parseDouble(c.param("mrefund"));
        r.content = c.param("content").trim();
        r.timeline = now();
        shop.refunds.add(0, r);
        l.aftersale = AS_OPEN;
        l.refundId = r.id;
        saleState(o);
        return Reply.ok(idJson(r.id));
    }

    /** The amount (above 0, at most what the order paid less what refunds of its other lines took) and a reason. */
    private String checkRequest(Shop.Order o, Shop.OrderLine l, String mrefund, String content) {
        double amount;
        try {
            amount = Double.parseDouble(mrefund);
        } catch (NumberFormatException e) {
            return "请输入正确的退款金额";
        }
        double most = o.payAmount;
        for (Shop.Refund r : new ArrayList<>(shop.refunds)) {
            if (r.orderId.equals(o.id) && !r.lineId.equals(l.id) && !r.cancelled && r.orderzt != RZ_REFUSED) {
                most -= r.amount;
            }
        }
        if (!(amount > 0)) {
            return "请输入正确的退款金额";
        }
        if (amount > most + 1e-9) {
            return "退款金额不能大于¥" + Catalogue.money(most);
        }
        if (content.trim().isEmpty()) {
            return "请输入退款原因";
        }
        return null;
    }

    /** {uid, page, limit}: RefundListResponse's data {count, list}, newest first. */
    private Reply refundList(Call c) {
        Accounts.User u = c.user();
        if (u == null) {
            return Reply.noUser();
        }
        List<Shop.Refund> mine = new ArrayList<>();
        for (Shop.Refund r : new ArrayList<>(shop.refunds)) {
            if (r.userId.equals(u.id)) {
                mine.add(r);
            }
        }
        return Reply.ok(page(mine, c, r -> {
            JsonObject j = refundHead(r);
            j.add("proinfo", catalogue.pick(proinfo(r), "photo", "title", "attr1_title", "attr2_title"));
            return j;
        }));
    }

    private JsonObject refundHead(Shop.Refund r) {
        JsonObject j = new JsonObject();
        j.addProperty("id", r.id);
        j.addProperty("title", r.number);
        j.addProperty("timeline", String.valueOf(r.timeline));
        j.addProperty("mrefund", Catalogue.money(r.amount));
        j.addProperty("is_cancel", r.cancelled ? "1" : "0");
        j.addProperty("ctype", String.valueOf(r.ctype));
        j.addProperty("orderzt", String.valueOf(r.orderzt));
        return j;
    }

    /** The line's goods: photo {id, url}, title, price, pro_num, attr titles. */
    private JsonObject proinfo(Shop.Refund r) {
        Shop.Order o = order(r.userId, r.orderId);
        Shop.OrderLine l = o == null ? null : lineById(o, r.lineId);
        JsonObject j = l == null ? new JsonObject() : lineJson(l);
        JsonObject photo = new JsonObject();
        photo.addProperty("id", l == null ? "" : l.goodsId);
        photo.addProperty("url", j.has("photo") ? j.get("photo").getAsString() : "");
        j.add("photo", photo);
        return j;
    }

    /** RefundDetailBean's data; receiver, receipt_* are where a return goes. */
    private JsonObject refundJson(Shop.Refund r) {
        JsonObject j = refundHead(r);
        JsonObject back = catalogue.object("afterSales");
        j.addProperty("content", r.content);
        j.addProperty("shtimeline", String.valueOf(r.shtimeline));
        j.addProperty("live_tel", Catalogue.str(back, "liveTel"));
        j.addProperty("receiver", Catalogue.str(back, "receiver"));
        j.addProperty("receipt_tel", Catalogue.str(back, "tel"));
        j.addProperty("receipt_addr", Catalogue.str(back, "addr"));
        j.addProperty("kd", r.kd);
        j.addProperty("fhdh", r.fhdh);
        j.add("proinfo", catalogue.pick(proinfo(r), "photo", "title", "price", "pro_num", "attr1_title", "attr2_title"));
        return j;
    }

    private static Shop.OrderLine lineById(Shop.Order o, String lineId) {
        for (Shop.OrderLine l : o.lines) {
            if (l.id.equals(lineId)) {
                return l;
            }
        }
        return null;
    }

    /** {id, uid, mrefund, content}: while the seller has not decided. */
    private Reply update(Call c, Shop.Refund r) {
        if (r.cancelled || r.orderzt != RZ_REVIEWING) {
            return Reply.fail("该申请已不能修改");
        }
        Shop.Order o = order(r.userId, r.orderId);
        Shop.OrderLine l = o == null ? null : lineById(o, r.lineId);
        if (l == null) {
            return Reply.fail("订单不存在");
        }
        String bad = checkRequest(o, l, c.param("mrefund"), c.param("content"));
        if (bad != null) {
            return Reply.fail(bad);
        }
        r.amount = Double.parseDouble(c.param("mrefund"));
        r.content = c.param("content").trim();
        return Reply.ok(idJson(r.id));
    }

    /** {id}: the buyer withdraws a request the seller has not decided; the line may ask again. */
    private Reply withdraw(Shop.Refund r) {
        if (r.cancelled || r.orderzt != RZ_REVIEWING) {
            return Reply.fail("该申请已不能撤销");
        }
        r.cancelled = true;
        lineState(shop, r, AS_AVAILABLE);
        return Reply.ok(idJson(r.id));
    }

    /** {id, uid, kd, fhdh}: the buyer's return parcel, within 7 days of the approval. */
    private Reply sendBack(Call c, Shop.Refund r) {
        if (r.cancelled || r.ctype != 2 || r.orderzt != RZ_SEND_BACK) {
            return Reply.fail("该申请不需要寄回商品");
        }
        if (now() > r.shtimeline + RETURN_WINDOW) {
            return Reply.fail("已超过寄回期限");
        }
        if (c.param("kd").trim().isEmpty() || c.param("fhdh").trim().isEmpty()) {
            return Reply.fail("请填写物流公司和快递单号");
        }
        r.kd = c.param("kd").trim();
        r.fhdh = c.param("fhdh").trim();
        r.orderzt = RZ_SENT_BACK;
        return Reply.ok(idJson(r.id));
    }

    /** The seller decides a request: refused, or approved (refund only: refunded; a return: to be sent back). */
    public static void decide(Shop shop, Shop.Refund r, boolean approve) {
        synchronized (r) {
            if (r.cancelled || r.orderzt != RZ_REVIEWING) {
                throw new IllegalStateException("orderzt " + r.orderzt);
            }
            if (!approve) {
                r.orderzt = RZ_REFUSED;
                lineState(shop, r, AS_AVAILABLE);
            } else if (r.ctype == 1) {
                refunded(shop, r);
            } else {
                r.orderzt = RZ_SEND_BACK;
                r.shtimeline = now();
            }
        }
    }

    /** The seller got the returned goods back and refunds. */
    public static void receiveReturn(Shop shop, Shop.Refund r) {
        synchronized (r) {
            if (r.orderzt != RZ_SENT_BACK) {
                throw new IllegalStateException("orderzt " + r.orderzt);
            }
            refunded(shop, r);
        }
    }

    private static void refunded(Shop shop, Shop.Refund r) {
        r.orderzt = RZ_REFUNDED;
        lineState(shop, r, AS_REFUNDED);
    }

    /** The line's aftersale becomes {@code aftersale} and its order's sale_zt follows. */
    private static void lineState(Shop shop, Shop.Refund r, int aftersale) {
        for (Shop.Order o : new ArrayList<>(shop.orders(r.userId))) {
            if (o.id.equals(r.orderId)) {
                synchronized (o) {
                    Shop.OrderLine l = lineById(o, r.lineId);
                    if (l != null) {
                        l.aftersale = aftersale;
                    }
                    saleState(o);
                }
            }
        }
    }

    /** 1 while a line has an open request, else 3 when a line was refunded, else 0. */
    private static void saleState(Shop.Order o) {
        int zt = 0;
        for (Shop.OrderLine l : o.lines) {
            if (l.aftersale == AS_OPEN) {
                zt = 1;
            } else if (l.aftersale == AS_REFUNDED && zt == 0) {
                zt = 3;
            }
        }
        o.saleZt = zt;
    }

    // ---------------------------------------------------------------- shared

    interface Row<T> {
        JsonObject json(T t);
    }

    /** {count, list} of one page (page from 1, limit 10 unless given). */
    private static <T> JsonObject page(List<T> all, Call c, Row<T> row) {
        JsonArray list = new JsonArray();
        for (T t : c.page(all)) {
            list.add(row.json(t));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", all.size());
        data.add("list", list);
        return data;
    }

    private static JsonObject idJson(String id) {
        JsonObject j = new JsonObject();
        j.addProperty("id", id);
        return j;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- raw HTTP: uploads, their pictures, logistics, chat

    /**
     * upload/photo is a multipart body (which {@link Call} does not carry) answered with plain, unencrypted data
     * {res}; uploaded pictures are served back from /img/upload/ by the server; the logistics and chat pages are HTML.
     * These get their own contexts on the server (longer paths win over its "/").
     */
    private void rawHandlers(StandInServer s) {
        s.context(StandInServer.API_PATH + "upload/photo", ex -> raw(ex, e -> upload(e, s)));
        s.page("app/logistics", "物流信息", q -> logistics(q.get("danhao")));
        s.context(StandInServer.API_PATH + "app/client", ex -> raw(ex, e -> send(e, 200, "text/html; charset=utf-8",
                CHAT_PAGE.getBytes(StandardCharsets.UTF_8))));
    }

    interface RawHandler {
        void handle(HttpExchange ex) throws IOException;
    }

    private static void raw(HttpExchange ex, RawHandler h) throws IOException {
        try {
            h.handle(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Multipart part "upload_file": stored for the signed-in user and served at its path; data {res = its id}. */
    private void upload(HttpExchange ex, StandInServer s) throws IOException {
        Accounts.User u = accounts.byToken(ex.getRequestHeaders().getFirst("token"));
        byte[] body = readAll(ex.getRequestBody());
        if (u == null) {
            envelope(ex, "123", "登录已失效，请重新登录", null);
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String[] part = type == null ? null : StandInServer.filePart(body, type, "upload_file");
        if (part == null || part[1].isEmpty()) {
            envelope(ex, "201", "请选择图片", null);
            return;
        }
        Upload up = new Upload();
        String id = shop.nextId();
        up.userId = u.id;
        String picture = part[0].startsWith("image/") && !part[0].equals("image/*") ? part[0] : guessType(part[1]);
        up.path = UPLOAD_PATH + id + (picture.equals("image/png") ? ".png" : ".jpg");
        s.putImage(up.path, part[1].getBytes(StandardCharsets.ISO_8859_1));
        uploads.put(id, up);
        JsonObject data = new JsonObject();
        data.addProperty("res", id);
        envelope(ex, "200", "上传成功", data);
    }

    private static String guessType(String bytes) {
        return bytes.startsWith("\u0089PNG") ? "image/png" : "image/jpeg";
    }

    /** app/logistics?danhao=: the parcel of that tracking number. */
    private static String logistics(List<String> danhao) {
        String num = danhao == null ? "" : danhao.get(0);
        Shop.Order parcel = PARCELS.get(num);
        if (parcel == null) {
            return "暂无物流信息";
        }
        return "快递公司：" + parcel.courier + "\n快递单号：" + num + "\n发货时间：" + java.time.Instant.ofEpochSecond(parcel.deliverytime)
                + "\n" + (parcel.status == SHIPPED ? "运输中" : "已签收");
    }

    /**
     * app/client: the customer-service chat. Its agents' side is a service that isn't rebuilt here: the page shows
     * what the visitor sends, and hands each message that reaches receive() to the app's bridge (ExchangeDataObj,
     * registered as "android").
     */
    private static final String CHAT_PAGE = "<html><head><meta charset=\"utf-8\"><title>联系客服</title></head><body>"
            + "<div id=\"log\"></div><form onsubmit=\"send();return false\"><input id=\"msg\"><button>发送</button></form>"
            + "<script>function show(who,msg){var p=document.createElement('p');p.textContent=who+'：'+msg;"
            + "document.getElementById('log').appendChild(p);}"
            + "function send(){var m=document.getElementById('msg');if(m.value){show('我',m.value);m.value='';}}"
            + "function receive(msg){show('客服',msg);android.newMsg(msg);}</script></body></html>";

    private static void envelope(HttpExchange ex, String code, String msg, JsonObject data) throws IOException {
        JsonObject j = new JsonObject();
        j.addProperty("returnCode", code);
        j.addProperty("msg", msg);
        j.addProperty("secure", 0);
        j.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", StandInServer.GSON.toJson(j).getBytes(StandardCharsets.UTF_8));
    }
}
