package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * A schedule category: id, name and colour id (see CategoryActivity.getColorId). Two categories
 * are the same when their ids are; isSelected is the pick state of the category list.
 */
public class CalendarCategory implements Serializable {
	private static final long serialVersionUID = 1L;

	public String catID;
	public String catName;
	public int color;
	public boolean isSelected;

	public CalendarCategory() {
	}

	public CalendarCategory(String catID, String catName, int color) {
		this.catID = catID;
		this.catName = catName;
		this.color = color;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CalendarCategory)) {
			return false;
		}
		String other = ((CalendarCategory) o).catID;
		return catID == null ? other == null : catID.equals(other);
	}

	@Override
	public int hashCode() {
		return catID == null ? 0 : catID.hashCode();
	}
}
