package com.lorbedor.ac.wb;

import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads a further page of chat search matches: the "messages" of the reply.
 */
public class SearchResultParser extends JsonListParser<WBMessage> {

	public SearchResultParser(ChatSearchResultActivity.SearchTask task) {
	}

	@Override
	public List<WBMessage> parseItems(String json) throws Exception {
		return listUnder(json, "messages", WBMessage.class);
	}
}
