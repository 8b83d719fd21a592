/*
 * Sends a login request as a UTF-8 JSON body through the shared client. The body holds the extra
 * pairs, an RSA-encrypted username, an MD5 hash of the password, and an RSA signature over both.
 * After the response, it scans the client's cookie store for session_user_ticket and caches its
 * value under "cookies", where JsonPostTask reads it for later requests. The body is read as
 * GB2312, URL-decoded as UTF-8 and returned with the status code.
 */
package com.alvotro.app.http;

import com.alvotro.app.crypto.Md5Utils;
import com.alvotro.app.crypto.RsaUtils;
import com.alvotro.app.utils.LogUtils;
import com.alvotro.apps.PIGApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 登录接口
 */
final class LoginPostTask implements Callable<HttpResult> {

    final String url;
    final List<String[]> params;
    final String username;
    final String password;

    LoginPostTask (final String url, final List<String[]> params, final String username, final String password) {
        this.url = url;
        this.params = params;
        this.username = username;
        this.password = password;
    }

    @Override
    public HttpResult call() {
        return execute();

    }

    public HttpResult execute() {
        try {
            HttpResult result = new HttpResult();

            HttpPost httpPost = new HttpPost(url);
            httpPost.addHeader("Content-Type","application/json" );
            httpPost.addHeader("charset", "UTF-8");

            JSONObject jsonParam = new JSONObject();
            if (params != null && !params.isEmpty()) {
                for (String[] param : params) {
                    if (param != null &&1 <= params.size())
                        jsonParam.put(param[0], param[1]);
                }
            }

            // Encrypts the raw username with the embedded public key; the encrypted form, not the
            // plain name, is what gets sent and signed.
            final String userName = RsaUtils.encrypt(username,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDaYJwLZL1UWAp2Waplz/HKIEmlKUIVDWJ5PTJsXgnuaWmzPmXHUrXOmo2kB3jOdV0uG8+7t+TQV07/qysCyqsKDkuCjQIrKXzEgE8tEl8MsF2YQ4TVk2k7EmXu93QxmruYp3XKQekLtAZA4TtVGvySpDsHqTkwWYcU2DMbbXxyVQIDAQAB");
            // Only the digest string from Md5Utils is sent, never the plain password.
            final String passWord = Md5Utils.md5(password);

            jsonParam.put("username", userName);
            jsonParam.put("password", passWord);
            // Signs the encrypted username, then the password hash, then the literal ANDROID,
            // joined with no separator; changing this order changes the signature.
            jsonParam.put("mac",RsaUtils.sign(userName+passWord+ "ANDROID","RSA_PRIVATE_KEY_PLACEHOLDER"));

            StringEntity se = null;
            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader reader = null;
            se = new StringEntity(jsonParam.toString(),"UTF-8");
            httpPost.setEntity(se);
            HttpResponse response = HttpRequester.httpClient.execute(httpPost);
            // 判断cookie值是否存在,存在则从cookie取出session并缓存
            CookieStore cookieStore = HttpRequester.httpClient.getCookieStore();
            List<Cookie> cookies = cookieStore.getCookies();
            if (cookies != null) {
                try {
                    if (cookies.size() > 0) {
                        for (int i = 0; i < cookies.size(); i++) {
                            // If several cookies share this name, the last one in the store wins,
                            // because each match overwrites the cached value.
                            if (("session_user_ticket".equals(cookies.get(i).getName()))) {
                                String cookieStrValue = cookies.get(i).getValue();
                                PIGApplication.getInstance().putCacheMap("cookies",cookieStrValue);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure while reading cookies is only logged; the response is still read
                    // and returned.
                    LogUtils.error("123",e.getMessage());
                }
            }


            StringBuilder builder = new StringBuilder();
            try {
                final int status = response.getStatusLine().getStatusCode();
                is = response.getEntity().getContent();
                // The fixed GB2312 decoding ignores any charset the response declares.
                isr = new InputStreamReader(is, "GB2312");
                reader = new BufferedReader(isr);
                while (true) {
                    final String line = reader.readLine();
                    if (line == null) break;
                    builder.append(line);
                }
                final int statusCode = response.getStatusLine().getStatusCode();
                result.setStatusCode(statusCode);
            } finally {
                if (is != null) is.close();
                if (isr != null) isr.close();
                if (reader != null)  reader.close();
            }
            // URLDecoder turns + into a space and throws IllegalArgumentException on a malformed %
            // escape, which reaches the caller through rethrow.
            result.setBody(URLDecoder.decode(builder.toString(),"utf-8"));

            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
