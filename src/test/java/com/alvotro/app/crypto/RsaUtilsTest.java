/*
 * Checks RsaUtils and Md5Utils. For the key strings given here, sign and decryptByPrivateKey
 * return null instead of throwing. A freshly generated 1024-bit RSA pair must round-trip
 * encryption, and its signature must pass the JDK's own SHA1withRSA verification. The MD5 test
 * fixes the output as lowercase hex.
 */
package com.alvotro.app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RsaUtilsTest {

    /** The server's public key as the login, register and change-phone screens pass it. */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDaYJwLZL1UWAp2Waplz/HKIEmlKUIVDWJ5PTJsXgnuaWmzPmXHUrXOmo2kB3jOdV0uG8+7t+TQV07/qysCyqsKDkuCjQIrKXzEgE8tEl8MsF2YQ4TVk2k7EmXu93QxmruYp3XKQekLtAZA4TtVGvySpDsHqTkwWYcU2DMbbXxyVQIDAQAB";

    @Test
    public void placeholderKeysGiveNoMacAndNoPlainTextWhileRealKeysWork() throws Exception {
        assertNull(RsaUtils.sign("ANDROID", "RSA_PRIVATE_KEY_PLACEHOLDER"));
        assertNull(RsaUtils.sign("ANDROID", "PLACEHOLDER_RSA_PRIVATE_KEY"));
        // Encrypting with the public key used by the app screens must work; only the decryption
        // with the given key string yields null.
        assertNull(RsaUtils.decryptByPrivateKey(RsaUtils.encrypt("13800000000", PUBLIC_KEY), "YOUR_RSA_PRIVATE_KEY"));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // Keys are passed as Base64 without line breaks, over the JDK encodings: X.509 for the
        // public key and PKCS#8 for the private key.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        assertEquals("13800000000", RsaUtils.decryptByPrivateKey(RsaUtils.encrypt("13800000000", publicKey), privateKey));

        // Verification uses the JDK directly rather than RsaUtils, which fixes both the algorithm
        // and the UTF-8 bytes of the signed text.
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update("42ANDROID".getBytes("UTF-8"));
        // sign returns Base64 text, which is decoded before verifying.
        assertTrue(verifier.verify(Base64.decode(RsaUtils.sign("42ANDROID", privateKey), Base64.DEFAULT)));
    }

    @Test
    public void passwordsAreSentAsLowerCaseHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.md5("123456"));
    }
}
