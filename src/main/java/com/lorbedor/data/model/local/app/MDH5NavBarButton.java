/*
 * Gson model for a nav bar button: a value, a type named by TYPE_TEXT or TYPE_CUSTOM, a color, and
 * a colorInDark.
 */
package com.lorbedor.data.model.local.app;

import com.google.gson.annotations.SerializedName;

public class MDH5NavBarButton {
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_CUSTOM = "custom";
    @SerializedName(value = "value")
    public String value;
    @SerializedName("type")
    public String type;
    @SerializedName("color")
    public String color;
    @SerializedName("colorInDark")
    public String colorInDark;
}
