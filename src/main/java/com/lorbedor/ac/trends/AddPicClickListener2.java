package com.lorbedor.ac.trends;

import android.view.View;

/**
 * The picture cell of the vote's second option: adds a picture to the option, or offers to
 * delete the one it shows.
 */
public class AddPicClickListener2 implements View.OnClickListener {

	private final SendVoteActivity activity;

	public AddPicClickListener2(SendVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clickPic(v);
	}
}
