package com.lorbedor.data.model.net.user;

import com.google.gson.annotations.SerializedName;

/**
 * Socket message: the users of an organisation changed.
 */
public class ContactChangeSocketMessage {

    @SerializedName("projectId")
    public String mCompanyId;
}
