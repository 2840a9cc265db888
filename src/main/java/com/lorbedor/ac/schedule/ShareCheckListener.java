package com.lorbedor.ac.schedule;

import android.content.Intent;
import android.widget.CompoundButton;

import com.lorbedor.ac.trends.SelectAreaActivitym;

/**
 * Checking "share as a post" asks who sees the post (SHARE_TREND); unchecking clears the choice
 * shown.
 */
public class ShareCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final ModifyActivity activity;

	public ShareCheckListener(ModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (!checked) {
			activity.sch_tv_mo_sendShared.setText("");
			return;
		}
		Intent intent = new Intent(activity, SelectAreaActivitym.class);
		intent.putExtra("type", SelectAreaActivitym.TYPE_CONFIRM);
		activity.startActivityForResult(intent, ModifyActivity.SHARE_TREND);
	}
}
