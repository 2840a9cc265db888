/*
 * Shows, for a tapped price-list row, a dialog titled with its user count that lists the price for
 * each number of years.
 */
package com.lorbedor.ac.upgrade;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.TreeMap;

import com.lorbedor.model.json.Product;

/**
 * A tap on a package of the price list shows its prices for each number of years.
 */
public class PriceItemClickListener implements AdapterView.OnItemClickListener {

	private final PriceListActivity activity;

	public PriceItemClickListener(PriceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TreeMap<Integer, Product> byYears = activity.adapter.getItem(position);
		// The last row, five more users, has no prices by years, so a tap on it does nothing.
		if (byYears == null) {
			return;
		}
		// describe joins the years with two spaces; replacing them puts each year on its own line.
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(com.lorbedor.R.string.gen1_users_count, activity.adapter.getSize(position)))
				.setMessage(activity.adapter.describe(byYears).replace("  ", "\n"))
				.setPositiveButton(com.lorbedor.R.string.queding, null)
				.show();
	}
}
