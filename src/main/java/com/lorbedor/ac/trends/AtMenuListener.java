/*
 * Handles a choice from the post screen's "@" menu, matched by the item's text resource, not its
 * position. "Whole task" feeds an "add" 3 result straight into the activity's onActivityResult.
 * Members and groups open AtActivity. Typing inserts "@" into the content.
 */
package com.lorbedor.ac.trends;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;

import com.lorbedor.R;
import com.lorbedor.model.BottomMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The "@" menu of the post screen: the whole task's members (handled as the member picker's
 * "add" 3 result), members or groups (through the @ picker), or a plain "@" typed at the caret.
 */
public class AtMenuListener implements DialogInterface.OnClickListener {

	private final SendTrendsActivitym activity;
	private final List<BottomMenu> menus;

	public AtMenuListener(SendTrendsActivitym activity, List<BottomMenu> menus) {
		this.activity = activity;
		this.menus = menus;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int text = menus.get(which).getTextRes();
		if (text == R.string.atquantichengyuan) {
			// The activity's own result handling does the work, as if a picker had returned
			// RESULT_OK for RequestCode_At.
			activity.onActivityResult(SendTrendsActivitym.RequestCode_At, SendTrendsActivitym.RESULT_OK,
					new Intent().putExtra("add", 3));
		} else if (text == R.string.atchengyuan || text == R.string.atqunzu) {
			Intent intent = new Intent(activity, AtActivity.class);
			intent.putExtra("type", text == R.string.atchengyuan ? AtActivity.TYPE_ADDRESS : AtActivity.TYPE_GROUP);
			if (activity.userIdAndTag.size() > 0) {
				// The keys of userIdAndTag, the users already mentioned, go to the picker.
				intent.putExtra("alreadyAtUser", new ArrayList<String>(activity.userIdAndTag.keySet()));
			}
			if (SendTrendsActivitym.type == SendTrendsActivitym.TYPE_REPLY_TASK) {
				intent.putExtra("hasAtAll", true);
			}
			activity.startActivityForResult(intent, SendTrendsActivitym.RequestCode_At);
		} else if (text == R.string.atshuru) {
			activity.isAt = true;
			Editable editable = activity.editText_Content.getEditableText();
			int start = activity.editText_Content.getSelectionStart();
			// With no caret (-1) or the caret at the end, the "@" is appended, which gives the
			// same text as inserting there.
			if (start >= 0 && start < editable.length()) {
				editable.insert(start, "@");
			} else {
				editable.append("@");
			}
		}
	}
}
