package com.lorbedor.ac.task.project;

import com.google.gson.reflect.TypeToken;
import com.lorbedor.model.json.TaskStage;

import java.util.List;

/**
 * The type of a list of stages, for reading the stages a stage's tasks can move to.
 */
public class StageListType extends TypeToken<List<TaskStage>> {

	public StageListType(TaskStageEditActivity.DeleteStageTask task) {
	}
}
