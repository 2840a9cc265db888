/*
 * Maps one account id to that account's roles in an organisation, filled by Gson from the
 * "projectRoles" key.
 */
package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.ProjectRole;
import java.util.List;

/**
 * A user's roles in an organisation.
 */
public class ContactProjectRoles {

    public String accountId;
    @SerializedName("projectRoles")
    public List<ProjectRole> mProjectRoles;
}
