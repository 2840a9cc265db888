package com.lorbedor.model.json.wb;

import java.io.Serializable;

/**
 * A chat session of the session list; unSendMsg keeps the draft the user left in the input box.
 */
public class WBSession implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String type;
	public String unSendMsg;
}
