package com.lorbedor.data.model.net.group;

import com.google.gson.annotations.SerializedName;

/**
 * A member of a chat group. groupUserRole 1 = admin; groupMemberStatus 2 = not activated.
 */
public class GroupMember {

    @SerializedName("accountId")
    public String contactId;
    public String fullName;
    public String avatar;
    public String companyName;
    public String profession;
    public int groupUserRole;
    public int groupMemberStatus;
    public boolean isCreateUser;
}
