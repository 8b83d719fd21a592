/*
 * Stand-in backend server (see BackendServer): its state, in memory. It starts as the seed file
 * (users, products, banners, rewards, the current app version); endpoints read and change it in
 * place. The seed's repayments given in days (inDays) are dated from the day the server starts. Also the stand-in for the SMS gateway: a captcha "sent" is written to the log.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.welvilio.sdk.proto.PBSDKTransfer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

final class State {

    /** The seed as loaded, changed by the endpoints since. */
    static JSONObject data;
    /** Login name as the app sends it (RSA ciphertext, Base64) -> user. */
    static final Map<String, JSONObject> USERS_BY_LOGIN_NAME = new HashMap<>();
    /** session_user_ticket -> user. */
    static final Map<String, JSONObject> SESSIONS = new HashMap<>();
    /** The tickets of sessions replaced by a login of the same customer elsewhere (BackendServer.replaceSessions). */
    static final Set<String> REPLACED = new HashSet<>();
    /** Phone -> the last captcha sent to it. */
    static final Map<String, String> CAPTCHAS = new HashMap<>();
    /** The monitoring agent's collector: device id -> the device key its config reply gave. */
    static final Map<String, String> DEVICE_KEYS = new HashMap<>();
    /** What the agents sent the collector: config requests, and the data of their uploads. */
    static final List<PBSDKTransfer.ConfigRequest> AGENT_CONFIGS = new ArrayList<>();
    static final List<PBSDKTransfer.UploadData> AGENT_UPLOADS = new ArrayList<>();
    /** Whether the escrow's recharge page takes the payment: only a test's own call sets it (BackendServer.answerPaid). */
    static boolean rechargesPaid;
    private static final Random RANDOM = new Random();

    static void load(String seedFile) throws Exception {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8),
                Feature.OrderedField);
        USERS_BY_LOGIN_NAME.clear();
        SESSIONS.clear();
        REPLACED.clear();
        CAPTCHAS.clear();
        DEVICE_KEYS.clear();
        AGENT_CONFIGS.clear();
        AGENT_UPLOADS.clear();
        rechargesPaid = false;
        // A repayment seeded with inDays falls due that many days after the day the server starts.
        for (int i = 0; i < data.getJSONArray("repayments").size(); i++) {
            JSONObject repayment = data.getJSONArray("repayments").getJSONObject(i);
            if (repayment.containsKey("inDays")) repayment.put("date", LocalDate.now().plusDays(repayment.getIntValue("inDays")).toString());
        }
        for (int i = 0; i < data.getJSONArray("users").size(); i++) {
            JSONObject user = data.getJSONArray("users").getJSONObject(i);
            USERS_BY_LOGIN_NAME.put(loginName(user.getString("username")), user);
        }
    }

    /**
     * The name as the app's RsaUtils.encrypt sends it: RSA/ECB/NoPadding under the seed's public
     * key, the UTF-8 name left-padded with zero bytes to the key size, in Base64.
     */
    static String loginName(String plain) throws Exception {
        byte[] der = Base64.getDecoder().decode(data.getString("rsaPublicKey"));
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        byte[] text = plain.getBytes(StandardCharsets.UTF_8);
        byte[] block = new byte[(key.getModulus().bitLength() + 7) / 8];
        System.arraycopy(text, 0, block, block.length - text.length, text.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(block));
    }

    /** The user a login name (as the app sends it; line breaks of wrapped Base64 ignored) names. */
    static JSONObject userByLoginName(String sent) {
        return USERS_BY_LOGIN_NAME.get(sent.replaceAll("\\s", ""));
    }

    static JSONObject userById(String id) {
        for (int i = 0; i < data.getJSONArray("users").size(); i++) {
            JSONObject user = data.getJSONArray("users").getJSONObject(i);
            if (user.getString("id").equals(id)) return user;
        }
        return null;
    }

    /** MD5 hex, as Md5Utils.md5 sends a password. */
    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    static String newTicket() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The SMS gateway: makes a six-digit captcha for the phone and writes it to the log. */
    static String sendCaptcha(String phone) {
        String captcha = String.format("%06d", RANDOM.nextInt(1000000));
        CAPTCHAS.put(phone, captcha);
        BackendServer.log("SMS to " + phone + ": captcha " + captcha);
        return captcha;
    }

    /** Whether the captcha is the last one sent to the phone. */
    static boolean checkCaptcha(String phone, String captcha) {
        return captcha != null && captcha.equals(CAPTCHAS.get(phone));
    }
}
