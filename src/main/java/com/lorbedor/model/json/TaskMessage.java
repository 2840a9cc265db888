/*
 * Task message model with nested message and topic types, reusing TaskDetail.User for its users.
 * Unlike its neighbours, it is not Serializable.
 */
package com.lorbedor.model.json;

import java.util.ArrayList;
import java.util.List;

public class TaskMessage{
	public static class Message{
		public String msg;
		public String event_type;
		public String event_content;
		public String status;
		public String is_favorite;
	}
	
	public static class Topic{
		public String topicID;
		public String taskID;
		public String msg;
		public TaskDetail.User create_user;
		public String create_time;
	}
	
	public TaskDetail.User reply_user;
	public TaskDetail.User create_user;
	public String taskID;
	public String msg;
	public String taskName;		
	
	public String inboxID;		
	public String replyID;		
	public String is_favorite;
	public String m_type;
	public String topicID;
	public String create_time;
	public int status;
	public List<PostDetailReplyDetail> details;
	public Message message;
	public Topic origin_topic;

	/**
	 * Splits details by file_type. "1" goes to the document list, and any other value, null
	 * included, goes to the picture list. It returns the documents when type is 1 and the pictures
	 * for any other type. A null details list gives an empty list.
	 */
	public List<PostDetailReplyDetail> getMyPicOrDocDetails(int type) {
		List<PostDetailReplyDetail> docDetails = new ArrayList<>();
		List<PostDetailReplyDetail> picDetails = new ArrayList<>();
		if (details != null) {
			for (int i = 0; i < details.size(); i++) {
				if ("1".equals(details.get(i).file_type)) {
					docDetails.add(details.get(i));
				} else {
					picDetails.add(details.get(i));
				}
			}
		}
		return type == 1 ? docDetails : picDetails;
	}
}
