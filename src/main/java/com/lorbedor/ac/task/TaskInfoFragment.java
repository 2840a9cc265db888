/*
 * Shows one task's fields and opens its edit screens. onCreateView finds the views and then either
 * starts DetailTask, which fetches /task/v2/getTaskDetail by strArgument, or redraws a task it
 * already holds. Each edit screen gets the current task under "taskDetail". Its RESULT_OK reply
 * carries the edited task under the same key; that task replaces the held one, and the screen is
 * redrawn. After each successful fetch, the finish state is broadcast on the task-specific action.
 */
package com.lorbedor.ac.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The first part of the task screen: the task itself (title, lock, owner, due date, project,
 * members, description), loaded by its id (strArgument). Whoever may edit the task opens the
 * title, description, member and project screens from here; their results come back through the
 * task screen. The loaded state tells the task screen whether the task is finished.
 */
public class TaskInfoFragment extends BaseFragment {

	ImageView lockIcon;
	TextView lockText;
	private TextView titleTv;
	private TextView chargeTv;
	private TextView deadlineTv;
	private TextView projectTv;
	private TextView membersTv;
	private TextView desTv;
	private View progress;
	/**
	 * Null until DetailTask succeeds or an edit result arrives; while it is null, refresh and
	 * onClick do nothing.
	 */
	private TaskDetail taskDetail;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_task_info);
		titleTv = (TextView) view.findViewById(R.id.gen1_task_title);
		lockIcon = (ImageView) view.findViewById(R.id.gen1_task_lock_icon);
		lockText = (TextView) view.findViewById(R.id.gen1_task_lock_text);
		chargeTv = (TextView) view.findViewById(R.id.gen1_task_charge);
		deadlineTv = (TextView) view.findViewById(R.id.gen1_task_deadline);
		projectTv = (TextView) view.findViewById(R.id.gen1_task_project);
		membersTv = (TextView) view.findViewById(R.id.gen1_task_members);
		desTv = (TextView) view.findViewById(R.id.gen1_task_des);
		progress = view.findViewById(R.id.home_progress);
		titleTv.setOnClickListener(this);
		desTv.setOnClickListener(this);
		membersTv.setOnClickListener(this);
		projectTv.setOnClickListener(this);
		// The fields outlive a rebuilt view as long as the fragment instance lives. A task already
		// held is therefore only redrawn, not fetched again.
		if (taskDetail == null) {
			new DetailTask().execute(new String[0]);
		} else {
			refresh();
		}
		return view;
	}

	/** The loaded task; null until it has loaded. */
	public TaskDetail getTaskDetail() {
		return taskDetail;
	}

	/** Shows the task as it is now. */
	public void refresh() {
		// Before onCreateView there is nothing to draw into, and before the first load there is
		// nothing to draw.
		if (view == null || taskDetail == null) {
			return;
		}
		titleTv.setText(taskDetail.title);
		// Only the string "1" counts as locked; null or any other value hides both lock views.
		boolean locked = "1".equals(taskDetail.is_lock);
		lockIcon.setVisibility(locked ? View.VISIBLE : View.GONE);
		lockText.setVisibility(locked ? View.VISIBLE : View.GONE);
		// A missing owner, or an owner without a name, fills the format with an empty string
		// rather than "null".
		chargeTv.setText(getString(R.string.gen1_task_charge,
				taskDetail.charge_user == null || taskDetail.charge_user.name == null ? "" : taskDetail.charge_user.name));
		// With no due date, the undated text replaces the formatted date.
		deadlineTv.setText(TextUtils.isEmpty(taskDetail.expire_date)
				? getString(R.string.weidingjiezhiriqi) : getString(R.string.gen1_task_deadline, taskDetail.expire_date));
		projectTv.setText(getString(R.string.gen1_task_project,
				taskDetail.folder == null || taskDetail.folder.name == null ? "" : taskDetail.folder.name));
		// A null member list counts as 0 members.
		membersTv.setText(getString(R.string.gen1_task_members,
				taskDetail.members == null ? 0 : taskDetail.members.size()));
		desTv.setText(taskDetail.des);
	}

	@Override
	public void onClick(View v) {
		if (taskDetail == null) {
			return;
		}
		Activity activity = getActivity();
		// Title and description share one edit screen, and the type extra and request code tell
		// them apart. The title uses TYPE_EDITTITLE with REQUEST_CODE_12, and the description uses
		// TYPE_EDITDES with REQUEST_CODE_13.
		if (v == titleTv || v == desTv) {
			if (taskDetail.canFinishAndModify(activity)) {
				Intent intent = new Intent(activity, EditTaskTitleActivity.class);
				intent.putExtra("taskDetail", taskDetail);
				intent.putExtra("type", v == titleTv ? EditTaskTitleActivity.TYPE_EDITTITLE : EditTaskTitleActivity.TYPE_EDITDES);
				activity.startActivityForResult(intent, v == titleTv
						? TaskDetailFragment.REQUEST_CODE_12 : TaskDetailFragment.REQUEST_CODE_13);
			}
		} else if (v == membersTv) {
			// Members are gated by a different permission check than title, description and
			// project.
			if (taskDetail.canCopyColorMemberChildExit(activity)) {
				Intent intent = new Intent(activity, TaskMemberActivity.class);
				intent.putExtra("taskDetail", taskDetail);
				activity.startActivityForResult(intent, TaskDetailFragment.REQUEST_CODE_14);
			}
		} else if (v == projectTv) {
			if (taskDetail.canFinishAndModify(activity)) {
				Intent intent = new Intent(activity, TaskProjectActivity.class);
				intent.putExtra("taskDetail", taskDetail);
				activity.startActivityForResult(intent, TaskDetailFragment.REQUEST_CODE_15);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The four edit request codes are handled alike; any other code is ignored.
		boolean edit = requestCode == TaskDetailFragment.REQUEST_CODE_12 || requestCode == TaskDetailFragment.REQUEST_CODE_13
				|| requestCode == TaskDetailFragment.REQUEST_CODE_14 || requestCode == TaskDetailFragment.REQUEST_CODE_15;
		if (edit && resultCode == Activity.RESULT_OK && data != null) {
			TaskDetail edited = (TaskDetail) data.getSerializableExtra("taskDetail");
			// A reply without a task keeps the held one unchanged.
			if (edited != null) {
				taskDetail = edited;
				refresh();
			}
		}
	}

	/** Tells the task screen (by the task's own broadcast) whether the task is finished. */
	private void announceFinishState() {
		if (getActivity() == null) {
			return;
		}
		Intent intent = new Intent((TaskDetailFragment.ACTION_UPDATE_TASKDETAIL + "_" + strArgument).toUpperCase());
		intent.putExtra("type", "finishStatus");
		// A non-empty finished_date means finished; null or empty means not.
		intent.putExtra("isFinish", !TextUtils.isEmpty(taskDetail.finished_date));
		getActivity().sendBroadcast(intent);
	}

	/** Loads the task by its id. */
	class DetailTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress view is shown only when the task was not cancelled before it began.
			if (!isCancelled()) {
				progressView = progress;
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Object doInBackground(Object[] params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("t_id", strArgument);
			map.put("format", "json");
			return ApiRequest.request(ResourceUtil.buildUrl("/task/v2/getTaskDetail", map), TaskDetail.class);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Nothing happens once the fragment is detached or when handleError returns true for
			// the result.
			if (getActivity() == null || handleError(getActivity(), result)) {
				return;
			}
			AllResult<TaskDetail> loaded = (AllResult<TaskDetail>) result;
			// A reply without an object leaves the held task and the screen as they were, and
			// sends no broadcast.
			if (loaded.object != null) {
				taskDetail = loaded.object;
				refresh();
				announceFinishState();
			}
		}
	}
}
