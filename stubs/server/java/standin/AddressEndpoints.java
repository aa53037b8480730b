// Stand-in for the app's server, which can't be had: each member's delivery addresses (appmebaddr/*).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Call;
import standin.StandInServer.Reply;

/**
 * The signed-in user's addresses in {@link Shop#addresses}, one of them the default (checkout reads it).
 * Province and city are ids of the picker's region list (catalogue "regions"); the names are kept beside them.
 * Replies: get_addrlist gives AddressBean's data [{id,username,tel,province,city,province_name,city_name,addr,
 * is_default}], the others a small object the app does not read.
 */
final class AddressEndpoints {

    private final Catalogue catalogue;
    private final Shop shop;

    AddressEndpoints(Catalogue catalogue, Accounts accounts, Shop shop) {
        this.catalogue = catalogue;
        this.shop = shop;
    }

    void register(StandInServer s) {
        s.route("appmebaddr/get_addrlist", this::list);
        s.route("appmebaddr/add_addr", this::add);
        s.route("appmebaddr/edit_addr", c -> withAddress(c, (list, a) -> edit(c, list, a)));
        s.route("appmebaddr/del_addr", c -> withAddress(c, this::delete));
        s.route("appmebaddr/edit_default_addr", c -> withAddress(c, (list, a) -> setDefault(c, list, a)));
    }

    /** The JSON of one AddressBean.DataEntity. */
    static Map<String, Object> toJson(Shop.Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("username", a.username);
        m.put("tel", a.tel);
        m.put("province", a.province);
        m.put("city", a.city);
        m.put("province_name", a.provinceName);
        m.put("city_name", a.cityName);
        m.put("addr", a.addr);
        m.put("is_default", a.isDefault ? "1" : "0");
        return m;
    }

    /** The user's default address, or null. */
    static Shop.Address defaultOf(Shop shop, String userId) {
        synchronized (shop.addresses(userId)) {
            for (Shop.Address a : shop.addresses(userId)) {
                if (a.isDefault) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The user's address with this id, or null. */
    static Shop.Address find(Shop shop, String userId, String id) {
        synchronized (shop.addresses(userId)) {
            for (Shop.Address a : shop.addresses(userId)) {
                if (a.id.equals(id)) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The user's addresses, newest first. */
    private Reply list(Call c) {
        Accounts.User u = c.user();
        if (u == null) {
            return Reply.noUser();
        }
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (shop.addresses(u.id)) {
            for (Shop.Address a : shop.addresses(u.id)) {
                out.add(toJson(a));
            }
        }
        return Reply.ok(out);
    }

    /** {username, tel, province, city, addr, is_default}: a new address, the default when is_default = 1 or first. */
    private Reply add(Call c) {
        Accounts.User u = c.user();
        if (u == null) {
            return Reply.noUser();
        }
        Shop.Address a = new Shop.Address();
        String bad = fill(a, c);
        if (bad != null) {
            return Reply.fail(bad);
        }
        a.id = shop.nextId();
        List<Shop.Address> list = shop.addresses(u.id);
        synchronized (list) {
            list.add(0, a);
            if ("1".equals(c.param("is_default")) || list.size() == 1) {
                makeDefault(list, a);
            }
        }
        return Reply.ok("添加成功", toJson(a));
    }

    interface AddressAction {
        Reply run(List<Shop.Address> list, Shop.Address a);
    }

    /** The signed-in user's address of param "id", handed on with their list and under its lock. */
    private Reply withAddress(Call c, AddressAction action) {
        Accounts.User u = c.user();
        if (u == null) {
            return Reply.noUser();
        }
        List<Shop.Address> list = shop.addresses(u.id);
        synchronized (list) {
            Shop.Address a = find(shop, u.id, c.param("id"));
            return a == null ? Reply.fail("地址不存在") : action.run(list, a);
        }
    }

    /** {id, username, tel, province, city, addr, is_default}: changes one of the user's addresses. */
    private Reply edit(Call c, List<Shop.Address> list, Shop.Address a) {
        Shop.Address changed = new Shop.Address();
        String bad = fill(changed, c);
        if (bad != null) {
            return Reply.fail(bad);
        }
        a.username = changed.username;
        a.tel = changed.tel;
        a.province = changed.province;
        a.city = changed.city;
        a.provinceName = changed.provinceName;
        a.cityName = changed.cityName;
        a.addr = changed.addr;
        if ("1".equals(c.param("is_default"))) {
            makeDefault(list, a);
        } else if ("0".equals(c.param("is_default"))) {
            a.isDefault = false;
        }
        return Reply.ok("修改成功", toJson(a));
    }

    /** {id}: removes one of the user's addresses; if it was the default, the newest left becomes it. */
    private Reply delete(List<Shop.Address> list, Shop.Address a) {
        list.remove(a);
        if (a.isDefault && !list.isEmpty()) {
            list.get(0).isDefault = true;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        return Reply.ok("删除成功", m);
    }

    /** {id, is_default}: is_default = 1 makes this address the default (the old one stops being it). */
    private Reply setDefault(Call c, List<Shop.Address> list, Shop.Address a) {
        if ("1".equals(c.param("is_default"))) {
            makeDefault(list, a);
        } else {
            a.isDefault = false;
        }
        return Reply.ok("设置成功", toJson(a));
    }

    private static void makeDefault(List<Shop.Address> list, Shop.Address a) {
        for (Shop.Address x : list) {
            x.isDefault = x == a;
        }
    }

    /** Checks and copies the fields; the message of the first wrong one, or null. */
    private String fill(Shop.Address a, Call c) {
        a.username = c.param("username").trim();
        a.tel = c.param("tel").trim();
        a.addr = c.param("addr").trim();
        if (a.username.isEmpty()) {
            return "请输入收货人姓名";
        }
        if (a.tel.isEmpty()) {
            return "请输入收货人电话";
        }
        if (!a.tel.matches("1\\d{10}")) {
            return "请输入正确的手机号";
        }
        JsonObject province = null;
        for (JsonElement e : catalogue.list("regions")) {
            if (c.param("province").equals(Catalogue.str(e.getAsJsonObject(), "yid"))) {
                province = e.getAsJsonObject();
            }
        }
        JsonObject city = null;
        if (province != null) {
            for (JsonElement e : province.getAsJsonArray("city")) {
                if (c.param("city").equals(Catalogue.str(e.getAsJsonObject(), "yid"))) {
                    city = e.getAsJsonObject();
                }
            }
        }
        if (city == null) {
            return "请选择收货地址";
        }
        if (a.addr.isEmpty()) {
            return "请输入详细地址";
        }
        a.province = Catalogue.str(province, "yid");
        a.city = Catalogue.str(city, "yid");
        a.provinceName = Catalogue.str(province, "title");
        a.cityName = Catalogue.str(city, "title");
        return null;
    }
}
