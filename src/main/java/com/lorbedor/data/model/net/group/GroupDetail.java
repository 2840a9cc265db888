package com.lorbedor.data.model.net.group;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A chat group's detail. groupStatus 0/2: dissolved or closed.
 */
public class GroupDetail {

    public String groupId;
    public String groupName;
    public String avatar;
    public int groupStatus;
    public boolean inGroup;
    public int userCount;
    public boolean isPost;
    public boolean isPushNotice;
    public boolean is_certificated;
    @SerializedName("members")
    public List<GroupMember> mMembers;
    /** The group's description. */
    public String about;
    /** The organisation of an organisation group; empty for a personal group. */
    public String projectId;
    public String companyName;
    /** The viewer administers the group. */
    public boolean isAdmin;
    /** Joining needs an administrator's approval. */
    public boolean isApproval;
    public String createAccountId;
}
