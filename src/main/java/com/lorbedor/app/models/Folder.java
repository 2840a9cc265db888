/*
 * Holds one project folder as plain fields with get/set pairs, plus a row type that only list code
 * sets. Properties such as isFavorite and isArchived are stored as ints, whereas isMember and
 * isTop are booleans, so the two groups are tested differently. Folders nest: each can hold a
 * child list of Folder, which toString prints recursively.
 */
package com.lorbedor.app.models;

import java.util.ArrayList;

public class Folder extends BaseModel {
    private String id;
    private String name;
    private int isNewTopic;
    /**
     * The charge user is a full User object, whereas the creator in create_user is only a String.
     */
    private User charge_user;
    private String create_user;
    private String chargeUserStatus;
    private int isFavorite;
    private int predefined;
    private int isArchived;
    private int applyCount;
    private boolean isMember;
    private boolean isTop;
    private int taskAuth;
    private int isVisibility;
    /**
     * Both lists are stored and returned by reference and never copied, so a caller that edits a
     * list from getMembers or getFolders changes this folder.
     */
    private ArrayList<User> members;
    /**
     * Child folders of the same type; each child can hold its own list, so the structure is a tree
     * of any depth.
     */
    private ArrayList<Folder> folders;
    private String fFileID;
    /**
     * A row of a project list: a project, or the row that adds one. Only the lists set it.
     */
    private transient TYPE type = TYPE.NORMAL;

    /**
     * The field defaults to NORMAL, so every Folder built without setType counts as an ordinary
     * project row.
     */
    public enum TYPE {
        NORMAL, ADD
    }

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsNewTopic() {
        return isNewTopic;
    }

    public void setIsNewTopic(int isNewTopic) {
        this.isNewTopic = isNewTopic;
    }

    public User getCharge_user() {
        return charge_user;
    }

    public void setCharge_user(User charge_user) {
        this.charge_user = charge_user;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getChargeUserStatus() {
        return chargeUserStatus;
    }

    public void setChargeUserStatus(String chargeUserStatus) {
        this.chargeUserStatus = chargeUserStatus;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    /**
     * Returns the raw int; no conversion to boolean is done here.
     */
    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getPredefined() {
        return predefined;
    }

    public void setPredefined(int predefined) {
        this.predefined = predefined;
    }

    public int getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(int isArchived) {
        this.isArchived = isArchived;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setIsMember(boolean member) {
        isMember = member;
    }

    public ArrayList<User> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<User> members) {
        this.members = members;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public int getTaskAuth() {
        return taskAuth;
    }

    public void setTaskAuth(int taskAuth) {
        this.taskAuth = taskAuth;
    }

    public int getIsVisibility() {
        return isVisibility;
    }

    public void setIsVisibility(int isVisibility) {
        this.isVisibility = isVisibility;
    }

    public ArrayList<Folder> getFolders() {
        return folders;
    }

    public void setFolders(ArrayList<Folder> folders) {
        this.folders = folders;
    }

    /**
     * The accessor names keep the field's lower-case f prefix, as in getfFileID and setfFileID.
     */
    public String getfFileID() {
        return fFileID;
    }

    public void setfFileID(String fFileID) {
        this.fFileID = fFileID;
    }

    /**
     * Prints members and folders through their own toString, so a deep folder tree yields one long
     * nested string. The last label is spelled fFileId, while the field is fFileID.
     */
    @Override
    public String toString() {
        return "Folder{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", isNewTopic=" + isNewTopic +
                ", charge_user=" + charge_user +
                ", create_user='" + create_user + '\'' +
                ", chargeUserStatus='" + chargeUserStatus + '\'' +
                ", isFavorite=" + isFavorite +
                ", predefined=" + predefined +
                ", isArchived=" + isArchived +
                ", applyCount=" + applyCount +
                ", isMember=" + isMember +
                ", isTop=" + isTop +
                ", taskAuth=" + taskAuth +
                ", isVisibility=" + isVisibility +
                ", members=" + members +
                ", folders=" + folders +
                ", fFileId='" + fFileID + '\'' +
                '}';
    }
}
