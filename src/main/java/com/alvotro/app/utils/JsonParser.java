/*
 * Keeps the reply text and parses it again on every call, walking the given keys one object at a
 * time in find, then turning the node it reaches into text, a bean or a list. Each public getter
 * is a thin alias over text, bean or list with one, two or three keys, so the duplicate names
 * behave identically.
 */
package com.alvotro.app.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reads a server reply such as {"returnCode":"0","returnData":{...}} by key path. A path that
 * is absent, JSON null, or runs through a value that is not an object gives null; a body that is
 * not a JSON object throws JSONException. Beans and bean lists are mapped by fastjson from the
 * JSON text at the path, so their property names are the reply's field names.
 */
public class JsonParser {

	private final String text;

	public JsonParser(String text) {
		this.text = text;
	}

	private Object find(String... keys) throws JSONException {
		// Throws JSONException here when the text is not a JSON object, even before any key is
		// looked up.
		Object node = new JSONObject(text);
		for (String key : keys) {
			// A path that steps into a string or array stops here; for example, keys returnCode
			// then x on {"returnCode":"0"} reach "0" and then return null.
			if (!(node instanceof JSONObject)) {
				return null;
			}
			// opt gives null for a missing key, so the next step or the final return yields null.
			node = ((JSONObject) node).opt(key);
		}
		// JSON null arrives as the JSONObject.NULL sentinel and is mapped to Java null, so callers
		// see a single absent case.
		return node == JSONObject.NULL ? null : node;
	}

	private String text(String... keys) throws JSONException {
		Object value = find(keys);
		// Objects and arrays become their JSON text and numbers their plain text, for example 5
		// becomes "5"; this text is what bean and list hand to fastjson.
		return value == null ? null : value.toString();
	}

	private Object bean(Class clazz, String... keys) throws JSONException {
		String value = text(keys);
		// The result comes back as Object, so callers cast it to the clazz they passed.
		return value == null ? null : JSON.parseObject(value, clazz);
	}

	private List list(Class clazz, String... keys) throws JSONException {
		String value = text(keys);
		// The node must be a JSON array for fastjson to map each element into clazz; the raw List
		// needs an unchecked cast at the caller.
		return value == null ? null : JSON.parseArray(value, clazz);
	}

	public String getString(String key) throws JSONException {
		return text(key);
	}

	public String getValue(String key) throws JSONException {
		return text(key);
	}

	public String getString(String key, String childKey) throws JSONException {
		return text(key, childKey);
	}

	public String getValue(String key, String childKey) throws JSONException {
		return text(key, childKey);
	}

	public String getNestedString(String key, String childKey) throws JSONException {
		return text(key, childKey);
	}

	public String getChildString(String key, String childKey) throws JSONException {
		return text(key, childKey);
	}

	public String getInnerString(String key, String childKey) throws JSONException {
		return text(key, childKey);
	}

	public String getNestedValue(String key, String childKey) throws JSONException {
		return text(key, childKey);
	}

	public Object getObject(String key, Class clazz) throws JSONException {
		return bean(clazz, key);
	}

	public Object parseObject(String key, Class clazz) throws JSONException {
		return bean(clazz, key);
	}

	public Object getObject(String key, String childKey, Class clazz) throws JSONException {
		return bean(clazz, key, childKey);
	}

	public Object getNestedObject(String key, String childKey, Class clazz) throws JSONException {
		return bean(clazz, key, childKey);
	}

	public Object parseNestedObject(String key, String childKey, Class clazz) throws JSONException {
		return bean(clazz, key, childKey);
	}

	public List getList(String key, Class clazz) throws JSONException {
		return list(clazz, key);
	}

	public List getList(String key, String childKey, Class clazz) throws JSONException {
		return list(clazz, key, childKey);
	}

	public List getNestedList(String key, String childKey, Class clazz) throws JSONException {
		return list(clazz, key, childKey);
	}

	public List getChildList(String key, String childKey, Class clazz) throws JSONException {
		return list(clazz, key, childKey);
	}

	public List parseNestedList(String key, String childKey, Class clazz) throws JSONException {
		return list(clazz, key, childKey);
	}

	public List getNestedList(String key, String childKey, String grandchildKey, Class clazz)
			throws JSONException {
		return list(clazz, key, childKey, grandchildKey);
	}
}
