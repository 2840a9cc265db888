/*
 * Keeps the shown tasks in one list, shared by TaskAdapter, the loads and the result handling. The
 * status label doubles as the state: showsOngoing compares its text, and each load checks it again
 * on return, so an answer for the other status is dropped. openedPosition records the opened row,
 * so a returned task can be removed or updated in place without a fetch.
 */
package com.lorbedor.ac.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.ac.task.project.ProjectDetailActivity;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Task;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tasks of a project (strArgument: its id), ongoing or done: taskStatusTv shows which, and a
 * tap on it switches. A tap on a task opens it (request 1103); what comes back (deleted, finished
 * or reopened, edited) is applied to the list. A task added to the project loads the list again.
 */
public class TaskListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/** Request of an opened task; the project screen reads its result too. */
	static final int REQUEST_OPEN_TASK = 1103;

	public TextView taskStatusTv;
	private final List<Task> tasks = new ArrayList<Task>();
	private TaskAdapter adapter;
	private TextView empty;
	private View progress;
	/**
	 * Holds -1 when no opened row is waiting for a result; it is reset after a result is applied.
	 */
	private int openedPosition = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_task_list);
		taskStatusTv = (TextView) view.findViewById(R.id.gen1_task_status);
		taskStatusTv.setText(ResourceUtil.getString(getActivity(), R.string.jinxingzhong));
		taskStatusTv.setOnClickListener(this);
		ListView list = (ListView) view.findViewById(R.id.gen1_list);
		adapter = new TaskAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		empty = (TextView) view.findViewById(R.id.gen1_empty);
		progress = view.findViewById(R.id.home_progress);
		reload();
		return view;
	}

	/** Whether the ongoing tasks are shown (the done ones otherwise). */
	boolean showsOngoing() {
		// The state lives only in the label's text, so the label must always hold exactly one of
		// the two strings.
		return taskStatusTv.getText().toString().equals(ResourceUtil.getString(getActivity(), R.string.jinxingzhong));
	}

	@Override
	public void onClick(View v) {
		if (v == taskStatusTv) {
			// The label is flipped first, so reload and LoadTask's later status check both see the
			// new state.
			taskStatusTv.setText(ResourceUtil.getString(getActivity(), showsOngoing() ? R.string.yiwancheng : R.string.jinxingzhong));
			reload();
		}
	}

	private void reload() {
		// Loads can overlap when the label is switched quickly. Each load remembers its status,
		// and a stale one is discarded when it returns.
		new LoadTask(showsOngoing()).execute(new String[0]);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Remembered so the returned task can be applied to this row.
		openedPosition = position;
		Intent intent = new Intent(getActivity(), TaskDetailTabActivity.class);
		intent.putExtra("taskDetail", tasks.get(position));
		getActivity().startActivityForResult(intent, REQUEST_OPEN_TASK);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, or one that arrives with no view, is ignored.
		if (view == null || resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == ProjectDetailActivity.REQUEST_CODE_ADDTASK) {
			reload();
		} else if (requestCode == REQUEST_OPEN_TASK && data != null) {
			// A "reload" flag forces a full reload and overrides the other extras.
			if (data.getBooleanExtra("reload", false)) {
				reload();
				return;
			}
			TaskDetail target = (TaskDetail) data.getSerializableExtra("entity");
			// Stops when no task comes back or the remembered position is outside the list. That
			// covers -1, and a position past the end of a shorter list.
			if (target == null || openedPosition < 0 || openedPosition >= tasks.size()) {
				return;
			}
			boolean finished = !TextUtils.isEmpty(target.finished_date);
			// A row leaves the list when it was deleted, or when its finish state no longer fits
			// the shown status. A task finished while the ongoing list shows gives finished true
			// == showsOngoing() true, so it is removed. A task reopened while the done list shows
			// gives false == false and is removed as well.
			if ("delete".equals(data.getStringExtra("operation")) || finished == showsOngoing()) {
				tasks.remove(openedPosition);
			} else {
				// Otherwise the row's Task is updated in place from the returned detail.
				tasks.get(openedPosition).initFromTaskDetail(target);
			}
			openedPosition = -1;
			adapter.notifyDataSetChanged();
			empty.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	private class TaskAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return tasks.size();
		}

		@Override
		public Task getItem(int position) {
			return tasks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return TaskRows.bind(getActivity(), convertView, getItem(position));
		}
	}

	/** Loads the project's ongoing (status 0) or done (status 1) tasks. */
	class LoadTask extends BaseAsyncTask {

		private final boolean ongoing;

		LoadTask(boolean ongoing) {
			this.ongoing = ongoing;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progress;
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Object doInBackground(Object[] params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("t_folderID", strArgument);
			map.put("status", ongoing ? "0" : "1");
			map.put("format", "json");
			return ApiRequest.requestList(ResourceUtil.buildUrl("/task/v2/getFolderTasks", map), new JsonListParser<Task>() {
				@Override
				public List<Task> parseItems(String json) throws Exception {
					return listUnder(json, "tasks", Task.class);
				}
			});
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Dropped when the fragment is detached, when its view is gone, when the label now
			// shows the other status, or when handleError returns true.
			if (getActivity() == null || view == null || ongoing != showsOngoing() || handleError(getActivity(), result)) {
				return;
			}
			AllResult<Task> loaded = (AllResult<Task>) result;
			tasks.clear();
			// A null list reads as empty, so the empty text shows.
			if (loaded.list != null) {
				tasks.addAll(loaded.list);
			}
			adapter.notifyDataSetChanged();
			empty.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
}
