package com.lorbedor.ac.trends;

import android.app.ProgressDialog;

import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads several picked pictures off the main thread (as {@link AddPicTask} does one), as many as
 * the free slots allow, and puts them one after the other from the given slot on.
 */
public class AddMultiPicTask implements Runnable {

	private final SendTrendsActivitym activity;
	private final List<String> paths;
	private final int picIndex;
	private final ProgressDialog dialog;

	public AddMultiPicTask(SendTrendsActivitym activity, List<String> paths, int picIndex, ProgressDialog dialog) {
		this.activity = activity;
		this.paths = paths;
		this.picIndex = picIndex;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		final List<Object[]> loaded = new ArrayList<Object[]>();
		int free = SendTrendsActivitym.maxPicCount - picIndex;
		if (paths != null) {
			for (String path : paths) {
				if (loaded.size() >= free) {
					break;
				}
				Object[] picture = AddPicTask.load(path);
				if (picture != null) {
					loaded.add(picture);
				}
			}
		}
		final boolean skipped = paths != null && loaded.size() < Math.min(paths.size(), free);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
				for (int i = 0; i < loaded.size(); i++) {
					AddPicTask.add(activity, picIndex + i, loaded.get(i));
				}
				if (skipped) {
					DialogUtil.showToast(activity, R.string.gen1_picture_unreadable);
				}
				activity.refreashPic();
			}
		});
	}
}
