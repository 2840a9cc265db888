package com.lorbedor.ac.schedule;

import com.lorbedor.model.json.CalendarCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own schedule categories from the last successful load, kept while the process lives
 * so the category screens need not load them again.
 */
public class CategoryCache {

	public static final List<CalendarCategory> categories = new ArrayList<CalendarCategory>();

	private CategoryCache() {
	}
}
