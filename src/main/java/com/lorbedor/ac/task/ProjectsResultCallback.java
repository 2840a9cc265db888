package com.lorbedor.ac.task;

import com.lorbedor.model.json.TaskProject;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the projects one can put a task in (/task/project): the "projects" of the reply.
 */
public class ProjectsResultCallback extends JsonListParser<TaskProject> {

	public ProjectsResultCallback(TaskProjectActivity.LoadProjectsTask task) {
	}

	@Override
	public List<TaskProject> parseItems(String json) throws Exception {
		return listUnder(json, "projects", TaskProject.class);
	}
}
