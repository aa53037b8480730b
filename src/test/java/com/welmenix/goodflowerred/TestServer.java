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

import standin.Accounts;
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
}
