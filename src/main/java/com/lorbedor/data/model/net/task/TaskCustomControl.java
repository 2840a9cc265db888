package com.lorbedor.data.model.net.task;

import com.lorbedor.data.model.net.task.TaskProjectOption;
import java.util.ArrayList;

/**
 * A custom field of a task.
 */
public class TaskCustomControl {

    public String controlId;
    public String controlName;
    public int type;
    public String value;
    public String hint;
    public ArrayList<TaskProjectOption> options;
}
