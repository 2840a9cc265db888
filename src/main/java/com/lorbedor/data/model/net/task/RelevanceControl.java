package com.lorbedor.data.model.net.task;

/**
 * A record linked in a relation field of a task/worksheet (type says what kind: task, project, schedule, file, approval, worksheet row...).
 */
public class RelevanceControl {

    public int type;
    public String sid;
    public String sidext;
    public String name;
    public String projectId;
    public String ext1;
    public String ext2;
    public String accountId;
    public String fullname;
    public String avatar;
    /** true when the linked item was deleted */
    public boolean isd;

    public boolean isDeleted() {
        return isd;
    }
}
