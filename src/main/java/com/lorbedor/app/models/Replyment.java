/*
 * Holds one reply with its guid, text, source, mark, time, author, attached details and a task
 * reference.
 */
package com.lorbedor.app.models;

import java.util.List;

public class Replyment extends BaseModel {

	public String guid;
	public String text;
	public String source;
	public String mark;
	public String create_time;
	public User user;
	public List<PostDetail> details;
	public TaskRef taskRef;

}
