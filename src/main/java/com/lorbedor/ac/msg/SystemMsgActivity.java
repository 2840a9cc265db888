/*
 * Shows the first page of system messages. onCreate titles the screen with the conversation's user
 * name, or with the default system-messages title when "mail" is missing or has no name. It then
 * sets up an adapter over the messages field and starts an InboxListTask on the system-message
 * inbox. When that task calls onLoaded, the entries are replaced and the empty label is toggled.
 */
package com.lorbedor.ac.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.model.json.MessageAll;
import com.lorbedor.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The system messages, newest first. "mail" (optional) is the conversation the messages come
 * from; its name is the title.
 */
public class SystemMsgActivity extends BaseActivity implements InboxListTask.Callback<SystemMsgActivity.SystemMessage> {

	/** One system message. */
	public static class SystemMessage {
		/**
		 * Shown in preference to text whenever it is neither null nor empty.
		 */
		public String msg;
		public String text;
		/**
		 * Passed to DateUtil.formatTime to produce the time shown at the right of each row.
		 */
		public String create_time;
	}

	/**
	 * onLoaded refills this list in place, so the adapter always reads the same list object.
	 */
	private final List<SystemMessage> messages = new ArrayList<SystemMessage>();
	private BaseAdapter adapter;
	private TextView empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gen1_list);
		MessageAll mail = (MessageAll) getIntent().getSerializableExtra("mail");
		((TextView) findViewById(R.id.middleTitle)).setText(mail != null && !TextUtils.isEmpty(mail.getUserName())
				? mail.getUserName() : getString(R.string.xitongxiaoxi));
		findViewById(R.id.leftButton).setOnClickListener(this);
		empty = (TextView) findViewById(R.id.gen1_empty);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return messages.size();
			}

			@Override
			public SystemMessage getItem(int position) {
				return messages.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView != null ? convertView : View.inflate(SystemMsgActivity.this, R.layout.gen1_item_text, null);
				SystemMessage message = getItem(position);
				row.findViewById(R.id.gen1_item_avatar).setVisibility(View.GONE);
				// Rows have no avatar or title; the message goes in the subtitle, and the same
				// views are hidden again on every call because rows are recycled.
				row.findViewById(R.id.gen1_item_title).setVisibility(View.GONE);
				((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(
						!TextUtils.isEmpty(message.msg) ? message.msg : message.text);
				((TextView) row.findViewById(R.id.gen1_item_extra)).setText(
						DateUtil.formatTime(SystemMsgActivity.this, message.create_time));
				return row;
			}
		};
		((ListView) findViewById(R.id.gen1_list)).setAdapter(adapter);
		// Only page 1, with at most 20 entries, is requested; this screen never asks for later
		// pages.
		Map<String, String> params = new HashMap<String, String>();
		params.put("inbox_load_type", "1");
		params.put("pageindex", "1");
		params.put("pagesize", "20");
		// The key is null here, where the news screen passes "news".
		new InboxListTask<SystemMessage>(this, "v1/message/get_inbox_system_message", params, null, SystemMessage.class,
				findViewById(R.id.home_progress), this).execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftButton) {
			finish();
		}
	}

	@Override
	public void onLoaded(List<SystemMessage> items) {
		messages.clear();
		messages.addAll(items);
		adapter.notifyDataSetChanged();
		// The empty label also shows when a successful reply has no list, because InboxListTask
		// passes an empty list in that case.
		empty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
