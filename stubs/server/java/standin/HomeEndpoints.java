// Stand-in for the app's server, which can't be had: the start screen's and the home tab's endpoints.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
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
 */
final class HomeEndpoints {

    private static final String[] BANNER_FIELDS = {"id", "title", "photo", "type", "pid", "infotitle", "is_video", "link"};

    private final Catalogue catalogue;
    private final Accounts accounts;
    /** Clicks per banner id (setbannerclick) and per picture id (setclick). */
    final Map<String, AtomicInteger> bannerClicks = new ConcurrentHashMap<>();
    final Map<String, AtomicInteger> clicks = new ConcurrentHashMap<>();

    HomeEndpoints(Catalogue catalogue, Accounts accounts) {
        this.catalogue = catalogue;
        this.accounts = accounts;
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
}
