/*
 * Settings screen with three switches: receiving pushes, sound and vibration. The receive switch
 * starts and stops the JPush service and reads its state back from it. Sound and vibration are
 * stored as "1" or "0" preferences and are disabled while pushes are off.
 */
package com.lorbedor.ac.set;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.util.PrefUtil;

/**
 * Message notification settings: whether pushes are received at all (the push service is stopped
 * or resumed), and whether a notification plays a sound and vibrates. The choices are kept in the
 * preferences ("1"/"0").
 */
public class SetMsgPushActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * A missing value under either key counts as on.
	 */
	static final String KEY_SOUND = "push_sound";
	static final String KEY_VIBRATE = "push_vibrate";

	private CheckBox receive;
	private CheckBox sound;
	private CheckBox vibrate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gen1_set_msg_push);
		((TextView) findViewById(R.id.middleTitle)).setText(R.string.gen1_message_notifications);
		findViewById(R.id.leftButton).setOnClickListener(this);
		receive = (CheckBox) findViewById(R.id.gen1_push_receive_cb);
		sound = (CheckBox) findViewById(R.id.gen1_push_sound_cb);
		vibrate = (CheckBox) findViewById(R.id.gen1_push_vibrate_cb);
		// This state comes from the push service itself, not from a stored preference.
		receive.setChecked(!JPushInterface.isPushStopped(this));
		// Only a stored "0" turns a switch off; null or any other value leaves it on.
		sound.setChecked(!"0".equals(PrefUtil.getString(KEY_SOUND, context)));
		vibrate.setChecked(!"0".equals(PrefUtil.getString(KEY_VIBRATE, context)));
		// Listeners are attached only after the initial states are set, so opening the screen
		// neither stops or resumes pushes nor writes preferences.
		receive.setOnCheckedChangeListener(this);
		sound.setOnCheckedChangeListener(this);
		vibrate.setOnCheckedChangeListener(this);
		showDependents();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftButton) {
			finish();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// The sender is matched by reference against the three fields.
		if (button == receive) {
			if (checked) {
				JPushInterface.resumePush(getApplicationContext());
			} else {
				JPushInterface.stopPush(getApplicationContext());
			}
			// Turning pushes off greys out sound and vibration, but their stored values stay.
			showDependents();
		} else if (button == sound) {
			PrefUtil.putString(KEY_SOUND, checked ? "1" : "0", context);
		} else if (button == vibrate) {
			PrefUtil.putString(KEY_VIBRATE, checked ? "1" : "0", context);
		}
	}

	/** Sound and vibration only matter while pushes are received. */
	private void showDependents() {
		// Both follow the receive switch, both at start-up and after each change.
		sound.setEnabled(receive.isChecked());
		vibrate.setEnabled(receive.isChecked());
	}
}
