// Stand-in for the app's server, which can't be had: the discover tab's endpoints (tourism and live).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Call;
import standin.StandInServer.Reply;

/**
 * appfind/ecology_type and apponline/get_typelist (TypeResponse [{id,title}]), appfind/ecology {page, ctype, limi}
 * (ZoologyBean {count,list}), appfind/ecologydetail {id} (ZoologyDetailResponse) and apponline/get_url
 * {page, type, limi} (OnLineBean [..]). An item with a video plays in its row; one without opens its page
 * (an ecology item's detail page, a stream's link).
 */
final class DiscoverEndpoints {

    private final Catalogue catalogue;

    DiscoverEndpoints(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    void register(StandInServer s) {
        s.route("appfind/ecology_type", c -> Reply.ok(types("ecologyTypes")));
        s.route("apponline/get_typelist", c -> Reply.ok(types("onlineTypes")));
        s.route("appfind/ecology", this::ecology);
        s.route("appfind/ecologydetail", this::ecologyDetail);
        s.route("apponline/get_url", this::online);
    }

    private JsonArray types(String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.list(list)) {
            out.add(catalogue.pick(e.getAsJsonObject(), "id", "title"));
        }
        return out;
    }

    /** The entries of {@code list} whose {@code field} equals {@code value}, with only {@code fields}. */
    private List<JsonObject> of(String list, String field, String value, String... fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : catalogue.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (Catalogue.str(o, field).equals(value)) {
                rows.add(catalogue.pick(o, fields));
            }
        }
        return rows;
    }

    /** {page, ctype, limi}: the tourism items of a type. */
    private Reply ecology(Call c) {
        List<JsonObject> rows = of("ecology", "ctype", c.param("ctype"), "id", "title", "thumb", "video");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", rows.size());
        m.put("list", c.page(rows));
        return Reply.ok(m);
    }

    /** {id}: one tourism item. */
    private Reply ecologyDetail(Call c) {
        JsonObject o = catalogue.find("ecology", c.param("id"));
        if (o == null) {
            return Reply.fail("内容不存在");
        }
        return Reply.ok(catalogue.pick(o, "id", "title", "content"));
    }

    /** {page, type, limi}: the streams of a type. */
    private Reply online(Call c) {
        return Reply.ok(c.page(of("online", "type", c.param("type"), "id", "title", "photo", "video", "link")));
    }
}
