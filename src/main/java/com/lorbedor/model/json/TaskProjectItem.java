/*
 * Folder list, plus uncompleted, completed and notification counts for tasks that have no folder.
 */
package com.lorbedor.model.json;

import java.util.List;

public class TaskProjectItem{
	public int nullFolder_unCompleteCount;
	public int nullFolder_completedCount;
	public int nullFolder_notificationCount;
	public List<TaskProjectFolder> folders;
}
