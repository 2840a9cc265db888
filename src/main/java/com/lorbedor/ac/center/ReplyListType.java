package com.lorbedor.ac.center;

import com.lorbedor.model.json.PostDetailReply;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the answers of a question (/post/v2/reply): the "replyments" of the reply, or the reply
 * when it is the list itself.
 */
public class ReplyListType extends JsonListParser<PostDetailReply> {

	/** Made by the answer task of the question screen. */
	public ReplyListType(QueDetailActivitym.ReplyLoadTask task) {
	}

	@Override
	public List<PostDetailReply> parseItems(String json) throws Exception {
		return listUnder(json, "replyments", PostDetailReply.class);
	}
}
