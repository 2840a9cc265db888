package com.lorbedor.ac.task;

import android.os.Bundle;

import com.lorbedor.ac.trends.SelectAreaActivitym;

/**
 * Where a new task's "created a task" post is shared: the share-range screen, confirming (not
 * sending) the choice, which goes back as "shared_type".
 */
public class ShareRangeAty extends SelectAreaActivitym {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("type", TYPE_CONFIRM);
		super.onCreate(savedInstanceState);
	}
}
