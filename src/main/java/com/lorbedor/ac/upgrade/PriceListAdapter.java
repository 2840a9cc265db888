package com.lorbedor.ac.upgrade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.Product;
import com.lorbedor.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The price list: one row per package size (users), with its price for each number of years;
 * sizes above the largest one sold here are left out (they go through the sales team), and a
 * last row gives the price of five more users a month.
 */
public class PriceListAdapter extends BaseAdapter {

	private final Context context;
	private final TreeMap<Integer, TreeMap<Integer, Product>> prices;
	private final double fivePacket;
	private final List<Integer> sizes = new ArrayList<Integer>();

	public PriceListAdapter(Context context, TreeMap<Integer, TreeMap<Integer, Product>> prices, double fivePacket) {
		this.context = context;
		this.prices = prices;
		this.fivePacket = fivePacket;
		sizes.addAll(prices.keySet());
	}

	/** Leaves out the package sizes above this number of users (0: keep all). */
	public void setMaxUsersCount(int maxUsersCount) {
		sizes.clear();
		for (Integer size : prices.keySet()) {
			if (maxUsersCount <= 0 || size <= maxUsersCount) {
				sizes.add(size);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return sizes.size() + 1;
	}

	/** The package size's prices by years, or null for the "five more users" row. */
	@Override
	public TreeMap<Integer, Product> getItem(int position) {
		return position < sizes.size() ? prices.get(sizes.get(position)) : null;
	}

	/** The package size of the row (users), 0 for the last row. */
	public int getSize(int position) {
		return position < sizes.size() ? sizes.get(position) : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		row.findViewById(R.id.gen1_item_avatar).setVisibility(View.GONE);
		TextView title = (TextView) row.findViewById(R.id.gen1_item_title);
		TextView subtitle = (TextView) row.findViewById(R.id.gen1_item_subtitle);
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText("");
		TreeMap<Integer, Product> byYears = getItem(position);
		if (byYears == null) {
			title.setText(R.string.gen1_five_more_users);
			subtitle.setText(NumberFormatUtil.getFormat().format(fivePacket));
			return row;
		}
		title.setText(context.getString(R.string.gen1_users_count, getSize(position)));
		subtitle.setText(describe(byYears));
		return row;
	}

	/** "1 year: 1,200.00  2 years: …" */
	String describe(TreeMap<Integer, Product> byYears) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<Integer, Product> price : byYears.entrySet()) {
			if (text.length() > 0) {
				text.append("  ");
			}
			text.append(context.getString(R.string.gen1_years_count, price.getKey())).append(": ")
					.append(NumberFormatUtil.getFormat().format(price.getValue().DefaultPrice));
		}
		return text.toString();
	}
}
