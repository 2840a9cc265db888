/*
 * Gson model for one nav bar node, used by MDH5NavConfig for its left, title and right entries.
 * Each node has a mode named by the MODE_ constants, an icon, colors, text, a selected index and
 * raw JSON options.
 */
package com.lorbedor.data.model.local.app;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

public class MDH5NavBarNode {
    public static final String MODE_TEXT = "text";
    public static final String MODE_DROPDOWN = "dropdown";
    public static final String MODE_BUTTON = "button";
    /**
     * On reading, "show" is accepted as an alternate key for this value.
     */
    @SerializedName(value = "visible", alternate = {"show"})
    public Boolean visible;
    @SerializedName("mode")
    public String mode;
    @SerializedName("icon")
    public String icon;
    @SerializedName("color")
    public String color;
    @SerializedName("colorInDark")
    public String colorInDark;
    @SerializedName("tintArrow")
    public boolean tintArrow;
    @SerializedName("selectedIndex")
    public int selectedIndex;
    @SerializedName("text")
    public String text;
    @SerializedName("options")
    public JsonArray options;

    public boolean isVisible() {
        // A missing visible flag counts as visible, so only an explicit false hides the node.
        return visible == null || visible;
    }
}
