package com.lorbedor.ac.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.model.json.CalendarCategory;

/**
 * In the category management list, a tap opens the category to rename, recolour or delete it
 * (request 2, handled by the list).
 */
public class CategoryEditClickListener implements AdapterView.OnItemClickListener {

	private final CategoryActivity activity;

	public CategoryEditClickListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CalendarCategory category = activity.list.get(position);
		Intent intent = new Intent(activity, CategoryEditActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("entity", category);
		activity.startActivityForResult(intent, 2);
	}
}
