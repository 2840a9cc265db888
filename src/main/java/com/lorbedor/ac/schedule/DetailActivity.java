/*
 * Shows one schedule loaded from the server by the id passed as "c_id". onCreate starts
 * DetailTask, whose result goes through show into label/value rows of the list. show also keeps
 * the schedule in detail and shows the edit button only to its organizer. Edit opens
 * ModifyActivity as request 1, and a RESULT_OK return loads the schedule again so the rows reflect
 * the saved changes.
 */
package com.lorbedor.ac.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.CalendarDetail;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One schedule, by its id ("c_id", as a schedule push hands it): title, time, place, category,
 * description, organizer and members. Its organizer can open it for editing.
 */
public class DetailActivity extends BaseActivity {

	/**
	 * Kept so the same schedule can be loaded again after an edit.
	 */
	private String c_id;
	/**
	 * Null until a load succeeds; onClick ignores the edit button while it is null.
	 */
	private CalendarDetail detail;
	private ListView listView;
	private View progress;
	private TextView edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gen1_list);
		c_id = getIntent().getStringExtra("c_id");
		((TextView) findViewById(R.id.middleTitle)).setText(R.string.gen1_schedule);
		findViewById(R.id.leftButton).setOnClickListener(this);
		edit = (TextView) findViewById(R.id.rightButton);
		edit.setText(R.string.gen1_edit);
		edit.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.gen1_list);
		progress = findViewById(R.id.home_progress);
		new DetailTask().execute(new String[]{c_id});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftButton) {
			finish();
		} else if (v.getId() == R.id.rightButton && detail != null) {
			Intent intent = new Intent(this, ModifyActivity.class);
			intent.putExtra("calendarDetail", detail);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a saved edit triggers a reload; a cancelled edit leaves the rows as they were.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			new DetailTask().execute(new String[]{c_id});
		}
	}

	private void show(CalendarDetail schedule) {
		detail = schedule;
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		add(rows, R.string.gen1_schedule_title, schedule.title);
		add(rows, R.string.gen1_schedule_start, schedule.start_time);
		add(rows, R.string.gen1_schedule_end, schedule.end_time);
		add(rows, R.string.gen1_schedule_place, schedule.address);
		add(rows, R.string.gen1_schedule_category, schedule.catName);
		add(rows, R.string.gen1_schedule_description, schedule.des);
		add(rows, R.string.gen1_owner, schedule.user == null ? null : schedule.user.name);
		// Members are the internal users plus the invited addresses. For example, 3 users and 2
		// addresses show "5", and this row appears even when the count is "0".
		add(rows, R.string.gen1_schedule_members, String.valueOf(schedule.getUsers().size() + schedule.getEmails().size()));
		listView.setAdapter(new SimpleAdapter(this, rows, R.layout.gen1_item_text,
				new String[]{"label", "value"}, new int[]{R.id.gen1_item_title, R.id.gen1_item_subtitle}));
		// Compares the signed-in user's id with the organizer's; without an organizer the button
		// is hidden.
		boolean mine = schedule.user != null
				&& AccountManager.getInstance(this).getCurrentUserId().equals(schedule.user.id);
		edit.setVisibility(mine ? View.VISIBLE : View.GONE);
	}

	/**
	 * Skips null or empty values, so a missing field leaves no row rather than a blank one. Rows
	 * appear in the order of the calls.
	 */
	private void add(List<Map<String, String>> rows, int label, String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		Map<String, String> row = new HashMap<String, String>();
		row.put("label", getString(label));
		row.put("value", value);
		rows.add(row);
	}

	/** Loads the schedule (/calendar/detail). */
	class DetailTask extends BaseAsyncTask<String, Object, AllResult<CalendarDetail>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Hands the progress view to the base task and shows it, unless the task was cancelled
			// before it started.
			if (!isCancelled()) {
				progressView = progress;
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected AllResult<CalendarDetail> doInBackground(String... params) {
			Map<String, String> query = new HashMap<String, String>();
			query.put("c_id", params[0]);
			return ApiRequest.requestResult(ResourceUtil.buildUrl("/calendar/detail", query), CalendarDetail.class);
		}

		@Override
		protected void onPostExecute(AllResult<CalendarDetail> result) {
			super.onPostExecute(result);
			// An error result, as judged by hasError, stops here, and the list keeps what it
			// showed.
			if (hasError(context, result)) {
				return;
			}
			// A reply without a schedule shows the empty view instead of rows, and detail is left
			// as it was.
			if (result.object == null) {
				findViewById(R.id.gen1_empty).setVisibility(View.VISIBLE);
				return;
			}
			show(result.object);
		}
	}
}
