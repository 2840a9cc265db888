/*
 * Package-private holder of id, name and avstar strings, with the same fields as ReplyUser.
 */
package com.lorbedor.app.models;

class ReplyUser2 {
	public String id;
	public String name;
	public String avstar;
}
