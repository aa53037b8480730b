// Stand-in for the app's server, which can't be had: the "my" lists (collections, footprints, points, partners, news).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Call;
import standin.StandInServer.Reply;

/**
 * appcollection/plist, appbrowse/plist and appbrowse/delete (CollectionBean {count, list}), appintegral/plist
 * (IntegralBean {integral, list}), appdistribution/commission and myteam (PartnerIntegralBean {list}),
 * appdistribution/teamIntegral (TeamIntegralBran), appdistribution/integralDeclaration (IntegralDeclationBean
 * {content}), appproduct/newsinfo (NewsListResponse {count, list}) and newsinfodetail (NewsDetailResponse).
 * Every list belongs to the token's user; a uid/id sent along must be theirs.
 */
final class MyEndpoints {

    private final Catalogue catalogue;
    private final Accounts accounts;
    private final Shop shop;

    MyEndpoints(Catalogue catalogue, Accounts accounts, Shop shop) {
        this.catalogue = catalogue;
        this.accounts = accounts;
        this.shop = shop;
    }

    void register(StandInServer s) {
        s.route("appcollection/plist", c -> accounts.member(c, "uid", u -> goodsPage(c, newestFirst(u.collections))));
        s.route("appbrowse/plist", c -> accounts.member(c, "uid", u -> goodsPage(c, new ArrayList<>(u.footprints))));
        s.route("appbrowse/delete", c -> accounts.member(c, "uid", u -> deleteFootprints(c, u)));
        s.route("appintegral/plist", c -> accounts.member(c, "uid", this::points));
        s.route("appdistribution/commission", c -> accounts.member(c, "uid", this::commission));
        s.route("appdistribution/myteam", c -> accounts.member(c, "uid", this::team));
        s.route("appdistribution/teamIntegral", c -> accounts.member(c, "uid", this::teamSummary));
        s.route("appdistribution/integralDeclaration", c -> Reply.ok(catalogue.pick(catalogue.object("integralDeclaration"), "content")));
        s.route("appproduct/newsinfo", c -> accounts.member(c, "id", u -> news(c, u)));
        s.route("appproduct/newsinfodetail", c -> accounts.member(c, "uid", u -> newsDetail(c, u)));
        JsonObject partner = catalogue.object("partner");
        s.page(Catalogue.str(partner, "regurl").substring(StandInServer.API_PATH.length()), Catalogue.str(partner, "title"),
                q -> invitation(partner, q.get("uid")));
    }

    /** The invite page's text; opened from a partner's invitation (?uid=) it names who invites. */
    private String invitation(JsonObject partner, List<String> uid) {
        Accounts.User from = uid == null ? null : accounts.byId(uid.get(0));
        return (from == null ? "" : "邀请人：" + from.nickname + "\n") + Catalogue.str(partner, "content");
    }

    private static List<String> newestFirst(Iterable<String> ids) {
        List<String> out = new ArrayList<>();
        synchronized (ids) {
            for (String id : ids) {
                out.add(id);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** CollectionBean's data: one page of goods rows {pid, title, price, thumb, nostock} and the count of all. */
    private Reply goodsPage(Call c, List<String> goodsIds) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : goodsIds) {
            JsonObject g = catalogue.find("goods", id);
            if (g == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("pid", id);
            row.addProperty("title", Catalogue.str(g, "title"));
            row.addProperty("price", catalogue.goodsPrice(g));
            row.addProperty("thumb", catalogue.url(Catalogue.str(g, "photo")));
            row.addProperty("nostock", catalogue.goodsStock(g) > 0 ? "0" : "1");
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", rows.size());
        data.put("list", c.page(rows));
        return Reply.ok(data);
    }

    /** {uid, id}: forgets the viewed goods {@code id} (all of them when no id is sent). */
    private Reply deleteFootprints(Call c, Accounts.User u) {
        List<String> ids = c.list("id");
        if (ids.isEmpty()) {
            u.footprints.clear();
        } else {
            u.footprints.removeAll(ids);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", u.footprints.size());
        return Reply.ok("删除成功", data);
    }

    private static List<Map<String, Object>> rows(List<Accounts.Points> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (list) {
            for (Accounts.Points p : list) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", p.title);
                m.put("timeline", String.valueOf(p.time));
                m.put("type", p.type);
                m.put("integral", String.valueOf(p.integral));
                out.add(m);
            }
        }
        return out;
    }

    /** IntegralBean's data: the balance and the history, newest first. */
    private Reply points(Accounts.User u) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("integral", String.valueOf(u.integral));
        data.put("list", rows(u.pointsLog));
        return Reply.ok(data);
    }

    /** PartnerIntegralBean's data: the commission records. */
    private Reply commission(Accounts.User u) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", rows(u.commissions));
        return Reply.ok(data);
    }

    /** The members this user invited, oldest first. */
    private List<Accounts.User> members(Accounts.User u) {
        List<Accounts.User> out = new ArrayList<>();
        for (Accounts.User m : accounts.users()) {
            if (u.id.equals(m.inviter)) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Long.compare(a.joined, b.joined) != 0 ? Long.compare(a.joined, b.joined)
                : Integer.compare(Integer.parseInt(a.id), Integer.parseInt(b.id)));
        return out;
    }

    private static int commissionFrom(Accounts.User u, String memberId) {
        int n = 0;
        synchronized (u.commissions) {
            for (Accounts.Points p : u.commissions) {
                if (memberId == null || memberId.equals(p.from)) {
                    n += p.integral;
                }
            }
        }
        return n;
    }

    /** PartnerIntegralBean's data: one row per member {title = phone, nickname, integral = commission from them, timeline = joined}. */
    private Reply team(Accounts.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.User m : members(u)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", m.title);
            row.put("nickname", m.nickname);
            row.put("integral", String.valueOf(commissionFrom(u, m.id)));
            row.put("timeline", String.valueOf(m.joined));
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return Reply.ok(data);
    }

    /**
     * TeamIntegralBran's data: the invite page, couldinvite = 1 once the user has a paid order, the team's size and
     * the commission earned in all.
     */
    private Reply teamSummary(Accounts.User u) {
        boolean bought = false;
        synchronized (shop.orders(u.id)) {
            for (Shop.Order o : shop.orders(u.id)) {
                bought |= o.status == 2 || o.status == 3 || o.status == 4 || o.status == 7;
            }
        }
        int size = members(u).size();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("regurl", catalogue.url(Catalogue.str(catalogue.object("partner"), "regurl")) + "?uid=" + u.id);
        data.put("couldinvite", bought ? 1 : 0);
        data.put("teamnumber", size);
        data.put("totalintegral", commissionFrom(u, null));
        data.put("totalperson", String.valueOf(size));
        return Reply.ok(data);
    }

    /** NewsListResponse's data: the news, newest first, with havelook = 1 for those the user has read. */
    private Reply news(Call c, Accounts.User u) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : catalogue.list("news")) {
            JsonObject n = catalogue.pick(e.getAsJsonObject(), "id", "ctype", "content", "timeline");
            n.addProperty("havelook", u.readNews.contains(Catalogue.str(n, "id")) ? 1 : 0);
            all.add(n);
        }
        all.sort((a, b) -> Long.compare(Long.parseLong(Catalogue.str(b, "timeline")), Long.parseLong(Catalogue.str(a, "timeline"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", all.size());
        data.put("list", c.page(all));
        return Reply.ok(data);
    }

    /** {id, uid}: one news item; reading it marks it read for the user. */
    private Reply newsDetail(Call c, Accounts.User u) {
        JsonObject n = catalogue.find("news", c.param("id"));
        if (n == null) {
            return Reply.fail("消息不存在");
        }
        synchronized (u.readNews) {
            u.readNews.add(c.param("id"));
        }
        return Reply.ok(catalogue.pick(n, "id", "ctype", "content", "timeline"));
    }
}
