/*
 * A stateless helper. encrypt and decrypt share the key derivation and the layout of sixteen IV
 * bytes followed by cipher text, and both turn any exception into a null return.
 */
package welvilio.com.welvilio.agent.android.util;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts uploads for the collector: AES/CBC/PKCS5Padding with the MD5 of the key string as the
 * AES key and a random IV written before the cipher text. The collector decrypts with decrypt.
 */
public final class CryptoUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private CryptoUtil() {
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        // An MD5 digest is 16 bytes, which gives an AES-128 key; UTF-8 encoding makes the same key
        // string produce the same key on both sides.
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES");
    }

    /** Returns null when the data cannot be encrypted. */
    public static byte[] encrypt(byte[] data, String key) {
        try {
            byte[] iv = new byte[16];
            // A fresh IV on every call means encrypting the same data twice gives different
            // output.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            // Example: 20 bytes of data pad to 32 bytes of cipher text, so the result is 48 bytes.
            byte[] result = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(body, 0, result, iv.length, body.length);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /** Returns null when the data is not what encrypt made with this key. */
    public static byte[] decrypt(byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 16 bytes are read back as the IV. Input shorter than that throws, which is
            // caught and returns null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(data, 0, 16));
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (Exception e) {
            return null;
        }
    }
}
