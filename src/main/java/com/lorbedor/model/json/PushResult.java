package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * The custom JSON of a tapped push notification: which kind of message it is ("1" mail, "2"
 * message, "3" post, "10" task, "11" schedule, "100" news …), the network (project) it came from
 * and the record it points to. It travels in the "pushResult" extra to the network-switch prompt.
 */
public class PushResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private String type;
	private String projectid;
	private String entityid;
	private String url;
	private String content;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProjectid() {
		return projectid;
	}

	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}

	public String getEntityid() {
		return entityid;
	}

	public void setEntityid(String entityid) {
		this.entityid = entityid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
