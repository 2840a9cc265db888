/*
 * Turns a list of tags into one-line rows for a list view, each showing the tag's name between
 * hash marks.
 */
package com.lorbedor.ac.trends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.PostTag;

import java.util.List;

/**
 * The common tags, one name a row.
 */
public class TagAdapter extends BaseAdapter {

	private final Context context;
	private final List<PostTag> tags;
	private final ListView list;

	public TagAdapter(Context context, List<PostTag> tags, ListView list) {
		this.context = context;
		this.tags = tags;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null tag list counts as empty, so no rows show.
		return tags == null ? 0 : tags.size();
	}

	@Override
	public PostTag getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; it must be the TextView that this row layout inflates for the
		// cast to hold.
		TextView row = (TextView) (convertView != null ? convertView
				: View.inflate(context, R.layout.gen1_item_name, null));
		// A tag named news shows as #news#.
		row.setText("#" + getItem(position).name + "#");
		return row;
	}
}
