package com.lorbedor.ac.task;

import com.lorbedor.model.json.Task;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the tasks found by a parent-task search: the "tasks" of the reply.
 */
public class SearchResultHandler extends JsonListParser<Task> {

	public SearchResultHandler(SearchParentTaskActivity.SearchTasksTask task) {
	}

	@Override
	public List<Task> parseItems(String json) throws Exception {
		return listUnder(json, "tasks", Task.class);
	}
}
