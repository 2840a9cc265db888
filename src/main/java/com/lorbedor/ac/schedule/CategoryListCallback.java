package com.lorbedor.ac.schedule;

import com.lorbedor.model.json.CalendarCategory;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the user's schedule categories (/calendar/getUserAllCalCategories): the "categories" of
 * the reply.
 */
public class CategoryListCallback extends JsonListParser<CalendarCategory> {

	/** Made by the category screen's load task. */
	public CategoryListCallback(CategoryActivity.LoadCategoriesTask task) {
	}

	@Override
	public List<CalendarCategory> parseItems(String json) throws Exception {
		return listUnder(json, "categories", CalendarCategory.class);
	}
}
