package com.lorbedor.ac.wb;

import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads a page of messages before or after the shown ones (conversation around a search hit):
 * the "messages" of the reply.
 */
public class MessageParser extends JsonListParser<WBMessage> {

	public MessageParser(ChatSearchContextActivity.MessagePageTask task) {
	}

	@Override
	public List<WBMessage> parseItems(String json) throws Exception {
		return listUnder(json, "messages", WBMessage.class);
	}
}
