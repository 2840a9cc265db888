/*
 * Gson model for nav bar settings: a back value kept as raw JSON, a left node, a title node and a
 * list of right nodes.
 */
package com.lorbedor.data.model.local.app;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MDH5NavConfig {
    @SerializedName("back")
    public JsonElement back;
    @SerializedName("left")
    public MDH5NavBarNode left;
    @SerializedName("title")
    public MDH5NavBarNode title;
    @SerializedName("right")
    public List<MDH5NavBarNode> right;
}
