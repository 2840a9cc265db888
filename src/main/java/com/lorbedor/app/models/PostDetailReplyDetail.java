/*
 * Holds one file attached to a reply: download flag, three picture URLs, original file name and
 * path, type and size, all kept as strings. Most fields sit behind getters and setters, while
 * file_type and filesize are public fields.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public class PostDetailReplyDetail implements Serializable {

    /**
     * Same "1" value that PostDetailReply.getMyPicOrDocDetails compares file_type with when it
     * picks pictures.
     */
    public static final String FILE_TYPE_IMAGE = "1";
    private String allow_down;

	public String getAllow_down() {
		return allow_down;
	}

	public void setAllow_down(String allow_down) {
		this.allow_down = allow_down;
	}

	/**
	图片
	 */
    private String thumbnail_pic;

	public String getThumbnail_pic() {
		return thumbnail_pic;
	}

	public void setThumbnail_pic(String thumbnail_pic) {
		this.thumbnail_pic = thumbnail_pic;
	}

	public String getMiddle_pic() {
		return middle_pic;
	}

	public void setMiddle_pic(String middle_pic) {
		this.middle_pic = middle_pic;
	}

	public String getOriginal_pic() {
		return original_pic;
	}

	public void setOriginal_pic(String original_pic) {
		this.original_pic = original_pic;
	}

	/**
	 * Declared below the getters that use them; Java resolves fields by class scope, so the order
	 * has no effect.
	 */
	private String middle_pic;
	private String original_pic;
	private String original_filename;
    /**
     * 0默认  1图片
     */
    public String file_type;
    public String filesize;

	public String getOriginal_filename() {
		return original_filename;
	}

	public void setOriginal_filename(String original_filename) {
		this.original_filename = original_filename;
	}

	public String getOriginal_file() {
		return original_file;
	}

	public void setOriginal_file(String original_file) {
		this.original_file = original_file;
	}

	private String original_file;

}
