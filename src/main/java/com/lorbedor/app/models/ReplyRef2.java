/*
 * Nested reference read by PostDetailReply, holding only the quoted reply.
 */
package com.lorbedor.app.models;

class ReplyRef2 {
	public ReplyRefPost2 replyment;
}
