package com.lorbedor.model.json.wb;

import java.io.Serializable;

/**
 * The file of a chat message: its address (a local path until it is uploaded), its name and, for
 * a voice message, its length in seconds.
 */
public class WBMessageMsgFiles implements Serializable {
	private static final long serialVersionUID = 1L;

	private String url;
	private String name;
	private int len;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}
}
