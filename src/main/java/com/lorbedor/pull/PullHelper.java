package com.lorbedor.pull;

import android.content.Context;
import android.content.Intent;

/**
 * Asks the open first-generation screens to load the unread counts again (a push arrived, so there
 * is news on the server). The screens that show counts listen for {@link #ACTION_REFRESH}.
 */
public class PullHelper {

	public static final String ACTION_REFRESH = "com.lorbedor.pull.REFRESH";

	public static void refresh(Context context) {
		Intent intent = new Intent(ACTION_REFRESH);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
