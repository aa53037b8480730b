// Stand-in for the app's server, which can't be had: users, sessions, verification codes and their endpoints.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer.Call;
import standin.StandInServer.Reply;

/**
 * Users (phone = `title`), passwords, tokens and SMS codes, all in memory.
 * Code types (field `type`): on apptelcaptchas/post 1 = register, 5 = bind a new phone;
 * on apptelcaptchas/post_fot 2 = login by code, 3 = forgot password, 4 = change phone (old number).
 */
public final class Accounts {

    public static final String TYPE_REGISTER = "1";
    public static final String TYPE_LOGIN = "2";
    public static final String TYPE_FORGOT = "3";
    public static final String TYPE_MODIFY_PHONE = "4";
    public static final String TYPE_BIND_PHONE = "5";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** One account. Fields are public so tests and later endpoints can read and change them. */
    public static final class User {
        public final String id;
        public String title;
        public String pwd;
        public String nickname;
        public String picHead;
        public String token;
        public int integral;
        public String gender = "0";
        public String birthday = "";
        /** Ids of collected goods (colnuumber = its size). */
        public final Set<String> collections = new LinkedHashSet<>();
        /** Ids of goods this user has viewed, newest first. */
        public final List<String> footprints = Collections.synchronizedList(new ArrayList<>());
        /** Ids of news this user has read. */
        public final Set<String> readNews = new LinkedHashSet<>();
        /** The device id (tmpid) of the last login. */
        public String tmpid = "";
        /** Id of the member who invited this one ("" = none): this user is in the inviter's team. */
        public String inviter = "";
        /** When the account was made (epoch seconds). */
        public final long joined = System.currentTimeMillis() / 1000;
        /** Changes of points, newest first; {@link #integral} is the balance. */
        public final List<Points> pointsLog = Collections.synchronizedList(new ArrayList<>());
        /** Commissions earned through the team, newest first. */
        public final List<Points> commissions = Collections.synchronizedList(new ArrayList<>());
        /** Set by appmember/changephone (code to the old phone), used up by appmember/bindnewphone. */
        boolean oldPhoneChecked;
        /** Uploads so far: each avatar gets its own /img/ path. */
        int avatars;

        User(String id, String title, String pwd) {
            this.id = id;
            this.title = title;
            this.pwd = pwd;
            this.nickname = "用户" + title.substring(Math.max(0, title.length() - 4));
            this.picHead = "/img/head-" + id + ".png";
        }

        /** The JSON of UserInfo's `data`. */
        public Map<String, Object> toJson(Catalogue catalogue) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("title", title);
            m.put("nickname", nickname);
            m.put("pic_head", catalogue.url(picHead));
            m.put("token", token);
            m.put("integral", String.valueOf(integral));
            m.put("gender", gender);
            m.put("birthday", birthday);
            m.put("colnuumber", String.valueOf(collections.size()));
            return m;
        }
    }

    /** One change of points or one commission. */
    public static final class Points {
        public final String title;
        /** "1" = gained, "2" = spent. */
        public final String type;
        public final int integral;
        /** Epoch seconds. */
        public final long time;
        /** For a commission: the id of the team member it came from ("" otherwise). */
        public final String from;

        public Points(String title, String type, int integral, long time, String from) {
            this.title = title;
            this.type = type;
            this.integral = integral;
            this.time = time;
            this.from = from;
        }
    }

    /** A code sent to a phone. */
    private static final class Code {
        final String code;
        final String type;

        Code(String code, String type) {
            this.code = code;
            this.type = type;
        }
    }

    private final Map<String, User> byPhone = new ConcurrentHashMap<>();
    private final Map<String, User> byId = new ConcurrentHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private int nextId = 1;
    private Catalogue catalogue;
    private StandInServer server;

    void register(StandInServer s) {
        server = s;
        catalogue = s.catalogue();
        s.route("apptelcaptchas/post", c -> sendCode(c, TYPE_REGISTER, TYPE_BIND_PHONE));
        s.route("apptelcaptchas/post_fot", c -> sendCode(c, TYPE_LOGIN, TYPE_FORGOT, TYPE_MODIFY_PHONE));
        s.route("appregist/go", this::registerUser);
        s.route("applogin/post", this::loginByPassword);
        s.route("applogin/post_login", this::loginByCode);
        s.route("appforgot/post", this::forgotPassword);
        s.route("appmember/userinfo", c -> member(c, u -> Reply.ok(u.toJson(catalogue))));
        s.route("appmember/upload_file", c -> member(c, u -> uploadHead(c, u)));
        s.route("appmember/changename", c -> member(c, u -> changeName(c, u)));
        s.route("appmember/changegender", c -> member(c, u -> changeGender(c, u)));
        s.route("appmember/changebirth", c -> member(c, u -> changeBirth(c, u)));
        s.route("appmember/changephone", c -> member(c, u -> checkOldPhone(c, u)));
        s.route("appmember/bindnewphone", c -> member(c, u -> bindNewPhone(c, u)));
        s.route("appmember/pwdchange", c -> member(c, u -> changePassword(c, u)));
        s.route("appshare/abouturl", this::page);
        for (JsonElement p : catalogue.list("pages")) {
            JsonObject page = p.getAsJsonObject();
            s.page(Catalogue.str(page, "url").substring(StandInServer.API_PATH.length()), Catalogue.str(page, "title"),
                    q -> Catalogue.str(page, "content"));
        }
        s.route("appgetlist/list_integralinfo", this::integralInfo);
    }

    // ---------------------------------------------------------------- test hooks and lookups

    /** The last code sent to this phone, or null. */
    public String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    public User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public User byId(String id) {
        return id == null ? null : byId.get(id);
    }

    public User byPhone(String phone) {
        return phone == null ? null : byPhone.get(phone);
    }

    /** Every account. */
    public List<User> users() {
        return new ArrayList<>(byId.values());
    }

    /** Adds points to the balance and the history (negative = spent). */
    public synchronized void addPoints(User u, String title, int points) {
        u.integral += points;
        u.pointsLog.add(0, new Points(title, points >= 0 ? "1" : "2", Math.abs(points), System.currentTimeMillis() / 1000, ""));
    }

    /** Creates an account directly (for tests); returns it. */
    public synchronized User addUser(String phone, String pwd) {
        User u = new User(String.valueOf(nextId++), phone, pwd);
        byPhone.put(phone, u);
        byId.put(u.id, u);
        return u;
    }

    /** A new random token for the user; the old one stops working. */
    public synchronized String signIn(User u) {
        if (u.token != null) {
            byToken.remove(u.token);
        }
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        u.token = sb.toString();
        byToken.put(u.token, u);
        return u.token;
    }

    // ---------------------------------------------------------------- endpoints

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    private static boolean goodPwd(String s) {
        return s.length() >= 6 && s.length() <= 12;
    }

    /** {title, type}: a random 6-digit code for the phone. */
    private Reply sendCode(Call c, String... types) {
        String phone = c.param("title");
        String type = c.param("type");
        if (!isPhone(phone)) {
            return Reply.fail("请输入正确的手机号");
        }
        boolean known = false;
        for (String t : types) {
            known |= t.equals(type);
        }
        if (!known) {
            return Reply.fail("验证码类型错误");
        }
        boolean registered = byPhone.containsKey(phone);
        if ((TYPE_REGISTER.equals(type) || TYPE_BIND_PHONE.equals(type)) && registered) {
            return Reply.fail("该手机号已注册");
        }
        if ((TYPE_LOGIN.equals(type) || TYPE_FORGOT.equals(type) || TYPE_MODIFY_PHONE.equals(type)) && !registered) {
            return Reply.fail("该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, new Code(code, type));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", phone);
        return Reply.ok("发送成功", data);
    }

    /** Checks and uses up the phone's code of this type. */
    private boolean useCode(String phone, String code, String type) {
        Code c = codes.get(phone);
        if (c == null || !c.type.equals(type) || !c.code.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** {title, pwd, smscode, terminalNo}: creates the account (not signed in). */
    private Reply registerUser(Call c) {
        String phone = c.param("title");
        String pwd = c.param("pwd");
        if (!isPhone(phone)) {
            return Reply.fail("请输入正确的手机号");
        }
        if (!goodPwd(pwd)) {
            return Reply.fail("密码长度为6-12位");
        }
        synchronized (this) {
            if (byPhone.containsKey(phone)) {
                return Reply.fail("该手机号已注册");
            }
            if (!useCode(phone, c.param("smscode"), TYPE_REGISTER)) {
                return Reply.fail("验证码错误");
            }
            User u = addUser(phone, pwd);
            JsonObject notice = catalogue.find("integralInfo", "1");
            if (notice != null && notice.has("points")) {
                addPoints(u, "注册赠送", notice.get("points").getAsInt());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", u.id);
            data.put("title", u.title);
            return Reply.ok("注册成功", data);
        }
    }

    /** {title, pwd, tmpid}: UserInfo with a new token. */
    private Reply loginByPassword(Call c) {
        User u = byPhone(c.param("title"));
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!u.pwd.equals(c.param("pwd"))) {
            return Reply.fail("密码错误");
        }
        return signedIn(u, c);
    }

    /** {title, smscode, tmpid}: UserInfo with a new token. */
    private Reply loginByCode(Call c) {
        String phone = c.param("title");
        User u = byPhone(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!useCode(phone, c.param("smscode"), TYPE_LOGIN)) {
            return Reply.fail("验证码错误");
        }
        return signedIn(u, c);
    }

    private Reply signedIn(User u, Call c) {
        u.tmpid = c.param("tmpid");
        signIn(u);
        return Reply.ok("登录成功", u.toJson(catalogue));
    }

    /** {title, pwd, smscode, terminalNo}: sets a new password; the old token stops working. */
    private Reply forgotPassword(Call c) {
        String phone = c.param("title");
        String pwd = c.param("pwd");
        User u = byPhone(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!goodPwd(pwd)) {
            return Reply.fail("密码长度为6-12位");
        }
        if (!useCode(phone, c.param("smscode"), TYPE_FORGOT)) {
            return Reply.fail("验证码错误");
        }
        synchronized (this) {
            u.pwd = pwd;
            if (u.token != null) {
                byToken.remove(u.token);
                u.token = null;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", u.id);
        return Reply.ok("重置成功", data);
    }

    // ---------------------------------------------------------------- the signed-in member

    interface MemberRoute {
        Reply handle(User u) throws Exception;
    }

    /** The user of the token ({@link Reply#noUser()} without one); an `id` sent along must be theirs. */
    private Reply member(Call c, MemberRoute route) throws Exception {
        return member(c, "id", route);
    }

    /** The same, with the user id sent under {@code idField}. */
    Reply member(Call c, String idField, MemberRoute route) throws Exception {
        User u = c.user();
        if (u == null) {
            return Reply.noUser();
        }
        String id = c.param(idField);
        if (!id.isEmpty() && !id.equals(u.id)) {
            return Reply.fail("用户信息不符");
        }
        return route.handle(u);
    }

    /** Multipart {id, pic_head}: the new avatar gets a path of its own under /img/, which serves its bytes. */
    private Reply uploadHead(Call c, User u) {
        String[] part = c.contentType == null ? null : StandInServer.filePart(c.body, c.contentType, "pic_head");
        if (part == null || part[1].isEmpty()) {
            return Reply.fail("请选择图片");
        }
        synchronized (this) {
            u.avatars++;
            u.picHead = "/img/head-" + u.id + "-" + u.avatars + ".png";
        }
        server.putImage(u.picHead, part[1].getBytes(StandardCharsets.ISO_8859_1));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pic_head", catalogue.url(u.picHead));
        return Reply.ok("上传成功", data);
    }

    /** {id, nickname} */
    private Reply changeName(Call c, User u) {
        String name = c.param("nickname").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入昵称");
        }
        if (name.length() > 16) {
            return Reply.fail("昵称不能超过16个字");
        }
        u.nickname = name;
        return Reply.ok("修改成功", u.toJson(catalogue));
    }

    /** {id, gender}: 1 = male, 2 = female (0 = not set). */
    private Reply changeGender(Call c, User u) {
        String g = c.param("gender");
        if (!g.equals("1") && !g.equals("2")) {
            return Reply.fail("性别错误");
        }
        u.gender = g;
        return Reply.ok("修改成功", u.toJson(catalogue));
    }

    /** {id, birthday}: yyyy-MM-dd, not after today. */
    private Reply changeBirth(Call c, User u) {
        String b = c.param("birthday");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            if (!b.matches("\\d{4}-\\d{2}-\\d{2}") || f.parse(b).getTime() > System.currentTimeMillis()) {
                return Reply.fail("生日格式错误");
            }
        } catch (ParseException e) {
            return Reply.fail("生日格式错误");
        }
        u.birthday = b;
        return Reply.ok("修改成功", u.toJson(catalogue));
    }

    /** {code}: the code sent to the member's own phone (type 4) allows binding a new one. */
    private Reply checkOldPhone(Call c, User u) {
        if (!useCode(u.title, c.param("code"), TYPE_MODIFY_PHONE)) {
            return Reply.fail("验证码错误");
        }
        u.oldPhoneChecked = true;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", u.title);
        return Reply.ok("验证成功", data);
    }

    /** {newphone, bindcode}: after changephone, moves the account to the new phone (code type 5). */
    private Reply bindNewPhone(Call c, User u) {
        String phone = c.param("newphone");
        if (!u.oldPhoneChecked) {
            return Reply.fail("请先验证原手机号");
        }
        if (!isPhone(phone)) {
            return Reply.fail("请输入正确的手机号");
        }
        synchronized (this) {
            if (byPhone.containsKey(phone)) {
                return Reply.fail("该手机号已注册");
            }
            if (!useCode(phone, c.param("bindcode"), TYPE_BIND_PHONE)) {
                return Reply.fail("验证码错误");
            }
            byPhone.remove(u.title);
            u.title = phone;
            byPhone.put(phone, u);
            u.oldPhoneChecked = false;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", phone);
        return Reply.ok("绑定成功", data);
    }

    /** {platform, oldpassword, password, passwordconf, id} */
    private Reply changePassword(Call c, User u) {
        String pwd = c.param("password");
        if (!u.pwd.equals(c.param("oldpassword"))) {
            return Reply.fail("原密码错误");
        }
        if (!goodPwd(pwd)) {
            return Reply.fail("密码长度为6-12位");
        }
        if (!pwd.equals(c.param("passwordconf"))) {
            return Reply.fail("两次输入的密码不一致");
        }
        u.pwd = pwd;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", u.id);
        return Reply.ok("修改成功", data);
    }

    /** {type}: HelpContentBean {url} of the catalogue's "pages" (1 = help centre, 2 = about us). */
    private Reply page(Call c) {
        JsonObject p = catalogue.find("pages", c.param("type"));
        if (p == null) {
            return Reply.fail("暂无内容");
        }
        return Reply.ok(catalogue.pick(p, "url"));
    }

    /** ?id: the points notice of the catalogue's "integralInfo" (a string; 1 = the register page's). */
    private Reply integralInfo(Call c) {
        JsonObject n = catalogue.find("integralInfo", c.param("id"));
        if (n == null) {
            return Reply.fail("暂无内容");
        }
        return Reply.ok(Catalogue.str(n, "content"));
    }
}
