package com.lorbedor.ac.photoaibum;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.R;
import com.lorbedor.ac.photoaibum.entities.PhotoItem;
import com.lorbedor.util.DialogUtil;

/**
 * A tap on a picture picks it or unpicks it; no more than maxCount pictures can be picked (no
 * limit when it is below 1).
 */
public class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	private final PhotoActivity activity;

	public PhotoItemClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhotoItem item = activity.list.get(position);
		if (activity.checkList.contains(item)) {
			activity.checkList.remove(item);
		} else if (activity.maxCount > 0 && activity.checkList.size() >= activity.maxCount) {
			DialogUtil.showToast(activity, activity.getString(R.string.gen1_pick_at_most, activity.maxCount));
			return;
		} else {
			activity.checkList.add(item);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
