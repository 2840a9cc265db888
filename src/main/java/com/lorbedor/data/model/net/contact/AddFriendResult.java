package com.lorbedor.data.model.net.contact;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a friend request (resultType says: sent, already friends, added...).
 */
public class AddFriendResult {

    @SerializedName("resultType")
    public int mResutlType;
}
