/*
 * Handles a long press on a member row by offering one removal choice in a dialog. The removal
 * request goes to the server for the task if t_id is set, for the schedule if only c_id is set,
 * and otherwise the member is removed from the local joinedUser list.
 */
package com.lorbedor.ac.schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.R;
import com.lorbedor.model.json.CalendarDetailUser;

/**
 * A long press on a member (not the owner, shown first) offers to remove them: from the task or
 * schedule on the server when it exists, otherwise from the list.
 */
public class MemberLongClickListener implements AdapterView.OnItemLongClickListener {

	private final Sch_Member_alterm activity;

	public MemberLongClickListener(Sch_Member_alterm activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows that are not members, and the one object held in Sch_Member_alterm.user, return
		// false, so the press is left unhandled and no dialog opens.
		if (!(item instanceof CalendarDetailUser) || item == Sch_Member_alterm.user) {
			return false;
		}
		final CalendarDetailUser member = (CalendarDetailUser) item;
		new AlertDialog.Builder(activity)
				.setTitle(member.name)
				.setItems(new String[]{activity.getString(R.string.yichu)}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The task id takes precedence over the schedule id; the third value, "1"
						// or "2", tells DeleteMemberTask which kind of id it was given.
						if (!TextUtils.isEmpty(Sch_Member_alterm.t_id)) {
							activity.new DeleteMemberTask().execute(new String[]{Sch_Member_alterm.t_id, member.id, "1"});
						} else if (!TextUtils.isEmpty(Sch_Member_alterm.c_id)) {
							activity.new DeleteMemberTask().execute(new String[]{Sch_Member_alterm.c_id, member.id, "2"});
						} else {
							// With neither id set, the member is only removed from the in-memory
							// list, and the adapter is told to redraw.
							Sch_Member_alterm.joinedUser.remove(member);
							activity.memberAdapter.notifyDataSetChanged();
						}
					}
				})
				.show();
		// Returning true consumes the press, so no click follows it.
		return true;
	}
}
