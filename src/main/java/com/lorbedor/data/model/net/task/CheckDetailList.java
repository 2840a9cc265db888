package com.lorbedor.data.model.net.task;

/**
 * An item of a task's check list.
 */
public class CheckDetailList {

    public String itemId;
    public String name;
    public boolean status;
}
