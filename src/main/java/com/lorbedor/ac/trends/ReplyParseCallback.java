package com.lorbedor.ac.trends;

import com.lorbedor.model.json.PostDetailReply;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the replies of a post (/post/v2/reply): the "replyments" of the reply, or the reply when
 * it is the list itself.
 */
public class ReplyParseCallback extends JsonListParser<PostDetailReply> {

	/** Made by the reply task of the post screen. */
	public ReplyParseCallback(TrendsDetailActivity.ReplyTask task) {
	}

	@Override
	public List<PostDetailReply> parseItems(String json) throws Exception {
		return listUnder(json, "replyments", PostDetailReply.class);
	}
}
