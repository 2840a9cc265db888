package com.lorbedor.library.activityoptions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen with a scene transition made by TransitionOptions: the options travel as the
 * intent's extras and the window animation is switched off, since the next screen moves the
 * shared views itself.
 */
public class ActivityStarter {

	public static void startActivity(Activity activity, Intent intent, Bundle options) {
		if (options != null) {
			intent.putExtras(options);
		}
		activity.startActivity(intent);
		if (options != null) {
			activity.overridePendingTransition(0, 0);
		}
	}
}
