package com.lorbedor.ac.wb;

import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads one page of the chat history: the "messages" of the reply.
 */
public class ChatPageListener extends JsonListParser<WBMessage> {

	public ChatPageListener(ChatHistoryActivity.PageTask task) {
	}

	@Override
	public List<WBMessage> parseItems(String json) throws Exception {
		return listUnder(json, "messages", WBMessage.class);
	}
}
