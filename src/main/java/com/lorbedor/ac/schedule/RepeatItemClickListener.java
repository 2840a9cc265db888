package com.lorbedor.ac.schedule;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.AccountManager;
import com.lorbedor.model.json.CalendarRecur;

/**
 * Picks how the schedule repeats: row 0 not at all, rows 1 to 4 daily, weekly, monthly, yearly
 * (the row is the frequency). A new repeat starts every 1 with no end; the screen then closes.
 */
public class RepeatItemClickListener implements AdapterView.OnItemClickListener {

	private final ModifyRepeatActivity activity;

	public RepeatItemClickListener(ModifyRepeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.ChangeRadioImg(activity.balanceIndex, false);
		activity.ChangeRadioImg(position, true);
		activity.balanceIndex = position;
		if (position == 0) {
			AccountManager.recurFlag = "0";
		} else {
			if (AccountManager.recurRule == null) {
				AccountManager.recurRule = new CalendarRecur();
			}
			CalendarRecur rule = AccountManager.recurRule;
			boolean changed = !String.valueOf(position).equals(rule.getFrequency());
			AccountManager.recurFlag = "1";
			rule.setFrequency(String.valueOf(position));
			if (changed || rule.getInterval() == null) {
				rule.setInterval("1");
			}
			if (rule.getRecur_count() == null) {
				rule.setRecur_count("0");
			}
			if (rule.getUntil_date() == null) {
				rule.setUntil_date("null");
			}
			if (position == 2 && rule.getWeek_day() == null) {
				rule.setWeek_day("1");
			}
		}
		activity.finishWithResult();
	}
}
