/*
 * Lists the schedules the user is invited to, one row per item of the given list. Each row binds
 * accept, decline and row taps to its own schedule. Accept and decline start an AnswerTask that
 * posts c_id and confirm; on success the callback receives the schedule, and the adapter itself
 * never removes it from the list. A row tap opens DetailActivity with the schedule id as "c_id".
 */
package com.lorbedor.ac.schedule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.callback.BaseInterface;
import com.lorbedor.model.json.CalendarDetail;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the schedules the user is invited to: title, time and who invited, with "accept" and
 * "decline". An answer goes to /calendar/confirm_invite; once the server has it the screen hears
 * through the callback. A tap on the row opens the schedule.
 */
public class InvitedScheduleAdapter extends BaseAdapter {

	private final Context context;
	private final List<CalendarDetail> schedules;
	private final BaseInterface callback;

	public InvitedScheduleAdapter(Context context, List<CalendarDetail> schedules, BaseInterface callback) {
		this.context = context;
		this.schedules = schedules;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return schedules.size();
	}

	@Override
	public CalendarDetail getItem(int position) {
		return schedules.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, since the schedule's id is text.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are filled again, so the texts and all three listeners are set anew on
		// every call, or a row would keep the previous schedule.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_invited_schedule, null);
		// Each listener captures this final schedule, so a tap acts on the schedule the row shows
		// now. A missing start or end leaves that side of " - " blank, and a missing organizer
		// shows an empty name.
		final CalendarDetail schedule = getItem(position);
		((TextView) row.findViewById(R.id.gen1_schedule_title)).setText(schedule.title);
		((TextView) row.findViewById(R.id.gen1_schedule_time)).setText(
				(schedule.start_time == null ? "" : schedule.start_time) + " - " + (schedule.end_time == null ? "" : schedule.end_time));
		((TextView) row.findViewById(R.id.gen1_schedule_owner)).setText(schedule.user == null ? "" : schedule.user.name);
		row.findViewById(R.id.gen1_schedule_accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AnswerTask(schedule).execute(new String[]{"1"});
			}
		});
		row.findViewById(R.id.gen1_schedule_decline).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AnswerTask(schedule).execute(new String[]{"0"});
			}
		});
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DetailActivity.class);
				intent.putExtra("c_id", schedule.id);
				context.startActivity(intent);
			}
		});
		return row;
	}

	/** Sends the answer ("1" accept, "0" decline) to one invitation. */
	class AnswerTask extends BaseAsyncTask<String, Object, Map<String, String>> {
		/**
		 * Held so the post and the callback refer to the same invitation.
		 */
		private final CalendarDetail schedule;

		AnswerTask(CalendarDetail schedule) {
			this.schedule = schedule;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Creates and shows a progress dialog through the base task's progressDialog field,
			// unless the task was cancelled before it started.
			if (!isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
				progressDialog.show();
			}
		}

		@Override
		protected Map<String, String> doInBackground(String... params) {
			Map<String, String> form = new HashMap<String, String>();
			form.put("c_id", schedule.id);
			form.put("confirm", params[0]);
			// The URL carries no query; the answer goes in the posted form, and the reply map is
			// what hasError checks.
			return ApiRequest.postRequest(ResourceUtil.buildUrl("/calendar/confirm_invite", null), form);
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			super.onPostExecute(result);
			// Only a reply that hasError accepts reaches the callback, which receives the answered
			// schedule, not the reply.
			if (!hasError(context, result)) {
				InvitedScheduleAdapter.this.callback.callBack(schedule);
			}
		}
	}
}
