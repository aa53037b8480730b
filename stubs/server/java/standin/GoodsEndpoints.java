// Stand-in for the app's server, which can't be had: the goods endpoints (sort tab, lists, search, detail, comments, collect, add to cart).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer.Call;
import standin.StandInServer.Reply;

/**
 * appproduct/getThreeIcon, getAllCate, getCateByCateid, plist, selectKey, details, shopcart_num, commentlist;
 * appcollection/collection; appshopcart/add_shopcart. Payloads (the value of the bean's `data`):
 * IconBean [{photo}], TypeBean [{id,title,second:[{id,photo,title}]}], CateIdBean [{id,title}],
 * TimeLimitBuyBean {count,list:[{id,title,price,oprice,sales,thumb,endtime,stock}]}, GoodsDetailBean {detail,…},
 * ShopCartNumResponse {shopcart_number}, EvaluateResponse {count,list:[{nickname,pic_head,content,timeline,photo}]}.
 * Categories form a tree (first level → second → third, "children"); goods sit in a second-level "cate" and a
 * third-level "sub". Searched keywords are kept per user (guests share one list).
 */
final class GoodsEndpoints {

    private static final int MAX_KEYS = 10;

    private final Catalogue catalogue;
    private final Accounts accounts;
    private final Shop shop;
    /** Searched keywords, newest first, per user id ("" for guests). */
    final Map<String, List<String>> searches = new ConcurrentHashMap<>();

    GoodsEndpoints(Catalogue catalogue, Accounts accounts, Shop shop) {
        this.catalogue = catalogue;
        this.accounts = accounts;
        this.shop = shop;
    }

    void register(StandInServer s) {
        s.route("appproduct/getThreeIcon", c -> Reply.ok(icons()));
        s.route("appproduct/getAllCate", c -> Reply.ok(allCategories()));
        s.route("appproduct/getCateByCateid", this::subCategories);
        s.route("appproduct/plist", this::goodsList);
        s.route("appproduct/selectKey", this::keys);
        s.route("appproduct/details", this::details);
        s.route("appproduct/shopcart_num", this::cartNum);
        s.route("appproduct/commentlist", this::comments);
        s.route("appcollection/collection", this::collect);
        s.route("appshopcart/add_shopcart", this::addToCart);
    }

    // ---------------------------------------------------------------- sort tab

    /** IconBean: index 0 time-limited, 1 hot, 2 new. */
    private JsonArray icons() {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.list("icons")) {
            out.add(catalogue.pick(e.getAsJsonObject(), "id", "title", "photo"));
        }
        return out;
    }

    /** TypeBean: first-level categories, each with its second level as "second". */
    private JsonArray allCategories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.list("categories")) {
            JsonObject first = e.getAsJsonObject();
            JsonObject row = catalogue.pick(first, "id", "title", "photo");
            JsonArray second = new JsonArray();
            for (JsonObject child : children(first)) {
                second.add(catalogue.pick(child, "id", "photo", "title"));
            }
            row.add("second", second);
            out.add(row);
        }
        return out;
    }

    /** {cate_id}: CateIdBean of the category's children; "0" = the first level. */
    private Reply subCategories(Call c) {
        String id = c.param("cate_id");
        List<JsonObject> kids;
        if ("0".equals(id)) {
            kids = new ArrayList<>();
            for (JsonElement e : catalogue.list("categories")) {
                kids.add(e.getAsJsonObject());
            }
        } else {
            JsonObject cate = category(id);
            if (cate == null) {
                return Reply.fail("分类不存在");
            }
            kids = children(cate);
        }
        JsonArray out = new JsonArray();
        for (JsonObject k : kids) {
            out.add(catalogue.pick(k, "id", "title"));
        }
        return Reply.ok(out);
    }

    private static List<JsonObject> children(JsonObject cate) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = cate.getAsJsonArray("children");
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The category with this id at any level, or null. */
    private JsonObject category(String id) {
        List<JsonObject> todo = new ArrayList<>();
        for (JsonElement e : catalogue.list("categories")) {
            todo.add(e.getAsJsonObject());
        }
        while (!todo.isEmpty()) {
            JsonObject c = todo.remove(0);
            if (id.equals(Catalogue.str(c, "id"))) {
                return c;
            }
            todo.addAll(children(c));
        }
        return null;
    }

    /** Whether the goods sits in category {@code id} or below it ("" or "0" = everything). */
    private boolean inCategory(JsonObject goods, String id) {
        if (id.isEmpty() || "0".equals(id)) {
            return true;
        }
        String cate = Catalogue.str(goods, "cate");
        String sub = Catalogue.str(goods, "sub");
        if (id.equals(cate) || id.equals(sub)) {
            return true;
        }
        JsonObject c = category(id);
        if (c == null) {
            return false;
        }
        for (JsonObject k : children(c)) {
            if (cate.equals(Catalogue.str(k, "id"))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- goods lists

    /**
     * {ctype, order, keyword, page, limit, hot, news, goods, cate_id, lprice, hprice}: one page of the goods that
     * match every filter given. hot/news/goods = "1" keep the goods flagged hot / new / find; cate_id is a comma
     * list ("111,113,") of which any may match; prices bound the goods' price (its lowest size).
     * order: "0" (or none) the catalogue's order, "1" newest first, "2" price high to low, "3" low to high,
     * "4" best sellers first.
     */
    private Reply goodsList(Call c) {
        double low;
        double high;
        try {
            low = c.param("lprice").isEmpty() ? 0 : Double.parseDouble(c.param("lprice"));
            high = c.param("hprice").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(c.param("hprice"));
        } catch (NumberFormatException e) {
            return Reply.fail("价格格式错误");
        }
        int page = StandInServer.number(c.param("page"), 1);
        int limit = StandInServer.number(c.param("limit"), 10);
        if (page < 1 || limit < 1) {
            return Reply.fail("分页参数错误");
        }
        String keyword = c.param("keyword").trim();
        List<String> cates = new ArrayList<>();
        for (String id : c.param("cate_id").split(",")) {
            if (!id.trim().isEmpty()) {
                cates.add(id.trim());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : catalogue.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            double price = Double.parseDouble(catalogue.goodsPrice(g));
            if (!inCategory(g, c.param("ctype"))
                    || ("1".equals(c.param("hot")) && !flag(g, "hot"))
                    || ("1".equals(c.param("news")) && !flag(g, "new"))
                    || ("1".equals(c.param("goods")) && !flag(g, "find"))
                    || price < low || price > high
                    || (!keyword.isEmpty() && !matches(g, keyword))) {
                continue;
            }
            if (!cates.isEmpty() && cates.stream().noneMatch(id -> inCategory(g, id))) {
                continue;
            }
            found.add(g);
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> Double.parseDouble(catalogue.goodsPrice(g)));
        switch (c.param("order")) {
            case "1":
                found.sort(Comparator.comparingInt((JsonObject g) -> StandInServer.number(Catalogue.str(g, "id"), 0)).reversed());
                break;
            case "2":
                found.sort(byPrice.reversed());
                break;
            case "3":
                found.sort(byPrice);
                break;
            case "4":
                found.sort(Comparator.comparingInt((JsonObject g) -> StandInServer.number(Catalogue.str(g, "sales"), 0)).reversed());
                break;
            default:
                break;
        }
        if (!keyword.isEmpty()) {
            remember(c, keyword);
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : c.page(found)) {
            list.add(listRow(g));
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", found.size());
        out.add("list", list);
        return Reply.ok(out);
    }

    private static boolean flag(JsonObject g, String name) {
        JsonElement f = g.get(name);
        return f != null && f.getAsInt() == 1;
    }

    private static boolean matches(JsonObject g, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        return Catalogue.str(g, "title").toLowerCase(Locale.ROOT).contains(k)
                || Catalogue.str(g, "intro").toLowerCase(Locale.ROOT).contains(k);
    }

    /** A TimeLimitBuyBean.ListEntity. */
    private JsonObject listRow(JsonObject g) {
        JsonObject row = catalogue.pick(g, "id", "title", "oprice", "sales");
        row.addProperty("price", catalogue.goodsPrice(g));
        row.addProperty("thumb", catalogue.url(Catalogue.str(g, "photo")));
        row.addProperty("endtime", endtime(g));
        row.addProperty("stock", String.valueOf(catalogue.goodsStock(g)));
        return row;
    }

    /** Epoch seconds of a time-limited sale's end, "" when the goods has none. */
    private String endtime(JsonObject g) {
        JsonElement h = g.get("limit_hours");
        return h == null ? "" : String.valueOf(catalogue.time(h.getAsDouble()));
    }

    // ---------------------------------------------------------------- search keywords

    private void remember(Call c, String keyword) {
        Accounts.User u = c.user();
        List<String> keys = searches.computeIfAbsent(u == null ? "" : u.id, k -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (keys) {
            keys.remove(keyword);
            keys.add(0, keyword);
            while (keys.size() > MAX_KEYS) {
                keys.remove(keys.size() - 1);
            }
        }
    }

    /** CateIdBean: the user's searched keywords, newest first, then the shop's hot keywords; at most 10. */
    private Reply keys(Call c) {
        Accounts.User u = c.user();
        List<String> titles = new ArrayList<>(searches.getOrDefault(u == null ? "" : u.id, Collections.emptyList()));
        for (JsonElement e : catalogue.list("searchKeys")) {
            String t = Catalogue.str(e.getAsJsonObject(), "title");
            if (!titles.contains(t)) {
                titles.add(t);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(MAX_KEYS, titles.size()); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(i + 1));
            row.addProperty("title", titles.get(i));
            out.add(row);
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- detail

    /** The signed-in user named by {@code uid} (the token must be that user's), or null for a guest. */
    private Accounts.User viewer(Call c) {
        Accounts.User u = c.user();
        return u != null && u.id.equals(c.param("uid")) ? u : null;
    }

    /** The cart of the user, or of the device (tmpid) for a guest; null when there is neither. */
    private List<Shop.CartLine> cartOf(Call c) {
        Accounts.User u = viewer(c);
        if (u != null) {
            return shop.cart(u.id);
        }
        String tmpid = c.param("tmpid");
        return tmpid.isEmpty() ? null : shop.cart(tmpid);
    }

    private static int count(List<Shop.CartLine> cart) {
        if (cart == null) {
            return 0;
        }
        int n = 0;
        synchronized (cart) {
            for (Shop.CartLine l : cart) {
                n += l.num;
            }
        }
        return n;
    }

    /** {pid, uid, tmpid}: GoodsDetailBean; a signed-in viewer gets the goods at the head of the footprints. */
    private Reply details(Call c) {
        JsonObject g = catalogue.find("goods", c.param("pid"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        String id = Catalogue.str(g, "id");
        Accounts.User u = viewer(c);
        if (u != null) {
            synchronized (u.footprints) {
                u.footprints.remove(id);
                u.footprints.add(0, id);
            }
        }
        JsonObject detail = catalogue.pick(g, "id", "title", "oprice", "points", "freight", "sales", "photo");
        detail.addProperty("price", catalogue.goodsPrice(g));
        detail.addProperty("endtime", endtime(g));
        detail.addProperty("stock", String.valueOf(catalogue.goodsStock(g)));
        StringBuilder html = new StringBuilder("<p>").append(Catalogue.str(g, "content")).append("</p>");
        JsonArray photos = catalogue.publish(g.getAsJsonArray("photos")).getAsJsonArray();
        for (JsonElement p : photos) {
            html.append("<img src=\"").append(p.getAsString()).append("\" width=\"100%\"/>");
        }
        detail.addProperty("contentmob", html.toString());
        detail.add("photoinfo", photos);
        detail.add("param", g.has("params") ? catalogue.publish(g.get("params")) : new JsonArray());

        JsonArray attr = new JsonArray();
        for (String group : new String[]{"attr1", "attr2"}) {
            JsonArray options = g.getAsJsonArray(group);
            if (options != null && options.size() > 0) {
                JsonObject a = new JsonObject();
                a.addProperty("title", Catalogue.str(g, group + "_title"));
                a.add("er", catalogue.publish(options));
                attr.add(a);
            }
        }
        JsonArray allsize = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("sizes")) {
            JsonObject size = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("attr1name", optionTitle(g, "attr1", Catalogue.str(size, "attr1")));
            row.addProperty("attr2name", optionTitle(g, "attr2", Catalogue.str(size, "attr2")));
            row.addProperty("photo", catalogue.url(size.has("photo") ? Catalogue.str(size, "photo") : Catalogue.str(g, "photo")));
            row.addProperty("stock", Catalogue.str(size, "stock"));
            row.addProperty("price", Catalogue.str(size, "price"));
            allsize.add(row);
        }
        List<JsonObject> comments = commentsOf(id);
        int withPictures = 0;
        for (JsonObject cm : comments) {
            withPictures += cm.getAsJsonArray("photo").size() > 0 ? 1 : 0;
        }
        JsonObject out = new JsonObject();
        out.add("detail", detail);
        out.addProperty("comment_all_number", comments.size());
        out.addProperty("comment_img_number", withPictures);
        out.addProperty("is_collection", u != null && u.collections.contains(id) ? 1 : -1);
        out.addProperty("shopcart_number", count(cartOf(c)));
        out.add("allsize", allsize);
        out.add("attr", attr);
        return Reply.ok(out);
    }

    private static String optionTitle(JsonObject g, String group, String optionId) {
        JsonArray options = g.getAsJsonArray(group);
        if (options != null) {
            for (JsonElement o : options) {
                if (optionId.equals(Catalogue.str(o.getAsJsonObject(), "id"))) {
                    return Catalogue.str(o.getAsJsonObject(), "title");
                }
            }
        }
        return "";
    }

    /** {uid, tmpid}: ShopCartNumResponse, the number of pieces in the user's (or device's) cart. */
    private Reply cartNum(Call c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shopcart_number", count(cartOf(c)));
        return Reply.ok(m);
    }

    // ---------------------------------------------------------------- comments

    /** EvaluateResponse rows of a goods, newest first: the catalogue's comments and the reviews of orders. */
    private List<JsonObject> commentsOf(String goodsId) {
        List<Object[]> rows = new ArrayList<>();
        JsonObject g = catalogue.find("goods", goodsId);
        JsonArray listed = g == null ? null : g.getAsJsonArray("comments");
        if (listed != null) {
            for (JsonElement e : listed) {
                JsonObject cm = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("nickname", Catalogue.str(cm, "nickname"));
                row.addProperty("pic_head", catalogue.url(Catalogue.str(cm, "pic_head")));
                row.addProperty("content", Catalogue.str(cm, "content"));
                long time = catalogue.time(cm.get("time_hours").getAsDouble());
                row.addProperty("timeline", date(time));
                row.add("photo", catalogue.publish(cm.getAsJsonArray("photos")));
                rows.add(new Object[]{time, row});
            }
        }
        synchronized (shop.reviews) {
            for (Shop.Review r : shop.reviews) {
                if (!goodsId.equals(r.goodsId)) {
                    continue;
                }
                Accounts.User u = accounts.byId(r.userId);
                JsonObject row = new JsonObject();
                row.addProperty("nickname", u == null ? "" : u.nickname);
                row.addProperty("pic_head", u == null ? "" : catalogue.url(u.picHead));
                row.addProperty("content", r.content);
                row.addProperty("timeline", date(r.time));
                JsonArray photos = new JsonArray();
                for (String p : r.photos) {
                    photos.add(catalogue.url(p));
                }
                row.add("photo", photos);
                rows.add(new Object[]{r.time, row});
            }
        }
        rows.sort(Comparator.comparingLong((Object[] r) -> (Long) r[0]).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Object[] r : rows) {
            out.add((JsonObject) r[1]);
        }
        return out;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(seconds * 1000));
    }

    /** {proid, page, limit, image}: one page of the goods' comments; image "1" keeps those with pictures. */
    private Reply comments(Call c) {
        if (catalogue.find("goods", c.param("proid")) == null) {
            return Reply.fail("商品不存在");
        }
        int page = StandInServer.number(c.param("page"), 1);
        int limit = StandInServer.number(c.param("limit"), 10);
        if (page < 1 || limit < 1) {
            return Reply.fail("分页参数错误");
        }
        List<JsonObject> all = commentsOf(c.param("proid"));
        if ("1".equals(c.param("image"))) {
            all.removeIf(cm -> cm.getAsJsonArray("photo").size() == 0);
        }
        JsonArray list = new JsonArray();
        for (JsonObject cm : c.page(all)) {
            list.add(cm);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", all.size());
        out.add("list", list);
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- collect and cart

    /** {uid, proid}: collects the goods, or uncollects it when already collected; data {is_collection}. */
    private Reply collect(Call c) {
        Accounts.User u = c.user();
        if (u == null || !u.id.equals(c.param("uid"))) {
            return Reply.noUser();
        }
        String id = c.param("proid");
        if (catalogue.find("goods", id) == null) {
            return Reply.fail("商品不存在");
        }
        boolean collected;
        synchronized (u.collections) {
            collected = !u.collections.remove(id);
            if (collected) {
                u.collections.add(id);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_collection", collected ? 1 : -1);
        return Reply.ok(collected ? "收藏成功" : "已取消收藏", m);
    }

    /**
     * {pid, attrid1, attrid2, num, uid, tmpid}: puts num pieces of the chosen size in the user's cart (the device's
     * for a guest); the same goods and size adds to its line. The line may not pass the size's stock.
     */
    private Reply addToCart(Call c) {
        List<Shop.CartLine> cart = cartOf(c);
        if (cart == null) {
            return Reply.noUser();
        }
        JsonObject g = catalogue.find("goods", c.param("pid"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        String attr1 = c.param("attrid1");
        String attr2 = c.param("attrid2");
        JsonObject size = null;
        for (JsonElement e : g.getAsJsonArray("sizes")) {
            JsonObject s = e.getAsJsonObject();
            if (attr1.equals(Catalogue.str(s, "attr1")) && attr2.equals(Catalogue.str(s, "attr2"))) {
                size = s;
            }
        }
        if (size == null) {
            return Reply.fail("请选择商品规格");
        }
        int num = StandInServer.number(c.param("num"), 0);
        if (num < 1) {
            return Reply.fail("数量错误");
        }
        int stock = StandInServer.number(Catalogue.str(size, "stock"), 0);
        synchronized (cart) {
            Shop.CartLine line = null;
            for (Shop.CartLine l : cart) {
                if (l.goodsId.equals(Catalogue.str(g, "id")) && l.attr1.equals(attr1) && l.attr2.equals(attr2)) {
                    line = l;
                }
            }
            if ((line == null ? 0 : line.num) + num > stock) {
                return Reply.fail("库存不足");
            }
            if (line == null) {
                line = new Shop.CartLine();
                line.id = shop.nextId();
                line.goodsId = Catalogue.str(g, "id");
                line.attr1 = attr1;
                line.attr2 = attr2;
                line.time = System.currentTimeMillis() / 1000;
                cart.add(0, line);
            }
            line.num += num;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", line.id);
            m.put("num", line.num);
            return Reply.ok("加入成功", m);
        }
    }
}
