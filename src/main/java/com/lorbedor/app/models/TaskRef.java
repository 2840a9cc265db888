package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * The task a reply refers to: its id and title.
 */
public class TaskRef implements Serializable {
    public String taskID;
    public String title;
}
