/*
 * Author of a quoted reply in PostDetailReply, with id and name only.
 */
package com.lorbedor.app.models;

class ReplyUser3 {
	public String id;
	public String name;
}
