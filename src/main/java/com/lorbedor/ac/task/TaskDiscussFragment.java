/*
 * Fills a TaskRowsFragment with the task's replies from /task/v2/getTaskReplies, read from the
 * reply's "replyments". Each reply is shown with its author's avatar, its name, the text and the
 * formatted time. A tap opens SendTrendsActivitym to answer that reply, and a RESULT_OK for
 * REQUEST_SEND_TRENDS reloads the list while the view exists. The first load made with a positive
 * unread count broadcasts that the count should be cleared.
 */
package com.lorbedor.ac.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.ac.trends.SendTrendsActivitym;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.TaskReply;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.DateUtil;
import com.lorbedor.util.ResourceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The discussion of the task (intArgument: its unread count when the screen opened). Once shown,
 * the discussion counts as read, which the task screen is told. A tap on a reply answers it; a
 * sent reply loads the discussion again.
 */
public class TaskDiscussFragment extends TaskRowsFragment<TaskReply> {

	@Override
	protected int titleRes() {
		return R.string.gen1_task_discussion;
	}

	@Override
	protected AllResult<TaskReply> load() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("t_id", strArgument);
		map.put("format", "json");
		return ApiRequest.requestList(ResourceUtil.buildUrl("/task/v2/getTaskReplies", map), new JsonListParser<TaskReply>() {
			@Override
			public List<TaskReply> parseItems(String json) throws Exception {
				return listUnder(json, "replyments", TaskReply.class);
			}
		});
	}

	@Override
	protected View row(final TaskReply reply, int position) {
		View row = View.inflate(getActivity(), R.layout.gen1_item_text, null);
		ImageLoader.getInstance().displayImage(reply.getUserAvstar(), (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(reply.getUserName());
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(reply.text);
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(DateUtil.formatTime(getActivity(), reply.create_time));
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SendTrendsActivitym.class);
				intent.putExtra("type", SendTrendsActivitym.TYPE_REPLY_TASK);
				intent.putExtra("p_id", strArgument);
				intent.putExtra("r_id", reply.guid);
				// Started from the activity rather than the fragment, so the result lands in the
				// activity's onActivityResult. The method below sees it only when it is handed on
				// from there.
				getActivity().startActivityForResult(intent, TaskDetailFragment.REQUEST_SEND_TRENDS);
			}
		});
		return row;
	}

	@Override
	protected void onLoaded() {
		if (intArgument > 0 && getActivity() != null) {
			// Zeroed before the broadcast is sent, so later reloads, such as one after a sent
			// reply, send no second broadcast.
			intArgument = 0;
			// The action joins the constant, "_" and the task id, then upper-cases the whole
			// string. An id ab12 gives the constant in capitals followed by _AB12, so the action
			// is specific to this task.
			Intent intent = new Intent((TaskDetailFragment.ACTION_UPDATE_TASKDETAIL + "_" + strArgument).toUpperCase());
			intent.putExtra("type", "clearDiscussNum");
			getActivity().sendBroadcast(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == TaskDetailFragment.REQUEST_SEND_TRENDS && resultCode == Activity.RESULT_OK && view != null) {
			reload();
		}
	}
}
