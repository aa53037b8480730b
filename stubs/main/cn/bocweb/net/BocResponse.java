// Stand-in for the maker's private cn.bocweb net library (not served): decrypts a reply's data and parses it with Gson.
package cn.bocweb.net;

import cn.bocweb.encryption.AES256Util;

import com.google.gson.Gson;

/**
 * Turns a reply's encrypted data string into a bean: the decrypted JSON is wrapped as
 * {"data": …} and parsed into cls, so every bean reads its payload from its data field.
 */
public class BocResponse {
    private static final BocResponse INSTANCE = new BocResponse();
    private final Gson gson = new Gson();

    public static BocResponse getInstance() {
        return INSTANCE;
    }

    public <T> T getContent(String data, Class<T> cls) {
        String json = AES256Util.decrypt(data);
        return gson.fromJson(String.format("{\"data\":%s}", json), cls);
    }
}
