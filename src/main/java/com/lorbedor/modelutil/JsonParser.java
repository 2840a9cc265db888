package com.lorbedor.modelutil;

/**
 * Reads one JSON text (a chat message, a reply of the chat connection) as an object of a class.
 */
public class JsonParser {

	/** The text as an object of the class; null for no text. */
	public static <T> T parse(String json, Class<T> clazz) throws Exception {
		return JsonListParser.parseObject(json, clazz);
	}
}
