package com.lorbedor.ac.trends;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.model.json.PostTag;

/**
 * A tap on a tag hands its name back ("tag") to the post screen.
 */
public class TagItemClickListener implements AdapterView.OnItemClickListener {

	private final TagListActivity activity;

	public TagItemClickListener(TagListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PostTag tag = (PostTag) parent.getItemAtPosition(position);
		Intent data = new Intent();
		data.putExtra("tag", tag.name);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
