/*
 * Hands every POST to one background thread and returns a Future for its HttpResult, so requests
 * run one at a time in submission order. All task types share a single static DefaultHttpClient,
 * and with it one cookie store.
 */
package com.alvotro.app.http;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.NameValuePair;
import org.apache.http.impl.client.DefaultHttpClient;

public  class HttpRequester {

    /**
     * Package-private so the task classes in this package can send through it.
     */
    static final DefaultHttpClient  httpClient   = new DefaultHttpClient();

    private static final ExecutorService executor     = Executors.newSingleThreadExecutor();
    /**
     * 登录接口
     */
    public static Future<HttpResult> postLogin(final String url, final String username, final String password, final List<String[]> params) throws IOException {
        return executor.submit(new LoginPostTask(url, params, username, password));
    }



    /**
     * json
     */
    public static Future<HttpResult> postJson(final String url, final String data, final List<String[]> params) {
        return executor.submit(new JsonPostTask(url, params, data));
    }

    /**
     * 上传图片
     */
    public static Future<HttpResult> postMultipart(final String url, final String data, final List<NameValuePair> params) throws IOException {
        return executor.submit(new MultipartPostTask(url, params, data));
    }

    public static Future<HttpResult> postForm(final String url, final String signKey,final List<String[]> params) throws IOException {
        return executor.submit(new SignedPostCall(url, params,signKey));
    }

    @Override
    protected void finalize() {
        executor.shutdown();
        httpClient.getConnectionManager().shutdown();
        try {
            super.finalize();
        } catch (final Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    /**
     * Rethrows any Throwable, checked ones included, without wrapping it. The unchecked cast makes
     * the compiler treat it as unchecked, and the RuntimeException return type lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
