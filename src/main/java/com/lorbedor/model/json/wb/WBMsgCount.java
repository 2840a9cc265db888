package com.lorbedor.model.json.wb;

import java.io.Serializable;

/**
 * Reply of the chat-history count: how many messages the session holds.
 */
public class WBMsgCount implements Serializable {
	private static final long serialVersionUID = 1L;

	private int count;

	public int getCount() {
		return count;
	}
}
