package com.lorbedor.data.model.local;

import com.lorbedor.data.model.local.Contact;

/**
 * An entry of a task's activity log (type: what happened).
 */
public class TaskLog {

    public String type;
    public Contact account;
    public String message;
    public String create_time;
}
