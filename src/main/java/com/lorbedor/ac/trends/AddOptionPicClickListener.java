package com.lorbedor.ac.trends;

import android.view.View;

/**
 * The picture cell of an option added later: adds a picture to the option, or offers to delete
 * the one it shows.
 */
public class AddOptionPicClickListener implements View.OnClickListener {

	private final SendVoteActivity activity;

	public AddOptionPicClickListener(SendVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clickPic(v);
	}
}
