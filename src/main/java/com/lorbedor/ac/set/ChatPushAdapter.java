/*
 * Lists the user's chat groups, each with a switch for whether its messages are pushed. The pushed
 * map, keyed by group id, holds the shown state: getView reads it, and a switch change updates it
 * at once and starts SetPushTask. When the server reports an error or replies anything but "1",
 * the task flips the entry back and redraws, which returns the switch to its old position.
 */
package com.lorbedor.ac.set;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.json.wb.WBGroupDetail;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the user's chat groups, each with whether its messages are pushed; switching it tells
 * the server (/webchat/setgrouppush) and turns back when the server refuses.
 */
public class ChatPushAdapter extends BaseAdapter {

	private final SetChatPushActivity activity;
	private final List<WBGroupDetail> groups;
	/**
	 * Holds the state per group id, separate from the rows, so recycled rows show the right state
	 * and a refused change can be reverted.
	 */
	private final Map<String, Boolean> pushed = new HashMap<String, Boolean>();

	public ChatPushAdapter(SetChatPushActivity activity, List<WBGroupDetail> groups) {
		this.activity = activity;
		this.groups = groups;
		// Seeded from each group's isPush at construction; groups sharing an id keep the last
		// one's value.
		for (WBGroupDetail group : groups) {
			pushed.put(group.getId(), group.isPush());
		}
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public WBGroupDetail getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(activity, R.layout.gen1_item_switch, null);
		final WBGroupDetail group = getItem(position);
		((TextView) row.findViewById(R.id.gen1_switch_title)).setText(group.getName());
		final CheckBox push = (CheckBox) row.findViewById(R.id.gen1_switch_cb);
		// The old listener is removed before setChecked, so filling a recycled row does not send a
		// request for another group.
		push.setOnCheckedChangeListener(null);
		// A group missing from the map shows as off.
		push.setChecked(Boolean.TRUE.equals(pushed.get(group.getId())));
		push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// The map is updated before the server answers; a refusal later undoes this.
				pushed.put(group.getId(), isChecked);
				new SetPushTask(group.getId(), isChecked).execute(new String[0]);
			}
		});
		return row;
	}

	/** Tells the server whether the group's messages are pushed. */
	class SetPushTask extends BaseAsyncTask<String, Object, String> {
		private final String groupId;
		private final boolean push;

		SetPushTask(String groupId, boolean push) {
			this.groupId = groupId;
			this.push = push;
		}

		@Override
		protected String doInBackground(String... params) {
			Map<String, String> query = new HashMap<String, String>();
			query.put("g_id", groupId);
			// The switch state is sent as "1" for on and "0" for off.
			query.put("is_push", push ? "1" : "0");
			return ApiRequest.request(ResourceUtil.buildUrl("/webchat/setgrouppush", query));
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Example: a switch turned on gets the reply "0", so the map goes back to false and
			// the redraw unchecks the box; since the listener is detached while it is set, no
			// second request goes out.
			if (hasError(activity, result) || !"1".equals(result)) {
				pushed.put(groupId, !push);
				notifyDataSetChanged();
			}
		}
	}
}
