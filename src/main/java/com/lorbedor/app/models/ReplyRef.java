/*
 * Nested reference read by PostReply, holding the quoted reply and the quoted post, either of
 * which may be null.
 */
package com.lorbedor.app.models;

class ReplyRef {
	public ReplyRefPost replyment;
	public ReplyRefPost post;
}
