package com.lorbedor.ac.wb;

import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the first matches of a chat history search: the "messages" of the reply.
 */
public class ChatSearchCallback extends JsonListParser<WBMessage> {

	public ChatSearchCallback(ChatHistoryActivity.SearchTask task) {
	}

	@Override
	public List<WBMessage> parseItems(String json) throws Exception {
		return listUnder(json, "messages", WBMessage.class);
	}
}
