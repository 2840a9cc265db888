package com.lorbedor.modelutil;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.model.AllResult;
import com.lorbedor.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The HTTP calls of the first-generation screens, run on their background threads. The address
 * comes built (ResourceUtil: the server of NetConstant.API, the path, the access token and the
 * query); a call with form fields posts them, one without gets.
 * <p>
 * A reply is read the same way for every call: the server's envelope
 * ({@code {"success", "data", "error_code", "error_msg"}}) is opened and its data is the payload;
 * a reply without an envelope is its own payload, unless it carries an error_code. The calls then
 * hand the payload back in the form the screen asks for:
 * <ul>
 * <li>a status (String): "1"/"0" for a true/false payload, the "count" of an object payload, a
 * plain value as it is; an error is the text {@code {"error_code":…,"error_msg":…}} and a failed
 * request is null;</li>
 * <li>a map: the payload object's fields as text; an error or a failed request is a map holding
 * error_code (empty when the request failed) and error_msg;</li>
 * <li>an {@link AllResult}: an object payload in object, an array payload (or what the screen's
 * parser reads) in list, with url and the raw reply in jsonStr; errorCode is set on an error ("" when
 * the request failed).</li>
 * </ul>
 */
public class ApiRequest {

	public static final String KEY_ERROR_CODE = "error_code";
	public static final String KEY_ERROR_MSG = "error_msg";

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	/** The open connections of each request tag, so that a cancelled task can abort them. */
	private static final Map<Object, Set<HttpURLConnection>> RUNNING =
			Collections.synchronizedMap(new WeakHashMap<Object, Set<HttpURLConnection>>());

	// ---- status ------------------------------------------------------------------------------

	/** GET; the reply as a status. */
	public static String request(String url) {
		return toStatus(get(url));
	}

	public static String requestString(String url) {
		return request(url);
	}

	public static String getResult(String url) {
		return request(url);
	}

	public static String parseStatus(String url) {
		return request(url);
	}

	public static String getJson(String url) {
		return request(url);
	}

	public static String getRequest(String url) {
		return request(url);
	}

	// ---- map ---------------------------------------------------------------------------------

	/** Posts the fields (GET when there are none); the reply as a map. */
	public static Map<String, String> request(String url, Map<String, String> params) {
		return toMap(params == null ? get(url) : post(url, params, null));
	}

	public static Map<String, String> requestMap(String url, Map params) {
		return request(url, (Map<String, String>) params);
	}

	public static Map<String, String> requestWithParams(String url, Map<String, String> params) {
		return request(url, params);
	}

	public static Map<String, String> postRequest(String url, Map<String, String> params) {
		return toMap(post(url, params, null));
	}

	public static Map<String, String> post(String url, Map<String, String> params) {
		return postRequest(url, params);
	}

	/** A reply body already received, as a map (null for none). */
	public static Map<String, String> readMap(String body) {
		return body == null ? null : toMap(body);
	}

	// ---- object or list ----------------------------------------------------------------------

	/** GET; an object payload as the class in object, an array payload as a list of it. */
	public static <T> AllResult<T> request(String url, Class<T> clazz) {
		return toResult(url, get(url), clazz, null, null);
	}

	public static <T> AllResult<T> requestResult(String url, Class<T> clazz) {
		return request(url, clazz);
	}

	public static <T> AllResult<T> requestObject(String url, Class<T> clazz) {
		return request(url, clazz);
	}

	/** Posts the fields (GET when there are none); the payload as the class. */
	public static <T> AllResult<T> requestObject(String url, Class<T> clazz, Map<String, String> params) {
		return toResult(url, params == null ? get(url) : post(url, params, null), clazz, null, null);
	}

	public static <T> AllResult<T> getObject(String url, Class<T> clazz) {
		return request(url, clazz);
	}

	public static <T> AllResult<T> getResult(String url, Class<T> clazz) {
		return request(url, clazz);
	}

	/** GET; the list that the screen's parser reads out of the payload. */
	public static <T> AllResult<T> request(String url, JsonListParser<T> parser) {
		return toResult(url, get(url), null, parser, null);
	}

	public static <T> AllResult<T> requestResult(String url, JsonListParser<T> parser) {
		return request(url, parser);
	}

	public static <T> AllResult<T> requestList(String url, JsonListParser<T> parser) {
		return request(url, parser);
	}

	public static <T> AllResult<T> requestAllResult(String url, JsonListParser<T> parser) {
		return request(url, parser);
	}

	public static <T> AllResult<T> getAllResult(String url, JsonListParser<T> parser) {
		return request(url, parser);
	}

	public static <T> AllResult<T> getList(String url, JsonListParser<T> parser) {
		return request(url, parser);
	}

	public static <T> AllResult<T> fetch(String url, JsonListParser<T> parser) {
		return request(url, parser);
	}

	/**
	 * The list that the parser reads out of a reply: the argument is the reply itself (JSON text)
	 * or the address to get it from.
	 */
	public static <T> AllResult<T> parseList(String replyOrUrl, JsonListParser<T> parser) {
		String trimmed = replyOrUrl == null ? "" : replyOrUrl.trim();
		if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
			return toResult(null, trimmed, null, parser, null);
		}
		return request(replyOrUrl, parser);
	}

	/**
	 * A raw reply cleaned for parsing: surrounding blanks (and a byte-order mark) removed and a
	 * reply that is a quoted JSON text unquoted. No text gives null.
	 */
	public static String parseResponse(String reply) {
		if (reply == null) {
			return null;
		}
		String text = reply.trim();
		if (text.startsWith("\uFEFF")) {
			text = text.substring(1).trim();
		}
		if (text.length() == 0) {
			return null;
		}
		if (text.startsWith("\"")) {
			try {
				JsonElement element = com.google.gson.JsonParser.parseString(text);
				if (element.isJsonPrimitive()) {
					return element.getAsString().trim();
				}
			} catch (JsonSyntaxException e) {
				// not a quoted text: keep it as it is
			}
		}
		return text;
	}

	// ---- reading replies ---------------------------------------------------------------------

	/** The payload of a reply, or its error. */
	static final class Reply {
		/** Null when the request failed, or the reply is an error. */
		JsonElement payload;
		/** Set on an error: the server's code ("" when the request failed). */
		String errorCode;
		String errorMsg;

		boolean isError() {
			return errorCode != null;
		}
	}

	static Reply read(String body) {
		Reply reply = new Reply();
		String text = parseResponse(body);
		if (text == null) {
			reply.errorCode = "";
			return reply;
		}
		JsonElement element;
		try {
			element = com.google.gson.JsonParser.parseString(text);
		} catch (JsonSyntaxException e) {
			reply.payload = new JsonPrimitive(text);
			return reply;
		}
		if (element.isJsonObject()) {
			JsonObject object = element.getAsJsonObject();
			if (object.has("success") && object.get("success").isJsonPrimitive()) {
				if (!object.get("success").getAsBoolean()) {
					reply.errorCode = text(object.get(KEY_ERROR_CODE), "0");
					reply.errorMsg = text(object.get(KEY_ERROR_MSG), null);
					return reply;
				}
				reply.payload = object.has("data") ? object.get("data") : null;
				return reply;
			}
			if (object.has(KEY_ERROR_CODE)) {
				String code = text(object.get(KEY_ERROR_CODE), "0");
				if (!"0".equals(code) && !"1".equals(code)) {
					reply.errorCode = code;
					reply.errorMsg = text(object.has(KEY_ERROR_MSG) ? object.get(KEY_ERROR_MSG) : object.get("error"), null);
					return reply;
				}
			}
		}
		reply.payload = element;
		return reply;
	}

	/** The code and message of an error status (as {@link #request(String)} gives it), or null. */
	public static String[] parseError(String status) {
		if (status == null || !status.trim().startsWith("{")) {
			return null;
		}
		Reply reply = read(status);
		return reply.isError() ? new String[]{reply.errorCode, reply.errorMsg} : null;
	}

	private static String text(JsonElement element, String fallback) {
		if (element == null || element.isJsonNull()) {
			return fallback;
		}
		return element.isJsonPrimitive() ? element.getAsString() : element.toString();
	}

	static String toStatus(String body) {
		Reply reply = read(body);
		if (reply.isError()) {
			if (reply.errorCode.length() == 0) {
				return null;
			}
			JsonObject error = new JsonObject();
			error.addProperty(KEY_ERROR_CODE, reply.errorCode);
			error.addProperty(KEY_ERROR_MSG, reply.errorMsg);
			return error.toString();
		}
		JsonElement payload = reply.payload;
		if (payload == null || payload.isJsonNull()) {
			return "";
		}
		if (payload.isJsonPrimitive()) {
			JsonPrimitive primitive = payload.getAsJsonPrimitive();
			if (primitive.isBoolean()) {
				return primitive.getAsBoolean() ? "1" : "0";
			}
			return primitive.getAsString();
		}
		if (payload.isJsonObject() && payload.getAsJsonObject().has("count")) {
			return text(payload.getAsJsonObject().get("count"), "");
		}
		return payload.toString();
	}

	static Map<String, String> toMap(String body) {
		Reply reply = read(body);
		Map<String, String> map = new HashMap<String, String>();
		if (reply.isError()) {
			map.put(KEY_ERROR_CODE, reply.errorCode);
			map.put(KEY_ERROR_MSG, reply.errorMsg);
			return map;
		}
		JsonElement payload = reply.payload;
		if (payload == null || payload.isJsonNull()) {
			return map;
		}
		if (payload.isJsonObject()) {
			for (Map.Entry<String, JsonElement> entry : payload.getAsJsonObject().entrySet()) {
				JsonElement value = entry.getValue();
				map.put(entry.getKey(), value.isJsonNull() ? null : text(value, null));
			}
		} else if (payload.isJsonPrimitive()) {
			// a bare value answers the question the call asked: it stands as the count
			map.put("count", toStatus(body));
		} else {
			map.put("list", payload.toString());
		}
		return map;
	}

	/**
	 * The reply as an AllResult: through the parser when there is one, else an object payload as
	 * the class (or type) in object and an array payload as a list of it.
	 */
	static <T> AllResult<T> toResult(String url, String body, Class<T> clazz, JsonListParser<T> parser, Type type) {
		AllResult<T> result = new AllResult<T>();
		result.url = url;
		result.jsonStr = body;
		Reply reply = read(body);
		if (reply.isError()) {
			result.errorCode = reply.errorCode;
			result.errorMsg = reply.errorMsg;
			return result;
		}
		JsonElement payload = reply.payload;
		if (payload == null || payload.isJsonNull()) {
			return result;
		}
		try {
			if (parser != null) {
				result.list = parser.parseItems(payload.toString());
			} else if (clazz != null || type != null) {
				Type itemType = type != null ? type : clazz;
				if (payload.isJsonArray()) {
					List<T> list = new ArrayList<T>();
					for (JsonElement item : (JsonArray) payload) {
						T value = JsonListParser.GSON.fromJson(item, itemType);
						list.add(value);
					}
					result.list = list;
				} else if (payload.isJsonObject()) {
					result.object = JsonListParser.GSON.fromJson(payload, itemType);
				}
			}
		} catch (Exception e) {
			LogUtil.e("ApiRequest", "unreadable reply of " + url + ": " + e);
			result.object = null;
			result.list = null;
		}
		return result;
	}

	/** The item type of a TypeToken of AllResult&lt;X&gt; (X), or the token's own type. */
	static Type itemType(TypeToken<?> token) {
		Type type = token.getType();
		if (type instanceof java.lang.reflect.ParameterizedType
				&& ((java.lang.reflect.ParameterizedType) type).getRawType() == AllResult.class) {
			return ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
		}
		return type;
	}

	// ---- HTTP --------------------------------------------------------------------------------

	/** GET; the reply body, or null when the request failed. */
	static String get(String url) {
		return send(url, "GET", null, null);
	}

	/** Posts the fields as a form; the reply body, or null when the request failed. */
	static String post(String url, Map<String, ?> params, Object tag) {
		return send(url, "POST", encode(params), tag);
	}

	static String send(String url, String method, String form, Object tag) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			register(tag, connection);
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setRequestMethod(method);
			if (form != null) {
				byte[] bytes = form.getBytes("UTF-8");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				connection.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = connection.getOutputStream();
				try {
					out.write(bytes);
				} finally {
					out.close();
				}
			}
			int code = connection.getResponseCode();
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in == null) {
				return null;
			}
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, n);
				}
				return bytes.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			LogUtil.e("ApiRequest", method + " " + url + " failed: " + e);
			return null;
		} finally {
			if (connection != null) {
				unregister(tag, connection);
				connection.disconnect();
			}
		}
	}

	static String encode(Map<String, ?> params) {
		StringBuilder form = new StringBuilder();
		if (params == null) {
			return form.toString();
		}
		try {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				if (entry.getKey() == null) {
					continue;
				}
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
				if (entry.getValue() != null) {
					form.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return form.toString();
	}

	private static void register(Object tag, HttpURLConnection connection) {
		if (tag == null) {
			return;
		}
		synchronized (RUNNING) {
			Set<HttpURLConnection> open = RUNNING.get(tag);
			if (open == null) {
				open = Collections.newSetFromMap(new java.util.IdentityHashMap<HttpURLConnection, Boolean>());
				RUNNING.put(tag, open);
			}
			open.add(connection);
		}
	}

	private static void unregister(Object tag, HttpURLConnection connection) {
		if (tag == null) {
			return;
		}
		synchronized (RUNNING) {
			Set<HttpURLConnection> open = RUNNING.get(tag);
			if (open != null) {
				open.remove(connection);
				if (open.isEmpty()) {
					RUNNING.remove(tag);
				}
			}
		}
	}

	/** Aborts the requests of the tag that are still running. */
	static void abort(Object tag) {
		if (tag == null) {
			return;
		}
		List<HttpURLConnection> open;
		synchronized (RUNNING) {
			Set<HttpURLConnection> set = RUNNING.remove(tag);
			open = set == null ? Collections.<HttpURLConnection>emptyList() : new ArrayList<HttpURLConnection>(set);
		}
		for (HttpURLConnection connection : open) {
			connection.disconnect();
		}
	}
}
