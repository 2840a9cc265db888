/*
 * Describes a task that can sit in a tree of subtasks and inside a Stage column. Tree position
 * comes from the parent_task reference, which drives getLevel, isRoot and the expand checks. The
 * stage reference, set by Stage.setTasks, overrides the stored stage id and name and decides first
 * or last placement in the column. Collapsing a task also collapses all its descendants, while
 * expanding affects only that task.
 */
package com.lorbedor.app.models;

import java.util.List;

public class Task extends BaseModel {
    public String guid;
    public User user;
    private String autoid;
    private String id;
    private String title;
    private String des;
    private int is_lock;
    private int is_notice;
    private int color;
    private int isContainMe;//1-我参与的,0-我未参与的
    private int currentUserType;//1-创建 2-执行者 3-添加的参与者 4-隶属者
    private String expire_date;
    private String finished_date;
    private String create_time;
    private int unread_count;
    /**
     * sub_count, not the subTasks list, decides isLeaf and isLastOfSubTasks, so the count and the
     * list must agree.
     */
    private int sub_count;
    private int complete_count;
    private int isFavorite;
    private int reply_count;
    private int isNewTask;
    private User charge_user;
    private User create_user;
    private Folder folder;
    private String folderId;
    private String folderName;
    private String chargeUser; //隶属给成员
    /**
     * A second task list besides subTasks; none of the tree helpers here read it.
     */
    private List<Task> tasks;
    /**
     * Used only when no stage object is attached, because getStageID prefers the stage's own id.
     * The same holds for stageName.
     */
    private String stageID; //分组id
    private String stageName;
    /**
     * Kept separately from parent_task; only parent_task affects the level and root checks.
     */
    private String parentID;
    private List<Task> subTasks;
    private List<User> members;
    /**
     * toString prints only the ids of the parent and stage objects. Printing either one whole
     * would loop back to this task through its subTasks or tasks list.
     */
    private Task parent_task;
    private Stage stage;

    /**
     * 标识参与的人的类型
     * 2,执行者，3参与者
     */
    private int taskAuth;

    private List<Tag> categorys;

    /**
     * 逻辑删除状态
     */
    private int status;

    public Task() {

    }

    /**
     * Sets only the description; every other field keeps its default.
     */
    public Task(String des) {
        this.des = des;
    }

    public String getAutoid() {
        return autoid;
    }

    public void setAutoid(String autoid) {
        this.autoid = autoid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public int getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(int is_notice) {
        this.is_notice = is_notice;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getIsContainMe() {
        return isContainMe;
    }

    public void setIsContainMe(int isContainMe) {
        this.isContainMe = isContainMe;
    }

    public int getCurrentUserType() {
        return currentUserType;
    }

    public void setCurrentUserType(int currentUserType) {
        this.currentUserType = currentUserType;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getFinished_date() {
        return finished_date;
    }

    public void setFinished_date(String finished_date) {
        this.finished_date = finished_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public int getSub_count() {
        return sub_count;
    }

    public void setSub_count(int sub_count) {
        this.sub_count = sub_count;
    }

    public int getComplete_count() {
        return complete_count;
    }

    public void setComplete_count(int complete_count) {
        this.complete_count = complete_count;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public int getIsNewTask() {
        return isNewTask;
    }

    public void setIsNewTask(int isNewTask) {
        this.isNewTask = isNewTask;
    }

    public User getCharge_user() {
        return charge_user;
    }

    public void setCharge_user(User charge_user) {
        this.charge_user = charge_user;
    }

    public User getCreate_user() {
        return create_user;
    }

    public void setCreate_user(User create_user) {
        this.create_user = create_user;
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getChargeUser() {
        return chargeUser;
    }

    public void setChargeUser(String chargeUser) {
        this.chargeUser = chargeUser;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    /**
     * A task placed with Stage.setTasks reports its stage's id and ignores any id set here through
     * setStageID.
     */
    public String getStageID() {
        return stage != null ? stage.getStageID() : stageID;
    }

    public void setStageID(String stageID) {
        this.stageID = stageID;
    }

    public String getStageName() {
        return stage != null ? stage.getStageName() : stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public List<Task> getSubTasks() {
        return subTasks;
    }

    public void setSubTasks(List<Task> subTasks) {
        this.subTasks = subTasks;
    }

    public List<User> getMembers() {
        return members;
    }

    public void setMembers(List<User> members) {
        this.members = members;
    }

    public Task getParent_task() {
        return parent_task;
    }

    public void setParent_task(Task parent_task) {
        this.parent_task = parent_task;
    }

    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public int getTaskAuth() {
        return taskAuth;
    }

    public void setTaskAuth(int taskAuth) {
        this.taskAuth = taskAuth;
    }

    public List<Tag> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<Tag> categorys) {
        this.categorys = categorys;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    private boolean isExpand;

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing recurses into subTasks, so no descendant stays open under a closed parent.
     * Expanding sets only this task and leaves the children as they were.
     */
    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            if (subTasks != null){
                for (Task task : subTasks) {
                    task.setIsExpand(false);
                }
            }
        }
    }

    /**
     * False for a root task, since there is no parent to be open.
     */
    public boolean isParentExpand() {
        return parent_task == null ? false : parent_task.isExpand();
    }

    public boolean isRoot() {
        return parent_task == null;
    }

    /**
     * Judged by sub_count alone, so a task whose subTasks list is loaded but whose count is 0
     * still counts as a leaf.
     */
    public boolean isLeaf() {
        return sub_count == 0;
    }

    //根任务为0，其子任务为1，依次递增
    public int getLevel() {

        // Walks up parent_task one step per call, so a task whose parent has a root parent gets 2.
        // The chain must end in a null parent.
        return parent_task == null ? 0 : parent_task.getLevel() + 1;
    }

    /**
     * True for a root, or when the parent's sub_count is 0. Otherwise it compares this id with the
     * id of the last entry in the parent's subTasks, which must then be non-empty.
     */
    public boolean isLastOfSubTasks() {
        return parent_task == null || parent_task.getSub_count() == 0 ? true : id.equals(parent_task.getSubTasks().get(parent_task.getSubTasks().size() - 1).getId());
    }

    /**
     * With no stage or an empty task list this counts as first, yet isLastOfStage returns false in
     * the same case. So an unstaged task is first but not last.
     */
    public boolean isFirstOfStage() {
        return stage == null || stage.getTasks() == null || stage.getTasks().size() == 0 ? true : id.equals(stage.getTasks().get(0).getId());
    }

    /**
     * Compares ids with the stage's final task, so a different object with the same id also
     * matches.
     */
    public boolean isLastOfStage() {
        return stage == null || stage.getTasks() == null || stage.getTasks().size() == 0 ? false : id.equals(stage.getTasks().get(stage.getTasks().size() - 1).getId());
    }

    @Override
    public String toString() {
        return "Task{" +
                "guid='" + guid + '\'' +
                ", user=" + user +
                ", autoid='" + autoid + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", des='" + des + '\'' +
                ", is_lock=" + is_lock +
                ", is_notice=" + is_notice +
                ", color=" + color +
                ", isContainMe=" + isContainMe +
                ", currentUserType=" + currentUserType +
                ", expire_date='" + expire_date + '\'' +
                ", finished_date='" + finished_date + '\'' +
                ", create_time='" + create_time + '\'' +
                ", unread_count=" + unread_count +
                ", sub_count=" + sub_count +
                ", complete_count=" + complete_count +
                ", isFavorite=" + isFavorite +
                ", reply_count=" + reply_count +
                ", charge_user=" + charge_user +
                ", create_user=" + create_user +
                ", folder=" + folder +
                ", folderId='" + folderId + '\'' +
                ", folderName='" + folderName + '\'' +
                ", chargeUser='" + chargeUser + '\'' +
                ", tasks=" + tasks +
                ", stageID='" + stageID + '\'' +
                ", stageName='" + stageName + '\'' +
                ", parentID='" + parentID + '\'' +
                ", subTasks=" + subTasks +
                ", members=" + members +
                ", parent_task=" + (parent_task == null ? null : parent_task.getId()) +
                ", stage=" + (stage == null ? null : stage.getStageID()) +
                ", status=" + status +
                ", taskAuth=" + taskAuth +
                ", categorys=" + categorys +
                ", isExpand=" + isExpand +
                '}';
    }
}
