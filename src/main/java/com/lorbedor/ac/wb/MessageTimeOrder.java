package com.lorbedor.ac.wb;

import com.lorbedor.model.json.wb.WBMessage;

/**
 * Orders messages by their time ("yyyy-MM-dd HH:mm:ss.SSS", so the text order is the time
 * order), oldest first; a message without a time comes first.
 */
final class MessageTimeOrder {

	private MessageTimeOrder() {
	}

	static int compare(WBMessage a, WBMessage b) {
		String ta = a.getTime() == null ? "" : a.getTime();
		String tb = b.getTime() == null ? "" : b.getTime();
		return ta.compareTo(tb);
	}
}
