/*
 * Turns the picked pictures into their file paths, in pick order, and ends the grid with RESULT_OK
 * and those paths as the "result" string list.
 */
package com.lorbedor.ac.photoaibum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorbedor.ac.photoaibum.entities.PhotoItem;

/**
 * "Done" of the picture grid: hands the picked pictures' files back ("result") and closes.
 */
public class PhotoSureListener implements View.OnClickListener {

	private final PhotoActivity activity;

	public PhotoSureListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Cleared first so paths holds only the pictures picked now, with nothing left from an
		// earlier tap.
		activity.paths.clear();
		for (PhotoItem item : activity.checkList) {
			activity.paths.add(item.path);
		}
		Intent result = new Intent();
		result.putStringArrayListExtra("result", activity.paths);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
}
