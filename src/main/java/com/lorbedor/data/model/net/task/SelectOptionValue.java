package com.lorbedor.data.model.net.task;

import com.google.gson.annotations.SerializedName;

/**
 * A chosen option of an option control, as shown in lists.
 */
public class SelectOptionValue implements Comparable<SelectOptionValue> {

    @SerializedName("key")
    public String mKey;
    @SerializedName("value")
    public String mValue;
    @SerializedName("index")
    public int mIndex;
    @SerializedName("color")
    public String mColor;

    /**
     * In the order of the options.
     */
    @Override
    public int compareTo(SelectOptionValue another) {
        return mIndex - another.mIndex;
    }
}
