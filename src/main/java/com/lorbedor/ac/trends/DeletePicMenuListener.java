package com.lorbedor.ac.trends;

import android.content.DialogInterface;

import com.lorbedor.R;
import com.lorbedor.model.BottomMenu;

import java.util.List;

/**
 * The picture menu's "delete this picture": takes the picture at the index out of the post.
 */
public class DeletePicMenuListener implements DialogInterface.OnClickListener {

	private final SendTrendsActivitym activity;
	private final List<BottomMenu> menus;
	private final int index;

	public DeletePicMenuListener(SendTrendsActivitym activity, List<BottomMenu> menus, int index) {
		this.activity = activity;
		this.menus = menus;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (menus.get(which).getTextRes() == R.string.shanchugaitupian
				&& index >= 0 && index < activity.formFileList.size()) {
			activity.removePic(index);
		}
	}
}
