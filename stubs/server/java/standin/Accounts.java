// Stand-in for the app's server, which can't be had: users, sessions, verification codes and their endpoints.
package standin;

import java.security.SecureRandom;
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

    void register(StandInServer s) {
        catalogue = s.catalogue();
        s.route("apptelcaptchas/post", c -> sendCode(c, TYPE_REGISTER, TYPE_BIND_PHONE));
        s.route("apptelcaptchas/post_fot", c -> sendCode(c, TYPE_LOGIN, TYPE_FORGOT, TYPE_MODIFY_PHONE));
        s.route("appregist/go", this::registerUser);
        s.route("applogin/post", this::loginByPassword);
        s.route("applogin/post_login", this::loginByCode);
        s.route("appforgot/post", this::forgotPassword);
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
}
