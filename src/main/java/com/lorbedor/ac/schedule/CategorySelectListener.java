package com.lorbedor.ac.schedule;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.model.json.CalendarCategory;

/**
 * In the choice modes, a tap checks a category: in single choice it becomes the only one checked,
 * in multiple choice it is checked or unchecked. The checks go back when the screen closes.
 */
public class CategorySelectListener implements AdapterView.OnItemClickListener {

	private final CategoryActivity activity;

	public CategorySelectListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CalendarCategory category = activity.list.get(position);
		if (activity.type == CategoryActivity.SINGLE_CHOICE) {
			for (CalendarCategory other : activity.list) {
				other.isSelected = false;
			}
			category.isSelected = true;
		} else {
			category.isSelected = !category.isSelected;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
