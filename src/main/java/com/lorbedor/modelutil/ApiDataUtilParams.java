package com.lorbedor.modelutil;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * One request of {@link ApiDataUtil}: the address, the form fields, how it goes ("GET",
 * "GET_SSL", "POST", "POST_SSL"; the scheme is the server address's, NetConstant.API), the tag of the task that makes it
 * (so cancelling the task aborts it), whether a failed request may answer with the last good reply
 * of the same address (setCache), and what the reply is read as — a class, the screen's parser,
 * or a type. With none of these the reply is read as a map.
 */
public class ApiDataUtilParams<T> {

	public String url;
	public Map<String, ?> params;
	public String type;
	public Object tag;
	public boolean setCache;
	public Class<T> clazz;
	public JsonListParser<T> parser;
	public TypeToken<?> typeToken;

	public ApiDataUtilParams(String url, Map<String, ?> params, String type, Object tag) {
		this(url, params, type, tag, false);
	}

	public ApiDataUtilParams(String url, Map<String, ?> params, String type, Object tag, boolean setCache) {
		this.url = url;
		this.params = params;
		this.type = type;
		this.tag = tag;
		this.setCache = setCache;
	}

	public ApiDataUtilParams(String url, Map<String, ?> params, String type, Object tag, boolean setCache,
			Class<T> clazz) {
		this(url, params, type, tag, setCache);
		this.clazz = clazz;
	}

	public ApiDataUtilParams(String url, Map<String, ?> params, String type, Object tag, boolean setCache,
			JsonListParser<T> parser) {
		this(url, params, type, tag, setCache);
		this.parser = parser;
	}

	public ApiDataUtilParams(String url, Map<String, ?> params, String type, Object tag, boolean setCache,
			TypeToken<?> typeToken) {
		this(url, params, type, tag, setCache);
		this.typeToken = typeToken;
	}

	/** True when the reply is read as an object or a list rather than as a map. */
	boolean isTyped() {
		return clazz != null || parser != null || typeToken != null;
	}

	boolean isPost() {
		return type != null && type.startsWith("POST");
	}
}
