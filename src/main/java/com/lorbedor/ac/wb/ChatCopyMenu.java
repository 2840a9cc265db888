package com.lorbedor.ac.wb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.util.ResourceUtil;

/**
 * The long-press menu of a message in the chat record screens: copy its text.
 */
final class ChatCopyMenu {

	private ChatCopyMenu() {
	}

	/** Shows the menu for a message with text; false for anything else. */
	static boolean show(final Activity activity, Object item) {
		if (!(item instanceof WBMessage)) {
			return false;
		}
		final WBMessage message = (WBMessage) item;
		if (message.getMsg() == null || TextUtils.isEmpty(message.getMsg().getCon()) || message.getType() == 3) {
			return false;
		}
		String[] items = { ResourceUtil.getString(activity, R.string.fuzhi) };
		new AlertDialog.Builder(activity)
				.setTitle(ResourceUtil.getString(activity, R.string.caozuo))
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
						cm.setPrimaryClip(ClipData.newPlainText(null, message.getMsg().getCon()));
					}
				})
				.show();
		return true;
	}
}
