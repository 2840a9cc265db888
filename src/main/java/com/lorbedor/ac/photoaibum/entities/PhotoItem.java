package com.lorbedor.ac.photoaibum.entities;

/**
 * One picture of the picker: its file, its media-store id and, once looked up, its thumbnail.
 */
public class PhotoItem {

	public String path;
	/** The thumbnail's file; null until found (or when the store has none). */
	public volatile String thumbPath;
	private int photoID;

	public int getPhotoID() {
		return photoID;
	}

	public void setPhotoID(int photoID) {
		this.photoID = photoID;
	}

	/** The file to show in the grid: the thumbnail when there is one. */
	public String getDisplayPath() {
		return thumbPath != null ? thumbPath : path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PhotoItem && path != null && path.equals(((PhotoItem) o).path);
	}

	@Override
	public int hashCode() {
		return path == null ? 0 : path.hashCode();
	}
}
