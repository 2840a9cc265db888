package com.lorbedor.ac.photoaibum.entities;

import java.io.Serializable;

/**
 * One album (media-store bucket) of the picture picker: its id and name, its folder (text), the
 * newest picture (imgPath) and its thumbnail (thumbPath, null when the store has none), and how
 * many pictures it holds.
 */
public class PhotoAibum implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public String text;
	public String imgPath;
	public String thumbPath;
	public int length;
}
