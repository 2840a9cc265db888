package com.lorbedor.ac.wb;

import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the messages around a search hit: the "messages" of the reply.
 */
public class ContextParser extends JsonListParser<WBMessage> {

	public ContextParser(ChatSearchContextActivity.ContextLoadTask task) {
	}

	@Override
	public List<WBMessage> parseItems(String json) throws Exception {
		return listUnder(json, "messages", WBMessage.class);
	}
}
