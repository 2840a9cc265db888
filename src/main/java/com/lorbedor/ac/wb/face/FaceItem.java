package com.lorbedor.ac.wb.face;

/**
 * One cell of the face picker: the face's picture and its text name (as "[smile]"), which is what
 * goes into the message. The delete cell has the delete picture; a filler cell has an empty name.
 */
public class FaceItem {

	private int resId;
	private String name;

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
