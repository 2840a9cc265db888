package com.lorbedor.ac.trends;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a face of the face panel puts that face into the post text.
 */
public class FaceItemClickListener implements AdapterView.OnItemClickListener {

	private final SendTrendsActivitym activity;

	public FaceItemClickListener(SendTrendsActivitym activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.doActionFace(activity.fgvAdapter.getItem(position).getName());
	}
}
