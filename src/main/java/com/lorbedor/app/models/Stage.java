/*
 * Models one stage column of tasks as a Page for the dragged view pager. Public pageIndex and
 * hasMore are left for callers to track paging.
 */
package com.lorbedor.app.models;

import com.bigfat.draggedviewpager.model.Page;

import java.util.List;

public class Stage extends BaseModel implements Page<Task> {
    private String stageID;
    private int sort;
    private String stageName;
    private List<Task> tasks;

    public int pageIndex = 1;
    public boolean hasMore = true;

    public Stage() {

    }

    /**
     * Stores the list as given, without setting each task's stage back-reference as setTasks does.
     */
    public Stage(String stageID, int sort, String stageName, List<Task> tasks) {
        this.stageID = stageID;
        this.sort = sort;
        this.stageName = stageName;
        this.tasks = tasks;
    }

    public String getStageID() {
        return stageID;
    }

    public void setStageID(String stageID) {
        this.stageID = stageID;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public List<Task> getTasks() {
        return getData();
    }

    /**
     * Points every task at this stage first, so Task.getStageID and getStageName report this
     * stage. The list must not be null, since the loop walks it.
     */
    public void setTasks(List<Task> tasks) {
        for (Task task : tasks) {
            task.setStage(this);
        }
        setData(tasks);
    }

    @Override
    public List<Task> getData() {
        return tasks;
    }

    @Override
    public void setData(List<Task> tasks) {
        this.tasks = tasks;
    }

    @Override
    public String toString() {
        return "Stage{" +
                "stageID='" + stageID + '\'' +
                ", sort=" + sort +
                ", stageName='" + stageName + '\'' +
                ", tasks=" + tasks +
                '}';
    }
}
