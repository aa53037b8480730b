package com.welmenix.goodflowerred;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welmenix.goodflowerred.entity.response.UserInfo;
import com.welmenix.goodflowerred.util.UserSP;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.Shop;
import standin.StandInServer;

/** The stand-in server, started once for the tests, and a wait that runs the main looper meanwhile. */
public final class TestServer {
    private static StandInServer server;

    private TestServer() {
    }

    public static synchronized StandInServer get() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("goodflowerred.baseurl", server.baseUrl());
        }
        return server;
    }

    /** A new account (password "secret1"), signed in on the server and kept in UserSP as a login leaves it. */
    public static Accounts.User signIn(Context context, String phone) throws Exception {
        Accounts.User u = get().accounts().addUser(phone, "secret1");
        get().accounts().signIn(u);
        Gson gson = new Gson();
        JsonObject info = new JsonObject();
        info.add("data", gson.toJsonTree(u.toJson(get().catalogue())));
        UserSP.save(context, gson.fromJson(info, UserInfo.class));
        return u;
    }

    /** A new address of the user's (in 都匀, street "剑江路" + name), listed first. */
    public static Shop.Address address(Accounts.User user, String name, boolean isDefault) throws Exception {
        Shop.Address a = new Shop.Address();
        a.id = get().shop().nextId();
        a.username = name;
        a.tel = "13912345678";
        a.province = "3";
        a.city = "303";
        a.provinceName = "贵州省";
        a.cityName = "都匀市";
        a.addr = "剑江路" + name;
        a.isDefault = isDefault;
        get().shop().addresses(user.id).add(0, a);
        return a;
    }

    /** The page at this address, as a WebView would fetch it. */
    public static String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Replies arrive on an io thread and are handed to the main looper: run it until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer within 20 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for this toast (the checks show theirs at once, the server's answers later). */
    public static void awaitToast(String text) throws InterruptedException {
        try {
            await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + text + " not shown; last: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
