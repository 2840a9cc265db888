/*
 * Author data with id, name and avstar, read by the reply classes' user getters.
 */
package com.lorbedor.app.models;

public class ReplyUser {
	public String id;
	public String name;
	public String avstar;
}
