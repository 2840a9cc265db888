/*
 * Shows task messages under three radio tabs that share one list and one adapter. onCreate labels
 * the tabs and then checks the starting tab, which triggers onCheckedChanged. That handler clears
 * the list and starts an InboxListTask for the tab's inbox kind from LOAD_TYPES, and onLoaded
 * fills the list when the reply arrives. One index ties TAB_IDS, TAB_TITLES and LOAD_TYPES
 * together, so the three arrays must keep the same length and order. Tapping a row opens the task
 * detail screen for that row's task id.
 */
package com.lorbedor.ac.msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.ac.task.TaskDetailTabActivity;
import com.lorbedor.model.json.TaskMessage;
import com.lorbedor.util.DateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The task messages, in three tabs ("tabPosition" picks the first shown): notices about one's
 * tasks, mentions in task discussions, and replies to one there. A tap opens the task.
 */
public class TaskMessageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
		AdapterView.OnItemClickListener, InboxListTask.Callback<TaskMessage> {

	/** The inbox kinds of the tabs: task notices, task mentions, task replies. */
	static final int[] LOAD_TYPES = { 9, 7, 8 };
	private static final int[] TAB_IDS = { R.id.gen1_tab0, R.id.gen1_tab1, R.id.gen1_tab2 };
	private static final int[] TAB_TITLES = { R.string.gen1_task_msg_system, R.string.gen1_task_msg_mention,
			R.string.gen1_task_msg_comment };

	private final List<TaskMessage> messages = new ArrayList<TaskMessage>();
	private MessageAdapter adapter;
	private View progress;
	private TextView empty;
	/**
	 * Index of the tab last loaded; it stays -1 until the first check, so that check always starts
	 * a load.
	 */
	private int tab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gen1_activity_tabs_list);
		((TextView) findViewById(R.id.middleTitle)).setText(R.string.gen1_task_messages);
		findViewById(R.id.leftButton).setOnClickListener(this);
		for (int i = 0; i < TAB_IDS.length; i++) {
			((RadioButton) findViewById(TAB_IDS[i])).setText(TAB_TITLES[i]);
		}
		ListView list = (ListView) findViewById(R.id.gen1_list);
		adapter = new MessageAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		progress = findViewById(R.id.home_progress);
		empty = (TextView) findViewById(R.id.gen1_empty);
		RadioGroup tabs = (RadioGroup) findViewById(R.id.gen1_tabs);
		tabs.setOnCheckedChangeListener(this);
		int position = getIntent().getIntExtra("tabPosition", 0);
		// A tabPosition outside the range falls back to the first tab; for example, -1 and 3 both
		// check TAB_IDS[0].
		tabs.check(TAB_IDS[position < 0 || position >= TAB_IDS.length ? 0 : position]);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftButton) {
			finish();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			// Re-checking the tab that is already loaded starts no new request.
			if (TAB_IDS[i] == checkedId && i != tab) {
				tab = i;
				// The old tab's rows are cleared at once so they don't appear under the new tab
				// while its load runs.
				messages.clear();
				adapter.notifyDataSetChanged();
				Map<String, String> params = new HashMap<String, String>();
				params.put("inbox_load_type", String.valueOf(LOAD_TYPES[i]));
				params.put("pageindex", "1");
				// Each tab loads only page 1, with at most 20 messages.
				params.put("pagesize", "20");
				new InboxListTask<TaskMessage>(this, "v1/message/get_inbox_task_message", params, null, TaskMessage.class,
						progress, this).execute();
			}
		}
	}

	@Override
	public void onLoaded(List<TaskMessage> items) {
		messages.clear();
		messages.addAll(items);
		adapter.notifyDataSetChanged();
		empty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TaskMessage message = messages.get(position);
		// The task id comes from the message itself or, if that is empty, from its origin_topic; a
		// row with neither does not open anything.
		String taskId = !TextUtils.isEmpty(message.taskID) ? message.taskID
				: message.origin_topic == null ? null : message.origin_topic.taskID;
		if (TextUtils.isEmpty(taskId)) {
			return;
		}
		Intent intent = new Intent(this, TaskDetailTabActivity.class);
		intent.putExtra("t_id", taskId);
		startActivity(intent);
	}

	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public TaskMessage getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView != null ? convertView : View.inflate(TaskMessageActivity.this, R.layout.gen1_item_text, null);
			TaskMessage message = getItem(position);
			// The shown text is msg, then the nested message's event_content, then that message's
			// msg; each is tried only when the one before is null or empty.
			String text = message.msg;
			if (TextUtils.isEmpty(text) && message.message != null) {
				text = !TextUtils.isEmpty(message.message.event_content) ? message.message.event_content : message.message.msg;
			}
			// The avatar is requested on every call, with a null url when the message has no
			// create_user.
			ImageLoader.getInstance().displayImage(message.create_user == null ? null : message.create_user.avatar,
					(ImageView) row.findViewById(R.id.gen1_item_avatar));
			((TextView) row.findViewById(R.id.gen1_item_title)).setText(message.taskName);
			((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(text);
			((TextView) row.findViewById(R.id.gen1_item_extra)).setText(
					DateUtil.formatTime(TaskMessageActivity.this, message.create_time));
			return row;
		}
	}
}
