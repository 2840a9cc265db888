package com.lorbedor.model.json.wb;

import java.io.Serializable;

/**
 * The body of a chat message: its text (con) and, for a picture, voice or file message, the file.
 */
public class WBMessageMsg implements Serializable {
	private static final long serialVersionUID = 1L;

	private String con;
	private WBMessageMsgFiles files;

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

	public WBMessageMsgFiles getFiles() {
		return files;
	}

	public void setFiles(WBMessageMsgFiles files) {
		this.files = files;
	}
}
