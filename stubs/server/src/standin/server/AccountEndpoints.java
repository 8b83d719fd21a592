/*
 * Stand-in backend server (see BackendServer): login and the logged-in user's account.
 */
package standin.server;

import static standin.server.BackendServer.fail;
import static standin.server.BackendServer.json;
import static standin.server.BackendServer.ok;
import static standin.server.BackendServer.urlEncoded;

import com.alibaba.fastjson.JSONObject;

final class AccountEndpoints {

    static void register() {
        // LoginPostTask: username RSA-encrypted, password MD5 hex; the reply is URL-encoded, and
        // the session_user_ticket cookie it sets is sent back by later requests.
        urlEncoded("user/login", request -> {
            JSONObject user = State.userByLoginName(request.param("username"));
            if (user == null) return fail("10001");
            // An account registered with its password RSA-encrypted (LoginEndpoints) cannot be
            // compared with the MD5 sent: its first login sets the password to that MD5.
            if (user.remove("passwordCipher") != null) user.put("passwordMd5", request.param("password").toLowerCase());
            if (!Ui2Endpoints.passwordMd5(user).equalsIgnoreCase(request.param("password"))) return fail("10014");
            request.startSession(user);
            return ok(view(user));
        });

        // FragmentMain.loadUserInfo, the mine tab: the session's user, if it is the customerId.
        json("user/userInfo", request -> {
            JSONObject user = request.sessionUser();
            if (user == null || !user.getString("id").equals(request.param("customerId"))) return fail("10900");
            return ok(view(user));
        });
    }

    /** The user as the app's UserInfo reads it: every field but the password. */
    static JSONObject view(JSONObject user) {
        JSONObject view = new JSONObject(true);
        view.putAll(user);
        view.remove("password");
        view.remove("passwordMd5");
        view.remove("passwordCipher");
        return view;
    }
}
