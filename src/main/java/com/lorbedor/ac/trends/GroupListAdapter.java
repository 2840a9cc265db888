/*
 * List adapter that shows each string of the given list in a row inflated from gen1_item_name,
 * with the position as the id.
 */
package com.lorbedor.ac.trends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.R;

import java.util.List;

/**
 * Rows of plain names, as the drop-down of a list's kinds (or groups) shows them.
 */
public class GroupListAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> names;

	public GroupListAdapter(Context context, List<String> names) {
		this.context = context;
		this.names = names;
	}

	@Override
	public int getCount() {
		// The list must not be null, since its size is read directly.
		return names.size();
	}

	@Override
	public String getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout's root must be a TextView for this cast; a recycled row is reused and only
		// its text is set again.
		TextView row = (TextView) (convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_name, null));
		row.setText(getItem(position));
		return row;
	}
}
