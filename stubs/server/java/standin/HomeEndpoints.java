// Stand-in for the app's server, which can't be had: the start screen's and the home tab's endpoints (with its time-limit sale, houses and votes).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer.Call;
import standin.StandInServer.Reply;

/**
 * apphomepage/* (splash ad, version, banners, grid, ads, goods rows, houses, live entry, find adverts, clicks),
 * appvote/homeVote and appproduct/judgenews. Each reply's payload is the value of the bean's `data`:
 * LoadingBean {photo}, VersionBean {platinfo,status,content,link}, HomeBannerBean [..], DiscountBean [..],
 * HaveOnlineBean {have,photo}, HomeFind [..], JudgeNewsBean {havenews}.
 * Behind the home tab's buttons: appproduct/limitTimeBuy (TimeLimitBuyBean {count,list}), appfind/gethothouse
 * (HouseBean {count,list}), appfind/housedetails (HouseDetailsBean), appfind/order (a booking, kept in
 * {@link Shop#houseBookings}) and appvote/voteList (VoteListResponse {list}). Lists page by page/limit
 * (the app sends the page size as "limi" on some lists).
 */
final class HomeEndpoints {

    private static final String[] BANNER_FIELDS = {"id", "title", "photo", "type", "pid", "infotitle", "is_video", "link"};

    private final Catalogue catalogue;
    private final Accounts accounts;
    private final Shop shop;
    /** Clicks per banner id (setbannerclick) and per picture id (setclick). */
    final Map<String, AtomicInteger> bannerClicks = new ConcurrentHashMap<>();
    final Map<String, AtomicInteger> clicks = new ConcurrentHashMap<>();

    HomeEndpoints(Catalogue catalogue, Accounts accounts, Shop shop) {
        this.catalogue = catalogue;
        this.accounts = accounts;
        this.shop = shop;
    }

    void register(StandInServer s) {
        s.route("apphomepage/startting", c -> Reply.ok(catalogue.pick(catalogue.object("splash"), "photo")));
        s.route("apphomepage/getVersion", this::version);
        s.route("apphomepage/banners", c -> Reply.ok(banners("banners")));
        s.route("apphomepage/getimage", c -> Reply.ok(banners("homeGrid")));
        s.route("apphomepage/getCarouselAdvertise", c -> Reply.ok(banners("ads")));
        s.route("apphomepage/getFindAdvertise", c -> Reply.ok(banners("findAdverts")));
        s.route("apphomepage/recLimitTimeBuy", c -> Reply.ok(goodsRow("limit_hours")));
        s.route("apphomepage/recHot", c -> Reply.ok(goodsRow("hot")));
        s.route("apphomepage/newPro", c -> Reply.ok(goodsRow("new")));
        s.route("apphomepage/findPro", c -> Reply.ok(goodsRow("find")));
        s.route("apphomepage/hotHouse", c -> Reply.ok(houses()));
        s.route("apphomepage/zhiboimage", c -> Reply.ok(catalogue.pick(catalogue.object("live"), "have", "photo")));
        s.route("appvote/homeVote", c -> Reply.ok(homeVote()));
        s.route("appproduct/judgenews", this::judgeNews);
        s.route("apphomepage/setbannerclick", c -> click(c, "banners", bannerClicks));
        s.route("apphomepage/setclick", c -> click(c, null, clicks));
        s.route("appproduct/limitTimeBuy", this::limitTimeBuy);
        s.route("appfind/gethothouse", this::hotHouses);
        s.route("appfind/housedetails", this::houseDetails);
        s.route("appfind/order", this::orderHouse);
        s.route("appvote/voteList", this::voteList);
    }

    /** {type}: "0" = Android. */
    private Reply version(Call c) {
        if (!"0".equals(c.param("type"))) {
            return Reply.fail("暂无该平台的版本");
        }
        return Reply.ok(catalogue.pick(catalogue.object("version"), "platinfo", "status", "content", "link"));
    }

    /** HomeBannerBean / HomeFind entries of a catalogue list. */
    private JsonArray banners(String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.list(list)) {
            out.add(catalogue.pick(e.getAsJsonObject(), BANNER_FIELDS));
        }
        return out;
    }

    /** DiscountBean entries: the goods that have {@code flag} (a time-limit offset, or hot/new/find = 1). */
    private JsonArray goodsRow(String flag) {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonElement f = g.get(flag);
            if (f == null || (!flag.endsWith("_hours") && f.getAsInt() != 1)) {
                continue;
            }
            JsonObject row = catalogue.pick(g, "id", "title", "oprice", "photo", "intro", "sales", "limit");
            row.addProperty("price", catalogue.goodsPrice(g));
            row.addProperty("stock", String.valueOf(catalogue.goodsStock(g)));
            if (row.has("limit")) {
                row.add("endtime", row.remove("limit"));
            }
            out.add(row);
        }
        return out;
    }

    /** DiscountBean entries for the house row: current houses (type 3). */
    private JsonArray houses() {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.list("houses")) {
            JsonObject h = e.getAsJsonObject();
            if ("3".equals(Catalogue.str(h, "type"))) {
                out.add(catalogue.pick(h, "id", "title", "intro", "photo", "price"));
            }
        }
        return out;
    }

    /** HaveOnlineBean: have = 1 while a vote has not ended. */
    private Map<String, Object> homeVote() {
        long now = System.currentTimeMillis() / 1000;
        int have = 0;
        for (JsonElement e : catalogue.list("votes")) {
            if (catalogue.time(e.getAsJsonObject().get("endtime_hours").getAsDouble()) > now) {
                have = 1;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("have", have);
        m.put("photo", catalogue.url(Catalogue.str(catalogue.object("voteEntry"), "photo")));
        return m;
    }

    /** {id = user id}: havenews = news the user has not read (0 for no or unknown user). */
    private Reply judgeNews(Call c) {
        Accounts.User u = accounts.byId(c.param("id"));
        int n = 0;
        if (u != null) {
            for (JsonElement e : catalogue.list("news")) {
                if (!u.readNews.contains(Catalogue.str(e.getAsJsonObject(), "id"))) {
                    n++;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("havenews", n);
        return Reply.ok(m);
    }

    /** {id}: counts a click on a banner (list "banners") or on an ad / find advert. */
    private Reply click(Call c, String list, Map<String, AtomicInteger> counts) {
        String id = c.param("id");
        boolean known = list != null ? catalogue.find(list, id) != null
                : catalogue.find("ads", id) != null || catalogue.find("findAdverts", id) != null;
        if (!known) {
            return Reply.fail("内容不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("click", counts.computeIfAbsent(id, k -> new AtomicInteger()).incrementAndGet());
        return Reply.ok(m);
    }

    private static Map<String, Object> countAndList(int count, List<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", count);
        m.put("list", list);
        return m;
    }

    /** {page, limi}: the sale sessions still running, ending soonest first; stock "0" = sold out. */
    private Reply limitTimeBuy(Call c) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : catalogue.list("limitSales")) {
            JsonObject sale = e.getAsJsonObject();
            long end = catalogue.time(sale.get("endtime_hours").getAsDouble());
            JsonObject g = catalogue.find("goods", Catalogue.str(sale, "goods"));
            if (end <= now || g == null) {
                continue;
            }
            JsonObject row = catalogue.pick(g, "id", "title", "oprice", "sales");
            row.addProperty("thumb", catalogue.url(Catalogue.str(g, "photo")));
            row.addProperty("price", Catalogue.str(sale, "price"));
            row.addProperty("stock", Catalogue.str(sale, "stock"));
            row.addProperty("endtime", String.valueOf(end));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(r -> Long.parseLong(Catalogue.str(r, "endtime"))));
        return Reply.ok(countAndList(rows.size(), c.page(rows)));
    }

    /** {type, page, limit}: houses of a type (3 current, 4 under construction, 5 shops). */
    private Reply hotHouses(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : catalogue.list("houses")) {
            JsonObject h = e.getAsJsonObject();
            if (Catalogue.str(h, "type").equals(c.param("type"))) {
                JsonObject row = catalogue.pick(h, "id", "title");
                row.addProperty("content", Catalogue.str(h, "intro"));
                row.addProperty("thumb", catalogue.url(Catalogue.str(h, "photo")));
                rows.add(row);
            }
        }
        return Reply.ok(countAndList(rows.size(), c.page(rows)));
    }

    /** {id}: one house. */
    private Reply houseDetails(Call c) {
        JsonObject h = catalogue.find("houses", c.param("id"));
        if (h == null) {
            return Reply.fail("房源不存在");
        }
        return Reply.ok(catalogue.pick(h, "id", "title", "content", "photo_pc"));
    }

    /** {pid, rname, tel, content?}: books a house for the signed-in user or a guest. */
    private Reply orderHouse(Call c) {
        if (catalogue.find("houses", c.param("pid")) == null) {
            return Reply.fail("房源不存在");
        }
        if (c.param("rname").trim().isEmpty()) {
            return Reply.fail("请输入预定人真实姓名");
        }
        if (c.param("tel").trim().isEmpty()) {
            return Reply.fail("请输入预定人手机号");
        }
        Shop.HouseBooking b = new Shop.HouseBooking();
        b.id = shop.nextId();
        b.houseId = c.param("pid");
        Accounts.User u = c.user();
        b.userId = u == null ? "" : u.id;
        b.name = c.param("rname").trim();
        b.tel = c.param("tel").trim();
        b.message = c.param("content");
        b.time = System.currentTimeMillis() / 1000;
        shop.houseBookings.add(b);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        return Reply.ok("预约成功", m);
    }

    /** {page, limit}: the votes, newest start first. */
    private Reply voteList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : catalogue.list("votes")) {
            rows.add(catalogue.pick(e.getAsJsonObject(), "id", "title", "photo", "starttime", "endtime", "votes"));
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> Long.parseLong(Catalogue.str(r, "starttime"))).reversed());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", c.page(rows));
        return Reply.ok(m);
    }
}
