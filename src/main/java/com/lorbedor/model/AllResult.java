package com.lorbedor.model;

import java.util.List;

/**
 * What an API call of the first-generation screens hands back: the parsed object or the parsed
 * list, the request url and the raw reply (jsonStr). errorCode stays "-1" unless the server
 * reported an error; then it holds the server's code and errorMsg its message.
 */
public class AllResult<T> {
	public T object;
	public List<T> list;
	public String url = "-1";
	public String jsonStr = "-1";
	public String errorCode = "-1";
	public String errorMsg;

	/** True when the server reported an error for this call. */
	public boolean hasError() {
		return errorCode != null && !"-1".equals(errorCode);
	}
}
