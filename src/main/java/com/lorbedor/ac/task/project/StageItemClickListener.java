package com.lorbedor.ac.task.project;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.R;
import com.lorbedor.model.json.TaskStage;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

/**
 * A tap on a stage. In the stage list: "add a stage" asks for the name and adds it (on the server
 * or only in the list, as the screen works); in single choice a stage is picked and handed back
 * ("taskStage"). In the stage editor: asks for the stage's new name (saved on the server in
 * mode 2).
 */
public class StageItemClickListener implements AdapterView.OnItemClickListener {

	private final TaskStageActivity listActivity;
	private final TaskStageEditActivity editActivity;

	public StageItemClickListener(TaskStageActivity activity) {
		this.listActivity = activity;
		this.editActivity = null;
	}

	public StageItemClickListener(TaskStageEditActivity activity) {
		this.listActivity = null;
		this.editActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final TaskStage stage = (TaskStage) parent.getItemAtPosition(position);
		if (stage == null) {
			return;
		}
		if (listActivity != null) {
			onStageListClick(stage);
		} else {
			onStageEditClick(stage);
		}
	}

	private void onStageListClick(TaskStage stage) {
		final TaskStageActivity activity = listActivity;
		if ("-1".equals(stage.stageID)) {
			DialogUtil.showInputDialog(activity, ResourceUtil.getString(activity, R.string.add_stage), "", false,
					ResourceUtil.getString(activity, R.string.queding), new DialogUtil.AddListener() {
						@Override
						public void add(String name) {
							if (activity.isRemoteOperaion()) {
								activity.new AddStageTask().execute(new String[] { activity.folderID, name });
							} else {
								activity.list.add(activity.list.size() - 1, new TaskStage(String.valueOf(activity.list.size() - 1), name));
								activity.adapter.notifyDataSetChanged();
							}
						}
					}, ResourceUtil.getString(activity, R.string.quxiao), InputType.TYPE_CLASS_TEXT);
		} else if (activity.isSingleChoice()) {
			activity.getIntent().putExtra("taskStage", stage);
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}
	}

	private void onStageEditClick(final TaskStage stage) {
		final TaskStageEditActivity activity = editActivity;
		DialogUtil.showInputDialog(activity, ResourceUtil.getString(activity, R.string.gen1_stage_name), stage.stageName,
				false, ResourceUtil.getString(activity, R.string.queding), new DialogUtil.AddListener() {
					@Override
					public void add(String name) {
						if (activity.type == 2) {
							activity.new RenameStageTask(activity, stage).execute(new String[] { activity.folderID, name, stage.stageID });
						} else {
							stage.stageName = name;
							int index = activity.list.indexOf(stage);
							if (index >= 0) {
								activity.list.get(index).stageName = name;
							}
							activity.adapter.notifyDataSetChanged();
						}
					}
				}, ResourceUtil.getString(activity, R.string.quxiao), InputType.TYPE_CLASS_TEXT);
	}
}
