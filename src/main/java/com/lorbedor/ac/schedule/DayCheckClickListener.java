/*
 * Keeps one weekday's tick in the adapter's checked map in step with its checkbox, keyed by the
 * row position.
 */
package com.lorbedor.ac.schedule;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

/**
 * Ticks or unticks one weekday of a weekly repeat.
 */
public class DayCheckClickListener implements View.OnClickListener {

	private final ModifyFrequencyActivity.RepeatDayAdapter adapter;
	private final int position;

	public DayCheckClickListener(ModifyFrequencyActivity.RepeatDayAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (((CheckBox) v).isChecked()) {
			// Only an empty map is stored; the key's presence is what records the tick.
			adapter.getCheckedItems().put(position, new HashMap<String, Object>());
		} else {
			adapter.getCheckedItems().remove(position);
		}
	}
}
