package com.lorbedor.model;

/**
 * A file part of a multipart upload: the form field it goes under (formname), its file name, its
 * bytes and content type. Posts with pictures send one FormFile per picture ("p_img", "p_img1" …).
 */
public class FormFile {

	private String formname;
	private String filename;
	private byte[] data;
	private String contentType = "application/octet-stream";

	public FormFile(String filename, byte[] data, String formname, String contentType) {
		this.filename = filename;
		this.data = data;
		this.formname = formname;
		if (contentType != null) {
			this.contentType = contentType;
		}
	}

	public String getFormname() {
		return formname;
	}

	public void setFormname(String formname) {
		this.formname = formname;
	}

	public String getFilename() {
		return filename;
	}

	public byte[] getData() {
		return data;
	}

	/** Drops the bytes (null) once the post no longer needs them. */
	public void setData(byte[] data) {
		this.data = data;
	}

	public String getContentType() {
		return contentType;
	}
}
