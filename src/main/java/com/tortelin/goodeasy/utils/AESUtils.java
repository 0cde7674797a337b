/*
 * Encrypts and decrypts text for the API with AES in ECB mode with PKCS5 padding, passing
 * ciphertext around as single-line Base64. encode and decode share MODE and the key built by
 * key(), so text from encode comes back unchanged through decode. Every failure surfaces as an
 * unchecked IllegalStateException.
 */
package com.tortelin.goodeasy.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口内容加解密：AES/ECB/PKCS5Padding，密文以 Base64(NO_WRAP) 文本传输。
 * 服务端用同一密钥和模式，手机号、密码和加密的 Content 都经过这里。
 */
public class AESUtils {
    private static final String KEY = "GoodEasyApiKey16";
    private static final String MODE = "AES/ECB/PKCS5Padding";

    public static String encode(String text) {
        try {
            Cipher cipher = Cipher.getInstance(MODE);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            // Plain text becomes bytes as UTF-8, and decode turns bytes back with the same
            // charset, so non-ASCII text round-trips.
            byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String text) {
        try {
            Cipher cipher = Cipher.getInstance(MODE);
            cipher.init(Cipher.DECRYPT_MODE, key());
            // Malformed Base64, bad padding or a different key all fail here and are rethrown
            // wrapped.
            byte[] out = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec key() {
        // The key is the UTF-8 bytes of KEY. AES accepts only 16, 24 or 32 bytes, so if KEY has
        // another length, init fails.
        return new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
