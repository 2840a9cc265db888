/*
 * A quoted post or reply with its author, guid, text and details, read by PostReply's ref getters.
 */
package com.lorbedor.app.models;

import java.util.List;

public class ReplyRefPost {
	private ReplyUser user;
	public String guid;
	public String text;
	public List<PostDetail> details;

	public ReplyUser getUser() {
		return user;
	}

	public void setUser(ReplyUser user) {
		this.user = user;
	}

}
