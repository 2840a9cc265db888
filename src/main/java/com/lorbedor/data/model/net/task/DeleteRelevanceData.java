package com.lorbedor.data.model.net.task;

/**
 * A linked item to remove from a relation field.
 */
public class DeleteRelevanceData {

    public int type;
    public String sid;
    public String sidext;
    public boolean isd;
}
