/*
 * Static RSA helpers. Both key parsers decode Base64 and build keys through KeyFactory, and
 * encryption and signing return Base64 with no line breaks. encrypt lets every failure out as an
 * exception, while decryptByPrivateKey and sign swallow them.
 */
package com.alvotro.app.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with Base64 keys and Base64 results. Encryption uses the server's X.509 public key with
 * "RSA/ECB/NoPadding", which is what Cipher.getInstance("RSA") gives on Android, so the same
 * text always gives the same ciphertext. The "mac" signature is SHA1withRSA with a PKCS#8
 * private key; sign and decryptByPrivateKey give null when the key cannot be read or used.
 */
public class RsaUtils {

	private static final String CIPHER = "RSA/ECB/NoPadding";

	/**
	 * Expects an X.509 SubjectPublicKeyInfo encoding; Base64.DEFAULT also accepts line breaks in
	 * the key text.
	 */
	private static PublicKey publicKey(String key) throws Exception {
		return KeyFactory.getInstance("RSA").generatePublic(
				new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
	}

	/**
	 * Expects PKCS#8; a PKCS#1 key text fails here.
	 */
	private static PrivateKey privateKey(String key) throws Exception {
		return KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
	}

	public static String encrypt(String data, String publicKey) throws Exception {
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey(publicKey));
		// The UTF-8 bytes must fit in one RSA block, no longer than the key's modulus, or doFinal
		// throws.
		return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	/**
	 * Same as encrypt, under a second name.
	 */
	public static String encryptByPublicKey(String data, String publicKey) throws Exception {
		return encrypt(data, publicKey);
	}

	public static String decryptByPrivateKey(String data, String privateKey) {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.DECRYPT_MODE, privateKey(privateKey));
			byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
			// NoPadding gives the whole block back; the text is what follows the leading zeros.
			int start = 0;
			// A text whose own bytes begin with zero loses those bytes too.
			while (start < plain.length && plain[start] == 0) {
				start++;
			}
			return new String(plain, start, plain.length - start, "UTF-8");
		} catch (Exception e) {
			// Any failure, whether a bad key or bad data, gives null rather than an exception.
			return null;
		}
	}

	public static String sign(String data, String privateKey) {
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(privateKey(privateKey));
			signature.update(data.getBytes("UTF-8"));
			// Before Base64, the signature is as long as the key's modulus.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}
}
