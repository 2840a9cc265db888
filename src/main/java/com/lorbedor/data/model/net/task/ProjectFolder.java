package com.lorbedor.data.model.net.task;

/**
 * A file folder of a task project.
 */
public class ProjectFolder {

    public String file_id;
    public String file_name;
}
