// Stand-in for the maker's private cn.bocweb encryption library (not served): AES/CBC/PKCS5Padding with the shared stand-in key.
package cn.bocweb.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts a reply's data string: Base64 (no line breaks) of a 16-byte IV followed by the
 * AES/CBC/PKCS5Padding ciphertext of the UTF-8 JSON text. The key is the SHA-256 of the UTF-8
 * bytes of "goodflowerred-stand-in".
 */
public class AES256Util {
    private static final String KEY_TEXT = "goodflowerred-stand-in";

    /**
     * Returns the decrypted JSON text, or null when data is null or cannot be decrypted.
     */
    public static String decrypt(String data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] all = Base64.decode(data, Base64.NO_WRAP);
            byte[] key = MessageDigest.getInstance("SHA-256").digest(KEY_TEXT.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(all, 0, 16)));
            byte[] plain = cipher.doFinal(all, 16, all.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
