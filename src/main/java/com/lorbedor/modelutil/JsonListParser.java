package com.lorbedor.modelutil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list out of a reply. A screen's parser (one subclass per list it loads) says where the
 * list sits in the reply and what its entries are, in {@link #parseItems}; the static helpers read
 * single objects and typed lists with Gson.
 */
public abstract class JsonListParser<T> {

	static final Gson GSON = new Gson();

	/**
	 * The entries of the reply's payload (the "data" of the server's envelope, already taken out
	 * of it): a JSON object or array as text.
	 */
	public abstract List<T> parseItems(String json) throws Exception;

	/** The entries that the parser finds in the payload. */
	public static <T> List<T> parse(String json, JsonListParser<T> parser) throws Exception {
		if (json == null) {
			return null;
		}
		return parser.parseItems(json);
	}

	/** The JSON text as one object of the class; null for no text. */
	public static <T> T parseObject(String json, Class<T> clazz) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		return GSON.fromJson(json, clazz);
	}

	/** The JSON array text as a list of the type; null for no text. */
	public static <T> List<T> parseList(String json, TypeToken<List<T>> type) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		return GSON.fromJson(json, type.getType());
	}

	// ---- for the parsers ---------------------------------------------------------------------

	/**
	 * The entries of the array under key in the payload, as objects of the class. The payload may
	 * also be the array itself. A missing key gives an empty list.
	 */
	protected List<T> listUnder(String json, String key, Class<T> clazz) {
		JsonElement payload = com.google.gson.JsonParser.parseString(json);
		JsonElement array = payload;
		if (payload.isJsonObject()) {
			array = key == null ? null : ((JsonObject) payload).get(key);
		}
		List<T> items = new ArrayList<T>();
		if (array != null && array.isJsonArray()) {
			for (JsonElement item : (JsonArray) array) {
				items.add(GSON.fromJson(item, clazz));
			}
		}
		return items;
	}

	/** The text of a top-level field of the payload object; null when there is none. */
	protected static String field(String json, String key) {
		JsonElement payload = com.google.gson.JsonParser.parseString(json);
		if (!payload.isJsonObject()) {
			return null;
		}
		JsonElement value = ((JsonObject) payload).get(key);
		if (value == null || value.isJsonNull()) {
			return null;
		}
		return value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}
}
