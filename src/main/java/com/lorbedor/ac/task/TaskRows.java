/*
 * Binds a Task into the shared text item layout, reusing convertView when one is given. The
 * parent-search, subtask and project task lists all draw their rows through it.
 */
package com.lorbedor.ac.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.Task;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One task as a row of the first-generation task lists: the owner's picture, the title, the owner
 * and due date, and "done" for a finished task.
 */
final class TaskRows {

	/**
	 * No instances are made; bind is static.
	 */
	private TaskRows() {
	}

	static View bind(Context context, View convertView, Task task) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		ImageView avatar = (ImageView) row.findViewById(R.id.gen1_item_avatar);
		// A task without an owner passes null to the image loader.
		ImageLoader.getInstance().displayImage(task.charge_user == null ? null : task.charge_user.avstar, avatar);
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(task.title);
		StringBuilder sub = new StringBuilder();
		if (task.charge_user != null && !TextUtils.isEmpty(task.charge_user.name)) {
			sub.append(context.getString(R.string.gen1_task_charge, task.charge_user.name));
		}
		if (!TextUtils.isEmpty(task.expire_date)) {
			// Two spaces separate the owner and the date only when both are present. An owner and
			// a due date give the owner text, two spaces and then the date text. A due date alone
			// gives just the date text.
			if (sub.length() > 0) {
				sub.append("  ");
			}
			sub.append(context.getString(R.string.gen1_task_deadline, task.expire_date));
		}
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(sub);
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(
				TextUtils.isEmpty(task.finished_date) ? "" : context.getString(R.string.gen1_task_finished));
		return row;
	}
}
