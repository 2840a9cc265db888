package com.lorbedor.ac.upgrade;

import android.view.View;
import android.widget.AdapterView;

/**
 * The number of users picked: a number loads the price for it (with the years chosen); the last
 * entry (more than the largest package) switches the purchase to contacting the sales team.
 */
public class UserNumPickListener implements AdapterView.OnItemClickListener {

	private final ToBuyActivity activity;

	public UserNumPickListener(ToBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String picked = activity.userNumbers.get(position);
		int users;
		try {
			users = Integer.parseInt(picked);
		} catch (NumberFormatException e) {
			activity.updateOrderInfoView(false);
			return;
		}
		activity.updateOrderInfoView(true);
		activity.new PriceLoadTask().execute(new String[]{String.valueOf(users), String.valueOf(activity.selectYearNum)});
	}
}
