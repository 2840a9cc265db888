/*
 * Plain data holder for one reply file entry, keeping its download flag, type, picture URLs, file
 * path, name, size and thumbnail as strings.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public class PostReplyDetail implements Serializable {
	public String allow_down;
	public String file_type;
	public String middle_pic;
	public String original_pic;
	public String original_file;
	public String original_filename;
	public String filesize;
	
	public String thumbnail_pic;
}
