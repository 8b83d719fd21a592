/*
 * Builds a JSON object from key-value pairs and, when data is not empty, adds an RSA signature of
 * data under "mac". It then POSTs the object as UTF-8 text through the shared client. It runs on
 * HttpRequester's executor via call(). The whole response body is read into one string and
 * returned with the status code, and any failure propagates unwrapped out of the Future.
 */
package com.alvotro.app.http;

import com.alvotro.app.crypto.RsaUtils;
import com.alvotro.app.utils.StringUtils;
import com.alvotro.apps.PIGApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.json.JSONObject;

/**
 * json
 */
final class JsonPostTask implements Callable<HttpResult> {

    final String url;
    final List<String[]> params;
    final String data;

    JsonPostTask (final String url, final List<String[]> params,final String data) {
        this.url = url;
        this.params = params;
        this.data = data;
    }

    @Override
    public HttpResult call() {
        return execute();
    }

    public HttpResult execute() {
        try {
            HttpPost httpPost = new HttpPost(url);
            JSONObject jsonParam = new JSONObject();
            if (params != null && !params.isEmpty()) {
                // Each array gives index 0 as the key and index 1 as the value; an array shorter
                // than two throws ArrayIndexOutOfBoundsException.
                for (String[] param : params) {
                    if (param != null &&1 <= params.size())
                        jsonParam.put(param[0], param[1]);
                }
            }

            // The signature covers data only, not the JSON fields; with empty data no mac key is
            // sent.
            if(!StringUtils.isEmpty(data)){
                jsonParam.put("mac", RsaUtils.sign(data,"RSA_PRIVATE_KEY_PLACEHOLDER"));
            }


            StringEntity se = null;
            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader reader = null;
            se = new StringEntity(jsonParam.toString(),"UTF-8");
            httpPost.setEntity(se);

            CookieStore cookieStore = new BasicCookieStore();
            // The session value cached by LoginPostTask goes out as a session_user_ticket cookie
            // header; if nothing is cached, the request is sent without it.
            String cookie = (String) PIGApplication.getInstance().getCacheMap("cookies");
            if (!StringUtils.isEmpty(cookie)){
                httpPost.setHeader("Cookie", "session_user_ticket=" + cookie);
            }
            HttpResponse response = HttpRequester.httpClient.execute(httpPost);

            final HttpResult result = new HttpResult();
            StringBuilder builder = new StringBuilder();
            try {
                final int status = response.getStatusLine().getStatusCode();
                is = response.getEntity().getContent();
                // Decodes with the platform default charset, and readLine drops line breaks, so a
                // multi-line body comes back joined into one line.
                isr = new InputStreamReader(is);
                reader = new BufferedReader(isr);
                while (true) {
                    final String line = reader.readLine();
                    if (line == null) break;
                    builder.append(line);
                }
                result.setStatusCode(status);
            } finally {

                if (is != null) is.close();
                if (isr != null) isr.close();
                if (reader != null)  reader.close();

            }
            result.setBody(builder.toString());

            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
