/*
 * Quoted reply for PostDetailReply, giving just its author and guid.
 */
package com.lorbedor.app.models;

class ReplyRefPost2 {
	public ReplyUser3 user;
	public String guid;
}
