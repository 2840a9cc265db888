/*
 * Fills a TaskRowsFragment with the task's log entries from /task/v2/getTaskLogs, read from the
 * reply's "logs" into LogEntry objects with their LogUser. Rows reuse the text item layout with
 * the avatar hidden, showing the author's name, the change text and the formatted time.
 */
package com.lorbedor.ac.task;

import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.DateUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity record of the task: who changed what, and when.
 */
public class TaskLogFragment extends TaskRowsFragment<TaskLogFragment.LogEntry> {

	/** One entry of the record. */
	public static class LogEntry {
		public String text;
		public String create_time;
		public LogUser user;
	}

	/** Who made the change. */
	public static class LogUser {
		public String id;
		public String name;
	}

	@Override
	protected int titleRes() {
		return R.string.gen1_task_log;
	}

	@Override
	protected AllResult<LogEntry> load() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("t_id", strArgument);
		map.put("format", "json");
		return ApiRequest.requestList(ResourceUtil.buildUrl("/task/v2/getTaskLogs", map), new JsonListParser<LogEntry>() {
			@Override
			public List<LogEntry> parseItems(String json) throws Exception {
				return listUnder(json, "logs", LogEntry.class);
			}
		});
	}

	@Override
	protected View row(LogEntry entry, int position) {
		// A fresh row is inflated each time, since TaskRowsFragment adds every row anew. An entry
		// without a user gets an empty title.
		View row = View.inflate(getActivity(), R.layout.gen1_item_text, null);
		// Log rows have no picture, so the avatar view is hidden rather than left blank.
		row.findViewById(R.id.gen1_item_avatar).setVisibility(View.GONE);
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(entry.user == null ? "" : entry.user.name);
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(entry.text);
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(DateUtil.formatTime(getActivity(), entry.create_time));
		return row;
	}
}
