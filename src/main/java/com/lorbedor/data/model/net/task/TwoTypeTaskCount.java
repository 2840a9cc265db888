package com.lorbedor.data.model.net.task;

/**
 * Task counts of the project filter header: unfinished and finished.
 */
public class TwoTypeTaskCount {

    public int unCompletedCount;
    public int completedCount;
}
