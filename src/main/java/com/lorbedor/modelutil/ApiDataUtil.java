package com.lorbedor.modelutil;

import com.lorbedor.AccountManager;
import com.lorbedor.model.AllResult;

import java.util.Map;

/**
 * Runs a request described by {@link ApiDataUtilParams} and reads its reply the way
 * {@link ApiRequest} does: as a map, or — when the params name a class, a parser or a type — as an
 * {@link AllResult}. A GET sends the fields in the query, a POST as a form. With setCache, a good
 * reply is kept (in AccountManager's cache, until sign-out) and answers for its address when a
 * later request fails.
 */
public class ApiDataUtil {

	private static final String CACHE_PREFIX = "ApiDataUtil:";

	/** The reply as a map. */
	public static Map<String, String> requestMap(ApiDataUtilParams p) {
		return ApiRequest.toMap(body(p));
	}

	public static Map<String, String> getMap(ApiDataUtilParams p) {
		return requestMap(p);
	}

	/** The reply as an AllResult when the params say what to read it as, else as a map. */
	@SuppressWarnings("unchecked")
	public static <R> R request(ApiDataUtilParams p) {
		if (p.isTyped()) {
			return (R) requestResult(p);
		}
		return (R) requestMap(p);
	}

	/** The reply as an AllResult (object or list, see ApiRequest). */
	public static <T> AllResult<T> requestResult(ApiDataUtilParams<T> p) {
		String url = address(p);
		return ApiRequest.toResult(url, body(p), p.clazz, p.parser,
				p.typeToken == null ? null : ApiRequest.itemType(p.typeToken));
	}

	public static <T> AllResult<T> requestAllResult(ApiDataUtilParams<T> p) {
		return requestResult(p);
	}

	public static <T> AllResult<T> requestList(ApiDataUtilParams<T> p) {
		return requestResult(p);
	}

	public static <T> AllResult<T> requestObject(ApiDataUtilParams<T> p) {
		return requestResult(p);
	}

	public static <T> AllResult<T> getObjectResult(ApiDataUtilParams<T> p) {
		return requestResult(p);
	}

	public static <T> AllResult<T> getListResult(ApiDataUtilParams<T> p) {
		return requestResult(p);
	}

	public static <T> AllResult<T> getResult(ApiDataUtilParams<T> p) {
		return requestResult(p);
	}

	public static <T> AllResult<T> getAllResult(ApiDataUtilParams<T> p) {
		return requestResult(p);
	}

	public static <T> AllResult<T> execute(ApiDataUtilParams<T> p) {
		return requestResult(p);
	}

	public static <T> AllResult<T> loadData(ApiDataUtilParams<T> p) {
		return requestResult(p);
	}

	/** Aborts the running requests of the task with this tag. */
	public static void cancel(Object tag) {
		ApiRequest.abort(tag);
	}

	// ---- sending -----------------------------------------------------------------------------

	private static String address(ApiDataUtilParams<?> p) {
		String url = p.url;
		if (url != null && !p.isPost() && p.params != null && !p.params.isEmpty()) {
			String query = ApiRequest.encode(p.params);
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		return url;
	}

	private static String body(ApiDataUtilParams<?> p) {
		String url = address(p);
		String body = p.isPost()
				? ApiRequest.send(url, "POST", ApiRequest.encode(p.params), p.tag)
				: ApiRequest.send(url, "GET", null, p.tag);
		Map<String, Object> cache = cache();
		if (p.setCache && cache != null) {
			String key = CACHE_PREFIX + url + (p.isPost() ? "#" + ApiRequest.encode(p.params) : "");
			if (body != null && !ApiRequest.read(body).isError()) {
				cache.put(key, body);
			} else if (body == null && cache.get(key) instanceof String) {
				body = (String) cache.get(key);
			}
		}
		return body;
	}

	private static Map<String, Object> cache() {
		AccountManager manager = AccountManager.getInstance();
		return manager == null ? null : manager.cache;
	}
}
