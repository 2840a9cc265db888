package com.lorbedor.ac.wb;

import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the chat records the chat screen fetches from the server: the "messages" of the reply.
 */
public class ChatRecordsHandler extends JsonListParser<WBMessage> {

	@Override
	public List<WBMessage> parseItems(String json) throws Exception {
		return listUnder(json, "messages", WBMessage.class);
	}
}
