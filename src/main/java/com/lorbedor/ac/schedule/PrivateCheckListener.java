package com.lorbedor.ac.schedule;

import android.content.Intent;
import android.widget.CompoundButton;

import com.lorbedor.ac.trends.SelectAreaActivitym;

/**
 * Checking "private" asks who may see the schedule (all attendees or groups, SHARE_PRIVATE);
 * unchecking clears the choice shown. A change the screen makes itself (tagged "auto") only
 * shows or clears the text.
 */
public class PrivateCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final ModifyActivity activity;

	public PrivateCheckListener(ModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		boolean auto = "auto".equals(button.getTag());
		button.setTag(null);
		if (!checked) {
			activity.sch_tv_mo_sendPrivate.setText("");
			return;
		}
		if (auto) {
			return;
		}
		Intent intent = new Intent(activity, SelectAreaActivitym.class);
		intent.putExtra("type", SelectAreaActivitym.TYPE_CONFIRM);
		intent.putExtra("isPrivateCalendar", true);
		activity.startActivityForResult(intent, ModifyActivity.SHARE_PRIVATE);
	}
}
