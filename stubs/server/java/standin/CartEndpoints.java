// Stand-in for the app's server, which can't be had: the cart, the order preview, order submission and the pay parameters.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import standin.StandInServer.Call;
import standin.StandInServer.Reply;

/**
 * appshopcart/list_shopcart, edit_shopcart, del_shopcart (the cart in {@link Shop#cart}: the user's by uid, a
 * guest's by the device's tmpid); appshoporder/get_buypro, get_buynowpro (ShoppingCartOrderBean: goods at the
 * chosen size's price, freight, usable points, the address), sub_orderinfo, sub_bunoworderinfo (a new unpaid
 * {@link Shop.Order}; OrderNumBean data = its id) and rsaSign / pay_order (PayResponse: the Alipay order string,
 * or WeixinPay's PayReq fields). Goods, sizes, prices and stock come from the catalogue's "goods", the hotline
 * and the points rate from "checkout"; the address from {@link AddressEndpoints}.
 */
final class CartEndpoints {

    private final Catalogue catalogue;
    private final Accounts accounts;
    private final Shop shop;

    CartEndpoints(Catalogue catalogue, Accounts accounts, Shop shop) {
        this.catalogue = catalogue;
        this.accounts = accounts;
        this.shop = shop;
    }

    void register(StandInServer s) {
        s.route("appshopcart/list_shopcart", this::list);
        s.route("appshopcart/edit_shopcart", this::edit);
        s.route("appshopcart/del_shopcart", this::delete);
        s.route("appshoporder/get_buypro", c -> checkout(c, false, false));
        s.route("appshoporder/get_buynowpro", c -> checkout(c, true, false));
        s.route("appshoporder/sub_orderinfo", c -> checkout(c, false, true));
        s.route("appshoporder/sub_bunoworderinfo", c -> checkout(c, true, true));
        s.route("appshoporder/rsaSign", this::payParams);
        s.route("appshoporder/pay_order", this::payParams);
    }

    // ---------------------------------------------------------------- goods

    private JsonObject goods(String id) {
        return catalogue.find("goods", id);
    }

    /** The size of attr1 × attr2 ("" when the goods has no such attribute), or null. */
    private static JsonObject size(JsonObject goods, String attr1, String attr2) {
        if (goods == null) {
            return null;
        }
        for (JsonElement e : goods.getAsJsonArray("sizes")) {
            JsonObject s = e.getAsJsonObject();
            if (Catalogue.str(s, "attr1").equals(attr1) && Catalogue.str(s, "attr2").equals(attr2)) {
                return s;
            }
        }
        return null;
    }

    /** The title of attribute value {@code id} in the goods' list "attr1" or "attr2"; "" if none. */
    private static String attrTitle(JsonObject goods, String list, String id) {
        if (goods != null && goods.has(list)) {
            for (JsonElement e : goods.getAsJsonArray(list)) {
                if (Catalogue.str(e.getAsJsonObject(), "id").equals(id)) {
                    return Catalogue.str(e.getAsJsonObject(), "title");
                }
            }
        }
        return "";
    }

    private static double price(JsonObject size) {
        return Double.parseDouble(Catalogue.str(size, "price"));
    }

    private static int stock(JsonObject size) {
        return Integer.parseInt(Catalogue.str(size, "stock"));
    }

    private static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }

    // ---------------------------------------------------------------- cart

    /** The cart of the call: the user's when uid is sent (it must be the signed-in user), else the device's. */
    private List<Shop.CartLine> cartOf(Call c) {
        String uid = c.param("uid");
        if (!uid.isEmpty()) {
            Accounts.User u = c.user();
            return u != null && u.id.equals(uid) ? shop.cart(uid) : null;
        }
        String tmpid = c.param("tmpid");
        return tmpid.isEmpty() ? null : shop.cart(tmpid);
    }

    private static Shop.CartLine line(List<Shop.CartLine> cart, String id) {
        synchronized (cart) {
            for (Shop.CartLine l : cart) {
                if (l.id.equals(id)) {
                    return l;
                }
            }
        }
        return null;
    }

    /** {uid, page, limit, tmpid}: ShoppingCartBean's data {count, list}, newest line first. */
    private Reply list(Call c) {
        List<Shop.CartLine> cart = cartOf(c);
        if (cart == null) {
            return c.param("uid").isEmpty() ? Reply.fail("缺少设备标识") : Reply.noUser();
        }
        List<Shop.CartLine> lines;
        synchronized (cart) {
            lines = new ArrayList<>(cart);
        }
        java.util.Collections.reverse(lines);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Shop.CartLine line : c.page(lines)) {
            out.add(lineJson(line));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", lines.size());
        data.put("list", out);
        return Reply.ok(data);
    }

    /** One ShoppingCartBean row; is_invalid = 1 when the goods or its size is gone or sold out. */
    private Map<String, Object> lineJson(Shop.CartLine l) {
        JsonObject g = goods(l.goodsId);
        JsonObject s = size(g, l.attr1, l.attr2);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", l.id);
        m.put("num", String.valueOf(l.num));
        m.put("attrid1_name", attrTitle(g, "attr1", l.attr1));
        m.put("attrid2_name", attrTitle(g, "attr2", l.attr2));
        m.put("is_invalid", s == null || stock(s) == 0 ? 1 : 0);
        Map<String, Object> pro = new LinkedHashMap<>();
        pro.put("id", l.goodsId);
        pro.put("title", g == null ? "" : Catalogue.str(g, "title"));
        pro.put("price", s == null ? 0.0 : price(s));
        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("url", g == null ? "" : catalogue.url(Catalogue.str(g, "photo")));
        pro.put("photo", photo);
        m.put("proInfo", pro);
        return m;
    }

    /** {id, num, uid, tmpid}: a new quantity, 1 up to the size's stock. */
    private Reply edit(Call c) {
        List<Shop.CartLine> cart = cartOf(c);
        if (cart == null) {
            return c.param("uid").isEmpty() ? Reply.fail("缺少设备标识") : Reply.noUser();
        }
        Shop.CartLine l = line(cart, c.param("id"));
        if (l == null) {
            return Reply.fail("购物车商品不存在");
        }
        int num = StandInServer.number(c.param("num"), 0);
        if (num < 1) {
            return Reply.fail("购买数量有误");
        }
        JsonObject s = size(goods(l.goodsId), l.attr1, l.attr2);
        if (s == null || stock(s) == 0) {
            return Reply.fail("商品已失效");
        }
        if (num > stock(s)) {
            return Reply.fail("库存不足");
        }
        l.num = num;
        return Reply.ok("修改成功", lineJson(l));
    }

    /** {id, uid, tmpid}: removes the line. */
    private Reply delete(Call c) {
        List<Shop.CartLine> cart = cartOf(c);
        if (cart == null) {
            return c.param("uid").isEmpty() ? Reply.fail("缺少设备标识") : Reply.noUser();
        }
        Shop.CartLine l = line(cart, c.param("id"));
        if (l == null || !cart.remove(l)) {
            return Reply.fail("购物车商品不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", l.id);
        return Reply.ok("删除成功", m);
    }

    // ---------------------------------------------------------------- checkout

    /** One goods being bought. */
    private static final class Item {
        Shop.CartLine cartLine;
        JsonObject goods;
        String attr1;
        String attr2;
        int num;
        double price;
    }

    /**
     * Preview (submit = false) or create the order (submit = true), for the cart lines shopids[] (buyNow = false)
     * or for {pid, attrid1, attrid2, num} (buyNow = true). Also {uid, addrid} and, on submit, {is_jf, buyer_remarks}.
     */
    private Reply checkout(Call c, boolean buyNow, boolean submit) {
        Accounts.User u = c.user();
        if (u == null || !u.id.equals(c.param("uid"))) {
            return Reply.noUser();
        }
        List<Item> items = new ArrayList<>();
        if (buyNow) {
            Item it = new Item();
            it.goods = goods(c.param("pid"));
            it.attr1 = c.param("attrid1");
            it.attr2 = c.param("attrid2");
            it.num = StandInServer.number(c.param("num"), 0);
            items.add(it);
        } else {
            List<String> ids = c.list("shopids");
            if (ids.isEmpty()) {
                return Reply.fail("请选择要下单的商品");
            }
            for (String id : ids) {
                Shop.CartLine l = line(shop.cart(u.id), id);
                if (l == null) {
                    return Reply.fail("购物车商品不存在");
                }
                Item it = new Item();
                it.cartLine = l;
                it.goods = goods(l.goodsId);
                it.attr1 = l.attr1;
                it.attr2 = l.attr2;
                it.num = l.num;
                items.add(it);
            }
        }
        double amount = 0;
        double freight = 0;
        int count = 0;
        for (Item it : items) {
            if (it.goods == null) {
                return Reply.fail("商品不存在");
            }
            JsonObject s = size(it.goods, it.attr1, it.attr2);
            if (s == null) {
                return Reply.fail("请选择商品规格");
            }
            if (stock(s) == 0) {
                return Reply.fail(Catalogue.str(it.goods, "title") + " 已售罄");
            }
            if (it.num < 1) {
                return Reply.fail("购买数量有误");
            }
            if (it.num > stock(s)) {
                return Reply.fail(Catalogue.str(it.goods, "title") + " 库存不足");
            }
            it.price = price(s);
            amount += it.price * it.num;
            count += it.num;
            // one parcel: the dearest freight of the goods in it
            freight = Math.max(freight, Double.parseDouble(Catalogue.str(it.goods, "freight")));
        }
        amount = round(amount);

        String addrid = c.param("addrid");
        Shop.Address addr = addrid.isEmpty() ? AddressEndpoints.defaultOf(shop, u.id) : AddressEndpoints.find(shop, u.id, addrid);
        if (!addrid.isEmpty() && addr == null) {
            return Reply.fail("收货地址不存在");
        }
        JsonObject settings = catalogue.object("checkout");
        int rate = settings.get("pointsPerYuan").getAsInt();
        // points take off at most the goods' amount
        int jf = (int) Math.min(u.integral, (long) Math.floor(amount) * rate);

        if (!submit) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("jf", String.valueOf(jf));
            data.put("jf_ded", Catalogue.money(jf / (double) rate));
            data.put("num", String.valueOf(count));
            data.put("price", amount);
            data.put("price_all", amount);
            // freight needs somewhere to send to
            data.put("freight", freight > 0 && addr == null ? -1.0 : freight);
            data.put("live_tel", Catalogue.str(settings, "live_tel"));
            List<Map<String, Object>> shopdata = new ArrayList<>();
            for (Item it : items) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("num", String.valueOf(it.num));
                row.put("attr1_title", attrTitle(it.goods, "attr1", it.attr1));
                row.put("attr2_title", attrTitle(it.goods, "attr2", it.attr2));
                Map<String, Object> pro = new LinkedHashMap<>();
                pro.put("title", Catalogue.str(it.goods, "title"));
                pro.put("price", Catalogue.money(it.price));
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("url", catalogue.url(Catalogue.str(it.goods, "photo")));
                pro.put("photo", photo);
                row.put("proInfo", pro);
                shopdata.add(row);
            }
            data.put("shopdata", shopdata);
            if (addr != null) {
                data.put("addr_rs", AddressEndpoints.toJson(addr));
            }
            return Reply.ok(data);
        }

        if (addr == null) {
            return Reply.fail("请选择收货地址");
        }
        Shop.Order o = new Shop.Order();
        o.id = shop.nextId();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + o.id;
        o.userId = u.id;
        o.status = 1;
        for (Item it : items) {
            Shop.OrderLine ol = new Shop.OrderLine();
            ol.id = shop.nextId();
            ol.goodsId = Catalogue.str(it.goods, "id");
            ol.attr1 = it.attr1;
            ol.attr2 = it.attr2;
            ol.num = it.num;
            ol.price = it.price;
            o.lines.add(ol);
        }
        o.receiver = addr.username;
        o.tel = addr.tel;
        o.addr = addr.provinceName + addr.cityName + addr.addr;
        o.proAmount = amount;
        o.freight = freight;
        if ("1".equals(c.param("is_jf"))) {
            synchronized (u) {
                jf = (int) Math.min(jf, u.integral);
                u.integral -= jf;
            }
            o.jf = jf;
            o.jfPrice = round(jf / (double) rate);
        }
        o.payAmount = round(o.proAmount + o.freight - o.jfPrice);
        o.remark = c.param("buyer_remarks");
        o.timeline = System.currentTimeMillis() / 1000;
        shop.orders(u.id).add(0, o);
        for (Item it : items) {
            if (it.cartLine != null) {
                shop.cart(u.id).remove(it.cartLine);
            }
        }
        return Reply.ok("下单成功", Integer.parseInt(o.id));
    }

    // ---------------------------------------------------------------- pay

    /** {id, type, uid}: type 1 = the Alipay order string, 2 = WeChat's PayReq fields, for an unpaid order of the user. */
    private Reply payParams(Call c) {
        Accounts.User u = c.user();
        if (u == null || !u.id.equals(c.param("uid"))) {
            return Reply.noUser();
        }
        Shop.Order o = null;
        synchronized (shop.orders(u.id)) {
            for (Shop.Order x : shop.orders(u.id)) {
                if (x.id.equals(c.param("id"))) {
                    o = x;
                }
            }
        }
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (o.status != 1) {
            return Reply.fail("订单已支付或已关闭");
        }
        JsonObject settings = catalogue.object("checkout");
        String subject = o.lines.isEmpty() ? "订单" + o.orderNo : Catalogue.str(goods(o.lines.get(0).goodsId), "title");
        if ("1".equals(c.param("type"))) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", o.orderNo);
            biz.addProperty("total_amount", Catalogue.money(o.payAmount));
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", Catalogue.str(settings, "alipayAppId"));
            p.put("biz_content", biz.toString());
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            p.put("version", "1.0");
            StringBuilder plain = new StringBuilder();
            StringBuilder encoded = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                String sep = plain.length() == 0 ? "" : "&";
                plain.append(sep).append(e.getKey()).append('=').append(e.getValue());
                encoded.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            }
            // For sign_type RSA2, Alipay expects sign to be a SHA256withRSA signature of this
            // sorted plain string, made with the merchant's private key. Here it is only an
            // unkeyed SHA-256 digest, so Alipay would not accept the order string.
            encoded.append("&sign=").append(URLEncoder.encode(sign(plain.toString()), StandardCharsets.UTF_8));
            return Reply.ok(encoded.toString());
        }
        if ("2".equals(c.param("type"))) {
            String nonce = sign(o.orderNo + System.nanoTime()).replaceAll("[^A-Za-z0-9]", "").substring(0, 16);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("appid", Catalogue.str(settings, "weixinAppId"));
            m.put("partnerid", Catalogue.str(settings, "weixinPartnerId"));
            // In WeChat Pay the prepayid is returned by WeChat's unified order request. This stub
            // makes no such request and builds the value from the order number.
            m.put("prepayid", "wx" + o.orderNo);
            m.put("package", "Sign=WXPay");
            m.put("noncestr", nonce);
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder plain = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(m).entrySet()) {
                plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            // WeChat Pay's app sign is an upper-cased MD5 or HMAC-SHA256 hex digest of the sorted
            // string with "key=" and the merchant's API key appended. Here no key follows the
            // trailing "&", and a base64 digest with its non-alphanumerics stripped takes the
            // place of hex.
            m.put("sign", sign(plain.toString()).replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT));
            return Reply.ok(m);
        }
        return Reply.fail("支付方式错误");
    }

    /** A stand-in signature: base64 of the SHA-256 of the text (no merchant key here). */
    private static String sign(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
