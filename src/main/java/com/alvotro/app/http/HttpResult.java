/*
 * Carries a response's status code and body from the request call to the tasks' result checks.
 */
package com.alvotro.app.http;

public class HttpResult {
	private int statusCode;
	private String body;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}

}
