/*
 * A Callable that performs one blocking POST. It builds a JSON object from the key/value pairs,
 * adds a mac field signed with RsaUtils over signKey, and sends it as a UTF-8 string entity
 * through HttpRequester.httpClient. It returns the status code with the URL-decoded body. call
 * simply delegates to performRequest, so it can be submitted wherever a Callable is accepted.
 */
package com.alvotro.app.http;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

import com.alvotro.app.crypto.RsaUtils;

final class SignedPostCall implements Callable<HttpResult> {
	final String url;
	final List<String[]> params;
	final String signKey;

	SignedPostCall(String url, List<String[]> params, String signKey) {
		this.url = url;
		this.params = params;
		this.signKey = signKey;
	}

	public HttpResult performRequest() throws Exception {
		HttpPost post = new HttpPost(this.url);

		// 设置成JSON格式，发送参数到API
		JSONObject jo = new JSONObject();
		int paramSize = 0;
		if (params != null && !params.isEmpty()) {
			paramSize = params.size();
			// Each array supplies a key at index 0 and a value at index 1, and null arrays are
			// skipped; a repeated key overwrites the earlier one, so [["id","7"],["id","8"]] sends
			// id 8.
			for (String[] str : params) {
				if (str != null && 1 <= paramSize) {
					jo.put(str[0], str[1]);
				}
			}
		}

		String privateKey = "PLACEHOLDER_RSA_PRIVATE_KEY";
		// The signature covers signKey only, not the parameters, and is put after them, so a
		// parameter named mac is replaced.
		jo.put("mac", RsaUtils.sign(signKey, privateKey));

		StringEntity reqEntity = new StringEntity(jo.toString(), "UTF-8");
		post.setEntity(reqEntity);

		// 执行请求
		HttpResponse response = HttpRequester.httpClient.execute(post);
		HttpResult result = new HttpResult();
		BufferedReader reader = null;
		String line = null;
		StringBuilder strBuilder = new StringBuilder();
		InputStream ins = null;
		InputStreamReader insReader = null;
		try {
			response.getStatusLine().getStatusCode();
			ins = response.getEntity().getContent();
			insReader = new InputStreamReader(ins);
			reader = new BufferedReader(insReader);
			// readLine drops line breaks, so a multi-line body is joined into one string before
			// decoding.
			while ((line = reader.readLine()) != null) {
				strBuilder.append(line);
			}
			// 将状态码写入result
			result.setStatusCode(response.getStatusLine().getStatusCode());
		} finally {
			// clean up the connection resources
			if (ins != null)
				ins.close();
			if (insReader != null) {
				insReader.close();
			}
			if (reader != null) {
				reader.close();
			}
		}

		// 对响应内容进行URLDecoder
		String decoded = URLDecoder.decode(strBuilder.toString(), "utf-8");

		// The stored body is URL-decoded as UTF-8; for example a+b%3D1 becomes "a b=1".
		result.setBody(decoded);
		return result;
	}

	@Override
	public HttpResult call() throws Exception {
		return performRequest();
	}

}
