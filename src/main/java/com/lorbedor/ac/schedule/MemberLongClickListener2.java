/*
 * Handles a long press on an outside member by offering one removal choice. When the schedule
 * already has a c_id, DeleteMemberTask receives the id, the e-mail and the row position; otherwise
 * the entry is removed from externalEmails and the list redraws.
 */
package com.lorbedor.ac.schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.R;
import com.lorbedor.model.json.CalendarDetailEmail;

/**
 * A long press on an outside member offers to remove them: from the schedule on the server when
 * it exists, otherwise from the list.
 */
public class MemberLongClickListener2 implements AdapterView.OnItemLongClickListener {

	private final ExternalActivity activity;

	public MemberLongClickListener2(ExternalActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// Positions outside externalEmails, such as header rows, are ignored.
		if (position < 0 || position >= activity.externalEmails.size()) {
			return false;
		}
		final CalendarDetailEmail member = activity.externalEmails.get(position);
		new AlertDialog.Builder(activity)
				.setTitle(member.getEmail())
				.setItems(new String[]{activity.getString(R.string.yichu)}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!TextUtils.isEmpty(ExternalActivity.c_id)) {
							// The position is sent as a string alongside the e-mail, so the task
							// can find the row after the server replies.
							activity.new DeleteMemberTask().execute(
									new String[]{ExternalActivity.c_id, member.getEmail(), String.valueOf(position)});
						} else {
							// This calls remove(int), so the entry is removed by its index, using
							// the position captured when the dialog opened.
							activity.externalEmails.remove(position);
							activity.memberAdapter.notifyDataSetChanged();
						}
					}
				})
				.show();
		return true;
	}
}
