package com.lorbedor.ac.trends;

import android.view.View;

/**
 * The picture cell of the vote's first option: adds a picture to the option, or offers to delete
 * the one it shows.
 */
public class AddOptionPicListener implements View.OnClickListener {

	private final SendVoteActivity activity;

	public AddOptionPicListener(SendVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clickPic(v);
	}
}
