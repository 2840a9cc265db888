/*
 * Serializable stage list for one folder, with the folder's ID and name and a stage-settings flag.
 */
package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.List;

public class TaskStageDetail implements Serializable{
	public List<TaskStage> stages;
	public String isStageSettings;
	public String folderID;
	public String folderName;
}
