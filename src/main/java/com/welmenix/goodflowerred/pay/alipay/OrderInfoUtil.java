/*
 * buildOrderParamMap fills a map of order fields, and that same map then goes to two methods.
 * buildOrderParam url-encodes the values in the map's own key order. getSign signs the sorted
 * pairs with their values left unencoded. The signature covers the raw values, so the map must not
 * change between those two calls, or the signature will not match the fields that are sent.
 */
package com.welmenix.goodflowerred.pay.alipay;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Builds and signs an Alipay app-pay order string on the client:
 * buildOrderParam(params) + "&" + getSign(params, privateKey, rsa2).
 */
public class OrderInfoUtil {

    /**
     * The order's public parameters (app_id, method, charset, sign_type, timestamp, version)
     * and its biz_content.
     */
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2) {
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("app_id", appId);
        // biz_content is a JSON string held here as a single raw value; buildOrderParam later
        // url-encodes it as one piece.
        keyValues.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\","
                + "\"total_amount\":\"0.01\",\"subject\":\"1\",\"body\":\"goods\",\"out_trade_no\":\"" + getOutTradeNo() + "\"}");
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The timestamp is read when the map is built, so it and out_trade_no both describe the
        // moment the map was made.
        keyValues.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        keyValues.put("version", "1.0");
        return keyValues;
    }

    /**
     * key=urlencoded(value) pairs joined with '&'.
     */
    public static String buildOrderParam(Map<String, String> map) {
        // No sorting here: the pairs follow the HashMap's iteration order, which does not matter
        // to the signature, since getSign sorts on its own.
        List<String> keys = new ArrayList<>(map.keySet());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                sb.append("&");
            }
            sb.append(buildKeyValue(key, map.get(key), true));
        }
        return sb.toString();
    }

    /**
     * Signs the sorted raw key=value string with the PKCS8 private key (SHA256withRSA for RSA2,
     * SHA1withRSA otherwise) and returns "sign=" + the url-encoded Base64 signature.
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Keys sort lexically, giving app_id, biz_content, charset, method, sign_type, timestamp,
        // version, and the values stay unencoded.
        Collections.sort(keys);
        StringBuilder authInfo = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                authInfo.append("&");
            }
            authInfo.append(buildKeyValue(key, map.get(key), false));
        }
        String oriSign = sign(authInfo.toString(), rsaKey, rsa2);
        String encodedSign = "";
        try {
            // If signing failed, sign() returned null and the result is just "sign=" with an empty
            // value.
            if (oriSign != null) encodedSign = URLEncoder.encode(oriSign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "sign=" + encodedSign;
    }

    private static String buildKeyValue(String key, String value, boolean isEncode) {
        StringBuilder sb = new StringBuilder();
        sb.append(key).append("=");
        if (isEncode) {
            try {
                // URLEncoder uses form encoding, so the space inside timestamp becomes '+' and
                // each ':' becomes %3A.
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }

    private static String sign(String content, String privateKey, boolean rsa2) {
        try {
            // privateKey must be Base64 of a PKCS8 key; any decoding, key or signing error is
            // caught below and makes the method return null.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, so no line breaks end up in the url-encoded
            // value.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getOutTradeNo() {
        String key = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date());
        // A 10-digit stamp is followed by 0 to 999 with no padding, so a random 7 gives 11 digits
        // and a random 412 gives 13.
        return key + new Random().nextInt(1000);
    }
}
