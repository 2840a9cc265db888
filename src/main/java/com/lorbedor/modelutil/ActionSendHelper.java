package com.lorbedor.modelutil;

import android.content.Context;
import android.content.Intent;

import com.lorbedor.AccountManager;
import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;

/**
 * The gate before posting (and before handling what another app shared): the user must be signed
 * in, and for a video the network must allow videos (AccountManager.canUseVideo is not "0"). When
 * the gate is open the listener is called with what the share intent (may be null) carries;
 * otherwise the user is told why and nothing happens.
 */
public class ActionSendHelper {

	public static void send(Context context, SendActionListener listener, boolean video, Intent intent) {
		AccountManager manager = AccountManager.getInstance(context);
		if (!manager.isLoggedIn()) {
			DialogUtil.showToast(context, R.string.gen1_sign_in_first);
			return;
		}
		if (video && "0".equals(manager.canUseVideo)) {
			DialogUtil.showToast(context, R.string.gen1_video_not_open);
			return;
		}
		listener.actionSend(typeOf(intent));
	}

	public static void execute(Context context, SendActionListener listener, boolean video, Intent intent) {
		send(context, listener, video, intent);
	}

	/** What the share intent carries. */
	static SendActionType typeOf(Intent intent) {
		if (intent == null || intent.getType() == null
				|| !(Intent.ACTION_SEND.equals(intent.getAction()) || Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()))) {
			return SendActionType.NONE;
		}
		String type = intent.getType();
		if (type.startsWith("text/")) {
			return SendActionType.TEXT;
		}
		if (type.startsWith("image/")) {
			return SendActionType.IMAGE;
		}
		if (type.startsWith("video/")) {
			return SendActionType.VIDEO;
		}
		return SendActionType.FILE;
	}
}
