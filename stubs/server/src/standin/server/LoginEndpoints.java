/*
 * Stand-in backend server (see BackendServer): registration, the forgotten password and the
 * device binding after login. Phones arrive RSA-encrypted (RsaUtils, no padding, so one phone
 * always gives one ciphertext); accounts and captchas (UserInfo1Endpoints) are kept under that
 * ciphertext.
 */
package standin.server;

import static standin.server.BackendServer.fail;
import static standin.server.BackendServer.json;
import static standin.server.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class LoginEndpoints {

    static void register() {
        // NewRegisterOne/TwoActivity, ForgetPasswordOneActivity: "0" while no account has the
        // name, 10002 (with the account's id) once one has; 10017 for a referrer no account has.
        json("user/checkAccount", request -> {
            JSONObject user = State.userByLoginName(request.param("username"));
            if (user != null) {
                JSONObject reply = fail("10002");
                reply.put("returnData", new JSONObject().fluentPut("id", user.getString("id")));
                return reply;
            }
            if (!request.param("refferee").isEmpty() && referrer(request.param("refferee")) == null) return fail("10017");
            return ok(null);
        });

        // NewRegisterTwoActivity: the account, made from the seed's newUser, with the captcha
        // the phone was sent (user/sendCaptcha); the referrer becomes its inviter, and a session
        // starts as at login. The password comes RSA-encrypted and is kept so; the first login,
        // which sends MD5, cannot be compared with it and sets the password (AccountEndpoints).
        json("user/register", request -> {
            String name = request.param("username").replaceAll("\\s", "");
            if (!State.checkCaptcha(name, request.param("code"))) return fail("10007");
            if (State.userByLoginName(name) != null) return fail("10002");
            JSONObject referrer = referrer(request.param("refferee"));
            if (!request.param("refferee").isEmpty() && referrer == null) return fail("10017");
            JSONArray users = State.data.getJSONArray("users");
            int id = 0;
            for (int i = 0; i < users.size(); i++) id = Math.max(id, users.getJSONObject(i).getIntValue("id"));
            JSONObject user = new JSONObject(true);
            user.putAll(State.data.getJSONObject("newUser"));
            user.put("id", String.valueOf(id + 1));
            user.put("passwordCipher", request.param("password"));
            if (referrer != null) user.put("inviterId", referrer.getString("id"));
            users.add(user);
            // The register rewards (home/getRegisterReward, whose types are 1 cash coupon, 2 bonus,
            // 3 rate coupon, 4 coins) are the new account's: coupons and bonuses as myRewards of
            // types 3, 2 and 1.
            JSONArray details = State.data.getJSONObject("rewards").getJSONArray("registerRewardDetails");
            for (int i = 0; i < details.size(); i++) {
                JSONObject detail = details.getJSONObject(i);
                String type = detail.getString("type");
                if ("4".equals(type)) user.put("coins", detail.getString("amount"));
                for (int n = 0; n < detail.getIntValue("num") && "123".contains(type); n++) {
                    UserInfo1Endpoints.addReward(user, String.valueOf(4 - Integer.parseInt(type)), detail.getString("amount"), "2099-12-31", "注册奖励", "");
                }
            }
            State.USERS_BY_LOGIN_NAME.put(name, user);
            State.CAPTCHAS.remove(name);
            request.startSession(user);
            return ok(AccountEndpoints.view(user));
        });

        // RegisterSuccessActivity: how many accounts there are, the new one counted.
        json("user/getRegNum", request ->
                ok(new JSONObject().fluentPut("regNum", String.valueOf(State.data.getJSONArray("users").size()))));

        // ForgetPasswordTwoActivity: the new password, MD5 as a login sends it.
        json("user/resetPwd", request -> {
            JSONObject user = State.userById(request.param("customerId"));
            if (user == null || request.param("newPwd").isEmpty()) return fail("10001");
            user.remove("passwordCipher");
            user.put("passwordMd5", request.param("newPwd"));
            return ok(null);
        });

        // LoginActivity (status "1" after login), the settings' logout (status "0"): which device
        // the account's push messages go to.
        json("user/updateAppUser", request -> {
            JSONObject user = State.userById(request.param("customerId"));
            if (user == null) return fail("10001");
            user.put("appUser", new JSONObject().fluentPut("imei", request.param("imei")).fluentPut("status", request.param("status")));
            return ok(null);
        });
    }

    /** The account whose phone or id a referral code names, or null. */
    private static JSONObject referrer(String code) {
        JSONArray users = State.data.getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (code.equals(user.getString("mobilePhone")) || code.equals(user.getString("id"))) return user;
        }
        return null;
    }
}
