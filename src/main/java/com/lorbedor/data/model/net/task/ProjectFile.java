package com.lorbedor.data.model.net.task;

/**
 * A file of a task project.
 */
public class ProjectFile {

    public String file_id;
    public String file_name;
    public boolean allowEdit;
}
