package com.lorbedor.ac.task;

import android.app.Activity;
import android.os.Bundle;

import com.lorbedor.ac.user.UserProfileNavigator;

/**
 * A task owner's information: opens the user's profile ("userID") in place of this screen.
 */
public class UserInforActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserProfileNavigator.openProfile(this, getIntent().getStringExtra("userID"), null);
		finish();
	}
}
