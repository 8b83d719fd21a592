/*
 * Uploads files and form fields as one multipart POST through the shared client. A pair named
 * image, image2 or image3, in any letter case, becomes a file part read from the path in its
 * value; every other pair becomes a text part. An RSA signature of the data string is added as a
 * mac field. The response body is read, URL-decoded and returned with its status code.
 */
package com.alvotro.app.http;

import com.alvotro.app.crypto.RsaUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 图片上传
 */
final class MultipartPostTask implements Callable<HttpResult> {

    final String url;
    final List<NameValuePair> params;
    final String data;

    MultipartPostTask (final String url, final List<NameValuePair> params,final String data) {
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
            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader reader = null;
            HttpPost httpPost = new HttpPost(url);
            MultipartEntity mpEntity = new MultipartEntity();
            // params must not be null; an empty list sends only the mac part, when signing yields
            // one.
            for (int i = 0; i < params.size(); i++) {
                if (params.get(i).getName().equalsIgnoreCase("image") ) {
                    // The value is a file path. FileBody reads the file only when the entity is
                    // written, so a missing file fails during execute below, not here.
                    mpEntity.addPart(params.get(i).getName(), new FileBody(new File(params.get(i).getValue())));
                }else if(params.get(i).getName().equalsIgnoreCase("image3") ){
                    mpEntity.addPart(params.get(i).getName(), new FileBody(new File(params.get(i).getValue())));
                }else if(params.get(i).getName().equalsIgnoreCase("image2") ){
                    mpEntity.addPart(params.get(i).getName(), new FileBody(new File(params.get(i).getValue())));
                }else {
                    mpEntity.addPart(params.get(i).getName(), new StringBody(params.get(i).getValue()));
                }
            }

            // The signature covers data alone, not the parts; if sign returns null, the field is
            // left out.
            final String mac = RsaUtils.sign(data,"RSA_PRIVATE_KEY_PLACEHOLDER");
            if (mac != null) mpEntity.addPart("mac", new StringBody(mac));
            httpPost.setEntity(mpEntity);

            StringBuilder builder = new StringBuilder();
            HttpResponse response = HttpRequester.httpClient.execute(httpPost);
            final HttpResult hResult = new HttpResult();

            try {
                final int status = response.getStatusLine().getStatusCode();
                is = response.getEntity().getContent();
                // Uses the platform default charset, unlike the fixed GB2312 in LoginPostTask.
                isr = new InputStreamReader(is);
                reader = new BufferedReader(isr);
                while (true) {
                    final String line = reader.readLine();
                    if (line == null) break;
                    builder.append(line);
                }
                final int statusCode = response.getStatusLine().getStatusCode();
                hResult.setStatusCode(statusCode);
            } finally {
                if (is != null) is.close();
                if (isr != null) isr.close();
                if (reader != null)  reader.close();
            }
            // Same URL-decoding as the login response: + becomes a space and a malformed % escape
            // throws.
            hResult.setBody(URLDecoder.decode(builder.toString(),"utf-8"));
            return hResult;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
