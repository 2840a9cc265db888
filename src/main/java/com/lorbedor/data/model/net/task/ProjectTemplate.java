package com.lorbedor.data.model.net.task;

/**
 * A template for a new task project.
 */
public class ProjectTemplate {

    public String templateId;
    public String templateName;
}
